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
            // Below V37 the edit area is rebuilt from the device's SIO table for this serial
            // number, replacing what the parent constructor built.
            if(false == mNm.isV37(true))
            {
                mST = mSit[1].getSioTable( m_iSerialNumber );
                // The new edit area is assigned before its fields are filled, so an exception
                // partway through leaves it partly filled.
                mEditArea = new P1160V30.P1160EditArea();
                mEditArea.mDefaultGatewayFlag = mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag;
                mEditArea.mDefaultRouteMetric = mST.mSioStaticRoutingTable.mDefaultRoute.mMetric;
                // NAT values here come from the network dialup table, not the leased line table
                // used by page 2110.
                mEditArea.mNatTableUse = mST.mNetworkDialupTable.mNatTable.mUse;
                mEditArea.NIP_EBox.setIp( mST.mNetworkDialupTable.mNatTable.mIpAddress );
                mEditArea.mIpAddressCount = mST.mNetworkDialupTable.mNatTable.mIpAddressCount;
                mEditArea.mKeepTime = mST.mNetworkDialupTable.mNatTable.mKeepTime;
                mEditArea.mDmzHostUse = mST.mDmzHostUse;
            }
        }//try
        catch(Exception e)
        {
            // Errors are only printed; the page is still constructed.
            e.printStackTrace();
        }
    }

}//class P2160V36 extends P2160V30
