/*
 * Builds and handles the auto-connect check settings page for serial port 0, on top of
 * AutoConnectCheck. The constructor fixes the page, resource and select-box identifiers, takes the
 * SIO table from mSit[1], and copies its connect-parameter entries into mACCE_EditArea, turning
 * stored counts into minutes, seconds and hours. processPOST routes the pressed button. Cancel
 * returns to the parent page; OK runs the inherited check and writes the SIO table back; the other
 * button reloads this page. buildHTML records the page number as request parameter "0003" before
 * handing this object to the sequencer.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.AutoConnectCheck;
import system.AutoConnectChkEditArea;
import system.AutoConnectChkException;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.IntegerEx;
import util.nwg.NwgManager;

public class P1040V30 extends AutoConnectCheck
{
	/**
	 * モジュールバージョン
	 */
	protected static final String	sMODULE_VERSION = "3.000";
	
	/**
	 * 自動接続チェックビット番号
	 */
	protected static final int		iBIT_DIALUP				= 0;
	protected static final int		iBIT_RAS_CLIENT			= 1;
	protected static final int		iBIT_RAS_SERVER			= 2;
	protected static final int		iBIT_ISP_LAN			= 3;
	protected static final int		iBIT_LAN				= 8;
	protected static final int		iBIT_ISP_LERSED_LINE	= 4;
	protected static final int		iBIT_LERSED_LINE		= 5;
	
	/**
	 * Each button and part identifier is kept twice. The string is the four-digit zero-padded form
	 * that request lookups such as existence(sOK_BUTTON) use, and the int is the same number, so
	 * "0106" pairs with 106 and both must change together.
	 */
	protected static final String	sTELEHODAI_BUTTON	= "0105";
	protected static final int		iTELEHODAI_BUTTON	= 105;
	protected static final String	sOK_BUTTON			= "0106";
	protected static final int		iOK_BUTTON			= 106;
	protected static final String	sCANCEL_BUTTON		= "0107";
	protected static final int		iCANCEL_BUTTON		= 107;
	
	protected static final String	sERROR_TIME			= "0";
	protected static final int		iERROR_TIME			= 0;
	
	
	
	/**
	 * エラーページ番号
	 */
	protected String	sERROR_PAGE;
	/**
	 * Set to 9104 in the constructor and used as the target page when the OK check throws.
	 */
	protected int		iERROR_PAGE;
	
	
	/**
	 * 削除編集項目ID
	 */
	protected static final int	iDELETE_EDIT	= 1201;
	
	
	/**
	 * 編集画面クラス
	 */
	protected P1040EditArea			mEditArea;
	
	
	
	/**
	 * コンストラクタ
	 */
	public P1040V30(
			Operation operation,
			HttpdThread thread,
			HttpRequestAnalyzer analyzer,
			NwgManager manager,
			int subnet,
			int username,
			PageInformationTable pit[],
			SystemInformationTable sit[],
			PageRelationManager prm
			)
	{
		/* スーパークラスのコンストラクタをコールする */
		super(operation, thread, analyzer, manager, subnet, username, pit, sit, prm);
		
		/* メンバを初期化する */
		mModuleVersion			= sMODULE_VERSION;
		
		
		/* ページ番号 */
		sTHIS_PAGE_NUMBER			= "1040";
		iTHIS_PAGE_NUMBER			= 1040;
		
		// Port 0 selects which SIO table is fetched from mSit[1] further down, so it must be set
		// before that call.
		iSERIAL_PORT_NUMBER			= 0;
		
		sERROR_PAGE					= "9104";
		iERROR_PAGE					= 9104;
		
		/* リソース識別子 */
		sNON_ACTIVE_SEND_TIME_M		= "0201";
		iNON_ACTIVE_SEND_TIME_M		= 201;
			
		sNON_ACTIVE_RECV_TIME_M		= "0203";
		iNON_ACTIVE_RECV_TIME_M		= 203;
			
		sNON_DISCNCT_START_TIME_H	= "0205";
		iNON_DISCNCT_START_TIME_H	= 205;
		sNON_DISCNCT_START_TIME_M	= "0206";
		iNON_DISCNCT_START_TIME_M	= 206;
			
		sNON_DISCNCT_END_TIME_H		= "0207";
		iNON_DISCNCT_END_TIME_H		= 207;
		sNON_DISCNCT_END_TIME_M		= "0208";
		iNON_DISCNCT_END_TIME_M		= 208;
		
		/* セレクトボックス */
		sNON_ACTIVE_SEND_TIME_S			= "0551";
		iNON_ACTIVE_SEND_TIME_S			= 551;
		
		sNON_ACTIVE_RECV_TIME_S			= "0561";
		iNON_ACTIVE_RECV_TIME_S			= 561;
			
		sNON_ACTIVE_SEND_SEC_TOP_NAME	= "1151";
		iNON_ACTIVE_SEND_SEC_TOP_NAME	= 1151;
			
		sNON_ACTIVE_RECV_SEC_TOP_NAME	= "1161";
		iNON_ACTIVE_RECV_SEC_TOP_NAME	= 1161;
		
		// Builds the seconds choices for the send and receive select boxes: six names counting up
		// from each top name, and six values in steps of ten. Option i=3 therefore gets name 1154
		// and value 30 for sending, and name 1164 and value 30 for receiving.
		iNonActiveSendTimeSecNames			= new int[6];
		for (int i = 0; i < 6; i++) {
			iNonActiveSendTimeSecNames[i]	= iNON_ACTIVE_SEND_SEC_TOP_NAME + i;
		}
		iNonActiveSendTimeSecValues			= new int[6];
		for (int i = 0; i < 6; i++) {
			iNonActiveSendTimeSecValues[i]	= i * 10;
		}
		iNonActiveRecvTimeSecNames			= new int[6];
		for (int i = 0; i < 6; i++) {
			iNonActiveRecvTimeSecNames[i]	= iNON_ACTIVE_RECV_SEC_TOP_NAME + i;
		}
		iNonActiveRecvTimeSecValues			= new int[6];
		for (int i = 0; i < 6; i++) {
			iNonActiveRecvTimeSecValues[i]	= i * 10;
		}
		
		
		/* ラジオボタン */
		sNON_DISCNCT_USE			= "0301";
		iNON_DISCNCT_USE			= 301;
		sNON_ACTIVE_USE				= "0302";
		iNON_ACTIVE_USE				= 302;
		
		
		
		/* リソース識別子 */
		sAUTO_CNCT					= "0401";
		iAUTO_CNCT					= 401;
				
		/* リソース */
		iAutoConnectOn				= 1201;
		iAutoConnectOff				= 1202;
		
		/* リソース識別子 */
		sTELEHODAI					= "0105";
		iTELEHODAI					= 105;
		
		
		/* 端末アダプティベータ */
		mST						= mSit[1].getSioTable(iSERIAL_PORT_NUMBER);
		mCPT					= mST.mConnectParameterTable;
		
		
		/* 編集領域クラスを生成する */
		mEditArea				= new P1040EditArea();
		mEditArea.setFieldIndex(0);
		
		
		/* 編集領域クラスを生成する */
		mACCE_EditArea			= new AutoConnectChkEditArea();
		// The auto-connect fields start right after the P1040EditArea slots. Since that area
		// reports a count of 0 as initialized, they begin at index 0.
		mACCE_EditArea.setFieldIndex(mEditArea.getFieldCount());
		// Entry 0 holds the inactivity timeouts. Dividing by 10 and then by 60 gives whole
		// minutes, and the remainder after dividing by 10 gives seconds. A stored send value of
		// 1950 gives 195, so 3 minutes and 15 seconds; any part below 10 is dropped.
		mACCE_EditArea.mNonActiveTimeOut_SendMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10 / 60);
		mACCE_EditArea.mNonActiveTimeOut_SendSec		= (mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10) % 60;
		mACCE_EditArea.mNonActiveTimeOut_RecvMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10 / 60);
		mACCE_EditArea.mNonActiveTimeOut_RecvSec		= (mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10) % 60;
		
		mACCE_EditArea.mNonDisconnectKind				= mCPT.mEntry[1].mEntryKind;
		// Entry 1 holds the no-disconnect window, split into hours and minutes on the same
		// divide-by-10 base. A start of 306000 gives 30600, then 510 minutes, so 8 hours and 30
		// minutes.
		mACCE_EditArea.mNonDisconnect_StartTimeHour.setInt(mCPT.mEntry[1].mStartTime / 10 / 60  /60);
		mACCE_EditArea.mNonDisconnect_StartTimeMin.setInt(mCPT.mEntry[1].mStartTime / 10 / 60 % 60);
		mACCE_EditArea.mNonDisconnect_EndTimeHour.setInt(mCPT.mEntry[1].mEndTime / 10 / 60 / 60);
		mACCE_EditArea.mNonDisconnect_EndTimeMin.setInt(mCPT.mEntry[1].mEndTime / 10 / 60 % 60);
		
		// The disconnect flag also comes from entry 1, and entry 2 supplies the kind below, so
		// mEntry needs at least three elements.
		mACCE_EditArea.mNonActiveKind					= mCPT.mEntry[1].mDisconnectFlag;
		
		mACCE_EditArea.mEntryKind						= mCPT.mEntry[2].mEntryKind;
	}
	
	
	
	/**
	 * POST処理
	 * @return	処理結果
	 */
	@Override
	public int processPOST()
	{
		/* 「キャンセル」ボタンが押された場合は親ページへ戻る */
		if (true == mHttpRequest.existence(sCANCEL_BUTTON))
		{
			// Cancel is tested first, before the field array is built or any check runs. When
			// cancel is present it wins even if OK is also sent, and setSioTable is never reached.
			return endPage(true, this.parentPage(), 2);
		}
		
		/* 編集フィールド領域がなければ生成する */
		if (null == mPit[0].mFields)
		{	
			// The array is created only when absent, sized for both edit areas together; an
			// existing array is kept as is.
			mPit[0].mFields = new String[mEditArea.getFieldCount() + mACCE_EditArea.getFieldCount()];
		}
		
		/* 自動接続チェックの編集フィールドを編集領域へセットする */
		checkAutoConnect_SetFields();
		
		// OK is tested before the other button, so it takes precedence when both are present.
		if (true == mHttpRequest.existence(sOK_BUTTON))
		{
			/* チェックを行う */
			try
			{
				checkAutoConnectPOST();
			}
			
			catch (AutoConnectChkException e)
			{
				// A failed check goes to the error page and skips setSioTable, so nothing from
				// this post is written back.
				return endPage(true, iERROR_PAGE, 1,  0);
			}
			
			/* エラーがなければ設定値を保存する */
			mSit[1].setSioTable(mST, iSERIAL_PORT_NUMBER);
			return endPage(false, this.parentPage(), 2);
		}
		
		else if (true == mHttpRequest.existence(sTELEHODAI_BUTTON))
		{
			// After the button handler runs, the same page is shown again, just as for a post with
			// no recognized button.
			checkButtonTELEHODAI();
			return endPage(false, iTHIS_PAGE_NUMBER, 0);
		}
		
		return endPage(false, iTHIS_PAGE_NUMBER, 0);
	}
	
	/**
	 * HTML作成処理
	 */
	public void buildHTML()
	{
		/* ページ番号を記憶 */
		mHttpRequest.setParam("0003", sTHIS_PAGE_NUMBER);
		
		/* シーケンサを呼ぶ */
		sequencer(this);
	}
	
	/**
	 * 画面部品挿入処理
	 * @param	id	部品ID
	 * @return		挿入文字列
	 */
	protected String insertHTML(int id)
	{
		// Returns null for every id.
		String	sReturn	= null;
		
		return (sReturn);
	}
	
	/**
	 * 編集領域画面値変更処理
	 * @param	id		部品ID
	 * @param	value	設定値
	 * @return			編集後値
	 */
	protected String editHTML(int id, String value)
	{
		String	sReturn	= null;
		
		/* 接続モードのビット2が立っている場合、部品1501は表示しない */
		if((1501 == id) && (true == IntegerEx.testBit(mST.mConnectMode, 2)))
		{
			sReturn = "";
		}
		
		/* 同じ場合、自動接続チェックのラジオボタンの「オン」、「オフ」も表示しない */
		else if ((iAutoConnectOn == id) && (true == IntegerEx.testBit(mST.mConnectMode, 2)))
		{
			sReturn = "";
		}
		
		else if ((iAutoConnectOff == id) && (true == IntegerEx.testBit(mST.mConnectMode, 2)))
		{
			sReturn = "";
		}
		else
		{
			sReturn = checkAutoConnectEdit(id, value);
		}
		
		return (sReturn);
	}
	
	/**
	 * 表示画面値修正処理
	 * @param	id		部品ID
	 * @param	value	表示値
	 * @return			修正後値
	 */
	protected String makeHTML(int id, String value)
	{
		// Like insertHTML, returns null for every id.
		String	sReturn	= null;
		
		return (sReturn);
	}
	
	/**
	 * 編集フィールドリファレンス取得処理
	 * @param	id		部品ID
	 * @param	value	表示値
	 */
	protected void referenceHTML(int id, String value)
	{
	}
	
	
	
	/**
	 * 端末アダプティベータ情報の編集領域クラス
	 */
	public class P1040EditArea
	{
		
		
		/**
		 * Stays 0 here, so getFieldCount reports no slots for this area and the shared field array
		 * is sized for the auto-connect fields alone.
		 */
		public int	iFIELDS_COUNT = 0;
		
		
		/**
		 * インデックス(ベース)
		 */
		public int		m_Index;
		
		
		/**
		 * m_Indexを設定する。
		 * @param iFieldIndex	インデックス
		 */
		public void setFieldIndex(int iFieldIndex)
		{
			m_Index = iFieldIndex;
		}
		
		
		/**
		 * フィールド数を返す。
		 * @return	フィールド数
		 */
		public int getFieldCount()
		{
			return (iFIELDS_COUNT);
		}
		
		
		/**
		 * 編集画面の値を取得する
		 * @param	fields_ret	格納先配列
		 * @return	格納先配列
		 */
		public String[] getFields(String[] fields_ret)
		{
			// Returns the given array unchanged in both branches, null included.
			if (null == fields_ret)
			{
				return (fields_ret);
			}
			
			return (fields_ret);
		}
		
		
		/**
		 * 編集画面の値を変更する
		 * @param	field_set	設定値配列
		 */
		public void setFields(String[] field_set)
		{
			// Returns at once for null; a non-null array is not read either.
			if (null == field_set)
			{
				return;
			}
		}
	}
}
