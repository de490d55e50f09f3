/*
 * Renders the device configuration held in mSit[1] as HTML table rows, one row per field, for a
 * diagnostic page. insertHTML takes an insert number from 801 to 817 and dispatches to one section
 * builder per configuration table. Each builder appends rows made by getTableString and returns
 * them as one string. A group's path appears in the first column of its first row only, and later
 * rows of the group get a blank cell. The serial-port section fans out through getSioTableString
 * into one helper per sub-table, and their fixed call order sets the row order. The formatting
 * helpers print numbers as unsigned decimal, zero-padded hex or binary, text is HTML-escaped, the
 * mNm.isV32/isV35/isV36/isV37 checks show or hide some rows, and a NullPointerException or
 * NwgException turns a whole section into null.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0060;

import sit.v3.LanTable;
import sit.v3.LeasedLineTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NetworkDialupTable;
import sit.v3.SioTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30ConnectParameterTable;
import sit.v3.v30.V30DhcpServerTable;
import sit.v3.v30.V30DnsTable;
import sit.v3.v30.V30EasyDnsTable;
import sit.v3.v30.V30EmailSharingTable;
import sit.v3.v30.V30IpFilteringTable;
import sit.v3.v30.V30LanStaticRoutingTable;
import sit.v3.v30.V30NatExtendTable;
import sit.v3.v30.V30PppTable;
import sit.v3.v30.V30RasServerTable;
import sit.v3.v30.V30RasServerUserTable;
import sit.v3.v30.V30RipTable;
import sit.v3.v30.V30SchedulingTable;
import sit.v3.v30.V30ScriptTable;
import sit.v3.v30.V30SecurityTable;
import sit.v3.v30.V30SioStaticRoutingTable;
import sit.v3.v30.V30SntpTable;
import sit.v3.v30.V30SourceRoutingTable;
import sit.v3.v30.V30SyslogTable;
import sit.v3.v30.V30UartOpenModeTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.ByteEx;
import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * Extends P0060 and supplies the rows for page 9999. The state read here (mSit, mNm,
 * mModuleVersion and the page-number fields) is not declared in this class, so it comes from
 * P0060.
 */
public class P9999V30 extends P0060
{
    /**
     * Copied into mModuleVersion by the constructor.
     */
    protected static final String sMODULE_VERSION = "3.000";

    /**
     * The page number is kept both as text and as a number, and the constructor stores both forms.
     */
    protected static final String sTHIS_PAGE_NUMBER            = "9999";
    protected static final int    iTHIS_PAGE_NUMBER            = 9999;

    /**
     * Each insert has a text form and an int form holding the same number. The int forms are
     * compile-time constants, so they can serve as case labels in insertHTML; for example 801
     * selects the system-common section.
     */
    protected static final String sNETGENESIS_DATA             = "0801";
    protected static final int    iNETGENESIS_DATA             = 801;
    protected static final String sLANTABLE_DATA               = "0802";
    protected static final int    iLANTABLE_DATA               = 802;
    protected static final String sSIOTABLE1_DATA              = "0803";
    protected static final int    iSIOTABLE1_DATA              = 803;
    protected static final String sSIOTABLE2_DATA              = "0804";
    protected static final int    iSIOTABLE2_DATA              = 804;
    protected static final String sMULTIACCOUNTUSERTABLE_DATA  = "0805";
    protected static final int    iMULTIACCOUNTUSERTABLE_DATA  = 805;
    protected static final String sRASSERVERUSERTABLE_DATA     = "0806";
    protected static final int    iRASSERVERUSERTABLE_DATA     = 806;
    protected static final String sIPFILTERINGTABLE_DATA       = "0807";
    protected static final int    iIPFILTERINGTABLE_DATA       = 807;
    protected static final String sSYSLOGTABLE_DATA            = "0808";
    protected static final int    iSYSLOGTABLE_DATA            = 808;
    protected static final String sDHCPSERVERTABLE_DATA        = "0809";
    protected static final int    iDHCPSERVERTABLE_DATA        = 809;
    protected static final String sEMAILSHARINGTABLE_DATA      = "0810";
    protected static final int    iEMAILSHARINGTABLE_DATA      = 810;
    protected static final String sSNTPTABLE_DATA              = "0811";
    protected static final int    iSNTPTABLE_DATA              = 811;
    protected static final String sDNSTABLE_DATA               = "0812";
    protected static final int    iDNSTABLE_DATA               = 812;
    protected static final String sEASYDNSTABLE_DATA           = "0813";
    protected static final int    iEASYDNSTABLE_DATA           = 813;
    protected static final String sRIPTABLE_DATA               = "0814";
    protected static final int    iRIPTABLE_DATA               = 814;
    protected static final String sSCHEDULINGTABLE_DATA        = "0815";
    protected static final int    iSCHEDULINGTABLE_DATA        = 815;
    protected static final String sSOURCEROUTINGTABLE_DATA     = "0816";
    protected static final int    iSOURCEROUTINGTABLE_DATA     = 816;
    protected static final String sSECURITYTABLE_DATA          = "0817";
    protected static final int    iSECURITYTABLE_DATA          = 817;
    protected static final String sMODEMINFREFDATA_DATA        = "0818";
    protected static final int    iMODEMINFREFDATA_DATA        = 818;
    /**
     * sBLANK fills cells that have nothing to show: the label cell of continuation rows and the
     * memo of fields without a note. sCRLF is an HTML line break, used inside cells to split long
     * group paths and memo lists over several lines.
     */
    protected static final String sBLANK   = "&nbsp";
    protected static final String sCRLF    = "<BR>";

    /**
     * Forwards every argument to P0060 unchanged.
     */
    public P9999V30(Operation theOperation,
                    HttpdThread theHttpd,
                    HttpRequestAnalyzer theRequestAnalyzer,
                    NwgManager theNwgManager,
                    int sitNumber, int sitMax, PageInformationTable[] pageInformationTables,SystemInformationTable systemInformationTable[], PageRelationManager theRM)
    {
        super(theOperation, theHttpd, theRequestAnalyzer, theNwgManager, sitNumber, sitMax, pageInformationTables,systemInformationTable,theRM);

        // These assignments run after super(...), as Java requires, so once construction ends the
        // inherited fields hold this page's version and number.
        mModuleVersion      = sMODULE_VERSION;

        m_sThisPageNumber   = sTHIS_PAGE_NUMBER;
        m_iThisPageNumber   = iTHIS_PAGE_NUMBER;
    }
//**************************************************************************************************
//  Returns the HTML rows for the requested insert number
//**************************************************************************************************
    protected String insertHTML (int iInsertNumber)
    {
        // sRc stays null when no case matches, so an unknown insert number returns null. Each case
        // calls exactly one section builder and returns what it returns, including null from
        // builders that catch NwgException themselves.
        String sRc=null;
        try {
            switch (iInsertNumber){
                case iNETGENESIS_DATA:
                    sRc=getNetGenesisString();
                    break;
                case iLANTABLE_DATA:
                    sRc=getLanTableString();
                    break;
                case iSIOTABLE1_DATA:
                    sRc=getSioTable1String();
                    break;
                case iSIOTABLE2_DATA:
                    sRc=getSioTable2String();
                    break;
                case iMULTIACCOUNTUSERTABLE_DATA:
                    sRc=getMultiAccountUserTableString();
                    break;
                case iRASSERVERUSERTABLE_DATA:
                    sRc=getRasServerUserTableString();
                    break;
                case iIPFILTERINGTABLE_DATA:
                    sRc=getIpFilteringTableString();
                    break;
                case iSYSLOGTABLE_DATA:
                    sRc=getSyslogTableString();
                    break;
                case iDHCPSERVERTABLE_DATA:
                    sRc=getDhcpServerTableString();
                    break;
                case iEMAILSHARINGTABLE_DATA:
                    sRc=getEmailSharingTableString();
                    break;
                case iSNTPTABLE_DATA:
                    sRc=getSntpTableString();
                    break;
                case iDNSTABLE_DATA:
                    sRc=getDnsTableString();
                    break;
                case iEASYDNSTABLE_DATA:
                    sRc=getEasyDnsTableString();
                    break;
                case iRIPTABLE_DATA:
                    sRc=getRipTableString();
                    break;
                case iSCHEDULINGTABLE_DATA:
                    sRc=getSchedulingTableString();
                    break;
                case iSOURCEROUTINGTABLE_DATA:
                    sRc=getSourceRoutingTableString();
                    break;
                case iSECURITYTABLE_DATA:
                    sRc=getSecurityTableString();
                    break;
            }
        } catch (NullPointerException  e) {
            // A NullPointerException from any builder ends up here and yields null for the whole
            // section. It can come from a null nested table or address, or from a null text field
            // reaching toString(String), so one missing value drops every row of that section.
            // Other runtime exceptions, such as an index past an array end, are not caught here.
            return null;
        }
        return sRc;
    }

    /**
     * Builds five rows from the system-common table. toString picks its overload from each field's
     * declared type: text is escaped and numbers are printed unsigned. Per the memo, mTimeZone
     * counts seconds, so a value of 3600 reads as one hour.
     */
    protected String getNetGenesisString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        String sTableIndex="mSystemCommonTable";
        SystemCommonTable table=mSit[1].getSystemCommonTable();
        // Only the first row carries the group label, and the following rows pass sBLANK so the
        // label cell stays empty under it.
        sData+=getTableString(sTableIndex,"mNickName",toString(table.mNickName),sBLANK);
        sData+=getTableString(sBLANK,"mOemCode",toString(table.mOemCode),sBLANK);
        sData+=getTableString(sBLANK,"mVersion",toString(table.mVersion),sBLANK);
        sData+=getTableString(sBLANK,"mTimeZone",toString(table.mTimeZone),"1count = 1sec");
        sData+=getTableString(sBLANK,"mReserved",toString(table.mReserved),"0 - 65535");
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the LAN address and mask, then the LAN routing rows. getHostAddress turns each address
     * into text, which goes into the cell as is.
     */
    protected String getLanTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        String table="mLanTable";
        LanTable lanTable=mSit[1].getLanTable();
        sData+=getTableString(table,"mIpAddress",lanTable.mIpAddress.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mSubnetMask",lanTable.mSubnetMask.getHostAddress(),sBLANK);
        // Routing comes last so its rows follow the address and mask inside the same section.
        sData+=getLanStaticRoutingTableString(lanTable);
        sRc=sData;
        return sRc;
    }

