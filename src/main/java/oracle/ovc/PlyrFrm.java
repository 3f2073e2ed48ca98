package oracle.ovc;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/*
 * PlyrFrm
 *
 * A Frame is a top-level window in an application with a specific title.
 * The Java VM terminates on exit of this frame, after the attached player
 * (if any) has been terminated.
 */
public class PlyrFrm extends Frame implements WindowListener
{
    String ftitle;
    Player m_player;

    /**
     * The title is also copied into ftitle so the frame keeps its own record of it; setTitle keeps
     * the copy in step.
     */
    public PlyrFrm(String title)
    {
        super(title);
	ftitle = new String(title);
	addWindowListener(this);
    }

    public void setTitle(String title)
    {
	super.setTitle(title);
	ftitle = new String(title);
    }

    public void setPlayerInstance(Player thePlayer)
    {
	m_player = thePlayer;
    }

    public void windowOpened(WindowEvent e) {}
    /**
     * The player is terminated before the frame is disposed and the VM exits. A PlayerException
     * from term() is ignored so that closing always ends the process.
     */
    public void windowClosing(WindowEvent e)
    {
	if (m_player != null)
	    {
		try
		    {
			m_player.term();
		    }
		catch (PlayerException ex) { }
	    }
	dispose();
	System.exit(0);
    }
    public void windowClosed(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}

}
