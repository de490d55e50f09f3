/*
 * Renders the device's information tables as HTML rows for a diagnostic viewing page, adding the
 * fields that version 3.2 and later firmware exposes on top of what P9999V31 already shows.
 * insertHTML picks a builder by page number when the NWG manager reports V32 support; otherwise,
 * or on NwgException, it hands the request to the superclass. Each builder reads a table from
 * mSit[1] and emits one row per field through getTableString, naming the table only on a group's
 * first row. getLanTableString builds the LAN view by chaining the MAC address, static routing,
 * address translation and NAT extension builders, and gives up with null if any helper that
 * catches NwgException returns null. Several rows depend on further version checks (V33, V36, V37)
 * made while building.
 */
package page.v32;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v31.P9999V31;

import sit.v3.IpAddressTransTable;
import sit.v3.LanStaticRoutingTable;
import sit.v3.LanTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30LanStaticRoutingTable;
import sit.v3.v30.V30LanTable;
import sit.v3.v30.V30NatExtendTable;
import sit.v3.v32.V32DhcpClientTable;
import sit.v3.v32.V32DhcpServerTable;
import sit.v3.v32.V32DnsTable;
import sit.v3.v33.V33MacAddressTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 　　MIBテーブルの閲覧ページ(Version3.2以降用)
 */
public class P9999V32 extends P9999V31 {


    /** モジュールのバージョン */
    final static protected String sMODULE_VERSION = "3.207";

    /** 自ページ番号***** */
    final static protected String sTHIS_PAGE_NUMBER = "9999";
    /**
     * String and int forms of the same page number; only the int form can be matched by a switch
     * statement.
     */
    final static protected int iTHIS_PAGE_NUMBER = 9999;

    /**
     * Page number of the DHCP client table view; the switch in insertHTML matches the int form
     * 818.
     */
    final static protected String sDHCP_CLIENT_TABLE_DATA = "0818";
    final static protected int iDHCP_CLIENT_TABLE_DATA = 818;
    /**
     * Page number of the second LAN view, which insertHTML renders as getLanTableString(1).
     */
    final static protected String sWANTABLE_DATA = "0819";
    final static protected int iWANTABLE_DATA = 819;




    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  基本構造


    /**
     コンストラクタ
     @param  op              コントローラ
     @param  httpdThread     HTTPDスレッド
     @param  ra              HTTPリクエストの便利情報をきれいにしたもの
     @param  nm              NWG連携基板のマネージャ
     @param  vn              バージョン番号
     @param  tableId         テーブルID
     @param  pageInf         ページ情報
     @param  sit             SIT
     @param  prm             ページ関係保持者
     */
    public P9999V32(Operation op, HttpdThread httpdThread, HttpRequestAnalyzer ra, NwgManager nm, int vn, int tableId, PageInformationTable[]pageInf, SystemInformationTable[]sit, PageRelationManager prm){
        super( op, httpdThread, ra, nm, vn, tableId, pageInf, sit, prm );
        // Set after super(...) returns, so this value replaces whatever the superclass
        // constructors stored in mModuleVersion.
        mModuleVersion = sMODULE_VERSION;
    }



    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  SIT操作


    /**
     カスタマ用SITからデータ部のみをHTMLタグに変換する。<BR>
     ここでは32用の処理だけを行う。<BR>
     派生クラスで再定義させる。
     @param  pageNumber     　　　　　　　　      SITデータ名
     */
    protected String insertHTML( int pageNumber) {
        String ret = null;

        try{
            // The V32 builders are used only when the manager reports V32. Any page number not
            // listed, and every page on older firmware, falls through to the superclass renderer.
            if( true==mNm.isV32(true) ){
                switch( pageNumber ){
                    case iDHCP_CLIENT_TABLE_DATA:   ret = getDhcpClientTableString();   break;
                    // Pages 802 and 819 share one builder and differ only in the LAN table index:
                    // 802 shows mLanTable[0] and 819 shows mLanTable[1].
                    case 802:                       ret = getLanTableString(0);         break;
                    case iWANTABLE_DATA:            ret = getLanTableString(1);         break;
                    case 809:                       ret = getDhcpServerTableString();   break;
                    case 812:                       ret = getDnsTableString();          break;
                    default:                        ret = super.insertHTML(pageNumber);
                }
            } else {
                ret = super.insertHTML(pageNumber);
            }

        }catch( NullPointerException npe ){
            // A NullPointerException from the version check or from any builder called above ends
            // rendering of this page with null instead of propagating.
            return null;
        }catch( NwgException ne ){
            // If the version check or a builder throws NwgException, the superclass renders the
            // page instead, so the older field set is shown.
            ret = super.insertHTML(pageNumber);
        }

        return ret;
    }

