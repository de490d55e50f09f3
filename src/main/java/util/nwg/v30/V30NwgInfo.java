/*
 * Holds what a client knows about one network gateway device and turns its UDP replies into
 * fields. The constructors and setFwVersion(DatagramPacket) fill the identity fields from
 * broadcast answers. setConnectResult, setDisconnectResult and setSerialState store per-port
 * replies in the two NwgState slots. setStatus(byte[]) parses a little-endian status block into
 * mNwgStatus, and the checked getters on it throw NwgException while it is not valid. The firmware
 * version has to be set first, because isV2/isV3 and the version threshold gate status parsing,
 * SIT handling and encoding. setKeyCode derives mKeyCode and mCFlag, which adjustWriteData,
 * adjustReadData and getMD5 then use with a 512-byte table picked by firmware version and OEM
 * code.
 */
package util.nwg.v30;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;

import system.SystemProperty;
import system.v30.V30SystemProperty;

import util.com.ByteArray;
import util.com.ByteEx;
import util.com.Crc16;
import util.com.InetAddressEx;
import util.com.IntegerEx;
import util.com.LEDataInputStream;
import util.com.ShortEx;
import util.com.StringEx;
import util.nwg.NwgCommand;
import util.nwg.NwgException;
import util.nwg.NwgStatus;
import util.nwg.V3NwgCommand;

/**
 * Server情報クラス。
 * 
 */
public class V30NwgInfo extends SystemProperty implements NwgCommand,V3NwgCommand, Cloneable, Serializable {

  /**
   * シリアル回線が未接続状態であることを示すマスク
   */
  private static final int MASK_DISCONNECT_STATE = 0x00000001;
  /**
   * シリアル回線が接続処理中状態であることを示すマスク
   */
  private static final int MASK_CONNECT_PROCESSING = 0x00000002;
  /**
   * シリアル回線が切断処理中状態であることを示すマスク
   */
  private static final int MASK_DISCONNECT_PROCESSING = 0x00000004;
  /**
   * シリアル回線の発信状態を示すマスク
   */
  private static final int MASK_OUTGOING_CONNECT = 0x00000008;
  /**
   * シリアル回線の着信状態を示すマスク
   */
  private static final int MASK_INCOMING_CONNECT = 0x00000010;

  /**
   * Oem Code(該当するResourceファイル名のサフィックス)
   * V3の場合は、Signedof Shortで保持する
   */
  private short mOemCode;

  /**
   * Individual Code(該当するResourceファイル内のIndex)
   */
  private short mIndividualCode;

  /**
   * IPアドレスオブジェクト
   */
  private InetAddress mIpAddress;

  /**
   * Subnet Maskアドレスオブジェクト
   */
  private InetAddress mSubnetMask;

  /**
   * NickName
   */
  private String mNickName;

  /**
   * ROM Version
   */
  private int mFwVersion;

  /**
   * BL Version
   */
  private int mBlVersion;

  /**
   * ROM Size
   */
  private int mRomSize;

  /**
   * 動作モード
   */
  private int mRunningMode;

  /**
   * MACアドレス
   */
  private String mMacAddress;

  /**
   * SIT check sum
   */
  private short mSitCheckSum;

  /**
   * Fw check sum
   */
  private short mFwCheckSum;

  /**
   * WAN server flag
   */
  private boolean mWanFlag = false;

  /**
   * user name comparing with ID of RAS
   */
  private String mId;

  /**
   * password comparing with PW of RAS
   */
  private String mPw;

  /**
   * accessing controling flag
   */
  private boolean mCFlag;

  /**
   * key code for accessing with connection-control
   */
  private short mKeyCode;

  /**
   * protect flag
   */
  private boolean mProtect;

  /**
   * define protect flag is set or not
   */
  private boolean mProtectSetFlag;

  /**
   * SIT
   */
  private byte[] mSIT;

  /**
   * Nwg Current Status
   */
  protected NwgStatus mNwgStatus = new NwgStatus();

  /**
   * Nwgからの応答メッセージを管理するクラス
   */
  protected NwgState[] mNwgState = { new NwgState(), new NwgState() };

  /* Encoding/Decoding data */
  private static final short shMAX_ENCRYPTION_TABLE_COUNT = 512; // 512BYTE
  /**
   * Last index of the 512-byte table. A key pair starting here would need the byte after it, so
   * EncodeRandomXorEncryption substitutes a saved pair made of this byte and byte 0.
   */
  private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET = 511;
  /**
   * Wrap modulus for table positions: any position reaching 512 has 512 subtracted, which keeps
   * indexes in 0-511.
   */
  private static final short shENCRYPTION_KEY_RESERVED = 512;
  private static final short shENCRYPTION_KEY_XOR_COUNT = 3072;
  private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET = (short)0xf000;

  /**
   * Each row pairs a version value in column 0, compared with the result of
   * selectMostSuitableSupportFwVersion, with an OEM code in column 1, compared with mOemCode after
   * a cast to short. The matching row index also selects the row of DATA_PRIVATE_TABLE and of
   * CID_TABLE.
   */
  private static final long[][] ENTRY_INDEX = {
      { 0x302000L, 18 }
  };

  /**
   * getPrivateTable reads entry i, for the matching ENTRY_INDEX row i, as 512 characters and casts
   * each one to a byte.
   */
  private static final String[] DATA_PRIVATE_TABLE = {
      ""
  };

  /**
   * Row i belongs to ENTRY_INDEX row i; the columns are indexed by the command offset 0-9 that
   * getCommandId assigns.
   */
  private static final short[][] CID_TABLE = {
  };

  /**
   * コンストラクタ。<br>
   * 指定された情報を元に、管理情報を設定します。
   * 
   * @param host
   *          IPアドレス（文字列。もしくはIPアドレス）
   */
  public V30NwgInfo(String host) {
    // 管理情報初期化
    this.initAccessInformation();

    // getByName accepts a literal or a host name. If the name cannot be resolved, mIpAddress stays
    // null and callers of getIpAddress must allow for that.
    try {
      this.mIpAddress = InetAddress.getByName(host);
    } catch (UnknownHostException e) {
      this.mIpAddress = null;
    }
  }

  /**
   * コンストラクタ。<br>
   * 指定された情報を元に、管理情報を設定します。
   * 
   * @param address
   *          IPアドレス
   */
  public V30NwgInfo(InetAddress address) {
    // 管理情報初期化
    this.initAccessInformation();

    try {
      // Stores a copy made by InetAddressEx.clone; if cloning is refused, the address is null.
      this.mIpAddress = InetAddressEx.clone(address);
    } catch (CloneNotSupportedException e) {
      this.mIpAddress = null;
    }
  }

  /**
   * コンストラクタ。<br>
   * 受信パケット情報を元に、Nwg情報を更新します。
   * 
   * @param packet
   *          MasterServerからのブロードキャスト受信回答用パケット情報
   */
  public V30NwgInfo(DatagramPacket packet) {
    // 管理情報初期化
    this.initAccessInformation();

    // 応答情報管理クラス作成
    this.mNwgState[0] = new NwgState();
    this.mNwgState[1] = new NwgState();

    // Layout read below, with offsets from the start of the getData buffer: bytes 8-9 OEM code and
    // 10-11 individual code, both big-endian; 16-19 IP address; 20-23 subnet mask; 24 up to the
    // packet length the SJIS nickname. If a decode fails, the fields parsed before it keep their
    // values and the rest stay unset.
    try {

      // *****************************
      // データ部情報
      // *****************************
      byte[] bData = packet.getData();
      // Needs a packet length of at least 24. A shorter packet gives a negative array size, and
      // the resulting NegativeArraySizeException is not caught here.
      byte[] bTemp = new byte[packet.getLength() - 24];

      // Oem Code
      this.mOemCode = (short)(((short)(0xff & bData[8]) << 8) | ((short)(0xff & bData[9]) << 0));

      // Individual Code
      this.mIndividualCode = (short)(((short)(0xff & bData[10]) << 8) | ((short)(0xff & bData[11]) << 0));

      // IP Address
      String sTemp = "";
      // Builds a dotted quad, masking with 0xff so bytes above 127 stay positive: 0xC8 becomes
      // "200", not "-56". The break at i == 3 keeps a trailing dot off.
      for (int i = 0; i < 4; i++) {
        sTemp = sTemp + (0xff & bData[16 + i]);
        if (3 == i) {
          break;
        }
        sTemp = sTemp + '.';
      }
      // For a numeric literal, getByName parses the text and does no name lookup.
      this.mIpAddress = InetAddress.getByName(sTemp);

      // Subnet Mask
      sTemp = "";
      // Same dotted-quad build for the subnet mask, from bytes 20-23.
      for (int i = 0; i < 4; i++) {
        sTemp = sTemp + (0xff & bData[20 + i]);
        if (3 == i) {
          break;
        }
        sTemp = sTemp + '.';
      }
      this.mSubnetMask = InetAddress.getByName(sTemp);

      // Nick Name
      System.arraycopy(bData, 24, bTemp, 0, packet.getLength() - 24);
      // trim also strips trailing NUL padding, because it removes every character at or below
      // U+0020.
      this.mNickName = new String(bTemp, "SJIS");
      this.mNickName = this.mNickName.trim();

    } catch (UnknownHostException e) {
      // 例外発生
    } catch (UnsupportedEncodingException e) {
      // 例外発生
    }
  }

