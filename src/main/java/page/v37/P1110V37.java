/*
 * Serves a settings page for static routes, the default route metric, the external DMZ host flag
 * and a masquerade translation table when mNm.isV37(true) holds, and otherwise hands most work to
 * P1110V36. The constructor loads the stored table mST into a new edit area. processPOST copies
 * the posted fields into mEditArea and mPit[0].mFields on each post, then acts on whichever button
 * parameter is present. Add, edit and delete route change mST and write it back at once, the set
 * button validates and commits the rest, and other buttons move to another page or redisplay this
 * one. insertHTML and editHTML first restore mEditArea from mPit[0].mFields, so typed values
 * survive a redisplay or an error page.
 */
package page.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P1110V30;
import page.v36.P1110V36;

import sit.v3.RouteTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30RouteTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.IntegerEx;
import util.nwg.NwgManager;

/**
 * Each override checks mNm.isV37(true) on every call rather than caching it; in the false case it
 * handles this page's new keywords itself and passes the rest to P1110V36.
 */
public class P1110V37 extends P1110V36
{
	/**
	 * Placed into mModuleVersion after the superclass constructor has run, so it replaces any
	 * value set there.
	 */
	protected static final String		sMODULE_VERSION					= "3.700";

	/**
	 * Each control has a string id and an int id with the same number. The string form,
	 * zero-padded to four digits, is used as a request parameter name; the int form is used as a
	 * template keyword. Keep each pair equal.
	 */
	protected static final String		sNW_ADDR_DISPLAY_BUTTON			= "0107";	/* ネットワークアドレス表示ボタン */
	protected static final int				iNW_ADDR_DISPLAY_BUTTON				= 107;
	protected static final String		sFOR_MASQUERADE_GLOBAL_IP_TEXT	= "0204";	/* グローバルIPアドレス(テキストボックス) */
	protected static final int				iFOR_MASQUERADE_GLOBAL_IP_TEXT		= 204;
	protected static final String		sSTART_PRIVATE_IP_TEXT			= "0205";	/* プライベートIPアドレス(テキストボックス) */
	protected static final int				iSTART_PRIVATE_IP_TEXT				= 205;
	protected static final String		sSELECT_GLOBAL_SUBNET			= "0506";
	protected static final int				iSELECT_GLOBAL_SUBNET				= 506;
	/**
	 * Option keywords for the subnet pulldown 0506; editHTML renders them and
	 * iGLOBAL_SUBNET_MASK_NAME lists them.
	 */
	protected static final String		sOPT_SUBNET_32BIT_MASK_1		= "1166";
	protected static final int				iOPT_SUBNET_32BIT_MASK_1			= 1166;
	protected static final String		sOPT_SUBNET_31BIT_MASK_2		= "1167";
	protected static final int				iOPT_SUBNET_31BIT_MASK_2			= 1167;
	protected static final String		sOPT_SUBNET_30BIT_MASK_4		= "1168";
	protected static final int				iOPT_SUBNET_30BIT_MASK_4			= 1168;
	protected static final String		sOPT_SUBNET_29BIT_MASK_8		= "1169";
	protected static final int				iOPT_SUBNET_29BIT_MASK_8			= 1169;
	protected static final String		sOPT_SUBNET_28BIT_MASK_16		= "1170";
	protected static final int				iOPT_SUBNET_28BIT_MASK_16			= 1170;
	/**
	 * Template keywords that insertHTML fills with computed addresses after the network address
	 * display button is pressed.
	 */
	protected static final String		sINSERT_WAN_NW_ADDR_DISPLAY		= "0807";	/* WAN側ネットワークアドレス表示 */
	protected static final int				iINSERT_WAN_NW_ADDR_DISPLAY			= 807;
	protected static final String		sINSERT_LAN_START_IP_DISPLAY	= "0808";	/* LAN側開始アドレス表示 */
	protected static final int				iINSERT_LAN_START_IP_DISPLAY		= 808;
	/**
	 * V37 blanks 1502 and the other mode blanks 1503, so only one of the two paragraphs is shown.
	 */
	protected static final String		sOLD_SETTINGS_PARAGRAPH			= "1502";	/* 以前の設定段落 */
	protected static final int				iOLD_SETTINGS_PARAGRAPH				= 1502;
	protected static final String		sNEW_SETTINGS_PARAGRAPH			= "1503";	/* 新しい設定段落 */
	protected static final int				iNEW_SETTINGS_PARAGRAPH				= 1503;