    /**
     * LanTableデータを取得する
     * @param index LANテーブルのインデックス
     * @return  LanTableデータ文字列
     */
    protected String getLanTableString(int index) {
        LanTable pt=null;
        V30LanTable pt31 = null;
        try {
            // The indexed table supplies most fields; for index 0, three of them are overwritten
            // just below.
            pt = mSit[1].getLanTable(index);

            // For the first LAN only, the IP address, subnet mask and static routing table are
            // taken from the table returned by the parameterless getLanTable(). mLanTable[0]
            // therefore shows those values instead of the indexed table's own.
            if( 0==index ){
                pt31 = mSit[1].getLanTable();
                pt.mIpAddress = pt31.mIpAddress;
                try {
                    // A clone is assigned rather than pt31's reference. If cloning throws
                    // CloneNotSupportedException, the empty catch leaves pt with its own routing
                    // table, and the mask below is still copied.
                    pt.mLanStaticRoutingTable = (LanStaticRoutingTable) pt31.mLanStaticRoutingTable.clone();
                }catch( CloneNotSupportedException e ) {
                }
                pt.mSubnetMask = pt31.mSubnetMask;
            }

            String ret = new String();      // 結果
            String table_name = new String(); // テーブル名
            String item_name = new String();  // アイテム名
            String value = new String();          // 値
            String comment = new String();         // 補足説明

            ret = "";
            // Only the first row of a group carries the table name. Later rows put "&nbsp" in that
            // cell so they read as part of the same group.
            table_name = "mLanTable[" + String.valueOf(index) + "]";
            item_name ="mUse";
            value= toString( pt.mUse );
            comment = "0 : Unused<BR>1 : Use";
            ret += getTableString( table_name, item_name, value, comment );

            table_name = "&nbsp";
            item_name ="mIpAddress";
            value= pt.mIpAddress.getHostAddress();
            comment = "&nbsp";
            ret += getTableString( table_name, item_name, value, comment );

            table_name = "&nbsp";
            item_name ="mSubnetMask";
            value= pt.mSubnetMask.getHostAddress();
            comment = "&nbsp";
            ret += getTableString( table_name, item_name, value, comment );

            ///////// V36用 ////////////
            if( true == mNm.isV36(true) ){
                // Rows that only newer firmware reports are added inside version checks; an
                // NwgException from any of these checks ends the method with null.
                table_name = "&nbsp";
                item_name ="mDmzHostUse";
                value= toString( pt.mDmzHostUse );
                comment = "0 : Unused<BR>1 : Use<BR>65535 : NotSupport";
                ret += getTableString( table_name, item_name, value, comment );
            }
            ///////// V37用 ////////////
            if( true == mNm.isV37(true) ){
                table_name = "&nbsp";
                item_name ="mUnnumbered";
                value= toString( pt.mUnnumbered );
                comment = "0 : Unused<BR>1 : Use<BR>65535 : NotSupport";
                ret += getTableString( table_name, item_name, value, comment );
            }
            ///////// V33用 ////////////
            if( true == mNm.isV33(true) ){
                // The MAC rows sit between the LAN fields and the routing rows. A null from the
                // helper means it caught NwgException, and the whole LAN view is then dropped
                // rather than returned partly built.
                String macRows = getMacAddressTableTableString(pt, index);
                if( null == macRows ){
                    return null;
                }
                ret += macRows;
            }
            // The routing and NAT extension helpers catch nothing and always return a string. The
            // address translation helper can return null, which also discards the rows built so
            // far.
            ret += getLanStaticRoutingTableString(pt, index);
            String transRows = getIpAddressTransTable( pt, index );
            if( null == transRows ){
                return null;
            }
            ret += transRows;
            ret += getNatExtendTableString( pt, index );

            return ret;
        } catch( NwgException ne ){
            // Covers NwgException thrown by getLanTable or by the version checks above.
            return null;
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  Version 32専用


    /**
     * LanTable詳細データを取得する
     * @param pt            LanTableデータ
     * @param index         LANテーブルのインデックス
     * @return  LanTable詳細データ文字列
     */
    protected String getIpAddressTransTable( LanTable pt, int index ) {
        try {
            String ret = new String();      // 結果
            String table_name = new String(); // テーブル名
            String item_name = new String();  // アイテム名
            String value = new String();          // 値
            String comment = new String();         // 補足説明

            IpAddressTransTable pat = pt.mIpAddressTransTable;

            //////
            ret ="";
            // The first row carries the two-level name, with <BR> splitting it over two lines in
            // the name cell.
            table_name = "mLanTable[" + String.valueOf(index) + "]<BR>.mIpAddressTransTable";
            item_name ="mUse";
            value= toString(pat.mUse);
            comment = "0 : Unused<BR>1 : Use<BR>65535 : NotSupport";
            ret += getTableString( table_name, item_name, value, comment );

            table_name = "&nbsp";
            item_name ="mMode";
            value= toString(pat.mMode);
            comment = "1 : IP Masquerade<BR>2 : NAT";
            ret += getTableString( table_name, item_name, value, comment );

            // V37 firmware gets global and private address rows with a mask. Other firmware gets
            // an address row and a count row, whose note gives a range of 1 to 16. Only one of the
            // two sets is shown.
            if( true == mNm.isV37(true) ){
                table_name = "&nbsp";
                item_name ="mGlobalIpAddress";
                value= pat.mGlobalIpAddress.getHostAddress();
                comment = "&nbsp";
                ret += getTableString( table_name, item_name, value, comment );

                table_name = "&nbsp";
                item_name ="mSubnetMask";
                value= pat.mSubnetMask.getHostAddress();
                comment = "&nbsp";
                ret += getTableString( table_name, item_name, value, comment );

                table_name = "&nbsp";
                item_name ="mPrivateIpAddress";
                value= pat.mPrivateIpAddress.getHostAddress();
                comment = "&nbsp";
                ret += getTableString( table_name, item_name, value, comment );
            }else{
                table_name = "&nbsp";
                item_name ="mIpAddress";
                value= pat.mIpAddress.getHostAddress();
                comment = "&nbsp";
                ret += getTableString( table_name, item_name, value, comment );

                table_name = "&nbsp";
                item_name ="mIpAddressCount";
                value= toString(pat.mIpAddressCount);
                comment = "Value : 1 - 16";
                ret += getTableString( table_name, item_name, value, comment );
            }

            table_name = "&nbsp";
            item_name ="mKeepTime";
            // mKeepTime is shown raw; at 100 ms per count, a value of 600 means 60 seconds.
            value= toString(pat.mKeepTime);
            comment = "IP Address Translation Data Keep Time<BR>100 msec / 1 count";
            ret += getTableString( table_name, item_name, value, comment );

            return ret;
        } catch( NwgException ne ){
            // Only the isV37 check in this method is wrapped for NwgException. The caller treats
            // this null as a reason to discard the whole LAN view.
            return null;
        }
    }

    /**
     * LanTable詳細データを取得する
     * @param pt            LanTableデータ
     * @param index         LANテーブルのインデックス
     * @return  LanTable詳細データ文字列
     */
    protected String getNatExtendTableString( LanTable pt, int index ) {
        String ret = new String();      // 結果
        String table_name = new String(); // テーブル名
        String item_name = new String();  // アイテム名
        String value = new String();          // 値
        String comment = new String();         // 補足説明

        // Emits one count row followed by five rows per entry, so an mEntryCount of 2 gives 1 +
        // 2*5 = 11 rows. Nothing is caught in this method.
        V30NatExtendTable pet = pt.mNatExtendTable;

        // エントリ個数
        ret ="";
        table_name = "mLanTable[" + String.valueOf(index) + "]<BR>.mNatExtendTable";
        item_name ="mEntryCount";
        value= toString(pet.mEntryCount);
        comment = "value : 0 - 32";
        ret += getTableString( table_name, item_name, value, comment );

        // エントリリスト
        for( int i=0; i<pet.mEntryCount; i++ ){
            // The loop reads mEntry[0] through mEntry[mEntryCount-1], so mEntry must hold at least
            // mEntryCount elements. Each entry's first row repeats the full path with its index,
            // such as .mEntry[1].
            table_name = "mLanTable[" + String.valueOf(index) + "]<BR>.mNatExtendTable<BR>.mEntry[" + i + "]";
            item_name = "mEntryNumber";
            value = toString(pet.mEntry[i].mEntryNumber);
            comment = "Table entry number";
            ret += getTableString( table_name, item_name, value, comment );

            table_name = "&nbsp";
            item_name = "mProtocolNumber";
            value = toString(pet.mEntry[i].mProtocolNumber);
            comment = " 0 : TCP or UDP<BR> 1 : ICMP<BR> 6 : TCP<BR>17 : UDP";
            ret += getTableString( table_name, item_name, value, comment );

            table_name = "&nbsp";
            item_name = "mStartGlobalPortNumber";
            value = toString(pet.mEntry[i].mStartGlobalPortNumber);
            comment = "&nbsp";
            ret += getTableString( table_name, item_name, value, comment );

            table_name = "&nbsp";
            item_name = "mEndGlobalPortNumber";
            value = toString(pet.mEntry[i].mEndGlobalPortNumber);
            comment = "&nbsp";
            ret += getTableString( table_name, item_name, value, comment );

            table_name = "&nbsp";
            item_name = "mPrivateIpAddress";
            value = pet.mEntry[i].mPrivateIpAddress.getHostAddress();
            comment = "&nbsp";
            ret += getTableString( table_name, item_name, value, comment );
        }

        return ret;
    }
    /**
     DHCPサーバテーブルデータ文字列を取得する(Version32専用)。
     @return  DHCPサーバテーブルデータ文字列
     */
    protected String getDhcpServerTableString() {
        try {
            String ret = "";
            // Uses the parameterless isV32(), unlike the isV32(true) check in insertHTML. When it
            // is false, control skips to the plain superclass table at the end.
            if (true == mNm.isV32()) {
                String table_name = new String(); // テーブル名
                String item_name = new String();  // アイテム名
                String value = new String();      // 値
                String comment = new String();    // 補足説明

                // The V32 table is fetched before the superclass rows are built, and only its
                // mAdvantageDhcpClient field is added here.
                V32DhcpServerTable pt = mSit[1].getDhcpServerTable();
                /**** 形式 ****/
                ret = "";
                table_name = "";
                item_name = "";
                value = "";
                comment = "";

                // The superclass rows come first, and the new field is appended as a continuation
                // row under their table name.
                ret += super.getDhcpServerTableString();
                table_name = "&nbsp";
                item_name = "mAdvantageDhcpClient";
                // Shown in unpadded hex: flags 0b0101 give "0x5", meaning bits 0 and 2 (primary
                // DNS and domain name) are on.
                value = "0x" + Integer.toHexString(pt.mAdvantageDhcpClient);
                comment = "Bit0-On : Primary DNS Flag<BR>Bit1-On : Secondary DNS Flagt<BR>Bit2-On : Domain Name Flag<BR>Bit3-On : Lease Duration Flag";
                ret += getTableString(table_name, item_name, value, comment);
                return ret;
            }
        } catch (NwgException ne) {
            // An NwgException thrown inside the try yields null, and insertHTML then returns that
            // null as the page content.
            return null;
        }

        return super.getDhcpServerTableString();
    }

    /**
     DNSテーブルデータ文字列を取得する。
     @return  DNSテーブルデータ文字列
     */
    protected String getDnsTableString() {
        // No version check is made here; insertHTML reaches this method only after isV32(true)
        // returned true.
        V32DnsTable pt = mSit[1].getDnsTable();
        String table_name = new String(); // テーブル名
        String item_name = new String();  // アイテム名
        String value = new String();      // 値
        String comment = new String();    // 補足説明

        String ret = "";
        table_name = "";
        item_name = "";
        value = "";
        comment = "";

        ret = "";
        ret += super.getDnsTableString();
        table_name = "&nbsp";
        item_name = "mAdvantageDhcpClient";
        // Printed in decimal rather than hex as in the DHCP server table, since its note lists
        // only the values 0 and 1.
        value = toString(pt.mAdvantageDhcpClient);
        comment = "0 : Unuse DHCP Client Information<BR>1 : Use DHCP Client Information";
        ret += getTableString(table_name, item_name, value, comment);
        return ret;
    }

    /**
     * DHCPクライアントテーブルデータ文字列を取得する(Version32専用)。
     * @return  DHCPクライアントテーブルデータ文字列
     */
    protected String getDhcpClientTableString() {
        // Builds three rows from the V32 DHCP client table, with no superclass rows before them.
        V32DhcpClientTable pt = mSit[1].getDhcpClientTable();
        String table_name = new String(); // テーブル名
        String item_name = new String();  // アイテム名
        String value = new String();      // 値
        String comment = new String();    // 補足説明

        /**** 形式 ****/
        String ret = "";
        table_name = "";
        item_name = "";
        value = "";
        comment = "";

        ret = "";

        table_name = "mDhcpClientTable";
        item_name = "mUse";
        value = toString(pt.mUse);
        comment = "0 : not use<BR>1 : use<BR>65535 : not support";
        ret += getTableString(table_name, item_name, value, comment);

        table_name = "&nbsp";
        item_name = "mLanPortFlag";
        // Hex shows the port bits directly: 0x60 is 0x40 | 0x20, the LAN and WAN bits together.
        value = "0x" + Integer.toHexString(pt.mLanPortFlag);
        comment = "0x40 : Use DhcpClient function on Lan Port<BR>0x20 : Use DhcpClient function on Wan Port<BR>0x60 : Use DhcpClient function on Lan&Wan Port";
        ret += getTableString(table_name, item_name, value, comment);

        table_name = "&nbsp";
        item_name = "mHostName";
        value = toString(pt.mHostName);
        comment = "&nbsp";
        ret += getTableString(table_name, item_name, value, comment);

        return ret;
    }

    ///////////////////////////////////////



    /**
     * マルチLanテーブル分の静的ルーティングテーブルデータを取得する。
     * @param  pt               LANテーブルデータ
     * @param  index            LANテーブルのインデックス
     * @return  LANテーブルの現在の静的ルーティングテーブルデータ文字列
     */
    protected String getLanStaticRoutingTableString( LanTable pt, int index ) {

        String ret = new String();          // 結果
        String table_name = new String();   // テーブル名
        String item_name = new String();    // アイテム名
        String value = new String();        // 値
        String comment = new String();      // 補足説明

        // Output is the gateway flag, five default-route rows, the entry count and five rows per
        // route, so 3 routes give 1 + 5 + 1 + 15 = 22 rows.
        V30LanStaticRoutingTable pst = pt.mLanStaticRoutingTable;

        /**** 形式 ****/
        ret =""; table_name = ""; item_name ="";value= "";comment = "";

        table_name = "mLanTable[" + String.valueOf(index) + "]<BR>.mLanStaticRoutingTable";
        item_name = "mDefaultGatewayFlag";
        value= toString(pst.mDefaultGatewayFlag);
        comment = "&nbsp";
        ret += getTableString( table_name, item_name, value, comment );

        table_name = "mLanTable[" + String.valueOf(index) + "]<BR>.mLanStaticRoutingTable<BR>.mDefaultRoute";
        item_name = "mEntryNumber";
        value= toString(pst.mDefaultRoute.mEntryNumber);
        comment = "&nbsp";
        ret += getTableString( table_name, item_name, value, comment );

        table_name = "&nbsp";
        item_name = "mIpAddress";
        value= pst.mDefaultRoute.mIpAddress.getHostAddress();
        comment = "&nbsp";
        ret += getTableString( table_name, item_name, value, comment );

        table_name = "&nbsp";
        item_name = "mSubnetMask";
        value= pst.mDefaultRoute.mSubnetMask.getHostAddress();
        comment = "&nbsp";
        ret += getTableString( table_name, item_name, value, comment );

        table_name = "&nbsp";
        item_name = "mGatewayIpAddress";
        value= pst.mDefaultRoute.mGatewayIpAddress.getHostAddress();
        comment = "&nbsp";
        ret += getTableString( table_name, item_name, value, comment );

        table_name = "&nbsp";
        item_name = "mMetric";
        value= toString(pst.mDefaultRoute.mMetric);
        comment = "&nbsp";
        ret += getTableString( table_name, item_name, value, comment );

        // The table name is repeated here because the default-route rows changed the group label.
        // Without it, the count would read as part of mDefaultRoute.
        table_name = "mLanTable[" + String.valueOf(index) + "]<BR>.mLanStaticRoutingTable";
        item_name ="mEntryCount";
        value= toString(pst.mEntryCount);
        comment = "MAX_LAN_ROUTING_TABLE_ENTRY = 8";
        ret += getTableString( table_name, item_name, value, comment );

        // Like the NAT loop, this reads mRoute[0] to mRoute[mEntryCount-1] and relies on mRoute
        // holding at least that many elements.
        for( int i=0; i<pst.mEntryCount; i++ ){
            table_name = "mLanTable[" + String.valueOf(index) + "]<BR>.mLanStaticRoutingTable<BR>.mRoute[" + i + "]";
            item_name = "mEntryNumber";
            value= toString(pst.mRoute[i].mEntryNumber);
            comment = "&nbsp";
            ret += getTableString( table_name, item_name, value, comment );

            table_name = "&nbsp";
            item_name = "mIpAddress";
            value= pst.mRoute[i].mIpAddress.getHostAddress();
            comment = "&nbsp";
            ret += getTableString( table_name, item_name, value, comment );

            table_name = "&nbsp";
            item_name = "mSubnetMask";
            value= pst.mRoute[i].mSubnetMask.getHostAddress();
            comment = "&nbsp";
            ret += getTableString( table_name, item_name, value, comment );

            table_name = "&nbsp";
            item_name = "mGatewayIpAddress";
            value= pst.mRoute[i].mGatewayIpAddress.getHostAddress();
            comment = "&nbsp";
            ret += getTableString( table_name, item_name, value, comment );

            table_name = "&nbsp";
            item_name = "mMetric";
            value= toString(pst.mRoute[i].mMetric);
            comment = "&nbsp";
            ret += getTableString( table_name, item_name, value, comment );

        }
        return ret;
    }

    /**
     * Emits two rows for the MAC address table: the mode, then one row listing all six bytes in
     * hex. That row's note gives the specified address in colon form beside the manager's default
     * address for this LAN index.
     */
    protected String getMacAddressTableTableString( LanTable pt, int index ){
        try {
            String ret = new String();      // 結果
            String item_name = new String();  // アイテム名
            String table_name = new String();         // テーブル名
            String value = new String(); // 値
            String comment = new String();         // 補足説明

            V33MacAddressTable pm33 = pt.mMacAddressTable;

            // Mode
            ret = "";
            table_name = "mLanTable[" + String.valueOf(index) + "]<BR>.mMacAddressTable";
            item_name ="mMode";
            value= toString(pm33.mMode);
            comment = "0 : Use default MAC Address<BR>1 : Use user specify MAC Address";
            ret += getTableString( table_name, item_name, value, comment );

            // MACアドレス各バイト
            table_name = "&nbsp";
            // The name and value cells both stack six lines with <BR>, so each byte lines up with
            // its index; mMacAddress must have at least six elements.
            item_name ="mMacAddress[0]<BR>mMacAddress[1]<BR>mMacAddress[2]<BR>mMacAddress[3]<BR>mMacAddress[4]<BR>mMacAddress[5]";
            value = toHexString(pm33.mMacAddress[0]) + "<BR>" + toHexString(pm33.mMacAddress[1]) + "<BR>" + toHexString(pm33.mMacAddress[2])+ "<BR>" +
                    toHexString(pm33.mMacAddress[3]) + "<BR>" + toHexString(pm33.mMacAddress[4]) + "<BR>" + toHexString(pm33.mMacAddress[5]);

            // コロン区切りのMACアドレス文字列を作成する
            String macStr = "";
            String macDefStr = "";
            for(int i=0; i<pm33.mMacAddress.length; i++){
                // Masking with 0xFF keeps the low eight bits, so a byte of -32 prints as "e0"
                // rather than "ffffffe0". A one-digit result such as "a" is padded to "0a".
                String str = Integer.toHexString(pm33.mMacAddress[i] & 0xFF);
                if(2 != str.length()) str = "0" + str;
                // Each byte is prefixed with a colon, giving ":00:0a:e0" for three bytes;
                // substring(1) below drops the leading colon.
                macStr += ":" + str;
            }
            comment = "specify = " + macStr.substring(1) + " ([0]-[5])" + "<BR>" + "default = " + mNm.getDefaultMacAddressString(index);
            ret += getTableString( table_name, item_name, value, comment );

            return ret;

        } catch( NwgException ne ){
            // An NwgException from this block becomes null here, which makes getLanTableString
            // return null as well.
            return null;
        }
    }


} // end public class P9999V32
