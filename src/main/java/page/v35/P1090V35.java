/*
 * Extends the 1090 page for Snap2 mode, as reported by the NwgManager. In that mode insertHTML
 * builds the RAS user list at point 1101 from mRUT and maps point 802 to reference text 1410,
 * while editHTML blanks points 1501 and 1551. Every other point, and every point outside Snap2
 * mode, goes to the parent. The constructor only replaces the module version after the parent has
 * run. Exceptions inside either method's try block are printed, not passed up.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v31ms.P1090V31ms;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public class P1090V35 extends P1090V31ms {


    protected	static final		String		sMODULE_VERSION							= "3.507";

    /**
     * Section number as a string and as an int; it is the same number as the point editHTML blanks
     * in Snap2 mode, so both forms change together.
     */
    protected	static final		String		sINCOMING_PORT_PARAGRAPH				= "1501";					// RASサーバ機能設定画面인커밍콜포트セクションナンバー
    protected	static final		int			iINCOMING_PORT_PARAGRAPH				= 1501;

    /*-----------------------------------------------------------------------------
|	処理概要	|	コンストラクタ
-----------------------------------------------------------------------------*/
    public P1090V35(Operation operation, HttpdThread thread, HttpRequestAnalyzer request,
                    NwgManager nm, int port_num, int host_port,
                    PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm) {
        super(operation, thread, request, nm, port_num, host_port, pit, sit, prm);

        mModuleVersion = sMODULE_VERSION;		/* モジュールバージョン取得 */
    }



    /*-----------------------------------------------------------------------------
|	関数名		|	insertHTML(int)
|	機能概要	|	挿入すべきHTMLファイルの文字列の出力を行う
|	説明		|	継承先により拡張されるメソッド
|	引数		| 	ポイント
|	戻り値		|	HTML文字列
-----------------------------------------------------------------------------*/
    protected String	insertHTML(int i) {
        String data	= "";

        try {
            if (true == mNm.isSnap2()) {
                switch (i) {
                    case 802:
                        data = getReference(1410);
                        break;

                    case 1101:	/* RASユーザ一覧	*/
                        String RowTag	= "";

                        if (mRUT.mEntryCount == 0) {
                            // With no users a single row of three blank cells is emitted, so the
                            // table still has a body row.
                            data = "<TR><TD>&nbsp;</TD><TD>&nbsp;</TD><TD>&nbsp;</TD></TR>\r\n";
                        } else {
                            // The outer loop over entry numbers 1 to 64 emits rows sorted by
                            // mEntryNumber whatever the array order. Entries numbered outside that
                            // range are never shown, and duplicate numbers each get a row.
                            for (int j = 1 ; j <= 64 ; j++) {
                                for (int k = 0 ; k < mRUT.mEntryCount ; k++) {
                                    if (j == mRUT.mRasServerUserCharacter[k].mEntryNumber) {
                                        data += "<TR>";	// Table Row ヘッダ部

                                        // 行の内容を組み立ててから追加する
                                        RowTag	="";
                                        RowTag	+=	"<TD>";
                                        RowTag	+=	mRUT.mRasServerUserCharacter[k].mAccount.mId;
                                        RowTag	+=	"</TD><TD>";

                                        // Callback use 0 shows text 1404 with an empty third cell;
                                        // otherwise flag 2 shows text 1402 and the callback dial
                                        // number, and any other flag shows 1403 with an empty
                                        // cell.
                                        if (0 == mRUT.mRasServerUserCharacter[k].mCallbackTable.mUse) {
                                            RowTag += getReference(1404);
                                            RowTag += "</TD><TD>&nbsp;";
                                        }
                                        else if (2 == mRUT.mRasServerUserCharacter[k].mCallbackTable.mFlag) {
                                            RowTag += getReference(1402);
                                            RowTag += "</TD><TD>";
                                            RowTag += mRUT.mRasServerUserCharacter[k].mCallbackTable.mDialNumber;
                                        } else {
                                            RowTag += getReference(1403);
                                            RowTag += "</TD><TD>&nbsp;";
                                        }

                                        RowTag += "</TD>";
                                        data += RowTag + "</TR>" + "\r\n";
                                    }
                                }
                            }
                        }
                        break;

                    default:
                        data = super.insertHTML(i);
                }
            } else {
                data = super.insertHTML(i);
            }
        } catch (Exception e) {
            // On failure the rows built so far, or an empty string, are returned.
            e.printStackTrace();
        }

        return data;
    }


    /*-----------------------------------------------------------------------------
|	関数名		|	editHTML
|	機能概要	|	挿入するHTMLファイルの編集を行う
|	説明		|	
|	引数1		| 	ポイント
|	引数2		| 	テンプレートHTMLデータ
|	戻り値		|	編集されたHTMLデータを文字列で返す
-----------------------------------------------------------------------------*/
    protected	String	editHTML(int i, String data) {
        try {
            if (true == mNm.isSnap2()) {
                switch (i) {
                    case	1501:	/* RASサーバ機能設定画面	　	 */
                        data = "";
                        break;
                    case	1551:	/* RASユーザ設定簡易画面 */
                        data = "";
                        break;
                    default:
                        data = super.editHTML(i, data);
                }
                // Snap2 mode returns here, so in the normal path the parent is called at most
                // once.
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached outside Snap2 mode or after an exception; if the parent failed in the default
        // branch, it runs again here with the unchanged template.
        return super.editHTML(i, data);
    }
}
