/*
 * Checks Content.query against MPEG files written into a temporary folder: glob matching, sorting
 * by name, skipping files that are not MPEG, the ContentIter window and the error for a folder
 * that cannot be read. After each query the test waits until no thread has CtrlThread code on its
 * stack.
 */
package oracle.ovc;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static oracle.ovc.TestSupport.*;
import static org.junit.Assert.*;

/** Content.query over a folder that stands for the collection. */
public class ContentTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static boolean controlThreadAlive()
	{
		// A thread counts as a control thread if any frame of its stack belongs to CtrlThread.
		for (StackTraceElement[] st : Thread.getAllStackTraces().values())
			for (StackTraceElement e : st)
				if (e.getClassName().equals(CtrlThread.class.getName()))
					return true;
		return false;
	}

	@Test
	public void queryReturnsTheMatchingStreamsInTheIteratorsWindow() throws Exception
	{
		File dir = tmp.getRoot();
		mpeg(dir, "c.mpg", 64, 48, 3, 25);
		mpeg(dir, "a.mpg", 64, 48, 3, 50);
		mpeg(dir, "b.mpg", 176, 144, 5, 30);
		mpeg(dir, "d.m1v", 64, 48, 3, 25);
		try (FileWriter w = new FileWriter(new File(dir, "bad.mpg"))) {
			w.write("not a stream");
		}
		// d.m1v does not match the glob and bad.mpg has no MPEG header, so three of the five files
		// come back, sorted by name.
		StmInfo[] all = Content.query("*.mpg", dir.getPath(), new ContentIter(0, 10));
		assertEquals(3, all.length);
		assertEquals("a.mpg", all[0].m_name);
		assertEquals("c.mpg", all[2].m_name);
		// The ?.mpg glob matches one-character names; window (1, 1) skips a.mpg and returns b.mpg,
		// whose 30 pictures at rate code 5 (30 fps) last 1000 ms.
		StmInfo[] one = Content.query("?.mpg", dir.getPath(), new ContentIter(1, 1));
		assertEquals(1, one.length);
		assertEquals("b.mpg", one[0].m_name);
		assertEquals(176, one[0].m_size.width);
		assertEquals(1000, one[0].m_msecs);
		waitFor(() -> !controlThreadAlive());
	}

	@Test
	public void failedQueryReportsTheErrorAndEndsItsPlayer() throws Exception
	{
		String missing = new File(tmp.getRoot(), "nowhere").getPath();
		try {
			Content.query("*.mpg", missing, new ContentIter(0, 10));
			fail("no exception");
		} catch (ContentException ex) {
			assertEquals(PlayerException.EX_BADPARAM, ex.m_type);
			assertEquals(0, ex.m_code);
			assertEquals("cannot read folder " + missing, ex.m_msg);
		}
		waitFor(() -> !controlThreadAlive());
		try {
			Content.openDialog("name", "id");
			fail("no exception");
		} catch (ContentException ex) {
			assertEquals(ContentException.EX_NOTIMPL, ex.m_type);
		}
	}
}
