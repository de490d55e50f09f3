/*
 * Serves the static routing settings page for the PPPoE table held in the second system
 * information entry. The page has a default-route on/off switch with a metric, and a list of eight
 * route slots whose entries can be added, taken out for editing, or deleted. processPOST reads the
 * posted form into a P5080EditArea, saves its values as strings in mPit[0].mFields, then acts on
 * whichever button was pressed and writes any table change back with setPppoeTable. Editing
 * removes the chosen route from the table and loads it into the input boxes under edit mode; Add
 * then stores it again and leaves edit mode. On render, editHTML restores the edit area from
 * mPit[0].mFields and fills each control by id, while insertHTML builds the slot list;
 * default-route changes reach the table only when OK is pressed.
 */
package page.v33;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;

import sit.v3.PppoeTable;
import sit.v3.RouteTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30RouteTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.StringEx;
import util.nwg.NwgManager;

public class P5080V33 extends P0000 {

	/**
	 * Copied into mModuleVersion by the constructor.
	 */
	protected static final String sMODULE_VERSION			= "3.302";

	/**
	 * The string form is posted as parameter "0003" in buildHTML; the int form is the target when
	 * processPOST redisplays this page.
	 */
	protected static final String sTHIS_PAGE_NUMBER						= "5080";
	protected static final int iTHIS_PAGE_NUMBER 						= 5080;

	/**
	 * Each control comes as a pair: the four-digit string is its request parameter name, and the
	 * int is the id used by getParam(int), insertHTML and editHTML. The two must stay in step,
	 * e.g. "0501" and 501.
	 */
	protected static final String sDEFAULT_GATEWAY_ONOFF_CHECKBOX		= "0301";
	protected static final int iDEFAULT_GATEWAY_ONOFF_CHECKBOX 			= 301;
	protected static final String sSELECT_DEFAULT_GATEWAY_METRIC		= "0501";
	protected static final int iSELECT_DEFAULT_GATEWAY_METRIC 			= 501;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT001		= "1101";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT001 			= 1101;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT002		= "1102";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT002 			= 1102;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT003		= "1103";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT003 			= 1103;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT004		= "1104";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT004 			= 1104;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT005		= "1105";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT005 			= 1105;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT006		= "1106";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT006 			= 1106;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT007		= "1107";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT007 			= 1107;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT008		= "1108";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT008 			= 1108;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT009		= "1109";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT009 			= 1109;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT010		= "1110";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT010 			= 1110;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT011		= "1111";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT011 			= 1111;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT012		= "1112";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT012 			= 1112;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT013		= "1113";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT013 			= 1113;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT014		= "1114";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT014 			= 1114;
	protected static final String sDEFAULT_GATEWAY_METRIC_OPT015		= "1115";
	protected static final int iDEFAULT_GATEWAY_METRIC_OPT015 			= 1115;
	protected static final String sEDIT_IP_ADDRESS						= "0201";
	protected static final int iEDIT_IP_ADDRESS 						= 201;
	protected static final String sEDIT_SUB_NET_MASK					= "0202";
	protected static final int iEDIT_SUB_NET_MASK 						= 202;
	protected static final String sSELECT_ROUTING_METRIC				= "0502";
	protected static final int iSELECT_ROUTING_METRIC 					= 502;
	protected static final String sROUTING_METRIC_OPT001				= "1116";
	protected static final int iROUTING_METRIC_OPT001 					= 1116;
	protected static final String sROUTING_METRIC_OPT002				= "1117";
	protected static final int iROUTING_METRIC_OPT002 					= 1117;
	protected static final String sROUTING_METRIC_OPT003				= "1118";
	protected static final int iROUTING_METRIC_OPT003 					= 1118;
	protected static final String sROUTING_METRIC_OPT004				= "1119";
	protected static final int iROUTING_METRIC_OPT004 					= 1119;
	protected static final String sROUTING_METRIC_OPT005				= "1120";
	protected static final int iROUTING_METRIC_OPT005 					= 1120;
	protected static final String sROUTING_METRIC_OPT006				= "1121";
	protected static final int iROUTING_METRIC_OPT006 					= 1121;
	protected static final String sROUTING_METRIC_OPT007				= "1122";
	protected static final int iROUTING_METRIC_OPT007 					= 1122;
	protected static final String sROUTING_METRIC_OPT008				= "1123";
	protected static final int iROUTING_METRIC_OPT008 					= 1123;
	protected static final String sROUTING_METRIC_OPT009				= "1124";
	protected static final int iROUTING_METRIC_OPT009 					= 1124;
	protected static final String sROUTING_METRIC_OPT010				= "1125";
	protected static final int iROUTING_METRIC_OPT010 					= 1125;
	protected static final String sROUTING_METRIC_OPT011				= "1126";
	protected static final int iROUTING_METRIC_OPT011 					= 1126;
	protected static final String sROUTING_METRIC_OPT012				= "1127";
	protected static final int iROUTING_METRIC_OPT012 					= 1127;
	protected static final String sROUTING_METRIC_OPT013				= "1128";
	protected static final int iROUTING_METRIC_OPT013 					= 1128;
	protected static final String sROUTING_METRIC_OPT014				= "1129";
	protected static final int iROUTING_METRIC_OPT014 					= 1129;
	protected static final String sROUTING_METRIC_OPT015				= "1130";
	protected static final int iROUTING_METRIC_OPT015 					= 1130;
	protected static final String sADD_BUTTON							= "0101";
	protected static final int iADD_BUTTON 								= 101;
	protected static final String sEDIT_BUTTON							= "0102";
	protected static final int iEDIT_BUTTON 							= 102;
	protected static final String sDELETE_BUTTON						= "0103";
	protected static final int iDELETE_BUTTON 							= 103;
	protected static final String sSELECT_ROUTING_TABLES				= "0503";
	protected static final int iSELECT_ROUTING_TABLES 					= 503;
	protected static final String sROUTING_TABLES_LIST					= "1131";
	protected static final int iROUTING_TABLES_LIST 					= 1131;
	protected static final String sINNER_ENTRY_NUMBER					= "0921";
	protected static final int iINNER_ENTRY_NUMBER 						= 921;
	protected static final String sINNER_EDIT_MODE						= "0922";
	protected static final int iINNER_EDIT_MODE 						= 922;
	protected static final String sHIDDEN_ENTRY_NUMBER					= "0721";
	protected static final int iHIDDEN_ENTRY_NUMBER 					= 721;
	protected static final String sHIDDEN_EDIT_MODE						= "0722";
	protected static final int iHIDDEN_EDIT_MODE 						= 722;
	protected static final String sOK_BUTTON							= "0104";
	protected static final int iOK_BUTTON 								= 104;
	protected static final String sCANCEL_BUTTON						= "0105";
	protected static final int iCANCEL_BUTTON 							= 105;

