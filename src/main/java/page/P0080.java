/*
 * Handles a password prompt that sits in front of other pages. On POST, Cancel returns to page 10;
 * otherwise the hidden destination, authority and source fields and the authority radio are copied
 * into mEditArea and mirrored into mPit[0].mFields, and on OK the typed password is sent to mNm
 * under the administrator or user account. What follows depends on the destination page: a
 * port-support check, a time change, or building two SystemInformationTable objects into mSit[0]
 * and mSit[1], with NwgException codes choosing error pages. Rendering reads page state through
 * getFields, which reuses mPit[0].mFields or rebuilds it from the request.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0000V30;

import sit.v3.SioTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V40FactoryDefault;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;
import util.nwg.V3NwgCommand;
import util.nwg.v30.V30NwgUtl;

public class P0080 extends P0000 implements V3NwgCommand
{
	/**
	 * このモジュールのバージョン
	 */
	protected static final String sMODULE_VERSION = "3.000";

	/**
	 * このページのページ番号
	 */
	protected static final String sTHIS_PAGE_NUMBER = "0080";
	/**
	 * Each page, parameter and button constant comes as a string and int pair; the string form
	 * goes to existence, getParam(String), setParam or HTML text, the int form to getParam(int),
	 * endPage and switch cases.
	 */
	protected static final int iTHIS_PAGE_NUMBER = 80;

	/**
	 * 戻りページのページ番号
	 */
	protected static final String sRETURN_PAGE_NUMBER = "0010";
	protected static final int iRETURN_PAGE_NUMBER = 10;

	/**
	 * 関係する下位ページのページ番号
	 */
	protected static final String sDETAIL_PAGE_NUMBER = "0040";
	protected static final int iDETAIL_PAGE_NUMBER = 40;

	/**
	 * 編集パラメータ名
	 */
	protected static final String sEDIT_PASSWORD = "0201";
	/**
	 * Read as a string in processPOST to get the typed password, which is passed only to
	 * mNm.setAccessInformation and is never stored in mEditArea or the fields array.
	 */
	protected static final int iEDIT_PASSWORD = 201;

	/**
	 * ボタン名
	 */
	protected static final String sOK_BUTTON = "0101";
	protected static final int iOK_BUTTON = 101;
	protected static final String sCANCEL_BUTTON = "0102";
	protected static final int iCANCEL_BUTTON = 102;

	/**
	 * エラーページのページ番号
	 */
	protected static final String sERROR_PAGE_NUMBER = "9008";
	/**
	 * Passed to endPage with one of the iERROR_ codes below as the last argument, e.g. a rejected
	 * password ends as endPage(false, 9008, 1, 0).
	 */
	protected static final int iERROR_PAGE_NUMBER = 9008;

	/** エラー番号：AMC パスワード不正 **/
	protected static final int iERROR_PASSWORD_FAIL = 0;
	/** エラー番号：AMC ネットワーク使用中/断 **/
	protected static final int iERROR_NETWORK_OVER = 1;
	/** エラー番号：AMC 管理者でない **/
	protected static final int iERROR_NO_AUTHORITY = 2;
	/** エラー番号：AMC SYSTEMが壊れている **/
	protected static final int iERROR_READ_SYSTEMFILE = 3;
    /** エラー番号：AMC ポート切り替え未サポート **/
    protected static final int iERROR_NOT_SUPPORT_CONTROL = 4;

	/**
	 * エラーページのページ番号
	 */
	protected static final String sERROR_COM_PAGE_NUMBER = "9910";
	/**
	 * Paired with iERROR_NO_RESPONSE or iERROR_NO_REBOOT; these reuse the values 0 and 1 from the
	 * 9008 codes, so an error code only has meaning together with its page number.
	 */
	protected static final int iERROR_COM_PAGE_NUMBER = 9910;

	/** エラー番号：応答なし **/
	protected static final int iERROR_NO_RESPONSE = 0;
	/** エラー番号：再起動失敗  **/
	protected static final int iERROR_NO_REBOOT = 1;

	/**
	 * 隠しフィールドのパラメータ
	 */
	protected static final String sHIDDEN_AFTER_PAGE = "0741";
	/**
	 * Hidden fields 0741, 0742 and 0743 carry destination page, authority and source page from one
	 * request to the next; insertHTML writes them out and processPOST reads them back with
	 * getParam.
	 */
	protected static final int iHIDDEN_AFTER_PAGE = 741;
	protected static final String sHIDDEN_AUTHORITY = "0742";
	protected static final int iHIDDEN_AUTHORITY = 742;
	/** 権限を示す定数 administrator **/
	protected static final int iADMINISTRATOR = 1;
	/** 権限を示す定数 user **/
	protected static final int iUSER = 2;
	/**
	 * 隠しフィールドのパラメータ
	 */
	protected static final String sHIDDEN_BEFORE_PAGE = "0743";
	protected static final int iHIDDEN_BEFORE_PAGE = 743;
	/**
	 * パスワード不一致の参照名
	 */
	protected static final String sCHER_PASSWORD_MESSAGE = "0801";
	protected static final int iCHER_PASSWORD_MESSAGE = 801;
    /**
     * Reference numbers passed to getReference in insertHTML for the password error text: 1401
     * when the destination is control page 30, 1402 for any other destination.
     */
    protected static final int iREF_CONTROL_PASSWORD_MWSSAGE = 1401;
    protected static final int iREF_SETTING_PASSWORD_MWSSAGE = 1402;

	/**
	  * 転送先のリンクへ
	  */
	protected static final String sSINPLE_SETTEING_PAGE = "0050";
	/**
	 * Destinations processPOST treats specially: 30 gets the authority radio and a port-support
	 * check, while 50, 150 and 160 get a SIT1 built from factory defaults with its common table
	 * patched.
	 */
	protected static final int iSINPLE_SETTEING_PAGE = 50;
	protected static final String sCONTROL_PAGE = "0030";
	protected static final int iCONTROL_PAGE = 30;

	/**
	 * オンラインアップデートの転送先のリンクへ
	 */
	protected static final String sLOAD_PAGE_NUMBER = "0110";
	protected static final int iLOAD_PAGE_NUMBER = 110;

	/**
	 * リモートアクセス機能の転送先のリンクへ
	 */
	protected static final String sSINPLE_SETTEING_PAGE_ADSL = "0150";
	protected static final int iSINPLE_SETTEING_PAGE_ADSL = 150;
	protected static final String sSINPLE_SETTEING_PAGE_ISDN = "0160";
	protected static final int iSINPLE_SETTEING_PAGE_ISDN = 160;

	/**
	 * 時刻設定機能の転送先のリンク
	 */
	protected static final String sSINPLE_SET_TIME_SUCCESS_PAGE = "8180"; //時刻設定が成功した場合
	/**
	 * Destination 8180 makes processPOST call mNm.setTime; 8210 is shown instead when NwgException
	 * reports the time was already set by NTP.
	 */
	protected static final int iSINPLE_SET_TIME_SUCCESS_PAGE = 8180;
	protected static final String sSINPLE_SET_TIME_FAILED_PAGE = "8190";     //エラーの場合
	protected static final int iSINPLE_SET_TIME_FAILED_PAGE = 8190;
	protected static final String sSINPLE_SET_TIME_ALREADY_PAGE = "8210";    //NTPで設定済みの場合
	protected static final int iSINPLE_SET_TIME_ALREADY_PAGE = 8210;

	protected static final int iPORT1 = 0;
	protected static final int iPORT2 = 1;
	/**
	 *  生存監視Index
	 */
	protected static final int iSIO_ALIVE_ON =  1;
	protected static final int iSIO_ALIVE_OFF = 0;

	/**
	 * ラジオ（ログインの種類）の参照名
	 */
	protected static final String sRADIO_AUTHORITY = "0401";
	protected static final int iRADIO_AUTHORITY = 401;
	protected static final String sEDIT_DELETE_ADMN_RADIO = "1201";
	protected static final int iEDIT_DELETE_ADMN_RADIO = 1201;
	protected static final String sEDIT_DELETE_USER_RADIO = "1202";
	protected static final int iEDIT_DELETE_USER_RADIO = 1202;

	/**
	 * ビット定義
	 */
	protected static final int iBIT_DIALUP = 0;
	protected static final int iBIT_RAS_CLIENT = 1;
	protected static final int iBIT_RAS_SERVER = 2;
	protected static final int iBIT_ISP_LAN = 3;
	protected static final int iBIT_LAN = 8;
	protected static final int iBIT_ISP_LERSED_LINE = 4;
	protected static final int iBIT_LERSED_LINE = 5;

	/**
	 * P0080特有のフィールド
	 */
	/** AlwaysMonitor用のSioTable **/
	protected SioTable[] mST;
	/** 編集保管エリア **/
	protected P0080EditArea mEditArea;

	/**
	  * P0080の初期化
	  */
	public P0080(
		Operation om,
		HttpdThread ht,
		HttpRequestAnalyzer hr,
		NwgManager nw,
		int iPageParam,
		int iSubPageParam,
		PageInformationTable[] pit,
		SystemInformationTable[] st,
		PageRelationManager prm)
	{
		super(om, ht, hr, nw, iPageParam, iSubPageParam, pit, st, prm);

		mModuleVersion = sMODULE_VERSION;			//モジュールバージョンを設定
		// These defaults (authority 1, radio 1201, destination and source 9901) are what the HTML
		// hooks see until setFields overwrites them from getFields.
		mEditArea = new P0080EditArea(); 		//編集ワーキングエリアの生成
	}

	/**
	  * POSTメソッド処理本体
	  * @return int 戻り値
	  */
	public int processPOST()
	{
		/*
		 * キャンセルボタンが押されたのでOperationOneへ戻る
		 * 権限guestでセットして終了
		 */
		if (true == mHttpRequest.existence( sCANCEL_BUTTON ))
		{
			// Cancel is checked first, so a request carrying both buttons counts as cancel; it
			// returns to page 10 with user authority 2 and true as first argument, unlike the
			// false used on every other path here.
			return endPage( true,iRETURN_PAGE_NUMBER,iUSER );
		}
		else
		{
			//POST文字列から値を取り出し、FieldsにセットしeditAreaに保存
			mEditArea.iAuthority =
				 mHttpRequest.getParam(iHIDDEN_AUTHORITY);
			mEditArea.iAfterPageNumber =
				mHttpRequest.getParam(iHIDDEN_AFTER_PAGE);
			mEditArea.iRadioAuthority =
				 mHttpRequest.getParam(iRADIO_AUTHORITY);
			mEditArea.iBeforePageNumber =
				mHttpRequest.getParam(iHIDDEN_BEFORE_PAGE);

			// Storing the posted values in mPit[0].mFields before OK is handled means any later
			// render of this page, such as the fall-through to page 80, redisplays them through
			// getFields instead of rereading the request.
			mPit[0].mFields = mEditArea.getFields();

			//idがOKである時
			if (true == mHttpRequest.existence( sOK_BUTTON ))
			{//childにアクセスして、パスワードのチェックを行う
				// Every NwgException thrown by the calls in this block is mapped to a page by the
				// catch below; other exception types are not caught here.
				try
				{
					//EditパスワードからPasswordを取得
					String sPassword =
						mHttpRequest.getParam(sEDIT_PASSWORD);

					//ログインでChildだった場合の対応
					if (iCONTROL_PAGE == mEditArea.iAfterPageNumber)
					{
						// Only for destination 30 does the radio override the hidden authority:
						// 1201 gives administrator (1), any other value gives user (2), and the
						// fields are re-synced so a redisplay keeps the choice.
						if (iEDIT_DELETE_ADMN_RADIO ==
							mEditArea.iRadioAuthority)
						{
							mEditArea.iAuthority = iADMINISTRATOR;
						}
						else
						{
							mEditArea.iAuthority = iUSER;
						}
						// mEditAreaの内容をfieldsにセット
						mPit[0].mFields = mEditArea.getFields();
					}


					//ユーザID/パスワードを設定
					if (iADMINISTRATOR == mEditArea.iAuthority)
					{
						// Any authority other than 1 logs in as "user", so the account sent
						// depends only on mEditArea.iAuthority, which for destinations other than
						// 30 comes straight from hidden field 0742.
						mNm.setAccessInformation(
							"administrator",sPassword);
					}
					else
					{
						mNm.setAccessInformation("user", sPassword);
					}
					//取得処理
					mNm.getInformation();
					//パスワードチェックOK
					if (iCONTROL_PAGE == mEditArea.iAfterPageNumber)
					{
						// Reaching here means getInformation returned without throwing; for the
						// control page the status is refreshed before isPortSupport is asked, and
						// a device without port support ends on page 9008 with code 4 instead of
						// page 30.
						mNm.refreshStatus();
						//ポートの切り替えをサポートしているか否か
						if(!mNm.isPortSupport())
						{
							// サポートしていない場合はエラー画面に遷移
							return endPage(false,iERROR_PAGE_NUMBER,iADMINISTRATOR,iERROR_NOT_SUPPORT_CONTROL);
						}

					}
					//簡易設定時刻
					else if(iSINPLE_SET_TIME_SUCCESS_PAGE == mEditArea.iAfterPageNumber)
					{
						// Destination 8180 changes the device time here; when NTP already set it,
						// the catch sends the user to 8210 rather than 8180.
						mNm.setTime(); //SIT変更
					}
					else
					{
						//システムファイルの取得
						SystemInformationTable st0 =V40FactoryDefault.fromBinary(mNm.getOemCode(),mNm.getFwVersion(),mNm.getRomSize());

						//SIT0を記憶する
						//補正処理を行う
						SystemInformationTable st1 = null;
						//転送先が簡易設定またはリモートアクセス設定の場合
						if(iSINPLE_SETTEING_PAGE == mEditArea.iAfterPageNumber ||
						   iSINPLE_SETTEING_PAGE_ADSL == mEditArea.iAfterPageNumber ||
						   iSINPLE_SETTEING_PAGE_ISDN == mEditArea.iAfterPageNumber)
						{
							// SIT1 starts as a second factory default built from the same OEM
							// code, firmware version and ROM size as SIT0, then its common table
							// version and OEM code are rewritten from the device values through
							// V30NwgUtl.
							st1 = V40FactoryDefault.fromBinary(mNm.getOemCode(),mNm.getFwVersion(),mNm.getRomSize());
							//SIT補正処理を行う
							// SIT1を取得する。
							SystemCommonTable sct = st1.getSystemCommonTable();

							//SCTの内容を変更
							sct.mVersion = V30NwgUtl.changeVersion(
								mNm.getFwVersion());
							sct.mOemCode = V30NwgUtl.changeOemCode(
								mNm.getOemCode());
							st1.setSystemCommonTable(sct);
						}
						else
						{
							// Other destinations start from the device's current SIT passed
							// through RegistConnectMode; a null result ends on page 9901 before
							// either mSit slot is written.
							st1 = RegistConnectMode(mNm.getSIT());
							if (null == st1)
							{
								return
								endPage( false,9901,iADMINISTRATOR );
							}
						}
						//SIT0をmSit[0]へ格納
						mSit[0] = st0;
						//SIT1をmSit[1]へ格納
						mSit[1] = st1;
					}

					//チェックOK時点の遷移先ページをCOMMAND側へ渡す
					return endPage( false,mEditArea.iAfterPageNumber,iADMINISTRATOR );
				}
				catch (NwgException ex)//例外処理
				{
					// Error numbers map as follows: authentication failure to 9008 code 0,
					// unreadable system file to 9008 code 3, time already set by NTP to 8210, no
					// response to 9910 code 0, TFTP access violation to 9910 code 1, anything else
					// to 9901.
					if (NwgException.nFAILED_AUTHENTICATION ==
						ex.getErrorNumber())
					{
						// パスワード不正のエラーを出し、エラーせージに移行

						return endPage(
							false,iERROR_PAGE_NUMBER,iADMINISTRATOR,iERROR_PASSWORD_FAIL);
					}
					else if(NwgException.nFAILED_READ_SYSTEMFILE ==
						ex.getErrorNumber())
					{
						// SIT破損のエラーを出し、エラーせージに移行
						return endPage(
							false,iERROR_PAGE_NUMBER,iADMINISTRATOR,iERROR_READ_SYSTEMFILE);

					}
					else if(NwgException.nALREADY_SET_TIME_BY_NTP == ex.getErrorNumber())
					{
						//エラー処理
						return endPage( false,iSINPLE_SET_TIME_ALREADY_PAGE,iADMINISTRATOR );
					}
					else if (NwgException.nNO_RESPONSE_NWG == ex.getErrorNumber())
					{
						//タイムアウト発生エラー処理の”0"の場合
						return
							endPage( false,
									 iERROR_COM_PAGE_NUMBER,iADMINISTRATOR,iERROR_NO_RESPONSE );
					}
					else if (NwgException.nTFTP_ACCESS_VIOLATION ==
							 ex.getErrorNumber())
					{
						//タイムアウト発生エラー処理の”1"の場合
						return
							endPage( false,
									 iERROR_COM_PAGE_NUMBER,iADMINISTRATOR,iERROR_NO_REBOOT );
					}
					else
					{
						//その他のエラー発生時処理
						return
							endPage( false,
									 9901,iADMINISTRATOR );
					}
				}
			}
		}

		// Reached when neither Cancel nor OK is present: the page redisplays itself (80) with
		// authority 0, using the fields just copied from the request.
		return (endPage( false,iTHIS_PAGE_NUMBER,0 ));
	}

	/**
	  * HTML生成
	  */
	public void buildHTML()
	{
		//このページはJAVA処理のみのための指定
		mHttpRequest.setParam(
		  "0003",
		  "0080"
		);
		// Parameter 0003 is overwritten with "0080" before sequencer runs, so sequencer sees this
		// page's number whatever the request carried.
		sequencer( this );
	}

	/**
	  * HTML部位の表紙出し単位で、動的HTML生成を行う
	  * @return String HTML文字列
	  * @param partNum 部位番号
	  */
	protected String insertHTML(int partNum)
	{
		String str = new String();
		// Each call reloads mEditArea from getFields, so every part is rendered from
		// mPit[0].mFields (or values rebuilt from the request), not from whatever processPOST last
		// left in mEditArea.
		mEditArea.setFields(getFields()); //FieldsをmEditAreaにセット
		switch (partNum)
		{
			//隠し機能に行き先の違いやエラー時の戻り先を行うためにバッファーに
			//値を保持
			case iHIDDEN_AFTER_PAGE:
				// Each hidden input is written as VALUE= followed by StringEx.valueOf of the
				// stored number, which processPOST reads back with getParam(741), getParam(742) or
				// getParam(743) on the next submit.
				str += "<INPUT TYPE=HIDDEN NAME=0741 " + "VALUE=" +
					StringEx.valueOf(mEditArea.iAfterPageNumber) + " >";
				break;
			case iHIDDEN_AUTHORITY:
				str += "<INPUT TYPE=HIDDEN NAME=0742 " + "VALUE=" +
					StringEx.valueOf(mEditArea.iAuthority) + " >";
				break;
			case iHIDDEN_BEFORE_PAGE:
				str += "<INPUT TYPE=HIDDEN NAME=0743 " + "VALUE=" +
				StringEx.valueOf(mEditArea.iBeforePageNumber) + " >";
				break;
			//行き先毎に異なるパスワードエラ時のメッセージの編集
			case iCHER_PASSWORD_MESSAGE:
				// Unlike the hidden-field cases this one replaces str instead of appending to it;
				// part numbers not listed return the new String() created above unchanged.
				if (iCONTROL_PAGE == mEditArea.iAfterPageNumber)
				{
					str = getReference(iREF_CONTROL_PASSWORD_MWSSAGE);
				}
				else
				{
					str = getReference(iREF_SETTING_PASSWORD_MWSSAGE);
				}
				break;
			default:
				break;
		}

		return str;
	}

	/**
	  * HTML加飾処理を行う
	  * @return String HTML文字列
	  * @param iCode 部位番号.処理コード
	  * @param str 前回までの編集結果
	  */
	protected String editHTML(int iCode, String str)
	{
		mEditArea.setFields(getFields()); //FieldsをmEditAreaにセット
		switch (iCode)
		{
			//ラジオボタン　管理者の場合　チェックをつける
			case iEDIT_DELETE_ADMN_RADIO:
				//行き先がContorolの時のみ表示
				if (iCONTROL_PAGE == mEditArea.iAfterPageNumber)
				{
					// The administrator radio gets CHECKED only when the stored radio value is
					// 1201; for any destination other than 30 the whole radio markup is blanked.
					if(mEditArea.iRadioAuthority == iEDIT_DELETE_ADMN_RADIO)
					{
						str = P0000V30.insertString(str,"CHECKED");
					}
				}
				else
				{
					// With the radios blanked, the form posts no radio choice for non-control
					// destinations, and processPOST takes authority from hidden field 0742 alone.
					str = "";
				}
				break;
			//ラジオボタン　ユーザの場合　チェックをつける
			case iEDIT_DELETE_USER_RADIO:
				//行き先がContorolの時のみ表示
				if (iCONTROL_PAGE == mEditArea.iAfterPageNumber)
				{
					// Same rule for the user radio 1202: checked only when it is the stored
					// choice, and removed unless the destination is 30.
					if(mEditArea.iRadioAuthority == iEDIT_DELETE_USER_RADIO)
					{
						str = P0000V30.insertString(str,"CHECKED");
					}
				}
				else
				{
					str = "";
				}
				break;

			// Part 1501 is a block shown only when the destination is control page 30; for every
			// other destination it is blanked like the radios.
			case 1501:
				//行き先がユーザ設定/管理設定の場合は表示しない。
				if (iCONTROL_PAGE != mEditArea.iAfterPageNumber)
				{
					str = "";
				}
				break;
			default:
				break;
		}
		return str;
	}

	/**
	  * 動的HTML部位出し処理を行う
	  * @return String HTML文字列
	  * @param iCode 部位番号
	  * @param str 嵌め込み用HTML文字列
	  */
	protected String makeHTML(int iCode, String str)
	{
		return (null);
	}

	/**
	  * 半静的HTML処理を行う
	  * @param iCode 部位番号
	  * @param str 元や嵌め込み用HTML文字列(fileFilterを通す場合は未使用)
	  */
	protected void referenceHTML(int iCode, String str)
	{
	}

	/**
	  * Fieldsを形成し返す
	  * @return Fieldsの配列
	  */
	protected String[] getFields()
	{
		// When processPOST has already run, mFields is set and the request is not reread here;
		// only a null cache triggers the rebuild.
		if (mPit[0].mFields == null)
		{
			// Slot order authority, destination, radio, source matches P0080EditArea.getFields and
			// setFields, which use the same four indexes.
			String[] sTemp = new String[mEditArea.iFIELDS_COUNT];

			sTemp[0] = StringEx.valueOf(mHttpRequest.getParam(iHIDDEN_AUTHORITY));
			sTemp[1] = StringEx.valueOf(mHttpRequest.getParam(iHIDDEN_AFTER_PAGE));

			// The radio default follows the hidden authority: 1 preselects 1201 (administrator),
			// any other value preselects 1202 (user).
			if (iADMINISTRATOR == mHttpRequest.getParam(iHIDDEN_AUTHORITY))
			{   //ADMINISTRATOR

				sTemp[2] = StringEx.valueOf(iEDIT_DELETE_ADMN_RADIO);
			}
			else
			{   //USER
				sTemp[2] = StringEx.valueOf(iEDIT_DELETE_USER_RADIO);
			}

			sTemp[3] = StringEx.valueOf(mHttpRequest.getParam(iHIDDEN_BEFORE_PAGE));

			// Caching the array in mPit[0] lets later insertHTML and editHTML calls in the same
			// render reuse it instead of rebuilding.
			mPit[0].mFields = sTemp;
		}
		return (mPit[0].mFields);
	}

	/**
	 * Working copy of the four page fields as ints; getFields and setFields convert to and from
	 * the string array kept in mPit[0].mFields, always in the order authority, destination, radio,
	 * source.
	 */
	protected class P0080EditArea
	{
		public int iFIELDS_COUNT = 4;
		public int iAuthority = iADMINISTRATOR; //ADMINISTRATOR OR USER
		/**
		 * Until setFields overwrites them, destination and source default to 9901, the same page
		 * processPOST uses for unexpected failures.
		 */
		public int iAfterPageNumber = 9901;     //遷移先のページ番号
		public int iRadioAuthority = iEDIT_DELETE_ADMN_RADIO;  //行き先がControlから
		//ログインなのかゲスとログインかを表す
		public int iBeforePageNumber = 9901;    //転送元のページ番号

		/**
		 * P0080ワーキングエリアの初期化
		 */
		public P0080EditArea()
		{
		}

		/**
		 * フィールドをすべて配列で受け取る
		 * 編集部位は省略されることがある
		 * @return Fields配列
		 */
		public String[] getFields()
		{
			String[] sStr = new String[iFIELDS_COUNT];
			sStr[0] = StringEx.valueOf( iAuthority);
			sStr[1] = StringEx.valueOf( iAfterPageNumber);
			sStr[2] = StringEx.valueOf( iRadioAuthority) ;
			sStr[3] = StringEx.valueOf( iBeforePageNumber);
			return sStr;
		}

		/**
		 * フィールドをすべて指定
		 * @param sStr Fields配列
		 */
		public void setFields(String[] sStr)
		{
			// A null array leaves all four values as they were, including the constructor
			// defaults.
			if (null == sStr)
			{
				//なにもしない
				return;
			}
			// Reads exactly indexes 0 to 3, so a shorter array throws
			// ArrayIndexOutOfBoundsException; how a non-numeric entry converts depends on
			// StringEx.toInteger.
			iAuthority = StringEx.toInteger(sStr[0]);
			iAfterPageNumber = StringEx.toInteger(sStr[1]);
			iRadioAuthority = StringEx.toInteger(sStr[2]);
			iBeforePageNumber =   StringEx.toInteger(sStr[3]);
		}
	}
}
