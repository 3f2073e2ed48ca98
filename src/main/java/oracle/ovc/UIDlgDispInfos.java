/*
 * Renders one stream's descriptive fields on a canvas: labels in a column at x=8, a two-tone
 * divider at x=94–95, and the values at x=100. All of it is drawn once into an offscreen image
 * that later paints only copy, so the data shown is whatever was passed to the constructor. Only
 * the URL value goes through myDrawString, which wraps it with the current font's metrics. update
 * calls paint directly, so the screen is not cleared before the image is copied over it.
 */
package oracle.ovc;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class UIDlgDispInfos extends Canvas implements UIConsts {

  private StmInfo m_infos;
  private Image img;

  /**
   * Creates the canvas showing the given stream information
   */

  public UIDlgDispInfos(StmInfo infos) {
    m_infos = infos;
  }

  // Draws the string wrapped over several lines, 20 pixels apart
  public void myDrawString(Graphics g, int X, int Y, String w_str) {
    FontMetrics fm;
    String str, str2 = "", st;
    int wx, i, lsw;

    str = "";
    lsw = 0;

    if ((g == null) || (w_str == null)) {
      return;
    }

    st = w_str.trim();
    i = 0;

    fm = g.getFontMetrics(g.getFont());
    // The wrap width is the canvas width minus the 100-pixel value column start and a 4-pixel
    // margin; a 320-wide canvas gives 216 pixels.
    wx = size().width - 100;
    wx = wx -4;

    while(i < st.length()) {

      // Characters are added until the measured width reaches wx. The last one added is what
      // pushed it over, so it is cut off below and i steps back so that it starts the next line;
      // at the end of the string the whole piece is kept.
      while((lsw < wx) && (i < st.length())) {
        str = str + st.charAt(i);
        lsw = fm.stringWidth(str);
        i++;
      }

      try {
        if (i != st.length()) {
          str2 = str.substring(0,str.length()-1);
        } else {
          str2 = str.substring(0,str.length());
        }
      } catch(StringIndexOutOfBoundsException e) {
      }

      g.drawString(str2, X, Y);

      str = "";
      lsw = 0;
      if (i != st.length()) {
        i--;
      }
      // Each wrapped line goes 20 pixels below the one before it.
      Y = Y +20;
    }
  }

  public void paint(Graphics g) {
//  Painter

    int wlen=0;

//  If no image already created, do so.
    if (img == null) {

      // The image is built only on the first paint, at the size the canvas has then.
      Dimension d = size();
      img = createImage(d.width,d.height);
      Graphics gc = img.getGraphics();
      gc.setColor(Color.lightGray);
      gc.fillRect(0,0,d.width,d.height);
      gc.setColor(Color.black);
      gc.drawString("Stream File",8,wlen+=20);
      gc.drawString("Cookie",8,wlen+=20);
      // The Description row is 60 pixels below Cookie, leaving room for the wrapped URL lines at
      // y=40, 60 and 80 before the description value at y=100.
      gc.drawString("Description",8,wlen+=60);
      gc.drawString("Stream Format",8,wlen+=20);
      gc.drawString("Creation Date",8,wlen+=20);
      gc.drawString("Length",8,wlen+=20);
      gc.drawString("File Size",8,wlen+=20);
      gc.drawString("Frame Rate",8,wlen+=20);
      gc.drawString("Bit Rate",8,wlen+=20);
      gc.drawString("Normal Size",8,wlen+=20);
      gc.drawLine(94,11,94,240);
      gc.setColor(Color.white);
      gc.drawLine(95,11,95,240);
      gc.setColor(Color.black);
      if (m_infos != null) {
        // The values restart at y=0 so that each one lands on the same baseline as its label.
        wlen = 0;
        gc.drawString(m_infos.m_name,100,wlen+=20);

        myDrawString(gc,100,wlen+=20,m_infos.m_url);

        gc.drawString(m_infos.m_desc,100,wlen+=60);
        gc.drawString(m_infos.m_contType,100,wlen+=20);
        gc.drawString(m_infos.m_createTime.toString(),100,wlen+=20);

        int m,s,ms;
        // m_msecs is split into minutes, seconds and milliseconds with no zero padding, so 125500
        // is shown as 2:5:500.
        m = m_infos.m_msecs / 60000;
        s = (m_infos.m_msecs % 60000) / 1000;
        ms = (m_infos.m_msecs % 1000);
        gc.drawString(m + ":" + s + ":" + ms, 100,wlen+=20);

        gc.drawString(m_infos.m_bytes + " Bytes", 100,wlen+=20);
        // m_fps is held in thousandths of a frame, so 29970 is shown as 29.97 fps.
        Double fps = new Double(m_infos.m_fps / 1000.0);
        gc.drawString(fps.toString() + " fps", 100,wlen+=20);
        gc.drawString(m_infos.m_bitrate + " bps", 100,wlen+=20);
        gc.drawString(m_infos.m_size.width + " x " + m_infos.m_size.height, 100,wlen+=20);
      }
    }

    g.drawImage(img,0,0,this);
  }

  public void update(Graphics g) {
    paint(g);
  }
}
