/*
 * Edits one serial port's settings held in a SioTable: line kind, modem (from a built-in list or
 * an uploaded INF file), built-in modem speaker volume and two AT command strings. The constructor
 * copies the port's table from mSit[1] into mST. processPOST changes mST and writes it back with
 * setSioTable. buildHTML drives sequencer, whose insertHTML and editHTML hooks render the form
 * from mST. Data parsed from an uploaded INF file is kept in mSit[1] so later posts can list and
 * select its modems.
 */
package page.v31;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import java.io.UnsupportedEncodingException;

import page.P0000;

import sit.v3.SioTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.ModemInfoException;
import system.ModemResponseCode;
import system.NwgDefinedModemInf;
import system.NwgModemData;
import system.NwgModemInf;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v30.V30SystemProperty;

import util.com.CharacterDataEx;
import util.nwg.NwgManager;

/**
 * シリアルポート設定トップページ(インターネット設定)。
 * 回線種別、モデムの選択(定義済みモデムと読み込んだINFファイル)、内蔵モデムの
 * スピーカー音量、ATコマンドを設定し、接続モードの設定ページへ進む。
 * ポート番号とページ番号はインスタンス変数なので、シリアルポート2のページは
 * 値を設定し直して使う。
 */
public class P1010V31 extends P0000 {
	// Define code
	/*-----------------ページ定義------------------*/
	protected static final String	sMODULE_VERSION			= "3.100";

	/*-----------------ボタン------------------*/
	protected static final String	sSUBMIT_OK				= "0101";	// 設定して戻る
	protected static final String	sSUBMIT_CANCEL			= "0102";	// 取り消して戻る
	protected static final String	sSUBMIT_CONNECT_MODE	= "0103";	// 接続モードの設定へ
	protected static final String	sSUBMIT_SELECT_MODEM	= "0104";	// 選んだモデムを使う
	protected static final String	sSUBMIT_LOAD			= "0109";	// INFファイルの読み込み
	protected static final String	sINF_FILE_BROWSE		= "1001";

	/*-----------------入力項目------------------*/
	protected static final String	sTEXT_USER_INIT			= "0201";	// ユーザ初期化ATコマンド
	protected static final int		iTEXT_USER_INIT			= 201;
	protected static final String	sTEXT_LEASED_AT			= "0203";	// 専用線のATコマンド
	protected static final int		iTEXT_LEASED_AT			= 203;
	protected static final String	sRADIO_LINE_KIND		= "0401";
	protected static final int		iRADIO_LINE_KIND		= 401;
	protected static final String	sRADIO_VOLUME			= "0402";
	protected static final int		iRADIO_VOLUME			= 402;
	protected static final String	sSELECT_MODEM			= "0501";
	protected static final int		iSELECT_MODEM			= 501;

	/*-----------------挿入------------------*/
	protected static final int		iACTIVE_MODEM_NAME		= 807;		// 今のモデム名
	protected static final int		iMODEM_OPTION			= 1101;		// モデムの選択肢
	/** 0801～0806の文字はリファレンス1411～1416 */
	protected static final int		iCHAR_REF_BASE			= 610;

	/**
	 * Radio values and the SioTable.mLineKind value they stand for, by index.
	 */
	protected static final int[]	iLINE_KIND_NAMES		= { 1201, 1202, 1203, 1204, 1205, 1206 };
	/**
	 * Entries must stay in the same order as iLINE_KIND_NAMES, and editHTML lists the same six
	 * radio ids by number.
	 */
	protected static final int[]	iLINE_KIND_VALUES		= { SIO_LINE_PSTN_TONE, SIO_LINE_PSTN_PULSE,
																SIO_LINE_ISDN_SWITCH, SIO_LINE_ISDN_LEASED,
																SIO_LINE_PSTN_LEASED_ORG, SIO_LINE_PSTN_LEASED_ANS };
	/**
	 * Volume radios (mute, low, middle, high) and the AT command kept at the end of the
	 * built-in modem's settings.
	 */
	protected static final int[]	iVOLUME_NAMES			= { 1211, 1212, 1213, 1214 };
	/**
	 * None of these commands is a suffix of another, so the endsWith checks in getVolume and
	 * removeVolume match at most one.
	 */
	protected static final String[]	sVOLUME_COMMANDS		= { "ATM0", "ATL1M1", "ATL2M1", "ATL3M1" };

