/*
 * Backs a PPPoE settings page. The constructor copies values from the PPPoE, LAN and DNS tables in
 * mSit[1] into an inner edit area: account, access concentrator and service names, MSS clamping,
 * MTU, four DNS servers, the DMZ flag, the address-translation keep time and the WAN MAC address.
 * processPOST reads the submitted form into that edit area through setFields and stores a snapshot
 * in mPit[0].mFields. On OK it checks the fields in a fixed order, leaving for error page 9512
 * with a specific code at the first failure, or writing the tables back and returning to page
 * 5100. editHTML reloads the edit area from the same snapshot to fill each tagged control, so the
 * snapshot is the state shared between handling a request and rendering it. getFields and
 * setFields of the edit area serialize its 21 values in one order that both must keep.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;
import page.v30.P0000V30;

import sit.v3.DnsTable;
import sit.v3.LanTable;
import sit.v3.PppoeTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.UserPasswordBox;

import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 *
 * PPPoE 関連設定ページ
 *
 */
public class P5120V37 extends P0000 {

  //模块版本号
  protected static final String sMODULE_VERSION = "3.700";

//********************************************************************************************
// ページ番号と各ボタン、フィールドリストのフィールド情報
//********************************************************************************************
  /* ---------- ページ情報 ---------- */
  /** ページ番号 */
  protected static final String sTHIS_PAGE_NUMBER             = "5120";
  /** ページ番号 */
  protected static final int    iTHIS_PAGE_NUMBER             = 5120;

  /* ---------- 参照するページ番号 ---------- */
  /**
   * 戻り先ページのページ番号
   */
  protected static final String sRETURN_PAGE_NUMBER           = "5100";
  /**
   * 戻り先ページのページ番号
   */
  protected static final int    iRETURN_PAGE_NUMBER           = 5100;
  /**
   * IP マスカレードページの参照ページ番号
   */
  protected static final String sIP_MASQUERADE_PAGE_NUMBER    = "5020";
  /**
   * IP マスカレードページの参照ページ番号
   */
  protected static final int    iIP_MASQUERADE_PAGE_NUMBER    = 5020;
  /**
   * スタティックルーティングページの参照ページ番号
   */
  protected static final String sIP_ROUTING_PAGE_NUMBER       = "5080";
  /**
   * スタティックルーティングページの参照ページ番号
   */
  protected static final int    iIP_ROUTING_PAGE_NUMBER       = 5080;

  /* ---------- ボタン ---------- */
  /** OK ボタン           */
  protected static final String sOK_BUTTON                    = "0101";
  /** OK ボタン           */
  protected static final int    iOK_BUTTON                    = 101;
  /** キャンセルボタン    */
  protected static final String sCANCEL_BUTTON                = "0102";
  /** キャンセルボタン    */
  protected static final int    iCANCEL_BUTTON                = 102;
  /** IPマスカレードボタン    */
  protected static final String sIP_MASQUERADE_BUTTON         = "0103";
  /** IPマスカレードボタン    */
  protected static final int    iIP_MASQUERADE_BUTTON              = 103;
  /** スタティックルーティングボタン */
  protected static final String sSTATIC_ROUTING_BUTTON        = "0104";
  /** スタティックルーティングボタン */
  protected static final int    iSTATIC_ROUTING_BUTTON        = 104;

  /* ---------- アカウント設定情報 ---------- */
  /** ユーザー名 文字列制御テキスト */
  protected static final String sUSER_NAME_TEXT                 = "0201";
  /** ユーザー名 文字列制御テキスト */
  protected static final int    iUSER_NAME_TEXT                 = 201;
  /** パスワード 文字列制御テキスト */
  protected static final String sPASSWORD                     = "0202";
  /** パスワード 文字列制御テキスト */
  protected static final int    iPASSWORD                     = 202;
  /** パスワード 確認入力欄 */
  protected static final String sPASSWORD_RETRY               = "0203";
  /** パスワード 確認入力欄 */
  protected static final int    iPASSWORD_RETRY               = 203;
  /** アクセスコンセントレータ名 文字列制御テキスト */
  protected static final String sACCESS_CONSENTRATOR_NAME_TEXT = "0204";
  /** アクセスコンセントレータ名 文字列制御テキスト */
  protected static final int    iACCESS_CONSENTRATOR_NAME_TEXT = 204;
  /** サービス名 文字列制御テキスト */
  protected static final String sSERVICE_NAME_TEXT            = "0205";
  /** サービス名 文字列制御テキスト */
  protected static final int    iSERVICE_NAME_TEXT            = 205;
  /** MTU 文字列制御テキスト    */
  protected static final String sMTU_VALUE_TEXT               = "0206";
  /** MTU 文字列制御テキスト    */
  protected static final int    iMTU_VALUE_TEXT               = 206;

  /* ---------- DNS  ---------- */
  /**プライマリ DNS アドレス 文字列制御テキスト  */
  protected static final String sPRIMARY_DNS_TEXT             = "0211";
  /**プライマリ DNS アドレス 文字列制御テキスト  */
  protected static final int    iPRIMARY_DNS_TEXT                 = 211;
  /**セカンダリ DNS アドレス 文字列制御テキスト  */
  protected static final String sSECONDARY_DNS_TEXT           = "0212";
  /**セカンダリ DNS アドレス 文字列制御テキスト  */
  protected static final int    iSECONDARY_DNS_TEXT           = 212;
    /**サード DNS アドレス 文字列制御テキスト  */
  protected static final String sTHIRD_DNS_TEXT           = "0213";
  /**サード DNS アドレス 文字列制御テキスト  */
  protected static final int    iTHIRD_DNS_TEXT           = 213;
    /**フォース DNS アドレス 文字列制御テキスト  */
  protected static final String sFOURTH_DNS_TEXT           = "0214";
  /**フォース DNS アドレス 文字列制御テキスト  */
  protected static final int    iFOURTH_DNS_TEXT           = 214;

  /* ---------- WAN 側PC の MACアドレス テキスト ---------- */
  /** MAC アドレス利用設定 1byte目 */
  protected static final String sMAC_ADDRESS_1BYTE             = "0215";
  /** MAC アドレス利用設定 1byte目 */
  protected static final int    iMAC_ADDRESS_1BYTE             = 215;
  /** MAC アドレス利用設定 2byte目 */
  protected static final String sMAC_ADDRESS_2BYTE             = "0216";
  /** MAC アドレス利用設定 2byte目 */
  protected static final int    iMAC_ADDRESS_2BYTE             = 216;
  /** MAC アドレス利用設定 3byte目 */
  protected static final String sMAC_ADDRESS_3BYTE             = "0217";
  /** MAC アドレス利用設定 3byte目 */
  protected static final int    iMAC_ADDRESS_3BYTE             = 217;
  /** MAC アドレス利用設定 4byte目 */
  protected static final String sMAC_ADDRESS_4BYTE             = "0218";
  /** MAC アドレス利用設定 4byte目 */
  protected static final int    iMAC_ADDRESS_4BYTE             = 218;
    /** MAC アドレス利用設定 5byte目 */
  protected static final String sMAC_ADDRESS_5BYTE             = "0219";
  /** MAC アドレス利用設定 5byte目 */
  protected static final int    iMAC_ADDRESS_5BYTE             = 219;
    /** MAC アドレス利用設定 6byte目 */
  protected static final String sMAC_ADDRESS_6BYTE             = "0220";
  /** MAC アドレス利用設定 6byte目 */
  protected static final int    iMAC_ADDRESS_6BYTE             = 220;