  /**
   * 受信パケット情報を元に、バージョン情報を設定します。
   * 
   * @param packet
   *          MasterServerからのブロードキャスト受信回答用パケット情報
   */
  public void setFwVersion(DatagramPacket packet) {
    // *****************************
    // データ部情報
    // *****************************
    byte[] bData = packet.getData();
    // ROMバージョン
    this.mFwVersion = ((int)(0xff & bData[20]) << 24);
    // Adding works like OR here because each shifted byte fills its own 8 bits. Bytes 00 03 10 20
    // at 20-23 give 0x00031020.
    this.mFwVersion += ((int)(0xff & bData[21]) << 16);
    this.mFwVersion += ((int)(0xff & bData[22]) << 8);
    this.mFwVersion += ((int)(0xff & bData[23]) << 0);
    // BLバージョン
    this.mBlVersion = ((int)(0xff & bData[32]) << 24);
    // Boot loader version, built the same way from bytes 32-35.
    this.mBlVersion += ((int)(0xff & bData[33]) << 16);
    this.mBlVersion += ((int)(0xff & bData[34]) << 8);
    this.mBlVersion += ((int)(0xff & bData[35]) << 0);

    {
      // Only byte 37 reaches the two fields. Byte 36 lands in bits 8-15 and both masks drop it.
      // The upper nibble of byte 37 becomes mRomSize and the lower nibble mRunningMode, which
      // isBl, isFw and isCol test as 0, 1 and 2. Example: byte 37 = 0x21 gives ROM size 2 and
      // running mode 1.
      int iTemp = ((0xff & bData[36]) << 8) + ((0xff & bData[37]) << 0);

      // ROM Size (上位4bit)
      this.mRomSize = (iTemp & 0xf0) >> 4;

      // Running Mode (下位4bit)
      this.mRunningMode = iTemp & 0x0f;
    }

    // MacAddress
    this.mMacAddress = "";
    // Bytes 24-29 become six lower-case two-digit hex groups joined by colons, with 0x0A giving
    // "0a". The break at i == 5 keeps a trailing colon off.
    String sTemp = "";
    for (int i = 0; i < 6; i++) {
      sTemp = Integer.toHexString(0xff & bData[24 + i]);
      if (2 != sTemp.length()) {
        sTemp = "0" + sTemp;
      }
      this.mMacAddress = this.mMacAddress + sTemp;
      if (5 == i) {
        break;
      }
      this.mMacAddress = this.mMacAddress + ':';
    }
  }

  /**
   * 指定されたByteデータを元に、NWG情報(V3)の保持情報を設定します。
   * 
   * @param byData
   *          NWG状態を示すバイナリデータ
   * @return
   *          true値を設定した場合は、正常の場合。
   */
  public boolean setStatus(byte[] byData) {
    // Stays false unless parsing completes.
    boolean bReturnFlag = false;

    // 機種判別
    if (false == this.isV3()) {
      // Only V3 firmware has this status layout, so mFwVersion must already be set. Otherwise the
      // method returns false and leaves mNwgStatus untouched.
      return bReturnFlag;
    }

    // Byte配列を元に、パースします。
    ByteArrayInputStream baiStreamByte = new ByteArrayInputStream(byData);
    LEDataInputStream leStream = new LEDataInputStream(baiStreamByte);

    // The stream parse writes straight into mNwgStatus, so a failure part-way leaves fields half
    // updated. The catch therefore replaces the whole object.
    try {
      // Streamデータを設定する。
      this.setStatus(leStream);

      // 正常に処理完了した場合、有効データとする。
      this.mNwgStatus.mValid = true;

      // 正常に処理完了した場合、trueを返す。
      bReturnFlag = true;
    } catch (Exception e) {
      // インスタンスの再作成
      this.mNwgStatus = new NwgStatus();
      // With mValid false, the checked getters such as getSerialCondition throw NwgException with
      // nINVALID_STATUS.
      this.mNwgStatus.mValid = false;
    }
    return bReturnFlag;
  }

  /**
   * LEストリームデータを元に、NWG情報(V3)の保持情報を設定します。
   * 
   * @param stream
   *          LEストリーム（Little Endian）
   * @exception Exception
   *              例外発生
   */
  protected void setStatus(LEDataInputStream stream) throws Exception {

    // リザーブ部(ダミーデータ取得)
    stream.readShortLE();

    // FwVer
    this.mNwgStatus.mFwVersion = stream.readIntLE();

    // IPアドレス
    this.mNwgStatus.mIpAddress = stream.readInetAddressLE();

    // 時刻設定モード
    this.mNwgStatus.mTimeSetMode = stream.readShortLE();

    // 起動からの時間（分）
    this.mNwgStatus.mTimeCount = stream.readIntLE();

    // シリアルポート情報
    for (int i = 0; i < this.mNwgStatus.mSerialStatus.length; i++) {
      // 回線有効状態
      this.mNwgStatus.mSerialStatus[i].mAlive = stream.readShortLE();

      // 回線状態
      this.mNwgStatus.mSerialStatus[i].mSerialCondition = stream.readShortLE();

      // ｽｹｼﾞｭｰﾙ動作状態
      this.mNwgStatus.mSerialStatus[i].mScheduleCondition = stream.readShortLE();

      // 接続ﾓｰﾄﾞ
      this.mNwgStatus.mSerialStatus[i].mConnectMode = stream.readIntLE();

      // 回線種類
      this.mNwgStatus.mSerialStatus[i].mLineKind = stream.readShortLE();

      // NowUseMultiAccountNumber
      this.mNwgStatus.mSerialStatus[i].mNowUseMultiAccountNumber = stream.readShortLE();

      // Multiｱｶｳﾝﾄの使用状況
      for (int j = 0; j < 4; j++) {
        // Four 2-byte flags, one per multi-account. isValidAccount and getNickNameList treat a
        // value of 1 as in use.
        this.mNwgStatus.mSerialStatus[i].mUse[j] = stream.readShortLE();
      }

      // ニックネームの名前
      byte[] tmp0 = new byte[32];
      // Four 32-byte SJIS nickname fields follow, one per account. The buffer is reused because
      // readFully overwrites all 32 bytes each time.
      for (int j = 0; j < 4; j++) {
        stream.readFully(tmp0);
        String stringTmp = new String(ByteEx.CByteTrim(tmp0), "SJIS");
        this.mNwgStatus.mSerialStatus[i].mNickName[j] = StringEx.CStringTrim(stringTmp);
      }

      // 接続ﾓｰﾄﾞ  V3のみの項目
      this.mNwgStatus.mSerialStatus[i].mNowConnectMode = stream.readIntLE();

      // 接続時間       
      this.mNwgStatus.mSerialStatus[i].mConnectTime = stream.readIntLE();

      // ﾕｰｻﾞｰｽﾃｰﾀｽ     
      this.mNwgStatus.mSerialStatus[i].mUartStatus = stream.readShortLE();

      // ＤＴＥボーレート
      this.mNwgStatus.mSerialStatus[i].mDteSpeed = stream.readShortLE();

      // ＤＣＥボーレート
      byte[] ret = new byte[128];
      // The DCE speed field is 128 bytes and is kept as bytes rather than as a string.
      stream.readFully(ret);
      byte[] ret2 = ByteEx.CByteTrim(ret);
      byte[] ret3 = new byte[128];
      // The trimmed bytes go into a fresh zero-filled 128-byte array, so mDceSpeed keeps a fixed
      // length of 128 with zeros after the copied bytes.
      System.arraycopy(ret2, 0, ret3, 0, ret2.length);
      this.mNwgStatus.mSerialStatus[i].mDceSpeed = ret3;
      new String(this.mNwgStatus.mSerialStatus[i].mDceSpeed, "SJIS");
      StringEx.CStringTrim(new String(this.mNwgStatus.mSerialStatus[i].mDceSpeed, "SJIS"));

      // IPアドレス
      this.mNwgStatus.mSerialStatus[i].mGlobalIpAddress = stream.readInetAddressLE();

      // UserID
      byte[] tmp1 = new byte[32];
      stream.readFully(tmp1);
      // The 32-byte RAS user ID goes through the same byte and string trims as the nicknames.
      this.mNwgStatus.mSerialStatus[i].mRasUserId = StringEx.CStringTrim(new String(ByteEx.CByteTrim(tmp1), "SJIS"));

      // 送信バイト数
      this.mNwgStatus.mSerialStatus[i].mSendByteCount = stream.readIntLE();

      // 受信バイト数
      this.mNwgStatus.mSerialStatus[i].mReceiveByteCount = stream.readIntLE();

      // 送信パケット数
      this.mNwgStatus.mSerialStatus[i].mSendPacketCount = stream.readIntLE();

      // 受信パケット数
      this.mNwgStatus.mSerialStatus[i].mReceivePacketCount = stream.readIntLE();

      // エラーパケット数
      this.mNwgStatus.mSerialStatus[i].mErrorPacketCount = stream.readIntLE();
    }

    // フィルタ状況
    byte[] tmp2 = new byte[256];
    // 256byte分読み出す
    stream.readFully(tmp2);
    // 64要素分(4byte毎)のフィルタ数を設定
    for (int i = 0; i < 64; i++) {
      // The 256 bytes hold 64 four-byte counters, with counter i starting at byte i * 4, so
      // counter 3 starts at byte 12. Byte order here is whatever IntegerEx.parseInt applies, not
      // the stream's.
      this.mNwgStatus.mFilterCount[i] = IntegerEx.parseInt(tmp2, (i * 4));
    }
  }