    /**
     * Lists the default route first, then the entry count, then one group per numbered route. The
     * label strings hold sCRLF so each path level shows on its own line in the label cell, e.g.
     * mLanTable, then .mLanStaticRoutingTable on the next line.
     */
    protected String getLanStaticRoutingTableString(LanTable lanTable)
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        String table="mLanTable" + sCRLF + "." + "mLanStaticRoutingTable";
        V30LanStaticRoutingTable lanStaticRoutingTable=lanTable.mLanStaticRoutingTable;
        sData+=getTableString(table,"mDefaultGatewayFlag",toString(lanStaticRoutingTable.mDefaultGatewayFlag),sBLANK);
        // The default route is a separate object from the mRoute array, so it gets its own group
        // label and appears even when mEntryCount is zero.
        table="mLanTable" + sCRLF + "." + "mLanStaticRoutingTable" + sCRLF + "." + "mDefaultRoute";
        sData+=getTableString(table,"mEntryNumber",toString(lanStaticRoutingTable.mDefaultRoute.mEntryNumber),sBLANK);
        sData+=getTableString(sBLANK,"mIpAddress",lanStaticRoutingTable.mDefaultRoute.mIpAddress.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mSubnetMask",lanStaticRoutingTable.mDefaultRoute.mSubnetMask.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mGatewayIpAddress",lanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mMetric",toString(lanStaticRoutingTable.mDefaultRoute.mMetric),sBLANK);
        // The label is set back to the parent table so the mEntryCount row starts a fresh group
        // and is not read as part of the default route.
        table="mLanTable" + sCRLF + "." + "mLanStaticRoutingTable";
        sData+=getTableString(table,"mEntryCount",toString(lanStaticRoutingTable.mEntryCount),"MAX_LAN_ROUTING_TABLE_ENTRY = 8");
        // Reads mRoute[0] up to mRoute[mEntryCount-1]. A count of 0 adds no rows. A count larger
        // than the array length throws ArrayIndexOutOfBoundsException, which insertHTML does not
        // catch. The memo gives the limit as 8.
        for(iCnt=0;iCnt<lanStaticRoutingTable.mEntryCount;iCnt++){
            // The index goes into the label, so the third route is headed mRoute[2].
            table="mLanTable" + sCRLF + "." + "mLanStaticRoutingTable" + sCRLF + "." + "mRoute[" + iCnt + "]";
            sData+=getTableString(table,"mEntryNumber",toString(lanStaticRoutingTable.mRoute[iCnt].mEntryNumber),sBLANK);
            sData+=getTableString(sBLANK,"mIpAddress",lanStaticRoutingTable.mRoute[iCnt].mIpAddress.getHostAddress(),sBLANK);
            sData+=getTableString(sBLANK,"mSubnetMask",lanStaticRoutingTable.mRoute[iCnt].mSubnetMask.getHostAddress(),sBLANK);
            sData+=getTableString(sBLANK,"mGatewayIpAddress",lanStaticRoutingTable.mRoute[iCnt].mGatewayIpAddress.getHostAddress(),sBLANK);
            sData+=getTableString(sBLANK,"mMetric",toString(lanStaticRoutingTable.mRoute[iCnt].mMetric),sBLANK);
        }
        sRc=sData;
        return sRc;
    }

