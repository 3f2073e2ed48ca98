package oracle.ovc;

import java.util.Calendar;
import java.util.Date;

/**
 * Runs forever, about once a second: polls the player, refreshes slider, counter and status, and
 * idles the peer.
 */
public class CtrlThread implements java.lang.Runnable, UIConsts
{

	private int m_dbgLvl = 4;

    // position slider of the player, kept up to date by this thread
    private UISlider m_Slider;
    
    private Plyr    m_plyr;     // player module that created this thread
    
    /**
     * Reused for every counter update, so setPos() is not meant to be called from more than one
     * thread at once.
     */
    private Calendar m_cal = Calendar.getInstance();

	private boolean	m_rolling = false;	// if current stream is a rolling clock stream

	private StmInfo	m_info;		// current stream information

    private static String[] s_monArr = {
        "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };
    
    public CtrlThread (Plyr plyr)
    {
        m_plyr = plyr;
        m_Slider = plyr.m_movieSB;
    }
    
    String pad (long n)
    {
        String str = Long.toString(n);
        // Pads single digits only: 5 becomes "05", while 100 stays "100".
        return (str.length() == 1) ? "0" + str : str;
    }
    
    /**
     * Writes the counter text: the wall-clock time for a rolling stream, otherwise
     * hours:minutes:seconds from zero.
     */
    void setPos (long milli)
    {
        String str = "";
        
        if (m_rolling) {
            // milli is the number of milliseconds since the stream was created.
            // Display the date and time at that point.
			Date streamTime = new Date(m_info.m_createTime.getTime() + milli);
			m_cal.setTime(streamTime);
            str += s_monArr[m_cal.get(Calendar.MONTH)] + " ";    // e.g. Apr
            str += m_cal.get(Calendar.DATE) + " ";
			// Calendar.HOUR is 0 to 11, so 0 (noon and midnight) shows as 12; the hour is not padded.
			str += (m_cal.get(Calendar.HOUR) == 0 ? 12 : m_cal.get(Calendar.HOUR)) + ":" + pad(m_cal.get(Calendar.MINUTE)) + ":" + pad(m_cal.get(Calendar.SECOND));
            if (m_cal.get(Calendar.AM_PM) == 0)
                str += " AM";
            else
                str += " PM";
        } else if (milli != 0) {
            // milli is the time from zero, in milliseconds.
            // Display the stream's time from zero.
            long hours, mins, seconds, rest, part;
            
            rest = milli;
            
            // For 3725000 ms this leaves 125000, giving 1 hour; then 2 minutes and 5 seconds,
            // shown as "01:02:05".
            part = rest % 3600000;                  // # milli not forming a complete hour
            hours = (rest - part) / 3600000;        // # milli forming complete hours
            rest = part;
            
            part = rest % 60000;                    // # milli not forming a complete minute
            mins = (rest - part) / 60000;           // # milli forming complete minutes
            rest = part;
            
            // Leftover milliseconds are dropped, not rounded.
            seconds = (rest - (rest % 1000)) / 1000;
            
            str = "" + pad(hours) + ":" + pad(mins) + ":" + pad(seconds);
        } else {
            str = "00:00:00";
        }
        m_plyr.m_status.setStrCounter(str);
    }
    
    // main activity for player control thread - updates the visible information
    // and issues idle() to keep things moving along.
    public void run ()
    {
        String status;

		long pos = 0;
        int state;
		StmStats sts = null;

		// we keep looping here until hell freezes over
		while (true)
		{
			// Reset on every pass; a shorter wait asked for by the peer's idle() replaces it
			// below.
			int sleepTime = 918;	// default sleep time, in msecs
			long lastGet = 0;	// msec of last getStats() call

			// first, attempt to retrieve the player's current state and
			// various information about the stream.
			try
			{
				state = m_plyr.getState();
				if (state >= Player.ST_REALIZED)
				{
                	// Stream info is fetched once and kept, even if a new stream is loaded later.
                	if (m_info == null)
                    {
						m_info = m_plyr.getInfo();
						m_rolling = m_info.m_contStat == StmInfo.CSTAT_ROLLING;
					}

					dbgOut(8, "calling getStats()");
					lastGet = (new Date()).getTime();
					sts = m_plyr.m_peer.getStats();
					lastGet = (new Date()).getTime() - lastGet;
					dbgOut(8, "getStats() took " + lastGet + " msecs");
				}
			}
			catch (Exception uie)
			{
				// Any failure is treated as the initialized state, so the loop skips statistics
				// and idling on this pass.
				state = Player.ST_INIT;
			}

            // If the visual component wants statistics, pass them along.
            if (m_plyr.m_vis.m_stats != null)
                m_plyr.m_vis.m_stats.updateStats(sts);

            // sts keeps the values from the last successful call, so a failed call still redraws
            // the slider with the old values.
            if (m_Slider != null && state >= Player.ST_PREPARED && sts != null)
            {
				// pos is the current position in the time-related movie format
				pos = sts.m_curTime;

				// keep the slider up to date
				m_Slider.setMinValue((int)sts.m_minTime);
				// Times are cast to int, so values past Integer.MAX_VALUE wrap.
				m_Slider.setMaxValue((int)sts.m_maxTime);
                m_Slider.setValue((int)sts.m_curTime);
            }
			setPos(pos);

			if (sts != null)
			{
				if (state == Player.ST_PLAYING)
				{
					status = StmStats.stateToString(sts.m_cnsState);
				}
				else
				{
	                status = m_plyr.stateToString(state);
				}
				m_plyr.m_status.setStrStatus(status);
			}

			try
			{
				// check to see if we need to idle
				if (state >= Player.ST_REALIZED)
				{
					dbgOut(8, "idling player");
                    long idleTime = m_plyr.getPeer().idle();
					// A very large idle time cannot raise the wait above the default.
					if (idleTime < sleepTime)
						sleepTime = (int)idleTime;
				}
            }
			catch (PlayerException uie)
			{
                dbgOut(6, "exception in idle: " + uie);
			}

            // go to sleep for a little bit
            try {
                Date start;

				dbgOut(8, "sleeping for " + sleepTime);
                start = new Date();
				Thread.sleep(sleepTime);
                dbgOut(8, "awake - slept for " + ((new Date()).getTime() - start.getTime()) + " msecs");
            } catch (InterruptedException ie) {
                if (ie != null)
                    System.out.println (ie.getMessage());
            }

		}
    }

	private void dbgOut(int level, String str)
	{
		if (level <= m_dbgLvl)
			System.out.println("ctrlT - " + str);
	}
};