  /**
   * 受信パケット情報を元に、接続処理結果を設定します。
   * 
   * @param packet
   *          MasterServerからのブロードキャスト受信回答用パケット情報
   * @return
   *          処理結果（true値:正常 false値:異常） ただし、false値は発生しない
   */
  public boolean setConnectResult(DatagramPacket packet) {

    // Reply layout: bytes 4-5 identify the message and 20-21 carry the line state. From firmware
    // 0x21080 on, bytes 28-29 carry the selection number and 39-70 the 32-byte SJIS selection
    // name.
    try {
      // データ部情報
      byte[] bData = packet.getData();

      // シリアル番号
      int iSerialNumber = (((0xff & bData[4]) << 8) + ((0xff & bData[5]) << 0));
      // A value of 0x816A in bytes 4-5 stores into slot 0; any other value goes to slot 1.
      int iArrayNumber = (iSerialNumber == 0x816A) ? 0 : 1;

      // シリアル回線の状態
      this.mNwgState[iArrayNumber].mState = (0xff & bData[20]) << 8;
      // The two bytes form a big-endian 16-bit state in the range 0-65535.
      this.mNwgState[iArrayNumber].mState += (0xff & bData[21]) << 0;

      // ROM Versionの確認
      if (0x21080 <= this.getFwVersion()) {
        // CurrentSelectionNumberの設定
        this.mNwgState[iArrayNumber].mCurrentSelectionNumber = (0xff & bData[28]) << 8;
        this.mNwgState[iArrayNumber].mCurrentSelectionNumber += (0xff & bData[29]) << 0;

        // CurrentSelectionNameの設定
        byte[] byTemp = new byte[32];
        // Copies bytes 39-70 whatever NULs they hold; trim afterwards drops NUL and space padding
        // at both ends.
        System.arraycopy(bData, 39, byTemp, 0, 32);
        this.mNwgState[iArrayNumber].mCurrentSelectionName = new String(byTemp, "SJIS");
        this.mNwgState[iArrayNumber].mCurrentSelectionName = this.mNwgState[iArrayNumber].mCurrentSelectionName
            .trim();

      }
    } catch (UnsupportedEncodingException e) {
      // 文字コーディングエラーは発生しない
    }
    // The only checked exception is caught, so the result is true whenever the method returns
    // normally.
    return true;
  }

  /**
   * 受信パケット情報を元に、接続解除処理結果を設定します。
   * 
   * @param packet
   *          MasterServerからのブロードキャスト受信回答用パケット情報
   * @return
   *          処理結果（true値:正常 false値:異常） ただし、false値は発生しない
   */
  public boolean setDisconnectResult(DatagramPacket packet) {

    // データ部情報
    try {
      byte[] bData = packet.getData();

      // シリアル番号
      int iSerialNumber = (((0xff & bData[4]) << 8) + ((0xff & bData[5]) << 0));
      // Same layout as setConnectResult; here 0x8168 in bytes 4-5 selects slot 0 and anything else
      // slot 1.
      int iArrayNumber = (iSerialNumber == 0x8168) ? 0 : 1;

      // シリアル回線の状態
      this.mNwgState[iArrayNumber].mState = (0xff & bData[20]) << 8;
      this.mNwgState[iArrayNumber].mState += (0xff & bData[21]) << 0;

      // ROM Versionの確認
      if (0x21080 <= this.getFwVersion()) {
        // CurrentSelectionNumberの設定
        this.mNwgState[iArrayNumber].mCurrentSelectionNumber = (0xff & bData[28]) << 8;
        this.mNwgState[iArrayNumber].mCurrentSelectionNumber += (0xff & bData[29]) << 0;

        // CurrentSelectionNameの設定
        byte[] byTemp = new byte[32];
        System.arraycopy(bData, 39, byTemp, 0, 32);
        this.mNwgState[iArrayNumber].mCurrentSelectionName = new String(byTemp, "SJIS");
        this.mNwgState[iArrayNumber].mCurrentSelectionName = this.mNwgState[iArrayNumber].mCurrentSelectionName
            .trim();

      }
    } catch (UnsupportedEncodingException e) {
      // 文字コーディングエラーは発生しない
    }
    return true;
  }

  /**
   * 受信パケット情報を元に、Multiアカウント切り替え処理結果を取得します。
   * 
   * @param packet
   *          MasterServerからのブロードキャスト受信回答用パケット情報
   * @return
   *          処理結果（0:正常終了。0以外は何らかの原因で処理失敗。）
   */
  public int setSwitchingResult(DatagramPacket packet) {

    byte[] bData = packet.getData();

    // シリアル番号
    int iSerialNumber = (((0xff & bData[4]) << 8) + ((0xff & bData[5]) << 0));
    int iArrayNumber = (iSerialNumber == 0x816E) ? 0 : 1;

    // Returns bytes 16-17 as a big-endian value, 0 on success, and changes no field of this
    // object.
    return (((0xff & bData[16]) << 8) + ((0xff & bData[17]) << 0));
  }

  /**
   * 受信パケット情報を元に、シリアルポート状態通知メッセージを設定します。
   * 
   * @param packet
   *          MasterServerからのブロードキャスト受信回答用パケット情報
   * @return
   *          シリアル回線の状態
   */
  public int setSerialState(DatagramPacket packet) {

    // Layout: 4-5 message id, 20-21 line state, 24-27 connect mode, 28-29 selection number, 56-183
    // four 32-byte SJIS selection names. Everything after the line state is read only from
    // firmware 0x21080 on.
    byte[] bData = packet.getData();
    int iArrayNumber = 0;

    // シリアル番号
    int iSerialNumber = (((0xff & bData[4]) << 8) + ((0xff & bData[5]) << 0));
    // 0x8164 in bytes 4-5 selects slot 0; anything else selects slot 1.
    iArrayNumber = (iSerialNumber == 0x8164) ? 0 : 1;

    // シリアル回線の状態
    this.mNwgState[iArrayNumber].mState = (0xff & bData[20]) << 8;
    this.mNwgState[iArrayNumber].mState += (0xff & bData[21]) << 0;

    // ROM Versionの確認
    if (0x21080 <= this.getFwVersion()) {
      // 対応バージョン以降の場合は接続モードを設定する。
      // 接続モードの設定
      if (0 == this.mNwgState[iArrayNumber].mState) {
        // A state of 0 records connect mode 0 and returns at once. The selection number and names
        // keep their earlier values, and the 0 returned equals mState.
        this.mNwgState[iArrayNumber].mConnectMode = 0;
        return this.mNwgState[iArrayNumber].mConnectMode;
      }
      else {
        this.mNwgState[iArrayNumber].mConnectMode = (0xff & bData[24]) << 24;
        this.mNwgState[iArrayNumber].mConnectMode += (0xff & bData[25]) << 16;
        this.mNwgState[iArrayNumber].mConnectMode += (0xff & bData[26]) << 8;
        this.mNwgState[iArrayNumber].mConnectMode += (0xff & bData[27]) << 0;
        // 0xffffffff >>> 1 is 0x7fffffff, so this clears the top bit: bytes 80 00 00 05 give 5.
        this.mNwgState[iArrayNumber].mConnectMode &= (0xffffffff >>> 1);
      }

      // CurrentSelectionNumberの設定
      this.mNwgState[iArrayNumber].mCurrentSelectionNumber = (0xff & bData[28]) << 8;
      this.mNwgState[iArrayNumber].mCurrentSelectionNumber += (0xff & bData[29]) << 0;

      // CurrentSelectionNameの設定
      this.mNwgState[iArrayNumber].mSelectionNameList = new String[4];
      int len = 0;
      for (int i = 0; i < 4; i++) {
        len = 0;
        // Counts bytes up to the first NUL, capped at 32.
        while ((len < 32) && (0 != bData[56 + (i * 32) + len])) {
          len++;
        }
        byte[] byTemp = new byte[len + 1];
        // Copies len + 1 bytes so the terminating NUL comes along; trim below removes it.
        System.arraycopy(bData, 56 + (i * 32), byTemp, 0, len + 1);
        try {
          this.mNwgState[iArrayNumber].mSelectionNameList[i] = new String(byTemp, "SJIS");
          this.mNwgState[iArrayNumber].mSelectionNameList[i] = this.mNwgState[iArrayNumber].mSelectionNameList[i]
              .trim();
        } catch (UnsupportedEncodingException e) {
          // 文字コーディングエラーは発生しない
        }
      }
      // The stored selection number indexes the four-entry list, so it must be 0-3. Any other
      // value throws ArrayIndexOutOfBoundsException out of this method.
      this.mNwgState[iArrayNumber].mCurrentSelectionName = this.mNwgState[iArrayNumber].mSelectionNameList[this.mNwgState[iArrayNumber].mCurrentSelectionNumber];
    }

    return this.mNwgState[iArrayNumber].mState;
  }

