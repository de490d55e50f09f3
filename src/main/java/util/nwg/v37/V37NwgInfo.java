/*
 * Supplies command IDs and a private byte table for V37-generation devices, chosen by firmware
 * version and OEM code, and defers to V36NwgInfo otherwise. getCommandId and getPrivateTable both
 * normalize the version with selectMostSuitableSupportFwVersion. They then scan ENTRY_INDEX for
 * the row whose upper 16 version bits and OEM code match, and that row index selects the row of
 * CID_TABLE or DATA_PRIVATE_TABLE. When V37NwgUtl.isV37 rejects the normalized version, the
 * parent's method answers instead.
 */
package util.nwg.v37;

import java.net.DatagramPacket;
import java.net.InetAddress;

import system.v30.V30SystemProperty;

import util.com.ShortEx;
import util.nwg.ArrayDmzStatusInfoTable;
import util.nwg.v36.V36NwgInfo;

/**
 * ver3.7以上向けNWGに関する情報を提供するクラス。
 */
public class V37NwgInfo extends V36NwgInfo {
	/**
	 * DMZステータス情報テーブル
	 */
	private ArrayDmzStatusInfoTable mArrayDmzStatusInfoTable;

	/**
	 * ver3.7以上の暗号テーブルの最大個数(512個)
	 */
	private static final short shMAX_ENCRYPTION_TABLE_COUNT = 0x200;

	/**
	 * ver3.7以上の暗号テーブルのEntryIndexのビットAND用
	 */
	private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET = 0x1ff;

	/**
	 * ver3.7以上の暗号テーブルの暗号テーブルIndexの予約分
	 */
	private static final short shENCRYPTION_KEY_RESERVED = 0x200;

	/**
	 * ver3.7以上の暗号テーブルのXOR回数(3072回)
	 */
	private static final short shENCRYPTION_KEY_XOR_COUNT = 3072;

	/**
	 * ver3.7以上の暗号テーブルの1件分のオフセット(-0x1000)
	 */
	private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET = -0x1000;

	/**
	 * EntryIndexのテーブル
	 */
	private static final long ENTRY_INDEX[][] = {
	};

	/**
	 * 暗号テーブル
	 */
	private static final String DATA_PRIVATE_TABLE[] = {
			"",
			"",
	};


	/**
	 * コマンドID
	 */
	private static final short CID_TABLE[][] = {
	};

	/**
	 * Each constructor passes its argument to V36NwgInfo unchanged; the V37 behavior comes only
	 * from the overridden lookups.
	 */
	public V37NwgInfo(String nwgName) {
		super(nwgName);
	}

	public V37NwgInfo(InetAddress byaddr) {
		super(byaddr);
	}

	public V37NwgInfo(DatagramPacket packet) {
		super(packet);
	}

	/**
	 * 指定システムコマンドIDに対応したコマンドIDを取得する。(※)<BR>
	 * <P>
	 * システムコマンドIDに対応したコマンドIDを取得する。<BR>
	 * V37世代でない場合は親クラスのデータを返す。<BR>
	 * @param cid				システムコマンドID
	 * @return			byte[2]	コマンド(対応してない場合null)
	 */
	protected byte [] getCommandId(String cid) {

		if (null == cid) {
			return null;
		}

		// cidoffs is the column within a CID_TABLE row. Names match exactly and case-sensitively,
		// and columns 15 and 16 are skipped. An unknown name returns null before any table lookup.
		int cidoffs = -1;
		if (false != cid.equals("connect")) {
			cidoffs = 0;
		} else if (false != cid.equals("disconnect")) {
			cidoffs = 1;
		} else if (false != cid.equals("changeaccount")) {
			cidoffs = 2;
		} else if (false != cid.equals("getstatus")) {
			cidoffs = 3;
		} else if (false != cid.equals("clearstatus")) {
			cidoffs = 4;
		} else if (false != cid.equals("reboot")) {
			cidoffs = 5;
		} else if (false != cid.equals("search")) {
			cidoffs = 6;
		} else if (false != cid.equals("config")) {
			cidoffs = 7;
		} else if (false != cid.equals("settime")) {
			cidoffs = 8;
		} else if (false != cid.equals("reschedule")) {
			cidoffs = 9;
		} else if (false != cid.equals("changefw")) {
			cidoffs = 10;
		} else if (false != cid.equals("writeimage0")) {
			cidoffs = 11;
		} else if (false != cid.equals("writeimage2")) {
			cidoffs = 12;
		} else if (false != cid.equals("ipconfig")) {
			cidoffs = 13;
		} else if (false != cid.equals("wanportinfo")) {
			cidoffs = 14;
		} else if (false != cid.equals(DMZHOST)) {
			cidoffs = 17;
		} else {
			return null;
		}

		// The row is chosen by the OEM code and the normalized version, not by the device's raw
		// version.
		int fwversion =
			V30SystemProperty.selectMostSuitableSupportFwVersion(this.getFwVersion());
		short oemcode = this.getOemCode();
		int cmdidx = -1;

		byte [] rtcid = new byte[2];

		if (V37NwgUtl.isV37(fwversion)) {
			for (cmdidx = 0; cmdidx< ENTRY_INDEX.length; ++cmdidx) {
				// The mask ~0xffff keeps only the upper 16 bits, e.g. 0x00370205 becomes
				// 0x00370000, so any lower part matches a row with the same upper part.
				if (			(((int)ENTRY_INDEX[cmdidx][0]&~0xffff) == (fwversion&~0xffff))
								&&	(((short)ENTRY_INDEX[cmdidx][1]) == oemcode)) {
					break;
				}
			}
			// If no row matched, cmdidx equals the table length and indexing CID_TABLE throws,
			// giving null; a row too short for cidoffs ends the same way.
			try {
				ShortEx.changeByteArray(CID_TABLE[cmdidx][cidoffs], rtcid);
			} catch (Exception e) {
				return null;
			}
			return rtcid;
		}

		// Versions outside V37 use the V36 mapping.
		rtcid = super.getCommandId(cid);
		return rtcid;
	}

