/*
 * Holds one typed form value and checks it against the rules for its edit type. A constructor or
 * setEditType passes an edit-type string to getDefaultEditBoxFields, which builds an EditBoxFields
 * record with that type's value range, maximum length, signedness and display password. While that
 * record is null, the box counts as uninitialized: setters return false and getters return 0 or
 * null. The typed setters turn values into text in mEditData and the getters parse that text back.
 * certify checks the stored text and writes an error code that getLastError reads, getHtmlTag
 * inserts the value into markup through P0000V30.insertValue, and clone gives a copy its own
 * record.
 */
package system;

import java.net.InetAddress;
import java.net.UnknownHostException;

import page.v30.P0000V30;
import page.v31.P0000V31;

import util.com.InetAddressEx;
import util.com.StringEx;

/**
 * All state sits in the single mEditBoxFields record, so replacing the record (setEditType, a
 * failed constructor) resets name, data, range, length limit and error code together.
 */
public final class EditBox extends SystemProperty implements Cloneable
{
    /**
     * Error codes read through getLastError. certify writes OVER_LENGTH, BLANK, INVALID_DATA and
     * CHARACTER. NO_INITIALIZE is only reported when no record exists. Every new record starts at
     * NO_ERROR.
     */
    public static final int iERROR_NO_ERROR       =  0; // 正常
    public static final int iERROR_NO_INITIALIZE  =  1; // 編集種別未設定
    public static final int iERROR_OVER_LENGTH    =  2; // 文字長超過
    public static final int iERROR_BLANK          =  3; // 空白(あるいは本来設定されるべき文字列が設定されていない)
    public static final int iERROR_INVALID_DATA   =  4; // 不正なデータ
    public static final int iERROR_CHARACTER      =  5; // 設定出来ない文字を含む場合のエラー

    // 編集型
    public static final String sEDITTYPE_NON          = "unknown";                  // 判定無し
    /**
     * Edit-type keys, compared with equals in getDefaultEditBoxFields, certify and several
     * setters. A string that matches none of them gives a null record, so the box stays
     * uninitialized.
     */
    public static final String sEDITTYPE_DIAL         = "dial";                     // 電話番号用
    public static final String sEDITTYPE_INT          = "int";                      // int型
    public static final String sEDITTYPE_UINT         = "u_int";                    // unsigned int型
    public static final String sEDITTYPE_SHORT        = "short";                    // short型
    public static final String sEDITTYPE_USHORT       = "u_short";                  // unsigned short型
    public static final String sEDITTYPE_BYTE         = "byte";                     // byte型
    public static final String sEDITTYPE_UBYTE        = "u_byte";                   // unsigned byte型
    public static final String sEDITTYPE_IP           = "ip_address";               // IPアドレス用
    public static final String sEDITTYPE_IP_EX        = "ip_address_ex";            // IPアドレス（0.0.0.0/255.255.255.255/マルチキャスト不可）
    public static final String sEDITTYPE_PASSWORD     = "password";                 // パスワード用
    public static final String sEDITTYPE_HOST         = "host";                     // ホスト名
    public static final String sEDITTYPE_SERVER       = "server";                   // サーバ名
    public static final String sEDITTYPE_PORT         = "port";                     // ポート番号
    public static final String sEDITTYPE_AT           = "at_command";               // ATコマンド
    public static final String sEDITTYPE_ACCOUNT      = "account";                  // アカウント
    public static final String sEDITTYPE_SUBNETMASK   = "subnetmask";               // サブネットマスク
    public static final String sEDITTYPE_DNS_QTYPE    = "dns_qtype";                // DNS種別
    public static final String sEDITTYPE_USER         = "user_name";                // USER_NAME
    public static final String sEDITTYPE_ASCII_CHAR   = "ascii_character";          // 文字列
    public static final String sEDITTYPE_HEX_BYTE     = "hex_byte";                 // 16進数

    /**
     * Placeholder kept as the display password of password boxes. setPassword and setEditData
     * refuse input equal to it, and getPassword(true) returns it in place of a non-empty real
     * password.
     */
    protected static final String sDISPLAY_PASSWORD = "ＰＡＳＳＷＯＲＤ";

    // プロテクト情報
    protected static final int  iNO_CHECK           = 0000;

    /**
     * Masks that reinterpret negative Java values as unsigned. For example, setShort((short)-1) on
     * a u_short box gives -1 & 0xFFFF = 65535, and setPort masks its short the same way to reach
     * 0..65535.
     */
    protected static final long lMASK_INT           = 0x7FFFFFFF;
    protected static final long lMASK_UINT          = 0xFFFFFFFFL;
    protected static final long lMASK_SHORT         = 0x7FFF;
    protected static final long lMASK_USHORT        = 0xFFFF;
    protected static final long lMASK_BYTE          = 0x7F;
    protected static final long lMASK_UBYTE         = 0xFF;
    protected static final long lMASK_IP            = 0xFFFFFFFFL;
    protected static final long lMASK_IP_EX         = 0xFFFFFFFFL;
    protected static final long lMASK_PORT          = 0xFFFF;
    protected static final long lMASK_DNS_QTYPE     = 0xFFFF;
    /**
     * 0x80000000 is an int literal equal to -2147483648 and is sign-extended when widened to long,
     * so the int range is -2147483648..2147483647.
     */
    protected static final long lMIN_INT            = 0x80000000;
    protected static final long lMIN_UINT           = 0;
    protected static final long lMIN_SHORT          = -0x8000;
    protected static final long lMIN_USHORT         = 0;
    protected static final long lMIN_BYTE           = -0x80;
    protected static final long lMIN_UBYTE          = 0;
    protected static final long lMIN_IP             = 0;
    protected static final long lMIN_IP_EX          = 1;
    protected static final long lMIN_PORT           = 0;
    protected static final long lMIN_DNS_QTYPE      = 0;
    protected static final long lMAX_INT            = 0x7FFFFFFF;
    protected static final long lMAX_UINT           = 0xFFFFFFFFL;
    protected static final long lMAX_SHORT          = 0x7FFF;
    protected static final long lMAX_USHORT         = 0xFFFF;
    protected static final long lMAX_BYTE           = 0x7F;
    protected static final long lMAX_UBYTE          = 0xFF;
    protected static final long lMAX_IP             = 0xFFFFFFFFL;
    protected static final long lMAX_IP_EX          = 0xFFFFFFFEL;
    protected static final long lMAX_PORT           = 0xFFFF;
    protected static final long lMAX_DNS_QTYPE      = 0xFFFF;

