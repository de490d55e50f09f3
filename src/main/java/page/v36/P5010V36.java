/*
 * Builds and handles the LAN settings page (IP mode, addresses, DNS servers, MAC override) on top
 * of P5010V33, adding a DMZ host on/off checkbox when nm.isV36(true) reports support. The
 * constructor reads the LAN, DNS, DHCP client and PPPoE tables from mSit[1] into an edit area.
 * processPOST refills that area from the request through setFields, stores its string form in
 * mPit[0].mFields, validates it and writes the tables back. editHTML restores the area from
 * mPit[0].mFields before filling template keys. When support is missing, every method hands off to
 * the parent class and the two DMZ template blocks are blanked.
 */
package page.v36;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0000V30;
import page.v33.P5010V33;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.InetAddressEx;
import util.com.StringEx;
import util.nwg.NwgManager;

public class P5010V36 extends P5010V33
{
	/**
	 * Copied into mModuleVersion by the constructor.
	 */
	protected static final String sMODULE_VERSION	= "3.600";

	/**
	 * The string is the request parameter name that setFields reads; the int is the editHTML key
	 * for the same checkbox, since 0x12f is 303 in decimal.
	 */
	protected static final String sUSE_DMZ_HOST_CHECK	= "0303";
	protected static final int iUSE_DMZ_HOST_CHECK	= 0x12f;

	/**
	 * 0x5e6 is 1510 in decimal, matching the string code; editHTML blanks this block whenever the
	 * DMZ setting is unavailable.
	 */
	protected static final String sDMZ_SETTINGS_PARAGRAPH	= "1510";
	protected static final int iDMZ_SETTINGS_PARAGRAPH		= 0x5e6;

	/**
	 * Created only inside the constructor's isV36 branch; processPOST and editHTML check isV36
	 * before they touch it.
	 */
	private P5010V36EditArea mEditArea;
	
	/**
	 * Extends the parent edit area with one DMZ field, kept as the last element of the serialized
	 * field array.
	 */
	public class P5010V36EditArea extends P5010V33EditArea
	{
		/**
		 * Holds 1 when the checkbox is checked and 0 when it is not; it is filled from request
		 * parameter "0303" only when mGLT.mDmzHostUse is not -1.
		 */
		public short	mDmzHostUse;

		public P5010V36EditArea() 
		{
			super();

			return;
		}
		

		/**
		 * Copies the parent's fields into an array one element longer and appends the DMZ flag.
		 * With 20 parent fields, for example, the result has 21 and index 20 holds mDmzHostUse.
		 */
		public String[] getFields()
		{
			String fields[] = super.getFields();

			int field_count = fields.length;
			String buf[] = new String[fields.length + 1];

			for (int i = 0; i<fields.length; i++)
			{
				buf[i] = fields[i];
			}
			
			// Must stay last so that setFields, which reads past the parent's fields, finds it at
			// the same position.
			buf[field_count++] = StringEx.valueOf(mDmzHostUse);
			
			return buf;
		}

		/**
		 * Returns -1 for null input, otherwise the index just past the last field consumed. The
		 * parent's return value is taken as the position of the DMZ element.
		 */
		public int setFields(String[] fields)
		{
			if (null == fields)
				return -1;

			// The parent returns how many leading elements it consumed, so that count is the index
			// of the appended DMZ value.
			int field_count = super.setFields(fields);

			mDmzHostUse = StringEx.toShort(fields[field_count++]);
			
			return field_count;			
		}
	}


