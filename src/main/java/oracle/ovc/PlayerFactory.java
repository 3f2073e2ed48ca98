package oracle.ovc;

/**
 * This abstract class may be subclassed to implement a specific player
 * factory adapter to create a media player.  This class also includes
 * methods that can be used by a class to obtain a player instance.
 *
 */
public abstract class PlayerFactory
{
    /**
     * Created once and then shared by every caller; a failed creation leaves it null, so the next
     * call tries again.
     */
    private static PlayerFactory factory = null;
    
    
    /**
     * This method should be implemented in subclasses and should create a
     * player instance.
     * 
     * @return a player
     */
    public abstract Player createPlayer() throws PlayerException;
    
    /**
     * Returns the player factory appropriate for the current environment.
     * On Windows NT and Windows 95 the default is WPlayerFactory, elsewhere
     * XPlayerFactory; the system property oracle.ovc.PlayerFactory overrides
     * the default.  Throws PlayerException (EX_INTERNAL) if the factory cannot be created.
     */
    public static synchronized PlayerFactory getPlayerFactory () throws PlayerException
    {        
        if (factory == null) {
            String def;
            
            // The name is compared exactly, so any other Windows version gets the non-Windows
            // default.
            if ((System.getProperty("os.name").equals("Windows NT")) ||
                (System.getProperty("os.name").equals("Windows 95"))) {
                def = "oracle.ovc.WPlayerFactory";
            } else {
                def = "oracle.ovc.XPlayerFactory";
            }
            
            String name = System.getProperty ("oracle.ovc.PlayerFactory", def);

            try {
                // The class needs a public constructor with no arguments; a failure to create it
                // is thrown as EX_INTERNAL.
                factory = (PlayerFactory) Class.forName(name).newInstance ();
            } catch (ClassNotFoundException cnfe) {
                // cannot create a PlayerFactory
                throw new PlayerException(PlayerException.EX_INTERNAL, 0, "cannot find player factory " + name);
            } catch (InstantiationException ie) {
                // failed to instantiate the PlayerFactory
                throw new PlayerException(PlayerException.EX_INTERNAL, 0, "cannot instantiate player factory " + name);
            } catch (IllegalAccessException iae) {
                // cannot access PlayerFactory class
                throw new PlayerException(PlayerException.EX_INTERNAL, 0, "cannot access player factory " + name);
            }
        }
        return factory;
    }
    
    
    /**
     * Returns a player appropriate for the current environment.
     */
    public static synchronized Player getPlayer () throws PlayerException
    {
        if (factory == null) {
            factory = getPlayerFactory ();
        }
        return (factory.createPlayer ());
    }
    
};
