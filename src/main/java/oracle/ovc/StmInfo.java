package oracle.ovc;

import java.awt.Dimension;
import java.util.Date;

/** Description and characteristics of an OVC VOD stream.
 *
 * Class is used as main carrier for
 * <code>Plyr/PlayerUI</code> status calls (<code>getInfo()</code>). The
 * values held in the object describe the related stream.
 */ 
public class StmInfo
{
/** Constant that defines the type of file behind a content server stream.
 */
    public static final int CSTAT_UNKNOWN		=	0;
    public static final int CSTAT_LOCALFILE		=	1;
    public static final int CSTAT_DISK			=	2;
    public static final int CSTAT_TAPE			=	3;
    public static final int CSTAT_FEED			=	4;
    public static final int CSTAT_ROLLING		=	5;
    public static final int CSTAT_TERMINATED	=	6;
    public static final int CSTAT_NETWORK		=	7;

    /**
     * One past the last valid code; it marks the end of the range used by s_cstatStrs.
     */
    static final int CSTAT_SENTINEL = 8;

/** The client-side name of the object providing the stream */
    public String m_name;
/** The transport protocol */
    public String m_proto;
/** The asset name of the object */
    public String m_asset;
/** The URL by which the object is known to the server */
    public String m_url;
/** The description of the object */
    public String m_desc;
/** The content type as reported by the content server provider.*/
    public String m_contType;
/** The type of file stored by the content store
 *
 * see
 * <BR>@link #CSTAT_UNKNOWN
 * <BR>@link #CSTAT_LOCALFILE
 * <BR>@link #CSTAT_DISK
 * <BR>@link #CSTAT_TAPE
 * <BR>@link #CSTAT_FEED
 * <BR>@link #CSTAT_ROLLING
 * <BR>@link #CSTAT_TERMINATED
 * <BR>@link #CSTAT_NETWORK
 */	
    public int m_contStat;
/** The time at which the file behind the stream was created. */	
    public Date m_createTime;
/** The bit rate of the asset stored by the content server provider. */	
    public int m_bitrate;
/** The frame rate of the asset stored by the content server provider. */	
    public int m_fps;
/** The duration of the asset stored by the content server provider. */	
    public int m_msecs;
/** The video aspect ratio of the asset stored by the content server provider. */	
    public int m_aspect;
/** The screen dimension of the asset stored by the content server provider. */	
    public Dimension m_size;
/** The file size for the content object in asset */	
    public long m_bytes;

/** Map content server type to a String. */
    public static String contStatToString(int stat)
        { return s_cstatStrs[stat]; }

/** Return a text String of the info object. */	
    public String toString()
    {
	// Every field is printed. m_size must be non-null, and m_contStat must be in range.
	String s = "< ";
	s += "[name]=\"" + m_name + "\", ";
	s += "[transport]=" + m_proto + ", ";
	s += "[asset]=\"" + m_asset + "\", ";
	s += "[mediafile]=\"" + m_url + "\", ";
	s += "[description]=\"" + m_desc + "\", ";
	s += "[content type]=" + m_contType + ", ";
	s += "[content status]=" + contStatToString(m_contStat) + ", ";
	s += "[creation time]=" + m_createTime + ", ";
	s += "[bitrate]=" + m_bitrate + ", ";
	s += "[frame rate]=" + m_fps + ", ";
	s += "[msecs]=" + m_msecs + ", ";
	s += "[aspect ratio]=" + m_aspect + ", ";
	s += "[size]=" + m_size.width + "x" + m_size.height + ", ";
	s += "[bytes]=" + Long.toString(m_bytes);
	s += " >";
	return s;
    }

/** Mapping of the stream codes to Strings. */
    private static final String[] s_cstatStrs =
    {
	/* CSTAT_UNKNOWN */		"Unknown",
	/* CSTAT_LOCALFILE */	"Local File",
	/* CSTAT_DISK */		"Server Disk",
	/* CSTAT_TAPE */		"Server Tape",
	/* CSTAT_FEED */		"Fixed Length Feed",
	/* CSTAT_ROLLING */		"Rolling Feed",
	/* CSTAT_TERMINATED */	"Terminated Feed",
	/* CSTAT_NETWORK */		"Network Feed",
	/* CSTAT_SENTINEL */	"Sentinel"
    };
}
