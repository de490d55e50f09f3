/*
 * Upgrades a system information table to the V37 layout by copying values, section by section,
 * from an older table into a newer template. change picks the route from the requested version and
 * from the version stored in the source table: V37 sources are cloned and restamped, V36 sources
 * are converted directly, and older ones are first lifted to V36 over a V36 factory default.
 * changeV36toV37 drives the per-section copies, which fill and return the object named src from
 * the one named dst. Address translation entries swap their address count for a subnet mask.
 */
package sit.v3.v37;

import java.net.InetAddress;
import java.net.UnknownHostException;

import sit.v3.IpAddressTransTable;
import sit.v3.LanTable;
import sit.v3.LeasedLineTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NetworkDialupTable;
import sit.v3.PppoeTable;
import sit.v3.SioTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v31.V30toV31SIT;
import sit.v3.v33.V32toV33SIT;
import sit.v3.v34.V33toV34SIT;
import sit.v3.v36.V35toV36SIT;
import sit.v3.v36.V36FactoryDefault;

import system.v36.V36SystemProperty;

import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v36.V36NwgUtl;
import util.nwg.v37.V37NwgUtl;

public class V36toV37SIT extends V35toV36SIT
{

	//ＳＩＴバージョン変換処理
	//----------------------
	// 引数
	//			nwg_kind	Ｎｗｇ種別
	//			version		Ｎｗｇバージョン
	//			sit_kind	ＳＩＴタイプ
	//			src			ＳＩＴオブジェクト(変換先)
	//			dst			ＳＩＴオブジェクト(変換元)
	//----------------------
	// 戻り値
	//			変換したＳＩＴオブジェクト
	public static SystemInformationTable change(short nwg_kind, int version, int sit_kind, SystemInformationTable src, SystemInformationTable dst) throws NwgException
	{
		try	{
			// dst is the table being converted, so its stored version picks the route, while
			// version says what to produce.
			int dst_version = V30NwgUtl.changeVersion(dst.getSystemCommonTable().mVersion);
			// Requests for anything other than V37 are handed whole to V35toV36SIT.change.
			if( V37NwgUtl.isV37( version, true ) )
			{
				if( V37NwgUtl.isV37( dst_version, true ) )
				{
					// Already V37: no fields are copied; dst is cloned and the clone takes src's
					// mVersion, and that clone is returned in place of src.
					dst = (SystemInformationTable)dst.clone();
					SystemCommonTable sct = dst.getSystemCommonTable();
					sct.mVersion = src.getSystemCommonTable().mVersion;
					dst.setSystemCommonTable(sct);
				}
				else if( V36NwgUtl.isV36( dst_version, true ) )
					dst = changeV36toV37( src, dst );
				else
				{
					// Older than V36: a factory default for the latest V36 firmware serves as an
					// intermediate template. dst is upgraded into it, and the V36 result is then
					// copied into src.
					SystemInformationTable lsit = V36FactoryDefault.fromV36Binary(nwg_kind, V36SystemProperty.getV36LatestFwVersion(), sit_kind);
					SystemInformationTable v36_dst = V35toV36SIT.change(nwg_kind, V36SystemProperty.getV36LatestFwVersion(), sit_kind, lsit, dst);
					dst = changeV36toV37(src, v36_dst);
				}
			}
			else
				dst = V35toV36SIT.change(nwg_kind, version, sit_kind, src, dst);
		}
		catch(NwgException e) {
			throw e;
		}
		catch(Exception e){
			// Other exceptions lose their cause and become nFAILED_MAKE_SYSINFO with an empty
			// message.
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, ""); //ＳＩＴ生成失敗
		}

