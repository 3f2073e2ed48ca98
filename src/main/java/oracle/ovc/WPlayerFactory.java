/*
 * Creates a Plyr, attaches a WPlayerPeer bound to that same player, and returns it.
 */
package oracle.ovc;

//Factory for W player peers
class WPlayerFactory extends PlayerFactory {
    public Player createPlayer()
            throws PlayerException {

        Plyr player = new Plyr();
        player.setPeer(new WPlayerPeer(player));

        return player;

    }
}
