package oracle.ovc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Rectangle;

/**
* The player instance.
*/
class Plyr implements Player, UIConsts
{
	public String stateToString(int st)
	{
		// Valid states run 0 to ST_LAST and index PlayerStatusString; anything outside that range
		// gets a fixed text instead of an array index error.
		if (st < 0 || st > ST_LAST)
			return "bad state";
		return Player.PlayerStatusString[st];
	}

	private int m_dbgLvl = 4;	// 0=off
	private Object m_stLock = new Object();
	private int m_state;	// player state
	/**
	 * Only updated when the current state is not end-of-stream, so it holds the state to return to
	 * once end-of-stream is left through setPos or looping.
	 */
	private int m_lstate;	// last state (before end of stream)
	private StmInfo m_info;
	private PlayerException m_ex;
	PlayerListener m_listener;	// event listener (or null if none)
	PlayerPeer m_peer;				// player peer
	Rectangle m_rt;					// player rect
	String m_mediafile;		// media file name
	StmOpts m_opts;
	boolean m_popup;
	boolean m_leftClick;				// single left click - playpause
	boolean m_loop;
	boolean m_auto;					// autostart
	/**
	 * Set when setRect arrives before the player is ready; load() applies the saved size to the
	 * peer once the stream is loaded.
	 */
	boolean m_rectpend = false;	// pending SetRect()

	int      m_rectw, m_recth;		// pending rectangle - save if we get this during init
	boolean hasVideo;			// true if video present in current stream
	boolean hasControls;			// true if we should display controls
	boolean hasStats;			// true if we should display stats
	int width = 320;
	int height = 244;
	int panelHeight = 44;
	UIFrame m_ui;					// player window
	Frame m_parent;					// parent frame, needed for the volume popup
	PlyrVis m_vis;					// visual component
	Panel panCtrl;
	
	Plyr() throws PlayerException {

		// control bar
		m_ctl.setLayout(new FlowLayout(FlowLayout.LEFT,2,1));
		m_ctl.setBackground(Color.lightGray);		// 'dlg color'

		m_playPauseBtn = new PlyrBtn(this, PlyrBtn.btnIconPlay, PlyrBtn.btnIconPause, PlyrBtn.btnIconPlay);
		m_ctl.add(m_playPauseBtn);
		m_stopBtn = new PlyrBtn(this, PlyrBtn.btnIconStop);
		m_ctl.add(m_stopBtn);

		// movie slider bar
		m_movieSB = new UISlider(this, width - 72, 20, 0, 0, 0, 1000);
		m_movieSB.setLineIncrement(10);
		m_movieSB.setPageIncrement(100);
		m_ctl.add(m_movieSB);
		m_soundBtn = new PlyrBtn(this, PlyrBtn.btnIconSound);
		m_ctl.add(m_soundBtn);
		
		// status bar
		m_stats = new Panel(new FlowLayout(FlowLayout.LEFT,2,1));
		m_status = new UIStatusPanel(this);
		m_stats.add(m_status);

		//
		// create components for UI
		//
		m_vis = new PlyrVis(this);
		m_ui = new UIFrame(this);

		m_vis.setBackground(Color.black);
	
		//
		// Spawn the control thread
		//
		m_ctrlT = new CtrlThread(this);
		// Control thread start-up: the slider is given the thread so that dragging it can drive
		// the player.
		if (m_ctrlT != null)
		{
			m_ct = new Thread(m_ctrlT);	// control thread
			if (m_ct != null)
			{
				m_ct.start();
				m_movieSB.ctrlThread = m_ct;	// held by the slider while its thumb is dragged
			}
		}
	}

	Panel m_ctl = new Panel();		// control
	Panel m_stats;		// status/info

	PlyrBtn m_playPauseBtn;
	PlyrBtn m_stopBtn;
	PlyrBtn m_closeBtn;
	PlyrBtn m_soundBtn;
	UISlider m_movieSB;
	UIStatusPanel m_status;
	CtrlThread m_ctrlT;	// control thread
	Thread m_ct;			// control thread ID


	
	public void addListener(PlayerListener li) throws PlayerException
	{
		m_listener = li;
	}