    /**
     * Null means no edit type has been set. Nearly every method tests it first, and setLong and
     * chkHex rely on their callers having done so.
     */
    protected EditBoxFields mEditBoxFields;

    /**
     * Starts uninitialized: valid returns false and getLastError reports iERROR_NO_INITIALIZE
     * until setEditType succeeds.
     */
    public EditBox()
    {
        // 編集型未設定で作成
        mEditBoxFields = null;
    }

    // コンストラクタ
    public EditBox(String sEdit)
    {
        // 編集型のみ指定の場合、デフォルト情報を設定
        mEditBoxFields = getDefaultEditBoxFields(sEdit);
        // An unknown or null sEdit leaves the record null, so the box stays uninitialized without
        // any exception.
        if(null != mEditBoxFields)
        {
        }
    }

    /**
     * The new record's mEditData is empty, so setDisplayPassword fails for "" or null, and the box
     * is then left uninitialized. For example, EditBox("password", "") has valid() == false.
     */
    public EditBox(String sEdit,String sPassword)
    {
        // デフォルト情報を設定し、表示パスワードを設定
        mEditBoxFields = getDefaultEditBoxFields(sEdit);
        if(null != mEditBoxFields)
        {
            if(false == setDisplayPassword(sPassword))
            {
                mEditBoxFields = null;
            }
        }
    }

    /**
     * setRange fails when lMinimum > lMaximum or when either bound is outside the type's defaults.
     * For example, EditBox("byte", -200, 0) fails because -200 < -128, and the box is left
     * uninitialized.
     */
    public EditBox(String sEdit,long lMinimum,long lMaximum)
    {
        // デフォルト情報を設定し、範囲を設定
        mEditBoxFields = getDefaultEditBoxFields(sEdit);
        if(null != mEditBoxFields)
        {
            if(false == setRange(lMinimum,lMaximum))
            {
                mEditBoxFields = null;
            }
        }
    }

    // メソッド
    public boolean setName(int iName)
    {
        // Nullチェック
        if(null != mEditBoxFields)
        {
            // The name is an integer tag that find compares against. It does not take part in
            // validation.
            mEditBoxFields.mName = iName;
            return true;
        }
        return false;
    }

    /**
     * 0 is also the default name of every new record, so a result of 0 cannot tell "uninitialized"
     * from "never named".
     */
    public int getName()
    {
        // Nullチェック
        if(null != mEditBoxFields)
        {
            return mEditBoxFields.mName;
        }
        return 0;
    }

