/*
 * Serves the page for changing the PPPoE account (user name and password) and the primary and
 * secondary DNS servers. The constructor takes the PPPoE, LAN, DHCP client and DNS tables from
 * mSit[1] and fills a P0150EditArea with their current values. processPOST checks the request,
 * reads the posted values into that area and keeps a copy in mPit[0].mFields. When OK is pressed
 * and every check passes, it writes the tables back into mSit[1], pushes them with mNm.setSIT and
 * then calls mNm.research. editHTML reloads the area from mPit[0].mFields on each call, so the
 * form shows the values that were last posted.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import java.net.InetAddress;

import page.P0000;

import sit.v3.DhcpClientTable;
import sit.v3.DnsTable;
import sit.v3.LanTable;
import sit.v3.PppoeTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.UserPasswordBox;

import util.com.InetAddressEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * WANアカウント変更モジュールクラス
 * 
 *     ユーザー名/パスワード変更ページを担当
 *      - PPPoE使用可否チェック処理
 *        ・PPPoE不可時に直接このページが開かれた時にエラー表示
 *      - DNSも編集し、DNSの設定テーブルも更新する
 **/
public class P0150V35 extends P0000
{
	/**クラスのバージョン*/
	protected static final String	sMODULE_VERSION				="3.507";

	/**このページのページ番号*/
	protected static final String	sTHIS_PAGE_NUMBER			="0150";
	/**
	 * Each string constant has an int twin with the same number: the string is the request
	 * parameter name, and the int is a switch label in editHTML or a page number passed to
	 * endPage.
	 */
	protected static final int		iTHIS_PAGE_NUMBER			=150;
	/**リターンページのページ番号*/
	protected static final String	sRETURN_PAGE_NUMBER			="0010";
	protected static final int		iRETURN_PAGE_NUMBER			=10;

	/**ボタンの番号*/
	protected static final String	sOK_BUTTON					="0101";
	/**
	 * processPOST tests these button names with existence(). Cancel is checked before OK, so a
	 * request that carries both is treated as Cancel.
	 */
	protected static final int		iOK_BUTTON					=101;
	protected static final String	sCANCEL_BUTTON				="0102";
	protected static final int		iCANCEL_BUTTON				=102;

	/**入力エリアの項目番号*/
	protected static final String	sUSER_NAME_TEXT				="0201";
	/**
	 * These are both the POST parameter names read by setFields and the tag numbers that editHTML
	 * matches.
	 */
	protected static final int		iUSER_NAME_TEXT				=201;
	protected static final String	sPASSWORD					="0202";
	protected static final int		iPASSWORD					=202;
	protected static final String	sPASSWORD_RETRY				="0203";
	protected static final int		iPASSWORD_RETRY				=203;
	/**DNS*/
	protected static final String	sPRIMARY_DNS_TEXT			="0204";
	protected static final int		iPRIMARY_DNS_TEXT			=204;
	protected static final String	sSECONDARY_DNS_TEXT			="0205";
	protected static final int		iSECONDARY_DNS_TEXT			=205;

	/**エラーページのページ番号*/
	protected static final String	sERROR_PAGE_NUMBER			="9015";
	protected static final int		iERROR_PAGE_NUMBER			=9015;
	/**情報更新失敗ページ*/
	protected static final String	sINFO_UPDATE_FAIL_PAGE_NUMBER	="8170";
	protected static final int		iINFO_UPDATE_FAIL_PAGE_NUMBER	=8170;

	/**エラーの種別*/
	protected static final int		iERROR_INVALID_USER_NAME	= 0;	//ユーザ名不正
	protected static final int		iERROR_OVER_LENGTH_USER		= 1;	//ユーザ名長すぎ
	protected static final int		iERROR_NO_USER				= 2;	//ユーザ名未入力
	protected static final int		iERROR_INVALID_PASSWORD		= 3;	//パスワード不正
	protected static final int		iERROR_OVER_LENGTH_PASSWORD	= 4;	//パスワード長すぎ
	protected static final int		iERROR_DIFFERENT_PASSWORD	= 5;	//パスワード間違い
	protected static final int		iERROR_DATA_BROKEN			= 6;	//データ不正
	protected static final int		iERROR_INVALID_PRIMARY_DNS		= 7;	//DNS不正
	protected static final int		iERROR_INVALID_SECONDARY_DNS	= 8;	//DNS不正
	protected static final int		iERROR_NOT_SUPPORT_PPPOE	= 9;	//PPPoE未対応


