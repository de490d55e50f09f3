/*
 * Runs the RAS server user settings page, on which a list of up to 64 dial-in user accounts is
 * built and edited. processPOST copies the form into mEditArea and saves it to mPit[0].mFields, so
 * the form survives between requests. It then acts on one button, in this order: cancel, add,
 * edit, delete or OK. Add, edit and delete change the table in mRUT and write it back through
 * mSit[1]; OK also re-sorts the entries by entry number. When the page is drawn, buildHTML hands
 * it to the inherited sequencer, and insertHTML and editHTML return the entry option list and the
 * saved form values for the tag numbers given to them.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.RasServerUserCharaTable;
import sit.v3.RasServerUserTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.RadioButton;
import system.UserPasswordBox;

import util.nwg.NwgManager;

/*-----------------------------------------------------
 | 概  要 │ RASサーバ ユーザ設定 3.000版
 |        │ [概要]
 |        │  サーバへアクセスするユーザーアカウントの一覧を作成、編集する。
 |        │ [画面遷移]
 |        │  登録:4030
 ----------------------------------------------------*/
public class P4030V30 extends P0000
{
	// ページモジュールのバージョン定義文字列
	protected static final String sMODULE_VERSION = "3.000";

	// セッションテーブルリファレンスの定義
	protected RasServerUserTable	mRUT;

	// 編集変数タグの置換え文字列&タグ番号の定義
	protected static final String	sEDIT_USERNAME = "0203";					// 編集ボックス ユーザー名・パスワード
	/**
	 * Each tag comes as a pair: a zero-padded string used as the request parameter name, and an
	 * int used as the case value in insertHTML and editHTML. The two must hold the same number, as
	 * with "0203" and 203.
	 */
	protected static final int		iEDIT_USERNAME =        203;
	protected static final String	sEDIT_DIALNUMBER = "0206";					// 編集ボックス 電話番号
	protected static final int		iEDIT_DIALNUMBER =        206;
	protected static final String	sPASSWORD = "0204";							// パスワード
	protected static final int		iPASSWORD =        204;
	protected static final String	sPASSWORD_RETRY = "0205";					// パスワード確認
	protected static final int		iPASSWORD_RETRY =        205;

	// チェックボックス変数タグの置換え文字列&タグ番号の定義
	protected static final String	sCHECK_CALLBACK = "0303";					// コールバックを使用する
	/**
	 * The checkbox turns into shUSE_CALLBACK (1) or shNOT_CALLBACK (0) through getCheckBox in
	 * processPOST.
	 */
	protected static final int		iCHECK_CALLBACK =         303;

	// ラジオボタン変数タグの置換え文字列&タグ番号の定義
	protected static final String	sRADIO_CALLBACK = "0401";					// 指定番号を呼び出す/クライアント発信要求
	/**
	 * 401 is the request parameter that carries the chosen callback option. 1201 and 1202 are the
	 * per-option tags that editHTML renders through radioRasServerUserCallbackFlag.
	 */
	protected static final int		iRADIO_CALLBACK =         401;
		protected static final String	sRADIO_NAME_CLIENT = "1201";			// 付加文字列 クライアント発信要求
		protected static final int		iRADIO_NAME_CLIENT =          1201;
		protected static final String	sRADIO_NAME_SPECIFIC = "1202";			// 付加文字列 指定番号を呼び出す
		protected static final int		iRADIO_NAME_SPECIFIC =          1202;

	/**
	 * 402 carries the chosen SIO port option. 1203 to 1205 are the per-option tags matched by
	 * position in iRasServerUserSioPortFlagNames.
	 */
	protected static final String	sRADIO_SERIAL = "0402";						// SIOポート
	protected static final int		iRADIO_SERIAL =         402;
		protected static final String	sRADIO_NAME_SERIAL1 = "1203";			// 付加文字列 SIO1
		protected static final int		iRADIO_NAME_SERIAL1 =          1203;
		protected static final String	sRADIO_NAME_SERIAL2 = "1204";			// 付加文字列 SIO2
		protected static final int		iRADIO_NAME_SERIAL2 =          1204;
		protected static final String	sRADIO_NAME_SERIAL12 = "1205";			// 付加文字列 SIO1及びSIO2
		protected static final int		iRADIO_NAME_SERIAL12 =          1205;

	// プルダウン変数リストタグの置換え文字列&タグ番号の定義
	protected static final String	sSELECT_ENTRYLIST = "0501";					// オプションリスト選択変数
	/**
	 * 501 carries the selected entry number for the edit and delete buttons. 1101 is the pid for
	 * which insertHTML builds the option list.
	 */
	protected static final int		iSELECT_ENTRYLIST =         501;
		protected static final String	sSELECT_NAME_ENTRYLIST = "1101";			// オプションリスト
		protected static final int		iSELECT_NAME_ENTRYLIST =          1101;

	// ボタンタグの置換え文字列&タグ番号の定義
	protected static final String	sADD_USER_BUTTON = "0101";					// 追加ボタン
	/**
	 * processPOST tests these buttons in a fixed order (cancel, add, edit, delete, OK), so only
	 * the first one present in a request is acted on.
	 */
	protected static final int		iADD_USER_BUTTON =           101;
	protected static final String	sEDIT_USER_BUTTON = "0102";					// 編集ボタン
	protected static final int		iEDIT_USER_BUTTON =           102;
	protected static final String	sDEL_USER_BUTTON = "0103";					// 削除ボタン
	protected static final int		iDEL_USER_BUTTON =           103;
	protected static final String	sOK_BUTTON = "0104";						// 完了ボタン
	protected static final int		iOK_BUTTON =        104;
	protected static final String	sCANCEL_BUTTON = "0105";					// 戻るボタン
	protected static final int		iCANCEL_BUTTON =        105;

