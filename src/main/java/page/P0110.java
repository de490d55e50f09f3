package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;
import http.HyperlinkDownload;

import sit.v3.AdjustSIT;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V40FactoryDefault;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v30.V30SystemProperty;

import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P0110 extends P0000
{
	/**
	 * このモジュールのバージョン
	 */
	private static final String sMODULE_VERSION = "3.301";

	/**
	 * このページのページ番号
	 */
	protected static final String sTHIS_PAGE_NUMBER = "0110";
	protected static final int iTHIS_PAGE_NUMBER = 110;

	/**
	 * 戻りページのページ番号
	 */
	protected static final String sRETURN_PAGE_NUMBER = "0040";
	protected static final int iRETURN_PAGE_NUMBER = 40;

	/**
	 * 処理コード
	 */
	protected static final int iREAD_BUTTON = 			65;
	protected static final int iCANCEL_BUTTON =			66;

	/**
	 * ボタン名
	 */
	protected static final String sREAD_BUTTON = "0101";
	protected static final String sCANCEL_BUTTON = "0102";

	/**
	 * エラーページのページ番号
	 */
	protected static final String sERROR_PAGE_NUMBER = "9011";
	protected static final int iERROR_PAGE_NUMBER = 9011;

	/** エラー番号：TFTP error **/
	protected static final int iERROR_READ_FAILED = 1;
	/** エラー番号：SYSTEMFILEが壊れている **/
	protected static final int iERROR_READ_SYSTEMFILE = 2;

	/**
	 * パスワードキー入力ページのページ番号
	 */
	protected static final String sPASSWORD_PAGE_NUMBER = "0140";
	protected static final int iPASSWORD_PAGE_NUMBER = 140;

	/**
	 * 隠しフィールドのパラメータ
	 */
	protected static final String sHIDDEN_AFTER_PAGE = "0741";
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
	  * P0110の初期化
	  * @param om オペレーションオブジェクト
	  * @param ht HTTPDスレッドオブジェクト
	  * @param hr HTTPリクエストアナライザ
	  * @param nw Nwgコントローラ
	  * @param iPageParam ページ番号
	  * @param iSubPageParam サブページ番号
	  * @param pit 参加ページインフォメーションテーブル配列
	  * @param st SIT配列
	  * @param prm ページ関係テーブル
	  */
	public P0110(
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
	}

	/**
	  * POSTメソッド処理本体
	  * @return int 戻り値
	  */
	public int processPOST()
	{
	try{
		/*
		 *CANCELボタン処理
		 */
		if (true == mHttpRequest.existence( sCANCEL_BUTTON ))
		{
			return endPage( true, iRETURN_PAGE_NUMBER, iUSER );
		}
		/*
		 *READボタン処理
		 */
		else if (true == mHttpRequest.existence( sREAD_BUTTON ))
		{
			try
			{
				/*
				 * 取得したファイルから情報を読み出していく
				 */
				//ファイルの取得
				SystemInformationTable stDummy = new HyperlinkDownload( mHt,mHttpRequest,mNm).getSIT();
				//システムファイルの取得
				SystemInformationTable st0 =
				 V40FactoryDefault.fromBinary(mNm.getOemCode(),V30SystemProperty.getLatestFwVersion(),mNm.getRomSize());

				new AdjustSIT(stDummy, st0);

				//接続方法対応（RLモード対応）
				SystemInformationTable st1 = RegistConnectMode(stDummy);

				//入出力のパスワードチェック及び遷移先の変更
				String sPass = st1.getSecurityTable().mAdministrator.mAccount.mPassword;

				//SIT1をmSit[1]へ格納
				mSit[1] = st1;

				//登録情報のパスワードはブランクかどうか
				if (false == sPass.equals(""))
				{//パスワードは存在する場合
					//隠しフィールドに値を保持
					mHttpRequest.setParam("0743", "0110");
					mHttpRequest.setParam("0741", "0040");
					mHttpRequest.setParam("0742", String.valueOf(iADMINISTRATOR));
					//パスワード入力画面に遷移する。
					return endPage( false,iPASSWORD_PAGE_NUMBER,iADMINISTRATOR );
				}
				else
				{//パスワードは存在しない場合
					//転送元の設定画面に遷移する。
					return endPage( false,iRETURN_PAGE_NUMBER,iUSER );
				}
			}
			catch(NwgException ex)
			{
				//TFTPの問題
				//システムファイルが破損した場合
				if(NwgException.nFAILED_FILE_DOWNLOAD == ex.getErrorNumber())
				{
					// 問題であると言うことをエラーでばす
					return endPage( false,iERROR_PAGE_NUMBER,iADMINISTRATOR,iERROR_READ_FAILED );
				}
				else if(NwgException.nFAILED_READ_SYSTEMFILE == ex.getErrorNumber())
				{
					// 問題であると言うことをエラーでばす
					return endPage( false,iERROR_PAGE_NUMBER,iADMINISTRATOR,iERROR_READ_SYSTEMFILE);
				}
				//その他のエラー
				else
				{
					// 問題であると言うことをエラーでばす
					return
					endPage(false,9901,iADMINISTRATOR );
				}
			}
		}
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
		// 問題であると言うことをエラーでばす
		return endPage(false,9901,iADMINISTRATOR );
	}
		/*
		 * 初期表示の処理
		 */
		return( endPage( true, iTHIS_PAGE_NUMBER, 0 ) );
	}

	/**
	  * HTML生成
	  */
	public void buildHTML()
	{
		mHttpRequest.setParam(
		  "0003",
		  "0110"
		);
		sequencer( this );
	}

	/**
	  * HTML部位の表紙出し単位で、動的HTML生成を行う
	  * @return String HTML文字列
	  * @param partNum 部位番号
	  */
	protected String insertHTML(int partNum)
	{
		String str = null;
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

}
