package system;

/**
 * Names and values of the modem INF file (Windows modem INF layout) and of the response table
 * that goes to ScriptTable.mResponse. Shared by NwgModemInf, ModemResponseCode and P0160V35.
 */
public interface ModemDefine
{
    // INF セクション名・キー名 (比較は小文字で行う)
    public static final String  sINF_SECTION_MANUFACTURER   = "manufacturer";
    public static final String  sINF_SECTION_STRINGS        = "strings";
    public static final String  sINF_KEY_ADDREG             = "addreg";
    public static final String  sINF_HKR                    = "hkr";
    public static final String  sINF_KEY_INIT               = "init";
    public static final String  sINF_KEY_SETTINGS           = "settings";
    public static final String  sINF_KEY_ANSWER             = "answer";
    public static final String  sINF_KEY_HANGUP             = "hangup";
    public static final String  sINF_KEY_RESPONSES          = "responses";
    public static final String  sINF_KEY_PROTOCOL           = "protocol\\";
    public static final String  sINF_VALUE_PREFIX           = "prefix";
    public static final String  sINF_VALUE_TERMINATOR       = "terminator";
    public static final String  sINF_VALUE_DIAL_PREFIX      = "dialprefix";
    public static final String  sINF_VALUE_TONE             = "tone";
    public static final String  sINF_VALUE_PULSE            = "pulse";
    public static final String  sINF_VALUE_FLOW_HARD        = "flowcontrol_hard";
    public static final String  sINF_VALUE_ERROR_ON         = "errorcontrol_on";
    public static final String  sINF_VALUE_COMPRESSION_ON   = "compression_on";

    // INF に記述が無い場合の既定値
    public static final String  sDEFAULT_PREFIX             = "AT";
    public static final String  sDEFAULT_DIAL_PREFIX        = "D";
    public static final String  sDEFAULT_TERMINATOR         = "\r";
    public static final String  sDEFAULT_ANSWER             = "ATA\r";
    public static final String  sDEFAULT_HANGUP             = "ATH\r";
    public static final String  sDEFAULT_TONE               = "T";
    public static final String  sDEFAULT_PULSE              = "P";

    /** inf から読むモデムの最大数 */
    public static final int     iMAX_INF_MODEM              = 200;

    /**
     * Length of ScriptTable.mResponse. The table is a row of entries {state byte, response text,
     * 0x00}; an entry with no text ends it, and the rest is 0x00 up to this length.
     */
    public static final int     iRESPONSE_CODE_LENGTH       = 256;

    // レスポンス状態 (INF の Responses 行の状態バイトと同じ値)
    public static final byte    bRESPONSE_OK                = 0x00;
    public static final byte    bRESPONSE_CONNECT           = 0x02;
    public static final byte    bRESPONSE_ERROR             = 0x03;
    public static final byte    bRESPONSE_NO_CARRIER        = 0x04;
    public static final byte    bRESPONSE_NO_DIALTONE       = 0x05;
    public static final byte    bRESPONSE_BUSY              = 0x06;
    public static final byte    bRESPONSE_NO_ANSWER         = 0x07;
    public static final byte    bRESPONSE_RING              = 0x08;

    /** 定義済みモデムのレスポンス (Hayes の文字形式と数字形式) */
    public static final String  sSTANDARD_RESPONSE[]        = {
        "OK", "CONNECT", "RING", "NO CARRIER", "ERROR", "NO DIALTONE", "BUSY", "NO ANSWER",
        "0",  "1",       "2",    "3",          "4",     "6",           "7",    "8"
    };
    public static final byte    bSTANDARD_RESPONSE[]        = {
        bRESPONSE_OK, bRESPONSE_CONNECT, bRESPONSE_RING, bRESPONSE_NO_CARRIER,
        bRESPONSE_ERROR, bRESPONSE_NO_DIALTONE, bRESPONSE_BUSY, bRESPONSE_NO_ANSWER,
        bRESPONSE_OK, bRESPONSE_CONNECT, bRESPONSE_RING, bRESPONSE_NO_CARRIER,
        bRESPONSE_ERROR, bRESPONSE_NO_DIALTONE, bRESPONSE_BUSY, bRESPONSE_NO_ANSWER
    };
}
