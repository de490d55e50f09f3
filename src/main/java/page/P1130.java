/*
 * Edits the dial-up script of one multi-account entry: a use flag, a timeout in seconds, and the
 * script text. Every method fetches the MultiAccountUserTable from mSit[1] by
 * iMULTI_ACCOUNT_NUMBER at the time it runs. processPOST parses the timeout and the script
 * completely before touching the table, then stores both and returns to parentPage. An entry whose
 * mUse is -1 is never changed, and its script controls are blanked in editHTML. Script text is
 * stored as zero-padded SJIS bytes by toScript, read back by fromScript, and HTML-escaped before
 * insertion.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import java.io.UnsupportedEncodingException;

import sit.v3.DialupScriptTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.SystemInformationTable;

import system.AutoConnectCheck;
import system.NwgPageException;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * ダイアルアップスクリプト設定ページ（シリアルポート番号 0、マルチアカウント 0）。
 * P1050 の iDIALUP_SCRIPT_NUMBER がこのページを指します。
 * ほかのアカウントのページはコンストラクタでポート、アカウント、ページ番号、
 * エラーページを設定し直します。テーブルはその値で毎回取り出します。
 */
public class P1130 extends AutoConnectCheck
{
	/*********** 定数 *************************************************************/

	private final static String sMODULE_VERSION				= "3.000";

	// 入力エントリ
	protected final static String sTEXT_TIME_OUT			= "0201";
	/**
	 * Each entry has a "0201" string (request key) and a 201 int (template name); keep both in
	 * step.
	 */
	protected final static int iTEXT_TIME_OUT				= 201;
	protected final static String sTEXTAREA_SCRIPT			= "0202";
	protected final static int iTEXTAREA_SCRIPT				= 202;
	protected final static String sCHECK_USE_SCRIPT			= "0301";
	protected final static int iCHECK_USE_SCRIPT			= 301;

	// ボタン
	protected final static String sOK_BUTTON				= "0101";
	protected final static int iOK_BUTTON					= 101;
	protected final static String sCANCEL_BUTTON			= "0102";
	protected final static int iCANCEL_BUTTON				= 102;

	// 挿入
	protected final static int iINSERT_NICK_NAME			= 801;
	protected final static int iINSERT_SCRIPT				= 802;
	protected final static int iINSERT_VERSION				= 803;
	protected final static int iINSERT_HYPER_LINK_DIALUP	= 804;

	// 表示ブロック（スクリプト未サポート時は非表示）
	protected final static int iSCRIPT_PARAGRAPH			= 1501;

	// リンク文字列のリファレンス
	protected final static int iREF_HYPER_LINK_DIALUP		= 1401;

	// エラー番号
	protected final static int iERROR_INVALID_TIME_OUT		= 0;
	/**
	 * Carried in NwgPageException and passed on to page 9113 as the error number.
	 */
	protected final static int iERROR_OVER_LENGTH_SCRIPT	= 1;

	/** タイムアウト時間の上限（秒）。テーブルは 100msec 単位の short です。 */
	protected final static int iMAX_TIME_OUT_S				= 3276;

	/** 未サポートを表す mUse の値 */
	protected final static short shNOT_SUPPORT				= -1;

	/*********** 変数 *************************************************************/

	protected String	sERROR_PAGE;
	/**
	 * These are instance fields set in the constructor, so pages for other accounts can point them
	 * elsewhere.
	 */
	protected int		iERROR_PAGE;
	protected String	sHYPER_LINK_DIALUP;
	protected int		iHYPER_LINK_DIALUP;
	protected String	sVERSION;

	/**
	 * コンストラクタ
	 */
	public P1130(Operation operation, HttpdThread thread, HttpRequestAnalyzer request,
									NwgManager nm, int port_num, int host_port,
									PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm)
	{
		super(operation, thread, request, nm, port_num, host_port, pit, sit, prm);

		mModuleVersion = sMODULE_VERSION;

		// The page number, serial port, account number and mEntry are inherited fields. They are
		// assigned here only after super has run.
		sTHIS_PAGE_NUMBER		= "1130";
		iTHIS_PAGE_NUMBER		= 1130;
		iSERIAL_PORT_NUMBER		= 0;
		sHYPER_LINK_DIALUP		= "0070";
		iHYPER_LINK_DIALUP		= 70;
		sVERSION				= "V1.01";
		iMULTI_ACCOUNT_NUMBER	= 0;
		mEntry					= 1;
		sERROR_PAGE				= "9113";
		iERROR_PAGE				= 9113;
	}

