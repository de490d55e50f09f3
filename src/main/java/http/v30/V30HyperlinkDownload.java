/*
 * Encrypts settings tables into downloadable files and decrypts uploaded settings files back into
 * tables, over HTTP. On download a SystemInformationTable becomes bytes and its trailing two-byte
 * checksum is rewritten. The bytes are then XOR-encrypted with a random 512-byte user table and a
 * private table picked by OEM code and firmware version, and sent to the HttpdThread behind an
 * octet-stream header. On upload the "1001" parameter is decrypted, which records the file's
 * firmware version in mSaveFileFwVersion, then checksummed, parsed and checked against the device.
 * Decryption repeats the encryption's key derivation and XOR passes.
 */
package http.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import sit.v3.BintoSIT;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30SystemCommonTable;
import sit.v3.v40.V40BintoSIT;
import sit.v3.v40.V40SITtoBin;

import system.SystemProperty;
import system.v30.V30SystemProperty;

import util.com.Crc16;
import util.com.MD5;
import util.nwg.NwgException;
import util.nwg.NwgManager;
import util.nwg.v30.V30NwgUtl;

public class V30HyperlinkDownload extends SystemProperty {
	/**
	 * Request parameter that carries the uploaded encrypted settings file read by getSIT.
	 */
	private static final String sSIT_FILE						= "1001";		// 設定ファイルの項目名
	private static final int iSIT_FILE							= 1001;

	/**
	 * A save file of exactly this many bytes is treated as the layout with no firmware version
	 * field after the user table.
	 */
	private static final int iSAVEFILE_LENGTH_V3020				= 0x8200;				// 設定ファイルサイズ V3020

	/**
	 * Firmware version assumed for that layout, used for the private table lookup and the hash
	 * input when decrypting it.
	 */
	private static final int V3020								= 0x302000;				// V3020

	/**
	 * Set while decrypting an upload, either to V3020 or to the version stored in the file;
	 * fromBinary reads it, so it only has meaning after readSettingFile has run.
	 */
	private int mSaveFileFwVersion;														// セーブファイルに記録されているFWバージョン
	
	/**
	 * Taken from the NwgManager at construction; selects the private table in both directions.
	 */
	private short mOemCode;																// オーダーコード
	/**
	 * The supported version picked for the device's reported version, not the raw value; the
	 * encoder uses it for the private table, the hash input and the stored version field.
	 */
	private int mFwVersion;																// ファームウェアバージョン
	
	private int mRomSize;																// 搭載ROMサイズ

	/**
	 * Size of the firmware version field placed between the user table and the encrypted data.
	 */
	private static final int FWVERSION_LENGTH					= 4;					// FWバージョン配列数

	protected HttpdThread mHt;
	protected HttpRequestAnalyzer mHttpRequest;
	protected NwgManager mNm;

	/**
	 * Size in bytes of the user table and of the private table; a file must be longer than this to
	 * be encrypted or decrypted.
	 */
	private static final short shMAX_ENCRYPTION_TABLE_COUNT		= 512;					// 鍵テーブルサイズ
	private static final int iMD5_ENCODE_LENGTH					= 16;					// MD5ハッシュ長
	/**
	 * Used as a 9-bit mask, giving table offsets 0 to 511.
	 */
	private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET	= 511;
	private static final short shENCRYPTION_KEY_RESERVED		= 512;
	/**
	 * Mask for bits 10 and 11 of the XOR seed, which set the number of XOR rounds.
	 */
	private static final short shENCRYPTION_KEY_XOR_COUNT		= 3072;
	/**
	 * After masking with 0xFFFF this keeps bits 12 to 15 of the seed, which set the step between
	 * table entries.
	 */
	private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET	= -4096;
	/**
	 * Added to each nibble sum so every count of table bytes taken for the hash is at least 5.
	 */
	private static final byte bMD5_FIRMDATA_ADD_LENGTH			= 5;

	// {FWバージョン, OemCode} の組
	private static final long[][] ENTRY_INDEX					= {{3145728L, 18L}};
	/**
	 * Entry i goes with row i of ENTRY_INDEX; getPrivateTable reads its characters as key bytes.
	 */
	private static final String[] FILE_PRIVATE_TABLE			= {""};

	public V30HyperlinkDownload(HttpdThread ht, HttpRequestAnalyzer http, NwgManager nm) {
		try {
			mHt 		= ht;
			mHttpRequest= http;
			mNm 		= nm;
			// If any of these calls throws, the exception is dropped and the fields after it keep
			// their default values.
			mOemCode 	= mNm.getOemCode();
			mFwVersion  = V30SystemProperty.selectMostSuitableSupportFwVersion(mNm.getFwVersion());
			mRomSize	= mNm.getRomSize();
		}
		catch(Exception e) {}
	}