	/**PPPoEテーブル*/
	protected PppoeTable				mPT;
	/**GLANテーブル*/
	protected LanTable				mGLT;
	/**
	 * setPppoeMode sets this table's mUse to 0 before it is written back to mSit[1].
	 */
	protected DhcpClientTable		mDCT;
	/** DNSテーブル */
	protected DnsTable				mDNST;

	/** 入力エリア */
	protected P0150EditArea mEditArea;

	/**
	 * Holds the five editable values. UserPasswordBox slot 3 is the user name, slot 0 the new
	 * password and slot 1 the re-entered password, as the constructor and setFields show.
	 * getFields and setFields must keep the same order (user, password, retry, primary DNS,
	 * secondary DNS), because mPit[0].mFields is written by one and read back by the other.
	 */
	public class P0150EditArea {

		/** アカウント入力 */
		public UserPasswordBox mUserPassword = new UserPasswordBox(1,"ＰＡＳＳＷＯＲＤ");
		/** DNS 入力 */
		public EditBox mDnsPrimary_EBox,mDnsSecond_EBox;

		/**
		 * Caps slots 0 to 3 at 64 characters. certify later reports input beyond this as last
		 * error 2, which becomes an over-length error page.
		 */
		public P0150EditArea(){
			mUserPassword.setMaxLength(3,64);
			mUserPassword.setMaxLength(0,64);
			mUserPassword.setMaxLength(1,64);
			mUserPassword.setMaxLength(2,64);
			// Both DNS boxes are built with the "ip_address_ex" format, so certify(true) and getIp
			// treat their text as an IP address.
			mDnsPrimary_EBox=new EditBox("ip_address_ex");
			mDnsSecond_EBox=new EditBox("ip_address_ex");
		}

		/**
		 * フィールドから全フィールドのデータを取得する
		 * @return String[] データ
		 */
		public String[] getFields(){
			// Positions 0 to 4 are filled in the order that setFields reads them back.
			String fields[]=new String[8];
			int offset=0;
			fields[offset++]=mUserPassword.getEditData(3);
			fields[offset++]=mUserPassword.getEditData(0);
			fields[offset++]=mUserPassword.getEditData(1);
			fields[offset++]=mDnsPrimary_EBox.getEditData();
			fields[offset++]=mDnsSecond_EBox.getEditData();
			return fields;
		}

		/**
		 * 各フィールドへのデータセット
		 * @param fields データ
		 * @return int 成功時:セットした項目数 / データなし時:-1
		 */
		public int setFields( String fields[] ){
			// On null the boxes keep their current contents. A non-null array with fewer than five
			// entries throws ArrayIndexOutOfBoundsException, and on success the method returns 5.
			if( null==fields ){ return -1; }
			int offset=0;
			mUserPassword.setEditData(3,fields[offset++]);
			mUserPassword.setEditData(0,fields[offset++]);
			mUserPassword.setEditData(1,fields[offset++]);
			mDnsPrimary_EBox.setEditData(fields[offset++]);
			mDnsSecond_EBox.setEditData(fields[offset++]);
			return offset;
		}
	};