  /* ---------- チェックボックス ---------- */
 /** PPPoE MSS Clamping 設定 */
  protected static final String sUSE_MSS_CLAMP_CHECK          = "0301";
  /** PPPoE MSS Clamping 設定 */
  protected static final int    iUSE_MSS_CLAMP_CHECK          = 301;
  /** 優先利用ＤＮＳ設定 */
  protected static final String sPRIORITY_WAN_DNS_CHECK       = "0311";
  /** 優先利用ＤＮＳ設定 */
  protected static final int    iPRIORITY_WAN_DNS_CHECK          = 311;
  /**ＤＭＺホスト利用設定 */
  protected static final String sUSE_DMZ_HOST_CHECK          = "0312";
  /**ＤＭＺホスト利用設定 */
  protected static final int    iUSE_DMZ_HOST_CHECK          = 312;

  /* ---------- ラジオボタン ---------- */
  /** MACアドレス使用設定 */
  protected static final String sMAC_ADDRESS_RADIO             = "0401";
  /** MACアドレス使用設定 */
  protected static final int    iMAC_ADDRESS_RADIO             = 401;
  /** MACアドレスデフォルト使用設定 */
  protected static final String sFACTORY_DEFAULT_OPTION               = "1201";
  /** MACアドレスデフォルト使用設定 */
  protected static final int    iFACTORY_DEFAULT_OPTION               = 1201;
  /** MACアドレス手動設定 */
  protected static final String sUSER_SPECIFY_OPTION               = "1202";
  /** MACアドレス手動設定 */
  protected static final int    iUSER_SPECIFY_OPTION               = 1202;
  
  
  /* ---------- セレクットプルダウン ---------- */
  /** IP 変換テーブルの動的エントリ保持時間  */
  protected static final String sSELECT_KEEP_TIME              = "0501";
  /** IP 変換テーブルの動的エントリ保持時間  */
  protected static final int    iSELECT_KEEP_TIME              = 501;
  /** セレクトプルダウンの選択項目リスティングの最初のフィールドストリングの値 */
  protected static final int    iSELECT_KEEP_TIME_TOP_NAME      = 1101;
  /** 有効期限リスティングの最大数 */
  protected static final int    iMAX_SELECT_KEEP_TIME_COUNT    = 18;

  /* ---------- MACアドレス インサート ---------- */
  /** ＭＡＣアドレスインサート指定 */
  protected static final String sINSERT_WAN_MACADDRESS        = "0801";
  /** ＭＡＣアドレスインサート指定 */
  protected static final int    iINSERT_WAN_MACADDRESS        = 801;

  /* ---------- DMZ 用のパラグラフ ---------- */
  /** チェックボックス後等に改行を設ける為のパラグラフは有効なのか */
  protected static final String sDMZ_HOST_PARAGRAPH           = "1501";
  /** チェックボックス後等に改行を設ける為のパラグラフは有効なのか */
  protected static final int    iDMZ_HOST_PARAGRAPH           = 1501;

  /* ---------- その他固有値 ---------- */
  /** エラーページ番号 */
  protected static final String sERROR_PAGE_NUMBER            = "9512";
  /** エラーページ番号 */
  protected static final int    iERROR_PAGE_NUMBER            = 9512;
  /** ユーザー名に使用不可文字がある */
  protected static final int    iERROR_INVALID_USER_NAME             = 0;
  /** 最大入力文字数を越えている */
  protected static final int    iERROR_OVER_LENGTH_USER             = 1;
  /** 未入力 */
  protected static final int    iERROR_NO_USER_NAME             = 2;
  /** パスワードが使用不可、あるいは未入力 */
  protected static final int    iERROR_INVALID_PASSWORD             = 3;
  /** パスワードの最大入力文字数を越えている */
  protected static final int    iERROR_OVER_LENGTH_PASSWORD             = 4;
  /** パスワード２回分が違っている */
  protected static final int    iERROR_DIFFERENT_PASSWORD             = 5;
  /** 文字列　アクセスコンセントレータ名 */
  protected static final int    iERROR_INVALID_ACCESS_CON_NAME             = 6;
  /** アクセスコンセントレータ名の最大文字数を越えている */
  protected static final int    iERROR_OVER_LENGTH_ACCESS_NAME             = 7;
  /** 文字列　サービス名 */
  protected static final int    iERROR_INVALID_SERVICE_NAME             = 8;
  /** サービス名の最大文字数を越えている */
  protected static final int    iERROR_OVER_LENGTH_SERVICE_NAME             = 9;
  /** MTU値 */
  protected static final int    iERROR_INVALID_MTU_VALUE             = 10;
  /** IPアドレス（プライマリ　DNS）*/
  protected static final int    iERROR_INVALID_PRIMARY_DNS             = 11;
  /** IPアドレス（セカンダリ　DNS） */
  protected static final int    iERROR_INVALID_SECONDARY_DNS             = 12;
    /** IPアドレス（サード　DNS） */
  protected static final int    iERROR_INVALID_THIRD_DNS             = 13;
    /** IPアドレス（フォース　DNS） */
  protected static final int    iERROR_INVALID_FOURTH_DNS             = 14;
  /** MACアドレス */
  protected static final int    iERROR_INVALID_MAC_ADDRESS             = 15;
  /** 受信データの破損 */
  protected static final int    iERROR_DATA_BROKEN             = 16;

  /** IP 変換テーブルの変換有効期限を設定する選択リスト選択肢のための変換テーブル(名前) */
  protected static final int[]  iAddressKeepTimeNames        =
            {
                iSELECT_KEEP_TIME_TOP_NAME      ,// 2時間30分
                iSELECT_KEEP_TIME_TOP_NAME + 1  ,// 5時間
                iSELECT_KEEP_TIME_TOP_NAME + 2  ,// 10時間
                iSELECT_KEEP_TIME_TOP_NAME + 3  ,// 20時間
                iSELECT_KEEP_TIME_TOP_NAME + 4  ,// 25時間
                iSELECT_KEEP_TIME_TOP_NAME + 5  ,// 30時間
                iSELECT_KEEP_TIME_TOP_NAME + 6  ,// 35時間
                iSELECT_KEEP_TIME_TOP_NAME + 7  ,// 40時間
                iSELECT_KEEP_TIME_TOP_NAME + 8  ,// 50時間
                iSELECT_KEEP_TIME_TOP_NAME + 9  ,// 100時間
                iSELECT_KEEP_TIME_TOP_NAME + 10 ,// 150時間
                iSELECT_KEEP_TIME_TOP_NAME + 11 ,// 300時間
                iSELECT_KEEP_TIME_TOP_NAME + 12 ,// 600時間
                iSELECT_KEEP_TIME_TOP_NAME + 13 ,// 1200時間
                iSELECT_KEEP_TIME_TOP_NAME + 14 ,// 1800時間
                iSELECT_KEEP_TIME_TOP_NAME + 15 ,// 3000時間
                iSELECT_KEEP_TIME_TOP_NAME + 16 ,// 6000時間
                iSELECT_KEEP_TIME_TOP_NAME + 17  // 12000時間
            };