	//****************************************
	// 設定ファイルダウンロード
	//****************************************
	public void startDownload(SystemInformationTable sit) throws NwgException {
		try {
			SystemInformationTable memSit = null;
			
			// SIT→バイナリデータ変換
			byte[] bin = V40SITtoBin.toBinary(mNm.getOemCode(), mNm.getFwVersion(), mNm.getRomSize(), sit);

			// The last two bytes of the binary are the checksum slot; the checksum covers
			// everything before them.
			byte[] tempBin = new byte[bin.length-2];
			byte[] tempCrc = new byte[2];

			System.arraycopy(bin,0,tempBin,0,tempBin.length);
			System.arraycopy(bin,bin.length-2,tempCrc,0,tempCrc.length);

			// SumCheck
			short sc = Crc16.CalculateCheckSum(tempBin);
			// Inverts all 16 bits; a checksum of 0x1234 is stored as 0xEDCB, written high byte
			// first as 0xED then 0xCB, the order isCheckSum expects.
			sc ^= 0xFFFF;

			tempCrc[1]=(byte)((sc>>8)&0xFF);
			tempCrc[0]=(byte)(sc&0xFF);
			bin[bin.length-2]=tempCrc[1];
			bin[bin.length-1]=tempCrc[0];

			// The encoder returns null for input of 512 bytes or less or when no private table
			// matches; startByteSend then throws on the null array and the generic catch reports
			// nFAILED_FILE_DOWNLOAD.
			byte[] data = EncodeEncriptFileData(bin);
			this.startByteSend(data);
		}
		catch(NwgException ne) {
			throw ne;
		}
		catch(Exception e) {
			throw new NwgException(NwgException.nFAILED_FILE_DOWNLOAD, "");
		}
	}
	
	//****************************************
	// ファイルダウンロード
	//****************************************
	public void startDownload(String file) throws NwgException {
		try {
			// The file's bytes are sent as they are, with no checksum rewrite or encryption; the
			// buffer is sized from the file length.
			byte[] bin = new byte[(int)(new File(file)).length()];
			FileInputStream fis = new FileInputStream(file);
			BufferedInputStream bis = new BufferedInputStream(fis);
			int len = bis.read(bin);
			this.startByteSend(bin);
		}
		catch(Exception e) {
			throw new NwgException(NwgException.nFAILED_FILE_DOWNLOAD, "");
		}
	}

