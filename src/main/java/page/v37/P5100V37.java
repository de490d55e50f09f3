/*
 * Serves the settings page that picks one of seven running modes: DHCP client, three PPPoE client
 * variants, and three IP-specify variants. The constructor loads LAN table 1, the DHCP client
 * table and the PPPoE table from mSit[1], then works out the current mode from their flags.
 * processPOST records the chosen radio in the edit area and in mPit[0].mFields. It then either
 * jumps to a per-mode detail page or, on OK, checks that mode's stored addresses, rewrites the
 * on/off flags and saves the three tables back. When rendering, editHTML hides radio options and
 * paragraphs whose backing flag is -1. The edit area is the state that posting and rendering
 * share, carried between them as a single string in mPit[0].mFields.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.DhcpClientTable;
import sit.v3.LanTable;
import sit.v3.PppoeTable;
import sit.v3.SystemInformationTable;
import sit.v3.v32.V32DhcpClientTable;
import sit.v3.v33.V33PppoeTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.RadioButton;

import util.com.InetAddressEx;
import util.com.StringEx;
import util.nwg.NwgManager;

public class P5100V37 extends P0000
{
/*==================================================================================================
  定义
==================================================================================================*/
	// 画面核心版本
	protected static final String sMODULE_VERSION = "3.700";
	
	// 画面ID
	protected static final String sTHIS_PAGE_NUMBER = "5100";
	/**
	 * Each screen ID is held twice: the string form is what buildHTML puts in request parameter
	 * "0003", and the int form is what the page code passes to endPage.
	 */
	protected static final int iTHIS_PAGE_NUMBER = 5100;

	// 基本返回画面ID
	protected static final String sRETURN_PAGE_NUMBER = "0040";
	protected static final int iRETURN_PAGE_NUMBER = 40;
	
	// 警告画面ID
	protected static final String sWARNING_WAN_PAGE_NUMBER = "8530";
	/**
	 * Reached only after OK has already saved the tables, when the newly enabled LAN or PPPoE side
	 * has no default gateway flag and no static routes.
	 */
	protected static final int iWARNING_WAN_PAGE_NUMBER = 8530;
	
	protected static final String sWARNING_PPPOE_PAGE_NUMBER = "8540";
	protected static final int iWARNING_PPPOE_PAGE_NUMBER = 8540;
	
	// 跳转页面ID
	protected static final String sDHCP_CLIENT_PAGE_NUMBER = "5110";
	/**
	 * Detail pages 5110 to 5170 follow the order of the radios 1201 to 1207, one page per running
	 * mode.
	 */
	protected static final int iDHCP_CLIENT_PAGE_NUMBER = 5110;
	
	protected static final String sPPPOE_CLIENT_DYNAMIC_IP_PAGE_NUMBER = "5120";
	protected static final int iPPPOE_CLIENT_DYNAMIC_IP_PAGE_NUMBER = 5120;
	
	protected static final String sPPPOE_CLIENT_STATIC_IP_PAGE_NUMBER = "5130";
	protected static final int iPPPOE_CLIENT_STATIC_IP_PAGE_NUMBER = 5130;
	
	protected static final String sPPPOE_CLIENT_UNNUMBERED_PAGE_NUMBER = "5140";
	protected static final int iPPPOE_CLIENT_UNNUMBERED_PAGE_NUMBER = 5140;
	
	protected static final String sIP_SPECIFY_NAT_ON_PAGE_NUMBER = "5150";
	protected static final int iIP_SPECIFY_NAT_ON_PAGE_NUMBER = 5150;
	
	protected static final String sIP_SPECIFY_UNNUMBERED_PAGE_NUMBER = "5160";
	protected static final int iIP_SPECIFY_UNNUMBERED_PAGE_NUMBER = 5160;
	
	protected static final String sIP_SPECIFY_LOCAL_ROUTER_PAGE_NUMBER = "5170";
	protected static final int iIP_SPECIFY_LOCAL_ROUTER_PAGE_NUMBER = 5170;
	
	// 定义按钮名称
	protected static final String sOK_BUTTON = "0101";
	/**
	 * The string form is tested with mHttpRequest.existence to see which submit button was
	 * pressed.
	 */
	protected static final int iOK_BUTTON = 101;
	
	protected static final String sCANCEL_BUTTON = "0102";
	protected static final int iCANCEL_BUTTON = 102;
	
	protected static final String sDETAIL_SETTINGS_BUTTON = "0103";
	protected static final int iDETAIL_SETTINGS_BUTTON = 103;
	
	protected static final String sSELECTED_RADIO_RUNNING_MODE = "0401";
	/**
	 * Request parameter that carries the int radio name of the selected running mode, read in
	 * processPOST and setFields.
	 */
	protected static final int iSELECTED_RADIO_RUNNING_MODE = 401;
	
	// 定义单选按钮
	protected static final String sRADIO_MODE_DHCP_CLIENT = "1201";
	/**
	 * These ints are both the radio names in the request and the anchors that editHTML receives
	 * for the matching radio tags.
	 */
	protected static final int iRADIO_MODE_DHCP_CLIENT = 1201;
	
	protected static final String sRADIO_MODE_PPPOE_CLIENT_DYNAMIC_IP = "1202";
	protected static final int iRADIO_MODE_PPPOE_CLIENT_DYNAMIC_IP = 1202;
	
	protected static final String sRADIO_MODE_PPPOE_CLIENT_STATIC_IP = "1203";
	protected static final int iRADIO_MODE_PPPOE_CLIENT_STATIC_IP = 1203;
	
	protected static final String sRADIO_MODE_PPPOE_CLIENT_UNNUMBERED = "1204";
	protected static final int iRADIO_MODE_PPPOE_CLIENT_UNNUMBERED = 1204;
	
	protected static final String sRADIO_MODE_IP_SPECIFY_NAT_ON = "1205";
	protected static final int iRADIO_MODE_IP_SPECIFY_NAT_ON = 1205;
	
	protected static final String sRADIO_MODE_IP_SPECIFY_UNNUMBERED = "1206";
	protected static final int iRADIO_MODE_IP_SPECIFY_UNNUMBERED = 1206;
	
	protected static final String sRADIO_MODE_IP_SPECIFY_LOCAL_ROUTER = "1207";
	protected static final int iRADIO_MODE_IP_SPECIFY_LOCAL_ROUTER = 1207;
	
	// 声明段落
	protected static final String sDHCP_CLIENT_PARAGRAPH="1501";
    /**
     * Paragraph anchors that editHTML blanks out when the flags they depend on are -1.
     */
    protected static final int iDHCP_CLIENT_PARAGRAPH=1501;
    
    protected static final String sPPPOE_CLIENT_PARAGRAPH="1502";
    protected static final int iPPPOE_CLIENT_PARAGRAPH=1502;
    
    protected static final String sPPPOE_CLIENT_UNNUMBERED_PARAGRAPH="1503";
    protected static final int iPPPOE_CLIENT_UNNUMBERED_PARAGRAPH=1503;
    
    protected static final String sIP_SPECIFY_NAT_ON_PARAGRAPH="1504";
    protected static final int iIP_SPECIFY_NAT_ON_PARAGRAPH=1504;
    
    protected static final String sIP_SPECIFY_UNNUMBERED_PARAGRAPH="1505";
    protected static final int iIP_SPECIFY_UNNUMBERED_PARAGRAPH=1505;
    
    protected static final String sIP_SPECIFY_BORDER_LINE_PARAGRAPH="1506";
    protected static final int iIP_SPECIFY_BORDER_LINE_PARAGRAPH=1506;
    
    protected static final String sPPPOE_CLIENT_NAT_ON_PARAGRAPH="1507";
    protected static final int iPPPOE_CLIENT_NAT_ON_PARAGRAPH=1507;
	
	// 定义错误
	protected static final String sERROR_PAGE_NUMBER="9510";
	/**
	 * Every validation failure goes to this page, with one of the error codes below passed as the
	 * fourth endPage argument.
	 */
	protected static final int iERROR_PAGE_NUMBER=9510;
	
	//PPPOE
	protected static final int iERROR_PPPOE_NO_USER_NAME = 0;
	/**
	 * Error codes 0 to 8 are unique within this page, and each one marks the first check that
	 * failed for the chosen mode.
	 */
	protected static final int iERROR_PPPOE_NO_IP_FOR_TRANS = 1;
	protected static final int iERROR_PPPOE_NO_IP_AFTER_TRANS = 2;
	
	//IP specify
	protected static final int iERROR_IP_SPECIFY_NO_NETWORK_ADDR = 3;
	protected static final int iERROR_IP_SPECIFY_NO_IP_FOR_TRANS = 4;
	protected static final int iERROR_IP_SPECIFY_NO_DEFAULT_GW = 5;
	protected static final int iERROR_IP_SPECIFY_NO_IP_AFTER_TRANS = 6;
	protected static final int iERROR_IP_SPECIFY_NO_IP_OR_SUBNET = 7;
	
	//ERROR_LOCAL_ROUTER
	protected static final int iERROR_LOCAL_ROUTER_IP_OR_SUBNET = 8;
	
	// 动作模式
	protected static final short shDHCP_CLIENT_MODE = 1;
	/**
	 * Mode values 1 to 7 are what mRunningModeRadio holds; radio 1201 pairs with mode 1 through to
	 * radio 1207 with mode 7.
	 */
	protected static final short shPPPOE_DYNAMIC_IP_MODE = 2;
	protected static final short shPPPOE_STATIC_IP_MODE = 3;
	protected static final short shPPPOE_UNNUMBERED_MODE = 4;
	protected static final short shIP_SPECIFY_NAT_ON_MODE = 5;
	protected static final short shIP_SPECIFY_UNNUMBERED_MODE = 6;
	protected static final short shIP_SPECIFY_LOCAL_ROUTER = 7;
	
	// 单选按钮名称和运行模式值按下标一一对应
	protected static final int[] iRUNNING_MODE_RADIO_NAME = {
		iRADIO_MODE_DHCP_CLIENT,
		iRADIO_MODE_PPPOE_CLIENT_DYNAMIC_IP,
		iRADIO_MODE_PPPOE_CLIENT_STATIC_IP,
		iRADIO_MODE_PPPOE_CLIENT_UNNUMBERED,
		iRADIO_MODE_IP_SPECIFY_NAT_ON,
		iRADIO_MODE_IP_SPECIFY_UNNUMBERED,
		iRADIO_MODE_IP_SPECIFY_LOCAL_ROUTER
	};
	
	/**
	 * Must stay in the same order as iRUNNING_MODE_RADIO_NAME, because the RadioButton built in
	 * the edit area receives the two arrays together.
	 */
	protected static final short[] shRUNNING_MODE_RADIO_VALUE = {
		shDHCP_CLIENT_MODE,
		shPPPOE_DYNAMIC_IP_MODE,
		shPPPOE_STATIC_IP_MODE,
		shPPPOE_UNNUMBERED_MODE,
		shIP_SPECIFY_NAT_ON_MODE,
		shIP_SPECIFY_UNNUMBERED_MODE,
		shIP_SPECIFY_LOCAL_ROUTER
	};
	
	/**
	 * Filled once in the constructor from mSit[1]. processPOST changes their flags in place and
	 * writes them back with the matching set methods.
	 */
	protected LanTable mGLT;
	protected DhcpClientTable mDCT;
	protected PppoeTable mPT;
	
	/**
	 * Holds the selected running mode. It starts from the stored flags and is overwritten by the
	 * posted radio and by mPit[0].mFields.
	 */
	private P5100V37EditArea mEditArea;
