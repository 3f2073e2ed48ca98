/*
 * A panel whose size depends on sizeType. When it is UI_RESIZABLE, the preferred and minimum size
 * queries adopt the parent's current size and setBounds accepts whatever the layout gives.
 * Otherwise the panel keeps the width and height last stored, starting from the player's width and
 * height, and setBounds replaces the requested size with them. Debug text goes to standard output
 * when its level is at most m_dbgLvl.
 */
package oracle.ovc;

import java.awt.Dimension;
import java.awt.Panel;

public class UIFrame extends Panel implements UIConsts {

  /**
   * At 4, the level-7 size messages in this class are not printed.
   */
  private int m_dbgLvl = 4;

  private int m_h;
  private int m_w;
  private int m_ph;
  public  int sizeType;
  private Plyr m_plyr;

  public UIFrame(Plyr plyr) {

    sizeType = UI_RESIZABLE;

    this.m_ph = plyr.panelHeight;
    this.m_h = plyr.height;
    this.m_w = plyr.width;

    this.m_plyr = plyr;

  }

  public Dimension getPreferredSize() {

    if( sizeType == UI_RESIZABLE) {
        // Each query overwrites the stored size with the parent's, so the stored size follows the
        // parent while resizing is allowed.
        Dimension d = getParent().getSize();
        this.m_w = d.width;
        this.m_h = d.height;
    }

    dbgOut(7,"getPrefSize( " + m_w + "x" + m_h + ")");

    return new Dimension(m_w, m_h);
  }

  public Dimension getMinimumSize() {

    if( sizeType == UI_RESIZABLE) {
        Dimension d = getParent().getSize();
        this.m_w = d.width;
        this.m_h = d.height;
    }

    dbgOut(7,"getMinSize( " + m_w + "x" + m_h + ")");

    return new Dimension(m_w, m_h);
  }

  public void setBounds(int x, int y, int width, int height) {

    if( sizeType == UI_RESIZABLE) {
      this.m_w = width;
      this.m_h = height;
    }

    dbgOut(7,"setBounds( " + m_w + "x" + m_h + "+" + x + "+" + y + ")");

    // In a fixed mode, setBounds(0, 0, 800, 600) with a stored 320x240 still gives a 320x240 panel
    // at the requested position.
    super.setBounds(x, y, this.m_w, this.m_h);
  }

  private void dbgOut(int l, String s) {

    //  eliminate display below debugging level
    if(l > m_dbgLvl) return;

    System.out.println("uifrm - " + s);

  }


}