  /**
   * 指定された情報を元に、OemCodeを文字列で返します。
   * 
   * @return OemCode
   */
  public String getOemCodeString() {

    // MaskRomSize
    String sOemCode;
    if (0 == this.mRomSize) {
      sOemCode = new String("");
    }
    else if (1 == this.mRomSize) {
      sOemCode = new String("");
    }
    else if (2 == this.mRomSize) {
      sOemCode = new String("");
    }
    else if (8 == this.mRomSize) {
      sOemCode = new String("");
    }
    else {
      sOemCode = new String("");
    }

    // mOemCode is signed, so Integer.toString gives a negative decimal for codes at or above
    // 0x8000, with (short)0xFFFF becoming "-1" after the prefix.
    return sOemCode + Integer.toString(this.mOemCode);
  }

  /**
   * 保持されているOemCodeを取得する。<br>
   * 
   * @return OemCode
   */
  public short getOemCode() {
    return this.mOemCode;
  }

  /**
   * OEMコードの設定。<br>
   * 
   * @param oemCode
   *          OEMコード
   */
  public void setOemCode(short oemCode) {
    this.mOemCode = oemCode;
  }

  /**
   * 保持されているIndividualCodeを取得する。<br>
   * 
   * @return IndivisualCode
   */
  public short getIndividualCode() {
    return this.mIndividualCode;
  }

  /**
   * 保持されているIPアドレスを取得する。<br>
   * 
   * @return IPアドレス
   */
  public InetAddress getIpAddress() {
    // Null when a constructor could not resolve or clone the address.
    return this.mIpAddress;
  }

  /**
   * 保持されているサブネットマスクアドレスを取得する。<br>
   * 
   * @return サブネットマスク
   */
  public InetAddress getSubnetMask() {
    return this.mSubnetMask;
  }

  /**
   * サブネットマスクアドレスの設定。<br>
   * 
   * @param addr
   *          サブネットマスクアドレス
   */
  public void setSubnetMask(InetAddress addr) {
    try {
      this.mSubnetMask = InetAddressEx.clone(addr);
    } catch (CloneNotSupportedException e) {
      // If InetAddressEx refuses to clone, the mask becomes null.
      this.mSubnetMask = null;
    }
  }

  /**
   * サブネットマスクアドレスの設定。<br>
   * 
   * @param addr
   *          サブネットマスクアドレス（Integer値）
   */
  public void setSubnetMask(int addr) {
    this.mSubnetMask = InetAddressEx.create(addr);
  }

  /**
   * 保持されているMacAddressを取得する。(文字列として)<br>
   * 
   * @return Macアドレス
   */
  public String getMacAddressString() {
    return this.mMacAddress;
  }

  /**
   * Macアドレスの設定。<br>
   * 
   * @param macAddress
   *          Macアドレス
   */
  public void setMacAddress(byte[] macAddress) {
    // macAddressの設定
    String sTemp;
    this.mMacAddress = "";
    sTemp = "";
    for (int i = 0; i < macAddress.length; i++) {
      sTemp = Integer.toHexString(0xff & macAddress[i]);
      if (2 != sTemp.length()) {
        sTemp = "0" + sTemp;
      }
      // Each byte gets a colon in front, so {0x00, 0x1B} builds ":00:1b".
      this.mMacAddress = this.mMacAddress + ":" + sTemp;
    }
    // Drops the leading colon. For an empty array the string is still empty, and substring(1)
    // throws StringIndexOutOfBoundsException.
    this.mMacAddress = this.mMacAddress.substring(1);
  }

  /**
   * ニックネームを取得する。
   * 
   * @return NickName Name<br>
   */
  public String getNickName() {
    return this.mNickName;
  }

  /**
   * NickName Nameの設定。
   * 
   * @param newNickName
   *          ニックネーム<br>
   */
  public void setNickName(String newNickName) {
    // null is ignored and the previous nickname stays.
    if (null == newNickName) {
      return;
    }
    this.mNickName = new String(newNickName);
  }

  /**
   * 保持されているFwVersionを取得する。<br>
   * 
   * @return ROMバージョン(Integer値)
   */
  public int getFwVersion() {
    return this.mFwVersion;
  }

  /**
   * 保持されているFwVersionを指定された形式の文字列で取得する。<br>
   * 
   * @param format
   *          出力フォーマット
   * @return ROMバージョン(文字列)
   */
  public String getFwVersion(String format) {
    return V30NwgUtl.changeVersion(this.mFwVersion, format);
  }

  /**
   * FwVersionの設定。<br>
   * 
   * @param argVersion
   *          ROMバージョン(要求されたIntegerの）<br>
   */
  public void setFwVersion(int argVersion) {
    this.mFwVersion = argVersion;
  }

  /**
   * 保持されているBlVersionを取得する。<br>
   * 
   * @return BL_ROMバージョン(Integer値)
   */
  public int getBlVersion() {
    return this.mBlVersion;
  }

  /**
   * 保持されているBootblockVersionを指定された形式の文字列で取得する。<br>
   * 
   * @param format
   *          出力フォーマット
   * @return BL_ROMバージョン(文字列)
   */
  public String getBlVersion(String format) {
    return V30NwgUtl.changeVersion(this.mBlVersion, format);
  }

  /**
   * BlVersionの設定。<br>
   * 
   * @param argVersion
   *          BL_ROMバージョン(要求されたIntegerの値)<br>
   */
  public void setBlVersion(int argVersion) {
    this.mBlVersion = argVersion;
  }

  /**
   * 保持されているRomSize取得する。<br>
   * 
   * @return ROMサイズを示す値
   */
  public int getRomSize() {
    return this.mRomSize;
  }

  /**
   * ROMサイズの設定。
   * 
   * @param romSize
   *          ROMサイズ<br>
   *          1/2/8/16以外の場合は0を設定する。
   */
  public void setRomSize(int romSize) {
    // Values other than 1, 2, 8 and 16 collapse to 0, so 4 is stored as 0.
    if (1 != romSize && 2 != romSize && 8 != romSize && 16 != romSize) {
      this.mRomSize = 0;
    }
    else {
      this.mRomSize = romSize;
    }
  }

  /**
   * Nwgの現在の動作状態を取得する。<br>
   * 
   * @return Nwgの動作状態
   */
  public int getRunningMode() {
    return this.mRunningMode;
  }

  /**
   * 保持されているRunning Modeの設定。<br>
   * 
   * @param runingMode
   *          動作モード(0/1/2以外の場合は0を設定する)
   */
  public void setRunningMode(int runingMode) {
    // Values other than 0, 1 and 2 collapse to 0, which isBl then reports as boot loader mode.
    if (0 != runingMode && 1 != runingMode && 2 != runingMode) {
      this.mRunningMode = 0;
    }
    else {
      this.mRunningMode = runingMode;
    }
  }

  /**
   * 指定されたキーコードをもとに、アクセス制御用情報の設定を行う。<br>
   * 指定されたmode(Old/New)に応じて、動作を分ける。 例外は発生させない。
   * 
   * @param keyCode
   *          管理情報から作成された2byteコード
   * @param mode
   *          OldKeyCode : true NewKeyCode : false
   */
  public void setKeyCode(short keyCode, boolean mode) {
    short sBUF;
    short sTOP_BIT;
    short sBOTTOM_BIT;
    // mode true (old key code) skips the zero check and leaves mCFlag as it was. mode false with
    // key 0 turns access control off and returns before mKeyCode changes, so the previous mKeyCode
    // remains.
    if (true != mode) {
      // NewKeyCodeの場合は０チェックする。
      if (0 == keyCode) {
        this.mCFlag = false;
        return;
      }
      this.mCFlag = true;
    }
    // Moves bits 13-15 down to bits 1-3. The shift below puts them in bits 0-2, and bit 12 goes to
    // bit 3, which rotates the top nibble right by one.
    sBUF = (short)((keyCode & 0xe000) >>> 12);
    if ((short)0x1000 == (keyCode & (short)0x1000)) {
      sTOP_BIT = (short)((short)(sBUF >>> 1) | (short)0x0008);
    }
    else {
      sTOP_BIT = (short)((short)(sBUF >>> 1) | (short)0x0000);
    }
    // The low nine bits rotate right by one the same way: bits 1-8 drop to 0-7 and bit 0 moves to
    // bit 8.
    sBUF = (short)((keyCode & (short)0x01fe) >>> 0);
    if ((short)0x0001 == (keyCode & (short)0x0001)) {
      sBOTTOM_BIT = (short)((short)(sBUF >>> 1) | (short)0x0100);
    }
    else {
      sBOTTOM_BIT = (short)((short)(sBUF >>> 1) | (short)0x0000);
    }
    // Bits 9-11 pass through unchanged. Example: 0x1001 gives top nibble 0x8 and low part 0x100,
    // so mKeyCode becomes 0x8100.
    this.mKeyCode = (short)((sTOP_BIT << 12) | (keyCode & (short)0x0e00) | (sBOTTOM_BIT << 0));
    // Logs the derived key at level 2; the label differs by mode.
    if (true == mode) {
      V30SystemProperty.println(2, "Set NEW KeyCode : Error  : "
          + Integer.toHexString(0xffff & this.mKeyCode));
    }
    else {
      V30SystemProperty.println(2, "Set NEW KeyCode : Normal : "
          + Integer.toHexString(0xffff & this.mKeyCode));
    }
  }

  /**
   * SITを取得します。
   * 
   * @return SITデータ
   */
  public byte[] getSIT() {
    return this.mSIT;
  }

