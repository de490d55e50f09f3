/*
 * Serves a settings page that edits the LAN table at index 1 and the DNS table of mSit[1]: IP
 * address, subnet mask, default gateway, four DNS servers, and a MAC address governed by a
 * factory-default or user-specify mode. The constructor loads the stored tables into a
 * P5170V37EditArea of EditBox fields. processPOST copies the request parameters into that area,
 * saves its field strings in mPit[0].mFields, validates them in a fixed order and writes them back
 * to the tables. buildHTML hands rendering to sequencer in the base class, while the editHTML and
 * insertHTML callbacks map HTML ids to markup. editHTML first restores the edit area from
 * mPit[0].mFields, so the page shows the last submitted text rather than the stored tables.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.DnsTable;
import sit.v3.LanTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30LanTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P5170V37 extends P0000
{
	protected static final String sMODULE_VERSION = "3.700";
	protected static final String sTHIS_PAGE_NUMBER = "5170";
	protected static final int iTHIS_PAGE_NUMBER = 5170;

	protected static final String sRETURN_PAGE_NUMBER = "5100";
	protected static final int iRETURN_PAGE_NUMBER = 5100;

	protected static final String sIP_ROUTING_PAGE_NUMBER = "5030";
	protected static final int iIP_ROUTING_PAGE_NUMBER = 5030;
	
	/**
	 * Each control id appears twice: as a four-digit zero-padded string for request parameter
	 * lookup, and as an int for the HTML id switches. The two must stay in step, e.g. "0101" and
	 * 101.
	 */
	protected static final String sOK_BUTTON = "0101";
	protected static final int iOK_BUTTON = 101;
	
	protected static final String sCANCEL_BUTTON = "0102";
	protected static final int iCANCEL_BUTTON = 102;
	
	protected static final String sSTATIC_ROUTING_BUTTON = "0104";
	protected static final int iSTATIC_ROUTING_BUTTON = 104;
	
	protected static final String sIP_ADDRESS_TEXT = "0201";
	protected static final int iIP_ADDRESS_TEXT = 201;
	
	protected static final String sSUBNET_TEXT = "0202";
	protected static final int iSUBNET_TEXT = 202;		
	
	protected static final String sGATEWAY_TEXT = "0203";
	protected static final int iGATEWAY_TEXT = 203;
	
	protected static final String sPRIMARY_DNS_TEXT = "0211";
	protected static final int iPRIMARY_DNS_TEXT = 211;
	
	protected static final String sSECONDARY_DNS_TEXT = "0212";
	protected static final int iSECONDARY_DNS_TEXT = 212;	

	protected static final String sTHIRD_DNS_TEXT = "0213";
	protected static final int iTHIRD_DNS_TEXT = 213;
	
	protected static final String sFOURTH_DNS_TEXT = "0214";
	protected static final int iFOURTH_DNS_TEXT = 214;		

	protected static final String sMAC_ADDRESS_1BYTE = "0215";
	protected static final int iMAC_ADDRESS_1BYTE = 215;
	
	protected static final String sMAC_ADDRESS_2BYTE = "0216";
	protected static final int iMAC_ADDRESS_2BYTE = 216;
	
	protected static final String sMAC_ADDRESS_3BYTE = "0217";
	protected static final int iMAC_ADDRESS_3BYTE = 217;
	
	protected static final String sMAC_ADDRESS_4BYTE = "0218";
	protected static final int iMAC_ADDRESS_4BYTE = 218;
	
	protected static final String sMAC_ADDRESS_5BYTE = "0219";
	protected static final int iMAC_ADDRESS_5BYTE = 219;
	
	protected static final String sMAC_ADDRESS_6BYTE = "0220";
	protected static final int iMAC_ADDRESS_6BYTE = 220;
	
	protected static final String sMAC_ADDRESS_RADIO = "0401";
	protected static final int iMAC_ADDRESS_RADIO = 401;		
	
	protected static final String sFACTORY_DEFAULT_OPTION = "1201";
	protected static final int iFACTORY_DEFAULT_OPTION = 1201;
	
	protected static final String sUSER_SPECIFY_OPTION = "1202";
	protected static final int iUSER_SPECIFY_OPTION = 1202;	
	
	protected static final String sINSERT_WAN_MACADDRESS = "0801";
	protected static final int iINSERT_WAN_MACADDRESS = 801;
			
	protected static final String sERROR_PAGE_NUMBER = "9517";
	protected static final int iERROR_PAGE_NUMBER = 9517;
	/**
	 * These error codes are passed as the last endPage argument when leaving for error page 9517.
	 * processPOST checks fields in the order of these codes and stops at the first failure, so one
	 * submission reports at most one error.
	 */
	protected static final int iERROR_INVALID_WAN_IP_ADDRESS = 0;
	protected static final int iERROR_INVALID_WAN_SUBNET_MASK = 1;
	protected static final int iERROR_INVALID_WAN_IP_OR_SUBNET = 2;
	protected static final int iERROR_INVALID_WAN_GATEWAY = 3;
	protected static final int iERROR_INVALID_PRIMARY_DNS = 4;	
	protected static final int iERROR_INVALID_SECONDARY_DNS = 5;	
	protected static final int iERROR_INVALID_THIRD_DNS = 6;
	protected static final int iERROR_INVALID_FOURTH_DNS = 7;
	protected static final int iERROR_INVALID_MAC_ADDRESS = 8;	
	
	/**
	 * These are the values of mMacAddressMode, which processPOST copies as-is into the MAC address
	 * table's mMode.
	 */
	protected static final short shFACTORY_DEFAULT_MODE = 0; 
	protected static final short shUSER_SPECIFY_MODE = 1; 
	
	/**
	 * These arrays are parallel: index 0 pairs radio id 1201 with mode 0, and index 1 pairs 1202
	 * with mode 1. getRadioButton and setRadioButton translate through them, so their order must
	 * match.
	 */
	protected static final int iMAC_ADDRESS_RADIO_NAME[] = { 
		iFACTORY_DEFAULT_OPTION, iUSER_SPECIFY_OPTION
	};

	protected static final int iMAC_ADDRESS_RADIO_VALUE[] = { 
		shFACTORY_DEFAULT_MODE, shUSER_SPECIFY_MODE
	};	
	
	/**
	 * These are working copies fetched in the constructor; processPOST edits them in place. They
	 * are stored back through setLanTable and setDnsTable only after the checks of the branch that
	 * saves them have passed.
	 */
	protected LanTable mGLT;
	protected DnsTable mDNST;
	private P5170V37EditArea mEditArea;
	
	public P5170V37( Operation cgiOperation, HttpdThread httpdThread, HttpRequestAnalyzer httpRequestAnalyzer,
		   NwgManager nwgManager,
		   int WHOS_SIT, int WHICH_SIT,
		   PageInformationTable pit[], SystemInformationTable sit[],
		   PageRelationManager relationT )
	{	
		super( cgiOperation, httpdThread, httpRequestAnalyzer, nwgManager ,
			   WHOS_SIT, WHICH_SIT, pit, sit, relationT);
		mModuleVersion = sMODULE_VERSION;
		// Both tables come from mSit[1], and the LAN table is slot 1; processPOST writes back to
		// the same slot with setLanTable(mGLT, 1).
		mGLT = mSit[1].getLanTable(1);
		mDNST = mSit[1].getDnsTable();		
		

		mEditArea = new P5170V37EditArea();  	
		mEditArea.mIp_EBox.setIp( mGLT.mIpAddress );
		mEditArea.mSn_EBox.setIp( mGLT.mSubnetMask );
		mEditArea.mGw_EBox.setIp( mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress );		
		
		mEditArea.mDnsPrimary_EBox.setIp( mDNST.mPrimary );		
		mEditArea.mDnsSecond_EBox.setIp( mDNST.mSecondary );		
		mEditArea.mDnsThird_EBox.setIp( mDNST.mThird );
		mEditArea.mDnsFourth_EBox.setIp( mDNST.mFourth );		
		
		mEditArea.mMacAddressMode = mGLT.mMacAddressTable.mMode; 
		
		// MAC Address = 0이면 빈 값으로 처리한다. 	
		boolean isNonZeroByte = false; 

		// The loop scans every byte, and one non-zero byte is enough to show all six. For example,
		// 00:00:00:00:00:01 fills six hex boxes, while all zeros leaves every box blank. This
		// mirrors processPOST, which stores six blank boxes as zeros.
		for (int cnt=0 ; cnt<mGLT.mMacAddressTable.mMacAddress.length ;cnt++) {
			if (0 != mGLT.mMacAddressTable.mMacAddress[cnt]) isNonZeroByte = true; 
		}
			 
		if (true == isNonZeroByte) {
			mEditArea.mMacAdd1_EBox.setByte(mGLT.mMacAddressTable.mMacAddress[0]); 
			mEditArea.mMacAdd2_EBox.setByte(mGLT.mMacAddressTable.mMacAddress[1]);
			mEditArea.mMacAdd3_EBox.setByte(mGLT.mMacAddressTable.mMacAddress[2]);  
			mEditArea.mMacAdd4_EBox.setByte(mGLT.mMacAddressTable.mMacAddress[3]);  
			mEditArea.mMacAdd5_EBox.setByte(mGLT.mMacAddressTable.mMacAddress[4]);  
			mEditArea.mMacAdd6_EBox.setByte(mGLT.mMacAddressTable.mMacAddress[5]); 
		} else {
			mEditArea.mMacAdd1_EBox.setEditData(""); 
			mEditArea.mMacAdd2_EBox.setEditData("");
			mEditArea.mMacAdd3_EBox.setEditData("");  
			mEditArea.mMacAdd4_EBox.setEditData("");  
			mEditArea.mMacAdd5_EBox.setEditData("");  
			mEditArea.mMacAdd6_EBox.setEditData(""); 			
		}
		
	
	}
	
	public int processPOST()
	{
		// Cancel leaves for page 5100 before any request parameter is read, so nothing is copied
		// into the edit area, mPit[0].mFields or the tables.
		if ( mHttpRequest.existence(sCANCEL_BUTTON) ) {
			return endPage( true, iRETURN_PAGE_NUMBER, 2 );	
		} 
		
		// Request values go into the edit area and are saved in mPit[0].mFields before validation,
		// so editHTML can show rejected text again after the error page.
		setFields( mEditArea );
		mPit[0].mFields = mEditArea.getFields();
				
		if ( mHttpRequest.existence(sOK_BUTTON) ) {
			// The first failing check ends the request at page 9517 with its error code. IP,
			// subnet and gateway are certified with false, while the DNS boxes and MAC bytes are
			// certified with true.
			if (false == mEditArea.mIp_EBox.certify(false)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_IP_ADDRESS); }
			
			if (false == mEditArea.mSn_EBox.certify(false)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_SUBNET_MASK); }
			
			// InetAddressEx.isUnicastAddress judges the IP and mask together, so a pair it rejects
			// gets code 2 even when each value passed its own format check.
			if (false == InetAddressEx.isUnicastAddress( mEditArea.mIp_EBox.getIp(),
					  									 mEditArea.mSn_EBox.getIp() )) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_IP_OR_SUBNET); }
			
			if (false == mEditArea.mGw_EBox.certify(false)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_GATEWAY); }
			
			if (false == mEditArea.mDnsPrimary_EBox.certify(true)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PRIMARY_DNS); }
			
			if (false == mEditArea.mDnsSecond_EBox.certify(true)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SECONDARY_DNS); }
			
			if (false == mEditArea.mDnsThird_EBox.certify(true)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_THIRD_DNS); }
			
			if (false == mEditArea.mDnsFourth_EBox.certify(true)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_FOURTH_DNS); }			
			
			if (false == mEditArea.mMacAdd1_EBox.certify(true)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS); }
			
			if (false == mEditArea.mMacAdd2_EBox.certify(true)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS); }
			
			if (false == mEditArea.mMacAdd3_EBox.certify(true)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS); }
			
			if (false == mEditArea.mMacAdd4_EBox.certify(true)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS); } 
				
			if (false == mEditArea.mMacAdd5_EBox.certify(true)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS); }
			
			if (false == mEditArea.mMacAdd6_EBox.certify(true)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS); }
			
			
			// In user-specify mode, any blank MAC box is an error. In any other mode, such as
			// factory default, the boxes must be all blank or all filled. So six empty boxes pass,
			// but "00" followed by five empty boxes fails.
			if (true == mEditArea.mMacAdd1_EBox.getEditData().equals("") || 
				true == mEditArea.mMacAdd2_EBox.getEditData().equals("") ||
				true == mEditArea.mMacAdd3_EBox.getEditData().equals("") ||
				true == mEditArea.mMacAdd4_EBox.getEditData().equals("") ||
				true == mEditArea.mMacAdd5_EBox.getEditData().equals("") ||
				true == mEditArea.mMacAdd6_EBox.getEditData().equals("")) {
				
				// User Specify 모드에서 Mac Address를 비워 두었을 경우.
				if (mEditArea.mMacAddressMode == shUSER_SPECIFY_MODE) {
					return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
				} else {
					/*  
					 * (if-block) 하나라도 빈 값이 있으면 안된다.
					 * (else-block) 맥 어드레스가 모두 빈 값이면 된다.
					*/  
					if ( (false == mEditArea.mMacAdd1_EBox.getEditData().equals("")) ||
						 (false == mEditArea.mMacAdd2_EBox.getEditData().equals("")) ||
						 (false == mEditArea.mMacAdd3_EBox.getEditData().equals("")) ||
						 (false == mEditArea.mMacAdd4_EBox.getEditData().equals("")) ||
						 (false == mEditArea.mMacAdd5_EBox.getEditData().equals("")) ||
						 (false == mEditArea.mMacAdd6_EBox.getEditData().equals("")) ) {
						return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
					}
				}
			}

					
			// Six boxes each holding exactly the text "00" are rejected whatever the mode, because
			// this page stores an all-blank MAC as zeros and shows zeros as blank.
			if (true == mEditArea.mMacAdd1_EBox.getEditData().equals("00") && 
				true == mEditArea.mMacAdd2_EBox.getEditData().equals("00") &&
				true == mEditArea.mMacAdd3_EBox.getEditData().equals("00") &&
				true == mEditArea.mMacAdd4_EBox.getEditData().equals("00") &&
				true == mEditArea.mMacAdd5_EBox.getEditData().equals("00") &&
				true == mEditArea.mMacAdd6_EBox.getEditData().equals("00")) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
			}
			
		
			// This is reached only when every check passed; the fields are copied into the working
			// tables before the commit calls below.
			mGLT.mIpAddress = mEditArea.mIp_EBox.getIp();
			mGLT.mSubnetMask = mEditArea.mSn_EBox.getIp();
			mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress = mEditArea.mGw_EBox.getIp();
			
			mDNST.mPrimary = mEditArea.mDnsPrimary_EBox.getIp();
			mDNST.mSecondary = mEditArea.mDnsSecond_EBox.getIp();
			mDNST.mThird = mEditArea.mDnsThird_EBox.getIp();
			mDNST.mFourth = mEditArea.mDnsFourth_EBox.getIp();
			
			mGLT.mMacAddressTable.mMode = mEditArea.mMacAddressMode;
			
			// 빈 값인경우 0으로 처리.
			if (true == mEditArea.mMacAdd1_EBox.getEditData().equals("") && 
				true == mEditArea.mMacAdd2_EBox.getEditData().equals("") &&
				true == mEditArea.mMacAdd3_EBox.getEditData().equals("") &&
				true == mEditArea.mMacAdd4_EBox.getEditData().equals("") &&
				true == mEditArea.mMacAdd5_EBox.getEditData().equals("") &&
				true == mEditArea.mMacAdd6_EBox.getEditData().equals("")) {
				
				mGLT.mMacAddressTable.mMacAddress[0] = 0x00;
				mGLT.mMacAddressTable.mMacAddress[1] = 0x00;
				mGLT.mMacAddressTable.mMacAddress[2] = 0x00;
				mGLT.mMacAddressTable.mMacAddress[3] = 0x00;
				mGLT.mMacAddressTable.mMacAddress[4] = 0x00;
				mGLT.mMacAddressTable.mMacAddress[5] = 0x00;	
					
			} else {
				// Here all six boxes are filled, because the checks above reject a mix of blank
				// and filled boxes, so each getByte call has text to convert.
				mGLT.mMacAddressTable.mMacAddress[0] = mEditArea.mMacAdd1_EBox.getByte(); 
				mGLT.mMacAddressTable.mMacAddress[1] = mEditArea.mMacAdd2_EBox.getByte();  
				mGLT.mMacAddressTable.mMacAddress[2] = mEditArea.mMacAdd3_EBox.getByte(); 
				mGLT.mMacAddressTable.mMacAddress[3] = mEditArea.mMacAdd4_EBox.getByte();  
				mGLT.mMacAddressTable.mMacAddress[4] = mEditArea.mMacAdd5_EBox.getByte();  
				mGLT.mMacAddressTable.mMacAddress[5] = mEditArea.mMacAdd6_EBox.getByte();					
			}	
			
			// The LAN table goes back to slot 1 and the DNS table to mSit[1], and only then does
			// the page return to 5100.
			mSit[1].setLanTable(mGLT,1);
			mSit[1].setDnsTable(mDNST);		

			return endPage( false, iRETURN_PAGE_NUMBER , 2 );
		}
		else if ( mHttpRequest.existence(sSTATIC_ROUTING_BUTTON) ) {

			// The routing shortcut checks only the gateway, with certify(true), and saves just
			// that field. The other typed values are not written to the tables but remain in
			// mPit[0].mFields.
			if (false == mEditArea.mGw_EBox.certify(true)) {
				return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_WAN_GATEWAY); }			
			
			mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress = mEditArea.mGw_EBox.getIp();
			mSit[1].setLanTable(mGLT,1);
			
			return endPage( false, iIP_ROUTING_PAGE_NUMBER, 1 ); 	
		}		
		// With no known button, the page redisplays itself and the typed values stay in
		// mPit[0].mFields.
		return endPage( false, iTHIS_PAGE_NUMBER, 0 );		
	}	

	public void buildHTML()
	{
		mHttpRequest.setParam( "0003", sTHIS_PAGE_NUMBER );			
		sequencer( this );
	}	
	
	protected String insertHTML( int HTML_ID )
	{		
		String insert_string = "";
		
		try {
			
			switch( HTML_ID )  
			{
				// Only id 801 produces content: the default MAC address string for index 1 from
				// NwgManager. Any other id, or an NwgException (printed and otherwise ignored),
				// yields an empty string.
				case iINSERT_WAN_MACADDRESS: insert_string = mNm.getDefaultMacAddressString(1);
					break;					

			} // end of switch
		
		} catch (NwgException e) {
			e.printStackTrace(); 
		} 

		return insert_string;
	}
	
	protected String editHTML( int HTML_ID, String html_tag )
	{
		// This restores the edit area on every callback. When mPit[0].mFields is null, setFields
		// returns -1 and the values the constructor loaded from the tables stay.
		mEditArea.setFields( mPit[0].mFields );

		// When isPageUpdate() is true, the gateway box is reloaded from the stored LAN table,
		// overriding the saved form text. The static routing branch of processPOST stores the
		// gateway there before leaving for page 5030.
		if( true == isPageUpdate( ) ){
			V30LanTable glt = mSit[1].getLanTable(1);			
			mEditArea.mGw_EBox.setIp(glt.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress);						
		}
		
		// Each text id swaps in its EditBox's markup via getHtmlTag; an id not listed returns
		// html_tag unchanged.
		switch( HTML_ID )
		{
			case iIP_ADDRESS_TEXT : 
				html_tag = mEditArea.mIp_EBox.getHtmlTag(html_tag); 
				break; 					
			case iSUBNET_TEXT : 
				html_tag = mEditArea.mSn_EBox.getHtmlTag(html_tag); 
				break; 	
			case iGATEWAY_TEXT : 
				html_tag = mEditArea.mGw_EBox.getHtmlTag(html_tag); 
				break; 	
				
			case iPRIMARY_DNS_TEXT :
				html_tag = mEditArea.mDnsPrimary_EBox.getHtmlTag(html_tag); 
				break; 			
			case iSECONDARY_DNS_TEXT : 
				html_tag = mEditArea.mDnsSecond_EBox.getHtmlTag(html_tag); 
				break; 
			case iTHIRD_DNS_TEXT :
				html_tag = mEditArea.mDnsThird_EBox.getHtmlTag(html_tag); 
				break; 			
			case iFOURTH_DNS_TEXT : 
				html_tag = mEditArea.mDnsFourth_EBox.getHtmlTag(html_tag); 
				break; 				
			
			case iMAC_ADDRESS_1BYTE : 
				html_tag = mEditArea.mMacAdd1_EBox.getHtmlTag(html_tag); 
				break; 
			case iMAC_ADDRESS_2BYTE :
				html_tag = mEditArea.mMacAdd2_EBox.getHtmlTag(html_tag); 
				break; 	
			case iMAC_ADDRESS_3BYTE : 
				html_tag = mEditArea.mMacAdd3_EBox.getHtmlTag(html_tag); 
				break; 
			case iMAC_ADDRESS_4BYTE :
				html_tag = mEditArea.mMacAdd4_EBox.getHtmlTag(html_tag); 
				break; 	
			case iMAC_ADDRESS_5BYTE :
				html_tag = mEditArea.mMacAdd5_EBox.getHtmlTag(html_tag); 
				break; 	
			case iMAC_ADDRESS_6BYTE :
				html_tag = mEditArea.mMacAdd6_EBox.getHtmlTag(html_tag); 
				break; 			
	
				
			// Both radio ids share one call. setRadioButton receives the id being drawn and the
			// current mode, and with the parallel arrays relates them, e.g. mode 1 pairs with id
			// 1202.
			case iFACTORY_DEFAULT_OPTION :
			case iUSER_SPECIFY_OPTION :
				html_tag = setRadioButton(html_tag, HTML_ID, mEditArea.mMacAddressMode, 
												  iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE);
				break; 
				
	
		} // end of switch		
		return html_tag;
	}
	
	protected String makeHTML( int HTML_ID, String html_tag )
	{
		return null;
	}
	
	protected void referenceHTML( int HTML_ID, String html_tag )
	{
	
	}

	/**
	 * Parameters are fetched with the four-digit string ids, except the radio, which is read by
	 * int id 401 and turned into a mode by getRadioButton through the parallel arrays. The last
	 * line saves the fields of mEditArea, not of the EditArea argument, so the two coincide only
	 * when the argument is mEditArea, as processPOST passes.
	 */
	protected void setFields( P5170V37EditArea EditArea )
	{
		EditArea.mIp_EBox.setEditData(mHttpRequest.getParam(sIP_ADDRESS_TEXT));		
		EditArea.mSn_EBox.setEditData(mHttpRequest.getParam(sSUBNET_TEXT));
		EditArea.mGw_EBox.setEditData(mHttpRequest.getParam(sGATEWAY_TEXT));
		
		EditArea.mDnsPrimary_EBox.setEditData(mHttpRequest.getParam(sPRIMARY_DNS_TEXT));
		EditArea.mDnsSecond_EBox.setEditData(mHttpRequest.getParam(sSECONDARY_DNS_TEXT));
		EditArea.mDnsThird_EBox.setEditData(mHttpRequest.getParam(sTHIRD_DNS_TEXT));
		EditArea.mDnsFourth_EBox.setEditData(mHttpRequest.getParam(sFOURTH_DNS_TEXT));		
		
		EditArea.mMacAddressMode = (short) getRadioButton(mHttpRequest.getParam(iMAC_ADDRESS_RADIO), 
				iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE);
				
		EditArea.mMacAdd1_EBox.setEditData(mHttpRequest.getParam(sMAC_ADDRESS_1BYTE));
		EditArea.mMacAdd2_EBox.setEditData(mHttpRequest.getParam(sMAC_ADDRESS_2BYTE));
		EditArea.mMacAdd3_EBox.setEditData(mHttpRequest.getParam(sMAC_ADDRESS_3BYTE));
		EditArea.mMacAdd4_EBox.setEditData(mHttpRequest.getParam(sMAC_ADDRESS_4BYTE));
		EditArea.mMacAdd5_EBox.setEditData(mHttpRequest.getParam(sMAC_ADDRESS_5BYTE));
		EditArea.mMacAdd6_EBox.setEditData(mHttpRequest.getParam(sMAC_ADDRESS_6BYTE));
				
		mPit[0].mFields = mEditArea.getFields();		
	}

	/**
	 * Holds the page's form state as EditBox fields plus the MAC mode. The format name given to
	 * each EditBox decides how it checks and converts text: IP boxes use ip_address_ex, the mask
	 * uses subnetmask and MAC bytes use hex_byte.
	 */
	public class P5170V37EditArea
	{
		public EditBox mIp_EBox;
		public EditBox mSn_EBox;
		public EditBox mGw_EBox;
		
		public EditBox mDnsPrimary_EBox;
		public EditBox mDnsSecond_EBox;
		public EditBox mDnsThird_EBox;
		public EditBox mDnsFourth_EBox;
		
		public short mMacAddressMode;
		
		public EditBox mMacAdd1_EBox;
		public EditBox mMacAdd2_EBox;
		public EditBox mMacAdd3_EBox;
		public EditBox mMacAdd4_EBox;
		public EditBox mMacAdd5_EBox;
		public EditBox mMacAdd6_EBox;
		
		public P5170V37EditArea()
		{			
			mIp_EBox = new EditBox( "ip_address_ex" );
			mSn_EBox = new EditBox( "subnetmask" );
			mGw_EBox = new EditBox( "ip_address_ex" );		

			mDnsPrimary_EBox = new EditBox( "ip_address_ex" );
			mDnsSecond_EBox = new EditBox( "ip_address_ex" );
			mDnsThird_EBox = new EditBox( "ip_address_ex" );
			mDnsFourth_EBox = new EditBox( "ip_address_ex" );			
			
			mMacAdd1_EBox = new EditBox( "hex_byte" );
			mMacAdd2_EBox = new EditBox( "hex_byte" );
			mMacAdd3_EBox = new EditBox( "hex_byte" );
			mMacAdd4_EBox = new EditBox( "hex_byte" );
			mMacAdd5_EBox = new EditBox( "hex_byte" );
			mMacAdd6_EBox = new EditBox( "hex_byte" );					
		}

		/**
		 * Flattens the form to 14 strings in a fixed order: IP, mask, gateway, the four DNS
		 * servers, the mode as text, then MAC bytes 1 to 6. setFields reads the same order, so
		 * both must change together.
		 */
		public String[] getFields()
		{
			int cnt = 0;
			
			String fields[] = new String[14];

			fields[cnt++] = mIp_EBox.getEditData();
			fields[cnt++] = mSn_EBox.getEditData();
			fields[cnt++] = mGw_EBox.getEditData();
			
			fields[cnt++] = mDnsPrimary_EBox.getEditData();
			fields[cnt++] = mDnsSecond_EBox.getEditData();
			fields[cnt++] = mDnsThird_EBox.getEditData();
			fields[cnt++] = mDnsFourth_EBox.getEditData();			
			
			fields[cnt++] =  StringEx.valueOf(mMacAddressMode);
			fields[cnt++] = mMacAdd1_EBox.getEditData();
			fields[cnt++] = mMacAdd2_EBox.getEditData();
			fields[cnt++] = mMacAdd3_EBox.getEditData();
			fields[cnt++] = mMacAdd4_EBox.getEditData();
			fields[cnt++] = mMacAdd5_EBox.getEditData();
			fields[cnt++] = mMacAdd6_EBox.getEditData();		
			

			return fields;
		}

		/**
		 * Returns -1 for null, otherwise the count read, which is 14. An array shorter than 14
		 * throws ArrayIndexOutOfBoundsException, and the mode string is converted by
		 * StringEx.toShort.
		 */
		public int setFields( String fields[] )
		{			
			if( null == fields ) return -1;
						
			int cnt = 0;
			
			mIp_EBox.setEditData( fields[cnt++] );
			mSn_EBox.setEditData( fields[cnt++] );
			mGw_EBox.setEditData( fields[cnt++] );
			
			mDnsPrimary_EBox.setEditData( fields[cnt++] );
			mDnsSecond_EBox.setEditData( fields[cnt++] );
			mDnsThird_EBox.setEditData( fields[cnt++] );
			mDnsFourth_EBox.setEditData( fields[cnt++] );			
			
			mMacAddressMode = (short)StringEx.toShort( fields[cnt++] );
			mMacAdd1_EBox.setEditData( fields[cnt++] );
			mMacAdd2_EBox.setEditData( fields[cnt++] );
			mMacAdd3_EBox.setEditData( fields[cnt++] ); 
			mMacAdd4_EBox.setEditData( fields[cnt++] );
			mMacAdd5_EBox.setEditData( fields[cnt++] );  
			mMacAdd6_EBox.setEditData( fields[cnt++] );			
			
			return cnt;
		}
		
	}	;		

} // end of class definition