	// 文字列参照定義
	protected static final String	sMESSAGE_ARRAY = "1401";			// エントリー表示に使用する文字列クラス
	protected static final int		iMESSAGE_ARRAY =          1401;
		/**
		 * insertHTML looks up 1402 to 1404 and 1406 to 1408 through getReference and appends them
		 * to the option labels.
		 */
		protected static final String	sSPECIFIC_NUMBER = "1402";		// 指定番号を呼び出す
		protected static final int		iSPECIFIC_NUMBER =               1402;
		protected static final String	sCLIENT_SPECIFIC = "1403";		// クライアント発信要求
		protected static final int		iCLIENT_SPECIFIC =               1403;
		protected static final String	sNOT_CALLBACK = "1404";			// コールバックを使用しない
		protected static final int		iNOT_CALLBACK =               1404;
		protected static final String	sSERIAL_MASSAGE_COUNT = "1405";			// SIOポート使用文字列参照
		protected static final int		iSERIAL_MASSAGE_COUNT =               1405;
		protected static final String	sSERIAL_MASSAGE_1 = "1406";			// SIOポート使用文字列1
		protected static final int		iSERIAL_MASSAGE_1 =         1406;
		protected static final String	sSERIAL_MASSAGE_2 = "1407";			// SIOポート使用文字列2
		protected static final int		iSERIAL_MASSAGE_2 =         1407;
		protected static final String	sSERIAL_MASSAGE_12 = "1408";			// SIOポート使用文字列12
		protected static final int		iSERIAL_MASSAGE_12 =         1408;

	// Inner変数タグの置換え文字列&タグ番号の定義
	protected static final String	sINNER_ENTRY_NUMBER = "0941";
	protected static final int		iINNER_ENTRY_NUMBER =          941;
	protected static final String	sINNER_EDIT_MODE = "0942";
	protected static final int		iINNER_EDIT_MODE =         942;

	// Hidden変数タグの置換え文字列&タグ番号の定義
	protected static final String	sHIDDEN_ENTRY_NUMBER = "0743";
	protected static final int		iHIDDEN_ENTRY_NUMBER =          743;
	protected static final String	sHIDDEN_EDIT_MODE = "0744";
	protected static final int		iHIDDEN_EDIT_MODE =         744;

	// RASサーバユーザ管理する最大ユーザ数設定
	protected static final int		MAX_RAS_SERVER_USER_ENTRY = 64;

	// コールバック発信者種別コード
	protected static final byte		bSPECIFIC_NUMBER = 0x02;					// 指定電話番号コールバック
	/**
	 * These codes match the callback radio values in bRasServerUserCallbackFlagValues: the client
	 * option maps to 0x01 and the specified number option to 0x02.
	 */
	protected static final byte		bCLIENT_SPECIFIC = 0x01;					// クライアントコールバック

	// コールバックを使用する定義
	protected static final byte		bNO_SELECT_CALLBACK     = 0;				// コールバック未指定
	/**
	 * Stored in mCallbackTable.mUse. insertHTML shows the no-callback label only when mUse equals
	 * 0.
	 */
	protected static final short	shNOT_CALLBACK    = 0;							// コールバックを使用しない
	protected static final short	shUSE_CALLBACK    = 1;							// コールバックを使用する

	// 定数定義番号
	protected static final int 		iSPECIFIC_NUMBER_TAG = 0;					// 指定番号を呼び出す
	protected static final int 		iCLIENT_SPECIFIC_TAG = 1;					// クライアント発信要求
	protected static final int 		iNOT_CALLBACK_TAG = 2;						// コールバックを使用しない

	// 定数定義エントリー編集モード
	protected static final int 		iMODE_OFF = 0;								// 編集モードOFF
	/**
	 * Stored in mPit[0].mMode. The edit button sets it, and a successful add resets it to
	 * iMODE_OFF.
	 */
	protected static final int 		iMODE_EDIT = 1;								// 編集モードON

	// 定数定義SIOポートフラグ
	protected static final byte		bSIRIAL_NO_SELECT     = 0x00;				// SIO未指定
	/**
	 * These match bRasServerUserSioPortFlagValues. The add path accepts only 0x01, 0x02 or 0x03,
	 * and insertHTML adds port text only for these three.
	 */
	protected static final byte		bSELEAL_NUMBER1    = 0x01;					// SIO1
	protected static final byte		bSELEAL_NUMBER2    = 0x02;					// SIO2
	protected static final byte		bSELEAL_NUMBER12    = 0x03;					// SIO1及びSIO2

	// エラーコードタグの置き換え文字定義
	protected static final String	sERROR_USERNAME =    "0";					// ユーザー名が指定されていません。
	/**
	 * Each code is passed as the last argument of endPage to error page 9403. The string and int
	 * of a pair carry the same number.
	 */
	protected static final int		iERROR_USERNAME =               0;
	protected static final String	sERROR_PASSWORD =    "1";					// パスワードが指定されていません。
	protected static final int		iERROR_PASSWORD =               1;
	protected static final String	sERROR_SERIAL =      "2";					// SIO番号が指定されていません。
	protected static final int		iERROR_SERIAL =                  2;
	protected static final String	sERROR_ACCESSPOINT = "3";					// 電話番号が指定されていません。
	protected static final int		iERROR_ACCESSPOINT =             3;
	protected static final String	sERROR_UPDATE_EDIT =      "4";				// サーバー書き込みエラー（編集）
	protected static final int		iERROR_UPDATE_EDIT =             4;
	protected static final String	sERROR_UPDATE_DEL =      	"5";			// サーバー書き込みエラー（削除）
	protected static final int		iERROR_UPDATE_DEL =             5;
	protected static final String	sERROR_NO_ENOUGH =      	"6";			// エントリーが存在しない
	protected static final int		iERROR_NO_ENOUGH =             6;
	protected static final String	sERROR_SAME_USER =      	"7";			// ユーザーの重複
	protected static final int		iERROR_SAME_USER =             7;
	protected static final String	sERROR_MAX_USER =      		"8";			// 最大ユーザー数オーバー
	protected static final int		iERROR_MAX_USER =             8;
	protected static final String	sERROR_NO_SPECIFY_EDIT =    "9";			// ユーザー未指定（編集）
	protected static final int		iERROR_NO_SPECIFY_EDIT =        9;
	protected static final String	sERROR_INVALID_LIST_EDIT =  "10";			// リストから選択して下さい（編集）
	protected static final int		iERROR_INVALID_LIST_EDIT =      10;
	protected static final String	sERROR_NO_SPECIFY_DEL =    	"11";			// ユーザー未指定（削除）
	protected static final int		iERROR_NO_SPECIFY_DEL =      	11;
	protected static final String	sERROR_INVALID_LIST_DEL =  	"12";			// リストから選択して下さい（削除）
	protected static final int		iERROR_INVALID_LIST_DEL =      12;
	protected static final String	sERROR_CALLBACK = 			"13";			// コールバック未選択
	protected static final int		iERROR_CALLBACK =      		13;
	protected static final String	sERROR_OVER_LENGTH_USERNAME="14";			// ユーザネーム文字数オーバー
	protected static final int		iERROR_OVER_LENGTH_USERNAME =  14;
	protected static final String	sERROR_OVER_LENGTH_PASSWORD="15";			// パスワード文字数オーバー
	protected static final int		iERROR_OVER_LENGTH_PASSWORD =  15;
	protected static final String	sERROR_CHARACTER = 			"16";			// 文字指定違反
	protected static final int		iERROR_CHARACTER =      16;
	protected static final String	sERROR_DATA_BROKEN=			"17";			// 破損データの書き込み
	/**
	 * Sent when mHttpRequest.isCorrectData() fails, before any other handling.
	 */
	protected static final int		iERROR_DATA_BROKEN =			17;

