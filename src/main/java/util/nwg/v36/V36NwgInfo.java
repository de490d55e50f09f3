/*
 * Extends the device information with V36 firmware support. It maps command names to two-byte
 * command IDs and picks a private byte table, both by matching the firmware version and OEM code
 * against ENTRY_INDEX, and falls back to the parent class for other firmware. It also appends
 * thirteen DMZ usage shorts to status parsing and keeps a DMZ status table filled from dmzhost
 * replies. The DMZ support checks read the parsed status, so setStatus must have left mNwgStatus
 * valid before they are called, or they throw NwgException.
 */
package util.nwg.v36;

import java.net.DatagramPacket;
import java.net.InetAddress;

import system.v30.V30SystemProperty;

import util.com.LEDataInputStream;
import util.com.ShortEx;
import util.nwg.ArrayDmzStatusInfoTable;
import util.nwg.DmzStatusInfoTable;
import util.nwg.NwgException;
import util.nwg.NwgStatus;
import util.nwg.v35.V35NwgInfo;

public class V36NwgInfo extends V35NwgInfo {

	public V36NwgInfo(String ip) {
		super(ip);
	}

	public V36NwgInfo(InetAddress inetAddress) {
		super(inetAddress);
	}

	public V36NwgInfo(DatagramPacket dp) {
		super(dp);
	}

    ////////////////////////////////////////////////////////////////////////////////
    //
    // コマンド
    //
    ////////////////////////////////////////////////////////////////////////////////

