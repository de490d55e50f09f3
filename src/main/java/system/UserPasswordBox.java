package system;

/**
 * A PasswordBox with a user ID in slot 3. The user ID is an EditBox of type "account", or of type
 * "user_name" (printable ASCII only) when the box is made with mode 1.
 */
public class UserPasswordBox extends PasswordBox
{
    protected static final int  iUSER       = 3;    // ユーザID
    protected static final int  iMODE_USER  = 1;    // ユーザIDを user_name 型で扱う

    public UserPasswordBox(String display)
    {
        super(display, 4);
        mBox[iUSER] = new EditBox(EditBox.sEDITTYPE_ACCOUNT);
    }

    public UserPasswordBox(int mode, String display)
    {
        super(display, 4);
        mBox[iUSER] = new EditBox((iMODE_USER == mode) ? EditBox.sEDITTYPE_USER : EditBox.sEDITTYPE_ACCOUNT);
    }

    // ユーザID、有効なパスワードの順にチェック
    public boolean certify(boolean bUserEmpty, boolean bPasswordEmpty)
    {
        if(false == mBox[iUSER].certify(bUserEmpty))
        {
            mErrorType = iUSER;
            return false;
        }
        return certify(bPasswordEmpty);
    }
}