	// 遷移に必要な個別定義
	protected String		sTHIS_PAGE_NUMBER;									// ページ番号
	/**
	 * Set in the constructor. The string and the number must name the same page: 0x0FBE is 4030.
	 */
	protected int			iTHIS_PAGE_NUMBER;									// ページ番号(数値)
	protected String		sERROR_PAGE;										// Errorページ番号
	protected int			iERROR_PAGE;										// Errorページ番号(数値)

	// 主処理で使用する変数
	protected P4030EditArea		mEditArea;

	/**
	 * Names and values pair up by position: tag 1203 gives 0x01, 1204 gives 0x02 and 1205 gives
	 * 0x03. The values array has one extra trailing 0x00, equal to bSIRIAL_NO_SELECT.
	 */
	int[]	iRasServerUserSioPortFlagNames = 
	{
		iRADIO_NAME_SERIAL1, iRADIO_NAME_SERIAL2, iRADIO_NAME_SERIAL12
	};
	byte[]	bRasServerUserSioPortFlagValues =
	{
		0x01, 0x02, 0x03, 0x00
	};
	/**
	 * The same RadioButton turns the request value into a byte in processPOST and renders the
	 * option tags in editHTML, so its names and values serve both directions.
	 */
	protected	RadioButton	radioRasServerUserSioPortFlag
		= new RadioButton(iRasServerUserSioPortFlagNames, bRasServerUserSioPortFlagValues);

