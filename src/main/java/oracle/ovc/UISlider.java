/*
 * Implements a fixed-size AWT slider that keeps an int value clamped to [min, max] and maps it to
 * pixels through scale, the pixels per unit. Mouse presses and drags turn the pointer position
 * back into a value. A release then acts on the player: a horizontal slider seeks to that value as
 * a time position, and a vertical one sets volume to max minus value. While the thumb is held,
 * ctrlThread, if set, is suspended. Painting draws a cached track image, then the thumb at the
 * position derived from the current value.
 */
package oracle.ovc;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class UISlider extends Canvas implements MouseListener, MouseMotionListener {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	private int m_w;
	private int m_h;
	private int min;
	private int max;
	private int value;
	private int orient;
	/**
	 * Pixels per value unit; set to 1.0 when min equals max, so the empty range is never used as a
	 * divisor.
	 */
	private float scale;
	private int lincr;
	private int pincr;
	private Rectangle tr;
	/**
	 * True from a press until the next release; drag handling and the release actions only act
	 * while it is set.
	 */
	private boolean thumbSelected = false;
	private int thumbPos;
	/**
	 * Track image built on the first paint and dropped by getPreferredSize, so it is rebuilt at a
	 * new width.
	 */
	private Image img;
	public Thread ctrlThread;
	Plyr m_plyr;

	/**
	 * Min is set before max, so setMinValue computes a scale against the default max of 0, which
	 * setMaxValue then replaces; setValue finally clamps val into the final range.
	 */
	public UISlider(Plyr plyr, int w, int h, int orient, int val, int min, int max) {
		super();
		m_w = w;
		m_h = h;
		this.orient = orient;
		setMinValue(min);
		setMaxValue(max);
		setValue(val);
		m_plyr = plyr;
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	/**
	 * The usable horizontal length is the width less 51 pixels for the insets and the 11-pixel
	 * thumb: width 251 with range 0..100 gives 200 / 100 = 2.0 pixels per unit. Vertically it is
	 * the height less 11, so an 80-pixel slider over 0..100 gets 0.69.
	 */
	private void updateScale() {
		float wid;

        if (orient == HORIZONTAL) {
			wid = m_w - 32 - 8 - 11;
			if ((max - min) == 0)
				scale = 1.0f;
			else
				scale = wid / (max - min);
		} else {
			wid = m_h - 11;
			if ((max - min) == 0)
				scale = 1.0f;
			else
				scale = wid / (max - min);
		}
	}

	public void setMinValue(int m) {
		min = m;
		if (value < min)
			value = min;
		updateScale();
	}

	public void setMaxValue(int m) {
		max = m;
		if (value > max)
			value = max;
		updateScale();
	}

	/**
	 * With range 0..100, 150 is stored as 100 and -5 as 0.
	 */
	public synchronized void setValue(int val) {
		if (val > max)
			value = max;
		else if (val < min)
			value = min;
		else
			value = val;
		
		repaint();
	}

	public int getMinValue() {
		return min;
	}

	public int getMaxValue() {
		return max;
	}

	public synchronized int getValue() {
		return value;
	}

	public void setLineIncrement(int incr) {
		lincr = incr;
	}

	public void setPageIncrement(int incr) {
		pincr = incr;
	}

	/**
	 * The horizontal width follows the parent's, 72 pixels narrower, and img is cleared and the
	 * scale recomputed so track and thumb match it; a parent must already exist.
	 */
	public Dimension getPreferredSize() {
        Dimension parsize = getParent().getSize(); // returns current dimensions

        if (orient == HORIZONTAL)
            m_w = parsize.width - 72;
        img = null;
        updateScale();
        return new Dimension(m_w, m_h);
	}

	public Dimension getMinimumSize() {
		return new Dimension(m_w, m_h); // min sizes of slider
	}

    // make sure that the slider keeps its size
    public void setBounds(int x, int y, int width, int height) {
        // Width and height arguments are ignored, so layout managers cannot resize the slider away
        // from m_w by m_h.
        super.setBounds(x, y, m_w, m_h);
    }
    
	public Point setDragStart() {
		return new Point(0, 0);
	}
	
	/**
	 * Left-pads one-character numbers with a zero: 7 gives "07", and 12 stays "12".
	 */
	String pad(long val) {
		String tstring = Long.toString(val);
		if (tstring.length() == 1)
			tstring = "0" + tstring;
		return tstring;
	}
	
	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		float xx;
		// The 20-pixel offset matches the horizontal thumb's drawing origin: with scale 2.0 and
		// min 0, a press at x = 120 gives (120 - 20) / 2 = 50. The vertical case adds no offset
		// and no min.
		if (orient == HORIZONTAL)
			xx = e.getX() - 20;
		else
			xx = e.getY();
		int val = (int) (xx / scale) + getMinValue();
		setValue(val);
		if (ctrlThread != null) {
			// The control thread is held while the user drags, so that it does not move the thumb.
			// mouseReleased resumes it.
			ctrlThread.suspend();
		}
		thumbSelected = true;
		repaint();
	}

	public void mouseReleased(MouseEvent e) {
		if (orient == HORIZONTAL) {
			// move the player time
			StmPos pos;
			StmPos end = null;
			int curPos;
			if (thumbSelected) {
				try {
					// The seek is sent only once the player is playing, paused or at the end. Below
					// that, the thumb snaps back to 0.
					if ( (m_plyr.getState() >= Player.PlayerPlay) ) {
						curPos = getValue();
						// The slider value itself is sent as the time position.
						pos = new StmPos(StmPos.POSFMT_TIME, curPos);
						m_plyr.setPos(pos);
					} else {
						setValue(0);
					}
				} catch (PlayerException pEx) {
				}
				// This assumes ctrlThread is non-null whenever a horizontal thumb was selected.
				ctrlThread.resume();
			}
		} else {
			if (thumbSelected) {
				// Volume is inverted because value min puts the vertical thumb at the top: with
				// max 100, a thumb at value 30 sends volume 70.
				int vol = getMaxValue() - getValue();
				try {
					m_plyr.setVol(vol);
				} catch (PlayerException pex) { }
			}
		}
		// Cleared for both orientations, so drags do nothing until the next press.
		thumbSelected = false;
		repaint();
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
		if (orient == HORIZONTAL) {
			int xx;
			if (thumbSelected) {
				// Same mapping as mousePressed; the clamp keeps the value handed to m_ctrlT.setPos
				// inside the range.
				xx = (int) ((e.getX() - 20) / scale) + getMinValue();
				if (xx < min)
					xx = min;
				if (xx > max)
					xx = max;
				setValue(xx);
				int pos = getValue();
				m_plyr.m_ctrlT.setPos(pos);
			}
		} else {
			int yy;
			if (thumbSelected) {
				// Vertical drags map y straight to a value without adding min.
				yy = (int) (e.getY() / scale);
				if (yy < min)
					yy = min;
				if (yy > max)
					yy = max;

				// The thumb moves first, so the volume sent follows it.
				setValue(yy);
				int vol = getMaxValue() - getValue();
				try {
					m_plyr.setVol(vol);
				} catch (PlayerException pex) { }
			}
		}
	}

	public void mouseMoved(MouseEvent e) {
	}

    /**
     * The horizontal track is a 4-pixel band at mid-height, inset 16 pixels from each end; the
     * vertical one is a 4-pixel band centred across the width.
     */
    public void DrawSliderFrame(Graphics g) {
    	int y;
    	int x;
    	int width;
    	int height;
    	
        if (orient == HORIZONTAL) {
        	x = 16;
            y = m_h / 2 - 2;
            width = m_w - 32;
            height = 4;
        } else {
            // vertical slider
        	x = m_w / 2 - 2;
            y = 0;
            width = 4;
            height = m_h - 4;
        }

		if (img == null) {
			img = createImage(m_w, m_h);
			Graphics g2 = img.getGraphics();

			g2.setColor(Color.lightGray); // box behind the slider thumb
			g2.fill3DRect(x, y, width, height, true);
			g2.dispose();
		}
		if (orient == HORIZONTAL)
			g.drawImage(img, 0, 0, this);
		else
			g.drawImage(img, 2, 0, this);

		// These border lines use a fixed 80-pixel length, the same height the volume popup gives
		// its slider.
		if (orient == VERTICAL) {
		    g.setColor(Color.black);
		    g.drawLine(0, 0, 0, 80);
		    g.drawLine(0, 79, 19, 79);
		    g.setColor(Color.white);
		    g.drawLine(1, 0, 1, 80 - 2);
		}
		
        g.setColor(Color.lightGray); // thumb for slider
        // The thumb rectangle is allocated once; only its location changes on each paint.
        if (tr == null) {
            if (orient == HORIZONTAL)
                tr = new Rectangle(0, 0, 11, 16);
            else
                tr = new Rectangle(0, 0, 12, 6);
        }
        if (orient == HORIZONTAL) {
            // Inverse of the press mapping: value 50 with scale 2.0 and min 0 puts the thumb at x
            // = 120.
            thumbPos = 20 + (int) (scale * (getValue() - getMinValue()));
            tr.setLocation(thumbPos, 2);
        } else {
			thumbPos = (int) (scale * (getValue() - getMinValue()));
            tr.setLocation(4, thumbPos);
        }
        g.fill3DRect(tr.x, tr.y, tr.width, tr.height, true);
        if (orient == HORIZONTAL) {
            // The ridges turn gray while the thumb is held.
            if (thumbSelected)
                g.setColor(Color.gray);
            else
                g.setColor(Color.white); // ridges in slider
/*
The 11 pixel wide button has lines at:
    +2, +5, +8
*/
            g.drawLine (tr.x + 2, tr.y ,  tr.x + 2, tr.y + tr.height - 1);
            g.drawLine (tr.x + 5, tr.y ,  tr.x + 5, tr.y + tr.height - 1);
            g.drawLine (tr.x + 8, tr.y ,  tr.x + 8, tr.y + tr.height - 1);
            g.setColor(Color.black);
        }
    }

    public void paint(Graphics g) {
		DrawSliderFrame(g);
	}

	public void paintAll(Graphics g) {
		paint(g);
	}

	/**
	 * Calls paint directly, skipping the background clear that Component.update performs first.
	 */
	public void update(Graphics g) {
		paint(g);
	}
}
