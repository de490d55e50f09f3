/*
 * Extends the V33 hyperlink download for V34 firmware, in the same pattern as the level below it.
 * When the manager reports V34, a save file's binary is parsed into a system information table; a
 * save file from older firmware is merged onto a factory default for the running firmware. For V34
 * firmware versions, the private table lookup uses this class's entry index. Other versions go up
 * the chain to the V33 class.
 */
package http.v34;

import http.HttpRequestAnalyzer;
import http.HttpdThread;
import http.v33.V33HyperlinkDownload;

import sit.v3.BintoSIT;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V37toV40SIT;
import sit.v3.v40.V40BintoSIT;
import sit.v3.v40.V40FactoryDefault;

import util.nwg.NwgException;
import util.nwg.NwgManager;
import util.nwg.v34.V34NwgUtl;

public class V34HyperlinkDownload extends V33HyperlinkDownload
{
	//  <DEFINE>
	//Saveファイルダウンロード
	private static final short shMAX_ENCRYPTION_TABLE_COUNT			= 512;			//暗号化テーブルの最大サイズ
	private static final int iMD5_ENCODE_LENGTH						= 16;			//MD5暗号のサイズ

	private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET		= 511;
	private static final short shENCRYPTION_KEY_RESERVED				= 512;
	
	private static final short shENCRYPTION_KEY_XOR_COUNT					= 3*1024;
	private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET			= -4096;

	private static final byte bMD5_FIRMDATA_ADD_LENGTH	= 5;
	//プライベートテーブル
	private static final long	ENTRY_INDEX[][] = new long[][]{
																{ 0x00341200L, 0x21 }
															};
	/**
	 * Each string matches the ENTRY_INDEX row at the same position and supplies the 512 table
	 * bytes, one char per byte.
	 */
	private static final String FILE_PRIVATE_TABLE[] = new String[]{
															""
														};
	//</DEFINE>
	public V34HyperlinkDownload( HttpdThread thread, HttpRequestAnalyzer request, NwgManager nm )
	{
		super(thread,request,nm);
	}

	/**
	 * Handles the save file only on V34 firmware; otherwise the V33 logic runs.
	 */
	protected SystemInformationTable fromBinary(byte[] p_ab_data) throws NwgException
	{
		SystemInformationTable saveFileSit = null;
		if(true == mNm.isV34())
		{
			if( V34NwgUtl.isV34( getSaveFileFwVersion() ) )
			{
				//Saveファイルと同じバージョンなら
				new BintoSIT();
				saveFileSit = V40BintoSIT.fromBinary( mNm.getOemCode(), getSaveFileFwVersion(),mNm.getRomSize(),p_ab_data );
			}
			else if( V34NwgUtl.isV34( getSaveFileFwVersion(), true ) )
			{
				//基本的に来ないはず
				return null;
			}
			else
			{
				//下位互換
				new BintoSIT();
				saveFileSit = V40BintoSIT.fromBinary( mNm.getOemCode(), getSaveFileFwVersion(),mNm.getRomSize(),p_ab_data );
				// The default is built from the running firmware version, not the save file's, so
				// the conversion targets the current layout.
				SystemInformationTable defaultSit = V40FactoryDefault.fromBinary( mNm.getOemCode(), mNm.getFwVersion(),mNm.getRomSize());
				saveFileSit = V37toV40SIT.change( mNm.getOemCode(), mNm.getFwVersion(),mNm.getRomSize(),defaultSit,saveFileSit);
			}
		}
		else
			return super.fromBinary(p_ab_data);
		return saveFileSit;
	}

	//ENTRY_INDEXへもちゅもちゅしてください
	protected byte[] getPrivateTable( short shTargetType, int p_nFwVersion )
	{
		byte[] bRet = null;
		if( V34NwgUtl.isV34(p_nFwVersion) )
		{
			// With the high half kept, 0x00341200 becomes 0x00340000, so minor version bits do not
			// affect the match.
			int nTargetVersion = p_nFwVersion & 0xffff0000;
			//テーブルから検索
			int i;
			for( i = 0; i < ENTRY_INDEX.length; i++ )
			{
				// The stored type is cast to short, so only its low 16 bits are compared with
				// shTargetType.
				if( ((int)ENTRY_INDEX[i][0] & 0xffff0000) == nTargetVersion && (short)ENTRY_INDEX[i][1] == shTargetType )
					break;
			}
			if( ENTRY_INDEX.length != i )
			{
				bRet = new byte[shMAX_ENCRYPTION_TABLE_COUNT];
				for( int k = 0; k < shMAX_ENCRYPTION_TABLE_COUNT; k++ )
				{
					bRet[k] = (byte)FILE_PRIVATE_TABLE[i].charAt(k);
				}
			}
		}
		else
			bRet = super.getPrivateTable(shTargetType, p_nFwVersion);

		return bRet;
	}
}