  /**
   * SITを設定します。<br>
   * V2の場合は、そのまま設定します。 V3の場合は、先頭2バイトを取り除いて設定し、チェックサムを確認します。
   * 
   * @param sitData
   *          SITデータ
   * @return 設定に成功した場合true値
   */
  public boolean setSIT(byte[] sitData) {
    try {
      if (true == this.isV2()) {
        // V2 stores the caller's array itself, so later changes to that array show through getSIT.
        this.mSIT = sitData;
      }
      else if (true == this.isV3()) {
        // Drops the first two bytes. The CRC16 of the rest must equal -3912; otherwise mSIT is
        // cleared and false is returned.
        this.mSIT = ByteArray.subByteArray(sitData, 2, sitData.length);

        // チェックサム計算
        if (-3912 != Crc16.CalculateCheckSum(this.mSIT)) {
          // チェックサムNGの場合
          this.mSIT = null;
          return false;
        }
      }
      else {
        // Firmware that is neither V2 nor V3 is refused, and mSIT keeps its old value.
        return false;
      }
      return true;
    } catch (Exception e) {
      // Exceptions end as false; for example, a null array in the V3 branch throws when its length
      // is read.
      return false;
    }
  }

  /**
   * アクセス制御のための保持管理情報の初期化。<br>
   */
  public void initAccessInformation() {
    this.initAccessInformation(null, null);
  }

  /**
   * 保持管理情報の設定。<br>
   * 
   * @param name
   *          ユーザーID
   * @param currentId
   *          パスワード
   */
  public void initAccessInformation(String name, String currentId) {
    this.mId = name; // この時点では、発信者が指定したuser ID
    this.mPw = currentId; // この時点では、発信者が指定したuser password
    // mCFlag false and mKeyCode 0 make adjustWriteData send a zero key prefix without encoding,
    // until setKeyCode is called with mode false and a nonzero key.
    this.mCFlag = false;
    this.mKeyCode = 0;
    this.mProtect = false;
    // Clearing this flag lets the next setProtectInformation call take effect again.
    this.mProtectSetFlag = false;
  }

  /**
   * 発信者が指定したIDとパスワードの保持。<br>
   * 
   * @param name
   *          ユーザーID
   * @param currentId
   *          パスワード
   */
  public void setAccessInformation(String name, String currentId) {
    // new String(null) throws NullPointerException, so both arguments must be non-null.
    this.mId = new String(name);
    this.mPw = new String(currentId);
  }

  /**
   * 保持しているIDを取得する。<br>
   * 
   * @return ID
   */
  public String getCurrentId() {
    // Returns an empty string while no ID is stored, and a copy otherwise.
    return (null == this.mId) ? "" : new String(this.mId);
  }

  /**
   * 指定されたコマンド文字列と指定されたKeyCode(16bit)を元に暗号化処理を行います。<br>
   * 例外が発生した場合は、null値を返す。
   * 
   * @param commandName
   *          コマンド名
   * @return 暗号化されたデータ
   */
  public byte[] getMD5(String commandName) {
    // 引数を確認する
    if (null == commandName) {
      return null;
    }

    // パラメータを確認する
    try {
      // パスワードの確認
      if (true == this.mPw.equals("")) {
        // A null mPw throws here and the catch returns null; an empty password also returns null.
        return null;
      }

      // パスワードのコード変換
      byte[] bPassword = this.mPw.getBytes("SJIS");

      // コマンドコードの取得
      byte[] bCID = this.getCommandId(commandName);

      // KEY CODE
      byte[] bKeyCode = new byte[2];
      // Uses the rotated value from setKeyCode; ShortEx decides the byte order.
      ShortEx.changeByteArray(this.mKeyCode, bKeyCode);

      // Digest input is the SJIS password, then the 2-byte command ID, then the 2-byte key. A
      // 6-byte password gives 10 input bytes, and the MD5 result is 16 bytes.
      byte[] byTemp = ByteArray.catByteArray(bPassword, bCID);
      byTemp = ByteArray.catByteArray(byTemp, bKeyCode);

      // 暗号化計算
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.reset();
      byTemp = md.digest(byTemp);

      return byTemp;

    } catch (Exception e) {
      return null;
    }
  }

  /**
   * コマンドIDの取得。
   * 
   * @param commandName
   *          コマンド名
   * @return コマンドID
   */
  protected byte[] getCommandId(String commandName) {
    // 引数を確認する
    if (null == commandName) {
      return null;
    }

    // 指定されたコマンドに一致するコマンドIDを取得する
    int iCommandOffset = 0;
    // Names map to columns 0-9 of a CID_TABLE row, and unknown names return null.
    if (true == commandName.equals("connect")) {
      iCommandOffset = 0;
    }
    else if (true == commandName.equals("disconnect")) {
      iCommandOffset = 1;
    }
    else if (true == commandName.equals("changeaccount")) {
      iCommandOffset = 2;
    }
    else if (true == commandName.equals("getstatus")) {
      iCommandOffset = 3;
    }
    else if (true == commandName.equals("clearstatus")) {
      iCommandOffset = 4;
    }
    else if (true == commandName.equals("reboot")) {
      iCommandOffset = 5;
    }
    else if (true == commandName.equals("search")) {
      iCommandOffset = 6;
    }
    else if (true == commandName.equals("config")) {
      iCommandOffset = 7;
    }
    else if (true == commandName.equals("settime")) {
      iCommandOffset = 8;
    }
    else if (true == commandName.equals("reschedule")) {
      iCommandOffset = 9;
    }
    else {
      return null;
    }

    // get VersionIndex from ROM Version
    int index = V30SystemProperty.selectMostSuitableSupportFwVersion(this.getFwVersion());

    // get OemCodeIndex from mOemCode
    short code = this.getOemCode();

    // Linear search for the ENTRY_INDEX row whose version equals the value from
    // selectMostSuitableSupportFwVersion and whose OEM code equals mOemCode. With no match, index1
    // ends at ENTRY_INDEX.length.
    int index1 = 0;
    while (true) {
      if (this.ENTRY_INDEX.length <= index1) {
        break;
      }
      if ((index == (int)ENTRY_INDEX[index1][0]) && (code == (short)ENTRY_INDEX[index1][1])) {
        break;
      }
      index1++;
    }
    byte[] temp = new byte[2];

    try {
      // An index past the end of CID_TABLE, or past the end of a row, throws, and the catch
      // returns null.
      ShortEx.changeByteArray(CID_TABLE[index1][iCommandOffset], temp);
    } catch (Exception e) {
      return null;
    }
    return temp;

  }

  /**
   * NWGに対して書き込みデータの変換を行う。
   * (KeyCode/CFlagがなければデータは加工しない.(そのまま送信する)、KeyCode/CFlagがあれば暗号化する.)
   * 
   * @param writeData
   *          書き込み用データ
   * @return 変換後データ
   */
  public byte[] adjustWriteData(byte[] writeData) {
    byte[] temp;
    // 機種判別
    if (false == this.isV3()) {
      // Non-V3 firmware gets the same array back unchanged.
      return writeData;
    }
    try {
      temp = new byte[2];
      if (true == this.mCFlag) {
        // KEYCODEが必要な場合(例、NEWKEYCODE)
        ShortEx.changeByteArray(this.mKeyCode, temp);
      }
      else {
        // KEYCODEが不要な場合(例、OLDKEYCODE)
        temp[0] = temp[1] = 0x00;
      }

      // データの加工
      byte[] byTemp = ByteArray.catByteArray(temp, writeData);
      // When mCFlag is set, the encoding covers the 2-byte prefix as well as the payload.
      if (true == this.mCFlag) {
        // データの暗号化が必要な場合
        byTemp = this.getEncodeData(byTemp);
      }
      return byTemp;
    } catch (Exception e) {
      // Any exception yields null.
      return null;
    }
  }

  /**
   * NWGに対して読み出しデータの変換をおこなう
   * 
   * @param src
   *          NWGからの読み込みデータ(データごと)
   * @param headerSize
   *          データ開始までのオフセット
   * @param mode
   *          true値の場合、復号後の先頭キーコードを調整してから比較する
   * @return 変換後データ
   */

  public byte[] adjustReadData(byte[] src, int headerSize, boolean mode) {
    // 機種判別
    if (false == this.isV3()) {
      // Non-V3 firmware gets src back as is, without any key check.
      return src;
    }

    try {
      short sTemp = 0x0000;

      // getDecodeData keeps the first headerSize bytes as received and decodes the rest. The check
      // value is then read little-endian from offset 0 of the combined buffer.
      if (true == this.mCFlag) {
        // データの暗号化が必要な場合
        // データの解読
        byte[] byTemp = this.getDecodeData(src, headerSize);

        // 解読した結果をCheck
        sTemp = ShortEx.parseShort(byTemp, 0, "LITTLE");
        // mode true applies the same nibble and nine-bit rotations as setKeyCode, so a raw key
        // read back compares equal to the stored rotated mKeyCode.
        if (true == mode) {
          // BATCH系コマンドの場合、その解読後の初期Dataは、Keycode実データに調整をかけておくことでKEYCODEと比較しやすくする
          short sBUF = (short)((sTemp & 0xe000) >>> 12);
          short sTOP_BIT;
          short sBOTTOM_BIT;
          if ((short)0x1000 == (sTemp & (short)0x1000)) {
            sTOP_BIT = (short)((short)(sBUF >>> 1) | (short)0x0008);
          }
          else {
            sTOP_BIT = (short)((short)(sBUF >>> 1) | (short)0x0000);
          }
          sBUF = (short)((sTemp & (short)0x01fe) >>> 0);
          if ((short)0x0001 == (sTemp & (short)0x0001)) {
            sBOTTOM_BIT = (short)((short)(sBUF >>> 1) | (short)0x0100);
          }
          else {
            sBOTTOM_BIT = (short)((short)(sBUF >>> 1) | (short)0x0000);
          }
          sTemp = (short)((sTOP_BIT << 12) | (sTemp & (short)0x0e00) | (sBOTTOM_BIT << 0));
        }
        // A mismatch means decoding with this key did not yield the expected key, so null is
        // returned and src is not replaced.
        if (sTemp != this.mKeyCode) {
          // 復号化に失敗した場合
          return null;
        }
        src = byTemp;
      }

      return src;
    } catch (Exception e) {
      return null;
    }

  }

