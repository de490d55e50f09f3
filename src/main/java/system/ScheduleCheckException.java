package system;

/**
 * Thrown by ScheduleCheck. Error code 0 means the two schedule entries overlap.
 */
public class ScheduleCheckException extends Exception
{
    protected int mErrorCode;

    public ScheduleCheckException(int code)
    {
        super("ScheduleCheckException : " + code);
        mErrorCode = code;
    }

    public int getErrorCode()
    {
        return mErrorCode;
    }
}