	/**
	 * The client tag 1201 gives 0x01 (bCLIENT_SPECIFIC) and the specified number tag 1202 gives
	 * 0x02 (bSPECIFIC_NUMBER). The trailing 0x00 equals bNO_SELECT_CALLBACK.
	 */
	int[]	iRasServerUserCallbackFlagNames = 
	{
		iRADIO_NAME_CLIENT, iRADIO_NAME_SPECIFIC
	};
	byte[]	bRasServerUserCallbackFlagValues =
	{
		0x01, 0x02, 0x00
	};
	/**
	 * Decodes the callback choice in processPOST and renders the two callback option tags in
	 * editHTML.
	 */
	protected	RadioButton	radioRasServerUserCallbackFlag
		= new RadioButton(iRasServerUserCallbackFlagNames, bRasServerUserCallbackFlagValues);

/*----------------------------------------------------------------------------
 | 関 数 名 │ P4030V30
 |---------------------------------------------------------------------------
 | 概  要 │ P4030V30の初期化処理実行する
 ---------------------------------------------------------------------------*/
	public P4030V30(Operation request, HttpdThread thread,HttpRequestAnalyzer http, NwgManager nwg,int page_number,int session,
			   		PageInformationTable pits[],SystemInformationTable sits[],PageRelationManager relas)
	{
		// The superclass constructor must run first. The mSit table read a few lines below is used
		// here as the inherited array that the constructor argument provides.
		super(request, thread, http, nwg, page_number, session, pits, sits, relas);
	
		mModuleVersion		= sMODULE_VERSION;								// ページモジュール版数文字列
		sTHIS_PAGE_NUMBER	= "4030";										// ページ番号
		// 0x0FBE is 15*256 + 11*16 + 14 = 4030, the same as sTHIS_PAGE_NUMBER.
		iTHIS_PAGE_NUMBER	= 0x0FBE;										// ページ番号(数値)
		sERROR_PAGE			= "9403";										// Errorページ番号
		iERROR_PAGE			= 9403;											// Errorページ番号(数値)

		/* RASサーバ: ユーザ管理状態 */
		mRUT = mSit[1]. getRasServerUserTable();

		// 編集エリアの構造体を初期化、カレントインデックスは０
		mEditArea = new P4030EditArea();
		// Index 0 puts the seven edit values at mPit[0].mFields[0] to [6], the layout that
		// getFields, setFields and clearAllFields rely on.
		mEditArea.setFieldIndex(0);
	}

/*----------------------------------------------------------------------------
 | 関 数 名 │ processPOST
 |---------------------------------------------------------------------------
 | 概  要 │ POSTの主処理実行を行う
 ---------------------------------------------------------------------------*/
	public int  processPOST()
	{
		// Holds the entry being built by the add path, or the entry returned for the selection by
		// the edit path.
		RasServerUserCharaTable	rus;
		int		targetEntry;

		// エラーとしてコール元へ戻る。(Error:17　破損データの書き込み)
		if (false == mHttpRequest. isCorrectData())
		{
			// The data check runs before the cancel check, so even a cancel request with bad data
			// goes to the error page with code 17.
			return(endPage(false,iERROR_PAGE,1,iERROR_DATA_BROKEN));
		}

		// 戻るボタンのチェック
		if (true == mHttpRequest. existence(sCANCEL_BUTTON))
		{
			// Cancel leaves at once, before any form input is saved to mFields or any table is
			// written.
			return( endPage( true ,parentPage(), 2 ) );
		}
		else
		{
			// 保存エリアの初期化または復元
			if ( null == mPit[0]. mFields )							// mField空か？
			{
				// On the first request the save area gets seven null slots, and the current input
				// then fills them below.
				mPit[0]. mFields = new String[mEditArea. getFieldCount()];
			}
			else						// 実際の保存エリアから編集エリアに抽出
				{
					// mFieldから１時退避エリアにmFieldをコピー
					P4030EditArea tEditArea = new P4030EditArea();
					// A separate area reads the saved array, so that only the saved password and
					// retype values are copied into mEditArea. The lines below set slots 3, 0 and
					// 1 from the request.
					tEditArea. setFields( mPit[0]. mFields );

					// mFieldから編集エリアに現在の値を抽出して格納
					mEditArea.upassRasServerUserAccount.setEditData(0    ,
														  tEditArea.upassRasServerUserAccount.getEditData(0    ));
					mEditArea.upassRasServerUserAccount.setEditData(1    ,
														  tEditArea.upassRasServerUserAccount.getEditData(1    ));
				}
				// 今回の入力値を取り込み
			mEditArea. upassRasServerUserAccount.setEditData(3    ,mHttpRequest.getParam(sEDIT_USERNAME       ));
			mEditArea. upassRasServerUserAccount.setEditData(0    ,mHttpRequest.getParam(sPASSWORD          ));
			mEditArea. upassRasServerUserAccount.setEditData(1    ,mHttpRequest.getParam(sPASSWORD_RETRY    ));

			// ラジオボタン mEditArea.editRasServerUserSioPortFlagのmEditDataにSIO番号を出力
			mEditArea.editRasServerUserSioPortFlag.setByte(radioRasServerUserSioPortFlag.getByte(mHttpRequest.getParam(iRADIO_SERIAL)));
			// チェックボックス mEditArea.editCallbackUseのmEditDataに０または１を出力
			mEditArea.editRasServerUserCallbackUse.setShort((short)getCheckBox(mHttpRequest. getParam(sCHECK_CALLBACK),shUSE_CALLBACK,shNOT_CALLBACK));
			// ラジオボタン mEditArea.editCallbackFlagのmEditDataに１または２を出力
			mEditArea.editRasServerUserCallbackFlag.setByte(radioRasServerUserCallbackFlag.getByte(mHttpRequest.getParam(iRADIO_CALLBACK)));
			//編集ボックス mEditArea.editRasServerUserCallbackDialNumber.mEditData に負荷文字列を出力
			mEditArea.editRasServerUserCallbackDialNumber.setEditData(mHttpRequest.getParam(sEDIT_DIALNUMBER));

			// mFieldsに今回編集したエリアの最新データを保存
			mPit[0].mFields = mEditArea.getFields( mPit[0].mFields );

		}

		// 追加ボタン
		if ( mHttpRequest.existence( sADD_USER_BUTTON ) )
		{
			// The new entry is filled only after each check passes. Every failing check returns
			// before addEntry, so mRUT is left unchanged.
			rus = new RasServerUserCharaTable();						// 型取り・テーブルのキャラクター

			// パスワード比較
			if(!mEditArea.upassRasServerUserAccount.compare())
			{
				// A mismatch between password and retype reports the same code 1 as a missing
				// password.
				return(endPage(false,iERROR_PAGE,1,iERROR_PASSWORD));
			}

			// When certify(false, true) fails, the pair (getErrorType, getLastError) picks the
			// code: (3,2) gives 14, (2,5) gives 16, (2,2) gives 15, and any other pair gives 0.
			// The 30-character limits set in P4030EditArea drive the length errors.
			if(!mEditArea.upassRasServerUserAccount.certify(false, true))
			{
				if(	(3 == mEditArea.upassRasServerUserAccount.getErrorType())
					&& (2 ==
					          mEditArea.upassRasServerUserAccount.getLastError(mEditArea.upassRasServerUserAccount.getErrorType())) )
					{													// 最大文字数オーバー
						return(endPage(false,iERROR_PAGE,1,iERROR_OVER_LENGTH_USERNAME));
					}
				else
					if(	(2 == mEditArea.upassRasServerUserAccount.getErrorType())
						&& (5 ==
								  mEditArea.upassRasServerUserAccount.getLastError(mEditArea.upassRasServerUserAccount.getErrorType())) )
						{												// 半角英数字以外の文字指定
							return(endPage(false,iERROR_PAGE,1,iERROR_CHARACTER));
						}
					else
						if(	(2 == mEditArea.upassRasServerUserAccount.getErrorType())
							&& (2 ==
									  mEditArea.upassRasServerUserAccount.getLastError(mEditArea.upassRasServerUserAccount.getErrorType())) )
							{											// パスワード最大文字数オーバー
								return(endPage(false,iERROR_PAGE,1,iERROR_OVER_LENGTH_PASSWORD));
							}
						else
							{
								// Covers any certify failure not matched above, including pairs
								// with other error types.
								return(endPage(false,iERROR_PAGE,1,iERROR_USERNAME));	// 不正なユーザー名
							}
			}
			//書き込みサーバーのキャラクターテーブルにウーザーIDとパスワードを登録
			rus. mAccount. mId = mEditArea.upassRasServerUserAccount.getEditData(3);
			// The stored password is read from slot 2 through getPassword(2, false), not from the
			// raw edit data of slot 0.
			rus. mAccount. mPassword = mEditArea.upassRasServerUserAccount.getPassword(2,false);

			// ＳＩＯポートフラグをラジオボタンからの値で登録
			if ( (bSELEAL_NUMBER1 != mEditArea.editRasServerUserSioPortFlag.getByte()) &&
				 (bSELEAL_NUMBER2 != mEditArea.editRasServerUserSioPortFlag.getByte()) &&
				 (bSELEAL_NUMBER12 != mEditArea.editRasServerUserSioPortFlag.getByte()) )
			{													// SIO番号が指定されていない
				// Any SIO byte other than 0x01, 0x02 or 0x03 rejects the add with code 2.
				return(endPage(false,iERROR_PAGE,1,iERROR_SERIAL));
			}
			else
			{													// ラジオボタンの値を書き込み
				rus.mSioPortFlag = mEditArea.editRasServerUserSioPortFlag.getByte();
			}

			// コールバックを使用するをチェックボックスからの値で登録
			rus.mCallbackTable.mUse = mEditArea.editRasServerUserCallbackUse.getShort();
			// コールバックを使用する場合
			if ( shUSE_CALLBACK == mEditArea.editRasServerUserCallbackUse.getShort() )
			{													// コールバックの発信者選択のチェック
				if ( (bSPECIFIC_NUMBER != mEditArea.editRasServerUserCallbackFlag.getByte()) &&
						( bCLIENT_SPECIFIC != mEditArea.editRasServerUserCallbackFlag.getByte()) )
				{												// 未指定であれば
					return(endPage(false,iERROR_PAGE,1,iERROR_CALLBACK));
				}
				else
				{												// 上記以外ならラジオボタンの値を登録
					// Here the flag is known to be bSPECIFIC_NUMBER or bCLIENT_SPECIFIC.
					rus.mCallbackTable.mFlag = mEditArea.editRasServerUserCallbackFlag.getByte();
				}
			}
			else
			{// コールバックを使用しない場合
				// The flag byte is stored even though callback is off, so a value chosen earlier
				// is kept in the entry.
				rus.mCallbackTable.mFlag = mEditArea.editRasServerUserCallbackFlag.getByte();
			}

			// コールバックを使用して且つ指定番号を呼び出す
			if ( (shUSE_CALLBACK == mEditArea.editRasServerUserCallbackUse.getShort()) &&
					(bSPECIFIC_NUMBER == mEditArea.editRasServerUserCallbackFlag.getByte()) )
			{			// コールバックする場合は、入力値の確認
				// The dial number is certified with false on the call-a-specified-number path and
				// with true on every other path. Both failures report code 3.
				if ( !mEditArea.editRasServerUserCallbackDialNumber.certify( false ) )
				{													// 電話番号に不正な文字を含む
					return(endPage(false,iERROR_PAGE,1,iERROR_ACCESSPOINT));
				}
				else
				{
					// 要求元の電話番号をテーブルに登録
					rus.mCallbackTable.mDialNumber = mEditArea.editRasServerUserCallbackDialNumber.getDialNumber();
				}
			}
			else
			{													// コールバックしない場合は、空欄を許して入力値を確認
				// The existing comment says this call allows an empty number, which fits a user
				// who has no callback to a specified number.
				if ( !mEditArea.editRasServerUserCallbackDialNumber.certify( true ) )
				{													// 電話番号に不正な文字を含む
					return(endPage(false,iERROR_PAGE,1,iERROR_ACCESSPOINT));
				}
				else
				{
					// 要求元の電話番号をテーブルに登録
					rus.mCallbackTable.mDialNumber = mEditArea.editRasServerUserCallbackDialNumber.getDialNumber();
				}
			}
			// 取り込んだ値がテーブル上に同一のものがないか
			if(true == isDuplicate(mRUT,rus)){
				// The duplicate check comes before the capacity check, so a duplicate on a full
				// table reports 7, not 8.
				return(endPage(false,iERROR_PAGE,1,iERROR_SAME_USER));	// ユーザーの重複
			}
			// 最大ユーザー数オーバーの場合は入力データ不正として戻る
			if( true == isFullEntry(mRUT) )
			{
				// The capacity check runs only after every field check has passed.
				return(endPage(false,iERROR_PAGE,1,iERROR_MAX_USER));	// ユーザー数最大以上
			}
			// エントリー追加
			addEntry(mRUT,rus);
			// エントリ新規追加の場合、用意したエリアを全部クリア
			mPit[0].mFields = mEditArea. clearAllFields( mPit[0].mFields );
			// 現在の編集状態を解除
			mPit[0].mMode = iMODE_OFF;
			// RAS管理ユーザーテーブルをセットテーブルに書き込み
			mSit[1]. setRasServerUserTable(mRUT);
		}
		else
			if ( mHttpRequest. existence( sEDIT_USER_BUTTON ) )
			{
				// Error:9  ユーザー未指定エラー
				if ( false == mHttpRequest.existence( sSELECT_ENTRYLIST ) )
				{
					// An edit with no selection in the list gives code 9. A selection that isEntry
					// does not find gives code 10.
					return(endPage(false,iERROR_PAGE,1,iERROR_NO_SPECIFY_EDIT));
				}
				else
				{
					// Error： 選択エントリーがリストに存在していないエラー
					if ( false == isEntry( mRUT , mHttpRequest.getParam( iSELECT_ENTRYLIST ) ) )
					{
						return(endPage(false,iERROR_PAGE,1,iERROR_INVALID_LIST_EDIT));	// ユーザー指定不正
					}
					else
					{
						// 選択されているエントリーを取り出して編集エリアに表示
						rus =(RasServerUserCharaTable)removeEntry( mRUT ,
											mHttpRequest. getParam( iSELECT_ENTRYLIST ),false);

						// rus is the entry that removeEntry returns for the selected number. Its
						// values fill the form, and mRUT as left by that call is written back
						// below. A later add sends the values through all the add checks again.
						mEditArea.upassRasServerUserAccount.setEditData(3    , rus.mAccount. mId );
						// The stored password fills both the password and the retype slots, so an
						// unchanged resubmit passes the compare check on add.
						mEditArea.upassRasServerUserAccount.setEditData(0, rus.mAccount. mPassword);
						mEditArea.upassRasServerUserAccount.setEditData(1, rus.mAccount. mPassword);
						// ラジオボタン mEditArea.editRasServerUserSioPortFlagのmEditDataにSIOフラグを出力
						mEditArea.editRasServerUserSioPortFlag.setByte(rus.mSioPortFlag);
						// チェックボックス mEditArea.editCallbackUseのmEditDataに０または１を出力
						mEditArea.editRasServerUserCallbackUse.setShort(rus.mCallbackTable.mUse);
						// ラジオボタン mEditArea.callbackFlagのmEditDataに１または２を出力
						mEditArea.editRasServerUserCallbackFlag.setByte(rus.mCallbackTable.mFlag);
						//編集ボックス mEditArea.editRasServerUserCallbackDialNumber.mEditData に負荷文字列を出力
						mEditArea.editRasServerUserCallbackDialNumber.setDialNumber(rus.mCallbackTable.mDialNumber);
						// 今回リクエストされたエリアの内容を保存（上書き）
						mPit[0]. mFields= mEditArea.getFields(mPit[0].mFields );
						// 編集モードに変更
						mPit[0].mMode = iMODE_EDIT;
						// RAS管理ユーザーテーブルをセットテーブルに書き込み
						mSit[1]. setRasServerUserTable(mRUT);
					}
				}
			}
			else
				if ( mHttpRequest. existence( sDEL_USER_BUTTON ) )
				{
					// Delete uses the same two checks as edit, with codes 11 and 12.
					if ( false == mHttpRequest.existence( sSELECT_ENTRYLIST ) )
					{
						// Error 選択されずに削除のエラー
						return(endPage(false,iERROR_PAGE,1,iERROR_NO_SPECIFY_DEL));
					}
					else
					{
						// Error： 選択エントリーがリストに存在していないエラー
						if ( false == isEntry(mRUT , mHttpRequest.getParam( iSELECT_ENTRYLIST )) )
						{
							// Reached when the submitted number fails isEntry against the current
							// table.
							return(endPage(false,iERROR_PAGE,1,iERROR_INVALID_LIST_DEL));
						}
						else
						{
							// 選択されたエントリーを削除
							targetEntry = mHttpRequest.getParam(iSELECT_ENTRYLIST);
							// Same call as the edit path, but the returned entry is dropped, and
							// mEditArea and mMode are left as they were.
							removeEntry(mRUT,
											targetEntry,false);
							// RAS管理ユーザーテーブルをセットテーブルに書き込み
							mSit[1]. setRasServerUserTable(mRUT);
						}

					}
				}
				else
					if ( mHttpRequest. existence( sOK_BUTTON ) )
					{
						/* 指定された順番で並んでいないエントリーを順番通りに整理する */
						try
						{
							// 変更前のテーブルを保存
							RasServerUserTable	rTable = (RasServerUserTable)mRUT.clone();

							// 一旦、エントリーテーブルに用意されているエントリーを初期化
							for(int j = 0 ; j < MAX_RAS_SERVER_USER_ENTRY ; j++)
							{
								// After mRUT is cloned into rTable, all 64 slots of mRUT are
								// blanked, so no entry past the re-sorted ones keeps old data.
								mRUT.mRasServerUserCharacter[j].mAccount.mId 	= "";
								mRUT.mRasServerUserCharacter[j].mAccount.mPassword 	= "";
								mRUT.mRasServerUserCharacter[j].mCallbackTable.mDialNumber 	= "";

								mRUT.mRasServerUserCharacter[j].mCallbackTable.mFlag 	= 0;
								mRUT.mRasServerUserCharacter[j].mCallbackTable.mUse 	= 0;
								mRUT.mRasServerUserCharacter[j].mSioPortFlag 		= 0;

								// An entry number of 0 matches no option, because insertHTML
								// numbers its options from 1.
								mRUT.mRasServerUserCharacter[j].mEntryNumber 		= 0;

							}
							// 順番をつけて元のエントリーテーブルに保存
							for(int i = 0, encount = 1 ; i < rTable.mEntryCount ; encount++)
							{
								// The outer loop counts encount from 1 up. For each value it
								// copies the first rTable slot holding that entry number into mRUT
								// slot i, and it ends once mEntryCount entries are placed. For
								// example, entry numbers [3,1,2] in slots 0 to 2 become [1,2,3].
								// mEntryCount itself is not changed.
								for(int j = 0 ; j < rTable.mEntryCount ; j++)
								{
									if(rTable.mRasServerUserCharacter[j].mEntryNumber 	== encount)
									{
										mRUT.mRasServerUserCharacter[i].mAccount.mId 	= rTable.mRasServerUserCharacter[j].mAccount.mId;
										mRUT.mRasServerUserCharacter[i].mAccount.mPassword 	= rTable.mRasServerUserCharacter[j].mAccount.mPassword;
										mRUT.mRasServerUserCharacter[i].mCallbackTable.mDialNumber 	= rTable.mRasServerUserCharacter[j].mCallbackTable.mDialNumber;

										mRUT.mRasServerUserCharacter[i].mCallbackTable.mFlag 	= rTable.mRasServerUserCharacter[j].mCallbackTable.mFlag;
										mRUT.mRasServerUserCharacter[i].mCallbackTable.mUse 	= rTable.mRasServerUserCharacter[j].mCallbackTable.mUse;
										mRUT.mRasServerUserCharacter[i].mSioPortFlag 		= rTable.mRasServerUserCharacter[j].mSioPortFlag;

										// Entry numbers are copied unchanged, so only the slot
										// order changes. Gaps in the numbering stay.
										mRUT.mRasServerUserCharacter[i].mEntryNumber 		= rTable.mRasServerUserCharacter[j].mEntryNumber;
										i++;
										break;
									}
								}
							}
						}
						catch(CloneNotSupportedException e)
						{
							// エラーとしてコール元へ戻る。(内部エラー)
							return(endPage(false,9901,1,0));
						}

						// 新しい順番にソートしたRAS管理ユーザーテーブルを書き込み
						mSit[1]. setRasServerUserTable(mRUT);
						// OK returns to the parent page with false as the first endPage argument,
						// where cancel passes true.
						return( endPage( false, parentPage(), 2 ) );					// ヒエラルキーに従って上位ページへ
					}

		// A successful add, edit or delete, or a request with no known button, redraws this page
		// (4030) with code 0, so the list and form show the new state.
		return( endPage( false, iTHIS_PAGE_NUMBER, 0 ) );
	}

/*----------------------------------------------------------------------------
 | 関 数 名 │ buildHTML
 |---------------------------------------------------------------------------
 | 概  要 │ Pageファイルの処理シーケンサの起動を行う
 |---------------------------------------------------------------------------
 | 戻り値    │ 無し
 ---------------------------------------------------------------------------*/
	public void buildHTML( )
	{
		// Puts this page number under parameter "0003" before the sequencer runs.
		mHttpRequest. setParam( "0003", sTHIS_PAGE_NUMBER );
		sequencer( this );
	}

/*----------------------------------------------------------------------------
 | 関 数 名 │ insertHTML
 |---------------------------------------------------------------------------
 | 概  要 │ プルダウンリストタグの加工を行う
 ---------------------------------------------------------------------------*/
	protected String insertHTML( int pid )
	{
		// Any pid other than the entry list returns this empty string.
		String html = new String();									// 戻り値文字列

		switch( pid )
		{
		case iSELECT_NAME_ENTRYLIST:
			// Exactly 64 options are always built, with values 1 to 64. A number with no matching
			// entry gives a bare "<OPTION VALUE =n >" with no label.
			for( int i = 1 ; i <= MAX_RAS_SERVER_USER_ENTRY ; i++ )
			{
				String option = new StringBuffer().append( "<OPTION VALUE =" ).append( i ).append( " >" ).toString();							// 選択肢タグの生成
				for(int j = 0 ; j < mRUT.mEntryCount ; j++)
				{
					if(i == mRUT.mRasServerUserCharacter[j].mEntryNumber)
					{
						// For example, entry 2 with user "abc", SIO1 and callback to a specified
						// number gives: abc, a space, the 1406 text, a space, the 1402 text, a
						// space, then the dial number.
						option = new StringBuffer().append( option ).append( mRUT.mRasServerUserCharacter[j].mAccount.mId ).append( " " ).toString();	// 選択肢タグの付加文字列
						// 選択肢タグの付加文字列（SIOポートを使用するかしないか）
						switch(mRUT.mRasServerUserCharacter[j].mSioPortFlag)
						{
							case bSELEAL_NUMBER1:
								option = new StringBuffer(). append( option ). append( getReference( iSERIAL_MASSAGE_1 ) ). toString();
								break;
							case bSELEAL_NUMBER2:
								option = new StringBuffer(). append( option ). append( getReference( iSERIAL_MASSAGE_2 ) ). toString();
								break;
							case bSELEAL_NUMBER12:
								option = new StringBuffer(). append( option ). append( getReference( iSERIAL_MASSAGE_12 ) ). toString();
								break;
							// A port flag outside 0x01 to 0x03 adds no port text, but the space
							// after it is still appended.
							default:
								break;
						}
						option = new StringBuffer().append( option ).append( " " ).toString();
						// 選択肢タグの付加文字列（「指定番号を呼び出す」・「クライアント発信要求」など）
						if(shNOT_CALLBACK == mRUT.mRasServerUserCharacter[j].mCallbackTable.mUse)
						{
							option = new StringBuffer(). append( option ). append( getReference( iNOT_CALLBACK ) ). toString();
							option = new StringBuffer().append( option ).append( " " ).toString();
						}
						else
						{
							// コールバック使用の場合は、指定番号を呼び出す／クライアント発信要求を表示する
							if (bSPECIFIC_NUMBER == mRUT.mRasServerUserCharacter[j].mCallbackTable.mFlag)
							{									// 電話番号指定呼び出し
								option = new StringBuffer(). append( option ). append( getReference( iSPECIFIC_NUMBER ) ). toString();
								option = new StringBuffer().append( option ).append( " " ).toString();
								option = new StringBuffer().append( option ).append( mRUT.mRasServerUserCharacter[j].mCallbackTable.mDialNumber ).toString();
							}
							else
							{									// クライアント発信要求
								option = new StringBuffer(). append( option ). append( getReference( iCLIENT_SPECIFIC ) ). toString();
								option = new StringBuffer().append( option ).append( " " ).toString();
							}
						}
						break;													// ループを抜ける
					}
				}
				// Each option ends with CRLF, and the options are appended in entry-number order.
				html = new StringBuffer().append( html ).append( option ).append( "\r\n" ).toString();
			}
			break;
		default:
			break;
		}
		return( html );
	}