	/**
	 * 暗号テーブルを取得する。(※)<BR>
	 * <P>
	 * 指定機器に対応する暗号テーブルを取得する(最新) <BR>
	 * 対応していない場合暗号テーブルがnullとなる<BR>
	 * @return			暗号テーブル
	 */
	protected byte [] getPrivateTable() {
		int fwversion =
			V30SystemProperty.selectMostSuitableSupportFwVersion(this.getFwVersion());
		short oemcode = this.getOemCode();
		int cmdidx = -1;
		byte [] privatetable = null;

		if (V37NwgUtl.isV37(fwversion)) {
			// Only the upper 16 bits take part in the match, as in getCommandId.
			int fwmajor = fwversion & ~0xffff;
			for (cmdidx = 0; cmdidx< ENTRY_INDEX.length; ++cmdidx) {
				if (			(((int)ENTRY_INDEX[cmdidx][0]&~0xffff) == fwmajor)
								&&	(((short)ENTRY_INDEX[cmdidx][1]) == oemcode)) {
					break;
				}
			}
			// When no row matches, null is returned here without asking the parent.
			if (cmdidx != ENTRY_INDEX.length) {
				privatetable = new byte[shMAX_ENCRYPTION_TABLE_COUNT];
				// Each of the first 512 characters is narrowed to its low 8 bits, so the selected
				// row string must hold at least 512 characters.
				for (int ix = 0; ix < shMAX_ENCRYPTION_TABLE_COUNT; ++ix) {
					privatetable[ix] = (byte)DATA_PRIVATE_TABLE[cmdidx].charAt(ix);
				}
			}
			return privatetable;
		}

		privatetable = super.getPrivateTable();
		return privatetable;
	}

	/**
	 * V37世代のバージョンかどうかの判別を行う。
	 * @return		true:	V37世代 / false:未対応
	 */
	public boolean isV37(){
		// Uses the raw firmware version from the parent, not the normalized version used by the
		// table lookups.
		return V37NwgUtl.isV37(super.getFwVersion());
	}

	/**
	 * V37世代のバージョンかどうかの判別を行う。
	 * 引数にtrueを指定した場合、V37以上とみなす
	 * @param atleast		true:	V37以上を対象とする / false:V37世代のみ
	 * @return		true:	V37(以上) /　false: それ以外
	 */
	public boolean isV37(boolean atleast){
		return V37NwgUtl.isV37(super.getFwVersion(),atleast);
	}

	//--------------------------------
	// 実装
	//--------------------------------
	/**
	 * <FONT COLOR="RED">自インスタンスのクローンを作成する。(※)</FONT>
	 * @return 自インスタンスのクローン
	 */
	public Object clone() throws CloneNotSupportedException {
		// Adds nothing to the parent's clone beyond the cast to V37NwgInfo.
		V37NwgInfo nwg = (V37NwgInfo)super.clone();
		return nwg;
	}

}
