/*
 * Backs a router setup page that edits the global-side LAN table (index 1) and the DNS table held
 * in mSit[1]. The constructor loads both tables into an edit area of boxes. processPOST copies
 * request parameters into that area and mirrors its 14-string snapshot into mPit[0].mFields.
 * editHTML reloads the area from that snapshot each time it fills a part, and buildHTML sets page
 * parameter "0003" and hands off to sequencer. OK validates every box and then writes both tables
 * back. Static routing saves only the gateway and jumps to page 5030.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.DnsTable;
import sit.v3.LanTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30LanTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/** ルータ設定画面です。
 *
 */
public class P5160V37 extends P0000
{
	/**
	 * Assigned to the inherited mModuleVersion in the constructor.
	 */
	protected static final String sMODULE_VERSION = "3.700";	// モジュールバージョン
	/**
	 * The string form is set as request parameter "0003" in buildHTML, and the int form is the
	 * endPage target when neither OK, cancel nor static routing was pressed.
	 */
	protected static final String sTHIS_PAGE_NUMBER = "5160";	// 自ページ番号
	protected static final int iTHIS_PAGE_NUMBER = 5160;		// 自ページ番号

	/**
	 * Cancel and a successful OK both end here with third argument 2, while error and routing
	 * jumps pass 1.
	 */
	protected static final String sRETURN_PAGE_NUMBER = "5100";	// 戻り先ページ番号
	protected static final int iRETURN_PAGE_NUMBER = 5100;		// 戻り先ページ番号

	/**
	 * The static routing button jumps here after writing only the gateway into mSit[1].
	 */
	protected static final String sIP_ROUTING_PAGE_NUMBER = "5030";	// IPルーティング設定ページ番号
	protected static final int iIP_ROUTING_PAGE_NUMBER = 5030;		// IPルーティング設定ページ番号

	/**
	 * Each control has a string form and an int form: the zero-padded string is the request
	 * parameter name tested with existence or read with getParam, and the int is the part number
	 * matched in editHTML, for example "0201" and 201 for the IP box.
	 */
	protected static final String sOK_BUTTON = "0101";			// OKボタン
	protected static final int iOK_BUTTON = 101;				// OKボタン
	protected static final String sCANCEL_BUTTON = "0102";			// キャンセルボタン
	protected static final int iCANCEL_BUTTON = 102;			// キャンセルボタン
	protected static final String sSTATIC_ROUTING_BUTTON = "0104";	// スタティックルーティングボタン
	protected static final int iSTATIC_ROUTING_BUTTON = 104;	// スタティックルーティングボタン

	protected static final String sIP_ADDRESS_TEXT = "0201";	// IPアドレス入力ボックス
	protected static final int iIP_ADDRESS_TEXT = 201;			// IPアドレス入力ボックス
	protected static final String sSUBNET_TEXT = "0202";		// サブネットマスク入力ボックス
	protected static final int iSUBNET_TEXT = 202;				// サブネットマスク入力ボックス
	protected static final String sGATEWAY_TEXT = "0203";		// ゲートウェイ入力ボックス
	protected static final int iGATEWAY_TEXT = 203;				// ゲートウェイ入力ボックス
	protected static final String sPRIMARY_DNS_TEXT = "0211";	// プライマリDNS入力ボックス
	protected static final int iPRIMARY_DNS_TEXT = 211;			// プライマリDNS入力ボックス
	protected static final String sSECONDARY_DNS_TEXT = "0212";	// セカンダリDNS入力ボックス
	protected static final int iSECONDARY_DNS_TEXT = 212;		// セカンダリDNS入力ボックス
	protected static final String sTHIRD_DNS_TEXT = "0213";		// サードDNS入力ボックス
	protected static final int iTHIRD_DNS_TEXT = 213;			// サードDNS入力ボックス
	protected static final String sFOURTH_DNS_TEXT = "0214";	// フォースDNS入力ボックス
	protected static final int iFOURTH_DNS_TEXT = 214;			// フォースDNS入力ボックス
	protected static final String sMAC_ADDRESS_1BYTE = "0215";	// MACアドレス1byte入力ボックス
	protected static final int iMAC_ADDRESS_1BYTE = 215;		// MACアドレス1byte入力ボックス
	protected static final String sMAC_ADDRESS_2BYTE = "0216";	// MACアドレス2byte入力ボックス
	protected static final int iMAC_ADDRESS_2BYTE = 216;		// MACアドレス2byte入力ボックス
	protected static final String sMAC_ADDRESS_3BYTE = "0217";	// MACアドレス3byte入力ボックス
	protected static final int iMAC_ADDRESS_3BYTE = 217;		// MACアドレス3byte入力ボックス
	protected static final String sMAC_ADDRESS_4BYTE = "0218";	// MACアドレス4byte入力ボックス
	protected static final int iMAC_ADDRESS_4BYTE = 218;		// MACアドレス4byte入力ボックス
	protected static final String sMAC_ADDRESS_5BYTE = "0219";	// MACアドレス5byte入力ボックス
	protected static final int iMAC_ADDRESS_5BYTE = 219;		// MACアドレス5byte入力ボックス
	protected static final String sMAC_ADDRESS_6BYTE = "0220";	// MACアドレス6byte入力ボックス
	protected static final int iMAC_ADDRESS_6BYTE = 220;		// MACアドレス6byte入力ボックス