	/*----------------------------------------------------------------------------
	 | 関 数 名 │ editHTML
	 |---------------------------------------------------------------------------
	 | 概  要 │ 再表示用タグの加工を行う
	 ---------------------------------------------------------------------------*/
		protected String editHTML( int pid , String html )
		{
		   // 再表示変数に値を設定する
			mEditArea.setFields( mPit[0].mFields );

			// Just before this switch, mEditArea is reloaded from mPit[0].mFields on every call.
			// If that array is null, setFields returns without change and the area keeps its
			// values.
			switch(pid)
			{
				case iEDIT_USERNAME:
				case iPASSWORD:
				case iPASSWORD_RETRY:
				case iEDIT_DIALNUMBER:
				case iCHECK_CALLBACK:
				case iRADIO_NAME_SPECIFIC:
				case iRADIO_NAME_CLIENT:
				case iRADIO_NAME_SERIAL1:
				case iRADIO_NAME_SERIAL2:
				case iRADIO_NAME_SERIAL12:
					// A single case group covers all ten tags, and this chain picks the renderer
					// for each one. Tags not listed keep their html unchanged.
					if ( iEDIT_USERNAME == pid )
					{
						// Slots 3, 0 and 1 are the same user name, password and retype slots that
						// processPOST fills.
						html = mEditArea.upassRasServerUserAccount.getHtmlTag(3    ,html);
					}
					else if ( iPASSWORD == pid )
					{
							html = mEditArea.upassRasServerUserAccount.getHtmlTag(0    , html);
					}
					else if ( iPASSWORD_RETRY == pid )
					{
							html = mEditArea.upassRasServerUserAccount.getHtmlTag(1    , html);
					}
					else if ( iCHECK_CALLBACK == pid )
					{
						// The short is masked to 16 bits and cast back to short. setCheckBox gets
						// the same 1 and 0 values that getCheckBox used in processPOST.
						html = setCheckBox( html , (short)(mEditArea. editRasServerUserCallbackUse. getShort() & 0xffff ) , 1 , 0 );
					}
					else if (( iRADIO_NAME_SERIAL1 == pid )||( iRADIO_NAME_SERIAL2 == pid )||( iRADIO_NAME_SERIAL12 == pid ) )
					{
						// Each of the three SIO option tags is rendered with its own pid against
						// the one saved port byte.
						html = radioRasServerUserSioPortFlag.getHtmlTag(html, pid, mEditArea.editRasServerUserSioPortFlag.getByte());
					}
					else if (( iRADIO_NAME_CLIENT == pid )||( iRADIO_NAME_SPECIFIC == pid ) )
					{
						// The two callback option tags are rendered the same way against the saved
						// callback flag byte.
						html = radioRasServerUserCallbackFlag.getHtmlTag(html, pid, mEditArea.editRasServerUserCallbackFlag.getByte());
					}
					else if ( iEDIT_DIALNUMBER == pid )
					{
						html = mEditArea. editRasServerUserCallbackDialNumber. getHtmlTag( html );
					}
					break;
				default:
					break;
			}
			return( html );
		}

/*----------------------------------------------------------------------------
 | 関 数 名 │ makeHTML
 |---------------------------------------------------------------------------
 | 概  要 │ 処理なし（nullを返す）
 ---------------------------------------------------------------------------*/
	protected String makeHTML(int con_id , String html)
	{
		// Returns null for every content id.
		return(null);
	}
	
/*----------------------------------------------------------------------------
 | 関 数 名 │ referenceHTML
 |---------------------------------------------------------------------------
 | 概  要 │ 処理なし
 ---------------------------------------------------------------------------*/
	protected void referenceHTML(int con_id , String html)
	{
	}

/*----------------------------------------------------------------------------
 | 関 数 名 │ P4030EditArea
 |---------------------------------------------------------------------------
 | 概  要 │ 編集エリア管理クラス
 |        │ エリア内のデータを一箇所で管理する
 ---------------------------------------------------------------------------*/
	public class P4030EditArea
	{
		// 編集エリアに用意するエリア数７つ
		public int iFIELDS_COUNT = 7;

