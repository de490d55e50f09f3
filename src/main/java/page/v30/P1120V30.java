/*
 * Serves the page that edits a serial port's NAT extend entry list. processPOST reads the
 * protocol, start port, end port and private IP from the form into a P1120EditArea and saves them
 * as strings in mPit[0].mFields. It then applies Add, Delete, Cut or Copy to the SIO table's
 * mNatExtendTable and stores the table back with setSioTable. Cut and Copy load an entry's values
 * into the edit area and set mPit[0].mMode, which a successful Add resets. insertHTML and editHTML
 * each reload the edit area from mPit[0].mFields before rendering the entry list and the form
 * fields.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.NatExtendEntryTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30NatExtendEntryTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.StringEx;
import util.nwg.NwgManager;

public class P1120V30 extends P0000
{ 
	private static final String sMODULE_VERSION = "3.000";					// ﾊﾞｰｼﾞｮﾝ情報

	//@formatter:off
	/** 固有情報・設定値 **/
	private static final String sTHIS_PAGE_NUMBER			= "1120";			// This Page Number
	/**
	 * Page numbers come in string/int pairs: the string form is set as a request parameter value,
	 * and the int form is passed to endPage as a target.
	 */
	private static final int iTHIS_PAGE_NUMBER				= 1120	;

	private static final String sERROR_PAGE_NUMBER			= "9112";			// Error Page Number
	private static final int iERROR_PAGE_NUMBER				= 9112	;
	
	/**
	 * Form names come in pairs: a four-digit string for existence checks and an int for getParam.
	 * For example, the selected list position is tested with "0501" and read with 501.
	 */
	private static final String sSELECT_NAT_EXTEND_ITEMS	= "0501";			// Select Extend Item
	private static final int iSELECT_NAT_EXTEND_ITEMS		= 501	;
	private static final String sNAT_EXTEND_ITEMS_LIST		= "1105";			// 1105 OPTION
	private static final int iNAT_EXTEND_ITEMS_LIST			= 1105	;
	
	private static final String sSELECT_PROTOCOL				= "0502";		// ﾌﾟﾛﾄｺﾙ選択
	private static final int iSELECT_PROTOCOL					= 502;
	private static final String sPROTOCOL_OPT_TCP_OR_UDP	= "1101";			// TCP or UDP
	private static final int iPROTOCOL_OPT_TCP_OR_UDP		= 1101	;
	private static final String sPROTOCOL_OPT_TCP			= "1102";			// TCP
	private static final int iPROTOCOL_OPT_TCP				= 1102	;
	private static final String sPROTOCOL_OPT_UDP			= "1103";			// UDP
	private static final int iPROTOCOL_OPT_UDP				= 1103	;
	private static final String sPROTOCOL_OPT_ICMP			= "1104";			// ICMP
	private static final int iPROTOCOL_OPT_ICMP				= 1104	;
	
	/**
	 * Edit box names are read through the string overload of getParam in processPOST and matched
	 * as int keys in editHTML.
	 */
	private static final String sEDIT_START_PORT			= "0202";
	private static final int iEDIT_START_PORT				= 202	;
	private static final String sEDIT_END_PORT				= "0203";
	private static final int iEDIT_END_PORT					= 203	;
	private static final String sEDIT_NAT_IP_ADDRESS		= "0204";
	private static final int iEDIT_NAT_IP_ADDRESS			= 204	;
	
    /**
     * processPOST tests the buttons in a fixed order: Cancel, then Add, Delete, Cut, Copy, OK. A
     * request carrying several buttons is handled by the first match only.
     */
    private static final String sADD_BUTTON         		= "0101";				// 追加ﾎﾞﾀﾝ
    private static final int iADD_BUTTON       				= 101 ;
    private static final String sDELETE_BUTTON      		= "0102";				// 削除ﾎﾞﾀﾝ
    private static final int iDELETE_BUTTON    				= 102 ;
    private static final String sCUT_BUTTON         		= "0103";				// 切取ﾎﾞﾀﾝ
    private static final int iCUT_BUTTON       				= 103 ;
    private static final String sCOPY_BUTTON        		= "0104";				// 複写ﾎﾞﾀﾝ
    private static final int iCOPY_BUTTON      				= 104 ;
    private static final String sOK_BUTTON          		= "0106";				// OKﾎﾞﾀﾝ
    private static final int iOK_BUTTON        				= 106 ;
    private static final String sCANCEL_BUTTON      		= "0107";				// ｷｬﾝｾﾙﾎﾞﾀﾝ
    private static final int iCANCEL_BUTTON    				= 107 ;
  
	// 参照文字列(HTML埋め込み)
    private static final String sPROTOCOL_TCP_OR_UDP		= "1402";			// TCP or UDP
    /**
     * Reference-string keys resolved by getReference when building list rows; 1406 fills both port
     * columns of ICMP entries.
     */
    private static final int iPROTOCOL_TCP_OR_UDP			= 1402 ;
    private static final String sPROTOCOL_TCP				= "1403";			// TCP
    private static final int iPROTOCOL_TCP					= 1403 ;
    private static final String sPROTOCOL_UDP				= "1404";			// UDP
    private static final int iPROTOCOL_UDP					= 1404 ;
    private static final String sPROTOCOL_ICMP				= "1405";			// ICMP
    private static final int iPROTOCOL_ICMP					= 1405 ;
    private static final String sPROTOCOL_INVALID			= "1406";			// 不正(---)
    private static final int iPROTOCOL_INVALID				= 1406 ;

    /**
     * Each failed check in processPOST passes one of these codes as the last endPage argument,
     * together with error page 9112.
     */
    private static final int iERROR_INVALID_PORT			= 0;
    private static final int iERROR_INVALID_IP_ADDRESS		= 1;
    private static final int iERROR_DUPLICATE_FILTER		= 2;
    private static final int iERROR_OVER_ENTRY				= 3;

    private static final int iERROR_NON_SELECT_LIST_BY_DELETE	= 4;
    private static final int iERROR_SELECT_BLANK_BY_DELETE		= 5;
     
    private static final int iERROR_NON_SELECT_LIST_BY_CUT	= 6;
    private static final int iERROR_SELECT_BLANK_BY_CUT		= 7;
    private static final int iERROR_NOW_CUT_BY_CUT			= 8;
    private static final int iERROR_NOW_COPY_BY_CUT			= 9;

    private static final int iERROR_NON_SELECT_LIST_BY_COPY	= 10;
    private static final int iERROR_SELECT_BLANK_BY_COPY	= 11;
    private static final int iERROR_NOW_CUT_BY_COPY			= 12;
    private static final int iERROR_NOW_COPY_BY_COPY		= 13;
 
    private static final int iERROR_NOW_DELETE_BY_CUT		= 14;
    private static final int iERROR_NOW_DELETE_BY_COPY		= 15;
    private static final int iERROR_OVER_ENTRY_BY_COPY		= 16;
 	
    private static final int iERROR_ICMP_CANNOT_SETTING_PORT	= 17;
    
	/**
	 * Protocol values stored in entries. TCP 6, UDP 17 and ICMP 1 match the IP protocol numbers,
	 * while 0 stands for TCP or UDP.
	 */
	public final static int iNFW_NET_PROTOCOL_TCP_OR_UDP	= 0;
	public final static int iNFW_NET_PROTOCOL_ICMP			= 1;
	public final static int iNFW_NET_PROTOCOL_TCP			= 6;				// NWG配下
	public final static int iNFW_NET_PROTOCOL_UDP			= 17;				// NWG配下
 	public final static int iNFW_NET_PROTOCOL_DEFAULT		= 0;
 	
	/**
	 * Option keys paired by index with iProtocolNumberValues: 1101 maps to 0, 1102 to 6, 1103 to
	 * 17 and 1104 to 1.
	 */
	private int[] iProtocolNumberNames						={iPROTOCOL_OPT_TCP_OR_UDP
	                    										, iPROTOCOL_OPT_TCP
	                    										, iPROTOCOL_OPT_UDP
	                    										, iPROTOCOL_OPT_ICMP};
	/**
	 * The fifth value, 0, has no option key in iProtocolNumberNames to pair with.
	 */
	private int[] iProtocolNumberValues						={iNFW_NET_PROTOCOL_TCP_OR_UDP
	                    										, iNFW_NET_PROTOCOL_TCP
	                    										, iNFW_NET_PROTOCOL_UDP
	                    										, iNFW_NET_PROTOCOL_ICMP
																, iNFW_NET_PROTOCOL_DEFAULT};

	/**
	 * Values of mPit[0].mMode. CUT refuses a further Cut or Copy until Add resets the mode to OFF;
	 * COPY refuses nothing.
	 */
	private static final int iMODE_OFF = 0;
	private static final int iMODE_CUT = 1;
	private static final int iMODE_COPY = 2;
	
	//@formatter:on

	// for generic page
	protected String m_sThisPageNumber = sTHIS_PAGE_NUMBER;
	protected int m_iThisPageNumber = iTHIS_PAGE_NUMBER;
	protected String m_sErrorPageNumber = sERROR_PAGE_NUMBER;
	protected int m_iErrorPageNumber = iERROR_PAGE_NUMBER;

	/**
	 * Index of the serial port whose SIO table this page edits; always 0 here.
	 */
	protected int iSERIAL_PORT_NUMBER = 0;
	/**
	 * Working SIO table, loaded once in the constructor and stored back with setSioTable after
	 * each Add, Delete, Cut or Copy.
	 */
	protected SioTable mST;
	/**
	 * Holds form values for one request; state that lasts across requests lives in mPit[0].mFields
	 * and mPit[0].mMode.
	 */
	protected P1120EditArea mEditArea;

	
	public P1120V30(Operation operation,
			HttpdThread thread,
			HttpRequestAnalyzer httpRequest,
			NwgManager nwgManager,
			int iSIT,
			int iPIT,
			PageInformationTable mPit[],
			SystemInformationTable mSit[],
			PageRelationManager mPrm)
	{	
		//@formatter:off
		/** 親クラス初期化 **/
		super(operation,
				thread,
				httpRequest,
				nwgManager,
				iSIT,
				iPIT,
				mPit,
				mSit,
				mPrm);
		//@formatter:on
		
		/** 初期化 **/
	   	mModuleVersion = sMODULE_VERSION;
	   	
		/** 固有情報・設定値の設定 **/
	   	iSERIAL_PORT_NUMBER = 0;
		// mSit[1] is the same table that processPOST writes back to for this port.
		mST = this.mSit[1].getSioTable(iSERIAL_PORT_NUMBER);
		mEditArea = new P1120EditArea();
		
		m_sThisPageNumber = sTHIS_PAGE_NUMBER;
		m_iThisPageNumber = iTHIS_PAGE_NUMBER;
		m_sErrorPageNumber = sERROR_PAGE_NUMBER;
		m_iErrorPageNumber = iERROR_PAGE_NUMBER;

	}

	
	/** ﾍﾟｰｼﾞのPOST実行処理 **/
	public int processPOST()
	{
		int iSortNumber;
		
		// Cancel 選択時　追加・削除・切取等の編集中NATも無視して1つ前のﾍﾟｰｼﾞに戻る
		if(mHttpRequest.existence(sCANCEL_BUTTON) == true)
		{
			// Returns before the form is copied into mPit[0].mFields, so edits in progress are
			// dropped. This is the only exit that passes true to endPage.
			return endPage(true,parentPage(),2);
		}
		
		/**  表記DATAをEDITAREAに保存  **/
		// ﾌﾟﾛﾄｺﾙ
		mEditArea.mProtocolNumber = (byte)getSelectPullDown(mHttpRequest.getParam(iSELECT_PROTOCOL),
				iProtocolNumberNames,
				iProtocolNumberValues);
		
		// 開始/終了ﾎﾟｰﾄ, IPｱﾄﾞﾚｽ
		mEditArea.SPT_EBox.setEditData(mHttpRequest.getParam(sEDIT_START_PORT));
		mEditArea.EPT_EBox.setEditData(mHttpRequest.getParam(sEDIT_END_PORT));
		// All three boxes are filled and saved to mPit[0].mFields before any button is checked, so
		// the typed values persist in the page information even when a later check fails.
		mEditArea.NIP_EBox.setEditData(mHttpRequest.getParam(sEDIT_NAT_IP_ADDRESS));

		// 更新EDITAREAをﾍﾟｰｼﾞ情報に記録
		mPit[0].mFields = mEditArea.getFields();

		/**  各ﾎﾞﾀﾝ押下時の処理、及び、入力DATAのﾁｪｯｸ  **/

		
		/** 追加ﾎﾞﾀﾝ選択時 **/
		if(mHttpRequest.existence(sADD_BUTTON) == true)
		{
			// The entry is built here but added to the table only after the port, IP, duplicate
			// and capacity checks all pass. Any failure returns with the table untouched.
			V30NatExtendEntryTable V30wNatExtendTable = new NatExtendEntryTable();		// ｴﾝﾄﾘﾜｰｸ

			// ｴﾝﾄﾘﾜｰｸのプロトコルの設定
			V30wNatExtendTable.mProtocolNumber = mEditArea.mProtocolNumber;
				
			// ﾌﾟﾛﾄｺﾙ種別によって内容を取り出す
			/** ﾌﾟﾛﾄｺﾙがICMPであれば、開始/終了ﾎﾟｰﾄが設定されていない場合のみ有効とする **/
			// ICMPの時
			if(iNFW_NET_PROTOCOL_ICMP == (V30wNatExtendTable.mProtocolNumber  & 0xff))
			{
				/** 開始ﾎﾟｰﾄ、終了ﾎﾟｰﾄ　いずれかに値が設定されている場合、エラーとする **/
				if((mEditArea.SPT_EBox.getEditData().equals("")  == false)
				|| (mEditArea.EPT_EBox.getEditData().equals("")  == false) )
				{
					// An ICMP entry with either port box filled is refused; for ICMP the entry's
					// port fields are not assigned at all.
					return endPage(false,
							m_iErrorPageNumber,
							1,
							iERROR_ICMP_CANNOT_SETTING_PORT);
				}
			}
			else
			{	
				// まず、開始ﾎﾟｰﾄのchk
				if(mEditArea.SPT_EBox.certify(false) == false)
				{
					// The start port is validated first because a blank end port copies it.
					return endPage(false,
							m_iErrorPageNumber,
							1,
							iERROR_INVALID_PORT);				
				}
				// 終了ﾎﾟｰﾄ空白の場合、開始ﾎﾟｰﾄと同じとする
				if(mEditArea.EPT_EBox.getEditData().equals(""))
				{
					// A blank end port takes the start port text, giving a single-port range; for
					// example, start 80 with a blank end becomes 80 to 80. The copy is not
					// certified again because the start already passed.
					mEditArea.EPT_EBox.setEditData(mEditArea.SPT_EBox.getEditData());
				 	
				}
				else // 終了ﾎﾟｰﾄの範囲ﾁｪｯｸ
				{
					if(mEditArea.EPT_EBox.certify(false) == false)
					{
						return endPage(false,
							m_iErrorPageNumber,
							1,
							iERROR_INVALID_PORT);				
					}
				}
				
				// 開始と終了の大小関係ﾁｪｯｸ
				//		OK	開始ﾎﾟｰﾄ <= 終了ﾎﾟｰﾄ
				if((mEditArea.SPT_EBox.getPort() & 0xffff) <= (mEditArea.EPT_EBox.getPort() & 0xffff))
				{
					// OK
				}
				else
				{
					// Both ports are masked with 0xffff, so they compare as unsigned 16-bit
					// values. Start 8080 with end 80 lands here and returns the same code as a
					// malformed port.
					return endPage(false,
							m_iErrorPageNumber,
							1,
							iERROR_INVALID_PORT);
				}
				
				// 開始/終了ﾎﾟｰﾄの設定
				V30wNatExtendTable.mStartGlobalPortNumber = mEditArea.SPT_EBox.getPort();
				V30wNatExtendTable.mEndGlobalPortNumber = mEditArea.EPT_EBox.getPort();
				
			}
			
			// IPｱﾄﾞﾚｽの値ﾁｪｯｸ
			if(mEditArea.NIP_EBox.certify(false) == false)
			{	
				// The IP check applies to every protocol and runs after the port checks, so a bad
				// port is reported ahead of a bad IP.
				return endPage(false,
						m_iErrorPageNumber,
						1,
						iERROR_INVALID_IP_ADDRESS);
			}
			// ﾌﾟﾛﾄｺﾙ種別にかかわらずIPｱﾄﾞﾚｽの設定
			V30wNatExtendTable.mPrivateIpAddress = mEditArea.NIP_EBox.getIp();
				
			
			// 重複ｴﾝﾄﾘのﾁｪｯｸ
			if(isDuplicate(mST.mNatExtendTable,V30wNatExtendTable) == true)
			{
				// The duplicate check runs before the capacity check, so a duplicate on a full
				// table reports code 2, not 3.
				return endPage(false,
						m_iErrorPageNumber,	
						1,
						iERROR_DUPLICATE_FILTER);
			}
				   
			// 最大ｴﾝﾄﾘ数ﾁｪｯｸ
			if(isFullEntry(mST.mNatExtendTable) == true)
			{
				return endPage(false,
						m_iErrorPageNumber,
						1,
						iERROR_OVER_ENTRY);
			}

			// ｴﾝﾄﾘ番号の指定の有無
		    if(mHttpRequest.existence(sSELECT_NAT_EXTEND_ITEMS) == true)
		    {	
		    	// 指定位置に挿入
				iSortNumber = mHttpRequest.getParam(iSELECT_NAT_EXTEND_ITEMS); 
				// The position comes from the list selection; the trailing blank option built by
				// insertHTML carries the entry count plus one.
				insertEntry(mST.mNatExtendTable,V30wNatExtendTable,iSortNumber);
			}
			else
			{
				// 末尾に追加
				addEntry(mST.mNatExtendTable,V30wNatExtendTable);
			}
			// SIO情報を書き換え済みなので、編集領域ﾃﾞｰﾀをｸﾘｱする
			mEditArea.mProtocolNumber = 0;
		 	// After a successful add the edit area is cleared and saved again, because
		 	// mPit[0].mFields still holds the submitted values; the redisplayed form then starts
		 	// empty.
		 	mEditArea.SPT_EBox.setEditData( "" );
		 	mEditArea.EPT_EBox.setEditData( "" );
			mEditArea.NIP_EBox.setEditData( "" );
			mPit[0].mFields = mEditArea.getFields();
			
			// カット・コピーの状態のクリア
			mPit[0].mMode = iMODE_OFF;
			
			mSit[1].setSioTable( mST, iSERIAL_PORT_NUMBER );
						
		}
		

		
		/** 削除ﾎﾞﾀﾝ選択時 **/
		else if(mHttpRequest.existence(sDELETE_BUTTON) == true)
		{
			// 該当項目が指示されたかのﾁｪｯｸ
			if(mHttpRequest.existence(sSELECT_NAT_EXTEND_ITEMS) == false)
			{
			    // Delete checks for a selection, then that the entry exists. It ignores
			    // mPit[0].mMode, so a cut entry waiting in the edit area stays there.
			    return endPage(false,
			    		m_iErrorPageNumber,
			    		1,
			    		iERROR_NON_SELECT_LIST_BY_DELETE);
			}
			
			// 該当項目の存在性のﾁｪｯｸ
			if(isEntry(mST.mNatExtendTable,
					mHttpRequest.getParam(iSELECT_NAT_EXTEND_ITEMS)) == false)
			{
			    return endPage(false,
			    		m_iErrorPageNumber,
			    		1,
			    		iERROR_SELECT_BLANK_BY_DELETE);
			}
 
			// 該当項目をﾘｽﾄから除く			
			iSortNumber = mHttpRequest.getParam(iSELECT_NAT_EXTEND_ITEMS);
			removeEntry(mST.mNatExtendTable,iSortNumber,true);

        	mSit[1].setSioTable( mST, iSERIAL_PORT_NUMBER );
		}
		
		/** 切取ﾎﾞﾀﾝ選択時 **/
		else if(mHttpRequest.existence(sCUT_BUTTON) == true)
		{ 
			// 該当項目が指示されたかのﾁｪｯｸ
			if(mHttpRequest.existence(sSELECT_NAT_EXTEND_ITEMS) == false)
			{
			    return endPage(false,
			    		m_iErrorPageNumber,
			    		1,
			    		iERROR_NON_SELECT_LIST_BY_CUT);
			}
	
			// 該当項目の存在性のﾁｪｯｸ
			if(isEntry(mST.mNatExtendTable,
					mHttpRequest.getParam(iSELECT_NAT_EXTEND_ITEMS)) == false)
			{
			    return endPage(false,
			    		m_iErrorPageNumber,
			    		1,
			    		iERROR_SELECT_BLANK_BY_CUT);
			}

			// 切取中の項目が未追加であればｴﾗｰとする
			if(mPit[0].mMode == iMODE_CUT)
			{
			    // A cut entry is already out of the table and lives only in the edit area; a
			    // second Cut would overwrite it, so it is refused.
			    return endPage(false,
			    		m_iErrorPageNumber,
			    		1,
			    		iERROR_NOW_CUT_BY_CUT);
			}

			//============================================================
			//	Cutボタン選択時 - 該当項目の書き換え
			//============================================================

			// 該当項目をﾘｽﾄから除く
			iSortNumber = mHttpRequest.getParam(iSELECT_NAT_EXTEND_ITEMS);
			// The entry returned by removeEntry is copied into the edit area; until Add puts it
			// back, that copy is the only place its values exist.
			V30NatExtendEntryTable wElement = ( NatExtendEntryTable )removeEntry(mST.mNatExtendTable,iSortNumber,true);

			// 除いた項目をEditAreaに転記する
			mEditArea.mProtocolNumber = wElement.mProtocolNumber;

		    // ﾎﾟｰﾄ欄: ICMPであれば値を設定しない
			if(iNFW_NET_PROTOCOL_ICMP == (wElement.mProtocolNumber & 0xFF))
			{
				// ICMP entries carry no ports, so both boxes are blanked; this also keeps a later
				// Add from failing the ICMP empty-port rule.
				mEditArea.SPT_EBox.setEditData("");
				mEditArea.EPT_EBox.setEditData("");
			}
			// ICMPでない場合
			else
			{
			    // setPort fills the box from the stored number, so getFields below captures it as
			    // text.
			    mEditArea.SPT_EBox.setPort(wElement.mStartGlobalPortNumber);
			    mEditArea.EPT_EBox.setPort(wElement.mEndGlobalPortNumber);
			}
		    	
			mEditArea.NIP_EBox.setIp(wElement.mPrivateIpAddress);
    		
			// The fields are saved with mode CUT, so the next Cut or Copy is refused until Add
			// resets the mode.
			mPit[0].mFields = mEditArea.getFields();
			// 切取のためのモード変更
			mPit[0].mMode = iMODE_CUT;
        	mSit[1].setSioTable( mST, iSERIAL_PORT_NUMBER );
		 }
		
		/** 複写ﾎﾞﾀﾝ選択時 **/
		else if(mHttpRequest.existence(sCOPY_BUTTON) == true)
		{
			// 複写項目の選択はあったか？
			if(mHttpRequest.existence(sSELECT_NAT_EXTEND_ITEMS) == false)
			{
			    return endPage(false,
			    		m_iErrorPageNumber,
			    		1,
			    		iERROR_NON_SELECT_LIST_BY_COPY);
			}

			// 選択された複写項目が存在しているか？
			if(isEntry(mST.mNatExtendTable,
					mHttpRequest.getParam(iSELECT_NAT_EXTEND_ITEMS)) == false)
			{
			    return endPage(false,
			    		m_iErrorPageNumber,
			    		1,
			    		iERROR_SELECT_BLANK_BY_COPY);
			}

			// 切取中の項目が未追加であればｴﾗｰとする
			if(mPit[0].mMode == iMODE_CUT)
			{
			    // Copy is refused while a cut entry is pending, for the same reason as a second
			    // Cut: loading the copy would overwrite the cut values.
			    return endPage(false,
			    		m_iErrorPageNumber,
			    		1,
			    		iERROR_NOW_CUT_BY_COPY);
			}
			//============================================================
			//	コピーボタン選択時のテーブル更新
			//============================================================

			// 複写項目の取得
			iSortNumber = mHttpRequest.getParam(iSELECT_NAT_EXTEND_ITEMS);
			// getEntry is used instead of removeEntry, so the selected entry stays in the table
			// and only its values move to the edit area.
			V30NatExtendEntryTable wElement = ( NatExtendEntryTable )getEntry(mST.mNatExtendTable,iSortNumber);

			// 複写項目のﾃﾞｰﾀを画面情報に設定
			mEditArea.mProtocolNumber = wElement.mProtocolNumber;
		    // ﾎﾟｰﾄ欄: ICMPであれば値を設定しない
			if(iNFW_NET_PROTOCOL_ICMP == (wElement.mProtocolNumber & 0xFF))
			{
				mEditArea.SPT_EBox.setEditData("");
				mEditArea.EPT_EBox.setEditData("");
			}
			// ICMPでない場合
			else
			{
			    mEditArea.SPT_EBox.setPort(wElement.mStartGlobalPortNumber);
			    mEditArea.EPT_EBox.setPort(wElement.mEndGlobalPortNumber);
			}
		    

			mEditArea.NIP_EBox.setIp(wElement.mPrivateIpAddress);
				
			mPit[0].mFields = mEditArea.getFields();
			
			// コピーの為のモード変更
			mPit[0].mMode = iMODE_COPY;
	    
        	mSit[1].setSioTable( mST, iSERIAL_PORT_NUMBER );
		}
		
		else if(mHttpRequest.existence(sOK_BUTTON) == true)
		{
			// 1つ前のﾍﾟｰｼﾞに戻る
			return endPage(false,	parentPage(), 2);
		}
		
		// 自ﾍﾟｰｼﾞを再表示
		return endPage(false,	m_iThisPageNumber, 0);
	}

	
	/** POSTRESPONSE HTML文書作成処理 **/
	public void buildHTML()
	{
		// Records this page's number under request parameter 0003 before the template is
		// processed.
		mHttpRequest.setParam("0003", m_sThisPageNumber);

		//@formatter:off
		/** データ部作成 **/
		sequencer(this);																// ﾃﾝﾌﾟﾚｰﾄを基に、ｼｰｹﾝｻｰを呼び表示を制御
		//@formatter:on
	}

	
	/** ﾃﾝﾌﾟﾚｰﾄ置換処理 **/
	protected String insertHTML(int iKey)
	{
	    // Stays null for any key other than 1105, which is what the method returns then.
	    String sresult = null;
	    int		i;									/* ｴﾝﾄﾘ検索用 loop cnt */

	    // Reloads the edit area from the saved fields on every call, so each template key sees the
	    // values left by processPOST.
	    mEditArea.setFields(mPit[0].mFields);
	    
	    switch(iKey)
	    {
			// Scans entry numbers 1 to 32 and finds each entry by mEntryNumber, so rows appear in
			// entry-number order whatever the array order. A number with no entry adds no line.
			case iNAT_EXTEND_ITEMS_LIST:	// 1105 Nat Extend項目ﾘｽﾄ
				{ 
				    String sbufferM = "";							    // 表記用
				    int orderCnt;								// ｴﾝﾄﾘ番号のループ用変数
				    String bufferS = new String();					// 1行分のbuffer   
		
					//=======================================================
					//> ﾘｽﾄﾎﾞｯｸｽのOptionの行作成
					//=======================================================
					for(orderCnt=1; orderCnt<=32; orderCnt++)
					{
					    bufferS = "";
					    // Optionの行
					    bufferS = new String ("<OPTION VALUE ="+orderCnt+" >");
					    
						for(i=0; i<mST.mNatExtendTable.mEntryCount; i++)
						{	
							// Matching is by the stored entry number, not by array index.
							if(orderCnt != mST.mNatExtendTable.mEntry[i].mEntryNumber)
							{
							    continue;	// ｴﾝﾄﾘ番号が一致しない
							}
							
							// ｴﾝﾄﾘ番号
							bufferS += mST.mNatExtendTable.mEntry[i].mEntryNumber+" ";

							// ﾌﾟﾛﾄｺﾙ
					 		bufferS += getProtocolString(
					 				mST.mNatExtendTable.mEntry[i].mProtocolNumber) +" ";

					 		
							// ポート番号：start/end 
							if(iNFW_NET_PROTOCOL_ICMP == (mST.mNatExtendTable.mEntry[i].mProtocolNumber  & 0xff))	/*ICMP*/
							{
							    // protocol = icmpの場合
							       //ポート欄は、この場合、選択不可能(---)が表記される。
							    bufferS += getReference(iPROTOCOL_INVALID) + " ";
							    // The second marker fills the end port column, so ICMP rows have
							    // the same columns as other rows.
							    bufferS += getReference(iPROTOCOL_INVALID) + " ";
							}
							// icmp以外のﾌﾟﾛﾄｺﾙの場合
							else
							{
							    // Ports are masked to their low 16 bits before formatting; for
							    // example, a value whose low 16 bits are 0x1F90 is passed as 8080.
							    bufferS += P0000V30.getPortNumberString(
									mST.mNatExtendTable.mEntry[i].mStartGlobalPortNumber & 0xffff) + " ";
							    bufferS += P0000V30.getPortNumberString(
									mST.mNatExtendTable.mEntry[i].mEndGlobalPortNumber & 0xffff) + " ";
							}
							// IPアドレス
							bufferS += mST.mNatExtendTable.mEntry[i].mPrivateIpAddress.getHostAddress() + " ";
						    
							// 行末を付けて追加
							sbufferM += (bufferS+"\r\n");

							// Only the first entry carrying this number is listed.
							break;	// 該当ｴﾝﾄﾘが見つかったら抜ける
						}
				    }
					
					//=======================================================
					//> ﾘｽﾄﾎﾞｯｸｽ末尾のoption行　　
					//=======================================================
					sbufferM += ("<OPTION VALUE ="+(mST.mNatExtendTable.mEntryCount+1)+" >"+"\r\n");
	
					// The list ends with a blank option valued entry count plus one; with entries
					// 1 and 2 the option values are 1, 2 and 3.
					return(sbufferM);
				}
	
			default:
				break;
	    }
	
		return(sresult);
	}
	
	
	/** ﾃﾝﾌﾟﾚｰﾄ編集処理（バインド処理） **/
	protected String editHTML(int iKey, String sString)
	{
		// Like insertHTML, this reloads the edit area so that form tags reflect the last saved
		// fields.
		mEditArea.setFields(mPit[0].mFields);
	    switch (iKey)
	    {
		// プロトコル欄
		    case iPROTOCOL_OPT_TCP_OR_UDP:	 
		    case iPROTOCOL_OPT_TCP:	 
		    case iPROTOCOL_OPT_UDP:	 
		    case iPROTOCOL_OPT_ICMP:	
		    	if ((iPROTOCOL_OPT_TCP_OR_UDP == iKey)
		    		|| (iPROTOCOL_OPT_TCP == iKey)
		    		|| (iPROTOCOL_OPT_UDP == iKey)
		    		|| (iPROTOCOL_OPT_ICMP == iKey))
		    	{
		            // Uses the same name and value tables that processPOST uses to read the
		            // pulldown, so the selected option and the stored protocol value map the same
		            // way in both directions.
		            sString = setSelectPullDown(sString,iKey,mEditArea.mProtocolNumber
		    		,iProtocolNumberNames,iProtocolNumberValues);
		    	}
		    	break;
		// ﾎﾟｰﾄ欄（開始ﾎﾟｰﾄ、終了ﾎﾟｰﾄ）は共通でよい
		    case iEDIT_START_PORT:	/* 0202 TCP/IP ﾎﾟｰﾄ */
		    {
		    	sString = mEditArea.SPT_EBox.getHtmlTag(sString);
		        break;
		    	}
		    case iEDIT_END_PORT:  /* 0203 TCP/IP ﾎﾟｰﾄ */
		    {
		    	sString = mEditArea.EPT_EBox.getHtmlTag(sString);
		        break;
		    	}
		    case iEDIT_NAT_IP_ADDRESS: /* 0204 IPｱﾄﾞﾚｽ */
		    {
		    	sString = mEditArea.NIP_EBox.getHtmlTag(sString);
		        break;
		    	}
		        
	    }
	
	    // Keys not handled above return the template text unchanged.
	    return(sString);									/* 編集後ﾃﾝﾌﾟﾚｰﾄ出力	 */
	}
	
	
	/** ﾃﾝﾌﾟﾚｰﾄにデータを埋め込む処理 **/
	protected String makeHTML(int iKey, String sString)
	{
	    // This page has no data to embed here and returns null for every key.
	    return((String)null);
	}
	
	
	/** ﾃﾝﾌﾟﾚｰﾄ参照処理 **/
	protected void referenceHTML(int iKey, String sString)
	{
		// none
	}
	
	// ﾌﾟﾛﾄｺﾙ番号を表示用文字列に変換する
	protected String getProtocolString(byte bProtocol)
	{
	    // Stays null for any protocol value other than 0, 1, 6 or 17, since the switch has no
	    // default.
	    String sMoji = null;             // 文字列buf

	    switch(bProtocol)  // ﾌﾟﾛﾄｺﾙ種別
	    {
	    case iNFW_NET_PROTOCOL_TCP_OR_UDP:
	        sMoji = getReference(iPROTOCOL_TCP_OR_UDP);
	        break;

	    case iNFW_NET_PROTOCOL_ICMP:
	        sMoji = getReference(iPROTOCOL_ICMP);
	        break;
	    
	    case iNFW_NET_PROTOCOL_TCP:
	        sMoji = getReference(iPROTOCOL_TCP);
	        break;

	    case iNFW_NET_PROTOCOL_UDP:
	        sMoji = getReference(iPROTOCOL_UDP);
	        break;

	    }

	    return(sMoji);
	}
	
	/*=============================================================================
	          <端末側共有EditEbox	       >
	=============================================================================*/
	public class P1120EditArea
	{
		/**
		 * Holds one of 0, 1, 6 or 17, set from the pulldown or from a cut or copied entry.
		 */
		public byte mProtocolNumber				// プロトコルナンバー
							= 0;				//		00 : TCP or UDP
												// * 01 : ICMP
												//		06 : TCP
												//		17 : UDP		
		public EditBox SPT_EBox = new EditBox( "port" );	// 開始ポート欄
		public EditBox EPT_EBox = new EditBox( "port" );	// 終了ポート欄
		public EditBox NIP_EBox = new EditBox( "ip_address_ex" );	// IPアドレス欄
		
		// EditAreaデータ取得関数
		public String[] getFields()
		{
			// The field order is fixed: protocol, start port, end port, IP. setFields reads the
			// same indexes, and the protocol goes through text via StringEx.
			String sField[] = new String[4];
			
			sField[0] = StringEx.valueOf(mProtocolNumber);
			sField [1] = SPT_EBox.getEditData();
			sField [2] = EPT_EBox.getEditData();
			sField [3] = NIP_EBox.getEditData();
			
			return sField;
		}
		
		// EditAreaデータ設定関数
		public void setFields( String sField[] )	
		{
			// A null array leaves the current values untouched.
			if( null == sField ) return;
			
			mProtocolNumber = StringEx.toByte(sField[0]);
			SPT_EBox.setEditData(sField[1]);
			EPT_EBox.setEditData(sField[2]);
			NIP_EBox.setEditData(sField[3]);
		}
	}
}