	/**
	 * Error page shown by endPage or errorPage; the codes below are passed to it to say which
	 * check failed.
	 */
	protected static final String sERROR_PAGE_NUMBER					= "9508";
	protected static final int iERROR_PAGE_NUMBER 						= 9508;
    protected static final int iERROR_INVALID_ROUTE         			= 0;
    protected static final int iERROR_DUPLICATE_ROUTE    				= 1;
    protected static final int iERROR_OVER_ENTRY        				= 2;
    protected static final int iERROR_NON_SELECT_LIST_BY_EDIT			= 3;
    protected static final int iERROR_SELECT_BLANK_BY_EDIT    			= 4;
    protected static final int iERROR_NOW_EDIT_BY_EDIT					= 5;
    protected static final int iERROR_NON_SELECT_LIST_BY_DELETE			= 6;
    protected static final int iERROR_SELECT_BLANK_BY_DELETE    		= 7;
    protected static final int iERROR_NOW_EDIT_BY_DELETE				= 8;

    /**
     * Values kept in mPit[0].mMode; iMODE_EDIT means a route has been taken out of the table into
     * the input boxes.
     */
    protected static final int iMODE_OFF = 0;
    protected static final int iMODE_EDIT = 1;

    /**
     * Values that getCheckBox and setCheckBox map the default-gateway checkbox to and from.
     */
    public static final int iNFW_LRT_DEFAULT_GATEWAY_OFF				= 0;
    public static final int iNFW_LRT_DEFAULT_GATEWAY_ON     			= 1;

    /**
     * Metric used when the edit area is created; the metric arrays also end with it.
     */
    public static final int iNFW_LRT_DEFAULT_ROUTE_METRIC				= 1;

    public static final int iNFW_LRT_ROUTE_METRIC						= 1;

