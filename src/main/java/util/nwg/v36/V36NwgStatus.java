/*
 * Holds NWG status for V36 devices: the V30 status plus a DmzStatus with one DMZ use value per
 * port, where -1 means unknown. clone copies the parent's data through super.clone and then gives
 * the copy its own DmzStatus, so changing one object's DMZ values doesn't change the other's.
 */
package util.nwg.v36;

import java.io.Serializable;

import util.nwg.v30.V30NwgStatus;

/**
 * NWGの状態を保持するクラス.
 */
public class V36NwgStatus extends V30NwgStatus implements Cloneable {
	
	/** DMZホスト利用状態 */		
	public DmzStatus mDmzStatus = new DmzStatus();

	/**
	 * NWG状態情報を複製する
	 * <P>
	 * 親クラスのデータを含め複製する。
	 * @return	NWG状態情報
	 * @throws CloneNotSupportedException クローン生成失敗時
	 */
	public Object clone()
	throws CloneNotSupportedException {
		V36NwgStatus	nwgstatus = (V36NwgStatus)super.clone();
		// A null mDmzStatus stays null in the copy; otherwise the copy gets a separate DmzStatus
		// object.
		if( null != mDmzStatus ){
			nwgstatus.mDmzStatus = (DmzStatus) mDmzStatus.clone();
		}
		
		return nwgstatus;
	}

	/**
	 * DMZホスト利用状態を管理するクラス
	 */
	public class DmzStatus
	implements Cloneable,
			   Serializable {
		/** LAN  */		public short		mLanDmzUse		= -1;
		/** WAN  */		public short		mWanDmzUse		= -1;
		/** SIO1 */		public short		mSio1DmzUse		= -1;
		/** SIO2 */		public short		mSio2DmzUse		= -1;
		/** MULT1 */	public short		mMult1DmzUse	= -1;
		/** MULT2 */	public short		mMult2DmzUse	= -1;
		/** MULT3 */	public short		mMult3DmzUse	= -1;
		/** MULT4 */	public short		mMult4DmzUse	= -1;
		/** MULT5 */	public short		mMult5DmzUse	= -1;
		/** MULT6 */	public short		mMult6DmzUse	= -1;
		/** MULT7 */	public short		mMult7DmzUse	= -1;
		/** MULT8 */	public short		mMult8DmzUse	= -1;
		/** PPPoE */	public short		mPPPoEDmzUse	= -1;

		/**
		 * 指定ポートのDMZホスト利用状態を取得する。
		 * @param portid		ポートID
		 * @return				DMZホスト利用状態(不明な場合-1)
		 */
		public short getDmzUse(String portid) {
			// Serial ports combine the SIO and MULT fields, and 1 wins over 0; -1 results only
			// when neither field is 0 or 1. For example, mSio1DmzUse -1 and mMult1DmzUse 0 give 0.
			short retval = -1;
			// portid must not be null, since equals is called on it; an id matching no constant
			// returns -1.
			if( false != portid.equals(V36NwgCommand.DMZ_PORT_SERIAL1) ){
				if(	(1 == mSio1DmzUse) || (1 == mMult1DmzUse) ){
					retval = 1;
				}
				else if( (0 == mSio1DmzUse) || (0 == mMult1DmzUse) ){
					retval = 0;
				}
			}
			else
			if( false != portid.equals(V36NwgCommand.DMZ_PORT_SERIAL2) ){
				if(	(1 == mSio2DmzUse) || (1 == mMult2DmzUse) ){
					retval = 1;
				}
				else if( (0 == mSio2DmzUse) || (0 == mMult2DmzUse) ){
					retval = 0;
				}
			}
			else
			if( false != portid.equals(V36NwgCommand.DMZ_PORT_LAN) ){
				// LAN, WAN and PPPoE return their field as stored, including any value other than
				// 0, 1 or -1.
				retval = mLanDmzUse;
			}
			else
			if( false != portid.equals(V36NwgCommand.DMZ_PORT_WAN) ){
				retval = mWanDmzUse;
			}
			else
			if( false != portid.equals(V36NwgCommand.DMZ_PORT_PPPOE) ){
				retval = mPPPoEDmzUse;
			}

			return retval;
		}
		
		/**
		 * DMZの利用状態を複製する.
		 * <P>
		 * @return	DMZの利用状態
		 * @throws CloneNotSupportedException クローン生成失敗時
		 */
		public Object clone()
		throws CloneNotSupportedException {
			// Every field is a primitive short, so the field-by-field copy made by Object.clone
			// leaves the two objects independent.
			DmzStatus dmzstatus = (DmzStatus) super.clone();
			return dmzstatus;
		}
	}
}
