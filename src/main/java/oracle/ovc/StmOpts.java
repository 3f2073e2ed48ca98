package oracle.ovc;

/** Stream options object
 *
 * Class is used internally by <code>PlayerUI/Player</code>.
 */
public class StmOpts
{
	
    /**
     * A new object starts with DEFAULT_VOL (-1), so the player leaves the volume unchanged unless
     * it is set.
     */
    public StmOpts() { m_volume = DEFAULT_VOL; }

/** Constant that instructs a Player not to re-set volume
 */
    public static final int DEFAULT_VOL = -1;

/** autostart flag
 */
    public boolean m_autoStart = false;
/** loop flag
 */
    public boolean m_loop = false;
/** volume
 */
    public int m_volume;
/** where to start play in the mediafile */
    public StmPos m_playFrom = StmPos.fromString("default");
/** where to stop play in the mediafile */
    public StmPos m_playTo = StmPos.fromString("end");
/** the image filename */
    public String m_img = "";
/** whether or not the right click popup menu shows
 */
    public boolean m_popup = true;
/** whether or not the left click is handled
 */
    public boolean m_leftClick = true;
}