/*==================================================================================================
  画面控制
==================================================================================================*/
	public P5100V37( Operation operation,
					   HttpdThread httpdThread,
					   HttpRequestAnalyzer httpRequestAnalyzer,
					   NwgManager nwgManager,
					   int pageNum,
					   int fixedPageNum,
					   PageInformationTable[] pit,
					   SystemInformationTable[] sit,
					   PageRelationManager prm ) {
		super( operation,
			   httpdThread,
			   httpRequestAnalyzer,
			   nwgManager,
			   pageNum,
			   fixedPageNum,
			   pit,
			   sit,
			   prm );
		
		// 版本控制
		mModuleVersion = sMODULE_VERSION;
		
		/*
		 * 读取设定字段
		 */
		mGLT = mSit[1].getLanTable( 1 );
		mDCT = mSit[1].getDhcpClientTable();
		mPT = mSit[1].getPppoeTable();
		
		
		/*
		 * 初始化页面编辑区域
		 */
		mEditArea = new P5100V37EditArea();
		// The first display shows the mode worked out from the saved flags, not a default radio.
		mEditArea.mRunningModeRadio = getRunningModeRadio( mSit[1] );
	}
	
	/**
	 * Cancel is checked before the form is read, so it returns to page 40 without touching
	 * mPit[0].mFields. Every other path first records the posted radio. Detail settings then
	 * navigates by that radio, while OK validates and saves by the mode the radio maps to.
	 */
	public int processPOST()
	{
		/*
		 * 画面跳转事件
		 */
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
		{
			// 返回基本画面
			return endPage( true, iRETURN_PAGE_NUMBER, 2 );
		}
		
		// 读取页面参数
		setFields( mEditArea );
		// Puts the just-read mode into the page fields so a later editHTML shows the same
		// selection.
		mPit[0].mFields = mEditArea.getFields();
		
		/*
		 * 画面跳转事件
		 */
		// 详细设定
		if( mHttpRequest.existence( sDETAIL_SETTINGS_BUTTON ) )
		{
			// With no radio posted, or a value outside 1201 to 1207, control falls through and
			// this page is shown again with 0.
			if( mHttpRequest.existence( sSELECTED_RADIO_RUNNING_MODE ) )
			{
				// 取得画面上选中的运行模式
				int iSelectedRadio = mHttpRequest.getParam( iSELECTED_RADIO_RUNNING_MODE );
				if( iRADIO_MODE_DHCP_CLIENT == iSelectedRadio )
				{
		        	return endPage( false, iDHCP_CLIENT_PAGE_NUMBER, 1 );
		        }
				else if( iRADIO_MODE_PPPOE_CLIENT_DYNAMIC_IP == iSelectedRadio )
		        {
					return endPage( false, iPPPOE_CLIENT_DYNAMIC_IP_PAGE_NUMBER, 1 );
		        }
				else if( iRADIO_MODE_PPPOE_CLIENT_STATIC_IP == iSelectedRadio )
				{
					return endPage( false, iPPPOE_CLIENT_STATIC_IP_PAGE_NUMBER, 1 );
				}
				else if( iRADIO_MODE_PPPOE_CLIENT_UNNUMBERED == iSelectedRadio )
				{
					return endPage( false, iPPPOE_CLIENT_UNNUMBERED_PAGE_NUMBER, 1 );
				}
				else if( iRADIO_MODE_IP_SPECIFY_NAT_ON == iSelectedRadio )
				{
					return endPage( false, iIP_SPECIFY_NAT_ON_PAGE_NUMBER, 1 );
				}
				else if( iRADIO_MODE_IP_SPECIFY_UNNUMBERED == iSelectedRadio )
				{
					return endPage( false, iIP_SPECIFY_UNNUMBERED_PAGE_NUMBER, 1 );
				}
				else if( iRADIO_MODE_IP_SPECIFY_LOCAL_ROUTER == iSelectedRadio )
				{
					return endPage( false, iIP_SPECIFY_LOCAL_ROUTER_PAGE_NUMBER, 1 );
				}
			}
			
			// Redisplays this page when no detail page matched the selection.
			return endPage( false, iTHIS_PAGE_NUMBER, 0 );
		}
		
		// OK
		if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			// Each mode branch below sets flags only where the current value is not -1. A -1 flag
			// is never overwritten here, and editHTML hides the option that depends on it.
			if( shDHCP_CLIENT_MODE ==  mEditArea.mRunningModeRadio )
			{
				if( -1 != mGLT.mUse )
			    {
		    		mGLT.mUse = 1;
			    }
			    
			    if( -1 != mGLT.mUnnumbered )
			    {
		    		mGLT.mUnnumbered = 0;
			    }
			    
			    if( -1 != mDCT.mUse )
			    {
		    		mDCT.mUse = 1;
			    }
			    
			    if( -1 != mPT.mUse )
			    {
		    		mPT.mUse = 0;
			    }
			    
			    // DHCP client mode also turns address translation on, resetting the global address
			    // to 0 and the mask to 0xFFFFFFFF.
			    if( -1 != mGLT.mIpAddressTransTable.mUse )
			    {
		    		mGLT.mIpAddressTransTable.mUse = 1;
		    		mGLT.mIpAddressTransTable.mGlobalIpAddress = InetAddressEx.create( 0 );
		    		mGLT.mIpAddressTransTable.mSubnetMask = InetAddressEx.create( 0xFFFFFFFF );
			    }
			}
			else if( shPPPOE_DYNAMIC_IP_MODE ==  mEditArea.mRunningModeRadio )
			{
				// PPPOE Client
				// 检查帐户信息
				if( 0 == mPT.mAccount.mId.length() )
			    {
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_PPPOE_NO_USER_NAME );
			    }
				
				if( -1 != mGLT.mUse )
			    {
		    		mGLT.mUse = 0;
			    }
			    
			    if( -1 != mGLT.mUnnumbered )
			    {
		    		mGLT.mUnnumbered = 0;
			    }
			    
			    if( -1 != mDCT.mUse )
			    {
		    		mDCT.mUse = 0;
			    }
			    
			    if( -1 != mPT.mUse )
			    {
		    		mPT.mUse = 1;
			    }
			    
			    if( -1 != mGLT.mIpAddressTransTable.mUse )
			    {
		    		mGLT.mIpAddressTransTable.mUse = 1;
		    		// Zeroing the global address is what lets getRunningModeRadio read this mode
		    		// back as dynamic: 0 & 0xFFFFFFFF = 0.
		    		mGLT.mIpAddressTransTable.mGlobalIpAddress = InetAddressEx.create( 0 );
		    		mGLT.mIpAddressTransTable.mSubnetMask = InetAddressEx.create( 0xFFFFFFFF );
			    }
			}
			else if( shPPPOE_STATIC_IP_MODE ==  mEditArea.mRunningModeRadio )
			{
				// 检查帐户信息
			    if( 0 == mPT.mAccount.mId.length() )
			    {
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_PPPOE_NO_USER_NAME );
			    }
			    
			    // 检查 WAN 端是否被设置
			    if( true == mGLT.mIpAddressTransTable.mGlobalIpAddress.getHostAddress().equals( "0.0.0.0" ) )
			    {
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_PPPOE_NO_IP_FOR_TRANS );
			    }
			    
			    // 检查转换后 IP 地址是否被设置
			    if( true == mGLT.mIpAddressTransTable.mPrivateIpAddress.getHostAddress().equals( "0.0.0.0" ) )
			    {
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_PPPOE_NO_IP_AFTER_TRANS );
			    }
			    
			    if( -1 != mGLT.mUse )
			    {
		    		mGLT.mUse = 0;
			    }
			    
			    if( -1 != mGLT.mUnnumbered )
			    {
		    		mGLT.mUnnumbered = 0;
			    }
			    
			    if( -1 != mDCT.mUse )
			    {
		    		mDCT.mUse = 0;
			    }
			    
			    if( -1 != mPT.mUse )
			    {
		    		mPT.mUse = 1;
			    }
			    
			    if( -1 != mGLT.mIpAddressTransTable.mUse )
			    {
		    		// Unlike the dynamic branch, the stored global address and mask are kept,
		    		// because the static variant needs them.
		    		mGLT.mIpAddressTransTable.mUse = 1;
			    }
			}
			else if( shPPPOE_UNNUMBERED_MODE ==  mEditArea.mRunningModeRadio )
			{
				// 检查帐户信息
			    if( 0 == mPT.mAccount.mId.length() )
			    {
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_PPPOE_NO_USER_NAME );
			    }
			    
			    if( -1 != mGLT.mUse )
			    {
		    		mGLT.mUse = 0;
			    }
			    
			    if( -1 != mGLT.mUnnumbered )
			    {
		    		// PPPoE unnumbered turns the unnumbered flag on and address translation off,
		    		// the combination getRunningModeRadio checks for mode 4.
		    		mGLT.mUnnumbered = 1;
			    }
			    
			    if( -1 != mDCT.mUse )
			    {
		    		mDCT.mUse = 0;
			    }
			    
			    if( -1 != mPT.mUse )
			    {
		    		mPT.mUse = 1;
			    }
			    
			    if( -1 != mGLT.mIpAddressTransTable.mUse )
			    {
		    		mGLT.mIpAddressTransTable.mUse = 0;
			    }
			}
			else if( shIP_SPECIFY_NAT_ON_MODE ==  mEditArea.mRunningModeRadio )
			{
				// 检查 LAN IP 地址
			    if( true == mGLT.mIpAddress.getHostAddress().equals( "0.0.0.0" ) || 
			    	true == mGLT.mSubnetMask.getHostAddress().equals( "0.0.0.0" ) )
			    {
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_IP_SPECIFY_NO_NETWORK_ADDR );
			    }
			    
			    // 检查默认网关信息
			    if( true == mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress.getHostAddress().equals( "0.0.0.0" ) )
			    {
			    	// The default gateway check comes after the LAN address check, so with both
			    	// unset the user sees error 3, not 5.
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_IP_SPECIFY_NO_DEFAULT_GW );
			    }
			    
			    // 检查 WAN 端是否被设置
			    if( true == mGLT.mIpAddressTransTable.mGlobalIpAddress.getHostAddress().equals( "0.0.0.0" ) )
			    {
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_IP_SPECIFY_NO_IP_FOR_TRANS );
			    }
			    
			    // 检查转换后 IP 地址是否被设置
			    if( true == mGLT.mIpAddressTransTable.mPrivateIpAddress.getHostAddress().equals( "0.0.0.0" ) )
			    {
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_IP_SPECIFY_NO_IP_AFTER_TRANS );
			    }
			    
			    if( -1 != mGLT.mUse )
			    {
		    		mGLT.mUse = 1;
			    }
			    
			    if( -1 != mGLT.mUnnumbered )
			    {
		    		mGLT.mUnnumbered = 0;
			    }
			    
			    if( -1 != mDCT.mUse )
			    {
		    		mDCT.mUse = 0;
			    }
			    
			    if( -1 != mPT.mUse )
			    {
		    		mPT.mUse = 0;
			    }
			    
			    if( -1 != mGLT.mIpAddressTransTable.mUse )
			    {
		    		// NAT-on and local router differ only in this flag: 1 here, 0 in the local
		    		// router branch.
		    		mGLT.mIpAddressTransTable.mUse = 1;
			    }
			}
			else if( shIP_SPECIFY_UNNUMBERED_MODE ==  mEditArea.mRunningModeRadio )
			{
				// 检查 LAN IP 地址
			    if( true == mGLT.mIpAddress.getHostAddress().equals( "0.0.0.0" ) || 
			    	true == mGLT.mSubnetMask.getHostAddress().equals( "0.0.0.0" ) )
			    {
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_IP_SPECIFY_NO_NETWORK_ADDR );
			    }
			    
			    // 检查默认网关信息
			    if( true == mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress.getHostAddress().equals( "0.0.0.0" ) )
			    {
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_IP_SPECIFY_NO_DEFAULT_GW );
			    }
			    
			    if( -1 != mGLT.mUse )
			    {
		    		mGLT.mUse = 1;
			    }
			    
			    if( -1 != mGLT.mUnnumbered )
			    {
		    		mGLT.mUnnumbered = 1;
			    }
			    
			    if( -1 != mDCT.mUse )
			    {
		    		mDCT.mUse = 0;
			    }
			    
			    if( -1 != mPT.mUse )
			    {
		    		mPT.mUse = 0;
			    }
			    
			    if( -1 != mGLT.mIpAddressTransTable.mUse )
			    {
		    		mGLT.mIpAddressTransTable.mUse = 0;
			    }
			}
			else if( shIP_SPECIFY_LOCAL_ROUTER ==  mEditArea.mRunningModeRadio )
			{
				// 检查 LAN IP 地址
			    if( true == mGLT.mIpAddress.getHostAddress().equals( "0.0.0.0" ) || 
			    	true == mGLT.mSubnetMask.getHostAddress().equals( "0.0.0.0" ) )
			    {
			    	// Local router reports missing IP or mask with code 7 instead of 3, and also
			    	// requires the pair to pass InetAddressEx.isUnicastAddress, reporting code 8
			    	// if it does not.
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_IP_SPECIFY_NO_IP_OR_SUBNET );
			    }
			    
			    boolean isGood = InetAddressEx.isUnicastAddress( mGLT.mIpAddress, mGLT.mSubnetMask );
			    if( false == isGood )
			    {
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_LOCAL_ROUTER_IP_OR_SUBNET );
			    }
			    
			    // 检查默认网关信息
			    if( true == mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress.getHostAddress().equals( "0.0.0.0" ) )
			    {
			    	return endPage( false, iERROR_PAGE_NUMBER, 1, iERROR_IP_SPECIFY_NO_DEFAULT_GW );
			    }
			    
			    if( -1 != mGLT.mUse )
			    {
		    		mGLT.mUse = 1;
			    }
			    
			    if( -1 != mGLT.mUnnumbered )
			    {
		    		mGLT.mUnnumbered = 0;
			    }
			    
			    if( -1 != mDCT.mUse )
			    {
		    		mDCT.mUse = 0;
			    }
			    
			    if( -1 != mPT.mUse )
			    {
		    		mPT.mUse = 0;
			    }
			    
			    if( -1 != mGLT.mIpAddressTransTable.mUse )
			    {
		    		mGLT.mIpAddressTransTable.mUse = 0;
			    }
			}
			else
			{
				// A mode value outside 1 to 7, for example after mPit[0].mFields held something
				// else, redisplays this page without saving.
				return endPage( false, iTHIS_PAGE_NUMBER, 0 );
			}
			
			// 更新 SIT
			mSit[1].setLanTable( mGLT, 1 );
			mSit[1].setDhcpClientTable( mDCT );
			mSit[1].setPppoeTable( mPT );
			
			// The LAN check comes first; the PPPoE warning is shown only when this one does not
			// apply.
			if( 1 == mGLT.mUse && 
				0 == mGLT.mLanStaticRoutingTable.mDefaultGatewayFlag && 
				0 == mGLT.mLanStaticRoutingTable.mEntryCount )
			{
				return endPage( false, iWARNING_WAN_PAGE_NUMBER, 1 );
			}
			
			if( 1 == mPT.mUse && 
				0 == mPT.mStaticRoutingTable.mDefaultGatewayFlag && 
				0 == mPT.mStaticRoutingTable.mEntryCount )
			{
				return endPage( false, iWARNING_PPPOE_PAGE_NUMBER, 1 );
			}
			
			return endPage( false, iRETURN_PAGE_NUMBER, 2 );
		}
		else
		{
			// 空调用
			return endPage( false, iTHIS_PAGE_NUMBER, 0 );
		}
	}
	
	/**
	 * Sets parameter "0003" to this page number before sequencer(this) takes over the rendering.
	 */
	public void buildHTML()
	{
		// 设定被插入页面编号
		mHttpRequest.setParam( "0003", sTHIS_PAGE_NUMBER );
		sequencer( this );
	}
