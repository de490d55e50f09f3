/*
 * Reads saved settings and per-entry tables for modules on V37 firmware, and passes every other
 * case on to the V36 parent class. fromBinary turns a saved binary into a SystemInformationTable.
 * It picks one of three paths from the firmware version stored with the saved file: parse the
 * binary as it is, return null, or parse it and then convert it against factory defaults for the
 * running firmware. getPrivateTable finds a row in ENTRY_INDEX by firmware version and entry
 * address, then copies the matching FILE_PRIVATE_TABLE string out as bytes. Both methods fall back
 * to the superclass whenever their V37 test fails.
 */
package http.v37;

import http.HttpRequestAnalyzer;
import http.HttpdThread;
import http.v36.V36HyperlinkDownload;

import sit.v3.BintoSIT;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V37toV40SIT;
import sit.v3.v40.V40BintoSIT;
import sit.v3.v40.V40FactoryDefault;

import util.nwg.NwgException;
import util.nwg.NwgManager;
import util.nwg.v37.V37NwgUtl;

/**
 * HyperlinkDownload関連クラス(V37以降)<br>
 */
public class V37HyperlinkDownload extends V36HyperlinkDownload {

	/** 暗号復号テーブルSTR最大値 */
	private static final short shMAX_ENCRYPTION_TABLE_COUNT         = 0x200;

	/** 暗号復号テーブルのMD5符号化長 */
	private static final int   iMD5_ENCODE_LENGTH                   = 0x10;

	/** 暗号復号テーブル番号 */
	private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET = 0x1FF;

	/** 暗号復号テーブルのErase終了位置 */
	private static final short shENCRYPTION_KEY_RESERVED            = 0x200;

	/** 暗号復号テーブルのXorData開始位置 */
	private static final short shENCRYPTION_KEY_XOR_COUNT           = (0x6 * shMAX_ENCRYPTION_TABLE_COUNT);

	/** 暗号復号テーブルのXorNext開始位置 */
	private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET   = (short) 0xF000;

	/** Fixed開始位置 */
	private static final byte  bMD5_FIRMDATA_ADD_LENGTH             = 0x05;

	/** Entry番号に対する暗号復号テーブル位置(NetworkModule.entryID, NetworkModule.firmVersion, TableNum) */
	private static final long  ENTRY_INDEX[][]      = {
	};

	/** 暗号復号用テーブルFILE_PRIVATE_TABLE（Entry毎） */
	private static final String FILE_PRIVATE_TABLE[] = {
		"",
		"",
	};

	/**
	 * 当クラスの唯一のコンストラクタ。<br>
	 * @param conn スレッドの親クラス
	 * @param url 受信データを解析済みのHttpRequestAnalizerクラス
	 * @param mNm NetworkModule
	 */
	public V37HyperlinkDownload(HttpdThread conn , HttpRequestAnalyzer url, NwgManager mNm) {
		// Passes everything to the V36 parent; mNm and getSaveFileFwVersion, used below, come from
		// that parent chain.
		super(conn, url, mNm);
	}

