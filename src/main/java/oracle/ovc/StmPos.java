package oracle.ovc;

/** Stream position object
 *
 * Public objects instances used to define a location in the stream.
 */
public class StmPos
{
/** The time window value has not been manipulated */
    public static final int POSFMT_UNKNOWN = 0;
/** The time window value is defined in terms of msec */
    public static final int POSFMT_TIME = 1;
/** The time window value is defined in terms of 'frames' */
    public static final int POSFMT_FRAMES = 2;
/** The time window value represents the beginning of the mediafile */
    public static final int POSFMT_BEGINNING = 4;
/** The time window value represents the end of the mediafile */
    public static final int POSFMT_END = 5;
/** The time window value represents the current location in the mediafile */
    public static final int POSFMT_CURRENT = 6;
/** The time window value represents the default window */
    public static final int POSFMT_DEFAULT = 7;

    /** The format (time/frames/beginning/end/current/default) used to define the window */
    public int m_fmt;
    /** The value (msec/lFrame) used to delineate the window or its beginning */
    public long m_val;
	
    public StmPos(int fmt, long val) throws PlayerException
    {
	m_fmt = fmt;  m_val = val;
    }
	
    public StmPos(int fmt) throws PlayerException
    {
	m_fmt = fmt;  m_val = 0L;
    }
	
    /**
     * Keywords are matched ignoring case. Any other text is read as a time by timeToLong, so
     * unparsable text becomes time 0 rather than an error. A null argument throws
     * NullPointerException.
     */
    public static StmPos fromString(String posStr)
    {
	StmPos pos = null;
	try {
	    if (posStr.equalsIgnoreCase("beginning") == true)
		pos = new StmPos(POSFMT_BEGINNING);
	    else if (posStr.equalsIgnoreCase("end") == true)
		pos = new StmPos(POSFMT_END);
	    else if (posStr.equalsIgnoreCase("current") == true)
		pos = new StmPos(POSFMT_CURRENT);
	    else if (posStr.equalsIgnoreCase("default") == true)
		pos = new StmPos(POSFMT_DEFAULT);
	    else
		pos = new StmPos(POSFMT_TIME, timeToLong(posStr));
	} catch (PlayerException posEx) { }
	return pos;
    }

    public String toString()
    {
	String s = "";
	long t, msecs, mins, hrs, secs, hundredths;
		
	switch (m_fmt)
	    {
	    case POSFMT_BEGINNING: s = "beginning"; break;
	    // Example: 3723450 ms gives 1 h, 2 min, 3 s and 450 ms. 450 / 10 = 45 hundredths, shown as
	    // "01:02:03:45". Negative values produce negative fields.
	    case POSFMT_TIME:
		// split msecs into hours, minutes, seconds and hundredths
		msecs = m_val;
		t = msecs % 3600000L;
		hrs = (msecs - t) / 3600000L;
		msecs = t;
		t = msecs % 60000L;
		mins = (msecs - t) / 60000L;
		msecs = t;
		t = msecs % 1000L;
		secs = (msecs - t) / 1000L;
		hundredths = t / 10L;
		s = pad(hrs) + ":" + pad(mins) + ":" + pad(secs) + ":" + pad(hundredths);
		break;
	    case POSFMT_FRAMES: s = "frame " + Long.toString(m_val); break;
	    case POSFMT_END: s = "end"; break;
	    case POSFMT_CURRENT: s = "current"; break;
	    case POSFMT_DEFAULT: s = "default"; break;
	    case POSFMT_UNKNOWN: s = "unknown"; break;
	    default: s = "<invalid pos fmt (" + m_fmt + ") >";
	    }
	return s;
    }
    
    /**
     * Pads to at least two digits only. Values of 100 or more keep all their digits.
     */
    String pad(long s)
    {
	String str = Long.toString(s);
	if (str.length() == 1)
	    str = "0" + str;
	return str;
    }
    
    public static long timeToLong(String sTime)
    {
	long msec = 0;
	String sHours, sMinutes, sSeconds, sHundredths;
	
	if (sTime == null)
	    return 0;
	// "begin" and "end" both give 0. Note "begin" differs from the "beginning" keyword that
	// fromString uses.
	if (sTime.equalsIgnoreCase("begin") == true)
	    return 0;
	if (sTime.equalsIgnoreCase("end") == true)
	    return 0;
	// The fixed form is "HH:MM:SS:hh", split at fixed offsets. For example "00:01:30:50" = 60000 +
	// 30000 + 500 = 90500 ms. Non-digit fields throw NumberFormatException uncaught here.
	if ((sTime.length() == 11) && (sTime.indexOf(":") != -1))
	    {
		sHours = sTime.substring(0, 2);
		sMinutes = sTime.substring(3, 5);
		sSeconds = sTime.substring(6, 8);
		sHundredths = sTime.substring(9, 11);
		
		msec += 3600000 * Integer.parseInt(sHours);
		msec += 60000 * Integer.parseInt(sMinutes);
		msec += 1000 * Integer.parseInt(sSeconds);
		msec += 10 * Integer.parseInt(sHundredths);
	    }
	else
	    {
		// Any other string is read as plain milliseconds. Text that is not a number, or beyond the
		// int range, gives 0.
		try {
		    msec = Integer.parseInt(sTime);
		} catch (NumberFormatException nfEx) { }
	    }
	return msec;
    }
	
}
