package system;

/**
 * Thrown by the page helpers when a form value is rejected. The number is the message id the
 * page passes on to its error page.
 */
public class NwgPageException extends Exception
{
    protected int mNumber;

    public NwgPageException(int id)
    {
        super("NwgPageException : " + id);
        mNumber = id;
    }

    public int getNumber()
    {
        return mNumber;
    }
}
