/*
 * Builds the HTML rows of a diagnostic page that dumps device tables, extending the previous page
 * version with extra rows when the device reports V33 support. insertHTML sends section IDs 809,
 * 812 and 820 to the DHCP server, DNS and PPPoE renderers, and sends every other ID, or a device
 * without V33, to the superclass. The DNS and DHCP renderers print the inherited rows first and
 * then append their extra rows. The PPPoE renderer builds its whole table from mSit[1] and ends
 * with the static routing rows. Every row goes through getTableString as section, field, value and
 * extra-info cells.
 */
package page.v33;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v32.P9999V32;

import sit.v3.DhcpServerTable;
import sit.v3.PppoeTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30SioStaticRoutingTable;
import sit.v3.v33.V33DnsTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P9999V33 extends P9999V32
{
	/**
	 * Copied into mModuleVersion by the constructor, after super() has run, so this value
	 * overwrites anything the superclass constructor stored there.
	 */
	protected static final String sMODULE_VERSION 		= "3.301";

	/** 自ページ番号 */
	protected static final String sTHIS_PAGE_NUMBER 	= "9999";
	protected static final int iTHIS_PAGE_NUMBER 		= 9999;

	/** PPPoEテーブルデータ */
	protected static final String sPPPOE_TABLE_DATA = "0820";
	/**
	 * Numeric twin of sPPPOE_TABLE_DATA, used as a case label in insertHTML; "0820" and 820 name
	 * the same section.
	 */
	protected static final int iPPPOE_TABLE_DATA = 820;

	/** コンストラクタ
	 *
	 */
	public P9999V33 (Operation o, HttpdThread t,
					 HttpRequestAnalyzer a, NwgManager n, 
					 int p, int sp, 
					 PageInformationTable[] p_tb,
					 SystemInformationTable[] sit,
					 PageRelationManager prm)
	{
		super (	o, t, a, n, p, sp, p_tb, sit, prm);
		mModuleVersion = sMODULE_VERSION;
	}

	/**
	 * 画面に表示させる HTML文字列を作成する
	 * @param num セクションID
	 * @return 作成された HTML文字列
	 */
	protected String insertHTML(int num)
	{
		Object o = null;
		String aStr = null;
		try{
			// The V33 check runs on every call, so the same section ID can render differently
			// depending on what mNm reports at that moment.
			if( true == mNm.isV33(true) ){
				switch( num ){
				case 809 :
					aStr = getDhcpServerTableString();
					break;
				case 812 :
					aStr = getDnsTableString();
					break;
				// Section 820 is the PPPoE table; no superclass rendering is tried for it on a V33
				// device.
				case iPPPOE_TABLE_DATA :
					aStr = getPppoeTableString();
					break;
				default :
					aStr = super.insertHTML(num);
					break;
				}
			}
			else{
				aStr = super.insertHTML(num);
			}
		}
		catch(NullPointerException e){
			// A NullPointerException from any renderer, such as a null address field, drops the
			// whole section to null instead of returning partly built HTML.
			return null;
		}
		catch(NwgException e){
			// The renderers catch their own NwgException, so this branch covers a failed version
			// check; the page then falls back to the inherited rendering.
			aStr = super.insertHTML(num);
		}
		return aStr;
	}

	/**
	 * Reads the DNS table from mSit[1] and appends third and fourth server rows after the
	 * superclass's rows, so those rows always come last. Returns null if mNm throws NwgException.
	 */
	protected String getDnsTableString()
	{
		String aStr = null;
		try{
			if( true == mNm.isV33(true) ){
				V33DnsTable dt = null;
				dt = mSit[1].getDnsTable();
				aStr = new String();
				String sSection = null;
				String sField = null;
				String sValue = null;
				String sAddInfo = null;

				//テーブルの表示
				aStr = "";
				aStr += super.getDnsTableString();

				sSection = "&nbsp";
				sField = "mThird";
				sValue = dt.mThird.getHostAddress();
				sAddInfo = "&nbsp";
				aStr += getTableString(sSection, sField, sValue, sAddInfo);
				
				sSection = "&nbsp";
				sField = "mFourth";
				sValue = dt.mFourth.getHostAddress();
				sAddInfo = "&nbsp";
				aStr += getTableString(sSection, sField, sValue, sAddInfo);
			}
			else{
				return super.getDnsTableString();
			}
		}
		catch(NwgException e){
			return null;
		}

		return aStr;
	}

	/**
	 * Follows the same pattern as getDnsTableString, but reads the DNS addresses through
	 * ds.mDnsTable and adds a row for the mAdvantageDhcpClient bit mask.
	 */
	protected String getDhcpServerTableString()
	{
		String aStr = null;
		try{
			if( true == mNm.isV33(true) ){
				DhcpServerTable ds = null;
				ds = mSit[1].getDhcpServerTable();
				aStr = new String();
				String sSection = null;
				String sField = null;
				String sValue = null;
				String sAddInfo = null;

				//テーブルの表示
				aStr = "";
				aStr += super.getDhcpServerTableString();

				sSection = "&nbsp";
				sField = "mThird";
				sValue = ds.mDnsTable.mThird.getHostAddress();
				sAddInfo = "&nbsp";
				aStr += getTableString(sSection, sField, sValue, sAddInfo);
				
				sSection = "&nbsp";
				sField = "mFourth";
				sValue = ds.mDnsTable.mFourth.getHostAddress();
				sAddInfo = "&nbsp";
				aStr += getTableString(sSection, sField, sValue, sAddInfo);
				
				sSection = "&nbsp";
				sField = "mAdvantageDhcpClient";
				// Printed as unpadded hex: bits 0 to 3 plus bit 15 set gives 0x800f, which shows
				// as "0x800f"; a negative int shows all eight two's-complement digits.
				sValue = "0x" + Integer.toHexString(ds.mAdvantageDhcpClient);
				sAddInfo = "Bit 0 On : Primary DNS Flag"
										 + "<BR>Bit 1 On : Secondary DNS Flagt"
										 + "<BR>Bit 2 On : Third DNS Flag"
										 + "<BR>Bit 3 On : Fourth DNS Flag"
										 + "<BR>(Bit 0-3 On : DNS Flag (0xXXXXXX0f) )"
										 + "<BR>Bit14 On : Domain Name Flag"
										 + "<BR>(0xXXXX40XX)"
										 + "<BR>Bit15 On : Lease Duration Flag"
										 + "<BR>(0xXXXX80XX)";
				aStr += getTableString(sSection, sField, sValue, sAddInfo);
			}
			else{
				return super.getDhcpServerTableString();
			}
		}
		catch(NwgException e){
			return null;
		}

		return aStr;
	}

	/**
	 * No V33 check here; insertHTML only calls this on a V33 device. The optional rows depend on
	 * isV36 and the firmware version, so the row count varies between devices.
	 */
	protected String getPppoeTableString()
	{
		String aStr = null;
		try{
			PppoeTable pt = null;
			pt = mSit[1].getPppoeTable();
			aStr = new String();
			String sSection = null;
			String sField = null;
			String sValue = null;
			String sAddInfo = null;
			
			//テーブルの表示
			aStr = "";

			// Only the first row of each sub-table carries the section name. The rows after it use
			// "&nbsp" as a continuation, so the row order decides the grouping.
			sSection = "mPppoeTable";
			sField = "mUse";
			sValue = toString(pt.mUse);
			sAddInfo = "0 : Unused"
										+ "<BR>1 : Use"
										+ "<BR>65535 : NotSupport";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);

			// The DMZ host row appears only when mNm reports V36 support.
			if( true == mNm.isV36(true) ){
				sSection = "&nbsp";
				sField = "mDmzHostUse";
				sValue = toString(pt.mDmzHostUse);
				sAddInfo = "0 : Unused"
											+ "<BR>1 : Use"
											+ "<BR>65535 : NotSupport";
				aStr += getTableString(sSection, sField, sValue, sAddInfo);
			}

			sSection = "&nbsp";
			sField = "mMssClampFlag";
			sValue = toString(pt.mMssClampFlag);
			sAddInfo = "0 : Off"
										+ "<BR>1 : On";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);

			sSection = "&nbsp";
			sField = "mEthernetPort";
			// Shown in hex so the port flags can be read off directly, e.g. 0x40 for the LAN port.
			sValue = "0x" + Integer.toHexString(pt.mEthernetPort);
			sAddInfo = "0x40 : PORT_FLAG_LOCAL (Lan Port)"
										+ "<BR>0x20 : PORT_FLAG_GLOBAL (Wan Port)";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);

			// The MTU row appears only when getFwVersion returns 3475200 or more.
			if( 3475200 <= mNm.getFwVersion() ){
				sSection = "&nbsp";
				sField = "mMtu";
				sValue = toString(pt.mMtu);
				sAddInfo = "68 - 1492 (default:1454)";
				aStr += getTableString(sSection, sField, sValue, sAddInfo);
			}
			
			// A non-blank section cell starts a new sub-table group; the "&nbsp" rows that follow
			// belong to it.
			sSection = "mPppoeTable<BR>.mAccount";
			sField = "mId";
			sValue = toString(pt.mAccount.mId);
			sAddInfo = "&nbsp";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);

			sSection = "&nbsp";
			sField = "mIdLength";
			sValue = toString(pt.mAccount.mIdLength);
			sAddInfo = "&nbsp";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);
			
			sSection = "&nbsp";
			sField = "mPassword";
			sValue = toString(pt.mAccount.mPassword);
			sAddInfo = "&nbsp";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);
			
			sSection = "&nbsp";
			sField = "mPasswordLength";
			sValue = toString(pt.mAccount.mPasswordLength);
			sAddInfo = "&nbsp";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);
			
			sSection = "mPppoeTable<BR>.mAccessConcentNameTable";
			sField = "mName";
			sValue = toString(pt.mAccessConcentNameTable.mName);
			sAddInfo = "&nbsp";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);

			sSection = "&nbsp";
			sField = "mNameLength";
			sValue = toString(pt.mAccessConcentNameTable.mNameLength);
			sAddInfo = "&nbsp";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);
			
			sSection = "mPppoeTable<BR>.mServiceNameTable";
			sField = "mName";
			sValue = toString(pt.mServiceNameTable.mName);
			sAddInfo = "&nbsp";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);

			sSection = "&nbsp";
			sField = "mNameLength";
			sValue = toString(pt.mServiceNameTable.mNameLength);
			sAddInfo = "&nbsp";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);
			
			sSection = "mPppoeTable<BR>.mIpAddressTable";
			sField = "mAssignFlag";
			sValue = toString(pt.mIpAddressTable.mAssignFlag);
			sAddInfo = "0 : Off (Not specify)"
											 + "<BR>1 : On (Specify)";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);

			sSection = "&nbsp";
			sField = "mIpAddress";
			// A null address here throws NullPointerException, which propagates up to insertHTML.
			sValue = pt.mIpAddressTable.mIpAddress.getHostAddress();
			sAddInfo = "&nbsp";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);

			// Static routing rows are appended last, after the account, name and IP address
			// groups.
			aStr += getPppoeStaticRoutingTableString(pt);
		}
		catch(NwgException e){
			return null;
		}

		return aStr;
	}

	/**
	 * Renders pt.mStaticRoutingTable in this order: the two gateway flags, the default route, the
	 * entry count, then five rows per route entry. It has no catch of its own, so exceptions pass
	 * to its caller.
	 */
	protected String getPppoeStaticRoutingTableString(PppoeTable pt)
	{
		Object o = null;
		V30SioStaticRoutingTable srt = null;
		srt = pt.mStaticRoutingTable;
		String aStr = null;
		aStr = new String();
		String sSection = null;
		String sField = null;
		String sValue = null;
		String sAddInfo = null;

		//テーブルの表示
		aStr = "";
		
		sSection = "mPppoeTable<BR>.mStaticRoutingTable";
		sField = "mDefaultGatewayFlag";
		sValue = toString(srt.mDefaultGatewayFlag);
		sAddInfo = "0 : undefault gateway"
									+ "<BR>1 : default gateway";
		aStr += getTableString(sSection, sField, sValue, sAddInfo);
		
		sSection = "&nbsp";
		sField = "mUserSpecifyDefaultGatewayFlag";
		sValue = toString(srt.mUserSpecifyDefaultGatewayFlag);
		sAddInfo = "0 : undefault gateway"
									+ "<BR>1 : default gateway";
		aStr += getTableString(sSection, sField, sValue, sAddInfo);

		sSection = "mPppoeTable<BR>.mStaticRoutingTable<BR>.mDefaultRoute";
		sField = "mEntryNumber";
		sValue = toString(srt.mDefaultRoute.mEntryNumber);
		sAddInfo = "Default Route Table entry number";
		aStr += getTableString(sSection, sField, sValue, sAddInfo);
		
		sSection = "&nbsp";
		sField = "mIpAddress";
		sValue = srt.mDefaultRoute.mIpAddress.getHostAddress();
		sAddInfo = "&nbsp";
		aStr += getTableString(sSection, sField, sValue, sAddInfo);

		sSection = "&nbsp";
		sField = "mSubnetMask";
		sValue = srt.mDefaultRoute.mSubnetMask.getHostAddress();
		sAddInfo = "&nbsp";
		aStr += getTableString(sSection, sField, sValue, sAddInfo);

		sSection = "&nbsp";
		sField = "mGatewayIpAddress";
		sValue = srt.mDefaultRoute.mGatewayIpAddress.getHostAddress();
		sAddInfo = "&nbsp";
		aStr += getTableString(sSection, sField, sValue, sAddInfo);

		sSection = "&nbsp";
		sField = "mMetric";
		sValue = toString(srt.mDefaultRoute.mMetric);
		sAddInfo = "value : 1(High Priority) - 15(Low Priority)";
		aStr += getTableString(sSection, sField, sValue, sAddInfo);

		// The routing table section label is repeated here so the entry count is grouped under the
		// table again, not under the default route.
		sSection = "mPppoeTable<BR>.mStaticRoutingTable";
		sField = "mEntryCount";
		sValue = toString(srt.mEntryCount);
		sAddInfo = "value : 0 - 8";
		aStr += getTableString(sSection, sField, sValue, sAddInfo);

		// Reads only the first mEntryCount slots of mRoute. For example, a count of 2 gives rows
		// for mRoute[0] and mRoute[1], each under its own indexed section label; a count of 0
		// gives none.
		for( int i = 0 ; i < srt.mEntryCount ; i++ ){
			sSection = "mPppoeTable<BR>.mStaticRoutingTable<BR>.mRoute[" + i + "]";
			sField = "mEntryNumber";
			sValue = toString(srt.mRoute[i].mEntryNumber);
			sAddInfo = "Route Table entry number";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);
			
			sSection = "&nbsp";
			sField = "mIpAddress";
			sValue = srt.mRoute[i].mIpAddress.getHostAddress();
			sAddInfo = "&nbsp";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);

			sSection = "&nbsp";
			sField = "mSubnetMask";
			sValue = srt.mRoute[i].mSubnetMask.getHostAddress();
			sAddInfo = "&nbsp";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);

			sSection = "&nbsp";
			sField = "mGatewayIpAddress";
			// Every route entry shows the literal "-----" in its gateway cell; no gateway field of
			// the entry is read.
			sValue = toString("-----");
			sAddInfo = "&nbsp";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);

			sSection = "&nbsp";
			sField = "mMetric";
			sValue = toString(srt.mRoute[i].mMetric);
			sAddInfo = "value : 1(High Priority) - 15(Low Priority)";
			aStr += getTableString(sSection, sField, sValue, sAddInfo);
		}

		return aStr;
	}
} // end of P9999V33