    /**
     * Option ids, matched by index to iDefaultRouteMetricValues, so option 1101 stands for metric
     * 1 and 1115 for metric 15.
     */
    protected int[] iDefaultRouteMetricNames = {
		iDEFAULT_GATEWAY_METRIC_OPT001,
		iDEFAULT_GATEWAY_METRIC_OPT002,
		iDEFAULT_GATEWAY_METRIC_OPT003,
		iDEFAULT_GATEWAY_METRIC_OPT004,
		iDEFAULT_GATEWAY_METRIC_OPT005,
		iDEFAULT_GATEWAY_METRIC_OPT006,
		iDEFAULT_GATEWAY_METRIC_OPT007,
		iDEFAULT_GATEWAY_METRIC_OPT008,
		iDEFAULT_GATEWAY_METRIC_OPT009,
		iDEFAULT_GATEWAY_METRIC_OPT010,
		iDEFAULT_GATEWAY_METRIC_OPT011,
		iDEFAULT_GATEWAY_METRIC_OPT012,
		iDEFAULT_GATEWAY_METRIC_OPT013,
		iDEFAULT_GATEWAY_METRIC_OPT014,
		iDEFAULT_GATEWAY_METRIC_OPT015,
    };
    /**
     * Holds one more entry than the names array: entries 0 to 14 are metrics 1 to 15, and the 16th
     * is the default metric.
     */
    protected int[] iDefaultRouteMetricValues = {
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, iNFW_LRT_DEFAULT_ROUTE_METRIC, };

    /**
     * Option ids for the route metric pulldown, matched by index to iRouteMetricValues in the same
     * way as the default-route arrays.
     */
    protected int[] iRouteMetricNames = {
		iROUTING_METRIC_OPT001,
		iROUTING_METRIC_OPT002,
		iROUTING_METRIC_OPT003,
		iROUTING_METRIC_OPT004,
		iROUTING_METRIC_OPT005,
		iROUTING_METRIC_OPT006,
		iROUTING_METRIC_OPT007,
		iROUTING_METRIC_OPT008,
		iROUTING_METRIC_OPT009,
		iROUTING_METRIC_OPT010,
		iROUTING_METRIC_OPT011,
		iROUTING_METRIC_OPT012,
		iROUTING_METRIC_OPT013,
		iROUTING_METRIC_OPT014,
		iROUTING_METRIC_OPT015,
    };
    /**
     * Also one entry longer than its names array, ending with iNFW_LRT_ROUTE_METRIC.
     */
    protected int[] iRouteMetricValues = {
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, iNFW_LRT_ROUTE_METRIC, };

	/**
	 * Working copy of the PPPoE table; each branch that changes it stores it again with
	 * mSit[1].setPppoeTable.
	 */
	protected PppoeTable mPT;

    /**
     * Holds the form values for this request; see P5080EditArea.
     */
    protected P5080EditArea mEditArea;

	public P5080V33(Operation ope, HttpdThread session, HttpRequestAnalyzer request,
				NwgManager nwg, int myPageType, int myPageFlag, PageInformationTable[] pit,
				SystemInformationTable[] sit, PageRelationManager prm)
	{
		// The base constructor runs first. The table is then read from mSit[1], and the edit area
		// is seeded with the stored default-route flag and metric. When mPit[0].mFields holds
		// saved fields, editHTML replaces these values before rendering.
		super(ope, session, request, nwg, myPageType, myPageFlag, pit, sit, prm);
		mModuleVersion = sMODULE_VERSION;
		mPT = mSit[1].getPppoeTable();
		mEditArea = new P5080EditArea();

		mEditArea.mDefaultGatewayFlag = mPT.mStaticRoutingTable.mDefaultGatewayFlag;
		mEditArea.mDefaultRouteMetric = mPT.mStaticRoutingTable.mDefaultRoute.mMetric;
	}

