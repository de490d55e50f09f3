package system;

/**
 * A password entered twice. Slot 0 holds the password, slot 1 its confirmation and slot 2 the
 * password that is stored once compare has found both equal. Each slot is an EditBox of type
 * "password" showing the given placeholder, so a posted placeholder leaves the slot unchanged.
 */
public class PasswordBox
{
    protected static final int  iPASSWORD   = 0;    // パスワード
    protected static final int  iCONFIRM    = 1;    // パスワード確認
    protected static final int  iEFFECTIVE  = 2;    // 有効なパスワード

    protected EditBox   mBox[];
    protected int       mErrorType;                 // certify で不正だったスロット

    public PasswordBox(String display)
    {
        this(display, 3);
    }

    protected PasswordBox(String display, int count)
    {
        mBox = new EditBox[count];
        for(int i = 0; i < 3; i++)
        {
            mBox[i] = new EditBox(EditBox.sEDITTYPE_PASSWORD, display);
        }
        mErrorType = 0;
    }

    public boolean setMaxLength(int slot, int length)
    {
        return mBox[slot].setMaxLength(length);
    }

    public boolean setEditData(int slot, String data)
    {
        return mBox[slot].setEditData(data);
    }

    public String getEditData(int slot)
    {
        return mBox[slot].getEditData();
    }

    /**
     * True when the password and its confirmation are equal; the password then becomes the
     * effective one (slot 2).
     */
    public boolean compare()
    {
        String password = mBox[iPASSWORD].getEditData();
        if((null == password) || (false == password.equals(mBox[iCONFIRM].getEditData())))
        {
            return false;
        }
        mBox[iEFFECTIVE].setEditData(password);
        return true;
    }

    // 有効なパスワードのチェック
    public boolean certify(boolean bEmpty)
    {
        if(false == mBox[iEFFECTIVE].certify(bEmpty))
        {
            mErrorType = iEFFECTIVE;
            return false;
        }
        return true;
    }

    public int getErrorType()
    {
        return mErrorType;
    }

    public int getLastError(int slot)
    {
        return mBox[slot].getLastError();
    }

    public String getPassword(int slot, boolean bFrag)
    {
        return mBox[slot].getPassword(bFrag);
    }

    public String getHtmlTag(int slot, String tag)
    {
        return mBox[slot].getHtmlTag(tag);
    }
}
