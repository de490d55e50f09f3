/*
 * Builds the default SystemInformationTable for a model, version and region from its bundled
 * settings image, and holds the V37 table readers that V37BintoSIT also calls. fromBinary
 * dispatches by V37NwgUtl.isV37. fromV37Binary fetches the image from V32SystemProperty.getSiCode
 * and walks it in a fixed order. Each changeV37 method reads its table's fields in sequence from
 * the shared little-endian stream. The read order in each method is the binary layout, so
 * reordering or skipping a read shifts every table after it.
 */
package sit.v3.v37;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import sit.v3.IpAddressTransTable;
import sit.v3.LanTable;
import sit.v3.LeasedLineTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NetworkDialupTable;
import sit.v3.NwgDefine;
import sit.v3.SioTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v32.V32FactoryDefault;
import sit.v3.v33.V33FactoryDefault;
import sit.v3.v36.V36FactoryDefault;

import system.v32.V32SystemProperty;

import util.com.LEDataInputStream;
import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v37.V37NwgUtl;

public class V37FactoryDefault extends V36FactoryDefault implements NwgDefine
{
	public V37FactoryDefault()
	{
		super();
	}

	/**
	 * SystemInformationTableをリソースファイルから読み込む
	 *
	 * ファームバージョンによって処理を分岐させる
	 *
	 * @param model NXR機種
	 * @param version NXRファームウェアバージョン
	 * @param region NXRファーム地域コード(日本以外は、ファームの種類を見分けるために使用する)
	 * @return SystemInformationTable
	 * @exception NwgException:バイナリデータからSystemInformationTable生成に失敗,リソースファイルの読み込みに失敗.
	 * @see V37FactoryDefaultクラス
	 */
	public static SystemInformationTable fromBinary(short model, int version, int region) throws NwgException
	{
		SystemInformationTable sit = null;

		// Versions that isV37 rejects go to the V36 loader with the same model and region.
		if (V37NwgUtl.isV37(version) == true)
		{
			sit = V37FactoryDefault.fromV37Binary(model, version, region);
		}
		else
		{
			sit = V36FactoryDefault.fromBinary(model, version, region);
		}

		return sit;
	}

	/**
	 * SystemInformationTableをリソースファイルからを読み込む
	 *
	 * Verupコード限定
	 *
	 * @param model NXR機種
	 * @param version NXRファームウェアバージョン
	 * @param region NXRファーム地域コード(日本以外は、ファームの種類を見分けるために使用する)
	 * @return SystemInformationTable
	 * @exception NwgException:バイナリデータからSystemInformationTable生成に失敗,リソースファイルの読み込みに失敗.
	 * @see なし
	 */
	public static SystemInformationTable fromV37Binary(short model, int version, int region) throws NwgException
	{
		SystemInformationTable sit = null;
		ByteArrayInputStream baio;
		LEDataInputStream dis;
		byte buf[];

		buf = V32SystemProperty.getSiCode(model, version, region);
		// A missing image is reported as a system-file read failure before any parsing, distinct
		// from the nFAILED_MAKE_SYSINFO error raised below for an image that cannot be decoded.
		if (null == buf)
		{
			throw new NwgException(NwgException.nFAILED_READ_SYSTEMFILE, "");
		}

		try
		{
			baio = new ByteArrayInputStream(buf);
			dis = new LEDataInputStream(baio);
			sit = new SystemInformationTable();

			// Same order as V37BintoSIT.fromV37Binary; the two must change together since both
			// decode the same layout.
			changeV37SystemCommonTable(sit, dis);
			changeV37LanTable(sit, dis);
			changeV37SioTable(sit, dis);
			changeV37MultiAccountUserTable(sit, dis);
			V32FactoryDefault.changeV32RasServerUserTable(sit, dis);
			V32FactoryDefault.changeV32IpFilteringTable(sit, dis);
			V32FactoryDefault.changeV32SyslogTable(sit, dis);
			V33FactoryDefault.changeV33DhcpServerTable(sit, dis);
			V32FactoryDefault.changeV32EmailSharingTable(sit, dis);
			V32FactoryDefault.changeV32SntpTable(sit, dis);
			V33FactoryDefault.changeV33DnsTable(sit, dis);
			V32FactoryDefault.changeV32EasyDnsTable(sit, dis);
			V32FactoryDefault.changeV32RipTable(sit, dis);
			V32FactoryDefault.changeV32SchedulingTable(sit, dis);
			V32FactoryDefault.changeV32SourceRoutingTable(sit, dis);
			V32FactoryDefault.changeV32SecurityTable(sit, dis);
			V32FactoryDefault.changeV3209DhcpClientTable(sit, dis);
			V36FactoryDefault.changeV36PppoeTable(sit, dis);
		}
		catch(Exception e)
		{
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}

		return sit;
	}

