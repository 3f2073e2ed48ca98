/*
 * Shows live stream statistics in three framed groups named Video, Status and Cache. The frames,
 * labels and empty cache bar are painted once into an offscreen image. Each paint copies that
 * image, which covers the values from the previous paint, and then draws the current values on top
 * at fixed positions. Both updateStats overloads store their data and call repaint. The
 * three-argument one also replaces the protocol and content status, and the one-argument one keeps
 * the last ones.
 */
package oracle.ovc;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

//  StatsDisplay
public class UIDlgDisplay extends Canvas implements UIConsts {


  private StmStats stats;
  private Image img;
  private String m_proto = "";
  private int    m_content;

  /**
   * Draws a 3D-looking frame with a caption on its top edge
   */

  public void my3DFrame(Graphics g, Rectangle r, String w_txt) {

    FontMetrics fm;
    int w_tw, w_ta, w_td, w_th;

    fm = g.getFontMetrics(g.getFont());
    w_tw = fm.stringWidth(w_txt);
    w_ta = fm.getAscent();
    w_td = fm.getDescent();
    w_th = w_ta + w_td;
    g.setColor(Color.black);
    // The black outline, with white lines one pixel inside its top-left and one pixel outside its
    // bottom-right, gives the etched look.
    g.drawRect(r.x,r.y,r.width,r.height);
    g.setColor(Color.white);
    g.drawLine(r.x+1,r.y+1,r.x+1,(r.y+r.height)-2);
    g.drawLine(r.x+2,r.y+1,(r.x+r.width)-2,r.y+1);
    g.drawLine(r.x,r.y+r.height+1,r.x+r.width+1,r.y+r.height+1);
    g.drawLine(r.x+r.width+1,r.y+r.height,r.x+r.width+1,r.y);
    g.setColor(Color.lightGray);
    // A light-gray patch over the top edge, 4 pixels wider than the caption on each side, erases
    // the frame line behind the text. The baseline is set half the ascent below the edge so the
    // caption sits centered on it.
    g.fillRect((r.x + 8),(r.y - (w_th/2)),(w_tw + 8),(w_th));
    g.setColor(Color.black);
    g.drawString(w_txt,(r.x + 12),(r.y + (w_ta/2)) - 1);
  }

  public void paint(Graphics g) {
//  Painter
    int lX;

    Dimension d = size();

    if (img == null) {

      img = createImage(d.width,d.height);
      Graphics gc = img.getGraphics();
      gc.setColor(Color.lightGray);
      gc.fillRect(0,0,d.width,d.height);
      my3DFrame(gc,new Rectangle(4,8,224,30),"Video");
      gc.drawString("Content:", 10, 30);
      my3DFrame(gc,new Rectangle(4,52,224,92),"Status");
      gc.drawString("Protocol:", 10, 76);
      gc.drawString("Dropped:", 10, 96);
      gc.drawString("Quality:", 116, 106);
      gc.drawString("Received:", 10, 116);
      gc.drawString("Stream:", 10, 136);
      gc.drawString("Frames/sec:",116,136);
      my3DFrame(gc,new Rectangle(4,159,224,71),"Cache");
      gc.drawString("Bytes free:", 10, 183);
      gc.drawString("Bytes ready:", 10, 203);
      Rectangle rr;
      // This is the empty cache bar's outline; the blue fill drawn in paint starts one pixel
      // inside it.
      rr = new Rectangle(12,215,208,8);
      gc.setColor(Color.lightGray);
      gc.fillRect(rr.x,rr.y,rr.width,rr.height);
      gc.setColor(Color.black);
      gc.drawRect(rr.x,rr.y,rr.width,rr.height);
    }

//   draw image

    g.drawImage(img,0,0,this);

      // No values are drawn until updateStats has supplied statistics; until then only the image
      // is shown.
      if (stats != null) {
        g.drawString(StmInfo.contStatToString(m_content), 68, 30);
        
        g.drawString(m_proto, 68, 76);

        g.drawString((new Integer(stats.m_drops)).toString(), 68, 96);

        g.drawString((new Integer(stats.m_pkts)).toString(), 68, 116);

        // Quality is received packets as a percentage of received plus dropped: 950 received and
        // 50 dropped gives 95.0. Longer results are cut to five characters, for example 95.238
        // becomes 95.23. With both counts zero, the float division gives NaN.
        String tx = String.valueOf(100 * ((float) stats.m_pkts/
           (stats.m_pkts + stats.m_drops)));
        if (tx.length() > 5) tx = tx.substring(0,5);
        g.drawString(tx + " %", 158, 106);
 
        g.drawString(StmStats.stateToString(stats.m_cnsState), 68, 136);

        double  tf = stats.m_fps;

        // Like the info canvas, m_fps is in thousandths, so 25000 prints as 25.0.
        Double fps = new Double((tf)/1000);
        g.drawString(fps.toString(), 188, 136);

        // Byte counts are shown in whole kilobytes, rounded down by integer division.
        g.drawString((new Integer((stats.m_fBytes)/1024)).toString() + " k", 86, 183);
        g.drawString((new Integer((stats.m_rBytes)/1024)).toString() + " k", 86, 203);

//  Slider cache
        double f = (double)stats.m_rBytes/(stats.m_rBytes + stats.m_fBytes);
        // The fill width is the share of ready bytes in ready plus free, scaled to 206 pixels:
        // 3000 ready and 1000 free gives 0.75, so 154 pixels.
        lX = (int)(f * 206.0);
        Rectangle rr;
        rr = new Rectangle(13,216,lX,7);
        g.setColor(Color.blue);
        g.fillRect(rr.x,rr.y,rr.width,rr.height);
 
      }
  }

  /**
   * Sets all three values to draw, including the content status passed to
   * StmInfo.contStatToString.
   */
  public void updateStats(StmStats stats, String proto, int content) {
    this.stats = stats;
    this.m_proto = proto;
    this.m_content = content;
    repaint();
  }

  /**
   * Keeps the protocol and content from the last three-argument call.
   */
  public void updateStats(StmStats stats) {
    this.stats = stats;
    repaint();
  }

  public void update(Graphics g) {
    paint(g);
  }

}
