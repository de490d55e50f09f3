/*
 * On V3.7 and later, the constructor takes the PPPoE, GUA LAN, DHCP client and DNS tables from
 * mSit[1]. setPppoeMode later edits these in place for PPPoE mode. It turns PPPoE on, turns the
 * DHCP client, GUA LAN and unnumbered off, and enables address translation with a cleared address
 * and an all-ones mask. A field holding -1 is never touched, and below V3.7 the parent's version
 * runs instead.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v35.P0150V35;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.nwg.NwgManager;

/*************************************************************************************************************/
/*   V3.7対応</p>																							 */
/*																											 */
/*   変更内容</p>																							 */
/*       -PPPoEモード時の各テーブル設定</p>																	 */
/*************************************************************************************************************/
public class P0150V37 extends P0150V35 {
	
	protected static final String sMODULE_VERSION = "3.700";						// Module Version

	public P0150V37(
		Operation operation, 
		HttpdThread httpThread, 
		HttpRequestAnalyzer httpRequest, 
		NwgManager nm, 
		int parentPid, 
		int pid,
		PageInformationTable[] pit,
		SystemInformationTable[] sit,
		PageRelationManager prm){
			
		super(operation, httpThread, httpRequest, nm, parentPid, pid, pit, sit, prm);
		mModuleVersion = sMODULE_VERSION;						// Module Version
		// If the version check or a table lookup throws, the exception is printed and the fields
		// keep whatever the parent constructor set.
		try {
			
			// V3.7以上
			if (true == mNm.isV37(true)) {
				// テーブルの取得
				mPT = mSit[1].getPppoeTable();								// PPPoE情報テーブル取得
				mGLT = mSit[1].getLanTable(1);			// GUA取得
				mDCT = mSit[1].getDhcpClientTable();						// DHCPクライアントテーブルを取得
				mDNST = mSit[1].getDnsTable();								// DNS手動設定情報テーブルを取得
			}
		} catch(Exception e){
			e.printStackTrace();		
		}
		
	}
	/*-----------------------------------------------------------------------*/
	/*  各テーブルをモードに沿って値を設定                    				 */
	/*-----------------------------------------------------------------------*/
	protected void setPppoeMode(){
	
		try {
			// Each assignment below is guarded by a -1 test, so a field holding -1 keeps that
			// value.
			if((mNm.isV37(true) == true)){
			
				// PPPoE情報テーブルに接続可能な値が入っている場合
				if(-1 != mPT.mUse){
					// PPPoEは使用
					mPT.mUse = 1;																
				}
				
				// DHCPクライアントは不使用
				if(-1 != mDCT.mUse){
					mDCT.mUse = 0;																			
				}
				
				// GLANは不使用
				if(-1 != mGLT.mUse){
					mGLT.mUse = 0;																				
				}
				// Unnumberは不使用
				if(-1 != mGLT.mUnnumbered){
					mGLT.mUnnumbered = 0;																				
				}
				
				// IPアドレス変換使用かつPPPoEならON
				if(-1 != mGLT.mIpAddressTransTable.mUse){
					mGLT.mIpAddressTransTable.mUse = 1;															// PPPoE使用時はUseは無条件でON		
					// The address is built from int 0 (all bits clear) and the mask from int -1
					// (all bits set).
					mGLT.mIpAddressTransTable.mGlobalIpAddress = InetAddressEx.create(0);						// PPPoE使用時は指定IPアドレスを無条件でクリア
					mGLT.mIpAddressTransTable.mSubnetMask = InetAddressEx.create(-1);						// PPPoE使用時はサブネットマスクを無条件で設定
				}
			} else {
				// Below V3.7, the parent decides how the tables are changed.
				super.setPppoeMode();
			}
		} catch(Exception e){
			e.printStackTrace();		
		}
	}
}
