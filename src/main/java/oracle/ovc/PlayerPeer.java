/*
 * Declares what a platform peer does for a player: lifecycle, playback, position, volume,
 * statistics and content queries. Content.query calls query() between the player's init() and
 * term(), and CtrlThread polls getStats() and idle() once the player state reaches ST_REALIZED.
 */
package oracle.ovc;

abstract class PlayerPeer
{

    abstract void init() throws PlayerException;

	abstract void term() throws PlayerException;

	abstract void load() throws PlayerException;

	abstract void unload() throws PlayerException;

	abstract void play(StmPos start, StmPos end) throws PlayerException;

	abstract void stop() throws PlayerException;

	abstract void pause() throws PlayerException;

	abstract void resume() throws PlayerException;

	abstract void setPos(StmPos st) throws PlayerException;

	/**
	 * CtrlThread sleeps this many milliseconds when the value is below 918; a return of 100 means
	 * the next poll comes about 100 ms later.
	 */
	abstract int idle() throws PlayerException;

    abstract void setRect(int width, int height) throws PlayerException;

    abstract void setFullScreen(boolean flag) throws PlayerException;

	abstract void paint() throws PlayerException;

	abstract void setVol(int volume, int segment) throws PlayerException;

	abstract StmPos getPos(int posType) throws PlayerException;

	abstract long getLength() throws PlayerException;

	abstract int getVol(int segment) throws PlayerException;

	abstract void getSelRange(StmPos ss, StmPos se) throws PlayerException;

	abstract StmStats getStats() throws PlayerException;

	abstract StmInfo getInfo() throws PlayerException;

	abstract StmInfo[] query(String name, String path, ContentIter ci) throws PlayerException;
}
