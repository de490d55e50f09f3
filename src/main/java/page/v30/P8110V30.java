/*
 * Handles the POST request for the restore-settings confirmation page. The decision button sends
 * the user to the password page (80) when the NWG reports protection. Otherwise it builds two
 * factory-default system information records from the device's OEM code, firmware version and ROM
 * size, stores them in the first two slots of mSit, and moves on to page 50. The back button goes
 * to page 10, and any other request shows page 8110 again. processPOST reads only the inherited
 * page and button fields that the constructor fills from the constants.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P8005;

import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V40FactoryDefault;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;
import util.nwg.V3NwgCommand;
import util.nwg.v30.V30NwgUtl;

/**
 * 環境設定リストア画面<P>
 *
 * 条件分岐先ページのリスト<BR>
 * <UL>
 * <LI>「決定」ボタンが押された場合: sYES_BUTTON / iYES_BUTTON
 * <LI>「戻る」ボタンが押された場合: sNO_BUTTON / iNO_BUTTON
 * </UL>
 */
public class P8110V30 extends P8005 implements V3NwgCommand {
	/**
	 * プログラムバージョン文字列
	 */
	private static final String sMODULE_VERSION = "3.000"; 
	
	/**
	 * このページの"0000"文字列
	 */
	private static final String sTHIS_PAGE_NUMBER = "8110"; 
	
	/**
	 * このページの"0000"文字列をintにしたもの
	 */
	private static final int iTHIS_PAGE_NUMBER = 8110; 
	
	/**
	 * このページの「決定」ボタン"0101"文字列
	 */
	private static final String sYES_BUTTON = "0101"; 
	/**
	 * このページの「決定」ボタン"0101"文字列をintにしたもの
	 */
	private static final int iYES_BUTTON = 101; 
	
	/**
	 * このページの「戻る」ボタン"0102"文字列
	 */
	private static final String sNO_BUTTON = "0102"; 
	/**
	 * このページの「戻る」ボタン"0102"文字列をintにしたもの
	 */
	private static final int iNO_BUTTON = 102; 
	
	/**
	 * システム情報ページの"0000"文字列
	 */
	private static final String sSINPLE_SETTEING_PAGE ="0050"; 
	/**
	 * システム情報ページの"0000"文字列をintにしたもの
	 */
	private static final int iSINPLE_SETTEING_PAGE = 50; 
	
	/**
	 * ホームページの"0000"文字列
	 */
	private static final String sMAIN_START_PAGE ="0010"; 
	/**
	 * ホームページの"0000"文字列をintにしたもの
	 */
	private static final int iMAIN_START_PAGE = 10; 
	
	/**
	 * パスワードページの「実行ページ」オペランド"0741"文字列
	 */
	private static final String sHIDDEN_AFTER_PAGE = "0741"; 
	/**
	 * パスワードページの「実行ページ」オペランド"0741"文字列をintにしたもの
	 */
	private static final int iHIDDEN_AFTER_PAGE = 741; 
	/**
	 * パスワードページの「ユーザレベル」オペランド"0742"文字列
	 */
	private static final String sHIDDEN_AUTHORITY = "0742"; 
	/**
	 * パスワードページの「ユーザレベル」オペランド"0742"文字列をintにしたもの
	 */
	private static final int iHIDDEN_AUTHORITY = 742; 
	/**
	 * 管理者のユーザレベル
	 */
	private static final int iADMINISTRATOR = 1; 
	/**
	 * 一般ユーザのユーザレベル
	 */
	private static final int iUSER = 2; 
	
	/**
	 * パスワードページの「返り先ページ」オペランド"0743"文字列
	 */
	private static final String sHIDDEN_BEFORE_PAGE = "0743"; 
	/**
	 * パスワードページの「返り先ページ」オペランド"0743"文字列をintにしたもの
	 */
	private static final int iHIDDEN_BEFORE_PAGE = 743; 
	
	/**
	 * パスワードページの"0000"文字列
	 */
	private static final String sPASSWORD_PAGE_NUMBER = "0080"; 
	/**
	 * パスワードページの"0000"文字列をintにしたもの
	 */
	private static final int iPASSWORD_PAGE_NUMBER = 80; 
	
