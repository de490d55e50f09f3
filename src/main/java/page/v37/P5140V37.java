/*
 * Serves a settings page that edits the PPPoE account, access-concentrator and service names, MSS
 * clamp flag, MTU, four DNS servers, a DNS priority flag and the LAN MAC address. The constructor
 * copies the PPPoE, LAN and DNS tables from mSit[1] into a P5140V37EditArea. processPOST reads the
 * submitted form into that edit area and snapshots it into mPit[0].mFields. On OK it validates
 * each field in a fixed order, and only when every check passes does it write the three tables
 * back to mSit[1]. editHTML reloads the edit area from that snapshot on each call, so the page is
 * redrawn with the values last stored in the session rather than the constructor values.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;
import page.v30.P0000V30;

import sit.v3.DnsTable;
import sit.v3.LanTable;
import sit.v3.PppoeTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.UserPasswordBox;

import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P5140V37 extends P0000
{
	// Module Version
	protected final static String sMODULE_VERSION = "3.700";

	// Page Number
	protected final static String sTHIS_PAGE_NUMBER = "5140";
	/**
	 * Each setting is kept twice: a four-digit string used as a request parameter name or page
	 * number, and the int used as a switch case or endPage target, e.g. "0101" and 101.
	 */
	protected final static int iTHIS_PAGE_NUMBER = 5140;
	protected final static String sRETURN_PAGE_NUMBER = "5100";
	protected final static int iRETURN_PAGE_NUMBER = 5100;
	protected final static String sIP_MASQUERADE_PAGE_NUMBER = "5020";
	protected final static int iIP_MASQUERADE_PAGE_NUMBER = 5020;
	protected final static String sIP_ROUTING_PAGE_NUMBER = "5080";
	protected final static int iIP_ROUTING_PAGE_NUMBER = 5080;

	// Buttons Name
	protected final static String sOK_BUTTON = "0101";
	protected final static int iOK_BUTTON = 101;
	protected final static String sCANCEL_BUTTON = "0102";
	protected final static int iCANCEL_BUTTON = 102;
	protected final static String sSTATIC_ROUTING_BUTTON = "0104";
	protected final static int iSTATIC_ROUTING_BUTTON = 104;

	// HTML Tags
	protected final static String sUSER_NAME_TEXT = "0201";
	protected final static int iUSER_NAME_TEXT = 201;
	protected final static String sPASSWORD = "0202";
	protected final static int iPASSWORD = 202;
	protected final static String sPASSWORD_RETRY = "0203";
	protected final static int iPASSWORD_RETRY = 203;

	protected final static String sACCESS_CONSENTRATOR_NAME_TEXT = "0204";
	protected final static int iACCESS_CONSENTRATOR_NAME_TEXT = 204;
	protected final static String sSERVICE_NAME_TEXT = "0205";
	protected final static int iSERVICE_NAME_TEXT = 205;

	protected final static String sMTU_VALUE_TEXT = "0206";
	protected final static int iMTU_VALUE_TEXT = 206;

	protected final static String sPRIMARY_DNS_TEXT = "0211";
	protected final static int iPRIMARY_DNS_TEXT = 211;

	protected final static String sSECONDARY_DNS_TEXT = "0212";
	protected final static int iSECONDARY_DNS_TEXT = 212;

	protected final static String sTHIRD_DNS_TEXT = "0213";
	protected final static int iTHIRD_DNS_TEXT = 213;

	protected final static String sFOURTH_DNS_TEXT = "0214";
	protected final static int iFOURTH_DNS_TEXT = 214;

	protected final static String sMAC_ADDRESS_1BYTE = "0215";
	protected final static int iMAC_ADDRESS_1BYTE = 215;

	protected final static String sMAC_ADDRESS_2BYTE = "0216";
	protected final static int iMAC_ADDRESS_2BYTE = 216;

	protected final static String sMAC_ADDRESS_3BYTE = "0217";
	protected final static int iMAC_ADDRESS_3BYTE = 217;

	protected final static String sMAC_ADDRESS_4BYTE = "0218";
	protected final static int iMAC_ADDRESS_4BYTE = 218;

	protected final static String sMAC_ADDRESS_5BYTE = "0219";
	protected final static int iMAC_ADDRESS_5BYTE = 219;

	protected final static String sMAC_ADDRESS_6BYTE = "0220";
	protected final static int iMAC_ADDRESS_6BYTE = 220;

	protected final static String sUSE_MSS_CLAMP_CHECK = "0301";
	protected final static int iUSE_MSS_CLAMP_CHECK = 301;
	protected final static String sPRIORITY_WAN_DNS_CHECK = "0311";
	protected final static int iPRIORITY_WAN_DNS_CHECK = 311;

	protected final static String sMAC_ADDRESS_RADIO = "0401";
	protected final static int iMAC_ADDRESS_RADIO = 401;

	protected final static String sFACTORY_DEFAULT_OPTION = "1201";
	protected final static int iFACTORY_DEFAULT_OPTION = 1201;
	protected final static String sUSER_SPECIFY_OPTION = "1202";
	protected final static int iUSER_SPECIFY_OPTION = 1202;

	protected final static String sINSERT_WAN_MACADDRESS = "0801";
	protected final static int iINSERT_WAN_MACADDRESS = 801;

	// Error Page Number
	protected final static String sERROR_PAGE_NUMBER = "9514";
	protected final static int iERROR_PAGE_NUMBER = 9514;

	/**
	 * Error indexes passed as the last argument to endPage together with iERROR_PAGE_NUMBER; each
	 * validation failure in processPOST picks exactly one.
	 */
	protected final static int iERROR_INVALID_USER_NAME = 0;
	protected final static int iERROR_OVER_LENGTH_USER = 1;
	protected final static int iERROR_NO_USER_NAME = 2;

	protected final static int iERROR_INVALID_PASSWORD = 3;
	protected final static int iERROR_OVER_LENGTH_PASSWORD = 4;
	protected final static int iERROR_DIFFERENT_PASSWORD = 5;
	protected final static int iERROR_INVALID_ACCESS_CON_NAME = 6;
	protected final static int iERROR_OVER_LENGTH_ACCESS_NAME = 7;
	protected final static int iERROR_INVALID_SERVICE_NAME = 8;
	protected final static int iERROR_OVER_LENGTH_SERVICE_NAME = 9;

	protected final static int iERROR_INVALID_MTU_VALUE = 10;

	protected final static int iERROR_INVALID_PRIMARY_DNS = 11;
	protected final static int iERROR_INVALID_SECONDARY_DNS = 12;
	protected final static int iERROR_INVALID_THIRD_DNS = 13;
	protected final static int iERROR_INVALID_FOURTH_DNS = 14;

	protected final static int iERROR_INVALID_MAC_ADDRESS = 15;

	protected final static int iERROR_DATA_BROKEN = 16;

	// Parameter
	protected final static short shFACTORY_DEFAULT_MODE = 0;
	protected final static short shUSER_SPECIFY_MODE = 1;
	/**
	 * Parallel arrays for the MAC mode radio buttons: tag 1201 maps to value 0
	 * (shFACTORY_DEFAULT_MODE) and tag 1202 to value 1 (shUSER_SPECIFY_MODE).
	 */
	protected final static int iMAC_ADDRESS_RADIO_NAME[] = { 1201, 1202 };
	protected final static int iMAC_ADDRESS_RADIO_VALUE[] = { 0, 1 };

	// local System Information Table
	protected PppoeTable mPT;
	/**
	 * LAN table at index 1 of mSit[1]; only its MAC address table, the mode and the six bytes, is
	 * read and written by this page.
	 */
	protected LanTable mGLT;
	/**
	 * DNS table whose four server addresses and priority flag are edited here; written back with
	 * setDnsTable only after a full OK validation.
	 */
	protected DnsTable mDNST;

	/**
	 * Current form state; seeded by the constructor, overwritten from the request in setFields,
	 * and reloaded from mPit[0].mFields at the start of each editHTML call.
	 */
	private P5140V37EditArea mEditArea;

	/**
	 * initialize
	 */
	public P5140V37(Operation pOperation, HttpdThread pHttpd, HttpRequestAnalyzer pHttpRequest, NwgManager pNWG,
			int pWanInterface, int pCurrentPageNumber, PageInformationTable[] pPit,
			SystemInformationTable[] pInputSit, PageRelationManager pPageRelationManager)
	{
		super (pOperation, pHttpd, pHttpRequest, pNWG, pWanInterface, pCurrentPageNumber, pPit, pInputSit, pPageRelationManager);

		mModuleVersion = sMODULE_VERSION;
		// All three tables come from mSit[1], and processPOST writes them back to the same
		// element, so reads and writes stay paired.
		mPT = mSit[1].getPppoeTable ();
		mGLT = mSit[1].getLanTable (1);
		mDNST = mSit[1].getDnsTable ();

		// editArea initialize
		mEditArea = new P5140V37EditArea ();
		// Slot 3 of the user/password box holds the user id and slots 0 and 1 hold the password
		// and its retyped copy, matching the slots editHTML renders for tags 0201, 0202 and 0203.
		mEditArea.mUserPassword.setEditData (3, mPT.mAccount.mId);
		mEditArea.mUserPassword.setEditData (0, mPT.mAccount.mPassword);
		mEditArea.mUserPassword.setEditData (1, mPT.mAccount.mPassword);
		mEditArea.mAccessConName_EBox.setEditData (mPT.mAccessConcentNameTable.mName);
		mEditArea.mServiceName_EBox.setEditData (mPT.mServiceNameTable.mName);
		mEditArea.mMssClampFlag = mPT.mMssClampFlag;
		mEditArea.mMtu_EBox.setShort (mPT.mMtu);

		// DNS flag
		mEditArea.mAdvantageDnsFlag = mDNST.mAdvantageDhcpClient;
		mEditArea.mDnsPrimary_EBox.setIp (mDNST.mPrimary);
		mEditArea.mDnsSecond_EBox.setIp (mDNST.mSecondary);
		mEditArea.mDnsThird_EBox.setIp (mDNST.mThird);
		mEditArea.mDnsFourth_EBox.setIp (mDNST.mFourth);

		// GLT_MAC
		mEditArea.mMacAddressMode = mGLT.mMacAddressTable.mMode;
		// ok becomes 1 if any stored MAC byte is non-zero; an all-zero address is treated as "not
		// set".
		int ok = 0;
		for (int i = 0; i < mGLT.mMacAddressTable.mMacAddress.length; i++)
		{
			if (0 != mGLT.mMacAddressTable.mMacAddress[i])
			{
				ok = 1;
			}
		}
		// A set address fills the six hex boxes; an all-zero address such as 00-00-00-00-00-00
		// shows six empty boxes instead, which processPOST later turns back into zeros.
		if (1 == ok)
		{
			mEditArea.mMacAdd1_EBox.setByte (mGLT.mMacAddressTable.mMacAddress[0]);
			mEditArea.mMacAdd2_EBox.setByte (mGLT.mMacAddressTable.mMacAddress[1]);
			mEditArea.mMacAdd3_EBox.setByte (mGLT.mMacAddressTable.mMacAddress[2]);
			mEditArea.mMacAdd4_EBox.setByte (mGLT.mMacAddressTable.mMacAddress[3]);
			mEditArea.mMacAdd5_EBox.setByte (mGLT.mMacAddressTable.mMacAddress[4]);
			mEditArea.mMacAdd6_EBox.setByte (mGLT.mMacAddressTable.mMacAddress[5]);
		}
		else
		{
			mEditArea.mMacAdd1_EBox.setEditData ("");
			mEditArea.mMacAdd2_EBox.setEditData ("");
			mEditArea.mMacAdd3_EBox.setEditData ("");
			mEditArea.mMacAdd4_EBox.setEditData ("");
			mEditArea.mMacAdd5_EBox.setEditData ("");
			mEditArea.mMacAdd6_EBox.setEditData ("");
		}
	}

	// ----------------------------------------------------------
	// ##### Processing to receive submitted data. #####
	// ----------------------------------------------------------
	public int processPOST ()
	{
		// A request that fails the integrity check goes straight to the error page with
		// iERROR_DATA_BROKEN before any field is read or saved.
		if (false == mHttpRequest.isCorrectData ())
		{
			// Data Broken
			return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_DATA_BROKEN);
		}

		// Cancel Button
		if (mHttpRequest.existence (sCANCEL_BUTTON))
		{
			// Cancel returns to page 5100 without reading the form or touching the session
			// snapshot.
			return endPage (true, iRETURN_PAGE_NUMBER, 2);
		}

		// Set Edit Box from Session data (restore P5140EditArea)
		if (null != mPit[0].mFields)
		{
			// A temporary edit area decodes the session snapshot so that only the two password
			// entries are copied into mEditArea; the other fields come from the request in the
			// next step.
			P5140V37EditArea EditData = new P5140V37EditArea ();
			EditData.setFields (mPit[0].mFields);
			mEditArea.mUserPassword.setEditData (0, EditData.mUserPassword
					.getEditData (0));
			mEditArea.mUserPassword.setEditData (1, EditData.mUserPassword
					.getEditData (1));
		}

		// Extract data in order to keep data on Session
		setFields (mEditArea);

		// Save Data in order to keep data on current page.
		mPit[0].mFields = mEditArea.getFields ();

		// Set the event handler.
		if (mHttpRequest.existence (sOK_BUTTON))
		{
			// The OK path first requires both password entries to match; a mismatch ends with
			// iERROR_DIFFERENT_PASSWORD before any other check runs.
			if (true == mEditArea.mUserPassword.compare ())
			{
				// Certify CHECK
				if (true == mEditArea.mUserPassword.certify (false, true))
				{
					// The id and the password from getPassword(2, false) go into mPT here, but mPT
					// reaches mSit[1] only through setPppoeTable further down, after every
					// remaining check passes.
					mPT.mAccount.mId = mEditArea.mUserPassword.getEditData (3);
					mPT.mAccount.mPassword = mEditArea.mUserPassword.getPassword (2,
							false);

					// certify(true) failing with last error 2 gives the over-length error and with
					// 5 the invalid-name error; any other error code falls through to the next
					// check.
					if (false == mEditArea.mAccessConName_EBox.certify (true))
					{
						if (2 == mEditArea.mAccessConName_EBox.getLastError ())
						{
							return endPage (false, iERROR_PAGE_NUMBER, 1,
									iERROR_OVER_LENGTH_ACCESS_NAME);
						}
						else if (5 == mEditArea.mAccessConName_EBox.getLastError ())
						{
							return endPage (false, iERROR_PAGE_NUMBER, 1,
									iERROR_INVALID_ACCESS_CON_NAME);
						}
					}

					if (false == mEditArea.mServiceName_EBox.certify (true))
					{
						if (2 == mEditArea.mServiceName_EBox.getLastError ())
						{
							return endPage (false, iERROR_PAGE_NUMBER, 1,
									iERROR_OVER_LENGTH_SERVICE_NAME);
						}
						else if (5 == mEditArea.mServiceName_EBox.getLastError ())
						{
							return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SERVICE_NAME);
						}
					}

					// The MTU box was built with bounds 68 and 1492 in the edit area constructor,
					// and its certify result alone decides this error.
					if (false == mEditArea.mMtu_EBox.certify (false))
					{
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MTU_VALUE);
					}

					// The four DNS boxes are checked in order, so the first failing one decides
					// which of the four DNS errors is reported.
					if (false == mEditArea.mDnsPrimary_EBox.certify (true))
					{
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PRIMARY_DNS);
					}
					if (false == mEditArea.mDnsSecond_EBox.certify (true))
					{
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SECONDARY_DNS);
					}
					if (false == mEditArea.mDnsThird_EBox.certify (true))
					{
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_THIRD_DNS);
					}
					if (false == mEditArea.mDnsFourth_EBox.certify (true))
					{
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_FOURTH_DNS);
					}

					// mac address certify
					if (false == mEditArea.mMacAdd1_EBox.certify (true))
					{
						// Each MAC byte box is certified on its own; any failure reports the
						// single iERROR_INVALID_MAC_ADDRESS.
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
					}
					if (false == mEditArea.mMacAdd2_EBox.certify (true))
					{
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
					}
					if (false == mEditArea.mMacAdd3_EBox.certify (true))
					{
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
					}
					if (false == mEditArea.mMacAdd4_EBox.certify (true))
					{
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
					}
					if (false == mEditArea.mMacAdd5_EBox.certify (true))
					{
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
					}
					if (false == mEditArea.mMacAdd6_EBox.certify (true))
					{
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
					}
					// If any byte box is empty: user-specify mode (1) needs all six filled and
					// fails; factory-default mode accepts only the case where all six are empty.
					// For example mode 0 with box 3 empty and "1A" in the others fails the inner
					// test.
					if (true == (mEditArea.mMacAdd1_EBox.getEditData ().equals (""))
							|| true == (mEditArea.mMacAdd2_EBox.getEditData ().equals (""))
							|| true == (mEditArea.mMacAdd3_EBox.getEditData ().equals (""))
							|| true == (mEditArea.mMacAdd4_EBox.getEditData ().equals (""))
							|| true == (mEditArea.mMacAdd5_EBox.getEditData ().equals (""))
							|| true == (mEditArea.mMacAdd6_EBox.getEditData ().equals ("")))
					{
						if (shUSER_SPECIFY_MODE == mEditArea.mMacAddressMode)
						{
							return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
						}
						else
						{
							// Otherwise all bytes must be empty; the value is cleared below.
							if (false == mEditArea.mMacAdd1_EBox.getEditData ().equals ("")
									|| false == mEditArea.mMacAdd2_EBox.getEditData ().equals ("")
									|| false == mEditArea.mMacAdd3_EBox.getEditData ().equals ("")
									|| false == mEditArea.mMacAdd4_EBox.getEditData ().equals ("")
									|| false == mEditArea.mMacAdd5_EBox.getEditData ().equals ("")
									|| false == mEditArea.mMacAdd6_EBox.getEditData ().equals (""))
							{
								return endPage (false, iERROR_PAGE_NUMBER, 1,
										iERROR_INVALID_MAC_ADDRESS);

							}
						}
					}
					// A fully filled address of six "00" strings is rejected in either mode, since
					// an all-zero address is how the stored table marks "not set".
					if (true == (mEditArea.mMacAdd1_EBox.getEditData ().equals ("00"))
							&& true == (mEditArea.mMacAdd2_EBox.getEditData ().equals ("00"))
							&& true == (mEditArea.mMacAdd3_EBox.getEditData ().equals ("00"))
							&& true == (mEditArea.mMacAdd4_EBox.getEditData ().equals ("00"))
							&& true == (mEditArea.mMacAdd5_EBox.getEditData ().equals ("00"))
							&& true == (mEditArea.mMacAdd6_EBox.getEditData ().equals ("00")))
					{
						// 00-00-00-00-00-00 is not allow.
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
					}

					// Set a page Data
					mPT.mAccessConcentNameTable.mName = mEditArea.mAccessConName_EBox.getEditData ();
					// From here on every field has passed validation, so the edit area values are
					// copied into the local table objects.
					mPT.mServiceNameTable.mName = mEditArea.mServiceName_EBox.getEditData ();
					mPT.mMssClampFlag = mEditArea.mMssClampFlag;
					mPT.mMtu = mEditArea.mMtu_EBox.getShort ();

					mDNST.mAdvantageDhcpClient = mEditArea.mAdvantageDnsFlag;
					mDNST.mPrimary = mEditArea.mDnsPrimary_EBox.getIp ();
					mDNST.mSecondary = mEditArea.mDnsSecond_EBox.getIp ();
					mDNST.mThird = mEditArea.mDnsThird_EBox.getIp ();
					mDNST.mFourth = mEditArea.mDnsFourth_EBox.getIp ();

					// The MAC mode is stored even when the bytes are all zero, so factory-default
					// mode with empty boxes saves mode 0 and a zero address.
					mGLT.mMacAddressTable.mMode = mEditArea.mMacAddressMode;

					// from HTML to byte and set mMacAddress
					if (true == (mEditArea.mMacAdd1_EBox.getEditData ().equals ("")
							& mEditArea.mMacAdd2_EBox.getEditData ().equals ("")
							& mEditArea.mMacAdd3_EBox.getEditData ().equals ("")
							& mEditArea.mMacAdd4_EBox.getEditData ().equals ("")
							& mEditArea.mMacAdd5_EBox.getEditData ().equals ("") & mEditArea.mMacAdd6_EBox
							.getEditData ().equals ("")))
					{
						// The non-short-circuit & still requires all six boxes empty; the prior
						// checks guarantee the boxes are either all empty or all filled here.
						mGLT.mMacAddressTable.mMacAddress[0] = 0;
						mGLT.mMacAddressTable.mMacAddress[1] = 0;
						mGLT.mMacAddressTable.mMacAddress[2] = 0;
						mGLT.mMacAddressTable.mMacAddress[3] = 0;
						mGLT.mMacAddressTable.mMacAddress[4] = 0;
						mGLT.mMacAddressTable.mMacAddress[5] = 0;
					}
					else
					{
						// Each filled hex box is converted to its byte value with getByte.
						mGLT.mMacAddressTable.mMacAddress[0] = mEditArea.mMacAdd1_EBox.getByte ();
						mGLT.mMacAddressTable.mMacAddress[1] = mEditArea.mMacAdd2_EBox.getByte ();
						mGLT.mMacAddressTable.mMacAddress[2] = mEditArea.mMacAdd3_EBox.getByte ();
						mGLT.mMacAddressTable.mMacAddress[3] = mEditArea.mMacAdd4_EBox.getByte ();
						mGLT.mMacAddressTable.mMacAddress[4] = mEditArea.mMacAdd5_EBox.getByte ();
						mGLT.mMacAddressTable.mMacAddress[5] = mEditArea.mMacAdd6_EBox.getByte ();
					}

					// Write
					mSit[1].setPppoeTable (mPT);
					// The three updated tables are written back to mSit[1], the LAN table to index
					// 1 as it was read, before returning to page 5100.
					mSit[1].setLanTable (mGLT, 1);
					mSit[1].setDnsTable (mDNST);

					// Move to Next Page
					return endPage (false, iRETURN_PAGE_NUMBER, 2);
				}
				else
				{
					// getErrorType tells which slot failed (3 the user id, 2 the password) and
					// getLastError of that slot tells why (2 over length, 5 invalid); any other
					// combination is reported as a missing user id.
					if ((3 == mEditArea.mUserPassword.getErrorType ())
							&& (2 == mEditArea.mUserPassword
									.getLastError (mEditArea.mUserPassword.getErrorType ())))
					{
						// 0201 Over Length User ID Error
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_OVER_LENGTH_USER);
					}
					if ((3 == mEditArea.mUserPassword.getErrorType ())
							&& (5 == mEditArea.mUserPassword.getLastError (mEditArea.mUserPassword
									.getErrorType ())))
					{
						// 0201 Invalid User ID Error
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_USER_NAME);
					}

					if ((2 == mEditArea.mUserPassword.getErrorType ())
							&& (2 == mEditArea.mUserPassword.getLastError (mEditArea.mUserPassword
									.getErrorType ())))
					{
						// 0202/0203 Over Length Password Error
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_OVER_LENGTH_PASSWORD);
					}
					if ((2 == mEditArea.mUserPassword.getErrorType ())
							&& (5 == mEditArea.mUserPassword.getLastError (mEditArea.mUserPassword
									.getErrorType ())))
					{
						// 0202/0203 Invalid Password Error
						return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PASSWORD);
					}

					// No User ID Input Error
					return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_NO_USER_NAME);
				}
			}
			else
			{
				// Not Same Password Error
				return endPage (false, iERROR_PAGE_NUMBER, 1, iERROR_DIFFERENT_PASSWORD);
			}
		}
		else if (mHttpRequest.existence (sSTATIC_ROUTING_BUTTON))
		{
			// Static routing moves to page 5080 without validation, though the form has already
			// been saved to mPit[0].mFields above.
			return endPage (false, iIP_ROUTING_PAGE_NUMBER, 1);
		}

		// Default transition
		return endPage (false, iTHIS_PAGE_NUMBER, 0);

	}// end processPOST ()

	// ----------------------------------------------------------
	// Processing to build HTML.
	// ----------------------------------------------------------
	public void buildHTML ()
	{
		// Parameter 0003 is set to this page's number before the page is handed to sequencer.
		mHttpRequest.setParam ("0003", sTHIS_PAGE_NUMBER);
		sequencer (this);
		return;
	}

	// ----------------------------------------------------------
	// ##### Insert string(HTML) #####
	// ----------------------------------------------------------
	protected String insertHTML (int iStringNumber)
	{
		// Starts empty so every unknown tag number, or a failed lookup, inserts nothing.
		String html = new String ("");

		try
		{
			switch (iStringNumber)
			{
				case iINSERT_WAN_MACADDRESS:
				{
					// Tag 0801 inserts the string returned by getDefaultMacAddressString(1).
					html = mNm.getDefaultMacAddressString (1);
					break;
				}
				default:
				{
					break;
				}
			}
		}
		catch (NwgException e)
		{
			// A NwgException is only printed; html stays empty and page building continues.
			e.printStackTrace ();
		}

		return (html);
	}

	// ----------------------------------------------------------
	// ##### Edit string(HTML) #####
	// ----------------------------------------------------------
	protected String editHTML (int iStringNumber, String html)
	{
		// restore the edit area from the session data
		mEditArea.setFields (mPit[0].mFields);

		// Each text tag is filled by the matching edit box, whose values come from the session
		// snapshot just loaded; if mFields is null, setFields returns -1 and the constructor
		// values remain.
		switch (iStringNumber)
		{
			case iUSER_NAME_TEXT:
			{
				html = mEditArea.mUserPassword.getHtmlTag (3, html);
				break;
			}
			case iPASSWORD:
			{
				html = mEditArea.mUserPassword.getHtmlTag (0, html);
				break;
			}
			case iPASSWORD_RETRY:
			{
				html = mEditArea.mUserPassword.getHtmlTag (1, html);
				break;
			}
			case iACCESS_CONSENTRATOR_NAME_TEXT:
			{
				html = mEditArea.mAccessConName_EBox.getHtmlTag (html);
				break;
			}
			case iSERVICE_NAME_TEXT:
			{
				html = mEditArea.mServiceName_EBox.getHtmlTag (html);
				break;
			}
			case iMTU_VALUE_TEXT:
			{
				html = mEditArea.mMtu_EBox.getHtmlTag (html);
				break;
			}
			case iUSE_MSS_CLAMP_CHECK:
			{
				// The checkbox is marked only when the flag equals 1; any other value leaves the
				// tag unchanged.
				if (1 == mEditArea.mMssClampFlag)
				{
					html = P0000V30.insertString (html, "CHECKED");
				}
				break;
			}
			case iPRIMARY_DNS_TEXT:
			{
				html = mEditArea.mDnsPrimary_EBox.getHtmlTag (html);
				break;
			}
			case iSECONDARY_DNS_TEXT:
			{
				html = mEditArea.mDnsSecond_EBox.getHtmlTag (html);
				break;
			}
			case iTHIRD_DNS_TEXT:
			{
				html = mEditArea.mDnsThird_EBox.getHtmlTag (html);
				break;
			}
			case iFOURTH_DNS_TEXT:
			{
				html = mEditArea.mDnsFourth_EBox.getHtmlTag (html);
				break;
			}
			case iPRIORITY_WAN_DNS_CHECK:
			{
				// Same rule as the MSS clamp checkbox, applied to the DNS priority flag.
				if (1 == mEditArea.mAdvantageDnsFlag)
				{
					html = P0000V30.insertString (html, "CHECKED");
				}
				break;
			}
			case iMAC_ADDRESS_1BYTE:
			{
				html = mEditArea.mMacAdd1_EBox.getHtmlTag (html);
				break;
			}
			case iMAC_ADDRESS_2BYTE:
			{
				html = mEditArea.mMacAdd2_EBox.getHtmlTag (html);
				break;
			}
			case iMAC_ADDRESS_3BYTE:
			{
				html = mEditArea.mMacAdd3_EBox.getHtmlTag (html);
				break;
			}
			case iMAC_ADDRESS_4BYTE:
			{
				html = mEditArea.mMacAdd4_EBox.getHtmlTag (html);
				break;
			}
			case iMAC_ADDRESS_5BYTE:
			{
				html = mEditArea.mMacAdd5_EBox.getHtmlTag (html);
				break;
			}
			case iMAC_ADDRESS_6BYTE:
			{
				html = mEditArea.mMacAdd6_EBox.getHtmlTag (html);
				break;
			}
			case iFACTORY_DEFAULT_OPTION:
			case iUSER_SPECIFY_OPTION:
			{
				// Both radio tags share one handler; with mode 1, tag 1202 maps to value 1 and is
				// the one selected, through the parallel name and value arrays.
				html = setRadioButton (html, iStringNumber, mEditArea.mMacAddressMode, iMAC_ADDRESS_RADIO_NAME,
						iMAC_ADDRESS_RADIO_VALUE);
				break;
			}
			default:
			{
				break;
			}
		}

		return (html);
	}

	// ----------------------------------------------------------
	// ##### Make string(HTML) #####
	// ----------------------------------------------------------
	protected String makeHTML (int iStringNumber, String html)
	{
		return (null);
	}

	// ----------------------------------------------------------
	// ##### Refer string(HTML) #####
	// does nothing
	// ----------------------------------------------------------
	protected void referenceHTML (int iStringNumber, String html)
	{
	}

	/**
	 * Copies every form parameter into the given edit area, then stores a snapshot of mEditArea in
	 * mPit[0].mFields; processPOST passes mEditArea, so the snapshot matches what was just read.
	 */
	protected void setFields (P5140V37EditArea EditArea)
	{
		EditArea.mUserPassword.setEditData (3, mHttpRequest
				.getParam (sUSER_NAME_TEXT));
		EditArea.mUserPassword.setEditData (0, mHttpRequest
				.getParam (sPASSWORD));
		EditArea.mUserPassword.setEditData (1, mHttpRequest
				.getParam (sPASSWORD_RETRY));
		EditArea.mAccessConName_EBox.setEditData (mHttpRequest.getParam (sACCESS_CONSENTRATOR_NAME_TEXT));
		EditArea.mServiceName_EBox.setEditData (mHttpRequest.getParam (sSERVICE_NAME_TEXT));
		// Stored as a byte; editHTML later marks the box CHECKED only when this equals 1.
		EditArea.mMssClampFlag = (byte) getCheckBox (mHttpRequest.getParam (sUSE_MSS_CLAMP_CHECK), 1, 0);
		EditArea.mMtu_EBox.setEditData (mHttpRequest.getParam (sMTU_VALUE_TEXT));
		EditArea.mAdvantageDnsFlag = (short) getCheckBox (mHttpRequest.getParam (sPRIORITY_WAN_DNS_CHECK),
				1, 0);
		EditArea.mDnsPrimary_EBox.setEditData (mHttpRequest.getParam (sPRIMARY_DNS_TEXT));
		EditArea.mDnsSecond_EBox.setEditData (mHttpRequest.getParam (sSECONDARY_DNS_TEXT));
		EditArea.mDnsThird_EBox.setEditData (mHttpRequest.getParam (sTHIRD_DNS_TEXT));
		EditArea.mDnsFourth_EBox.setEditData (mHttpRequest.getParam (sFOURTH_DNS_TEXT));
		// The submitted radio value is mapped through iMAC_ADDRESS_RADIO_NAME and
		// iMAC_ADDRESS_RADIO_VALUE, so tag 1202 becomes mode 1.
		EditArea.mMacAddressMode = (short) getRadioButton (mHttpRequest.getParam (iMAC_ADDRESS_RADIO),
				iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE);
		EditArea.mMacAdd1_EBox.setEditData (mHttpRequest.getParam (sMAC_ADDRESS_1BYTE));
		EditArea.mMacAdd2_EBox.setEditData (mHttpRequest.getParam (sMAC_ADDRESS_2BYTE));
		EditArea.mMacAdd3_EBox.setEditData (mHttpRequest.getParam (sMAC_ADDRESS_3BYTE));
		EditArea.mMacAdd4_EBox.setEditData (mHttpRequest.getParam (sMAC_ADDRESS_4BYTE));
		EditArea.mMacAdd5_EBox.setEditData (mHttpRequest.getParam (sMAC_ADDRESS_5BYTE));
		EditArea.mMacAdd6_EBox.setEditData (mHttpRequest.getParam (sMAC_ADDRESS_6BYTE));

		// ----------------------------------------
		// Store p5140EditArea to Session Data
		// ----------------------------------------
		mPit[0].mFields = mEditArea.getFields ();

	}

	// Edit data of this page
	public class P5140V37EditArea
	{
		/**
		 * Holds the user id and both password entries in numbered slots (3, 0, 1) plus slot 2 read
		 * by getPassword.
		 */
		public UserPasswordBox mUserPassword;
		public EditBox mAccessConName_EBox;
		public EditBox mServiceName_EBox;
		/**
		 * 1 when the MSS clamp checkbox is ticked; compared against 1 when rendering.
		 */
		public byte mMssClampFlag;
		public EditBox mMtu_EBox;
		public short mAdvantageDnsFlag;
		public EditBox mDnsPrimary_EBox;
		public EditBox mDnsSecond_EBox;
		public EditBox mDnsThird_EBox;
		public EditBox mDnsFourth_EBox;
		/**
		 * 0 for factory default, 1 for user-specified MAC address, as the radio arrays define.
		 */
		public short mMacAddressMode;

		// MAC address bytes (hex)
		public EditBox mMacAdd1_EBox;
		public EditBox mMacAdd2_EBox;
		public EditBox mMacAdd3_EBox;
		public EditBox mMacAdd4_EBox;
		public EditBox mMacAdd5_EBox;
		public EditBox mMacAdd6_EBox;

		public P5140V37EditArea ()
		{

			mUserPassword = new UserPasswordBox (1,
					"\uff30\uff21\uff33\uff33\uff37\uff2f\uff32\uff24");
			// Every slot of the user/password box is capped at 64 characters.
			mUserPassword
					.setMaxLength (3, 64);
			mUserPassword
					.setMaxLength (0, 64);
			mUserPassword
					.setMaxLength (1, 64);
			mUserPassword
					.setMaxLength (2, 64);

			// The access-concentrator and service names use the ascii_character type with a
			// 64-character cap, giving the over-length and invalid codes processPOST checks.
			mAccessConName_EBox = new EditBox ("ascii_character");
			mAccessConName_EBox.setMaxLength (64);
			mServiceName_EBox = new EditBox ("ascii_character");
			mServiceName_EBox.setMaxLength (64);

			// The MTU box is typed u_short with bounds 68 and 1492.
			mMtu_EBox = new EditBox ("u_short", (long) 68, (long) 1492);

			// The four DNS boxes use the ip_address_ex type and are read back with getIp when
			// saving.
			mDnsPrimary_EBox = new EditBox ("ip_address_ex");
			mDnsSecond_EBox = new EditBox ("ip_address_ex");
			mDnsThird_EBox = new EditBox ("ip_address_ex");
			mDnsFourth_EBox = new EditBox ("ip_address_ex");

			// Each MAC byte is a separate hex_byte box, read back with getByte when saving.
			mMacAdd1_EBox = new EditBox ("hex_byte");
			mMacAdd2_EBox = new EditBox ("hex_byte");
			mMacAdd3_EBox = new EditBox ("hex_byte");
			mMacAdd4_EBox = new EditBox ("hex_byte");
			mMacAdd5_EBox = new EditBox ("hex_byte");
			mMacAdd6_EBox = new EditBox ("hex_byte");
		}

		// ----------------------------------------------------------
		// ##### get fields #####
		// ----------------------------------------------------------
		public String[] getFields ()
		{
			// Always produces 19 strings in a fixed order that setFields reads back by position,
			// so adding or moving a field means changing both methods together.
			int index = 0;
			String[] fields = new String[19];

			fields[index++] = mUserPassword.getEditData (3);
			fields[index++] = mUserPassword.getEditData (0);
			fields[index++] = mUserPassword.getEditData (1);

			fields[index++] = mAccessConName_EBox.getEditData ();
			fields[index++] = mServiceName_EBox.getEditData ();
			fields[index++] = StringEx.valueOf (mMssClampFlag);
			fields[index++] = mMtu_EBox.getEditData ();

			fields[index++] = StringEx.valueOf (mAdvantageDnsFlag);
			fields[index++] = mDnsPrimary_EBox.getEditData ();
			fields[index++] = mDnsSecond_EBox.getEditData ();
			fields[index++] = mDnsThird_EBox.getEditData ();
			fields[index++] = mDnsFourth_EBox.getEditData ();

			fields[index++] = StringEx.valueOf (mMacAddressMode);
			fields[index++] = mMacAdd1_EBox.getEditData ();
			fields[index++] = mMacAdd2_EBox.getEditData ();
			fields[index++] = mMacAdd3_EBox.getEditData ();
			fields[index++] = mMacAdd4_EBox.getEditData ();
			fields[index++] = mMacAdd5_EBox.getEditData ();
			fields[index++] = mMacAdd6_EBox.getEditData ();

			return (fields);
		}

		// ----------------------------------------------------------
		// ##### set fields #####
		// ----------------------------------------------------------
		public int setFields (String fields[])
		{
			// A null snapshot returns -1 and leaves every field unchanged; otherwise all 19
			// positions are read and 19 is returned, so a shorter array would throw
			// ArrayIndexOutOfBoundsException.
			if (null == fields)
			{
				// Error
				return (-1);
			}

			int index = 0;

			// Set P5140EditArea
			mUserPassword.setEditData (3, fields[index++]);
			mUserPassword.setEditData (0, fields[index++]);
			mUserPassword.setEditData (1, fields[index++]);
			mAccessConName_EBox.setEditData (fields[index++]);
			mServiceName_EBox.setEditData (fields[index++]);
			mMssClampFlag = StringEx.toByte (fields[index++]);
			mMtu_EBox.setEditData (fields[index++]);
			mAdvantageDnsFlag = StringEx.toShort (fields[index++]);
			mDnsPrimary_EBox.setEditData (fields[index++]);
			mDnsSecond_EBox.setEditData (fields[index++]);
			mDnsThird_EBox.setEditData (fields[index++]);
			mDnsFourth_EBox.setEditData (fields[index++]);
			mMacAddressMode = StringEx.toShort (fields[index++]);
			mMacAdd1_EBox.setEditData (fields[index++]);
			mMacAdd2_EBox.setEditData (fields[index++]);
			mMacAdd3_EBox.setEditData (fields[index++]);
			mMacAdd4_EBox.setEditData (fields[index++]);
			mMacAdd5_EBox.setEditData (fields[index++]);
			mMacAdd6_EBox.setEditData (fields[index++]);

			return (index);
		}
	}

}
