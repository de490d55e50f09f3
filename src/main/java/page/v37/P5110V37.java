/*
 * Serves a settings page for the host name, four DNS servers with a priority flag, DMZ host use,
 * an address keep time, and a WAN MAC address mode and value. The constructor copies the current
 * LAN, DHCP client and DNS tables from mSit[1] into an inner edit area. processPOST reloads that
 * area from the request, stores it as 15 strings in mPit[0].mFields, validates it and, on OK,
 * writes the tables back. During rendering, editHTML restores the edit area from those stored
 * strings before filling each tagged HTML element, so posted values come back when the page is
 * shown again.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;
import page.v30.P0000V30;

import sit.v3.DhcpClientTable;
import sit.v3.DnsTable;
import sit.v3.LanTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * Page handler built on P0000. Its state is the three table references and the edit area, all set
 * up once in the constructor and then shared by processPOST and the HTML hooks.
 */
public class P5110V37 extends P0000 {
    //
    //
    //  모듈 버젼
    protected static final String sMODULE_VERSION = "3.700";
    //
    //  작업 페이지 번호 정보
    protected static final String  sTHIS_PAGE_NUMBER = "5110";
    /**
     * Page, control and tag IDs come in pairs: the zero-padded string names a request parameter
     * and the int is the replace ID seen by the HTML hooks, e.g. "5110" and 5110, so both halves
     * must change together.
     */
    protected static final int    iTHIS_PAGE_NUMBER = 5110;
    protected static final String  sRETURN_PAGE_NUMBER = "5100";
    protected static final int    iRETURN_PAGE_NUMBER = 5100;
    protected static final String  sIP_MASQUERADE_PAGE_NUMBER = "5020";
    protected static final int    iIP_MASQUERADE_PAGE_NUMBER = 5020;
    protected static final String  sIP_ROUTING_PAGE_NUMBER = "5030";
    protected static final int    iIP_ROUTING_PAGE_NUMBER = 5030;
    //
    //
    //  HTML 정보  (HTML 에 심플 코딩)
    //      User Function Key
    protected static final String  sOK_BUTTON = "0101";
    protected static final int    iOK_BUTTON = 101;
    protected static final String  sCANCEL_BUTTON = "0102";
    protected static final int    iCANCEL_BUTTON = 102;
    protected static final String  sIP_MASQUERADE_BUTTON = "0103";
    protected static final int    iIP_MASQUERADE_BUTTON = 103;
    protected static final String  sSTATIC_ROUTING_BUTTON = "0104";
    protected static final int    iSTATIC_ROUTING_BUTTON = 104;
    //      Value
    protected static final String  sHOST_NAME_TEXT = "0201";
    protected static final int    iHOST_NAME_TEXT = 201;
    protected static final String  sPRIMARY_DNS_TEXT = "0211";
    protected static final int    iPRIMARY_DNS_TEXT = 211;
    protected static final String  sSECONDARY_DNS_TEXT = "0212";
    protected static final int    iSECONDARY_DNS_TEXT = 212;
    protected static final String  sTHIRD_DNS_TEXT = "0213";
    protected static final int    iTHIRD_DNS_TEXT = 213;
    protected static final String  sFOURTH_DNS_TEXT = "0214";
    protected static final int    iFOURTH_DNS_TEXT = 214;
    protected static final String  sMAC_ADDRESS_1BYTE = "0215";
    protected static final int    iMAC_ADDRESS_1BYTE = 215;
    protected static final String  sMAC_ADDRESS_2BYTE = "0216";
    protected static final int    iMAC_ADDRESS_2BYTE = 216;
    protected static final String  sMAC_ADDRESS_3BYTE = "0217";
    protected static final int    iMAC_ADDRESS_3BYTE = 217;
    protected static final String  sMAC_ADDRESS_4BYTE = "0218";
    protected static final int    iMAC_ADDRESS_4BYTE = 218;
    protected static final String  sMAC_ADDRESS_5BYTE = "0219";
    protected static final int    iMAC_ADDRESS_5BYTE = 219;
    protected static final String  sMAC_ADDRESS_6BYTE = "0220";
    protected static final int    iMAC_ADDRESS_6BYTE = 220;
    //      Check Box
    protected static final String  sPRIORITY_WAN_DNS_CHECK = "0311";
    protected static final int    iPRIORITY_WAN_DNS_CHECK = 311;
    protected static final String  sUSE_DMZ_HOST_CHECK = "0312";
    protected static final int    iUSE_DMZ_HOST_CHECK = 312;
    //      Radio Button
    protected static final String  sMAC_ADDRESS_RADIO = "0401";
    protected static final int    iMAC_ADDRESS_RADIO = 401;
    protected static final String  sFACTORY_DEFAULT_OPTION = "1201";
    protected static final int    iFACTORY_DEFAULT_OPTION = 1201;
    protected static final String  sUSER_SPECIFY_OPTION = "1202";
    protected static final int    iUSER_SPECIFY_OPTION = 1202;
    //      Pull Down
    protected static final String  sSELECT_KEEP_TIME = "0501";
    protected static final int    iSELECT_KEEP_TIME = 501;
    /**
     * Options of the keep-time pull-down are tagged from 1101 upward, one tag per entry of
     * iAddressKeepTimeNames, and editHTML has a case label for each of 1101 to 1118.
     */
    protected static final int    iSELECT_KEEP_TIME_TOP_NAME = 1101;
    /**
     * Equals the length of both keep-time arrays and the number of option case labels in editHTML;
     * all three must stay in step.
     */
    protected static final int    iMAX_SELECT_KEEP_TIME_COUNT = 18;
    //      INSERT TAG
    protected static final String  sINSERT_WAN_MACADDRESS = "0801";
    protected static final int    iINSERT_WAN_MACADDRESS = 801;
    //  단락 정보
    protected static final String  sDMZ_HOST_PARAGRAPH = "1501";
    protected static final int    iDMZ_HOST_PARAGRAPH = 1501;
    //
    //
    //  심플 정보
    //      오류 페이지
    protected static final String  sERROR_PAGE_NUMBER = "9511";
    protected static final int    iERROR_PAGE_NUMBER = 9511;
    /**
     * Error indexes passed with error page 9511 as the last endPage argument to tell which input
     * failed; all six MAC byte boxes share index 5.
     */
    protected static final int    iERROR_INVALID_HOST_LENGTH       = 0;
    protected static final int    iERROR_INVALID_PRIMARY_DNS       = 1;
    protected static final int    iERROR_INVALID_SECONDARY_DNS     = 2;
    protected static final int    iERROR_INVALID_THIRD_DNS         = 3;
    protected static final int    iERROR_INVALID_FOURTH_DNS        = 4;
    protected static final int    iERROR_INVALID_MAC_ADDRESS       = 5;
    //      설정 시간
    protected static final int[] iAddressKeepTimeNames = {1101,1102,1103,1104,1105,1106,1107,1108,1109,1110,
		                                                  1111,1112,1113,1114,1115,1116,1117,1118};
    /**
     * Index-aligned with iAddressKeepTimeNames: tag 1101 pairs with 150, 1103 with 600 and 1118
     * with 720000. Both arrays go to getSelectPullDown and setSelectPullDown together, so they
     * must keep the same length and order.
     */
    protected static final int[] iAddressKeepTimeValues = {150,300,600,1200,1500,1800,2100,2400,3000,6000,
		                                                   9000,18000,36000,72000,108000,180000,360000,720000};
    //      MAC ADDRESS 와 옵션
    protected static final short     shFACTORY_DEFAULT_MODE              = 0;
    protected static final short     shUSER_SPECIFY_MODE                 = 1;
    /**
     * Radio tag 1201 pairs with mode 0 (factory default) and 1202 with mode 1 (user specified);
     * processPOST tests the mode against the literal 1.
     */
    protected static final int[] iMAC_ADDRESS_RADIO_NAME    = {iFACTORY_DEFAULT_OPTION, iUSER_SPECIFY_OPTION};
    protected static final int[] iMAC_ADDRESS_RADIO_VALUE   = {shFACTORY_DEFAULT_MODE, shUSER_SPECIFY_MODE};
    //
    //
    //  관련 객체
    protected LanTable          mGLT;                       // 일반설정 테이블
    /**
     * These references are taken from mSit[1] in the constructor; processPOST changes them in
     * place and hands them back through the matching set methods.
     */
    protected DhcpClientTable   mDCT;                       // DHCP 설정 테이블
    protected DnsTable			mDNST;						// DNS 테이블
    //
    //
    //  편집영역
    private P5110V37EditArea       mEditArea;
    //
    //
    //
    //  생성자
    public P5110V37(Operation op,
                    HttpdThread hd,
                    HttpRequestAnalyzer hRA,
                    NwgManager nwgM,
                    int pageType,
                    int pageOption,
                    PageInformationTable[] pit,
                    SystemInformationTable[] sit,
                    PageRelationManager prm) {
        super(op, hd, hRA, nwgM, pageType, pageOption, pit, sit, prm);
        // mGLT uses LAN table index 1 of mSit[1], and processPOST writes it back with the same
        // index 1, so the read and the write must stay paired.
        mModuleVersion = sMODULE_VERSION;
        //
        //  객체 초기화
        mGLT = mSit[1].getLanTable(1);  // SMALL_LAN 고정
        mDCT = mSit[1].getDhcpClientTable();
        mDNST = mSit[1].getDnsTable();
        //
        //  편집영역 생성 및 설정
        mEditArea = new P5110V37EditArea();
        // Seed the edit area from the stored tables so the first display shows the current
        // settings. Once a POST has stored fields in mPit[0], editHTML overwrites these values
        // from there.
        mEditArea.mHostName_EBox.setEditData(mDCT.mHostName);
        mEditArea.mAdvantageDnsFlag = mDNST.mAdvantageDhcpClient;
        mEditArea.mDnsPrimary_EBox.setIp(mDNST.mPrimary);
        mEditArea.mDnsSecond_EBox.setIp(mDNST.mSecondary);
        mEditArea.mDnsThird_EBox.setIp(mDNST.mThird);
        mEditArea.mDnsFourth_EBox.setIp(mDNST.mFourth);
        mEditArea.mDmzHostUse = mGLT.mDmzHostUse;
        mEditArea.mKeepTimeSelect = mGLT.mIpAddressTransTable.mKeepTime;
        mEditArea.mMacAddressMode = mGLT.mMacAddressTable.mMode;
        //
        //  단순 비교
        int macSet = 0;
        // Any non-zero byte marks the MAC as set. An all-zero address, e.g. 00:00:00:00:00:00, is
        // shown as six empty boxes, which matches processPOST storing all-empty input as zeros.
        for( int j=0; j<mGLT.mMacAddressTable.mMacAddress.length; j++ ) {
            if( 0 != mGLT.mMacAddressTable.mMacAddress[j] ) {
            	macSet = 1;
            }
        }
        if( 1 == macSet ) {
        	// Only bytes 0 to 5 are shown, one per box, whatever the array length tested above.
        	mEditArea.mMacAdd1_EBox.setByte(mGLT.mMacAddressTable.mMacAddress[0]);
        	mEditArea.mMacAdd2_EBox.setByte(mGLT.mMacAddressTable.mMacAddress[1]);
        	mEditArea.mMacAdd3_EBox.setByte(mGLT.mMacAddressTable.mMacAddress[2]);
        	mEditArea.mMacAdd4_EBox.setByte(mGLT.mMacAddressTable.mMacAddress[3]);
        	mEditArea.mMacAdd5_EBox.setByte(mGLT.mMacAddressTable.mMacAddress[4]);
        	mEditArea.mMacAdd6_EBox.setByte(mGLT.mMacAddressTable.mMacAddress[5]);
        } else {
        	mEditArea.mMacAdd1_EBox.setEditData("");
        	mEditArea.mMacAdd2_EBox.setEditData("");
        	mEditArea.mMacAdd3_EBox.setEditData("");
        	mEditArea.mMacAdd4_EBox.setEditData("");
        	mEditArea.mMacAdd5_EBox.setEditData("");
        	mEditArea.mMacAdd6_EBox.setEditData("");
        }
    }
    //
    //
    /**
     *      POST 방식으로 명령을 내려왔을경우
     */
    public int processPOST() {
        //
        //  Command
        if( mHttpRequest.existence(sCANCEL_BUTTON) ) {
            // Cancel returns before the request is copied into the edit area, so nothing from this
            // post is kept or saved.
            return endPage(true, iRETURN_PAGE_NUMBER, 2);
        } else {
        	// Every other button first copies the whole form into mEditArea and mPit[0].mFields,
        	// so a failed check still keeps what the user typed for the next display.
        	setFields(mEditArea);
        	mPit[0].mFields = mEditArea.getFields();
        	//
            if( mHttpRequest.existence(sOK_BUTTON) ) {
                // Checks run in form order and the first failure ends the page. For the host name,
                // only last error 2 leads to the error page with index 0; any other host name
                // failure lets processing go on.
                if( false == mEditArea.mHostName_EBox.certify(true) ) {
                	if( 2 == mEditArea.mHostName_EBox.getLastError() ) {
                		return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_HOST_LENGTH);
                	}
                }
                // Each DNS box is certified with true; a failure ends on error page 9511 with that
                // box's index, 1 to 4.
                if( false == mEditArea.mDnsPrimary_EBox.certify(true) ) {
                    return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_PRIMARY_DNS);
                }
                if( false == mEditArea.mDnsSecond_EBox.certify(true) ) {
                    return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_SECONDARY_DNS);
                }
                if( false == mEditArea.mDnsThird_EBox.certify(true) ) {
                    return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_THIRD_DNS);
                }
                if( false == mEditArea.mDnsFourth_EBox.certify(true) ) {
                    return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_FOURTH_DNS);
                }
                // Each MAC byte box is certified on its own, and any failure gives error index 5.
                if( false == mEditArea.mMacAdd1_EBox.certify(true) ) {
                	return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
                }
                if( false == mEditArea.mMacAdd2_EBox.certify(true) ) {
                	return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
                }
                if( false == mEditArea.mMacAdd3_EBox.certify(true) ) {
                	return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
                }
                if( false == mEditArea.mMacAdd4_EBox.certify(true) ) {
                	return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
                }
                if( false == mEditArea.mMacAdd5_EBox.certify(true) ) {
                	return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
                }
                if( false == mEditArea.mMacAdd6_EBox.certify(true) ) {
                	return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
                }
                //
                //  일부 필드만 비어있거나 00.00.00.00.00.00 인경우 에러임
                if( true == mEditArea.mMacAdd1_EBox.getEditData().equals("") ||
                		true == mEditArea.mMacAdd2_EBox.getEditData().equals("") ||
                		true == mEditArea.mMacAdd3_EBox.getEditData().equals("") ||
                		true == mEditArea.mMacAdd4_EBox.getEditData().equals("") ||
                		true == mEditArea.mMacAdd5_EBox.getEditData().equals("") ||
                		true == mEditArea.mMacAdd6_EBox.getEditData().equals("") ) {
                	//  사용자 지정인데 비어있는 필드가 있는 경우
                	if( 1 == mEditArea.mMacAddressMode ) {
                		// Reached when at least one box is empty. In user-specified mode (1), any
                		// empty box fails. In factory mode a mix fails, e.g. "1A" plus five empty
                		// boxes, but six empty boxes pass and are later stored as zeros.
                		return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
                	// 공장 출하값 인경우인데 모든데이터가 공백이 아닌경우
                	} else {
                		if( false == mEditArea.mMacAdd1_EBox.getEditData().equals("") ||
                				false == mEditArea.mMacAdd2_EBox.getEditData().equals("") ||
                				false == mEditArea.mMacAdd3_EBox.getEditData().equals("") ||
                				false == mEditArea.mMacAdd4_EBox.getEditData().equals("") ||
                				false == mEditArea.mMacAdd5_EBox.getEditData().equals("") ||
                				false == mEditArea.mMacAdd6_EBox.getEditData().equals("") ) {
                			return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
                		}
                	}
                }
                // Six "00" strings fail in either mode, so the zero address is only reached by
                // leaving all six boxes empty.
                if( true == mEditArea.mMacAdd1_EBox.getEditData().equals("00") &&
                		true == mEditArea.mMacAdd2_EBox.getEditData().equals("00") &&
                		true == mEditArea.mMacAdd3_EBox.getEditData().equals("00") &&
                		true == mEditArea.mMacAdd4_EBox.getEditData().equals("00") &&
                		true == mEditArea.mMacAdd5_EBox.getEditData().equals("00") &&
                		true == mEditArea.mMacAdd6_EBox.getEditData().equals("00") ) {
                	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_MAC_ADDRESS);
                }
                //
                mDCT.mHostName = mEditArea.mHostName_EBox.getEditData();
                mDNST.mAdvantageDhcpClient = mEditArea.mAdvantageDnsFlag;
                // DNS servers are stored through getIp, not as the raw edit text.
                mDNST.mPrimary = mEditArea.mDnsPrimary_EBox.getIp();
                mDNST.mSecondary = mEditArea.mDnsSecond_EBox.getIp();
                mDNST.mThird = mEditArea.mDnsThird_EBox.getIp();
                mDNST.mFourth = mEditArea.mDnsFourth_EBox.getIp();
                mGLT.mDmzHostUse = mEditArea.mDmzHostUse;
                mGLT.mIpAddressTransTable.mKeepTime = mEditArea.mKeepTimeSelect;
                mGLT.mMacAddressTable.mMode = mEditArea.mMacAddressMode;
                //
                //  단순 비교
                int macSet = 0;
                //
                //  모든 필드가 비어있으면 MAC 주소를 0 으로 초기화
                if( true == mEditArea.mMacAdd1_EBox.getEditData().equals("") &&
                		true == mEditArea.mMacAdd2_EBox.getEditData().equals("") &&
                		true == mEditArea.mMacAdd3_EBox.getEditData().equals("") &&
                		true == mEditArea.mMacAdd4_EBox.getEditData().equals("") &&
                		true == mEditArea.mMacAdd5_EBox.getEditData().equals("") &&
                		true == mEditArea.mMacAdd6_EBox.getEditData().equals("")) {
                	// All six boxes are empty, which is allowed only in factory mode: store zero
                	// bytes, which the constructor turns back into empty boxes.
                	mGLT.mMacAddressTable.mMacAddress[0] = (byte)0x00;
                	mGLT.mMacAddressTable.mMacAddress[1] = (byte)0x00;
                	mGLT.mMacAddressTable.mMacAddress[2] = (byte)0x00;
                	mGLT.mMacAddressTable.mMacAddress[3] = (byte)0x00;
                	mGLT.mMacAddressTable.mMacAddress[4] = (byte)0x00;
                	mGLT.mMacAddressTable.mMacAddress[5] = (byte)0x00;
                	//
                	macSet = 1;
                }
                //  입력값이 있는 경우 입력된 MAC 주소 저장
                if( 0 == macSet ) {
                	// macSet is still 0 only when some box has text. By the checks above, all six
                	// then hold certified bytes, e.g. 00 1A 2B 3C 4D 5E is stored byte by byte.
                	mGLT.mMacAddressTable.mMacAddress[0] = mEditArea.mMacAdd1_EBox.getByte();
                	mGLT.mMacAddressTable.mMacAddress[1] = mEditArea.mMacAdd2_EBox.getByte();
                	mGLT.mMacAddressTable.mMacAddress[2] = mEditArea.mMacAdd3_EBox.getByte();
                	mGLT.mMacAddressTable.mMacAddress[3] = mEditArea.mMacAdd4_EBox.getByte();
                	mGLT.mMacAddressTable.mMacAddress[4] = mEditArea.mMacAdd5_EBox.getByte();
                	mGLT.mMacAddressTable.mMacAddress[5] = mEditArea.mMacAdd6_EBox.getByte();
                }
                //
                //  SIT Table 갱신
                mSit[1].setLanTable(mGLT, 1);
                mSit[1].setDhcpClientTable(mDCT);
                mSit[1].setDnsTable(mDNST);
                //
                //  처리 후 이동
                return endPage(false, iRETURN_PAGE_NUMBER, 2);
            } else if( mHttpRequest.existence(sIP_MASQUERADE_BUTTON) ) {
                // These two buttons leave without validating or saving; the typed values survive
                // only in mPit[0].mFields.
                return endPage(false, iIP_MASQUERADE_PAGE_NUMBER, 1);
            } else if( mHttpRequest.existence(sSTATIC_ROUTING_BUTTON) ) {
                return endPage(false, iIP_ROUTING_PAGE_NUMBER, 1);
            } else {
                // Any other post, e.g. a form sent without a known button, shows this page again
                // from the stored fields.
                return endPage(false, iTHIS_PAGE_NUMBER, 0);
            }
        }
    }
    //
    //
    /**
     *
     *  HTML Process
     *
     */
    public void buildHTML() {
        // Parameter 0003 is set to this page's number before sequencer is handed this page object.
        mHttpRequest.setParam("0003", sTHIS_PAGE_NUMBER);
        sequencer(this);
    }
    //
    //
    //
    //  삽입 태그 처리
    protected String insertHTML(int replaceID) {
        String data = "";
        try {
            switch( replaceID ) {
                case iINSERT_WAN_MACADDRESS:
                    // Only tag 801 is replaced, with the default MAC string that mNm gives for
                    // index 1. Other IDs, and an NwgException, which is printed, give an empty
                    // string.
                    data = mNm.getDefaultMacAddressString(1);
                    break;
            }
        } catch (NwgException e) {
            e.printStackTrace();
        }
        return data;
    }
    //
    //
    //
    //  Custom Add2 - 사용자 추가기능
    protected String editHTML(int replaceID, String dataString) {
        //
        //  편집영역 세팅
        mEditArea.setFields(mPit[0].mFields);
        //
        switch( replaceID ) {
            // mEditArea is reloaded from mPit[0].mFields on every call, before this switch. If
            // those fields are null, setFields returns -1 and the values from the constructor
            // stay.
            case iHOST_NAME_TEXT:
                dataString = mEditArea.mHostName_EBox.getHtmlTag(dataString);
                break;
            case iPRIMARY_DNS_TEXT:
                dataString = mEditArea.mDnsPrimary_EBox.getHtmlTag(dataString);
                break;
            case iSECONDARY_DNS_TEXT:
                dataString = mEditArea.mDnsSecond_EBox.getHtmlTag(dataString);
                break;
            case iTHIRD_DNS_TEXT:
                dataString = mEditArea.mDnsThird_EBox.getHtmlTag(dataString);
                break;
            case iFOURTH_DNS_TEXT:
                dataString = mEditArea.mDnsFourth_EBox.getHtmlTag(dataString);
                break;
            case iMAC_ADDRESS_1BYTE:
                dataString = mEditArea.mMacAdd1_EBox.getHtmlTag(dataString);
                break;
            case iMAC_ADDRESS_2BYTE:
                dataString = mEditArea.mMacAdd2_EBox.getHtmlTag(dataString);
                break;
            case iMAC_ADDRESS_3BYTE:
                dataString = mEditArea.mMacAdd3_EBox.getHtmlTag(dataString);
                break;
            case iMAC_ADDRESS_4BYTE:
                dataString = mEditArea.mMacAdd4_EBox.getHtmlTag(dataString);
                break;
            case iMAC_ADDRESS_5BYTE:
                dataString = mEditArea.mMacAdd5_EBox.getHtmlTag(dataString);
                break;
            case iMAC_ADDRESS_6BYTE:
                dataString = mEditArea.mMacAdd6_EBox.getHtmlTag(dataString);
                break;
            case iPRIORITY_WAN_DNS_CHECK:
                // CHECKED is added to the tag only when the flag is exactly 1; any other value
                // leaves the tag unchanged.
                if( 1 == mEditArea.mAdvantageDnsFlag ) {
                    dataString = P0000V30.insertString(dataString, "CHECKED");
                }
                break;
            case iUSE_DMZ_HOST_CHECK:
                // A stored mDmzHostUse of -1 blanks the checkbox tag, and also the DMZ paragraph
                // tag further down. This tests mGLT, not the edit area, so availability follows
                // the saved table.
                if( -1 == mGLT.mDmzHostUse ) {
                    dataString = "";
                } else if( 1 == mEditArea.mDmzHostUse ) {
                    dataString = P0000V30.insertString(dataString, "CHECKED");
                }
                break;
            case iSELECT_KEEP_TIME_TOP_NAME:
            case iSELECT_KEEP_TIME_TOP_NAME+1:
            case iSELECT_KEEP_TIME_TOP_NAME+2:
            case iSELECT_KEEP_TIME_TOP_NAME+3:
            case iSELECT_KEEP_TIME_TOP_NAME+4:
            case iSELECT_KEEP_TIME_TOP_NAME+5:
            case iSELECT_KEEP_TIME_TOP_NAME+6:
            case iSELECT_KEEP_TIME_TOP_NAME+7:
            case iSELECT_KEEP_TIME_TOP_NAME+8:
            case iSELECT_KEEP_TIME_TOP_NAME+9:
            case iSELECT_KEEP_TIME_TOP_NAME+10:
            case iSELECT_KEEP_TIME_TOP_NAME+11:
            case iSELECT_KEEP_TIME_TOP_NAME+12:
            case iSELECT_KEEP_TIME_TOP_NAME+13:
            case iSELECT_KEEP_TIME_TOP_NAME+14:
            case iSELECT_KEEP_TIME_TOP_NAME+15:
            case iSELECT_KEEP_TIME_TOP_NAME+16:
            case iSELECT_KEEP_TIME_TOP_NAME+17:
                // All 18 option tags share one call that gets the tag ID, the current keep time
                // and both parallel arrays.
                dataString = setSelectPullDown(dataString, replaceID, mEditArea.mKeepTimeSelect, iAddressKeepTimeNames, iAddressKeepTimeValues);
                break;
            case iFACTORY_DEFAULT_OPTION:
            case iUSER_SPECIFY_OPTION:
                // Both radio tags get the current mode together with the name and value arrays,
                // e.g. mode 1 goes with tag 1202.
                dataString = setRadioButton(dataString, replaceID, mEditArea.mMacAddressMode, iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE);
                break;
            case iDMZ_HOST_PARAGRAPH:
                if( -1 == mGLT.mDmzHostUse ) {
                    dataString = "";
                }
                break;
        }
        return dataString;
    }
    //
    //  Custom Add1 (before HTML All Tag Parsing Start)
    protected String makeHTML(int replaceID, String dataString) {
        // Returns null for every ID; this page adds nothing in this hook.
        return null;
    }
    //
    //
    //  Custom Add3 (After HTML Tag DONE)
    protected void referenceHTML(int replaceID, String dataString) {
    }
    //
    protected void setFields(P5110V37EditArea volatileEditArea) {
        //
        //  Begin
        volatileEditArea.mHostName_EBox.setEditData(mHttpRequest.getParam(sHOST_NAME_TEXT));
        // The checkbox parameter goes through getCheckBox with 1 and 0 and is narrowed to short to
        // fit the flag field.
        volatileEditArea.mAdvantageDnsFlag = (short)getCheckBox(mHttpRequest.getParam(sPRIORITY_WAN_DNS_CHECK), 1, 0);
        volatileEditArea.mDnsPrimary_EBox.setEditData(mHttpRequest.getParam(sPRIMARY_DNS_TEXT));
        volatileEditArea.mDnsSecond_EBox.setEditData(mHttpRequest.getParam(sSECONDARY_DNS_TEXT));
        volatileEditArea.mDnsThird_EBox.setEditData(mHttpRequest.getParam(sTHIRD_DNS_TEXT));
        volatileEditArea.mDnsFourth_EBox.setEditData(mHttpRequest.getParam(sFOURTH_DNS_TEXT));
        //  DMZ 사용 가능할 때만 체크박스 반영
        if( -1 != mGLT.mDmzHostUse ) {
            // When DMZ is unavailable (-1 in the stored table), the edit area keeps its previous
            // value instead of being set from the checkbox parameter.
            volatileEditArea.mDmzHostUse = (short)getCheckBox(mHttpRequest.getParam(sUSE_DMZ_HOST_CHECK), 1, 0);
        }
        // The pull-down and radio are read with the int-keyed getParam, through the same arrays
        // that editHTML uses to draw them.
        volatileEditArea.mKeepTimeSelect = getSelectPullDown(mHttpRequest.getParam(iSELECT_KEEP_TIME), iAddressKeepTimeNames, iAddressKeepTimeValues);
        volatileEditArea.mMacAddressMode = (short) getRadioButton(mHttpRequest.getParam(iMAC_ADDRESS_RADIO), iMAC_ADDRESS_RADIO_NAME, iMAC_ADDRESS_RADIO_VALUE);
        volatileEditArea.mMacAdd1_EBox.setEditData(mHttpRequest.getParam(sMAC_ADDRESS_1BYTE));
        volatileEditArea.mMacAdd2_EBox.setEditData(mHttpRequest.getParam(sMAC_ADDRESS_2BYTE));
        volatileEditArea.mMacAdd3_EBox.setEditData(mHttpRequest.getParam(sMAC_ADDRESS_3BYTE));
        volatileEditArea.mMacAdd4_EBox.setEditData(mHttpRequest.getParam(sMAC_ADDRESS_4BYTE));
        volatileEditArea.mMacAdd5_EBox.setEditData(mHttpRequest.getParam(sMAC_ADDRESS_5BYTE));
        volatileEditArea.mMacAdd6_EBox.setEditData(mHttpRequest.getParam(sMAC_ADDRESS_6BYTE));
        //
        //  갱신된 필드 입력
        mPit[0].mFields = mEditArea.getFields();
    }
    //
    //
    // ----- < Class > -----------------------------------------------------------------------------------------------------
    public class P5110V37EditArea
    {
        /**
         * Holds the form state between the request and the tables. getFields and setFields turn it
         * into 15 strings so it can live in mPit[0] across requests.
         */
        public EditBox mHostName_EBox;
        //
        public short mAdvantageDnsFlag;
        public EditBox mDnsPrimary_EBox;
        public EditBox mDnsSecond_EBox;
        public EditBox mDnsThird_EBox;
        public EditBox mDnsFourth_EBox;
        //
        public short mDmzHostUse;
        //
        public int mKeepTimeSelect;
        //
        public short mMacAddressMode;
        public EditBox mMacAdd1_EBox;
        public EditBox mMacAdd2_EBox;
        public EditBox mMacAdd3_EBox;
        public EditBox mMacAdd4_EBox;
        public EditBox mMacAdd5_EBox;
        public EditBox mMacAdd6_EBox;
        //
        public P5110V37EditArea() {
            // Host name box with a 64-character limit; certify error 2 on this box is what
            // processPOST reports as error index 0.
            mHostName_EBox = new EditBox("unknown");
            mHostName_EBox.setMaxLength(64);
            //
            mDnsPrimary_EBox = new EditBox("ip_address_ex");
            // DNS boxes are of kind ip_address_ex and are read back with getIp when saved.
            mDnsSecond_EBox = new EditBox("ip_address_ex");
            mDnsThird_EBox = new EditBox("ip_address_ex");
            mDnsFourth_EBox = new EditBox("ip_address_ex");
            //
            mMacAdd1_EBox = new EditBox("hex_byte");
            // MAC boxes are of kind hex_byte, one byte each, turned into bytes with getByte on
            // save.
            mMacAdd2_EBox = new EditBox("hex_byte");
            mMacAdd3_EBox = new EditBox("hex_byte");
            mMacAdd4_EBox = new EditBox("hex_byte");
            mMacAdd5_EBox = new EditBox("hex_byte");
            mMacAdd6_EBox = new EditBox("hex_byte");
        }
        public String[] getFields() {
            // Slot order is 0 host name, 1 DNS flag, 2 to 5 DNS servers, 6 DMZ use, 7 keep time, 8
            // MAC mode and 9 to 14 MAC bytes. setFields reads the same order, so a new field means
            // changing the size and both methods together.
            int startIndex = 0;
            String[] fields = new String[startIndex + 15];
            //
            fields[startIndex++] = mHostName_EBox.getEditData();
            fields[startIndex++] = StringEx.valueOf(mAdvantageDnsFlag);
            fields[startIndex++] = mDnsPrimary_EBox.getEditData();
            fields[startIndex++] = mDnsSecond_EBox.getEditData();
            fields[startIndex++] = mDnsThird_EBox.getEditData();
            fields[startIndex++] = mDnsFourth_EBox.getEditData();
            fields[startIndex++] = StringEx.valueOf(mDmzHostUse);
            fields[startIndex++] = StringEx.valueOf(mKeepTimeSelect);
            fields[startIndex++] = StringEx.valueOf(mMacAddressMode);
            fields[startIndex++] = mMacAdd1_EBox.getEditData();
            fields[startIndex++] = mMacAdd2_EBox.getEditData();
            fields[startIndex++] = mMacAdd3_EBox.getEditData();
            fields[startIndex++] = mMacAdd4_EBox.getEditData();
            fields[startIndex++] = mMacAdd5_EBox.getEditData();
            fields[startIndex++] = mMacAdd6_EBox.getEditData();
            return fields;
        }
        public int setFields(String[] fields) {
            // A null array leaves every field unchanged and returns -1; otherwise 15 slots are
            // read in order and 15 is returned.
            if( null == fields ) {
                return -1;
            }
            int startIndex = 0;
            //
            mHostName_EBox.setEditData(fields[startIndex++]);
            // Numeric slots are parsed back with StringEx, the reverse of the valueOf calls in
            // getFields.
            mAdvantageDnsFlag = StringEx.toShort(fields[startIndex++]);
            mDnsPrimary_EBox.setEditData(fields[startIndex++]);
            mDnsSecond_EBox.setEditData(fields[startIndex++]);
            mDnsThird_EBox.setEditData(fields[startIndex++]);
            mDnsFourth_EBox.setEditData(fields[startIndex++]);
            mDmzHostUse = StringEx.toShort(fields[startIndex++]);
            mKeepTimeSelect = StringEx.toInteger(fields[startIndex++]);
            mMacAddressMode = StringEx.toShort(fields[startIndex++]);
            mMacAdd1_EBox.setEditData(fields[startIndex++]);
            mMacAdd2_EBox.setEditData(fields[startIndex++]);
            mMacAdd3_EBox.setEditData(fields[startIndex++]);
            mMacAdd4_EBox.setEditData(fields[startIndex++]);
            mMacAdd5_EBox.setEditData(fields[startIndex++]);
            mMacAdd6_EBox.setEditData(fields[startIndex++]);
            return startIndex;
        }
    }
}
