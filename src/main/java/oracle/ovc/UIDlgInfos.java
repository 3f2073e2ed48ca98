/*
 * A dialog holding a UIDlgDispInfos canvas above an Ok button, filled from the player's stream
 * information once, at construction. Pressing Ok or using the window's close box goes through
 * cleanupDlg, which disposes the dialog and clears m_plyr.m_vis.m_infos. Only the constructor
 * taking a Plyr sets the player and builds the contents; the other constructors just pass their
 * arguments to Dialog, and with them cleanupDlg would dereference a null player.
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

public class UIDlgInfos extends Dialog implements UIConsts,
    ActionListener, WindowListener {

  private Plyr m_plyr;
  private Button btnOk;
  private Panel m_panel;
  protected UIDlgDispInfos m_display;

  public StmInfo infos;

  public UIDlgInfos(Frame frame) {
    super(frame);
  }

  public UIDlgInfos(Frame frame, boolean modal) {
    super(frame, modal);
  }

  public UIDlgInfos(Frame frame, String title) {
    super(frame, title);
  }

  public UIDlgInfos(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
  }

  /**
   * Creates the Dialog showing the stream information of the player
   */

  public UIDlgInfos(Frame frame, String title, Plyr plyr) {
    super(frame,title);

    m_plyr = plyr;
    setSize(320,300);
    setResizable(false);
    addWindowListener(this);
    setLayout(new BorderLayout(0, 0));

    m_panel = new Panel();
    btnOk = new Button("Ok");
    try {
     // If getInfo throws, infos stays null and the canvas draws only the labels.
     infos = m_plyr.getInfo();
    } catch(PlayerException e) {
    }
    m_display = new UIDlgDispInfos(infos);
    m_display.setSize(320,280);

    m_panel.add(btnOk);
    add(m_display);
    add("South",m_panel);

    btnOk.addActionListener(this);
  }

  public void cleanupDlg() {
    dispose();
    // Runs after dispose, so the player-side field is cleared on either way of closing.
    m_plyr.m_vis.m_infos = null;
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