	/**
	 * 指定のSystemInformationTableの入っているbyte[]を実際にSystemInformationTableにする。<br>
	 * @param data SystemInformationTableの入っているbyte[]
	 * @return 変換したSystemInformationTable
	 * @throws NwgException
	 */
	@Override
    protected SystemInformationTable fromBinary(byte[] data) throws NwgException {
		SystemInformationTable sit = null;
		// Only a module running V37 firmware takes the branches below; any other module gets the
		// V36 conversion unchanged.
		if(mNm.isV37() == true){
			//---------------------------------------------------------------------------------------------------//
			// V37→V37は現状のまま。                                                                            //
			//---------------------------------------------------------------------------------------------------//
			if(V37NwgUtl.isV37(getSaveFileFwVersion()) == true){
				new BintoSIT();
				// The saved file's own firmware version is used together with the running module's
				// OEM code and ROM size, so the parser reads the layout the file was written in.
				sit = V40BintoSIT.fromBinary(mNm.getOemCode(), getSaveFileFwVersion(), mNm.getRomSize(), data);
			}
			//---------------------------------------------------------------------------------------------------//
			// V37→V40.0以降はNULL retruenする。                                                                //
			//---------------------------------------------------------------------------------------------------//
			else if(V37NwgUtl.isV37(getSaveFileFwVersion(), true) == true){
				// No table is built here: the method returns null rather than throwing.
				return null;
			}
			//---------------------------------------------------------------------------------------------------//
			// V37→V33の場合。                                                                                  //
			//---------------------------------------------------------------------------------------------------//
			else{
				new BintoSIT();
				// Any other saved version is first parsed in its own layout.
				SystemInformationTable savedSit = V40BintoSIT.fromBinary(mNm.getOemCode(), getSaveFileFwVersion(), mNm.getRomSize(), data);
				// The parsed table is passed to V37toV40SIT.change along with a factory-default
				// table built for the running firmware version, and the result of that call is
				// what gets returned.
				sit = V37toV40SIT.change(mNm.getOemCode(), mNm.getFwVersion(), mNm.getRomSize(), V40FactoryDefault.fromBinary(mNm.getOemCode(), mNm.getFwVersion(),mNm.getRomSize()),savedSit);
			}
		}
		else{
			sit = super.fromBinary(data);
		}
		return sit;
	}

	/**
	 * エントリー別暗号復号テーブルより復号テーブルを分離してbyte[]で返却する。<br>
	 * @param eAddress エントリーアドレス
	 * @param fwBase ファームウェアバージョン
	 * @return 復号テーブル（見つからなければnull）
	 */
	protected byte[] getPrivateTable(short eAddress, int fwBase) {

		byte[]         baData;
		int            ii;
		int            jj;
		int            iSearchEntry;

		baData = null;
		// ENTRY_INDEX and FILE_PRIVATE_TABLE are private static, so this search uses this class's
		// arrays only; the parent and child classes keep their own copies.
		if (V37NwgUtl.isV37(fwBase) == true) {
			// Only the upper 16 bits of the version are kept, so every build that shares them
			// matches the same row; for example, 0x12345678 becomes 0x12340000.
			jj   = fwBase & 0xFFFF0000;
			// Length serves as the not-found marker, since no valid index equals it.
			iSearchEntry = ENTRY_INDEX.length;

			//検索
			for (ii = 0; ii < ENTRY_INDEX.length; ii++) {
				// A row matches when its first column, masked the same way, equals jj and its
				// second column, cast to short, equals eAddress; for example, row {0x12340000, 5,
				// ...} matches fwBase 0x12345678 with eAddress 5.
				if ((((int)ENTRY_INDEX[ii][0] & 0xFFFF0000) == jj)
						&& ((short)ENTRY_INDEX[ii][1] == eAddress)) {
					iSearchEntry = ii;
					// The first matching row wins; later duplicates are never reached.
					break;
				}
			}

			//見つからなければNULL
			if (iSearchEntry != ENTRY_INDEX.length) {
				// The result is always 0x200 (512) bytes long, one byte per character.
				baData = new byte[shMAX_ENCRYPTION_TABLE_COUNT];
				for (jj = 0; jj < shMAX_ENCRYPTION_TABLE_COUNT; jj++) {
					// Each char is cast down to its low 8 bits, so the row's string must hold at
					// least 512 characters, or charAt throws StringIndexOutOfBoundsException.
					baData[jj] = (byte)FILE_PRIVATE_TABLE[iSearchEntry].charAt(jj);
				}
			}
		} else {
			//***** V33以前
			baData = super.getPrivateTable(eAddress, fwBase);
		}

		// The result is null when fwBase passed the V37 test but no row matched; otherwise it is
		// the copied table or the parent's result.
		return baData;
	}
}
