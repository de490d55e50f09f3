/*
 * Extends the V3.0 hyperlink download handling with V3.1 rules for two overridden hooks. Each hook
 * applies its own logic only when its version check passes and otherwise defers to the superclass.
 * fromBinary turns a saved ROM image into a SystemInformationTable, either directly or by merging
 * it onto a factory default, and returns null for another manager's profile. getPrivateTable
 * returns a 512-byte encryption table chosen by firmware version and entry number from the static
 * ENTRY_INDEX and FILE_PRIVATE_TABLE arrays, which are paired by position.
 */
package http.v31;

import http.HttpRequestAnalyzer;
import http.HttpdThread;
import http.v30.V30HyperlinkDownload;

import sit.v3.BintoSIT;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V37toV40SIT;
import sit.v3.v40.V40BintoSIT;
import sit.v3.v40.V40FactoryDefault;

import util.nwg.NwgException;
import util.nwg.NwgManager;
import util.nwg.v31.V31NwgUtl;

/**
 * [V3.1] 外部接続支援サービス用クラスです.
 */
public class V31HyperlinkDownload extends V30HyperlinkDownload {
	/* Table encryption constants ************************************************************************************ */
	/** [共通定数]暗号化テーブル最大エントリ数. */
	private static final short shMAX_ENCRYPTION_TABLE_COUNT = 512;
	/** [共通定数]暗号化処理に必要なMD5暗号化後の文字列長. */
	private static final int iMD5_ENCODE_LENGTH = 16;
	/** [共通定数]最初に暗号化するtable[]の位置. */
	private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET = 511;
	/** [共通定数]暗号化KEYがない場合の初期値. */
	private static final short shENCRYPTION_KEY_RESERVED = 512;
	/** [共通定数]暗号化KEYに重複するINDEXの数. */
	private static final short shENCRYPTION_KEY_XOR_COUNT = 3072;
	/** [共通定数]次に暗号化するtable[]の位置. */
	private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET = -4096;
	/** [共通定数]MD5に加算するfirmData長さ. */
	private static final byte bMD5_FIRMDATA_ADD_LENGTH = 5;
	
	/* Table encryption data ******************************************************************************************* */
	/** [FwVersion用]暗号化テーブルエントリに対応したINDEX情報.
	 * firmINDEXTABLE[i][0] FwVersion、[i][1] entry index */
	private static final long[][] ENTRY_INDEX = {
		{ 0x310000L, 18 },	// [firmINDEXTABLE[ 0][ 0], [ 0][ 1]]
	};
	
	/** [FwVersion用]暗号化テーブルデータ.
	 * attrTable */
	private static final String[] FILE_PRIVATE_TABLE = {
		// [attrTABLE[ 0]] [FwVersion=0x310000]
		""
	};
	
	/* Constructors ***************************************************************************************************** */
	/**
	 *  外部接続支援サービス用オブジェクトを構築します.
	 * @param thread http通信処理用スレッド 
	 * @param analyzer http request解析オブジェクト 
	 * @param nm ネットワークマネージャインスタンス
	 */
	public V31HyperlinkDownload(HttpdThread thread, HttpRequestAnalyzer analyzer, NwgManager nm) {
		// Passes the arguments up unchanged; this level keeps no instance state of its own.
		super(thread, analyzer, nm);
	}
	/* Methods ********************************************************************************************************** */
	
