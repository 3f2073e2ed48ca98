/*
 * A dialog holding a UIDlgDisplay canvas above an Ok button; each updateStats call passes fresh
 * statistics on to the canvas. The protocol and content status come from the player's getInfo and
 * are kept in fields. Once the protocol is known and the content status is no longer unknown,
 * updates send only the statistics and the canvas keeps the last strings. Pressing Ok or using the
 * close box disposes the dialog through cleanupDlg. Only the constructor taking a Plyr builds the
 * canvas and sets the player.
 */
package oracle.ovc;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class UIDlgStats extends Dialog implements UIConsts,
    ActionListener, WindowListener {

  private Plyr m_plyr;
  private Button btnOk;
  private Panel m_panel;
  protected UIDlgDisplay m_display;

  /**
   * Null until the first successful getInfo, which is what makes the first updateStats call fetch
   * information.
   */
  private String m_proto;
  private int    m_content;

  public UIDlgStats(Frame frame) {
    super(frame);
  }

  public UIDlgStats(Frame frame, boolean modal) {
    super(frame, modal);
  }

  public UIDlgStats(Frame frame, String title) {
    super(frame, title);
  }

  public UIDlgStats(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
  }

  /**
   * Creates the Dialog showing the stream statistics of the player
   */

  public UIDlgStats(Frame frame, String title, Plyr plyr) {
    super(frame,title);

    m_plyr = plyr;
    setSize(240,290);
    setResizable(false);
    addWindowListener(this);
    setLayout(new BorderLayout(0, 0));

    m_panel = new Panel();
    btnOk = new Button("Ok");
    m_display = new UIDlgDisplay();
    m_display.setSize(240,270);

    m_panel.add(btnOk);
    add(m_display);
    add("South",m_panel);

    btnOk.addActionListener(this);
  }

  /**
   * Unlike the info dialog, closing clears no field on the player.
   */
  public void cleanupDlg() {
    dispose();
  }

  public void updateStats(StmStats stats) {
    StmInfo infos = null;

    // Protocol and content come from getInfo until both are known. While the content status is
    // unknown, getInfo is called again on every update.
    if ((m_proto == null) || (m_content == StmInfo.CSTAT_UNKNOWN)) {

      try {
        infos = m_plyr.getInfo();
      } catch (PlayerException e) {
        // retried on the next update
      }

      if (infos != null) {
        // Stores a separate String built from the reported protocol.
        m_proto = new String(infos.m_proto);
        m_content = infos.m_contStat;
        // When getInfo fails or returns null, this update is not passed to the display at all; the
        // next update tries again.
        m_display.updateStats(stats, m_proto, m_content);
      }
    } else {
        m_display.updateStats(stats);
    }
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand() == "Ok") {
      cleanupDlg();
    }
  }

  public void windowOpened(WindowEvent e) {
  }

  public void windowClosing(WindowEvent e) {
    cleanupDlg();
  }

  public void windowClosed(WindowEvent e) {

  }

  public void windowIconified(WindowEvent e) {

  }

  public void windowDeiconified(WindowEvent e) {

  }

  public void windowActivated(WindowEvent e) {

  }

  public void windowDeactivated(WindowEvent e) {

  }
}
