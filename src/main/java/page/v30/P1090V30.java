/*
 * Serves a settings page for a remote-access (RAS) server on serial port index 0. The constructor
 * loads the serial, RAS-user and LAN tables from mSit[1] and seeds an edit area from the stored
 * values. processPOST caches the submitted form into mPit[0].mFields, then either moves to the
 * user-entry or automatic-time page, or on OK checks each field, copies it into the serial table
 * and saves that table back. For rendering, insertHTML builds text for the own-address and
 * user-list tags, and editHTML fills input and radio tags from the cached fields.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.LanTable;
import sit.v3.RasServerUserTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.RadioButton;

import util.nwg.NwgManager;

public class P1090V30 extends P0000 {

	//Module Version
	private static final String sMODULE_VERSION = "3.000";
	
	//SioTable
	protected SioTable mST;
	/**
	 * Only read, to list allowed users in insertHTML; this class never writes it back.
	 */
	protected RasServerUserTable mRUT;
	protected LanTable mLT;
	
	//RasPeerIpAddressAssign
	protected static final short shUseDhcp = 4;
	/**
	 * processPOST tests only for shNonUseDhcp; any other stored flag, such as 4, takes the else
	 * branches.
	 */
	protected static final short shNonUseDhcp = 0;

	//RasServerIp
	protected static final short shLanPort = 2;
	/**
	 * As with the DHCP flag, only shNonLanPort is tested; every other value follows the else
	 * branch.
	 */
	protected static final short shNonLanPort = 0;
	
	//serial flag on/off
	private static final int iON_FLAG = 1;
	private static final int iOFF_FLAG = 0;

	/**
	 * Upper bound of entry numbers scanned in insertHTML; users numbered outside 1..64 are never
	 * listed.
	 */
	protected static final int MAX_RAS_SERVER_USER_ENTRY = 64;

	//serial message(array)
	private static final int iSELEAL_NUMBER1 = 1;
	private static final int iSELEAL_NUMBER2 = 2;
	private static final int iSELEAL_NUMBER12 = 3;
	
	//EditArea
	protected static final String sMY_IP_CHARACTER = "0801";
	/**
	 * Each pair names one control: the string form is the request parameter name read in
	 * processPOST, and the int form is the template tag number switched on in insertHTML or
	 * editHTML.
	 */
	protected static final int iMY_IP_CHARACTER = 801;				
	protected static final String sUSER_ENTRY = "0101";
	protected static final int iUSER_ENTRY = 101;
	protected static final String sAUTO_TIME = "0102";
	protected static final int iAUTO_TIME = 102;
	protected static final String sOK_BUTTON = "0103";
	protected static final int iOK_BUTTON = 103;
	protected static final String sCANCEL_BUTTON = "0104";
	protected static final int iCANCEL_BUTTON = 104;

	protected static final String sSERVER_IP_ADDRESS = "0201";
	protected static final int iSERVER_IP_ADDRESS = 201;		
	protected static final String sCLIENT_IP_ADDRESS = "0202";
	protected static final int iCLIENT_IP_ADDRESS = 202;
	protected static final String sRING_COUNT = "0207";
	protected static final int iRING_COUNT = 207;

	protected static final String sRADIO_DHCP = "0401";
	protected static final int iRADIO_DHCP = 401;
	/**
	 * Tag numbers of the individual radio options; the submitted choice itself arrives under the
	 * group parameter 401 or 402.
	 */
	protected static final int iRADIO_USE_DHCP = 1201;
	protected static final int iRADIO_NONUSE_DHCP = 1202;

	protected static final String sRADIO_SERVER_IP = "0402";
	protected static final int iRADIO_SERVER_IP = 402;
	protected static final int iRADIO_SERVER_LANPORT = 1203;
	protected static final int iRADIO_SERVER_SPECIFY = 1204;	
	
	protected static final String sUSER_DISPLAY = "1101";
	protected static final int iUSER_DISPLAY = 1101;

	protected static final String sMESSAGE_ARRAY = "1401";
	protected static final int iMESSAGE_ARRAY = 1401;
	protected static final String sSPECIFIC_NUMBER = "1402";
	protected static final int iSPECIFIC_NUMBER = 1402;
	protected static final String sCLIENT_SPECIFIC = "1403";
	protected static final int iCLIENT_SPECIFIC = 1403;
	protected static final String sNOT_CALLBACK = "1404";
	protected static final int iNOT_CALLBACK = 1404;
	protected static final String sSERIAL_MESSAGE_COUNT = "1405";
	protected static final int iSERIAL_MESSAGE_COUNT = 1405;
	protected static final String sSERIAL_MESSAGE_1 = "1406";
	protected static final int iSERIAL_MESSAGE_1 = 1406;
	protected static final String sSERIAL_MESSAGE_2 = "1407";
	protected static final int iSERIAL_MESSAGE_2 = 1407;
	protected static final String sSERIAL_MESSAGE_12 = "1408";
	protected static final int iSERIAL_MESSAGE_12 = 1408;

	protected static final int iSPECIFIC_NUMBER_TAG = 0;
	protected static final int iCLIENT_SPECIFIC_TAG = 1;
	protected static final int iNOT_CALLBACK_TAG = 2;

	protected static final int iSERIAL_NUMBER1_TAG = 0;
	protected static final int iSERIAL_NUMBER2_TAG = 1;
	protected static final int iSERIAL_NUMBER12_TAG = 2;

	/**
	 * bSPECIFIC_NUMBER is compared with mCallbackTable.mFlag and bNOT_CALLBACK with
	 * mCallbackTable.mUse.
	 */
	protected static final byte bSPECIFIC_NUMBER = 2;
	protected static final byte bCLIENT_SPECIFIC = 1;
	protected static final byte bNOT_CALLBACK = 0;
	protected static final byte bUSE_CALLBACK = 1;

	//serial message(array)
	protected String[] mMessage;
	protected String[] mSerialMessage;
	
	//ErrorMessage index
	private static final String sERROR_SERVER_IP = "0";
	/**
	 * Passed as the last argument of endPage when a check fails, alongside iERROR_PAGE.
	 */
	private static final int iERROR_SERVER_IP = 0;
	private static final String sERROR_CLIENT_IP = "1";
	private static final int iERROR_CLIENT_IP = 1;
	private static final String sERROR_RING_TIMES = "2";
	private static final int iERROR_RING_TIMES = 2;
	
	//Dynamic Peer Page Number(This page)
	protected String sTHIS_PAGE_NUMBER;
	/**
	 * Each page number is held both as a string and as an int; the constructor assigns them all.
	 */
	protected int iTHIS_PAGE_NUMBER;
	
	//Dynamic Peer Page Number(Before Page)
	protected String sBEFORE_PAGE_NUMBER;
	protected int iBEFORE_PAGE_NUMBER;
	
	//Serial Port Number
	protected int iSERIAL_PORT_NUMBER;
	
	//Automatically Time Page
	protected String sAUTO_TIME_PAGE_NUMBER;
	protected int iAUTO_TIME_PAGE_NUMBER;
	
	//Dynamic User Entry Page Number(Listed Page)
	protected String sUSER_ENTRY_PAGE_NUMBER;
	protected int iUSER_ENTRY_PAGE_NUMBER;

	//Error Page Number
	protected String sERROR_PAGE;
	protected int iERROR_PAGE;
	
	//X-Y axis
	protected int mEntry;

	//EditArea
	protected P1090EditArea mEditArea;
	
	//Radio Button
	int[] iRasServerPeerIpAddressAssignFlagNames = {iRADIO_USE_DHCP,iRADIO_NONUSE_DHCP};
	short[] shRasServerPeerIpAddressAssignFlagValues = {shUseDhcp,shNonUseDhcp,shNonUseDhcp};
	/**
	 * Translates between radio tag numbers and stored shorts: processPOST uses it to turn the
	 * posted choice into a flag, and editHTML uses it to mark the checked option.
	 */
	protected RadioButton radioRasServerPeerIpAddressAssignFlag = new RadioButton(iRasServerPeerIpAddressAssignFlagNames,shRasServerPeerIpAddressAssignFlagValues);
	
	//Radio Button
	int[] iRasServerMyIpAddressAssignFlagNames = {iRADIO_SERVER_LANPORT,iRADIO_SERVER_SPECIFY};
	short[] shRasServerMyIpAddressAssignFlagValues = {shLanPort,shNonLanPort,shNonLanPort};
	protected RadioButton radioRasServerMyIpAddressAssignFlag = new	RadioButton(iRasServerMyIpAddressAssignFlagNames,shRasServerMyIpAddressAssignFlagValues);
	
	//Constructer
	public P1090V30(Operation operation, HttpdThread thread, HttpRequestAnalyzer http, NwgManager setting,int thisPageIndex,int operatorSit, 
										PageInformationTable mPit[], SystemInformationTable sit[], PageRelationManager mRelation) {
		// mSit, mPit and mHttpRequest, used throughout, are not assigned in this class and come
		// through the superclass constructor.
		super(operation, thread, http, setting, thisPageIndex, operatorSit, mPit, sit, mRelation);

		//Module Version
		mModuleVersion = sMODULE_VERSION;
		
		// buildHTML sends the string form as parameter "0003".
		sTHIS_PAGE_NUMBER = "1090";
		iTHIS_PAGE_NUMBER = 1090;
		
		sBEFORE_PAGE_NUMBER = "1030";
		iBEFORE_PAGE_NUMBER = 1030;
		
		//Serial Port Number(Index value)
		iSERIAL_PORT_NUMBER = 0;
		
		sAUTO_TIME_PAGE_NUMBER = "1040";
		iAUTO_TIME_PAGE_NUMBER = 1040;
		
		sUSER_ENTRY_PAGE_NUMBER = "4030";
		iUSER_ENTRY_PAGE_NUMBER = 4030;

		//this is always xy axis
		mEntry = 1;
		
		//Error Page Number
		sERROR_PAGE = "9109";
		// Every validation failure in processPOST ends on this page.
		iERROR_PAGE = 9109;
		
		//Open Sio Table
		mST = mSit[1].getSioTable(iSERIAL_PORT_NUMBER);

		//Open RasServer Table
		mRUT = mSit[1].getRasServerUserTable();

		//Open Lan Table
		mLT = mSit[1].getLanTable();

		//EditArea
		mEditArea = new P1090EditArea();

		//Input Fields
		mEditArea.setFieldIndex(0);
		
		//Set RadioButton Value
		mEditArea.editRasServerPeerIpAddressAssignFlag.setShort(mST.mRasServerTable.mPeerIpAddressTable.mAssignFlag);
		// Radio flags start from the stored table, so the first render shows the saved choice.
		mEditArea.editRasServerMyIpAddressAssignFlag.setShort(mST.mRasServerTable.mMyIpAddressTable.mAssignFlag);

		//Set Edit Area
		mEditArea.editRasServerIp.setIp(mST.mRasServerTable.mMyIpAddressTable.mIpAddress);
		mEditArea.editRasClientIp.setIp(mST.mRasServerTable.mPeerIpAddressTable.mIpAddress);
		// IP boxes and the ring count are seeded the same way.
		mEditArea.editRingTimes.setShort(mST.mRasServerTable.mRingTimes);
		
	}	// End Of Constructer
	
	/** Process for POST */
	public int processPOST(){

		//Cancel Button?
		if(true == mHttpRequest.existence( sCANCEL_BUTTON )){
			// Checked before any caching, so Cancel leaves both the field cache and mST untouched.
			return endPage(true, parentPage(), 2);
		}

		if(null == mPit[0].mFields){
			// The cache is created on first POST with one slot per edit-area field (five).
			mPit[0].mFields = new String[mEditArea.getFieldCount()];
		}
		//Cache this page's input
		mEditArea.editRasServerPeerIpAddressAssignFlag.setShort(radioRasServerPeerIpAddressAssignFlag.getShort(mHttpRequest.getParam(iRADIO_DHCP)));
		mEditArea.editRasServerMyIpAddressAssignFlag.setShort(radioRasServerMyIpAddressAssignFlag.getShort(mHttpRequest.getParam(iRADIO_SERVER_IP)));
		mEditArea.editRasServerIp.setEditData(mHttpRequest.getParam( sSERVER_IP_ADDRESS ));
		mEditArea.editRasClientIp.setEditData(mHttpRequest.getParam( sCLIENT_IP_ADDRESS ));
		mEditArea.editRingTimes.setEditData(mHttpRequest.getParam( sRING_COUNT ));

		// The cache is written before any branch, so whenever the page is rendered again editHTML
		// restores exactly what was typed.
		mPit[0].mFields = mEditArea.getFields(mPit[0].mFields);

		//User Entry Button?
		if(true == mHttpRequest.existence(sUSER_ENTRY)){
			// Leaves without touching mST; the unsaved entries survive only in the field cache.
			return  endPage(false, iUSER_ENTRY_PAGE_NUMBER, 1);
		}
		//Automatically Time Button?
		if(true == mHttpRequest.existence(sAUTO_TIME)){
			return  endPage(false, iAUTO_TIME_PAGE_NUMBER, 1);
		}
		//OK Button?
		if(true == mHttpRequest.existence(sOK_BUTTON)){
			
			//Ras Server Ip Address Assign Flags
			mST.mRasServerTable.mPeerIpAddressTable.mAssignFlag = mEditArea.editRasServerPeerIpAddressAssignFlag.getShort();

			// Both flags go into mST before any check; setSioTable is called only after all three
			// checks below pass.
			mST.mRasServerTable.mMyIpAddressTable.mAssignFlag = mEditArea.editRasServerMyIpAddressAssignFlag.getShort();

			////////////////////////////////
			//Check Server Ip Address
			////////////////////////////////
			if(shNonUseDhcp == mEditArea.editRasServerPeerIpAddressAssignFlag.getShort() && shNonLanPort == mEditArea.editRasServerMyIpAddressAssignFlag.getShort()) {
				// certify(false) is used only when the peer flag is 0 and the own flag is 0; for
				// example, peer 0 with own flag 2 takes the else branch and certify(true).
				if(false == mEditArea.editRasServerIp.certify(false)) {
					return endPage(true, iERROR_PAGE, 1, iERROR_SERVER_IP);
				}
				mST.mRasServerTable.mMyIpAddressTable.mIpAddress = mEditArea.editRasServerIp.getIp();
			}else{
				if(false == mEditArea.editRasServerIp.certify(true)) {
					return endPage(true, iERROR_PAGE, 1, iERROR_SERVER_IP);
				}
				// Both branches store the same box into the own-address slot; only the certify
				// argument differs.
				mST.mRasServerTable.mMyIpAddressTable.mIpAddress = mEditArea.editRasServerIp.getIp();
			}
			
			////////////////////////////////
			//Check Client Ip Address
			////////////////////////////////
			if(shNonUseDhcp == mEditArea.editRasServerPeerIpAddressAssignFlag.getShort()) {
				// Here only the peer flag selects the certify argument: 0 gives certify(false),
				// anything else certify(true).
				if(false == mEditArea.editRasClientIp.certify(false)) {
					return endPage(true, iERROR_PAGE, 1, iERROR_CLIENT_IP);
				}
				mST.mRasServerTable.mPeerIpAddressTable.mIpAddress = mEditArea.editRasClientIp.getIp();
			}else{
				if(false == mEditArea.editRasClientIp.certify(true)) {
					return endPage(true, iERROR_PAGE, 1, iERROR_CLIENT_IP);
				}
				mST.mRasServerTable.mPeerIpAddressTable.mIpAddress = mEditArea.editRasClientIp.getIp();
			}

			////////////////////////////////
			//Check Ring Times
			////////////////////////////////
			if(false == mEditArea.editRingTimes.certify(false)) {
				// The ring-count box was built with bounds 1 and 99.
				return endPage(true, iERROR_PAGE, 1, iERROR_RING_TIMES);
			}
			mST.mRasServerTable.mRingTimes = mEditArea.editRingTimes.getShort();

			//Default Gateway Flag is Off
			mST.mSioStaticRoutingTable.mDefaultGatewayFlag = 0;

			// Persists the edited serial table; reached only after every check passed.
			mSit[1].setSioTable(mST, iSERIAL_PORT_NUMBER);

			return endPage(false, parentPage(), 2);
		}
		// Reached when the POST carries none of the four known buttons.
		return endPage(false, 9901, 1);
	}

	/*** Insert HTML ***/
	public void buildHTML(){
		//This Page Number
		mHttpRequest.setParam("0003", sTHIS_PAGE_NUMBER);

		// The current object is handed to sequencer, which renders the page's template.
		sequencer(this);
	}

	/*** Template Tag analyze and processing ***/

	/* insertHTML */
	protected String insertHTML(int taginfo/*Tag Index number*/){
		// Starts empty so handled tags return text; the default case returns null instead.
		String htmlCode = "";
		String mUserLine="";
		switch(taginfo){
			//編集エリア
			case iMY_IP_CHARACTER: //自IPアドレスを取得
				// The LAN table's address rendered as a plain host-address string.
				htmlCode = mLT.mIpAddress.getHostAddress();
				break;

			case iUSER_DISPLAY: //接続許可ユーザの表示

				if(mRUT.mEntryCount == 0x00){

					// Placeholder row with the same four cells as a user row, so the table is
					// never empty.
					htmlCode = "<TR><TD>&nbsp</TD><TD>&nbsp</TD><TD>&nbsp</TD><TD>&nbsp</TD></TR>\r\n";
				}else{

				// The outer loop over entry numbers 1..64 with an inner scan of every entry lists
				// users sorted by entry number, whatever their array order; for example, entries
				// numbered 5 then 2 print the row for 2 first. Two entries sharing a number both
				// print, in array order.
				for(int i = 1; i <= MAX_RAS_SERVER_USER_ENTRY; i++){
					for(int j = 0; j < mRUT.mEntryCount; j++){

						if(i == mRUT.mRasServerUserCharacter[j].mEntryNumber){

							//ライン開始タグ
							mUserLine = "<TR>";

							//ユーザーID
							mUserLine += (new String()) + "<TD>" + mRUT.mRasServerUserCharacter[j].mAccount.mId + "</TD>" + "<TD>";

							//接続可能ポート
							switch(mRUT.mRasServerUserCharacter[j].mSioPortFlag){
							case iSELEAL_NUMBER1:
								mUserLine += getReference(iSERIAL_MESSAGE_1);
								break;

							case iSELEAL_NUMBER2:
								mUserLine += getReference(iSERIAL_MESSAGE_2);
								break;

							case iSELEAL_NUMBER12:
								mUserLine += getReference(iSERIAL_MESSAGE_12);
								break;
							}

							// Closes the port cell and opens the callback cell.
							mUserLine += "</TD>" + "<TD>";


							//コールバック設定
							if(bNOT_CALLBACK == mRUT.mRasServerUserCharacter[j].mCallbackTable.mUse){
								// No callback: the third cell gets the label and the fourth stays
								// blank.
								mUserLine += getReference(iNOT_CALLBACK);

								mUserLine += "</TD><TD>&nbsp";
							}else{

								// Callback on with flag 2 puts the dial number in the fourth cell;
								// any other flag shows the client-specified label and a blank
								// cell.
								if(bSPECIFIC_NUMBER == mRUT.mRasServerUserCharacter[j].mCallbackTable.mFlag){
									mUserLine += getReference(iSPECIFIC_NUMBER);

									mUserLine += "</TD><TD>";

									mUserLine += mRUT.mRasServerUserCharacter[j].mCallbackTable.mDialNumber;
								}else{
									mUserLine += getReference(iCLIENT_SPECIFIC);

									mUserLine += "</TD><TD>&nbsp";
								}
							}

							mUserLine += "</TD>";

							//ライン終了タグ
							mUserLine += "</TR>";
							mUserLine += "\r\n";

							// Rows accumulate in htmlCode; mUserLine is rebuilt for each match.
							htmlCode += mUserLine;

						}

					}
				}
				}
				break;

			default:
				// Null marks the tag as not handled by this method.
				htmlCode = null;
		}
		return htmlCode;
	 }

	/* editHTML */
	protected String editHTML(int taginfo, String htmlCode){
		//引数の文字列のキャッシュを更新する
		mEditArea.setFields(mPit[0].mFields);

		// Each call first restores the boxes from the field cache; when the cache is still null,
		// the boxes keep the constructor's stored values.
		switch(taginfo){
			case iSERVER_IP_ADDRESS://ホストのＩＰアドレスを挿入
				htmlCode = mEditArea.editRasServerIp.getHtmlTag(htmlCode);
				break;
			case iCLIENT_IP_ADDRESS://クライアントのＩＰアドレスを挿入
				htmlCode = mEditArea.editRasClientIp.getHtmlTag(htmlCode);
				break;
			case iRING_COUNT:
				htmlCode = mEditArea.editRingTimes.getHtmlTag(htmlCode);
				break;

			case iRADIO_USE_DHCP:
			case iRADIO_NONUSE_DHCP:
				// Both option tags of a group share one stored flag; RadioButton picks which one
				// is checked.
				htmlCode = radioRasServerPeerIpAddressAssignFlag.getHtmlTag(htmlCode, taginfo, mEditArea.editRasServerPeerIpAddressAssignFlag.getShort());
				break;

			case iRADIO_SERVER_LANPORT:
			case iRADIO_SERVER_SPECIFY:
				htmlCode = radioRasServerMyIpAddressAssignFlag.getHtmlTag(htmlCode, taginfo, mEditArea.editRasServerMyIpAddressAssignFlag.getShort());
				break;

			default:
		}
		return htmlCode;
	}

	/* makeHTML */
	protected String makeHTML(int taginfo, String htmlCode){
		return null;
	}

	/* referenceHTML */
	protected void referenceHTML(int taginfo, String htmlCode){
		return;
	}

	/*** EditArea ***/
	public class P1090EditArea{
		/* Field Count */
		public int iFIELDS_COUNT = 5;
		/**
		 * Base offset of this area's five slots in the shared array; the constructor sets it to 0,
		 * so slots 0..4 are used.
		 */
		public int m_Index; //編集エリアのパラメータの位置

		//編集エリア
		public EditBox editRasServerPeerIpAddressAssignFlag = new EditBox("u_short");
		public EditBox editRasServerMyIpAddressAssignFlag = new EditBox("u_short");
		public EditBox editRasServerIp = new EditBox("ip_address_ex");
		public EditBox editRasClientIp = new EditBox("ip_address_ex");
		/**
		 * The numeric bounds 1 and 99 apply to the ring count.
		 */
		public EditBox editRingTimes = new EditBox("u_short",1L,99L);

		/** FieldIndex */
		public void setFieldIndex(int index){
			m_Index = index;
		}
		public int getFieldIndex(){
			return m_Index;
		}

		/** Field Count */
		public int getFieldCount(){
			return iFIELDS_COUNT;
		}

		/** Readback Field */
		public String[] getFields(String Data[]){
			// A null array is returned as is, with nothing written.
			if(null == Data){
				return Data;
			}
			// The slot order here must match setFields, or restored values land in the wrong
			// boxes.
			Data[m_Index + 0] = editRasServerPeerIpAddressAssignFlag.getEditData();
			Data[m_Index + 1] = editRasServerMyIpAddressAssignFlag.getEditData();
			Data[m_Index + 2] = editRasServerIp.getEditData();
			Data[m_Index + 3] = editRasClientIp.getEditData();
			Data[m_Index + 4] = editRingTimes.getEditData();

			return Data;
		}

		/** Restore Field */
		public void setFields(String Data[]){
			if(null == Data){
				return;
			}
			// Reads the same five slots that getFields writes.
			editRasServerPeerIpAddressAssignFlag.setEditData(Data[m_Index + 0]);
			editRasServerMyIpAddressAssignFlag.setEditData(Data[m_Index + 1]);
			editRasServerIp.setEditData(Data[m_Index + 2]);
			editRasClientIp.setEditData(Data[m_Index + 3]);
			editRingTimes.setEditData(Data[m_Index + 4]);

			return;
		}

		/** FieldClear */
		protected String[] clearFields(String Data[],int start,int end){
			if(null == Data){
				return Data;
			}
			// The end index is inclusive; afterwards setFields reloads the boxes so they match the
			// cleared slots.
			for(int index = start; index <= end; index++){
				Data[index] = new String();
			}

			setFields(Data);
			return Data;
		}

		//全区間指定
		public String[] clearAllFields(String Data[]){
			if(0 == iFIELDS_COUNT){
				return Data;
			}
			// With five fields and m_Index 0 this clears slots 0 through 4.
			return clearFields(Data, m_Index, m_Index + iFIELDS_COUNT - 1);
		}
	}	// End Of editArea
}