	/**
	 * Error codes passed as the last argument of endPage when control moves to m_iErrorPageNumber.
	 */
	protected static final int			iERROR_INVALID_GLOBAL_IP				= 10;
	protected static final int			iERROR_INVALID_PRIVATE_IP				= 11;
	protected static final int			iERROR_INVALID_GLOBAL_IP_SUBNET	= 12;

	/**
	 * Suffixes added to the WAN network address in insertHTML, chosen by matching the selected
	 * mask against i32BIT_MASK through i28BIT_MASK.
	 */
	protected static final String		s32BIT_MASK								= "/32";
	protected static final String		s31BIT_MASK								= "/31";
	protected static final String		s30BIT_MASK								= "/30";
	protected static final String		s29BIT_MASK								= "/29";
	protected static final String		s28BIT_MASK								= "/28";
	/**
	 * HTML non-breaking space, output for 807 and 808 when no address can be shown so the cell is
	 * not left empty.
	 */
	protected static final String		sBLANK									= "&nbsp;";

	/**
	 * Masks as signed 32-bit ints: -1 is 0xFFFFFFFF (/32), -4 is 0xFFFFFFFC (/30), -16 is
	 * 0xFFFFFFF0 (/28). ANDing an address with one of them clears the host bits.
	 */
	protected static final int			i32BIT_MASK								= -1;
	protected static final int			i31BIT_MASK								= -2;
	protected static final int			i30BIT_MASK								= -4;
	protected static final int			i29BIT_MASK								= -8;
	protected static final int			i28BIT_MASK								= -16;

	/* グローバルサブネットの選択項目 */
	protected static final int			iGLOBAL_SUBNET_MASK_NAME[]				= new int[] {
			iOPT_SUBNET_32BIT_MASK_1,
			iOPT_SUBNET_31BIT_MASK_2,
			iOPT_SUBNET_30BIT_MASK_4,
			iOPT_SUBNET_29BIT_MASK_8,
			iOPT_SUBNET_28BIT_MASK_16
	};
	/**
	 * Pairs by index with iGLOBAL_SUBNET_MASK_NAME, as the key and value listing in processPOST
	 * shows. Key 1168 gives -4, for example, so both arrays must keep the same order and length.
	 */
	protected static final int			iGLOBAL_SUBNET_MASK_VALUE[]				= new int[] {
			i32BIT_MASK,
			i31BIT_MASK,
			i30BIT_MASK,
			i29BIT_MASK,
			i28BIT_MASK
	};
	/******************************************************************************/
	/**
	 * コンストラクタ
	 *
	 * @param devOperation デバイスオペレーション
	 * @param httpd        httpd
	 * @param request      HTTPリクエスト
	 * @param nwg          NWG
	 * @param serialNumber シリアル番号
	 * @param pageNumber   ページ番号
	 * @param pit          ページ情報テーブル
	 * @param sit          システム情報テーブル
	 * @param prm          ページ間関連制御
	 */
	/******************************************************************************/
	public P1110V37(
			Operation devOperation,
			HttpdThread httpd,
			HttpRequestAnalyzer request,
			NwgManager nwg,
			int serialNumber,
			int pageNumber,
			PageInformationTable pit[],
			SystemInformationTable sit[],
			PageRelationManager prm)
	{
		// The superclass constructor runs in full first; V37 then overwrites mModuleVersion and,
		// when active, mST and mEditArea.
		super(devOperation, httpd, request, nwg, serialNumber, pageNumber, pit, sit, prm);

		/*--------------------------------------------------------------------*/
		mModuleVersion = sMODULE_VERSION;
		/*--------------------------------------------------------------------*/

		try
		{
			// When this is false, mST and mEditArea keep whatever the superclass set up.
			if(true == mNm.isV37(true))
			{
				// mST is the stored table for this serial number. It is the object that the POST
				// actions modify and pass back to setSioTable.
				mST = mSit[1].getSioTable(m_iSerialNumber);

				// A new edit area makes the fields start from stored settings instead of from the
				// superclass's edit area.
				P1110V30.P1110EditArea editArea = new P1110V30.P1110EditArea();

				/*--------------------------------------------------------------------*/
				/* デフォルトゲートウェイ経由フラグ、デフォルトルートメトリック */
				/*--------------------------------------------------------------------*/
				editArea.mDefaultGatewayFlag = mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag;
				editArea.mDefaultRouteMetric = mST.mSioStaticRoutingTable.mDefaultRoute.mMetric;

				/*--------------------------------------------------------------------*/
				/* 外部DMZホスト機能の状態 */
				/*--------------------------------------------------------------------*/
				editArea.mDmzHostUse = mST.mDmzHostUse;


				/*--------------------------------------------------------------------*/
				/* マスカレード変換テーブル                                           */
				/* 使用フラグ、グローバルIPアドレス、プライベートIPアドレス、         */
				/* サブネットマスク、セッション保持時間                               */
				/*--------------------------------------------------------------------*/
				editArea.mNatTableUse = mST.mLeasedLineTable.mIpAddressTransTable.mUse;
				editArea.mGlobalIp_EBox.setIp(mST.mLeasedLineTable.mIpAddressTransTable.mGlobalIpAddress);
				editArea.mPrivateIp_EBox.setIp(mST.mLeasedLineTable.mIpAddressTransTable.mPrivateIpAddress);
				// The stored mask is kept as an int so it can be compared with
				// iGLOBAL_SUBNET_MASK_VALUE and used directly as a bit mask.
				editArea.mGlobalSubnetSelect = InetAddressEx.toInteger(mST.mLeasedLineTable.mIpAddressTransTable.mSubnetMask);
				editArea.mKeepTime = mST.mLeasedLineTable.mIpAddressTransTable.mKeepTime;
				// Assigned only after every field has been read; if a read throws, mEditArea stays
				// the superclass's object.
				mEditArea = editArea;

			}
		}catch(Exception e)
		{
			// The exception is logged and swallowed, so the page object is still constructed.
			e.printStackTrace();
		}

	}