	/**
	*	Get Player UI.  Return the player UI.
	*/
 public Component getPlayerUI() throws PlayerException {

		if (m_ui!=null) {
			//Putting Components to the frame. Later one can add here for new components to the ui
			//such as video, image etc.
			m_ui.setSize(width, height);
			m_ui.setLayout(new BorderLayout());
			m_ui.setBackground(Color.lightGray);
			panCtrl = new Panel();
			panCtrl.setBackground(Color.lightGray);		// 'dlg color'
			panCtrl.setLayout(new GridLayout(2,1,0,2));
			panCtrl.add(m_ctl);
			panCtrl.add(m_stats);
			m_ui.add("South",panCtrl);
			m_ui.add("North", m_vis);
		};

		return m_ui;
 }
	
 /**
  * Builds the frame with only the requested parts: v for video, c for controls, s for status.
  * Panel height adds 24 for controls and 20 for status, so both shown gives 44.
  */
 public Component getPlayerUI(boolean v, boolean c, boolean s) throws PlayerException {
	if (m_ui != null) {
		panCtrl = new Panel();
		panCtrl.setBackground(Color.lightGray);

		// panel height depends on which panels are shown
		panelHeight = 0;
		if (c) 
			panelHeight += 24;
		if (s)
			panelHeight += 20;
		panCtrl.setSize(width, panelHeight);
			// One grid row per panel shown, so a single panel is not left with an empty second
			// row.
			if (c && s)
				panCtrl.setLayout(new GridLayout(2, 1, 0, 2));
			else
				panCtrl.setLayout(new GridLayout(1, 1, 0, 2));

			if (c)
				panCtrl.add(m_ctl);
			if (s)
				panCtrl.add(m_stats);
			
			m_ui.setSize(width, height);
			m_ui.setLayout(new BorderLayout(0, 0));
			m_ui.setBackground(Color.lightGray);

			// status only goes in the center, otherwise the panel goes south
			if (c == false && s == true)
				m_ui.add("Center",panCtrl);
			else
				m_ui.add("South",panCtrl);
			// Without video the visual component is sized to zero but still added, so the frame
			// layout stays the same.
			if (v == false) {
				m_vis.m_w = 0;
				m_vis.m_h = 0;
				m_vis.sizeType = UI_MINIMIZED;
			};
			m_ui.add("North", m_vis);
		}
		return m_ui;
	}

 /**
	*	Get Player UI.  Return the player UI.
	*/
 public Component getPlayerUI(boolean v, boolean c, boolean s, int width, int height) throws PlayerException {
	 // Stores the size before delegating, because the three-argument version reads width and
	 // height for the frame and panel.
	 this.width = width;
	 this.height = height;
	 // override flags
	 m_ui.sizeType = UI_SIZEFIXED;
	 m_vis.sizeType = UI_SIZEFIXED;
	 // call the main PlayerUI function now with the correct size set up.
	 return getPlayerUI(v, c, s);
 }




	//
	// get the various components
	//
	public Component getVisualComp() throws PlayerException
	{
		return m_vis;
	}
	public Component getControlComp() throws PlayerException
	{
		return m_ctl;
	}
	public Component getStatusComp() throws PlayerException
	{
		return m_stats;
	}

	///
	// Read graphics states.
	//
	public boolean canPaint() throws PlayerException
	{
		if (m_state == PlayerPause || m_state ==  PlayerPlay)
			return true;

		return false;
	}

	public int getState() throws PlayerException
	{
		int st;

		// Reads under the state lock so a caller never sees a half-finished transition made by the
		// control thread.
		synchronized (m_stLock)
		{
			st = m_state;
		}
		return st;
	}

	/**
	 *	Initialize the player.
	 */
	void init() throws PlayerException
	{
		synchronized (m_stLock)
		{
			m_peer.init();
			setState(PlayerInit);
		}
	}

	/**
	 *	Terminate the player.
	 */

