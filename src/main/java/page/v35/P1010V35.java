/*
 * Extends the dial-up Internet settings page from P1010V34 and changes only how blocks and tags
 * are drawn. insertHTML replaces tag 806 with serial-port reference 1406 when mNm.isSnap2() is
 * true, and hands every other case to the parent. When mNm.isV35(true) is true, editHTML blanks
 * groups of tags according to the bits of mST.mSupportConnectMode and blanks tag 1551 on Snap2. If
 * either check throws, the stack trace is printed and the parent's rendering is used.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v34.P1010V34;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.IntegerEx;
import util.nwg.NwgManager;

/**
 * インターネット設定(ダイアルアップ設定)ページ　3.5対応ページ
 **/
public class P1010V35 extends P1010V34 {
	//	クラスのバージョン
	protected static final String		sMODULE_VERSION					=	"3.507";

	/**表示用リファレンス置換番号*/

	/** シリアルポート設定  */
	protected static final String	sSERIAL_PORT_SETTING_REF	=	"1406";
	/**
	 * Only this reference number is read by code in this class. The other constants share their
	 * numbers with the literal case labels in editHTML.
	 */
	protected static final int		iSERIAL_PORT_SETTING_REF	=	1406;

	/** トーン回線 */
	protected static final String	sTONE_PARAGRAPH				=	"1506";
	protected static final int		iTONE_PARAGRAPH				=	1506;

	/** パルス回線 */
	protected static final String	sPULSE_PARAGRAPH				=	"1507";
	protected static final int		iPULSE_PARAGRAPH				=	1507;

	/** アナログ専用回線(発信) */
	protected static final String	sANALOG_LEASED_TX_PARAGRAPH	=	"1508";
	protected static final int		iANALOG_LEASED_TX_PARAGRAPH	=	1508;

	/** アナログ専用回線(着信) */
	protected static final String	sANALOG_LEASED_RX_PARAGRAPH	=	"1509";
	protected static final int		iANALOG_LEASED_RX_PARAGRAPH	=	1509;

	/** 国半(使用加入電話回線)(PSTN) */
	protected static final String	sPHONE_SYSTEM_PSTN_PARAGRAPH=	"1510";
	protected static final int		iPHONE_SYSTEM_PSTN_PARAGRAPH=	1510;

	/** 国半(使用加入電話回線)(ANLL) */
	protected static final String	sPHONE_SYSTEM_ANLL_PARAGRAPH=	"1511";
	protected static final int		iPHONE_SYSTEM_ANLL_PARAGRAPH=	1511;

	/** 国半(アナログ専用回線) */
	protected static final String	sLEASED_AT_COMMAND_PARAGRAPH	=	"1512";
	protected static final int		iLEASED_AT_COMMAND_PARAGRAPH	=	1512;

	/** Constructor */
	public P1010V35(Operation op ,HttpdThread httpdThread ,HttpRequestAnalyzer httpRequest ,NwgManager nm ,int sitNumber,int lastSitNumber , PageInformationTable[] Pit, SystemInformationTable[] Sit, PageRelationManager pageRelation){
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
		// htmlSource is returned only from inside the Snap2 branch; in every other path it is
		// overwritten by the parent's result.
		String	htmlSource	=	null;
		try {
			// If isSnap2 or the parent call throws, the catch prints the trace and
			// super.insertHTML runs again below.
			if(mNm.isSnap2() == true){
				switch (htmlTag){
					/** シリアルポート設定 */
					case 806:
						// Tag 806 takes the serial-port reference block 1406 in place of the
						// parent's output.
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
			// When this check is false or throws, every tag goes straight to the parent's
			// editHTML.
			if(mNm.isV35(true) == true){
				switch (htmlTag){
					/* 国半：使用加入電話回線設定 */
					case 1201:
					case 1202:
					case 1203:
					// Subscriber-line tags are drawn only when bit 0, 1, 2, 3 or 8 is set. For
					// example, mSupportConnectMode 0x10 (only bit 4) blanks tag 1201.
					case 1504:
						/* 対応接続モード(ビット0,1,2,3,8)のいずれかがあれば表示 */
						if (IntegerEx.testBit(mST.mSupportConnectMode, 0) == true ||
							IntegerEx.testBit(mST.mSupportConnectMode, 1) == true ||
							IntegerEx.testBit(mST.mSupportConnectMode, 2) == true ||
							IntegerEx.testBit(mST.mSupportConnectMode, 3) == true ||
							IntegerEx.testBit(mST.mSupportConnectMode, 8) == true){
							htmlSource	= super.editHTML(htmlTag, htmlSource);
						}
						else{
							htmlSource	= "";
						}
						break;
					/* 国半：発信点設定 */
					case 1506:	/* トーン回線選択 */
					case 1507:	/* パルス回線選択 */
					case 1510:	/* 国半使用加入電話回線(PSTN) */
						// Uses the same bit test as the group above, here for the tone, pulse and
						// PSTN blocks.
						if (IntegerEx.testBit(mST.mSupportConnectMode, 0) == true ||
							IntegerEx.testBit(mST.mSupportConnectMode, 1) == true ||
							IntegerEx.testBit(mST.mSupportConnectMode, 2) == true ||
							IntegerEx.testBit(mST.mSupportConnectMode, 3) == true ||
							IntegerEx.testBit(mST.mSupportConnectMode, 8) == true){
							htmlSource	= super.editHTML(htmlTag, htmlSource);
						}
						else{
							htmlSource	= "";
						}
						break;
					/* 国半：使用専用回線設定 */
					case 203:
					case 1204:
					case 1505:
					case 1509:	/* アナログ専用回線(専用回線着信時) */
					case 1508:	/* アナログ専用回線(専用回線発信時) */
					case 1205:
					case 1206:
					case 1511:	/* 国半使用加入電話回線(ANLL) */
					// Leased-line tags are drawn only when bit 4 or 5 is set. With 0x10 again, tag
					// 1508 is drawn by the parent.
					case 1512:
						/* 対応接続モード(ビット4,5)のいずれかがあれば表示 */
						if (IntegerEx.testBit(mST.mSupportConnectMode, 4) == true ||
							IntegerEx.testBit(mST.mSupportConnectMode, 5) == true){
							htmlSource	= super.editHTML(htmlTag, htmlSource);
						}
						else{
							htmlSource	= "";
						}
						break;

					// On Snap2 the tag is blanked. Otherwise there is no break, so control falls
					// into the default branch and the parent draws the tag.
					case 1551: /* ルータ乗換え系で使用 */
						if(mNm.isSnap2()	== true){
							htmlSource	= "";
							break;
						}

					default:
						htmlSource	= super.editHTML(htmlTag, htmlSource);
						break;
				}
				return htmlSource;
			}



		} catch (Exception e){
			e.printStackTrace();
		}
		htmlSource	=	super.editHTML(htmlTag, htmlSource);
		return htmlSource;
	}


}