	/******************************************************************************/
	/**
	 * POSTリクエスト処理メイン
	 *
	 * @return 処理結果コード
	 */
	/******************************************************************************/
	public int processPOST()
	{
		// Records that the V37 branch was entered, so the catch block can tell whether to
		// redisplay this page or fall back to the superclass.
		boolean bV37 = false;
		try
		{
			if(true == mNm.isV37(true))
			{
				bV37 = true;
				/* 戻るボタン押下時の処理 */
				if(true == mHttpRequest.existence("0106"))
				{
					// The back button leaves before any form field is read, so nothing typed on
					// this post is captured.
					return endPage(true, m_iReturnPageNumber, 2);
				}


				/*****************************************************************************/
				/* 接続モードのビット5が立っている時だけ デフォルトゲートウェイ経由フラグを設定する */
				/*****************************************************************************/
				if(true == IntegerEx.testBit(mST.mConnectMode, 5))
				{
					/*----------------------------------------------------------------------------*/
					/* デフォルトゲートウェイ経由フラグ                                           */
					/* "0301"		デフォルトルートを使用するかのチェックボックス                */
					/*   0	Off                                                                   */
					/*   1	On                                                                    */
					/*----------------------------------------------------------------------------*/
					mEditArea.mDefaultGatewayFlag		= (short)getCheckBox( mHttpRequest.getParam("0301"), 1, 0 );
				}

				/*----------------------------------------------------------------------------*/
				/* デフォルトルートメトリック		"502"												  */
				/*----------------------------------------------------------------------------*/
				mEditArea.mDefaultRouteMetric			= (byte)getSelectPullDown(
						mHttpRequest.getParam(502), iDefaultRouteMetricNames, iDefaultRouteMetricValues);
				/*----------------------------------------------------------------------------*/
				/* 宛先・サブネット・メトリック  */
				/*----------------------------------------------------------------------------*/
				mEditArea.RIP_EBox.setEditData(mHttpRequest.getParam("0201"));
				// The raw text is stored without checks; destination and mask are certified only
				// when the add button is pressed.
				mEditArea.RSN_EBox.setEditData(mHttpRequest.getParam("0202"));
				mEditArea.mRouteMetric	= (byte)getSelectPullDown(
						mHttpRequest.getParam(503), iRouteMetricNames, iRouteMetricValues);


				/*----------------------------------------------------------------------------*/
				/* 外部DMZホスト機能の状態 (-1 の時は取り込まない)                            */
				/*----------------------------------------------------------------------------*/
				if(-1 != mST.mDmzHostUse)
				{
					// When the stored state is -1 the checkbox is ignored and the edit area keeps
					// -1, so the set button writes -1 back unchanged.
					mEditArea.mDmzHostUse		= (short)getCheckBox( mHttpRequest.getParam("0303"), 1, 0 );
				}
				/*----------------------------------------------------------------------------*/




				/*----------------------------------------------------------------------------*/
				/* マスカレード変換テーブル */
				/**
				 *   "0302"	マスカレード変換テーブル使用
				 *     0	Off
				 *     1	On
				 */
				/*----------------------------------------------------------------------------*/
				mEditArea.mNatTableUse		= (short)getCheckBox( mHttpRequest.getParam("0302"), 1, 0 );
				/*----------------------------------------------------------------------------*/
				/* ( For Masquerade 変換情報の)グローバルIPアドレス */
				/**
				 *   "0204"	グローバルIPアドレス
				 */
				/*----------------------------------------------------------------------------*/
				mEditArea.mGlobalIp_EBox.setEditData(mHttpRequest.getParam("0204"));
				/*----------------------------------------------------------------------------*/
				/* グローバルアドレスのサブネット選択 */
				/**
				 *   "0506"	選択肢
				 *     "/32"	Key		"1166"	Val		"-1"
				 *     "/31"	Key		"1167"	Val		"-2"
				 *     "/30"	Key		"1168"	Val		"-4"
				 *     "/29"	Key		"1169"	Val		"-8"
				 *     "/28"	Key		"1170"	Val		"-16"
				 */
				/*----------------------------------------------------------------------------*/
				mEditArea.mGlobalSubnetSelect	= (int)getSelectPullDown( mHttpRequest.getParam(iSELECT_GLOBAL_SUBNET),
				                                            iGLOBAL_SUBNET_MASK_NAME,
				                                            iGLOBAL_SUBNET_MASK_VALUE);

				/*----------------------------------------------------------------------------*/
				/* ( For Masquerade 変換情報の)プライベートIPアドレス */
				/**
				 *   "0205"	プライベートIPアドレス
				 */
				/*----------------------------------------------------------------------------*/
				mEditArea.mPrivateIp_EBox.setEditData(mHttpRequest.getParam("0205"));
				/*----------------------------------------------------------------------------*/
				/* ( For Masquerade 変換情報の)セッション保持時間 */
				/*----------------------------------------------------------------------------*/
				mEditArea.mKeepTime	= (int)getSelectPullDown(
				                            mHttpRequest.getParam(501), iKeepTimeNames, iKeepTimeValues);

				/*----------------------------------------------------------------------------*/
				/* ページ情報テーブルに編集エリアの情報を展開する                             */
				/*----------------------------------------------------------------------------*/
				mPit[0].mFields			= mEditArea.getFields();




				/* 経路追加指示の処理 */
				if(true == mHttpRequest.existence("0101"))
				{
					// Built only from values certified and normalized just below.
					V30RouteTable	route = new RouteTable();

					// 経路 エラーチェック
					if( false == mEditArea.RIP_EBox.certify(false))
					{
						// Destination and mask must both pass the strict certify(false); either
						// failure reports the same iERROR_INVALID_ROUTE.
						return endPage(
								false, m_iErrorPageNumber,
								1,
								iERROR_INVALID_ROUTE);
					}
					if(false == mEditArea.RSN_EBox.certify(false))
					{
						return endPage(
								false, m_iErrorPageNumber,
								1,
								iERROR_INVALID_ROUTE);
					}

					/* 宛先アドレスをネットワークアドレスに補正する */
					mEditArea.RIP_EBox.setIp(InetAddressEx.create(InetAddressEx.getNetid(mEditArea.RIP_EBox.getIp(), mEditArea.RSN_EBox.getIp())));

					// 経路 正常確認 エラー チェック
					if((false == InetAddressEx.isRouting(mEditArea.RIP_EBox.getIp(), mEditArea.RSN_EBox.getIp())))
					{
						// The destination, already replaced by its network address, must still
						// pass InetAddressEx.isRouting together with the mask.
						return endPage(
								false, m_iErrorPageNumber,
								1,
								iERROR_INVALID_ROUTE);
					}

					/*----------------------------------------------------------------------------*/

					route.mIpAddress			= mEditArea.RIP_EBox.getIp();
					route.mSubnetMask			= mEditArea.RSN_EBox.getIp();
					route.mMetric				= mEditArea.mRouteMetric;
					// No gateway is read from the form, so each route added here carries the zero
					// address as its gateway.
					route.mGatewayIpAddress	= InetAddressEx.create(0);

					// The duplicate check runs before the capacity check, so a duplicate posted to
					// a full table reports iERROR_DUPLICATE_ROUTE rather than iERROR_OVER_ENTRY.
					if(isDuplicate(mST.mSioStaticRoutingTable, route) == true)
					{
						return endPage(
							false, m_iErrorPageNumber,
							1,
							iERROR_DUPLICATE_ROUTE);
					}
					if(isFullEntry(mST.mSioStaticRoutingTable) == true)
					{
						return endPage(false, m_iErrorPageNumber,
							1,
							iERROR_OVER_ENTRY);
					}
					// The new route is written to the stored table below, at once and independent
					// of the set button.
					addEntry(mST.mSioStaticRoutingTable, route);


					// 経路編集エリアの初期化
					mEditArea.RIP_EBox.setEditData("");
					mEditArea.RSN_EBox.setEditData("");
					// Clears the route fields and resets the metric to 1 for the next entry.
					// Setting iMODE_OFF below also ends an edit begun with the change button.
					mEditArea.mRouteMetric	= 1;

					mPit[0].mFields       = mEditArea.getFields();
					// 通常モード（編集モード＝０）
					mPit[0].mMode         = iMODE_OFF;

					mSit[1].setSioTable(mST, m_iSerialNumber);
				}
				/* 経路変更指示の処理 */
				else if(true == mHttpRequest.existence("0102"))
				{
					// 0505 carries the row selected in the route list; without it the change is
					// rejected as having no selection.
					if(false == mHttpRequest.existence("0505"))
					{
						return endPage(
								false, m_iErrorPageNumber,
								1,
								iERROR_NON_SELECT_LIST_BY_EDIT);
					}

					// The selected row must hold an entry, not a blank line.
					if(false == isEntry(mST.mSioStaticRoutingTable, mHttpRequest.getParam(505)))
					{
						return endPage(
								false, m_iErrorPageNumber,
								1,
								iERROR_SELECT_BLANK_BY_EDIT);
					}
					//編集中のとき
					if(iMODE_EDIT == mPit[0].mMode)
					{
						// Only one route can be out for editing at a time: loading a second would
						// overwrite the edit area that holds the first.
						return endPage(
								false, m_iErrorPageNumber,
								1,
								iERROR_NOW_EDIT_BY_EDIT);
					}
					// removeEntry takes the row out and returns it, and the table is saved without
					// it. The route then exists only in the edit area until the add button puts it
					// back and resets the mode to off.
					V30RouteTable	route = (RouteTable) removeEntry(mST.mSioStaticRoutingTable,
					                                             mHttpRequest.getParam(505),
					                                             false);

					// 編集エリア設定
					mEditArea.RIP_EBox.setIp( route.mIpAddress);
					mEditArea.RSN_EBox.setIp(route.mSubnetMask);
					mEditArea.mRouteMetric		= route.mMetric;

					mPit[0].mFields       = mEditArea.getFields();
					// 変更モード（編集モード＝１）
					mPit[0].mMode         = iMODE_EDIT;
					mSit[1].setSioTable(mST, m_iSerialNumber);
				}
				/* 経路削除指示の処理 */
				else if(true == mHttpRequest.existence("0103"))
				{
				 	// Unlike the change action, deletion does not check for iMODE_EDIT.
				 	if(false == mHttpRequest.existence("0505"))
					{
						return endPage(
								false, m_iErrorPageNumber,
								1,
								iERROR_NON_SELECT_LIST_BY_DELETE);
					}

					if(false == isEntry(mST.mSioStaticRoutingTable, mHttpRequest.getParam(505)))
					{
						return endPage(
								false, m_iErrorPageNumber,
								1,
								iERROR_SELECT_BLANK_BY_DELETE);
					}
					int executedRow = mHttpRequest.getParam(505);
					removeEntry(mST.mSioStaticRoutingTable, executedRow, false);

					// The table without the deleted row is saved immediately.
					mSit[1].setSioTable(mST, m_iSerialNumber);
				}

				/* 設定ボタン押下の処理 */
				else if (true == mHttpRequest.existence("0105"))
				{

					/*****************************************************************************/
					/* 接続モードのビット5が立っている時だけ デフォルトゲートウェイ経由フラグを設定する */
					/*****************************************************************************/
					if(true == IntegerEx.testBit(mST.mConnectMode, 5))
					{
						// Written only under the same bit 5 condition used when the form was read,
						// so in other connect modes the stored flag is left untouched.
						mST.mSioStaticRoutingTable.mUserSpecifyDefaultGatewayFlag = mEditArea.mDefaultGatewayFlag;
					}
					/*----------------------------------------------------------------------------*/
					/* デフォルトルートメトリック										  */
					/*----------------------------------------------------------------------------*/
					mST.mSioStaticRoutingTable.mDefaultRoute.mMetric = mEditArea.mDefaultRouteMetric;


					/*----------------------------------------------------------------------------*/
					/* マスカレード変換テーブル処理 */
					/**
					 *   "0302"	マスカレード変換テーブル使用
					 *     0	Off (空欄を許可してチェック)
					 *     1	On
					 */
					if(0 == mEditArea.mNatTableUse)
					{

						// With the translation table off, certify(true) allows a blank field, as
						// the block comment notes, but filled fields are still checked.
						if(false == mEditArea.mGlobalIp_EBox.certify(true))
						{
							return endPage(
								false, m_iErrorPageNumber,
									1, iERROR_INVALID_GLOBAL_IP);
						}
						// A blank or zero global address skips the mask consistency check.
						if( !mEditArea.mGlobalIp_EBox.getIp().getHostAddress().equals("0.0.0.0") )
						{
							/*----------------------------------------------------------------------------*/
							/* グローバルIPとサブネットマスクの正常性チェック                             */
							/* /32, /31 以外の時に矛盾していればエラー                                    */
							/*----------------------------------------------------------------------------*/
							if((-1 != mEditArea.mGlobalSubnetSelect) && (-2 != mEditArea.mGlobalSubnetSelect))
							{
								// For /30, /29 and /28 the global address must pass
								// isUnicastAddress against the mask. The test is skipped for /32
								// and /31, so any certified address is accepted with those masks.
								if(false == InetAddressEx.isUnicastAddress(mEditArea.mGlobalIp_EBox.getIp(), InetAddressEx.create(mEditArea.mGlobalSubnetSelect)))
								{
									return endPage(
											false, m_iErrorPageNumber,
											1, iERROR_INVALID_GLOBAL_IP_SUBNET);
								}
							}
						}
						if(false == mEditArea.mPrivateIp_EBox.certify(true))
						{
							return endPage(
									false, m_iErrorPageNumber,
									1, iERROR_INVALID_PRIVATE_IP);
						}
					}
					else if(1 == mEditArea.mNatTableUse)
					{
						// With the translation table on, the strict certify(false) requires each
						// address to be filled in.
						if(false == mEditArea.mGlobalIp_EBox.certify(false))
						{
							return endPage(
								false, m_iErrorPageNumber,
									1, iERROR_INVALID_GLOBAL_IP);
						}
						if((-1 != mEditArea.mGlobalSubnetSelect) && (-2 != mEditArea.mGlobalSubnetSelect))
						{
							if(false == InetAddressEx.isUnicastAddress(mEditArea.mGlobalIp_EBox.getIp(), InetAddressEx.create(mEditArea.mGlobalSubnetSelect)))
							{
								return endPage(
										false, m_iErrorPageNumber,
										1, iERROR_INVALID_GLOBAL_IP_SUBNET);
							}
						}
						if(false == mEditArea.mPrivateIp_EBox.certify(false))
						{
							return endPage(
									false, m_iErrorPageNumber,
									1, iERROR_INVALID_PRIVATE_IP);
						}
					}

					// Reached for any mNatTableUse value; only 0 and 1 were validated above.
					mST.mLeasedLineTable.mIpAddressTransTable.mUse				= mEditArea.mNatTableUse;
					mST.mLeasedLineTable.mIpAddressTransTable.mGlobalIpAddress	= mEditArea.mGlobalIp_EBox.getIp();
					mST.mLeasedLineTable.mIpAddressTransTable.mPrivateIpAddress = mEditArea.mPrivateIp_EBox.getIp();
					// The int mask is turned back into an address for storage, the reverse of the
					// constructor's toInteger.
					mST.mLeasedLineTable.mIpAddressTransTable.mSubnetMask       = InetAddressEx.create(mEditArea.mGlobalSubnetSelect);

					mST.mLeasedLineTable.mIpAddressTransTable.mKeepTime			= mEditArea.mKeepTime;



					/***********************************/
					/* 外部DMZホストのフラグ設定処理   */
					/***********************************/
					mST.mDmzHostUse = mEditArea.mDmzHostUse;
					/*----------------------------------------------------------------------------*/


					mSit[1].setSioTable(mST, m_iSerialNumber);

					// Dropping the saved fields after a commit means the next display does not
					// reuse this post's form state.
					mPit[0].mFields = null;

					// A successful commit goes to the return page instead of redisplaying this
					// one.
					return endPage(
							false, m_iReturnPageNumber,2);

				}
				/* 変換テーブル変更ボタン押下時の処理 */
				else if (true == mHttpRequest.existence("0104"))
				{
					// Moves to the translation extension page without writing mST; the typed
					// values persist only in mPit[0].mFields.
					return endPage(
							false, m_iNatExtendSettingPageNumber,1);
				}
				/* ネットワークアドレス表示ボタン押下時の処理 */
				else if(true == mHttpRequest.existence(sNW_ADDR_DISPLAY_BUTTON))
				{
					// Only validates here. On success, control falls through to the redisplay,
					// where insertHTML computes 807 and 808 from these same boxes.
					if(false == mEditArea.mGlobalIp_EBox.certify(false))
					{
						return endPage(
								false, m_iErrorPageNumber, 1, iERROR_INVALID_GLOBAL_IP);
					}
					if(false == mEditArea.mPrivateIp_EBox.certify(false))
					{
						return endPage(
								false, m_iErrorPageNumber, 1, iERROR_INVALID_PRIVATE_IP);
					}
				}

				/* 自ページを再表示 */
				return endPage(false, m_iThisPageNumber, 0);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			if(true == bV37)
			{
				// Inside V37, an exception redisplays this page instead of running the
				// superclass's POST handling.
				return endPage(false, m_iThisPageNumber, 0);
			}
		}

		// This is reached when not in V37 mode.
		// An exception in the V37 branch redisplays this page instead.
		return super.processPOST();
	}


	/******************************************************************************/
	/**
	 * 画面制御用HTML文字列挿入
	 *
	 * @param keyword キーワード
	 * @return 置換文字列
	 */
	/******************************************************************************/
	protected String insertHTML(int keyword)
	{
		// Stays null if an exception occurs before a case assigns it. The setFields call below
		// sits outside the try, so a failure there propagates to the caller.
		String str = null;

		/*--------------------------------------------------------------------*/
		/* 編集欄取り込み              */
		/*--------------------------------------------------------------------*/
		mEditArea.setFields(mPit[0].mFields);

		try
		{
			if(true == mNm.isV37(true))
			{
				int mGlobalSubnetMask;
				String globalIpAddr;
				String privateIpAddr;
				String globalShiftIp;
				String privateShiftIp;

				// The global subnet selection is used for both the WAN and the LAN calculation.
				mGlobalSubnetMask = mEditArea.mGlobalSubnetSelect;

				switch(keyword)
				{
					case 802:
					case 803:
					case 804:
					case 805:
						// Keywords 802 to 805 produce no output in V37.
						str = "";
						break;


					/* WAN側ネットワークアドレス表示(ネットワークアドレス表示ボタン) */
					case iINSERT_WAN_NW_ADDR_DISPLAY:
						// Stays sBLANK unless the global box certifies strictly and holds a
						// nonzero address.
						str = sBLANK;
						if(true == mEditArea.mGlobalIp_EBox.certify(false))
						{
							globalIpAddr = mEditArea.mGlobalIp_EBox.getIp().getHostAddress();
							globalIpAddr = globalIpAddr.trim();

							if(false == globalIpAddr.equals("0.0.0.0"))
							{
								// The address is ANDed with the mask: a last octet of 77 with -8
								// (…F8) becomes 72, and with the suffix below it is shown as the
								// .72 address followed by /29.
								globalShiftIp = InetAddressEx.
										           create(InetAddressEx.toInteger(mEditArea.mGlobalIp_EBox.getIp()) & mGlobalSubnetMask ).getHostAddress();
								str = globalShiftIp;

								// A suffix is added only for the five known masks; any other
								// stored mask shows the address without one.
								if( mGlobalSubnetMask == i32BIT_MASK )
								{
									str += s32BIT_MASK;
								}
								else if( mGlobalSubnetMask == i31BIT_MASK )
								{
									str += s31BIT_MASK;
								}
								else if( mGlobalSubnetMask == i30BIT_MASK )
								{
									str += s30BIT_MASK;
								}
								else if( mGlobalSubnetMask == i29BIT_MASK )
								{
									str += s29BIT_MASK;
								}
								else if( mGlobalSubnetMask == i28BIT_MASK )
								{
									str += s28BIT_MASK;
								}
							}
						}
						break;


					/* LAN側開始アドレス表示 */
					case iINSERT_LAN_START_IP_DISPLAY:
						str = sBLANK;
						if( true == mEditArea.mPrivateIp_EBox.certify(false) )
						{
							privateIpAddr = mEditArea.mPrivateIp_EBox.getIp().getHostAddress();
							privateIpAddr = privateIpAddr.trim();

							if( false == privateIpAddr.equals("0.0.0.0") )
							{
								// The private address is ANDed with the global mask, so the LAN
								// start aligns to the same block size: a last octet of 77 with -4
								// gives 76. No suffix is added.
								privateShiftIp = InetAddressEx.
                						             create(InetAddressEx.toInteger(mEditArea.mPrivateIp_EBox.getIp()) & mGlobalSubnetMask ).getHostAddress();
								str = privateShiftIp;
							}
						}
						break;

					default:
					{
						str = super.insertHTML(keyword);
					}break;
				}
			}
			else
			{
				// Outside V37, 807 and 808 produce nothing and every other keyword comes from the
				// superclass.
				switch(keyword)
				{
					/*----------------------------------------------------------------------------*/
					/* ネットワークアドレス表示 */
					/*----------------------------------------------------------------------------*/
					case iINSERT_WAN_NW_ADDR_DISPLAY:
						str = "";
						break;

					/*----------------------------------------------------------------------------*/
					/* LAN開始アドレス表示 */
					/*----------------------------------------------------------------------------*/
					case iINSERT_LAN_START_IP_DISPLAY:
						str = "";
						break;

					default:
					{
						str = super.insertHTML(keyword);
					}break;
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}

		// After a caught exception, this returns whatever str held at that point, possibly null.
		return str;
	}


	/******************************************************************************/
	/**
	 * 表示・編集文字列置換
	 *
	 * @param keyword 置換キーワード
	 * @param value   フィールド値( なし/表示文字列/編集文字列 )
	 * @return 置換文字列
	 */
	/******************************************************************************/
	protected String editHTML(int keyword, String value)
	{
		// Defaults to the template's own value, which is returned unchanged if an exception
		// occurs.
		String RetString = value;

		/*--------------------------------------------------------------------*/
		/* 編集欄の取り込み                                                   */
		/*--------------------------------------------------------------------*/
		mEditArea.setFields(mPit[0].mFields);

		try
		{
			if(true == mNm.isV37(true))
			{
				switch(keyword)
				{
					/*----------------------------------------------------------------------------*/
					/* 表示しない項目										*/
					/*----------------------------------------------------------------------------*/
					case 203:
					case 504:
					case 1149:
					case 1150:
					case 1151:
					case 1152:
					case 1153:
					case 1154:
					case 1155:
					case 1156:
					case 1157:
					case 1158:
					case 1159:
					case 1160:
					case 1161:
					case 1162:
					case 1163:
					case 1164:

					// These keywords, together with the old settings paragraph, all fall through
					// to empty output in V37.
					case iOLD_SETTINGS_PARAGRAPH:
						/* 以前の設定段落 */
						RetString = "";
						break;
					/* グローバルIPアドレス（編集時テキストボックス） */
					case iFOR_MASQUERADE_GLOBAL_IP_TEXT:
						// The address text boxes are rendered by their edit boxes from the
						// template value and the restored edit data.
						RetString = mEditArea.mGlobalIp_EBox.getHtmlTag(value);
						break;
					/* プライベートIPアドレス（編集時テキストボックス） */
					case iSTART_PRIVATE_IP_TEXT:
						RetString = mEditArea.mPrivateIp_EBox.getHtmlTag(value);
						break;
					/* グローバルサブネットの選択項目 */
					case iOPT_SUBNET_32BIT_MASK_1:
					case iOPT_SUBNET_31BIT_MASK_2:
					case iOPT_SUBNET_30BIT_MASK_4:
					case iOPT_SUBNET_29BIT_MASK_8:
					case iOPT_SUBNET_28BIT_MASK_16:
						// Each option keyword is rendered against the current mGlobalSubnetSelect,
						// using the same paired arrays that processPOST uses to decode the choice.
						RetString = setSelectPullDown(value, keyword,(int)mEditArea.mGlobalSubnetSelect,
								iGLOBAL_SUBNET_MASK_NAME, iGLOBAL_SUBNET_MASK_VALUE);
						break;

					default:
					{
						RetString = super.editHTML(keyword, value);
					}break;
				}
			}
			else
			{
				switch(keyword)
				{
					/*----------------------------------------------------------------------------*/
					/* ネットワーク */
					/*----------------------------------------------------------------------------*/
					/* ネットワークアドレス表示 */
					case iNW_ADDR_DISPLAY_BUTTON:
					// Outside V37, the new button, address boxes, subnet pulldown with its
					// options, and the new settings paragraph are all emptied.
					case iFOR_MASQUERADE_GLOBAL_IP_TEXT:
					case iSTART_PRIVATE_IP_TEXT:
					case iSELECT_GLOBAL_SUBNET:
					case iOPT_SUBNET_32BIT_MASK_1:		/* サブネットマスク「/32」選択項目 */
					case iOPT_SUBNET_31BIT_MASK_2:		/* サブネットマスク「/31」選択項目 */
					case iOPT_SUBNET_30BIT_MASK_4:		/* サブネットマスク「/30」選択項目 */
					case iOPT_SUBNET_29BIT_MASK_8:		/* サブネットマスク「/29」選択項目 */
					case iOPT_SUBNET_28BIT_MASK_16:	/* サブネットマスク「/28」選択項目 */
					case iNEW_SETTINGS_PARAGRAPH:
					{
						RetString = "";
					} break;
					default:
					{
						RetString = super.editHTML(keyword, value);
					}break;

				}
			}
		}catch(Exception e)
		{
			// The exception is logged, and RetString keeps any value already assigned.
			e.printStackTrace();
		}


		return RetString;
	}

}