		// クラス初期化時のコントロール識別子
		public int m_Index;

		// 設定変数をここに用意（UserPasswordBoxは編集ボックスの集合体）
		public UserPasswordBox upassRasServerUserAccount;
		/**
		 * These boxes fill offsets 3 to 6 of the save area in this order: port byte, callback use,
		 * callback flag and dial number.
		 */
		public EditBox editRasServerUserSioPortFlag;		// SIO番号
		public EditBox editRasServerUserCallbackUse;		// コールバックを使用する
		public EditBox editRasServerUserCallbackFlag;
		public EditBox editRasServerUserCallbackDialNumber;

	/*----------------------------------------------------------------------------
	 | 関 数 名 │ P4030EditArea
	 |---------------------------------------------------------------------------
	 | 概  要 │ 編集エリアの初期化を行う
	 ---------------------------------------------------------------------------*/
		public P4030EditArea()
		{
			//UserPasswordBoxを生成
			upassRasServerUserAccount =  new UserPasswordBox("ＰＡＳＳＷＯＲＤ");
			// Every slot, including slot 2 read by getPassword, is limited to 30 characters.
			// Longer input fails certify on add with code 14 or 15.
			upassRasServerUserAccount.setMaxLength(3,30);
			upassRasServerUserAccount.setMaxLength(0,30);
			upassRasServerUserAccount.setMaxLength(1,30);
			upassRasServerUserAccount.setMaxLength(2,30);

			// The type strings given here ("u_byte", "u_short", "dial") set how each box stores
			// its value for setByte, setShort and getDialNumber.
			editRasServerUserSioPortFlag 	= new EditBox("u_byte");
			editRasServerUserCallbackUse = new EditBox("u_short");
			editRasServerUserCallbackFlag = new EditBox("u_byte");
			editRasServerUserCallbackDialNumber = new EditBox("dial");
		}

