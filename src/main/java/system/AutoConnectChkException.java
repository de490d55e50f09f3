package system;

/**
 * Thrown by V30AutoConnectCheck.checkAutoConnectPOST when the auto-connect form is rejected. The
 * check has already moved the page to its error page before it throws.
 */
public class AutoConnectChkException extends Exception
{
    public AutoConnectChkException()
    {
        super();
    }
}