	/**
	 * 一般エラーのページ"9811"文字列
	 */
	private static final String sERROR_PAGE_NUMBER = "9811";
	/**
	 * 一般エラーのページ"9811"文字列をintにしたもの
	 */
	private static final int iERROR_PAGE_NUMBER = 9811; 
	/**
	 * 一般エラーのページをはくだすiエラー番号
	 */
	// システムファイルが読み込めない
	private static final int iERROR_READ_SYSTEMFILE = 0; 
	
	
	/**
	 * 通信エラーのページ"9910"文字列
	 */
	private static final String sERROR_COM_PAGE_NUMBER = "9910"; 
	/**
	 * 通信エラーのページ"9910"文字列をintにしたもの
	 */
	private static final int iERROR_COM_PAGE_NUMBER = 9910; 
	/**
	 * 通信エラーのページをはくだすiエラー番号
	 */
	// NWGから応答が無いとき 
	private static final int iERROR_NO_RESPONSE = 0;
	 
	
	// 以下メンバ変数
	/**
	 * 通信エラーページ文字列
	 */
	protected String m_sErrorComPageNumber;
	 
	/**
	 * 通信エラーページをintにしたもの
	 */
	protected int m_iErrorComPageNumber;
	/**
	 * 環境設定リストア画面のコンストラクタ<P>
	 *
	 * システムのバージョンと各ページの番号定数を設定する<BR>
	 * <UL>
	 * <LI>, sMODULE_VERSION = "3.000"<BR>
 	 * <LI>, sTHIS_PAGE_NUMBER = "8110"<BR>
 	 * <LI>, sERROR_PAGE_NUMBER = "9811"<BR>
 	 * <LI>, sERROR_COM_PAGE_NUMBER = "9910";<BR>
 	 * </UL>
 	 * 
	 * @param   op     Operation型
	 * @param   s      HttpdThread型
	 * @param   r      HttpRequestAnalyzer
	 * @param   nm     NwgManager
	 * @param   i_c    同じIPからのスレッド数
	 * @param   i_sn   スレッド番号
	 * @param   pit    問い合わせページの次に飛ぶページ情報
	 * @param   sit    Operation・トランジションテーブルのアレイ
	 * @param   top    ページfromtoテーブル
	 */
	public P8110V30(
		Operation               op        , 
		HttpdThread             s         , 
		HttpRequestAnalyzer     r         ,
		NwgManager              nm        ,
		int                     i_c       ,
		int                     i_sn      , 
		PageInformationTable[]  pit       ,
		SystemInformationTable[] sit      ,
		PageRelationManager     top       
	) {
		
		// スーパークラスのコンストラクタを実行
		super(op, s, r, nm, i_c, i_sn, pit, sit, top);

		// processPOST works from these inherited fields, not from the private constants, so a
		// wrong value copied here changes where every branch navigates.
		mModuleVersion           = sMODULE_VERSION; 
		m_sThisPageNumber        = sTHIS_PAGE_NUMBER;
		m_iThisPageNumber        = iTHIS_PAGE_NUMBER;
		m_sErrorPageNumber       = sERROR_PAGE_NUMBER;
		m_iErrorPageNumber       = iERROR_PAGE_NUMBER;
		m_sErrorComPageNumber    = sERROR_COM_PAGE_NUMBER;
		m_iErrorComPageNumber       = iERROR_COM_PAGE_NUMBER;
		
		// processPOST only checks whether these button names are present in the request, never
		// their values, and it tests the decision button before the back button.
		m_sYesButtonNumber = sYES_BUTTON;
		m_iYesButtonNumber = iYES_BUTTON;
		m_sNoButtonNumber  = sNO_BUTTON;
		m_iNoButtonNumber  = iNO_BUTTON;

		// Both forms are needed: the int form goes to endPage, and the string form is written into
		// the password page's hidden "after" parameter.
		m_sYesButtonPageNumber = sSINPLE_SETTEING_PAGE;
		m_iYesButtonPageNumber = iSINPLE_SETTEING_PAGE;
		m_sNoButtonPageNumber  = sMAIN_START_PAGE;
		m_iNoButtonPageNumber  = iMAIN_START_PAGE;
		
	}
    
