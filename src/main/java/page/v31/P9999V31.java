/*
 * Renders the IP filtering table as HTML rows for this page when the NWG manager reports V31.
 * Otherwise it hands rendering to the parent page. Every row is appended through getTableString
 * with four cells: table name, member name, value and a fixed detail text. The table header rows
 * come first, then one block of rows for each of the first mEntryCount items, then the trailing
 * mReserved row. The method returns null if a call in the try block throws NwgException, so
 * callers must handle a missing table string.
 */
package page.v31;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P9999V30;

import sit.v3.SystemInformationTable;
import sit.v3.v30.V30IpFilteringTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P9999V31 extends P9999V30
{
	/**
	 * Module version reported by this page. The constructor copies it into mModuleVersion after
	 * the parent constructor has run.
	 */
	protected static final String	sMODULE_VERSION = "3.101";
	/**
	 * The same page number kept as a String and as an int, so either form can be compared without
	 * conversion.
	 */
	protected static final String	sTHIS_PAGE_NUMBER = "9999";
	protected static final int		iTHIS_PAGE_NUMBER = 9999;


	/*				Merge Data					*/
	protected static final String	sIPFILTERINGTABLE_DATA = "0807";
	/**
	 * Item number for the merge data, kept as the int twin of the zero-padded String "0807".
	 */
	protected static final int		iIPFILTERINGTABLE_DATA = 807;


	/********************************************************************************
							C O N S T R U C T O R
	********************************************************************************/
	public P9999V31( Operation op, HttpdThread httpdThread, HttpRequestAnalyzer hra, NwgManager nm, int iPageTableIndex, int iSystemInformationTableIndex, PageInformationTable[] pt, SystemInformationTable[] sit, PageRelationManager prm )
	{
		// The parent must initialise the shared state first. That state includes mNm and mSit,
		// which getIpFilteringTableString reads.
		super( op, httpdThread, hra, nm, iPageTableIndex, iSystemInformationTableIndex, pt, sit, prm );

		// Runs after super, so this version replaces whatever value the parent constructor stored.
		mModuleVersion = sMODULE_VERSION;
	}


	/********************************************************************************
							P R O T E C T E D   M E T H O D
	********************************************************************************/
	/********************************************************************************
		メソッド名	: getIpFilteringTableString
		機能		: IpFilteringTableの内容を取得しStringを返す
		引数		: なし
		戻り値		: IpFilteringTableの内容
	********************************************************************************/
	protected String getIpFilteringTableString()
	{
		// Stays null unless the V31 branch runs. The parent branch never touches it.
		V30IpFilteringTable	ift = null;

		// Starts empty rather than null, so the first += builds a clean string. Each
		// getTableString result is appended in display order.
		String		sRet = "";
		
		// These four cells are reused for every row. Only the ones that change are reassigned
		// between rows.
		String		sTableName = "";
		String		sMember = "";
		String		sValue = "";
		String		sDetail = "";

		try
		{
			// The V31 check decides the whole layout. If it is false, the parent's rendering is
			// returned unchanged.
			if( true == mNm.isV31(true) )
			{
				// Always reads element 1 of the system information table array, whatever
				// iSystemInformationTableIndex was passed to the constructor.
				ift = mSit[ 1 ].getIpFilteringTable();

				/*------------------------------*/
				/*			mIpFilteringTable	*/
				/*------------------------------*/
				sTableName = "mIpFilteringTable";

				/* mDefaultMode */
				sMember = "mDefaultMode";
				sValue = this.toString( ift.mDefaultMode );
				sDetail = "0 : IP Packet Forwad<BR>1 : IP Packet Dispose<BR>2 : Serial Port Condition = Connect -> Forwad, Disconnect -> Dispose";
				sRet += getTableString( sTableName, sMember, sValue, sDetail );

				/* mEntryCount */
				sTableName = "&nbsp";
				
				// The table-name cell was set to &nbsp above, so only the first row of a group
				// shows the table name.
				sMember = "mEntryCount";
				sValue = this.toString( ift.mEntryCount );
				// Static text only. The value shown comes from ift.mEntryCount, and this detail
				// does not depend on it.
				sDetail = "MAX_FILTERING_TABLE_ENTRY = 64";
				sRet += getTableString( sTableName, sMember, sValue, sDetail );

				// Walks items 0 to mEntryCount-1. With a count of 0, no per-item rows are
				// produced, and the output holds only the default-mode, entry-count and mReserved
				// rows.
				for( int i=0; i<ift.mEntryCount; i++ )
				{
					/* mEntryNumber */
					sTableName = "mIpFilteringTable<BR>.mItem[" + i + "]";
				
					// The first row of each item carries the indexed name, for example
					// "mIpFilteringTable<BR>.mItem[2]". The rows after it switch back to &nbsp.
					sMember = "mEntryNumber";
					sValue = this.toString( ift.mItem[i].mEntryNumber );
					sDetail = "&nbsp";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mMode */
					sTableName = "&nbsp";
					
					sMember = "mMode";
					sValue = this.toString( ift.mItem[i].mMode );
					sDetail = "0 : PASS<BR>1 : CUT<BR>2 : NC:CUT";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mCheckMode */
					sMember = "mCheckMode";
					// Shown in binary because the byte packs two 4-bit codes. By the detail text,
					// 0x21 gives 0010 in bits 7-4 (destination address) and 0001 in bits 3-0
					// (source port).
					sValue = this.toBinaryString( ift.mItem[i].mCheckMode );
					sDetail =	"Bit 7-4 : IP Address Check Mode<BR>" +
								"0000 : no check<BR>" +
								"0001 : source<BR>" +
								"0010 : destination<BR>" +
								"0011 : source and destination<BR>" +
								"0100 : source or destination<BR>" +

								"Bit 3-0 : Port Number Check Mode<BR>" +
								"0000 : no check<BR>" +
								"0001 : source(start)<BR>" +
								"0010 : destination(end)<BR>" +
								"0011 : source and destination<BR>" +
								"0100 : source or destination";

					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mInputPortFlag */
					sMember = "mInputPortFlag";
					// Shown in hex because it is a port bit set. By the detail text, 0x03
					// (SIO:port) is the union of 0x01 (SIO:P1) and 0x02 (SIO:P2).
					sValue = this.toHexString( ift.mItem[i].mInputPortFlag );
					sDetail = "0x00 : anyport<BR>" +
							"0x40 : LANport<BR>" +
							"0x03 : SIO:port<BR>" +
								"0x01 : SIO:P1 (SIOport)<BR>" +
								"0x02 : SIO:P2<BR>" +
							"0x80 : OWNapp<BR>" +
							"0x20 : WANport<BR>" +
							"0x04 : PPPoEport";							
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mOutputPortFlag */
					sMember = "mOutputPortFlag";
					sValue = this.toHexString( ift.mItem[i].mOutputPortFlag );
					sDetail = "0x00 : anyport<BR>" +
							"0x40 : LANport<BR>" +
							"0x03 : SIO:port<BR>" +
								"0x01 : SIO:P1 (SIOport)<BR>" +
								"0x02 : SIO:P2<BR>" +
							"0x80 : OWNapp<BR>" +
							"0x20 : WANport<BR>" +
							"0x04 : PPPoEport";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mSourceIpAddress */
					sMember = "mSourceIpAddress";
					// The address value is the text from getHostAddress. The masks below use the
					// same call.
					sValue = ift.mItem[i].mSourceIpAddress.getHostAddress();
					sDetail = "&nbsp";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mSourceSubnetMask */
					sMember = "mSourceSubnetMask";
					sValue = ift.mItem[i].mSourceSubnetMask.getHostAddress();
					sDetail = "&nbsp";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mDestinationIpAddress */
					sMember = "mDestinationIpAddress";
					sValue = ift.mItem[i].mDestinationIpAddress.getHostAddress();
					sDetail = "&nbsp";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mDestinationSubnetMask */
					sMember = "mDestinationSubnetMask";
					sValue = ift.mItem[i].mDestinationSubnetMask.getHostAddress();
					sDetail = "&nbsp";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mStartSourcePortNumber */
					sMember = "mStartSourcePortNumber";
					// Start and end port numbers are rendered as plain decimal values. The detail
					// text gives their range as 0 to 65535.
					sValue = this.toString( ift.mItem[i].mStartSourcePortNumber );
					sDetail = "0 - 65535";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mEndSourcePortNumber */
					sMember = "mEndSourcePortNumber";
					sValue = this.toString( ift.mItem[i].mEndSourcePortNumber );
					sDetail = "0 - 65535";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mStartDestinationPortNumber */
					sMember = "mStartDestinationPortNumber";
					sValue = this.toString( ift.mItem[i].mStartDestinationPortNumber );
					sDetail = "0 - 65535";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mEndDestinationPortNumber */
					sMember = "mEndDestinationPortNumber";
					sValue = this.toString( ift.mItem[i].mEndDestinationPortNumber );
					sDetail = "0 - 65535";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mProtocolNumber */
					sMember = "mProtocolNumber";
					// Shown in decimal so the value can be matched directly against the listed
					// protocol numbers.
					sValue = this.toString( ift.mItem[i].mProtocolNumber );
					sDetail = " 0 : any<BR>"
							+ " 1 : ICMP<BR>"
							+ " 6 : TCP<BR>"
							+ "17 : UDP<BR>"
							+ "47 : GRE";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mTcpFlags */
					sMember = "mTcpFlags";
					// Flags and mask are both shown in binary so a maintainer can line them up bit
					// by bit.
					sValue = this.toBinaryString( ift.mItem[i].mTcpFlags );
					sDetail =	"Bit 7 : no use<BR>" +
								"Bit 6 : no use<BR>" +
								"Bit 5 : URG<BR>" +
								"Bit 4 : ACK<BR>" +
								"Bit 3 : PSH<BR>" +
								"Bit 2 : RST<BR>" +
								"Bit 1 : SYN<BR>" +
								"Bit 0 : FIN";

					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mTcpFlagsMask */
					sMember = "mTcpFlagsMask";
					sValue = this.toBinaryString( ift.mItem[i].mTcpFlagsMask );
					sDetail =	"Bit 7 : no use<BR>" +
								"Bit 6 : no use<BR>" +
								"Bit 5 : URG<BR>" +
								"Bit 4 : ACK<BR>" +
								"Bit 3 : PSH<BR>" +
								"Bit 2 : RST<BR>" +
								"Bit 1 : SYN<BR>" +
								"Bit 0 : FIN";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );

					/* mExtentionDns */
					sMember = "mExtentionDns";
					// The row labelled mExtentionDns shows only the mQtype value of the item's
					// mExtensionDns.
					sValue = this.toString( ift.mItem[i].mExtensionDns.mQtype );
					sDetail = "DNS QTYPE (1 - 65535)";
					sRet += getTableString( sTableName, sMember, sValue, sDetail );
				}

				/*------------------------------*/
				/*		mIpFilteringTable		*/
				/*------------------------------*/
				sTableName = "mIpFilteringTable";

				/* mReserved */
				sMember = "mReserved";
				// The table name is restored before this row, so the reserved field is labelled as
				// part of mIpFilteringTable rather than the last item.
				sValue = this.toString( ift.mReserved );
				sDetail = "&nbsp";
				sRet += getTableString( sTableName, sMember, sValue, sDetail );
			}
			else
			{
				sRet = super.getIpFilteringTableString();
			}
		}
		catch( NwgException ne )
		{
			// Any rows already built are discarded, and the caller receives null.
			sRet = null;
		}

		return sRet;
	}
}