	/**
	 * コンストラクタ
	 * @param op システム管理情報
	 * @param httpdThread HTTPスレッド
	 * @param httpRequest HTTPリクエスト
	 * @param nm NWGmanager
	 * @param sitNumber SIT番号
	 * @param lastSitNumber 前SIT番号
	 * @param Pit PIT配列
	 * @param Sit SIT配列
	 * @param pageRelation ページリレーション
	 */
	public P0150V35(Operation op,HttpdThread httpdThread,HttpRequestAnalyzer httpRequest,NwgManager nm,int sitNumber,int lastSitNumber,PageInformationTable[] Pit,SystemInformationTable[] Sit,PageRelationManager pageRelation){
		/* 親のコンストラクタ */
		super(op,httpdThread,httpRequest,nm,sitNumber,lastSitNumber,Pit,Sit,pageRelation);

		// Overwrites the version that the parent constructor set, so this page reports 3.507.
		mModuleVersion	= sMODULE_VERSION;	//バージョン情報書き込み

		// All four tables come from mSit[1] and are changed in place by processPOST and
		// setPppoeMode before being stored back there. The LAN table taken here is index 1, while
		// the DNS check in processPOST compares against LAN table index 0.
		mPT		= mSit[1].getPppoeTable();	//PPPoEテーブルを取得
		mGLT	= mSit[1].getLanTable( 1 );	//GLANテーブルを取得
		/** DHCPクライアント */
		mDCT	= mSit[1].getDhcpClientTable();
		/** DNS */
		mDNST	= mSit[1].getDnsTable();

		/* 入力エリアセットアップ */
		mEditArea 	= new P0150EditArea();
		//編集バッファに物理的元データをコピー(戻るリンクを押したときユーザ名などが表示されるようになる)
		//現在のユーザ名
		mEditArea.mUserPassword.setEditData(3,mPT.mAccount.mId);
		//新パスワード
		mEditArea.mUserPassword.setEditData(0,mPT.mAccount.mPassword);
		//新パスワード再入力
		mEditArea.mUserPassword.setEditData(1,mPT.mAccount.mPassword);
		/** DNS */
		mEditArea.mDnsPrimary_EBox.setIp(mDNST.mPrimary);
		// The stored password goes into both the password and re-entry slots, so the two start out
		// equal for compare().
		mEditArea.mDnsSecond_EBox.setIp(mDNST.mSecondary);

	}


