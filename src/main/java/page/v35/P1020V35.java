/*
 * Extends the fixed-connection Internet settings page from P1020V31ms and changes only how blocks
 * and tags are drawn, on Snap2 only. insertHTML replaces tag 801 with serial-port reference 1403.
 * editHTML blanks the access-filter tags 1105 to 1112 and tag 1551. Every other tag, and every
 * request when mNm.isSnap2() is false or throws, is handed to the parent.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v31ms.P1020V31ms;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * インターネット設定(固定接続設定)ページ　V3.5対応
 **/
public class P1020V35 extends P1020V31ms {
	//	クラスのバージョン
	protected static final String		sMODULE_VERSION					=	"3.507";

	/**表示用リファレンス置換番号*/
	/** シリアルポート設定  */
	protected static final String	sSERIAL_PORT_SETTING_REF	=	"1403";
	protected static final int		iSERIAL_PORT_SETTING_REF	=	1403;


	/** Constructor */
	public P1020V35(Operation op ,HttpdThread httpdThread ,HttpRequestAnalyzer httpRequest ,NwgManager nm ,int sitNumber,int lastSitNumber , PageInformationTable[] Pit, SystemInformationTable[] Sit, PageRelationManager pageRelation){
		// The parent builds all page state; this constructor then replaces only the version
		// string.
		super(op, httpdThread, httpRequest, nm, sitNumber, lastSitNumber, Pit, Sit, pageRelation);

		//	バージョン情報書き込み
		mModuleVersion	=	sMODULE_VERSION;

	}


	/*******************************************************************************************
	 * 処理内容：編集エリアに区画HTMLを挿入する
	 *           HTMLタグ内のタグを検索し置換する
	 * 引数リスト
	 *     in　htmlTag	項目番号
	 * 戻り値：					置き換え後のHTMLタグ

	 *******************************************************************************************/
	protected String insertHTML (int htmlTag){
		String	htmlSource	=	null;
		try {
			// If isSnap2 or the parent call throws, the catch prints the trace and
			// super.insertHTML runs again below.
			if(mNm.isSnap2() == true){
				switch (htmlTag){
					/** シリアルポート設定 */
					case 801:
						// Tag 801 takes the serial-port reference block 1403.
						htmlSource	=	getReference(iSERIAL_PORT_SETTING_REF);
						break;

					default:
						htmlSource	=	super.insertHTML(htmlTag);
						break;
				}
				return htmlSource;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		htmlSource	=	super.insertHTML(htmlTag);
		return htmlSource;

	}

	/*******************************************************************************************
	 * JavaScript変更モジュール
	 * * 引数リスト
	 *     in　htmlSource	置き換え前のHTMLタグ
	 * 戻り値：
	 *     String	置き換え後のHTMLタグ
	 *******************************************************************************************/
	protected String editHTML (int htmlTag, String htmlSource){
		try {
			/* SNAP2判定 */
			if(mNm.isSnap2() == true){
				switch (htmlTag){
					case 1105:	/* アクセス制限フィルター設定 */
					case 1106:	/* アクセス制限フィルター設定 */
					case 1107:	/* アクセス制限フィルター設定 */
					case 1108:	/* アクセス制限フィルター設定 */
					case 1109:	/* アクセス制限フィルター設定 */
					case 1110:	/* アクセス制限フィルター設定 */
					case 1111:	/* アクセス制限フィルター設定 */
					case 1112:	/* アクセス制限フィルター設定 */
						// On Snap2 an empty string replaces all eight access-filter tags.
						htmlSource = "";
						break;
					// Tag 1551 is blanked here as well, with no fall-through to the parent.
					case 1551:
						htmlSource = "";
						break;

					default:
						htmlSource	= super.editHTML(htmlTag, htmlSource);
						break;
				}
				return htmlSource;

			}
		} catch (Exception e){
			e.printStackTrace();
		}
		// Also reached after an exception, so the parent may run a second time for the same tag.
		return super.editHTML(htmlTag, htmlSource);
	}

}
