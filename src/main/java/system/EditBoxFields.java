package system;

/**
 * The state of one EditBox. EditBox fills every field from getDefaultEditBoxFields and copies the
 * whole object with clone, so two boxes never share one set of fields.
 */
public final class EditBoxFields implements Cloneable
{
    public int     mErrorNumber;        // エラー番号
    public int     mName;               // 名前(NAME=nnnn)
    public String  mEditType;           // 編集型
    public String  mEditData;           // 編集データ
    public int     mMaxLength;          // 最大文字数
    public boolean mSigned;             // 符号付き
    public long    mMin;                // 最小値
    public long    mMax;                // 最大値
    public String  mDisplayPassword;    // 表示パスワード

    public EditBoxFields()
    {
    }

    /**
     * A shallow copy is enough: the two Strings are never changed in place.
     */
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            return null;
        }
    }
}