	public void term() throws PlayerException
	{
		// The stream is unloaded first, and any failure is only logged so that termination always
		// goes on to the peer and thread shutdown.
		if (getState() >= PlayerLoaded)
		{
			try {
				unload();
			} catch (PlayerException ex) {
				dbgOut(6, "exception " + ex);
			}
		}

		m_ct.stop();

		// get rid of the stream here; a player that was never initialized holds no peer reference
		if (getState() != PlayerUnrealized)
			m_peer.term();
		setState(PlayerUnrealized);

		// Dropping the references after term() means any later call on this player fails with a
		// NullPointerException rather than acting on a stopped peer.
		m_ct = null;		// control thread ID
		m_ctrlT = null;	// control thread
		m_listener = null;
		m_mediafile = null;
		m_opts = null;

		// from UI 
		m_ui = null;
		m_vis = null;

		m_ctl = null;
		m_stats = null;
		m_playPauseBtn = null;
		m_stopBtn = null;
		m_closeBtn = null;
		m_movieSB = null;
		m_status = null;
	}

	/**
	 *	Load the player.
	 */
	public void load(String mediafile, StmOpts opts) throws PlayerException
	{
		int st;

		m_mediafile = mediafile;
		// A null opts gets defaults, so the flag reads that follow never see null.
		if (opts == null)
			m_opts = new StmOpts();
		else
			m_opts = opts;
		m_popup = m_opts.m_popup;
		m_leftClick = m_opts.m_leftClick;
		m_auto = m_opts.m_autoStart;
		m_loop = m_opts.m_loop;

		synchronized (m_stLock)
		{
			// Loading is allowed only from init or unloaded; any other state throws EX_BADSTATE.
			st = getState();	// save state
			if (st != PlayerInit && st != PlayerUnloaded)
				throwEx("load", PlayerException.EX_BADSTATE, 0, "cannot load if not in init state");

			if (m_vis != null) {
					m_vis.loadImage(m_opts.m_img);
					m_vis.repaint();
			}

			m_peer.load();			// load the stream
			// Applies a size requested before loading, now that the peer has a stream.
			if (m_rectpend)		// pending rectangle
			{
				m_peer.setRect(m_rectw, m_recth);
				m_rectpend = false;
			}
			// set volume if we're told to
			if (m_opts.m_volume != StmOpts.DEFAULT_VOL)
			{
				dbgOut(6, "setting volume to " + opts.m_volume);
				try {
					m_peer.setVol(m_opts.m_volume, 0);
				} catch (PlayerException ex) {
					dbgOut(6, "exception in setVol during load" + ex);
				}
			}
			setState(PlayerLoaded);

			//
			// retrieve info
			//
			m_info = m_peer.getInfo();
			setState(PlayerReady);

			// Autostart runs while the state lock is still held, now that the player is ready.
			if (m_auto)
			{
				dbgOut(6, "starting playback (autostart)");
				play();		// start playing
			}
		}
	}



	/**
	 *	Unload the stream.
	 */
	public void unload() throws PlayerException
	{
		synchronized (m_stLock)
		{
			// Relies on the numeric ordering of the state constants: every state at or above
			// PlayerLoaded counts as loaded.
			if (getState() < PlayerLoaded)
				throwEx("unload", PlayerException.EX_BADSTATE, 0, "Cannot unload if not loaded");

			m_peer.unload();
			setState(PlayerInit);
			m_playPauseBtn.m_btnCurIcon = PlyrBtn.btnIconPlay;
			m_playPauseBtn.repaint();
		}
	}

	/**
	 *	Play the stream.
	 */
	public void play() throws PlayerException
	{
		// use options
		dbgOut(7, "play( " + m_opts.m_playFrom + ", " + m_opts.m_playTo + " )");
		play(m_opts.m_playFrom, m_opts.m_playTo);
	}

