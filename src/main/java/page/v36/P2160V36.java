/*
 * Extends the page 2160 handler so that, when mNm.isV37(true) is false, the constructor replaces
 * the parent's edit area with a new P1160V30 edit area filled from this serial number's entry in
 * mSit[1]. The gateway flag and default route metric come from static routing. The NAT use flag,
 * address, address count and keep time come from the network dial-up NAT table rather than a
 * leased-line one. The DMZ host use flag is copied as well, and exceptions are printed rather than
 * thrown.
 */
package page.v36;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P1160V30;
import page.v30.P2160V30;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * http://?page=2160 のページ生成・処理・展開クラス.
 */
public class P2160V36 extends P2160V30
{
    static final private String sMODULE_VERSION = "3.600";

    //==========================================================================
    /**
     * コンストラクタ.
     */
    public P2160V36(Operation operation,
                    HttpdThread thread,
                    HttpRequestAnalyzer analyzer,
                    NwgManager manager,
                    int serial_number,
                    int system_kind,
                    PageInformationTable[] pit,
                    SystemInformationTable[] sit,
                    PageRelationManager relation)
    {
        super(operation,
              thread,
              analyzer,
              manager,
              serial_number,
              system_kind,
              pit,
              sit,
              relation );

        mModuleVersion = sMODULE_VERSION;


        //ファームウェアバージョンチェック。
        try
        {
            if(false == mNm.isV37(true))
            {
                // Fetched before any field is read, since each assignment below dereferences mST.
                mST = mSit[1].getSioTable( m_iSerialNumber );
                P1160V30.P1160EditArea editArea = new P1160V30.P1160EditArea();
                editArea.mDefaultGatewayFlag = mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag;
                editArea.mDefaultRouteMetric = mST.mSioStaticRoutingTable.mDefaultRoute.mMetric;
                editArea.mNatTableUse = mST.mNetworkDialupTable.mNatTable.mUse;
                editArea.NIP_EBox.setIp( mST.mNetworkDialupTable.mNatTable.mIpAddress );
                editArea.mIpAddressCount = mST.mNetworkDialupTable.mNatTable.mIpAddressCount;
                editArea.mKeepTime = mST.mNetworkDialupTable.mNatTable.mKeepTime;
                editArea.mDmzHostUse = mST.mDmzHostUse;
                // Replaces the parent's edit area only once every field is set, so a failure above
                // keeps the parent's version.
                mEditArea = editArea;
            }
        }//try
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

}//class P2160V36 extends P2160V30
