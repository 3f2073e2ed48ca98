package oracle.ovc;

// This class is used to pass information about an error in an
// operation.  It includes both a numerical code and a text message which
// describes the error condition.
//
public class PlayerException extends Exception
{
    // Exception types
    
    // untranslated code
    public static final int   EX_UNTRANS  = 0;
    
    // undefined system error
    public static final int   EX_ERROR    = -1;
    
    // internal error
    public static final int   EX_INTERNAL = -3;
    
    // feature not implemented
    public static final int   EX_NOTIMPL  = -6;
    
    // operation cannot be performed in current state
    public static final int   EX_BADSTATE = -8;
    
    // bad parameter
    public static final int   EX_BADPARAM = -9;
    
    public int                m_type = 0;
    public int                m_code = 0;
    public String             m_msg = "";
    
    PlayerException ()
    {
        // getMessage() is null here because no message was passed to super, so fromString()
        // receives null and leaves the exception untranslated.
        fromString(getMessage());
    }
    
    /**
     * A null msg leaves m_msg as the empty string, while getMessage() still returns null.
     */
    PlayerException (int type, int code, String msg)
    {
        super (msg);
        if (msg != null)
            m_msg = msg;
        m_type = type;
        m_code = code;
    }
    
    PlayerException (String msg)
    {
        super (msg);
        fromString(msg);
    }
    
    /**
     * The code is set equal to the type, and the message comes from transCode(), e.g. EX_NOTIMPL
     * gives "OVC-6: not implemented".
     */
    PlayerException (int type)
    {
        m_type = type;
        m_code = type;
        m_msg = transCode(type);
    }
    
    public String toString ()
    {
        String msg;
        
        if ((msg = getMessage()) != null) {
            // Only an untranslated exception (type 0) parses its message again, which sets m_type
            // and m_code from the text.
            if (m_type == PlayerException.EX_UNTRANS)
                fromString (msg);
            return (m_msg);
        }
        return (transCode(m_type));
    }
    
    // parses a message of the form "<code> <text>"
    void fromString (String msg)
    {
        int i;
        
        if (msg == null)
            return;
        // The message must hold a space; without one indexOf gives -1 and substring throws. A
        // non-numeric prefix makes parseInt throw.
        i = msg.indexOf(" ");
        m_code = Integer.parseInt (msg.substring(0, i));
        m_msg = msg.substring(i+1);
        switch (m_code) {
        case PlayerException.EX_ERROR:
        case PlayerException.EX_INTERNAL:
        case PlayerException.EX_NOTIMPL:
        case PlayerException.EX_BADSTATE:
        case PlayerException.EX_BADPARAM:
            m_type = m_code;
            break;
        // Any code outside the known set, including 0, is stored with type EX_ERROR, so a parsed
        // exception is never left untranslated.
        default:
            m_type = PlayerException.EX_ERROR;
            break;
        }
    }
    
    String transCode (int code)
    {
        String msg;
        
        // For example, a code of -8 gives "OVC-8: invalid state"; unknown codes get "unspecified
        // failure".
        msg = "OVC" + code + ": ";
        
        switch (code) {
        case PlayerException.EX_INTERNAL:
            msg += "internal error";
            break;
        case PlayerException.EX_NOTIMPL:
            msg += "not implemented";
            break;
        case PlayerException.EX_BADSTATE:
            msg += "invalid state";
            break;
        case PlayerException.EX_BADPARAM:
            msg += "invalid parameter";
            break;
        default:
            msg += "unspecified failure";
            break;
        }
        return (msg);
    }
    
};