	/**
	 * This radio group is read with its int key through getParam, unlike the text boxes, which are
	 * read with their string keys.
	 */
	protected static final String sMAC_ADDRESS_RADIO = "0401";	// MACアドレス登録方式ラジオボタン
	protected static final int iMAC_ADDRESS_RADIO = 401;		// MACアドレス登録方式ラジオボタン
	/**
	 * Both option part numbers fall through to the same setRadioButton call in editHTML.
	 */
	protected static final String sFACTORY_DEFAULT_OPTION = "1201";	// 出荷推奨仕様オプション
	protected static final int iFACTORY_DEFAULT_OPTION = 1201;		// 出荷推奨仕様オプション
	protected static final String sUSER_SPECIFY_OPTION = "1202";	// 手動仕様オプション
	protected static final int iUSER_SPECIFY_OPTION = 1202;		// 手動仕様オプション

	/**
	 * Part number handled by insertHTML, which returns the default MAC address string from mNm.
	 */
	protected static final String sINSERT_WAN_MACADDRESS = "0801";	// 本製品MACアドレス埋め込み
	protected static final int iINSERT_WAN_MACADDRESS = 801;		// 本製品MACアドレス埋め込み

	/**
	 * Every validation failure ends on this page, with a reason code from the list below as the
	 * fourth endPage argument.
	 */
	protected static final String sERROR_PAGE_NUMBER = "9516";	// エラー画面番号
	protected static final int iERROR_PAGE_NUMBER = 9516;		// エラー画面番号

	/**
	 * Reason codes passed to the error page; the OK checks run in a fixed order and only the first
	 * failing box picks the code.
	 */
	protected static final int iERROR_INVALID_WAN_IP_ADDRESS  = 0;		// 不正な入力ＬＡＮ側ＩＰアドレスエラー
	protected static final int iERROR_INVALID_WAN_SUBNET_MASK = 1;		// 不正なＬＡＮ側サブネットマスクエラー
	protected static final int iERROR_INVALID_WAN_IP_OR_SUBNET = 2;		// 不正なＬＡＮ側ＩＰアドレス、サブネットエラー
	protected static final int iERROR_INVALID_WAN_GATEWAY = 3;		    // 不正なＬＡＮ側ゲートウェイエラー
	protected static final int iERROR_INVALID_PRIMARY_DNS = 4;		    // 不正なＤＮＳサーバエラー：プライマリ
	protected static final int iERROR_INVALID_SECONDARY_DNS = 5;		// 不正なＤＮＳサーバエラー：セカンダリ
	protected static final int iERROR_INVALID_THIRD_DNS = 6;		    // 不正なＤＮＳサーバエラー：サード
	protected static final int iERROR_INVALID_FOURTH_DNS = 7;		    // 不正なＤＮＳサーバエラー：フォース
	protected static final int iERROR_INVALID_MAC_ADDRESS = 8;		    // 不正なＬＡＮ側ＭＡＣアドレスエラー

	/**
	 * Stored in mMacAddressTable.mMode; in user-specify mode processPOST rejects the form if any
	 * of the six MAC boxes is blank.
	 */
	protected static final short shFACTORY_DEFAULT_MODE = 0;			// MACアドレス登録 出荷推奨方式オプション
	protected static final short shUSER_SPECIFY_MODE = 1;				// MACアドレス登録方式 手動仕様方式オプション

	/**
	 * Parallel arrays, where index i maps a radio part number to its mode value, for example 1202
	 * to 1; getRadioButton and setRadioButton both take them in this order.
	 */
	protected static final int[] iMAC_ADDRESS_RADIO_NAME = { iFACTORY_DEFAULT_OPTION, iUSER_SPECIFY_OPTION };
	protected static final int[] iMAC_ADDRESS_RADIO_VALUE = { shFACTORY_DEFAULT_MODE, shUSER_SPECIFY_MODE };

	/**
	 * Obtained once from mSit[1].getLanTable(1), changed in place by processPOST, then passed back
	 * through setLanTable with the same index.
	 */
	protected LanTable mGLT;	// グローバルＬＡＮ情報テーブル
	protected DnsTable mDNST;	// ＤＮＳ設定テーブル
	/**
	 * Holds the boxes' current text between the request parameters, mPit[0].mFields and the HTML
	 * parts.
	 */
	private P5160V37EditArea mEditArea;