	// バイナリをSITに変換する.
	/**
	 * 指定されたfwVersionとバイナリからSITを復元します.
	 * 
	 * <pre>
	 * 1)サポートバージョンか否かですが、NwgManagerに注目します
	 *   a. NwgManagerがサポートバージョンの場合
	 *      -Octet Data(Binary)をSystemInformationTable(SIT)に変換します.
	 *   b. NwgManagerがサポート外バージョンの場合
	 *      -1)で獲得したSITとFactoryDefault SITをマージします.
	 * </pre>
	 * 
	 * @param sBuf ROM値(Octet Data)
	 * @return SystemInformation(SIT．他Manager用Profileの場合null)
	 * @throws NwgException ネットワーク異常
	 */
	@Override
	protected SystemInformationTable fromBinary(byte[] sBuf) throws NwgException {
		SystemInformationTable sit = null;

		// The manager's version, not the file's, decides whether the V3.1 handling applies at all.
		if (true == mNm.isV31()) {
			BintoSIT util = null;
			// A V3.1 file is decoded directly with the manager's OEM code and ROM size but the
			// file's own firmware version.
			if (true == V31NwgUtl.isV31(getSaveFileFwVersion())) {
				// 1.1.1)Octet Data → SIT
				util =  new BintoSIT();
				sit = V40BintoSIT.fromBinary(mNm.getOemCode(), getSaveFileFwVersion(), mNm.getRomSize(), sBuf);
			} else {
				// Passing true widens the check to a profile for another manager, which yields
				// null rather than a table, so callers must accept null.
				if (true == V31NwgUtl.isV31(getSaveFileFwVersion(), true)) {
					// 1.1.2)他Manager用Profile
					return null;
				}

				// 1.1.3)未サポート形式要求.
				// 1)Octet Data → Uniborne_SIT
				util = new BintoSIT();
				// Any other format is decoded as-is and then merged onto a factory default built
				// for the manager's firmware version, so the result follows the running firmware.
				SystemInformationTable baseSit = V40BintoSIT.fromBinary(mNm.getOemCode(), getSaveFileFwVersion(), mNm.getRomSize(), sBuf);
				
				// 2)FactoryDefault SIT
				SystemInformationTable factorySit = V40FactoryDefault.fromBinary(mNm.getOemCode(), mNm.getFwVersion(), mNm.getRomSize());
				
				// 3)Uniborne_SIT and FactoryDefault SITマージ
				sit = V37toV40SIT.change(mNm.getOemCode(), mNm.getFwVersion(), mNm.getRomSize(), factorySit, baseSit);
			}
		} else {
			sit = super.fromBinary(sBuf);
		}
		return sit;
	}
	
	/**
	 * 暗号化テーブルエントリに対応したテーブル情報を収得します.
	 * @param shEntryNo 対象エントリテーブルのNo
	 * @param iFwVersion 対象エントリNo高位4byteのFwVersion
	 * @return 暗号化テーブル(存在しない場合null)
	 */
	@Override
	protected byte[] getPrivateTable(short shEntryNo, int iFwVersion) {
		byte[] ary = null;
		if (true == V31NwgUtl.isV31(iFwVersion)) {
			// Only the upper 16 bits pick a row: 0x310205 becomes 0x310000, which matches the
			// first row's 0x310000.
			int iMinVersion = iFwVersion & 0xFFFF0000;
			
			// テーブルが存在しない場合、nullを返却します.
			int iIdx = 0;
			// The loop breaks on the first row where both version and entry number match; entry 18
			// at 0x310205 stops at 0, while entry 19 runs iIdx to 1.
			for (iIdx=0; iIdx<ENTRY_INDEX.length; iIdx++) {
				if (((int)ENTRY_INDEX[iIdx][0] & 0xFFFF0000) == iMinVersion) {
					if ((short)ENTRY_INDEX[iIdx][1] == shEntryNo) {
						break;
					}
				}
			}
			// テーブル不正の場合nullを返却
			if (iIdx == ENTRY_INDEX.length) {
				return null;
			}
			
			// テーブルを返却.
			ary = new byte[shMAX_ENCRYPTION_TABLE_COUNT];

			// The string at the matched row's index is copied char by char, each narrowed to its
			// low 8 bits.
			for (int i=0; i<shMAX_ENCRYPTION_TABLE_COUNT; i++) {
				ary[i] = (byte)FILE_PRIVATE_TABLE[iIdx].charAt(i);
			}
		} else {
			ary = super.getPrivateTable(shEntryNo, iFwVersion);
		}
		return ary;
	}
}
