/*
 * Holds firmware-3.5 router data on top of V34NwgInfo and overrides the lookups that depend on
 * firmware version and OEM code. getCommandId and getPrivateTable first narrow the version with
 * V30SystemProperty. Only when V35NwgUtl.isV35 accepts it do they find the ENTRY_INDEX row
 * matching the version's upper bits and the OEM code, then read that row of CID_TABLE or
 * DATA_PRIVATE_TABLE; otherwise the parent answers. The port queries read the shared mNwgStatus
 * and throw while it is not valid.
 */
package util.nwg.v35;

import java.net.DatagramPacket;
import java.net.InetAddress;

import system.v30.V30SystemProperty;
import system.v35.V35SystemProperty;

import util.com.ShortEx;
import util.nwg.NwgException;
import util.nwg.v34.V34NwgInfo;

/**
 * <p>Fw-3.5 のNWG情報を保持するクラス。</p>
 */
public class V35NwgInfo extends V34NwgInfo
{
	/**
	 * 暗号化キー(Hフレーム)一時格納領域の最大個数。
	 */
	final private static short shMAX_ENCRYPTION_TABLE_COUNT = 512;

	/**
	 * 暗号化キー(Hフレーム)送出用インデックスの初期値。
	 */
	final private static short shENCRYPTION_KEY_FIRST_TABLE_OFFSET = (shMAX_ENCRYPTION_TABLE_COUNT - 1);

	/**
	 * 暗号化キー(Hフレーム)を生成する時に使用する定数。
	 */
	final private static short shENCRYPTION_KEY_RESERVED = (short) 0x200;

	/**
	 * 暗号化キー(Hフレーム)を生成する時に使用する定数。
	 */
	final private static short shENCRYPTION_KEY_XOR_COUNT = (0x0c00);

	/**
	 * 暗号化キー(Hフレーム)を生成する時、次のテーブル(分割された暗号化キー(Hフレーム))に移動するために使用する定数。
	 */
	final private static short shENCRYPTION_KEY_NEXT_TABLE_OFFSET = (short) 0xf000;

	/**
	 * Rows are {firmware version, OEM code}, and a row's index also picks the row of CID_TABLE and
	 * DATA_PRIVATE_TABLE, so the three tables must stay in the same order.
	 */
	private static final long [][] ENTRY_INDEX =
	{
		// fwversion,oemcode
		{0x350900L , 33},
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

	public V35NwgInfo(String str)
	{
		super(str);
	}

	public V35NwgInfo(InetAddress inetAddress)
	{
		super(inetAddress);
	}

	public V35NwgInfo(DatagramPacket minfPacket)
	{
		super(minfPacket);
	}


	protected byte [] getCommandId(String szCommand)
	{
		if (null == szCommand)
		return null;

		// コマンドパラメータからコマンドテーブルの列を定義する
		int nType  = -1;
		// The position in this chain is the CID_TABLE column to read; an unknown or null command
		// returns null before any version check.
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
		short  shOemCode  = getOemCode();
		int    nIndex = 0;
		byte[] b    = new byte[2];

		if(true == V35NwgUtl.isV35( nFwVersion ))
		{
			// 新mibから、cid table擷取,fw和oem相同則採用
				for (nIndex=0; nIndex<ENTRY_INDEX.length; ++nIndex)
				{
					// Only bits above the low 16 are compared: 0x350900 & ~0xffff is 0x350000, so
					// versions 0x350000 to 0x35ffff match the first row for OEM code 33. With no
					// match, nIndex ends equal to ENTRY_INDEX.length.
					if ((((int)ENTRY_INDEX[nIndex][0] & (~0xffff)) == (nFwVersion & (~0xffff)))  &&
						((short)ENTRY_INDEX[nIndex][1]          ==  shOemCode))
						break;
				}
				
				// Any exception in the lookup, such as an index past the table when no row
				// matched, makes the method return null instead of throwing.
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
		else
		{
			return super.getCommandId( szCommand );
		}			

	
	}

	protected byte [] getPrivateTable()
	{


		int    nFwVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(getFwVersion());
		short  shOemCode  = getOemCode();
		int    nIndex = 0;
		byte[] b    = null;

		if(true == V35NwgUtl.isV35( nFwVersion ))
		{
			// 適用的fw版本資料available
				for (nIndex=0; nIndex<ENTRY_INDEX.length; ++nIndex)
				{
					// 需要相同主、次和oem才有可能有適用的EEPROM
					if (((int)ENTRY_INDEX[nIndex][0] & (~0xffff)) == (nFwVersion & (~0xffff))  &&
						(short)ENTRY_INDEX[nIndex][1]          ==  shOemCode   )   break;         
				}
				
				// No matching row returns null; a match yields shMAX_ENCRYPTION_TABLE_COUNT (512)
				// bytes, each the low 8 bits of one char of the row's string.
				if (nIndex != ENTRY_INDEX.length)
				{
					b = new byte[shMAX_ENCRYPTION_TABLE_COUNT];
					for(int i=0; i < shMAX_ENCRYPTION_TABLE_COUNT; i++)
					{
						b[i] = (byte) DATA_PRIVATE_TABLE[nIndex].charAt(i);
					}
			
				}
				return b;
		}
		else
		{
			return super.getPrivateTable();
		}	
	}


	public boolean isV35()
	{
		return V35NwgUtl.isV35(super.getFwVersion());
	}

	public boolean isV35(boolean release)
	{
		return V35NwgUtl.isV35(super.getFwVersion(), release);
	}

	// sentu
	public boolean isSentu()
	{
		return V35SystemProperty.isSentu(getOemCode() , (short)getRomSize() );
	}

	// snap2
	public boolean isSnap2()
	{
		return V35SystemProperty.isSnap2(getOemCode() , (short)getRomSize() );
	}

	public boolean isPortAlive(int serial) throws NwgException
	{

		// Firmware without port-use support keeps the V34 answer; otherwise the cached status for
		// that serial port decides.
		if (false == V35NwgUtl.isSupportPortUse( getFwVersion() ))
		{
			return super.isPortAlive( serial );
		}
		else
		{
			if (false == mNwgStatus.mValid)
				throw new NwgException(this, NwgException.nINVALID_STATUS, "");
	
			// Only an mAlive of 1 counts as alive.
			if (1 == mNwgStatus.mSerialStatus[serial].mAlive)
				return true;
		
			return false; 
		
		}
	}

	public boolean isPortSupport(int serial) throws NwgException
	{

		if (false == V35NwgUtl.isSupportPortUse( getFwVersion() ))
		{

			// Without port-use support the model decides: V2 units, and SNAP units other than
			// SNAP2, report no port.
			if (isV2())
				return false;
		
			if ((isSnap()) && (!isSnap2() ))
				return false;	
			
			return true;
			
		}
		else
		{
			if (false == mNwgStatus.mValid)
				throw new NwgException(this, NwgException.nINVALID_STATUS, "");
	
			// An mAlive of -1 marks a port the unit lacks; any other value counts as supported,
			// whether the port is alive or not.
			if (-1 == mNwgStatus.mSerialStatus[serial].mAlive)
				return false;
		
			return true; 	
		}
	}


	/**
	 * clone(copy)を生成するメソッド。
	 * @return V35NwgInfoのclone。
	 * @throws CloneNotSupportedException クローン出来なかった時にスローされる。
	 */
	public Object clone() throws CloneNotSupportedException
	{
		V35NwgInfo clone = (V35NwgInfo) super.clone();
		return clone;
	}

}