    protected byte[] getCommandId(String command) {
        if (null == command) {
            return null;
        }

        int commandIndex;

        // Known commands map to columns 0 to 14, and dmzhost maps to column 17; any other name
        // returns null.
        if (command.equals("connect")) {
            commandIndex = 0;
        } else if (command.equals("disconnect")) {
            commandIndex = 1;
        } else if (command.equals("changeaccount")) {
            commandIndex = 2;
        } else if (command.equals("getstatus")) {
            commandIndex = 3;
        } else if (command.equals("clearstatus")) {
            commandIndex = 4;
        } else if (command.equals("reboot")) {
            commandIndex = 5;
        } else if (command.equals("search")) {
            commandIndex = 6;
        } else if (command.equals("config")) {
            commandIndex = 7;
        } else if (command.equals("settime")) {
            commandIndex = 8;
        } else if (command.equals("reschedule")) {
            commandIndex = 9;
        } else if (command.equals("changefw")) {
            commandIndex = 10;
        } else if (command.equals("writeimage0")) {
            commandIndex = 11;
        } else if (command.equals("writeimage2")) {
            commandIndex = 12;
        } else if (command.equals("ipconfig")) {
            commandIndex = 13;
        } else if (command.equals("wanportinfo")) {
            commandIndex = 14;
		} else if (command.equals(V36NwgCommand.DMZHOST)) {			// DMZ設定状況取得
			commandIndex = 17;
        } else {
            return null;
        }

        // The V36 test here uses the support version chosen by V30SystemProperty, not the raw
        // firmware version that isV36 uses.
        int     supportVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(getFwVersion());
        short   oem = getOemCode();
        byte[]  result = new byte[2];

        if (V36NwgUtl.isV36(supportVersion)) {
            int index;
            for (index = 0; index < ENTRY_INDEX.length; index++) {
                // Only the bits above the low 16 are compared, so two versions that differ only in
                // their low 16 bits select the same row. The stored OEM code is narrowed to short
                // before it is compared.
                if (((int)ENTRY_INDEX[index][0] & ~0xffff) != (supportVersion & ~0xffff)) {
                    continue;
                } else if ((short)(int)ENTRY_INDEX[index][1] != oem) {
                    continue;
                }
                    break;
            }
            // The matching row of CID_TABLE gives the command ID, which ShortEx writes into the
            // two-byte result. If no row matched, index equals ENTRY_INDEX.length, and any
            // exception from the lookup, such as an index out of range, makes the method return
            // null.
            try {
                ShortEx.changeByteArray(CID_TABLE[index][commandIndex], result);
            } catch (Exception e) {
                return null;
            }
        } else {
            // Other firmware uses the inherited command table.
            result = super.getCommandId(command);
        }

        return result;
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    // private table
    //
    ////////////////////////////////////////////////////////////////////////////////

	// 最大エントリ数
    private static final short shMAX_ENCRYPTION_TABLE_COUNT = 512;

	// 暗号テーブルの１個目の値取得時のオフセット
	private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET = 511;
	// 暗号テーブルの２個目以降の値取得時の予約済み値
	private static final short shENCRYPTION_KEY_RESERVED = 512;
	// 暗号テーブルのXORエントリ取得時の個別順番
	private static final short shENCRYPTION_KEY_XOR_COUNT = 3072;
	// 暗号テーブルの２個目以降の値取得時のオフセット
	private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET = -(shMAX_ENCRYPTION_TABLE_COUNT * 8);

	// バージョン情報 {FWバージョン, OEMコード}
    private static final long[][] ENTRY_INDEX = {
        {3540736L, 39L},
    };

    /**
     * Rows line up with ENTRY_INDEX: getPrivateTable reads the row at the matched index, just as
     * getCommandId reads that row of CID_TABLE.
     */
    private static final String[] DATA_PRIVATE_TABLE = {
        "",
    };

    private static final short[][] CID_TABLE = {
	};

    protected byte[] getPrivateTable() {
        int supportVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(getFwVersion());
		short oem = getOemCode();
		byte[] result = null;

        if (V36NwgUtl.isV36(supportVersion)) {
            // Uses the same row search as getCommandId, but when nothing matches the method
            // returns null before touching the table.
            int subsupportVersion = supportVersion & ~0xffff;
			int index;
			for (index = 0; index < ENTRY_INDEX.length;index++) {
				if (((int)ENTRY_INDEX[index][0] & ~0xffff) != subsupportVersion) {
					continue;
				} else if ((short)(int)ENTRY_INDEX[index][1] != oem) {
					continue;
				}
				break;
			}
			if (index == ENTRY_INDEX.length) {
				return result;
			} else {
				// The row must hold at least 512 characters. Each char is cast to byte and keeps
				// only its low 8 bits, so a char 0x0141 becomes byte 0x41.
				result = new byte[shMAX_ENCRYPTION_TABLE_COUNT];
				for (int i = 0; i < shMAX_ENCRYPTION_TABLE_COUNT;i++) {
					result[i] = (byte)DATA_PRIVATE_TABLE[index].charAt(i);
				}
			}
		} else {
			result = super.getPrivateTable();
		}

		return result;
    }

    public boolean isV36() {
        // Both overloads test the raw firmware version from the parent, and isVerCheck is passed
        // through unchanged.
        return V36NwgUtl.isV36(super.getFwVersion());
    }

    public boolean isV36(boolean isVerCheck) {
        return V36NwgUtl.isV36(super.getFwVersion(), isVerCheck);
    }

	////////////////////////////////////////////////////////////////////////////////
	//
	// DMZ関連
	//
	////////////////////////////////////////////////////////////////////////////////
	private ArrayDmzStatusInfoTable mArrayDmzStatusInfoTable = new ArrayDmzStatusInfoTable();

	public boolean setDmzStatusInfos(byte[] data) {
		// Returns whatever the table's setData reports; V36Nwg.dmzhost throws
		// nRECEIVED_UNJUST_VALUE when this is false.
		return mArrayDmzStatusInfoTable.setData(data);
	}

	public DmzStatusInfoTable getDmzStatusInfo(String dmzport) throws NwgException {
		// Throws nINVALID_DMZSTATUSINFO whenever the table reports that it holds no valid data.
		if (false == mArrayDmzStatusInfoTable.isValid()) {
			throw new NwgException(this, NwgException.nINVALID_DMZSTATUSINFO, "");
		}
		return mArrayDmzStatusInfoTable.getDmzStatusInfoTable(dmzport);
	}

	public boolean isDmzStatusInfos() {
		return mArrayDmzStatusInfoTable.isValid();
	}

	public boolean isDmzHostSupport() throws NwgException {
        // Non-V36 firmware answers false before the status is checked. With V36 firmware, an
        // invalid status throws nINVALID_STATUS.
        if (false == isV36(true)) {
            return false;
        }
        if (false == mNwgStatus.mValid) {
            throw new NwgException(this, NwgException.nINVALID_STATUS, "");
        }

		// The result is true as soon as one of the five port codes is supported, because the chain
		// stops at the first supported port and skips the remaining checks.
		if ((false == isDmzHostSupport(V36NwgCommand.DMZ_PORT_SERIAL1))
		 && (false == isDmzHostSupport(V36NwgCommand.DMZ_PORT_SERIAL2))
		 && (false == isDmzHostSupport(V36NwgCommand.DMZ_PORT_LAN))
		 && (false == isDmzHostSupport(V36NwgCommand.DMZ_PORT_WAN))
		 && (false == isDmzHostSupport(V36NwgCommand.DMZ_PORT_PPPOE))) {
			return false;
		}

		return true;
	}

	public boolean isDmzHostSupport(String dmzport) throws NwgException {
        if (false == isV36(true)) {
            return false;
        }
        if (false == mNwgStatus.mValid) {
            throw new NwgException(this, NwgException.nINVALID_STATUS, "");
        }

		// Each serial port counts as supported unless both its serial field and its multi field
		// are -1. For example, mSio1DmzUse -1 with mMult1DmzUse 0 makes S01 supported.
		if (V36NwgCommand.DMZ_PORT_SERIAL1.equals(dmzport)) {	// シリアル1
			if ((V36NwgCommand.MODULE_NOT_SUPPORT == mNwgStatus.mDmzStatus.mSio1DmzUse)
			 && (V36NwgCommand.MODULE_NOT_SUPPORT == mNwgStatus.mDmzStatus.mMult1DmzUse)) {
				return false;
			}
		} else if (V36NwgCommand.DMZ_PORT_SERIAL2.equals(dmzport)) {	// シリアル2
			if ((V36NwgCommand.MODULE_NOT_SUPPORT == mNwgStatus.mDmzStatus.mSio2DmzUse)
			 && (V36NwgCommand.MODULE_NOT_SUPPORT == mNwgStatus.mDmzStatus.mMult2DmzUse)) {
				return false;
			}
		} else if (V36NwgCommand.DMZ_PORT_LAN.equals(dmzport)) {	// LAN
			if (V36NwgCommand.MODULE_NOT_SUPPORT == mNwgStatus.mDmzStatus.mLanDmzUse) {
				return false;
			}
		} else if (V36NwgCommand.DMZ_PORT_WAN.equals(dmzport)) {	// WAN
			if (V36NwgCommand.MODULE_NOT_SUPPORT == mNwgStatus.mDmzStatus.mWanDmzUse) {
				return false;
			}
		} else if (V36NwgCommand.DMZ_PORT_PPPOE.equals(dmzport)) {	// PPPOE
			if (V36NwgCommand.MODULE_NOT_SUPPORT == mNwgStatus.mDmzStatus.mPPPoEDmzUse) {
				return false;
			}
		} else {
			// Null and unknown port codes return false, since equals is called on the constant and
			// not on the argument.
			return false;
		}	
		
		return true;
	}

	////////////////////////////////////////////////////////////////////////////////
	//
	// getstatus & clearstatus関連
	//
	////////////////////////////////////////////////////////////////////////////////
	protected void setStatus(LEDataInputStream ledis) throws Exception {
		// Order matters: the parent reads its status fields first, and the DMZ shorts follow them
		// in the stream.
		super.setStatus(ledis);
		if (false == isV36(true)) {
			// Non-V36 firmware sends no DMZ fields, so nothing is read and every field is set to
			// show no support, without consuming stream bytes.
			mNwgStatus.mDmzStatus.mLanDmzUse   			= V36NwgCommand.MODULE_NOT_SUPPORT;
			mNwgStatus.mDmzStatus.mWanDmzUse   			= V36NwgCommand.MODULE_NOT_SUPPORT;
			mNwgStatus.mDmzStatus.mSio1DmzUse      		= V36NwgCommand.MODULE_NOT_SUPPORT;
			mNwgStatus.mDmzStatus.mSio2DmzUse      		= V36NwgCommand.MODULE_NOT_SUPPORT;
			mNwgStatus.mDmzStatus.mMult1DmzUse     		= V36NwgCommand.MODULE_NOT_SUPPORT;
			mNwgStatus.mDmzStatus.mMult2DmzUse     		= V36NwgCommand.MODULE_NOT_SUPPORT;
			mNwgStatus.mDmzStatus.mMult3DmzUse     		= V36NwgCommand.MODULE_NOT_SUPPORT;
			mNwgStatus.mDmzStatus.mMult4DmzUse     		= V36NwgCommand.MODULE_NOT_SUPPORT;
			mNwgStatus.mDmzStatus.mMult5DmzUse     		= V36NwgCommand.MODULE_NOT_SUPPORT;
			mNwgStatus.mDmzStatus.mMult6DmzUse     		= V36NwgCommand.MODULE_NOT_SUPPORT;
			mNwgStatus.mDmzStatus.mMult7DmzUse     		= V36NwgCommand.MODULE_NOT_SUPPORT;
			mNwgStatus.mDmzStatus.mMult8DmzUse     		= V36NwgCommand.MODULE_NOT_SUPPORT;
			mNwgStatus.mDmzStatus.mPPPoEDmzUse   			= V36NwgCommand.MODULE_NOT_SUPPORT;
		} else {
			// Thirteen little-endian shorts (26 bytes) are read in this fixed order: LAN, WAN,
			// serial 1 and 2, multi 1 to 8, then PPPoE.
			mNwgStatus.mDmzStatus.mLanDmzUse   			= ledis.readShortLE();
			mNwgStatus.mDmzStatus.mWanDmzUse   			= ledis.readShortLE();
			mNwgStatus.mDmzStatus.mSio1DmzUse      		= ledis.readShortLE();
			mNwgStatus.mDmzStatus.mSio2DmzUse      		= ledis.readShortLE();
			mNwgStatus.mDmzStatus.mMult1DmzUse     		= ledis.readShortLE();
			mNwgStatus.mDmzStatus.mMult2DmzUse     		= ledis.readShortLE();
			mNwgStatus.mDmzStatus.mMult3DmzUse     		= ledis.readShortLE();
			mNwgStatus.mDmzStatus.mMult4DmzUse     		= ledis.readShortLE();
			mNwgStatus.mDmzStatus.mMult5DmzUse     		= ledis.readShortLE();
			mNwgStatus.mDmzStatus.mMult6DmzUse     		= ledis.readShortLE();
			mNwgStatus.mDmzStatus.mMult7DmzUse     		= ledis.readShortLE();
			mNwgStatus.mDmzStatus.mMult8DmzUse     		= ledis.readShortLE();
			mNwgStatus.mDmzStatus.mPPPoEDmzUse   			= ledis.readShortLE();
		}
	}

    public NwgStatus getStatus() throws NwgException {
        // Throws nINVALID_STATUS while mValid is false, so callers never receive status that has
        // not been validated.
        if (false == mNwgStatus.mValid) {
            throw new NwgException(this, NwgException.nINVALID_STATUS, "");
        }
        return mNwgStatus;
    }
	
	////////////////////////////////////////////////////////////////////////////////
	//
	// clone
	//
	////////////////////////////////////////////////////////////////////////////////
    public Object clone() throws CloneNotSupportedException {
        V36NwgInfo result = (V36NwgInfo)super.clone();
			
		// The copy is given the result of the DMZ table's own clone(), so setDmzStatusInfos on the
		// copy writes into that table and not into this object's table.
		result.mArrayDmzStatusInfoTable = (ArrayDmzStatusInfoTable)this.mArrayDmzStatusInfoTable.clone();
		
        return result;
    }
}
