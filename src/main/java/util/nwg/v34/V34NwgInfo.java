/*
 * Holds NWG information for the Fw-3.4 generation and maps each command name to its two-byte
 * command ID and its private table. The ID and table are chosen by the unit's firmware version and
 * OEM code. When the normalized version is not V3.4, both lookups defer to V33NwgInfo, so older
 * units keep their own tables.
 */
package util.nwg.v34;

import java.net.DatagramPacket;
import java.net.InetAddress;

import system.v30.V30SystemProperty;

import util.com.ShortEx;
import util.nwg.v33.V33NwgInfo;

/**
 * <p>Fw-3.4 のNWG情報を保持するクラス。</p>
 */
public class V34NwgInfo extends V33NwgInfo
{
	/**
	 * 暗号化キー(Hフレーム)一時格納領域の最大個数。
	 */
	final private static short shMAX_ENCRYPTION_TABLE_COUNT = 512;

	/**
	 * Each row pairs a firmware version, compared on its upper 16 bits, with an OEM code compared
	 * as a short. A row's index selects the same row in CID_TABLE and DATA_PRIVATE_TABLE.
	 */
	private static final long [][] ENTRY_INDEX =
	{
	};
	// EEPROM 資料
	private static final String DATA_PRIVATE_TABLE[] =
	{
		"",
	};
	// dummy
	private static final short [][] CID_TABLE =
	{
	};

	public V34NwgInfo(String str)
	{
		super(str);
	}

	public V34NwgInfo(InetAddress inetAddress)
	{
		super(inetAddress);
	}

	public V34NwgInfo(DatagramPacket minfPacket)
	{
		super(minfPacket);
	}

	protected byte [] getCommandId(String szCommand)
	{
		if (null == szCommand)
			return null;

		// コマンドパラメータからコマンドテーブルの列を定義する
		int nType  = -1;
		// The column order must match the CID_TABLE rows: connect is column 0 and wanportinfo is
		// column 14. Unknown names return null.
		if		(szCommand.equals("connect"))		nType = 0;
		else if	(szCommand.equals("disconnect"))	nType = 1;
		else if	(szCommand.equals("changeaccount")) nType = 2;
		else if	(szCommand.equals("getstatus"))		nType = 3;
		else if	(szCommand.equals("clearstatus"))	nType = 4;
		else if	(szCommand.equals("reboot"))		nType = 5;
		else if	(szCommand.equals("search"))		nType = 6;
		else if	(szCommand.equals("config"))		nType = 7;
		else if	(szCommand.equals("settime"))		nType = 8;
		else if	(szCommand.equals("reschedule"))	nType = 9;
		else if	(szCommand.equals("changefw"))		nType = 10;
		else if	(szCommand.equals("writeimage0"))	nType = 11;
		else if	(szCommand.equals("writeimage2"))	nType = 12;
		else if	(szCommand.equals("ipconfig"))		nType = 13;
		else if	(szCommand.equals("wanportinfo"))	nType = 14;
		else		return null;

		int    nFwVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(getFwVersion());
		int    nIndex = 0;
		byte[] b    = new byte[2];

		if (false == V34NwgUtl.isV34( nFwVersion ))
		{
			return super.getCommandId( szCommand );
		}
		// fwとoemが一致するエントリのコマンドIDを返す
		for (nIndex=0; nIndex<ENTRY_INDEX.length; ++nIndex)
		{
			// Masking with ~0xffff compares only the upper half of the version, so 0x00120005 and
			// 0x00120001 both reduce to 0x00120000 and match.
			if ((((int)ENTRY_INDEX[nIndex][0] & (~0xffff)) == (nFwVersion & (~0xffff)))  &&
				((short)ENTRY_INDEX[nIndex][1]          ==  getOemCode()))
				break;
		}
		// With no matching row, nIndex equals ENTRY_INDEX.length. The CID_TABLE access then
		// throws, as it also does for a row too short for nType, and either case returns null.
		try
		{
			ShortEx.changeByteArray(CID_TABLE[nIndex][nType], b);
		}
		catch (Exception e)
		{
			return null;
		}
		return b;
	}

	protected byte [] getPrivateTable()
	{
		int    nFwVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(getFwVersion());
		int    nIndex = 0;
		byte[] b    = null;

		if (false == V34NwgUtl.isV34( nFwVersion ))
		{
			return super.getPrivateTable();
		}
		for (nIndex=0; nIndex<ENTRY_INDEX.length; ++nIndex)
		{
			if (((int)ENTRY_INDEX[nIndex][0] & (~0xffff)) == (nFwVersion & (~0xffff))  &&
				(short)ENTRY_INDEX[nIndex][1]          ==  getOemCode()   )   break;
		}
		// No matching row leaves the result null.
		if (nIndex != ENTRY_INDEX.length)
		{
			b = new byte[shMAX_ENCRYPTION_TABLE_COUNT];
			for(int i=0; i < shMAX_ENCRYPTION_TABLE_COUNT; i++)
			{
				// Each char is cut to its low 8 bits, so the matching string must hold at least
				// 512 chars.
				b[i] = (byte) DATA_PRIVATE_TABLE[nIndex].charAt(i);
			}
		}
		return b;
	}

	public boolean isV34()
	{
		// This uses the raw firmware version; getCommandId and getPrivateTable use the normalized
		// one.
		return V34NwgUtl.isV34(super.getFwVersion());
	}

	public boolean isV34(boolean release)
	{
		return V34NwgUtl.isV34(super.getFwVersion(), release);
	}

	/**
	 * clone(copy)を生成するメソッド。
	 * @return V34NwgInfoのclone。
	 * @throws CloneNotSupportedException クローン出来なかった時にスローされる。
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// The class adds no instance fields, and the static tables are shared, so the superclass
		// copy is complete.
		V34NwgInfo clone = (V34NwgInfo) super.clone();
		return clone;
	}

}