  /** IP 変換テーブルの変換有効期限を設定する選択リスト選択肢のための変換テーブル(値) */
  protected static final int[]  iAddressKeepTimeValues        =
            {
                150     ,// 2時間30分
                300     ,// 5時間
                600     ,// 10時間
                1200    ,// 20時間
                1500    ,// 25時間
                1800    ,// 30時間
                2100    ,// 35時間
                2400    ,// 40時間
                3000    ,// 50時間
                6000    ,// 100時間
                9000    ,// 150時間
                18000   ,// 300時間
                36000   ,// 600時間
                72000   ,// 1200時間
                108000  ,// 1800時間
                180000  ,// 3000時間
                360000  ,// 6000時間
                720000   // 12000時間
            };

    /** 工場設定モード */
    protected static final short shFACTORY_DEFAULT_MODE = 0;
    /** ユーザー指定モード */
    protected static final short shUSER_SPECIFY_MODE = 1;
    /** MACアドレス設定用ラジオボタン配列名 */
    protected static final int[]  iMAC_ADDRESS_RADIO_NAME        = { iFACTORY_DEFAULT_OPTION, iUSER_SPECIFY_OPTION };
    /** MACアドレス設定用ラジオボタン選択状態値 */
    protected static final int[]  iMAC_ADDRESS_RADIO_VALUE  = { shFACTORY_DEFAULT_MODE, shUSER_SPECIFY_MODE };

    /** PPPoEテーブル */
    protected PppoeTable mPT;
    /** LANテーブル */
    protected LanTable mGLT;
    /** DNSテーブル */
    protected DnsTable mDNST;

  /** エディットエリア   */
  private P5120V37EditArea mEditArea;