    /**
     * Shows serial port 0. The index is used both to fetch the table and to label it as
     * mSioTable[0].
     */
    protected String getSioTable1String()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        sRc=getSioTableString(mSit[1].getSioTable(0),0);
        return sRc;
    }
    /**
     * Same as the port-0 view, for index 1, labelled mSioTable[1].
     */
    protected String getSioTable2String()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        sRc=getSioTableString(mSit[1].getSioTable(1),1);
        return sRc;
    }
    /**
     * iCnt here is the port index and only feeds the labels; every value comes from table. It
     * first writes the port's own fields, then calls the nine sub-table helpers in a fixed order
     * that sets the row order.
     */
    protected String getSioTableString(SioTable table,int iCnt)
    {
        int iPos=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        try {
            String sTableString=null;
            sTableString="mSioTable[" + String.valueOf(iCnt) + "]";
            sData+=getTableString(sTableString,"mAlive",toString(table.mAlive),"0 : Unused" + sCRLF + "1 : Use" + sCRLF + "65535 : NotSupport"); 
            sData+=getTableString(sBLANK,"mModemName",toString(table.mModemName),sBLANK); 
            sTableString="1 : PSTN Tone Line" + sCRLF + "2 : PSTN Pulse Line" + sCRLF + "4 : ISDN Line" + sCRLF +
            "5 : ISDN Leased Line" + sCRLF + "6 : PSTN Leased Line(Originet)" + sCRLF + "7 : PSTN Leased LIne(Answor)";
            sData+=getTableString(sBLANK,"mLineKind",toString(table.mLineKind),sTableString);
            sTableString="0x00000003 : ISP Dialup or RAS Client" + sCRLF + "0x00000004 : RAS Server" + sCRLF +
            "0x00000008 : ISP Network Dialup" + sCRLF + "0x00000010 : ISP Leased Line" + sCRLF +
            "0x00000020 : Leased Line" + sCRLF + "0x00000100 : Network Dialup" + sCRLF +
            "0x00000200 : VCOM port";
            // mConnectMode is a bit set shown in hex. For example 0x00000104 has the 0x4 and 0x100
            // bits set, which the memo reads as RAS Server plus Network Dialup.
            sData+=getTableString(sBLANK,"mConnectMode",toHexString(table.mConnectMode),sTableString);
            sTableString="0x00000003 : ISP Dialup or RAS Client" + sCRLF + "0x00000004 : RAS Server" + sCRLF +
            "0x00000008 : ISP Network Dialup" + sCRLF + "0x00000010 : ISP Leased Line" + sCRLF +
            "0x00000020 : Leased Line" + sCRLF + "0x00000100 : Network Dialup" + sCRLF +
            "0x00000200 : VCOM port";
            sData+=getTableString(sBLANK,"mSupportConnectMode",toHexString(table.mSupportConnectMode),sTableString);
            sData+=getTableString(sBLANK,"mUseMultiAccountInitialNumber",toHexString(table.mUseMultiAccountInitialNumber),"Value 0 - 7");
            // mDefaultDialInNumber appears only when mNm.isV35(true) is true, and mDmzHostUse
            // below only when isV36(true) is; otherwise those rows are left out.
            if(true==mNm.isV35(true)){
                sData+=getTableString(sBLANK,"mDefaultDialInNumber",toHexString(table.mDefaultDialInNumber),"Value 0 - 7");
            }
            if(true==mNm.isV36(true)){
                sData+=getTableString(sBLANK,"mDmzHostUse",toString(table.mDmzHostUse),"0 : Unused" + sCRLF + "1 : Use" + sCRLF + "65535 : NotSupport");
            }
            // Each helper returns rows already labelled with the mSioTable[n] path, so they can be
            // appended one after another without a separator.
            sData+=getUartOpenModeTableString(table,iCnt);
            sData+=getScriptTableString(table,iCnt);
            sData+=getRasServerTableString(table,iCnt);
            sData+=getNetworkDialupTableString(table,iCnt);
            sData+=getLeasedLineTableString(table,iCnt);
            sData+=getPppTableString(table,iCnt);
            sData+=getSioStaticRoutingTableString(table,iCnt);
            sData+=getConnectParameterTableString(table,iCnt);
            sData+=getNatExtendTableString(table,iCnt);
        } catch (NwgException e) {
            // A NwgException in the block, such as from the version checks, discards every row
            // built so far and returns null for the whole port.
            return null;
        }
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the UART speed value and mode bits for one port.
     */
    protected String getUartOpenModeTableString(SioTable sioTable,int iCnt)
    {
        int iPos=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30UartOpenModeTable table=sioTable.mUartOpenModeTable;
        String sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mUartOpenModeTable";
        String sTableString="2   : 460,800 bps" + sCRLF + "4   : 230,400 bps" + sCRLF + "8   : 115,200 bps" + sCRLF +
        "16  :  57,600 bps" + sCRLF + "24  :  38,400 bps" + sCRLF + "32  :  28,800 bps" + sCRLF +
        "48  :  19,200 bps" + sCRLF + "64  :  14,400 bps" + sCRLF + "96  :   9,600 bps" + sCRLF +
        "192 :   4,800 bps" + sCRLF + "384 :   2,400 bps" + sCRLF + "768 :   1,200 bps";
        // Every pair in the memo fits rate = 921,600 / value. For example 8 gives 115,200 bps and
        // 96 gives 9,600 bps.
        sData+=getTableString(sTable,"mDteSpeed",toString(table.mDteSpeed),sTableString);
        sTableString="bit1-0 : data bits (default:11)" + sCRLF +
        "         00 : 5bits " + sCRLF +
        "         01 : 6bits " + sCRLF +
        "         10 : 7bits " + sCRLF +
        "         11 : 8bits " + sCRLF +
        "bit2   : stop bit (default:0) " + sCRLF +
        "          0 : stop bit 1 " + sCRLF +
        "          1 : stop bit 1.5(bit1-0 : 00)" + sCRLF +
        "            : stop bit 2  (bit1-0 : 01, 10, 11) " + sCRLF +
        "bit4-3 : parity (default:00)" + sCRLF +
        "         x0 : no parity " + sCRLF +
        "         01 : ODD parity " + sCRLF +
        "         11 : EVEN parity " + sCRLF +
        "bit5   : stick parity (default:0) " + sCRLF +
        "          0 : not stick parity " + sCRLF +
        "bit6   : frow control (default:0) " + sCRLF +
        "          0 : hardware control " + sCRLF +
        "          1 : not forw control " + sCRLF +
        "bit7   : Divisor Latch Access Bit (default:0) " + sCRLF +
        "bit8-15: Reserved (ALL 0)";
        // Printed in binary so the memo's bit positions read straight off, counting from bit 0 at
        // the right. For example 00000011 reads as 8 data bits, 1 stop bit, no parity and hardware
        // flow control.
        sData+=getTableString(sBLANK,"mMode",toBinaryString(table.mMode),sTableString);
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the dial prefix, terminator, AT command strings, tone and pulse strings, and the modem
     * response list for one port.
     */
    protected String getScriptTableString(SioTable sioTable,int iCnt)
    {
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30ScriptTable table=sioTable.mScriptTable;
        String sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mScriptTable";
        sData+=getTableString(sTable,"mDialPrefix",toString(table.mDialPrefix),sBLANK);
        sData+=getTableString(sBLANK,"mTerminator",toString(table.mTerminator),sBLANK);
        // The AT command strings form their own nested group, so the label is three path levels
        // deep.
        sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mScriptTable" + sCRLF + ".mAtCommandTable";
        sData+=getTableString(sTable,"mInit",toString(table.mAtCommandTable.mInit),sBLANK);
        sData+=getTableString(sBLANK,"mSettings",toString(table.mAtCommandTable.mSettings),sBLANK);
        sData+=getTableString(sBLANK,"mAnswer",toString(table.mAtCommandTable.mAnswer),sBLANK);
        sData+=getTableString(sBLANK,"mHangup",toString(table.mAtCommandTable.mHangup),sBLANK);
        sData+=getTableString(sBLANK,"mUserInit",toString(table.mAtCommandTable.mUserInit),"Uses RAS Server & Network Dialup & Leased Line");
        sData+=getTableString(sBLANK,"mTone",toString(table.mTone),sBLANK);
        sData+=getTableString(sBLANK,"mPulse",toString(table.mPulse),sBLANK);
        String sTmp="";
        // Converts each entry with ByteEx.toAscii and adds a space after it, so two entries OK and
        // CONNECT give "OK CONNECT " with a trailing space. An empty array gives an empty string.
        for(int i=0;i<table.mResponse.length;i++){
            sTmp+=new String(ByteEx.toAscii(table.mResponse[i]));
            sTmp+=" ";
        }
        // Escapes the joined text directly instead of going through toString(String), so an empty
        // list shows an empty cell rather than sBLANK.
        sData+=getTableString(sBLANK,"mResponse",escapeHtml(sTmp),sBLANK);
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the ring count and the two address tables (own side and peer side) for the RAS server
     * on one port.
     */
    protected String getRasServerTableString(SioTable sioTable,int iCnt)
    {
        int iPos=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30RasServerTable table=sioTable.mRasServerTable;
        String sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mRasServerTable";
        sData+=getTableString(sTable,"mRingTimes",toString(table.mRingTimes),sBLANK);
        sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mRasServerTable" + sCRLF + ".mMyIpAddressTable";
        // The own-address flag goes through toHexString, so it is zero-padded to the field's
        // width, for example 0x0002.
        sData+=getTableString(sTable,"mAssignFlag",toHexString(table.mMyIpAddressTable.mAssignFlag),
        "RAS Server My IP Address Table Value" + sCRLF +
        "  0x0000 : Manual Set RAS Server My IP Address" + sCRLF +
        "  0x0002 : Assigned My IP Address = LAN IP Address ");
        sData+=getTableString(sBLANK,"mIpAddress",table.mMyIpAddressTable.mIpAddress.getHostAddress(),sBLANK);
        sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mRasServerTable" + sCRLF + ".mPeerIpAddressTable";
        // The peer flag goes through toString and shows in decimal, so the memo's 0x0004 appears
        // as 4.
        sData+=getTableString(sTable,"mAssignFlag",toString(table.mPeerIpAddressTable.mAssignFlag),
        "RAS Server Peer IP Address Table Value" + sCRLF +
        "  0x0000 : Manual Set RAS Server Peer IP Address" + sCRLF +
        "  0x0004 : Assinged Peer IP Address = DHCP Server");
        sData+=getTableString(sBLANK,"mIpAddress",table.mPeerIpAddressTable.mIpAddress.getHostAddress(),sBLANK);
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the network-dialup settings: dial number, negotiation mode, ring count, incoming and
     * outgoing credentials, then one address-translation block.
     */
    protected String getNetworkDialupTableString(SioTable sioTable,int iCnt)
    {
        int iPos=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        NetworkDialupTable   table=sioTable.mNetworkDialupTable;
        String sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mNetworkDialupTable";
        sData+=getTableString(sTable,"mDialNumber",toString(table.mDialNumber),sBLANK);
        sTable="1 : A status of negotiation both" + sCRLF +
        "2 : A status of negotiation incoming side" + sCRLF +
        "3 : No negotiation both each side";
        sData+=getTableString(sBLANK,"mNegotiationFlag",toString(table.mNegotiationFlag),sTable);
        sData+=getTableString(sBLANK,"mRingTimes",toString(table.mRingTimes),sBLANK);
        // Incoming and outgoing credentials get separate groups. The id and password are shown
        // alongside their stored lengths, as the table holds them.
        sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mNetworkDialupTable" + sCRLF + ".mIncoming";
        sData+=getTableString(sTable,"mId",toString(table.mIncoming.mId),sBLANK);
        sData+=getTableString(sBLANK,"mIdLength",toString(table.mIncoming.mIdLength),sBLANK);
        sData+=getTableString(sBLANK,"mPassword",toString(table.mIncoming.mPassword),sBLANK);
        sData+=getTableString(sBLANK,"mPasswordLength",toString(table.mIncoming.mPasswordLength),sBLANK);
        sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mNetworkDialupTable" + sCRLF + ".mOutgoing";
        sData+=getTableString(sTable,"mId",toString(table.mOutgoing.mId),sBLANK);
        sData+=getTableString(sBLANK,"mIdLength",toString(table.mOutgoing.mIdLength),sBLANK);
        sData+=getTableString(sBLANK,"mPassword",toString(table.mOutgoing.mPassword),sBLANK);
        sData+=getTableString(sBLANK,"mPasswordLength",toString(table.mOutgoing.mPasswordLength),sBLANK);
        try{
		    // isV37(true) selects the newer mIpAddressTransTable rows; otherwise the older
		    // mNatTable rows are shown. Exactly one of the two blocks is emitted.
		    if(true==mNm.isV37(true)){
	            sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mNetworkDialupTable" + sCRLF + ".mIpAddressTransTable";
	            sData+=getTableString(sTable,"mUse",toString(table.mIpAddressTransTable.mUse),"0 : Unused" + sCRLF + "1 : Use" + sCRLF + "65535 : NotSupport");
	            sData+=getTableString(sBLANK,"mMode",toString(table.mIpAddressTransTable.mMode),"1 : IP Masquerade" + sCRLF + "2 : NAT");
	            sData+=getTableString(sBLANK,"mGlobalIpAddress",table.mIpAddressTransTable.mGlobalIpAddress.getHostAddress(),sBLANK);
	            sData+=getTableString(sBLANK,"mSubnetMask",table.mIpAddressTransTable.mSubnetMask.getHostAddress(),sBLANK);
	            sData+=getTableString(sBLANK,"mPrivateIpAddress",table.mIpAddressTransTable.mPrivateIpAddress.getHostAddress(),sBLANK);
	            // The keep time counts 100 ms steps, so 3000 means 300 seconds.
	            sData+=getTableString(sBLANK,"mKeepTime",toString(table.mIpAddressTransTable.mKeepTime),"IP Address Translation Data Keep Time" + sCRLF + "100 msec / 1 count");
		    }
		    else{
	            sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mNetworkDialupTable" + sCRLF + ".mNatTable";
	            sData+=getTableString(sTable,"mUse",toString(table.mNatTable.mUse),"0 : not use" + sCRLF + "1 : use");
	            sData+=getTableString(sBLANK,"mIpAddress",table.mNatTable.mIpAddress.getHostAddress(),sBLANK);
	            sData+=getTableString(sBLANK,"mIpAddressCount",toString(table.mNatTable.mIpAddressCount),"value : 0 - 16");
	            sData+=getTableString(sBLANK,"mKeepTime",toString(table.mNatTable.mKeepTime),"IP Address Translation Data Keep Time" + sCRLF + "100 msec / 1 count");
		    }
		} catch (NwgException e) {
	        // On NwgException this returns null and the rows built before the check are dropped.
	        return null;
		}	
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the leased-line dial command and one address-translation block. The translation block
     * follows the same isV37 choice as the network-dialup view.
     */
    protected String getLeasedLineTableString(SioTable sioTable,int iCnt)
    {
        int iPos=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        LeasedLineTable   table=sioTable.mLeasedLineTable;
        String sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mLeasedLineTable";
        sData+=getTableString(sTable,"mDialAtCommand",toString(table.mDialAtCommand),
        "Dial AT Command + Dial Number");
        try {
		    // isV37(true) selects the extended translation table; otherwise the older NAT table
		    // with address count is shown.
		    if(true==mNm.isV37(true)){
	            sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mLeasedLineTable" + sCRLF + ".mIpAddressTransTable";
	            sData+=getTableString(sTable,"mUse",toString(table.mIpAddressTransTable.mUse),"0 : Unused" + sCRLF + "1 : Use" + sCRLF + "65535 : NotSupport");
	            sData+=getTableString(sBLANK,"mMode",toString(table.mIpAddressTransTable.mMode),"1 : IP Masquerade" + sCRLF + "2 : NAT");
	            sData+=getTableString(sBLANK,"mGlobalIpAddress",table.mIpAddressTransTable.mGlobalIpAddress.getHostAddress(),sBLANK);
	            sData+=getTableString(sBLANK,"mSubnetMask",table.mIpAddressTransTable.mSubnetMask.getHostAddress(),sBLANK);
	            sData+=getTableString(sBLANK,"mPrivateIpAddress",table.mIpAddressTransTable.mPrivateIpAddress.getHostAddress(),sBLANK);
	            sData+=getTableString(sBLANK,"mKeepTime",toString(table.mIpAddressTransTable.mKeepTime),"IP Address Translation Data Keep Time" + sCRLF + "100 msec / 1 count");
		    }
		    else{
	            sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mLeasedLineTable" + sCRLF + ".mNatTable";
	            sData+=getTableString(sTable,"mUse",toString(table.mNatTable.mUse),"0 : not use" + sCRLF + "1 : use");
	            sData+=getTableString(sBLANK,"mIpAddress",table.mNatTable.mIpAddress.getHostAddress(),sBLANK);
	            sData+=getTableString(sBLANK,"mIpAddressCount",toString(table.mNatTable.mIpAddressCount),"value : 0 - 16");
	            sData+=getTableString(sBLANK,"mKeepTime",toString(table.mNatTable.mKeepTime),"IP Address Translation Data Keep Time" + sCRLF + "100 msec / 1 count");
		    }
		} catch (NwgException e) {
		    // On NwgException the leased-line rows are dropped and null is returned.
		    return null;
		}
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the PPP authentication inhibit flags and LCP keep-alive settings.
     */
    protected String getPppTableString(SioTable sioTable,int iCnt)
    {
        int iPos=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30PppTable table=sioTable.mPppTable;
        String sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mPppTable" + sCRLF + ".mAuthenticationTable";
        sData+=getTableString(sTable,"mInhibitChapRequest",toString(table.mAuthenticationTable.mInhibitChapRequest),
        "Inhibit CHAP request." + sCRLF + "0 : not use" + sCRLF + "1 : use");
        sData+=getTableString(sBLANK,"mInhibitPapRequest",toString(table.mAuthenticationTable.mInhibitPapRequest),
        "Inhibit PAP request." + sCRLF + "0 : not use" + sCRLF + "1 : use");
        sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mPppTable" + sCRLF + ".mKeepAlive";
        sData+=getTableString(sTable,"mCount",toString(table.mKeepAlive.mCount),"LCP Echo request expired count.");
        // The interval counts 100 ms steps, so 100 means one echo request every 10 seconds.
        sData+=getTableString(sBLANK,"mInterval",toString(table.mKeepAlive.mInterval),
        "LCP Echo request interval time." + sCRLF + "100 msec / 1 count");
        sData+=getTableString(sBLANK,"mUse",toString(table.mKeepAlive.mUse),"0 : not use" + sCRLF + "1 : use");
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the default gateway flags, the default route, and the numbered routes of one port.
     */
    protected String getSioStaticRoutingTableString(SioTable sioTable,int iCnt)
    {
        int iPos=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30SioStaticRoutingTable table=sioTable.mSioStaticRoutingTable;
        String sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mSioStaticRoutingTable";
        sData+=getTableString(sTable,"mDefaultGatewayFlag",toString(table.mDefaultGatewayFlag),
        "0 : undefault gateway" + sCRLF + "1 : default gateway");
        sData+=getTableString(sBLANK,"mUserSpecifyDefaultGatewayFlag",toString(table.mUserSpecifyDefaultGatewayFlag),
        "0 : undefault gateway" + sCRLF + "1 : default gateway");
        sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mSioStaticRoutingTable" + sCRLF + ".mDefaultRoute";
        // The default route is shown whole, including its gateway.
        sData+=getTableString(sTable,"mEntryNumber",toString(table.mDefaultRoute.mEntryNumber),
        "Default Route Table entry number");
        sData+=getTableString(sBLANK,"mIpAddress",table.mDefaultRoute.mIpAddress.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mSubnetMask",table.mDefaultRoute.mSubnetMask.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mGatewayIpAddress",table.mDefaultRoute.mGatewayIpAddress.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mMetric",toString(table.mDefaultRoute.mMetric),
        "value : 1(High Priority) - 15(Low Priority)");
        sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mSioStaticRoutingTable";
        sData+=getTableString(sTable,"mEntryCount",toString(table.mEntryCount),"value : 0 - 8");
        // Reads table.mRoute up to mEntryCount; the memo gives 0 to 8.
        for(int i=0;i<table.mEntryCount;i++){
            sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mSioStaticRoutingTable" + sCRLF + ".mRoute[" + i + "]";
            sData+=getTableString(sTable,"mEntryNumber",toString(table.mRoute[i].mEntryNumber),
            "Route Table entry number");
            sData+=getTableString(sBLANK,"mIpAddress",table.mRoute[i].mIpAddress.getHostAddress(),sBLANK);
            sData+=getTableString(sBLANK,"mSubnetMask",table.mRoute[i].mSubnetMask.getHostAddress(),sBLANK);
            // Route entries show the fixed text "-----" in the gateway column; no per-entry
            // gateway is read here.
            sData+=getTableString(sBLANK,"mGatewayIpAddress",toString("-----"),sBLANK);
            sData+=getTableString(sBLANK,"mMetric",toString(table.mRoute[i].mMetric),
            "value : 1(High Priority) - 15(Low Priority)");
        }
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the count, each connect-parameter entry with its time-out pair, then the two reserved
     * fields.
     */
    protected String getConnectParameterTableString(SioTable sioTable,int iCnt)
    {
        int iPos=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30ConnectParameterTable table=sioTable.mConnectParameterTable;
        String sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mConnectParameterTable";
        sData+=getTableString(sTable,"mEntryCount",toString(table.mEntryCount),"paramter entry");
        for(int i=0;i<table.mEntryCount;i++){
            sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mConnectParameterTable" + sCRLF + ".mEntry[" + i + "]";
            sData+=getTableString(sTable,"mEntryNumber",toString(table.mEntry[i].mEntryNumber),
            sBLANK);
            // Printed in binary for the bit-map memo. For example 10000101 reads as entry in use,
            // auto connect & disconnect, and connect time.
            sData+=getTableString(sBLANK,"mEntryKind",toBinaryString(table.mEntry[i].mEntryKind),
            "entry kind" + sCRLF + "bit map filed" + sCRLF + "1xxx xxxx : Entry Use                        " + sCRLF + "0xxx xxxx : Entry Unuse                      " + sCRLF + "xxxx xxx1 : Auto Connect & Disconnect        " + sCRLF + "xxxx xx1x : No Disconnect Time               " + sCRLF + "xxxx x1xx : Connect Time\t\t\t\t\t  " + sCRLF + "xxxx 1xxx : No Active Time Out               " + sCRLF + "xxx1 xxxx : RAS Server Management Time       " + sCRLF + "xx1x xxxx : Network Dialup Management Time   ");
            sData+=getTableString(sBLANK,"mStartTime",toString(table.mEntry[i].mStartTime),
            "scheduling start time                     @01");
            // Times count 100 ms steps, so 36000 is 01:00:00 and 86399 seconds times 10 gives the
            // memo's 863990 for 23:59:59.
            sData+=getTableString(sBLANK,"mEndTime",toString(table.mEntry[i].mEndTime),
            "scheduling end time" + sCRLF + "100 msec / 1 count" + sCRLF + "Day Value :                                  " + sCRLF + "  00:00:00(0UL) -> 23:59:59(863990UL)        " + sCRLF + "Week Value :                                 " + sCRLF + "  Sunday,00:00:00(864000UL) ->               " + sCRLF + "                 Saturday,23:59:59(691990UL) " + sCRLF + "Evry Time :                                  " + sCRLF + "  StartTime = (00:00:00)0UL                  " + sCRLF + "  EndTime   = (00:00:00)0UL                  ");
            sData+=getTableString(sBLANK,"mSioPortFlag",toString(table.mEntry[i].mSioPortFlag),
            "SIO port No." + sCRLF + "0x01 : Serial Port 1" + sCRLF + "0x02 : Serial Port 2");
            sData+=getTableString(sBLANK,"mDisconnectFlag",toString(table.mEntry[i].mDisconnectFlag),
            "Non Disconnect time period end operation" + sCRLF + "0:not disconnect" + sCRLF + "1:disconnect");
            sData+=getTableString(sBLANK,"mUseMultiAccountNumber",toString(table.mEntry[i].mUseMultiAccountNumber),
            "DIALUP_ACCOUNT_TBL index No." + sCRLF + "bit map");
            sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mConnectParameterTable" + sCRLF + ".mEntry[" + i + "]" + sCRLF + ".mNonActiveTimeOutTable";
            sData+=getTableString(sTable,"mSend",toString(table.mEntry[i].mNonActiveTimeOutTable.mSend),
            "100 msec / 1 count");
            sData+=getTableString(sBLANK,"mReceive",toString(table.mEntry[i].mNonActiveTimeOutTable.mReceive),
            "100 msec / 1 count");
        }
        // The label is restored after the loop so the reserved fields form their own group under
        // the connect-parameter table.
        sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mConnectParameterTable";
        sData+=getTableString(sTable,"mReserved1",toString(table.mReserved1),
        "Reserve");
        sData+=getTableString(sBLANK,"mReserved2",toString(table.mReserved2),
        "Reserve");
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the count and each extended NAT entry: protocol, global port range and private
     * address.
     */
    protected String getNatExtendTableString(SioTable sioTable,int iCnt)
    {
        int iPos=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30NatExtendTable table=sioTable.mNatExtendTable;
        String sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mNatExtendTable";
        sData+=getTableString(sTable,"mEntryCount",toString(table.mEntryCount),"value : 0 - 32");
        for(int i=0;i<table.mEntryCount;i++){
            sTable="mSioTable[" + String.valueOf(iCnt) + "]" + sCRLF + ".mNatExtendTable" + sCRLF + ".mEntry[" + i + "]";
            sData+=getTableString(sTable,"mEntryNumber",toString(table.mEntry[i].mEntryNumber),
            "Table entry number");
            // The protocol memo uses the IP protocol numbers 1, 6 and 17, plus 0 for TCP or UDP.
            sData+=getTableString(sBLANK,"mProtocolNumber",toString(table.mEntry[i].mProtocolNumber),
            " 0 : TCP or UDP" + sCRLF + " 1 : ICMP" + sCRLF + " 6 : TCP" + sCRLF + "17 : UDP");
            sData+=getTableString(sBLANK,"mStartGlobalPortNumber",toString(table.mEntry[i].mStartGlobalPortNumber),
            sBLANK);
            sData+=getTableString(sBLANK,"mEndGlobalPortNumber",toString(table.mEntry[i].mEndGlobalPortNumber),
            sBLANK);
            sData+=getTableString(sBLANK,"mPrivateIpAddress",table.mEntry[i].mPrivateIpAddress.getHostAddress(),
            sBLANK);
        }
        sRc=sData;
        return sRc;
    }
    /**
     * Always shows eight account tables, indexes 0 to 7, whether or not mUse marks them in use.
     * Each account lists its basics, login, client address, callback, connect parameters, dial-up
     * script, DNS and address-translation rows.
     */
    protected String getMultiAccountUserTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        try {
            // The count of eight is fixed here and not read from any table.
            for(int i=0;i<8;i++){
                MultiAccountUserTable table=mSit[1].getMultiAccountUserTable(i);
                String sTable="mMultiAccountUserTable[" + String.valueOf(i) + "]";
                sData+=getTableString(sTable,"mUse",toString(table.mUse),"0 : not use" + sCRLF + "1 : use");
                sData+=getTableString(sBLANK,"mNickName",toString(table.mNickName),sBLANK);
                sData+=getTableString(sBLANK,"mEntryNumber",toString(table.mEntryNumber),sBLANK);
                sData+=getTableString(sBLANK,"mSioPortFlag",toString(table.mSioPortFlag),"1 : Serial Port 1" + sCRLF + "2 : Serial Prot 2" + sCRLF + "3 : Serial Port 1 & 2");
                sData+=getTableString(sBLANK,"mConnectMode",toHexString(table.mConnectMode),
                "0x00000001 : ISP Dialup" + sCRLF + "0x00000002 : RAS Client");
                // Exactly three dial numbers are shown, so mDialNumber must hold at least three
                // entries.
                for(int j=0;j<3;j++){
                    sData+=getTableString(sBLANK,"mDialNumber[" + j + "]",toString(table.mDialNumber[j]),sBLANK);
                }
                sData+=getTableString(sBLANK,"mUserInit",toString(table.mUserInit),sBLANK);
                sData+=getTableString(sBLANK,"mRingTimes",toString(table.mRingTimes),sBLANK);
                // The disconnect-timer row needs isV35(true) and the DMZ row below needs
                // isV36(true).
                if(true==mNm.isV35(true)){
                    sData+=getTableString(sBLANK,"mDisconnectTimerEnable",toString(table.mDisconnectTimerEnable),"0 : Disable" + sCRLF + "1 : Enable");
                }
                if(true==mNm.isV36(true)){
                    sData+=getTableString(sBLANK,"mDmzHostUse",toString(table.mDmzHostUse),"0 : Unused" + sCRLF + "1 : Use" + sCRLF + "65535 : NotSupport");
                }
                sTable="mMultiAccountUserTable[" + String.valueOf(i) + "]" + sCRLF + ".mAccount";
                sData+=getTableString(sTable,"mId",toString(table.mAccount.mId),sBLANK);
                sData+=getTableString(sBLANK,"mIdLength",toString(table.mAccount.mIdLength),sBLANK);
                sData+=getTableString(sBLANK,"mPassword",toString(table.mAccount.mPassword),sBLANK);
                sData+=getTableString(sBLANK,"mPasswordLength",toString(table.mAccount.mPasswordLength),sBLANK);
                sTable="mMultiAccountUserTable[" + String.valueOf(i) + "]" + sCRLF + ".mRasClientIpAddressTable";
                sData+=getTableString(sTable,"mAssignFlag",toHexString(table.mRasClientIpAddressTable.mAssignFlag),
                "RAS Client IP Address Table Value" + sCRLF +
                "  0x0000 : Get Client IP Address from RAS Server" + sCRLF +
                "  0x0001 : Specify Client IP Address");
                sData+=getTableString(sBLANK,"mIpAddress",table.mRasClientIpAddressTable.mIpAddress.getHostAddress(),sBLANK);
                sTable="mMultiAccountUserTable[" + String.valueOf(i) + "]" + sCRLF + ".mCallbackTable";
                sData+=getTableString(sTable,"mUse",toString(table.mCallbackTable.mUse),sBLANK);
                sData+=getTableString(sBLANK,"mFlag",toString(table.mCallbackTable.mFlag),"1 : Callback ON (dial number specify)" + sCRLF + "2 : Callback ON (dial number not specify)");
                sData+=getTableString(sBLANK,"mAddressType",toString(table.mCallbackTable.mAddressType),"0 : Line type Other" + sCRLF + "1 : Line type PSTN or ISDN");
                sData+=getTableString(sBLANK,"mDialNumber",toString(table.mCallbackTable.mDialNumber),sBLANK);
                sTable="mMultiAccountUserTable[" + String.valueOf(i) + "]" + sCRLF + ".mConnectParameterTable";
                // value shown in the "mEntryCount" row below
                String sValue=toString(table.mConnectParameterTable.mEntryCount);
                sData+=getTableString(sTable,"mEntryCount",sValue,"Max = 3entry");
                // One group per connect-parameter entry, using the same bit map and time units as
                // the serial-port view; the memo gives a maximum of 3.
                for(int k=0;k<table.mConnectParameterTable.mEntryCount;k++){
                    sTable="mMultiAccountUserTable[" + String.valueOf(i) + "]" + sCRLF + ".mConnectParameterTable" + sCRLF + ".mEntry[" + k + "]";
                    sData+=getTableString(sTable,"mEntryNumber",toString(table.mConnectParameterTable.mEntry[k].mEntryNumber),
                    sBLANK);
                    sData+=getTableString(sBLANK,"mEntryKind",toBinaryString(table.mConnectParameterTable.mEntry[k].mEntryKind),
					"entry kind" + sCRLF + "bit map filed" + sCRLF + "1xxx xxxx : Entry Use                     " + sCRLF + "0xxx xxxx : Entry Unuse                   " + sCRLF + "xxxx xxx1 : Auto Connect & Disconnect     " + sCRLF + "xxxx xx1x : No Disconnect Time            " + sCRLF + "xxxx x1xx : Connect Time                  " + sCRLF + "xxxx 1xxx : No Active Time Out            " + sCRLF + "xxx1 xxxx : RAS Server Management Time    " + sCRLF + "xx1x xxxx : Network Dialup Management Time");
                    sData+=getTableString(sBLANK,"mStartTime",toString(table.mConnectParameterTable.mEntry[k].mStartTime),
                    "scheduling start time");
                    sData+=getTableString(sBLANK,"mEndTime",toString(table.mConnectParameterTable.mEntry[k].mEndTime),
                    "scheduling end time" + sCRLF + "100 msec / 1 count" + sCRLF + "Day Value :                                  " + sCRLF + "  00:00:00(0UL) -> 23:59:59(863990UL)        " + sCRLF + "Week Value :                                 " + sCRLF + "  Sunday,00:00:00(864000UL) ->               " + sCRLF + "                 Saturday,23:59:59(691990UL) " + sCRLF + "Evry Time :                                  " + sCRLF + "  StartTime = (00:00:00)0UL                  " + sCRLF + "  EndTime   = (00:00:00)0UL                  ");
                    sData+=getTableString(sBLANK,"mSioPortFlag",toString(table.mConnectParameterTable.mEntry[k].mSioPortFlag),
                    "SIO port No." + sCRLF + "0x01 : Serial Port 1" + sCRLF + "0x02 : Serial Port 2");
                    sData+=getTableString(sBLANK,"mDisconnectFlag",toString(table.mConnectParameterTable.mEntry[k].mDisconnectFlag),
                    "Non Disconnect time period end operation" + sCRLF + "0:not disconnect" + sCRLF + "1:disconnect");
                    sData+=getTableString(sBLANK,"mUseMultiAccountNumber",toString(table.mConnectParameterTable.mEntry[k].mUseMultiAccountNumber),
                    "DIALUP_ACCOUNT_TBL index No." + sCRLF + "bit map");
                    sTable="mMultiAccountUserTable[" + String.valueOf(i) + "]" + sCRLF + ".mConnectParameterTable" + sCRLF + ".mEntry[" + k + "]" + sCRLF + ".mNonActiveTimeOutTable";
                    sData+=getTableString(sTable,"mSend",toString(table.mConnectParameterTable.mEntry[k].mNonActiveTimeOutTable.mSend),
                    "100 msec / 1 count");
                    // sValue is reused here for the receive time-out.
                    sValue=toString(table.mConnectParameterTable.mEntry[k].mNonActiveTimeOutTable.mReceive);
                    sData+=getTableString(sBLANK,"mReceive",sValue,
                    "100 msec / 1 count");
                }
                sTable="mMultiAccountUserTable[" + String.valueOf(i) + "]" + sCRLF + ".mConnectParameterTable";
                // The row labelled mReserved shows mReserved1; mReserved2 is not read.
                sData+=getTableString(sTable,"mReserved",toString(table.mConnectParameterTable.mReserved1),sBLANK);
                sTable="mMultiAccountUserTable[" + String.valueOf(i) + "]" + sCRLF + ".mDialupScriptTable";
                sData+=getTableString(sTable,"mUse",toString(table.mDialupScriptTable.mUse),"0 : not use" + sCRLF + "1 : use" + sCRLF + "65535 : not support");
                sData+=getTableString(sBLANK,"mTimeOut",toString(table.mDialupScriptTable.mTimeOut),"100 msec / 1 count");
                // If mScripts is a byte array, toHexString prints each byte as 0xNN followed by a
                // comma and breaks the line after every 16 bytes.
                sData+=getTableString(sBLANK,"mScripts",toHexString(table.mDialupScriptTable.mScripts),sBLANK);
                sTable="mMultiAccountUserTable[" + String.valueOf(i) + "]" + sCRLF + ".mDnsTable";
                sData+=getTableString(sTable,"mPrimary",table.mDnsTable.mPrimary.getHostAddress(),sBLANK);
                sData+=getTableString(sBLANK,"mSecondary",table.mDnsTable.mSecondary.getHostAddress(),sBLANK);
                // isV32(true) adds the third and fourth DNS servers and the DHCP-client
                // preference.
                if(true==mNm.isV32(true)){
                    sData+=getTableString(sBLANK,"mThird",table.mDnsTable.mThird.getHostAddress(),sBLANK);
                    sData+=getTableString(sBLANK,"mFourth",table.mDnsTable.mFourth.getHostAddress(),sBLANK);
                    sData+=getTableString(sBLANK,"mAdvantageDhcpClient",toString(table.mDnsTable.mAdvantageDhcpClient),"0 : Unuse DHCP Client Information" + sCRLF + "1 : Use DHCP Client Information");
                }
                sTable="mMultiAccountUserTable[" + String.valueOf(i) + "]" + sCRLF + ".mIpAddressTransTable";
                sData+=getTableString(sTable,"mUse",toString(table.mIpAddressTransTable.mUse),"0 : Unused" + sCRLF + "1 : Use" + sCRLF + "65535 : NotSupport");
                sData+=getTableString(sBLANK,"mMode",toString(table.mIpAddressTransTable.mMode),"1 : IP Masquerade" + sCRLF + "2 : NAT");
                // The use, mode and keep-time rows always appear; the global, mask and private
                // address rows only appear when isV37(true).
                if(true==mNm.isV37(true)){
                    sData+=getTableString(sBLANK,"mGlobalIpAddress",table.mIpAddressTransTable.mGlobalIpAddress.getHostAddress(),sBLANK);
                    sData+=getTableString(sBLANK,"mSubnetMask",table.mIpAddressTransTable.mSubnetMask.getHostAddress(),sBLANK);
                    sData+=getTableString(sBLANK,"mPrivateIpAddress",table.mIpAddressTransTable.mPrivateIpAddress.getHostAddress(),sBLANK);
                }
                sData+=getTableString(sBLANK,"mKeepTime",toString(table.mIpAddressTransTable.mKeepTime),"IP Address Translation Data Keep Time" + sCRLF + "100 msec / 1 count");
            }
        } catch (NwgException e) {
            // A NwgException from any version check drops all eight accounts and returns null.
            return null;
        }
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the entry count and, for each RAS server user, the port flag, login and callback
     * settings.
     */
    protected String getRasServerUserTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30RasServerUserTable table=mSit[1].getRasServerUserTable();
        String sTable="mRasServerUserTable";
        sData+=getTableString(sTable,"mEntryCount",toString(table.mEntryCount),"value : 0 - 16");
        for(int i=0;i<table.mEntryCount;i++){
            sTable="mRasServerUserTable" + sCRLF + ".mRasServerUserCharacter[" + i + "]";
            sData+=getTableString(sTable,"mEntryNumber",toString(table.mRasServerUserCharacter[i].mEntryNumber),sBLANK);
            // The flag 0x03 combines the two port bits, so either port is accepted.
            sData+=getTableString(sBLANK,"mSioPortFlag",toString(table.mRasServerUserCharacter[i].mSioPortFlag),"0x01 : Serial Port 1" + sCRLF + "0x02 : Serial Port 2" + sCRLF + "0x03 : Serial Port 1 or 2");
            sTable="mRasServerUserTable" + sCRLF + ".mRasServerUserCharacter[" + i + "]" + sCRLF + ".mAccount";
            sData+=getTableString(sTable,"mId",toString(table.mRasServerUserCharacter[i].mAccount.mId),sBLANK);
            sData+=getTableString(sBLANK,"mIdLength",toString(table.mRasServerUserCharacter[i].mAccount.mIdLength),sBLANK);
            sData+=getTableString(sBLANK,"mPassword",toString(table.mRasServerUserCharacter[i].mAccount.mPassword),sBLANK);
            sData+=getTableString(sBLANK,"mPasswordLength",toString(table.mRasServerUserCharacter[i].mAccount.mPasswordLength),sBLANK);
            sTable="mRasServerUserTable" + sCRLF + ".mRasServerUserCharacter[" + i + "]" + sCRLF + ".mCallbackTable";
            sData+=getTableString(sTable,"mAddressType",toString(table.mRasServerUserCharacter[i].mCallbackTable.mAddressType),"0 : Line type Other" + sCRLF + "1 : Line type PSTN or ISDN");
            sData+=getTableString(sBLANK,"mDialNumber",toString(table.mRasServerUserCharacter[i].mCallbackTable.mDialNumber),sBLANK);
            sData+=getTableString(sBLANK,"mUse",toString(table.mRasServerUserCharacter[i].mCallbackTable.mUse),"0 : Callback OFF" + sCRLF + "1 : Callback ON");
            sData+=getTableString(sBLANK,"mFlag",toString(table.mRasServerUserCharacter[i].mCallbackTable.mFlag),"1 : Client Specify" + sCRLF + "2 : Server Previous");
        }
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the default mode, the filter rules and the trailing reserved field.
     */
    protected String getIpFilteringTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30IpFilteringTable table=mSit[1].getIpFilteringTable();
        String sTable="mIpFilteringTable";
        sData+=getTableString(sTable,"mDefaultMode",toString(table.mDefaultMode),"0 : IP Packet Forwad" + sCRLF + "1 : IP Packet Dispose" + sCRLF + "2 : Serial Port Condition = Connect -> Forwad, Disconnect -> Dispose");
        sData+=getTableString(sBLANK,"mEntryCount",toString(table.mEntryCount),"0 : IP Packet Forwad" + sCRLF + "1 : IP Packet Dispose" + sCRLF + "2 : Serial Port Condition = Connect -> Forwad, Disconnect -> Dispose");
        for(int i=0;i<table.mEntryCount;i++){
            sTable="mIpFilteringTable" + sCRLF + ".mItem[" + i + "]";
            sData+=getTableString(sTable,"mEntryNumber",toString(table.mItem[i].mEntryNumber),sBLANK);
            sData+=getTableString(sBLANK,"mMode",toString(table.mItem[i].mMode),"0 : PASS" + sCRLF + "1 : CUT" + sCRLF + "2 : NC:CUT");
            // The high four bits select the address check and the low four the port check. For
            // example 00010010 reads as a source address check with a destination port check.
            sData+=getTableString(sBLANK,"mCheckMode",toBinaryString(table.mItem[i].mCheckMode),
            "Bit 7-4 : IP Address Check Mode" + sCRLF + "0000 : no check" + sCRLF + "0001 : source" + sCRLF + "0010 : destination" + sCRLF + "0011 : source and destination" + sCRLF + "0100 : source or destination" + sCRLF + "Bit 3-0 : Port Number Check Mode" + sCRLF + "0000 : no check" + sCRLF + "0001 : source(start)" + sCRLF + "0010 : destination(end)" + sCRLF + "0011 : source and destination" + sCRLF + "0100 : source or destination");
            // Port flags are shown in hex to match the memo, for example 0x40 for the LAN port.
            sData+=getTableString(sBLANK,"mInputPortFlag",toHexString(table.mItem[i].mInputPortFlag),
            "0x00 : anyport" + sCRLF + "0x40 : LAN:port" + sCRLF + "0x03 : SIO:port" + sCRLF + "0x01 : SIO:P1" + sCRLF + "0x02 : SIO:P2" + sCRLF + "0x80 : OWNapp");
            sData+=getTableString(sBLANK,"mOutputPortFlag",toHexString(table.mItem[i].mOutputPortFlag),
            "0x00 : anyport" + sCRLF + "0x40 : LAN:port" + sCRLF + "0x03 : SIO:port" + sCRLF + "0x01 : SIO:P1" + sCRLF + "0x02 : SIO:P2" + sCRLF + "0x80 : OWNapp");
            sData+=getTableString(sBLANK,"mSourceIpAddress",table.mItem[i].mSourceIpAddress.getHostAddress(),sBLANK);
            sData+=getTableString(sBLANK,"mSourceSubnetMask",table.mItem[i].mSourceSubnetMask.getHostAddress(),sBLANK);
            sData+=getTableString(sBLANK,"mDestinationIpAddress",table.mItem[i].mDestinationIpAddress.getHostAddress(),sBLANK);
            sData+=getTableString(sBLANK,"mDestinationSubnetMask",table.mItem[i].mDestinationSubnetMask.getHostAddress(),sBLANK);
            sData+=getTableString(sBLANK,"mStartSourcePortNumber",toString(table.mItem[i].mStartSourcePortNumber),sBLANK);
            sData+=getTableString(sBLANK,"mEndSourcePortNumber",toString(table.mItem[i].mEndSourcePortNumber),sBLANK);
            sData+=getTableString(sBLANK,"mStartDestinationPortNumber",toString(table.mItem[i].mStartDestinationPortNumber),sBLANK);
            sData+=getTableString(sBLANK,"mEndDestinationPortNumber",toString(table.mItem[i].mEndDestinationPortNumber),sBLANK);
            sData+=getTableString(sBLANK,"mProtocolNumber",toString(table.mItem[i].mProtocolNumber)," 0 : any" + sCRLF + " 1 : ICMP" + sCRLF + " 6 : TCP" + sCRLF + "17 : UDP");
            // The flags and the mask share one bit layout. For example 00010010 marks the ACK and
            // SYN bits.
            sData+=getTableString(sBLANK,"mTcpFlags",toBinaryString(table.mItem[i].mTcpFlags),
            "Bit 7 : no use" + sCRLF + "Bit 6 : no use" + sCRLF + "Bit 5 : URG" + sCRLF + "Bit 4 : ACK" + sCRLF + "Bit 3 : PSH" + sCRLF + "Bit 2 : RST" + sCRLF + "Bit 1 : SYN" + sCRLF + "Bit 0 : FIN");
            sData+=getTableString(sBLANK,"mTcpFlagsMask",toBinaryString(table.mItem[i].mTcpFlagsMask),
            "Bit 7 : no use" + sCRLF + "Bit 6 : no use" + sCRLF + "Bit 5 : URG" + sCRLF + "Bit 4 : ACK" + sCRLF + "Bit 3 : PSH" + sCRLF + "Bit 2 : RST" + sCRLF + "Bit 1 : SYN" + sCRLF + "Bit 0 : FIN");
        }
        // The reserved field repeats the table label because the last row before it belongs to an
        // entry group.
        sData+=getTableString("mIpFilteringTable","mReserved",toString(table.mReserved),sBLANK);
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the syslog switch, facility, host, priority bits, task flag and reserved field.
     */
    protected String getSyslogTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30SyslogTable table=mSit[1].getSyslogTable();
        String sTable="mSyslogTable";
        sData+=getTableString(sTable,"mUse",toString(table.mUse),"0 : not use" + sCRLF + "1 : use" + sCRLF + "65535 : not support");
        sData+=getTableString(sBLANK,"mFacility",toString(table.mFacility),sBLANK);
        sData+=getTableString(sBLANK,"mHostIpAddress",table.mHostIpAddress.getHostAddress(),sBLANK);
        // Each set bit selects one level. For example 00001111 selects LOG_EMERG, LOG_ALERT,
        // LOG_CRIT and LOG_ERR.
        sData+=getTableString(sBLANK,"mPriority",toBinaryString(table.mPriority),
        "bit 7 : LOG_DEBUG" + sCRLF + "bit 6 : LOG_INFO" + sCRLF + "bit 5 : LOG_NOTICE" + sCRLF + "bit 4 : LOG_WARNING" + sCRLF + "bit 3 : LOG_ERR" + sCRLF + "bit 2 : LOG_CRIT" + sCRLF + "bit 1 : LOG_ALERT" + sCRLF + "bit 0 : LOG_EMERG");
        sData+=getTableString(sBLANK,"mSelectTaskFlag",toString(table.mSelectTaskFlag),sBLANK);
        sData+=getTableString(sBLANK,"mReserved",toString(table.mReserved),sBLANK);
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the DHCP pool (start, mask, count), the gateway, domain, lease time, and the two DNS
     * servers.
     */
    protected String getDhcpServerTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30DhcpServerTable table=mSit[1].getDhcpServerTable();
        String sTable="mDhcpServerTable";
        sData+=getTableString(sTable,"mUse",toString(table.mUse),"0 : not use" + sCRLF + "1 : use" + sCRLF + "65535 : not support");
        sData+=getTableString(sBLANK,"mStartIpAddress",table.mStartIpAddress.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mSubnetMask",table.mSubnetMask.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mIpAddressCount",toString(table.mIpAddressCount),"Value : 1 - 32");
        sData+=getTableString(sBLANK,"mGatewayIpAddress",table.mGatewayIpAddress.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mDomainName",toString(table.mDomainName),sBLANK);
        // The lease counts seconds, so 86400 is one day.
        sData+=getTableString(sBLANK,"mLeaseTime",toString(table.mLeaseTime),"1 sec / 1 count");
        // The DNS subgroup label is built inline, so these two rows sit apart from the pool rows.
        sData+=getTableString("mDhcpServerTable" + sCRLF + ".mDnsTable","mPrimary",table.mDnsTable.mPrimary.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mSecondary",table.mDnsTable.mSecondary.getHostAddress(),sBLANK);
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the switch, the mail server name, the POP3 login, and each sharing user with its own
     * login.
     */
    protected String getEmailSharingTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30EmailSharingTable table=mSit[1].getEmailSharingTable();
        String sTable="mEmailSharingTable";
        sData+=getTableString(sTable,"mUse",toString(table.mUse),"0 : not use" + sCRLF + "1 : use" + sCRLF + "65535 : not support");
        sTable="mEmailSharingTable" + sCRLF + ".mServerNameTable";
        sData+=getTableString(sTable,"mFormatType",toString(table.mServerNameTable.mFormatType),"0 : non use" + sCRLF + "1 : ip address format" + sCRLF + "2 : DNS format");
        sData+=getTableString(sBLANK,"mName",toString(table.mServerNameTable.mName),sBLANK);
        sTable="mEmailSharingTable" + sCRLF + ".mPop3";
        sData+=getTableString(sTable,"mId",toString(table.mPop3.mId),sBLANK);
        sData+=getTableString(sBLANK,"mIdLength",toString(table.mPop3.mIdLength),sBLANK);
        sData+=getTableString(sBLANK,"mPassword",toString(table.mPop3.mPassword),sBLANK);
        sData+=getTableString(sBLANK,"mPasswordLength",toString(table.mPop3.mPasswordLength),sBLANK);
        sTable="mEmailSharingTable";
        // Concatenating the int 8 gives the memo text MAX_EMAIL_SHARING_USER_ENTRY = 8.
        sData+=getTableString(sTable,"mEntryCount",toString(table.mEntryCount),"MAX_EMAIL_SHARING_USER_ENTRY = " + 8);
        for(int i=0;i<table.mEntryCount;i++){
            sTable="mEmailSharingTable" + sCRLF + ".mUser[" + i + "]";
            sData+=getTableString(sTable,"mEntryNumber",toString(table.mUser[i].mEntryNumber),sBLANK);
            sData+=getTableString(sBLANK,"mReceiveUnroutedMailFlag",toString(table.mUser[i].mReceiveUnroutedMailFlag),"0 : not receive" + sCRLF + "1 : receive");
            sTable="mEmailSharingTable" + sCRLF + ".mUser[" + i + "]" + sCRLF + ".mAccount";
            sData+=getTableString(sTable,"mId",toString(table.mUser[i].mAccount.mId),sBLANK);
            sData+=getTableString(sBLANK,"mIdLength",toString(table.mUser[i].mAccount.mIdLength),sBLANK);
            sData+=getTableString(sBLANK,"mPassword",toString(table.mUser[i].mAccount.mPassword),sBLANK);
            sData+=getTableString(sBLANK,"mPasswordLength",toString(table.mUser[i].mAccount.mPasswordLength),sBLANK);
        }
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the SNTP switch, polling time and server name. Polling counts 100 ms steps, so 36000
     * is one hour.
     */
    protected String getSntpTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30SntpTable table=mSit[1].getSntpTable();
        String sTable="mSntpTable";
        sData+=getTableString(sTable,"mUse",toString(table.mUse),"0 : not use" + sCRLF + "1 : use" + sCRLF + "65535 : not support");
        sData+=getTableString(sBLANK,"mPollingTime",toString(table.mPollingTime),"100 msec / 1 count");
        sTable="mSntpTable" + sCRLF + ".mServerNameTable";
        // Per the memo, format type 1 means mName holds an address and 2 a DNS name.
        sData+=getTableString(sTable,"mFormatType",toString(table.mServerNameTable.mFormatType),"0 : non use" + sCRLF + "1 : ip address format" + sCRLF + "2 : DNS format");
        sData+=getTableString(sBLANK,"mName",toString(table.mServerNameTable.mName),sBLANK);
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the primary and secondary DNS addresses; the address text from getHostAddress goes in
     * without escaping.
     */
    protected String getDnsTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30DnsTable table=mSit[1].getDnsTable();
        String sTable="mDnsTable";
        sData+=getTableString(sTable,"mPrimary",table.mPrimary.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mSecondary",table.mSecondary.getHostAddress(),sBLANK);
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the switch, the count, and each host entry with address, escaped name and reserved
     * field. The memo gives at most 32 entries.
     */
    protected String getEasyDnsTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30EasyDnsTable table=mSit[1].getEasyDnsTable();
        String sTable="mEasyDnsTable";
        sData+=getTableString(sTable,"mUse",toString(table.mUse),"0 : not use" + sCRLF + "1 : use" + sCRLF + "65535 : not support");
        sData+=getTableString(sBLANK,"mEntryCount",toString(table.mEntryCount),"MAX_HOSTS_ENTRY = " + 32);
        for(int i=0;i<table.mEntryCount;i++){
            sTable="mEasyDnsTable" + sCRLF + ".mHosts[" + i + "]";
            sData+=getTableString(sTable,"mEntryNumber",toString(table.mHosts[i].mEntryNumber),sBLANK);
            sData+=getTableString(sBLANK,"mIpAddress",table.mHosts[i].mIpAddress.getHostAddress(),sBLANK);
            sData+=getTableString(sBLANK,"mHostName",toString(table.mHosts[i].mHostName),sBLANK);
            sData+=getTableString(sBLANK,"mReserved",toString(table.mHosts[i].mReserved),sBLANK);
        }
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the RIP switch, version, advertise flag, authentication, and the listen table with one
     * group per router.
     */
    protected String getRipTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30RipTable table=mSit[1].getRipTable();
        String sTable="mRipTable";
        sData+=getTableString(sTable,"mUse",toString(table.mUse),"0 : not use" + sCRLF + "1 : use" + sCRLF + "65535 : not support");
        sData+=getTableString(sBLANK,"mMode",toString(table.mMode),"Rip Version" + sCRLF + "1 : V1" + sCRLF + "2 : V2");
        sData+=getTableString(sBLANK,"mUnconnectAdvertiseFlag",toString(table.mUnconnectAdvertiseFlag),"0 : Unconnect non advertise" + sCRLF + "1 : unconnect advertise");
        sData+=getTableString("mRipTable" + sCRLF + ".mAuthenticationTable","mFlag",toString(table.mAuthenticationTable.mFlag),"Authentication type" + sCRLF + "0 : not use" + sCRLF + "1 : use");
        sData+=getTableString(sBLANK,"mPassword",toString(table.mAuthenticationTable.mPassword),sBLANK);
        sTable="mRipTable" + sCRLF + ".mListenTable";
        sData+=getTableString(sTable,"mUse",toString(table.mListenTable.mUse),"0 : non use" + sCRLF + "1 : use");
        sData+=getTableString(sBLANK,"mFlag",toString(table.mListenTable.mFlag),"Router listen" + sCRLF + "0 : not use" + sCRLF + "1 : receive RIP packet on entry IP" + sCRLF + "2 : not receive RIP packet on entry IP");
        sData+=getTableString(sBLANK,"mEntryCount",toString(table.mListenTable.mEntryCount),"Value : 0 - 8");
        // Reads mRouter up to mListenTable.mEntryCount; the memo gives 0 to 8.
        for(int i=0;i<table.mListenTable.mEntryCount;i++){
            sTable="mRipTable" + sCRLF + ".mListenTable" + sCRLF + ".mRouter[" + i + "]";
            sData+=getTableString(sTable,"mEntryNumber",toString(table.mListenTable.mRouter[i].mEntryNumber),sBLANK);
            sData+=getTableString(sBLANK,"mIpAddress",table.mListenTable.mRouter[i].mIpAddress.getHostAddress(),sBLANK);
            sData+=getTableString(sBLANK,"mReserved",toString(table.mListenTable.mRouter[i].mReserved),sBLANK);
        }
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the switch, the SNTP flag and each schedule entry. Entries use the same bit map and
     * 100 ms time units as the connect-parameter entries.
     */
    protected String getSchedulingTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30SchedulingTable table=mSit[1].getSchedulingTable();
        String sTable="mSchedulingTable";
        sData+=getTableString(sTable,"mUse",toString(table.mUse),"0 : not use" + sCRLF + "1 : use" + sCRLF + "65535 : not support");
        // Per the memo, 0 means synchronised with SNTP and 1 means not.
        sData+=getTableString(sBLANK,"mSntpSynchronousFlag",toString(table.mSntpSynchronousFlag),"0 : sntp synchronus" + sCRLF + "1 : sntp non synchronus");
        sData+=getTableString(sBLANK,"mEntryCount",toString(table.mEntryCount),"Max = 40entry");
        for(int i=0;i<table.mEntryCount;i++){
            sTable="mSchedulingTable" + sCRLF + ".mEntry[" + i + "]";
            sData+=getTableString(sTable,"mEntryNumber",toString(table.mEntry[i].mEntryNumber),sBLANK);
            sData+=getTableString(sBLANK,"mEntryKind",toBinaryString(table.mEntry[i].mEntryKind),
            "bit map filed" + sCRLF + "1xxx xxxx : Entry Use" + sCRLF + "0xxx xxxx : Entry Unuse" + sCRLF + "xxxx xxx1 : Auto Connect & Disconnect" + sCRLF + "xxxx xx1x : No Disconnect Time" + sCRLF + "xxxx x1xx : Connect Time" + sCRLF + "xxxx 1xxx : No Active Time Out" + sCRLF + "xxx1 xxxx : RAS Server Management Time" + sCRLF + "xx1x xxxx : Network Dialup Management Time");
            sData+=getTableString(sBLANK,"mStartTime",toString(table.mEntry[i].mStartTime),sBLANK);
            sData+=getTableString(sBLANK,"mEndTime",toString(table.mEntry[i].mEndTime),
            "100 msec / 1 count" + sCRLF + "Day Value :                          " + sCRLF + "  00:00:00(0UL) -> 23:59:59(863990UL)" + sCRLF + "Week Value :                         " + sCRLF + "  Sunday,00:00:00(864000UL) ->       " + sCRLF + "          Saturday,23:59:59(691990UL)" + sCRLF + "Evry Time :                          " + sCRLF + "  StartTime = (00:00:00)0UL          " + sCRLF + "  EndTime   = (00:00:00)0UL          ");
            sData+=getTableString(sBLANK,"mSioPortFlag",toString(table.mEntry[i].mSioPortFlag),
            "SIO port no." + sCRLF + " 0x01 : Serial Port 1" + sCRLF + " 0x02 : Serial Port 2");
            sData+=getTableString(sBLANK,"mDisconnectFlag",toString(table.mEntry[i].mDisconnectFlag),
            "Non Disconnect time period end operation" + sCRLF + " 0:not disconnect" + sCRLF + " 1:disconnect");
            sData+=getTableString(sBLANK,"mUseMultiAccountNumber",toString(table.mEntry[i].mUseMultiAccountNumber),
            "DIALUP_ACCOUNT_TBL index no." + sCRLF + "bit map");
            sTable="mSchedulingTable" + sCRLF + ".mEntry[" + i + "]" + sCRLF + ".mNonActiveTimeOutTable";
            sData+=getTableString(sTable,"mSend",toString(table.mEntry[i].mNonActiveTimeOutTable.mSend),
            "100 msec / 1 count");
            sData+=getTableString(sBLANK,"mReceive",toString(table.mEntry[i].mNonActiveTimeOutTable.mReceive),
            "100 msec / 1 count");
        }
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the source-routing switch, default metric, default port and count, then one group per
     * source route and a trailing padding field.
     */
    protected String getSourceRoutingTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30SourceRoutingTable table=mSit[1].getSourceRoutingTable();
        String sTable="mSourceRoutingTable";
        sData+=getTableString(sTable,"mUse",toString(table.mUse),
        "Specifies SourceRouting mode" + sCRLF + " 0      = not use (default:0)" + sCRLF + " 1      = use" + sCRLF + " 65535 = not support");
        sData+=getTableString(sBLANK,"mMetric",toString(table.mMetric),
        "Value : 1 - 15 (default:1)");
        sData+=getTableString(sBLANK,"mDefaultOutputPortFlag",toString(table.mDefaultOutputPortFlag),
        "Specifies default routing port" + sCRLF +
        " 1 = route to Serial Port 1 (default:1)" + sCRLF +
        " 2 = route to Serial Port 2");
        sData+=getTableString(sBLANK,"mEntryCount",toString(table.mEntryCount),
        "Source route information entry count" + sCRLF +
        " 0      = no entry (default:0)" + sCRLF +
        " 1 - 16 = entry count");
        for(int i=0;i<table.mEntryCount;i++){
            sTable="mSourceRoutingTable" + sCRLF + ".mRoute[" + i + "]";
            sData+=getTableString(sTable,"mEntryNumber",toString(table.mRoute[i].mEntryNumber),sBLANK);
            sData+=getTableString(sBLANK,"mIpAddress",table.mRoute[i].mIpAddress.getHostAddress(),"Source IP Address (default:0)");
            sData+=getTableString(sBLANK,"mSubnetMask",table.mRoute[i].mSubnetMask.getHostAddress(),"Source IP Subnet Mask (default:0)");
            sData+=getTableString(sBLANK,"mMetric",toString(table.mRoute[i].mMetric),"Value : 1 - 15 (default:1)");
            // A route whose port flag is 0 takes mDefaultOutputPortFlag instead of naming a port
            // itself.
            sData+=getTableString(sBLANK,"mOutputPortFlag",toString(table.mRoute[i].mOutputPortFlag),
            "Specifies routing port" + sCRLF +
            " 0 = follows 'DefaultOutputPortFlag' " + sCRLF +
            " 1 = route to Serial Port 1 (default:1)" + sCRLF +
            " 2 = route to Serial Port 2");
            sData+=getTableString(sBLANK,"mReserved",toString(table.mRoute[i].mReserved),sBLANK);
        }
        sTable="mSourceRoutingTable";
        sData+=getTableString(sTable,"mReserved",toString(table.mReserved),"Padding");
        sRc=sData;
        return sRc;
    }
    /**
     * Shows the cipher flag, then the administrator and user accounts, each followed by its
     * address and mask.
     */
    protected String getSecurityTableString()
    {
        int iCnt=0;
        String sRc="";
        String sData="";
		String sFlag="";
		String sIndex="";
        V30SecurityTable table=mSit[1].getSecurityTable();
        String sTable="mSecurityTable";
        sData+=getTableString(sTable,"mDataCipherFlag",toString(table.mDataCipherFlag),"0 : Cipher off" + sCRLF + "1 : Cipher on");
        sTable="mSecurityTable" + sCRLF + ".mAdministrator" + sCRLF + ".mAccount";
        sData+=getTableString(sTable,"mId",toString(table.mAdministrator.mAccount.mId),sBLANK);
        sData+=getTableString(sBLANK,"mIdLength",toString(table.mAdministrator.mAccount.mIdLength),sBLANK);
        sData+=getTableString(sBLANK,"mPassword",toString(table.mAdministrator.mAccount.mPassword),sBLANK);
        sData+=getTableString(sBLANK,"mPasswordLength",toString(table.mAdministrator.mAccount.mPasswordLength),sBLANK);
        sTable="mSecurityTable" + sCRLF + ".mAdministrator";
        sData+=getTableString(sTable,"mIpAddress",table.mAdministrator.mIpAddress.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mSubnetMask",table.mAdministrator.mSubnetMask.getHostAddress(),sBLANK);
        sTable="mSecurityTable" + sCRLF + ".mUser" + sCRLF + ".mAccount";
        sData+=getTableString(sTable,"mId",toString(table.mUser.mAccount.mId),sBLANK);
        sData+=getTableString(sBLANK,"mIdLength",toString(table.mUser.mAccount.mIdLength),sBLANK);
        sData+=getTableString(sBLANK,"mPassword",toString(table.mUser.mAccount.mPassword),sBLANK);
        sData+=getTableString(sBLANK,"mPasswordLength",toString(table.mUser.mAccount.mPasswordLength),sBLANK);
        sTable="mSecurityTable" + sCRLF + ".mUser";
        sData+=getTableString(sTable,"mIpAddress",table.mUser.mIpAddress.getHostAddress(),sBLANK);
        sData+=getTableString(sBLANK,"mSubnetMask",table.mUser.mSubnetMask.getHostAddress(),sBLANK);
        sRc=sData;
        return sRc;
    }
    /**
     * An empty string becomes sBLANK so the cell still has content; anything else is escaped. A
     * null argument throws NullPointerException at length(), which insertHTML turns into a null
     * section.
     */
    protected String toString(String theString)
    {
        if(0==theString.length()) return sBLANK;
        return escapeHtml(theString);   
    }
    /**
     * Replaces the five HTML-special characters with entities and copies the rest unchanged. For
     * example R&D "x" becomes R&amp;D &quot;x&quot;. The buffer starts at the input length and
     * grows as entities are added.
     */
    private static String escapeHtml(String text)
    {
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&#39;");  break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Widens to long and keeps the low 32 bits so the value prints unsigned: -1 gives 4294967295,
     * while 7 stays 7.
     */
    protected String toString(int intValue)
    {
        return Long.toString((long)intValue & 0x00000000ffffffffL);
    }
    /**
     * A long is printed as signed, with no masking.
     */
    protected String toString(long longValue)
    {
        return Long.toString(longValue);
    }
    /**
     * Masks to 16 bits so the value prints unsigned: (short)-1 gives 65535, and (short)0x8000
     * gives 32768.
     */
    protected String toString(short shortValue)
    {
        return Integer.toString((int)shortValue & 0x0000ffff);
    }
    /**
     * Masks to 8 bits so the value prints unsigned: (byte)-1 gives 255, and (byte)-128 gives 128.
     */
    protected String toString(byte byteValue)
    {
        return Integer.toString((int)byteValue & 0x000000ff);
    }
    /**
     * Integer.toHexString already treats the int as unsigned and uses lower case. The padding
     * zeros are cut back to 8 digits by StringEx.Right, so 255 gives 0x000000ff.
     */
    protected String toHexString(int intValue)
    {
        return "0x" + StringEx.Right("00000000" + Integer.toHexString(intValue),8);
    }
    /**
     * Masks before converting so a negative short does not sign-extend into eight digits:
     * (short)-1 gives 0xffff rather than 0xffffffff.
     */
    protected String toHexString(short shortValue)
    {
        return "0x" + StringEx.Right("0000" + Integer.toHexString((int)shortValue & 0x0000ffff),4);
    }
    /**
     * Same as the short form at two digits, so (byte)0x80 gives 0x80 and 5 gives 0x05.
     */
    protected String toHexString(byte byteValue)
    {
        return "0x" + StringEx.Right("00" + Integer.toHexString((int)byteValue & 0x000000ff),2);
    }
    /**
     * Writes each byte as 0xNN followed by a comma, including after the last byte. A line break is
     * added after every sixteenth byte, so {1, 2, 255} gives 0x01,0x02,0xff, and an empty array
     * gives an empty string.
     */
    protected String toHexString(byte byteValue[])
    {
        String IPAddress = new String();
	    for(int i=0; i<byteValue.length; i++) {
	        IPAddress=IPAddress + "0x" + StringEx.Right("00" + Integer.toHexString((int)byteValue[i] & 0x000000ff),2) + ",";
	        if(0 == ((i+1) % 16)) IPAddress=IPAddress + sCRLF;
	    }
        return IPAddress;
    }
    /**
     * Masks to 8 bits so negative bytes still give eight digits: -1 gives 11111111 and 5 gives
     * 00000101.
     */
    protected String toBinaryString(byte byteValue)
    {
        int intValue=(int)byteValue;
        return StringEx.Right("00000000" + Integer.toBinaryString((int)intValue & 0x000000ff),8);
    }
    /**
     * The 16-digit form: (short)0x8001 gives 1000000000000001.
     */
    protected String toBinaryString(short shortValue)
    {
        int intValue=(int)shortValue;
        return StringEx.Right("0000000000000000" + Integer.toBinaryString((int)intValue & 0x0000ffff),16);
    }
    /**
     * Builds one row with four cells (label, item, value, memo) and inserts each argument
     * unescaped, so callers pass values through toString first. Labels and memos are literal HTML
     * that may hold line breaks. The trailing CR LF only separates rows in the page source.
     */
    protected String getTableString(String label,String item, String value,String memo)
    {
        String RetStr;
        RetStr = "<TR>";
        RetStr = RetStr + "<TD>" + label + "</TD>";
        RetStr = RetStr + "<TD>" + item + "</TD>";
        RetStr = RetStr + "<TD>" + value + "</TD>";
        RetStr = RetStr + "<TD>" + memo + "</TD>";
        RetStr = RetStr + "</TR>";
        RetStr = RetStr + "\r\n";
        return RetStr;
    }
}