/*==================================================================================================
  处理
==================================================================================================*/
	protected String insertHTML( int anchor )
	{
		return null;
	}
	
	protected String editHTML( int anchor, String html )
	{
		// Reloads the mode from the page fields on every anchor. If those fields are null,
		// setFields returns -1 and the constructor-derived mode stays.
		mEditArea.setFields( mPit[0].mFields );
		
		// Anchors not listed keep their html unchanged.
		switch( anchor )
		{
			case iRADIO_MODE_DHCP_CLIENT:
			{
				if( -1 == mGLT.mUse )
			    {
					html = "";
			    }
			    else
			    {
					// Renders the DHCP client radio through the shared RadioButton, marking it
					// checked when it matches mRunningModeRadio.
					html = mEditArea.mRunningModeRadioButton.getHtmlTag( html, anchor, mEditArea.mRunningModeRadio );
				}
			}
			break;
			
			case iRADIO_MODE_PPPOE_CLIENT_DYNAMIC_IP:
			// Both PPPoE dynamic and static radios need the PPPoE flag and the translation flag to
			// be other than -1.
			case iRADIO_MODE_PPPOE_CLIENT_STATIC_IP:
			{
				if( -1 == mPT.mUse )
			    {
					html = "";
			    }
			    else if( -1 == mGLT.mIpAddressTransTable.mUse )
			    {
			    	html = "";
				}
			    else
			    {
			    	html = mEditArea.mRunningModeRadioButton.getHtmlTag( html, anchor, mEditArea.mRunningModeRadio );
				}
			}
			break;
			
			case iRADIO_MODE_PPPOE_CLIENT_UNNUMBERED:
			{
				if( -1 == mPT.mUse )
			    {
					html = "";
			    }
			    else if( -1 == mGLT.mUnnumbered )
			    {
			    	html = "";
				}
			    else
			    {
			    	html = mEditArea.mRunningModeRadioButton.getHtmlTag( html, anchor, mEditArea.mRunningModeRadio );
				}
			}
			break;
			
			case iRADIO_MODE_IP_SPECIFY_NAT_ON:
			{
				if( -1 == mGLT.mIpAddressTransTable.mUse )
			    {
					html = "";
			    }
			    else
			    {
			    	html = mEditArea.mRunningModeRadioButton.getHtmlTag( html, anchor, mEditArea.mRunningModeRadio );
				}
			}
			break;
			
			case iRADIO_MODE_IP_SPECIFY_UNNUMBERED:
			{
				if( -1 == mGLT.mUnnumbered )
			    {
					html = "";
			    }
			    else
			    {
			    	html = mEditArea.mRunningModeRadioButton.getHtmlTag( html, anchor, mEditArea.mRunningModeRadio );
				}
			}
			break;
			
			case iRADIO_MODE_IP_SPECIFY_LOCAL_ROUTER:
			{
				// The local router radio has no flag guard, so it is rendered in every case.
				html = mEditArea.mRunningModeRadioButton.getHtmlTag( html, anchor, mEditArea.mRunningModeRadio );
			}
			break;
			
			case iDHCP_CLIENT_PARAGRAPH:
			{
				if( -1 == mGLT.mUse )
			    {
					html = "";
			    }
			}
			break;
			
			case iPPPOE_CLIENT_PARAGRAPH:
			{
				if( -1 == mPT.mUse )
			    {
					html = "";
			    }
			    else if( -1 != mGLT.mIpAddressTransTable.mUse || 
						 -1 != mGLT.mUnnumbered )
			    {
			    	;
			    }
			    else
			    {
			    	html = "";
				}
			}
			break;
			
			case iPPPOE_CLIENT_UNNUMBERED_PARAGRAPH:
			{
				if( -1 == mPT.mUse )
			    {
					html = "";
			    }
			    else if( -1 == mGLT.mUnnumbered )
			    {
			    	html = "";
				}
			}
			break;
			
			case iIP_SPECIFY_NAT_ON_PARAGRAPH:
			{
				if( -1 == mGLT.mIpAddressTransTable.mUse )
			    {
					html = "";
			    }
			}
			break;
			
			case iIP_SPECIFY_UNNUMBERED_PARAGRAPH:
			{
				if( -1 == mGLT.mUnnumbered )
			    {
					html = "";
			    }
			}
			break;
			
			case iIP_SPECIFY_BORDER_LINE_PARAGRAPH:
			{
				// The border line is removed only when both IP-specify options with flags are
				// hidden; if either remains, it is kept.
				if( -1 == mGLT.mIpAddressTransTable.mUse && 
					-1 == mGLT.mUnnumbered )
			    {
					html = "";
			    }
			}
			break;
			
			case iPPPOE_CLIENT_NAT_ON_PARAGRAPH:
			{
				if( -1 == mPT.mUse )
			    {
					html = "";
			    }
			    else if( -1 == mGLT.mIpAddressTransTable.mUse )
			    {
			    	html = "";
				}
			}
			break;
		}
		
		return html;
	}
	
	protected String makeHTML( int anchor, String html )
	{
		return null;
	}
	
	// 空调用
	protected void referenceHTML( int anchor, String html )
	{
		;
	}