	public int processPOST()
    {
    	// Cancel is checked before any input is read, so neither the saved fields nor the table
    	// are touched.
    	if (mHttpRequest.existence(sCANCEL_BUTTON))
		{
			return endPage(true, parentPage(), 2);
		}

    	//////////////////////////////////////////////////////////////////
    	// ［デフォルトルート］
    	//////////////////////////////////////////////////////////////////
		// チェックボックス
		mEditArea.mDefaultGatewayFlag =
			(short)getCheckBox(mHttpRequest.getParam(sDEFAULT_GATEWAY_ONOFF_CHECKBOX), iNFW_LRT_DEFAULT_GATEWAY_ON, iNFW_LRT_DEFAULT_GATEWAY_OFF);

		// セレクトプルダウン
		mEditArea.mDefaultRouteMetric =
			(byte)getSelectPullDown(mHttpRequest.getParam(iSELECT_DEFAULT_GATEWAY_METRIC), iDefaultRouteMetricNames, iDefaultRouteMetricValues);

    	//////////////////////////////////////////////////////////////////
    	// ［ルーティングテーブル追加・更新］
    	//////////////////////////////////////////////////////////////////
		// エディットボックス
		mEditArea.RTIP_EBox.setEditData(mHttpRequest.getParam(sEDIT_IP_ADDRESS));
		// The metric reads that follow narrow to byte; every listed metric value is in 1..15, so
		// it fits.
		mEditArea.RTSN_EBox.setEditData(mHttpRequest.getParam(sEDIT_SUB_NET_MASK));

		// セレクトプルダウン
		mEditArea.mRouteMetric =
			(byte)getSelectPullDown(mHttpRequest.getParam(iSELECT_ROUTING_METRIC), iRouteMetricNames, iRouteMetricValues);

		// Fields are saved before any button check, so the values just typed are kept even when a
		// check below ends the request on the error page.
		mPit[0].mFields = mEditArea.getFields();
    	//////////////////////////////////////////////////////////////////
    	// ボタン処理
    	//////////////////////////////////////////////////////////////////
    	// ルーティングテーブル追加ボタン
		if (mHttpRequest.existence(sADD_BUTTON))
		{
			// インスタンス生成
			V30RouteTable mTempRoute = new RouteTable();

			// 入力されたIPアドレス入力チェック
			if (false == mEditArea.RTIP_EBox.certify(false))
			{
				// A rejected address and a rejected mask both report iERROR_INVALID_ROUTE, as does
				// the isRouting check below.
				return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_ROUTE);
			}

			// 入力されたSubnetAddress入力チェック
			if (false == mEditArea.RTSN_EBox.certify(false))
			{
				// After both boxes pass, the address box is overwritten with what
				// InetAddressEx.getNetid derives from address and mask. The stored route and the
				// duplicate check therefore use that value, not the raw input.
				return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_ROUTE);
			}

			// ＩＰアドレス補正
			mEditArea.RTIP_EBox.setIp(InetAddressEx.create(InetAddressEx.getNetid(mEditArea.RTIP_EBox.getIp(), mEditArea.RTSN_EBox.getIp())));