	/**
	 * SystemInformationTableSystemCommonTableを読み込む
	 *
	 * @param sit システム情報テーブル
	 * @param dis NXR設定ファイル読み込みストリーム
	 * @return なし
	 * @exception IOException 入出力に失敗
	 * @see SystemInformationTableクラス
	 */
	protected static void changeV37SystemCommonTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SystemCommonTable sct;

		sct = new SystemCommonTable();

		// Version and OEM code pass through V30NwgUtl conversions, while the reserved short is
		// kept as read.
		sct.mVersion = V30NwgUtl.changeVersion(dis.readIntLE());
		sct.mOemCode = V30NwgUtl.changeOemCode(dis.readShortLE());
		sct.mReserved = dis.readShortLE();

		// The nickname is a fixed 32-byte field decoded as Shift_JIS; trim strips padding such as
		// trailing zero bytes or spaces.
		byte temp[] = new byte[32];
		dis.readFully(temp);
		sct.mNickName = new String(temp, "SJIS").trim();

		// The time zone int comes last, so the common block ends after the 32 name bytes plus this
		// value.
		sct.mTimeZone = dis.readIntLE();

		sit.setSystemCommonTable(sct);

		return;
	}

	/**
	 * SystemInformationTableのLANテーブルを読み込む
	 *
	 * @param sit システム情報テーブル
	 * @param dis NXR設定ファイル読み込みストリーム
	 * @return なし
	 * @exception IOException 入出力に失敗
	 * @see SystemInformationTableクラス
	 */
	protected static void changeV37LanTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		LanTable lt;

		// Exactly two LAN entries are read, and the loop index is the slot passed to setLanTable.
		for (int i = 0; i < 2; ++i)
		{
			lt = new LanTable();

			lt.mUse = dis.readShortLE();
			lt.mDmzHostUse = dis.readShortLE();
			lt.mUnnumbered = dis.readShortLE();
			lt.mReserved1 = dis.readShortLE();

			lt.mMacAddressTable = V33FactoryDefault.changeV33MacAddressTable(dis);
			lt.mIpAddress = dis.readInetAddressLE();
			lt.mSubnetMask = dis.readInetAddressLE();

			lt.mLanStaticRoutingTable = V32FactoryDefault.changeV32LanStaticRoutingTable(dis);
			// Translation uses the V37 layout from changeV37IpAddressTransTable, while the routing
			// and NAT tables around it keep their V32 layout.
			lt.mIpAddressTransTable = changeV37IpAddressTransTable(dis);
			lt.mNatExtendTable = V32FactoryDefault.changeV32NatExtendTable(dis);

			// Entry 0 is also given to the one-argument setLanTable, besides being stored in slot
			// 0.
			if (0 == i)
			{
				sit.setLanTable(lt);
			}

			sit.setLanTable(lt, i);
		}

		return;
	}

	/**
	 * SystemInformationTableのSioTableを読み込む
	 *
	 * @param sit システム情報テーブル
	 * @param dis NXR設定ファイル読み込みストリーム
	 * @return なし
	 * @exception IOException 入出力に失敗
	 * @see SystemInformationTableクラス
	 */
	protected static void changeV37SioTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		SioTable st;

		// Two serial-port entries follow the LAN entries; each is read completely, nested tables
		// included, before the next one starts.
		for (int i = 0; i < 2; ++i)
		{
			st = new SioTable();

			st.mAlive = dis.readShortLE();
			st.mDmzHostUse = dis.readShortLE();
			st.mModemName = dis.readString(128);
			st.mLineKind = dis.readShortLE();
			st.mReserved = dis.readShortLE();

			st.mSupportConnectMode = dis.readIntLE();
			st.mConnectMode = dis.readIntLE();
			st.mUseMultiAccountInitialNumber = dis.readShortLE();
			st.mDefaultDialInNumber = dis.readShortLE();

			st.mUartOpenModeTable = V32FactoryDefault.changeV32UartOpenModeTab(dis);
			st.mScriptTable = V32FactoryDefault.changeV32ScriptTable(dis);
			st.mRasServerTable = V32FactoryDefault.changeV32RasServerTable(dis);
			// The dial-up and leased-line tables are the V37 readers in this entry; the other
			// nested tables keep earlier layouts.
			st.mNetworkDialupTable = changeV37NetworkDialupTable(dis);
			st.mLeasedLineTable = changeV37LeasedLineTable(dis);
			st.mPppTable = V32FactoryDefault.changeV32PppTable(dis);
			st.mSioStaticRoutingTable = V32FactoryDefault.changeV32SioStaticRoutingTable(dis);
			st.mNatExtendTable = V32FactoryDefault.changeV32NatExtendTable(dis);

			sit.setSioTable(st, i);
		}

		return;
	}

	/**
	 * SystemInformationTableのNetworkDialupTableを読み込む
	 *
	 * @param dis NXR設定ファイル読み込みストリーム
	 * @return NetworkDialupTable
	 * @exception IOException 入出力に失敗
	 * @see SystemInformationTableクラス
	 */
	protected static NetworkDialupTable changeV37NetworkDialupTable(LEDataInputStream dis) throws IOException
	{
		NetworkDialupTable ndt;

		ndt = new NetworkDialupTable();

		ndt.mOutgoing = V32FactoryDefault.changeV32Account32Table(dis);
		ndt.mIncoming = V32FactoryDefault.changeV32Account32Table(dis);
		ndt.mNegotiationFlag = dis.readShortLE();
		ndt.mRingTimes = dis.readShortLE();
		ndt.mDialNumber = dis.readString(64);
		// The translation table is the last field of a dial-up entry, after the two account
		// tables, negotiation flag, ring count and dial number.
		ndt.mIpAddressTransTable = changeV37IpAddressTransTable(dis);

		return ndt;
	}

	/**
	 * SystemInformationTableのLeasedLineTableを読み込む
	 *
	 * @param dis NXR設定ファイル読み込みストリーム
	 * @return LeasedLineTabel
	 * @exception IOException 入出力に失敗
	 * @see SystemInformationTableクラス
	 */
	protected static LeasedLineTable changeV37LeasedLineTable(LEDataInputStream dis) throws IOException
	{
		LeasedLineTable llt;

		llt = new LeasedLineTable();

		llt.mDialAtCommand = dis.readString(64);
		// A leased-line entry is just the AT dial string followed by its translation table.
		llt.mIpAddressTransTable = changeV37IpAddressTransTable(dis);

		return llt;
	}

	/**
	 * SystemInformationTableのMultiAccountUserTableを読み込む
	 *
	 * @param sit システム情報テーブル
	 * @param dis NXR設定ファイル読み込みストリーム
	 * @return なし
	 * @exception IOException 入出力に失敗
	 * @see SystemInformationTableクラス
	 */
	protected static void changeV37MultiAccountUserTable(SystemInformationTable sit, LEDataInputStream dis) throws IOException
	{
		MultiAccountUserTable maut;

		// Eight multi-account entries are read, each ending with its own translation table and a
		// DNS table.
		for (int i = 0; i < 8; ++i)
		{
			maut = new MultiAccountUserTable();

			maut.mUse = dis.readShortLE();
			maut.mDmzHostUse = dis.readShortLE();
			// The port flag and entry number are single bytes, followed by a reserved short,
			// unlike the short-sized flags around them.
			maut.mSioPortFlag = dis.readByte();
			maut.mEntryNumber = dis.readByte();
			maut.mReserved = dis.readShortLE();
			maut.mConnectMode = dis.readIntLE();
			maut.mNickName = dis.readString(32);
			maut.mUserInit = dis.readString(128);
			maut.mAccount = V32FactoryDefault.changeV32Account64Table(dis);

			// Three dial-number strings per entry fill mDialNumber slots 0 to 2, so the array must
			// already hold at least three slots.
			for (int j = 0; j < 3; ++j)
			{
				maut.mDialNumber[j] = dis.readString(64);
			}

			maut.mRasClientIpAddressTable = V32FactoryDefault.changeV32IpAddressTable(dis);
			maut.mCallbackTable = V32FactoryDefault.changeV32CallbackTable(dis);
			maut.mRingTimes = dis.readShortLE();
			maut.mDisconnectTimerEnable = dis.readShortLE();
			maut.mDialupScriptTable = V32FactoryDefault.changeV32DialupScriptTable(dis);
			maut.mIpAddressTransTable = changeV37IpAddressTransTable(dis);
			maut.mDnsTable = V33FactoryDefault.changeV33DnsTable(dis);

			sit.setMultiAccountUserTable(maut, i);
		}

		return;
	}

	/**
	 * SystemInformationTableのIpAddressTransTableを読み込む
	 *
	 * @param dis NXR設定ファイル読み込みストリーム
	 * @return IpAddressTransTable
	 * @exception IOException 入出力に失敗
	 * @see SystemInformationTableクラス
	 */
	protected static IpAddressTransTable changeV37IpAddressTransTable(LEDataInputStream dis) throws IOException
	{
		IpAddressTransTable iatt;

		iatt = new IpAddressTransTable();

		// Shared by the LAN, dial-up, leased-line and multi-account readers, so changing this
		// layout moves every one of those tables. The order is use flag, mode, global address,
		// private address, mask, then keep time.
		iatt.mUse = dis.readShortLE();
		iatt.mMode = dis.readShortLE();
		iatt.mGlobalIpAddress = dis.readInetAddressLE();
		iatt.mPrivateIpAddress = dis.readInetAddressLE();
		iatt.mSubnetMask = dis.readInetAddressLE();
		iatt.mKeepTime = dis.readIntLE();

		return iatt;
	}
}
