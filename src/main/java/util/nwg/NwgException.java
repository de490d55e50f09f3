/*
 * Carries an NWG error as a numeric code, a display message and an optional source object. Callers
 * build it with one of the constants below and read the parts back through the getters. The fields
 * are set only in the constructors and have no setters, so the values stay fixed once thrown.
 * Neither constructor passes the message to Exception, so getMessage() stays null; the text is
 * reachable only through getErrorMessage().
 */
package util.nwg;

/** NWG制御で発生する例外クラスです。
 */
public final class
NwgException
    extends Exception
{
    // コンストラクタで与えるエラー番号
    public static int nUNKOWN_ERROR = 1;
    /**
     * The codes run from 1 to 52, one value each. The constructors accept any int without checking
     * it against this list.
     */
    public static int nINVALID_CURRENT_NWG = 2;
    public static int nOUT_OF_RANGE_SERIAL_NUMBER = 3;
    public static int nCANNOT_CONNECT_STATUS = 4;
    public static int nOUT_OF_RANGE_ACCOUNT_NUMBER = 5;
    public static int nINVALID_STATUS = 6;
    public static int nFAILED_AUTHENTICATION = 7;
    public static int nTARGET_IS_BOOTLOADER = 8;
    public static int nFAILED_READ_CONFIGRATION = 9;
    public static int nABNORMAL_CONFIGRATION_DATA = 10;
    public static int nDIFFERENT_OEM_CODE = 11;
    public static int nDIFFERENT_MEMORY_SIZE = 12;
    public static int nFAILED_REVISION_UP = 13;
    public static int nCANNOT_USE_EXCEPT_V2_NWG = 14;
    public static int nCANNOT_USE_EXCEPT_V3_NWG = 15;
    public static int nINVALID_ID = 16;
    public static int nINVALID_PASSWORD = 17;
    public static int nRECEIVED_UNJUST_VALUE = 18;
    public static int nUNKOWN_NICK_NAME = 19;
    public static int nALREADY_SET_TIME_BY_NTP = 20;
    public static int nNO_RESPONSE_NWG = 21;
    public static int nNOT_FOUND_NWG = 22;
    public static int nFAILED_REBOOT = 23;
    public static int nUNSET_NWG = 24;
    public static int nTFTP_ACCESS_VIOLATION = 25;
    public static int nTFTP_STRANGE_ERROR_SOCKET = 26;
    public static int nALREADY_RELEASED = 27;
    public static int nALREADY_LEASED = 28;
    public static int nINVALID_WANPORTINFO = 29;
    public static int nNOT_SUPPORT_VERSION = 30;
    public static int nNOT_SUPPORT_TARGET = 31;
    public static int nINVALID_COMMAND_PARAM = 32;
    public static int nNON_DHCP_CLIENT_MODE = 33;
    public static int nTIMEOUT = 34;
    public static int nFAILED_READ_SYSTEMFILE = 35;
    public static int nFAILED_MAKE_BINARY = 36;
    public static int nFAILED_MAKE_SYSINFO = 37;
    public static int nFAILED_FILE_DOWNLOAD = 38;
    public static int nCANNOT_DISCONNECT_STATUS = 39;
    public static int nCANNOT_SWITCHING_STATUS = 40;
    public static int nINVALID_ACCOUNT_NUMBER = 41;
    public static int nFAILED_RELEASED = 42;
    public static int nFAILED_LEASED = 43;
    public static int nCANNOT_EXECUTED_ADMIN_ID = 44;
    public static int nINVALID_DMZSTATUSINFO = 45;
    public static int nDMZ_ALREADY_ENABLE = 46;
    public static int nDMZ_ALREADY_DISABLE = 47;
    public static int nDMZ_STATE_IS_DISABLE = 48;
    public static int nDMZ_UNUSED_SETTING = 49;
    public static int nDMZ_ILLEGAL_UNIT = 50;
    public static int nDMZ_INVALID_IP_CHANGE = 51;
    public static int nDMZ_NOT_MASQUERADE_MODE = 52;

    /**
     * The object the error came from; it is null when the two-argument constructor is used.
     */
    private Object m_oObj;
    private int m_nErrorNumber;
    private String m_sErrorMessage;

    /* コンストラクタ。 */
    public NwgException(
        int nErrorNumber
        , String sErrorMessage
    ) {
        // With no source object, getObjectName reports "Unknown object." instead of calling
        // toString.
        m_oObj=null;
        m_nErrorNumber = nErrorNumber;
        // new String(null) throws NullPointerException, so a null message fails here and
        // m_sErrorMessage is never null after construction.
        m_sErrorMessage = new String(sErrorMessage);
    }

    /* コンストラクタ。 */
    public NwgException(
        Object oObj
        , int nErrorNumber
        , String sErrorMessage
    ) {
        // The object is stored as given, not copied, and it is only read later through its
        // toString in getObjectName.
        m_oObj = oObj;
        m_nErrorNumber = nErrorNumber;
        m_sErrorMessage = new String(sErrorMessage);
    }

    /** 例外が発生したオブジェクトの名前を取得します。<br>
     *  （オブジェクトがない場合は、"Unknown object."を返します。
     *   それ以外はオブジェクトのtoString()の結果を返します。）<br>
     *  <br>
     *  "an object".getObjectName()
     */
    public String
    getObjectName() {
        // Guards the null from the two-argument constructor before calling toString, for example
        // new NwgException(5, "x").getObjectName() yields "Unknown object.".
        if (null==m_oObj) {
            return "Unknown object.";
        }
        return new String(m_oObj.toString());
    }

    /** 例外の種類をエラー番号で取得します。<br>
     *  <br>
     *  "an object".getErrorNumber()
     */
    public int
    getErrorNumber() {
        return m_nErrorNumber;
    }

    /** エラーメッセージ（表示用）を取得します。<br>
     *  <br>
     *  "an object".getErrorMessage()
     */
    public String
    getErrorMessage() {
        if (null==m_sErrorMessage) {
            return null;
        }else{
            return new String(m_sErrorMessage);
        }
    }
}