    // 表示タイプ情報
    public boolean setEditType(String sEdit)
    {
        // Nullチェック
        if(null == sEdit)
        {
            // データ無し
            return false;
        }
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // デフォルトデータを得る
            EditBoxFields stDefault = getDefaultEditBoxFields(sEdit);
            // Switching to a known type replaces the whole record with fresh defaults, which drops
            // data, name, range, length limit and error code. An unknown type keeps the current
            // record and returns false.
            if(null != stDefault)
            {
                mEditBoxFields = stDefault;
                return true;
            }
        }
        else
        {
            // デフォルトデータを得る
            mEditBoxFields = getDefaultEditBoxFields(sEdit);
            // When no record existed yet, an unknown type leaves the box uninitialized.
            if(null != mEditBoxFields)
            {
                return true;
            }
        }
        // 失敗
        return false;
    }

    public String getEditType()
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Returns a new String so callers never receive the record's own reference. It is null
            // when uninitialized.
            return new String(mEditBoxFields.mEditType);
        }
        return null;
    }

    /**
     * Generic setter for any type. It stores text after a few type-specific rules and otherwise
     * performs no validation, which is certify's job.
     */
    public boolean setEditData(String sEdit)
    {
        // Nullチェック
        if(null == sEdit)
        {
            // データ無し
            return false;
        }
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // パスワードの場合
            if((mEditBoxFields.mEditType.equals(sEDITTYPE_PASSWORD)) && (sEdit.equals(mEditBoxFields.mDisplayPassword)))
            {
                // 一致
                return false;
            }

            // ポート番号の場合
            if((mEditBoxFields.mEditType.equals(sEDITTYPE_PORT)) && (true == P0000V30.chkPort(sEdit)))
            {
                // Port input that chkPort accepts is parsed to a number and formatted again, so
                // the stored text is whatever P0000V30.getPortNumberString gives for that number
                // rather than the raw input.
                mEditBoxFields.mEditData = P0000V30.getPortNumberString(P0000V30.getPortNumber(sEdit));
                return true;
            }

            // 16進数の場合
            if(mEditBoxFields.mEditType.equals(sEDITTYPE_HEX_BYTE))
            {
                // 文字数チェック
                if(false == sEdit.equals(""))
                {
                    // getBytes uses the platform default charset, so non-ASCII characters may
                    // count as several bytes against mMaxLength.
                    byte bData[] = sEdit.getBytes();      // バイト列
                    // iNO_CHECK is 0, so this comparison holds for every array length.
                    if(iNO_CHECK <= bData.length)
                    {
                        // 最大文字数チェック
                        if(bData.length <= mEditBoxFields.mMaxLength)
                        {
                            // 16進数チェック
                            if(true == chkHex(sEdit))
                            {
                                // ｈｅｘ値の格納
                                mEditBoxFields.mEditData = new String(util.com.StringEx.Right("00000000"+sEdit,mEditBoxFields.mMaxLength));
                                return true;
                            }
                        }
                    }
                }
            }

            // 文字列をコピーする
            mEditBoxFields.mEditData = new String(sEdit);
            // Also reached when hex input fails any of the checks above: the raw text is then
            // stored, true is returned, and certify rejects it later.
            return true;
        }
        return false;
    }

    public String getEditData()
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Throws NullPointerException only if mEditData is null, which the default records
            // never set.
            return new String(mEditBoxFields.mEditData);
        }
        return null;
    }

    // 最大文字数
    public boolean setMaxLength(int iLength)
    {
        // Nullチェック
        if((null != mEditBoxFields) && (0 <= iLength))
        {
            // A negative length is refused. 0 turns off the length checks in certify and setLong,
            // because both test iNO_CHECK < mMaxLength.
            mEditBoxFields.mMaxLength = iLength;
            return true;
        }
        return false;
    }

    public int getMaxLength()
    {
        // Nullチェック
        if(null != mEditBoxFields)
        {
            // Returns 0 both when uninitialized and when no limit is set.
            return mEditBoxFields.mMaxLength;
        }
        return 0;
    }


    // 値の範囲設定
    public boolean setRange(long lMinimum,long lMaximum)
    {
        // Nullチェック
        if(null != mEditBoxFields)
        {
            // Reversed bounds are refused before the type defaults are consulted.
            if(lMinimum > lMaximum)
            {
                return false;
            }

            // デフォルトデータを得る
            EditBoxFields stDefault = getDefaultEditBoxFields(mEditBoxFields.mEditType);
            // A fresh default record supplies the widest bounds the type allows, so a range can
            // only be narrowed. For example, setRange(10, 70000) on u_short fails because 70000 >
            // 0xFFFF.
            if(null != stDefault)
            {
                // 上下限チェック
                if((stDefault.mMin <= lMinimum) && (stDefault.mMax >= lMaximum))
                {
                    //範囲設定
                    mEditBoxFields.mMin = lMinimum;
                    mEditBoxFields.mMax = lMaximum;
                    return true;
                }
            }
        }
        return false;
    }

    public long getMin()
    {
        // Nullチェック
        if(null != mEditBoxFields)
        {
            // Returns 0 when uninitialized, which cannot be told apart from a real minimum of 0.
            return mEditBoxFields.mMin;
        }
        return 0;
    }

    public long getMax()
    {
        // Nullチェック
        if(null != mEditBoxFields)
        {
            // Returns 0 when uninitialized, which cannot be told apart from a real maximum of 0.
            return mEditBoxFields.mMax;
        }
        return 0;
    }

    // 電話番号
    public boolean setDialNumber(String sNumber)
    {
        // Nullチェック
        if(null == sNumber)
        {
            // データ無し
            return false;
        }
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Stores the number only when P0000V30.checkTelNumber accepts it. Otherwise the
            // previous data stays. The edit type is not consulted.
            if(true == P0000V30.checkTelNumber(sNumber))
            {
                mEditBoxFields.mEditData = new String(sNumber);
                return true;
            }
        }
        return false;
    }

    public String getDialNumber()
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Returns the same text as getEditData.
            return new String(mEditBoxFields.mEditData);
        }
        return null;
    }

    // int値の設定
    public boolean setInt(int iValue)
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Signed types store the value as given. Unsigned types first mask it to 32 bits, so
            // setInt(-1) on u_int becomes 4294967295, which lies inside 0..0xFFFFFFFF and is
            // stored as "4294967295".
            if(mEditBoxFields.mSigned)
            {
                return setLong(iValue);
            }
            else
            {
                // setLong then range-checks the masked value and formats it, so out-of-range
                // values return false and keep the old data.
                return setLong(((long)iValue & lMASK_UINT));
            }
        }
        return false;
    }

    public int getInt()
    {
        try
        {
            // 存在チェック
            if(null != mEditBoxFields)
            {
                // Parses as long and casts, so "4294967295" comes back as -1. Empty or non-numeric
                // data throws NumberFormatException and yields 0.
                return (int)Long.parseLong(mEditBoxFields.mEditData);
            }
        }
        catch(NumberFormatException e)
        {
            return 0;
        }
        return 0;
    }

    // short値の設定
    public boolean setShort(short shValue)
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Same signed/unsigned split as setInt, using the 16-bit mask.
            if(mEditBoxFields.mSigned)
            {
                return setLong(shValue);
            }
            else
            {
                // For example, (short)-1 on a u_short box becomes 65535, which is within
                // 0..0xFFFF.
                return setLong(((long)shValue & lMASK_USHORT));
            }
        }
        return false;
    }

    public short getShort()
    {
        try
        {
            // 存在チェック
            if(null != mEditBoxFields)
            {
                // The cast keeps only the low 16 bits, so "65535" returns -1.
                return (short)Long.parseLong(mEditBoxFields.mEditData);
            }
        }
        catch(NumberFormatException e)
        {
            return 0;
        }
        return 0;
    }

    // byte値の設定
    public boolean setByte(byte chValue)
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Same split again with the 8-bit mask. hex_byte records are unsigned, so a hex box
            // also takes the masked path.
            if(mEditBoxFields.mSigned)
            {
                return setLong(chValue);
            }
            else
            {
                // For example, (byte)-1 becomes 255. On a hex_byte box setLong then stores it as
                // hex text.
                return setLong(((long)chValue & lMASK_UBYTE));
            }
        }
        return false;
    }

    public byte getByte()
    {
        try
        {
            // 存在チェック
            if(null != mEditBoxFields)
            {
                if(mEditBoxFields.mEditType.equals(sEDITTYPE_HEX_BYTE))
                {
                    // Hex boxes are parsed in base 16 and then cut to a byte. For example, "ff"
                    // decodes to 255 and byteValue gives -1.
                    return Integer.decode("0x"+mEditBoxFields.mEditData).byteValue();
                }
                else
                {
                    // Other types are parsed as decimal and cast, so "200" returns -56.
                    return (byte)Long.parseLong(mEditBoxFields.mEditData);
                }
            }
        }
        catch(NumberFormatException e)
        {
            return 0;
        }
        return 0;
    }

    // IPアドレス
    public boolean setIp(InetAddress cValue)
    {
        // Nullチェック
        if(null == cValue)
        {
            // データ無し
            return false;
        }
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // 整数変換
            long lValue = ((long)InetAddressEx.toInteger(cValue) & (long)0x0FFFFFFFFL);

            // 0.0.0.0 は空文字として保持する
            if(0L == lValue)
            {
                mEditBoxFields.mEditData = "";
                return true;
            }
            else
            {
                // 範囲設定です
                if((mEditBoxFields.mMin <= lValue) && (mEditBoxFields.mMax >= lValue))
                {
                    mEditBoxFields.mEditData = cValue.getHostAddress();
                    return true;
                }
            }
        }
        return false;
    }

    public InetAddress getIp()
    {
        try
        {
            // 存在チェック
            if(null != mEditBoxFields)
            {
                // Empty text maps back to the address built from 0, which mirrors how setIp stores
                // 0.0.0.0.
                if(mEditBoxFields.mEditData.equals(""))
                {
                    return InetAddressEx.create(0);
                }
                else
                {
                    // Only text that passes checkIpAddressFormat reaches getByName. Anything else
                    // returns null, as does an UnknownHostException.
                    if(true == InetAddressEx.checkIpAddressFormat(mEditBoxFields.mEditData))
                    {
                        return InetAddress.getByName(mEditBoxFields.mEditData);
                    }
                }
            }
        }
        catch(UnknownHostException e)
        {
            return null;
        }
        return null;
    }

    public boolean setIpLong(long lValue)
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // 範囲設定です
            if((mEditBoxFields.mMin <= lValue) && (mEditBoxFields.mMax >= lValue))
            {
                // The range test uses the unsigned long, and the value is then cast to int for
                // InetAddressEx.create. For example, 0xC0A80001L becomes the int -1062731775.
                // Unlike setIp, 0 goes through the range test and is stored as formatted text
                // rather than "".
                mEditBoxFields.mEditData = InetAddressEx.create((int)lValue).getHostAddress();
                return true;
            }
        }
        return false;
    }

    public long getIpLong()
    {
        try
        {
            // 存在チェック
            if(null != mEditBoxFields)
            {

                if(mEditBoxFields.mEditData.equals(""))
                {
                    // Empty text gives 0. Malformed text and lookup failures also give 0, so a
                    // result of 0 is ambiguous.
                    return 0L;
                }
                else
                {
                    if(true == InetAddressEx.checkIpAddressFormat(mEditBoxFields.mEditData))
                    {
                        return ((long)InetAddressEx.toInteger(InetAddress.getByName(mEditBoxFields.mEditData)) & (long)0x0FFFFFFFFL);
                    }
                }
            }
        }
        catch(UnknownHostException e)
        {
            return 0;
        }
        return 0;
    }

    // パスワード
    public boolean setPassword(String sValue)
    {
        // Nullチェック
        if(null == sValue)
        {
            // データ無し
            return false;
        }
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // 表示パスワードとの比較
            if(true == sValue.equals(mEditBoxFields.mDisplayPassword))
            {
                // 一致
                return false;
            }

            // 文字列をコピーする
            mEditBoxFields.mEditData = new String(sValue);
            // Printable-character rules are not applied here. certify applies them through
            // chkPass.
            return true;
        }
        return false;
    }

    public String getPassword(boolean bFrag)
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Data equal to the placeholder yields null. With bFrag true, an empty password comes
            // back as "" and any other password comes back as the placeholder. With bFrag false,
            // the real text is returned.
            if(mEditBoxFields.mEditData.equals(mEditBoxFields.mDisplayPassword))
            {
                return null;
            }
            else if(bFrag)
            {
                if(mEditBoxFields.mEditData.equals(""))
                {
                    return new String(mEditBoxFields.mEditData);
                }
                else
                {
                    return new String(mEditBoxFields.mDisplayPassword);
                }
            }
            else
            {
                return new String(mEditBoxFields.mEditData);
            }
        }
        return null;
    }

    // 表示パスワードの設定
    public boolean setDisplayPassword(String sPassword)
    {
        // Nullチェック
        if(null == sPassword)
        {
            // データ無し
            return false;
        }
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // 編集データと違う
            if(false == sPassword.equals(mEditBoxFields.mEditData))
            {
                // 表示パスワード設定
                mEditBoxFields.mDisplayPassword = new String(sPassword);
                // The placeholder must differ from the current data, so a stored password can
                // never equal its own mask.
                return true;
            }
        }
        return false;
    }

    public String getDisplayPassword()
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Non-password types keep an empty display password.
            return new String(mEditBoxFields.mDisplayPassword);
        }
        return null;
    }

    // ホストチェック
    public boolean setHost(String sValue)
    {
        // Nullチェック
        if(null == sValue)
        {
            // データ無し
            return false;
        }
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // chkHost rules apply: no "..", no leading dot, no leading or trailing space, no inner
            // space. Rejected input leaves the old data in place.
            if(false == chkHost(sValue))
            {
                return false;
            }

            // 文字列をコピーする
            mEditBoxFields.mEditData = new String(sValue);
            return true;
        }
        return false;
    }

    public String getHost()
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Returns the stored text unchanged, however it was set.
            return new String(mEditBoxFields.mEditData);
        }
        return null;
    }

    // サーバ名
    public boolean setServer(String sValue)
    {
        // Nullチェック
        if(null == sValue)
        {
            // データ無し
            return false;
        }
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // ＩＰか否か判断
            if(isIp(sValue))
            {
                // ＩＰである
                if(false ==  InetAddressEx.checkIpAddressFormat(sValue))
                {
                    return false;
                }
            }
            else
            {
                if(false == chkHost(sValue))
                {
                    return false;
                }
            }

            // 文字列をコピーする
            mEditBoxFields.mEditData = new String(sValue);
            return true;
        }
        return false;
    }

    public String getServer()
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Returns the stored text unchanged, whether it holds an IP or a host name.
            return new String(mEditBoxFields.mEditData);
        }
        return null;
    }

    // ポート番号
    public boolean setPort(short shValue)
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // ポートテーブルから取り出す
            mEditBoxFields.mEditData = new String(P0000V30.getPortNumberString((int)((long)shValue & lMASK_PORT)));
            // The short is masked to 0..65535 before the lookup. For example, (short)-1 becomes
            // port 65535, so ports above 32767 can be passed as negative shorts.
            return true;
        }
        return false;
    }

    public short getPort()
    {
        try
        {
            // 存在チェック
            if(null != mEditBoxFields)
            {

                // Text that chkPort does not recognize yields 0.
                if(false == P0000V30.chkPort(mEditBoxFields.mEditData))
                {
                    // ポートに存在しない
                    return 0;
                }
                // The cast back to short makes ports above 32767 negative. For example, 65535
                // returns -1.
                return (short)P0000V30.getPortNumber(mEditBoxFields.mEditData);
            }
        }
        catch(NumberFormatException e)
        {
            return 0;
        }
        return 0;
    }

    // DNS種別
    public boolean setDnsQtype(short shQtype)
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // DNSテーブルから取り出す
            mEditBoxFields.mEditData = new String(P0000V31.getDnsQtypeNumberString(shQtype));
            // The short goes to P0000V31 unmasked, unlike setPort.
            return true;
        }
        return false;
    }

    public short getDnsQtype()
    {
        try
        {
            // 存在チェック
            if(null != mEditBoxFields)
            {

                // Unrecognized text yields 0. A recognized qtype is converted by
                // P0000V31.getDnsQtypeNumber and cast to short.
                if(false == P0000V31.chkDnsQtype(mEditBoxFields.mEditData))
                {
                    // DNS種別に存在しない
                    return 0;
                }
                return (short)P0000V31.getDnsQtypeNumber(mEditBoxFields.mEditData);
            }
        }
        catch(NumberFormatException e)
        {
            return 0;
        }
        return 0;
    }

    // ＡＴコマンド
    public boolean setAt(String sValue)
    {
        // Nullチェック
        if(null == sValue)
        {
            // データ無し
            return false;
        }
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // chkAt requires an "AT" prefix in either case and printable ASCII only. For example,
            // "atz" passes and "ATZ\r" fails on the carriage return.
            if(false == chkAt(sValue))
            {
                return false;
            }

            // 文字列をコピーする
            mEditBoxFields.mEditData = new String(sValue);
            return true;
        }
        return false;
    }

    public String getAt()
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Returns the stored text unchanged.
            return new String(mEditBoxFields.mEditData);
        }
        return null;
    }

    // アカウントチェック
    public boolean setAccount(String sValue)
    {
        // Nullチェック
        if(null == sValue)
        {
            // データ無し
            return false;
        }
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Stores the text only when chkAccount accepts it.
            if(false == chkAccount(sValue))
            {
                return false;
            }
            // 文字列をコピーする
            mEditBoxFields.mEditData = new String(sValue);
            return true;
        }
        return false;
    }

    public String getAccount()
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // Returns the stored text unchanged.
            return new String(mEditBoxFields.mEditData);
        }
        return null;
    }

    // タグ詰め込み
    public String getHtmlTag(String sName)
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // パスワードの時は、
            if(mEditBoxFields.mEditType.equals(sEDITTYPE_PASSWORD))
            {
                // Password boxes go through getPassword(true), so the markup gets the placeholder
                // or "" rather than the real password. When the data equals the placeholder, null
                // is passed.
                return P0000V30.insertValue(sName,getPassword(true));
            }
            else if(mEditBoxFields.mEditType.equals(sEDITTYPE_IP)||mEditBoxFields.mEditType.equals(sEDITTYPE_IP_EX))
            {
                // 何もしない
            }
            else if(mEditBoxFields.mEditType.equals(sEDITTYPE_SUBNETMASK))
            {
                // 何もしない
            }
            // Every non-password type inserts mEditData as stored.
            return P0000V30.insertValue(sName,mEditBoxFields.mEditData);
        }
        return null;
    }

    // エラー情報
    public int getLastError()
    {
        if(null == mEditBoxFields)
        {
            // With no record there is nowhere to keep a code, so the fixed uninitialized code is
            // returned.
            return iERROR_NO_INITIALIZE;
        }

        // The code is written only by certify failures and setError. A later successful setter or
        // certify does not reset it; only a new record resets it.
        return mEditBoxFields.mErrorNumber;
    }

    // エラー情報のセット(エラーを強制的に発生させるために用いる。(手動でエラーを立てる場合以外は使用しないこと))
    public boolean setError(int iErrorNumber)
    {
        // Nullチェック
        if(null == mEditBoxFields)
        {
            // Fails only when uninitialized. Any integer is accepted, including values outside the
            // iERROR_ constants.
            return false;
        }
        // エラー情報設定
        mEditBoxFields.mErrorNumber = iErrorNumber;
        return true;
    }

    // 正常チェック
    public boolean certify(boolean bEmpty)
    {
        // 存在チェック
        if(null == mEditBoxFields)
        {
            // An uninitialized box fails without writing an error code, because there is no record
            // to hold one. getLastError still reports NO_INITIALIZE.
            return false;
        }

        // 空白チェック
        if(bEmpty)
        {
            // With bEmpty true, empty data passes for every type without any type check. Non-empty
            // data still goes through all the checks below.
            if(mEditBoxFields.mEditData.equals(""))
            {
                // なんでも良いです
                return true;
            }
        }
        else
        {
            // With bEmpty false, empty data fails as BLANK before the length and type checks run.
            if(mEditBoxFields.mEditData.equals(""))
            {
                // 空白がエラーとなります
                mEditBoxFields.mErrorNumber = EditBox.iERROR_BLANK;
                return false;
            }
        }

        // 文字制限チェック
        if(iNO_CHECK < mEditBoxFields.mMaxLength)
        {
            byte bData[] = mEditBoxFields.mEditData.getBytes();               // バイト列
            if(mEditBoxFields.mMaxLength < bData.length)
            {
                // 文字長オーバーエラー
                mEditBoxFields.mErrorNumber = EditBox.iERROR_OVER_LENGTH;
                return false;
            }
        }

        try
        {
            // 編集型ごとの判定に入ります
            if(mEditBoxFields.mEditType.equals(sEDITTYPE_NON))
            {
                // 判定するものがありません
                return true;
            }
            else if((mEditBoxFields.mEditType.equals(sEDITTYPE_INT)) ||
                    (mEditBoxFields.mEditType.equals(sEDITTYPE_UINT)) ||
                    (mEditBoxFields.mEditType.equals(sEDITTYPE_SHORT)) ||
                    (mEditBoxFields.mEditType.equals(sEDITTYPE_USHORT)) ||
                    (mEditBoxFields.mEditType.equals(sEDITTYPE_BYTE))||
                    (mEditBoxFields.mEditType.equals(sEDITTYPE_UBYTE)))
            {
                // Leading or trailing spaces make parseLong throw, which the catch below reports
                // as INVALID_DATA.
                long lTemp = Long.parseLong(mEditBoxFields.mEditData);

                // A value outside mMin..mMax does not return here. It falls to the end of the
                // chain and is reported as INVALID_DATA there.
                if((mEditBoxFields.mMin <= lTemp)&&(mEditBoxFields.mMax >= lTemp))
                {
                    return true;
                }
            }
            else if(mEditBoxFields.mEditType.equals(sEDITTYPE_DIAL))
            {
                // 電話番号チェック
                if(true == P0000V30.checkTelNumber(mEditBoxFields.mEditData))
                {
                    // A number that checkTelNumber rejects also falls through to the final
                    // INVALID_DATA.
                    return true;
                }
            }
            else if((mEditBoxFields.mEditType.equals(sEDITTYPE_IP)) || (mEditBoxFields.mEditType.equals(sEDITTYPE_IP_EX)) || (mEditBoxFields.mEditType.equals(sEDITTYPE_SUBNETMASK)))
            {
                // The format check runs before getByName, so only dotted text that passes it is
                // resolved.
                if(false == InetAddressEx.checkIpAddressFormat(mEditBoxFields.mEditData))
                {
                    //IPフォーマットエラー
                    mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                    return false;
                }

                // 範囲指定
                InetAddress cTemp = InetAddress.getByName(mEditBoxFields.mEditData);
                long lTemp = ((long)InetAddressEx.toInteger(cTemp) & (long)0x0FFFFFFFFL);
                if((mEditBoxFields.mMin <= lTemp) && (mEditBoxFields.mMax >= lTemp))
                {
                    // マルチキャストアドレス
                    if(mEditBoxFields.mEditType.equals(sEDITTYPE_IP_EX) && (true == InetAddressEx.isMulticastAddress(cTemp)))
                    {
                        mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                        return false;
                    }
                    // サブネットマスク固有の判定
                    else if((mEditBoxFields.mEditType.equals(sEDITTYPE_SUBNETMASK)) && (false == InetAddressEx.isSubNetMask(cTemp)))
                    {
                        mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                        return false;
                    }
                    return true;
                }
            }
            else if(mEditBoxFields.mEditType.equals(sEDITTYPE_PASSWORD))
            {
                // パスワード特殊チェック
                if(mEditBoxFields.mEditData.equals(mEditBoxFields.mDisplayPassword))
                {
                    // 表示用パスワードと一致
                    mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                    return false;
                }

                // 文字チェック
                if(false == chkPass(mEditBoxFields.mEditData))
                {
                    // 文字列エラー
                    mEditBoxFields.mErrorNumber = iERROR_CHARACTER;
                    return false;
                }

                // 判定終了
                return true;
            }
            else if(mEditBoxFields.mEditType.equals(sEDITTYPE_HOST))
            {
                // ホストチェック
                if(false == chkHost(mEditBoxFields.mEditData))
                {
                    // ホスト名エラー
                    mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                    return false;
                }

                // 判定終了
                return true;
            }
            else if(mEditBoxFields.mEditType.equals(sEDITTYPE_SERVER))
            {
                // サーバ名チェック
                String sTemp = mEditBoxFields.mEditData;
                // ＩＰかホストかを判定する
                if(isIp(sTemp))
                {
                    // ＩＰチェック
                    if(false == InetAddressEx.checkIpAddressFormat(sTemp))
                    {
                        //IPフォーマットエラー
                        mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                        return false;
                    }

                    // 範囲指定
                    InetAddress cTemp = InetAddress.getByName(sTemp);
                    long lTemp = ((long)InetAddressEx.toInteger(cTemp) & (long)0x0FFFFFFFFL);
                    if((mEditBoxFields.mMin > lTemp) || (mEditBoxFields.mMax < lTemp))
                    {
                        mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                        return false;
                    }


                    // マルチキャストアドレス
                    if(true == InetAddressEx.isMulticastAddress(cTemp))
                    {
                        mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                        return false;
                    }
                }
                else
                {
                    if(false == chkHost(sTemp))
                    {
                        // ホスト名エラー
                        mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                        return false;
                    }
                }

                // 判定終了
                return true;
            }
            else if(mEditBoxFields.mEditType.equals(sEDITTYPE_PORT))
            {
                // ポートチェック
                if(false == P0000V30.chkPort(mEditBoxFields.mEditData))
                {
                    // ポートエラー
                    mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                    return false;
                }

                // 判定終了
                return true;
            }
            else if(mEditBoxFields.mEditType.equals(sEDITTYPE_AT))
            {
                // ＡＴコマンドチェック
                if(false == chkAt(mEditBoxFields.mEditData))
                {
                    // ＡＴコマンドエラー
                    mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                    return false;
                }
                // 判定終了
                return true;
            }
            else if(mEditBoxFields.mEditType.equals(sEDITTYPE_ACCOUNT))
            {
                // アカウントチェック
                if(false == chkAccount(mEditBoxFields.mEditData))
                {
                    // アカウントエラー
                    mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                    return false;
                }

                // 判定終了
                return true;
            }

            else if(mEditBoxFields.mEditType.equals(sEDITTYPE_DNS_QTYPE))
            {
                // qtypeチェック
                if(false == P0000V31.chkDnsQtype(mEditBoxFields.mEditData))
                {
                    //qtypeエラー
                    mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                    return false;
                }

                // 判定終了
                return true;
            }
            else if(mEditBoxFields.mEditType.equals(sEDITTYPE_USER))
            {
                // ユーザチェック
                if(false == chkUser(mEditBoxFields.mEditData))
                {
                    //文字エラー
                    mEditBoxFields.mErrorNumber = iERROR_CHARACTER;
                    return false;
                }

                // 判定終了
                return true;
            }
            else if(mEditBoxFields.mEditType.equals(sEDITTYPE_ASCII_CHAR))
            {
                // 文字列チェック
                if(false == chkAsciiChar(mEditBoxFields.mEditData))
                {
                    //文字エラー
                    mEditBoxFields.mErrorNumber = iERROR_CHARACTER;
                    return false;
                }

                // 判定終了
                return true;
            }
            else if(mEditBoxFields.mEditType.equals(sEDITTYPE_HEX_BYTE))
            {
                // 16進チェック
                String sTemp = mEditBoxFields.mEditData;

                // 16進数チェック
                if(false == chkHex(sTemp))
                {
                    // 16進数エラー
                    mEditBoxFields.mErrorNumber = iERROR_INVALID_DATA;
                    return false;
                }

                // 範囲指定
                long lTemp = Integer.decode("0x"+sTemp).longValue();
                if((mEditBoxFields.mMin <= lTemp)&&(mEditBoxFields.mMax >= lTemp))
                {
                    return true;
                }
                return false;
            }

            // 判定
            mEditBoxFields.mErrorNumber = EditBox.iERROR_INVALID_DATA;
            return false;
        }
        catch(UnknownHostException e)
        {
            // ＩＰ型変換
            mEditBoxFields.mErrorNumber = EditBox.iERROR_INVALID_DATA;
            return false;
        }
        catch(NumberFormatException e)
        {
            // 数値変換
            mEditBoxFields.mErrorNumber = EditBox.iERROR_INVALID_DATA;
            return false;
        }
    }
    // 情報が存在するか
    public boolean valid()
    {
        // 存在チェック
        if(null != mEditBoxFields)
        {
            // True once any edit type has been set, whether or not the data is valid.
            return true;
        }
        return false;
    }

    // 情報を表す名前と目的のものが一致するか
    public boolean find(int iName)
    {
        // 存在チェック
        if((null != mEditBoxFields) && (iName == mEditBoxFields.mName))
        {
            // Default records have name 0, so find(0) also matches every initialized box that was
            // never named.
            return true;
        }
        return false;
    }

    //  メソッド
    // 数値のデータをセットする
    protected boolean setLong(long lValue)
    {
        // 範囲設定です
        if((mEditBoxFields.mMin <= lValue) && (mEditBoxFields.mMax >= lValue))
        {
            // Callers must have checked that mEditBoxFields is non-null. The range test comes
            // before formatting, so an out-of-range value returns false and leaves the old data.
            String sBuf = null;
            if(mEditBoxFields.mEditType.equals(sEDITTYPE_HEX_BYTE))
            {
                // Hex types are written in lowercase hex. For example, 255 becomes "ff", which
                // fits the default limit of 2, and is then passed through the same zero-prefix and
                // StringEx.Right step as setEditData.
                sBuf = Long.toHexString(lValue);
                if(iNO_CHECK < mEditBoxFields.mMaxLength)
                {
                    if(mEditBoxFields.mMaxLength < sBuf.length())
                    {
                        // 文字制限エラー
                        return false;
                    }
                }
                sBuf = new String(util.com.StringEx.Right("00000000"+sBuf,mEditBoxFields.mMaxLength));
            }
            else
            {
                // Other types store the decimal form, and a limit above 0 also caps its length.
                // For example, 4294967295 has 10 characters and fails with a limit of 5.
                sBuf =  String.valueOf(lValue);
                if(iNO_CHECK < mEditBoxFields.mMaxLength)
                {
                    if(mEditBoxFields.mMaxLength < sBuf.length())
                    {
                        // 文字制限エラー
                        return false;
                    }
                }
            }

            mEditBoxFields.mEditData = sBuf;
            return true;
        }
        return false;
    }

    protected boolean isIp(String sValue)
    {
        // Starts true and is cleared by any character other than a digit or '.'. An empty string
        // therefore counts as an IP, and nothing checks dot count or octet size.
        boolean bFlag = true;

        for(int i = 0; i < sValue.length(); ++i)
        {
            switch(sValue.charAt(i))
            {
                case '.':
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    // 何もしない
                    break;
                default:
                {
                    bFlag = false;
                    break;
                }
            }
        }
        return bFlag;
    }

    protected boolean chkHost(String sValue)
    {
        // '.'の連続および先頭の'.'は駄目です
        if((false == (-1 == sValue.indexOf("..")))||(0 == sValue.indexOf(".")))
        {
            // A trailing dot is allowed, so "a.b." passes this test while ".a" and "a..b" do not.
            return false;
        }

        // 初めと後ろがスペースではダメです
        if((1 < sValue.length()) && (true == sValue.substring(0,1).equals(" ")))
        {
            // The leading- and trailing-space tests apply only when the string has more than one
            // character.
            return false;
        }

        if((1 < sValue.length()) && (true == sValue.substring(sValue.length()-1).equals(" ")))
        {
            return false;
        }

        // 中抜けスペースの判定をします(後でトリムおとす)
        if(false == (-1 == StringEx.Trim(sValue," ").indexOf(" ")))
        {
            // 空白が入っている  スペースダメです
            return false;
        }
        // The text has already been cleared of "..", a leading dot, edge spaces and inner spaces,
        // so this path accepts it.
        return true;
    }

    protected boolean chkAt(String sValue)
    {
        // AT以外は受け付けません
        if(sValue.length() < 2)
        {
            // Strings shorter than two characters cannot carry the "AT" prefix.
            return false;
        }

        // The prefix match ignores case, so "at&f" and "At" both pass this step.
        if(false == sValue.substring(0,2).toUpperCase().equals("AT"))
        {
            return false;
        }

        // 使用できる文字は 0x20 から 0x7E までです
        for(int i = 0;i < sValue.length();++i)
        {
            // Only printable ASCII from space to tilde is allowed, so control characters such as
            // CR or LF fail.
            if((sValue.charAt(i) < (char)0x20)||(sValue.charAt(i) > (char)0x7E))
            {
                return false;
            }
        }
        return true;
    }

    protected boolean chkAccount(String sValue)
    {
        return true;
    }

    protected boolean chkPass(String sValue)
    {
        // 使用できる文字は 0x20 から 0x7E までです
        for(int i = 0;i < sValue.length();++i)
        {
            // Same printable-ASCII rule as chkAt, without the prefix requirement. An empty string
            // passes.
            if((sValue.charAt(i) < (char)0x20)||(sValue.charAt(i) > (char)0x7E))
            {
                return false;
            }
        }
        return true;
    }

    protected boolean chkUser(String sValue)
    {
        // 使用できる文字は 0x20 から 0x7E までです
        for(int i = 0;i < sValue.length();++i)
        {
            // Same printable-ASCII rule as chkPass.
            if((sValue.charAt(i) < (char)0x20)||(sValue.charAt(i) > (char)0x7E))
            {
                return false;
            }
        }
        return true;
    }

    protected boolean chkAsciiChar(String sValue)
    {
        // 使用できる文字は 0x20 から 0x7E までです
        for(int i = 0;i < sValue.length();++i)
        {
            // Same printable-ASCII rule as chkPass.
            if((sValue.charAt(i) < (char)0x20)||(sValue.charAt(i) > (char)0x7E))
            {
                return false;
            }
        }
        return true;
    }

    protected boolean chkHex(String sValue)
    {
        try
        {
            // 1バイト文字のみ
            if(sValue.getBytes().length == sValue.length())
            {
                // 範囲指定
                long lTemp = Integer.decode("0x"+sValue).longValue();
                // Reads mEditBoxFields without a null check, so callers must have checked it.
                // setEditData and certify both do.
                if((mEditBoxFields.mMin <= lTemp)&&(mEditBoxFields.mMax >= lTemp))
                {
                    return true;
                }
            }
        }
        catch(Exception e)
        {
            // 変換失敗
        }
        // ２バイト文字列もしくは16進数ではないので不可
        return false;
    }

    // デフォルトデータを得る
    protected EditBoxFields getDefaultEditBoxFields(String sEdit)
    {
        // Nullチェック
        if(null == sEdit)
        {
            return null;
        }

        // Each matching branch builds a new record with error 0, name 0 and empty data. Types
        // without a numeric meaning get iNO_CHECK (0) for length, min and max.
        EditBoxFields st = null;

        // 編集種別ごと
        if(sEdit.equals(EditBox.sEDITTYPE_NON))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_NON);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                // The unknown type applies no range. certify accepts any data for it after the
                // blank and length checks.
                st.mSigned      = false;
                st.mMin         = iNO_CHECK;
                st.mMax         = iNO_CHECK;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_INT))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_INT);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                // Signed types keep negative values unmasked in setInt, setShort and setByte.
                st.mSigned      = true;
                st.mMin         = lMIN_INT;
                st.mMax         = lMAX_INT;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_UINT))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_UINT);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = false;
                st.mMin         = lMIN_UINT;
                st.mMax         = lMAX_UINT;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_SHORT))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_SHORT);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = true;
                st.mMin         = lMIN_SHORT;
                st.mMax         = lMAX_SHORT;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_USHORT))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_USHORT);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = false;
                st.mMin         = lMIN_USHORT;
                st.mMax         = lMAX_USHORT;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_BYTE))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_BYTE);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = true;
                st.mMin         = lMIN_BYTE;
                st.mMax         = lMAX_BYTE;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_UBYTE))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_UBYTE);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = false;
                st.mMin         = lMIN_UBYTE;
                st.mMax         = lMAX_UBYTE;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_DIAL))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_DIAL);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = false;
                st.mMin         = iNO_CHECK;
                st.mMax         = iNO_CHECK;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_IP))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_IP);
                st.mEditData    = new String();
                st.mMaxLength   = 15;
                st.mSigned      = false;
                st.mMin         = lMIN_IP;
                st.mMax         = lMAX_IP;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_IP_EX))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_IP_EX);
                st.mEditData    = new String();
                st.mMaxLength   = 15;
                st.mSigned      = false;
                st.mMin         = lMIN_IP_EX;
                st.mMax         = lMAX_IP_EX;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_PASSWORD))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_PASSWORD);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = false;
                st.mMin         = iNO_CHECK;
                st.mMax         = iNO_CHECK;
                // Password boxes start with the full-width placeholder as their display password.
                // It can later be replaced with setDisplayPassword.
                st.mDisplayPassword    = new String(sDISPLAY_PASSWORD);
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_HOST))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_HOST);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = false;
                st.mMin         = iNO_CHECK;
                st.mMax         = iNO_CHECK;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_SERVER))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_SERVER);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = false;
                // This range is used only when certify sees an IP-looking server value. Host-name
                // values are not range-checked.
                st.mMin         = 1;
                st.mMax         = 0xFFFFFFFEL;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_PORT))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_PORT);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = false;
                st.mMin         = lMIN_PORT;
                st.mMax         = lMAX_PORT;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_AT))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_AT);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = false;
                st.mMin         = iNO_CHECK;
                st.mMax         = iNO_CHECK;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_ACCOUNT))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_ACCOUNT);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = false;
                st.mMin         = iNO_CHECK;
                st.mMax         = iNO_CHECK;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_SUBNETMASK))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_SUBNETMASK);
                st.mEditData    = new String();
                st.mMaxLength   = 15;
                st.mSigned      = false;
                st.mMin         = iNO_CHECK;
                // The subnet mask range covers every 32-bit value. Mask shape is left to
                // isSubNetMask in certify.
                st.mMax         = lMAX_UINT;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_DNS_QTYPE))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_DNS_QTYPE);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = false;
                st.mMin         = lMIN_DNS_QTYPE;
                st.mMax         = lMAX_DNS_QTYPE;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_USER))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_USER);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = false;
                st.mMin         = iNO_CHECK;
                st.mMax         = iNO_CHECK;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_ASCII_CHAR))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_ASCII_CHAR);
                st.mEditData    = new String();
                st.mMaxLength   = iNO_CHECK;
                st.mSigned      = false;
                st.mMin         = iNO_CHECK;
                st.mMax         = iNO_CHECK;
                st.mDisplayPassword    = new String();
            }
        }
        else if(sEdit.equals(EditBox.sEDITTYPE_HEX_BYTE))
        {
            // デフォルトデータ
            {
                st = new EditBoxFields();

                st.mErrorNumber = iERROR_NO_ERROR;
                st.mName        = 0;
                st.mEditType    = new String(sEDITTYPE_HEX_BYTE);
                st.mEditData    = new String();
                // Two hex digits and a range of 0..0xFF describe one byte.
                st.mMaxLength   = 2;
                st.mSigned      = false;
                st.mMin         = iNO_CHECK;
                st.mMax         = (long)0xFF;
                st.mDisplayPassword    = new String();
            }
        }
        else
        {
            // 該当無しエラー
            return null;
        }
        // Null is returned for an unknown type, which callers treat as "leave the box
        // uninitialized".
        return st;
    }

    public Object clone() throws CloneNotSupportedException
    {
        EditBox clone =(EditBox)super.clone();
        // super.clone copies the field reference, so the record itself is cloned to keep
        // assignments to one box's fields out of the other's. An uninitialized box clones as
        // uninitialized.
        clone.mEditBoxFields = (null == mEditBoxFields) ? null : (EditBoxFields)mEditBoxFields.clone();
        return clone;
    }
}
