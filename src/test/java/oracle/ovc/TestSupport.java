package oracle.ovc;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Helpers for the tests: MPEG files, a shown player, events and waiting. */
class TestSupport
{
	/** Writes an MPEG video stream: a sequence header and the given number of pictures. */
	static File mpeg(File dir, String name, int width, int height, int rateCode, int pictures) throws IOException
	{
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// Header: 12 bits of width, 12 of height, aspect nibble 1 and the rate code. For
			// example, 352x240 gives bytes 0x16, 0x00, 0xF0. Sizes must fit in 12 bits.
			out.write(new byte[] { 0, 0, 1, (byte) 0xB3, (byte) (width >> 4),
				(byte) ((width << 4) | (height >> 8)), (byte) height, (byte) (0x10 | rateCode) });
			// Each picture is start code 00 00 01 00 plus four bytes that form no start code.
			for (int i = 0; i < pictures; i++)
				out.write(new byte[] { 0, 0, 1, 0, 1, 2, 3, 4 });
		}
		return f;
	}

	/** A player from the factory, its whole UI shown in a frame (which initializes it). */
	static Plyr shown(Frame frame) throws Exception
	{
		Plyr p = (Plyr) PlayerFactory.getPlayer();
		// Showing the UI in a frame is what initializes the player, so the wait follows.
		frame.add(p.getPlayerUI(true, true, true));
		frame.setSize(328, 311);
		frame.setVisible(true);
		waitFor(() -> state(p) == Player.ST_INIT);
		return p;
	}

	static StmOpts opts(boolean autoStart, boolean loop)
	{
		StmOpts o = new StmOpts();
		o.m_autoStart = autoStart;
		o.m_loop = loop;
		return o;
	}

	static int state(Player p)
	{
		try {
			return p.getState();
		} catch (PlayerException e) {
			// -1 stands for a failed call, so polling conditions can use state directly.
			return -1;
		}
	}

	static long pos(Player p) throws PlayerException
	{
		return p.getPos(StmPos.POSFMT_TIME).m_val;
	}

	static void waitFor(BooleanSupplier cond) throws InterruptedException
	{
		// Waits at most 10 s, checking every 20 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Sends a mouse event to the component on the AWT event thread. */
	static void mouse(Component c, int id, int x, int y, int modifiers) throws Exception
	{
		// invokeAndWait, so the event has been handled before the caller checks the result.
		EventQueue.invokeAndWait(() -> c.dispatchEvent(
			new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, 1, false)));
	}

	static void close(Frame frame, Player p)
	{
		try {
			// term is skipped for a player already terminated by the test.
			if (p.getState() != Player.ST_UNINIT)
				p.term();
		} catch (PlayerException e) {
			// already gone
		}
		frame.dispose();
	}

	/** Records what a player tells its listener. */
	static class Events implements PlayerListener
	{
		final List<Integer> states = new ArrayList<Integer>();
		int ends;

		public synchronized void error(int code, String message) { }
		public synchronized void endOfStream() { ends++; }
		public synchronized void stateChange(int state) { states.add(state); }
		synchronized boolean saw(int state) { return states.contains(state); }
	}
}