	/*----------------------------------------------------------------------------
	 | 関 数 名 │ setFieldIndex
	 |---------------------------------------------------------------------------
	 | 概  要 │ 保存エリア内の先頭インデックスを設定する
	 ---------------------------------------------------------------------------*/
		public void setFieldIndex(int index)
		{
			// m_Index is the offset of the first of the seven slots in the shared array, and
			// getFields, setFields and clearAllFields all add it.
			m_Index = index;
			return;
		}

	/*----------------------------------------------------------------------------
	 | 関 数 名 │ getFieldIndex
	 |---------------------------------------------------------------------------
	 | 概  要 │ 保存エリア内の先頭インデックスを返す
	 ---------------------------------------------------------------------------*/
		public int getFieldIndex()
		{
			// Returns the offset set by setFieldIndex, 0 for this page.
			return(m_Index);
		}

	/*----------------------------------------------------------------------------
	 | 関 数 名 │ getFieldCount
	 |---------------------------------------------------------------------------
	 | 概  要 │ 編集エリアのフィールド数を返す
	 ---------------------------------------------------------------------------*/
		public int getFieldCount()
		{
			// Gives the size processPOST uses to allocate mPit[0].mFields.
			return(iFIELDS_COUNT);
		}

	/*----------------------------------------------------------------------------
	 | 関 数 名 │ getFields
	 |---------------------------------------------------------------------------
	 | 概  要 │ 編集エリアの値を保存エリアに書き出す
	 ---------------------------------------------------------------------------*/
		public String[] getFields( String[] fields )
		{
			// A null array is returned as it is and nothing is saved. processPOST allocates the
			// array before its first call.
			if ( null == fields )
			{
				return( fields );
			}

			// The array must have at least m_Index + 7 elements, or these stores throw an
			// ArrayIndexOutOfBoundsException.
			fields[m_Index + 0] = upassRasServerUserAccount.getEditData(3    );
			fields[m_Index + 1]  = upassRasServerUserAccount.getEditData(0    );
			fields[m_Index + 2]  = upassRasServerUserAccount.getEditData(1    );

			fields[m_Index + 3] = editRasServerUserSioPortFlag.getEditData();
			fields[m_Index + 4] = editRasServerUserCallbackUse.getEditData();
			fields[m_Index + 5] = editRasServerUserCallbackFlag.getEditData();
			fields[m_Index + 6] = editRasServerUserCallbackDialNumber.getEditData();
			return( fields );
		}