	/** 定義済みモデムの選択肢の値(INFファイルのモデムは0から) */
	protected static final int		iVALUE_DEFINED_MODEM	= 1000;

	/*-----------------エラー番号------------------*/
	protected static final int		iERROR_INVALID_USER_INIT	= 0;
	protected static final int		iERROR_INVALID_LEASED_AT	= 1;
	protected static final int		iERROR_BROKEN_INF			= 2;
	protected static final int		iERROR_NO_SELECTED_MODEM	= 3;
	protected static final int		iERROR_DATA_BROKEN			= 4;

	/*-----------------フィールド------------------*/
	protected int		iSERIAL_PORT_NUMBER;
	/**
	 * Read once in the constructor; it decides whether volume radios are shown and saved and which
	 * built-in modem list is used.
	 */
	protected boolean	blBuildInModemFlag;
	/**
	 * Working copy of the port's table; changes reach mSit[1] only through the setSioTable calls
	 * in processPOST.
	 */
	protected SioTable	mST;

	protected String	m_sThisPageNumber;
	protected int		m_iThisPageNumber;
	protected int		m_iReturnPageNumber;
	protected int		m_iErrorPageNumber;
	protected int		m_iConnectModePageNumber;

	/*************************
	 * コンストラクタ
	 ************************/
	public P1010V31
	(Operation               op        ,
	 HttpdThread             s         ,
	 HttpRequestAnalyzer     r         ,
	 NwgManager              nm        ,
	 int                     i_c       ,
	 int                     i_sn      ,
	 PageInformationTable[]  pit       ,
	 SystemInformationTable[] sit      ,
	 PageRelationManager     top
	)    {

		super(op, s, r, nm, i_c, i_sn, pit, sit, top);

		mModuleVersion				= sMODULE_VERSION;

		// Must be set before the table lookup below, which selects the port by this number.
		iSERIAL_PORT_NUMBER			= 0;
		m_sThisPageNumber			= "1010";
		m_iThisPageNumber			= 1010;
		m_iReturnPageNumber			= 40;
		m_iErrorPageNumber			= 9101;
		m_iConnectModePageNumber	= 1030;

		mST = mSit[1].getSioTable(iSERIAL_PORT_NUMBER);
		blBuildInModemFlag = isBuildInModem();
	}

	/************************
	 * POST処理
	 ************************/
	public int processPOST() {
		if (false == mHttpRequest.isCorrectData()) {
			return endPage(false, m_iErrorPageNumber, 1, iERROR_DATA_BROKEN);
		}
		// Cancel leaves the port table as it was, since mST is never written back on this path.
		if (true == mHttpRequest.existence(sSUBMIT_CANCEL)) {
			return endPage(true, m_iReturnPageNumber, 2);
		}

		// INFファイルを読み込んで、モデムの選択肢にする
		if (true == mHttpRequest.existence(sSUBMIT_LOAD)) {
			try {
				byte[] data = mHttpRequest.getByteArray(sINF_FILE_BROWSE);
				// A missing upload or bytes that fail the text check are reported as a broken INF
				// file.
				if (null == data || false == CharacterDataEx.checkTextData(data)) {
					return endPage(false, m_iErrorPageNumber, 1, iERROR_BROKEN_INF);
				}
				// The bytes are decoded as Shift_JIS before parsing; a parse failure arrives as
				// ModemInfoException below.
				NwgModemInf inf = new NwgModemInf(new String(data, "SJIS"));
				NwgModemData md = inf.getModemData();
				// -1 marks that no modem from the new file has been chosen yet; setModem records
				// the real index later.
				md.setSelectedModemIndex(-1);
				// The file text, modem names and modem data go into mSit[1] together, because
				// getModemOptions lists from them and setModem reads them back when building
				// response codes.
				mSit[1].setInfFile(inf.getInfFile());
				mSit[1].setModemNameData(inf.getModemNameData());
				mSit[1].setModemInfRefData(md);
			} catch (ModemInfoException e) {
				V30SystemProperty.println(2, e.toString());
				return endPage(false, m_iErrorPageNumber, 1, iERROR_BROKEN_INF);
			} catch (UnsupportedEncodingException e) {
				return endPage(false, m_iErrorPageNumber, 1, iERROR_BROKEN_INF);
			}
			return endPage(false, m_iThisPageNumber, 0);
		}

		// 選んだモデムのATコマンドをシリアルポートテーブルにセットする
		if (true == mHttpRequest.existence(sSUBMIT_SELECT_MODEM)) {
			if (false == mHttpRequest.existence(sSELECT_MODEM)) {
				return endPage(false, m_iErrorPageNumber, 1, iERROR_NO_SELECTED_MODEM);
			}
			// setModem returns false when no INF file has been loaded or the value is outside the
			// chosen list.
			if (false == setModem(mHttpRequest.getParam(iSELECT_MODEM))) {
				return endPage(false, m_iErrorPageNumber, 1, iERROR_NO_SELECTED_MODEM);
			}
			// Saved only after setModem succeeded; setModem checks the index before changing
			// anything, so a failure leaves mST as it was.
			mSit[1].setSioTable(mST, iSERIAL_PORT_NUMBER);
			return endPage(false, m_iThisPageNumber, 0);
		}

		// OK and connect-mode share one validate-and-save path and differ only in the destination
		// page.
		if (true == mHttpRequest.existence(sSUBMIT_OK) || true == mHttpRequest.existence(sSUBMIT_CONNECT_MODE)) {
			EditBox userInit = new EditBox(EditBox.sEDITTYPE_AT);
			userInit.setMaxLength(128);
			userInit.setEditData(mHttpRequest.getParam(sTEXT_USER_INIT));
			if (false == userInit.certify(true)) {
				return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_USER_INIT);
			}
			EditBox leasedAt = new EditBox(EditBox.sEDITTYPE_AT);
			leasedAt.setMaxLength(64);
			leasedAt.setEditData(mHttpRequest.getParam(sTEXT_LEASED_AT));
			if (false == leasedAt.certify(true)) {
				return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_LEASED_AT);
			}