	//****************************************
	// SIT取得
	//****************************************
	public SystemInformationTable getSIT() throws NwgException {

		SystemInformationTable sit = null;
		SystemCommonTable sct = null;
		try {
			// 設定ファイルの読み込み
			byte[] saveFileData = this.readSettingFile( mHttpRequest.getByteArray( sSIT_FILE ) );
		
			if(false == this.isCheckSum(saveFileData)) {
				throw new NwgException(NwgException.nFAILED_FILE_DOWNLOAD, "");
			}
			// fromBinary returns null unless both the device and the save file are V3, and
			// isValidBySit turns that null into a failure.
			sit = this.fromBinary(saveFileData);
			if(false == this.isValidBySit(sit)) {
				throw new NwgException(NwgException.nFAILED_FILE_DOWNLOAD, "");
			}
		
			sct = sit.getSystemCommonTable();
			// After validation the table is stamped with the device's own version, so an accepted
			// file from an older version comes back marked with the current one.
			sct.mVersion 				= V30NwgUtl.changeVersion(mNm.getFwVersion());
			sit.setSystemCommonTable(sct);
		}
		catch(NwgException ne) {
			throw ne;
		}
		catch(Exception e) {
			// Unexpected exceptions here are reported as nFAILED_MAKE_SYSINFO, whereas the
			// download paths use nFAILED_FILE_DOWNLOAD.
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
		return sit;
	}

	//****************************************
	// セーブファイルのFWバージョンを返す
	//****************************************
	public int getSaveFileFwVersion() {
		// Zero until this object has decrypted an upload.
		return mSaveFileFwVersion;
	}

	//****************************************
	// バイナリ解析
	//****************************************
	protected SystemInformationTable fromBinary(byte[] data) throws NwgException {
		// The file's own version, not the device's, tells V40BintoSIT how to read the bytes.
		if( true == mNm.isV3() ) {
			if( true == V30NwgUtl.isV3( this.getSaveFileFwVersion() ) ) {
				BintoSIT b2s = new BintoSIT();
				return V40BintoSIT.fromBinary(mNm.getOemCode(), this.getSaveFileFwVersion(), mNm.getRomSize(), data);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	//****************************************
	// SITチェック
	//****************************************
	protected boolean isValidBySit(SystemInformationTable sit) throws NwgException {
		if(null == sit) {
			return false;
		}
		V30SystemCommonTable sct = (V30SystemCommonTable)sit.getSystemCommonTable();

		// The low byte of each version is masked off, so 0x302010 and 0x302005 both become
		// 0x302000 and compare equal. The file passes only if its version is not newer than the
		// device's and its OEM code string matches.
		int nwg_version_master = mNm.getFwVersion() & 0xFFFFFF00;
		int nwg_version_sit    =V30NwgUtl.changeVersion(sct.mVersion) & 0xFFFFFF00;
		String nwg_order_code_master = String.valueOf(mNm.getOemCode());

		if( nwg_version_master >= nwg_version_sit &&
			true == sct.mOemCode.equals(nwg_order_code_master) ) {
			return true;
		} else {
			return false;
		}
	}


	//****************************************
	// CheckSum
	//****************************************
	protected boolean isCheckSum(byte[] data) {
		if(null == data) {
			return false;
		}
		
		// The last two bytes hold the inverted CRC16 of the rest, high byte first, as written by
		// startDownload.
		byte[] tempBin = new byte[data.length - 2];
		byte[] tempCrc = new byte[2];

		System.arraycopy(data,0,tempBin,0,tempBin.length);
		System.arraycopy(data,data.length-2,tempCrc,0,tempCrc.length);

		// SumCheck
		short sc = Crc16.CalculateCheckSum(tempBin);
		sc ^= 0xFFFF;
	
		if( (byte)((sc>>8)&0xFF) == tempCrc[0] &&
			(byte)(sc&0xFF) == tempCrc[1]) {
			return true;
		}
		else {
			return false;
		}

	}

	//****************************************
	// 設定ファイル読込み
	//****************************************
	protected byte[] readSettingFile(byte[] saveFileData) {
		try {
			// Null input and any exception during decryption both give null, so callers see a
			// single failure signal.
			if(null == saveFileData) {
				return null;
			}
			
			byte[] data = this.DecodeEncriptFileData(saveFileData);
			return data;
		}
		catch(Exception e) {
			return null;
		}
	}

	//****************************************
	// バイナリデータ送信
	//****************************************
	protected void startByteSend(byte[] bin) throws Exception {
		try {
			// Content-Length counts the body alone; the header is encoded in Shift_JIS, prepended,
			// and the whole response is handed to the HttpdThread.
			String strHeader = this.getEntityHeader(bin.length);
			byte[] tempHeader = strHeader.getBytes("SJIS");
			byte[] data = new byte[tempHeader.length + bin.length];

			System.arraycopy(tempHeader, 0, data, 0, tempHeader.length);
			System.arraycopy(bin,0,data,tempHeader.length,bin.length);

			mHt.wakeup(data);
		}
		catch(Exception e) {
			throw e;
		}

	}
	
	//****************************************
	// エンティティヘッダの作成
	//****************************************
	protected String getEntityHeader(int len) {
		// Builds an HTTP/1.0 200 status line with a binary Content-Type and the given length,
		// ended by an empty CRLF line.
		String head = ""; 
		String strCT = "application/octet-stream";	// ファイルの種類 → バイナリ
		
		//レスポンス先頭行を生成
		head = "HTTP/1.0 200 OK\r\n" ;
		
		//Content-Typeを追加
		head += "Content-Type: " + strCT +"\r\n" ;
		
		//Content-Lengthを追加
		head += "Content-Length: " + len + "\r\n" ;
		
		//空行を追加
		head += "\r\n" ;

		return head;
	}

	/**
	 * Returns the private key table for an OEM code and firmware version, or null when no
	 * ENTRY_INDEX row matches.
	 */
	protected byte[] getPrivateTable(short oemcode, int fwversion) {
		byte[] returnValue = null;
		int i = 0;
		returnValue = null;
		
		// V3系は上位16ビットのみで比較する
		if(!V30NwgUtl.isV2(fwversion) && V30NwgUtl.isV3(fwversion)) {
			// For V3 versions only the upper 16 bits are compared, so 0x302010 is looked up as
			// 0x300000 and the rows are masked the same way.
			fwversion = fwversion & 0xFFFF0000;
		}
			
		// Stops at the first row whose version and OEM code both match; if none does, or the
		// version is neither V2 nor V3, i ends at the row count.
		for (i = 0; i < ENTRY_INDEX.length; i++) {		// 指定されたOemCode, FwVersionのテーブルが存在しているかチェック
			if(V30NwgUtl.isV2(fwversion)) {
				if(((int)ENTRY_INDEX[i][0] == fwversion) && ((short)(int)ENTRY_INDEX[i][1] == oemcode ) ) break;
			} else if(V30NwgUtl.isV3(fwversion)) {
				if((((int)ENTRY_INDEX[i][0] & 0xFFFF0000) == fwversion) && ((short)(int)ENTRY_INDEX[i][1] == oemcode ) ) break;
			}
		}
		if( i != ENTRY_INDEX.length) {
			// The matched row index also selects the FILE_PRIVATE_TABLE entry, whose characters
			// are narrowed to bytes to fill 512 entries.
			returnValue = new byte[shMAX_ENCRYPTION_TABLE_COUNT];		// 指定されたOemCode, FwVersionのテーブルをセット
			for(int j=0; j<returnValue.length; j++)
				returnValue[j] = (byte)FILE_PRIVATE_TABLE[i].charAt(j);
		}
					
		return returnValue;
	}

	/**
	 * Produces the layout user table (512 bytes), encrypted firmware version (4 bytes), encrypted
	 * data; returns null on short input, no matching private table or an unexpected digest length.
	 */
	protected byte[] EncodeEncriptFileData(byte[] eData){
		byte hk = 0, kk = 0, nk = 0;
		short sTempCheckSum = 0, sOuterStartKeyTableOffset = 0, sInnerStartKeyTableOffset = 0;
		byte bOuterKeyXorCount = 0, bInnerKeyXorCount = 0;
		short sMakeKey = 0;
		byte bShiftCnt = 0;
		byte[] pUserKeyTable = null, pPrivateKeyTables = null, pMD5Data = null, pReturnData = null;

		short shOemCode = mOemCode;
		int iFwVersion = mFwVersion;
		
		if(0 == eData.length) {
			return null;
		}
		
		// The same length limit the decoder applies.
		if(shMAX_ENCRYPTION_TABLE_COUNT >= eData.length) {
			return null;
		}

		pReturnData = eData;
		pUserKeyTable = new byte[shMAX_ENCRYPTION_TABLE_COUNT];

		// A fresh random user table on each call makes the same input encrypt differently every
		// time; the table is written into the output so the decoder can repeat the derivation.
		for(int i=0; i<pUserKeyTable.length; i++)
			pUserKeyTable[i] = (byte) (java.lang.Math.random() * 0xFF );

		// 暗号鍵テーブルの取得
		pPrivateKeyTables = getPrivateTable(shOemCode, iFwVersion);
		if(null == pPrivateKeyTables) {
			return null;
		}

		// ユーザーテーブルからキーテーブルの開始点と取り出し数を取得
		sTempCheckSum = Crc16.CalculateCheckSum(pUserKeyTable);
		sTempCheckSum ^= 0xFFFF;
		// From the inverted CRC of the user table, the low 9 bits give a start offset and the sum
		// of its four nibbles plus 5 gives a byte count; for 0x1234 the offset is 52 and the count
		// 1+2+3+4+5 = 15.
		sOuterStartKeyTableOffset = (short)(sTempCheckSum & shENCRYPTION_KEY_FIRST_TABLE_OFFSET);
		bInnerKeyXorCount = (byte)((sTempCheckSum & 0xF000) >> 0x0C);
		bInnerKeyXorCount += (byte)((sTempCheckSum & 0x0F00) >> 0x08);
		bInnerKeyXorCount += (byte)((sTempCheckSum & 0x00F0) >> 0x04);
		bInnerKeyXorCount += (byte)(sTempCheckSum & 0x000F);
		bInnerKeyXorCount += (byte)bMD5_FIRMDATA_ADD_LENGTH;

		// 鍵テーブルからキーテーブルの開始点と取り出し数を取得
		sTempCheckSum = Crc16.CalculateCheckSum(pPrivateKeyTables);
		sTempCheckSum ^= 0xFFFF;
		// The same derivation on the private table gives a second offset and count; the user
		// table's offset pairs with the inner count, the private table's with the outer count.
		sInnerStartKeyTableOffset = (short)(sTempCheckSum & shENCRYPTION_KEY_FIRST_TABLE_OFFSET);
		bOuterKeyXorCount = (byte)((sTempCheckSum & 0xF000) >> 0x0C);
		bOuterKeyXorCount += (byte)((sTempCheckSum & 0x0F00) >> 0x08);
		bOuterKeyXorCount += (byte)((sTempCheckSum & 0x00F0) >> 0x04);
		bOuterKeyXorCount += (byte)(sTempCheckSum & 0x000F);
		bOuterKeyXorCount += (byte)bMD5_FIRMDATA_ADD_LENGTH;

		// MD5でハッシュする為のデータ保存領域の確保
		pMD5Data = new byte[4 + bInnerKeyXorCount + bOuterKeyXorCount];
	
		// バージョンチェックサム用データをセットする。
		pMD5Data[3] = (byte) ((iFwVersion >>> 24) & 0xFF);
		pMD5Data[2] = (byte) ((iFwVersion >>> 16) & 0xFF);
		pMD5Data[1] = (byte) ((iFwVersion >>> 8) & 0xFF);
		pMD5Data[0] = (byte) (iFwVersion & 0xFF);

		// ユーザーテーブル暗号用に鍵データの取り出し
		for(int i=0, k = sOuterStartKeyTableOffset; i<bInnerKeyXorCount; i++,k++) {
			if(shMAX_ENCRYPTION_TABLE_COUNT <= k) {
				k = 0;
			}
			pMD5Data[4 + i] = pUserKeyTable[k];
		}
		
		// 鍵データの暗号化用に鍵データの取り出し
		for(int i=0, k = sInnerStartKeyTableOffset; i<bOuterKeyXorCount; i++, k++) {
			if(shMAX_ENCRYPTION_TABLE_COUNT <= k) {
				k = 0;
			}
			pMD5Data[4 + i + bInnerKeyXorCount] = pPrivateKeyTables[k];
		}
	
		// 暗号用データをMD5でハッシュ
		pMD5Data = MD5.MD5_Encode(pMD5Data);
		if(iMD5_ENCODE_LENGTH != pMD5Data.length) {
			return null;
		}

		// MD5値からXOR用のシードを生成
		sTempCheckSum = 0;
		for(int i=0; i<iMD5_ENCODE_LENGTH; i++) {
			// For each digest byte the shift is ((high nibble + low nibble) AND 7) XOR 7, and the
			// bit found there becomes seed bit 15 minus the byte index; for a first byte 0xA5 the
			// shift is (10+5)&7 = 7, 7^7 = 0, so bit 0, a 1, becomes seed bit 15.
			bShiftCnt = (byte)(((short)((short)((short)pMD5Data[i] & 0xF0) & 0xFF) >> 0x04) + (pMD5Data[i] & 0x0F) & 0x07);
			bShiftCnt = (byte)(bShiftCnt ^ 0x07);
			sTempCheckSum |= ((byte)(((((short)pMD5Data[i] &0xFF) >> bShiftCnt) & 0x01)) << (0x0F-i));
		}

		// データをユーザーテーブルと鍵テーブルで暗号化
		pPrivateKeyTables = EncodeRandomXorEncryption(sTempCheckSum, pPrivateKeyTables, EncodeRandomXorEncryption(sTempCheckSum, pUserKeyTable, eData));
		pMD5Data = null;

		// バージョンデータの生成
		pMD5Data = new byte[FWVERSION_LENGTH];
		// ファームウェアバージョンの登録
		pMD5Data[0] = (byte)((iFwVersion >> 24) & 0xFF);
		pMD5Data[1] = (byte)((iFwVersion >> 16) & 0xFF);
		pMD5Data[2] = (byte)((iFwVersion >>  8) & 0xFF);
		pMD5Data[3] = (byte)((iFwVersion >>  0) & 0xFF);

		// XOR暗号化
		pMD5Data = EncodeRandomXorEncryption((short)(Crc16.CalculateCheckSum(pUserKeyTable) ^ 0xFFFF), pUserKeyTable, pMD5Data);

		// Output length is 512 + 4 + the data length.
		pReturnData = new byte[pPrivateKeyTables.length + pMD5Data.length + shMAX_ENCRYPTION_TABLE_COUNT];

		System.arraycopy(pUserKeyTable, 0, pReturnData, 0, pUserKeyTable.length);
		System.arraycopy(pMD5Data, 0, pReturnData, pUserKeyTable.length, pMD5Data.length);
		System.arraycopy(pPrivateKeyTables, 0, pReturnData, pUserKeyTable.length + pMD5Data.length, pPrivateKeyTables.length);

		return pReturnData;
	}


	/******************************************
	 * 暗号化されたユーザーセーブデータを復号する。
	 * 
	 * 引数:
	 * 		byte[] eData	暗号化された保存ファイルのデータ部分(バイナリデータ)
	 * 
	 * 戻り値:
	 * 		正常終了時		保存ファイルのデータ部分(バイナリデータ)
	 * 		異常終了時		null:
	 * 
	 ******************************************/
	protected byte[] DecodeEncriptFileData(byte[] eData){
		byte hk = 0, kk = 0, nk = 0;
		short sTempCheckSum = 0, sOuterStartKeyTableOffset = 0, sInnerStartKeyTableOffset = 0;
		byte bOuterKeyXorCount = 0, bInnerKeyXorCount = 0;
		short sMakeKey = 0;
		byte bShiftCnt = 0;
		byte[] pUserKeyTable = null, pPrivateKeyTables = null, pMD5Data = null, pReturnData = null;
		int iFwVersion = 0;

		short shOemCode = mOemCode;
		
		// Input of 512 bytes or less cannot hold a user table plus data and is refused.
		if(0 == eData.length) {
			return null;
		}
		
		if(shMAX_ENCRYPTION_TABLE_COUNT >= eData.length) {
			return null;
		}

		// A file of exactly 0x8200 bytes has no version field, so its data starts right after the
		// user table and V3020 is assumed; any other length reads the version from bytes 512 to
		// 515 and its data starts at 516.
		if (true == checkV3020SaveFile(eData)) {
			// V3020 設定ファイルの場合
			iFwVersion = V3020;
			mSaveFileFwVersion = V3020;
			pReturnData = new byte[eData.length  - shMAX_ENCRYPTION_TABLE_COUNT];
			System.arraycopy(eData, shMAX_ENCRYPTION_TABLE_COUNT, pReturnData, 0, eData.length  - shMAX_ENCRYPTION_TABLE_COUNT );

		} else {
			// FWバージョン付き設定ファイルの場合
			getSaveFileProiperty(eData);
			iFwVersion = mSaveFileFwVersion;
			pReturnData = new byte[eData.length  - shMAX_ENCRYPTION_TABLE_COUNT - FWVERSION_LENGTH]; 
			System.arraycopy(eData, shMAX_ENCRYPTION_TABLE_COUNT + FWVERSION_LENGTH , pReturnData, 0, eData.length  - shMAX_ENCRYPTION_TABLE_COUNT - FWVERSION_LENGTH );
		}

		// ユーザーテーブルを取得
		pUserKeyTable = new byte[shMAX_ENCRYPTION_TABLE_COUNT];
		System.arraycopy(eData, 0, pUserKeyTable, 0, shMAX_ENCRYPTION_TABLE_COUNT);

		// 暗号鍵テーブルの取得
		pPrivateKeyTables = getPrivateTable(shOemCode, iFwVersion);

		// ユーザーテーブルからキーテーブルの開始点と取り出し数を取得
		sTempCheckSum = Crc16.CalculateCheckSum(pUserKeyTable);
		sTempCheckSum ^= 0xFFFF;
		sOuterStartKeyTableOffset = (short)(sTempCheckSum & shENCRYPTION_KEY_FIRST_TABLE_OFFSET);
		bInnerKeyXorCount = (byte)((sTempCheckSum & 0xF000) >> 0x0C);
		bInnerKeyXorCount += (byte)((sTempCheckSum & 0x0F00) >> 0x08);
		bInnerKeyXorCount += (byte)((sTempCheckSum & 0x00F0) >> 0x04);
		bInnerKeyXorCount += (byte)(sTempCheckSum & 0x000F);
		bInnerKeyXorCount += (byte)bMD5_FIRMDATA_ADD_LENGTH;

		// 鍵テーブルからキーテーブルの開始点と取り出し数を取得
		sTempCheckSum = Crc16.CalculateCheckSum(pPrivateKeyTables);
		sTempCheckSum ^= 0xFFFF;
		sInnerStartKeyTableOffset = (short)(sTempCheckSum & shENCRYPTION_KEY_FIRST_TABLE_OFFSET);
		bOuterKeyXorCount = (byte)((sTempCheckSum & 0xF000) >> 0x0C);
		bOuterKeyXorCount += (byte)((sTempCheckSum & 0x0F00) >> 0x08);
		bOuterKeyXorCount += (byte)((sTempCheckSum & 0x00F0) >> 0x04);
		bOuterKeyXorCount += (byte)(sTempCheckSum & 0x000F);
		bOuterKeyXorCount += (byte)bMD5_FIRMDATA_ADD_LENGTH;

		// MD5でハッシュする為のデータ保存領域の確保
		pMD5Data = new byte[4 + bInnerKeyXorCount + bOuterKeyXorCount];
	
		// バージョンチェックサム用データをセットする。
		pMD5Data[3] = (byte) ((iFwVersion >>> 24) & 0xFF);
		pMD5Data[2] = (byte) ((iFwVersion >>> 16) & 0xFF);
		pMD5Data[1] = (byte) ((iFwVersion >>> 8) & 0xFF);
		pMD5Data[0] = (byte) (iFwVersion & 0xFF);


		// ユーザーテーブル暗号用に鍵データの取り出し
		for(int i=0, k = sOuterStartKeyTableOffset; i<bInnerKeyXorCount; i++,k++) {
			if(shMAX_ENCRYPTION_TABLE_COUNT <= k) {
				k = 0;
			}
			pMD5Data[4 + i] = pUserKeyTable[k];
		}
		
		// 鍵データの暗号化用に鍵データの取り出し
		for(int i=0, k = sInnerStartKeyTableOffset; i<bOuterKeyXorCount; i++, k++) {
			if(shMAX_ENCRYPTION_TABLE_COUNT <= k) {
				k = 0;
			}
			pMD5Data[4 + i + bInnerKeyXorCount] = pPrivateKeyTables[k];
		}
	
		// 暗号用データをMD5でハッシュ
		pMD5Data = MD5.MD5_Encode(pMD5Data);
		if(iMD5_ENCODE_LENGTH != pMD5Data.length) {
			return null;
		}

		// MD5値からXOR用のシードを生成
		sTempCheckSum = 0;
		for(int i=0; i<iMD5_ENCODE_LENGTH; i++) {
			bShiftCnt = (byte)(((short)((short)((short)pMD5Data[i] & 0xF0) & 0xFF) >> 0x04) + (pMD5Data[i] & 0x0F) & 0x07);
			bShiftCnt = (byte)(bShiftCnt ^ 0x07);
			sTempCheckSum |= ((byte)(((((short)pMD5Data[i] &0xFF) >> bShiftCnt) & 0x01)) << (0x0F-i));
		}

		// データをユーザーテーブルと鍵テーブルで復号
		pPrivateKeyTables = EncodeRandomXorEncryption(sTempCheckSum, pPrivateKeyTables, EncodeRandomXorEncryption(sTempCheckSum, pUserKeyTable, pReturnData));
		pMD5Data = null;

		pReturnData = new byte[pPrivateKeyTables.length];
		System.arraycopy(pPrivateKeyTables, 0, pReturnData, 0, pPrivateKeyTables.length);
		return pReturnData;
	}

	/******************************************
	 * データを鍵テーブルとシードから求めたキーでXORし
	 * 暗号化する。
	 * 					[復号処理のそれと同じ]
	 * 
	 * 引数:
	 * 		short seed			鍵選択用シード
	 * 		byte[] pKeyTable1	鍵テーブル
	 * 		byte[] pKeyTable2	暗号化／復号化する対象のデータ
	 * 
	 * 戻り値:
	 * 		暗号化／復号化したデータ
	 ******************************************/
	
	protected byte[] EncodeRandomXorEncryption(short seed, byte[] pKeyTable1, byte[] pKeyTable2) {
		// The 16-bit seed splits into a start index (bits 0 to 8), a round count of 1 to 4 (bits
		// 10 and 11) and a step of 1 to 16 (bits 12 to 15); bit 9 is not used. Seed 0x2C35 gives
		// start 53, 4 rounds and step 3. The key table must hold at least 512 bytes.
		long k = 0;
		int encodeSeed = 0;
		short backdoorSeed = 0, keyIncPriority = 0, mask = 0;
		byte[] keyData = new byte[2], baseData = new byte[2], fData = null, backdoorBaseData = new byte[2];
		
		encodeSeed = seed & 0xFFFF;
		backdoorSeed = (short)(encodeSeed & shENCRYPTION_KEY_FIRST_TABLE_OFFSET & 0xFFFF);
		keyIncPriority = (short)(((encodeSeed & shENCRYPTION_KEY_XOR_COUNT & 0xFFFF) >> 0x0A) + 1);
		mask = (short)(((encodeSeed & shENCRYPTION_KEY_NEXT_TABLE_OFFSET & 0xFFFF) >> 0x0C) + 1);

		fData = new byte[pKeyTable2.length];

		// Position 511 has no following byte, so its pair is formed with position 0.
		backdoorBaseData[0] = pKeyTable1[shMAX_ENCRYPTION_TABLE_COUNT - 1];
		backdoorBaseData[1] = pKeyTable1[0];

		// pKeyTable2の暗号化処理
		k = 0;
		// Each 2-byte pair is XORed once per round with the table pair at j, j advancing by the
		// step; after the pair the start index moves 2 forward, both wrapping at 512.
		for(long i = 0; i <  pKeyTable2.length/2; i++, k+=2) {

			baseData[0] = pKeyTable2[(int)k];
			baseData[1] = pKeyTable2[(int)(k+1)];

			short j = backdoorSeed;
			for(int xorCount = 0; xorCount < keyIncPriority; xorCount++) {
				if((shMAX_ENCRYPTION_TABLE_COUNT -1) == j) {
					keyData[0] = backdoorBaseData[0];
					keyData[1] = backdoorBaseData[1];
				}
				else {
					keyData[0] = pKeyTable1[j];
					keyData[1] = pKeyTable1[j+1];
				}
				baseData[0] ^= keyData[0];
				baseData[1] ^= keyData[1];
				j += mask;
				// j stays below 512 and the step is at most 16, so one subtraction is always
				// enough to wrap.
				if(j >= shMAX_ENCRYPTION_TABLE_COUNT) {
					j -= shMAX_ENCRYPTION_TABLE_COUNT;
				}
			}

			fData[(int)k] = baseData[0];
			fData[(int)(k+1)] = baseData[1];

			backdoorSeed += 2;
			if(backdoorSeed >= shMAX_ENCRYPTION_TABLE_COUNT) {
				backdoorSeed -= shMAX_ENCRYPTION_TABLE_COUNT;
			}
		}
		// 総ファイルサイズが奇数の場合 、最後の１バイトを暗号化
		if(0 != pKeyTable2.length % 2) {
			
			baseData[0] = pKeyTable2[pKeyTable2.length-1];

			short j = backdoorSeed;
			for(int xorCount = 0; xorCount < keyIncPriority; xorCount++) {
				baseData[0] ^= pKeyTable1[j];
				j += mask;
				if(j >= shMAX_ENCRYPTION_TABLE_COUNT) {
					j -= shMAX_ENCRYPTION_TABLE_COUNT;
				}
			}
			fData[(int)k] = baseData[0];
		}

		return fData;
	}

	//---------------------------------------------
	// セーブファイルのFWバージョンをセットする。
	//---------------------------------------------
	protected void getSaveFileProiperty(byte[] saveFile) {
		// Reads the version field at bytes 512 to 515 and decrypts it with the user table under
		// its own inverted CRC seed, mirroring the encoder; the input must hold at least 516
		// bytes.
		byte[] encode = new byte[shMAX_ENCRYPTION_TABLE_COUNT];
		byte[] work = new byte[FWVERSION_LENGTH ];

		System.arraycopy(saveFile, shMAX_ENCRYPTION_TABLE_COUNT, work, 0, FWVERSION_LENGTH );
		System.arraycopy(saveFile, 0, encode, 0, shMAX_ENCRYPTION_TABLE_COUNT );

		byte[] mfVersion=this.EncodeRandomXorEncryption((short)(Crc16.CalculateCheckSum(encode)^0xFFFF),encode,work);

		byte[] fwversion = new byte[FWVERSION_LENGTH];
		System.arraycopy(mfVersion, 0, fwversion, 0, FWVERSION_LENGTH);

		mSaveFileFwVersion = 0;
		// Bytes are combined high first, and the masks remove the sign extension of negative
		// bytes, so bytes 01 80 FF 02 give 0x0180FF02.
		mSaveFileFwVersion |= (0xFF000000 & (fwversion[0] << 24));
		mSaveFileFwVersion |= (0x00FF0000 & (fwversion[1] << 16));		
		mSaveFileFwVersion |= (0x0000FF00 & (fwversion[2] << 8));
		mSaveFileFwVersion |= (0x000000FF & (fwversion[3] << 0));
	}

	//---------------------------------------------------------------------------
	// V3020セーブファイルチェック
	//---------------------------------------------------------------------------
	private boolean checkV3020SaveFile(byte[] saveFile) {
		// サイズチェック
		if (iSAVEFILE_LENGTH_V3020 == saveFile.length) {
			// Only the length decides; the contents are not examined.
			return true;
		} else {
			return false;
		}
	}

}