	/*----------------------------------------------------------------------------
	 | 関 数 名 │ setFields
	 |---------------------------------------------------------------------------
	 | 概  要 │ 保存エリアの値を編集エリアに読み込む
	 ---------------------------------------------------------------------------*/
		public void setFields( String[] fields )
		{
			if ( null == fields )
			{
				return;
			}
			// The reads use the same offsets as getFields, so a save followed by a load restores
			// every box.
			upassRasServerUserAccount.setEditData(3    , fields[m_Index + 0]);
			upassRasServerUserAccount.setEditData(0    , fields[m_Index + 1]);
			upassRasServerUserAccount.setEditData(1    , fields[m_Index + 2]);

			editRasServerUserSioPortFlag.setEditData(fields[m_Index + 3]);
			editRasServerUserCallbackUse.setEditData(fields[m_Index + 4]);
			editRasServerUserCallbackFlag.setEditData(fields[m_Index + 5]);
			editRasServerUserCallbackDialNumber.setEditData(fields[m_Index + 6]);
			return;
		}

	/*----------------------------------------------------------------------------
	 | 関 数 名 │ clearFields
	 |---------------------------------------------------------------------------
	 | 概  要 │ 指定範囲の保存エリアをクリアし、編集エリアに反映する
	 ---------------------------------------------------------------------------*/
		protected String[] clearFields( String[] fields , int st , int end )
		{
			if ( null == fields )
			{
				return( fields );
			}

			for ( int i = st ; i <= end ; i++ )
			{// 引数の範囲のStringクラスのArrayをクリアーする。
				// Each slot in the inclusive range st to end becomes an empty string. setFields
				// then pushes the cleared values into the boxes, so the edit area matches the save
				// area.
				fields[i] = new String();
			}
			setFields(fields);
			return( fields );
		}

	/*----------------------------------------------------------------------------
	 | 関 数 名 │ clearAllFields
	 |---------------------------------------------------------------------------
	 | 概  要 │ 編集エリアに対応する保存エリアを全てクリアする
	 ---------------------------------------------------------------------------*/
		public String[] clearAllFields( String[] fields )
		{
			// With a count of 0, nothing is cleared and the boxes are not reloaded.
			if ( 0 == iFIELDS_COUNT )
			{
				return( fields );
			}
			// With m_Index 0 and seven fields, slots 0 to 6 are cleared. The end bound is
			// inclusive, so the -1 keeps the range inside the area.
			return( clearFields( fields , m_Index , m_Index + iFIELDS_COUNT - 1 ) );
		}
	}
}
