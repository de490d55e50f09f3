package page.v33;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P1070V30;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/***********************************************************<BR>
 * マルチアカウント設定ページを扱うクラスです。<BR><BR>
 *
 ***********************************************************/
public class P1070V33 extends P1070V30 {


	private static final String sMODULE_VERSION = "3.302";



	/** コンストラクタ。<BR><BR>
	 * <PRE>
	 * 引数の<I>manager</I>より、Swarm本体の情報や設定情報を取得します。
	 * </PRE>
	 * @param	operation			HTTPd の情報。
	 * @param	thread				HTTPd のスレッド。
	 * @param	analyzer			HTTP リクエストの情報。
	 * @param	manager				メインオブジェクト。
	 * @param	page_number			このオブジェクトが扱うページの番号。
	 * @param	page_index			このオブジェクトが扱うページの序列コード。
	 * @param	pit_tables			PageInformationTable のテーブル。
	 * @param	sit_tables			SystemInformationTable のテーブル。
	 * @param	prm					ページ関連性を扱う PageRelation のマネージャなオブジェクト。
	 */
	public P1070V33(Operation operation, HttpdThread thread,
	HttpRequestAnalyzer analyzer, NwgManager manager,
	int page_number, int page_index,
	PageInformationTable[] pit_tables,
	SystemInformationTable[] sit_tables,
	PageRelationManager prm) {
		super(operation, thread, analyzer, manager, page_number, page_index, pit_tables, sit_tables, prm);
		mModuleVersion = sMODULE_VERSION;

		// ＮＥＷ　ＶＥＲＳＩＯＮ：
		// マルチアカウント設定の「DNS 設定」拡張のための部分。
		// ＯＬＤ　ＶＥＲＳＩＯＮにはない部分である。
		try {
			// The V35 check comes first, so when isV35 is true the DNS fields keep what the parent
			// constructor set, even if isV33 is also true.
			if (this.mNm.isV35(true)) {
				// V35 以上ではここで設定しない。
				return;
			}
			// Only V33 copies the secondary DNS and auto-DNS flag from mMT into the edit area.
			if(this.mNm.isV33(true)){
				// セカンダリ DNS->マルチアカウントのセカンダリ DNSへ引数を代入。
				this.mMAE_EditArea.SecondaryDns.setIp(this.mMT.mDnsTable.mSecondary);
				// DNS 固定->マルチアカウントのオート DNS フラグへ引数を代入。
				this.mMAE_EditArea.mAdvantageDnsFlag = this.mMT.mDnsTable.mAdvantageDhcpClient;
			}
		} catch(Exception e) {
			// An exception is printed and swallowed, and the object is still built.
			e.printStackTrace();
		}
	}


	
}  // end of class
