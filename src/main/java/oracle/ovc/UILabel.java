/*
 * A label with a fixed height and a hand-drawn one-pixel raised border. When canResize is set, its
 * preferred width is the parent's width minus borderSize; otherwise the width stays at w until
 * setBounds changes it. It registers itself as its own mouse listener, and every handler is empty.
 */
package oracle.ovc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class UILabel extends Label implements MouseListener {

  private int m_h;
  private int m_w;
  private int m_b;
  private boolean canresize = false;

  private Plyr m_plyr;

  private int m_hid = -1;

  public UILabel(Plyr plyr, int w, int h, boolean canResize, int borderSize, int hidden) {
    super();
    this.m_plyr = plyr;
    this.m_h = h;
    this.m_w = w;
    this.canresize = canResize;
    this.m_b = borderSize;
    this.m_hid = hidden;


    addMouseListener(this);
  }

  public void paint(Graphics g) {
//  Painter
    super.paint(g);
    Dimension d = size();
    g.setColor(Color.white);
    // White top and left edges with black bottom and right edges give a raised look; the bottom
    // line is drawn one pixel above the last row.
    g.drawLine(0,d.height - 1,0,0);
    g.drawLine(0,0,d.width - 1,0);
    g.setColor(Color.black);
    g.drawLine(0,d.height - 2,d.width -2,d.height - 2);
    g.drawLine(d.width - 1,1,d.width - 1,d.height - 2);
    g.setColor(Color.green);
  }

  public Dimension getPreferredSize() {
    Dimension d = getParent().getSize();
    if(canresize) {
       // A 400-pixel-wide parent with a border size of 10 gives a preferred width of 390.
       this.m_w = d.width - this.m_b;
    }
    return new Dimension(this.m_w, this.m_h);
  }

  public Dimension getMinimumSize() {
       // Reports the stored size without asking the parent, so it reflects the last preferred size
       // computed or the last setBounds width.
       return new Dimension(this.m_w, this.m_h);
  }

  public void setBounds(int x, int y, int width, int height) {
    // the height stays fixed
    this.m_w = width;
    // The stored width is replaced by the layout's width, so later size queries without resizing
    // report it.
    super.setBounds(x, y, this.m_w, this.m_h);
  }

  public void mouseClicked(MouseEvent e)
  {
  }


   public void mousePressed(MouseEvent e)
  {
  }

  public void mouseReleased(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }

}
