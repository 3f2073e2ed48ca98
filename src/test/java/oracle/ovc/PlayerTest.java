/*
 * Drives a Plyr made by PlayerFactory through its API and through its UI: mouse events on the
 * control bar, the slider and the video area, popup menu commands, the statistics and information
 * dialogs and the status line. Each test works on m_frame and m_p; tearDown terminates the player
 * if one was set and always disposes the frame. Streams come from TestSupport.mpeg, so length and
 * rate follow from the picture count and the rate code: 300 pictures at code 5 (30 fps) last 10000
 * ms. Changes made on other threads are awaited with waitFor rather than asserted at once.
 */
package oracle.ovc;

import java.awt.CheckboxMenuItem;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static oracle.ovc.TestSupport.*;
import static org.junit.Assert.*;

/** What the player does, through PlayerFactory and the X peer. */
public class PlayerTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The stand-alone test replaces this frame with the window that main opened, so tearDown
	 * closes that window.
	 */
	private Frame m_frame = new Frame();
	private Plyr m_p;

	@After
	public void tearDown()
	{
		if (m_p != null)
			close(m_frame, m_p);
		m_frame.dispose();
	}

	/** Shows a player and loads a 10 s stream at 30 fps. */
	private Plyr loaded(StmOpts o) throws Exception
	{
		m_p = shown(m_frame);
		m_p.load(mpeg(tmp.getRoot(), "ten.mpg", 352, 240, 5, 300).getPath(), o);
		return m_p;
	}

	private static String hms(long ms)
	{
		// Formats milliseconds like the status counter and drops the fraction, so 3500 gives
		// 00:00:03.
		return String.format("%02d:%02d:%02d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60);
	}

	private static void assertBadState(ThrowingCall call)
	{
		// Passes only when the call throws a PlayerException of type EX_BADSTATE; a normal return
		// fails the test.
		try {
			call.run();
			fail("no exception");
		} catch (PlayerException ex) {
			assertEquals(PlayerException.EX_BADSTATE, ex.m_type);
		}
	}

	interface ThrowingCall { void run() throws PlayerException; }

	@Test
	public void standAlonePlayerShowsTheAskedWindowAndPlays() throws Exception
	{
		String path = mpeg(tmp.getRoot(), "movie.mpg", 352, 240, 5, 300).getPath();
		PlayerApplet.main(new String[] { "MEDIAFILE=" + path, "WIDTH=400", "HEIGHT=330", "CONTROLS=true",
			"CONTROLMASK=controller,statusline", "AUTOSTART=true", "VOLUME=40" });
		PlyrFrm frm = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof PlyrFrm && path.equals(f.getTitle()) && f.isVisible())
				frm = (PlyrFrm) f;
		assertNotNull(frm);
		// Taking over m_frame and m_p makes tearDown terminate this player and dispose its window.
		m_frame = frm;
		m_p = (Plyr) frm.m_player;
		PlyrFrm shown = frm;
		waitFor(() -> state(m_p) == Player.ST_PLAYING);
		waitFor(() -> shown.getWidth() == 400 && shown.getHeight() == 330);
		assertTrue(m_p.m_vis.isShowing() && m_p.m_ctl.isShowing() && m_p.m_stats.isShowing());
		assertEquals(40, m_p.getVol());
	}

	@Test
	public void loadReportsMissingAndNonMpegFilesAndStaysInitialized() throws Exception
	{
		m_p = shown(m_frame);
		File text = tmp.newFile("notes.mpg");
		try (FileWriter w = new FileWriter(text)) {
			w.write("no video here");
		}
		// A missing file and a text file named .mpg both fail with EX_BADPARAM and a message that
		// names the path, and neither one moves the player out of ST_INIT.
		for (String bad : new String[] { new File(tmp.getRoot(), "missing.mpg").getPath(), text.getPath() }) {
			try {
				m_p.load(bad, null);
				fail("loaded " + bad);
			} catch (PlayerException ex) {
				assertEquals(PlayerException.EX_BADPARAM, ex.m_type);
				assertTrue(ex.toString().contains(bad));
			}
			assertEquals(Player.ST_INIT, m_p.getState());
		}
	}

	@Test
	public void controlBarPlaysPausesResumesAndStopRewinds() throws Exception
	{
		StmOpts o = opts(false, false);
		// With autostart off and play starting at 2000 ms, load stops in ST_REALIZED, and Stop
		// later rewinds to 2000 rather than to 0.
		o.m_playFrom = new StmPos(StmPos.POSFMT_TIME, 2000);
		loaded(o);
		assertEquals(Player.ST_REALIZED, m_p.getState());
		int[] states = { Player.ST_PLAYING, Player.ST_PAUSED, Player.ST_PLAYING };
		int[] icons = { PlyrBtn.btnIconPause, PlyrBtn.btnIconPlay, PlyrBtn.btnIconPause };
		for (int i = 0; i < states.length; i++) {
			// Each release on the play/pause button toggles the state, and the button then shows
			// the icon for the next action: Pause while playing, Play while paused.
			mouse(m_p.m_playPauseBtn, MouseEvent.MOUSE_RELEASED, 5, 5, InputEvent.BUTTON1_MASK);
			assertEquals(states[i], m_p.getState());
			assertEquals(icons[i], m_p.m_playPauseBtn.m_btnCurIcon);
		}
		mouse(m_p.m_stopBtn, MouseEvent.MOUSE_RELEASED, 5, 5, InputEvent.BUTTON1_MASK);
		assertEquals(Player.ST_REALIZED, m_p.getState());
		assertEquals(PlyrBtn.btnIconPlay, m_p.m_playPauseBtn.m_btnCurIcon);
		assertEquals(2000, pos(m_p));
	}

	@Test
	public void draggingThePositionSliderSeeks() throws Exception
	{
		loaded(opts(true, false));
		UISlider s = m_p.m_movieSB;
		// The maximum is awaited because it is set to the stream length, 10000 ms, some time after
		// load.
		waitFor(() -> s.getMaxValue() == 10000);
		// Pausing first keeps the clock still, so after the drag the position equals the slider
		// value exactly.
		m_p.pause();
		mouse(s, MouseEvent.MOUSE_PRESSED, 30, 10, InputEvent.BUTTON1_MASK);
		mouse(s, MouseEvent.MOUSE_DRAGGED, 150, 10, InputEvent.BUTTON1_MASK);
		int v = s.getValue();
		assertTrue(v > 3000);
		// During the drag the counter already shows the slider value, before the release seeks.
		assertEquals(hms(v), m_p.m_status.strCounter);
		mouse(s, MouseEvent.MOUSE_RELEASED, 150, 10, InputEvent.BUTTON1_MASK);
		assertEquals(v, pos(m_p));
		assertEquals(Player.ST_PAUSED, m_p.getState());
	}

	@Test
	public void soundButtonPopupSetsTheVolume() throws Exception
	{
		loaded(opts(false, false));
		mouse(m_p.m_soundBtn, MouseEvent.MOUSE_PRESSED, 5, 5, InputEvent.BUTTON1_MASK);
		assertTrue(m_p.m_soundBtn.m_popup.isVisible());
		UISlider v = m_p.m_soundBtn.m_popup.m_slider;
		// The volume slider counts down from the top: a press at y = 0 gives volume 100, and the
		// volume is 100 minus the slider value.
		mouse(v, MouseEvent.MOUSE_PRESSED, 5, 0, InputEvent.BUTTON1_MASK);
		mouse(v, MouseEvent.MOUSE_RELEASED, 5, 0, InputEvent.BUTTON1_MASK);
		assertEquals(100, m_p.getVol());
		mouse(v, MouseEvent.MOUSE_PRESSED, 5, 10, InputEvent.BUTTON1_MASK);
		mouse(v, MouseEvent.MOUSE_DRAGGED, 5, 40, InputEvent.BUTTON1_MASK);
		assertTrue(v.getValue() > 50);
		// The volume follows the slider during the drag as well as on release.
		assertEquals(100 - v.getValue(), m_p.getVol());
		mouse(v, MouseEvent.MOUSE_RELEASED, 5, 40, InputEvent.BUTTON1_MASK);
		assertEquals(100 - v.getValue(), m_p.getVol());
	}

	@Test
	public void soundButtonOpensNoPopupWhenThePlayerUIHasNoFrame() throws Exception
	{
		m_p = shown(m_frame);
		// With the UI taken out of the frame, the button has no frame to hang a popup on, so none
		// is made.
		m_frame.remove(m_p.m_ui);
		mouse(m_p.m_soundBtn, MouseEvent.MOUSE_PRESSED, 5, 5, InputEvent.BUTTON1_MASK);
		assertNull(m_p.m_soundBtn.m_popup);
	}

	@Test
	public void clicksOnTheVideoTogglePlayAndOpenThePopup() throws Exception
	{
		loaded(opts(false, false));
		int[] states = { Player.ST_PLAYING, Player.ST_PAUSED, Player.ST_PLAYING };
		for (int st : states) {
			// Left-button presses on the video go from realized to playing, then pause, then
			// resume.
			mouse(m_p.m_vis, MouseEvent.MOUSE_PRESSED, 10, 10, InputEvent.BUTTON1_MASK);
			assertEquals(st, m_p.getState());
		}
		m_p.m_auto = true;
		// A right-button press opens the popup, and item 9 shows checked because m_auto is set.
		mouse(m_p.m_vis, MouseEvent.MOUSE_PRESSED, 10, 10, InputEvent.BUTTON3_MASK);
		assertTrue(((CheckboxMenuItem) m_p.m_vis.popup.getItem(9)).getState());
	}

	private void menu(String cmd)
	{
		// Sends a popup command by its label straight to the video component's handler, without
		// showing the menu.
		m_p.m_vis.actionPerformed(new ActionEvent(m_p.m_vis, ActionEvent.ACTION_PERFORMED, cmd));
	}

	private void check(int item)
	{
		CheckboxMenuItem c = (CheckboxMenuItem) m_p.m_vis.popup.getItem(item);
		// AWT's setState fires no ItemEvent, so the event is sent by hand after the item is
		// checked.
		c.setState(true);
		m_p.m_vis.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
	}

	@Test
	public void popupMenuCommandsDriveThePlayer() throws Exception
	{
		loaded(opts(false, false));
		menu("Play");
		assertEquals(Player.ST_PLAYING, m_p.getState());
		menu("Pause");
		assertEquals(Player.ST_PAUSED, m_p.getState());
		// While paused, forward and rewind jump to 10000 ms and 0 ms.
		menu("Forward to End of Movie");
		assertEquals(10000, pos(m_p));
		menu("Rewind to Start of Movie");
		assertEquals(0, pos(m_p));
		menu("Play");
		assertEquals(Player.ST_PLAYING, m_p.getState());
		menu("Full Screen");
		menu("Stop");
		assertEquals(Player.ST_REALIZED, m_p.getState());
		// Items 9 and 10 set m_auto and m_loop; with auto start on, Reload Movie comes back
		// playing.
		check(9);
		check(10);
		assertTrue(m_p.m_auto && m_p.m_loop);
		menu("Reload Movie");
		assertEquals(Player.ST_PLAYING, m_p.getState());
		menu("Unload Movie");
		assertEquals(Player.ST_INIT, m_p.getState());
	}

	@Test
	public void streamMonitorShowsTheControlThreadsStatistics() throws Exception
	{
		loaded(opts(true, false));
		menu("Stream Monitor...");
		UIDlgStats dlg = m_p.m_vis.m_stats;
		assertTrue(dlg.isVisible());
		// The dialog's display keeps its last StmStats and protocol in private fields, which are
		// read here through reflection.
		Field stats = UIDlgDisplay.class.getDeclaredField("stats");
		Field proto = UIDlgDisplay.class.getDeclaredField("m_proto");
		stats.setAccessible(true);
		proto.setAccessible(true);
		// Waits until a poll has seen the clock running and the 10000 ms length.
		waitFor(() -> {
			try {
				StmStats sts = (StmStats) stats.get(dlg.m_display);
				return sts != null && sts.m_curTime > 0 && sts.m_maxTime == 10000;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		StmStats sts = (StmStats) stats.get(dlg.m_display);
		// 30000 is 30 fps, counted in thousandths of a frame.
		assertEquals(30000, sts.m_fps);
		assertEquals(StmStats.STM_PLAYING, sts.m_cnsState);
		assertEquals("file", proto.get(dlg.m_display));
	}

	@Test
	public void aboutMovieShowsTheLoadedStream() throws Exception
	{
		loaded(opts(false, false));
		menu("About Movie...");
		UIDlgInfos dlg = m_p.m_vis.m_infos;
		assertTrue(dlg.isVisible());
		// The dialog holds the same StmInfo object that the player returns, not a copy.
		assertSame(m_p.getInfo(), dlg.infos);
		assertEquals("ten.mpg", dlg.infos.m_name);
		assertEquals(352, dlg.infos.m_size.width);
		assertEquals(240, dlg.infos.m_size.height);
		assertEquals(30000, dlg.infos.m_fps);
		assertEquals(10000, dlg.infos.m_msecs);
	}

	@Test
	public void statusLineFollowsStateAndPosition() throws Exception
	{
		loaded(opts(true, false));
		UIStatusPanel st = m_p.m_status;
		// After one second of play the counter reads 00:00:01 and the slider has reached at least
		// 1000.
		waitFor(() -> "playing".equals(st.strStatus) && "00:00:01".equals(st.strCounter));
		assertEquals(10000, m_p.m_movieSB.getMaxValue());
		assertTrue(m_p.m_movieSB.getValue() >= 1000);
		m_p.pause();
		waitFor(() -> "paused".equals(st.strStatus));
		m_p.stop();
		// Stop goes back to the selection start, 0 here, and the status reads ready.
		waitFor(() -> "ready".equals(st.strStatus) && "00:00:00".equals(st.strCounter));
	}

	@Test
	public void playWindowEndsAtEndAndLoops() throws Exception
	{
		m_p = shown(m_frame);
		Events ev = new Events();
		m_p.addListener(ev);
		String path = mpeg(tmp.getRoot(), "short.mpg", 64, 48, 5, 30).getPath();
		StmOpts o = opts(true, false);
		// The last field of 00:00:00:20 is hundredths, so it means 200 ms, and a bare 600 is 600
		// ms; the window is 200 to 600 ms of a 1000 ms stream.
		o.m_playFrom = StmPos.fromString("00:00:00:20");
		o.m_playTo = StmPos.fromString("600");
		m_p.load(path, o);
		// With loop off, the clock stops at 600 and one end of stream is reported.
		waitFor(() -> state(m_p) == Player.ST_EOS);
		assertEquals(600, pos(m_p));
		assertEquals(1, ev.ends);
		// getSelRange fills both positions as times, whatever format they held before.
		StmPos a = new StmPos(StmPos.POSFMT_DEFAULT), b = new StmPos(StmPos.POSFMT_END);
		m_p.getSelRange(a, b);
		assertEquals(200, a.m_val);
		assertEquals(600, b.m_val);
		waitFor(() -> "at end".equals(m_p.m_status.strStatus));

		m_p.unload();
		o.m_loop = true;
		m_p.load(path, o);
		// The listener stays attached across the reload, so ends >= 3 means at least two ends in
		// loop mode, and the player is still playing inside the window.
		waitFor(() -> ev.ends >= 3 && state(m_p) == Player.ST_PLAYING);
		long at = pos(m_p);
		assertTrue(at >= 200 && at <= 600);
	}

	@Test
	public void apiAnswersFromTheLoadedStream() throws Exception
	{
		// The player is built here instead of with TestSupport.shown, so the UI comes from the
		// sized getPlayerUI overload and each part can be found inside it.
		Player p = PlayerFactory.getPlayer();
		m_p = (Plyr) p;
		m_frame.add(p.getPlayerUI(true, true, true, 400, 300));
		m_frame.setSize(400, 300);
		m_frame.setVisible(true);
		assertTrue(m_p.m_ui.isAncestorOf(p.getVisualComp()));
		assertTrue(m_p.m_ui.isAncestorOf(p.getControlComp()));
		assertTrue(m_p.m_ui.isAncestorOf(p.getStatusComp()));
		waitFor(() -> state(p) == Player.ST_INIT);
		Events ev = new Events();
		p.addListener(ev);
		StmPos from = new StmPos(StmPos.POSFMT_TIME, 1000), end = new StmPos(StmPos.POSFMT_END);
		// Before any load, play and getPos are refused with EX_BADSTATE.
		assertBadState(() -> p.play(from, end));
		assertBadState(() -> p.getPos(StmPos.POSFMT_TIME));

		File f = mpeg(tmp.getRoot(), "api.mpg", 176, 144, 3, 250);
		p.load(f.getPath(), null);
		// Load reports ST_PREPARED first and stays in ST_REALIZED, because the null options do not
		// start playback.
		assertEquals(Player.ST_PREPARED, (int) ev.states.get(0));
		assertEquals(Player.ST_REALIZED, p.getState());
		StmInfo info = p.getInfo();
		assertEquals(176, info.m_size.width);
		assertEquals(144, info.m_size.height);
		// Rate code 3 is 25 fps, so 250 pictures last 10000 ms.
		assertEquals(25000, info.m_fps);
		assertEquals(10000, info.m_msecs);
		assertEquals(f.length(), info.m_bytes);

		p.play(from, end);
		assertEquals(Player.ST_PLAYING, p.getState());
		// While the player is playing, a second play and a resume are both refused.
		assertBadState(() -> p.play(from, end));
		assertBadState(() -> p.resume());
		StmPos a = new StmPos(StmPos.POSFMT_DEFAULT), b = new StmPos(StmPos.POSFMT_DEFAULT);
		p.getSelRange(a, b);
		// The selection runs from the play start, 1000 ms, to the end of the stream.
		assertEquals(1000, a.m_val);
		assertEquals(10000, b.m_val);
		p.pause();
		// Frame 50 at 25 fps is 2000 ms, and reading the position as frames gives 50 back.
		p.setPos(new StmPos(StmPos.POSFMT_FRAMES, 50));
		assertEquals(2000, pos(p));
		assertEquals(50, p.getPos(StmPos.POSFMT_FRAMES).m_val);
		p.setVol(30);
		assertEquals(30, p.getVol());
		StmStats sts = p.getStats();
		assertEquals(2000, sts.m_curTime);
		assertEquals(10000, sts.m_maxTime);
		assertEquals(StmStats.STM_PAUSED, sts.m_cnsState);
		p.setFullScreen(true);
		p.resume();
		p.stop();
		// Stop rewinds to the selection start, 1000 ms, not to 0.
		assertEquals(1000, pos(p));
		p.unload();
		assertEquals(Player.ST_INIT, p.getState());
		// After unload the stream information is refused with EX_BADSTATE.
		assertBadState(() -> p.getInfo());
		assertTrue(ev.saw(Player.ST_PAUSED) && ev.saw(Player.ST_PLAYING));
		// term leaves the player in ST_UNINIT, so tearDown skips term for it.
		p.term();
		assertEquals(Player.ST_UNINIT, p.getState());
	}
}
