package system;

/**
 * Thrown while a modem INF file is read. The message tells which part of the file was rejected.
 */
public class ModemInfoException extends Exception
{
    public ModemInfoException(String message)
    {
        super(message);
    }
}
