package oracle.ovc;

// This class gives access to stream content.  Searching for streams is
// done through a player's peer; the user dialog is not implemented.
//
public class Content
{
    // Would request a dialog with the system user, from which the
    // user could select the parameters that describe a capture request.
    //
    // Exception conditions:
    //   EX_NOTIMPL: The feature is not implemented (always thrown).
    //
    public static StmInfo openDialog (String name, String id)
    throws ContentException
    {
        throw new ContentException(ContentException.EX_NOTIMPL);
    }
    
    // Used to search a collection of content for streams.  A player is
    // created for the search, and its peer performs the query.
    //
    // If successful, a list of StmInfo objects describes each matching stream.
    // 
    // Exception conditions:
    //   Any PlayerException raised by the player is passed on as a
    //   ContentException with the same type, code and message.
    public static StmInfo[] query (String name, String path, ContentIter ci) throws ContentException
    {
		StmInfo[] 	stis	= null;
		Plyr	 	player 	= null;

		try {
			// allocate a player to support query, initialize, query and return
			player = (Plyr) PlayerFactory.getPlayer();
			// Playing is never started; the player exists only so its peer can answer the query,
			// and term() releases it again afterwards.
			try {
				player.init();
				stis = player.getPeer().query(name, path, ci);
			} finally {
				player.term();
			}
		} catch (PlayerException e) {
			e.toString();
			// The type, code and message are copied field by field, so a caller sees the same
			// values as in the PlayerException.
			throw new ContentException(e.m_type, e.m_code, e.m_msg);
		}
		return stis;
	}

    
};