  /**
   * コンストラクタ
   */
  public P5120V37(Operation operation, HttpdThread httpdThread, HttpRequestAnalyzer hra, NwgManager nwgm,
      int iPageMode, int iPageIndex, PageInformationTable[] pit, SystemInformationTable[] sit,
      PageRelationManager prm) {
    // mSit, mPit, mHttpRequest, mNm and mModuleVersion are inherited fields, not declared in this
    // class, and every line below reads them after this call.
    super(operation, httpdThread, hra, nwgm, iPageMode, iPageIndex, pit, sit, prm);

    mModuleVersion = sMODULE_VERSION;
    // All three tables come from mSit[1], with the LAN table taken at index 1. processPOST hands
    // each one back to the same slot through setPppoeTable, setLanTable(…, 1) and setDnsTable, so
    // these indices must stay paired with those calls.
    mPT = mSit[1].getPppoeTable();
    mGLT = mSit[1].getLanTable(1);
    mDNST     = mSit[1].getDnsTable();
    // The edit area must exist before any box is filled. Its constructor fixes the check type and
    // length limit that each certify call in processPOST later applies.
    mEditArea = new P5120V37EditArea();
    // エディットエリアの初期化（PPPoEの設定）
    mEditArea.mUserPassword.setEditData(3, mPT.mAccount.mId);
    // UserPasswordBox slot 3 holds the user name, and slots 0 and 1 hold the password and its
    // confirmation, matching request parameters 0201, 0202 and 0203 in setFields. Both password
    // slots start from the same stored password, so the two agree until the user changes one.
    mEditArea.mUserPassword.setEditData(0, mPT.mAccount.mPassword);
    mEditArea.mUserPassword.setEditData(1, mPT.mAccount.mPassword);
    mEditArea.mAccessConName_EBox.setEditData(mPT.mAccessConcentNameTable.mName);
    mEditArea.mServiceName_EBox.setEditData(mPT.mServiceNameTable.mName);
    // Flags are copied as plain values. mMssClampFlag is a byte while the DNS and DMZ flags are
    // shorts, the same types that setFields casts the checkbox results to.
    mEditArea.mMssClampFlag = mPT.mMssClampFlag;
    // setShort fills the MTU box from the stored short. processPOST reads it back with getShort
    // only after certify(false) has accepted the box.
    mEditArea.mMtu_EBox.setShort(mPT.mMtu);
    // エディットエリアの初期化（DNSの設定）
    mEditArea.mAdvantageDnsFlag = mDNST.mAdvantageDhcpClient;
    // setIp fills each DNS box from the table, and getIp in processPOST performs the reverse
    // conversion when saving.
    mEditArea.mDnsPrimary_EBox.setIp(mDNST.mPrimary);
    mEditArea.mDnsSecond_EBox.setIp(mDNST.mSecondary);
    mEditArea.mDnsThird_EBox.setIp(mDNST.mThird);
    mEditArea.mDnsFourth_EBox.setIp(mDNST.mFourth);
    // エディットエリアの初期化(DMZホストの設定）
    mEditArea.mDmzHostUse = mPT.mDmzHostUse;
    // エディットエリアの初期化（動的エントリ保持時間用の選択リストの設定のため）
    mEditArea.mKeepTimeSelect = mGLT.mIpAddressTransTable.mKeepTime;
    // エディットエリアの初期化（MACアドレス関連のため）
    mEditArea.mMacAddressMode = mGLT.mMacAddressTable.mMode;
    // iTmpMac becomes 1 when at least one stored MAC byte is non-zero, so an all-zero address
    // counts as no address. Example: 00:00:00:00:00:01 sets the flag at i = 5, and all six boxes
    // are then filled.
    int iTmpMac = 0;
    for( int i = 0; i < mGLT.mMacAddressTable.mMacAddress.length; i++ ) {
      if( 0 != mGLT.mMacAddressTable.mMacAddress[ i ] ) {
        iTmpMac = 1;
      }
    }
    // The boxes are filled byte by byte only when a non-zero byte exists; otherwise all six are
    // set blank. This mirrors processPOST, which saves six blank boxes as six zero bytes, so an
    // unset address comes back as blanks. The fixed indices 0 to 5 assume the table array holds at
    // least six bytes.
    if( 1 == iTmpMac ) {
      mEditArea.mMacAdd1_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 0 ] );
      mEditArea.mMacAdd2_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 1 ] );
      mEditArea.mMacAdd3_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 2 ] );
      mEditArea.mMacAdd4_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 3 ] );
      mEditArea.mMacAdd5_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 4 ] );
      mEditArea.mMacAdd6_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[ 5 ] );
    } else {
      mEditArea.mMacAdd1_EBox.setEditData( "" );
      mEditArea.mMacAdd2_EBox.setEditData( "" );
      mEditArea.mMacAdd3_EBox.setEditData( "" );
      mEditArea.mMacAdd4_EBox.setEditData( "" );
      mEditArea.mMacAdd5_EBox.setEditData( "" );
      mEditArea.mMacAdd6_EBox.setEditData( "" );
    }
  }

  /**
   *
   * データチェック＆DB操作
   *     @see HttpdThread
   *
   */
  public int processPOST() {
    // ブラウザ・ブレークチェック
    if (false == mHttpRequest.isCorrectData()) {
      // When isCorrectData fails, the page ends at error page 9512 with code 16, before anything
      // is read from the request or written to a table.
      return endPage(false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_DATA_BROKEN);
    }
    // キャンセルボタン押下時
    if( true == mHttpRequest.existence(P5120V37.sCANCEL_BUTTON) ) {
      // Cancel returns to page 5100 without reading the form or touching any table. The mode 2
      // passed here is the same as on the successful-save exit, while errors and page jumps pass
      // 1.
      return endPage( true, P5120V37.iRETURN_PAGE_NUMBER, 2 );
    }
    // 退避済みのフィールドがあれば、パスワードとその確認入力をそこから復元する
    if( null != super.mPit[ 0 ].mFields ) {
      // When an earlier request left a snapshot, it is loaded into a scratch edit area. Only the
      // password and confirmation slots are copied into mEditArea, and this happens before
      // setFields applies the current request values.
      P5120V37EditArea tmpArea = new P5120V37EditArea();
      tmpArea.setFields( super.mPit[ 0 ].mFields );
      mEditArea.mUserPassword.setEditData( 0, tmpArea.mUserPassword.getEditData( 0 ) );
      mEditArea.mUserPassword.setEditData( 1, tmpArea.mUserPassword.getEditData( 1 ) );
    }
    setFields(mEditArea);
    // setFields has already stored a snapshot taken from mEditArea. Storing it here as well keeps
    // mPit[0].mFields equal to what was just submitted, and that is the array editHTML reloads
    // when this page or an error page is drawn.
    super.mPit[0].mFields = this.mEditArea.getFields();
    // OK ボタン押下時
    if( true == mHttpRequest.existence(P5120V37.sOK_BUTTON) ) {

      // compare() is checked first, and its failure gives code 5, the mismatched-password error.
      // When it passes but certify(false, true) fails, the error type and last error below choose
      // code 1, 0, 4 or 3; any other pair gives code 2.
      if( true == mEditArea.mUserPassword.compare() ) {
        // ２箇所のユーザーＩＤとパスワードの入力値が正しいか
        if( true == mEditArea.mUserPassword.certify( false, true ) ) {
          // ユーザー名とパスワード
          mPT.mAccount.mId = mEditArea.mUserPassword.getEditData( 3 );
          // The account ID and password are assigned into mPT here, before the remaining fields
          // are validated. getPassword reads slot 2, not slot 0 or 1.
          mPT.mAccount.mPassword = mEditArea.mUserPassword.getPassword( 2, false );
          // アクセスコンセントレータ名のチェック
          if( false == mEditArea.mAccessConName_EBox.certify( true ) ) {
            // EditBox last error 2 is reported as over length (code 7) and 5 as invalid characters
            // (code 6). A certify failure with any other last error is not reported, and
            // validation carries on to the service name.
            if( 2 == mEditArea.mAccessConName_EBox.getLastError() ) {
              return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_OVER_LENGTH_ACCESS_NAME );
            }
            if( 5 == mEditArea.mAccessConName_EBox.getLastError() ) {
              return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_ACCESS_CON_NAME );
            }
          }

          // サービス名のチェック
          if( false == mEditArea.mServiceName_EBox.certify( true ) ) {
            // The service name uses the same mapping: last error 2 gives code 9, 5 gives code 8,
            // and any other failure falls through unreported.
            if( 2 == mEditArea.mServiceName_EBox.getLastError() ) {
              return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_OVER_LENGTH_SERVICE_NAME );
            }
            if( 5 == mEditArea.mServiceName_EBox.getLastError() ) {
              return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_SERVICE_NAME );
            }
          }

          // MTU値のチェック
          if( false == mEditArea.mMtu_EBox.certify( false ) ) {
            // The MTU box is certified with false, unlike the true passed to the name, DNS and MAC
            // boxes. Any failure is reported as code 10; the box was built as u_short with 68 and
            // 1492 as its bounds.
            return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_MTU_VALUE );
          }

          // ＤＮＳの設定
          if( false == mEditArea.mDnsPrimary_EBox.certify( true ) ) {
            // The four DNS boxes are checked in the order primary, secondary, third, fourth, and
            // the first failing box decides the code, 11 through 14.
            return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_PRIMARY_DNS );
          }
          if( false == mEditArea.mDnsSecond_EBox.certify( true ) ) {
            return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_SECONDARY_DNS );
          }

          if( false == mEditArea.mDnsThird_EBox.certify( true ) ) {
            return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_THIRD_DNS );
          }
          
          if( false == mEditArea.mDnsFourth_EBox.certify( true ) ) {
            return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_FOURTH_DNS );
          }
          
          // MACアドレスの設定
          if( false == mEditArea.mMacAdd1_EBox.certify( true ) ) {
            // Each MAC box is validated on its own as a hex byte. Every failure shares code 15, so
            // the code returned does not say which octet was rejected.
            return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_MAC_ADDRESS );
          }
          if( false == mEditArea.mMacAdd2_EBox.certify( true ) ) {
            return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_MAC_ADDRESS );
          }
          if( false == mEditArea.mMacAdd3_EBox.certify( true ) ) {
            return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_MAC_ADDRESS );
          }
          if( false == mEditArea.mMacAdd4_EBox.certify( true ) ) {
            return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_MAC_ADDRESS );
          }
          if( false == mEditArea.mMacAdd5_EBox.certify( true ) ) {
            return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_MAC_ADDRESS );
          }
          if( false == mEditArea.mMacAdd6_EBox.certify( true ) ) {
            return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_MAC_ADDRESS );
          }
          // ユーザー設定モードのときは各編集ボックスにそれぞれ編集値が存在しているのが正しい
          // 全部またはどれか一つでも編集ボックスに値が入っていないのがエラーとする
          if(
                true == mEditArea.mMacAdd1_EBox.getEditData().equals( "" ) || true == mEditArea.mMacAdd2_EBox.getEditData().equals( "" ) ||
                true == mEditArea.mMacAdd3_EBox.getEditData().equals( "" ) || true == mEditArea.mMacAdd4_EBox.getEditData().equals( "" ) ||
                true == mEditArea.mMacAdd5_EBox.getEditData().equals( "" ) || true == mEditArea.mMacAdd6_EBox.getEditData().equals( "" ) ) {
            // Reached when at least one MAC box is blank. In user-specify mode (1), any blank box
            // is an error. In factory-default mode, blanks pass only if all six are blank: for
            // example, 00:11:22 followed by three empty boxes fails the check just below with code
            // 15.
            if( P5120V37.shUSER_SPECIFY_MODE == mEditArea.mMacAddressMode ) {
                return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_MAC_ADDRESS );
            }
            
            // True when at least one box still holds text, which together with the enclosing
            // condition means the address was only partly entered.
            if( false == mEditArea.mMacAdd1_EBox.getEditData().equals( "" ) || false == mEditArea.mMacAdd2_EBox.getEditData().equals( "" ) ||
                false == mEditArea.mMacAdd3_EBox.getEditData().equals( "" ) || false == mEditArea.mMacAdd4_EBox.getEditData().equals( "" ) ||
                false == mEditArea.mMacAdd5_EBox.getEditData().equals( "" ) || false == mEditArea.mMacAdd6_EBox.getEditData().equals( "" ) ) {
                  // 一部だけ入力されていればエラー
                  return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_MAC_ADDRESS );
            }
          }
          // 00:00:00:00:00:00は設定できないようにする
          if( 
                true == mEditArea.mMacAdd1_EBox.getEditData().equals( "00" ) && 
                true == mEditArea.mMacAdd2_EBox.getEditData().equals( "00" ) &&
                true == mEditArea.mMacAdd3_EBox.getEditData().equals( "00" ) &&
                true == mEditArea.mMacAdd4_EBox.getEditData().equals( "00" ) &&
                true == mEditArea.mMacAdd5_EBox.getEditData().equals( "00" ) &&
                true == mEditArea.mMacAdd6_EBox.getEditData().equals( "00" ) ) {
            // Six boxes that each hold 00 are refused with code 15, in either mode. The test
            // compares box text, so each box must contain exactly the string 00 to match.
            return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_MAC_ADDRESS );
          }
          
          // 転送テーブルにエディットエリアのそれぞれの設定情報値を代入
          //ＰＰＰｏＥテーブルに設定を保存
          mPT.mAccessConcentNameTable.mName = mEditArea.mAccessConName_EBox.getEditData(); // アクセスコンセントレータ名
          // Every check has passed at this point, so the PPPoE, DNS and LAN table objects are
          // updated field by field and then handed back to mSit[1] below.
          mPT.mServiceNameTable.mName = mEditArea.mServiceName_EBox.getEditData(); // サービス名
          mPT.mMssClampFlag = mEditArea.mMssClampFlag; // MSS Clamping
          mPT.mMtu = mEditArea.mMtu_EBox.getShort(); // MTU値
          // DNSテーブルに設定を保存
          mDNST.mAdvantageDhcpClient = mEditArea.mAdvantageDnsFlag; // 優先利用チェック
          // Each DNS box was accepted by certify(true) above, so getIp converts validated text
          // back into the table's address form.
          mDNST.mPrimary = mEditArea.mDnsPrimary_EBox.getIp(); // プライマリDNS
          mDNST.mSecondary = mEditArea.mDnsSecond_EBox.getIp(); // セカンダリDNSの設定
          mDNST.mThird = mEditArea.mDnsThird_EBox.getIp(); // サードDNSの設定
          mDNST.mFourth = mEditArea.mDnsFourth_EBox.getIp(); // ４ｔｈDNSの設定
          // PPPｏＥテーブルにＤＭＺホストの設定を保存
          mPT.mDmzHostUse = mEditArea.mDmzHostUse; // DMZホストの設定
          // ＬＡＮテーブルに保存
          mGLT.mIpAddressTransTable.mKeepTime = mEditArea.mKeepTimeSelect;
          // MACアドレスの設定
          mGLT.mMacAddressTable.mMode = mEditArea.mMacAddressMode;
            // 全部空ならばGLT構造体のMACアドレスは0にする
          if( 
              true == mEditArea.mMacAdd1_EBox.getEditData().equals( "" ) && true == mEditArea.mMacAdd2_EBox.getEditData().equals( "" ) &&
                true == mEditArea.mMacAdd3_EBox.getEditData().equals( "" ) && true == mEditArea.mMacAdd4_EBox.getEditData().equals( "" ) &&
                true == mEditArea.mMacAdd5_EBox.getEditData().equals( "" ) && true == mEditArea.mMacAdd6_EBox.getEditData().equals( "" ) ) {
            // Six blank boxes, possible here only in factory-default mode after the checks above,
            // are stored as six zero bytes. The constructor turns that value back into blank
            // boxes.
            mGLT.mMacAddressTable.mMacAddress[ 0 ] = 0x00;
            mGLT.mMacAddressTable.mMacAddress[ 1 ] = 0x00;
            mGLT.mMacAddressTable.mMacAddress[ 2 ] = 0x00;
            mGLT.mMacAddressTable.mMacAddress[ 3 ] = 0x00;
            mGLT.mMacAddressTable.mMacAddress[ 4 ] = 0x00;
            mGLT.mMacAddressTable.mMacAddress[ 5 ] = 0x00;
          } else {
            // 値があったらGLT構造体に設定
            mGLT.mMacAddressTable.mMacAddress[ 0 ] = mEditArea.mMacAdd1_EBox.getByte();
            // Every box is non-blank in this branch, because partial input was already rejected,
            // so each getByte reads a hex byte that certify accepted.
            mGLT.mMacAddressTable.mMacAddress[ 1 ] = mEditArea.mMacAdd2_EBox.getByte();
            mGLT.mMacAddressTable.mMacAddress[ 2 ] = mEditArea.mMacAdd3_EBox.getByte();
            mGLT.mMacAddressTable.mMacAddress[ 3 ] = mEditArea.mMacAdd4_EBox.getByte();
            mGLT.mMacAddressTable.mMacAddress[ 4 ] = mEditArea.mMacAdd5_EBox.getByte();
            mGLT.mMacAddressTable.mMacAddress[ 5 ] = mEditArea.mMacAdd6_EBox.getByte();
          }

          // The tables are handed back to mSit[1] only on this path, after every validation. LAN
          // table slot 1 matches the getLanTable(1) call in the constructor.
          mSit[ 1 ].setPppoeTable( mPT );
          mSit[ 1 ].setLanTable( mGLT, 1 );
          mSit[ 1 ].setDnsTable( mDNST );
          // A successful save returns to page 5100 with mode 2, the same value the Cancel button
          // uses.
          return endPage( false, P5120V37.iRETURN_PAGE_NUMBER, 2 );
        }
        // ユーザー名の最大入力文字数
        if( 3 == mEditArea.mUserPassword.getErrorType() && 2 == mEditArea.mUserPassword.getLastError( mEditArea.mUserPassword.getErrorType() ) ) {
          // Reached only when certify failed. Error type 3 with last error 2 gives code 1, the
          // user name over length.
          return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_OVER_LENGTH_USER );
        }
        // ユーザー名の使用不可文字
        if( 3 == mEditArea.mUserPassword.getErrorType() && 5 == mEditArea.mUserPassword.getLastError( mEditArea.mUserPassword.getErrorType() ) ) {
          // Error type 3 with last error 5 gives code 0, invalid characters in the user name.
          return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_USER_NAME );
        }
        // パスワードの最大入力文字数
        if( 2 == mEditArea.mUserPassword.getErrorType() && 2 == mEditArea.mUserPassword.getLastError( mEditArea.mUserPassword.getErrorType() ) ) {
          // Error type 2 maps to the password codes: last error 2 gives code 4 here, and 5 gives
          // code 3 below.
          return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_OVER_LENGTH_PASSWORD );
        }
        // パスワードの使用不可文字
        if( 2 == mEditArea.mUserPassword.getErrorType() && 5 == mEditArea.mUserPassword.getLastError( mEditArea.mUserPassword.getErrorType() ) ) {
          // If no pair above matches, control falls to the final return, which reports code 2.
          return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_INVALID_PASSWORD );
        }
        // 未入力
        return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_NO_USER_NAME  );
      }
      // ２回分のパスワードの入力値が一致しない
      return endPage( false, P5120V37.iERROR_PAGE_NUMBER, 1, P5120V37.iERROR_DIFFERENT_PASSWORD );

    }
    // IP マスカレード設定ページへの遷移時
    if( true == mHttpRequest.existence(P5120V37.sIP_MASQUERADE_BUTTON) ) {
      // The IP masquerade and static routing buttons jump to pages 5020 and 5080 after the form
      // has been snapshotted. No table is written, but the typed values remain in mPit[0].mFields.
      return endPage( false, P5120V37.iIP_MASQUERADE_PAGE_NUMBER, 1 );
    }
    // スタティックルーティング設定ページへの遷移時
    if( true == mHttpRequest.existence(P5120V37.sSTATIC_ROUTING_BUTTON) ) {
      return endPage( false, P5120V37.iIP_ROUTING_PAGE_NUMBER, 1 );
    }
    // When no known button is present, page 5120 is shown again with mode 0 from the snapshot
    // stored above.
    return endPage( false, P5120V37.iTHIS_PAGE_NUMBER, 0 );
  }

  /**
   *
   * html のキックオフ部
   *     @see HttpdThread
   */
  public void buildHTML() {
    // Request parameter 0003 is set to this page's number before the base sequencer runs with this
    // page object.
    String sDataSet = P5120V37.sTHIS_PAGE_NUMBER;
    mHttpRequest.setParam("0003",sDataSet);
    super.sequencer(this);
  }

  /**
   * 各html タグに挿入する文字列を取得する.
   *
   * @param iHTML_id 挿入する文字列に設定されているＩＤ
   *
   * @return iHTML_id に対応する名前.
   */
  protected String insertHTML(int iHTML_id) {
    // Only the WAN MAC insertion ID (801) produces text, taken from the default MAC string for
    // index 1. Any other ID, or an NwgException during the lookup, returns the empty string.
    String sRet = "";

    try {
      switch( iHTML_id ) {
          case P5120V37.iINSERT_WAN_MACADDRESS:
            // WAN側のデフォルトMACアドレス
            sRet = mNm.getDefaultMacAddressString( 1 );
            break;
      }
    } catch( NwgException e ) {
      // The exception is printed and swallowed, so rendering carries on with an empty string where
      // the address would go.
      e.printStackTrace();
    }
    return sRet;

  }

  /**
   * 表示編集を行う
   *
   * @param iHTML_id  挿入する文字列に設定されているＩＤ
   * @param sBaseTextCode  insertHTML()で挿入した文字列
   *
   * @return iHTML_id による編集を受けた文字列
   */
  protected String editHTML( int iHTML_id, String sBaseTextCode ) {
        // 持ってきた文字列に対し編集すべきかを順に判断し適用していく
      String sTextCode = sBaseTextCode;

      // Each call reloads mEditArea from the stored snapshot, so the page shows what was typed in
      // the last request. If no snapshot exists, setFields returns -1 and the values the
      // constructor read from the tables stay in place.
      mEditArea.setFields( super.mPit[ 0 ].mFields );
      switch( iHTML_id ) {
        // ＰＰＰｏＥ設定のためのアカウント設定
          // ユーザー名
        case P5120V37.iUSER_NAME_TEXT:
          // Slot 3 is the user name, and slots 0 and 1 are the password and its confirmation: the
          // same slot numbers used by setFields and getFields.
          sTextCode = mEditArea.mUserPassword.getHtmlTag( 3, sTextCode );
          break;
          // パスワード
        case P5120V37.iPASSWORD:
          sTextCode = mEditArea.mUserPassword.getHtmlTag( 0, sTextCode );
          break;
          // パスワード確認
        case P5120V37.iPASSWORD_RETRY:
          sTextCode = mEditArea.mUserPassword.getHtmlTag( 1, sTextCode );
          break;
          // アクセスコンセントレータ名
        case P5120V37.iACCESS_CONSENTRATOR_NAME_TEXT:
          sTextCode = mEditArea.mAccessConName_EBox.getHtmlTag( sTextCode );
          break;
          // サービス名
        case P5120V37.iSERVICE_NAME_TEXT:
          sTextCode = mEditArea.mServiceName_EBox.getHtmlTag( sTextCode );
          break;
          // ＭＴＵ値
        case P5120V37.iMTU_VALUE_TEXT:
          sTextCode = mEditArea.mMtu_EBox.getHtmlTag( sTextCode );
          break;
          // 優先利用ＤＮＳ設定
        case P5120V37.iPRIORITY_WAN_DNS_CHECK:
          // setFields stores each checkbox flag as 1 or 0, and only the value 1 makes insertString
          // add CHECKED to the tag.
          if( 1 == mEditArea.mAdvantageDnsFlag ) {
            sTextCode = P0000V30.insertString( sTextCode, "CHECKED" );
          }
          break;
          // プライマリＤＮＳ
        case P5120V37.iPRIMARY_DNS_TEXT:
          sTextCode = mEditArea.mDnsPrimary_EBox.getHtmlTag( sTextCode );
          break;
          // セカンダリＤＮＳ
        case P5120V37.iSECONDARY_DNS_TEXT:
          sTextCode = mEditArea.mDnsSecond_EBox.getHtmlTag( sTextCode );
          break;
          // サードＤＮＳ
        case P5120V37.iTHIRD_DNS_TEXT:
          sTextCode = mEditArea.mDnsThird_EBox.getHtmlTag( sTextCode );
          break;
          // フォースＤＮＳ
        case P5120V37.iFOURTH_DNS_TEXT:
          sTextCode = mEditArea.mDnsFourth_EBox.getHtmlTag( sTextCode );
          break;
          // MSS Clamping チェックボックス
        case P5120V37.iUSE_MSS_CLAMP_CHECK:
          if( 1 == mEditArea.mMssClampFlag ) {
            sTextCode = P0000V30.insertString( sTextCode, "CHECKED" );
          }
          break;
          // 動的エントリ保持時間設定
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME:
        // All 18 option IDs, 1101 to 1118, share one handler. The two parallel arrays pair by
        // position: ID 1103 goes with 600 and ID 1118 with 720000. Each value equals the option's
        // labelled duration in minutes, for example 150 for 2 hours 30 minutes.
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 1:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 2:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 3:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 4:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 5:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 6:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 7:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 8:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 9:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 10:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 11:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 12:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 13:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 14:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 15:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 16:
        case P5120V37.iSELECT_KEEP_TIME_TOP_NAME + 17:
          sTextCode = setSelectPullDown( sTextCode, iHTML_id, mEditArea.mKeepTimeSelect, iAddressKeepTimeNames, iAddressKeepTimeValues );
          break;
          // DMZ Host
        case P5120V37.iUSE_DMZ_HOST_CHECK:
          // A table value of -1 removes the DMZ checkbox from the page; otherwise it is checked
          // when the edit area flag is 1. The -1 test reads mPT rather than the edit area, so it
          // follows the stored table and not the snapshot.
          if (-1 == mPT.mDmzHostUse) {
              sTextCode = "";
          } else {
              if (1 == mEditArea.mDmzHostUse) {
                  sTextCode = P0000V30.insertString( sTextCode, "CHECKED" );
              }
          }
          break;
        case P5120V37.iDMZ_HOST_PARAGRAPH:
            // The paragraph tag is blanked under the same -1 condition, so its line break goes
            // away together with the checkbox.
            if (-1 == mPT.mDmzHostUse) {
                sTextCode = "";
            }
            break;
            // MACアドレス使用設定
        case P5120V37.iFACTORY_DEFAULT_OPTION:
        case P5120V37.iUSER_SPECIFY_OPTION:
            // Both MAC radio options share one handler. Option IDs 1201 and 1202 pair by position
            // with modes 0 (factory default) and 1 (user specified).
            sTextCode = setRadioButton( sTextCode, iHTML_id, mEditArea.mMacAddressMode, iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE );
            break;
        case P5120V37.iMAC_ADDRESS_1BYTE:
            // Each MAC box renders its own text, which is blank when no address is stored or when
            // the snapshot holds blanks.
            sTextCode = mEditArea.mMacAdd1_EBox.getHtmlTag( sTextCode );
            break;
        case P5120V37.iMAC_ADDRESS_2BYTE:
            sTextCode = mEditArea.mMacAdd2_EBox.getHtmlTag( sTextCode );
            break;
        case P5120V37.iMAC_ADDRESS_3BYTE:
            sTextCode = mEditArea.mMacAdd3_EBox.getHtmlTag( sTextCode );
            break;
        case P5120V37.iMAC_ADDRESS_4BYTE:
            sTextCode = mEditArea.mMacAdd4_EBox.getHtmlTag( sTextCode );
            break;
        case P5120V37.iMAC_ADDRESS_5BYTE:
            sTextCode = mEditArea.mMacAdd5_EBox.getHtmlTag( sTextCode );
            break;
        case P5120V37.iMAC_ADDRESS_6BYTE:
            sTextCode = mEditArea.mMacAdd6_EBox.getHtmlTag( sTextCode );
            break;
      }
      // An ID not matched by any case returns the text it was given, unchanged.
      return sTextCode;
  }

  /**
   * タグに値を設定する.
   * @param iHTML_id ＩＤ
   * @param sBaseTextCode  テキスト
   * @return 値を登録されたテキスト
   */
  protected String makeHTML(int iHTML_id, String sBaseTextCode) {
    return null;
  }

  /**
   * HTMLリクエストから各項目を参照して表示する.
   * @param iHTML_id ＩＤ
   * @param sBaseTextCode テキスト
   */
  protected void referenceHTML(int iHTML_id, String sBaseTextCode) {
  }
  /**
   * Http リクエストの各頁を解析・各項目に登録する.
   * 各項目に登録後、ページ退避用クラスへ退避する.
   *
   * @param e エディットクラス
   */
  protected void setFields( P5120V37EditArea e ) {
    // Reads every form parameter into the given edit area, in the same order the snapshot uses.
    // The snapshot stored at the end is taken from mEditArea, not from e, so it reflects this
    // request only when e is mEditArea, as in processPOST.
    e.mUserPassword.setEditData( 3, mHttpRequest.getParam( sUSER_NAME_TEXT ) );
    e.mUserPassword.setEditData( 0, mHttpRequest.getParam( sPASSWORD ) );
    e.mUserPassword.setEditData( 1, mHttpRequest.getParam( sPASSWORD_RETRY ) );
    e.mAccessConName_EBox.setEditData( mHttpRequest.getParam( sACCESS_CONSENTRATOR_NAME_TEXT ) );
    e.mServiceName_EBox.setEditData( mHttpRequest.getParam( sSERVICE_NAME_TEXT ) );
    // The values 1 and 0 are passed to getCheckBox as the flag's two outcomes, and editHTML tests
    // the stored flag against 1.
    e.mMssClampFlag = ( byte ) super.getCheckBox( mHttpRequest.getParam( sUSE_MSS_CLAMP_CHECK ), 1, 0 );
    e.mMtu_EBox.setEditData( mHttpRequest.getParam( sMTU_VALUE_TEXT ) );
    e.mAdvantageDnsFlag = ( short ) super.getCheckBox( mHttpRequest.getParam( sPRIORITY_WAN_DNS_CHECK ), 1, 0 );
    e.mDnsPrimary_EBox.setEditData( mHttpRequest.getParam( sPRIMARY_DNS_TEXT ) );
    e.mDnsSecond_EBox.setEditData( mHttpRequest.getParam( sSECONDARY_DNS_TEXT ) );
    e.mDnsThird_EBox.setEditData( mHttpRequest.getParam( sTHIRD_DNS_TEXT ) );
    e.mDnsFourth_EBox.setEditData( mHttpRequest.getParam( sFOURTH_DNS_TEXT ) );
    // The DMZ parameter is read only when the table does not hold -1. Otherwise e keeps its
    // earlier value, which in processPOST is the -1 the constructor copied from the table.
    if (-1 != mPT.mDmzHostUse) {
        e.mDmzHostUse = ( short ) super.getCheckBox( mHttpRequest.getParam( sUSE_DMZ_HOST_CHECK ), 1, 0 );
    }
    // The keep-time select and the MAC radio are looked up by their int IDs, 501 and 401, while
    // the other fields use the string constants. Each base helper receives the matching name and
    // value arrays, so a choice is paired with its value by position.
    e.mKeepTimeSelect = super.getSelectPullDown( mHttpRequest.getParam( iSELECT_KEEP_TIME ), iAddressKeepTimeNames, iAddressKeepTimeValues );
    e.mMacAddressMode = ( short ) super.getRadioButton( mHttpRequest.getParam( iMAC_ADDRESS_RADIO ), iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE );
    e.mMacAdd1_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_1BYTE ) );
    e.mMacAdd2_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_2BYTE ) );
    e.mMacAdd3_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_3BYTE ) );
    e.mMacAdd4_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_4BYTE ) );
    e.mMacAdd5_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_5BYTE ) );
    e.mMacAdd6_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_6BYTE ) );
    super.mPit[ 0 ].mFields = mEditArea.getFields();

  }