		// Depending on the route, this is the restamped clone, the filled src, or the result of
		// V35toV36SIT.
		return(dst);
	}

	/**
	 * Fills src from dst in a fixed section order. The LAN, SIO, multi-account and PPPoE wrappers
	 * catch their own exceptions, so a failure inside them leaves that section partly copied
	 * without raising nFAILED_MAKE_SYSINFO.
	 */
	public static SystemInformationTable changeV36toV37(SystemInformationTable src, SystemInformationTable dst) throws NwgException
	{
		try{
			//共通部
			V30toV31SIT.changeV30toV31SystemCommonTable(src, dst);
			//ＬＡＮ部
			changeV36toV37LanTable(src, dst);
			//ＳＩＯ部
			changeV36toV37SioTable(src, dst);
			//マルチアカウント部
			changeV36toV37MultiAccountUserTable(src, dst);
			//ＲＡＳサーバ部
			V32toV33SIT.changeV32toV33RasServerUserTable(src, dst);
			//ＩＰフィルタリング部
			V32toV33SIT.changeV32toV33IpFilteringTable(src, dst);
			//Ｓｙｓｌｏｇ関連部
			V32toV33SIT.changeV32toV33SyslogTable(src, dst);
			//ＤＨＣＰサーバ関連部
			V33toV34SIT.changeV33toV34DhcpServerTable(src, dst);
			//電子メール共有部
			V32toV33SIT.changeV32toV33EmailSharingTable(src, dst);
			//ＳＮＴＰ部
			V32toV33SIT.changeV32toV33SntpTable(src, dst);
			//ＤＮＳ部
			V33toV34SIT.changeV33toV34DnsTable(src, dst);
			//簡単ＤＮＳ部
			V32toV33SIT.changeV32toV33EasyDnsTable(src, dst);
			//ＲＩＰ(Rsiv2)部
			V32toV33SIT.changeV32toV33RipTable(src, dst);
			//スケジューリング部
			V32toV33SIT.changeV32toV33SchedulingTable(src, dst);
			//送信元ルーティング部
			V32toV33SIT.changeV32toV33SourceRoutingTable(src, dst);
			//セキュリティ部
			V32toV33SIT.changeV32toV33SecurityTable(src, dst);
			//ＤＨＣＰクライアント部
			V32toV33SIT.changeV32toV33DhcpClientTable(src, dst);
			//ＰＰＰｏｅ部
			changeV36toV37PppoeTable(src, dst);
		}

		catch(Exception e){
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, ""); //ＳＩＴ生成失敗
		}

		// The template src carries the result, so it is returned rather than dst.
		return(src);
	}


	//ＬＡＮテーブル設定処理
	protected static void changeV36toV37LanTable( SystemInformationTable src, SystemInformationTable dst )
	{
		try
		{
			// Both LAN entries: each src table is filled from the dst table at the same index and
			// stored back at that index. An exception ends the loop quietly, and the entries after
			// it keep the template's values.
			for(int ii=0;ii<2;ii++)
			{
				LanTable lan_table = src.getLanTable(ii);
				changeV36toV37LanTable( lan_table, dst.getLanTable(ii) );
				src.setLanTable(lan_table,ii);
			}
		}
		catch(Exception e)
		{
			//無視
		}
	}
	/**
	 * Plain fields are assigned directly; nested tables go through the older converters, except
	 * address translation, which uses the V37 mapping at the end.
	 */
	protected static void changeV36toV37LanTable( LanTable src, LanTable dst )
	{
		//使用 / 不使用
		src.mUse = dst.mUse;
		//ＤＭＺホスト 使用 / 不使用
		src.mDmzHostUse = dst.mDmzHostUse;
		//ＬＡＮ側ＩＰアドレス
		src.mIpAddress = dst.mIpAddress;
		//ＬＡＮ側サブネットマスク
		src.mSubnetMask = dst.mSubnetMask;
		//ＭＡＣアドレス変換テーブル
		V33toV34SIT.changeV33toV34MacAddressTable(src.mMacAddressTable, dst.mMacAddressTable);
		//ＬＡＮスタティックルーティングテーブル
		V32toV33SIT.changeV32toV33LanStaticRoutingTable(src.mLanStaticRoutingTable, dst.mLanStaticRoutingTable);
		//ＩＰアドレス変換テーブル
		changeV36toV37IpAddressTransTable(src.mIpAddressTransTable, dst.mIpAddressTransTable);
		//ＮＡＴ拡張テーブル
		V32toV33SIT.changeV32toV33NatExtendTable(src.mNatExtendTable, dst.mNatExtendTable);
	}

	//ＳＩＯテーブル設定処理
	protected static void changeV36toV37SioTable( SystemInformationTable src, SystemInformationTable dst )
	{
		try
		{
			// Same pattern as the LAN loop for the two SIO entries, with the same quiet stop on
			// failure.
			for(int ii=0;ii<2;ii++)
			{
				SioTable sio_table = src.getSioTable(ii);
				changeV36toV37SioTable( sio_table, dst.getSioTable(ii) );
				src.setSioTable(sio_table,ii);
			}
		}
		catch(Exception e)
		{
			//無視
		}
	}

	/**
	 * Dial-up and leased line go through the local converters so that their nested address
	 * translation tables also get the V37 mask mapping.
	 */
	protected static void changeV36toV37SioTable( SioTable src, SioTable dst )
	{
		//使用 / 不使用
		src.mAlive = dst.mAlive;
		//ＤＭＺホスト 使用 / 不使用
		src.mDmzHostUse = dst.mDmzHostUse;
		//モデム名
		src.mModemName = dst.mModemName;
		//回線種別
		src.mLineKind = dst.mLineKind;
		//予約領域
		src.mReserved = dst.mReserved;
		//使用可能な接続方法
		src.mSupportConnectMode = dst.mSupportConnectMode;
		//接続時の動作
		src.mConnectMode = dst.mConnectMode;
		//複数アカウント機能考慮有無
		src.mUseMultiAccountInitialNumber = dst.mUseMultiAccountInitialNumber;
		//イニシャル番号
		src.mDefaultDialInNumber = dst.mDefaultDialInNumber;
		//UART 動作変更時間テーブル
		V32toV33SIT.changeV32toV33UartOpenModeTable( src.mUartOpenModeTable, dst.mUartOpenModeTable );
		//スクリプトテーブル
		V32toV33SIT.changeV32toV33ScriptTable( src.mScriptTable, dst.mScriptTable );
		//RAS サーバ(PPP)
		V32toV33SIT.changeV32toV33RasServerTable(src.mRasServerTable, dst.mRasServerTable);
		//網ダイアルアップ
		changeV36toV37NetworkDialupTable(src.mNetworkDialupTable, dst.mNetworkDialupTable);
		//専用線
		changeV36toV37LeasedLineTable(src.mLeasedLineTable, dst.mLeasedLineTable);
		//ＰＰＰ
		V32toV33SIT.changeV32toV33PppTable(src.mPppTable, dst.mPppTable);
		//ＳＩＯスタティックルーティングテーブル
		V32toV33SIT.changeV32toV33SioStaticRoutingTable(src.mSioStaticRoutingTable, dst.mSioStaticRoutingTable);
		//接続パラメータテーブル
		V32toV33SIT.changeV32toV33ConnectParameterTable(src.mConnectParameterTable, dst.mConnectParameterTable);
		//ＮＡＴ拡張テーブル
		V32toV33SIT.changeV32toV33NatExtendTable(src.mNatExtendTable, dst.mNatExtendTable);

	}

	//マルチアカウントテーブル設定処理
	protected static void changeV36toV37MultiAccountUserTable( SystemInformationTable src, SystemInformationTable dst )
	{
		try
		{
			// Eight multi-account entries, with the same quiet stop on failure as the LAN loop.
			for(int ii=0;ii<8;ii++)
			{
				MultiAccountUserTable multi_account_user_table = src.getMultiAccountUserTable(ii);
				changeV36toV37MultiAccountUserTable(multi_account_user_table, dst.getMultiAccountUserTable(ii));
				src.setMultiAccountUserTable(multi_account_user_table, ii);
			}
		}
		catch(Exception e)
		{
			//無視
		}
	}

	protected static void changeV36toV37MultiAccountUserTable( MultiAccountUserTable src, MultiAccountUserTable dst)
	{
		//使用 / 不使用
		src.mUse = dst.mUse;
		//ＤＭＺホスト 使用 / 不使用
		src.mDmzHostUse = dst.mDmzHostUse;
		//接続するＳＩＯポート
		src.mSioPortFlag = dst.mSioPortFlag;
		//エントリ番号
		src.mEntryNumber = dst.mEntryNumber;
		//予約領域
		src.mReserved = dst.mReserved;
		//接続時の動作
		src.mConnectMode = dst.mConnectMode;
		//ニックネーム
		src.mNickName = dst.mNickName;
		//起動時ユーザー申請
		src.mUserInit = dst.mUserInit;
		//アカウントテーブル
		V32toV33SIT.changeV32toV33Account64Table( src.mAccount, dst.mAccount );
		//発信制御
		for(int ii=0;ii<3;ii++)
		{
			// Copied element by element; both arrays need at least three entries or the wrapper's
			// catch ends the loop.
			src.mDialNumber[ii] = dst.mDialNumber[ii];
		}
		//ＲＡＳクライアント接続ＩＰアドレステーブル
		V32toV33SIT.changeV32toV33IpAddressTable( src.mRasClientIpAddressTable, dst.mRasClientIpAddressTable );
		//コールバックテーブル
		V32toV33SIT.changeV32toV33CallbackTable(src.mCallbackTable, dst.mCallbackTable);
		//呼び出し回数
		src.mRingTimes = dst.mRingTimes;
		//無通信自動切断用タイマー
		src.mDisconnectTimerEnable = dst.mDisconnectTimerEnable ;
		//スクリプト
		V32toV33SIT.changeV32toV33DialupScriptTable(src.mDialupScriptTable, dst.mDialupScriptTable);
		//ＩＰアドレス変換テーブル
		changeV36toV37IpAddressTransTable( src.mIpAddressTransTable,  dst.mIpAddressTransTable );
		//ＤＮＳ
		V33toV34SIT.changeV33toV34DnsTable( src.mDnsTable, dst.mDnsTable );
		//接続パラメータテーブル
		V32toV33SIT.changeV32toV33ConnectParameterTable(src.mConnectParameterTable, dst.mConnectParameterTable);
	}


	protected static void changeV36toV37PppoeTable( SystemInformationTable src, SystemInformationTable dst )
	{
		try
		{
			// Single PPPoE table; on failure it is left as the template had it, without error.
			PppoeTable pppoe_table = src.getPppoeTable();
			changeV36toV37PppoeTable( pppoe_table, dst.getPppoeTable() );
			src.setPppoeTable(pppoe_table);
		}
		catch(Exception e)
		{
			//無視
		}
	}

	/**
	 * The static routes go through the SIO static routing converter, matching the writer used for
	 * this table in the binary.
	 */
	protected static void changeV36toV37PppoeTable( PppoeTable src, PppoeTable dst )
	{
		src.mUse = dst.mUse;
		src.mDmzHostUse = dst.mDmzHostUse;
		src.mMssClampFlag = dst.mMssClampFlag;
		src.mEthernetPort = dst.mEthernetPort;
		src.mReserved = dst.mReserved;
		V32toV33SIT.changeV32toV33Account64Table( src.mAccount, dst.mAccount );
		V33toV34SIT.changeV33toV34AccessConcentNameTable( src.mAccessConcentNameTable, dst.mAccessConcentNameTable );
		src.mMtu = dst.mMtu;
		V33toV34SIT.changeV33toV34ServiceNameTable( src.mServiceNameTable, dst.mServiceNameTable );
		V32toV33SIT.changeV32toV33IpAddressTable( src.mIpAddressTable, dst.mIpAddressTable );
		V32toV33SIT.changeV32toV33SioStaticRoutingTable( src.mStaticRoutingTable, dst.mStaticRoutingTable );
	}



	//網ダイアルアップ
	protected static void changeV36toV37NetworkDialupTable(NetworkDialupTable src, NetworkDialupTable dst)
	{
		//ＩＳＤＮ発信
		V32toV33SIT.changeV32toV33Account32Table(src.mOutgoing, dst.mOutgoing);
		//ＩＳＤＮ着信
		V32toV33SIT.changeV32toV33Account32Table(src.mIncoming, dst.mIncoming);
		//起動時手動 / 自動
		src.mNegotiationFlag = dst.mNegotiationFlag;
		//呼び出し回数
		src.mRingTimes = dst.mRingTimes;
		//発信制御
		src.mDialNumber = dst.mDialNumber;
		//ＩＰアドレス変換テーブル
		changeV36toV37IpAddressTransTable(src.mIpAddressTransTable, dst.mIpAddressTransTable);
	}

	//専用線
	protected static void changeV36toV37LeasedLineTable(LeasedLineTable src, LeasedLineTable dst)
	{
		//アットコマンド
		src.mDialAtCommand = dst.mDialAtCommand;
		//ＩＰアドレス変換テーブル
		changeV36toV37IpAddressTransTable(src.mIpAddressTransTable, dst.mIpAddressTransTable);
	}

	//ＩＰアドレス変換テーブル
	protected static void changeV36toV37IpAddressTransTable(IpAddressTransTable src, IpAddressTransTable dst)
	{
		//使用 / 不使用
		src.mUse = dst.mUse;
		//ＮＡＴモード
		src.mMode = dst.mMode;
		//補助情報保持時間
		src.mKeepTime = dst.mKeepTime;
		//グローバルアドレス
		src.mGlobalIpAddress = dst.mIpAddress;
		//連続するＩＰアドレスの個数
		//subnetmaskに置き換える
		try
		{
			if(dst.mIpAddressCount == 1)
			{
				src.mSubnetMask = InetAddress.getByName("255.255.255.255");
			}
			else if( 2 <= dst.mIpAddressCount && dst.mIpAddressCount <= 3)
			{
				src.mSubnetMask = InetAddress.getByName("255.255.255.254");
			}
			else if( 4 <= dst.mIpAddressCount && dst.mIpAddressCount <= 7)
			{
				src.mSubnetMask = InetAddress.getByName("255.255.255.252");
			}
			else if( 8 <= dst.mIpAddressCount && dst.mIpAddressCount <= 15)
			{
				src.mSubnetMask = InetAddress.getByName("255.255.255.248");
			}
			else if( dst.mIpAddressCount == 16)
			{
				src.mSubnetMask = InetAddress.getByName("255.255.255.240");
			}
		}
		catch(UnknownHostException e)
		{
			// getByName only parses a dotted-quad literal and does no lookup, so this is not
			// expected here; if it happens, the stack trace is printed and the mask keeps its
			// earlier value.
			e.printStackTrace();
		}
	}

}
