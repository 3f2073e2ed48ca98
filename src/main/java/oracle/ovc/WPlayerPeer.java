package oracle.ovc;

import java.awt.Component;
import java.awt.peer.ComponentPeer;

import sun.awt.DrawingSurface;
import sun.awt.DrawingSurfaceInfo;
import sun.awt.Win32DrawingSurface;

/**
 * Player peer that forwards player operations to the ovcj native library.
 */
/* package */ class WPlayerPeer
        extends PlayerPeer implements UIConsts {

    /**
     * Messages at or below this level are printed, so level 6 init and term traces stay silent by
     * default.
     */
    private int dbgLvl = 4;
    private Plyr m_player;
    private Component m_vis;
    private int m_ovicx;
    private int m_ovisx;
    private int m_visHwnd;
    private static int s_rcnt;

    //load the player peer dll
    static {
        // A failure to load is only logged. Later native calls will then throw
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("ovcj");
        } catch (java.lang.UnsatisfiedLinkError unsatE) {
            System.out.println("Link Exception when loading ovcj native library");
        } catch (java.lang.SecurityException securityE) {
            System.out.println("Security Exception when using ovcj native library");
        }
    }

    WPlayerPeer(Plyr player) {
        m_player = player;

        try {
            m_vis = m_player.getVisualComp();
        } catch (PlayerException pex) {}

    }


/**
 *  Init method - initializes the native layer on first use and counts references
 *
 */
    void init() throws PlayerException {
        // The reference count is shared by all peers, so it is guarded by the class lock.
        synchronized (WPlayerPeer.class) {
            dbgOut(6, "peer init" + ", refcnt = " + s_rcnt);

            if (s_rcnt == 0) {
                // This busy-waits, with no delay, until the player has a visual component.
                while (m_vis == null) {
                    try {
                        m_vis = m_player.getVisualComp();
                    } catch (PlayerException pex) {}
                }

                getVisHwnd();

                // A failure is thrown before the reference is counted.
                n_init();
            }
            s_rcnt++;
        }
    }

/**
 *  Term method - releases a reference and terminates the native layer on the last one
 *
 */
    void term() {
        synchronized (WPlayerPeer.class) {
            dbgOut(6, "peer term" + ", refcnt = " + s_rcnt);
            s_rcnt--;
            if (s_rcnt == 0) {
                n_term();
            }

            m_visHwnd = 0;
        }
    }


    synchronized StmInfo[ ] query(String mediafile, String destpath, ContentIter ci)
    throws PlayerException {
        // Queries need the native layer, so at least one init must have happened.
        if (s_rcnt == 0) {
        	System.out.println("s_rcnt = " + s_rcnt +"; query can't work");
            throw (new PlayerException(PlayerException.EX_INTERNAL));
        }

        return (n_query(mediafile, destpath, ci));

    }


/**
 *  Loads the player's media file.
 *
 * @throws PlayerException
 */
    void load()
    throws PlayerException {
        n_load(m_player.m_mediafile);
    }

/**
 *  Passes the end-of-stream notice on to the player
 */
    void setEOS() {
        m_player.setEOS();
    }


    native void unload() throws PlayerException;

    native void play(StmPos begPos, StmPos endPos) throws PlayerException;


    native void stop() throws PlayerException;

    native void pause() throws PlayerException;

    native void resume() throws PlayerException;

    native void setPos(StmPos startPos) throws PlayerException;
    
    native int idle() throws PlayerException;

    native void setRect(int cx, int cy) throws PlayerException;

    native void paint() throws PlayerException;

    native void setFullScreen(boolean fsMode) throws PlayerException;

    native void setVol(int leftVol, int rightVol) throws PlayerException;

    native StmPos getPos(int posType) throws PlayerException;

    native int getState() throws PlayerException;

    native long getLength() throws PlayerException;

    native int getVol(int side) throws PlayerException;
    
    native void getSelRange(StmPos start, StmPos end) throws PlayerException;

    native StmStats getStats() throws PlayerException;

    native StmInfo getInfo() throws PlayerException;

    native void n_init() throws PlayerException;

    native void n_term();
    
    native void n_load(String name) throws PlayerException;

    native StmInfo[ ] n_query(String file, String stream, ContentIter ci)
    throws PlayerException;

    /**
     *  Get's the handle to a windows canvas created as a peer by java
     *
     * @return integer handle to the visual peer to be used between java and native code
     */
    int getVisHwnd() {
        int visHwnd = 0;
        ComponentPeer peer = null;
        DrawingSurfaceInfo surfaceInfo = null;
        Win32DrawingSurface win32Surface = null;

        if (m_vis != null) {
            peer = m_vis.getPeer();
        }

        if (peer != null) {
            surfaceInfo = ( (DrawingSurface) peer).getDrawingSurfaceInfo();
        }

        if (surfaceInfo != null) {
            surfaceInfo.lock();

            win32Surface = (Win32DrawingSurface) surfaceInfo.getSurface();
            if (win32Surface != null) {
                visHwnd = win32Surface.getHWnd();
            }

            surfaceInfo.unlock();
        }
        m_visHwnd = visHwnd;
        return visHwnd;

    }

/**
 *  output debugging method
 *
 * @param dbgLevel     int - used to control the debug level output
 * @param dbgString    String - debug message
 */
    void dbgOut(int dbgLevel, String dbgString) {
        if (dbgLevel <= dbgLvl) {
            System.out.println("peer - " + dbgString);
        }
    }




}
