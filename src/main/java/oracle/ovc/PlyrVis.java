package oracle.ovc;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** Visual display component for a <code>Player</code>.
 *
 * This class appears only as a property of a <code>Player</code> object. The
 * reader should refer for documentation to <code>Player</code> and
 * <code>PlayerUI</code> definitions and descriptions.
 */ 
public class PlyrVis extends Panel implements UIConsts, MouseListener, ActionListener, ItemListener
{
    private int m_dbgLvl = 4;

/** The image used for painting when no video is available */
    private Image m_Img;

/** The player object that creates & uses this component */
    private Plyr m_plyr;

/** Dialog for statistics */
    protected UIDlgStats m_stats;

/** Dialog for info */
    protected UIDlgInfos m_infos;
	
/** Sizing mode - default */
    public int sizeType = UI_RESIZABLE;

/** The width of the visual window */
    public int m_w = 320;
/** The height of the visual window */
    public int m_h = 240;
    public int m_ow;
    public int m_oh;

/** The popup menu */
    public PopupMenu popup;

/** The auto start and auto loop menu items */
    private CheckboxMenuItem m_as;
    private CheckboxMenuItem m_al;

/** Constructor; provides initial values for panel size */
    public PlyrVis(Plyr parent)
    {
	m_plyr = parent;
	m_w = m_plyr.width;
	m_h = m_plyr.height;
    }

    /**
     * init() runs only once the native peer exists (after super.addNotify()). Its failure is
     * ignored, so the panel still gets its mouse listener and menu. The popup is built only once,
     * even if the component is re-added.
     */
    public void addNotify()
    {
	super.addNotify();
	try {
	    m_plyr.init();
	} catch ( PlayerException ex ){ }
	addMouseListener(this);
	if (popup == null)
	    insertMenu();
    }

    /**
     * Builds the popup from the first 17 entries of UIConsts.PopupMenuString. Menu positions
     * therefore match those indices, which is why mousePressed can read items 9 and 10 by index.
     */
    public void insertMenu()
    {
	popup = new PopupMenu();
	if (popup != null)
	    {
		int i;
		String s = "";
		MenuItem n = null;
		CheckboxMenuItem c = null;
		for(i=0; i<MAX_MENU_ITEMS; i++)
		    {
			s = UIConsts.PopupMenuString[i];
			// Reference comparison: only a "-" entry that is the same String object as the literal
			// (for example another compile-time constant) becomes a separator.
			if (s != "-")
			    {
				// entries 9 and 10 are the auto start / auto loop checkboxes
				if ((i == 9) || (i == 10))
				    {
					c = new CheckboxMenuItem(s);
					c.setState(false);
					c.addItemListener(this);
					n = c;
					if (i == 9)
					    m_as = c;
					else
					    m_al = c;
				    }
				else
				    {
					n = new MenuItem(s);
					n.addActionListener(this);
				    }
				popup.add(n);
			    }
			else
			    {
				popup.addSeparator();
			    }
		    }
		add(popup);
	    }
    }

