package oracle.ovc;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;

/** Private container for <code>PlyrVis</code> component.
 *
 * This container is actually a property of a
 * <code>Player</code> object. The reader should refer for documentation to
 * the <code>Player</code> and <code>PlayerUI</code> classes. 
 */
public class PlyrContainer extends Panel
{
	
/** The width of the container */
    public int m_w;
/** The height of the container */
    public int m_h;
/** The height of the UI panel */
    public int m_p;
    public int m_ow;
    public int m_oh;

    /**
     * Layout is a single 1x1 cell, so the one child (the visual panel) is stretched over the whole
     * container.
     */
    public PlyrContainer(int wd, int ht, int p)
    {
	m_w = wd;  m_h = ht;  m_p = p;
	setLayout(new GridLayout(1, 1, 0, 0));
    }

    public Dimension getPreferredSize() { return new Dimension(m_w, m_h-m_p); }
    public Dimension getMinimumSize() { return new Dimension(m_w, m_h-m_p); }
    public void setBounds(int x, int y, int w, int h)
    {	
	// The requested w and h are ignored; the size always follows the parent, less the UI panel
	// height. Calling this before the container has a parent throws a NullPointerException.
	Dimension psize = getParent().getSize(); 
	m_w = psize.width;
	m_h = psize.height - m_p;
	super.setBounds(x, y, m_w, m_h);
    }

}