	public void play(StmPos from, StmPos to) throws PlayerException
	{
		synchronized (m_stLock)
		{
			// only play if we're ready
			if (getState() != PlayerReady)
				throwEx("play", PlayerException.EX_BADSTATE, 0, "Cannot play if not in ready state");
			m_peer.play(from, to);
			setState(PlayerPlay);
			m_playPauseBtn.m_btnCurIcon = PlyrBtn.btnIconPause;
			m_playPauseBtn.repaint();
		}
	}

	/**
	 *	Stop the stream.
	 */
	public void stop() throws PlayerException
	{
		synchronized (m_stLock)
		{
			if (getState() < PlayerPlay)
				throwEx("stop", PlayerException.EX_BADSTATE, 0, "Cannot stop if not playing");

			m_peer.stop();
			setState(PlayerReady);
			m_playPauseBtn.m_btnCurIcon = PlyrBtn.btnIconPlay;
			m_playPauseBtn.repaint();
			// Peer paint comes first, then a deferred repaint of the visual component, so a
			// stopped player shows blank rather than the last frame.
			m_peer.paint();		// force a repaint - will paint blank
			m_vis.repaint();		// may as well defer a cls, too.
		}
	}

	/**
	 *	Pause the stream.
	 */
	public void pause() throws PlayerException
	{
		synchronized (m_stLock)
		{
			int st = getState();	// save state
			// End-of-stream is accepted too, so a finished stream can still be paused or resumed.
			if (st != PlayerPlay && st != PlayerEOS)
				throwEx("pause", PlayerException.EX_BADSTATE, 0, "Cannot pause if not playing");

			m_peer.pause();
			setState(PlayerPause);
			m_playPauseBtn.m_btnCurIcon = PlyrBtn.btnIconPlay;
			m_playPauseBtn.repaint();
		}
	}

	/**
	 *	Resume the stream.
	 */
	public void resume() throws PlayerException
	{
		synchronized (m_stLock)
		{
			int st = getState();	// save state
			if (st != PlayerPause && st != PlayerEOS)
				throwEx("resume", PlayerException.EX_BADSTATE, 0, "Cannot resume if not paused");

			m_peer.resume();
			setState(PlayerPlay);
			m_playPauseBtn.m_btnCurIcon = PlyrBtn.btnIconPause;
			m_playPauseBtn.repaint();
		}
	}

	/**
	 * Set file position.
	 */
	public void setPos(StmPos pos) throws PlayerException
	{
		synchronized (m_stLock)
		{
			int st = getState();
			if (st < PlayerReady)
				throwEx("setPos", PlayerException.EX_BADSTATE, 0, "player must be realized");

			m_peer.setPos(pos);
			// Seeking away from end-of-stream restores the state saved before it, for example
			// play.
			if (st == PlayerEOS)
				setState(m_lstate);
		}
	}

	/**
	 * Set movie rectangle.
	 */
	public void setRect(int width, int height) throws PlayerException
	{
		synchronized (m_stLock)
		{
			// Before ready the size is only remembered; load() sends it to the peer.
			if (getState() >= PlayerReady)
			{
				m_peer.setRect(width, height);
			}
			else
			{
				m_rectpend = true;
				m_rectw = width;
				m_recth = height;
			}
		}
	}

	/**
	 * Paint the movie.
	 */
	public void paint() throws PlayerException
	{
		synchronized (m_stLock)
		{
			if (getState() < PlayerReady)
				throwEx("paint", PlayerException.EX_BADSTATE, 0, "player must be realized");

			m_peer.paint();
		}
	}
	
	/**
	 * Set full screen mode.
	 */
	public void setFullScreen(boolean s) throws PlayerException 
	{
		synchronized (m_stLock)
		{
			if (getState() < PlayerReady)
				throwEx("setFullScreen", PlayerException.EX_BADSTATE, 0, "player must be realized");

			m_peer.setFullScreen(s);
		}
	}
	
	/**
	 * Get the current playback position
	 */
	public StmPos getPos(int type) throws PlayerException
	{
		synchronized (m_stLock)
		{
			if (getState() < PlayerReady)
				throwEx("getPos", PlayerException.EX_BADSTATE, 0, "player must be realized");

			return m_peer.getPos(type);
		}
	}

