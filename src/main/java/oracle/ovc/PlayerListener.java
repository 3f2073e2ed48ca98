package oracle.ovc;

/**
 * This interface is implemented by an object which receives asynchronous
 * notification of player events, including errors that occur while the
 * player is running, end of stream notification, and state changes. 
 *
 */
public interface PlayerListener
{
    /**
     * Invoked when an error occurs in the player.
     */
    public void error(int code, String message);

    /**
     * Invoked when a player has reached the end of a stream.
     */
    public void endOfStream ();

    /**
     * Invoked when a player's state changes.
     */
    public void stateChange (int state);
};
