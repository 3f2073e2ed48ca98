// Compile-time stand-in for a class of an old Windows JDK that no JDK here has; only
// WPlayerPeer (the Windows peer, not run here) uses it.
package sun.awt;

public interface DrawingSurfaceInfo
{
    int lock();

    void unlock();

    Object getSurface();
}