    /**
     * Returns the 1-based index of the matching menu string, ignoring case, or 0 when nothing
     * matches. actionPerformed switches on these numbers, so the order of PopupMenuString fixes
     * the command codes.
     */
    public int translateMenu(String s)
    {
	int res = 0;
	int i;
	String x = "";

	for (i=0; i<MAX_MENU_ITEMS; i++)
	    {
		x = UIConsts.PopupMenuString[i];
		if (x.equalsIgnoreCase(s))
		    {
			res = i + 1;
			break;
		    }
	    }
	return res;
    }

/** Indicate the preferred size of the output (visual) panel.
 * Subtract panel height for panel
 */
    public Dimension getPreferredSize()
    {
	// Resizable and fixed size report the stored size less the control panel height; minimized
	// reports 0x0 so the panel takes no room.
	if ((sizeType == UI_RESIZABLE) || (sizeType == UI_SIZEFIXED))
	    return new Dimension(m_w, m_h-m_plyr.panelHeight);
	else
	    return new Dimension(0, 0);
    }

/** Indicate the minimum size of the output (visual) panel.
 * Subtract panel height for panel
 */
    public Dimension getMinimumSize()
    {
	if ((sizeType == UI_RESIZABLE) || (sizeType == UI_SIZEFIXED))
	    return new Dimension(m_w, m_h-m_plyr.panelHeight);
	else
	    return new Dimension(0, 0);
    }

/** Load the specified image.
 */
    public void loadImage(String mediafile)
    {
	Image img = null;
	boolean fileLoad = false;

	// A null file name leaves the current image in place. The image is replaced only when loading
	// finishes without error; an interrupted wait also keeps the old image.
	if (mediafile != null)
	    img = Toolkit.getDefaultToolkit().getImage(mediafile);
	if (img != null)
	    {
		MediaTracker tr = new MediaTracker(this);
		tr.addImage(img, 0);
		try {
		    // Blocks the calling thread until the image has fully loaded or failed.
		    tr.waitForAll();
		    fileLoad = !tr.isErrorAny();
		} catch (InterruptedException ex) { }
		if (fileLoad == true)
		    m_Img = img;
	    }
    }

/** Release the currently held image - if any.
 */
    public void releaseImage()
    {
	m_Img = null;
    }

/** Paint call_back.
 * The AWT calls update() which in turn calls paint(). The method handles the
 * area behind both the video and audion-only imagery.
 */
    public void paint(Graphics g)
    {
	try {
	    // When the player can paint, it draws the frame itself and g is not used. Otherwise the
	    // still image is centred, or the panel is filled with black.
	    if((m_plyr != null) && m_plyr.canPaint())
		{
		    dbgOut(7, "paint() - drawing cur frame");
		    m_plyr.paint();
		}
	    else
		{
		    if (m_Img != null)
			{
			    dbgOut(7, "paint() - redrawing image");
			    // Centres the image; for example 320 wide with a 200 wide image gives x = 60.
			    // Images larger than the panel give negative offsets.
			    int x = (int)((m_w - m_Img.getWidth(null)) / 2.0);
			    int y = (int)((m_h - m_Img.getHeight(null)) / 2.0);
			    g.drawImage(m_Img, x, y, Color.black, null);
			}
		    else
			{
			    // no frame and no image to show - push black
			    Color c1 = g.getColor();
			    dbgOut(7, "paint() - black screen");
			    g.setColor(Color.black);
			    g.fillRect(0, 0, m_w, m_h);
			    g.setColor(c1);
			}
		}
	} catch( PlayerException ex ){ }
    }


/** parent of a parent ... */
    Container getPlayerParentFrame(Component c)
    {
	// Walks up to the top-most ancestor. Returns null when c has no parent.
	Container p = (Container)c;
	Container lastP = null;

	while (p != null)
	    {
		p = p.getParent();
		if (p != null)
		    lastP = p;
	    }
	return lastP;
    }

/** Reshape the window
 * When resizable the window fills the parent less the control panel height and
 * the new size is passed into the player via setRect; at fixed size the stored
 * size less the control panel height is used; otherwise the window is
 * given a zero size.
 */ 
    public void setBounds(int x, int y, int w, int h)
    {
	// As in PlyrContainer, the requested w and h are ignored when resizable. The size follows
	// the parent.
	Dimension psize = getParent().getSize();

	if (sizeType == UI_RESIZABLE)
	    {
		m_w = psize.width;
		if (m_plyr.panelHeight == 0)
		    m_h = psize.height;
		else
		    m_h = psize.height - m_plyr.panelHeight;
		// A resize event is sent only when the size differs from the one remembered at the end of
		// the last resizable call.
		if ((m_oh != m_h) || (m_ow != m_w))
		    dispatchEvent(new ComponentEvent(this, ComponentEvent.COMPONENT_RESIZED));
		dbgOut(6, "plyrvis - setBounds(" + m_w + "x" + m_h + "+" + x + "+" + y + ")");
		try {
		    // The player gets the new size before the AWT bounds change. A PlayerException is
		    // ignored so the layout still proceeds.
		    m_plyr.setRect(m_w, m_h);
		} catch (PlayerException ex) { }
		super.setBounds(x, y, m_w, m_h);
		m_oh = m_h; m_ow = m_w;	
	    }
	else if (sizeType == UI_SIZEFIXED)
	    {
		dbgOut(6, "plyrvis - setBounds(" + m_w + "x" + (m_h-m_plyr.panelHeight) + "+" + x + "+" + y + ")");
		super.setBounds(x, y, m_w, m_h-m_plyr.panelHeight);
	    }
	else
	    {
		dbgOut(6, "plyrvis - setBounds(0x0+" + x + "+" + y + ")");
		super.setBounds(x, y, 0, 0);
	    }
    }

	public void mouseClicked(MouseEvent event)
	{
		dbgOut(8, "mouse clicked in vis window");
	}

/** mouse listener 
 */
	public void mousePressed(MouseEvent event)
	{
		dbgOut(8, "mouse pressed in vis window");
		// An exact modifier match is required: a click with Shift or Ctrl held matches neither
		// branch.
		if (event.getModifiers() == InputEvent.BUTTON1_MASK)
			{
				if (m_plyr == null) return;
				if (m_plyr.m_leftClick != true) return;
				int s = 0;
				try {
					s = m_plyr.getState();
				} catch( PlayerException ex ){ }
				// Left click toggles playback: loaded and ready start play, playing pauses and paused
				// resumes. Any other state, including 0 when getState() fails, does nothing.
				switch (s)
					{
					case Player.PlayerLoaded:
					case Player.PlayerReady:
						try {
							m_plyr.play();
						} catch( PlayerException ex ){ }
						break;
					case Player.PlayerPlay:
						try {
							m_plyr.pause();
						} catch( PlayerException ex ){ }
						break;
					case Player.PlayerPause:
						try {
							m_plyr.resume();
						} catch( PlayerException ex ){ }
						break;
					}
			}
		else if (event.getModifiers() == InputEvent.BUTTON3_MASK)
			{
				// Checkbox states are refreshed from the player before each showing, since m_auto
				// and m_loop may change outside the menu.
				if (m_plyr.m_popup != true) return;
				((CheckboxMenuItem)popup.getItem(9)).setState(m_plyr.m_auto);
				((CheckboxMenuItem)popup.getItem(10)).setState(m_plyr.m_loop);
				popup.show(this, event.getX(), event.getY());
			}
		// else not button 1 or button 3 - no-op
	}

