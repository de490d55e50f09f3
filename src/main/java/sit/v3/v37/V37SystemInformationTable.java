/*
 * Extends the V33 information table so that, when the common table's version passes
 * V37NwgUtl.isV37, the serial-port connection parameters live in the shared scheduling table.
 * setSioTable copies three connection entries per port into the scheduling table and stores a
 * clone of the serial table. getSioTable clones the stored table and refills its connection
 * entries from the scheduling table, so the scheduling table wins whenever the two differ. For
 * other versions both methods defer to the superclass.
 */
package sit.v3.v37;

import sit.v3.NwgDefine;
import sit.v3.SchedulingTable;
import sit.v3.SioTable;
import sit.v3.v30.V30SchedulingTable;
import sit.v3.v33.V33SystemInformationTable;

import util.nwg.v30.V30NwgUtl;
import util.nwg.v37.V37NwgUtl;

/**
 * システム情報テーブルクラス (version: V37)
 *
 *
 */
public class V37SystemInformationTable extends V33SystemInformationTable
	implements NwgDefine{

	/**
	 *
	 * Cloneメソッド
	 *
	 * @return オーバーライドしたクラスのObject
     *
	 */
	public Object clone() throws CloneNotSupportedException {

		// No V37 state is added here, so the superclass clone is the whole copy.
		return( super.clone() );
	}//clone

	/***************************************************************************
	 * setSioTable(オーバーライド) 
     *
     * バージョンがv3_7以上の場合、シリアルテーブルの接続パラメータの各エントリを
     * スケジューリングテーブルの対応するエントリへコピーし、シリアルテーブルの
     * 複製を保持する。
	 * バージョンがv3_7未満の場合は上位クラスの処理をする。
     *
	 * @param sio シリアルテーブル情報
	 * @param index シリアルポート番号
     *
     **************************************************************************/
	public void setSioTable(SioTable sio, int index) {
	
		try{
			int targetVersion;
			int targetIndex;
			int targetSchedulingTableLength;
				
        	targetVersion = V30NwgUtl.changeVersion( 
					this.getSystemCommonTable().mVersion );

			// The version is read from this table's own common table, not from sio, so the common
			// table must be set first for the V37 path to be taken.
			if( V37NwgUtl.isV37( targetVersion, true ) ){

				//シリアルポート1つあたり3エントリ。ポート0は0〜2、それ以外は3〜5。
				targetSchedulingTableLength = 3;

				// Any nonzero index maps to entries 3 to 5; for example, index 1 copies sio
				// entries 0, 1 and 2 into scheduling entries 3, 4 and 5, and index 2 does the
				// same.
				if( 0 == index ){
					targetIndex = 0;
				}else{
					targetIndex = 3;
				}

				for(int i=0; i<targetSchedulingTableLength; i++,targetIndex++ ) {
					// Without a scheduling table the copy is skipped, but the clone below is still
					// stored.
					if( null != mSchedulingTable ){
						SchedulingTable target;

						target = this.getSchedulingTable();

						target.mEntry[targetIndex].mSioPortFlag 				= sio.mConnectParameterTable.mEntry[i].mSioPortFlag;
						target.mEntry[targetIndex].mEntryKind 					= sio.mConnectParameterTable.mEntry[i].mEntryKind;
						target.mEntry[targetIndex].mStartTime 					= sio.mConnectParameterTable.mEntry[i].mStartTime;
						target.mEntry[targetIndex].mEndTime 					= sio.mConnectParameterTable.mEntry[i].mEndTime;
						target.mEntry[targetIndex].mUseMultiAccountNumber 		= sio.mConnectParameterTable.mEntry[i].mUseMultiAccountNumber;
						target.mEntry[targetIndex].mNonActiveTimeOutTable.mSend 	= sio.mConnectParameterTable.mEntry[i].mNonActiveTimeOutTable.mSend;
						target.mEntry[targetIndex].mNonActiveTimeOutTable.mReceive	= sio.mConnectParameterTable.mEntry[i].mNonActiveTimeOutTable.mReceive;
						target.mEntry[targetIndex].mDisconnectFlag 				= sio.mConnectParameterTable.mEntry[i].mDisconnectFlag;
						target.mEntry[targetIndex].mEntryNumber 				= sio.mConnectParameterTable.mEntry[i].mEntryNumber;

						// The table is written back once per copied entry, after that entry's nine
						// fields are set.
						this.setSchedulingTable( target );
					}
				}//for

				// A clone is stored, so the caller's sio object itself is not kept as the slot's
				// reference.
				this.mSioTable[index] = (SioTable)sio.clone();

			}else{
				super.setSioTable( sio, index );
			}//if
		}catch(CloneNotSupportedException e){
			// If cloning fails, the slot is cleared to null instead of keeping the previous table.
			this.mSioTable[index] = null;
		}//try
			
	}//setSioTable

	/***************************************************************************
	 * getSioTable  (オーバーライド)
	 * 
	 * バージョンがv3_7以上の場合、保持しているシリアルテーブルの複製に
	 * スケジューリングテーブルの対応するエントリの内容を格納して返す。
	 * バージョンがv3_7未満の場合は上位クラスの処理をする。
	 * 
	 * @param index シリアルポート番号
     *
	 **************************************************************************/
	public SioTable getSioTable(int index) {

		try{
			int targetVersion;
			SioTable sio;
			int targetIndex;
			int targetSchedulingTableLength;

			targetVersion = V30NwgUtl.changeVersion( 
							this.getSystemCommonTable().mVersion );

			if( V37NwgUtl.isV37( targetVersion, true ) ){

				// The stored table is cloned first, so the returned object is not the one held in
				// mSioTable.
				sio = (SioTable)this.mSioTable[index].clone();

				//シリアルポート1つあたり3エントリ。ポート0は0〜2、それ以外は3〜5。
				targetSchedulingTableLength = 3;

				if( 0 == index ){
					targetIndex = 0;
				}else{
					targetIndex = 3; 
				}

				// This uses the same mapping as setSioTable: index 0 reads scheduling entries 0 to
				// 2, and any other index reads 3 to 5, into connection entries 0 to 2.
				for(int i=0; i<targetSchedulingTableLength; i++,targetIndex++ ) {
					if( null != mSchedulingTable ){
						V30SchedulingTable target;

						target = this.getSchedulingTable(); 
						
						sio.mConnectParameterTable.mEntry[i].mSioPortFlag 				= target.mEntry[targetIndex].mSioPortFlag;
						sio.mConnectParameterTable.mEntry[i].mEntryKind 			    = target.mEntry[targetIndex].mEntryKind;
						sio.mConnectParameterTable.mEntry[i].mStartTime 				= target.mEntry[targetIndex].mStartTime;
						sio.mConnectParameterTable.mEntry[i].mEndTime					= target.mEntry[targetIndex].mEndTime;
						sio.mConnectParameterTable.mEntry[i].mUseMultiAccountNumber 	= target.mEntry[targetIndex].mUseMultiAccountNumber;
						sio.mConnectParameterTable.mEntry[i].mNonActiveTimeOutTable.mSend 		= target.mEntry[targetIndex].mNonActiveTimeOutTable.mSend;
						sio.mConnectParameterTable.mEntry[i].mNonActiveTimeOutTable.mReceive 	= target.mEntry[targetIndex].mNonActiveTimeOutTable.mReceive;
						sio.mConnectParameterTable.mEntry[i].mDisconnectFlag 			= target.mEntry[targetIndex].mDisconnectFlag;
						sio.mConnectParameterTable.mEntry[i].mEntryNumber 				= target.mEntry[targetIndex].mEntryNumber;
					}
				}//for

				// The count is set to the array length, not to the number of entries copied; it
				// stays at the length even when no scheduling table exists.
				sio.mConnectParameterTable.mEntryCount = (short)sio.mConnectParameterTable.mEntry.length; 	

				return( sio );
			}else{
				return super.getSioTable(index);
			}//if
		}catch(CloneNotSupportedException e){
			// A failed clone yields null, so callers of the V37 path must handle a null result.
			return null;
		}//try

	}//getSioTable
	
	
}//end of class V37SystemInformationTable