	/** Constructor
	 * @param op
	 * @param hs
	 * @param req
	 * @param nm
	 * @param pageNo
	 * @param subPage
	 * @param pit
	 * @param sit
	 * @param prm
	 */
	public P5160V37( Operation op, HttpdThread hs, HttpRequestAnalyzer req,
								  NwgManager nm, int pageNo, int subPage,
									PageInformationTable[] pit,
									SystemInformationTable[] sit,
									PageRelationManager prm )
	{
		// Must come first, because mSit, mPit, mHttpRequest and mNm used in this class are
		// inherited fields.
		super( op, hs, req, nm, pageNo, subPage,
					pit, sit, prm);

		// 本ページのモジュールバージョン
		mModuleVersion = sMODULE_VERSION;

		// ＳＩＴからグローバル側ＬＡＮ情報テーブルを取得する
		mGLT = mSit[1].getLanTable( 1 );

		// ＳＩＴからＤＮＳ設定テーブルを取得する
		mDNST = mSit[1].getDnsTable();

		// 編集エリアオブジェクトを作成する
		mEditArea = new P5160V37EditArea();

		// 編集エリアの初期化
		// グローバル側ＬＡＮ情報テーブルを編集エリアに設定する
		mEditArea.mIp_EBox.setIp( mGLT.mIpAddress );
		mEditArea.mSn_EBox.setIp( mGLT.mSubnetMask );
		// The gateway box shows the default route of the LAN static routing table, the same value
		// the static routing button writes.
		mEditArea.mGw_EBox.setIp( mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress );
		// ＤＮＳ設定テーブルを編集エリアに設定する
		mEditArea.mDnsPrimary_EBox.setIp( mDNST.mPrimary );
		mEditArea.mDnsSecond_EBox.setIp( mDNST.mSecondary );
		mEditArea.mDnsThird_EBox.setIp( mDNST.mThird );
		mEditArea.mDnsFourth_EBox.setIp( mDNST.mFourth );
		// ＬＡＮ側ＭＡＣアドレス設定を編集エリアに設定する
		mEditArea.mMacAddressMode = mGLT.mMacAddressTable.mMode;

		// An all-zero MAC table is treated as "no address set", so the boxes stay blank instead of
		// showing six zero bytes.
		boolean isMacOn = false;
		// There is no break; any single nonzero byte, for example 00:00:00:00:00:01, sets the
		// flag.
		for ( int i = 0; i < mGLT.mMacAddressTable.mMacAddress.length; i++ ) {
			if ( 0 != mGLT.mMacAddressTable.mMacAddress[i] ) {
				isMacOn = true;
			}
		}
		if ( true == isMacOn ) {
			// Reads indices 0 to 5, so the table's MAC array must hold at least six bytes.
			mEditArea.mMacAdd1_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[0] );
			mEditArea.mMacAdd2_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[1] );
			mEditArea.mMacAdd3_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[2] );
			mEditArea.mMacAdd4_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[3] );
			mEditArea.mMacAdd5_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[4] );
			mEditArea.mMacAdd6_EBox.setByte( mGLT.mMacAddressTable.mMacAddress[5] );
		}
		else {
			// Six blank boxes are the state that processPOST later turns back into six zero bytes,
			// so an unset address survives an OK unchanged.
			mEditArea.mMacAdd1_EBox.setEditData("");
			mEditArea.mMacAdd2_EBox.setEditData("");
			mEditArea.mMacAdd3_EBox.setEditData("");
			mEditArea.mMacAdd4_EBox.setEditData("");
			mEditArea.mMacAdd5_EBox.setEditData("");
			mEditArea.mMacAdd6_EBox.setEditData("");
		}

	}	// P5160V37

	/*-----------------------*
	 *   抽象関数の実装      *
	 *-----------------------*/

	/** ＰＯＳＴ処理
	 * @return EndProcessまたはJumpProcess
	 */
	public int processPOST()
	{
		// ＣＡＮＣＥＬボタンが押下された場合
		if ( true == mHttpRequest.existence( sCANCEL_BUTTON ) ) {
			// Returns before setFields, so on cancel neither the edit area nor mPit[0].mFields
			// takes the submitted values.
			return endPage( true, iRETURN_PAGE_NUMBER, 2 );
		}

		// 編集エリアの設定
		setFields( mEditArea );

		// ページ情報テーブルにも反映させる
		mPit[0].mFields = mEditArea.getFields();

		// ＯＫボタンが押下されている場合
		if ( true == mHttpRequest.existence( sOK_BUTTON ) ) {

			/**
			 * 編集されたデータをチェックする
			 */
			if ( false == mEditArea.mIp_EBox.certify( false ) ) {
				// 不正なＬＡＮ側ＩＰアドレス
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_IP_ADDRESS );
			}
			// IP, subnet and gateway are certified with false, while the DNS and MAC boxes below
			// use true; the static routing branch certifies the gateway with true.
			if ( false == mEditArea.mSn_EBox.certify( false ) ) {
				// 不正なＬＡＮ側サブネットマスク
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_SUBNET_MASK );
			}
			if ( false == mEditArea.mGw_EBox.certify( false ) ) {
				// 不正なＬＡＮ側ゲートウェイ
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_GATEWAY );
			}
			if ( false == mEditArea.mDnsPrimary_EBox.certify( true ) ) {
				// 不正なＤＮＳサーバ：プライマリ
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PRIMARY_DNS );
			}
			if ( false == mEditArea.mDnsSecond_EBox.certify( true ) ) {
				// 不正なＤＮＳサーバ：セカンダリ
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SECONDARY_DNS );
			}
			if ( false == mEditArea.mDnsThird_EBox.certify( true ) ) {
				// 不正なＤＮＳサーバ：サード
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_THIRD_DNS );
			}
			if ( false == mEditArea.mDnsFourth_EBox.certify( true ) ) {
				// 不正なＤＮＳサーバ：フォース
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_FOURTH_DNS );
			}
			// Each of the six MAC boxes is checked separately, and all share reason code 8.
			if ( false == mEditArea.mMacAdd1_EBox.certify( true ) ) {
				// 不正なＬＡＮ側ＭＡＣアドレス
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
			}
			if ( false == mEditArea.mMacAdd2_EBox.certify( true ) ) {
				// 不正なＬＡＮ側ＭＡＣアドレス
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
			}
			if ( false == mEditArea.mMacAdd3_EBox.certify( true ) ) {
				// 不正なＬＡＮ側ＭＡＣアドレス
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
			}
			if ( false == mEditArea.mMacAdd4_EBox.certify( true ) ) {
				// 不正なＬＡＮ側ＭＡＣアドレス
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
			}
			if ( false == mEditArea.mMacAdd5_EBox.certify( true ) ) {
				// 不正なＬＡＮ側ＭＡＣアドレス
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
			}
			// The next checks enforce the blank-box rules. In user-specify mode, any blank box is
			// rejected. In factory mode, the boxes must be either all blank or all filled, so "AA"
			// followed by five blanks fails in both modes. Six boxes each reading "00" are then
			// rejected by string comparison.
			if ( false == mEditArea.mMacAdd6_EBox.certify( true ) ) {
				// 不正なＬＡＮ側ＭＡＣアドレス
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
			}

			// ＭＡＣアドレス項目のいずれかが未入力かどうかをチェックする
			if ( ( true == mEditArea.mMacAdd1_EBox.getEditData().equals("") ) ||
					 ( true == mEditArea.mMacAdd2_EBox.getEditData().equals("") ) ||
					 ( true == mEditArea.mMacAdd3_EBox.getEditData().equals("") ) ||
					 ( true == mEditArea.mMacAdd4_EBox.getEditData().equals("") ) ||
					 ( true == mEditArea.mMacAdd5_EBox.getEditData().equals("") ) ||
					 ( true == mEditArea.mMacAdd6_EBox.getEditData().equals("") ) ) {

				// 手動設定方式の場合
				if ( shUSER_SPECIFY_MODE == mEditArea.mMacAddressMode ) {
					// 不正なＬＡＮ側ＭＡＣアドレス
					return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
				}
				else {
					// ＭＡＣアドレス項目に全く入力されていない場合以外
					if ( ( false == mEditArea.mMacAdd1_EBox.getEditData().equals("") ) ||
						 ( false == mEditArea.mMacAdd2_EBox.getEditData().equals("") ) ||
						 ( false == mEditArea.mMacAdd3_EBox.getEditData().equals("") ) ||
						 ( false == mEditArea.mMacAdd4_EBox.getEditData().equals("") ) ||
						 ( false == mEditArea.mMacAdd5_EBox.getEditData().equals("") ) ||
						 ( false == mEditArea.mMacAdd6_EBox.getEditData().equals("") ) ) {
						// 不正なＬＡＮ側ＭＡＣアドレス
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
					}
				}
			}

			// 入力されたＭＡＣアドレスが０のみで数値データとしてはnullにはならないため個別にチェックする
			if ( ( true == mEditArea.mMacAdd1_EBox.getEditData().equals("00") ) &&
				 ( true == mEditArea.mMacAdd2_EBox.getEditData().equals("00") ) &&
				 ( true == mEditArea.mMacAdd3_EBox.getEditData().equals("00") ) &&
				 ( true == mEditArea.mMacAdd4_EBox.getEditData().equals("00") ) &&
				 ( true == mEditArea.mMacAdd5_EBox.getEditData().equals("00") ) &&
				 ( true == mEditArea.mMacAdd6_EBox.getEditData().equals("00") ) ) {

				// 不正なＬＡＮ側ＭＡＣアドレス
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS );
			}

			// 編集エリアの値をＳＩＴのグローバルＬＡＮ情報テーブルに設定する
			// 編集エリアのＩＰアドレス、サブネットマスクを設定する
			mGLT.mIpAddress = mEditArea.mIp_EBox.getIp();
			// Nothing is written until every check has passed, so a rejected form leaves mGLT and
			// mDNST as they were.
			mGLT.mSubnetMask = mEditArea.mSn_EBox.getIp();
			// デフォルトルートのゲートウェイとして設定する
			mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress = mEditArea.mGw_EBox.getIp();
			// ＤＮＳテーブルを設定する
			mDNST.mPrimary = mEditArea.mDnsPrimary_EBox.getIp();
			mDNST.mSecondary = mEditArea.mDnsSecond_EBox.getIp();
			mDNST.mThird = mEditArea.mDnsThird_EBox.getIp();
			// The mode is stored even when the boxes are blank, so factory mode with no address
			// saves mode 0 and six zero bytes.
			mDNST.mFourth = mEditArea.mDnsFourth_EBox.getIp();
			// ＭＡＣアドレスを設定する
			mGLT.mMacAddressTable.mMode = mEditArea.mMacAddressMode;

			// ＭＡＣアドレス項目に全く入力されていない場合は全て０とする
			if ( ( true == mEditArea.mMacAdd1_EBox.getEditData().equals("") ) &&
				 ( true == mEditArea.mMacAdd2_EBox.getEditData().equals("") ) &&
				 ( true == mEditArea.mMacAdd3_EBox.getEditData().equals("") ) &&
				 ( true == mEditArea.mMacAdd4_EBox.getEditData().equals("") ) &&
				 ( true == mEditArea.mMacAdd5_EBox.getEditData().equals("") ) &&
				 ( true == mEditArea.mMacAdd6_EBox.getEditData().equals("") ) ) {

				// All six boxes blank becomes six zero bytes, which the constructor reads back as
				// "no address" and shows as blank boxes.
				mGLT.mMacAddressTable.mMacAddress[0] = 0;
				mGLT.mMacAddressTable.mMacAddress[1] = 0;
				mGLT.mMacAddressTable.mMacAddress[2] = 0;
				mGLT.mMacAddressTable.mMacAddress[3] = 0;
				mGLT.mMacAddressTable.mMacAddress[4] = 0;
				mGLT.mMacAddressTable.mMacAddress[5] = 0;
			}
			else {
				// At least one box is filled here, and the earlier checks ensure all six are
				// filled, so each getByte converts one hex box.
				mGLT.mMacAddressTable.mMacAddress[0] = mEditArea.mMacAdd1_EBox.getByte();
				mGLT.mMacAddressTable.mMacAddress[1] = mEditArea.mMacAdd2_EBox.getByte();
				mGLT.mMacAddressTable.mMacAddress[2] = mEditArea.mMacAdd3_EBox.getByte();
				mGLT.mMacAddressTable.mMacAddress[3] = mEditArea.mMacAdd4_EBox.getByte();
				mGLT.mMacAddressTable.mMacAddress[4] = mEditArea.mMacAdd5_EBox.getByte();
				mGLT.mMacAddressTable.mMacAddress[5] = mEditArea.mMacAdd6_EBox.getByte();
			}

			// ＳＩＴのグローバルＬＡＮ情報テーブルとＤＮＳ設定テーブルに編集内容を設定する
			mSit[1].setLanTable( mGLT, 1 );
			// Both tables go back to mSit[1]; mGLT uses index 1 to match the getLanTable(1) call
			// that produced it.
			mSit[1].setDnsTable( mDNST );

			// 戻り先ページへ遷移する
			return endPage( false, iRETURN_PAGE_NUMBER, 2 );
		}
		else if ( true == mHttpRequest.existence( sSTATIC_ROUTING_BUTTON ) ) {
			// スタティックルーティングボタンが押下された場合

			// ゲートウェイが入力されている場合はそのチェックする
			if ( false == mEditArea.mGw_EBox.certify( true ) ) {
				// 不正なＬＡＮ側ゲートウェイ
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_GATEWAY );
			}

			// ＳＩＴのルーティングテーブルのゲートウェイアドレスを変更する
			mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress = mEditArea.mGw_EBox.getIp();

			// ＳＩＴにグローバルＬＡＮ情報テーブルを設定する
			mSit[1].setLanTable( mGLT, 1 );

			// ＩＰルーティング設定ページへ遷移する
			return endPage( false, iIP_ROUTING_PAGE_NUMBER, 1 );
		}

		// その他のボタン押下の場合は自画面に戻る
		return endPage( false, iTHIS_PAGE_NUMBER, 0 );

	}	// processPOST()

	/** ＨＴＭＬを作成する。
	 *
	 */
	public void buildHTML()
	{
		// ページ番号の設定
		mHttpRequest.setParam("0003", sTHIS_PAGE_NUMBER );

		// ページフォーマットを作成する
		sequencer( this );

	}	// buildHTML()

	/*------------------------------*
	 *   Filter系関数の実装         *
	 *------------------------------*/

	/** html加工
	 * @param partNo
	 * @return 加工済みhtml
	 */
	protected String insertHTML( int partNo )
	{

		// Stays empty for any part number other than 801, and also when the MAC lookup throws.
		String htmlFormat = "";
		// getDefaultMacAddressString(1) can throw NwgException; it is caught below so the page
		// still renders, with an empty string for that part.
		try {
			switch( partNo ){
				// 本製品ＭＡＣアドレス
				case iINSERT_WAN_MACADDRESS:
					// Wan側MACアドレスを挿入する
					htmlFormat = mNm.getDefaultMacAddressString( 1 );
					break;
				default:
					break;
			}
		}
		catch (NwgException ex) {
			// Only the stack trace is printed; htmlFormat is still "" here because the assignment
			// never completed.
			ex.printStackTrace();
		}

		return htmlFormat;

	}	// insertHTML( int )

	/** ＨＴＭＬ加工（リンク系）
	 *
	 * @param partNo
	 * @param html
	 * @return 加工済みＨＴＭＬ
	 */
	protected String makeHTML( int partNo, String html )
	{
		// Returns null for every part number.
		return null;

	}	// makeHTML( int, String )

	/** ＨＴＭＬ加工（参照系）
	 * @param partNo
	 * @param html
	 */
	protected void referenceHTML( int partNo, String html )
	{

	}	// referenceHTML( int, String )

	/** html加工
	 * @param partNo
	 * @param html
	 * @return 加工済みhtml
	 */
	protected String editHTML( int partNo, String html )
	{
		// 編集エリアの値を設定する
		mEditArea.setFields( mPit[0].mFields );

		// 更新モードの場合、ＩＰルーティングの設定を反映させる
		if ( true == isPageUpdate() ) {
			// ＳＩＴからゲートウェイアドレスを取得し、編集エリアに反映させる
			V30LanTable lt = mSit[1].getLanTable( 1 );
			// In update mode the SIT gateway replaces the one restored from mPit[0].mFields. This
			// shows a gateway changed through the static routing branch or the routing page.
			mEditArea.mGw_EBox.setIp( lt.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress );
		}

		// Runs after the restore above on every call, so each part is built from the snapshot plus
		// the gateway override. Part numbers that match no case return html unchanged.
		switch( partNo ) {
			case iIP_ADDRESS_TEXT:
				// ＩＰアドレス入力ボックス
				html = mEditArea.mIp_EBox.getHtmlTag( html );
				break;
			case iSUBNET_TEXT:
				// サブネットマスク入力ボックス
				html = mEditArea.mSn_EBox.getHtmlTag( html );
				break;
			case iGATEWAY_TEXT:
				// ゲートウェイ
				html = mEditArea.mGw_EBox.getHtmlTag( html );
				break;
			case iPRIMARY_DNS_TEXT:
				// プライマリＤＮＳ
				html = mEditArea.mDnsPrimary_EBox.getHtmlTag( html );
				break;
			case iSECONDARY_DNS_TEXT:
				// セカンダリＤＮＳ
				html = mEditArea.mDnsSecond_EBox.getHtmlTag( html );
				break;
			case iTHIRD_DNS_TEXT:
				// サードＤＮＳ
				html = mEditArea.mDnsThird_EBox.getHtmlTag( html );
				break;
			case iFOURTH_DNS_TEXT:
				// フォースＤＮＳ
				html = mEditArea.mDnsFourth_EBox.getHtmlTag( html );
				break;
			case iMAC_ADDRESS_1BYTE:
				// ＭＡＣアドレス１バイト目
				html = mEditArea.mMacAdd1_EBox.getHtmlTag( html );
				break;
			case iMAC_ADDRESS_2BYTE:
				// ＭＡＣアドレス２バイト目
				html = mEditArea.mMacAdd2_EBox.getHtmlTag( html );
				break;
			case iMAC_ADDRESS_3BYTE:
				// ＭＡＣアドレス３バイト目
				html = mEditArea.mMacAdd3_EBox.getHtmlTag( html );
				break;
			case iMAC_ADDRESS_4BYTE:
				// ＭＡＣアドレス４バイト目
				html = mEditArea.mMacAdd4_EBox.getHtmlTag( html );
				break;
			case iMAC_ADDRESS_5BYTE:
				// ＭＡＣアドレス５バイト目
				html = mEditArea.mMacAdd5_EBox.getHtmlTag( html );
				break;
			case iMAC_ADDRESS_6BYTE:
				// ＭＡＣアドレス６バイト目
				html = mEditArea.mMacAdd6_EBox.getHtmlTag( html );
				break;
			case iFACTORY_DEFAULT_OPTION:	// 出荷推奨設定オプション
			case iUSER_SPECIFY_OPTION:		// 手動設定オプション
				// ＭＡＣアドレス登録方式
				html = setRadioButton( html, partNo, mEditArea.mMacAddressMode, iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE );
				break;
			default:
				break;
		}
		return html;

	}	// editHTML( int, String )

	/*----------------------------* 
	 *   汎用関数群               *
	 *----------------------------*/
	/** ＣＧＩパラメータの設定
	 * @param ea 設定対象の編集エリア
	 */
	protected void setFields( P5160V37EditArea ea )
	{
		// ＩＰアドレス入力ボックス
		ea.mIp_EBox.setEditData( mHttpRequest.getParam( sIP_ADDRESS_TEXT ) );

		// サブネットマスク入力ボックス
		ea.mSn_EBox.setEditData( mHttpRequest.getParam( sSUBNET_TEXT ) );

		// ゲートウェイ
		ea.mGw_EBox.setEditData( mHttpRequest.getParam( sGATEWAY_TEXT ) );

		// プライマリＤＮＳ
		ea.mDnsPrimary_EBox.setEditData( mHttpRequest.getParam( sPRIMARY_DNS_TEXT ) );

		// セカンダリＤＮＳ
		ea.mDnsSecond_EBox.setEditData( mHttpRequest.getParam( sSECONDARY_DNS_TEXT ) );

		// サードＤＮＳ
		ea.mDnsThird_EBox.setEditData( mHttpRequest.getParam( sTHIRD_DNS_TEXT ) );

		// フォースＤＮＳ
		ea.mDnsFourth_EBox.setEditData( mHttpRequest.getParam( sFOURTH_DNS_TEXT ) );

		// ＭＡＣアドレス登録方式
		ea.mMacAddressMode = (short)getRadioButton( mHttpRequest.getParam( iMAC_ADDRESS_RADIO ), iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE );

		// ＭＡＣアドレス１バイト目
		ea.mMacAdd1_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_1BYTE ) );

		// ＭＡＣアドレス２バイト目
		ea.mMacAdd2_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_2BYTE ) );

		// ＭＡＣアドレス３バイト目
		ea.mMacAdd3_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_3BYTE ) );

		// ＭＡＣアドレス４バイト目
		ea.mMacAdd4_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_4BYTE ) );

		// ＭＡＣアドレス５バイト目
		ea.mMacAdd5_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_5BYTE ) );

		// ＭＡＣアドレス６バイト目
		ea.mMacAdd6_EBox.setEditData( mHttpRequest.getParam( sMAC_ADDRESS_6BYTE ) );

		// ページ情報テーブルにも反映させる
		mPit[0].mFields = mEditArea.getFields();

	}	// setFields( P5160V37EditArea )

	/*-------------------------------------*
	 *  編集エリアの内部クラス             *
	 *-------------------------------------*/
	public class P5160V37EditArea {

		// ＩＰアドレス入力ボックス
		public EditBox mIp_EBox = new EditBox( "ip_address_ex" );

		// サブネットマスク入力ボックス
		public EditBox mSn_EBox = new EditBox( "subnetmask" );

		// ゲートウェイ
		public EditBox mGw_EBox = new EditBox( "ip_address_ex" );

		// プライマリＤＮＳ
		public EditBox mDnsPrimary_EBox = new EditBox( "ip_address_ex" );

		// セカンダリＤＮＳ
		public EditBox mDnsSecond_EBox = new EditBox( "ip_address_ex" );

		// サードＤＮＳ
		public EditBox mDnsThird_EBox = new EditBox( "ip_address_ex" );

		// フォースＤＮＳ
		public EditBox mDnsFourth_EBox = new EditBox( "ip_address_ex" );

		// ＭＡＣアドレス登録方式
		public short mMacAddressMode;

		// ＭＡＣアドレス１バイト目
		public EditBox mMacAdd1_EBox = new EditBox( "hex_byte" );

		// ＭＡＣアドレス２バイト目
		public EditBox mMacAdd2_EBox = new EditBox( "hex_byte" );

		// ＭＡＣアドレス３バイト目
		public EditBox mMacAdd3_EBox = new EditBox( "hex_byte" );

		// ＭＡＣアドレス４バイト目
		public EditBox mMacAdd4_EBox = new EditBox( "hex_byte" );

		// ＭＡＣアドレス５バイト目
		public EditBox mMacAdd5_EBox = new EditBox( "hex_byte" );

		// ＭＡＣアドレス６バイト目
		public EditBox mMacAdd6_EBox = new EditBox( "hex_byte" );

		/** 入力データを取得
		 * @return 入力データの配列
		 */
		public String[] getFields() {

			// Slot order 0 to 13 must match the read order in setFields(String[]); the mode sits
			// in slot 7 as a string.
			String[] returnData = new String[14];
			int index = 0;

			returnData[index++] = mIp_EBox.getEditData();					//  0:ＩＰアドレス入力ボックス
			returnData[index++] = mSn_EBox.getEditData();					//  1:サブネットマスク入力ボックス
			returnData[index++] = mGw_EBox.getEditData();					//  2:ゲートウェイ
			returnData[index++] = mDnsPrimary_EBox.getEditData();			//  3:プライマリＤＮＳ
			returnData[index++] = mDnsSecond_EBox.getEditData();			//  4:セカンダリＤＮＳ
			returnData[index++] = mDnsThird_EBox.getEditData();				//  5:サードＤＮＳ
			returnData[index++] = mDnsFourth_EBox.getEditData();			//  6:フォースＤＮＳ
			// The short mode is stored as text so it fits the string array, and StringEx.toShort
			// turns it back on restore.
			returnData[index++] = StringEx.valueOf( mMacAddressMode );		//  7:ＭＡＣアドレス登録方式
			returnData[index++] = mMacAdd1_EBox.getEditData();				//  8:ＭＡＣアドレス１バイト目
			returnData[index++] = mMacAdd2_EBox.getEditData();				//  9:ＭＡＣアドレス２バイト目
			returnData[index++] = mMacAdd3_EBox.getEditData();				// 10:ＭＡＣアドレス３バイト目
			returnData[index++] = mMacAdd4_EBox.getEditData();				// 11:ＭＡＣアドレス４バイト目
			returnData[index++] = mMacAdd5_EBox.getEditData();				// 12:ＭＡＣアドレス５バイト目
			returnData[index++] = mMacAdd6_EBox.getEditData();				// 13:ＭＡＣアドレス６バイト目

			return returnData;
		}	// getFields()

		/** 編集エリアの設定
		 * @param fields 設定フィールドリスト
		 */
		public int setFields( String[] fields ) {

			// A null snapshot, for example before any POST has stored fields, returns -1 and
			// leaves the boxes with their existing values.
			if ( null == fields ) return -1;

			int index = 0;

			mIp_EBox.setEditData( fields[index++] );			//  0:ＩＰアドレス入力ボックス
			mSn_EBox.setEditData( fields[index++] );			//  1:サブネットマスク入力ボックス
			mGw_EBox.setEditData( fields[index++] );			//  2:ゲートウェイ
			mDnsPrimary_EBox.setEditData( fields[index++] );	//  3:プライマリＤＮＳ
			mDnsSecond_EBox.setEditData( fields[index++] );		//  4:セカンダリＤＮＳ
			mDnsThird_EBox.setEditData( fields[index++] );		//  5:サードＤＮＳ
			mDnsFourth_EBox.setEditData( fields[index++] );		//  6:フォースＤＮＳ
			// Parses slot 7 back into the mode compared against shFACTORY_DEFAULT_MODE and
			// shUSER_SPECIFY_MODE.
			mMacAddressMode = StringEx.toShort( fields[index++] );	//  7:ＭＡＣアドレス登録方式
			mMacAdd1_EBox.setEditData( fields[index++] );		//  8:ＭＡＣアドレス１バイト目
			mMacAdd2_EBox.setEditData( fields[index++] );		//  9:ＭＡＣアドレス２バイト目
			mMacAdd3_EBox.setEditData( fields[index++] );		// 10:ＭＡＣアドレス３バイト目
			mMacAdd4_EBox.setEditData( fields[index++] );		// 11:ＭＡＣアドレス４バイト目
			mMacAdd5_EBox.setEditData( fields[index++] );		// 12:ＭＡＣアドレス５バイト目
			mMacAdd6_EBox.setEditData( fields[index++] );		// 13:ＭＡＣアドレス６バイト目

			// Returns 14, the number of slots read; an array shorter than 14 throws
			// ArrayIndexOutOfBoundsException partway through, after the earlier boxes are already
			// set.
			return index;
		}	// setFields( String[] )

	}	// P5160V37EditArea

}	// P5160V37
