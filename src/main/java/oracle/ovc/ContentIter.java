package oracle.ovc;

/**
 * Selects a window of query results: m_num entries starting at m_pos.
 */
public class ContentIter
{
    // The position of the iterator within the collection that it represents.
    public int m_pos;
    
    // The number of StmInfo elements requested.
    public int m_num;
    
    public ContentIter (int pos, int num)
    {
        m_pos = pos;
        m_num = num;
    }
};
