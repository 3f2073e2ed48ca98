package oracle.ovc;

/** Indication as to the "health" of an OVC VOD stream.
 *
 * StmStats is used as main carrier for
 * <code>Plyr/PlayerUI</code> polling calls (<code>getStats()</code>). The
 * values held in the object describe the current state of the related
 * asset stream.
 */ 
public class StmStats
{
/** Stream states */
    public static final int STM_IDLE = 0;
    public static final int STM_CONTROL = 1;
    public static final int STM_PLAYING = 2;
    public static final int STM_PAUSED = 3;
    public static final int STM_STALLED = 4;
    public static final int STM_ENDED = 5;
    /**
     * One past the last valid state; it marks the end of the range used by s_stStrs.
     */
    static final int STM_SENTINEL = 6;
	
/** The number of packets received from the server */
    public int m_pkts;
/** The number of packets dropped */
    public int m_drops;
/** The number of bytes free in the transport buffer of the client side stream. */
    public int m_fBytes;
/** The number of bytes ready to play in the transport buffer of the client side stream. */
    public int m_rBytes;
/** The state of the consumer for the transport buffer of the client side stream.
 *
 * see <BR>@link #STM_IDLE
 * <BR>@link #STM_CONTROL
 * <BR>@link #STM_PLAYING
 * <BR>@link #STM_PAUSED
 * <BR>@link #STM_STALLED
 * <BR>@link #STM_ENDED
 */
    public int m_cnsState;
/** The state of the producer for the transport buffer of the client side stream.
 *
 * see <BR>@link #STM_IDLE
 * <BR>@link #STM_CONTROL
 * <BR>@link #STM_PLAYING
 * <BR>@link #STM_PAUSED
 * <BR>@link #STM_STALLED
 * <BR>@link #STM_ENDED
 */
    public int m_prdState;
/** The current time/position in msecs in the mediafile. */
    public long m_curTime;
/** The current frame in the mediafile. */
    public long m_curFrame;
/** The minimum time/position in msecs in the mediafile. */
    public long m_minTime;
/** The maximum time/position in msecs in the mediafile. */
    public long m_maxTime;
/** The frame rate of the asset as displayed by the stream. */	
    public int m_fps;
/** The bit rate of the asset as displayed by the stream. */
    public int m_bps;


/** Return a text String of a stream state. */	
    public static String stateToString(int s)
    { return s_stStrs[s]; }

    public String toString()
    {
	String s = "";
	s += "[packets]=" + m_pkts + ",";
	s += "[drops]=" + m_drops + ",";
	s += "[free bytes]=" + m_fBytes + ",";
	s += "[ready bytes]=" + m_rBytes + ",";
	s += "[consumer state]=" + stateToString(m_cnsState) + ",";
	s += "[producer state]=" + stateToString(m_prdState) + ",";
	s += "[current time]=" + m_curTime + ",";
	s += "[current frame]=" + m_curFrame + ",";
	s += "[min time]=" + m_minTime + ",";
	s += "[max time]=" + m_maxTime + ",";
	s += "[frame rate]=" + m_fps + ",";
	s += "[bit rate]=" + m_bps;
	return s;
    }
	
/** Mapping of the stream "state" codes to Strings. */	
    private static final String[] s_stStrs =
    {
	/* STM_IDLE */		"idle",
	/* STM_CONTROL */	"control",
	/* STM_PLAYING */	"playing",
	/* STM_PAUSED */	"paused",
	/* STM_STALLED */	"stalled",
	/* STM_ENDED */		"at end",
	/* STM_SENTINEL */	"sentinel"
    };
}