			// ＩＰアドレスが有効か
			if (false == InetAddressEx.isRouting(mEditArea.RTIP_EBox.getIp(), mEditArea.RTSN_EBox.getIp()))
			{
				// isRouting is applied to the corrected address together with the mask.
				return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_INVALID_ROUTE);
			}

			// データ生成
			mTempRoute.mIpAddress = mEditArea.RTIP_EBox.getIp();
			// The form has no gateway field, so the new route's gateway is set from
			// InetAddressEx.create(0).
			mTempRoute.mSubnetMask = mEditArea.RTSN_EBox.getIp();
			mTempRoute.mMetric = mEditArea.mRouteMetric;
			mTempRoute.mGatewayIpAddress = InetAddressEx.create(0);


			// 重複チェック
			if (isDuplicate(mPT.mStaticRoutingTable, mTempRoute))
			{
				// The duplicate check runs before the full-table check, so a duplicate route
				// reports iERROR_DUPLICATE_ROUTE even when the table is full.
				return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_DUPLICATE_ROUTE);
			}

			// 全エントリーチェック
			if (isFullEntry(mPT.mStaticRoutingTable))
			{
				return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_OVER_ENTRY);
			}

			// エントリー設定
			addEntry(mPT.mStaticRoutingTable, mTempRoute);

			// エディットボックスのクリア
			mEditArea.RTIP_EBox.setEditData("");
			mEditArea.RTSN_EBox.setEditData("");
			// After a successful add, the boxes are emptied and the metric returns to its default.
			// Saving the fields and setting iMODE_OFF makes the next render show a blank form and
			// ends any edit in progress, so Edit is accepted again.
			mEditArea.mRouteMetric = iNFW_LRT_ROUTE_METRIC;

			// クリア
			mPit[0].mFields = mEditArea.getFields();
			mPit[0].mMode = iMODE_OFF;
			mSit[1].setPppoeTable(mPT);
		}
    	// ルーティングテーブル編集ボタン
		else if (mHttpRequest.existence(sEDIT_BUTTON))
		{
			// 編集中チェック
			if (iMODE_EDIT == mPit[0].mMode)
			{
				// Only one route may be out of the table at a time; a second Edit while in edit
				// mode is refused.
				return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NOW_EDIT_BY_EDIT);
			}
			// 選択されたエントリーのチェック
			if (false == mHttpRequest.existence(sSELECT_ROUTING_TABLES))
			{
				// With no option selected the select parameter is absent. Selecting a blank slot
				// still posts its number, so isEntry then checks that number against the table.
				return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_NON_SELECT_LIST_BY_EDIT);
			}
			// 選択されたエントリーのチェック
			if (false == isEntry(mPT.mStaticRoutingTable, mHttpRequest.getParam(iSELECT_ROUTING_TABLES)))
			{
				// Blank or unknown slot numbers end here with iERROR_SELECT_BLANK_BY_EDIT.
				return endPage(false, iERROR_PAGE_NUMBER, 1, iERROR_SELECT_BLANK_BY_EDIT);
			}
			// 編集対象のエントリーを取り出す
			V30RouteTable mTempRoute = (RouteTable)removeEntry(mPT.mStaticRoutingTable, mHttpRequest.getParam(iSELECT_ROUTING_TABLES), false);

			// エディットボックスに反映
			mEditArea.RTIP_EBox.setIp(mTempRoute.mIpAddress);
			// The route returned by removeEntry is loaded into the boxes; its address and mask are
			// set as addresses rather than text.
			mEditArea.RTSN_EBox.setIp(mTempRoute.mSubnetMask);
			mEditArea.mRouteMetric = mTempRoute.mMetric;

			// 編集モードに設定
			mPit[0].mFields = mEditArea.getFields();
			// Edit mode is set and the table without the taken route is saved. Until Add stores it
			// again, the route exists only in the saved fields.
			mPit[0].mMode = iMODE_EDIT;
			mSit[1].setPppoeTable(mPT);
		}
    	// ルーティングテーブル削除ボタン
		else if (mHttpRequest.existence(sDELETE_BUTTON))
		{
			// 選択されたエントリーのチェック
			if (false == mHttpRequest.existence(sSELECT_ROUTING_TABLES))
			{
				// The delete checks mirror the edit checks but report through errorPage with the
				// code as a string. Delete does not look at the edit mode.
				return errorPage(this, iERROR_PAGE_NUMBER, String.valueOf(iERROR_NON_SELECT_LIST_BY_DELETE));
			}
			// 選択されたエントリーのチェック
			if (false == isEntry(mPT.mStaticRoutingTable, mHttpRequest.getParam(iSELECT_ROUTING_TABLES)))
			{
				return errorPage(this, iERROR_PAGE_NUMBER, String.valueOf(iERROR_SELECT_BLANK_BY_DELETE));
			}
			// 削除
			int targetNumber = mHttpRequest.getParam(iSELECT_ROUTING_TABLES);
			// The slot number taken from the select parameter identifies the entry to remove; the
			// returned route is not used.
			removeEntry(mPT.mStaticRoutingTable, targetNumber, false);

			mSit[1].setPppoeTable(mPT);
		}
    	// OKボタン
		else if (mHttpRequest.existence(sOK_BUTTON))
		{
			// デフォルトルートの反映
			mPT.mStaticRoutingTable.mDefaultGatewayFlag = mEditArea.mDefaultGatewayFlag;
			// This is the only place the default-route flag and metric edited on the page are
			// written into the table.
			mPT.mStaticRoutingTable.mDefaultRoute.mMetric = mEditArea.mDefaultRouteMetric;

			mSit[1].setPppoeTable(mPT);

			// After saving, control returns to the parent page.
			return endPage(false, parentPage(), 2);
		}

		// Reached after a successful add, edit or delete, or when no known button was posted; the
		// page is shown again with mode argument 0.
		return endPage(false, iTHIS_PAGE_NUMBER, 0);
	}

	public void buildHTML()
	{
		// 画面ＦＯＲＭ作成開始
		mHttpRequest.setParam("0003", sTHIS_PAGE_NUMBER);

		// sequencer receives this page object to produce the output.
		sequencer(this);
	}

	protected String insertHTML(int id)
	{
		// Stays empty for any id other than the route list.
		String html = new String();

		switch (id)
		{
			case iROUTING_TABLES_LIST:
			{
		    	// Exactly eight options are written, one per slot number from 1 to 8, whether or
		    	// not a route uses that slot.
		    	for (int iLS = 1; iLS <= 8; iLS++)
				{
		    		String line = new String();
		    		line = "<OPTION VALUE =" + iLS + " >";

					// Only the first mEntryCount routes are searched, and a slot is matched by the
					// route's mEntryNumber, not by its array position. For example, a route at
					// index 0 with entry number 3 fills the third option.
					for (int iLIST = 0; iLIST < mPT.mStaticRoutingTable.mEntryCount; iLIST++)
					{
						// A match appends the address, mask and metric separated by spaces. For
						// slot 3 with metric 2 this gives "<OPTION VALUE =3 >" followed by the
						// address, a space, the mask, a space and 2.
						if (iLS == mPT.mStaticRoutingTable.mRoute[iLIST].mEntryNumber)
						{
							// ＩＰアドレス
							line = line + mPT.mStaticRoutingTable.mRoute[iLIST].mIpAddress.getHostAddress() + " ";
							// サブネットマスク
							line = line + mPT.mStaticRoutingTable.mRoute[iLIST].mSubnetMask.getHostAddress() + " ";
							// メトリック
							line = line + mPT.mStaticRoutingTable.mRoute[iLIST].mMetric;

							// Stops at the first route with that entry number, so any later route
							// with the same number is not shown.
							break;
						}
					}

					// 改行
			    	html += (line + "\r\n");
				}
				// Every option line, filled or blank, ends with CRLF.
				break;
			}

			default:
				break;
		}

		return html;
	}

	protected String editHTML(int id, String html)
	{
		// フィールドの取得
		mEditArea.setFields(mPit[0].mFields);

		// The fields are restored before every id is handled, so controls show the values saved by
		// processPOST instead of the constructor's defaults. A null array leaves the current
		// values unchanged.
		switch (id)
		{
			case iDEFAULT_GATEWAY_ONOFF_CHECKBOX:
				{
					// Marks the checkbox according to the flag, using the same on/off values
					// processPOST read it with.
					html = setCheckBox(html, mEditArea.mDefaultGatewayFlag, iNFW_LRT_DEFAULT_GATEWAY_ON, iNFW_LRT_DEFAULT_GATEWAY_OFF);
					break;
				}

			case iDEFAULT_GATEWAY_METRIC_OPT001:
			case iDEFAULT_GATEWAY_METRIC_OPT002:
			case iDEFAULT_GATEWAY_METRIC_OPT003:
			case iDEFAULT_GATEWAY_METRIC_OPT004:
			case iDEFAULT_GATEWAY_METRIC_OPT005:
			case iDEFAULT_GATEWAY_METRIC_OPT006:
			case iDEFAULT_GATEWAY_METRIC_OPT007:
			case iDEFAULT_GATEWAY_METRIC_OPT008:
			case iDEFAULT_GATEWAY_METRIC_OPT009:
			case iDEFAULT_GATEWAY_METRIC_OPT010:
			case iDEFAULT_GATEWAY_METRIC_OPT011:
			case iDEFAULT_GATEWAY_METRIC_OPT012:
			case iDEFAULT_GATEWAY_METRIC_OPT013:
			case iDEFAULT_GATEWAY_METRIC_OPT014:
			case iDEFAULT_GATEWAY_METRIC_OPT015:
			{
				// The option id is passed with the current metric so setSelectPullDown can decide
				// whether this option is the selected one.
				html = setSelectPullDown(html, id, mEditArea.mDefaultRouteMetric, iDefaultRouteMetricNames, iDefaultRouteMetricValues);
				break;
			}

			case iROUTING_METRIC_OPT001:
			case iROUTING_METRIC_OPT002:
			case iROUTING_METRIC_OPT003:
			case iROUTING_METRIC_OPT004:
			case iROUTING_METRIC_OPT005:
			case iROUTING_METRIC_OPT006:
			case iROUTING_METRIC_OPT007:
			case iROUTING_METRIC_OPT008:
			case iROUTING_METRIC_OPT009:
			case iROUTING_METRIC_OPT010:
			case iROUTING_METRIC_OPT011:
			case iROUTING_METRIC_OPT012:
			case iROUTING_METRIC_OPT013:
			case iROUTING_METRIC_OPT014:
			case iROUTING_METRIC_OPT015:
			case iEDIT_IP_ADDRESS:
			case iEDIT_SUB_NET_MASK:
			{
				// Every label of this case matches exactly one branch below, and each branch
				// breaks, so this case never falls into default.
				if (iEDIT_IP_ADDRESS == id)
				{
					// ＨＴＭＬ編集
					html = mEditArea.RTIP_EBox.getHtmlTag(html);
					break;
				}
				else if (iEDIT_SUB_NET_MASK == id)
				{
					// ＨＴＭＬ編集
					html = mEditArea.RTSN_EBox.getHtmlTag(html);
					break;
				}
				else if ((iROUTING_METRIC_OPT001 == id) ||
						 (iROUTING_METRIC_OPT002 == id) ||
						 (iROUTING_METRIC_OPT003 == id) ||
						 (iROUTING_METRIC_OPT004 == id) ||
						 (iROUTING_METRIC_OPT005 == id) ||
						 (iROUTING_METRIC_OPT006 == id) ||
						 (iROUTING_METRIC_OPT007 == id) ||
						 (iROUTING_METRIC_OPT008 == id) ||
						 (iROUTING_METRIC_OPT009 == id) ||
						 (iROUTING_METRIC_OPT010 == id) ||
						 (iROUTING_METRIC_OPT011 == id) ||
						 (iROUTING_METRIC_OPT012 == id) ||
						 (iROUTING_METRIC_OPT013 == id) ||
						 (iROUTING_METRIC_OPT014 == id) ||
						 (iROUTING_METRIC_OPT015 == id) )
				{
					// Same selection logic as the default-route metric, using the route metric
					// arrays.
					html = setSelectPullDown(html, id, mEditArea.mRouteMetric, iRouteMetricNames, iRouteMetricValues);
					break;
				}
			}

			default:
				break;
		}

		return html;
	}

	protected String makeHTML(int id, String html)
	{
		// This page builds nothing here and always returns null.
		return null;
	}

	protected void referenceHTML(int id, String html)
	{
	}


	/**
	 * Form state carried between requests. It is flattened to five strings by getFields and
	 * rebuilt by setFields; both use the same index order, so the two must change together.
	 */
	protected class P5080EditArea
	{
		////////////////////////////
		// ルーティング設定用
		////////////////////////////
	    // デフォルトルート
	    public short mDefaultGatewayFlag;
	    /**
	     * Both metrics start at the default metric of 1 until the constructor or setFields
	     * overwrites them.
	     */
	    public byte mDefaultRouteMetric = iNFW_LRT_DEFAULT_ROUTE_METRIC;

	    // ルーティングテーブル入力
	    public EditBox RTIP_EBox = new EditBox("ip_address_ex");
	    /**
	     * The two boxes are built with different type strings, "ip_address_ex" and "subnetmask";
	     * certify and getIp are called on both in processPOST.
	     */
	    public EditBox RTSN_EBox = new EditBox("subnetmask");
	    public byte mRouteMetric = iNFW_LRT_ROUTE_METRIC;

	    public P5080EditArea() {};

		public String[] getFields()
		{
			// Fixed order: 0 gateway flag, 1 default metric, 2 address text, 3 mask text, 4 route
			// metric.
			String[] fields = new String[5];

			fields[0] = StringEx.valueOf(mDefaultGatewayFlag);
			fields[1] = StringEx.valueOf(mDefaultRouteMetric);

			fields[2] = RTIP_EBox.getEditData();
			fields[3] = RTSN_EBox.getEditData();
			fields[4] = StringEx.valueOf(mRouteMetric);

			return fields;
		}

		public void setFields(String[] fields)
		{
			// A null array means nothing has been saved yet, so the constructor's values are kept.
			if (null == fields)  return;

			mDefaultGatewayFlag = StringEx.toShort(fields[0]);
			mDefaultRouteMetric = StringEx.toByte(fields[1]);

			RTIP_EBox.setEditData(fields[2]);
			RTSN_EBox.setEditData(fields[3]);
			// Each field is converted back to the type it was saved from, using the indexes
			// getFields wrote.
			mRouteMetric = StringEx.toByte(fields[4]);
		}
	}
}