	/**
	 * Loads the current settings into a new edit area only when V36 is supported. An exception
	 * prints its stack trace, and construction ends with whatever had been set before the failure.
	 */
	public P5010V36(Operation op, HttpdThread http,
		HttpRequestAnalyzer request, NwgManager nm,
		int paren, int index, PageInformationTable pit[],
		SystemInformationTable sit[], PageRelationManager rm)
	{
		super(op, http, request, nm, paren, index,  pit, sit, rm);
		this.mModuleVersion = sMODULE_VERSION;

		try
		{
			if (true == nm.isV36(true))
			{
				// All four tables come from mSit[1], and the LAN table uses index 1; processPOST
				// writes them back to the same places.
				this.mGLT = this.mSit[1].getLanTable(1);
				this.mDNST = this.mSit[1].getDnsTable();
				this.mDCT = this.mSit[1].getDhcpClientTable();
				this.mPT = this.mSit[1].getPppoeTable();
			
				this.mEditArea = new P5010V36EditArea();
			
				// DHCP (ROUTER)の場合
				this.mEditArea.mUseDhcpRadio = getUseDhcpRadio(this.mSit[1]);
			
				this.mEditArea.mIp_EBox.setIp(this.mGLT.mIpAddress); 				// IPアドレス
				this.mEditArea.mIpAddressCount = this.mGLT.mIpAddressTransTable.mIpAddressCount;	// IPアドレス数
				this.mEditArea.mSn_EBox.setIp(this.mGLT.mSubnetMask); 				// サブネットマスク
				this.mEditArea.mGw_EBox.setIp(this.mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress);	// デフォルトゲートウェイ
				this.mEditArea.mAdvantageDnsFlag = this.mDNST.mAdvantageDhcpClient;		// 以下よりも優先するDNS(ドメインネームサーバ)アドレス
				this.mEditArea.mDns_EBox.setIp(this.mDNST.mPrimary);				// プライマリDNS
				this.mEditArea.mKeepTimeSelect = this.mGLT.mIpAddressTransTable.mKeepTime;// セッションタイム
				this.mEditArea.mHostName_EBox.setEditData(this.mDCT.mHostName);		// ホスト名

				// DHCP(CLIENT)の場合
				this.mEditArea.mNonIpTranslation = this.mGLT.mIpAddressTransTable.mUse;// IP外通信の変換
				this.mEditArea.mDnsSecond_EBox.setIp(this.mDNST.mSecondary);		// セカンダリDNS
				this.mEditArea.mDnsThird_EBox.setIp(this.mDNST.mThird);				// ターシャリDNS
				this.mEditArea.mDnsFourth_EBox.setIp(this.mDNST.mFourth);			// 4番目のDNS

				// Copies the stored value unchanged, including -1, which editHTML and setFields
				// treat as the DMZ setting being unavailable.
				this.mEditArea.mDmzHostUse = this.mGLT.mDmzHostUse;					// DMZ(DeMilitarized Zone)ホストの有効´無効

				// MACアドレス
				this.mEditArea.mMacAddressMode = this.mGLT.mMacAddressTable.mMode;
				// Set when any byte of the stored MAC is nonzero. An all-zero MAC counts as no
				// override and shows six empty boxes.
				boolean mac = false;

				for (int i = 0; i < this.mGLT.mMacAddressTable.mMacAddress.length; i++)
				{
					if (0x00 != this.mGLT.mMacAddressTable.mMacAddress[i])
						mac = true;
				}

				if (true == mac)
				{
				 	this.mEditArea.mMacAdd1_EBox.setByte(this.mGLT.mMacAddressTable.mMacAddress[0]);
				 	this.mEditArea.mMacAdd2_EBox.setByte(this.mGLT.mMacAddressTable.mMacAddress[1]);
				 	this.mEditArea.mMacAdd3_EBox.setByte(this.mGLT.mMacAddressTable.mMacAddress[2]);
				 	this.mEditArea.mMacAdd4_EBox.setByte(this.mGLT.mMacAddressTable.mMacAddress[3]);
				 	this.mEditArea.mMacAdd5_EBox.setByte(this.mGLT.mMacAddressTable.mMacAddress[4]);
				 	this.mEditArea.mMacAdd6_EBox.setByte(this.mGLT.mMacAddressTable.mMacAddress[5]);
				}
				else
				{
					// Empty boxes are what processPOST reads as clearing the MAC, and it then
					// stores six zero bytes.
					this.mEditArea.mMacAdd1_EBox.setEditData("");
					this.mEditArea.mMacAdd2_EBox.setEditData("");
					this.mEditArea.mMacAdd3_EBox.setEditData("");
					this.mEditArea.mMacAdd4_EBox.setEditData("");
					this.mEditArea.mMacAdd5_EBox.setEditData("");
					this.mEditArea.mMacAdd6_EBox.setEditData("");
				}
			}
		}
		catch(Exception e)
		{
			// The exception is swallowed, so the page can still be built with tables or the edit
			// area left unset.
			e.printStackTrace();
		}
		
		return;
	}

