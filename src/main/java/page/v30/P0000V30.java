package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;
import http.URLConnectionWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import page.P0000;

import sit.v3.EasyDnsTable;
import sit.v3.EmailSharingTable;
import sit.v3.EmailSharingUserTable;
import sit.v3.HostsTable;
import sit.v3.LanStaticRoutingTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NatExtendEntryTable;
import sit.v3.NatExtendTable;
import sit.v3.NwgDefine;
import sit.v3.RasServerUserCharaTable;
import sit.v3.RasServerUserTable;
import sit.v3.RipListenTable;
import sit.v3.RipRouterEntry;
import sit.v3.RouteTable;
import sit.v3.SchedulingEntry;
import sit.v3.SchedulingTable;
import sit.v3.SioStaticRoutingTable;
import sit.v3.SioTable;
import sit.v3.SourceRouteTable;
import sit.v3.SourceRoutingTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30EasyDnsTable;
import sit.v3.v30.V30EmailSharingTable;
import sit.v3.v30.V30EmailSharingUserTable;
import sit.v3.v30.V30HostsTable;
import sit.v3.v30.V30LanStaticRoutingTable;
import sit.v3.v30.V30NatExtendTable;
import sit.v3.v30.V30RasServerUserCharaTable;
import sit.v3.v30.V30RasServerUserTable;
import sit.v3.v30.V30RipListenTable;
import sit.v3.v30.V30RipRouterEntry;
import sit.v3.v30.V30RouteTable;
import sit.v3.v30.V30SchedulingTable;
import sit.v3.v30.V30SioStaticRoutingTable;
import sit.v3.v30.V30SourceRouteTable;
import sit.v3.v30.V30SourceRoutingTable;

import system.EditBox;
import system.NwgPageException;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.PageRelationMgrFields;
import system.RegistConnectMode;
import system.ScheduleCheck;
import system.ScheduleCheckException;
import system.ScheduleCheckRelation;
import system.SystemProperty;
import system.WellKnownPort;
import system.v30.V30SystemProperty;

import util.com.ByteEx;
import util.com.InetAddressEx;
import util.com.IntegerEx;
import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 *	webpageインターフェースクラス.
 */
