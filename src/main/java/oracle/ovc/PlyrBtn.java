/*
 * A Canvas-drawn push button for the player's control bar. It shows a play, pause, stop or sound
 * icon, or a caption or image. A mouse press draws it sunken and, for the sound button, creates or
 * reshows the volume popup; a release drives the owning Plyr by its current state. Popup creation
 * finds the top-level Frame by walking up from the player window and registers this button for
 * that frame's move events, so the popup follows the window.
 */
package oracle.ovc;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class PlyrBtn extends Canvas implements UIConsts, MouseListener, ComponentListener
{

	private int m_btnType;
	/**
	 * Icon drawn now; Plyr overwrites it directly after play, pause, resume, stop and unload, then
	 * repaints, so the play/pause button follows the player state.
	 */
	protected int m_btnCurIcon;
	private int m_btnIcon1;
	private int m_btnIcon2;

	/**
	 * Only used to tell icon buttons (1 or 2) from caption buttons, whose type stays 0 and which
	 * paint a caption or image instead.
	 */
	private final int btnTypeOneState = 1;
	private final int btnTypeTwoState = 2;
	protected final static int btnIconPlay = 1;
	protected final static int btnIconPause = 2;
	protected final static int btnIconStop = 3;
	protected final static int btnIconSound = 4;

	private String m_Caption;
	private Image m_Img;

	/**
	 * Caption buttons pick their action from this command; icon buttons leave it empty and act on
	 * m_btnCurIcon.
	 */
	private String m_Cmd = "";	
	private int m_width = 20;
	private int m_height = 20;
	/**
	 * True from mouse press to release; paint draws the frame sunken while it is set.
	 */
	protected boolean m_select;
	private Plyr m_player;
	/**
	 * Created on the first press of the sound button and reused on later presses.
	 */
	protected UIVolumePopup m_popup;


 	public PlyrBtn(Plyr player, int icon1)
	{    
		m_player = player;
		m_btnType = btnTypeOneState;
		m_btnIcon1 = icon1;
		m_btnCurIcon = m_btnIcon1;

		addMouseListener(this);
		addComponentListener(this);
	}

 	public PlyrBtn(Plyr player, int icon1, int icon2, int iconCur)
	{
		m_player = player;
		m_btnType = btnTypeTwoState;
		m_btnIcon1 = icon1;
		m_btnIcon2 = icon2;
		m_btnCurIcon = iconCur;

		addMouseListener(this);
		addComponentListener(this);
	}

	/**
	 * Leaves m_btnType at 0, so paint takes the caption/image branch.
	 */
	public PlyrBtn(Plyr player, String cmd, String caption, int width, int height, String path)
	{
		m_player = player;
		m_Cmd = cmd;
		m_Caption = caption;
		m_width = width;
		m_height = height;

		if(path != null)
			loadImage(path);
		
		addMouseListener(this);
		addComponentListener(this);
	}

	public Dimension getPreferredSize() {
		return new Dimension(m_width, m_height);
	}
	
	public Dimension getMinimumSize() {
		return new Dimension(m_width, m_height);
	}
	
	/**
	 * Blocks until the image finishes loading; on a load error or an interrupt the previous image
	 * is kept.
	 */
	public void loadImage(String filename_img)
	{
		Image img = null; 
		boolean loaded = false;
		
		if(filename_img != null)
			img = Toolkit.getDefaultToolkit().getImage(filename_img);

		if(img != null) 
		{
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(img, 0);

			try {
			tracker.waitForAll();
			if(tracker.isErrorAny())
				loaded = false;
			else
				loaded = true;
			} catch (InterruptedException ex) { }
		
			if(loaded)
				m_Img = img;
		}
	}
	
	public void releaseImage()
	{
		m_Img = null;
	}

	/**
	 * Returns the outermost ancestor of the given component, or null if it has no parent.
	 */
	Container getPlayerParentFrame(Component player)
	{
		Container thisItem = (Container)player;
		Container lastItem = null;
		
		while(thisItem != null)
		{
			thisItem = thisItem.getParent();
			if(thisItem != null)
				lastItem = thisItem;
		}
		return lastItem;
	}

	public void mouseClicked(MouseEvent e) 
	{ 
	}

	public void mousePressed(MouseEvent e) 
	{ 
		m_select = true;
		repaint();

		// The popup's constructor needs a Frame, so the frame lookup is done here, on press, once
		// the UI is laid out.
		if( (m_Cmd == "CMDSound") || (m_btnCurIcon == btnIconSound) )
		{
			if(m_popup == null)
			{
				// 
				// popup requires a frame in its ctor.
				// so to create the popup we need
				// to walk up the tree
				// we do it here because it's ready
				// 
				if (m_player.m_parent == null)
				{
					// find the frame for the volume popup
					m_player.m_parent = (Frame)getPlayerParentFrame(m_player.m_ui);
					// Lets componentMoved reposition the popup when the parent frame moves.
					if (m_player.m_parent != null)
						m_player.m_parent.addComponentListener(this);
				}
				// no popup without a parent frame
				if (m_player.m_parent != null)
				{
					m_popup = new UIVolumePopup(m_player.m_parent,m_player, this, 100); 
					m_popup.setVisible(true);
				}
			}
			else
				m_popup.setVisible(true);
		}
	}
	
	public void mouseReleased(MouseEvent e) 
	{ 
		m_select = false;
		repaint();
		
		try
		{
			if( (m_Cmd == "CMDPlay") || (m_btnCurIcon == btnIconPlay) || (m_btnCurIcon == btnIconPause) )
			{
				int playerState = m_player.getState();
				// At end of stream the state held before it decides the action, so the button acts
				// as if the stream were still playing or paused.
				if (playerState == Player.PlayerEOS)
					playerState = m_player.getLastState();
				// Other states do nothing. A PlayerException thrown by the player, for example
				// play() when the state is not Ready, is dropped by the catch below.
				switch (playerState)
				{
				case Player.PlayerLoaded:
				case Player.PlayerReady:
					m_player.play();
					break;
	
				case Player.PlayerPlay:
					m_player.pause();
					break;
	
				case Player.PlayerPause:
					m_player.resume();
					break;
				}
			}
			else if( (m_Cmd == "CMDStop") || (m_btnCurIcon == btnIconStop) )
			{
				m_player.stop();
			}
			else if(m_Cmd == "CMDRestart")
			{
				// Restart goes back to Ready with stop, then plays again with the stored play
				// options.
				m_player.stop();
				m_player.play();
			}
			else if( (m_Cmd == "CMDSound") || (m_btnCurIcon == btnIconSound) )
			{
				//
				// popup should be created and adjusted already
				// due to the mousePress()
				//
			}
		}
		catch (PlayerException ex)
		{
		}
	}
	
	public void mouseEntered(MouseEvent e) 
	{
	}

	public void mouseExited(MouseEvent e) 
	{
	}

	public void componentResized(ComponentEvent e)
	{
		return;
	}
	public void componentMoved(ComponentEvent e)
	{
		// popup is created when volume button is pressed
		if (m_popup != null)
			m_popup.movePopup();
	}
	public void componentShown(ComponentEvent e) 
	{
		return;
	}
	public void componentHidden(ComponentEvent e)
	{
		return;
	}

	/**
	 * Draws a one-pixel bevel over the preferred size, not the actual size; bWell true swaps the
	 * light and dark edges so the button looks pressed.
	 */
	public void DrawButtonFrame(Graphics g,boolean bWell)
	{
		int buttonLeft  = 0;
		int buttonTop   = 0;
		int buttonRight = m_width -1;
		int buttonLow   = m_height -1 ;

		// top and left edge: light when raised, dark when pressed
		if( !bWell )
			g.setColor(Color.white);
		else
			g.setColor(Color.black);
		g.drawLine(buttonLeft,buttonLow,buttonLeft,buttonTop);
		g.drawLine(buttonLeft+1,buttonTop,buttonRight,buttonTop);

		// bottom and right edge: dark when raised, light when pressed
		if( !bWell )
			g.setColor(Color.black);
		else
			g.setColor(Color.white);
		// The right edge starts two pixels down, leaving the top-right corner to the top edge.
		g.drawLine(buttonRight,buttonTop+2,buttonRight,buttonLow);
		g.drawLine(buttonRight,buttonLow,buttonLeft,buttonLow);

		g.setColor(Color.black);
	}

	public void paint(Graphics g) {
		int[] x = new int[4];
		int[] y = new int[4];

		//Draw the border
		DrawButtonFrame(g, m_select);

		// Icon coordinates are fixed for the default 20x20 button and do not scale.
		if (m_btnType != 0)
		{
			// icon buttons
			switch (m_btnCurIcon)
			{
			case btnIconPlay:
				x[0] = 7;
				y[0] = 4;
				x[1] = 12;
				y[1] = 9;
				x[2] = 7;
				y[2] = 14;
				x[3] = 7;
				y[3] = 5;
				g.fillPolygon(x, y, 4);

				break;

			case btnIconPause:
				x[0] = 5;
				y[0] = 6;
				x[1] = 8;
				y[1] = 6;
				x[2] = 8;
				y[2] = 12;
				x[3] = 5;
				y[3] = 12;
				g.fillPolygon(x, y, 4);

				x[0] = 10;
				y[0] = 6;
				x[1] = 13;
				y[1] = 6;
				x[2] = 13;
				y[2] = 12;
				x[3] = 10;
				y[3] = 12;
				g.fillPolygon(x, y, 4);

				break;

			case btnIconStop:
				g.setColor(Color.red);
				x[0] = 6;
				y[0] = 6;
				x[1] = 12;
				y[1] = 6;
				x[2] = 12;
				y[2] = 12;
				x[3] = 6;
				y[3] = 12;
				g.fillPolygon(x, y, 4);
				g.setColor(Color.black);

				break;

			case btnIconSound:
				x[0] = 6;
				y[0] = 5;
				x[1] = 6;
				y[1] = 14;
				x[2] = 9;
				y[2] = 14;
				x[3] = 9;
				y[3] = 5;
				g.fillPolygon(x, y, 4);

				x[0] = 10;
				y[0] = 7;
				x[1] = 14;
				y[1] = 3;
				x[2] = 14;
				y[2] = 16;
				x[3] = 10;
				y[3] = 12;

				g.fillPolygon(x, y, 4);
				// White outlines over the filled speaker shapes give the sound icon its edge.
				g.setColor(Color.white);
				g.drawRect(5, 4, 5, 10);
				g.drawLine(15, 4, 15, 15);
				g.setColor(Color.black);
			
				break;

			default:
				break;
			}
		}
		else
		{
			//Draw the caption or the graphic image
			if (m_Img != null) {
				// Centres the image; for example, a 30-pixel-wide button and a 20-pixel image give
				// startx 5.
				int startx = (this.getSize().width - m_Img.getWidth(null)) / 2;
				int starty = (this.getSize().height - m_Img.getHeight(null)) / 2;
				g.drawImage(m_Img, startx, starty, Color.black, null);
				return;
			}

			// Draw the caption
			int h = 0;
			int sw = 0;
			int lt = 0;
			int st = 0;

			FontMetrics fm = g.getFontMetrics(g.getFont());
			sw = fm.stringWidth(m_Caption);
			h =  fm.getAscent() + fm.getDescent();

			st = (m_width - sw)/2 ;
			// Baseline near the vertical centre; for example, a 20-pixel-high button and a
			// 16-pixel font give 10 + 4 + 1 = 15.
			lt = m_height/2 + h/4 +1;

			g.drawString(m_Caption,st,lt); 
		}
	}

	public void paintAll(Graphics g) {
		paint(g);
	}
}