	/**
	 * Dispatches on which button parameter is present. "0101" validates and saves everything;
	 * "0104" saves only the gateway; "0103" and "0105" go to other pages. The field array is saved
	 * to mPit[0] before any check, so a rejected entry redisplays what was typed. A request
	 * matching no branch, or an exception, ends with endPage(false, 5010, 0).
	 */
	public int processPOST()
	{
		try
		{
			// if not support.
			if (true != this.mNm.isV36(true))
				return super.processPOST();

			// Checked before the LAN-off test and before any field is read from the request.
			if (this.mHttpRequest.existence("0102"))
				return endPage(true, 40, 2);

			// if LAN OFF
			if (-1 == this.mGLT.mUse)
				return endPage(true, 40, 2);

			// 編集エリアをロード
			setFields(this.mEditArea);

			// フィールドを保存
			this.mPit[0].mFields = this.mEditArea.getFields();

			// check next parameter...
			if (this.mHttpRequest.existence("0101"))
			{
				// if host name error
				if ((false == this.mEditArea.mHostName_EBox.certify(true)) && (2 == this.mEditArea.mHostName_EBox.getLastError()))
					return endPage(false, 9501, 1, 3);

				// 1, 2 and any other value select separate validation branches; the fourth
				// argument of each endPage(false, 9501, 1, n) call tells the failing item apart,
				// with 0 for address or mask and 1 for gateway.
				if (1 == this.mEditArea.mUseDhcpRadio) // STATIC IP
				{
					// IP and mask are checked before being copied into mGLT, and the gateway is
					// checked only after they have been copied.
					if (false == this.mEditArea.mIp_EBox.certify(true))
						return endPage(false, 9501, 1, 0);

					if (false == this.mEditArea.mSn_EBox.certify(true))
						return endPage(false, 9501, 1, 0);

					this.mGLT.mIpAddress = this.mEditArea.mIp_EBox.getIp();

					this.mGLT.mSubnetMask = this.mEditArea.mSn_EBox.getIp();

					if (false == this.mEditArea.mGw_EBox.certify(true))
						return endPage(false, 9501, 1, 1);
				}
				else if (2 == this.mEditArea.mUseDhcpRadio) // DHCP CLIENT
				{
					// This branch passes false to certify where the other two pass true, and it is
					// the only one that adds the unicast check that follows.
					if (false == this.mEditArea.mIp_EBox.certify(false))
						return endPage(false, 9501, 1, 0);

					if (false == this.mEditArea.mSn_EBox.certify(false))
						return endPage(false, 9501, 1, 0);

					// Rejects an address that InetAddressEx.isUnicastAddress does not accept for
					// the given mask, with the same code 0 as a bad address.
					if (false == InetAddressEx.isUnicastAddress(this.mEditArea.mIp_EBox.getIp(),
						this.mEditArea.mSn_EBox.getIp()))
							return endPage(false, 9501, 1, 0);

					this.mGLT.mIpAddress = this.mEditArea.mIp_EBox.getIp();

					this.mGLT.mSubnetMask = this.mEditArea.mSn_EBox.getIp();

					if (false == this.mEditArea.mGw_EBox.certify(false))
						return endPage(false, 9501, 1, 1);
				}
				else // PPPOE CLIENT
				{
					if (false == this.mEditArea.mIp_EBox.certify(true))
						return endPage(false, 9501, 1, 0);

					if (false == this.mEditArea.mSn_EBox.certify(true))
						return endPage(false, 9501, 1, 0);

					this.mGLT.mIpAddress = this.mEditArea.mIp_EBox.getIp();

					this.mGLT.mSubnetMask = this.mEditArea.mSn_EBox.getIp();

					if (false == this.mEditArea.mGw_EBox.certify(true))
						return endPage(false, 9501, 1, 1);
				}

				// Each DNS box has its own code (2, 6, 7 and 8) so the error page can name the
				// server slot.
				if (false == this.mEditArea.mDns_EBox.certify(true))
					return endPage(false, 9501, 1, 2);

				if (false == this.mEditArea.mDnsSecond_EBox.certify(true))
					return endPage(false, 9501, 1, 6);

				if (false == this.mEditArea.mDnsThird_EBox.certify(true))
					return endPage(false, 9501, 1, 7);

				if (false == this.mEditArea.mDnsFourth_EBox.certify(true))
					return endPage(false, 9501, 1, 8);

				// All six MAC boxes share code 9, whichever one fails.
				if (false == this.mEditArea.mMacAdd1_EBox.certify(true)) return endPage(false, 9501, 1, 9);
				if (false == this.mEditArea.mMacAdd2_EBox.certify(true)) return endPage(false, 9501, 1, 9);
				if (false == this.mEditArea.mMacAdd3_EBox.certify(true)) return endPage(false, 9501, 1, 9);
				if (false == this.mEditArea.mMacAdd4_EBox.certify(true)) return endPage(false, 9501, 1, 9);
				if (false == this.mEditArea.mMacAdd5_EBox.certify(true)) return endPage(false, 9501, 1, 9);
				if (false == this.mEditArea.mMacAdd6_EBox.certify(true)) return endPage(false, 9501, 1, 9);

				// Enforces all-or-nothing entry. In mode 1 any empty box is an error; in other
				// modes, boxes "00","1A","","","","" mix empty and filled and fail, while six
				// empty boxes pass.
				if (true == this.mEditArea.mMacAdd1_EBox.getEditData().equals("") || true == this.mEditArea.mMacAdd2_EBox.getEditData().equals("") ||
					true == this.mEditArea.mMacAdd3_EBox.getEditData().equals("") || true == this.mEditArea.mMacAdd4_EBox.getEditData().equals("") ||
					true == this.mEditArea.mMacAdd5_EBox.getEditData().equals("") || true == this.mEditArea.mMacAdd6_EBox.getEditData().equals("") )
				{
					if (1 == this.mEditArea.mMacAddressMode)
					{
						return endPage(false, 9501, 1, 9);
					}
					else
					{
						if (false == this.mEditArea.mMacAdd1_EBox.getEditData().equals("") || false == this.mEditArea.mMacAdd2_EBox.getEditData().equals("") ||
							false == this.mEditArea.mMacAdd3_EBox.getEditData().equals("") || false == this.mEditArea.mMacAdd4_EBox.getEditData().equals("") ||
							false == this.mEditArea.mMacAdd5_EBox.getEditData().equals("") || false == this.mEditArea.mMacAdd6_EBox.getEditData().equals(""))
								return endPage(false, 9501, 1, 9);
					}
				}

				// Six boxes of exactly "00" fail with code 9; an all-zero MAC can only be entered
				// by leaving every box empty.
				if ((true == this.mEditArea.mMacAdd1_EBox.getEditData().equals("00")) && (true == this.mEditArea.mMacAdd2_EBox.getEditData().equals("00")) &&
					(true == this.mEditArea.mMacAdd3_EBox.getEditData().equals("00")) && (true == this.mEditArea.mMacAdd4_EBox.getEditData().equals("00")) &&
					(true == this.mEditArea.mMacAdd5_EBox.getEditData().equals("00")) && (true == this.mEditArea.mMacAdd6_EBox.getEditData().equals("00")))
				{
					return endPage(false, 9501, 1, 9);
				}

				// Mode 1 requires the translation value to be nonzero.
				if ((1 == this.mEditArea.mUseDhcpRadio) && (0 == this.mEditArea.mNonIpTranslation)) // すでにIP外対応, IPマスカレードを使用中のため...
					return endPage(false, 9501, 1, 4);

				// Mode 2 is rejected with code 5 when translation is 1 and the routing table's
				// default gateway flag is 0.
				if (2 == this.mEditArea.mUseDhcpRadio)
				{
					if ((1 == this.mEditArea.mNonIpTranslation) && (0 == this.mGLT.mLanStaticRoutingTable.mDefaultGatewayFlag)) // すでにデフォルトゲートウェイを使用中のため...
						return endPage(false, 9501, 1, 5);
				}

				// Mode 3 needs a PPPoE account ID that is not empty before anything is saved.
				if (3 == this.mEditArea.mUseDhcpRadio && 0 == this.mPT.mAccount.mId.length())
					return endPage(false, 9501, 1, 10);

				// Every check has passed by this point; from here the edit area is copied into the
				// four in-memory tables.
				this.mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress = this.mEditArea.mGw_EBox.getIp();

				// DNS
				this.mDNST.mAdvantageDhcpClient = this.mEditArea.mAdvantageDnsFlag;
				this.mDNST.mPrimary = this.mEditArea.mDns_EBox.getIp();

				// 外向けIPアドレス
				this.mGLT.mIpAddressTransTable.mIpAddressCount = this.mEditArea.mIpAddressCount;
				this.mGLT.mIpAddressTransTable.mKeepTime = this.mEditArea.mKeepTimeSelect;

				// DHCPホスト名
				this.mDCT.mHostName = this.mEditArea.mHostName_EBox.getEditData();
				
				// LOCAL IPアドレス
				this.mGLT.mIpAddressTransTable.mUse = this.mEditArea.mNonIpTranslation;
				// The secondary, third and fourth DNS entries are copied unconditionally, whatever
				// the IP mode.
				this.mDNST.mSecondary = this.mEditArea.mDnsSecond_EBox.getIp();
				this.mDNST.mThird = this.mEditArea.mDnsThird_EBox.getIp();
				this.mDNST.mFourth = this.mEditArea.mDnsFourth_EBox.getIp();

				// MAC ADDRESS TABLE MODE CHECK
				this.mGLT.mMacAddressTable.mMode = this.mEditArea.mMacAddressMode;
				// Copied as is; when the setting is unavailable, setFields leaves the edit value
				// at what editHTML or the constructor last loaded.
				this.mGLT.mDmzHostUse = this.mEditArea.mDmzHostUse;

				// clear 
				if ((true == this.mEditArea.mMacAdd1_EBox.getEditData().equals("")) && (true == this.mEditArea.mMacAdd2_EBox.getEditData().equals("")) &&
					(true == this.mEditArea.mMacAdd3_EBox.getEditData().equals("")) && (true == this.mEditArea.mMacAdd4_EBox.getEditData().equals("")) &&
					(true == this.mEditArea.mMacAdd5_EBox.getEditData().equals("")) && (true == this.mEditArea.mMacAdd6_EBox.getEditData().equals("")))
				{
					// All six boxes empty means no override, stored as six zero bytes, which the
					// constructor later shows as empty boxes.
					this.mGLT.mMacAddressTable.mMacAddress[0] = 0x00;
					this.mGLT.mMacAddressTable.mMacAddress[1] = 0x00;
					this.mGLT.mMacAddressTable.mMacAddress[2] = 0x00;
					this.mGLT.mMacAddressTable.mMacAddress[3] = 0x00;
					this.mGLT.mMacAddressTable.mMacAddress[4] = 0x00;
					this.mGLT.mMacAddressTable.mMacAddress[5] = 0x00;
				}
				else
				{
					// The earlier checks ensure that each box here is non-empty.
					this.mGLT.mMacAddressTable.mMacAddress[0] = this.mEditArea.mMacAdd1_EBox.getByte();
					this.mGLT.mMacAddressTable.mMacAddress[1] = this.mEditArea.mMacAdd2_EBox.getByte();
					this.mGLT.mMacAddressTable.mMacAddress[2] = this.mEditArea.mMacAdd3_EBox.getByte();
					this.mGLT.mMacAddressTable.mMacAddress[3] = this.mEditArea.mMacAdd4_EBox.getByte();
					this.mGLT.mMacAddressTable.mMacAddress[4] = this.mEditArea.mMacAdd5_EBox.getByte();
					this.mGLT.mMacAddressTable.mMacAddress[5] = this.mEditArea.mMacAdd6_EBox.getByte();
				}

				// check check box ...
				// STATIC IP
				if (1 == this.mEditArea.mUseDhcpRadio)
				{
					// dhcp client
					if (-1 != this.mDCT.mUse) this.mDCT.mUse = 1;
					
					// dhcp server
					if (-1 != this.mGLT.mUse) this.mGLT.mUse = 1;
					
					// pppoe client
					if (-1 != this.mPT.mUse) this.mPT.mUse = 0;
				}
				// DHCP CLIENT
				else if (2 == this.mEditArea.mUseDhcpRadio)
				{
					// dhcp client
					if (-1 != this.mDCT.mUse) this.mDCT.mUse = 0;

					// dhcp server
					if (-1 != this.mGLT.mUse) this.mGLT.mUse = 1;
						
					// pppoe client
					if (-1 != this.mPT.mUse) this.mPT.mUse = 0;
				}
				// PPPOE CLIENT
				else if (3 == this.mEditArea.mUseDhcpRadio)
				{
					// dhcp client
					if (-1 != this.mDCT.mUse) this.mDCT.mUse = 0;
					
					// dhcp server
					if (-1 != this.mGLT.mUse) this.mGLT.mUse = 0;
					
					// pppoe client
					if (-1 != this.mPT.mUse) this.mPT.mUse = 1;
				}

				// IP外通信の変換
				if (1 == this.mDCT.mUse)
					this.mGLT.mIpAddressTransTable.mIpAddress = InetAddressEx.create(0);
				else if (1 == this.mPT.mUse)
					this.mGLT.mIpAddressTransTable.mIpAddress = InetAddressEx.create(0);
				else
					this.mGLT.mIpAddressTransTable.mIpAddress =  this.mGLT.mIpAddress;

				// データベースをセット
				this.mSit[1].setLanTable(this.mGLT, 1);
				// All four tables go back to mSit[1] only after every check has passed, so a
				// rejected POST writes none of them.
				this.mSit[1].setDhcpClientTable(this.mDCT);
				this.mSit[1].setDnsTable(this.mDNST);
				this.mSit[1].setPppoeTable(this.mPT);
				
				// Mode 2 with the DNS priority flag set to 1 goes to page 8400; every other
				// successful save returns to page 40.
				if (2 == this.mEditArea.mUseDhcpRadio && this.mDNST.mAdvantageDhcpClient == 1)
					return endPage(false, 8400, 1);
				else
					return endPage(false, 40, 2);
			}
			else if (this.mHttpRequest.existence("0103"))
			{
				// Leaves without saving; the edit area has still been stored in mPit[0].mFields
				// above.
				return endPage(false, 5020, 1);
			}
			else if (this.mHttpRequest.existence("0104"))
			{
				// Only the gateway box is validated and saved here, using certify(true) whatever
				// the selected IP mode.
				if (false == this.mEditArea.mGw_EBox.certify(true))
					return endPage(false, 9501, 1, 1);

				// デフォルトゲートウェイダイナミックモード
				this.mGLT.mLanStaticRoutingTable.mDefaultRoute.mGatewayIpAddress = this.mEditArea.mGw_EBox.getIp();

				// データベースをセット
				this.mSit[1].setLanTable(this.mGLT, 1);

				// Writes back only the LAN table before moving to page 5030.
				return endPage(false, 5030, 1);
			}
			else if (this.mHttpRequest.existence("0105"))
			{
				return endPage(false, 5040, 1);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Reached when no known button parameter is present or an exception was caught.
		return endPage(false, 5010, 0);
	}

	/**
	 * Fills one template key per call. Unknown keys go to the parent class, and the two DMZ keys
	 * are emptied or marked here.
	 */
	protected String editHTML(int key, String source)
	{
		try
		{
			// Without V36 support, both DMZ keys are blanked so the parent template's DMZ markup
			// is left out.
			if (true != this.mNm.isV36(true))
			{
				switch(key)
				{
				case iUSE_DMZ_HOST_CHECK:
				case iDMZ_SETTINGS_PARAGRAPH:
					source = "";
					
					break;

				default:
					source = super.editHTML(key, source);
					break;
				}

				return source;
			}

			// Restores the edit area from the fields saved by the last POST, so a redisplay shows
			// what the user entered instead of the stored tables.
			this.mEditArea.setFields(this.mPit[0].mFields);
			
			switch(key)
			{
			case iUSE_DMZ_HOST_CHECK:
				// A value of -1 in the LAN table hides the checkbox, and the paragraph key below
				// is blanked the same way.
				if (-1 == this.mGLT.mDmzHostUse)
				{
					source = "";
					break;
				}
				
				// Checked state comes from the restored edit area, not from mGLT, so an unsaved
				// choice survives a rejected POST.
				if (1 == this.mEditArea.mDmzHostUse)
				{
					source = P0000V30.insertString(source, "CHECKED");
				}
				break;

			case iDMZ_SETTINGS_PARAGRAPH:
				// Only emptied when the setting is unavailable; otherwise the source text is
				// returned unchanged.
				if (-1 == this.mGLT.mDmzHostUse)
					source = "";
				break;
				
			default:
				source = super.editHTML(key, source);
				break;
			}				
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return source;
	}

	/**
	 * The parent fills its fields from the request first; the DMZ value is read only when the LAN
	 * table supports it, so -1 in mGLT leaves the edit value untouched.
	 */
	protected void setFields(P5010V36EditArea editArea)
	{
		super.setFields(editArea);

		// Reads request parameter "0303" through getCheckBox, passing 1 and 0 as its two value
		// arguments.
		if (-1 != this.mGLT.mDmzHostUse)
			editArea.mDmzHostUse = (short)getCheckBox(this.mHttpRequest.getParam("0303"), 1, 0);

		// Serializes this.mEditArea, not the parameter; processPOST passes that same object, so
		// both refer to the same fields.
		this.mPit[0].mFields = this.mEditArea.getFields();
	}
}
