/*
 * Serves a page for static routes, the default route, NAT addressing and a DMZ host switch kept in
 * the table from mSit[1].getSioTable, with NAT values under mNetworkDialupTable. The constructor
 * seeds mEditArea from that table. processPOST moves posted values into mEditArea before acting on
 * the pressed button. editHTML renders from mEditArea after restoring it from mPit[0].mFields, so
 * mST, mEditArea and mPit[0] carry state between these calls. The DMZ fields are used only while
 * the table's mDmzHostUse is not -1.
 */
package page.v36;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0000V30;
import page.v30.P1160V30;
import page.v31ms.P1160V31ms;

import sit.v3.RouteTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30RouteTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.IntegerEx;
import util.nwg.NwgManager;

public class P1160V36 extends P1160V31ms
{
	/**
	 * Replaces the parent's version in mModuleVersion because the constructor assigns it after
	 * super.
	 */
	protected static final String sMODULE_VERSION				= "3.600";
	
	/**
	 * Posted name and field number of the DMZ checkbox; processPOST reads the string and editHTML
	 * matches the int, so they must stay in step.
	 */
	protected static final String sUSE_DMZ_HOST_CHECK       	= "0303";
	protected static final int	iUSE_DMZ_HOST_CHECK				= 303;

	/**
	 * Field number of the DMZ paragraph, which editHTML blanks when no DMZ setting exists.
	 */
	protected static final String sDMZ_SETTINGS_PARAGRAPH	= "1501";
	protected static final int		iDMZ_SETTINGS_PARAGRAPH		= 1501;
	
	// コンストラクタ
	public P1160V36(Operation op, HttpdThread hdt, HttpRequestAnalyzer hra,
		   NwgManager nm, int iSN, int iPN, PageInformationTable[] pit, SystemInformationTable[] sit, PageRelationManager prm)
	{
	    super(op, hdt, hra, nm, iSN, iPN, pit, sit, prm);
	    mModuleVersion = sMODULE_VERSION;
	    
	    try{
	        // mST is reloaded and a new edit area built only when isV37(true) is false; otherwise
	        // the objects from the parent constructors are kept.
	        if(mNm.isV37(true) == false) {
	        	mST = mSit[1].getSioTable(m_iSerialNumber);
	        	// Seeding from the stored table makes the first display show saved values; the
	        	// route boxes stay empty until Edit loads a route.
	        	P1160V30.P1160EditArea editArea = new P1160V30.P1160EditArea();
	            editArea.mDefaultGatewayFlag = mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag;
	            editArea.mDefaultRouteMetric = mST.mSioStaticRoutingTable.mDefaultRoute.mMetric;
	            editArea.mNatTableUse = mST.mNetworkDialupTable.mNatTable.mUse;
	            editArea.NIP_EBox.setIp(mST.mNetworkDialupTable.mNatTable.mIpAddress);
	            editArea.mIpAddressCount = mST.mNetworkDialupTable.mNatTable.mIpAddressCount;
	            editArea.mKeepTime = mST.mNetworkDialupTable.mNatTable.mKeepTime;
	        	// A value of -1 later hides the DMZ fields and keeps processPOST from reading the
	        	// checkbox.
	        	editArea.mDmzHostUse = mST.mDmzHostUse;
	        	mEditArea = editArea;
	        }
	    }
	    catch(Exception e){
	    	// Failures are only printed. The page is still built, with the edit area the parent
	    	// constructors left.
	    	e.printStackTrace();
	    }
	}