	public void mouseReleased(MouseEvent event)
	{
		dbgOut(8, "mouse released in vis window");
	}

	public void mouseEntered(MouseEvent event)
	{
		dbgOut(8, "mouse entered vis window");
	}

	public void mouseExited(MouseEvent event)
	{
		dbgOut(8, "mouse left vis window");
	}

/** popped up menu handler
 */
	public void actionPerformed(ActionEvent e)
	{
		int cmd = translateMenu(e.getActionCommand());
		StmPos selStart = null;
		StmPos selEnd = null;

		// If either StmPos cannot be built, it stays null and is still passed to getSelRange and
		// setPos by the rewind and forward commands.
		try {
			selStart = new StmPos(StmPos.POSFMT_DEFAULT);
			selEnd = new StmPos(StmPos.POSFMT_END);
		} catch( PlayerException ex ){ }
		try {
			int s = m_plyr.getState();
			// At end of stream the previous state decides what Play does.
			if (s == Player.PlayerEOS)
				{		
					s = m_plyr.getLastState();
				}
			dbgOut(8, "popup cmd = " + cmd);
			switch (cmd)
				{
				case MENU_CMD_PLAY:
					switch (s)
						{
						case Player.PlayerLoaded:
						case Player.PlayerReady:
							m_plyr.play();
							break;
						case Player.PlayerPause:
							m_plyr.resume();
							break;
						}
					break;
				case MENU_CMD_PAUSE:
					m_plyr.pause();
					break;
				case MENU_CMD_STOP:
					m_plyr.stop();
					break;
				case MENU_CMD_REWIND:		/* seek to selection begin */
					m_plyr.getSelRange(selStart, selEnd);
					dbgOut(6, "seeking to sel beg - " + selStart);
					m_plyr.setPos(selStart);
					break;
				case MENU_CMD_FORWARD:	/* seek to selection end */
					m_plyr.getSelRange(selStart, selEnd);
					dbgOut(6, "seeking to sel end - " + selEnd);
					m_plyr.setPos(selEnd);
					break;
				case MENU_CMD_UNLOAD:
					m_plyr.unload();
					break;
				// Reload unloads first and then loads the same media file with the same options.
				// If unload throws, load is skipped.
				case MENU_CMD_RELOAD:
					m_plyr.unload();
					m_plyr.load(m_plyr.m_mediafile, m_plyr.m_opts);
					break;
				case MENU_CMD_SCRFULL:
					m_plyr.setFullScreen(true);
					break;
				case MENU_CMD_DLGSTAT:	/* stream monitor */
					// Each dialog is created once, owned by the top-level container of the UI, and
					// reused. The cast assumes that container is a Frame.
					if (m_stats == null)
						m_stats = new UIDlgStats(((Frame)getPlayerParentFrame(m_plyr.m_ui)), "Network Monitor", m_plyr);
					if (m_stats != null)
						m_stats.setVisible(true);
					break;
				case MENU_CMD_DLGINFO:	/* about movie */
					if (m_infos == null)
						m_infos = new UIDlgInfos(((Frame)getPlayerParentFrame(m_plyr.m_ui)), "About Movie", m_plyr);
					if (m_infos != null)
						m_infos.setVisible(true);
					break;
				}
		} catch( PlayerException ex ){ }
	}

/** checkbox menu listener
 */
	public void itemStateChanged(ItemEvent e)
	{
		// Only the auto start and auto loop items are tracked, by identity; any other item is
		// ignored.
		CheckboxMenuItem cmi = (CheckboxMenuItem)e.getItemSelectable();
		boolean s = cmi.getState();
		if (cmi == m_as)
			{
				dbgOut(8, "auto start set to " + s);
				m_plyr.m_auto = m_plyr.m_opts.m_autoStart = s;
			}
		else if (cmi == m_al)
			{
				dbgOut(8, "auto loop set to " + s);
				m_plyr.m_loop = m_plyr.m_opts.m_loop = s;
			}
	}

	/**
	 * Prints only messages whose level is at or below m_dbgLvl (4). Most calls here use 6 to 8 and
	 * stay silent.
	 */
	private void dbgOut(int dbgLvl, String s)
	{
		if (dbgLvl <= m_dbgLvl)
			System.out.println("plyrvis - " + s);
	}
}
