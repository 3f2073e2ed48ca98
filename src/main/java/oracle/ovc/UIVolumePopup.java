/*
 * Shows a 20-pixel-wide window with a painted speaker icon above a vertical UISlider over 0..100,
 * placed over the button that owns it. The slider itself sends volume changes to the player. A
 * click on the window area the slider does not cover hides the popup and returns the owner button
 * to its unselected look.
 */
package oracle.ovc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class UIVolumePopup
extends Window
implements UIConsts, MouseListener {
    private Frame m_frame;
    private Plyr m_player;
    private PlyrBtn m_owner;
    private int m_height;
    protected UISlider m_slider;

    //constructor

    public UIVolumePopup(Frame frame) {
        super(frame);
    }

    /**
     * Owner, player and btn must be non-null, because movePopup reads all three before the
     * constructor returns.
     */
    public UIVolumePopup(Frame owner, Plyr player, PlyrBtn btn,
                         int height) {
        super(owner);
        m_frame = owner;
        m_player = player;
        m_owner = btn;
        m_height = height;
        this.setSize(20, m_height);
        setBackground(Color.lightGray);

        // create the volume control slider
        m_slider = new UISlider(m_player, 16, 80, UISlider.VERTICAL, 0, 0,
                                100);

        // add it to the popup
        this.setLayout(new BorderLayout(2, 0));
        // The South position keeps the slider at the bottom, which leaves the top for the painted
        // speaker.
        this.add("South", m_slider);

        // position it
        movePopup();

        addMouseListener(this);
    }

    public void movePopup() {
        Rectangle r = m_frame.getBounds();
        Rectangle ctrl = m_player.panCtrl.getBounds();
        Rectangle btn = m_owner.getBounds();
        // Example: a frame at (100, 50), panCtrl.y of 200, a button at (40, 5) with height 20 and
        // a popup height of 100 give x = 144 and y = 50 + 23 + 200 + 5 + 20 - 100 = 198. The
        // popup's bottom edge then lands at 298.
        this.setBounds(new Rectangle((r.x + btn.x + 4),
                                     (r.y + 23 + ctrl.y + btn.y +
                                      btn.height - m_height),
                                     20, m_height));
    }

    public void paint(Graphics g) {
        int[] xPoly = new int[4];
        int[] yPoly = new int[4];

        // draw the popup
        Rectangle r = this.getBounds();
        g.drawRect(0, 0, r.width - 1, r.height - 1);

        // draw the speaker
        xPoly[0] = 6;
        yPoly[0] = 5;
        xPoly[1] = 6;
        yPoly[1] = 14;
        xPoly[2] = 9;
        yPoly[2] = 14;
        xPoly[3] = 9;
        yPoly[3] = 5;
        g.fillPolygon(xPoly, yPoly, 4);

        xPoly[0] = 10;
        yPoly[0] = 7;
        xPoly[1] = 14;
        yPoly[1] = 3;
        xPoly[2] = 14;
        yPoly[2] = 16;
        xPoly[3] = 10;
        yPoly[3] = 12;
        g.fillPolygon(xPoly, yPoly, 4);

        // draw the highlighted edges
        g.setColor(Color.white);
        // speaker body
        g.drawRect(5, 4, 5, 10);
        // left
        g.drawLine(1, r.height - 2, 1, 1);
        // top
        g.drawLine(2, 1, r.width - 2, 1);

        // line beside the speaker
        g.drawLine(15, 4, 15, 15);
        g.setColor(Color.black);
    }

    public void mouseClicked(MouseEvent e) {
        // reset the button
        this.setVisible(false);
        // m_select is cleared before the repaint, so the button redraws as unselected.
        m_owner.m_select = false;
        m_owner.repaint();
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