  /**
   * 保持されているNwgの動作モードを参照し、Firmwareモードかどうかを判断する。<br>
   * 
   * @return true値:Firmwareモードのとき false値:Firmwareモードではないとき
   */
  public boolean isFw() {
    // Running mode comes from the low nibble of byte 37 in setFwVersion(DatagramPacket) or from
    // setRunningMode.
    if (1 == this.mRunningMode) {
      return true;
    }
    return false;
  }

  /**
   * 保持されているNwgの動作モードを参照し、BootLoaderモードかどうかを判断する。<br>
   * 
   * @return true値:BootLoaderモードのとき false値:BootLoaderモードではないとき
   */
  public boolean isBl() {
    if (0 == this.mRunningMode) {
      return true;
    }
    return false;
  }

  /**
   * 保持されているNwgの動作モードを参照し、Collecterモードかどうかを判断する。<br>
   * 
   * @return true値:Collecterモードのとき false値:Collecterモードではないとき
   */
  public boolean isCol() {
    if (2 == this.mRunningMode) {
      return true;
    }
    return false;
  }

  /**
   * 保持されている設定情報をもとに、機種判別をおこなう。<br>
   * 
   * @return true値:Nwgのバージョンが2.xxのとき false値:Nwgのバージョンが2.xxではないとき
   */
  public boolean isV2() {
    return V30NwgUtl.isV2(this.mFwVersion);
  }

  /**
   * 保持されている設定情報をもとに、機種判別をおこなう。<br>
   * 
   * @return true値:Nwgのバージョンが3.xxのとき false値:Nwgのバージョンが3.xxではないとき
   */
  public boolean isV3() {
    return V30NwgUtl.isV3(this.mFwVersion);
  }

  /**
   * 保持されている設定情報をもとに、機種判別をおこなう。<br>
   * 
   * @return true値:Nwgのバージョンが3.0xのとき false値:Nwgのバージョンが3.0xではないとき
   */
  public boolean isV30() {
    return V30NwgUtl.isV30(this.mFwVersion);
  }

  /**
   * 設定されているNWGをWANモードとして設定する。<br>
   * 
   */
  public void setWan() {
    this.mWanFlag = true;
  }

  /**
   * 設定されているNWGがWANモードかどうかを調べる。<br>
   * 
   */
  public boolean isWan() {
    return this.mWanFlag;
  }

  /**
   * Protect情報を設定する。<br>
   * 一度設定された後は変更しない。
   * 
   * @param readOk
   *          Protect情報
   */
  public void setProtectInformation(boolean readOk) {
    // Only the first call after initAccessInformation sets mProtect. Later calls are ignored until
    // initAccessInformation clears mProtectSetFlag.
    if (true == this.mProtectSetFlag) {
      return;
    }

    this.mProtect = readOk;
    // 反映確認フラグを有効にする
    this.mProtectSetFlag = true;
  }

  /**
   * 保持されているProtectInformationを返す。<br>
   * 
   * @return protect flags
   */
  public boolean isProtect() {
    return this.mProtect;
  }

  /**
   * 指定されたパラメータが存在を示しているかどうかを調べる。<br>
   * 
   * @param seri
   *          シリアル番号(0:port0/1:port1)
   * @param kind
   *          Multiアカウント番号(0-3)
   * @return true値:管理情報にセットされている false値:管理情報に未設定
   */
  public boolean isValidAccount(int seri, int kind) {

    // Has no mValid check, so it reads whatever mNwgStatus holds. seri and kind must be valid
    // array indexes, with kind in 0-3.
    if (1 == this.mNwgStatus.mSerialStatus[seri].mUse[kind]) {
      return true;
    }
    return false;
  }

  /**
   * シリアル回線が接続状態であることを調べる。<br>
   * 
   * @param com
   *          シリアル番号<br>
   *          0:port0 1:port1
   * @return true:接続状態 false:切断状態
   */
  public boolean isConnectState(int com) {
    short condition = this.mNwgStatus.mSerialStatus[com].mSerialCondition;
    // Integer.toHexString prints eight digits for a negative short, because the value is
    // sign-extended first.
    V30SystemProperty.println(2, "Condition : " + Integer.toHexString(condition));
    // XOR equal to zero means exact equality, so only a condition of exactly 0x08 or 0x10 counts.
    // A combined value such as 0x0A returns false, unlike isConnectProcessingState, which tests a
    // single bit.
    if (0 == (condition ^ MASK_OUTGOING_CONNECT)) {
      // 発信状態の場合
      return true;
    }
    else if (0 == (condition ^ MASK_INCOMING_CONNECT)) {
      // 着信状態の場合
      return true;
    }
    else {
      // 切断状態の場合
      return false;
    }
  }

  /**
   * シリアル回線が接続処理中状態であることを調べる。<br>
   * 
   * @param com
   *          シリアル番号<br>
   *          0:port0 1:port1
   * @return true:接続処理中状態 false:接続処理中状態以外
   */
  public boolean isConnectProcessingState(int com) {
    short condition = this.mNwgStatus.mSerialStatus[com].mSerialCondition;
    V30SystemProperty.println(2, "Condition : " + Integer.toHexString(condition));
    // Tests bit 0x02 alone, so other bits set alongside it still give true.
    if (MASK_CONNECT_PROCESSING == (condition & MASK_CONNECT_PROCESSING)) {
      return true;
    }
    else {
      return false;
    }

  }