			// Reached only when both AT commands passed, so nothing in mST has changed yet on the
			// error paths above.
			if (true == mHttpRequest.existence(sRADIO_LINE_KIND)) {
				// The suffix for the old line kind is taken before mLineKind changes, so it can be
				// swapped out of the dial prefix below.
				String oldSuffix = (SIO_LINE_PSTN_PULSE == mST.mLineKind) ? mST.mScriptTable.mPulse : mST.mScriptTable.mTone;
				// appendDefault adds the current mLineKind as the fallback, so an unrecognised
				// radio value keeps the present line kind.
				mST.mLineKind = (short)getRadioButton(mHttpRequest.getParam(iRADIO_LINE_KIND),
													iLINE_KIND_NAMES, appendDefault(iLINE_KIND_VALUES, mST.mLineKind));
				String newSuffix = (SIO_LINE_PSTN_PULSE == mST.mLineKind) ? mST.mScriptTable.mPulse : mST.mScriptTable.mTone;
				String prefix = mST.mScriptTable.mDialPrefix;
				// ダイアルプレフィックスの回線種別(パルス/トーン)を付け替える
				if (null != prefix && null != oldSuffix && null != newSuffix
						&& false == oldSuffix.equals(newSuffix) && true == prefix.endsWith(oldSuffix)) {
					// For example, with mTone "T" and mPulse "P", switching tone to pulse turns a
					// prefix "ATDT" into "ATDP"; a prefix not ending in the old suffix is left as
					// it is.
					mST.mScriptTable.mDialPrefix = prefix.substring(0, prefix.length() - oldSuffix.length()) + newSuffix;
				}
			}
			// Volume is applied only for a built-in modem, matching editHTML, which hides the
			// volume radios otherwise.
			if (true == blBuildInModemFlag && true == mHttpRequest.existence(sRADIO_VOLUME)) {
				setVolume(mHttpRequest.getParam(iRADIO_VOLUME));
			}
			mST.mScriptTable.mAtCommandTable.mUserInit = userInit.getEditData();
			mST.mLeasedLineTable.mDialAtCommand = leasedAt.getEditData();
			mSit[1].setSioTable(mST, iSERIAL_PORT_NUMBER);

