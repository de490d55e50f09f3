/*
 * Serves page 3010, which edits the LAN IP address and subnet mask and links to the SNTP, DHCP,
 * e-mail, firewall, routing, syslog, DNS, RIP and easy-DNS pages. The constructor reads the
 * feature tables from mSit[1] and seeds the two edit boxes from the LAN table. processPOST handles
 * Cancel first. Otherwise it stores the typed fields in mPit[0].mFields and then either validates
 * and saves on OK or moves to the page of the pressed button. editHTML blanks a paragraph and
 * button pair when that feature's table has mUse of -1, and fills in the two input fields.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import java.net.InetAddress;

import page.P0000;

import sit.v3.DhcpServerTable;
import sit.v3.EasyDnsTable;
import sit.v3.EmailSharingTable;
import sit.v3.LanTable;
import sit.v3.RipTable;
import sit.v3.SecurityTable;
import sit.v3.SntpTable;
import sit.v3.SyslogTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P3010V30 extends P0000{
	/**
	 * Holds the two input boxes: IP_EBox is bounded by the EditBox range arguments, while SN_EBox
	 * uses the name-only constructor.
	 */
	public class P3010EditArea{
		public EditBox IP_EBox;
		public EditBox SN_EBox;
	
		public P3010EditArea(){
			IP_EBox = new EditBox("ip_address",0L,3758096383L);
			SN_EBox = new EditBox("subnetmask");
		}
	
		/**
		 * The order is fixed as IP address then subnet mask, and setFields reads back the same
		 * order from mPit[0].mFields.
		 */
		public String[] getFields(){
			String fields[] = new String[2];
			fields[0] = IP_EBox.getEditData();
			fields[1] = SN_EBox.getEditData();
			return fields;
		}
	
		/**
		 * A null array leaves both boxes unchanged. A non-null array must have at least two
		 * elements.
		 */
		public void setFields(String fields[]){
			if(null==fields)return;
			IP_EBox.setEditData(fields[0]);
			SN_EBox.setEditData(fields[1]);
		}
	}
		
	protected static final String sMODULE_VERSION = "3.000";
	
	protected static final String sTHIS_PAGE_NUMBER            = "3010";	
	protected static final int    iTHIS_PAGE_NUMBER            = 3010;
	protected static final String sRETURN_PAGE_NUMBER          = "0040";
	protected static final int    iRETURN_PAGE_NUMBER          = 40;
	protected static final String sSNTP_SERVER_PAGE_NUMBER     = "3030";
	protected static final int    iSNTP_SERVER_PAGE_NUMBER     = 3030;
	protected static final String sDHCP_SERVER_PAGE_NUMBER     = "3040";
	protected static final int    iDHCP_SERVER_PAGE_NUMBER     = 3040;
	protected static final String sEMAIL_PAGE_NUMBER           = "3050";
	protected static final int    iEMAIL_PAGE_NUMBER           = 3050;
	protected static final String sFIREWALL_PAGE_NUMBER        = "3060";
	protected static final int    iFIREWALL_PAGE_NUMBER        = 3060;
	protected static final String sROUTING_PAGE_NUMBER         = "3070";
	protected static final int    iROUTING_PAGE_NUMBER         = 3070;
	protected static final String sSYSLOG_PAGE_NUMBER          = "3080";
	protected static final int    iSYSLOG_PAGE_NUMBER          = 3080;
	protected static final String sDNS_PAGE_NUMBER             = "3090";
	protected static final int    iDNS_PAGE_NUMBER             = 3090;
	protected static final String sRIP_PAGE_NUMBER             = "3100";
	protected static final int    iRIP_PAGE_NUMBER             = 3100;
	protected static final String sEASY_DNS_PAGE_NUMBER        = "3110";
	protected static final int    iEASY_DNS_PAGE_NUMBER        = 3110;
	
	protected static final String sEDIT_IP_ADDRESS                 = "0201";
	protected static final int    iEDIT_IP_ADDRESS                 = 201;
	protected static final String sEDIT_SUB_NET_MASK               = "0202";
	protected static final int    iEDIT_SUB_NET_MASK               = 202;
	
	protected static final String sSNTP_SERVER_BUTTON              = "0102";
	protected static final int    iSNTP_SERVER_BUTTON              = 102;
	protected static final String sDHCP_SERVER_BUTTON              = "0103";
	protected static final int    iDHCP_SERVER_BUTTON              = 103;
	protected static final String sEMAIL_BUTTON                    = "0104";
	protected static final int    iEMAIL_BUTTON                    = 104;
	protected static final String sFIREWALL_BUTTON                 = "0105";
	protected static final int    iFIREWALL_BUTTON                 = 105;
	protected static final String sROUTING_BUTTON                  = "0106";
	protected static final int    iROUTING_BUTTON                  = 106;
	protected static final String sSYSLOG_BUTTON                   = "0107";
	protected static final int    iSYSLOG_BUTTON                   = 107;
	protected static final String sDNS_BUTTON                      = "0108";
	protected static final int    iDNS_BUTTON                      = 108;
	protected static final String sRIP_BUTTON                      = "0101";
	protected static final int    iRIP_BUTTON                      = 101;
	protected static final String sEASY_DNS_BUTTON                 = "0111";
	protected static final int    iEASY_DNS_BUTTON                 = 111;
	
	protected static final String sOK_BUTTON                       = "0109";
	protected static final int    iOK_BUTTON                       = 109;
	protected static final String sCANCEL_BUTTON                   = "0110";
	protected static final int    iCANCEL_BUTTON                   = 110;
	
	protected static final String sEMAIL_SHARING_PARAGRAPH         = "1502";
	protected static final int    iEMAIL_SHARING_PARAGRAPH         = 1502;
	protected static final String sRIP_PARAGRAPH                   = "1503";
	protected static final int    iRIP_PARAGRAPH                   = 1503;
	protected static final String sEASY_DNS_PARAGRAPH				= "1504";
	protected static final int    iEASY_DNS_PARAGRAPH               = 1504;
	protected static final String sSNTP_SERVER_PARAGRAPH           = "1505";
	protected static final int    iSNTP_SERVER_PARAGRAPH           = 1505;
	protected static final String sDHCP_SERVER_PARAGRAPH           = "1506";
	protected static final int    iDHCP_SERVER_PARAGRAPH           = 1506;
	protected static final String sSYSLOG_PARAGRAPH           	= "1507";
	protected static final int    iSYSLOG_PARAGRAPH               = 1507;
	
	
	protected static final String sERROR_PAGE_NUMBER        = "9301";
	protected static final int    iERROR_PAGE_NUMBER        = 9301;	
	protected static final int 	iERROR_INVALID_IP_ADDRESS = 0;
	protected static final int 	iERROR_INVALID_SYSLOG_ADDRESS = 1;
	
	/**
	 * All of these tables except mSCT are loaded once in the constructor and then shared by
	 * processPOST and editHTML.
	 */
	protected LanTable 			mLT;
	protected SntpTable 			mST;
	protected DhcpServerTable 	mDT;
	protected EmailSharingTable 	mEST;
	protected SyslogTable 		mSYST;
	protected RipTable 			mRIPT;
	protected EasyDnsTable 		mEDNST;
	/**
	 * Loaded only inside processPOST, and only when the OEM code is not -1.
	 */
	protected SecurityTable 		mSCT;
	protected P3010EditArea mEditArea;
	
	public P3010V30(Operation operation,HttpdThread thread,
		HttpRequestAnalyzer analyzer,NwgManager nwg_manager,int this_number,int error_cord,
		PageInformationTable[] page_info_table,SystemInformationTable[] sit,
		PageRelationManager prm){
		super(operation,thread,analyzer,nwg_manager,this_number,error_cord,page_info_table,sit,prm);
		mModuleVersion = sMODULE_VERSION;
		
		// SITデータの読み込み
		mLT   = mSit[1].getLanTable();
		// Every table comes from mSit[1]. The security table is deliberately left out here.
		mST   = mSit[1].getSntpTable();
		mDT   = mSit[1].getDhcpServerTable();
		mEST  = mSit[1].getEmailSharingTable();
		mSYST = mSit[1].getSyslogTable();
		mRIPT = mSit[1].getRipTable();
		mEDNST= mSit[1].getEasyDnsTable();
		
		// EditAreaの作成
		mEditArea = new P3010EditArea();
		// Seeding from the LAN table makes the first render show the current address and mask.
		mEditArea.IP_EBox.setIp(mLT.mIpAddress);
		mEditArea.SN_EBox.setIp(mLT.mSubnetMask);
	}
	public int processPOST(){
		// Cancel is checked before the fields are read, so the typed values are not stored in
		// mPit[0].mFields.
		if(true == mHttpRequest.existence(sCANCEL_BUTTON))
			return endPage(true,iRETURN_PAGE_NUMBER,2);
			
		//入力フィールドを読み込む。
		mEditArea.IP_EBox.setEditData(mHttpRequest.getParam(sEDIT_IP_ADDRESS));
		// The values are stored in the page data before any button branch, so navigation buttons
		// also keep what was typed. For example, unknown input falls through to endPage(false,
		// 3010, 3010 % 10 = 0).
		mEditArea.SN_EBox.setEditData(mHttpRequest.getParam(sEDIT_SUB_NET_MASK));
		//Pageデータの保証
		mPit[0].mFields = mEditArea.getFields();
		
		/***************************************/
		/*		画面で押されたボタンにより処理を振り分け		*/
		/***************************************/
		if(true == mHttpRequest.existence(sOK_BUTTON)){
		
			// Address validation comes first, then the mask. Either failure goes to error page
			// 9301 with sub-value 9301 % 10 = 1 and error code 0.
			if(false == mEditArea.IP_EBox.certify(false)){
				return endPage(false,iERROR_PAGE_NUMBER,iERROR_PAGE_NUMBER % 10,iERROR_INVALID_IP_ADDRESS);
			}else if(false == mEditArea.SN_EBox.certify(false)){
				return endPage(false,iERROR_PAGE_NUMBER,iERROR_PAGE_NUMBER % 10,iERROR_INVALID_IP_ADDRESS);
			}else{
				// The address and mask must pass InetAddressEx.isUnicastAddress as a pair,
				// otherwise the code returns the same invalid-address error.
				if(InetAddressEx.isUnicastAddress(mEditArea.IP_EBox.getIp(),mEditArea.SN_EBox.getIp()) == true){
					// mLT is updated before the syslog checks, but setLanTable is reached only if
					// those checks pass.
					mLT.mIpAddress = mEditArea.IP_EBox.getIp();
					mLT.mSubnetMask = mEditArea.SN_EBox.getIp();
					//Syslog取得がデフォルト（255.255.255.255）の場合は、IPアドレスチェックをしない
					boolean bFlag = false;
					// The syslog checks run only when syslog is in use (mUse == 1).
					if(mSYST.mUse == 1){
						if(mLT.mIpAddress.equals(mSYST.mHostIpAddress)){
							return endPage(false,iERROR_PAGE_NUMBER,iERROR_PAGE_NUMBER % 10,iERROR_INVALID_SYSLOG_ADDRESS);
						}
						if(bFlag == false){
							if(mSYST.mHostIpAddress.getHostAddress().equals("255.255.255.255"))
								bFlag = true;
						}
						if(bFlag == false){
							// Both addresses go through getNetid under the new LAN mask. The
							// syslog host passes when the results match as strings, or when
							// mNm.isSnap() is true.
							InetAddress netid = InetAddressEx.create(InetAddressEx.getNetid(mLT.mIpAddress,mLT.mSubnetMask));
							InetAddress netid2 = InetAddressEx.create(InetAddressEx.getNetid(mSYST.mHostIpAddress,mLT.mSubnetMask));
						try{
							if(netid.getHostAddress().equals(netid2.getHostAddress()) == true){
								bFlag = true;
							}else if(mNm.isSnap() == true){
								bFlag = true;
							}
						}catch(NwgException ne){
							// An NwgException during the comparison counts as a pass rather than
							// an error.
							bFlag = true;
						}
						}
						// Reaching here means the syslog host is outside the new LAN subnet, so
						// the code returns error code 1 on page 9301.
						if(bFlag == false){
							return endPage(false,iERROR_PAGE_NUMBER,iERROR_PAGE_NUMBER % 10,iERROR_INVALID_SYSLOG_ADDRESS);
						}
					}
					// OEMコード-1でない場合の処理
					try{
						// An NwgException from getOemCode or from the security updates is
						// swallowed, and the LAN table is still saved below.
						if(-1 != mNm.getOemCode()){
							// SecurityテーブルのIPアドレスの更新処理
							mSCT = mSit[1].getSecurityTable();
							// The administrator and user entries both take the network value of
							// the new LAN address and mask.
							mSCT.mAdministrator.mIpAddress = InetAddressEx.create(InetAddressEx.getNetid(mLT.mIpAddress,mLT.mSubnetMask));
							mSCT.mUser.mIpAddress = InetAddressEx.create(InetAddressEx.getNetid(mLT.mIpAddress,mLT.mSubnetMask));
							// サブネットマスクの更新処理
                            mSCT.mAdministrator.mSubnetMask = mLT.mSubnetMask;
                            mSCT.mUser.mSubnetMask = mLT.mSubnetMask;
							// The security table is written before the LAN table.
							mSit[1].setSecurityTable(mSCT);
						}
					}catch(NwgException e){
		
					}
		
					// On success, the code writes the LAN table and returns to page 40 with 2.
					mSit[1].setLanTable(mLT);
					return endPage(false,iRETURN_PAGE_NUMBER,2);
				}else{
					// Reached when the address and mask fail the unicast check.
					return endPage(false,iERROR_PAGE_NUMBER,iERROR_PAGE_NUMBER % 10,iERROR_INVALID_IP_ADDRESS);
				}
            }
		}else
			if(true == mHttpRequest.existence(sSNTP_SERVER_BUTTON))
				return endPage(false,iSNTP_SERVER_PAGE_NUMBER,1);
				
			else if(true == mHttpRequest.existence(sDHCP_SERVER_BUTTON))
				return endPage(false,iDHCP_SERVER_PAGE_NUMBER,1);
				
			else if(true == mHttpRequest.existence(sEMAIL_BUTTON))
				return endPage(false,iEMAIL_PAGE_NUMBER,1);
				
			else if(true == mHttpRequest.existence(sFIREWALL_BUTTON))
				return endPage(false,iFIREWALL_PAGE_NUMBER,1);
				
			else if(true == mHttpRequest.existence(sROUTING_BUTTON))
				return endPage(false,iROUTING_PAGE_NUMBER,1);
				
			else if(true == mHttpRequest.existence(sSYSLOG_BUTTON))
				return endPage(false,iSYSLOG_PAGE_NUMBER,1);
				
			else if(true == mHttpRequest.existence(sDNS_BUTTON))
				return endPage(false,iDNS_PAGE_NUMBER,1);
				
			else if(true == mHttpRequest.existence(sRIP_BUTTON))
				return endPage(false,iRIP_PAGE_NUMBER,1);
				
			else if(true == mHttpRequest.existence(sEASY_DNS_BUTTON))
				return endPage(false,iEASY_DNS_PAGE_NUMBER,1);
				
			else
				return endPage(false,iTHIS_PAGE_NUMBER,iTHIS_PAGE_NUMBER % 10);
	}
	/**
	 * Sets request parameter "0003" to this page number before sequencer runs.
	 */
	public void buildHTML(){
		/**		bfgrpの設定	**/
		mHttpRequest.setParam("0003",sTHIS_PAGE_NUMBER);
		sequencer(this);
	}
	/**
	 * Returns null for every position.
	 */
	protected String insertHTML(int position){
        String S = null;
		return S;
	}
	/**
	 * The first switch nulls the fragment for a feature whose table has mUse of -1, and each
	 * feature's paragraph and button share one case. The second switch handles only the edit-field
	 * positions, which do not overlap the first switch.
	 */
	protected String editHTML(int position,String tagedHTML){
        // 機能有り無しパラグラフ表示切り替え
        switch(position){
        case iRIP_PARAGRAPH:
        case iRIP_BUTTON:
        	if(mRIPT.mUse == -1){
		    	tagedHTML = null;
        	}
        	break;
        case iEASY_DNS_PARAGRAPH:
        case iEASY_DNS_BUTTON:
        	if(mEDNST.mUse == -1){
	    		tagedHTML = null;
    		}
    		break;
        case iEMAIL_SHARING_PARAGRAPH:
        case iEMAIL_BUTTON:
	    	if(mEST.mUse == -1){
	    		tagedHTML = null;
	    	}
	    	break;
        case iSYSLOG_PARAGRAPH:
        case iSYSLOG_BUTTON:
	    	if(mSYST.mUse == -1){
	    		tagedHTML = null;
	    	}
	    	break;
        case iDHCP_SERVER_PARAGRAPH:
        case iDHCP_SERVER_BUTTON:
	    	if(mDT.mUse == -1){
	    		tagedHTML = null;
	    	}
	    	break;
        case iSNTP_SERVER_PARAGRAPH:
        case iSNTP_SERVER_BUTTON:
	    	if(mST.mUse == -1){
	    		tagedHTML = null;
	    	}
	    	break;
        }
        
        // 入力フィールド
        switch(position){
        // Each edit box renders its current data into the tagged fragment.
        case iEDIT_IP_ADDRESS:
        	tagedHTML = mEditArea.IP_EBox.getHtmlTag(tagedHTML);
            break;
        case iEDIT_SUB_NET_MASK:
        	tagedHTML = mEditArea.SN_EBox.getHtmlTag(tagedHTML);
            break;
		default:
			break;
		}
		return tagedHTML;
	}
	/**
	 * Returns null for every position, and referenceHTML below does nothing.
	 */
	protected String makeHTML(int position,String tagedHTML){
		return null;
	}
	protected void  referenceHTML(int position,String tagedHTML){
	}
}