/*==================================================================================================
  数据库操作
==================================================================================================*/
	protected void setFields( P5100V37EditArea pea )
	{
		// 设定运行模式
		pea.mRunningModeRadio = pea.mRunningModeRadioButton.getShort( mHttpRequest.getParam( iSELECTED_RADIO_RUNNING_MODE ) );
		
		// 设定数据库
		mPit[0].mFields = mEditArea.getFields();
	}
	
	/**
	 * Tests the flag patterns in a fixed order and returns the first match, falling back to DHCP
	 * client mode. Flags are compared with 1, so -1 and 0 both count as off. For example, LAN use
	 * 1, translation -1 and everything else 0 matches local router.
	 */
	protected short getRunningModeRadio( SystemInformationTable sit )
	{
		LanTable glt = sit.getLanTable( 1 );
		V32DhcpClientTable dct = sit.getDhcpClientTable();
		V33PppoeTable pt = sit.getPppoeTable();
		
		short runningMode;
		
		// DHCP client is tested first, so LAN on, DHCP on, PPPoE off and translation on is read as
		// mode 1 even though NAT-on has the same flags apart from DHCP.
		if( 1 == glt.mUse && 
	    	1 != glt.mUnnumbered && 
	    	1 == dct.mUse && 
	    	1 != pt.mUse && 
	    	1 == glt.mIpAddressTransTable.mUse )
	    {
			runningMode = shDHCP_CLIENT_MODE;
		}
		else if( 1 == glt.mUse && 
			     1 != glt.mUnnumbered && 
			     1 != dct.mUse && 
			     1 != pt.mUse && 
			     1 != glt.mIpAddressTransTable.mUse )
		{
			// Local router and NAT-on differ only in the translation flag, so their order does not
			// change the result.
			runningMode = shIP_SPECIFY_LOCAL_ROUTER;
		}
		else if( 1 == glt.mUse && 
			     1 != glt.mUnnumbered && 
			     1 != dct.mUse && 
			     1 != pt.mUse && 
			     1 == glt.mIpAddressTransTable.mUse )
		{
			runningMode = shIP_SPECIFY_NAT_ON_MODE;
		}
		else if( 1 == glt.mUse && 
			     1 == glt.mUnnumbered && 
			     1 != dct.mUse && 
			     1 != pt.mUse && 
			     1 != glt.mIpAddressTransTable.mUse )
		{
			runningMode = shIP_SPECIFY_UNNUMBERED_MODE;
		}
		else if( 1 != glt.mUse && 
			     1 == glt.mUnnumbered && 
			     1 != dct.mUse && 
			     1 == pt.mUse && 
			     1 != glt.mIpAddressTransTable.mUse )
		{
			// PPPoE unnumbered requires LAN use off and unnumbered on, the opposite LAN pairing
			// from IP-specify unnumbered.
			runningMode = shPPPOE_UNNUMBERED_MODE;
		}
		else if( 1 != glt.mUse && 
			     1 != glt.mUnnumbered && 
			     1 != dct.mUse && 
			     1 == pt.mUse && 
			     1 == glt.mIpAddressTransTable.mUse )
		{
			// 全局地址的网络部分为 0 时视为动态 IP
			if( 0 == ( InetAddressEx.toInteger( glt.mIpAddressTransTable.mGlobalIpAddress ) & InetAddressEx.toInteger( glt.mIpAddressTransTable.mSubnetMask ) ) )
			{
				// Only the network part counts: with mask 0xFFFFFF00 and global 0x000000FF the AND
				// is 0, so this is still dynamic. Any nonzero AND gives static mode 3.
				runningMode = shPPPOE_DYNAMIC_IP_MODE;
			}
			else
		    {
				runningMode = shPPPOE_STATIC_IP_MODE;
			}
		}
		else
	    {
	    	// Any flag combination not matched above, including all flags -1, shows DHCP client as
	    	// selected.
	    	runningMode = shDHCP_CLIENT_MODE;
		}
		
		return runningMode;
	}