public abstract class P0000V30 extends SystemProperty implements NwgDefine,
																ScheduleCheckRelation
{
	/**
	 *	言語コード.
	 */
	protected static final String	sLANGUAGE_CODE = "0002";
	/**
	 *	言語コード.
	 */
	protected static final int		iLANGUAGE_CODE = 2;
	/**
	 *	言語コード “日本語” .
	 */
	protected static final String	sJAPANESE = "jp";
	/**
	 *	言語コード “英語” .
	 */
	protected static final String	sENGLISH = "us";
	/**
	 *	ページ番号.
	 */
	protected static final String	sPAGE_NUMBER = "0003";
	/**
	 *	ページ番号.
	 */
	protected static final int		iPAGE_NUMBER = 3;

	/** スレッド番号.<br>
	 *
	 */
	protected static final String	sTHREAD_NUMBER = "0004";
	/** スレッド番号.<br>
	 *
	 */
	protected static final int		iTHREAD_NUMBER = 4;

	/**
	 *	プログラムバージョン.
	 */
	protected static final String	sPROGRAM_VERSION = "0006";
	/**
	 *	プログラムバージョン.
	 */
	protected static final int		iPROGRAM_VERSION = 6;

	/**
	 *	モジュールバージョン.
	 */
	protected static final String	sMODULE_VERSION = "0006";
	/**
	 *	モジュールバージョン.
	 */
	protected static final int		iMODULE_VERSION = 6;


	/**
	 *	登録先.
	 *
	 */
	protected static final String	sPAGE_ENTRY = "0007";
	/**
	 *	登録先.
	 *
	 */
	protected static final int		iPAGE_ENTRY = 7;
	/**
	 *	登録ボタン.
	 *	登録ページへ戻る
	 */
	protected static final int		iENTRY_NON = 0;
	/**
	 *	登録ボタン.
	 *	全て登録してNWGトップページへ戻る
	 */
	protected static final int		iENTRY_ALL = 1;
	/**
	 *	登録ボタン.
	 *	一覧へ戻る
	 */
	protected static final int		iENTRY_PAGE = 2;
	/**
	 *	登録ボタン.
	 *	登録へ戻る
	 */
	protected static final int		iENTRY_SYSINFO = 3;

	/** リクエストに対しデータ登録先ページへ戻る.<br>
	 *
	 */
	protected static final String  sENTRY_POSITION = "0008";
	/** リクエストに対しデータ登録先ページへ戻る.<br>
	 *
	 */
	protected static final int  iENTRY_POSITION = 8;


	//nwg作業用
	/**
	 *	nwg作業用.
	 *	，sysinfoデバッグ，
	 */
	protected static final String	sHYPERLINK_SYSINFO_DEBUG = "0009";
	/**
	 *	nwg作業用.
	 *	，sysinfoデバッグ，
	 */
	protected static final int		iHYPERLINK_SYSINFO_DEBUG = 9;

	/**
	 *	，設定対象NWGファームバージョン，
	 */
	protected static final String	sINFO_TARGET_FIRMWARE_VERSION = "0010";
	/**
	 *	，設定対象NWGファームバージョン，
	 */
	protected static final int		iINFO_TARGET_FIRMWARE_VERSION = 10;

	/**
	 *	，設定対象NWG IP Address，
	 */
	protected static final String	sINFO_TARGET_IP_ADDRESS = "0011";
	/**
	 *	，設定対象NWG IP Address，
	 */
	protected static final int		iINFO_TARGET_IP_ADDRESS = 11;

	/**
	 *	，設定対象NWG デバイス名，
	 */
	protected static final String	sINFO_TARGET_NICKNAME = "0012";
	/**
	 *	，設定対象NWG デバイス名，
	 */
	protected static final int		iINFO_TARGET_NICKNAME = 12;

	/**
	 *	サブスレッド番号.
	 */
	protected static final String	sSUBTHREAD_NUMBER = "0014";
	/**
	 *	サブスレッド番号.
	 */
	protected static final int		iSUBTHREAD_NUMBER = 14;

	/**
	 *	リターンページ情報.
	 */
	protected static final String	sRETURN_PAGE_INFORMATION = "0701";
	/**
	 *	リターンページ情報.
	 */
	protected static final int		iRETURN_PAGE_INFORMATION = 701;

	/**
	 *	エラーページ情報.
	 */
	protected static final String	sERROR_PAGE_INFORMATION = "0703";
	/**
	 *	エラーページ情報.
	 */
	protected static final int		iERROR_PAGE_INFORMATION = 703;


	/**
	 *	リターンページ.
	 */
	protected static final String	sRETURN_PAGE = "0901";
	/**
	 *	リターンページ.
	 */
	protected static final int		iRETURN_PAGE = 901;

	/**
	 *	遷移先.
	 */
	protected static final String	sREQUESTED_SITE = "0902";
	/**
	 *	遷移先.
	 */
	protected static final int		iREQUESTED_SITE = 902;

	/**
	 *	遷移先[同一ページ]
	 */
	protected static final int		iSITE_THIS = 0;
	/**
	 *	遷移先[次ページ]
	 */
	protected static final int		iSITE_AFTER = 1;
	/**
	 *	遷移先[前ページ]
	 */
	protected static final int		iSITE_BEFORE = 2;

	/**
	 *	親ページ(前ページ).
	 */
	protected static final String	sPARENT_PAGE = "0903";
	/**
	 *	親ページ(前ページ).
	 */
	protected static final int		iPARENT_PAGE = 903;


	// パラメータテーブルに使用
	/**
	 *	現在ページ.
	 */
	protected static final String	sTHIS_PAGE = "0903";
	/**
	 *	現在ページ.
	 */
	protected static final int		iTHIS_PAGE = 903;



	/**
	 *	チェックボックス有効.
	 *
	 */
	public static final String	sCHECKED = "CHECKED";
	/**
	 *	プルダウン選択.
	 *
	 */
	public static final String	sSELECTED = "SELECTED";

	/**
	 *	ダミーパスワード.
	 */
	public static final String sDUMMY_PASSWORD = "ＰＡＳＳＷＯＲＤ";

	/**
	 *	ユーザアクセス（デフォルトのシステム情報）.
	 */
	public static final int iDEFAULT_SYSINFO = 0;

	/**
	 *	ユーザアクセス（更新中のページ情報）.
	 */
	public static final int iUPDATE_SYSINFO = 1;

	/**
	 *	次のページリクエスト（このページから来る）.<br>
	 */
	public static final int iUPDATE_PAGEINFO = 0;

	/** シリアルポート1のカードスロット挿入状態.<br>
	 *
	 */
	public static final int iSERIAL1_NUMBER = 0;
	/** シリアルポート2のカードスロット挿入状態.<br>
	 *
	 */
	public static final int iSERIAL2_NUMBER = 1;


	/**
	 *	未サポート.
	 */
	protected static final short FUNCTION_NOT_SUPPORT = -1;
	/**
	 *	0.機能しない.
	 */
	protected static final short FUNCTION_NOT_USE = 0;
	/**
	 *	1.機能する.
	 */
	protected static final short FUNCTION_USE = 1;
	/**
	 *	未サポート.
	 */
	protected static final int	iNOT_SUPPORT = -1;


	/**
	 *	sysinfoデバッグ[プリントアウトページ]へのリンクのページ番号.
	 */
	protected static final String	sSYSINFO_DEBUG_PAGE_NUMBER = "9999";
	/**
	 *	sysinfoデバッグ[プリントアウトページ]へのリンクのページ番号.
	 */
	protected static final int		iSYSINFO_DEBUG_PAGE_NUMBER = 9999;
	/**
	 *	sysinfoデバッグ[プリントアウトページ]へのリンク文字列 .
	 */
	protected static final String	sREF_SYSINFO_DEBUG = "1702";
	/**
	 *	sysinfoデバッグ[プリントアウトページ]へのリンク文字列 .
	 */
	protected static final int		iREF_SYSINFO_DEBUG = 1702;

	/**
	 *	編集メッセージ[デバッグモードから編集ブロックの一部へ変更]のid.
	 */
	protected static final String	sEDIT_DEBUGMODE_DELETE_BLOCK = "1501";
	/**
	 *	編集メッセージ[デバッグモードから編集ブロックの一部へ変更]のid.
	 */
	protected static final int		iEDIT_DEBUGMODE_DELETE_BLOCK = 1501;

	/**
	 *	編集メッセージ[未サポートから編集ブロックの一部へ変更]のid.
	 */
	protected static final String	sEDIT_NOT_SUPPORT_DELETE_BLOCK = "1501";
	/**
	 *	編集メッセージ[未サポートから編集ブロックの一部へ変更]のid.
	 */
	protected static final int		iEDIT_NOT_SUPPORT_DELETE_BLOCK = 1501;


	/**
	 *	予約ポート[プリントアウトページ]へののリンクのページ番号.
	 */
	protected static final String	sWELLKNOWNPORT_PAGE_NUMBER = "0060";
	/**
	 *	予約ポート[プリントアウトページ]へのリンクのページ番号.
	 */
	protected static final int	iWELLKNOWNPORT_PAGE_NUMBER = 48;

	/**
	 *	予約ポートページへのリンクのハイパーリンクid.
	 */
	protected static final String	sHYPERLINK_WELLKNOWNPORT = "1601";
	/**
	 *	予約ポートページへのリンクのハイパーリンクid.
	 */
	protected static final int	iHYPERLINK_WELLKNOWNPORT = 1601;

	/**
	 *	予約ポートページへのリンク文字列 .
	 */
	protected static final String	sREF_WELLKNOWNPORT = "1712";
	/**
	 *	予約ポートページへのリンク文字列 .
	 */
	protected static final int	iREF_WELLKNOWNPORT = 1712;


	/**
	 *	ダイアルアップ接続スクリプト[プリントアウトページ]へののリンクのページ番号.
	 */
	protected static final String	sDIALUP_SCRIPT_PAGE_NUMBER = "0070";
	/**
	 *	ダイアルアップ接続スクリプト[プリントアウトページ]へののリンクのページ番号.
	 */
	protected static final int	iDIALUP_SCRIPT_PAGE_NUMBER = 56;
	/**
	 *	ダイアルアップ接続スクリプトページへのリンクのハイパーリンクid.
	 */
	protected static final String	sHYPERLINK_DIALUP_SCRIPT = "1602";
	/**
	 *	ダイアルアップ接続スクリプトページへのリンクのハイパーリンクid.
	 */
	protected static final int	iHYPERLINK_DIALUP_SCRIPT = 1602;

	/**
	 *	ダイアルアップ接続スクリプトページにある,ダウンロードリンク.
	 */
	protected static final String	sHYPERLINK_DOWNLOAD = "1604";
	/**
	 *	ダイアルアップ接続スクリプトページにある,ダウンロード.
	 */
	protected static final int	iHYPERLINK_DOWNLOAD = 1604;

	/**
	 *	ダイアルアップ接続スクリプトページへのリンク文字列 .
	 */
	protected static final String	sREF_DIALUP_SCRIPT = "1722";
	/**
	 *	ダイアルアップ接続スクリプトページへのリンク文字列 .
	 */
	protected static final int	iREF_DIALUP_SCRIPT = 1722;

	/**
	 *	リビジョン情報を表示するページのページ番号.
	 */
	protected static final String	sREVISION_README_PAGE_NUMBER = "9000";
	/**
	 *	リビジョン情報を表示するページのページ番号.
	 */
	protected static final int	iREVISION_README_PAGE_NUMBER = 9000;
	/**
	 *	リビジョン情報を表示するページへのリンクのハイパーリンクid.
	 */
	protected static final String	sHYPERLINK_README = "1603";
	/**
	 *	リビジョン情報を表示するページへのリンクのハイパーリンクid.
	 */
	protected static final int	iHYPERLINK_README = 1603;

	/**
	 *	リビジョン情報を表示するページへのリンク文字列 .
	 */
	protected static final String	sREF_HYPERLINK_README = "1732";
	/**
	 *	リビジョン情報を表示するページへのリンク文字列 .
	 */
	protected static final int	iREF_HYPERLINK_README = 1732;


	/**
	 *	未定義のページが請求された場合のページ番号.
	 */
	public static final String	sERROR_UNKNOWN_PAGE_NUMBER = "9901";
	/**
	 *	未定義のページが請求された場合のページ番号.
	 */
	public static final int		iERROR_UNKNOWN_PAGE_NUMBER = 9901;

	/**
	 *	デフォルトコンフィグファイルNAME.
	 */
	protected static final String sDEFAULT_CONFIG_FILE = "config.bin";

	/**
	 *	コンフィグファイル書き込みページのページ番号.
	 */
	protected static final String	sWRITE_CONFIG_FILE_PAGE_NUMBER = "0120";
	/**
	 *	コンフィグファイル書き込みページのページ番号.
	 */
	protected static final int		iWRITE_CONFIG_FILE_PAGE_NUMBER = 120;


	/**
	 *	コンフィグファイル書き込みへのリンク文字列 .
	 */
	protected static final String	sREF_HYPERLINK_DOWNLOAD = "1742";
	/**
	 *	コンフィグファイル書き込みへのリンク文字列 .
	 */
	protected static final int	iREF_HYPERLINK_DOWNLOAD = 1742;

	/**
	 *	リソースエラーが発生した場合のページ番号.
	 */
	public static final String	sERROR_RESOURCE_PAGE_NUMBER = "9902";
	/**
	 *	リソースエラーが発生した場合のページ番号.
	 */
	public static final int	iERROR_RESOURCE_PAGE_NUMBER = 9902;

	/**
	 *	リブート用のハイパーリンクのid.
	 */
	protected static final String	sHYPERLINK_RESTART = "1605";
	/**
	 *	リブート用のハイパーリンクのid.
	 */
	protected static final int iHYPERLINK_RESTART = 1605;


	/**
	 *	リブート用のリンク文字列のid.
	 */
	protected static final String sREF_HYPERLINK_RESTART = "1752";
	/**
	 *	リブート用のリンク文字列のid.
	 */
	protected static final int iREF_HYPERLINK_RESTART = 1752;


	/**
	 *	Ｐ００１０[基本的なシステム情報設定ページ]のページ番号.
	 */
	public static final String	sTOP_PAGE_NUMBER = "0010";
	/**
	 *	Ｐ００１０[基本的なシステム情報設定ページ]のページ番号.
	 */
	public static final int	iTOP_PAGE_NUMBER = 10;

	/**
	 *	プロテクションレベル.
	 */
	protected static final String	sPROTECTION = "-- PROTECTION --";

	protected static final int		iCOL_FIRM = 2;

	// ページアップデートフラグ定数
	/**
	 *	ページアップデート（このページから来る）.<br>
	 */
	protected static final boolean PAGE_UPDATE = true;

	/**
	 *	ページアップデートしない（最終ページから来た）.<br>
	 */
	protected static final boolean PAGE_NOUPDATE = false;



	/**
	 *	エラーを発見しなかった定数.<br>
	 *  [一般的に使用する]
	 */
	public static final int iERROR_NO_ERROR = -1;



	/**
	 *	トーン回線.
	 */
	protected static final short	SIO_LINE_PSTN_TONE = 1;

	/**
	 *	パルス回線.
	 */
	protected static final short	SIO_LINE_PSTN_PULSE = 2;

	/**
	 *	PSTN開局側専用線.
	 */
	protected static final short	SIO_LINE_PSTN_LEASED = 3;

	/**
	 *	ISDN交換回線.
	 */
	protected static final short	SIO_LINE_ISDN_SWITCH = 4;

	/**
	 *	ISDN専用線.
	 */
	protected static final short	SIO_LINE_ISDN_LEASED = 5;
	/**
	 *	PSTN専用線（発信側）.
	 */
	protected static final short	SIO_LINE_PSTN_LEASED_ORG = 6;
	/**
	 *	PSTN専用線（着信側）.
	 */
	protected static final short	SIO_LINE_PSTN_LEASED_ANS = 7;



	/**
	 *	ISP ダイアルアップ接続モード[ビット].
	 */
	protected static final int iBIT_DIALUP = 0;

	/**
	 *	Ras Client ダイアルアップ接続モード[ビット].
	 */
	protected static final int iBIT_RAS_CLIENT = 1;

	/**
	 *	Ras Serverモード[ビット].
	 */
	protected static final int iBIT_RAS_SERVER = 2;

	/**
	 *	ISP LAN接続モード[ビット].
	 */
	protected static final int iBIT_ISP_LAN = 3;

	/**
	 *	プロトコル変換モード[ビット]:LAN
	 */
	protected static final int iBIT_LAN = 8;

	/**
	 *	ISP 専用線接続モード[ビット].
	 */
	protected static final int iBIT_ISP_LERSED_LINE = 4;

	/**
	 *	プロトコル変換モード[ビット]:専用線
	 */
	protected static final int iBIT_LERSED_LINE = 5;



	/**
	 *	モジュールバージョン文字列.
	 *	NAME=0006 の挿入箇所に表示される.
	 */
	protected String mModuleVersion = "3.xxx";

	/**
	 *	Operationオブジェクト
	 *
	 */
	protected Operation mOp;

	/**
	 *	HttpdThreadオブジェクト
	 *
	 */
	protected HttpdThread mHt;
	/**
	 *	リクエストの情報を保持しているHttpRequestAnalyzerオブジェクト
	 *
	 */
	protected HttpRequestAnalyzer mHttpRequest;

	/**
	 *	NwgManagerオブジェクト
	 *
	 */
	protected NwgManager mNm;

	/**
	 *	pitオブジェクト
	 *
	 */
	protected PageInformationTable[] mPit;

	/**
	 *	sitオブジェクト
	 *
	 */
	protected SystemInformationTable[] mSit;

	/**
	 *	pageManagerオブジェクト
	 *
	 */
	protected PageRelationManager mPrm;

	/**
	 *	スレッド番号
	 *
	 */
	protected int mTn;

	/**
	 *	サブスレッド番号
	 *
	 */
	protected int mTsn;

	/** コンテント入力ストリーム.<br>
	 *
	 */
	protected BufferedReader mContentInputStream;

	/** コンテント入力ストリームのファイル名.<br>
	 *
	 */
	protected String mContentFilename;


	/** コンテント入力ストリームのファイルの更新日時.<br>
	 *
	 */
	protected long mContentLastModified;
	/**
	 *hyperリンク[sysinfoデバッグ]メッセージ
	 *
	 */
	protected String[] mMessageHyperLinkSysinfoDebug;



	/**
	 *	POSTリクエストを処理する.
	 */
	public abstract int processPOST();

	/**
	 * Builds the page's HTML; nothing in this class calls it, so when it runs is up to the
	 * subclass and its caller.
	 */
	public abstract void buildHTML();


	/**
	 * Called by makeHtmlBody for each <!INSERT NAME=id directive whose id is not one of the
	 * built-in ids; a null result adds nothing to the page, and any other result is added followed
	 * by CRLF.
	 */
	protected abstract String insertHTML(int id);

	/**
	 * Called by makeHtmlBody for each <!EDIT NAME=id directive, with the last tag on the template
	 * line (with "!INPUT" turned into "INPUT") as tagName; a null result drops the line.
	 */
	protected abstract String editHTML(int id, String tagName);
	/**
	 * Called for each <!MAKE NAME=id directive with the text between the line's first two double
	 * quotes as contents; a null result adds nothing.
	 */
	protected abstract String makeHTML(int id, String contents);
	/**
	 * Called for each <!REFERENCE NAME=id directive after the quoted text has been stored in
	 * mPit[0] under the same id, so that getReference(id) can already return it.
	 */
	protected abstract void referenceHTML(int id, String reference);



	/**
	 * オブジェクト初期化用コンストラクタ
	 */
	public P0000V30(Operation op, HttpdThread ht,
									HttpRequestAnalyzer httpRequest,
									NwgManager nm, int tn, int tsn,
									PageInformationTable pit[],
									SystemInformationTable sit[],
									PageRelationManager prm)
	{

		super();

		this.mOp = op;
		this.mHt = ht;
		this.mHttpRequest = httpRequest;

		this.mNm = nm;
		this.mTn = tn;
		this.mTsn = tsn;
		// The pit and sit arrays are kept by reference, so when startPage and endPage replace
		// mPit[0] or mSit[1], the caller that owns the arrays sees the new element; slot 0 of pit
		// is the current page and slot 1 of sit is the system information being edited.
		this.mPit = pit;
		this.mSit = sit;
		this.mPrm = prm;


	}


	/**
	 * Returns the thread number given to the constructor; it is used as the first path segment of
	 * every link built by makeHtmlBody and getHyperLinkSysInfoDebug.
	 */
	protected int getThreadNumber()
	{
		return this.mTn;
	}



	/** 返却ヘッダを取得する.(type text/html)<br>
	 *
	 */
	protected String getReplyHeader(int intContentLen)
	{
		// Picks the content type from mContentFilename, which makeHtmlBody sets, so this method
		// gives the intended type only after makeHtmlBody has run; if the name has no known
		// extension the type falls back to text/html.
		String strContentType = null;

		String temp = URLConnectionWrapper
							.guessContentTypeFromName(this.mContentFilename);

		if(null != temp)
		{
			strContentType = temp;
		}
		else
		{
			strContentType = "text/html";
		}

		// The status is always 200 OK, including for the FileNotFoundPage fallback, and
		// Content-Length is the caller's byte count of the already-encoded body, not its character
		// count.
		String strHeader = "HTTP/1.0 200 OK\r\n" +
							"Content-Type: " + strContentType + "\r\n";

		strHeader = strHeader + "Content-Length: " + intContentLen + "\r\n";
		strHeader = strHeader + "\r\n";
		return strHeader;
	}

	public static String changeId(int id)
	{
		// Turns a numeric id into the four-digit form used as a request and template key, padding
		// with zeros on the left; for example 4 becomes "0004", which matches sTHREAD_NUMBER, and
		// 901 becomes "0901".
		return StringEx.Right( "0000" + StringEx.valueOf( id), 4);
	}


	/**
	 * Empty hook that startPage calls after it has updated the page state; it receives PAGE_UPDATE
	 * only on forward navigation and PAGE_NOUPDATE on same-page and backward navigation.
	 */
	protected void beginSequence( boolean makeupdate)
	{

	}

	/**
	 * ページを生成して返信する.
	 */
	protected boolean sequencer(P0000 obj)
	{
		// startPage must run before makeHtmlBody, because on forward navigation it replaces
		// mPit[0] with a fresh table that the <!REFERENCE directives of the new page then fill in.
		try
		{
			startPage();

			// 返信
			String html = makeHtmlBody(obj);

			// makeHtmlBody returns null when the template cannot be opened or read, and the fixed
			// error page is sent in its place with the same 200 header.
			if(null == html)
			{
				html = FileNotFoundPage();
			}

			try
			{
				// The body is encoded first so that its byte length, which differs from its
				// character count for Japanese text in Shift_JIS, can go into Content-Length.
				byte byteBody[] = html.getBytes("SJIS");
				String stringHeader = getReplyHeader(byteBody.length);

				byte byteHeader[] = stringHeader.getBytes("SJIS");

				// Header and body are copied into one buffer so that the reply is handed over in a
				// single wakeup call.
				byte byteReply[] =
					new byte[byteHeader.length + byteBody.length];

				int destPos = 0;
				System.arraycopy(byteHeader, 0,
								byteReply, destPos, byteHeader.length);

				destPos += byteHeader.length;

				System.arraycopy(byteBody, 0,
								byteReply, destPos, byteBody.length);

				// Hands the complete reply to the page object's HttpdThread; this class does not
				// write to the socket itself.
				obj.mHt.wakeup(byteReply);
			}
			catch(UnsupportedEncodingException e)
			{
				// Without Shift_JIS support nothing is sent, and false tells the caller that no
				// reply was produced.
				return false;
			}
		}
		catch(NwgException e)
		{
			// An NwgException from makeHtmlBody also means no reply is sent; other runtime
			// exceptions, such as a NumberFormatException from a malformed template id, pass
			// through this method.
			e.printStackTrace();
			return false;
		}

		return true;
	}


	protected String makeHtmlBody(P0000 obj)
	throws NwgException
	{
		// The template path comes from the request's language-code and page-number parameters, so
		// each language and page pair maps to its own file.
		String pageName = V30SystemProperty.makePageName(
						obj.mHttpRequest.getParam(P0000V30.sLANGUAGE_CODE),
											obj.mHttpRequest.getParam(P0000V30.sPAGE_NUMBER));

		// The file name and modification time are recorded before the file is opened, so
		// getReplyHeader still has a name to work from even when the file turns out to be missing.
		File f = new File(pageName);

		obj.mContentLastModified = f.lastModified();
		obj.mContentFilename = f.getName();

		try
		{
			// Templates are read as Shift_JIS, which matches the encoding of the reply in
			// sequencer.
			obj.mContentInputStream =
							new BufferedReader(new InputStreamReader(
											new FileInputStream(pageName),
															"SJIS"));
		}

		catch (FileNotFoundException e)
		{
			// A missing template or unsupported encoding returns null, and sequencer then sends
			// FileNotFoundPage.
			return null;
		}
		catch(UnsupportedEncodingException e)
		{
			return null;
		}

		// The page is built by string concatenation line by line, and each emitted line gets a
		// CRLF ending whatever the template used.
		String total = "";
		String afterMakeLine;

		try
		{
		// Processes one template line per pass until readLine returns null at end of file; each
		// directive is recognised only when it is the first whitespace-separated token of its
		// line.
		while (true)
		{
			try
			{
				// A read error in the middle of the file drops everything built so far and returns
				// null, and the finally block still closes the stream.
				afterMakeLine =	obj.mContentInputStream.readLine();
			}
			catch (IOException e)
			{
				return null;

			}

			// End of file ends the loop normally, and the text built so far is returned after the
			// stream is closed.
			if (null == afterMakeLine)
			{
			    break;
			}

			// A blank line has no tokens, so firstToken becomes "" and the line is copied through
			// unchanged by the final else branch.
			StringTokenizer st = new StringTokenizer(afterMakeLine);
			String firstToken =  null;
			if (0 == st.countTokens())
			{
				firstToken = "";
			}
			else
			{
			    	firstToken = st.nextToken();

			}

			// Lines starting with <!DELETE produce no output, which lets a template carry text
			// that is never sent.
			if (firstToken.equals("<!DELETE"))
			{
				//そのまま削除
			}
			else if (firstToken.equals("<!INSERT"))
			{
				// The directive's second token must have the form NAME=id with whitespace after
				// the id: for "<!INSERT NAME=0004 >" the parts are "NAME" and "0004", while
				// "NAME=0004>" would leave "0004>", which Integer.parseInt rejects when the id
				// reaches the else branch.
				String secondToken = st.nextToken();
				StringTokenizer st2 =
					new StringTokenizer(secondToken, "=");
				String	thirdToken = st2.nextToken();
				String	fourthToken = st2.nextToken();

				// The ids checked from here down are filled in by this class itself; any other id
				// goes to the subclass's insertHTML.
				if (thirdToken.equals("NAME") &&
					fourthToken.equals("0001"))
				{
					// Emits an HTML comment with the program version and build number, so the page
					// source shows which program produced it.
					total = total + "<! NWG Setting " +
									V30SystemProperty.getProgramVersionString( "V") +
									V30SystemProperty.getBuildNumberString(" Build ") + " >\r\n";
				}
				else if (thirdToken.equals("NAME") &&
					fourthToken.equals(P0000V30.sTHREAD_NUMBER))
				{
					// Hidden fields carry the thread number and, in the next branch, the
					// sub-thread number back to the server in the next form submission.
					String str1 = "<INPUT TYPE=HIDDEN NAME=0004 VALUE=";
					String str2  = Integer.toString(this.mTn);
					String str3 = " >";

					total =  total + str1 + str2 + str3 + "\r\n";
				}
				else if(thirdToken.equals("NAME") &&
					fourthToken.equals(P0000V30.sSUBTHREAD_NUMBER))
				{
					String str1 = "<INPUT TYPE=HIDDEN NAME=0014 VALUE=";
					String str2  = Integer.toString(this.mTsn);
					String str3 = " >";

					total =  total + str1 + str2 + str3 + "\r\n";
				}
				else if (thirdToken.equals("NAME") &&
					fourthToken.equals("0005"))
				{
					total =
						total + V30SystemProperty.getProgramVersionString("") + "\r\n";
				}
				else if (thirdToken.equals("NAME") &&
					fourthToken.equals(P0000V30.sMODULE_VERSION))
				{
					total =
						total + this.mModuleVersion + "\r\n";
				}
				else if (thirdToken.equals("NAME") &&
					fourthToken.equals(P0000V30.sINFO_TARGET_FIRMWARE_VERSION))
				{
					// Reading device data can fail; the NwgException is turned into the text
					// "Unknown" so that one unreachable value does not stop the whole page.
					try
					{
						total =
							total + this.mNm.getFwVersion("");

						total = total + "(" + this.mNm.getOemCodeString() + ")" + "\r\n";
					}
					catch(NwgException e)
					{
						total =
							total +	"Unknown" + "\r\n";
					}
				}
				else if (thirdToken.equals("NAME") &&
					fourthToken.equals(P0000V30.sINFO_TARGET_IP_ADDRESS))
				{
					// The device's IP address is printed in dotted form through getHostAddress.
					try
					{

						total =
							total + this.mNm.getIpAddress().getHostAddress() + "\r\n";

					}
					catch (NwgException e)
					{
						total =
							total +	"Unknown" + "\r\n";
					}

				}
				else if (thirdToken.equals("NAME") &&
					fourthToken.equals(P0000V30.sINFO_TARGET_NICKNAME))
				{
					try
					{
						total =
							total + this.mNm.getNickName() + "\r\n";
					}
					catch(NwgException e)
					{
						total =
							total +	"Unknown" + "\r\n";
					}
				}
				else if (thirdToken.equals("NAME") &&
					fourthToken.equals(P0000V30.sHYPERLINK_SYSINFO_DEBUG))
				{
					//「→sysinfoデバッグ[プリントアウトページ]へのリンク」
					if(V30SystemProperty.isDebug() )
					{
						// The debug link is emitted only when V30SystemProperty.isDebug() is true,
						// otherwise the directive produces nothing; links are built as
						// "<thread>/<language><page>.html", so with thread 5 and language "jp"
						// this gives "5/jp9999.html", opened in a new window.
						total =
							total + "<A HREF" + "=" + "\"" +
							String.valueOf(this.getThreadNumber()) +
							"/" +
							mHttpRequest.getParam(P0000V30.sLANGUAGE_CODE) +
							P0000V30.sSYSINFO_DEBUG_PAGE_NUMBER + ".html" +
							"\"" +
							" TARGET" + "=" + "\"_blank\"" + ">" +
							this.getReference(P0000V30.iREF_SYSINFO_DEBUG) + "</A>" +
							"\r\n";
					}
				}
				else if (thirdToken.equals("NAME") &&
					fourthToken.equals(P0000V30.sHYPERLINK_WELLKNOWNPORT))
				{
					//「→予約ポートページへのリンク」
					total =
						total + "<A HREF" + "=" + "\"" +
						String.valueOf(this.getThreadNumber()) +
						"/" +

						mHttpRequest.getParam(P0000V30.sLANGUAGE_CODE) +
						P0000V30.sWELLKNOWNPORT_PAGE_NUMBER + ".html" +
						"\"" +
						" TARGET" + "=" + "\"_blank\"" + ">" +
						this.getReference(P0000V30.iREF_WELLKNOWNPORT) + "</A>" +
						"\r\n";
				}
				else if (thirdToken.equals("NAME") &&
					fourthToken.equals(P0000V30.sHYPERLINK_DIALUP_SCRIPT))
				{
						// The link texts come from getReference, so the <!REFERENCE line for the
						// matching id has to come earlier in the template; otherwise the
						// placeholder "no reference !! ID : [id]" is shown.
						total =
							total + "<A HREF" + "=" + "\"" +
							String.valueOf(this.getThreadNumber()) +
							"/" +
							mHttpRequest.getParam(P0000V30.sLANGUAGE_CODE) +
							P0000V30.sDIALUP_SCRIPT_PAGE_NUMBER + ".html" +
							"\"" +
							" TARGET" + "=" + "\"_blank\"" + ">" +
							this.getReference(P0000V30.iREF_DIALUP_SCRIPT) + "</A>" +
							"\r\n";

				}
				else if (thirdToken.equals("NAME") &&
					fourthToken.equals(P0000V30.sHYPERLINK_README))
				{
						// Same link scheme as the other links, pointing at page 9000 in a new
						// window.
						total =
							total + "<A HREF" + "=" + "\"" +
							String.valueOf(this.getThreadNumber()) +
							"/" +
							mHttpRequest.getParam(P0000V30.sLANGUAGE_CODE) +
							P0000V30.sREVISION_README_PAGE_NUMBER + ".html" +
							"\"" +
							" TARGET" + "=" + "\"_blank\"" + ">" +
							this.getReference(P0000V30.iREF_HYPERLINK_README) + "</A>" +
							"\r\n";

				}
				else if (thirdToken.equals("NAME") &&
					fourthToken.equals(P0000V30.sHYPERLINK_DOWNLOAD))
				{
						// The config download link appends "/config.bin" after the page name, for
						// example "5/jp0120.html/config.bin", and opens in the same window because
						// it has no TARGET.
						total =
							total + "<A HREF" + "=" + "\"" +
							String.valueOf(this.getThreadNumber()) +
							"/" +
							mHttpRequest.getParam(P0000V30.sLANGUAGE_CODE) +
							P0000V30.sWRITE_CONFIG_FILE_PAGE_NUMBER + ".html" + "/" +
							P0000V30.sDEFAULT_CONFIG_FILE +
							"\"" +
							" >" +
							this.getReference(P0000V30.iREF_HYPERLINK_DOWNLOAD) + "</A>" +
							"\r\n";

				}
				else if (thirdToken.equals("NAME") &&
					fourthToken.equals(P0000V30.sHYPERLINK_RESTART))
				{
						// The restart link is written with an empty HREF; only its text comes from
						// the reference table.
						total =
							total + "<A HREF=\"\" >" +
							this.getReference(P0000V30.iREF_HYPERLINK_RESTART) + "</A>" +
							"\r\n";

				}
				else
				{
					// Any other numeric id goes to the page object's own insertHTML.
					String editHTMLString =
						obj.insertHTML(Integer.parseInt(fourthToken));

					if (null != editHTMLString)
					{
						total = total + editHTMLString + "\r\n";
					}
				}
			}
			else if (firstToken.equals("<!EDIT"))
			{
				// <!EDIT uses the same NAME=id second token as <!INSERT.
				String secondToken = st.nextToken();

				StringTokenizer st2 =
					new StringTokenizer(secondToken, "=");

				String thirdToken = st2.nextToken();
				String fourthToken = st2.nextToken();


				//	行の最後のタグをelmに代入

				StringTokenizer st3 =
					new StringTokenizer(afterMakeLine, "<");
				// Splitting the whole line on '<' and keeping the last token picks out the final
				// tag on the line; for "<!EDIT NAME=0100 ><!INPUT TYPE=TEXT NAME=a>" it is "!INPUT
				// TYPE=TEXT NAME=a>".
				int allTokenCount = st3.countTokens();
				for(int i = 0; i < allTokenCount; i++)
				{
					thirdToken = st3.nextToken();
				}

				// The split removed the '<', so it is put back in front to rebuild a complete tag.
				String elm = "<" + thirdToken;

				// index4 looks for an '=' at or before "!INPUT", so the '!' is removed only when
				// "!INPUT" is the element name and not text inside an attribute value.
				int index3 =  elm.indexOf("!INPUT");

				int index4 = elm.lastIndexOf("=", index3);

				// "!INPUT" の "!" を取り除く
				if((-1 != index3) && (-1 == index4))
				{
					// In the example "<!INPUT TYPE=TEXT NAME=a>" index3 is 1 and no '=' comes
					// before it, so the string is rebuilt around the '!' and becomes "<INPUT
					// TYPE=TEXT NAME=a>".
					if(0 == index3)
					{
						elm = elm.substring(1);
					}
					else
					{
						elm = elm.substring(0, index3) +
							  elm.substring(index3 + 1);
					}
				}


				// The subclass gets the cleaned tag and returns the tag it wants on the page,
				// usually with a value inserted.
				String editHTMLString =
					obj.editHTML(Integer.parseInt(fourthToken), elm);

				if (null != editHTMLString)
				{
					total = total + editHTMLString + "\r\n";
				}

			}
			else if (firstToken.equals("<!MAKE"))
			{
				// <!MAKE uses the same NAME=id token, and its content is the quoted text that
				// follows.
				String secondToken = st.nextToken();

				StringTokenizer st2 =
					new StringTokenizer(secondToken, "=");

				String thirdToken = st2.nextToken();
				String fourthToken = st2.nextToken();

				// Splitting on double quotes makes the second token the text between the first two
				// quotes; for <!MAKE NAME=0200 "Title"> that is Title, and a line without a quoted
				// part makes nextToken throw.
				StringTokenizer st3 =
					new StringTokenizer(afterMakeLine, "\"");
				String fifthToken = st3.nextToken();
				String sixthToken = st3.nextToken();

				// makeHTML returns the finished HTML for the quoted content, or null to emit
				// nothing.
				String makeHTMLString =
					obj.makeHTML(Integer.parseInt(fourthToken), sixthToken);

				if (null != makeHTMLString)
				{
					total = total + makeHTMLString + "\r\n";
				}
			}
			else if (firstToken.equals("<!REFERENCE"))
			{

				// <!REFERENCE stores text for later lookups and sends nothing to the page itself.
				String secondToken = st.nextToken();

				StringTokenizer st2 =
					new StringTokenizer(secondToken, "=");
				String thirdToken = st2.nextToken();
				String fourthToken = st2.nextToken();

				StringTokenizer st3 =
							new StringTokenizer(afterMakeLine, "\"");

				String fifthToken = st3.nextToken();
				String sixthToken = st3.nextToken();

				// Only a NAME= key stores the quoted text in mPit[0]; the subclass's referenceHTML
				// is called in every case.
				if (thirdToken.equals("NAME"))
				{
					// The text is stored in this object's mPit[0], which startPage may just have
					// replaced, and it is what getReference and the built-in links read.
					this.mPit[ 0].setParam(Integer.parseInt( fourthToken), sixthToken);

				}
				obj.referenceHTML(Integer.parseInt(fourthToken), sixthToken);

			}
			else
			{
				// Any line that is not a directive is copied through unchanged.
				total = total +  afterMakeLine + "\r\n";
			}
		}
		}
		finally
		{
			try
			{
				// The stream is closed on every exit path, including an exception thrown from a
				// directive, and a failure to close is ignored.
				obj.mContentInputStream.close();
			}
			catch (IOException e)
			{
			}
		}

		// The result is the whole page with CRLF line endings, to be encoded by sequencer.
		return total;

	}



	/**
	 * sysinfoデバッグ[プリントアウトページ]へのリンク文字列を返す.
	 */
	protected String getHyperLinkSysInfoDebug()
	{
		// Builds the same debug link as the 0009 insert, but it is not limited to debug mode and
		// has no trailing CRLF.
		String retStr = null;
		try
		{
			retStr =
				"<A HREF" + "=" + "\"" +
				String.valueOf(this.getThreadNumber()) +
				"/" +
				mHttpRequest.getParam(P0000V30.sLANGUAGE_CODE) +
				P0000V30.sSYSINFO_DEBUG_PAGE_NUMBER + ".html" +
				"\"" +
				" TARGET" + "=" + "\"_blank\"" +
				">" +
				this.getReference(P0000V30.iREF_SYSINFO_DEBUG) +
				"</A>";
		}
		catch(NullPointerException e)
		{
			// A NullPointerException, for example when mHttpRequest is not set, gives null instead
			// of a link.
			retStr = null;
		}
		return retStr;

	}


	/**
	 * タグ情報を保持しているStringにString情報を追加する。
	 *
	 */
	public static String insertValue(String tagString, String valueString)
	{
		// An empty value leaves the tag untouched, so an empty form field stays without a VALUE
		// attribute.
		if(true == valueString.equals(""))
		{
			return tagString;
		}

		// Only the text before the first '>' is kept, and anything after it is dropped.
		StringTokenizer stringTokenTmp = new StringTokenizer(tagString, ">");

		String returnString = null;

		// VALUE is appended directly after that text, so the tag needs a space before its '>':
		// "<INPUT NAME=a >" with "abc" gives "<INPUT NAME=a VALUE=\"abc\" >", while "<INPUT
		// NAME=a>" would give "NAME=aVALUE=...".
		returnString = stringTokenTmp.nextToken() + "VALUE=\"" +
													valueString + "\" >";

		return returnString;
	}


	/**
	 * タグ情報を保持しているStringにInetAddress情報を追加する。
	 *
	 */
	public static String insertValue(String tagString, InetAddress address)
	{
		try
		{
			if(true == address.equals(InetAddress.getByName("0.0.0.0")))
			{
				return tagString;
			}

			// Same rewrite as the String overload, with the address in dotted form.
			StringTokenizer stringTokenTmp = new StringTokenizer(tagString, ">");

			String returnString = null;

			returnString = stringTokenTmp.nextToken() + "VALUE=\"" +
				address.getHostAddress() + "\" >";

			return returnString;
		}
		catch(UnknownHostException e)
		{
			return tagString;
		}
	}

	/**
	 * タグ情報を保持しているStringに文字列を追加する。
	 *
	 */
	public static String insertString(String tagString, String pasteString)
	{

		// The text is trimmed first, so text made only of spaces is treated like an empty string
		// and leaves the tag unchanged.
		pasteString = pasteString.trim();
		if(true == pasteString.equals(""))
		{
			return tagString;
		}

		// The text goes in just before the first '>' and is followed by a space: "<INPUT NAME=b >"
		// with "CHECKED" gives "<INPUT NAME=b CHECKED >"; a tag without '>' is returned as it is.
		int index = tagString.indexOf('>');
		if (-1 !=index)
		{
			tagString =
				tagString.substring(0, index) + pasteString +
				" " + tagString.substring(index);
		}
		return tagString;

	}


	/**
	 * 電話番号が電話番号表記として正しいかをチェックします。
	 * @return		true:正しい。false:正しくない。
	 */
	public static boolean checkTelNumber(String str)
	{
		// null is rejected, while an empty string is accepted, which lets a telephone number field
		// be left blank.
		if(null == str)
		{
			return false;
		}

		if(str.equals(""))
		{
			return true;
		}

		// 半角のUnicodeの 0x20 - 0x7f のとき正しい文字としています。
		for(int i = 0; i < str.length(); i++)
		{
			// Each character must lie in U+0020 to U+007F; digits, letters and symbols all pass,
			// and any full-width or control character fails.
			if(' ' > str.charAt(i) || '\177' < str.charAt(i))
			{
				return false;
			}
		}

		return true;
	}


	/**
	 * interfaceのための、dummy関数
	 */
	protected boolean startPage(P0000 obj)
	{
		// Always succeeds without doing anything; it does not call the no-argument startPage.
		return true;
	}


	/**
	 * Page開始処理
	 * システム情報を保存・リストアし、アプリケーション固有の
	 * pageInformationを保存・リストアする
	 */
	protected boolean startPage()
	{
		// With no requested-site parameter nothing changes and true is returned, which is the case
		// of a first request that has no navigation state.
		if (mHttpRequest.existence(P0000V30.sREQUESTED_SITE ) == true)
		{
//		遷移先が何かを知る（この同一ページか？、次ページか？、前ページか？）
			int site = this.mHttpRequest.getParam(P0000V30.iREQUESTED_SITE);

//		同一ページへ来た時.
			if(P0000V30.iSITE_THIS == site)
			{

 				// Same-page request: the parent and page numbers sent by the form are compared,
 				// and they differ when a page posts to a sibling page under the same parent.
 				int parentPageNumber = this.mHttpRequest.getParam(P0000V30.iPARENT_PAGE);
 				int pageNumber = this.mHttpRequest.getParam(P0000V30.iPAGE_NUMBER);

 				// The parent's record in the relation manager is changed to point at the new page
 				// number, so a later step back from the parent goes to the right place.
 				if(parentPageNumber != pageNumber)
				{
					// getParam returns the record for the parent page, which is changed and then
					// stored back under the same key.
					PageRelationMgrFields prmf = this.mPrm.getParam(parentPageNumber);

					prmf.mPageNumber = pageNumber;

					this.mPrm.setParam(parentPageNumber, prmf);

					// The current PIT is kept, because a same-page move saves nothing, and only
					// its own page number is updated.
					this.mPit[0].setThisPageNumber(mHttpRequest.getParam(iPAGE_NUMBER));

				}

				// No table was swapped, so the hook is told that the page is not being updated.
				beginSequence(PAGE_NOUPDATE);


			}
//		前ページから、現在ページへ来た時.
			else if(P0000V30.iSITE_AFTER == site)
			{
				// Forward navigation: the state of the page being left is saved so that endPage
				// can restore it on the way back.
				try
				{

//			現在のpageInfotable のグローバルオブジェクトを一時保管.
					Object obj = this.mPit[0].mGlobalObject;

//			ここで現在ページの pageRelationManagerFieldsを作る.
					PageRelationMgrFields prmf = new PageRelationMgrFields();
//			今いるページは、アクセスした時のリクエストからその
//						ページ番号を現在ページ情報にする.
					prmf.mPageNumber = this.mHttpRequest.getParam(P0000V30.iPAGE_NUMBER);
//			次に、sysinfo(編集中)をCloneして、prmfにsetする.
					if (null != this.mSit[1])
					{
						// The saved system information is a clone, so edits made on the next page
						// to mSit[1] do not change the snapshot; if mSit[1] is null the record is
						// stored without it and only a log line is written.
						prmf.mSIT = (SystemInformationTable)this.mSit[1].clone();

					}
					else
					{
						// Only logged; the record is still stored, and a later endPage with
						// makeupdate set will then find mSIT null and keep the current mSit[1].
						V30SystemProperty.println(2, "Pxxxx(startPage) : ***** sysinfo null. *****");

					}

//			次に、pit(各ページの全情報)をCloneして、prmfにsetする.
					prmf.mPIT = (PageInformationTable)this.mPit[0].clone();

//			pageRelationManagerに登録.
					this.mPrm.setParam(prmf);


//			現在ページの情報を保持しているpit(pit[0]のオブジェクト)を新しくする.
					this.mPit[0] = new PageInformationTable();

//			次に、親ページ、現在ページを登録する。
//						遷移した現在ページのアクセスリクエストから親ページがとれる,
					this.mPit[0].setParentPageNumber(mHttpRequest.getParam(P0000V30.iPARENT_PAGE));

					// The new PIT starts empty apart from the parent and this-page numbers, so the
					// new page's template has to fill in its own references.
					this.mPit[0].setThisPageNumber(mHttpRequest.getParam(P0000V30.iPAGE_NUMBER));

//			現在のpageInfotable のグローバルオブジェクトを登録.
					mPit[0].mGlobalObject = obj;


					// Only forward navigation calls the hook with PAGE_UPDATE.
					beginSequence( PAGE_UPDATE);

				}
				catch(CloneNotSupportedException e)
				{
					// A clone failure is logged and false is returned; by then nothing has been
					// stored yet, because cloning comes before setParam.
					V30SystemProperty.println(2, "Pxxxx(startPage) : " +
											e.getClass() + ":" + e.getMessage());

					return false;
				}
			}
//		次ページから、現在ページへ来た時.
			else if(P0000V30.iSITE_BEFORE == site)
			{
				// Backward navigation only calls the hook here, because the saved tables were
				// already put back by endPage on the previous request.
				beginSequence(PAGE_NOUPDATE);
			}

		}

		// Returns true for all paths other than the clone failure.
		return true;
	}


	/**
	 * Page終了処理
	 */
	protected int endPage(P0000 obj, boolean makeupdate, int pageNumber, int site)
	{

		// The page object is not used; the call passes straight on to the three-argument form.
		return endPage( makeupdate, pageNumber, site);
	}

	protected int endPage(boolean makeupdate, int pageNumber, int site)
	{
		// Defaults the error information to iERROR_NO_ERROR (-1).
		return endPage(makeupdate, pageNumber, site, P0000V30.iERROR_NO_ERROR);
	}

	protected int endPage(boolean makeupdate, int pageNumber, int site, int errorInfo)
	{
		// Defaults pageUpdate to PAGE_NOUPDATE, so the restored or current PIT is marked as not
		// updated.
		return endPage(makeupdate, pageNumber, site, errorInfo, PAGE_NOUPDATE);

	}


	protected int endPage( boolean makeupdate, int pageNumber,
							int site, int errorInfo, boolean pageUpdate)
	{
		// Writes the navigation parameters into the request object for the next round trip; site
		// must be iSITE_THIS, iSITE_AFTER or iSITE_BEFORE, and any other value changes only the
		// update flag.
		if(P0000V30.iSITE_THIS == site)
		{
			mHttpRequest.setParam( P0000V30.sREQUESTED_SITE, String.valueOf(site));
			mHttpRequest.setParam( P0000V30.sPARENT_PAGE, mHttpRequest.getParam(P0000V30.sPAGE_NUMBER));
		}
		else if(P0000V30.iSITE_AFTER == site)
		{
			mHttpRequest.setParam( P0000V30.sREQUESTED_SITE, String.valueOf(site));
			mHttpRequest.setParam( P0000V30.sPARENT_PAGE, mHttpRequest.getParam(P0000V30.sPAGE_NUMBER));

			// 遷移先ページ番号の範囲によってリターンページを設定する
			if((8000 <= pageNumber) && (8990 >= pageNumber))
			{
				// Targets from 8000 to 8990 get the current page as their return page.
				mHttpRequest.setParam( P0000V30.sRETURN_PAGE, mHttpRequest.getParam(P0000V30.sPAGE_NUMBER));
			}
			else if((9000 <= pageNumber) && (9990 >= pageNumber))
			{
				// Targets from 9000 to 9990 also get the error information; errorPage(obj, 9902,
				// "5") leads here with RETURN_PAGE set to the current page and
				// ERROR_PAGE_INFORMATION set to "5".
				mHttpRequest.setParam( P0000V30.sRETURN_PAGE, mHttpRequest.getParam(P0000V30.sPAGE_NUMBER));
				mHttpRequest.setParam( P0000V30.sERROR_PAGE_INFORMATION, String.valueOf(errorInfo));
			}
		}
		else if(P0000V30.iSITE_BEFORE == site)
		{
			// Backward navigation restores the record stored one position after pageNumber in the
			// relation manager, which is the page being left.
			mHttpRequest.setParam( P0000V30.sREQUESTED_SITE, String.valueOf(site));

			try
			{
				//PageInforTableを入れ替える前に、グローバルオブジェクトを一次保管.
				Object obj = this.mPit[0].mGlobalObject;

				// The edited system information is rolled back only when makeupdate is true;
				// otherwise changes made on the page being left stay in mSit[1].
				if (true == makeupdate)
				{
					//Updateするから，保存してある編集中のシステム情報を戻す
					if (null != this.mPrm.getParam(
									this.mPrm.getPageNumber(
											this.mPrm.getIndex(pageNumber) + 1) ).mSIT)
					{
											// A clone is put back, so the saved record is not
											// shared with the live table; the record itself is
											// removed a few lines further down.
											this.mSit[1] =
											(SystemInformationTable)
											(this.mPrm.getParam(
													this.mPrm.getPageNumber(
													this.mPrm.getIndex(pageNumber) + 1) ).mSIT).clone();
					}
					else
					{
						// Without a saved system information snapshot the current mSit[1] is kept
						// and only a log line is written.
						V30SystemProperty.println(2, "Pxxxx(endPage) : ***** pageinfo nothing. *****");
					}
				}

//			保存してあるpitを現在のpitに戻す
											mPit[0] =
										(PageInformationTable)
										(this.mPrm.getParam( this.mPrm.getPageNumber(
												this.mPrm.getIndex(pageNumber) + 1) ).mPIT).clone();

					//グローバルオブジェクトを戻す
					mPit[0].mGlobalObject = obj;


					// The record is removed only after both clones have been taken from it, so
					// that a later backward step finds the record of the next level up.
					this.mPrm.removeParam( this.mPrm.getPageNumber( this.mPrm.getIndex(pageNumber) + 1));

			}
			catch(CloneNotSupportedException e)
			{
				// A clone failure is only logged, so the relation manager and PIT may be left
				// partly restored.
				V30SystemProperty.println(2, "Pxxxx(endPage) : " +
										e.getClass() + ":" + e.getMessage());

			}

		}

		// Set after any swap above, so the flag ends up on whichever table is now mPit[0],
		// including a restored one.
		this.mPit[0].setUpdateFlag(pageUpdate);

		// Returns the target page number unchanged, so a caller can return it directly as the next
		// page.
		return pageNumber;

	}

	/**
	 *	ユーザ変数のPIT情報.
	 *	ページがアップデートされたかどうか.
	 */
	protected boolean isPageUpdate()
	{
		// Returns the flag that endPage last stored on the current PIT.
		return this.mPit[0].isUpdate();
	}


	/**
	 *	ユーザ変数のPIT情報.
	 *	mParentPageNumber
	 *
	 * 	このページの親ページ.
	 *
	 */
	protected int parentPage()
	{
		// The parent page number is the one startPage stored when it created this PIT on forward
		// navigation.
		return this.mPit[0].getParentPageNumber();
    }
	/**
	 *	ユーザ変数のPIT情報.
	 *	mParentPageNumber
	 *
	 * 	このページの親ページ.
	 *
	 */
	protected int parentPage(P0000 obj, int pageNumber)
	{
		// Neither argument is used; the result comes from the current PIT alone.
		return parentPage();
    }





    /**
	 * エラー情報を付けて指定ページへ遷移する.
	 */
	protected int errorPage(P0000 obj, int pageNumber, String errorInfo)
	{
		// Moves forward to pageNumber carrying the error id; errorInfo must be a decimal integer
		// string, or Integer.parseInt throws NumberFormatException.
		return endPage(PAGE_NOUPDATE,  pageNumber, P0000V30.iSITE_AFTER, Integer.parseInt(errorInfo));
    }



	/**
	 * CGIコマンドを作成するページのCheckBoxに必須.<br>
	 * <INPUT TYPE="check_box"要素の値　= "on"の時は，<br>
	 * 値を１、<br>
	 * それ以外の時は、０を返す。<br>
	 */
	protected int getCheckBox(String checkValue)
	{
		// Maps a submitted checkbox to 1 or 0.
		return getCheckBox(	checkValue,
							1, 0);
	}

	protected int getCheckBox(	String checkValue,
								int active, int notActive)
	{

		// A browser leaves an unchecked box out of the form, so null counts as not checked.
		int intCheckBox = notActive;

		if(null == checkValue)
		{
			return intCheckBox;
		}
		// Only the exact text "on" counts as checked; any other value gives notActive.
		if(checkValue.equals("on"))
		{
			intCheckBox = active;
		}

		return intCheckBox;

	}

	protected String setCheckBox(String str, int checkBox)
	{
		// Adds CHECKED when the stored value is 1.
		return setCheckBox( str, checkBox, 1, 0);
	}

	protected String setCheckBox(	String str, int checkBox,
									int Y, int N)
	{
		// Only Y is compared; any other value, including N, returns the tag unchanged.
		if(Y == checkBox)
		{
			str = insertString(str, P0000V30.sCHECKED);
		}

		return str;
	}


	protected InetAddress toIpAddress( String string, boolean nullAcceptable,
										int errorMessageId)
	throws NwgPageException
	{
		try
		{

			if((true == nullAcceptable) && (string.equals("")))
			{
				return InetAddress.getByName("0.0.0.0");
			}
			else if(InetAddressEx.checkIpAddressFormat(string))
			{
				// The format is checked before InetAddress.getByName, so text that would need a
				// host name lookup is rejected instead of being resolved.
				return InetAddress.getByName(string);

			}
			else
			{
				// Every rejection is reported through the caller's message id, so the page can
				// show which field failed.
				throw new NwgPageException(errorMessageId);

			}
		}
		catch(UnknownHostException e)
		{
			// A failure of getByName gives the same message id.
			throw new NwgPageException(errorMessageId);

		}


	}



	// 符号付けといた
	protected int toInteger(	String string,
								long minimum, long maximum,
							int errorMessageId)
	throws NwgPageException
	{
		int retInt = 0;
		try
		{
			long tmp = 0;
			long min = 0;
			long max = 0;

			// An empty range (minimum above maximum) is rejected before any parsing.
			if (minimum > maximum)
			{
				throw new NwgPageException(errorMessageId);

			}

			// A negative minimum selects signed parsing, while a range starting at 0 or above is
			// parsed unsigned and masked to 32 bits.
			if (minimum < 0)
			{
				min = StringEx.toInteger(String.valueOf(minimum), false);
				max = StringEx.toInteger(String.valueOf(maximum), false);
				tmp = StringEx.toInteger(string, false);

			}
			else
			{
				min = StringEx.toInteger(String.valueOf(minimum), true);
				max = StringEx.toInteger(String.valueOf(maximum), true);
				// The mask keeps only the low 32 bits, so a parsed value of -1 becomes 4294967295
				// and then fails any range whose maximum is smaller.
				tmp = StringEx.toInteger(string, true) & 0x00ffffffffl;
			}


			// The check is made against the caller's minimum and maximum as given.
			if (false == StringEx.chkRange(tmp, minimum, maximum))
			{
				throw new NwgPageException(errorMessageId);

			}

			// Narrowing to int turns values above 2147483647 that passed the range check back into
			// negative ints.
			retInt = (int)tmp;

		}
		catch(NumberFormatException e)
		{
			// Non-numeric input is reported with the same message id as out-of-range input.
			throw new NwgPageException(errorMessageId);
		}

		return retInt;
	}

	// 符号付けといた
	protected short toShort(	String string,
								long minimum, long maximum,
								int errorMessageId)
	throws NwgPageException
	{
		short retShort = 0;
		try
		{
			long tmp = 0;
			long min = 0;
			long max = 0;

			// Same steps as toInteger, with a 16-bit value.
			if (minimum > maximum)
			{
				throw new NwgPageException(errorMessageId);
			}

			if (0 > minimum)
			{
				min = StringEx.toShort(String.valueOf(minimum), false);
				max = StringEx.toShort(String.valueOf(maximum), false);
				tmp = StringEx.toShort(string, false);
			}
			else
			{
				min = StringEx.toShort(String.valueOf(minimum), true);
				max = StringEx.toShort(String.valueOf(maximum), true);

				// Masked to 16 bits: a parsed value of -1 reads as 65535 before the range check.
				tmp = StringEx.toShort(string, true) & 0x0000ffffl;

			}

			if (false == StringEx.chkRange(tmp, minimum, maximum))
			{
				throw new NwgPageException(errorMessageId);
			}
			// Values from 32768 to 65535 that pass the range check come back as negative shorts,
			// so they keep their unsigned bit pattern.
			retShort = (short)tmp;

		}
		catch(NumberFormatException e)
		{
			throw new NwgPageException(errorMessageId);
		}

		return retShort;
	}

	// 符号付けといた
	protected byte toByte(		String string,
								long minimum, long maximum,
								int errorMessageId)
	throws NwgPageException
	{
		byte retByte = 0;
		try
		{
			long tmp = 0;
			long min = 0;
			long max = 0;

			// Same steps as toInteger, with an 8-bit value.
			if (minimum > maximum)
			{
				throw new NwgPageException(errorMessageId);
			}

			if (0 > minimum)
			{
				min = StringEx.toByte(String.valueOf(minimum), false);
				max = StringEx.toByte(String.valueOf(maximum), false);
				tmp = StringEx.toByte(string, false);

			}
			else
			{
				min = StringEx.toByte(String.valueOf(minimum), true);
				max = StringEx.toByte(String.valueOf(maximum), true);

				// Masked to 8 bits: a parsed value of -1 reads as 255 before the range check.
				tmp = StringEx.toByte(string, true) & 0x00ffl;
			}

			if (false == StringEx.chkRange(tmp, minimum, maximum))
			{
				throw new NwgPageException(errorMessageId);
			}

			// As with toShort, 128 to 255 come back as negative bytes with the same bit pattern.
			retByte = (byte)tmp;

		}
		catch(NumberFormatException e)
		{
			throw new NwgPageException(errorMessageId);

		}

		return retByte;
	}


	protected String toServerName(	String hostName, boolean nullAcceptable,
									int errorMessageId)
	throws NwgPageException
	{
		// The name is passed through StringEx.Trim with "." before the emptiness check, so the
		// check applies to the trimmed result.
		String hostName2 = StringEx.Trim(hostName, ".");

		// The trimmed name is rejected as empty only when blank input is not allowed; otherwise it
		// is returned, even if empty.
		if((false == nullAcceptable) && (hostName2.equals("")))
		{
			throw new NwgPageException(errorMessageId);

		}

		return hostName2;
	}


	protected String toDomainName(	String domainName, boolean nullAcceptable,
									int errorMessageId)
	throws NwgPageException
	{
		// Domain names follow exactly the same rules as server names.
		return toServerName(domainName, nullAcceptable,	errorMessageId);
	}


	protected String toAccount(	String account, boolean nullAcceptable,
								int errorMessageId)
	throws NwgPageException
	{
		// Only emptiness is checked; the account text is returned as it is.
		if ( (false == nullAcceptable) && account.equals(""))
		{
			throw new NwgPageException(errorMessageId);
		}
		return account;

	}


	protected String toPassword(	String password, boolean nullAcceptable,
									int errorMessageId)
	throws NwgPageException
	{
		// Only emptiness is checked; the password is returned as it is.
		if ((false == nullAcceptable) && password.equals(""))
		{
			throw new NwgPageException(errorMessageId);
		}
		return password;

	}


	protected int encodeMin(int time)
	{
		try
		{
			// The value is read as unsigned 32-bit and divided by 600 (10 × 60), dropping any
			// remainder: 36000 becomes 60, and 599 becomes 0.
			return (int)((time & 0xffffffffL) / 10L / 60L);
		}
		catch(ArithmeticException e)
		{
			return 0;
		}
	}

	protected int decodeMin(int time)
	{
		try
		{
			// The reverse of encodeMin, multiplying by 600; results above 2147483647 wrap when
			// cast to int, which happens for inputs above 3579139.
			return (int)((time & 0xffffffffL) * 10L * 60L);
		}
		catch(ArithmeticException e)
		{
			return 0;
		}
	}

	protected int encodeHour(int time)
	{
		try
		{
			// The value is read as unsigned and divided by 3600 with truncation: 7200 becomes 2.
			return (int)((time & 0xffffffffL) / 3600L);
		}
		catch(ArithmeticException e)
		{
			return 0;
		}
	}

	protected int decodeHour(int time)
	{
		try
		{
			// Multiplies by 3600; inputs above 596523 wrap when the result is cast to int.
			return (int)((time & 0xffffffffL) * 3600L);
		}
		catch(ArithmeticException e)
		{
			return 0;
		}
	}


	/**
	 * インターフェース[定義ブロックの一部]<br>
	 * パスワードがぴったり一致するかどうかを比較.<br>
	 */
	protected boolean checkPassword(	String pass1, String pass2,
										boolean nullAcceptable)
	{
		try
		{
			String errorMessage;

			// The two entries must match exactly, case-sensitively, before emptiness is checked.
			if (false == pass1.equals(pass2))
			{
				throw new NwgPageException(0);
			}
			// Uses toPassword only for its emptiness rule; the thrown exception is caught below
			// and turned into false.
			toPassword(pass1, nullAcceptable, 0);

			errorMessage = "";

			return true;
		}
		catch(NwgPageException e)
		{
		}

		return false;
	}

	/**
	 * インターフェース[定義ブロックの一部]<br>
	 * 入力アカウントフィールドとパスワードフィールドの組み合わせ<br>
	 * をチェックする.<br>
	 * 正常に入力されていればtrue、そうでなければfalse返す.<br>
	 */
	protected boolean checkAccountPassword(	String account, String pass1, String pass2,
											boolean nullAcceptableAccount, boolean nullAcceptablePass)
	{
		try
		{
			String errorMessage;

			// The password pair is checked first, so a mismatch returns false before the account
			// is looked at.
			if (false == this.checkPassword(pass1, pass2, nullAcceptablePass))
			{
				throw new NwgPageException(0);
			}
			// An empty account fails only when nullAcceptableAccount is false.
			toAccount(account, nullAcceptableAccount, 1);

			errorMessage = "";

			return true;
		}
		catch(NwgPageException e)
		{
		}

		return false;
	}



	/**
	 * インターフェース[定義ブロックの一部]<br>
	 * テーブルにエントリーが存在するかをチェック.<br>
	 * 　存在するとき -> true<br>
	 * 　存在しないとき -> false<br>
	 */
	protected boolean isEntry(Object sTBL, int number)
	{
		boolean flag = false;

		// Each branch matches the exact runtime class by comparing it with the class of a newly
		// created instance, so subclasses of these tables do not match and fall through to false.
		if(sTBL.getClass().equals(new EmailSharingTable().getClass()))
		{
			V30EmailSharingTable obj = (EmailSharingTable)sTBL;

			// Only the first mEntryCount slots are searched; slots past the count are ignored even
			// if they still hold data.
			for(int i = 0; i < obj.mEntryCount; i++)
			{
				if(number == obj.mUser[i].mEntryNumber)
				{
					flag = true;
					return flag;
				}
			}
		}
		else if(sTBL.getClass().equals(new LanStaticRoutingTable().getClass()))
		{
			V30LanStaticRoutingTable obj = (LanStaticRoutingTable)sTBL;
			for(int i = 0; i < obj.mEntryCount; i++)
			{
				if(number == obj.mRoute[i].mEntryNumber)
				{
					flag = true;
					return flag;
				}
			}
		}
		else if(sTBL.getClass().equals(new RipListenTable().getClass()))
		{
			V30RipListenTable obj = (RipListenTable)sTBL;
			for(int i = 0; i < obj.mEntryCount; i++)
			{
				if(number == obj.mRouter[i].mEntryNumber)
				{
					flag = true;
					return flag;
				}
			}
		}
		else if(sTBL.getClass().equals(new EasyDnsTable().getClass()))
		{
			V30EasyDnsTable obj = (EasyDnsTable)sTBL;
			for(int i = 0; i < obj.mEntryCount; i++)
			{
				if(number == obj.mHosts[i].mEntryNumber)
				{
					flag = true;
					return flag;
				}
			}
		}
		else if(sTBL.getClass().equals(new NatExtendTable().getClass()))
		{
			V30NatExtendTable obj = (NatExtendTable)sTBL;
			for(int i = 0; i < obj.mEntryCount; i++)
			{
				if(number == obj.mEntry[i].mEntryNumber)
				{
					flag = true;
					return flag;
				}
			}
		}
		else if(sTBL.getClass().equals(new SioStaticRoutingTable().getClass()))
		{
			V30SioStaticRoutingTable obj = (SioStaticRoutingTable)sTBL;
			for(int i = 0; i < obj.mEntryCount; i++)
			{
				if(number == obj.mRoute[i].mEntryNumber)
				{
					flag = true;
					return flag;
				}
			}
		}
		else if(sTBL.getClass().equals(new RasServerUserTable().getClass()))
		{
			V30RasServerUserTable obj = (RasServerUserTable)sTBL;
			for(int i = 0; i < obj.mEntryCount; i++)
			{
				if(number == obj.mRasServerUserCharacter[i].mEntryNumber)
				{
					flag = true;
					return flag;
				}
			}
		}
		else if(sTBL.getClass().equals(new SchedulingTable().getClass()))
		{
			V30SchedulingTable obj = (SchedulingTable)sTBL;
			for(int i = 0; i < obj.mEntryCount; i++)
			{
				if(number == obj.mEntry[i].mEntryNumber)
				{
					flag = true;
					return flag;
				}
			}
		}
		else if(sTBL.getClass().equals(new SourceRoutingTable().getClass()))
		{
			V30SourceRoutingTable obj = (SourceRoutingTable)sTBL;
			for(int i = 0; i < obj.mEntryCount; i++)
			{
				if(number == obj.mRoute[i].mEntryNumber)
				{
					flag = true;
					return flag;
				}
			}
		}

		// Returns false for an unlisted table class or for an entry number that is not present.
		return flag;
	}


	/**
	 * インターフェース[定義ブロックの一部]<br>
	 * テーブルにエントリーが登録可能でないかをチェック.<br>
	 * 　登録可能でない -> true<br>
	 * 　登録可能である -> false<br>
	 */
	protected boolean isFullEntry(Object sTBL)
	{
		boolean flag = false;

		if(sTBL.getClass().equals(new EmailSharingTable().getClass()))
		{
			V30EmailSharingTable obj = (EmailSharingTable)sTBL;
			// A table is full when its count reaches the length of its entry array.
			if(obj.mEntryCount >= obj.mUser.length)
			{
				flag = true;
			}
		}
		else if(sTBL.getClass().equals(new LanStaticRoutingTable().getClass()))
		{
			V30LanStaticRoutingTable obj = (LanStaticRoutingTable)sTBL;
			if(obj.mEntryCount >= obj.mRoute.length)
			{
				flag = true;
			}
		}
		else if(sTBL.getClass().equals(new RipListenTable().getClass()))
		{
			V30RipListenTable obj = (RipListenTable)sTBL;
			if(obj.mEntryCount >= obj.mRouter.length)
			{
				flag = true;
			}
		}
		else if(sTBL.getClass().equals(new EasyDnsTable().getClass()))
		{
			V30EasyDnsTable obj = (EasyDnsTable)sTBL;
			if(obj.mEntryCount >= obj.mHosts.length)
			{
				flag = true;
			}

		}
		else if(sTBL.getClass().equals(new NatExtendTable().getClass()))
		{
			V30NatExtendTable obj = (NatExtendTable)sTBL;
			if(obj.mEntryCount >= obj.mEntry.length)
			{
				flag = true;
			}
		}
		else if(sTBL.getClass().equals(new SioStaticRoutingTable().getClass()))
		{
			V30SioStaticRoutingTable obj =
											(SioStaticRoutingTable)sTBL;
			if(obj.mEntryCount >= obj.mRoute.length)
			{
				flag = true;
			}
		}
		else if(sTBL.getClass().equals(new RasServerUserTable().getClass()))
		{
			V30RasServerUserTable obj = (RasServerUserTable)sTBL;
			if(obj.mEntryCount >= obj.mRasServerUserCharacter.length)
			{
				flag = true;
			}
		}
		else if(sTBL.getClass().equals(new SchedulingTable().getClass()))
		{
			V30SchedulingTable obj = (SchedulingTable)sTBL;
			if(obj.mEntryCount >= obj.mEntry.length)
			{
				flag = true;
			}
		}
		else if(sTBL.getClass().equals(new SourceRoutingTable().getClass()))
		{
			SourceRoutingTable obj = (SourceRoutingTable)sTBL;
			// The source routing table uses a fixed limit of 8 instead of its array length, which
			// matches the numbers 1 to 8 that addEntry hands out for it.
			if(obj.mEntryCount >= 8)
			{
				flag = true;
			}
		}

		return flag;
	}


	/**
	 * インターフェース[定義ブロックの一部]<br>
	 * 登録エントリーが重複しているかチェックする.<br>
	 * 　重複している -> true<br>
	 * 　重複していない -> false<br>
	 */
	protected boolean isDuplicate(Object sTBL, Object data)
	{
		boolean flag = false;

		if(sTBL.getClass().equals(new EmailSharingTable().getClass()))
		{
			V30EmailSharingTable obj = (EmailSharingTable)sTBL;
			V30EmailSharingUserTable userData = (EmailSharingUserTable)data;

			for(int i = 0; i < obj.mEntryCount; i++)
			{
				// Mail sharing entries collide on an identical account id.
				if( obj.mUser[i].mAccount.mId.equals(userData.mAccount.mId))
				{
					flag = true;
					return flag;
				}
			}
		}
		else if(sTBL.getClass().equals(new LanStaticRoutingTable().getClass()))
		{
			V30LanStaticRoutingTable obj = (LanStaticRoutingTable)sTBL;
			V30RouteTable userData = (RouteTable)data;

			for(int i = 0; i < obj.mEntryCount; i++)
			{
				// Static routes collide on the same destination address, compared as dotted
				// strings; mask and gateway are not compared.
				if(obj.mRoute[i].mIpAddress.getHostAddress().equals
											(userData.mIpAddress.getHostAddress()))
				{
					flag = true;
					return flag;
				}
			}
		}
		else if(sTBL.getClass().equals(new RipListenTable().getClass()))
		{
			V30RipListenTable obj = (RipListenTable)sTBL;
			V30RipRouterEntry userData = (RipRouterEntry)data;

			for(int i = 0; i < obj.mEntryCount; i++)
			{
				if(obj.mRouter[i].mIpAddress.getHostAddress().equals
											(userData.mIpAddress.getHostAddress()))
				{
					flag = true;
					return flag;
				}
			}
		}
		else if(sTBL.getClass().equals(new EasyDnsTable().getClass()))
		{
			V30EasyDnsTable obj = (EasyDnsTable)sTBL;
			V30HostsTable userData = (HostsTable)data;

			for(int i = 0; i < obj.mEntryCount; i++)
			{
				// DNS host entries collide on an exact, case-sensitive host name.
				if( obj.mHosts[i].mHostName.equals(userData.mHostName))
				{
					flag = true;
					return flag;
				}
			}
		}
		else if(sTBL.getClass().equals(new NatExtendTable().getClass()))
		{
			// NAT entries are never treated as duplicates.
			flag = false;
		}
		else if(sTBL.getClass().equals(new SioStaticRoutingTable().getClass()))
		{
			V30SioStaticRoutingTable obj = (SioStaticRoutingTable)sTBL;
			V30RouteTable userData = (RouteTable)data;

			for(int i = 0; i < obj.mEntryCount; i++)
			{
				if(obj.mRoute[i].mIpAddress.getHostAddress().equals
											(userData.mIpAddress.getHostAddress()))
				{
					flag = true;
					return flag;
				}
			}
		}
		else if(sTBL.getClass().equals(new RasServerUserTable().getClass()))
		{
			V30RasServerUserTable obj = (RasServerUserTable)sTBL;
			V30RasServerUserCharaTable userData = (RasServerUserCharaTable)data;

			// ポートフラグ 1, 2 : 各ポート  3 : 両ポート
			for(int i = 0; i < obj.mEntryCount; i++)
			{
				// A RAS user conflicts only when the account id matches and the serial port sets
				// overlap.
				if(obj.mRasServerUserCharacter[i].mAccount.mId.equals(userData.mAccount.mId))
				{
					// Port flags mean port 1, port 2 or both (3): a new entry for port 1 clashes
					// with an existing 1 or 3, an entry for port 2 with 2 or 3, and an entry for
					// both ports with any existing flag; any other new flag never clashes.
					if(1 == userData.mSioPortFlag)
					{
						if((1 == obj.mRasServerUserCharacter
												[i].mSioPortFlag) ||
						   (3 == obj.mRasServerUserCharacter
												[i].mSioPortFlag))
						{
							flag = true;
							return flag;
						}
					}
					else if(2 == userData.mSioPortFlag)
					{
						if((2 == obj.mRasServerUserCharacter
												[i].mSioPortFlag) ||
						   (3 == obj.mRasServerUserCharacter
												[i].mSioPortFlag))
						{
							flag = true;
							return flag;
						}
					}
					else if(3 == userData.mSioPortFlag)
					{
						// An entry for both ports clashes with any existing use of the same
						// account.
						if((1 == obj.mRasServerUserCharacter
												[i].mSioPortFlag) ||
						   (2 == obj.mRasServerUserCharacter
						   						[i].mSioPortFlag) ||
						   (3 == obj.mRasServerUserCharacter
												[i].mSioPortFlag))
						{
							flag = true;
							return flag;
						}
					}
				}
			}
		}
		else if(sTBL.getClass().equals(new SchedulingTable().getClass()))
		{
			V30SchedulingTable obj = (SchedulingTable)sTBL;
			SchedulingEntry userData = (SchedulingEntry)data;

			for(int i = 0; i < obj.mEntryCount; i++)
			{
				try
				{
					// A new checker is created for each stored entry; CheckOverlapEntry reports
					// its result only by throwing.
					ScheduleCheck sCheck = new ScheduleCheck(mNm);
					sCheck.CheckOverlapEntry(userData, obj.mEntry[i]);
				}
				catch(ScheduleCheckException e)
				{
					// Only error code 0 counts as an overlap; other codes are ignored and the scan
					// continues.
					if(0 == e.getErrorCode())
					{
						flag = true;
						return flag;
					}
				}
			}
		}
		else if(sTBL.getClass().equals(new SourceRoutingTable().getClass()))
		{
			V30SourceRoutingTable obj = (SourceRoutingTable)sTBL;
			V30SourceRouteTable userData = (SourceRouteTable)data;

			// 同一ネットワークがある場合はエラー
			for(int i = 0; i < obj.mEntryCount; i++)
			{
				// Source routes clash when the two address and mask pairs describe overlapping
				// networks, as decided by InetAddressEx.isDuplicateNetwork.
				if(true == InetAddressEx.isDuplicateNetwork(obj.mRoute[i].mIpAddress,
															obj.mRoute[i].mSubnetMask,
															userData.mIpAddress,
															userData.mSubnetMask))
				{
					flag = true;
					return flag;
				}
			}
		}
		return flag;
	}



	/**
	 * インターフェース[定義ブロックの一部]<br>
	 * テーブルにエントリーを追加する.<br>
	 */
	protected int addEntry(Object sTBL, Object data)
	{
		try
		{
			int i, j;
			boolean flag = false;

			if(sTBL.getClass().equals(new EmailSharingTable().getClass()))
			{
				V30EmailSharingTable obj = (EmailSharingTable)sTBL;
				EmailSharingUserTable userData =
										(EmailSharingUserTable)data;

				// The new entry gets the smallest number from 1 up to the capacity that no stored
				// entry uses, so gaps left by removeEntry are filled first.
				for(i = 1; i <= obj.mUser.length; i++)
				{
					flag = false;
					// Checks whether any stored entry already has number i.
					for(j = 0; j < obj.mEntryCount; j++)
					{
						if(i == obj.mUser[j].mEntryNumber)
						{
							flag = true;
							break;
						}
					}

					// With entries numbered 1, 2 and 4, i = 3 is the first free number; the entry
					// is stored at slot mEntryCount (here 3), so slot order need not follow number
					// order.
					if(false == flag)
					{
						// A clone is stored, so later changes to the caller's data object do not
						// reach the table.
						obj.mUser[obj.mEntryCount] =
										(EmailSharingUserTable)userData.clone();

						// The number is kept as a byte, so numbers above 127 would be stored as
						// negative values.
						obj.mUser[obj.mEntryCount].mEntryNumber = (byte)i;

						obj.mEntryCount++;

						// Returns the assigned entry number; duplicates are not checked here, so
						// callers check isDuplicate and isFullEntry first.
						return i;
					}
				}
				// 0 means that every number up to the array length is taken.
				return 0;
			}
			else if(sTBL.getClass().equals(new LanStaticRoutingTable().getClass()))
			{
				V30LanStaticRoutingTable obj =
										(LanStaticRoutingTable)sTBL;
				RouteTable userData = (RouteTable)data;

				for(i = 1; i <= obj.mRoute.length; i++)
				{
					flag = false;
					for(j = 0; j < obj.mEntryCount; j++)
					{
						if(i == obj.mRoute[j].mEntryNumber)
						{
							flag = true;
							break;
						}
					}

					if(false == flag)
					{
						obj.mRoute[obj.mEntryCount] =
										(RouteTable)userData.clone();

						obj.mRoute[obj.mEntryCount].mEntryNumber = (byte)i;

						obj.mEntryCount++;

						return i;
					}
				}
				return 0;
			}
			else if(sTBL.getClass().equals(new RipListenTable().getClass()))
			{
				V30RipListenTable obj = (RipListenTable)sTBL;
				RipRouterEntry userData = (RipRouterEntry)data;

				for(i = 1; i <= obj.mRouter.length; i++)
				{
					flag = false;
					for(j = 0; j < obj.mEntryCount; j++)
					{
						if(i == obj.mRouter[j].mEntryNumber)
						{
							flag = true;
							break;
						}
					}

					if(false == flag)
					{
						obj.mRouter[obj.mEntryCount] =
										(RipRouterEntry)userData.clone();

						obj.mRouter[obj.mEntryCount].mEntryNumber = (byte)i;

						obj.mEntryCount++;

						return i;
					}
				}
				return 0;
			}
			else if(sTBL.getClass().equals(new EasyDnsTable().getClass()))
			{
				V30EasyDnsTable obj = (EasyDnsTable)sTBL;
				HostsTable userData = (HostsTable)data;

				for(i = 1; i <= obj.mHosts.length; i++)
				{
					flag = false;
					for(j = 0; j < obj.mEntryCount; j++)
					{
						if(i == obj.mHosts[j].mEntryNumber)
						{
							flag = true;
							break;
						}
					}

					if(false == flag)
					{
						obj.mHosts[obj.mEntryCount] =
										(HostsTable)userData.clone();

						obj.mHosts[obj.mEntryCount].mEntryNumber = (byte)i;

						obj.mEntryCount++;

						return i;
					}
				}
				return 0;
			}
			else if(sTBL.getClass().equals(new NatExtendTable().getClass()))
			{
				V30NatExtendTable obj = (NatExtendTable)sTBL;
				NatExtendEntryTable userData =
												(NatExtendEntryTable)data;

				for(i = 1; i <= obj.mEntry.length; i++)
				{
					flag = false;
					for(j = 0; j < obj.mEntryCount; j++)
					{
						if(i == obj.mEntry[j].mEntryNumber)
						{
							flag = true;
							break;
						}
					}

					if(false == flag)
					{
						obj.mEntry[obj.mEntryCount] =
										(NatExtendEntryTable)userData.clone();

						obj.mEntry[obj.mEntryCount].mEntryNumber = (byte)i;

						obj.mEntryCount++;

						return i;
					}
				}
				return 0;
			}
			else if(sTBL.getClass().equals(
									new SioStaticRoutingTable().getClass()))
			{
				V30SioStaticRoutingTable obj = (SioStaticRoutingTable)sTBL;
				RouteTable userData = (RouteTable)data;

				for(i = 1; i <= obj.mRoute.length; i++)
				{
					flag = false;
					for(j = 0; j < obj.mEntryCount; j++)
					{
						if(i == obj.mRoute[j].mEntryNumber)
						{
							flag = true;
							break;
						}
					}

					if(false == flag)
					{
						obj.mRoute[obj.mEntryCount] =
										(RouteTable)userData.clone();

						obj.mRoute[obj.mEntryCount].mEntryNumber = (byte)i;

						obj.mEntryCount++;

						return i;
					}
				}
				return 0;
			}
			else if(sTBL.getClass().equals(new RasServerUserTable().getClass()))
			{
				V30RasServerUserTable obj = (RasServerUserTable)sTBL;
				RasServerUserCharaTable userData =
												(RasServerUserCharaTable)data;

				for(i = 1; i <= obj.mRasServerUserCharacter.length; i++)
				{
					flag = false;
					for(j = 0; j < obj.mEntryCount; j++)
					{
						if(i == obj.mRasServerUserCharacter[j].mEntryNumber)
						{
							flag = true;
							break;
						}
					}

					if(false == flag)
					{
						obj.mRasServerUserCharacter[obj.mEntryCount] =
									(RasServerUserCharaTable)userData.clone();

						obj.mRasServerUserCharacter[obj.mEntryCount].
										mEntryNumber = (byte)i;

						obj.mEntryCount++;

						return i;
					}
				}
				return 0;
			}
			else if(sTBL.getClass().equals(new SchedulingTable().getClass()))
			{
				V30SchedulingTable obj = (SchedulingTable)sTBL;
				SchedulingEntry userData = (SchedulingEntry)data;

				for(i = 1; i <= obj.mEntry.length; i++)
				{
					flag = false;
					for(j = 0; j < obj.mEntryCount; j++)
					{
						if(i == obj.mEntry[j].mEntryNumber)
						{
							flag = true;
							break;
						}
					}

					if(false == flag)
					{
						obj.mEntry[obj.mEntryCount] =
										(SchedulingEntry)userData.clone();

						obj.mEntry[obj.mEntryCount].mEntryNumber = (byte)i;

						obj.mEntryCount++;

						return i;
					}
				}
				return 0;
			}
			else if(sTBL.getClass().equals(new SourceRoutingTable().getClass()))
			{
				V30SourceRoutingTable obj = (SourceRoutingTable)sTBL;
				SourceRouteTable userData = (SourceRouteTable)data;

				// Source routing numbers run from 1 to 8, the same limit isFullEntry uses.
				for(i = 1; i <= 8; i++)
				{
					flag = false;
					for(j = 0; j < obj.mEntryCount; j++)
					{
						if(i == obj.mRoute[j].mEntryNumber)
						{
							flag = true;
							break;
						}
					}

					if(false == flag)
					{
						obj.mRoute[obj.mEntryCount] =
										(SourceRouteTable)userData.clone();

						obj.mRoute[obj.mEntryCount].mEntryNumber = (byte)i;

						obj.mEntryCount++;

						return i;
					}
				}
				return 0;
			}

			// An unlisted table class, or a clone failure below, returns 0, the same value as a
			// full table.
			return 0;
		}
		catch(CloneNotSupportedException e)
		{
			// A clone failure adds nothing and reports 0.
			return 0;
		}
	}

	/**
	 * テーブルの指定位置にエントリーを挿入する.
	 */
	protected int insertEntry(Object sTBL, Object data, int index)
	{
		try
		{
			int i;

			if(sTBL.getClass().equals(new EmailSharingTable().getClass()))
			{
				V30EmailSharingTable obj = (EmailSharingTable)sTBL;
				EmailSharingUserTable userData =
									(EmailSharingUserTable)data;

				// index is 1-based and valid from 1 to mEntryCount + 1; entries from the end down
				// to slot index-1 move up one slot and their numbers go up by one, which keeps
				// number equal to slot + 1.
				for(i = obj.mEntryCount - 1; i >= index -1; i--)
				{
					// Copying from the top down means no entry is overwritten before it has been
					// moved; with numbers 1, 2, 3 and index 2, slot 2 becomes 4 and slot 1 becomes
					// 3, then the new entry fills slot 1 as number 2.
					obj.mUser[i + 1] = (EmailSharingUserTable)obj.mUser[i].clone();
					obj.mUser[i + 1].mEntryNumber++;
				}

				// The new entry takes the freed slot and the requested number.
				obj.mUser[index -1] =
										(EmailSharingUserTable)userData.clone();

				obj.mUser[index -1].mEntryNumber = (byte)index;

				// The count grows by one after the shift, so the table ends with mEntryCount + 1
				// entries numbered in order.
				obj.mEntryCount++;

				return index;
			}
			else if(sTBL.getClass().equals(new LanStaticRoutingTable().getClass()))
			{
				V30LanStaticRoutingTable obj =
									(LanStaticRoutingTable)sTBL;
				RouteTable userData = (RouteTable)data;

				for(i = obj.mEntryCount - 1; i >= index -1; i--)
				{
					obj.mRoute[i + 1] = (RouteTable)obj.mRoute[i].clone();
					obj.mRoute[i + 1].mEntryNumber++;
				}

				obj.mRoute[index -1] = (RouteTable)userData.clone();

				obj.mRoute[index -1].mEntryNumber = (byte)index;

				obj.mEntryCount++;

				return index;
			}
			else if(sTBL.getClass().equals(new RipListenTable().getClass()))
			{
				V30RipListenTable obj = (RipListenTable)sTBL;
				RipRouterEntry userData = (RipRouterEntry)data;

				for(i = obj.mEntryCount - 1; i >= index -1; i--)
				{
					obj.mRouter[i + 1] = (RipRouterEntry)obj.mRouter[i].clone();
					obj.mRouter[i + 1].mEntryNumber++;
				}

				obj.mRouter[index -1] =
										(RipRouterEntry)userData.clone();

				obj.mRouter[index -1].mEntryNumber = (byte)index;

				obj.mEntryCount++;

				return index;
			}
			else if(sTBL.getClass().equals(new EasyDnsTable().getClass()))
			{
				V30EasyDnsTable obj = (EasyDnsTable)sTBL;
				HostsTable userData = (HostsTable)data;

				for(i = obj.mEntryCount - 1; i >= index -1; i--)
				{
					obj.mHosts[i + 1] = (HostsTable)obj.mHosts[i].clone();
					obj.mHosts[i + 1].mEntryNumber++;
				}

				obj.mHosts[index -1] = (HostsTable)userData.clone();

				obj.mHosts[index -1].mEntryNumber = (byte)index;

				obj.mEntryCount++;

				return index;
			}
			else if(sTBL.getClass().equals(new NatExtendTable().getClass()))
			{
				V30NatExtendTable obj = (NatExtendTable)sTBL;
				NatExtendEntryTable userData = (NatExtendEntryTable)data;

				for(i = obj.mEntryCount - 1; i >= index -1; i--)
				{
					obj.mEntry[i + 1] = (NatExtendEntryTable)obj.mEntry[i].clone();
					obj.mEntry[i + 1].mEntryNumber++;
				}

				obj.mEntry[index -1] =
										(NatExtendEntryTable)userData.clone();

				obj.mEntry[index -1].mEntryNumber = (byte)index;

				obj.mEntryCount++;

				return index;
			}
			else if(sTBL.getClass().equals(
									new SioStaticRoutingTable().getClass()))
			{
				V30SioStaticRoutingTable obj =
										(SioStaticRoutingTable)sTBL;
				RouteTable userData = (RouteTable)data;

				for(i = obj.mEntryCount - 1; i >= index -1; i--)
				{
					obj.mRoute[i + 1] = (RouteTable) obj.mRoute[i].clone();
					obj.mRoute[i + 1].mEntryNumber++;
				}

				obj.mRoute[index -1] = (RouteTable)userData.clone();

				obj.mRoute[index -1].mEntryNumber = (byte)index;

				obj.mEntryCount++;

				return index;
			}
			else if(sTBL.getClass().equals(new RasServerUserTable().getClass()))
			{
				V30RasServerUserTable obj = (RasServerUserTable)sTBL;
				RasServerUserCharaTable userData =
										(RasServerUserCharaTable)data;

				for(i = obj.mEntryCount - 1; i >= index -1; i--)
				{
					obj.mRasServerUserCharacter[i + 1] = (RasServerUserCharaTable)obj.
										mRasServerUserCharacter[i].clone();
					obj.mRasServerUserCharacter[i + 1].mEntryNumber++;
				}

				obj.mRasServerUserCharacter[index -1] =
									(RasServerUserCharaTable)userData.clone();

				obj.mRasServerUserCharacter[index -1].mEntryNumber = (byte)index;

				obj.mEntryCount++;

				return index;
			}
			else if(sTBL.getClass().equals(new SchedulingTable().getClass()))
			{
				V30SchedulingTable obj = (SchedulingTable)sTBL;

				SchedulingEntry userData = (SchedulingEntry)data;

				for(i = obj.mEntryCount - 1; i >= index -1; i--)
				{
					obj.mEntry[i + 1] = (SchedulingEntry)obj.mEntry[i].clone();
					obj.mEntry[i + 1].mEntryNumber++;
				}

				obj.mEntry[index -1] = (SchedulingEntry)userData.clone();

				obj.mEntry[index -1].mEntryNumber = (byte)index;

				obj.mEntryCount++;

				return index;
			}
			else if(sTBL.getClass().equals(new SourceRoutingTable().getClass()))
			{
				V30SourceRoutingTable obj = (SourceRoutingTable)sTBL;

				SourceRouteTable userData = (SourceRouteTable)data;

				for(i = obj.mEntryCount - 1; i >= index - 1; i--)
				{
					obj.mRoute[i + 1] = (SourceRouteTable)obj.mRoute[i].clone();
					obj.mRoute[i + 1].mEntryNumber++;
				}

				obj.mRoute[index - 1] =
										(SourceRouteTable)userData.clone();

				obj.mRoute[index - 1].mEntryNumber = (byte)index;

				obj.mEntryCount++;

				return index;
			}
			// An unlisted table class returns 0 without changes.
			return 0;
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			// On a full table the first copy writes past the array end, so the exception comes
			// before anything is changed and 0 is returned.
			return 0;
		}
		catch(CloneNotSupportedException e)
		{
			return 0;
		}
	}



	/**
	 * インターフェース[定義ブロックの一部]<br>
	 * テーブルから指定エントリーを取得する.<br>
	 */
	protected Object getEntry(Object sTBL, int number)
	{
		try
		{
			Object obj = null;

			if(sTBL.getClass().equals(new EmailSharingTable().getClass()))
			{
				V30EmailSharingTable tbl = (EmailSharingTable)sTBL;

				for(int i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mUser[i].mEntryNumber)
					{
						// Returns a clone of the first entry with the matching number, so editing
						// the result does not change the table.
						obj = tbl.mUser[i].clone();
						break;
					}
				}
			}
			else if(sTBL.getClass().equals(new LanStaticRoutingTable().getClass()))
			{
				V30LanStaticRoutingTable tbl = (LanStaticRoutingTable)sTBL;

				for(int i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mRoute[i].mEntryNumber)
					{
						obj = tbl.mRoute[i].clone();
						break;
					}
				}
			}
			else if(sTBL.getClass().equals(new RipListenTable().getClass()))
			{
				V30RipListenTable tbl = (RipListenTable)sTBL;

				for(int i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mRouter[i].mEntryNumber)
					{
						obj = tbl.mRouter[i].clone();
						break;
					}
				}
			}
			else if(sTBL.getClass().equals(new EasyDnsTable().getClass()))
			{
				V30EasyDnsTable tbl = (EasyDnsTable)sTBL;

				for(int i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mHosts[i].mEntryNumber)
					{
						obj = tbl.mHosts[i].clone();
						break;
					}
				}
			}
			else if(sTBL.getClass().equals(new NatExtendTable().getClass()))
			{
				V30NatExtendTable tbl = (NatExtendTable)sTBL;

				for(int i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mEntry[i].mEntryNumber)
					{
						obj = tbl.mEntry[i].clone();
						break;
					}
				}
			}
			else if(sTBL.getClass().equals(
									new SioStaticRoutingTable().getClass()))
			{
				V30SioStaticRoutingTable tbl = (SioStaticRoutingTable)sTBL;

				for(int i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mRoute[i].mEntryNumber)
					{
						obj = tbl.mRoute[i].clone();
						break;
					}
				}
			}
			else if(sTBL.getClass().equals(new RasServerUserTable().getClass()))
			{
				V30RasServerUserTable tbl = (RasServerUserTable)sTBL;

				for(int i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mRasServerUserCharacter[i].mEntryNumber)
					{
						obj = tbl.mRasServerUserCharacter[i].clone();
						break;
					}
				}
			}
			else if(sTBL.getClass().equals(new SchedulingTable().getClass()))
			{
				V30SchedulingTable tbl = (SchedulingTable)sTBL;

				for(int i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mEntry[i].mEntryNumber)
					{
						obj = tbl.mEntry[i].clone();
						break;
					}
				}
			}
			else if(sTBL.getClass().equals(new SourceRoutingTable().getClass()))
			{
				V30SourceRoutingTable tbl = (SourceRoutingTable)sTBL;

				for(int i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mRoute[i].mEntryNumber)
					{
						obj = tbl.mRoute[i].clone();
						break;
					}
				}
			}

			// null means no entry has that number or the table class is not listed.
			return obj;
		}
		catch(CloneNotSupportedException e)
		{
			// A clone failure also gives null, which a caller cannot tell apart from a missing
			// entry.
			return null;
		}
	}


	/**
	 * インターフェース[定義ブロックの一部]<br>
	 * テーブルから指定エントリーを削除する.<br>
	 */
	protected Object removeEntry(Object sTBL, int number, boolean flag)
	{
		try
		{
			Object obj = null;
			int i;

			if(sTBL.getClass().equals(new EmailSharingTable().getClass()))
			{
				V30EmailSharingTable tbl = (EmailSharingTable)sTBL;

				// After this loop i is the slot of the matching entry, or mEntryCount if none
				// matches.
				for(i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mUser[i].mEntryNumber)
					{
						obj = tbl.mUser[i].clone();
						break;
					}
				}

				// When nothing matched, i already equals mEntryCount, so this loop does not run
				// and the table is unchanged.
				for(; i < tbl.mEntryCount; i++)
				{
					if(i < tbl.mEntryCount - 1)
					{
						// Later entries move down by one as clones, so clearing the last slot
						// below does not blank the copy that moved into the slot before it.
						tbl.mUser[i] = (EmailSharingUserTable)tbl.mUser[i + 1].clone();
						// With flag true the numbers are closed up: removing 2 from 1, 2, 3 leaves
						// 1, 2; with flag false they stay 1, 3, and addEntry later reuses the gap.
						if(true == flag)
						{
							tbl.mUser[i].mEntryNumber--;
						}
					}
					else
					{
						// The last used slot is reset to blank values instead of being set to
						// null, so the array keeps an object in every slot.
						tbl.mUser[i].mAccount.mId = new String();
						tbl.mUser[i].mAccount.mPassword = new String();
						tbl.mUser[i].mReceiveUnroutedMailFlag = 0;
						tbl.mUser[i].mEntryNumber = 0;

						// The count drops inside the loop, which also ends it, because i + 1 then
						// exceeds the new count.
						tbl.mEntryCount--;
					}
				}
			}
			else if(sTBL.getClass().equals(new LanStaticRoutingTable().getClass()))
			{
				V30LanStaticRoutingTable tbl =
										(LanStaticRoutingTable)sTBL;

				for(i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mRoute[i].mEntryNumber)
					{
						obj = tbl.mRoute[i].clone();
						break;
					}
				}

				for(; i < tbl.mEntryCount; i++)
				{
					if(i < tbl.mEntryCount - 1)
					{
						tbl.mRoute[i] = (RouteTable)tbl.mRoute[i + 1].clone();
						if(true == flag)
						{
							tbl.mRoute[i].mEntryNumber--;
						}
					}
					else
					{
						tbl.mRoute[i].mIpAddress = InetAddress.getByName("0.0.0.0");
						tbl.mRoute[i].mSubnetMask = InetAddress.getByName("0.0.0.0");
						tbl.mRoute[i].mGatewayIpAddress = InetAddress.getByName("0.0.0.0");
						tbl.mRoute[i].mMetric = 0;
						tbl.mRoute[i].mEntryNumber = 0;

						tbl.mEntryCount--;
					}
				}
			}
			else if(sTBL.getClass().equals(new RipListenTable().getClass()))
			{
				V30RipListenTable tbl = (RipListenTable)sTBL;

				for(i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mRouter[i].mEntryNumber)
					{
						obj = tbl.mRouter[i].clone();
						break;
					}
				}

				for(; i < tbl.mEntryCount; i++)
				{
					if(i < tbl.mEntryCount - 1)
					{
						tbl.mRouter[i] = (RipRouterEntry)tbl.mRouter[i + 1].clone();
						if(true == flag)
						{
							tbl.mRouter[i].mEntryNumber--;
						}
					}
					else
					{
						tbl.mRouter[i].mIpAddress = InetAddress.getByName("0.0.0.0");
						tbl.mRouter[i].mEntryNumber = 0;

						tbl.mEntryCount--;
					}
				}
			}
			else if(sTBL.getClass().equals(new EasyDnsTable().getClass()))
			{
				V30EasyDnsTable tbl = (EasyDnsTable)sTBL;

				for(i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mHosts[i].mEntryNumber)
					{
						obj = tbl.mHosts[i].clone();
						break;
					}
				}

				for(; i < tbl.mEntryCount; i++)
				{
					if(i < tbl. mEntryCount - 1)
					{
						tbl.mHosts[i] = (HostsTable)tbl.mHosts[i + 1].clone();
						if(true == flag)
						{
							tbl.mHosts[i].mEntryNumber--;
						}
					}
					else
					{
						tbl.mHosts[i].mHostName = new String();
						tbl.mHosts[i].mIpAddress = InetAddress.getByName("0.0.0.0");
						tbl.mHosts[i].mEntryNumber = 0;

						tbl.mEntryCount--;
					}
				}
			}
			else if(sTBL.getClass().equals(new NatExtendTable().getClass()))
			{
				V30NatExtendTable tbl = (NatExtendTable)sTBL;

				for(i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mEntry[i].mEntryNumber)
					{
						obj = tbl.mEntry[i].clone();
						break;
					}
				}

				for(; i < tbl.mEntryCount; i++)
				{
					if(i < tbl.mEntryCount - 1)
					{
						tbl.mEntry[i] = (NatExtendEntryTable)tbl.mEntry[i + 1].clone();
						if(true == flag)
						{
							tbl.mEntry[i].mEntryNumber--;
						}
					}
					else
					{
						tbl.mEntry[i].mProtocolNumber = 0;
						tbl.mEntry[i].mStartGlobalPortNumber = 0;
						tbl.mEntry[i].mEndGlobalPortNumber = 0;
						tbl.mEntry[i].mPrivateIpAddress = InetAddress.getByName("0.0.0.0");
						tbl.mEntry[i].mEntryNumber = 0;

						tbl.mEntryCount--;
					}
				}
			}
			else if(sTBL.getClass().equals(
									new SioStaticRoutingTable().getClass()))
			{
				V30SioStaticRoutingTable tbl = (SioStaticRoutingTable)sTBL;

				for(i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mRoute[i].mEntryNumber)
					{
						obj = tbl.mRoute[i].clone();
						break;
					}
				}

				for(; i < tbl.mEntryCount; i++)
				{
					if(i < tbl.mEntryCount - 1)
					{
						tbl.mRoute[i] = (RouteTable)tbl.mRoute[i + 1].clone();
						if(true == flag)
						{
							tbl.mRoute[i].mEntryNumber--;
						}
					}
					else
					{
						tbl.mRoute[i].mIpAddress = InetAddress.getByName("0.0.0.0");
						tbl.mRoute[i].mSubnetMask = InetAddress.getByName("0.0.0.0");
						tbl.mRoute[i].mGatewayIpAddress = InetAddress.getByName("0.0.0.0");
						tbl.mRoute[i].mMetric = 0;
						tbl.mRoute[i].mEntryNumber = 0;

						tbl.mEntryCount--;
					}
				}
			}
			else if(sTBL.getClass().equals(new RasServerUserTable().getClass()))
			{
				V30RasServerUserTable tbl = (RasServerUserTable)sTBL;

				for(i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mRasServerUserCharacter[i].mEntryNumber)
					{
						obj = tbl.mRasServerUserCharacter[i].clone();
						break;
					}
				}

				for(; i < tbl.mEntryCount; i++)
				{
					if(i < tbl.mEntryCount - 1)
					{
						tbl.mRasServerUserCharacter[i] = (RasServerUserCharaTable)tbl.mRasServerUserCharacter[i + 1].clone();
						if(true == flag)
						{
							tbl.mRasServerUserCharacter[i].mEntryNumber--;
						}
					}
					else
					{
						tbl.mRasServerUserCharacter[i].mAccount.mId = new String();
						tbl.mRasServerUserCharacter[i].mAccount.mPassword = new String();
						tbl.mRasServerUserCharacter[i].mSioPortFlag = 0;
						tbl.mRasServerUserCharacter[i].mCallbackTable.mFlag = 0;
						tbl.mRasServerUserCharacter[i].mEntryNumber = 0;

						tbl.mEntryCount--;
					}
				}
			}
			else if(sTBL.getClass().equals(new SchedulingTable().getClass()))
			{
				V30SchedulingTable tbl = (SchedulingTable)sTBL;

				for(i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mEntry[i].mEntryNumber)
					{
						obj = tbl.mEntry[i].clone();
						break;
					}
				}

				for(; i < tbl.mEntryCount; i++)
				{
					if(i < tbl.mEntryCount - 1)
					{
						tbl.mEntry[i] = (SchedulingEntry)tbl.mEntry[i + 1].clone();
						if(true == flag)
						tbl.mEntry[i].mEntryNumber--;
					}
					else
					{
						tbl.mEntry[i].mStartTime = 0;
						tbl.mEntry[i].mEndTime = 0;
						tbl.mEntry[i].mEntryKind = 0;
						tbl.mEntry[i].mSioPortFlag = 0;
						tbl.mEntry[i].mNonActiveTimeOutTable.mSend = 0;
						tbl.mEntry[i].mNonActiveTimeOutTable.mReceive = 0;
						tbl.mEntry[i].mUseMultiAccountNumber = 0;

						tbl.mEntry[i].mDisconnectFlag = 0;

						tbl.mEntry[i].mEntryNumber = 0;

						tbl.mEntryCount--;
					}
				}
			}
			else if(sTBL.getClass().equals(new SourceRoutingTable().getClass()))
			{
				V30SourceRoutingTable tbl = (SourceRoutingTable)sTBL;

				for(i = 0; i < tbl.mEntryCount; i++)
				{
					if(number == tbl.mRoute[i].mEntryNumber)
					{
						obj = tbl.mRoute[i].clone();
						break;
					}
				}

				for(; i < tbl.mEntryCount; i++)
				{
					if(i < tbl.mEntryCount - 1)
					{
						tbl.mRoute[i] = (SourceRouteTable)tbl.mRoute[i + 1].clone();
						if(true == flag)
						tbl.mRoute[i].mEntryNumber--;
					}
					else
					{
						tbl.mRoute[i].mIpAddress = InetAddress.getByName("0.0.0.0");
						tbl.mRoute[i].mSubnetMask = InetAddress.getByName("0.0.0.0");
						// Unlike the other tables, a cleared source route gets metric 1 and output
						// port flag 1 instead of 0.
						tbl.mRoute[i].mMetric = 1;
						tbl.mRoute[i].mOutputPortFlag = 1;
						tbl.mRoute[i].mEntryNumber = 0;

						tbl.mEntryCount--;
					}
				}
			}

			// Returns a clone of the removed entry, or null if no entry had that number.
			return obj;
		}
		catch(UnknownHostException e)
		{
			// If resetting an address fails, null is returned, and the table may by then already
			// have been shifted.
			return null;
		}
		catch(CloneNotSupportedException e)
		{
			return null;

		}
	}

	/**
	 * 値がruleArrayのいずれかと等しい場合、対応するsetArrayの値を返す.<br>
	 * 一致しない場合はsetArray[ruleArray.length]を返す.<br>
	 */
	protected int getRadioButton(int value,
								int[] ruleArray, int[] setArray)
	{
		int i = 0;

		int ret = 0;
		// Returns the value paired with the first matching rule.
		for(i = 0; i < ruleArray.length; i++)
		{
			if(value == ruleArray[i])
			{
				ret = setArray[i];
				return ret;
			}
		}

		// With no match the extra last element is returned, so setArray must be one longer than
		// ruleArray: rules {0, 1} with values {10, 20, 30} give 20 for 1 and 30 for 5.
		return ret = setArray[i];
	}

	protected String setRadioButton(String string,
							int obj, int flag,
							int ruleArray[], int setArray[])
	{
		int i = 0;

		String str = new String();

		for(i = 0; i < ruleArray.length; i++)
		{
			// The button is checked when the stored value obj maps to this button's value flag
			// through the same index of the two arrays.
			if((obj == ruleArray[i]) &&
			   (flag == setArray[i]))
			{
				str = this.insertString(string, P0000V30.sCHECKED);
				return str;
			}
		}

		// With no matching pair the tag comes back unchanged.
		return str = string;
	}

	/**
	 * 値がruleArrayのいずれかと等しい場合、対応するsetArrayの値を返す.<br>
	 * 一致しない場合はsetArray[0]を返す.<br>
	 */
	protected int getSelectPullDown(int value,
								int ruleArray[], int setArray[])
	{
		int ret = 0;


		for(int i = 0; i < ruleArray.length; i++)
		{
			if(value == ruleArray[i])
			{
				ret = setArray[i];
				return ret;
			}
		}
		// Unlike getRadioButton, an unknown value falls back to the first element of setArray.
		return ret = setArray[0];
	}

	protected String setSelectPullDown(String string,
							int obj, int flag,
							int ruleArray[], int setArray[])
	{
		int i = 0;

		String str = new String();

		for(i = 0; i < ruleArray.length; i++)
		{
			if((obj == ruleArray[i]) &&
			   (flag == setArray[i]))
			{

				// Expects an option tag followed by its text, with no further '>'; "<OPTION
				// VALUE=1>Text" becomes "<OPTION VALUE=1 SELECTED >Text".
				StringTokenizer st = new StringTokenizer(string, ">");
				String firstToken = st.nextToken();

				// The split removed the '>', so a space and '>' are added back, which also gives
				// insertString the space it needs before '>'.
				firstToken = firstToken + " >";

				str = insertString(firstToken, P0000V30.sSELECTED);

				// Needs text after the tag; "<OPTION VALUE=1>" alone makes nextToken throw
				// NoSuchElementException.
				String secondToken = st.nextToken();

				str = str + secondToken;

				return str;
			}
		}

		// With no matching pair the option comes back unselected.
		return str = string;
	}

	/** ポート番号を予約ポートのキーワードに変換.<br>
	 *	予約ポートでない場合は番号の文字列.<br>
	 */
	public static String getPortNumberString(int portNumber)
	{
		// Ports that WellKnownPort knows by keyword are shown by keyword; all others are shown as
		// decimal numbers.
		String wellKnown = WellKnownPort.toKeyword(portNumber);
		if(null != wellKnown)
		{
			return wellKnown;
		}
		else
		{
			return String.valueOf(portNumber);
		}
	}


	/** ポート文字列をポート番号に逆変換.<br>
	 *
	 */
	public static int getPortNumber(String portString)
	{
		int portNumber = 0;
		try
		{
			// Keywords are tried first; a result of 0 means no keyword matched.
			portNumber = WellKnownPort.toPortNumber(portString);
			// The text is then read as a decimal port number.
			if(0 == portNumber)
			{
				portNumber = Integer.valueOf(portString).intValue();
				// Numbers outside 0 to 65535, and non-numeric text, both give 0, so 0 stands both
				// for port 0 and for invalid input.
				if((0 > portNumber) || (65535 < portNumber))
				{
					portNumber = 0;
				}
			}

		}
		catch(NumberFormatException e)
		{
			portNumber = 0;
		}

		return portNumber;
	}


	/** ポート文字列正当性を調査する.<br>
	 *
	 */
	public static boolean chkPort(String str)
	{
		boolean result = false;
		try
		{
			// Any recognised keyword is valid without further checks.
			if(0 != WellKnownPort.toPortNumber(str))
			{
				result = true;
			}
			else
			{
				// Otherwise the text must be a decimal number from 0 to 65535, so "0" is valid
				// here even though getPortNumber also returns 0 for invalid input.
				int tmp = Integer.valueOf(str).intValue();
				if((0 > tmp) || (65535 < tmp))
				{
					result = false;
				}
				else
				{
					result = true;
				}
			}
		}
		catch(NumberFormatException e)
		{
			result = false;
		}

		return result;
	}




	/** ＩＰ　/マスク を表した文字列を返す。
	 *
	 *	@return			"IP/マスク"文字列（マスクが32ビットの場合はIPのみ）
	 */
	protected String getIpAddressAndMaskString(InetAddress address,
												InetAddress mask)
	{
		String retString = null;

		byte[] maskBytes = mask.getAddress();
		int prefix = 0;

		// Counts bits 0 to 7 of each byte, so a 4-byte IPv4 mask gives at most 32.
		for(int i = 0; i < maskBytes.length; i++)
		{
			for(int j = 0; j < 8; j++)
			{
				if(ByteEx.testBit(maskBytes[i], j))
				{
					prefix++;
				}
			}
		}
		if(32 == prefix)
		{
			retString = address.getHostAddress();
		}
		else
		{
			retString = address.getHostAddress() + "/" + String.valueOf(prefix);
		}

		return retString;
	}

	protected String getPortNumberStartEndString(short start, short end)
	{
		// The shorts are masked to unsigned before lookup, so (short)0xFFFF is shown as 65535
		// rather than -1.
		return getPortNumberString(start & 0x0000ffff) + "/" +
			   getPortNumberString(end & 0x0000ffff);
	}


	/** 文字列からＩＰフィールドを取得し、正当性をチェックする。
	 *
	 *	@param			orgString		対象文字列
	 *	@param			messageId		エラー表示用文字列ID
	 *	@return			チェック済みＩＰ
	 * @throws NwgPageException
	 */
	protected String getIpAddressField(String orgString, int messageId)
	throws NwgPageException
	{
		String ipAddressString = null;

		// 未設定はパスする
		if(orgString.equals(""))
		{
			// A blank field passes as "" so the caller can tell unset from invalid.
			ipAddressString = "";
		}
		else
		{
			// The field may be written as "address" or "address/prefix"; only the part before the
			// slash is checked here, and getSubnetMaskField reads the prefix.
			StringTokenizer st = new StringTokenizer(orgString, "/");
			int tc = st.countTokens();

			if((1 == tc) || (2 == tc))
			{
				// 「IPアドレス」
				ipAddressString = st.nextToken();

				// The address is validated through an EditBox using the "ip_address_ex" rule, and
				// a failed certify raises the caller's message id.
				EditBox ip = new EditBox("ip_address_ex");
				ip.setEditData(ipAddressString);

				if(false == ip.certify(false))
				{
					throw new NwgPageException(messageId);
				}
			}
			else
			{
				// More than one slash is rejected.
				throw new NwgPageException(messageId);
			}
		}

		return ipAddressString;
	}


	/** 文字列からマスクフィールドを取得し、正当性をチェックする。
	 *	"/N"の形式で来ることを前提とする。"/"なしの場合は32とする。
	 *	※現在、IPv4アドレスのみ対応。
	 *	@param			orgString		対象文字列
	 *	@param			messageId		エラー表示用文字列ID
	 *	@return			チェック済みネットマスク
	 */
	protected String getSubnetMaskField(String orgString, int messageId)
	throws NwgPageException
	{
		String maskAddressString = null;

		// A blank field gives "" and skips all checks.
		if(!orgString.equals(""))
		{
			StringTokenizer st = new StringTokenizer(orgString, "/");
			int tc = st.countTokens();

			String maskString;
			// Without a slash the mask defaults to /32, a single host.
			if(1 == tc)
			{
				// "/"なし
				maskString = "32";
			}
			else if(2 == tc)
			{
				// 「IPアドレス」
				st.nextToken();
				maskString = st.nextToken();
			}
			else
			{
				// 区切り文字多すぎ
				throw new NwgPageException(messageId);
			}

			// max32釘付け
			try
			{
				// A non-numeric prefix ends in NumberFormatException, which is turned into the
				// caller's message id below.
				int maskIndex = Integer.parseInt(maskString);
				// Prefixes must be 1 to 32; /0 and /33 are rejected.
				if((0 >= maskIndex) || (32 < maskIndex))
				{
					throw new NwgPageException(messageId);
				}

				long mask = 0L;
				// Sets the top maskIndex bits, from bit 31 down to bit 32 - maskIndex; /24 sets
				// bits 31 to 8.
				for(int i = 31; i >= (31 - (maskIndex - 1)); i--)
				{
					mask = mask | (1 << i);

				}

				maskAddressString = String.valueOf((mask >> 24) & 0x0ffl)
						+ "."
						+ String.valueOf((mask >> 16) & 0x0ffl)
						+ "."
						+ String.valueOf((mask >> 8) & 0x0ffl)
						+ "."
						+ String.valueOf(mask & 0x0ffl);


				// maskのフィールドの正当性をチェック

				if(false == InetAddressEx.checkIpAddressFormat(maskAddressString))
				{
					throw new NwgPageException(messageId);

				}
			}
			catch(NumberFormatException e)
			{
				throw new NwgPageException(messageId);
			}

		}
		else
		{
			maskAddressString = "";
		}

		return maskAddressString;
	}


	/** スタートポートフィールドを取得し、正当性をチェックする。
	 *
	 *	@param			orgString			対象NAT変換文字列
	 *	@param			messageId			エラー表示用文字列ID
	 *	@return			始点ポート文字列
	 * @throws NwgPageException
	 */
	protected String getStartPortField(String orgString, int messageId)
	throws NwgPageException
	{
		String portString = null;

		// A blank field passes as "".
		if(orgString.equals(""))
		{
			portString = "";
		}
		else
		{
			StringTokenizer st = new StringTokenizer(orgString, "/");
			int tc = st.countTokens();

			// The start port is the part before the slash, so "1000/2000" gives "1000", and a
			// single port is used on its own.
			if((1 == tc) || (2 == tc))
			{
				portString = st.nextToken();
				if(!chkPort(portString))
				{
					throw new NwgPageException(messageId);
				}
			}
			else
			{
				throw new NwgPageException(messageId);
			}
		}

		return portString;
	}


	/** エンドポートフィールドを取得し、正当性をチェックする。
	 *
	 *	@param			orgString			対象NAT変換文字列
	 *	@param			messageId			エラー表示用文字列ID
	 *	@return			終点ポート文字列
	 * @throws NwgPageException
	 */
	protected String getEndPortField(String orgString, int messageId)
	throws NwgPageException
	{
		String portString = null;

		if(orgString.equals(""))
		{
			portString = "";

		}
		else
		{
			StringTokenizer st = new StringTokenizer(orgString, "/");
			int tc = st.countTokens();
			// For a single port the end equals the start: "80" gives "80" both here and in
			// getStartPortField.
			if(1 == tc)
			{
				portString = st.nextToken();
			}
			else if(2 == tc)
			{
				// With two parts the second is the end port, so "1000/2000" gives "2000".
				st.nextToken();
				portString = st.nextToken();
			}
			else
			{
				throw new NwgPageException(messageId);
			}

			// The chosen part must be a keyword or a number from 0 to 65535 according to chkPort.
			if(!chkPort(portString))
			{
				throw new NwgPageException(messageId);
			}
		}

		return portString;
	}


	/** 文字列にターミネータを付加する.
	 *
	 *	@param			string			対象文字列
	 *	@return			ターミネータを付加した文字列
	 */
	protected String addTerminator(String string, String terminator)
	{
		// null and empty strings are returned as they are; a terminator is not added to empty
		// text.
		if(string == null)
		{
			return string;
		}
		if(0 == string.length())
		{
			return string;
		}

		// A missing or empty terminator defaults to a carriage return (0x0d).
		if(terminator == null)
		{
			terminator = String.valueOf((char)0x0d);
		}
		if(0 == terminator.length())
		{
			terminator = String.valueOf((char)0x0d);
		}

		// A string shorter than the terminator cannot end with it, so the terminator is appended
		// directly.
		if(string.length() < terminator.length())
		{
			return string + terminator;
		}

		// The terminator is appended only when it is not already there: "abc" becomes "abc\r", and
		// "abc\r" stays the same.
		int pos = string.length() - terminator.length();
		if(0 != terminator.compareTo(string.substring(pos)))
		{
			string = string + terminator;
		}

		return string;
	}

	/** 文字列からターミネータを削除する.
	 *
	 *	@param			string			対象文字列
	 *	@return			ターミネータを削除した文字列
	 */
	protected String delTerminator(String string, String terminator)
	{
		// null is returned as it is.
		if(string == null)
		{
			return string;
		}

		if(terminator == null)
		{
			terminator = String.valueOf((char)0x0d);
		}
		if(0 == terminator.length())
		{
			terminator = String.valueOf((char)0x0d);
		}

		// Strings of one character or less are left alone, so a lone "\r" is not emptied.
		if(1 >= string.length())
		{
			return string;
		}
		if(string.length() < terminator.length())
		{
			return string;
		}

		// Only one trailing terminator is removed: "abc\r\r" becomes "abc\r".
		int pos = string.length() - terminator.length();
		if(0 == terminator.compareTo(string.substring(pos)))
		{
			string = string.substring(0, pos);
		}

		return string;
	}
	/**
	 * インターフェース[定義ブロックの一部]<br>
	 * 参照ブロックで登録された文字列を取得する.<br>
	 */
	protected String getReference(int id)
	{
		// Looks up the text that a <!REFERENCE line stored in the current PIT.
		String string = this.mPit[ 0].getParam(id);
		if(null != string)
		{
			return string;
		}

		// A missing id gives a visible placeholder with the id instead of null, so a missing
		// reference shows up on the page instead of causing a NullPointerException.
		return "no reference !!" + " ID : [" + String.valueOf(id) + "]";
	}


	/**
	 * sysinfoのコピーに接続モードを登録しその参照を返す
	 */
	protected SystemInformationTable RegistConnectMode(
					SystemInformationTable sit)
	{
		// The connect mode is set on a clone, so the caller's table is not changed; null means the
		// clone failed.
		SystemInformationTable sysinfo = null;

		try
		{
			// Only the clone is modified and returned.
			sysinfo = (SystemInformationTable)sit.clone();
		}
		catch(CloneNotSupportedException e)
		{
			return null;
		}

		// This name refers to the system.RegistConnectMode class, not to this method of the same
		// name.
		RegistConnectMode regMode =
							new RegistConnectMode();
		SioTable[] sioTable = new SioTable[2];

		// Each of the two serial ports is handled the same way, using index 0 or 1.
		for(int i = 0; i < 2; i++)
		{
			sioTable[i] = sysinfo.getSioTable(i);

			// clear
			regMode.allClearCircuitConnectMode(i);
			regMode.allClearLeasedConnectMode(i);

			// Both mode groups are first cleared, then seeded from the port's current connect mode
			// bits.
			regMode.setCircuitMode(sioTable[i].mConnectMode, i);
			regMode.setLeasedMode(sioTable[i].mConnectMode, i);

			// If the port has dial-up together with RAS client, or ISP LAN, LAN or RAS server set,
			// the leased group is cleared down to the ISP leased line bit; a mode with only bit 3
			// set ends up with leased bit 4.
			if((true == IntegerEx.testBit(sioTable[i].mConnectMode,
										P0000V30.iBIT_DIALUP)
				&&
				true == IntegerEx.testBit(sioTable[i].mConnectMode,
										P0000V30.iBIT_RAS_CLIENT))
				||
				true == IntegerEx.testBit(sioTable[i].mConnectMode,
										P0000V30.iBIT_ISP_LAN)
				||
				true == IntegerEx.testBit(sioTable[i].mConnectMode,
										P0000V30.iBIT_LAN)
				||
				true == IntegerEx.testBit(sioTable[i].mConnectMode,
										P0000V30.iBIT_RAS_SERVER))
			{
				// Leaves only the ISP leased line bit in the leased group for this port.
				regMode.allClearLeasedConnectMode(i);
				regMode.setLeasedBit(P0000V30.iBIT_ISP_LERSED_LINE,
										i);
			}
			else
			{
				// Any other mode, for example one with only the leased bit 4 set, has its circuit
				// group cleared down to the dial-up and RAS client bits.
				regMode.allClearCircuitConnectMode(i);
				regMode.setCircuitBit(P0000V30.iBIT_DIALUP, i);
				regMode.setCircuitBit(P0000V30.iBIT_RAS_CLIENT, i);

			}
		}
		// The computed mode is attached to the clone, which is then returned.
		sysinfo.setRegistConnectMode(regMode);

		return sysinfo;

	}


	/** デフォルト発呼にできる対象か調べる.<br>
	 *
	 */
	protected boolean isValidDefaultDialout(int portNumber)
	{
		// Reads the edited system information in mSit[1]; portNumber must be 0 or 1.
		MultiAccountUserTable[] multiAccount =
								new MultiAccountUserTable[8];

		// デフォルト発呼のマルチアカウントが使用されていない場合は発呼指定できない.
		SioTable[] sioArray = new SioTable[2];
		{
			for(int i = 0; i < 2; i++)
			{
				// Collects both serial port tables from the edited system information.
				sioArray[i] = this.mSit[ P0000V30.iUPDATE_SYSINFO].getSioTable(i);
			}
		}

		{
			for(int x = 0; x < 2; x++)
			{
				for(int i = 0; i < 8; i++)
				{
					multiAccount[i] =	this.mSit[ P0000V30.iUPDATE_SYSINFO].
										getMultiAccountUserTable(i);
				}
			}
		}

		// The port's mUseMultiAccountInitialNumber chooses one of the 8 multi-account entries, and
		// a value outside 0 to 7 throws ArrayIndexOutOfBoundsException; the port can be a default
		// dial-out target only when that account's mUse is not 0.
		if(0 == multiAccount[
						sioArray[
								portNumber].mUseMultiAccountInitialNumber ].mUse)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

/**
 * HTMLの読み込めない場合のデフォルトページ内容.<br>
 */
	protected String FileNotFoundPage()
	{
		// Fixed English page sent by sequencer when the template cannot be read; it goes out with
		// a 200 status and a content type guessed from the missing file's name.
		return
		"<HTML>\n" +
		"\n" +
		"<HEAD> <TITLE>HTML file error.</TITLE>\n" +
		"</HEAD>\n" +
		"\n" +
		"<H1><NOBR>HTML file error.</NOBR></H1>\n" +
		"<HR>\n" +
		"<BR><BR>\n" +
		"\n" +
		"<H2><NOBR>The HTML file can not be found.</NOBR></H2>\n" +
		"<H3><NOBR>Please Set HTML file.</NOBR></H3>\n" +
		"\n" +
		"<P>\n" +
		"<BR>\n" +
		"\n" +
		"</FORM>\n" +
		"</CENTER>\n" +
		"</BODY>\n" +
		"</HTML>\n";

	}
}
