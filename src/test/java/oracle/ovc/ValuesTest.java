/*
 * Checks value classes without a player: StmPos parsing from keywords, times and plain numbers and
 * its text forms, the toString layouts of StmStats and StmInfo, and the types and messages of
 * PlayerException and ContentException.
 */
package oracle.ovc;

import java.awt.Dimension;
import java.util.Date;

import org.junit.Test;

import static org.junit.Assert.*;

/** Positions, statistics, stream information and errors as text. */
public class ValuesTest
{
	@Test
	public void positionsParseAndFormat() throws Exception
	{
		// Keywords match whatever their case.
		assertEquals(StmPos.POSFMT_BEGINNING, StmPos.fromString("Beginning").m_fmt);
		assertEquals(StmPos.POSFMT_END, StmPos.fromString("END").m_fmt);
		assertEquals(StmPos.POSFMT_CURRENT, StmPos.fromString("current").m_fmt);
		assertEquals(StmPos.POSFMT_DEFAULT, StmPos.fromString("default").m_fmt);
		// The last field is hundredths: 1 h, 2 min, 3 s and 45 hundredths give 3600000 + 120000 +
		// 3000 + 450 = 3723450 ms, and toString gives the same text back.
		StmPos t = StmPos.fromString("01:02:03:45");
		assertEquals(StmPos.POSFMT_TIME, t.m_fmt);
		assertEquals(3723450, t.m_val);
		assertEquals("01:02:03:45", t.toString());
		assertEquals(1500, StmPos.fromString("1500").m_val);
		// A word that is neither a keyword nor a number parses to 0, and timeToLong gives 0 for
		// begin, end and null.
		assertEquals(0, StmPos.fromString("soon").m_val);
		assertEquals(0, StmPos.timeToLong("begin"));
		assertEquals(0, StmPos.timeToLong("end"));
		assertEquals(0, StmPos.timeToLong(null));
		assertEquals("frame 12", new StmPos(StmPos.POSFMT_FRAMES, 12).toString());
		assertEquals("unknown", new StmPos(StmPos.POSFMT_UNKNOWN).toString());
		// A format number that is not known is named in the text instead of being rejected.
		assertEquals("<invalid pos fmt (9) >", new StmPos(9).toString());
	}

	@Test
	public void statsAndInfoAsText()
	{
		StmStats sts = new StmStats();
		sts.m_cnsState = StmStats.STM_PLAYING;
		sts.m_prdState = StmStats.STM_ENDED;
		sts.m_pkts = 7;
		String s = sts.toString();
		assertTrue(s.startsWith("[packets]=7,"));
		assertTrue(s.contains("[consumer state]=playing,[producer state]=at end,"));

		StmInfo info = new StmInfo();
		info.m_contStat = StmInfo.CSTAT_LOCALFILE;
		info.m_createTime = new Date(0);
		info.m_size = new Dimension(352, 240);
		info.m_bytes = 1234;
		String i = info.toString();
		assertTrue(i.contains("[content status]=Local File, "));
		assertTrue(i.endsWith("[size]=352x240, [bytes]=1234 >"));
	}

	@Test
	public void exceptionsAsText()
	{
		// Without a message the text is OVC followed by the type number and its description, and
		// the default constructor gives OVC0.
		assertEquals("OVC-8: invalid state", new PlayerException(PlayerException.EX_BADSTATE).toString());
		assertEquals("OVC-1: unspecified failure", new PlayerException(PlayerException.EX_ERROR).toString());
		assertEquals("OVC0: unspecified failure", new PlayerException().toString());
		// A leading number sets the type, here -9 for EX_BADPARAM, and the rest becomes the text;
		// a number such as 42 that names no type gives EX_ERROR.
		PlayerException parsed = new PlayerException("-9 bad size");
		assertEquals(PlayerException.EX_BADPARAM, parsed.m_type);
		assertEquals("bad size", parsed.toString());
		assertEquals(PlayerException.EX_ERROR, new PlayerException("42 odd").m_type);
		// A message given with the type and code is printed as it stands.
		PlayerException given = new PlayerException(PlayerException.EX_BADSTATE, 0, "cannot play");
		assertEquals("cannot play", given.toString());
		assertEquals(0, given.m_code);

		assertEquals("OVC-6: not implemented", new ContentException(ContentException.EX_NOTIMPL).toString());
		// ContentException parses its message the same way, and 0 falls back to EX_ERROR.
		ContentException c = new ContentException("-3 lost");
		assertEquals(ContentException.EX_INTERNAL, c.m_type);
		assertEquals("lost", c.toString());
		assertEquals(ContentException.EX_ERROR, new ContentException("0 zero").m_type);
	}
}