/*==================================================================================================
  内部类
==================================================================================================*/
	public class P5100V37EditArea
	{
		/*
		 * 编辑区域
		 */
		// 运行模式
		public short mRunningModeRadio;
		/**
		 * Built from the two parallel arrays so it can render radio tags and turn a posted radio
		 * name into a mode value.
		 */
		public RadioButton mRunningModeRadioButton = 
							new RadioButton( iRUNNING_MODE_RADIO_NAME,
											 shRUNNING_MODE_RADIO_VALUE );
		
	    /**
	     * Puts the mode into a one-element array through StringEx.valueOf, the form kept in
	     * mPit[0].mFields.
	     */
	    public String[] getFields()
	    {
	        int i = 0;
	
	        String[] fs = new String[1];
	
	        fs[i++] = StringEx.valueOf( mRunningModeRadio );
	        return fs;
	    }
	
		/**
		 * Null input returns -1 and leaves the mode unchanged. Otherwise it reads fs[0] back
		 * through StringEx.toShort and returns 1, the count of entries consumed. An empty array
		 * throws ArrayIndexOutOfBoundsException.
		 */
		public int setFields( String[] fs )
	    {
	        if( null == fs )
	        {
	        	return -1;
	        }
	        
	        int i = 0;
	
	        mRunningModeRadio = StringEx.toShort( fs[i++] );
	
	        return i;
	    }
	}
}
