/*
 * Draws a black box with a white outline and two green strings: a status at the left and a counter
 * aligned right. Each setter maps null to "" and repaints.
 */
package oracle.ovc;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class UIStatusPanel extends Panel implements MouseListener {
	protected String strStatus;
	protected String strCounter;
	protected Plyr m_plyr;

	public UIStatusPanel(Plyr plyr) {
		super();
		m_plyr = plyr;
		strStatus = "";
		strCounter = "";
	}

	public void setStrStatus(String status) {
		if (status != null)
			strStatus = status;
		else
			strStatus = "";
		repaint();
	}

	public void setStrCounter(String counter) {
		if (counter != null)
			strCounter = counter;
		else
			strCounter = "";
		repaint();
	}

	public void paint(Graphics g) {
		Rectangle r = getBounds();

		// draw the box background area
		g.setColor(Color.white);
		g.drawRect(1, 1, r.width - 4, r.height - 4);
		g.setColor(Color.black);
		g.fillRect(2, 2, r.width - 5, r.height - 5);

		g.setColor(Color.green);
		g.drawString(strStatus, r.x + 6, 16);
		// The x is the width minus 6 minus the counter's pixel width, so its right edge stays 6
		// pixels in from the edge whatever its length.
		g.drawString(strCounter, r.width - 6 - g.getFontMetrics().stringWidth(strCounter), 16);
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void setBounds(int x, int y, int width, int height) {
		// Position and height are fixed at (0, 0) and 23, and the width follows the player's
		// visual component, so all the arguments are ignored.
		super.setBounds(0, 0, m_plyr.m_vis.getSize().width, 23);
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
}
