/*
 * Runs PlayerApplet through main with a file that does not exist, and embedded in a frame with an
 * AppletStub whose parameters come from a map, then follows it from init to destroy. A third case
 * clears the cached factory and names a factory class that cannot be loaded, so both
 * PlayerFactory.getPlayer and init must report the failure. The static factory field, System.out
 * and the factory property are restored in finally blocks so later tests get the working factory
 * back.
 */
package oracle.ovc;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static oracle.ovc.TestSupport.*;
import static org.junit.Assert.*;

/** PlayerApplet stand-alone with a bad file, and in an applet host. */
public class AppletTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** An applet host with the given tag parameters; its status line texts go to status. */
	private static AppletStub host(Map<String, String> params, List<Object> status)
	{
		// The context is a dynamic proxy: showStatus records its first argument in status, and
		// every method, showStatus included, returns null.
		AppletContext ctx = (AppletContext) Proxy.newProxyInstance(AppletContext.class.getClassLoader(),
			new Class<?>[] { AppletContext.class }, (o, m, a) -> {
				if (m.getName().equals("showStatus"))
					status.add(a[0]);
				return null;
			});
		return new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			// A name missing from the map gives null, the same as an applet tag that was never
			// set.
			public String getParameter(String name) { return params.get(name); }
			public AppletContext getAppletContext() { return ctx; }
			public void appletResize(int width, int height) { }
		};
	}

	@Test
	public void standAloneReportsAMissingFileAndStaysUp() throws Exception
	{
		String path = new File(tmp.getRoot(), "gone.mpg").getPath();
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.out is captured so the load error that main prints can be checked; the finally
		// block restores it even if main throws.
		System.setOut(new PrintStream(buf, true));
		try {
			PlayerApplet.main(new String[] { "MEDIAFILE=" + path, "CONTROLS=true" });
		} finally {
			System.setOut(out);
		}
		// main returns no handle to its window, so the frame is found among all frames by its
		// title, which is the media path.
		PlyrFrm frm = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof PlyrFrm && path.equals(f.getTitle()))
				frm = (PlyrFrm) f;
		try {
			assertTrue(buf.toString().contains("PlayerApplet - load() raised exception cannot read " + path));
			assertTrue(frm.isVisible());
			// A failed load leaves the player initialized, with nothing loaded.
			assertEquals(Player.ST_INIT, frm.m_player.getState());
		} finally {
			close(frm, frm.m_player);
		}
	}

	@Test
	public void appletHostRunsAndDestroysThePlayer() throws Exception
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("MEDIAFILE", mpeg(tmp.getRoot(), "page.mpg", 320, 240, 3, 250).getPath());
		params.put("CONTROLS", "true");
		// The quoted value still turns autostart on, as the wait for ST_PLAYING below shows.
		params.put("AUTOSTART", "\"true\"");
		PlayerApplet app = new PlayerApplet();
		app.setStub(host(params, new ArrayList<Object>()));
		Frame host = new Frame("page");
		host.add(app);
		host.setSize(328, 311);
		host.setVisible(true);
		try {
			app.init();
			app.start();
			Player p = app.m_Player;
			waitFor(() -> state(p) == Player.ST_PLAYING);
			assertTrue(((Plyr) p).m_ctl.isShowing());
			assertFalse(((Plyr) p).m_stats.isShowing());
			assertTrue(app.getAppletInfo().contains("3.0.3"));
			assertEquals("MEDIAFILE", app.getParameterInfo()[2][0]);
			app.stop();
			app.destroy();
			// destroy takes the player UI out of the applet and terminates the player.
			assertEquals(0, app.getComponentCount());
			assertEquals(Player.ST_UNINIT, p.getState());
		} finally {
			host.dispose();
		}
	}

	@Test
	public void aFactoryThatCannotBeMadeIsReportedAndDestroyStillWorks() throws Exception
	{
		Field factory = PlayerFactory.class.getDeclaredField("factory");
		factory.setAccessible(true);
		Object saved = factory.get(null);
		// With the cached factory cleared, the next getPlayer looks the class up again from the
		// property set below.
		factory.set(null, null);
		System.setProperty("oracle.ovc.PlayerFactory", "oracle.ovc.NoSuchFactory");
		List<Object> status = new ArrayList<Object>();
		PlayerApplet app = new PlayerApplet();
		app.setStub(host(new HashMap<String, String>(), status));
		try {
			try {
				PlayerFactory.getPlayer();
				fail("no exception");
			} catch (PlayerException ex) {
				assertEquals(PlayerException.EX_INTERNAL, ex.m_type);
			}
			app.init();
			// init catches the failure, shows it on the status line and leaves m_Player null.
			assertNull(app.m_Player);
			assertEquals("PlayerApplet - init() raised exception cannot find player factory oracle.ovc.NoSuchFactory",
				status.get(0));
			// destroy is called twice with no player, to check that it copes with a null player
			// and with being repeated.
			app.destroy();
			app.destroy();
		} finally {
			System.clearProperty("oracle.ovc.PlayerFactory");
			factory.set(null, saved);
		}
	}
}