	/***********************************************************************************************
	 * 処理内容：このクラスのコンストラクタで指定したPOST送信された値の処理を行う
	 *           POST値から取得した入力値の正当性チェック
	 *
	 * 引数リスト：なし
	 * 戻り値：
	 *		次の処理を示す値
	 ***********************************************************************************************/
	public int processPOST(){
		// データエラー
		if( false==mHttpRequest.isCorrectData() ){
			// This is checked first, so malformed data returns before any field or table is
			// touched.
			return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_DATA_BROKEN);
		}
		/* 戻るボタン対応 */
		if( mHttpRequest.existence(sCANCEL_BUTTON) ){
			// Cancel is handled before the PPPoE check, so it returns to page 0010 even when PPPoE
			// cannot be used, and no table is written.
			return endPage(true,iRETURN_PAGE_NUMBER,2);
		}
		//PPPoE使用可否参照
		if(-1==mPT.mUse){
			//使用不可
			return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_NOT_SUPPORT_PPPOE);
		}
		/*リロード対策 値をエリアに設定*/
		if(null!=mPit[0].mFields){
			// A scratch area decodes the fields saved by an earlier POST, and only the two
			// password slots are copied into mEditArea. The user name and DNS boxes keep the
			// values set by the constructor until setFields below reads the request.
			P0150EditArea buf=new P0150EditArea();
			buf.setFields(mPit[0].mFields);
			mEditArea.mUserPassword.setEditData(0,buf.mUserPassword.getEditData(0));
			mEditArea.mUserPassword.setEditData(1,buf.mUserPassword.getEditData(1));
		}

		/* 編集エリアにPOSTデータ取得 */
		setFields(mEditArea);
		// Saving the posted values here, before validation, lets editHTML show what the user typed
		// when the page is drawn again after an error.
		mPit[0].mFields =mEditArea.getFields();

		// Without the OK button, control falls to the final return and this page (0150) is shown
		// again.
		if( mHttpRequest.existence(sOK_BUTTON) ){
			// If compare() fails, control goes to the else branch near the end, which reports
			// iERROR_DIFFERENT_PASSWORD.
			if( mEditArea.mUserPassword.compare() ){
				/* ユーザー検証 */
				if( mEditArea.mUserPassword.certify(false,true) ){
					// The account is written into mPT before the DNS checks run. If a DNS check
					// fails, mPT is still changed in memory, but nothing is sent because
					// mNm.setSIT is never reached.
					mPT.mAccount.mId 		= mEditArea.mUserPassword.getEditData(3);
					mPT.mAccount.mPassword	= mEditArea.mUserPassword.getPassword(2,false);
					/** DNSの入力もする */
					if( false==mEditArea.mDnsPrimary_EBox.certify(true) ){
						return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_INVALID_PRIMARY_DNS);
					}
					if( false==mEditArea.mDnsSecond_EBox.certify(true) ){
						return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_INVALID_SECONDARY_DNS);
					}

					InetAddress lanIp = mSit[1].getLanTable( 0 ).mIpAddress;
					if( mEditArea.mDnsPrimary_EBox.getIp().getHostAddress().equals( lanIp.getHostAddress() ) ){
						return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_INVALID_PRIMARY_DNS);
					}
					if( mEditArea.mDnsSecond_EBox.getIp().getHostAddress().equals( lanIp.getHostAddress() ) ){
						return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_INVALID_SECONDARY_DNS);
					}

					mDNST.mPrimary = mEditArea.mDnsPrimary_EBox.getIp();
					mDNST.mSecondary = mEditArea.mDnsSecond_EBox.getIp();
					/** mSit[1]は､InternetPortのための設定が出ているからそこから設定値を*/
					/** 持って来ている */
					/** DHCPの設定をPPPoE設定用に変更する */
					setPppoeMode();

					// The changed tables are stored back into mSit[1] after setPppoeMode has
					// changed the PPPoE, DHCP client and LAN-1 tables, and only then is the whole
					// mSit[1] pushed in one setSIT call.
					mSit[1].setPppoeTable(mPT);
					mSit[1].setLanTable( mGLT, 1 );
					mSit[1].setDhcpClientTable(mDCT);
					mSit[1].setDnsTable(mDNST);
					try{
						mNm.setSIT(mSit[1]);
					}
					catch(NwgException e){
						// If setSIT throws NwgException, the page ends on 8170 and research() is
						// skipped.
						return endPage(false,iINFO_UPDATE_FAIL_PAGE_NUMBER,1);
					}
					mNm.research();
					return endPage(false,iRETURN_PAGE_NUMBER,2);
				}
				else{

					/** 戻るは不可(POSTリクエストに対する応答をreturn htmlである)	*/
					if(	mEditArea.mUserPassword.getErrorType()==3 &&
						mEditArea.mUserPassword.getLastError( mEditArea.mUserPassword.getErrorType() )==2 ){
						/** エリアの最大文字数を超えている:不正データ*/
						return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_OVER_LENGTH_USER);
					}
					// In these checks, error type 3 is the user-name slot and type 2 the password
					// slot. Last error 2 maps to over-length and 5 to invalid characters. Any
					// other combination falls through to iERROR_NO_USER.
					if(	mEditArea.mUserPassword.getErrorType()==3 &&
						mEditArea.mUserPassword.getLastError( mEditArea.mUserPassword.getErrorType() )==5 ){
						/** 不正文字使用エラー */
						return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_INVALID_USER_NAME);
					}
					if(	mEditArea.mUserPassword.getErrorType()==2 &&
						mEditArea.mUserPassword.getLastError( mEditArea.mUserPassword.getErrorType() )==2 ){
						/** エリアの最大文字数を超えている:不正データ*/
						return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_OVER_LENGTH_PASSWORD);
					}
					if(	mEditArea.mUserPassword.getErrorType()==2 &&
						mEditArea.mUserPassword.getLastError( mEditArea.mUserPassword.getErrorType() )==5 ){
						/** 不正文字使用エラー */
						return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_INVALID_PASSWORD);
					}
					/** ユーザ名未入力 */
					return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_NO_USER);
				}
			}else{
				/** 新パスワードと新パスワード再入力で内容が異なる*/
				return endPage(false,iERROR_PAGE_NUMBER,1,iERROR_DIFFERENT_PASSWORD);
			}
		}
		/** 編集終了ボタンが押されていないのでこのページを再度表示                       */
		/** 通常はあり得ない*/
		return endPage(false,iTHIS_PAGE_NUMBER,0);
	}



	/**
	 * このページ専用のHTML作成を行う
	 */
	public void buildHTML(){
		/* 前ページ参照 */
		mHttpRequest.setParam("0003",sTHIS_PAGE_NUMBER);
		// Request parameter "0003" is set to this page's number before sequencer(this) builds the
		// output.
		sequencer(this);
	}



	/*******************************************************************************************
	 * 処理内容：このページでは区画HTMLを挿入しない
	 * 引数リスト
	 *     in　selectTag	項目番号
	 * 戻り値：
	 *     null
	 *******************************************************************************************/
	protected String insertHTML( int selectTag ){
		// Returning null means this page never inserts a block of HTML.
		return null;
	}




	/*******************************************************************************************
	 * 処理内容：編集エリアの入力値をHTMLタグに反映する
	 *           HTMLタグ内のタグを検索し置換する
	 * 引数リスト
	 *     in　selectTag	項目番号
	 *         htmlTag	置き換え前のHTMLタグ
	 * 戻り値：
	 *     String	置き換え後のHTMLタグ
	 *******************************************************************************************/
	protected String editHTML( int selectTag,String htmlTag ){
		// The area is refilled from mPit[0].mFields on every tag. When the saved array is null,
		// setFields returns -1 and the values from the constructor (or from processPOST) are shown
		// instead.
		mEditArea.setFields(mPit[0].mFields);
		// Each input tag is rendered from its own slot or box: user name from slot 3, password
		// from slot 0 and re-entry from slot 1.
		switch( selectTag ){
			case iUSER_NAME_TEXT:
				htmlTag = mEditArea.mUserPassword.getHtmlTag(3,htmlTag);
				break;

			case iPASSWORD:
				htmlTag = mEditArea.mUserPassword.getHtmlTag(0,htmlTag);
				break;

			case iPASSWORD_RETRY:
				htmlTag = mEditArea.mUserPassword.getHtmlTag(1,htmlTag);
				break;
			/***** DNS *************************/
			case iPRIMARY_DNS_TEXT:
				htmlTag = mEditArea.mDnsPrimary_EBox.getHtmlTag(htmlTag);
				break;
			case iSECONDARY_DNS_TEXT:
				htmlTag = mEditArea.mDnsSecond_EBox.getHtmlTag(htmlTag);
				break;
			// Any other tag is returned unchanged.
			default:
				//なにもしない
				break;
		}

		return htmlTag;
	}




	/*******************************************************************************************
	 * 処理内容：このページでは区画HTMLを作成しない
	 * 引数リスト
	 *     in　selectTag	項目番号
	 *         htmlTag	HTMLタグ
	 * 戻り値：
	 *     null
	 *******************************************************************************************/
	protected String makeHTML( int selectTag,String htmlTag ){
		// Returning null means this page never builds a block of HTML.
		return null;
	}




	/*******************************************************************************************
	 * 処理内容：HTMLタグを参照する
	 *
	 * 引数リスト
	 *     in　int			参照したいHTMLタグの項目番号
	 *         String	参照するHTMLタグ
	 * 戻り値：
	 *     なし
	 *******************************************************************************************/
	protected void referenceHTML(int selectTag,String htmlTag){}




	/*******************************************************************************************
	 * 処理内容：POST値を編集エリアに設定する
	 *
	 * 引数リスト
	 *     in　P0150EditArea	データ設定を行う編集エリア
	 * 戻り値：
	 *     なし
	 ******************************************************************************************/
	protected void setFields(P0150EditArea editArea){
		/***** ｢ユーザー名｣入力 ***************************************/
		editArea.mUserPassword.setEditData(3,
			mHttpRequest.getParam(sUSER_NAME_TEXT));
		/***** ｢パスワード｣入力 ***************************************/
		editArea.mUserPassword.setEditData(0,
			mHttpRequest.getParam(sPASSWORD));
		/***** ｢パスワードの再入力｣入力 *******************************/
		editArea.mUserPassword.setEditData(1,
			mHttpRequest.getParam(sPASSWORD_RETRY));
		/***** ｢DNS PRIMARY ADDRESS｣入力 *******************************/
		editArea.mDnsPrimary_EBox.setEditData( mHttpRequest.getParam(sPRIMARY_DNS_TEXT));
		/***** ｢DNS SECOND ADDRESS｣入力 ********************************/
		editArea.mDnsSecond_EBox.setEditData(mHttpRequest.getParam(sSECONDARY_DNS_TEXT));
	}

	/** PPPoEモード設定 */
	protected void setPppoeMode()
	{

		// Marks PPPoE as in use and turns off the DHCP client and LAN table 1, setting LAN 1's
		// translated address to 0 through InetAddressEx.create(0). processPOST then writes all
		// three tables back to mSit[1].
		mPT.mUse = 1;

		/* DHCPの設定を上書きする */
		mDCT.mUse = 0;
		/* GLANの使用設定を変更する */
		mGLT.mUse = 0;
		/* glanのIPは0にする */
		mGLT.mIpAddressTransTable.mIpAddress = InetAddressEx.create(0);
	}


}
