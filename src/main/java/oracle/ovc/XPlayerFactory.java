package oracle.ovc;

//Factory for X player peers
class XPlayerFactory extends PlayerFactory {
    /**
     * Each player is created together with its X peer, and the peer keeps a back-reference to it.
     */
    public Player createPlayer()
            throws PlayerException {

        // The peer is given the player, so the player must exist before its peer.
        Plyr player = new Plyr();
        player.setPeer(new XPlayerPeer(player));

        return player;

    }
}