	//------------------------------
	//POST
	//------------------------------
	public int processPOST()
	{
	    try{
	        // If this check fails or anything below throws, the parent's processPOST handles the
	        // request, possibly after the edit area was partly updated.
	        if(mNm.isV36(true) == true) {
	            //戻るボタン
	            if(mHttpRequest.existence("0106")){
	                // Back returns before the form is read, so nothing typed here is kept.
	                return endPage(this, true, m_iReturnPageNumber, 2);
	            }
	            
				// The default-gateway checkbox counts only when bit 8 of mConnectMode is set; Save
				// uses the same test before storing the flag.
				if(IntegerEx.testBit(mST.mConnectMode, 8) == true) {
					mEditArea.mDefaultGatewayFlag =
					    (short)getCheckBox(mHttpRequest.getParam("0301"), 1, 0);
				}
				mEditArea.mDefaultRouteMetric =
				    (byte)getSelectPullDown(mHttpRequest.getParam(502), iDefaultRouteMetricNames, iDefaultRouteMetricValues);
				mEditArea.RIP_EBox.setEditData(mHttpRequest.getParam("0201"));
				mEditArea.RSN_EBox.setEditData(mHttpRequest.getParam("0202"));
				mEditArea.mRouteMetric =
				    (byte)getSelectPullDown(mHttpRequest.getParam(503), iRouteMetricNames, iRouteMetricValues);
				mEditArea.mNatTableUse =
				    (short)getCheckBox(mHttpRequest.getParam("0302"), 1, 0);
				mEditArea.NIP_EBox.setEditData(mHttpRequest.getParam("0203"));
				mEditArea.mIpAddressCount = (short)getSelectPullDown(mHttpRequest.getParam(504), iIpAddressCountNames, iIpAddressCountValues);
				mEditArea.mKeepTime = getSelectPullDown(mHttpRequest.getParam(501), iKeepTimeNames, iKeepTimeValues);
	    		// With -1 the checkbox is neither rendered nor read, so the edit area keeps its
	    		// seeded value.
	    		if(mST.mDmzHostUse != -1) {
					mEditArea.mDmzHostUse =
						(short)getCheckBox(mHttpRequest.getParam(sUSE_DMZ_HOST_CHECK), 1, 0);
	    		}
				// Stored before the button branches so the redrawn page shows what was typed,
				// whichever branch runs; only Save clears it.
				mPit[0].mFields = mEditArea.getFields();
	
	            //追加
	            if(mHttpRequest.existence("0101")){
	                V30RouteTable a_st_add = new RouteTable();
	                //IPアドレスの数値チェック
	                if(mEditArea.RIP_EBox.certify(false) == false){
	                    return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_ROUTE);
	                }
	                //IPアドレスの数値チェック
	                if(mEditArea.RSN_EBox.certify(false) == false){
	                    return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_ROUTE);
	                }
	                //ネットワークの整合性チェック
	                mEditArea.RIP_EBox.setIp(
	                        InetAddressEx.create(InetAddressEx.getNetid(mEditArea.RIP_EBox.getIp(),
	                        mEditArea.RSN_EBox.getIp())));
	                if(!InetAddressEx.isRouting(mEditArea.RIP_EBox.getIp(), mEditArea.RSN_EBox.getIp())) {
	                    return endPage(false, m_iErrorPageNumber, 1, iERROR_INVALID_ROUTE);
	                }
	                a_st_add.mIpAddress = mEditArea.RIP_EBox.getIp();
	                a_st_add.mSubnetMask = mEditArea.RSN_EBox.getIp();            
	                a_st_add.mMetric = mEditArea.mRouteMetric;
	                // Routes added here always carry gateway address 0.
	                a_st_add.mGatewayIpAddress = InetAddressEx.create(0);
	
	                //重複のチェック
	                if(isDuplicate(mST.mSioStaticRoutingTable, a_st_add)){
	                    return endPage(false, m_iErrorPageNumber, 1, iERROR_DUPLICATE_ROUTE);
	                }
	                //上限チェック
	                if(isFullEntry(mST.mSioStaticRoutingTable)){
	                    return endPage(false, m_iErrorPageNumber, 1, iERROR_OVER_ENTRY);
	                }
	                //エントリー登録・ファイル書き込み・添字更新
	                addEntry(mST.mSioStaticRoutingTable, a_st_add);
	                // A successful add clears the route boxes and resets the metric to 1, then
	                // saves mFields again so the redraw shows them cleared.
	                mEditArea.RIP_EBox.setEditData("");
	                mEditArea.RSN_EBox.setEditData("");
	                mEditArea.mRouteMetric = 1;
	                mPit[0].mFields = mEditArea.getFields();
	
	                // Setting mode off ends any edit in progress so Edit is accepted again.
	                mPit[0].mMode = iMODE_OFF;
	                mSit[1].setSioTable(mST, m_iSerialNumber);
	            }
	            //編集ボタン
	            else if(mHttpRequest.existence("0102")){
	                // A row must be posted under 0505, an entry must exist at that index, and no
	                // edit may be in progress, checked in that order.
	                if(mHttpRequest.existence("0505") == false){
	                    return endPage(false, m_iErrorPageNumber, 1, iERROR_NON_SELECT_LIST_BY_EDIT);
	                }
	                //編集対象のエントリーがないとき
	                if(isEntry(mST.mSioStaticRoutingTable,mHttpRequest.getParam(505)) == false){
	                    return endPage(false, m_iErrorPageNumber, 1, iERROR_SELECT_BLANK_BY_EDIT);
	                }
	                //編集中のとき
	                if(iMODE_EDIT == mPit[0].mMode){
	                    return endPage(false, m_iErrorPageNumber, 1, iERROR_NOW_EDIT_BY_EDIT);
	                }
	                // The chosen route is removed, the table written, and its values loaded into
	                // the edit boxes; it returns to the table only through Add.
	                V30RouteTable ls_edit = 
	                    (RouteTable)removeEntry(mST.mSioStaticRoutingTable,
	                        mHttpRequest.getParam(505), false);
	                mEditArea.RIP_EBox.setIp(ls_edit.mIpAddress);
	                mEditArea.RSN_EBox.setIp(ls_edit.mSubnetMask);
	                mEditArea.mRouteMetric = ls_edit.mMetric;
	                mPit[0].mFields =mEditArea.getFields();
	                mPit[0].mMode = iMODE_EDIT;
	                mSit[1].setSioTable(mST, m_iSerialNumber);
	            }
	            //削除ボタン
	            else if(mHttpRequest.existence("0103")){
	      				// Delete repeats Edit's selection checks but does not look at edit mode.
	      				if(!mHttpRequest.existence("0505")) {
	      					return endPage(false, m_iErrorPageNumber, 1, iERROR_NON_SELECT_LIST_BY_DELETE);
	      				}
	                if(isEntry(mST.mSioStaticRoutingTable,mHttpRequest.getParam(505)) == false){
	                       return endPage(false, m_iErrorPageNumber, 1, iERROR_SELECT_BLANK_BY_DELETE);
	                }
	                int i_aTmpIndex = mHttpRequest.getParam(505);
	                removeEntry(mST.mSioStaticRoutingTable,
	                    i_aTmpIndex, false);
	                //ファイル書き込み
	                mSit[1].setSioTable(mST, m_iSerialNumber);
	            }
	            else if(mHttpRequest.existence("0105")){
				// Save moves the edit area into the table, storing the gateway flag only under the
				// same bit 8 test.
				if(IntegerEx.testBit(mST.mConnectMode, 8) == true) {
					mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag = 
							mEditArea.mDefaultGatewayFlag;
				}
				mST.mSioStaticRoutingTable.mDefaultRoute.mMetric =
				    mEditArea.mDefaultRouteMetric;
				mST.mNetworkDialupTable.mNatTable.mUse = mEditArea.mNatTableUse;
				// NAT use 0 certifies with true, 1 with false; address, count and keep time are
				// stored only if it passes. A failure leaves mUse changed in mST without writing
				// the table.
				if(0 == mEditArea.mNatTableUse) {
					if(mEditArea.NIP_EBox.certify(true) == false) {
						return endPage(true, m_iErrorPageNumber, 1, iERROR_INVALID_NAT_IP_ADDRESS);
					}
					mST.mNetworkDialupTable.mNatTable.mIpAddress = mEditArea.NIP_EBox.getIp();
					mST.mNetworkDialupTable.mNatTable.mIpAddressCount = mEditArea.mIpAddressCount;
					mST.mNetworkDialupTable.mNatTable.mKeepTime = mEditArea.mKeepTime;
				} else if(1 == mEditArea.mNatTableUse) {
					if(mEditArea.NIP_EBox.certify(false) == false) {
						return endPage(true, m_iErrorPageNumber, 1, iERROR_INVALID_NAT_IP_ADDRESS);
					}
					mST.mNetworkDialupTable.mNatTable.mIpAddress = mEditArea.NIP_EBox.getIp();
					mST.mNetworkDialupTable.mNatTable.mIpAddressCount = mEditArea.mIpAddressCount;
					mST.mNetworkDialupTable.mNatTable.mKeepTime = mEditArea.mKeepTime;
				}
	    
	    			// Written even when the table held -1, in which case the checkbox was not read
	    			// and the seeded value goes back unchanged.
	    			mST.mDmzHostUse = mEditArea.mDmzHostUse;
					
			                //ファイル書き換え
			                mSit[1].setSioTable(mST, m_iSerialNumber);
			                //詳細設定・追加設定・メニューは入力値を引き継がない
			                mPit[0].mFields = null;
							// 個別設定画面に移動
			        	return endPage(false, m_iReturnPageNumber, 2);
	            }
			//NAT拡張設定ボタン
			else if(mHttpRequest.existence("0104")){
				// NAT extension leaves without storing anything from this form.
				return endPage(false, m_iNatExtendSettingPageNumber, 1);
            	}
	            //このページを再表示
	            return endPage(false, m_iThisPageNumber, 0);
	        }
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	
	    return(super.processPOST());
	}

	//------------------------------
	//ＨＴＭＬ書き換え
	//------------------------------
	protected String editHTML(int iFieldNumber, String sBuffer)
	{
		// The edit area is rebuilt from mFields first, so every field renders the latest posted
		// input.
		mEditArea.setFields(mPit[0].mFields);

		try{
		    if(mNm.isV36(true) == true) {
		    	switch(iFieldNumber){
	    		case iUSE_DMZ_HOST_CHECK:
	    			// The checkbox is blanked without a DMZ setting; otherwise CHECKED is added
	    			// only for use 1.
	    			if(-1 == mST.mDmzHostUse) {
	    				sBuffer="";
	    			}
	    			else if(1 == mEditArea.mDmzHostUse) {
	    				sBuffer=P0000V30.insertString(sBuffer, "CHECKED");
	    			}
	    			break;
	    			
	    		case iDMZ_SETTINGS_PARAGRAPH:
	    			if(-1 == mST.mDmzHostUse) {
	    				sBuffer="";
	    			}
	    			break;
	    			
	    		default:
	    			sBuffer=super.editHTML(iFieldNumber, sBuffer);
	    			break;
	    		}
		    } else {
		    	// Outside V36 both DMZ fields are always removed and the rest go to the parent.
		    	switch(iFieldNumber){
		    	case iUSE_DMZ_HOST_CHECK:
	    		case iDMZ_SETTINGS_PARAGRAPH:
	    			sBuffer="";
	    			break;
	    			
	    		default:
	    			sBuffer=super.editHTML(iFieldNumber, sBuffer);
	    			break;
	    		}
		    }
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    
	    // After an exception the buffer is returned as far as it was edited.
	    return(sBuffer);
	}
}
