/*
 * Serves the settings page for the first dial-up account on serial port 0. The constructor reads
 * that port's table, the account's table and its connect parameters from mSit[1] into edit areas.
 * processPOST folds the submitted form into those areas, and editHTML fills page tags from them.
 * All areas share one string array, mPit[0].mFields, laid out as a common block followed by four
 * account blocks, each holding account fields then auto-connect fields; every area is told its
 * start by setFieldIndex. Navigation and OK buttons run checkParameter, which copies validated
 * values into the tables and throws a numbered NwgPageException at the first bad field; only after
 * it returns are the tables stored back to mSit[1].
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;
import sit.v3.v30.V30ConnectParameterTable;
import sit.v3.v30.V30MultiAccountUserTable;

import system.AutoConnectCheck;
import system.AutoConnectChkEditArea;
import system.AutoConnectChkException;
import system.MultiAccountEditArea;
import system.MultiAcntCommonEditArea;
import system.NwgPageException;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P1050V30 extends AutoConnectCheck{
	
	/*********** 定数 *************************************************************/

	private final static String sMODULE_VERSION 			= "3.000";

	/**
	 * Address translation modes stored in mIpAddressTranslationMode. editHTML tests the literals 1
	 * and 2, which equal these values, so changing them means changing those checks as well.
	 */
	protected final static short shMASUERADE_MODE           = 0x0001;
    protected final static short shNAT_MODE                 = 0x0002;
	
	/**
	 * iON_FLAG is written to mDefaultGatewayFlag when the OK button is accepted.
	 */
	protected final static int iON_FLAG						= 0x0001;
	protected final static int iOFF_FLAG					= 0x0000;
	
	/**
	 * Callback selector values and their radio indexes; every callback control on this page is
	 * blanked out by editHTML.
	 */
	protected final static byte bSPECIFIC_NUMBER			= 0x02;
	protected final static byte bCLIENT_SPECIFIC			= 0x01;
	protected final static byte bNOT_CALLBACK				= 0x00;
	protected final static byte bUSE_CALLBACK				= 0x01;
	
	protected final static int iSPECIFIC_NUMBER_TAG			= 0;
	protected final static int iCLIENT_SPECIFIC_TAG			= 1;
	protected final static int iNOT_CALLBACK_TAG			= 2;
	
	protected final static short shRAS_CLIENT_GET_IP		= 0x0000;
	protected final static short shRAS_CLIENT_PUT_IP		= 0x0001;
	
	/**
	 * Values of mUse. processPOST maps the checkbox to 1 or 0, and checkParameter runs the
	 * used-account branch only for 1.
	 */
	protected final static int iUSE_THIS_ACCOUNT			= 1;
	protected final static int iNONUSE_THIS_ACCOUNT			= 0;
	
	/**
	 * Bit positions in a connect mode word. editHTML's RAS server test masks 0x00000004, which is
	 * bit 2, the value iBIT_RAS_SERVER holds.
	 */
	protected final static int iBIT_DIALUP					= 0;
	protected final static int iBIT_RAS_CLIENT				= 1;
	protected final static int iBIT_RAS_SERVER				= 2;
	protected final static int iBIT_ISP_LAN					= 3;
	protected final static int iBIT_LAN						= 8;
	protected final static int iBIT_ISP_LERSED_LINE			= 4;
	protected final static int iBIT_LERSED_LINE				= 5;
	
	/* html takeout entry */
    // 入力エントリ
	protected final static String sTEXT_IPS_NAME 			= "0201";
	/**
	 * Each entry comes as a four-digit string, used to find the field in the posted request, and
	 * as the same number in int form, matched in editHTML's switch; "0201" and 201 both name the
	 * ISP nickname field.
	 */
	protected final static int iTEXT_IPS_NAME 				= 201;
	protected final static String sTEXT_USER_NAME 			= "0202";
	protected final static int iTEXT_USER_NAME 				= 202;
	protected final static String sTEXT_ACCESS_POINT1		= "0205";
	protected final static int iTEXT_ACCESS_POINT1			= 205;
	protected final static String sTEXT_ACCESS_POINT2		= "0206";
	protected final static int iTEXT_ACCESS_POINT2			= 206;
	protected final static String sTEXT_ACCESS_POINT3		= "0207";
	protected final static int iTEXT_ACCESS_POINT3			= 207;
	protected final static String sTEXT_PRIMARY_DNS			= "0208";
	protected final static int iTEXT_PRIMARY_DNS			= 208;
	protected final static String sTEXT_EXTRA_AT_COMMAND	= "0217";
	protected final static int iTEXT_EXTRA_AT_COMMAND		= 217;
    protected final static String sTEXT_RAS_MYIP            = "0219";
    protected final static int iTEXT_RAS_MYIP               = 219;
    protected final static String sTEXT_DIALNUMBER          = "0220";
    protected final static int iTEXT_DIALNUMBER             = 220;
    protected final static String sTEXT_RING_TIMES          = "0221";
    protected final static int iTEXT_RING_TIMES             = 221;
    
	/**
	 * The password and its confirmation, held in UserPassword slots 0 and 1.
	 */
	protected final static String sPASSWD 					= "0203";
	protected final static int iPASSWD 						= 203;
	protected final static String sPASSWD_RETRY 			= "0204";
	protected final static int iPASSWD_RETRY 				= 204;
	protected final static String sUSE_CALLBACK 			= "0301";
	protected final static int iUSE_CALLBACK 				= 301;
	protected final static String sUSE_ACCOUNT 				= "0304";
	protected final static int iUSE_ACCOUNT 				= 304;
	protected final static String sRADIO_ADDRESS_TRANS		= "0401";
	protected final static int iRADIO_ADDRESS_TRANS			= 401;
	/**
	 * Values the address-translation radio group posts. processPOST maps 1201 to masquerade, 1202
	 * to NAT, and any other number to masquerade.
	 */
	protected final static int iRADIO_IP_MASQUERADE			= 1201;
	protected final static int iRADIO_NAT                   = 1202;
	/**
	 * RAS client and callback radio tags; editHTML returns an empty string for all four option
	 * tags.
	 */
	protected final static String sRADIO_NAME_RASCLI		= "0404";
	protected final static int iRADIO_NAME_RASCLI			= 404;
	protected final static int iRADIO_NAME_GET_IP			= 1205;
	protected final static int iRADIO_NAME_PUT_IP			= 1206;
	protected final static String sRADIO_CALLBACK 			= "0405";
	protected final static int iRADIO_CALLBACK 				= 405;
	protected final static int iRADIO_NAME_SPECIFIC			= 1207;
	protected final static int iRADIO_NAME_CLIENT			= 1208;
	// ボタンエントリ
	protected final static String sBUTTON_TO_ISP1 			= "0101";
	/**
	 * Buttons that lead to other pages. The ISP and RAS client buttons validate and store first,
	 * while detail, dial script and RAS server do not.
	 */
	protected final static int iBUTTON_TO_ISP1 				= 101;
	protected final static String sBUTTON_TO_ISP2 			= "0102";
	protected final static int iBUTTON_TO_ISP2 				= 102;
	protected final static String sBUTTON_TO_ISP3 			= "0103";
	protected final static int iBUTTON_TO_ISP3 				= 103;
	protected final static String sDIAL_SCRIPT				= "0104";
	protected final static int iDIAL_SCRIPT					= 104;
	protected final static String sBUTTON_DETAIL_INFO		= "0105";
	protected final static int iBUTTON_DETAIL_INFO			= 105;
	protected final static String sBUTTON_TO_RASSERVER		= "0106";
	protected final static int iBUTTON_TO_RASSERVER			= 106;
	/**
	 * OK validates, stores and returns to the parent page; Cancel returns at once without reading
	 * the form.
	 */
	protected final static String sOK_BUTTON 				= "0107";
	protected final static int iOK_BUTTON 					= 107;
	protected final static String sCANCEL_BUTTON 			= "0108";
	protected final static int iCANCEL_BUTTON 				= 108;
	protected final static String sBUTTON_TO_RASCLI			= "0109";
	protected final static int iBUTTON_TO_RASCLI			= 109;

        // セレクトボックス
	protected final static String sSELECT_KEEP_TIME			= "0501";
	/**
	 * Posted name of the keep-time pulldown. Its option tags are 1101 to 1118.
	 */
	protected final static int iSELECT_KEEP_TIME			= 501;
	/**
	 * First option tag of the keep-time pulldown. The eighteen tags 1101 to 1118
	 * (iMAX_SELECT_COUNT) each have a case in editHTML.
	 */
	protected final static int iSELECT_TOP_NAME				= 1101;
	protected final static int iMAX_SELECT_COUNT			= 18;
	protected final static String sDEFAULT_DIALOUT			= "0502";
	protected final static int iDEFAULT_DIALOUT				= 502;
	/**
	 * Default-dialout option tags start at 1119, right after the last keep-time tag 1101+17=1118.
	 * They run to 1122 for the iMAX_DEFAULT_DIALOUT_COUNT options.
	 */
	protected final static int iDEFAULT_DIALOUT_TOP_NAME	= 1119;
	protected final static int iMAX_DEFAULT_DIALOUT_COUNT	= 4;

        // 参照エントリ
	protected final static String sREFERENSE_MULTI			= "1401";
	/**
	 * Reference tags. referenceHTML records nothing on this page, and editHTML blanks only
	 * iRAS_CLIENT_PARAGRAPH.
	 */
	protected final static int iREFERENSE_MULTI				= 1401;
	protected final static int iREFERENSE_MULTI_COUNT	    = 4;
	protected final static String sREFERENSE_KEEP_TIME		= "1405";
	protected final static int iREFERENSE_KEEP_TIME			= 1405;
	protected final static int iREFERENSE_KEEP_TIME_COUNT	= 18;
	protected final static String sRAS_CLIENT_PARAGRAPH		= "1504";
	protected final static int iRAS_CLIENT_PARAGRAPH		= 1504;
	protected final static String sMULTI_AP_PARAGRAPH		= "1505";
	protected final static int iMULTI_AP_PARAGRAPH			= 1505;

        // エラー
 	protected final static String sERROR_ACCESSPOINT		= "0";
	/**
	 * Error numbers passed as the last argument of endPage for the error page iERROR_PAGE.
	 * checkParameter throws them inside NwgPageException, and processPOST forwards e.getNumber().
	 */
	protected final static int iERROR_ACCESSPOINT			= 0;
	protected final static String sERROR_PASSWORD			= "1";
	protected final static int iERROR_PASSWORD				= 1;
	protected final static String sERROR_PRIMARY_DNS		= "2";
	protected final static int iERROR_PRIMARY_DNS			= 2;
	protected final static String sERROR_ISP_NICKNAME		= "3";
	protected final static int iERROR_ISP_NICKNAME			= 3;
	protected final static String sERROR_NO_ACCESS1			= "4";
	protected final static int iERROR_NO_ACCESS1			= 4;
	protected final static String sERROR_NO_USER			= "5";
	protected final static int iERROR_NO_USER				= 5;
    protected final static String sERROR_TIME               = "6";
    protected final static int iERROR_TIME                  = 6;
	protected final static String sERROR_NO_IP_MASQUERADE	= "25";
	protected final static int iERROR_NO_IP_MASQUERADE		= 25;
	protected final static String sERROR_EXTEND_AT_COMMAND  = "26";
	protected final static int iERROR_EXTEND_AT_COMMAND	    = 26;
	protected final static String sERROR_OVER_LENGTH_NICKNAME			= "28";
	protected final static int iERROR_OVER_LENGTH_NICKNAME	   			= 28;
	protected final static String sERROR_OVER_LENGTH_USER			    = "29";
	protected final static int iERROR_OVER_LENGTH_USER 					= 29;
	protected final static String sERROR_OVER_LENGTH_EXTEND_AT_COMMAND	= "30";
	protected final static int iERROR_OVER_LENGTH_EXTEND_AT_COMMAND		= 30;
	protected final static String sERROR_NO_VALID_DEFAULT_DIALOUT  = "31";
	protected final static int iERROR_NO_VALID_DEFAULT_DIALOUT	   = 31;
	protected final static String sERROR_OVER_LENGTH_PASSWORD	= "32";
	protected final static int iERROR_OVER_LENGTH_PASSWORD	= 32;
	protected final static String sERROR_CHARACTER		= "33";
	protected final static int iERROR_CHARACTER	   			= 33;
	protected final static String sERROR_DATA_BROKEN		= "34";
	protected final static int iERROR_DATA_BROKEN			= 34;
	protected final static String sERROR_CALL_BACK			= "35";
	protected final static int iERROR_CALL_BACK				= 35;
	protected final static String sERROR_RING_COUNT			= "36";
	protected final static int iERROR_RING_COUNT			= 36;
	protected final static String sERROR_RASCLIENT_IP			= "37";
	protected final static int iERROR_RASCLIENT_IP			= 37;
        
	// プルダウン用の名前と値
    protected final static int[] iAddressKeepTimeNames =
	{
      iSELECT_TOP_NAME, 	iSELECT_TOP_NAME + 1,	iSELECT_TOP_NAME + 2,
      iSELECT_TOP_NAME + 3, iSELECT_TOP_NAME + 4,	iSELECT_TOP_NAME + 5,
      iSELECT_TOP_NAME + 6,	iSELECT_TOP_NAME + 7,	iSELECT_TOP_NAME + 8,
      iSELECT_TOP_NAME + 9,	iSELECT_TOP_NAME + 10,	iSELECT_TOP_NAME + 11,
      iSELECT_TOP_NAME + 12,iSELECT_TOP_NAME + 13,	iSELECT_TOP_NAME + 14,
      iSELECT_TOP_NAME + 15,iSELECT_TOP_NAME + 16,	iSELECT_TOP_NAME + 17
    };

    /**
     * Paired by index with iAddressKeepTimeNames for getSelectPullDown and setSelectPullDown:
     * option tag 1103 (index 2) stands for 600, and a stored 600 marks tag 1103.
     */
    protected final static int[] iAddressKeepTimeValues =
    {
      150, 300,   600,   1200,  1500,  1800,  2100,  2400,  3000, 6000,
      9000, 18000,  36000, 72000, 108000,180000,360000,720000
    };

    /**
     * Option tags 1119 to 1122 of the default-dialout pulldown.
     */
    protected final static int[] iDefaultDialoutNames =
    {
      iDEFAULT_DIALOUT_TOP_NAME,	iDEFAULT_DIALOUT_TOP_NAME + 1, 	iDEFAULT_DIALOUT_TOP_NAME + 2,
      iDEFAULT_DIALOUT_TOP_NAME + 3
    };

    /**
     * Offsets of the account within the port's block of four. Posting option 1121 yields 2, and
     * processPOST adds port*4, so on port 0 account 2 becomes the default.
     */
    protected final static int[] iDefaultDialoutValues =
    {
      0,	1,	2,	3
    };

	
	
	/*********** ページ番号 *************************************************************/
	protected String sRETURN_PAGE_NUMBER;
	/**
	 * Page numbers that endPage navigates to.
	 */
	protected int iRETURN_PAGE_NUMBER;
	/**
	 * ISP1 is 1050, this page itself.
	 */
	protected int iISP1_PAGE_NUMBER;
	protected int iISP2_PAGE_NUMBER;
	protected int iISP3_PAGE_NUMBER;
	protected int iRASCLI_PAGE_NUMBER;
	protected int iIP_MASQUERADE_PAGE_NUMBER;
	protected int iRASSERVER_PAGE_NUMBER;
	protected int iDIALUP_SCRIPT_NUMBER;
	/**
	 * Target of every validation failure; the error number travels with it.
	 */
	protected String sERROR_PAGE;
	protected int iERROR_PAGE;

	/**
	 * mEditArea holds the port-wide default dialout account; mMAE_EditArea holds this account's
	 * own fields.
	 */
	protected MultiAcntCommonEditArea mEditArea;
	protected MultiAccountEditArea mMAE_EditArea;
  
	/**
	 * Builds the page for port 0, account 0 and fills the edit areas from the stored tables, so
	 * the first rendering shows saved values.
	 */
	public P1050V30(	Operation inNetwork,
				HttpdThread inCd,
				HttpRequestAnalyzer inHttpRequest, 
				NwgManager inNm,
				int inPageID,
				int inSerialID,
				PageInformationTable[] refPit,
				SystemInformationTable[] refSit,
				PageRelationManager inPgr)
	{
		super(inNetwork,inCd,inHttpRequest,inNm,inPageID,inSerialID,refPit,refSit,inPgr);
		mModuleVersion	= sMODULE_VERSION;
		// Must be set before the table lookups and index arithmetic below, which all use it.
		iSERIAL_PORT_NUMBER = 0;
		// Page numbers in String and int form, with the same pairing as the tag constants.
		sTHIS_PAGE_NUMBER 	     = "1050";	/*自分自身を指すページ*/
		iTHIS_PAGE_NUMBER 		 = 1050;
		sRETURN_PAGE_NUMBER 	 = "1030";	/*このページから探して戻るページ*/
		iRETURN_PAGE_NUMBER 	 = 1030;
		
        // Account 0 is the first of the four accounts on port 0; a port owns accounts port*4 to
        // port*4+3.
        iMULTI_ACCOUNT_NUMBER    = 0;
        
		iISP1_PAGE_NUMBER		 = 1050;
		iISP2_PAGE_NUMBER 		 = 1060;
		iISP3_PAGE_NUMBER 		 = 1070;
		iRASCLI_PAGE_NUMBER		 = 1080;
		iIP_MASQUERADE_PAGE_NUMBER = 1120;
		iRASSERVER_PAGE_NUMBER	 = 1090;
		iDIALUP_SCRIPT_NUMBER	 = 1130;
		// All error results go to page 9105.
		sERROR_PAGE				 = "9105";
		iERROR_PAGE				 = 9105;
        
    	// Tag numbers for the inherited auto-connect controls. They are set per instance here
    	// instead of being declared as constants.
    	sNON_ACTIVE_SEND_TIME_M 	= "0209";
    	iNON_ACTIVE_SEND_TIME_M		= 209;
    	sNON_ACTIVE_RECV_TIME_M		= "0211";
    	iNON_ACTIVE_RECV_TIME_M		= 211;
    	sNON_DISCNCT_START_TIME_H	= "0213";
    	iNON_DISCNCT_START_TIME_H	= 213;
    	sNON_DISCNCT_START_TIME_M	= "0214";
    	iNON_DISCNCT_START_TIME_M	= 214;
    	sNON_DISCNCT_END_TIME_H		= "0215";
    	iNON_DISCNCT_END_TIME_H		= 215;
    	sNON_DISCNCT_END_TIME_M		= "0216";
    	iNON_DISCNCT_END_TIME_M		= 216;
    	sNON_DISCNCT_USE 			= "0302";
    	iNON_DISCNCT_USE 			= 302;
    	sAUTO_CNCT 					= "0403";
    	iAUTO_CNCT 					= 403;
    	// Radio option values for auto-connect on and off.
    	iAutoConnectOn 		= 1203;
    	iAutoConnectOff 	= 1204;
        sTELEHODAI  				= "0110";
        iTELEHODAI	        		= 110;
    	sNON_ACTIVE_USE 			= "0303";
    	iNON_ACTIVE_USE 			= 303;
    	sNON_ACTIVE_SEND_TIME_S 	= "0551";
    	iNON_ACTIVE_SEND_TIME_S		= 551;
    	sNON_ACTIVE_RECV_TIME_S		= "0561";
    	iNON_ACTIVE_RECV_TIME_S		= 561;
    	sNON_ACTIVE_SEND_SEC_TOP_NAME	= "1151";
    	iNON_ACTIVE_SEND_SEC_TOP_NAME	= 1151;
    	sNON_ACTIVE_RECV_SEC_TOP_NAME	= "1161";
    	iNON_ACTIVE_RECV_SEC_TOP_NAME	= 1161;
        // The seconds pulldowns have six options. Tags 1151 to 1156 for sending, and 1161 to 1166
        // for receiving, map to 0, 10, 20, 30, 40 and 50 seconds.
        iNonActiveSendTimeSecNames = new int[6];
        for( int ii=0; ii<6; ii++ ){
            iNonActiveSendTimeSecNames[ii] = iNON_ACTIVE_SEND_SEC_TOP_NAME + ii;
        }
        iNonActiveSendTimeSecValues = new int[6];
        for( int ii=0; ii<6; ii++ ){
            iNonActiveSendTimeSecValues[ ii ] = ii*10;
        }
        iNonActiveRecvTimeSecNames = new int[6];
        for( int ii=0; ii<6; ii++ ){
            iNonActiveRecvTimeSecNames[ ii ] = iNON_ACTIVE_RECV_SEC_TOP_NAME + ii;
        }
        iNonActiveRecvTimeSecValues = new int[6];
        for( int ii=0; ii<6; ii++ ){
            iNonActiveRecvTimeSecValues[ ii ] = ii*10;
        }
        
        // テーブルの取得
        mST         = mSit[ 1 ].getSioTable( iSERIAL_PORT_NUMBER );
        // mMT is the account table that checkParameter overwrites and setMultiAccountUserTable
        // stores. mCPT is its connect parameter table; entry 0 supplies the idle timeouts, entry 1
        // the no-disconnect window and flag, and entry 2 the entry kind.
        mMT         = mSit[ 1 ].getMultiAccountUserTable( iMULTI_ACCOUNT_NUMBER );
        mCPT        = mMT.mConnectParameterTable;
        
        // 項目編集エリアの生成
        mEditArea = new MultiAcntCommonEditArea( inNm );
        // ii tracks where each area's slice starts in the shared field array; the common area sits
        // at index 0.
        int ii = 0;
        mEditArea.setFieldIndex(ii);
        mEditArea.mUseMultiAccountInitialNumber     = mST.mUseMultiAccountInitialNumber;
        // 次の項目を設定するためのインデックスの更新
        ii += mEditArea.getFieldCount();
        
        mMAE_EditArea = new MultiAccountEditArea( inNm );
        mACCE_EditArea = new AutoConnectChkEditArea();
        // Skips the blocks of the accounts before this one on the port. For account 0 on port 0
        // the multiplier is 0-0*4=0, so the account block starts right after the common fields;
        // account 2 would skip two blocks.
        ii += (iMULTI_ACCOUNT_NUMBER - iSERIAL_PORT_NUMBER * 4) * (mMAE_EditArea.getFieldCount() + mACCE_EditArea.getFieldCount());
        mMAE_EditArea.setFieldIndex(ii);
        mMAE_EditArea.mUse = mMT.mUse;
        mMAE_EditArea.NickName.setEditData( mMT.mNickName );
        // 3: ユーザID, 0: パスワード, 1: パスワード確認
        mMAE_EditArea.UserPassword.setEditData( 3, mMT.mAccount.mId );
        // Both password slots start from the same stored password.
        mMAE_EditArea.UserPassword.setEditData( 0, mMT.mAccount.mPassword );
        mMAE_EditArea.UserPassword.setEditData( 1, mMT.mAccount.mPassword );
        mMAE_EditArea.AcceccPoint1.setDialNumber( mMT.mDialNumber[ 0 ] );
        mMAE_EditArea.AcceccPoint2.setDialNumber( mMT.mDialNumber[ 1 ] );
        mMAE_EditArea.AcceccPoint3.setDialNumber( mMT.mDialNumber[ 2 ] );
        mMAE_EditArea.mAssignFlag		= mMT.mRasClientIpAddressTable.mAssignFlag;
        mMAE_EditArea.RasClientIp.setIp(mMT.mRasClientIpAddressTable.mIpAddress);
        mMAE_EditArea.mIpAddressTranslationMode	= mMT.mIpAddressTransTable.mMode;
        mMAE_EditArea.mCallbackUse		= mMT.mCallbackTable.mUse;
        mMAE_EditArea.mCallbackFlag		= mMT.mCallbackTable.mFlag;
        mMAE_EditArea.DialNumber.setDialNumber(mMT.mCallbackTable.mDialNumber);
        mMAE_EditArea.RingTimes.setShort(mMT.mRingTimes);
        mMAE_EditArea.PrimaryDns.setIp(mMT.mDnsTable.mPrimary);
        mMAE_EditArea.mIpAddressTranslationKeepTime	= mMT.mIpAddressTransTable.mKeepTime;
        mMAE_EditArea.ExtraAtCommand.setEditData(mMT.mUserInit);
        // 次の項目を設定するためのインデックスの更新
        ii += mMAE_EditArea.getFieldCount();
        // The auto-connect block follows this account's own fields. Stored times are in tenths of
        // a second: a send timeout of 3150 is 315 s, shown as 5 minutes and 15 seconds, and a
        // start time of 828000 is 82800 s, shown as hour 23, minute 0. Integer division drops any
        // part below one second.
        mACCE_EditArea.setFieldIndex(ii);
        
        // 非活性送信タイムアウト(分)
        mACCE_EditArea.mNonActiveTimeOut_SendMin.setInt(
        			mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10 / 60 );
        // 非活性送信タイムアウト(秒)
        mACCE_EditArea.mNonActiveTimeOut_SendSec 		=
            ( mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10 ) % 60;
        // 非活性受信タイムアウト(分)
        mACCE_EditArea.mNonActiveTimeOut_RecvMin.setInt(
        			mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10 / 60 );
        // 非活性受信タイムアウト(秒)
        mACCE_EditArea.mNonActiveTimeOut_RecvSec 		=
            ( mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10 ) % 60;
    	// 不切断エントリ種別
    	mACCE_EditArea.mNonDisconnectKind				= mCPT.mEntry[ 1 ].mEntryKind;
    	// 不切断時間開始（時間）
    	mACCE_EditArea.mNonDisconnect_StartTimeHour.setInt(
                    mCPT.mEntry[ 1 ].mStartTime / 10 / 60 / 60 );
    	// 不切断時間開始（分）
    	mACCE_EditArea.mNonDisconnect_StartTimeMin.setInt(
                    ( mCPT.mEntry[ 1 ].mStartTime / 10 / 60 ) % 60 );
    	// 不切断時間終了（時間）
    	mACCE_EditArea.mNonDisconnect_EndTimeHour.setInt(
                    mCPT.mEntry[ 1 ].mEndTime / 10 / 60 / 60 );
    	// 不切断時間終了（分）
    	mACCE_EditArea.mNonDisconnect_EndTimeMin.setInt(
                    ( mCPT.mEntry[ 1 ].mEndTime / 10 / 60 ) % 60 );

    	// 非活性タイムアウトエントリ
        mACCE_EditArea.mNonActiveKind = mCPT.mEntry[ 1 ].mDisconnectFlag;
        // エントリ種別
        mACCE_EditArea.mEntryKind = mCPT.mEntry[ 2 ].mEntryKind;
	}
	
	
	//////////////////////////////////////////////////////
	/// ブラウザのメッセージを受ける
	/////////////////////////////////////////////////////
	public int processPOST()
	{
		/*エラー発生*/
		if ( false == mHttpRequest.isCorrectData() ) {
			// A request the analyzer marks as incorrect ends here, before anything is read. After
			// this check the steps run in a fixed order: cancel, the mUse == -1 guard, setting up
			// the shared array if it is missing, reading the form, writing it to the array, and
			// then one branch per button. The first pressed button checked wins.
			return endPage( false, iERROR_PAGE, 1, iERROR_DATA_BROKEN );
		}
		
		/* キャンセルボタン */
		if( true == mHttpRequest.existence( sCANCEL_BUTTON )){
			// Cancel leaves without reading the form or storing anything.
			return endPage( true, parentPage(), 2 );
		}

		// If this account's stored mUse is -1, the form is not read and the page is shown again.
		if ( -1 == mMT.mUse ){
			return endPage( false, iTHIS_PAGE_NUMBER, 0 );
		}

		// The shared array is created only when it is absent. It has room for the common block
		// plus four account-and-auto-connect blocks: with C, M and A fields its length is
		// C+4(M+A). It is then filled from all four stored accounts of the port.
		if ( null == mPit[ 0 ].mFields ){
			// アカウントリストの初期化
			mPit[ 0 ].mFields = new String[mEditArea.getFieldCount()
					+ (mMAE_EditArea.getFieldCount() + mACCE_EditArea.getFieldCount()) * 4];
			InitMultiAccountUserFields( mPit[ 0 ].mFields );
		}
		// A temporary area set to mMAE_EditArea's index reads this account's password pair from
		// the shared array. That pair is copied into the page's area before the posted values are
		// applied.
		if ( null != mPit[ 0 ].mFields ){
			MultiAccountEditArea editArea = new MultiAccountEditArea( mNm );
			editArea.setFieldIndex(mMAE_EditArea.getFieldIndex());
			editArea.setFields(mPit[ 0 ].mFields);
			mMAE_EditArea.UserPassword.setEditData(
					0,
					editArea.UserPassword.getEditData(0));
			mMAE_EditArea.UserPassword.setEditData(
						1,
						editArea.UserPassword.getEditData(1));
		}
		
		// 既定接続先
		mEditArea.mUseMultiAccountInitialNumber = (short )(iSERIAL_PORT_NUMBER * 4 +
				getSelectPullDown(
						mHttpRequest.getParam(iDEFAULT_DIALOUT),
						iDefaultDialoutNames,iDefaultDialoutValues));
		// 使用
		mMAE_EditArea.mUse = ( short )getCheckBox(
				mHttpRequest.getParam(sUSE_ACCOUNT), 1, 0 );
		// ISP名
		mMAE_EditArea.NickName.setEditData(mHttpRequest.getParam( sTEXT_IPS_NAME ));
		// ユーザID
		mMAE_EditArea.UserPassword.setEditData(
				3, mHttpRequest.getParam( sTEXT_USER_NAME ));
		// パスワード
		mMAE_EditArea.UserPassword.setEditData(
				0, mHttpRequest.getParam( sPASSWD ));
		// パスワード確認
		mMAE_EditArea.UserPassword.setEditData(
				1, mHttpRequest.getParam( sPASSWD_RETRY ));
		// アクセスポイント1
		mMAE_EditArea.AcceccPoint1.setEditData(mHttpRequest.getParam( sTEXT_ACCESS_POINT1 ));
		// アクセスポイント2
		mMAE_EditArea.AcceccPoint2.setEditData(mHttpRequest.getParam( sTEXT_ACCESS_POINT2 ));
		// アクセスポイント3
		mMAE_EditArea.AcceccPoint3.setEditData(mHttpRequest.getParam( sTEXT_ACCESS_POINT3 ));
		// アドレス変換モード
		int	iRadioNumber = mHttpRequest.getParam( iRADIO_ADDRESS_TRANS );
		if ( iRADIO_IP_MASQUERADE == iRadioNumber ){
			mMAE_EditArea.mIpAddressTranslationMode = shMASUERADE_MODE;
		}
		else if ( iRADIO_NAT == iRadioNumber ){
			mMAE_EditArea.mIpAddressTranslationMode = shNAT_MODE;
		}
		else{
			// Every path assigns a mode; an unrecognised radio value falls back to masquerade.
			mMAE_EditArea.mIpAddressTranslationMode = shMASUERADE_MODE;
		}
		// プライマリDNSサーバアドレス
		mMAE_EditArea.PrimaryDns.setEditData(mHttpRequest.getParam( sTEXT_PRIMARY_DNS ));
		// アドレス変換キープタイム
		mMAE_EditArea.mIpAddressTranslationKeepTime = 
			getSelectPullDown(	mHttpRequest.getParam( iSELECT_KEEP_TIME ),
							    iAddressKeepTimeNames, iAddressKeepTimeValues );
		// 追加ATｺﾏﾝﾄﾞ
		mMAE_EditArea.ExtraAtCommand.setEditData(mHttpRequest.getParam( sTEXT_EXTRA_AT_COMMAND ));
		
		
		// 編集エリアの透出
		// 上記で抽出した編集エリアをフィールドにも転写しておく
		mPit[0].mFields = mEditArea.getFields(mPit[0].mFields);
		// Writes the parsed values into the shared array before any branch. editHTML reloads its
		// areas from that array, so a redisplay shows what was typed.
		mPit[0].mFields = mMAE_EditArea.getFields(mPit[ 0 ].mFields);

		// オートコネクト対応時追加事項 //
		checkAutoConnect_SetFields();
        
				
		// ISP接続のボタンが押された
		if (mHttpRequest.existence(sBUTTON_TO_ISP1)) {
			// POSTされた値のチェック
			try {
				// Validation copies values into mST and mMT. If it fails, the error page gets the
				// thrown number and neither setSioTable nor setMultiAccountUserTable is called.
				checkParameter();
			} catch( NwgPageException e ) {
				return endPage( true, iERROR_PAGE, 1, e.getNumber() );
			}
			// 編集した値の保存
			mSit[ 1 ].setSioTable( mST, iSERIAL_PORT_NUMBER );
			// Stores the port table and this account's table back into mSit[1] before moving to
			// the chosen page.
			mSit[ 1 ].setMultiAccountUserTable( mMT, iMULTI_ACCOUNT_NUMBER );
			
			// ISP設定に戻る（下の階層）
			return endPage( false, iISP1_PAGE_NUMBER, 0 );
		}

		// ISP接続のボタンが押された
		if (mHttpRequest.existence(sBUTTON_TO_ISP2)) {
			// POSTされた値のチェック
			try {
				// Same validate-then-store sequence as the first ISP button, leading to page 1060.
				checkParameter();
			} catch( NwgPageException e ) {
				return endPage( true, iERROR_PAGE, 1, e.getNumber() );
			}
			// 編集した値の保存
			mSit[ 1 ].setSioTable( mST, iSERIAL_PORT_NUMBER );
			mSit[ 1 ].setMultiAccountUserTable( mMT, iMULTI_ACCOUNT_NUMBER );
			
			// ISP設定に戻る（下の階層）
			return endPage( false, iISP2_PAGE_NUMBER, 0 );
		}

		// ISP接続のボタンが押された
		if (mHttpRequest.existence(sBUTTON_TO_ISP3)) {
			// POSTされた値のチェック
			try {
				// Same sequence again, leading to page 1070.
				checkParameter();
			} catch( NwgPageException e ) {
				return endPage( true, iERROR_PAGE, 1, e.getNumber() );
			}
			// 編集した値の保存
			mSit[ 1 ].setSioTable( mST, iSERIAL_PORT_NUMBER );
			mSit[ 1 ].setMultiAccountUserTable( mMT, iMULTI_ACCOUNT_NUMBER );
			
			// ISP設定に戻る（下の階層）
			return endPage( false, iISP3_PAGE_NUMBER, 0 );
		}

		// RAS Clientのボタンが押された
		if (mHttpRequest.existence(sBUTTON_TO_RASCLI)) {
			// POSTされた値のチェック
			try {
				// Same sequence, leading to the RAS client page 1080.
				checkParameter();
			} catch( NwgPageException e ) {
				return endPage( true, iERROR_PAGE, 1, e.getNumber() );
			}
			// 編集した値の保存
			mSit[ 1 ].setSioTable( mST, iSERIAL_PORT_NUMBER );
			mSit[ 1 ].setMultiAccountUserTable( mMT, iMULTI_ACCOUNT_NUMBER );
			
			// RAS Client設定に進む
			return endPage( false, iRASCLI_PAGE_NUMBER, 0 );
		}

		// 詳細設定のボタンが押された
		if (mHttpRequest.existence(sBUTTON_DETAIL_INFO)) {
			// IP Masquerade以外では詳細設定できない
			if( shMASUERADE_MODE != mMAE_EditArea.mIpAddressTranslationMode ){
				// Detail settings open only in masquerade mode. The test uses the mode just parsed
				// from the form, and this branch neither validates nor stores.
				return endPage( true, iERROR_PAGE, 1, iERROR_NO_IP_MASQUERADE );
			}
			// IP Masqueradeの設定に進む（下の階層）
			return endPage( false, iIP_MASQUERADE_PAGE_NUMBER, 1 );
		}

		// ダイアルアップスクリプトのボタンが押された
		if (mHttpRequest.existence(sDIAL_SCRIPT)) {

			// ダイアルアップスクリプトに進む（下の階層）
			return endPage( false, iDIALUP_SCRIPT_NUMBER, 1 );
		}

        // テレホーダイ・非コネクトＰＰのボタンが押された
		if (true == mHttpRequest.existence(sTELEHODAI)) {
            // The inherited handler acts on the flat-rate button, then this page is redisplayed
            // from the values already written to the shared array.
            checkButtonTELEHODAI();
			return endPage( false, iTHIS_PAGE_NUMBER, 0 );
		}

		// RAS Serverのボタンが押された
		if (mHttpRequest.existence(sBUTTON_TO_RASSERVER)) {
			// RAS Serverの設定に進む（下の階層）
			return endPage( false, iRASSERVER_PAGE_NUMBER, 1 );
		}
		
		// OKボタンが押された
		if ( mHttpRequest.existence( sOK_BUTTON ) ) {
			// POSTされた値のチェック
			try	{
				// OK runs the same validation as the navigation buttons before it sets the default
				// gateway.
				checkParameter();
			} catch( NwgPageException e ) {
				return endPage( true, iERROR_PAGE, 1, e.getNumber() );
			}
			// ﾃﾞﾌｫﾙﾄゲートウェイをThis to ISPにする。
			mST.mSioStaticRoutingTable.mDefaultGatewayFlag = iON_FLAG;
			// 編集した値の保存
			mSit[ 1 ].setSioTable( mST, iSERIAL_PORT_NUMBER );
			// The gateway flag and both tables are stored before the default-dialout check, so
			// when isValidDefaultDialout fails, the error page follows a store that has already
			// happened.
			mSit[ 1 ].setMultiAccountUserTable( mMT, iMULTI_ACCOUNT_NUMBER );

			// 既定ｱｸｾｽﾎﾟｲﾝﾄにできるかﾁｪｯｸする。
			if( false == isValidDefaultDialout( iSERIAL_PORT_NUMBER ) ){
				return endPage( true, iERROR_PAGE, 1, iERROR_NO_VALID_DEFAULT_DIALOUT );
			}
			// 親ﾍﾟｰｼﾞに戻る（上の階層）
			return endPage( false, parentPage(), 2 );
		}

		// No known button was found, so this page is shown again.
		return endPage( false, iTHIS_PAGE_NUMBER, 0 );
	}
	
	
	/////////////////////////////////////////////////
	/// HTMLを編集する
	/////////////////////////////////////////////////
	public void buildHTML()
	{
		// ページディレクティブ出力
		mHttpRequest.setParam( "0003", sTHIS_PAGE_NUMBER );
		
		// HTMLの編集
		sequencer( this );

	}
	
	
	/**
	 * Returns null for every tag; no content is inserted on this page.
	 */
	protected String insertHTML( int iNameNumber ) {
		return null;
	}
	
	
	///////////////////////////////////////////////
	/// 編集情報をHTMLに反映させる
	///////////////////////////////////////////////
	protected String editHTML( int iNameNumber, String sHTML )
	{
		// Reloads both areas from the shared array on each call, so every tag shows the latest
		// posted or initially loaded value.
		mEditArea.setFields(mPit[0].mFields);
		mMAE_EditArea.setFields(mPit[0].mFields);

		switch (iNameNumber) {
			
		// ISP名							
		case iTEXT_IPS_NAME:
			sHTML = mMAE_EditArea.NickName.getHtmlTag(sHTML);
			break;

		// ユーザID							
		case iTEXT_USER_NAME:
			sHTML = mMAE_EditArea.UserPassword.getHtmlTag(3, sHTML);
			break;

		// パスワード								
		case iPASSWD:
			sHTML = mMAE_EditArea.UserPassword.getHtmlTag(0, sHTML);
			break;

		// パスワード確認								
		case iPASSWD_RETRY:
			sHTML = mMAE_EditArea.UserPassword.getHtmlTag(1, sHTML);
			break;

		// アクセスポイント1							
		case iTEXT_ACCESS_POINT1:
			sHTML = mMAE_EditArea.AcceccPoint1.getHtmlTag(sHTML);
			break;
			
		// アクセスポイント2								
		case iTEXT_ACCESS_POINT2:
			sHTML = mMAE_EditArea.AcceccPoint2.getHtmlTag(sHTML);
			break;
			
		// アクセスポイント3							
		case iTEXT_ACCESS_POINT3:
			sHTML = mMAE_EditArea.AcceccPoint3.getHtmlTag(sHTML);
			break;
			
		// プライマリーDNSサーバアドレス							
		case iTEXT_PRIMARY_DNS:
			sHTML = mMAE_EditArea.PrimaryDns.getHtmlTag(sHTML);
			break;
			
		// ダイヤルアウト番号							
		case iTEXT_DIALNUMBER:
			// Dial-out number, RAS client IP, ring count, GET/PUT IP and callback controls are
			// removed from the page by returning an empty string for their tags.
			sHTML = "";
			break;
		
		// RAS Client IPアドレス							
		case iTEXT_RAS_MYIP:
			sHTML = "";
			break;
		
		// 着信回数						
		case iTEXT_RING_TIMES:
			sHTML = "";
			break;
		
		// アドレス変換キープタイム							
		case iSELECT_TOP_NAME:
		case iSELECT_TOP_NAME+1:
		case iSELECT_TOP_NAME+2:
		case iSELECT_TOP_NAME+3:
		case iSELECT_TOP_NAME+4:
		case iSELECT_TOP_NAME+5:
		case iSELECT_TOP_NAME+6:
		case iSELECT_TOP_NAME+7:
		case iSELECT_TOP_NAME+8:
		case iSELECT_TOP_NAME+9:
		case iSELECT_TOP_NAME+10:
		case iSELECT_TOP_NAME+11:
		case iSELECT_TOP_NAME+12:
		case iSELECT_TOP_NAME+13:
		case iSELECT_TOP_NAME+14:
		case iSELECT_TOP_NAME+15:
		case iSELECT_TOP_NAME+16:
		case iSELECT_TOP_NAME+17:
			// Marks the option whose paired value equals the stored keep time.
			sHTML = setSelectPullDown( sHTML,
								iNameNumber,
								mMAE_EditArea.mIpAddressTranslationKeepTime,
								iAddressKeepTimeNames,
								iAddressKeepTimeValues );
			break;
			
		// 追加ATｺﾏﾝﾄﾞ								
		case iTEXT_EXTRA_AT_COMMAND:
			sHTML = mMAE_EditArea.ExtraAtCommand.getHtmlTag(sHTML);
			break;
							
		// IP Masquerading							
		case iRADIO_IP_MASQUERADE:
			// 1 and 2 are shMASUERADE_MODE and shNAT_MODE; the radio matching the current mode
			// gets CHECKED.
			if( 1 == mMAE_EditArea.mIpAddressTranslationMode )
				sHTML = P0000V30.insertString( sHTML, "CHECKED" );
			break;
            
        // NAT                         
        case iRADIO_NAT:
            if( 2 == mMAE_EditArea.mIpAddressTranslationMode )
                sHTML = P0000V30.insertString( sHTML, "CHECKED" );
            break;
			
		// GET IP選択							
		case iRADIO_NAME_GET_IP:
				  sHTML = "";
			break;

		// PUT IP選択							
		case iRADIO_NAME_PUT_IP:
				  sHTML = "";
			break;
			
		// コールバック指定ダイヤル							
		case iRADIO_NAME_SPECIFIC:
				  sHTML = "";
			break;
			
		// コールバッククライアント指定							
		case iRADIO_NAME_CLIENT:
				  sHTML = "";
			break;

		// 既定ｱｸｾｽﾎﾟｲﾝﾄ選択							
		case iDEFAULT_DIALOUT_TOP_NAME:
		case iDEFAULT_DIALOUT_TOP_NAME+1:
		case iDEFAULT_DIALOUT_TOP_NAME+2:
		case iDEFAULT_DIALOUT_TOP_NAME+3:
			// The stored initial number minus port*4 gives the option value 0 to 3. On port 0, a
			// stored 2 selects tag 1121.
			sHTML = setSelectPullDown( sHTML,
									iNameNumber,
									mEditArea.mUseMultiAccountInitialNumber - iSERIAL_PORT_NUMBER * 4,
									iDefaultDialoutNames,
									iDefaultDialoutValues );
			break;

		// アカウントを使う							
		case iUSE_ACCOUNT:
			// The checkbox is ticked only when mUse is 1.
			if (mMAE_EditArea.mUse == iUSE_THIS_ACCOUNT) {
				sHTML = P0000V30.insertString( sHTML, "CHECKED" );
			}
			break;
		
		// コールバック							
		case iUSE_CALLBACK:
				  sHTML = "";
			break;
		// ダイアルアップｽｸﾘﾌﾟﾄの（読み込み表的）存在							
		case iDIAL_SCRIPT:
			// An mUse of -1 in mDialupScriptTable hides both the script button and its heading,
			// tag 1501.
			if (-1 == mMT.mDialupScriptTable.mUse) {
				sHTML = "";
			}
			break;
	
		// ダイアルアップスクリプトの表題
		case 1501:
			if (-1 == mMT.mDialupScriptTable.mUse) {
				sHTML = "";
			}
			break;
		// My IP Addressの表題							
		case iRAS_CLIENT_PARAGRAPH:
				  sHTML = "";
			break;
		// RAS Serverの表題							
		case iBUTTON_TO_RASSERVER:
			// The RAS server button appears only when bit 2 of the port's connect mode is set.
			if( 0 == ( 0x00000004 & mST.mConnectMode ) ){
				sHTML = "";
			}
			break;
		// Tags not listed here pass through unchanged; checkAutoConnectEdit then sees every tag
		// last.
		default:
			break;
		}
		
		// オートコネクト対応ｷﾞﾐｯｸ表示
		return checkAutoConnectEdit( iNameNumber, sHTML );
	}
	
	
	/////////////////////////////////////////////////
	/// HTMLの一部を編集内容に連携させる
	////////////////////////////////////////////////
	protected String makeHTML( int iNameNumber, String sHTML )
	{
		// Returns null for every tag.
		return null;
	}
	
	
	///////////////////////////////////////////////
	/// 参照エントリを記録する
	///////////////////////////////////////////////
	protected void referenceHTML( int iNameNumber, String sHTML )
	{
		// Records nothing for any tag.
		return;
	}
	
	/////////////////////////////////////////////////
	/// 多重化定義ﾗｲﾝ情報を（新規の）アプリテーブルに展開するメソッド
	/////////////////////////////////////////////////
	protected void InitMultiAccountUserFields( String[] refFields )	{
	    // Fills refFields from the stored tables: the common area at index 0, then, for each of
	    // the port's four accounts (jj 0 to 3 on port 0), the account block followed by its
	    // auto-connect block. With C, M and A fields per area, account k starts at C+k(M+A) and
	    // its auto-connect block at C+k(M+A)+M, matching the layout the constructor computes for
	    // this page's account.
	    MultiAcntCommonEditArea multiAcntCommonEditArea;
	    MultiAccountEditArea localMAE_EditArea;
		AutoConnectChkEditArea localACCE_EditArea;

	    V30MultiAccountUserTable	MAUTMT;
	    V30ConnectParameterTable	CPT;

	    // 多重定義種の初期化
	    multiAcntCommonEditArea = new MultiAcntCommonEditArea( mNm );
	    int ii = 0;
	    multiAcntCommonEditArea.setFieldIndex(ii);
	    multiAcntCommonEditArea.mUseMultiAccountInitialNumber = mST.mUseMultiAccountInitialNumber;
	    // 既定接続先
		refFields = multiAcntCommonEditArea.getFields(refFields);
	    // 次の項目を設定するためのインデックスの更新
	    ii += multiAcntCommonEditArea.getFieldCount();

	    // 多重定義間の初期化
		for( int jj = iSERIAL_PORT_NUMBER * 4;
			 jj < 4 + iSERIAL_PORT_NUMBER * 4; jj++ ) {
			// アプリテーブルより要素を取得する
		    MAUTMT = mSit[ 1 ].getMultiAccountUserTable( jj );
		    // Each account's own connect parameter table supplies its timeouts and no-disconnect
		    // window.
		    CPT	   = MAUTMT.mConnectParameterTable;
	        // データをエリアクラスに転写する
	        localMAE_EditArea = new MultiAccountEditArea( mNm );
	        localACCE_EditArea = new AutoConnectChkEditArea();
	        // The account block starts at the running index ii; its auto-connect block is placed
	        // right after it.
	        localMAE_EditArea.setFieldIndex(ii);
	        // 使用
	        localMAE_EditArea.mUse = MAUTMT.mUse;
	        // アカウントリスト名
	    	localMAE_EditArea.NickName.setEditData( MAUTMT.mNickName );
	    	// ユーザID							
	    	localMAE_EditArea.UserPassword.setEditData( 3, MAUTMT.mAccount.mId );
	    	// パスワード							
	    	localMAE_EditArea.UserPassword.setEditData( 0, MAUTMT.mAccount.mPassword );
	    	// パスワード確認							
	    	localMAE_EditArea.UserPassword.setEditData( 1, MAUTMT.mAccount.mPassword );
	    	// アクセスポイント１							
	    	localMAE_EditArea.AcceccPoint1.setDialNumber( MAUTMT.mDialNumber[ 0 ] );
	    	// アクセスポイント２							
	    	localMAE_EditArea.AcceccPoint2.setDialNumber( MAUTMT.mDialNumber[ 1 ] );
	    	// アクセスポイント３							
	    	localMAE_EditArea.AcceccPoint3.setDialNumber( MAUTMT.mDialNumber[ 2 ] );
	    	// 指定RAS IPフラグ							
	    	localMAE_EditArea.mAssignFlag	        = MAUTMT.mRasClientIpAddressTable.mAssignFlag;
	    	// 指定ｸﾗｲｱﾝﾄIPｱﾄﾞﾚｽ
	    	localMAE_EditArea.RasClientIp.setIp(MAUTMT.mRasClientIpAddressTable.mIpAddress);
	    	// 変換モード							
	    	localMAE_EditArea.mIpAddressTranslationMode = MAUTMT.mIpAddressTransTable.mMode;
	    	// コールバック使用							
	    	localMAE_EditArea.mCallbackUse	        = MAUTMT.mCallbackTable.mUse;
	    	// コールバック種								
	    	localMAE_EditArea.mCallbackFlag	        = MAUTMT.mCallbackTable.mFlag;
	    	// コールバックダイヤルアウト番号							
	    	localMAE_EditArea.DialNumber.setDialNumber(MAUTMT.mCallbackTable.mDialNumber);
	    	// 応答着信回数							
	    	localMAE_EditArea.RingTimes.setShort(MAUTMT.mRingTimes);
	    	// プライマリーDNS							
	    	localMAE_EditArea.PrimaryDns.setIp(MAUTMT.mDnsTable.mPrimary);
	    	// アドレス変換キープタイム							
	    	localMAE_EditArea.mIpAddressTranslationKeepTime = MAUTMT.mIpAddressTransTable.mKeepTime;
	    	// ユーザ設定ATｺﾏﾝﾄﾞ							
	    	localMAE_EditArea.ExtraAtCommand.setEditData(MAUTMT.mUserInit);
	    	refFields = localMAE_EditArea.getFields(refFields);
			
			// オートコネクト対応部分
			localACCE_EditArea.setFieldIndex(ii + localMAE_EditArea.getFieldCount());
			// 非活性送信タイムアウト
			localACCE_EditArea.mNonActiveTimeOut_SendMin.setInt(
	        			CPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10 / 60 );
			// Same tenth-of-a-second to minutes and seconds split as in the constructor, for
			// example 600 becomes 1 minute 0 seconds.
			localACCE_EditArea.mNonActiveTimeOut_SendSec 		=
			    ( CPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10 ) % 60;
			// 非活性受信タイムアウト
			localACCE_EditArea.mNonActiveTimeOut_RecvMin.setInt(
	        			CPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10 / 60 );
			localACCE_EditArea.mNonActiveTimeOut_RecvSec 		=
			    ( CPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10 ) % 60;
			// 不切断エントリ種別
			localACCE_EditArea.mNonDisconnectKind				= CPT.mEntry[ 1 ].mEntryKind;
			// 不切断時間開始（時間）
			localACCE_EditArea.mNonDisconnect_StartTimeHour.setInt(
                    CPT.mEntry[ 1 ].mStartTime / 10 / 60 / 60 );
			// 不切断時間開始（分）
			localACCE_EditArea.mNonDisconnect_StartTimeMin.setInt(
                    ( CPT.mEntry[ 1 ].mStartTime / 10 / 60 ) % 60 );
			// 不切断時間終了（時間）
			localACCE_EditArea.mNonDisconnect_EndTimeHour.setInt(
                    CPT.mEntry[ 1 ].mEndTime / 10 / 60 / 60 );
			// 不切断時間終了（分）
			localACCE_EditArea.mNonDisconnect_EndTimeMin.setInt(
                    ( CPT.mEntry[ 1 ].mEndTime / 10 / 60 ) % 60 );
			// 非活性切断エントリ種別
	        localACCE_EditArea.mNonActiveKind           = CPT.mEntry[ 1 ].mDisconnectFlag;
			// エントリ種別
	        localACCE_EditArea.mEntryKind               = CPT.mEntry[ 2 ].mEntryKind;
			// The auto-connect values are written into the same array after the account's own
			// fields.
			refFields = localACCE_EditArea.getFields(refFields);
			
	        // 次の項目を設定するためのインデックスの更新
	        ii += localMAE_EditArea.getFieldCount() + localACCE_EditArea.getFieldCount();
		}
		return;
	}
	
    
    /////////////////////////////////////////////////
    /// 設定情報をアプリテーブルに格納するためにチェック
    ////////////////////////////////////////////////
    protected void checkParameter() throws NwgPageException
    {
        // 既定接続先
        mST.mUseMultiAccountInitialNumber = mEditArea.mUseMultiAccountInitialNumber;
        // 使用
        mMT.mUse = mMAE_EditArea.mUse;
        // Copies the edited values into mST and mMT in form order and throws NwgPageException with
        // the first failing field's error number. Values copied before a throw remain in mST and
        // mMT, but callers store the tables only when no exception escapes. Both branches run the
        // same steps, except that a used account passes false as the first certify argument for
        // NickName and UserPassword and must have a non-empty access point 1.
        if( iUSE_THIS_ACCOUNT == mMAE_EditArea.mUse ){
            // アカウントリスト名
            if( mMAE_EditArea.NickName.certify(false) )
            {
                // アプリテーブルに設定
                mMT.mNickName = mMAE_EditArea.NickName.getEditData();
            }
            else
            {
                // エラーが発生した
                if( 2 == mMAE_EditArea.NickName.getLastError() ){
                    // A last error of 2 is reported as an over-length nickname; any other failure
                    // is reported as a bad nickname.
                    throw new NwgPageException( iERROR_OVER_LENGTH_NICKNAME );
                }
                throw new NwgPageException( iERROR_ISP_NICKNAME );
            }
            // もし、パスワードが一致しない
            if( !mMAE_EditArea.UserPassword.compare() )
            {
            	// The password match is tested before certify, so a mismatch is reported even when
            	// the entries would also fail other checks.
            	throw new NwgPageException( iERROR_PASSWORD );
            }
            // パスワードの正当性をチェック
            if( !mMAE_EditArea.UserPassword.certify( false, true ) )
            {
                // 再度エラーの種類の詳細調査を行う
                // ユーザIDエラー
                if( 3 == mMAE_EditArea.UserPassword.getErrorType() &&
            		2 == mMAE_EditArea.UserPassword.getLastError( mMAE_EditArea.UserPassword.getErrorType() ) )
                {
                    // The error type and last error pair choose the message: type 3 with 2 means
                    // an over-long user ID, type 2 with 5 a bad character, and type 2 with 2 an
                    // over-long password. Any other combination is reported as a missing user.
                    throw new NwgPageException( iERROR_OVER_LENGTH_USER );
                }
                else
                // 不正文字
                if( 2 == mMAE_EditArea.UserPassword.getErrorType() &&
                		5 == mMAE_EditArea.UserPassword.getLastError( mMAE_EditArea.UserPassword.getErrorType() ) )
                {
                    throw new NwgPageException( iERROR_CHARACTER );
                }
                else
                // パスワード
                if( 2 == mMAE_EditArea.UserPassword.getErrorType() &&
                		2 == mMAE_EditArea.UserPassword.getLastError( mMAE_EditArea.UserPassword.getErrorType() ) )
                {
                    throw new NwgPageException( iERROR_OVER_LENGTH_PASSWORD );
                }
                else
                // ユーザID
                {
                	throw new NwgPageException( iERROR_NO_USER );
                }

            }
            // 設定した値を格納する
            mMT.mAccount.mId        = mMAE_EditArea.UserPassword.getEditData( 3 );
            // The stored password comes from getPassword(2, false), not from one of the edited
            // slots read by getEditData.
            mMT.mAccount.mPassword  = mMAE_EditArea.UserPassword.getPassword( 2, false );

            // アクセスポイント1
            if( mMAE_EditArea.AcceccPoint1.certify(true)){
                // アクセスポイント１は必須
                if( mMAE_EditArea.AcceccPoint1.getDialNumber().equals("") ){
                    // For a used account, access point 1 must not be empty; points 2 and 3 have no
                    // such check.
                    throw new NwgPageException( iERROR_NO_ACCESS1 );
                }
                // アプリテーブルに設定
                mMT.mDialNumber[ 0 ] = mMAE_EditArea.AcceccPoint1.getDialNumber();
            }else{
                // エラーが発生した
                throw new NwgPageException( iERROR_ACCESSPOINT );
            }
            // アクセスポイント2
            if( mMAE_EditArea.AcceccPoint2.certify(true)){
                // アプリテーブルに設定
                mMT.mDialNumber[ 1 ] = mMAE_EditArea.AcceccPoint2.getDialNumber();
            }else{
                // エラーが発生した
                throw new NwgPageException( iERROR_ACCESSPOINT );
            }
            // アクセスポイント3
            if( mMAE_EditArea.AcceccPoint3.certify(true)){
                // アプリテーブルに設定
                mMT.mDialNumber[ 2 ] = mMAE_EditArea.AcceccPoint3.getDialNumber();
            }else{
                // エラーが発生した
                throw new NwgPageException( iERROR_ACCESSPOINT );
            }
            // アドレス変換モード
            mMT.mIpAddressTransTable.mMode = mMAE_EditArea.mIpAddressTranslationMode;

            // プライマリDNSサーバアドレス
            if( mMAE_EditArea.PrimaryDns.certify(true)){
                // アプリテーブルに設定
                mMT.mDnsTable.mPrimary = mMAE_EditArea.PrimaryDns.getIp();
            }else{
                // エラーが発生した
                throw new NwgPageException( iERROR_PRIMARY_DNS );
            }

            // アドレス変換キープタイム
            mMT.mIpAddressTransTable.mKeepTime = mMAE_EditArea.mIpAddressTranslationKeepTime;
            // 追加ATｺﾏﾝﾄﾞ
            // ダイアルアップAT設定コマンドのチェック
            if( mMAE_EditArea.ExtraAtCommand.certify(true)){
                // アプリテーブルに設定
                mMT.mUserInit = mMAE_EditArea.ExtraAtCommand.getAt();
            }else{
                // Last error 2 means the AT command is too long; any other failure means a bad AT
                // command.
                if( 2 == mMAE_EditArea.ExtraAtCommand.getLastError() ){
                    throw new NwgPageException( iERROR_OVER_LENGTH_EXTEND_AT_COMMAND );
                }else{
                    // エラーが発生した
                    throw new NwgPageException( iERROR_EXTEND_AT_COMMAND );
                }
            }
            // 多重定義して必要なパラメーターのﾁｪｯｸ
            try {
                // Any AutoConnectChkException from the inherited check becomes iERROR_TIME,
                // whatever caused it.
                checkAutoConnectPOST();
            } catch( AutoConnectChkException e ){
                // 値所不十分エラー
                throw new NwgPageException( iERROR_TIME );
            }
        }
        else
        {
            // ISP名
            if( mMAE_EditArea.NickName.certify(true) )
            {
                // アプリテーブルに設定
                mMT.mNickName = mMAE_EditArea.NickName.getEditData();
            }
            else
            {
                // エラーが発生した
                if( 2 == mMAE_EditArea.NickName.getLastError() ){
                    throw new NwgPageException( iERROR_OVER_LENGTH_NICKNAME );
                }
                throw new NwgPageException( iERROR_ISP_NICKNAME );
            }
            // もし、パスワードが一致しない
            if( !mMAE_EditArea.UserPassword.compare() )
            {
            	// The unused branch applies the same match test, so the two password entries must
            	// still agree.
            	throw new NwgPageException( iERROR_PASSWORD );
            }
            // パスワードの正当性をチェック
            if( !mMAE_EditArea.UserPassword.certify( true, true ) )
            {
                // 再度エラーの種類の詳細調査を行う
                // ユーザIDエラー
                if( 3 == mMAE_EditArea.UserPassword.getErrorType() &&
            		2 == mMAE_EditArea.UserPassword.getLastError( mMAE_EditArea.UserPassword.getErrorType() ) )
                {
                    throw new NwgPageException( iERROR_OVER_LENGTH_USER );
                }
                else
                // 不正文字
                if( 2 == mMAE_EditArea.UserPassword.getErrorType() &&
                		5 == mMAE_EditArea.UserPassword.getLastError( mMAE_EditArea.UserPassword.getErrorType() ) )
                {
                    throw new NwgPageException( iERROR_CHARACTER );
                }
                else
                // パスワード
                if( 2 == mMAE_EditArea.UserPassword.getErrorType() &&
                		2 == mMAE_EditArea.UserPassword.getLastError( mMAE_EditArea.UserPassword.getErrorType() ) )
                {
                    throw new NwgPageException( iERROR_OVER_LENGTH_PASSWORD );
                }
                else
                // ユーザID
                {
                	throw new NwgPageException( iERROR_NO_USER );
                }
            }
            // 設定した値を格納する
            mMT.mAccount.mId        = mMAE_EditArea.UserPassword.getEditData( 3 );
            // Even an unused account has its ID, password, numbers, DNS, keep time and AT command
            // written into mMT once they pass the checks.
            mMT.mAccount.mPassword  = mMAE_EditArea.UserPassword.getPassword( 2, false );

            // アクセスポイント1
            if( mMAE_EditArea.AcceccPoint1.certify(true)){
                // アプリテーブルに設定
                mMT.mDialNumber[ 0 ] = mMAE_EditArea.AcceccPoint1.getDialNumber();
            }else{
                // エラーが発生した
                throw new NwgPageException( iERROR_ACCESSPOINT );
            }
            // アクセスポイント2
            if( mMAE_EditArea.AcceccPoint2.certify(true)){
                // アプリテーブルに設定
                mMT.mDialNumber[ 1 ] = mMAE_EditArea.AcceccPoint2.getDialNumber();
            }else{
                // エラーが発生した
                throw new NwgPageException( iERROR_ACCESSPOINT );
            }
            // アクセスポイント3
            if( mMAE_EditArea.AcceccPoint3.certify(true)){
                // アプリテーブルに設定
                mMT.mDialNumber[ 2 ] = mMAE_EditArea.AcceccPoint3.getDialNumber();
            }else{
                // エラーが発生した
                throw new NwgPageException( iERROR_ACCESSPOINT );
            }
            // アドレス変換モード
            mMT.mIpAddressTransTable.mMode = mMAE_EditArea.mIpAddressTranslationMode;
            // プライマリDNSサーバアドレス
            if( mMAE_EditArea.PrimaryDns.certify(true)){
                // アプリテーブルに設定
                mMT.mDnsTable.mPrimary = mMAE_EditArea.PrimaryDns.getIp();
            }else{
                // エラーが発生した
                throw new NwgPageException( iERROR_PRIMARY_DNS );
            }

            // アドレス変換キープタイム
            mMT.mIpAddressTransTable.mKeepTime = mMAE_EditArea.mIpAddressTranslationKeepTime;
            // ダイアルアップAT設定コマンドのチェック
            if( mMAE_EditArea.ExtraAtCommand.certify(true)){
                // アプリテーブルに設定
                mMT.mUserInit = mMAE_EditArea.ExtraAtCommand.getAt();
            }else{
                // Same AT command error mapping as the used-account branch.
                if( 2 == mMAE_EditArea.ExtraAtCommand.getLastError() ){
                    throw new NwgPageException( iERROR_OVER_LENGTH_EXTEND_AT_COMMAND );
                }else{
                    // エラーが発生した
                    throw new NwgPageException( iERROR_EXTEND_AT_COMMAND );
                }
            }
            // 多重定義して必要なパラメーターのﾁｪｯｸ
            try {
                // The auto-connect values are checked for unused accounts as well, so a bad time
                // blocks saving either way.
                checkAutoConnectPOST();
            } catch( AutoConnectChkException e ){
                // 値所不十分エラー
                throw new NwgPageException( iERROR_TIME );
            }
        }
    }
    
}