			if (true == mHttpRequest.existence(sSUBMIT_CONNECT_MODE)) {
				return endPage(false, m_iConnectModePageNumber, 1);
			}
			return endPage(false, m_iReturnPageNumber, 2);
		}

		return endPage(false, m_iThisPageNumber, 0);
	}

	/************************
	 * HTML構築
	 ************************/
	public void buildHTML() {
		mHttpRequest.setParam(sPAGE_NUMBER, m_sThisPageNumber);
		sequencer(this);
	}

	/************************
	 * 挿入：項目名、今のモデム名、モデムの選択肢
	 ************************/
	protected String insertHTML(int id) {
		if (801 <= id && id <= 806) {
			return getReference(id + iCHAR_REF_BASE);
		}
		switch (id) {
		case iACTIVE_MODEM_NAME:
			// The modem name can come from an uploaded file, so it is escaped before going into
			// the page.
			return escapeHtml(mST.mModemName);
		case iMODEM_OPTION:
			return getModemOptions();
		default:
			return null;
		}
	}

	/************************
	 * 編集：回線種別と音量のラジオ、ATコマンドの入力欄
	 ************************/
	protected String editHTML(int id, String html) {
		switch (id) {
		case iTEXT_USER_INIT:
			return insertValue(html, mST.mScriptTable.mAtCommandTable.mUserInit);
		case iTEXT_LEASED_AT:
			return insertValue(html, mST.mLeasedLineTable.mDialAtCommand);
		// setRadioButton gets the same name and value arrays that processPOST uses, so the checked
		// radio matches the stored mLineKind.
		case 1201: case 1202: case 1203: case 1204: case 1205: case 1206:
			return setRadioButton(html, id, mST.mLineKind, iLINE_KIND_NAMES, iLINE_KIND_VALUES);
		case 1211: case 1212: case 1213: case 1214:
			if (false == blBuildInModemFlag) {
				// Without a built-in modem the four volume radios are dropped from the page
				// entirely.
				return "";
			}
			// getVolume gives an index into sVOLUME_COMMANDS, which lines up with iVOLUME_NAMES;
			// for example, settings ending in "ATL3M1" check radio 1214.
			return (id == iVOLUME_NAMES[getVolume()]) ? insertString(html, sCHECKED) : html;
		default:
			// パラグラフ(15xx)、ボタン、ファイル指定はそのまま
			return html;
		}
	}

	protected String makeHTML(int id, String html) {
		return null;
	}

	protected void referenceHTML(int id, String html) {
	}

	/************************
	 * 選んだモデムのATコマンド、ダイアル設定、応答コードをセットする
	 * @param iValue  選択肢の値(定義済みモデムはiVALUE_DEFINED_MODEM以上)
	 * @return        モデムがあればtrue
	 *************************************/
	protected boolean setModem(int iValue) {
		NwgModemData md;
		int idx;
		// Values from 1000 up pick built-in modems, so 1002 gives index 2 in the built-in list;
		// smaller values index the loaded INF modems.
		if (iVALUE_DEFINED_MODEM <= iValue) {
			md = new NwgDefinedModemInf(blBuildInModemFlag, mNm).getModemData();
			idx = iValue - iVALUE_DEFINED_MODEM;
		} else {
			md = mSit[1].getModemInfRefData();
			idx = iValue;
		}
		// Fails without changing mST when no INF data is loaded or the index is negative or past
		// the last modem.
		if (null == md || 0 > idx || md.getMaxModemNumber() <= idx) {
			return false;
		}

		String name = md.getModemName((char)idx);
		mST.mModemName = name;
		mST.mScriptTable.mAtCommandTable.mInit = md.getAtCommandTable((char)idx).mInit;
		mST.mScriptTable.mAtCommandTable.mSettings = md.getAtCommandTable((char)idx).mSettings;
		mST.mScriptTable.mAtCommandTable.mAnswer = md.getAtCommandTable((char)idx).mAnswer;
		mST.mScriptTable.mAtCommandTable.mHangup = md.getAtCommandTable((char)idx).mHangup;
		mST.mScriptTable.mTerminator = md.getTerminator((short)idx);
		mST.mScriptTable.mTone = md.getTone((short)idx);
		// Tone and pulse are read before the dial prefix is built, which appends one of them
		// according to the current line kind; processPOST swaps that suffix when the line kind
		// later changes.
		mST.mScriptTable.mPulse = md.getPulse((short)idx);

		// ダイアルプレフィックスに回線種別(パルス/トーン)を付加
		mST.mScriptTable.mDialPrefix = md.getDialPrefix((short)idx) +
					((SIO_LINE_PSTN_PULSE == mST.mLineKind) ? mST.mScriptTable.mPulse : mST.mScriptTable.mTone);

		if (iVALUE_DEFINED_MODEM <= iValue) {
			// Built-in modems look up responses by name; INF modems parse them from the stored
			// file by index and also record that index as selected in mSit[1].
			mST.mScriptTable.mResponse = new NwgDefinedModemInf(blBuildInModemFlag, mNm).getDefinedModemResponse(name);
		} else {
			mST.mScriptTable.mResponse =
				new ModemResponseCode(mSit[1].getInfFile(), mSit[1].getModemNameData()).getResponseCode(idx);
			md.setSelectedModemIndex(idx);
			mSit[1].setModemInfRefData(md);
		}
		return true;
	}

	/************************
	 * 内蔵モデムの音量：settingsの最後の音量コマンドを入れ替える
	 *************************************/
	protected void setVolume(int iRadio) {
		String settings = removeVolume(mST.mScriptTable.mAtCommandTable.mSettings);
		for (int i = 0; i < iVOLUME_NAMES.length; i++) {
			if (iVOLUME_NAMES[i] == iRadio) {
				mST.mScriptTable.mAtCommandTable.mSettings =
					settings + mST.mScriptTable.mTerminator + sVOLUME_COMMANDS[i] + mST.mScriptTable.mTerminator;
				// An unknown radio id leaves mSettings untouched, including any volume command
				// already there.
				return;
			}
		}
	}

	/************************
	 * 今の音量(sVOLUME_COMMANDSの番号)。設定がなければ「小」
	 *************************************/
	protected int getVolume() {
		String settings = delTerminator(mST.mScriptTable.mAtCommandTable.mSettings, mST.mScriptTable.mTerminator);
		for (int i = 0; i < sVOLUME_COMMANDS.length; i++) {
			if (true == settings.endsWith(sVOLUME_COMMANDS[i])) {
				return i;
			}
		}
		// With no recognised command, index 1 ("ATL1M1", radio 1212) is reported.
		return 1;
	}

	/************************
	 * settingsの最後の音量コマンドとその前後のターミネータを取り除く
	 *************************************/
	protected String removeVolume(String settings) {
		String s = delTerminator(settings, mST.mScriptTable.mTerminator);
		for (int i = 0; i < sVOLUME_COMMANDS.length; i++) {
			if (true == s.endsWith(sVOLUME_COMMANDS[i])) {
				// At most one trailing command is removed; the loop returns on the first match.
				s = s.substring(0, s.length() - sVOLUME_COMMANDS[i].length());
				return delTerminator(s, mST.mScriptTable.mTerminator);
			}
		}
		return s;
	}

	/************************
	 * モデムの選択肢：読み込んだINFファイルのモデムと定義済みモデム
	 *************************************/
	protected String getModemOptions() {
		String options = "";
		NwgModemData md = mSit[1].getModemInfRefData();
		if (null != md) {
			// INF modems get values 0 upward and are never preselected; only a built-in modem
			// whose name equals mST.mModemName is marked selected.
			for (int i = 0; i < md.getMaxModemNumber(); i++) {
				options = options + "<OPTION VALUE=" + i + " >" + escapeHtml(md.getModemName((char)i)) + "\r\n";
			}
		}
		md = new NwgDefinedModemInf(blBuildInModemFlag, mNm).getModemData();
		for (int i = 0; i < md.getMaxModemNumber(); i++) {
			String name = md.getModemName((char)i);
			options = options + "<OPTION " + (name.equals(mST.mModemName) ? sSELECTED : "") +
						" VALUE=" + (iVALUE_DEFINED_MODEM + i) + " >" + escapeHtml(name) + "\r\n";
		}
		return options;
	}

	/************************
	 * getRadioButtonの規則に合わせ、一致しないときの値を最後に足す
	 *************************************/
	protected static int[] appendDefault(int[] values, int iDefault) {
		// Returns a new array one longer, so {1, 2} with 9 gives {1, 2, 9}; the input array is not
		// modified.
		int[] ret = new int[values.length + 1];
		System.arraycopy(values, 0, ret, 0, values.length);
		ret[values.length] = iDefault;
		return ret;
	}

	/************************
	 * HTML特殊文字のエスケープ
	 *************************************/
	private static String escapeHtml(String text) {
		// A null name renders as empty text; only &, <, > and the double quote are escaped, not
		// the single quote.
		if (null == text) {
			return "";
		}
		StringBuffer sb = new StringBuffer(text.length());
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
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