	/**
	 * Get the current volume
	 */
	public int getVol() throws PlayerException
	{
		return getVol(0);	// left
	}
	public int getVol(int channel) throws PlayerException
	{
		synchronized (m_stLock)
		{
			if (getState() < PlayerReady)
				throwEx("getVol", PlayerException.EX_BADSTATE, 0, "player must be realized");
			return m_peer.getVol(channel);
		}
	}

	/**
	 * Set the volume
	 */
	public void setVol(int volume) throws PlayerException
	{
		setVol(volume, 0);
	}
	public void setVol(int volume, int channel) throws PlayerException
	{
		synchronized (m_stLock)
		{
			if (getState() < PlayerReady)
				throwEx("setVol", PlayerException.EX_BADSTATE, 0, "player must be realized");
			m_peer.setVol(volume, channel);
		}
	}

	/**
	 *	Get the range of the current selection.
	 */
	public void getSelRange(StmPos start, StmPos end) throws PlayerException
	{
		synchronized (m_stLock)
		{
			if (getState() < PlayerReady)
				throwEx("getSelRange", PlayerException.EX_BADSTATE, 0, "player must be realized");
			m_peer.getSelRange(start, end);
		}
	}


	/** 
	 * Get stream statistics.
	 */
	public StmStats getStats() throws PlayerException
	{
		synchronized (m_stLock)
		{
			if (getState() < PlayerLoaded)
				throwEx("getStats", PlayerException.EX_BADSTATE, 0, "player must be prepared");
			return m_peer.getStats();
		}
	}

	/**
	 * Get stream info.
	 */
	public StmInfo getInfo() throws PlayerException
	{
		synchronized (m_stLock)
		{
			if (getState() < PlayerLoaded)
				throwEx("getInfo", PlayerException.EX_BADSTATE, 0, "player must be prepared");
			return m_info;
		}
	}


	// private stuff

	PlayerPeer getPeer()
	{
		return m_peer;
	}
	void setPeer(PlayerPeer peer)
	{
		m_peer = peer;
	}

	void throwEx(String func, int code, int subcode, String text) throws PlayerException
	{
		dbgOut(6, func + "() exception { " + code + ", " + subcode + "} - " + text);
		throw new PlayerException(code, subcode, text);
	}

	/**
	 * set end of stream, looping the selection if requested
	 */
	void setEOS()
	{
		try {
			int st = getState();
			if (st == PlayerEOS)
				return;		// already
			setState(PlayerEOS);

			if (!m_loop)
				return;

			//
			// loop the selection
			//
			StmPos from = new StmPos(StmPos.POSFMT_DEFAULT);
			StmPos to = new StmPos(StmPos.POSFMT_END);
			m_peer.getSelRange(from, to);
			dbgOut(6, "looping to " + from);
			m_peer.setPos(from);
			setState(st);
		} catch (PlayerException px) {
			
		}
	}

	//
	// set current state.  Notify listener on state change.
	//
	void setState(int newstate)
	{
		int oldstate;
		dbgOut(6, stateToString(m_state) + " -> " + stateToString(newstate) + " (last " + stateToString(m_lstate) + ")");

		// The listener is called outside the lock, and only on a real change, so a repeated
		// setState sends no event.
		synchronized (m_stLock)
		{
			if (m_state != PlayerEOS)
				m_lstate = m_state;
			oldstate = m_state;
			m_state = newstate;
		}
		if (m_listener != null && newstate != oldstate)
		{
			m_listener.stateChange(newstate);
			// At end-of-stream the listener gets stateChange first and then endOfStream.
			if (newstate == PlayerEOS)
				m_listener.endOfStream();
		}
	}
	
	int getLastState() throws PlayerException
	{
		int s;
		synchronized(m_stLock)
		{
			s = m_lstate;
		}
		return s;
	}

	private void dbgOut(int level, String s)
	{
		// Higher levels are more verbose; with a level of 4, the 6 and 7 messages here are not
		// printed.
		if (level <= m_dbgLvl)
			System.out.println("player - " + s);
	}
}
