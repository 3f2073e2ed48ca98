package oracle.ovc;

import java.awt.Component;

// This interface describes all methods supported by the player.
//
public interface Player
{
    // Status values for Player.getState()
    public static final int ST_UNINIT   = 0;
    public static final int ST_INIT     = 1;
    public static final int ST_ERROR    = 2;
    public static final int ST_PREPARED = 3;
    public static final int ST_REALIZED = 4;
    public static final int ST_PLAYING  = 5;
    public static final int ST_PAUSED   = 6;
    public static final int ST_EOS      = 7;
    /**
     * Equals ST_EOS, the highest state; PlayerStatusString is indexed by these values, so a new
     * state needs a string here.
     */
    public static final int ST_LAST     = 7;

    // The same states under the names Plyr and PlyrBtn use
    public static final int PlayerUnrealized = ST_UNINIT;
    public static final int PlayerInit       = ST_INIT;
    public static final int PlayerUnloaded   = ST_INIT;	// unload() returns the player to PlayerInit
    public static final int PlayerLoaded     = ST_PREPARED;
    public static final int PlayerReady      = ST_REALIZED;
    public static final int PlayerPlay       = ST_PLAYING;
    public static final int PlayerPause      = ST_PAUSED;
    public static final int PlayerEOS        = ST_EOS;
    
    // An array of constant strings, one for each player status constant.
    public static final String[] PlayerStatusString =
    {
        "uninitialized",
        "initialized",
        "error",
        "prepared",
        "ready",
        "playing",
        "paused",
        "at end"
    };
    
    // Part of display interface - converts a player state constant into a string.
    public String stateToString (int state);
    
    /**
     * Register a callback object that will be invoked asynchronously upon
     * an event associated with the player.
     * 
     * @param listener the callback object
     */
    public void addListener (PlayerListener listener) throws PlayerException;

    /**
     * Return a Component consisting of a container with the visible
     * UI components.
     *
     * This method returns all parts of the user interface: the visible
     * video rectangle, the dashboard control and the status line.
     *
     * @returns an AWT Component which is the media player UI
     */
    public Component getPlayerUI() throws PlayerException;

    /**
     * Return a Component consisting of a container with the selected
     * visible UI components.
     *
     * @param visControl	whether the player should display the visible control component
     * @param ctlControl	whether the player should display the main control component
     * @param statControl	whether the player should display the status control component
     * @returns an AWT Component which is the media player UI
     */
    public Component getPlayerUI (boolean visControl,
                                  boolean ctlControl,
                                  boolean statControl) throws PlayerException;

    /**
     * Return a Component consisting of a container with the selected
     * visible UI components.
     *
     * @param visControl	whether the player should display the visible control component
     * @param ctlControl	whether the player should display the main control component
     * @param statControl	whether the player should display the status control component
     * @param width			the width of the returned AWT component.
     * @param height		the height of the returned AWT component.
     * @returns an AWT Component which is the media player UI
     */
    public Component getPlayerUI (boolean visControl,
                                  boolean ctlControl,
                                  boolean statControl,
                                  int width, int height) throws PlayerException;

    /**
     * Returns the visible component of the player.
     *
     * @returns an AWT Component which the caller can place in an AWT Container.
     */
    public Component getVisualComp() throws PlayerException;

    /**
     * Returns the main control component of the player.
     *
     * @returns an AWT Component which the caller can place in an AWT Container.
     */
    public Component getControlComp() throws PlayerException;

    /**
     * Returns the status line component of the player.
     *
     * @returns an AWT Component which the caller can place in an AWT Container.
     */
    public Component getStatusComp() throws PlayerException;

    /**
     * Destroys all the player's resources.
     */
	public void term() throws PlayerException;

    /**
     * Loads the stream at the given URL with the given options.
     */
	public void load(String url, StmOpts sto) throws PlayerException;

    /**
     * Unloads the current stream.
     */
	public void unload() throws PlayerException;

	/**
	 * Starts playing the loaded stream.
	 */
    public void play() throws PlayerException;

    /**
     * Plays the stream from position <start> to position <end>.
     */
    public void play (StmPos start, StmPos end) throws PlayerException;

    /**
     * Stops the playing video.
     */
    public void stop() throws PlayerException;

    /**
     * Pauses the movie.
     */
    public void pause() throws PlayerException;

    /**
     * Resumes playback of movie stream.
     *
     * This is called after pausing a movie stream through pause().
     */
    public void resume() throws PlayerException;

	/**
     * Switches full-screen display on or off.
     */
    public void setFullScreen(boolean flag) throws PlayerException;

	/**
	 * Returns the stream position of the given type.
	 */
	public StmPos getPos(int posType) throws PlayerException;

	/**
	 * Sets a stream position.
	 */
    public void setPos(StmPos pos) throws PlayerException;

    /**
     * Gets the current volume setting for this player.
     *
     * @returns the volume.
     */
	public int getVol() throws PlayerException;

	/**
	 * Returns the current volume for a particular segment.
	 *
	 * @param segment	The segment to use.
	 * @returns	the corresponding audio volume.
	 */
	public int getVol(int segment) throws PlayerException;

    /**
     * Sets the volume setting for this player.
     *
     * @param volume	The volume level to set.
     */
	public void setVol(int volume) throws PlayerException;

	/**
	 * Sets the volume of a particular segment to the indicated value.
	 *
     * @param volume	The volume level to set.
	 * @param segment	The segment to use.
	 */
	public void setVol(int volume, int segment) throws PlayerException;

	/**
	 * Returns the player's state, one of the ST_ constants above.
	 */
    public int getState() throws PlayerException;

    /**
     * Returns current statistics for the player.
     */
    public StmStats getStats() throws PlayerException;

    /**
     * Returns information about the currently loaded stream.
     * 
     * @return stream information
     */
    public StmInfo getInfo() throws PlayerException;

	/**
	 * Retrieves the current selection range.
	 */
	public void getSelRange(StmPos sti, StmPos eti) throws PlayerException;
};