//********************************************************************************************
// エディットエリア
//********************************************************************************************
  /**
   *
   * <p>
   * P5120V37  のエディットエリアクラス
   * </p>
   *
   */
  public class P5120V37EditArea {
    /** PPPoEユーザー情報＋ユーザー情報の確認入力欄 */
    public UserPasswordBox mUserPassword;
    /** アクセスコンセントレータ名 */
    public EditBox mAccessConName_EBox;
    /** サービス名 */
    public EditBox mServiceName_EBox;
    /** MSS Clamping */
    public byte mMssClampFlag;
    /** MTU 値 */
    public EditBox mMtu_EBox;
    /** 優先利用ＤＮＳ利用 */
    public short mAdvantageDnsFlag;
    /** プライマリＤＮＳの編集ボックス */
    public EditBox mDnsPrimary_EBox;
    /** セカンダリＤＮＳの編集ボックス */
    public EditBox mDnsSecond_EBox;
    /** サードＤＮＳの編集ボックス */
    public EditBox mDnsThird_EBox;
    /** フォースＤＮＳの編集ボックス */
    public EditBox mDnsFourth_EBox;
    /** ＤＭＺホスト利用 */
    public short mDmzHostUse;
    /** 動的エントリ保持時間を選択するためのセレクットプルダウンメニュー */
    public int  mKeepTimeSelect;
    /** ＭＡＣアドレスの設定モード */
    public short mMacAddressMode;
    /** ＭＡＣアドレス編集ボックス */
    public EditBox mMacAdd1_EBox;
    /** ＭＡＣアドレス編集ボックス */
    public EditBox mMacAdd2_EBox;
    /** ＭＡＣアドレス編集ボックス */
    public EditBox mMacAdd3_EBox;
    /** ＭＡＣアドレス編集ボックス */
    public EditBox mMacAdd4_EBox;
    /** ＭＡＣアドレス編集ボックス */
    public EditBox mMacAdd5_EBox;
    /** ＭＡＣアドレス編集ボックス */
    public EditBox mMacAdd6_EBox;

    /**
     * コンストラクタ<br>
     * 各編集変数(EditBox,UserPassword)を、各自の定めたチェックタイプに従って生成する
     * */
    public  P5120V37EditArea() {
      // --------------------------------------------------------------------------------------
      // 生成部
      // --------------------------------------------------------------------------------------
      // ユーザー情報＋ユーザー情報確認入力欄
      mUserPassword = new UserPasswordBox( 1, "ＰＡＳＳＷＯＲＤ" );
      // Each of the four slots used by this page gets a limit of 64. An over-length user name or
      // password then shows up in processPOST as last error 2.
      mUserPassword.setMaxLength( 3, 64 ); // 最大文字数64byte
      mUserPassword.setMaxLength( 0, 64 ); // 最大文字数64byte
      mUserPassword.setMaxLength( 1, 64 ); // 最大文字数64byte
      mUserPassword.setMaxLength( 2, 64 ); // 最大文字数64byte
      // アクセスコンセントレータ名
      mAccessConName_EBox = new EditBox( "ascii_character" );
      // 最大文字数64byteなので設定して転送
      mAccessConName_EBox.setMaxLength( 64 );
      // サービス名
      mServiceName_EBox = new EditBox( "ascii_character" );
      // 最大文字数64byteなので設定して転送
      mServiceName_EBox.setMaxLength( 64 );
      // MTU値
      mMtu_EBox = new EditBox( "u_short", 68L, 1492L );
      // プライマリＤＮＳ
      mDnsPrimary_EBox = new EditBox( "ip_address_ex" );
      // セカンダリＤＮＳ
      mDnsSecond_EBox = new EditBox( "ip_address_ex" );
      // サードＤＮＳ
      mDnsThird_EBox = new EditBox( "ip_address_ex" );
      // フォースDNS
      mDnsFourth_EBox = new EditBox( "ip_address_ex" );
      // ＭＡＣアドレス
      mMacAdd1_EBox = new EditBox( "hex_byte" );
      // The six octets are separate hex_byte boxes, so certify and getByte check and convert each
      // octet on its own.
      mMacAdd2_EBox = new EditBox( "hex_byte" );
      mMacAdd3_EBox = new EditBox( "hex_byte" );
      mMacAdd4_EBox = new EditBox( "hex_byte" );
      mMacAdd5_EBox = new EditBox( "hex_byte" );
      mMacAdd6_EBox = new EditBox( "hex_byte" );
    }
    /**
     * フィールドを文字列配列にして取得
     * @return  フィールドを文字列配列として返す
     */
    public String[] getFields(){
      // The size 21 equals the number of assignments below. Adding a field means changing this
      // size, the read order in setFields and the layout of every stored snapshot together.
      String[] fields = new String[ 21 ];
      int i = 0;
      // フィールドを設定
      // アカウント設定のID、パスワード、パスワード確認用の設定
      fields[ i++ ] = mUserPassword.getEditData( 3 );
      fields[ i++ ] = mUserPassword.getEditData( 0 );
      fields[ i++ ] = mUserPassword.getEditData( 1 );
      fields[ i++ ] = mAccessConName_EBox.getEditData();
      fields[ i++ ] = mServiceName_EBox.getEditData();
      // Numeric flags and the selection are stored as text with StringEx.valueOf, and setFields
      // parses them back with toByte, toShort or toInteger to match each field's type.
      fields[ i++ ] = StringEx.valueOf( mMssClampFlag );
      fields[ i++ ] = mMtu_EBox.getEditData();
      fields[ i++ ] = StringEx.valueOf( mAdvantageDnsFlag );
      fields[ i++ ] = mDnsPrimary_EBox.getEditData();
      fields[ i++ ] = mDnsSecond_EBox.getEditData();
      fields[ i++ ] = mDnsThird_EBox.getEditData();
      fields[ i++ ] = mDnsFourth_EBox.getEditData();
      fields[ i++ ] = StringEx.valueOf( mDmzHostUse );
      fields[ i++ ] = StringEx.valueOf( mKeepTimeSelect );
      fields[ i++ ] = StringEx.valueOf( mMacAddressMode );
      // Positions 15 to 20 hold the text of the six MAC boxes, which is blank for an unset
      // address.
      fields[ i++ ] = mMacAdd1_EBox.getEditData();
      fields[ i++ ] = mMacAdd2_EBox.getEditData();
      fields[ i++ ] = mMacAdd3_EBox.getEditData();
      fields[ i++ ] = mMacAdd4_EBox.getEditData();
      fields[ i++ ] = mMacAdd5_EBox.getEditData();
      fields[ i++ ] = mMacAdd6_EBox.getEditData();
      return fields;
    }

    /**
     * フィールドを設定<br>
     * @param fields 退避されたフィールドの文字列配列
     * @return 読み込んだフィールド数、fields が null の場合-1
     */
    public int setFields(String[] fields){
      int i = 0;
      // A null snapshot leaves every field as it was and returns -1, so editHTML then shows
      // whatever the edit area already held.
      if (null == fields)  {
        return -1;
      }
      // フィールドからデータを受け取る
      // PPPｏＥユーザー設定のID、パスワード、パスワード確認用の設定
      mUserPassword.setEditData( 3, fields[ i++ ] );
      mUserPassword.setEditData( 0, fields[ i++ ] );
      mUserPassword.setEditData( 1, fields[ i++ ] );
      // アクセスコンセントレータ名
      mAccessConName_EBox.setEditData( fields[ i++ ] );
      // サービス名
      mServiceName_EBox.setEditData( fields[ i++ ] );
      // MSS Clampingチェック
      mMssClampFlag = StringEx.toByte( fields[ i++ ] );
      // ＭＴＵ値
      mMtu_EBox.setEditData( fields[ i++ ] );
      // 優先利用チェック
      mAdvantageDnsFlag = StringEx.toShort( fields[ i++ ] );
      // プライマリＤＮＳ
      mDnsPrimary_EBox.setEditData( fields[ i++ ] );
      // セカンダリＤＮＳ
      mDnsSecond_EBox.setEditData( fields[ i++ ] );
      // サードＤＮＳ
      mDnsThird_EBox.setEditData( fields[ i++ ] );
      // フォースＤＮＳ
      mDnsFourth_EBox.setEditData( fields[ i++ ] );
      // DMZ Host用の設定
      mDmzHostUse = StringEx.toShort( fields[ i++ ] );
      // 動的エントリ保持時間
      mKeepTimeSelect = StringEx.toInteger( fields[ i++ ] );
      // ＭＡＣアドレスの設定
      mMacAddressMode = StringEx.toShort( fields[ i++ ] );
      mMacAdd1_EBox.setEditData( fields[ i++ ] );
      mMacAdd2_EBox.setEditData( fields[ i++ ] );
      mMacAdd3_EBox.setEditData( fields[ i++ ] );
      mMacAdd4_EBox.setEditData( fields[ i++ ] );
      mMacAdd5_EBox.setEditData( fields[ i++ ] );
      mMacAdd6_EBox.setEditData( fields[ i++ ] );
      // Returns the number of entries consumed, 21 for a complete snapshot.
      return i;
    }
  }
}