  /**
   * シリアル回線が切断処理中状態であることを調べる。<br>
   * 
   * @param com
   *          シリアル番号<br>
   *          0:port0 1:port1
   * @return true:切断処理中状態 false:切断処理中状態以外
   */
  public boolean isDisconnectProcessingState(int com) {
    short condition = this.mNwgStatus.mSerialStatus[com].mSerialCondition;
    V30SystemProperty.println(2, "Condition : " + Integer.toHexString(condition));
    // Tests bit 0x04 alone, so other bits set alongside it still give true.
    if (MASK_DISCONNECT_PROCESSING == (condition & MASK_DISCONNECT_PROCESSING)) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * シリアル回線が未接続状態であることを調べる。<br>
   * 
   * @param com
   *          シリアル番号<br>
   *          0:port0 1:port1
   * @return true:未接続状態 false:未接続状態以外
   */
  public boolean isDisconnectState(int com) {
    short condition = this.mNwgStatus.mSerialStatus[com].mSerialCondition;
    V30SystemProperty.println(2, "Condition : " + Integer.toHexString(condition));
    // Requires exactly 0x01, with no other bit set, as in isConnectState.
    if (0 == (condition ^ MASK_DISCONNECT_STATE)) {
      return true;
    }
    else {
      return false;
    }
  }

  // ////////////////////////////////////////////////////////////////////////////////
  // NWGの保持する状態に関するインタフェース
  // ////////////////////////////////////////////////////////////////////////////////
  /**
   * シリアル回線の状態を取得する。<br>
   * 
   * @param portNumber
   *          シリアル番号
   * @return シリアル回線状態
   * @exception NwgException
   *              有効データを保有していない場合
   */
  public short getSerialCondition(int portNumber) throws NwgException {
    // Throws when the last setStatus(byte[]) failed or mValid is otherwise false.
    if (false == this.mNwgStatus.mValid) {
      throw new NwgException(this, NwgException.nINVALID_STATUS, "");
    }
    return this.mNwgStatus.mSerialStatus[portNumber].mSerialCondition;
  }

  /**
   * シリアル回線の現在動作状態を取得する。<br>
   * 
   * @param portNumber
   *          シリアル番号
   * @return シリアル回線状態
   * @exception NwgException
   *              有効データを保有していない場合
   */
  public short getScheduleCondition(int portNumber) throws NwgException {
    if (false == this.mNwgStatus.mValid) {
      throw new NwgException(this, NwgException.nINVALID_STATUS, "");
    }
    return this.mNwgStatus.mSerialStatus[portNumber].mScheduleCondition;
  }

  /**
   * シリアル回線の現在使用のありるアカウントを取得する。<br>
   * 
   * @param portNumber
   *          シリアル番号
   * @return Nwg有効アカウント
   */
  public short getNowUseMultiAccountNumber(int portNumber) throws NwgException {
    // Unlike the neighbouring getters, this one skips the mValid check although it declares
    // NwgException.
    return this.mNwgStatus.mSerialStatus[portNumber].mNowUseMultiAccountNumber;
  }

  /**
   * 現在のIndexに設定されているニックネームを取得する。<br>
   * ポートが無効登録だった場合は何も設定しない。
   * 
   * @return ニックネーム一覧
   * @throws NwgException
   *           有効データを保有していない場合
   */
  public String[] getNickNameList() throws NwgException {
    if (false == this.mNwgStatus.mValid) {
      throw new NwgException(this, NwgException.nINVALID_STATUS, "");
    }

    // One slot per port and account, at index i * accounts + j; with four accounts, port 1 account
    // 2 is index 6.
    String[] sStrList = new String[this.mNwgStatus.mSerialStatus.length
        * this.mNwgStatus.mSerialStatus[0].mNickName.length];
    for (int i = 0; i < this.mNwgStatus.mSerialStatus.length; i++) {
      // The check above already ensures valid data, so isPortAlive does not throw here. Slots of
      // dead ports stay null, and so do those of unused accounts.
      if (true == this.isPortAlive(i)) {
        for (int j = 0; j < this.mNwgStatus.mSerialStatus[i].mNickName.length; j++) {
          if (1 == this.mNwgStatus.mSerialStatus[i].mUse[j]) {
            sStrList[(i * (this.mNwgStatus.mSerialStatus[i].mNickName.length)) + j] = new String(
                this.mNwgStatus.mSerialStatus[i].mNickName[j]);
          }
          else {
            sStrList[(i * (this.mNwgStatus.mSerialStatus[i].mNickName.length)) + j] = null;
          }
        }
      }
    }
    return sStrList;
  }

  /**
   * 指定されたシリアル回線が有効登録されたものであるかどうかを示す<br>
   * 
   * @param portNumber
   *          シリアル番号
   * @return ポートの有効状態
   * @exception NwgException
   *              有効データを保有していない場合
   */
  public boolean isPortAlive(int portNumber) throws NwgException {
    if (false == this.mNwgStatus.mValid) {
      throw new NwgException(this, NwgException.nINVALID_STATUS, "");
    }
    // 指定されたポートが有効登録されているかどうかを示す
    if (1 == this.mNwgStatus.mSerialStatus[portNumber].mAlive) {
      return true;
    }
    return false;
  }

  /**
   * 指定されたポートの回線状況から、送信バイト数を取得する。<br>
   * 
   * @param portNumber
   *          シリアル番号
   * @return シリアル送信バイト数
   */
  public int getSendByteCount(int portNumber) {
    // No mValid check; returns the signed 32-bit value from the last parse.
    return this.mNwgStatus.mSerialStatus[portNumber].mSendByteCount;
  }

  /**
   * 指定されたポートの回線状況から、受信バイト数を取得する。<br>
   * 
   * @param portNumber
   *          シリアル番号
   * @return シリアル受信バイト数
   */
  public int getReceiveByteCount(int portNumber) {
    // No mValid check; returns the signed 32-bit value from the last parse.
    return this.mNwgStatus.mSerialStatus[portNumber].mReceiveByteCount;
  }

  /**
   * 指定されたポートの状態を返す<br>
   * 
   * @param portNumber
   *          0か1
   * @return ポートの保持している状態
   * @throws Exception
   *           指定されたportの値が0か1でないときにthrowする
   */
  public int getState(int portNumber) throws Exception {
    // Only slots 0 and 1 exist. -1 means no reply has been stored for that slot since its NwgState
    // was created.
    if (0 <= portNumber && portNumber < 2) {
      return this.mNwgState[portNumber].mState;
    }
    else {
      throw new Exception("Serial number must be 0 or 1.(NwgInfo.getState)");
    }
  }

  /**
   * 指定されたポートの状態を返す<br>
   * 
   * @param portNumber
   *          0か1
   * @return 現在のコネクトモード選択番号
   * @throws Exception
   *           指定されたportの値が0か1でないときにthrowする
   */
  public int getCurrentSelectionNumber(int portNumber) throws Exception {
    if (0 <= portNumber && portNumber < 2) {
      return this.mNwgState[portNumber].mCurrentSelectionNumber;
    }
    else {
      throw new Exception("Serial number must be 0 or 1.(NwgInfo.getCurrentSelectionNumber)");
    }
  }

  /**
   * 指定されたポートの状態を返す<br>
   * 
   * @param portNumber
   *          0か1
   * @return 現在のコネクトモード選択名
   * @throws Exception
   *           指定されたportの値が0か1でないときにthrowする
   */
  public String getCurrentSelectionName(int portNumber) throws Exception {
    if (0 <= portNumber && portNumber < 2) {
      return this.mNwgState[portNumber].mCurrentSelectionName;
    }
    else {
      throw new Exception("Serial number must be 0 or 1.(NwgInfo.getCurrentSelectionName)");
    }
  }

  /**
   * 指定されたポートの回線状況から、動作Connectモードを取得する。<br>
   * 
   * @param portNumber
   *          シリアル番号
   * @return 動作Connectモード
   */
  public int getConnectMode(int portNumber) throws NwgException {
    if (false == this.mNwgStatus.mValid) {
      throw new NwgException(this, NwgException.nINVALID_STATUS, "");
    }
    return this.mNwgStatus.mSerialStatus[portNumber].mConnectMode;
  }

  /**
   * Nwgの時間設定モードを取得する。<br>
   * 
   * @return 時間設定モード
   * @throws NwgException
   *           有効データを保有していない場合
   */
  public short getTimeSetMode() throws NwgException {
    if (false == this.mNwgStatus.mValid) {
      throw new NwgException(this, NwgException.nINVALID_STATUS, "");
    }
    return this.mNwgStatus.mTimeSetMode;
  }

  // //////////////
  // 内部処理系
  // //////////////

  /**
   * <p>
   * 指定された情報を元に暗号化処理を行います。
   * </p>
   * <p>
   * テーブルが取得できない場合は、Null値を返す。
   * </p>
   * 
   * @param byData
   *          データ
   * @return 暗号化されたデータ
   */
  protected byte[] getEncodeData(byte[] byData) {
    // Uses the current mKeyCode and the table for the stored firmware version and OEM code. A zero
    // key returns byData itself, and a missing table returns null.
    return this.EncodeRandomXorEncryption(this.mKeyCode, this.getPrivateTable(), byData);
  }

  /**
   * NWGからのデータを指定されたパラメータを元に復号化処理を行います。<br>
   * テーブルが取得できない場合は、Null値を返す。
   * 
   * @param byData
   *          データ
   * @param offset
   *          読み出し済みオフセット
   * @return 復号化されたデータ
   */
  protected byte[] getDecodeData(byte[] byData, int offset) {
    // 今回読み出したオフセット以降のデータを取得する。
    byte[] byTemp1 = ByteArray.subByteArray(byData, 0, offset);
    // The part after the header; the header bytes are kept as received.
    byte[] byTemp2 = ByteArray.subByteArray(byData, offset);

    // 必ずKEYCODEは有効である（事前に確認）ことを前提とする。
    byte[] byTemp3 = this.EncodeRandomXorEncryption(this.mKeyCode, this.getPrivateTable(), byTemp2);
    // XOR with the same key stream undoes itself, so the encoding routine also decodes. null means
    // no table matched.
    if (null == byTemp3) {
      return null;
    }

    // 読み込み済みオフセットとデコード済みデータを結合する。
    return ByteArray.catByteArray(byTemp1, byTemp3);
  }

  /**
   * ローカル管理情報から暗号化(加工)処理に使用するテーブルを取得する。<br>
   * 保持しているFWバージョンとOEMコードから選択する。該当がない場合はnullを返す。
   * 
   * @return private Table
   */
  protected byte[] getPrivateTable() {
    byte[] temp;
    int index = 0;
    short code = 0;
    // get VersionIndex from ROM Version
    index = V30SystemProperty.selectMostSuitableSupportFwVersion(this.getFwVersion());

    // get OemCodeIndex from mOemCode
    code = this.getOemCode();

    int index1 = 0;
    temp = new byte[512];

    // For V2, the version must match ENTRY_INDEX column 0 exactly.
    if (true == V30NwgUtl.isV2(index)) {
      while (true) {
        if (this.ENTRY_INDEX.length <= index1) {
          break;
        }
        if ((index == (int)ENTRY_INDEX[index1][0]) && (code == (short)ENTRY_INDEX[index1][1])) {
          break;
        }
        index1++;
      }
      if (ENTRY_INDEX.length == index1) {
        return null;
      }

      for (int i = 0; i < 512; i++) {
        // Each character is cast to byte, which keeps its low 8 bits, so the string must hold at
        // least 512 characters.
        temp[i] = (byte)this.DATA_PRIVATE_TABLE[index1].charAt(i);
      }
    }
    else if (true == V30NwgUtl.isV3(index)) {
      // 下位16bitは不要のためマスクをかける
      index &= 0xffff0000;
      while (true) {
        if (this.ENTRY_INDEX.length <= index1) {
          break;
        }
        // For V3, only the upper 16 bits of both versions are compared, so 0x00031020 and
        // 0x00031000 match because both mask to 0x00030000.
        if ((index == ((int)ENTRY_INDEX[index1][0] & 0xffff0000)) && (code == (short)ENTRY_INDEX[index1][1])) {
          break;
        }
        index1++;
      }
      if (ENTRY_INDEX.length == index1) {
        return null;
      }

      for (int i = 0; i < 512; i++) {
        temp[i] = (byte)this.DATA_PRIVATE_TABLE[index1].charAt(i);
      }
    }
    else {
      // Versions that are neither V2 nor V3 get no table.
      return null;
    }

    return temp;
  }

  /**
   * 暗号化処理(加工処理)を行います。<br>
   * keyCodeが0の場合はデータをそのまま返し、privateTableがnullの場合はNull値を返す。
   * 
   * @param keyCode
   *          keyCode
   * @param privateTable
   *          privateTable
   * @param readData
   *          data<br>
   *          not null
   * @return 暗号化されたdata
   */
  protected byte[] EncodeRandomXorEncryption(short keyCode, byte[] privateTable, byte[] readData) {
    byte[] sOffset = new byte[2];
    byte[] sData = new byte[2];
    // The output has the input's length; readData itself is not modified.
    byte[] sEncryption = new byte[readData.length];
    byte[] sSaveKeyTable = new byte[2];

    long lPosition = 0;
    long lEnd = 0;
    int wIdx = 0;
    int wIdx2 = 0;

    // 加工
    int iKeyCode = 0;
    iKeyCode = 0xffff & keyCode;

    do {
      // key code 0 means no encryption
      if (0 == keyCode) {
        // A zero key returns the same array, not a copy.
        return readData;
      }

      // no table available
      if (null == privateTable) {
        return null;
      }

      // gets the offset value of the key code in the table data
      sOffset[0] = 0;
      sOffset[1] = 0;

      short sOffsetHex = 0;
      // Bits 0-8 of the key give the start position 0-511 in the table.
      sOffsetHex = (short)(0xffff & (short)(0xffff & (short)(iKeyCode & (int)0x1ff)));

      // get the number of times to use the EXOR
      short sExorCount2 = 0;
      // Bits 10-11 give one less than the number of XOR passes per unit, so 1-4 passes. Bit 9
      // plays no part.
      sExorCount2 = (short)(0xffff & (short)((iKeyCode & (int)0xc00) >> 10));

      short sExorCount = (short)(sExorCount2 + 1);

      // get the number of offsets to use the EXOR table
      short sNextExor2 = 0;
      // Bits 12-15 give one less than the step between passes, so steps of 1-16 bytes.
      sNextExor2 = (short)(((int)0xffff & iKeyCode & (int)0xf000) >> 12);

      short sNextExor = (short)(sNextExor2 + 1);
      // Number of whole 2-byte units; an odd last byte is handled after the loop.
      lEnd = (int)(readData.length / 2);

      // the last table entry wraps around to the first byte
      sSaveKeyTable[0] = privateTable[(int)(shENCRYPTION_KEY_FIRST_TABLE_OFFSET)];
      // Together with byte 511, this forms the pair used when a pass lands on position 511, since
      // position 512 does not exist.
      sSaveKeyTable[1] = privateTable[0];

      // Example key 0x2403: start 3, 2 passes, step 3. Unit 0 is XORed with table[3..4] and then
      // table[6..7]; unit 1 starts at 5 and uses table[5..6] and table[8..9].
      for (lPosition = 0; lPosition < lEnd; lPosition++) {
        // gets encoding store position
        wIdx2 = (int)(lPosition * 2);

        // gets the to-be-encrypted data
        sData[0] = readData[wIdx2];
        sData[1] = readData[wIdx2 + 1];

        // Encoding
        for (int i = 0, j = sOffsetHex; i < sExorCount; i++) {
          if ((int)(shENCRYPTION_KEY_FIRST_TABLE_OFFSET) == j) {
            // gets the key from the key storage variable
            sOffset[0] = sSaveKeyTable[0];
            sOffset[1] = sSaveKeyTable[1];
          }
          else {
            // gets the key
            sOffset[0] = privateTable[j];
            sOffset[1] = privateTable[j + 1];
          }

          // Exors to get the result.
          sData[0] = (byte)((sData[0] ^ sOffset[0]) & 0x00ff);
          sData[1] = (byte)((sData[1] ^ sOffset[1]) & 0x00ff);

          // updates the address of the EXOR table
          j += sNextExor;
          // Wraps pass positions into 0-511, so with step 16 from 500 the next position is 516 -
          // 512 = 4.
          if ((int)shENCRYPTION_KEY_RESERVED <= j) {
            j -= shENCRYPTION_KEY_RESERVED;
          }
        }

        sEncryption[wIdx2] = (byte)sData[0];
        sEncryption[wIdx2 + 1] = (byte)sData[1];

        // Each unit starts two bytes further along, wrapping at 512 the same way.
        sOffsetHex += 2;

        if ((int)shENCRYPTION_KEY_RESERVED <= sOffsetHex) {
          sOffsetHex -= shENCRYPTION_KEY_RESERVED;
        }
      }

      // An odd trailing byte is XORed with single table bytes, starting at the position the next
      // unit would have used.
      if (0 != (readData.length % 2)) { // 奇数の場合
        wIdx = readData.length - 1;

        byte byteData = readData[wIdx];

        // Encoding
        for (int i = 0, j = sOffsetHex; i < sExorCount; i++) {

          // A single byte needs no neighbour, so position 511 reads the table directly.
          byteData = (byte)((byteData ^ privateTable[j]) & 0x00ff);

          // updates the address of the EXOR table
          j += sNextExor;
          if (shENCRYPTION_KEY_RESERVED <= j) {
            j -= shENCRYPTION_KEY_RESERVED;
          }
        }
        sEncryption[wIdx] = byteData;
        return sEncryption;
      }
    } while (false);

    return sEncryption;
  }

  /*
   * (非 Javadoc)
   * 
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException {
    // shallow copy
    V30NwgInfo newInfo = (V30NwgInfo)super.clone();

    // deep copy
    newInfo.mIpAddress = InetAddressEx.clone(this.mIpAddress);
    newInfo.mSubnetMask = InetAddressEx.clone(this.mSubnetMask);
    // A fresh copy of the SIT bytes, so changes to one object's array do not show in the other.
    if (null != this.mSIT) {
      newInfo.mSIT = new byte[this.mSIT.length];
      System.arraycopy(this.mSIT, 0, newInfo.mSIT, 0, this.mSIT.length);
    }

    // protected(NwgStatus)
    if (null != this.mNwgStatus) {
      // A null status or null state slot stays null in the copy.
      newInfo.mNwgStatus = (NwgStatus)this.mNwgStatus.clone();
    }
    // protected(NwgState)
    if (null != this.mNwgState) {
      // Always two slots, matching the field initializer.
      newInfo.mNwgState = new NwgState[2];

      for (int i = 0; i < 2; i++) {
        if (null != this.mNwgState[i]) {
          newInfo.mNwgState[i] = (NwgState)this.mNwgState[i].clone();
        }
      }
    }

    return newInfo;
  }

  /**
   * Last per-port reply data, written by setConnectResult, setDisconnectResult and setSerialState;
   * mNwgState holds one per port slot.
   */
  class NwgState implements Cloneable, Serializable {

    /**
     * シリアルポート状態
     */
    int mState;

    /**
     * 接続動作指定情報
     */
    int mConnectMode;

    /**
     * 現在のコネクトモード選択番号
     */
    int mCurrentSelectionNumber;

    /**
     * 現在のコネクトモード選択名
     */
    String mCurrentSelectionName;

    /**
     * コネクトモード選択名リスト
     */
    String[] mSelectionNameList;

    /**
     * -1 and null mark that no reply has been stored yet; getState and the other slot getters
     * return these as they are.
     */
    NwgState() {
      this.mState = -1;
      this.mConnectMode = -1;
      this.mCurrentSelectionNumber = -1;
      this.mCurrentSelectionName = null;
      this.mSelectionNameList = null;
    }

    public Object clone() throws CloneNotSupportedException {
      // shallow copy
      NwgState newInfo = (NwgState)super.clone();

      // deep copy
      if (null != this.mSelectionNameList) {
        // The array is copied but its strings are shared, which is enough because String is
        // immutable.
        newInfo.mSelectionNameList = new String[this.mSelectionNameList.length];

        for (int i = 0; i < this.mSelectionNameList.length; i++) {
          newInfo.mSelectionNameList[i] = this.mSelectionNameList[i];
        }
      }
      return newInfo;
    }
  }

  /**
   * check sum を設定する。
   * 
   * @param iCheckSum
   *          check sum値
   */
  public void setSitCheckSum(short iCheckSum) {
    // Stored only; setSIT computes its own checksum and does not read this value.
    this.mSitCheckSum = iCheckSum;
  }

  /**
   * 保持されているSitCheckSumを取得する。
   * 
   * @return check sum値
   */
  public short getSitCheckSum() {
    return this.mSitCheckSum;
  }

  /**
   * check sum を設定する。
   * 
   * @param iCheckSum
   *          check sum値
   */
  public void setFwCheckSum(short iCheckSum) {
    this.mFwCheckSum = iCheckSum;

  }

  /**
   * 保持されているFwCheckSumを取得する。
   * 
   * @return check sum値
   */
  public short getFwCheckSum() {
    return this.mFwCheckSum;
  }

}
