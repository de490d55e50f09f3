/*
 * Shows a yes/no page. Yes copies one serial port's settings and its four multi-account entries
 * onto another port, then goes to page 0040; no goes to 0040 without copying. processPOST checks
 * yes first, then no, and if neither is posted it stays on this page. The copy reads both ports
 * from mSit[1], keeps the destination's mAlive and port flags, shifts the initial account number
 * by the distance between the ports, and writes the result into the destination slots. Subclasses
 * change only m_iCopySource and m_iCopyDestination to pick the direction.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.MultiAccountUserTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/***********************************************************************
 * 名称:モデムポートコピー注意ページ
 * 説明:内蔵モデムのある機種で、詳細設定(0040)の「コピー」(0123)が出す
 *      注意です（ターミネータ等のモデム設定もそのままコピーされる）。
 *      「はい」はシリアルポートの設定をコピーして詳細設定(0040)へ、
 *      「いいえ」はコピーせずに詳細設定(0040)へ戻ります。
 ***********************************************************************/
public class P8310 extends P8005 {

  protected static final String sMODULE_VERSION = "3.101";
  private static final String sTHIS_PAGE_NUMBER = "8310";
  private static final int    iTHIS_PAGE_NUMBER = 8310;
  protected static final String sDETAIL_SETTING_PAGE_NUMBER = "0040";
  protected static final int    iDETAIL_SETTING_PAGE_NUMBER = 40;
  private static final String sERROR_PAGE_NUMBER = "9901";
  private static final int    iERROR_PAGE_NUMBER = 9901;

  private static final String sYES_BUTTON = "0101";
  private static final int    iYES_BUTTON = 101;
  private static final String sNO_BUTTON = "0102";
  private static final int    iNO_BUTTON = 102;

  /** 1ポートあたりのマルチアカウント数 */
  protected static final int iACCOUNTS_PER_PORT = 4;

  /** コピー元・コピー先のシリアルポート番号（0123: 1→0） */
  protected int m_iCopySource = 1;
  protected int m_iCopyDestination = 0;

  /**
   * コンストラクタ
   */
  public P8310(Operation operation,HttpdThread thread,HttpRequestAnalyzer request,
    NwgManager nwgManager,int sessionLevel,int isSubPage,PageInformationTable[] pit,
    SystemInformationTable[] sit,PageRelationManager pageRelationMgr) {
    super(operation,thread,request,nwgManager,sessionLevel,isSubPage,pit,sit,
    pageRelationMgr);
    mModuleVersion         = sMODULE_VERSION;
    m_sThisPageNumber      = sTHIS_PAGE_NUMBER;
    m_iThisPageNumber      = iTHIS_PAGE_NUMBER;
    m_sErrorPageNumber     = sERROR_PAGE_NUMBER;
    m_iErrorPageNumber     = iERROR_PAGE_NUMBER;

    m_sYesButtonNumber     = sYES_BUTTON;
    m_iYesButtonNumber     = iYES_BUTTON;
    m_sNoButtonNumber      = sNO_BUTTON;
    m_iNoButtonNumber      = iNO_BUTTON;
    // Both buttons return to 0040. The only difference between them is whether processPOST runs
    // the copy first.
    m_sYesButtonPageNumber = sDETAIL_SETTING_PAGE_NUMBER;
    m_iYesButtonPageNumber = iDETAIL_SETTING_PAGE_NUMBER;
    m_sNoButtonPageNumber  = sDETAIL_SETTING_PAGE_NUMBER;
    m_iNoButtonPageNumber  = iDETAIL_SETTING_PAGE_NUMBER;
  }

  /**
   * POST編集のオーバーライドです。
   * @return 移動先ページ番号
   */
  public int processPOST() {
    // Yes is tested before no, so a request that carries both button names is handled as yes.
    if(mHttpRequest.existence(m_sYesButtonNumber)){
      // The copy runs before endPage is called, so the tables are already written when the page is
      // left. The no path passes true as the first argument where this path passes false.
      copySerialPort();
      return endPage(false,m_iYesButtonPageNumber,2);
    }else if(mHttpRequest.existence(m_sNoButtonNumber)){
      return endPage(true,m_iNoButtonPageNumber,2);
    }else{
      //ボタンが押されていない場合
      return endPage(false,m_iThisPageNumber,0);
    }
  }

  /**
   * コピー元ポートの設定とアカウントをコピー先ポートへコピーする（P0040V30 のコピーと同じ）。
   * 使用/未使用と接続先のポートフラグはコピー先のまま。
   */
  protected void copySerialPort() {
    // This is the distance between the two ports' account ranges. With the default 1→0 it is
    // (0-1)*4 = -4; for 0→1 it is +4. Adding it to a source account number gives the matching
    // destination account.
    int iOffset = (m_iCopyDestination - m_iCopySource) * iACCOUNTS_PER_PORT;
    SioTable desti = (SioTable)mSit[1].getSioTable(m_iCopyDestination);
    SioTable table = (SioTable)mSit[1].getSioTable(m_iCopySource);
    // The source table object becomes the destination's new contents. For that reason, fields that
    // must stay per-port (mAlive here, and the port flags below) are first overwritten with the
    // destination's values.
    table.mAlive = desti.mAlive;
    // 初期接続番号をコピー先のアカウント範囲に合わせる
    table.mUseMultiAccountInitialNumber += iOffset;
    // Both tables are indexed by the source's entry count, so the destination needs at least that
    // many entries. Each entry keeps the destination's port flag.
    for(int i=0;i<table.mConnectParameterTable.mEntryCount;i++) {
      table.mConnectParameterTable.mEntry[i].mSioPortFlag = desti.mConnectParameterTable.mEntry[i].mSioPortFlag;
    }
    // The result is written only to the destination slot; this method does not call setSioTable
    // for the source port.
    mSit[1].setSioTable(table,m_iCopyDestination);

    // The source accounts are the four starting at port*4. For example, port 1 covers 4–7, which
    // map with offset -4 to 0–3, and port 0 covers 0–3, which map to 4–7.
    int iFirst = m_iCopySource * iACCOUNTS_PER_PORT;
    for(int accountNum=iFirst;accountNum<iFirst+iACCOUNTS_PER_PORT;accountNum++){
      MultiAccountUserTable source = (MultiAccountUserTable)mSit[1].getMultiAccountUserTable(accountNum);
      MultiAccountUserTable target = (MultiAccountUserTable)mSit[1].getMultiAccountUserTable(accountNum+iOffset);
      // From the target, only the account's port flag and, for each entry, the port flag and the
      // account number are kept; every other field comes from the source. The entry loop uses the
      // source's count to index both tables.
      source.mSioPortFlag = target.mSioPortFlag;
      for(int i=0;i<source.mConnectParameterTable.mEntryCount;i++) {
        source.mConnectParameterTable.mEntry[i].mSioPortFlag = target.mConnectParameterTable.mEntry[i].mSioPortFlag;
        source.mConnectParameterTable.mEntry[i].mUseMultiAccountNumber = target.mConnectParameterTable.mEntry[i].mUseMultiAccountNumber;
      }
      // Each modified source account is stored over its matching destination account, one at a
      // time within the loop.
      mSit[1].setMultiAccountUserTable(source,accountNum+iOffset);
    }
  }
}