	/**
	 * POST要求処理：OKで検査して保存し親ページへ、キャンセルで編集を戻して親ページへ戻る。
	 */
	public int processPOST()
	{
		// Cancel returns without reading or changing the table.
		if (mHttpRequest.existence(sCANCEL_BUTTON)) {
			return endPage(true, parentPage(), 2);
		}

		if (mHttpRequest.existence(sOK_BUTTON)) {
			// The table is fetched again on every OK rather than kept from an earlier request.
			mMT = mSit[1].getMultiAccountUserTable(iMULTI_ACCOUNT_NUMBER);
			DialupScriptTable dst = mMT.mDialupScriptTable;

			// 未サポートのアカウントは値を変えない
			if (shNOT_SUPPORT != dst.mUse) {
				try {
					// A missing timeout is treated as an empty string before the 0..3276 range
					// check.
					String sTimeOut = mHttpRequest.getParam(sTEXT_TIME_OUT);
					short shTimeOut = toShort((null == sTimeOut) ? "" : sTimeOut,
												0, iMAX_TIME_OUT_S, iERROR_INVALID_TIME_OUT);
					// The script limit is the length of the table's current byte array.
					byte[] script = toScript(mHttpRequest.getParam(sTEXTAREA_SCRIPT), dst.mScripts.length);

					// All assignments come after both parses. If either throws, dst is untouched
					// and setMultiAccountUserTable is skipped.
					dst.mUse		= (short)getCheckBox(mHttpRequest.getParam(sCHECK_USE_SCRIPT));
					// Converts seconds to 100 ms units. The maximum of 3276 becomes 32760, which
					// still fits a short (max 32767), while 3277 would give 32770 and overflow.
					dst.mTimeOut	= (short)(shTimeOut * 10);
					dst.mScripts	= script;
				} catch (NwgPageException e) {
					// The exception's number selects the message on the error page.
					return endPage(true, iERROR_PAGE, 1, e.getNumber());
				}
				mSit[1].setMultiAccountUserTable(mMT, iMULTI_ACCOUNT_NUMBER);
			}
			// Unsupported accounts also arrive here, with nothing saved.
			return endPage(false, parentPage(), 2);
		}

		// どのボタンでもなければ再表示
		return endPage(false, iTHIS_PAGE_NUMBER, 0);
	}

	/**
	 * HTML構築
	 */
	public void buildHTML()
	{
		mHttpRequest.setParam("0003", sTHIS_PAGE_NUMBER);
		sequencer(this);
	}

	/**
	 * 挿入：アカウント名、スクリプト本文、スクリプトのバージョン、印刷用ページへのリンク。
	 */
	protected String insertHTML(int iLabel)
	{
		// The table is fetched again for each insert label.
		MultiAccountUserTable mut = mSit[1].getMultiAccountUserTable(iMULTI_ACCOUNT_NUMBER);

		switch (iLabel) {
		case iINSERT_NICK_NAME:
			return escapeHtml(mut.mNickName);
		case iINSERT_SCRIPT:
			return escapeHtml(fromScript(mut.mDialupScriptTable.mScripts));
		case iINSERT_VERSION:
			return sVERSION;
		case iINSERT_HYPER_LINK_DIALUP:
			// Builds a link of the form thread number, "/", language code, "0070.html". It opens
			// in a new window with the referenced link text.
			return "<A HREF=\"" + String.valueOf(getThreadNumber()) + "/"
					+ mHttpRequest.getParam(sLANGUAGE_CODE) + sHYPER_LINK_DIALUP + ".html\""
					+ " TARGET=\"_blank\">" + getReference(iREF_HYPER_LINK_DIALUP) + "</A>";
		default:
			return null;
		}
	}

	/**
	 * 編集：使用チェック、タイムアウト時間。未サポートならスクリプトの項目を消す。
	 */
	protected String editHTML(int iLabel, String sLine)
	{
		DialupScriptTable dst = mSit[1].getMultiAccountUserTable(iMULTI_ACCOUNT_NUMBER).mDialupScriptTable;

		switch (iLabel) {
		case iSCRIPT_PARAGRAPH:
			// An empty string removes the whole script paragraph for unsupported accounts.
			return (shNOT_SUPPORT == dst.mUse) ? "" : sLine;
		case iCHECK_USE_SCRIPT:
			if (shNOT_SUPPORT == dst.mUse) {
				return "";
			}
			return setCheckBox(sLine, dst.mUse);
		case iTEXT_TIME_OUT:
			// Masking with 0xffff reads the short as unsigned before dividing by 10. Integer
			// division drops partial seconds, so 305 shows as 30 and 32760 shows as 3276.
			return insertValue(sLine, String.valueOf((dst.mTimeOut & 0xffff) / 10));
		default:
			return sLine;
		}
	}

	protected String makeHTML(int iLabel, String sLine)
	{
		return null;
	}

	protected void referenceHTML(int iLabel, String sLine)
	{
	}

	/**
	 * 入力文字列をSJISのバイト列にして、テーブルの長さに0で埋める。
	 * 終端の0が入らない長さはエラーとする。
	 */
	protected byte[] toScript(String sScript, int iLength) throws NwgPageException
	{
		// The array starts zero-filled. A null script therefore stores an all-zero array of the
		// table's length.
		byte[] script = new byte[iLength];
		if (null == sScript) {
			return script;
		}
		try {
			byte[] text = sScript.getBytes("SJIS");
			// Uses >= so at least one zero byte always follows the text. For example, a 256-byte
			// table accepts at most 255 bytes.
			if (text.length >= iLength) {
				throw new NwgPageException(iERROR_OVER_LENGTH_SCRIPT);
			}
			System.arraycopy(text, 0, script, 0, text.length);
		} catch (UnsupportedEncodingException e) {
			throw new NwgPageException(iERROR_OVER_LENGTH_SCRIPT);
		}
		return script;
	}

	/**
	 * テーブルのバイト列を最初の0までSJISの文字列にする。
	 */
	protected String fromScript(byte[] script)
	{
		int iLength = 0;
		// Stops at the first zero byte or at the array's end. An array with no zero is decoded
		// whole.
		while (iLength < script.length && 0 != script[iLength]) {
			iLength++;
		}
		try {
			return new String(script, 0, iLength, "SJIS");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/**
	 * HTML特殊文字のエスケープ
	 */
	private static String escapeHtml(String text)
	{
		// Null passes through as null.
		if (null == text) {
			return null;
		}
		StringBuffer sb = new StringBuffer(text.length());
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
			// Escapes &, <, > and the double quote; every other character is copied as is.
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c); break;
			}
		}
		return sb.toString();
	}
}