	/**
	 * POSTメソッドの処理部<P>
	 *
	 * @return   次に飛ぶページの情報が引数
	 *			 endPage(boolian,int,int,int)として返る
	 * @see util.nwg.NwgManager
	 */
	public int processPOST() {

		// 「決定」ボタンが押された場合
		if (mHttpRequest.existence(m_sYesButtonNumber)) {

				// Each NwgManager call in this block may throw NwgException; the catch below turns
				// its error number into an error page, so no NwgException leaves processPOST.
				try {
					// ロックされているときはパスワードページに行く
					if(true == mNm.isProtect() )
					{
						// These hidden parameters are set on the current request before returning:
						// return to this page (8110), continue to page 50 after success, and
						// require user level 1.
						mHttpRequest.setParam(sHIDDEN_BEFORE_PAGE, m_sThisPageNumber);
						mHttpRequest.setParam(sHIDDEN_AFTER_PAGE, m_sYesButtonPageNumber);
						mHttpRequest.setParam(sHIDDEN_AUTHORITY, String.valueOf(iADMINISTRATOR));
						return endPage(false, iPASSWORD_PAGE_NUMBER, iADMINISTRATOR);
					}
					else {
						// 管理者としてアクセス情報を設定する
						mNm.setAccessInformation("administrator" , "");
					
						// システム情報レコードをつくる
						SystemInformationTable si20 	= 
							V40FactoryDefault.fromBinary(mNm.getOemCode(),mNm.getFwVersion(),mNm.getRomSize());
						// Both records come from identical fromBinary calls. Only si40 then has
						// its common table's version and OEM code converted to the NWG's values,
						// so si20 keeps the values fromBinary produced.
						SystemInformationTable si40 	= 
							V40FactoryDefault.fromBinary(mNm.getOemCode(),mNm.getFwVersion(),mNm.getRomSize());

						// SystemCommonTable取り出し、バージョンとOEMコードをNWGに合わせる
						SystemCommonTable sct = si40.getSystemCommonTable();
						// The common table is changed and then set back with setSystemCommonTable,
						// so the change takes effect whether the getter returns the live table or
						// a copy.
						sct.mVersion 		= V30NwgUtl.changeVersion(mNm.getFwVersion()); 
						sct.mOemCode		= V30NwgUtl.changeOemCode(mNm.getOemCode());
						si40.setSystemCommonTable(sct);

						// リストアイメージを渡す
						mSit[0] = si20;
						// Writing index 1 requires mSit to hold at least two elements; otherwise
						// ArrayIndexOutOfBoundsException is thrown, and it is not caught here.
						mSit[1] = si40;
					
						// 決定ボタンが押された場合、次のページに行く
						return endPage(
							false, 
							m_iYesButtonPageNumber, 
							iADMINISTRATOR
						);
					}
				} catch(NwgException e) {
					// No response from the NWG goes to communication error page 9910 with error
					// number 0. An unreadable system file goes to general error page 9811, also
					// with error number 0. Any other error number goes to page 9901 with no error
					// number.
					if (NwgException.nNO_RESPONSE_NWG == e.getErrorNumber()) {
						return endPage(false, m_iErrorComPageNumber, iADMINISTRATOR, iERROR_NO_RESPONSE);
					} else if (NwgException.nFAILED_READ_SYSTEMFILE == e.getErrorNumber()) {
						return endPage(false, m_iErrorPageNumber, iADMINISTRATOR, iERROR_READ_SYSTEMFILE);
					} else {
						return endPage(false, 9901, iADMINISTRATOR);
					}					
				}

		} else if (mHttpRequest.existence(m_sNoButtonNumber)) {
			// 「戻る」ボタンが押された場合は設定しない
			return endPage(true, m_iNoButtonPageNumber, iUSER);
		}

		// This is reached when neither button name is present, for example a POST carrying only
		// other fields; the page shows itself again with user level 0.
		return endPage(false, m_iThisPageNumber, 0);
	}
}
