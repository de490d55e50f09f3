/*
 * Adds per-line status accessors and V3.1-specific command and key-table lookup to V30NwgInfo. The
 * status accessors first check the inherited mNwgStatus.mValid flag, throw NwgException with
 * nINVALID_STATUS when it is false, and then read the serial-line entry picked by the caller's
 * line or port number. getCommandId and getPrivateTable map the firmware version through
 * V30SystemProperty.selectMostSuitableSupportFwVersion. When V31NwgUtl.isV31 accepts the result,
 * they search ENTRY_INDEX for the version and OEM code and use the row index in CID_TABLE or
 * DATA_PRIVATE_TABLE; otherwise they defer to the parent.
 */
package util.nwg.v31;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.InetAddress;

import system.v30.V30SystemProperty;
import system.v31.V31SystemProperty;

import util.com.ByteEx;
import util.com.ShortEx;
import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.v30.V30NwgInfo;

/**
 * 次世代NetworkGatewayコントロール情報(ＦＷバージョンが3.1用)取得クラス.
 * 
 * インスタンスの生成時にターゲットとなるＩＰアドレスを指定すれば
 * システム部、ステータス部のアクセサメソッドが取得できるようになります。
 */
public class V31NwgInfo extends V30NwgInfo implements Cloneable
{
	private static final short MASK_UARTSTATUS_CD_SIGNAL			= (short)0x80;	// UARTステータスのCDシグナル有効無効チェック用マスク
	private static final int MASK_DISCONNECT_STATE							= 0x00000001;	// 切断状態(0：未切断 1：切断済み)
	private static final int MASK_CONNECT_PROCESSING						= 0x00000002;	// 接続処理中(0：未処理 1：処理中)
	private static final int MASK_DISCONNECT_PROCESSING					= 0x00000004;	// 切断処理中(0：未処理 1：処理中)
	private static final int MASK_OUTGOING_CONNECT							= 0x00000008;	// 発信接続(0：非発信 1：発信)
	private static final int MASK_INCOMING_CONNECT							= 0x00000010;	// 着信接続(0：非着信 1：着信)

	/**
	 * Length of the table getPrivateTable builds; exactly this many characters are read from the
	 * matched DATA_PRIVATE_TABLE entry.
	 */
	private static final short shMAX_ENCRYPTION_TABLE_COUNT = 512;
		
	private static final short shENCRYPTION_KEY_FIRST_TABLE_OFFSET = 511;
	private static final short shENCRYPTION_KEY_RESERVED 					 = 512;
	private static final short shENCRYPTION_KEY_XOR_COUNT					 = 3072;
	private static final short shENCRYPTION_KEY_NEXT_TABLE_OFFSET  = (short)-4096;
	
	/**
	 * Each row pairs a firmware version (column 0, compared as an int) with an OEM code (column 1,
	 * compared as a short). The row index found here also selects the CID_TABLE row and the
	 * DATA_PRIVATE_TABLE entry, so all three must stay in the same row order.
	 */
	private static final long ENTRY_INDEX[][] = {{(long)3211520,(long)18}};
	
	private static final String DATA_PRIVATE_TABLE[] = {""};
	
	/**
	 * Rows follow the ENTRY_INDEX match, and columns are the command indexes 0 to 9 that
	 * getCommandId derives from the key.
	 */
	private static final short CID_TABLE[][] = {};
		
	/**
	 * プロパティ取得用ＩＰアドレス指定コンストラクタ.
	 * 
	 * @param		proNwgIpAddress					デバイスのＩＰアドレス
	 */
	public V31NwgInfo(String proNwgIpAddress)
	{
		// 親クラス情報の引継ぎが行なわれる
		super(proNwgIpAddress);
	}

	/**
	 * プロパティ取得用ＩＰアドレス指定コンストラクタ.
	 * 
	 * @param		proNwgIpAddress					デバイスのＩＰアドレス
	 */
	public V31NwgInfo(InetAddress proNwgIpAddress)
	{
		// 親クラス情報の引継ぎが行なわれる
		super(proNwgIpAddress);
	}

	/**
	 * プロパティ取得用パケット指定コンストラクタ.
	 * 
	 * @param		proDpSearch							デバイスのＤＧＭ
	 */
	public V31NwgInfo(DatagramPacket proDpSearch)
	{
		// 親クラス情報の引継ぎが行なわれる
		super(proDpSearch);
	}

	/**
	 * プロトコルリストからプロトコル用のコマンドを検索します.<br>
	 * V3.1の場合はバージョンとOEMコードからコマンドＩＤを取得します。
	 * @param 		proKey プロトコルのコマンド名
	 * @return	byte[] 引数に対するプロトコルのコマンドID
	 */
	protected byte[] getCommandId(String proKey)
	{
		// 引数チェック
		if(null == proKey) return null;
		
		// Command names map to fixed column indexes 0 to 9; matching is case-sensitive, and any
		// other name returns null.
		int nConectCmdIndex;
		// 配列要素番号取得
		if(proKey.equals("connect"))									nConectCmdIndex = 0;
		else if(proKey.equals("disconnect"))					nConectCmdIndex = 1;
		else if(proKey.equals("changeaccount"))				nConectCmdIndex = 2;
		else if(proKey.equals("getstatus"))						nConectCmdIndex = 3;
		else if(proKey.equals("clearstatus"))					nConectCmdIndex = 4;
		else if(proKey.equals("reboot"))							nConectCmdIndex = 5;
		else if(proKey.equals("search"))							nConectCmdIndex = 6;
		else if(proKey.equals("config"))							nConectCmdIndex = 7;
		else if(proKey.equals("settime"))							nConectCmdIndex = 8;
		else if(proKey.equals("reschedule"))					nConectCmdIndex = 9;
		else return null;
	
		// The lookup uses the best supported version chosen by V30SystemProperty, not the raw
		// device version. V3.1 handling applies only when that mapped version passes isV31.
		int nSupportVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(this.getFwVersion());
		short shOemCode	= this.getOemCode();
		byte byteResult[] = new byte[2];
		if(V31NwgUtl.isV31(nSupportVersion))
		{
			// バージョンとOEMコードに一致するエントリを検索し、対応するコマンドIDを返す
			int nOemCodeIndex = 0;
			// Stops at the first row whose version and OEM code both match exactly; with no match
			// the index ends at ENTRY_INDEX.length.
			while( ( nOemCodeIndex < ENTRY_INDEX.length )
				&& ( !(((int)ENTRY_INDEX[nOemCodeIndex][0] == nSupportVersion) && ((short)ENTRY_INDEX[nOemCodeIndex][1] == shOemCode)) )  )++nOemCodeIndex;

			try
			{
				// A row or column outside CID_TABLE, including the no-match index, throws inside
				// the try, and the method returns null. Otherwise ShortEx writes the 16-bit id
				// into the two-byte result.
				ShortEx.changeByteArray((short)CID_TABLE[nOemCodeIndex][nConectCmdIndex], byteResult);
				return byteResult;
			}
			catch (Exception e)
			{
				return null;
			}
		}
		else return super.getCommandId(proKey);
	}
	
	/**
	 * 暗号鍵のデフォルトテーブルを取得します。
	 * V3.1の場合は、バージョンとOEMコードに一致するテーブルを配列に格納して返す
	 * 
	 * @return byte[512] 暗号鍵テーブル返値・失敗時にnull
	 */
	protected byte[] getPrivateTable()
	{
		// Uses the same version mapping as getCommandId, so both methods choose V3.1 handling the
		// same way.
		int nSupportVersion = V30SystemProperty.selectMostSuitableSupportFwVersion(this.getFwVersion());
		short shOemCode	= this.getOemCode();
			
		if(V31NwgUtl.isV31(nSupportVersion))
		{
			// バージョン（上位16bit）とOEMコードに一致するエントリを検索する
			nSupportVersion &= 0xFFFF0000;
			// The version has been cut to its upper 16 bits, so entries that differ only in the
			// low half can match, e.g. 0x00310005 searches as 0x00310000.
			int nOemCodeIndex = 0;

			// With a V2 upper half, the masked version must equal the entry version exactly, so
			// only entries with a zero low half can match. Otherwise the top 12 bits must be at
			// least 3 and the entry's upper half must equal the masked version. The OEM code must
			// match in both cases.
			while(( nOemCodeIndex < ENTRY_INDEX.length )
			&&  ( ( 2 == ((nSupportVersion >> 16) & 0xFFFF ) )
			? ( ( (int)ENTRY_INDEX[nOemCodeIndex][0] != nSupportVersion ) || ( (short)ENTRY_INDEX[nOemCodeIndex][1] != shOemCode ) )
			: ( ( 3 > ((nSupportVersion >> 20) & 0xFFF ) )
			|| ( ((int)ENTRY_INDEX[nOemCodeIndex][0] & 0xFFFF0000) != nSupportVersion ) || ( (short)ENTRY_INDEX[nOemCodeIndex][1] != shOemCode ) ) ))
			++nOemCodeIndex;

			// 該当するエントリがない場合
			if( nOemCodeIndex == ENTRY_INDEX.length ) return null;
			// On a match, 512 bytes are filled from the entry's characters, each cast keeping the
			// low 8 bits, so the entry must hold at least 512 characters.
			byte byteEncryptionTable[] = new byte[shMAX_ENCRYPTION_TABLE_COUNT];

			// 暗号テーブルを作成
			for(int nTableCounter = 0; nTableCounter < shMAX_ENCRYPTION_TABLE_COUNT; ++nTableCounter)
			byteEncryptionTable[nTableCounter] = (byte)DATA_PRIVATE_TABLE[nOemCodeIndex].charAt(nTableCounter);

			return byteEncryptionTable;
		}
		else return super.getPrivateTable();
	}

	/**  ＶＥＲ３．１以上か判定します.
	 * @return	boolean									3.1以上の時、true 3.1未満の時 false
	 */
	public boolean isV31()
	{
		// Tests the raw device version, whereas getCommandId and getPrivateTable test the mapped
		// supported version.
		return V31NwgUtl.isV31(super.getFwVersion());
	}
	
	/**  ＶＥＲ３．１以上か判定します.
	 * @param		proFwVersionTest					V31NwgUtl.isV31に渡すフラグ
	 * @return	boolean									3.1以上の時、true 3.1未満の時 false
	 */
	public boolean isV31(boolean proFwVersionTest)
	{
		// Passes the flag unchanged to V31NwgUtl.isV31 together with the raw device version.
		return V31NwgUtl.isV31(super.getFwVersion(), proFwVersionTest);
	}

	/**
	 * 1970年1月1日0:00からの秒数を取得します.
	 * @return	int							1970年1月1日0:00からの経過時間・秒
	 */
	public int getTimeCount() throws NwgException
	{
		// ステータスが不正な場合は例外をスローする
		if(false == this.mNwgStatus.mValid) throw new NwgException(this, NwgException.nINVALID_STATUS, "");

		return this.mNwgStatus.mTimeCount;
	}

	/**
	 * シリアルポートの回線種別を取得します.
	 * @param	proLine	回線番号
	 * @return	short						シリアルポートの回線種別
	 */
	public short getLineKind(int proLine) throws NwgException
	{
		// ステータスが不正な場合は例外をスローする
		if(false == this.mNwgStatus.mValid) throw new NwgException(this, NwgException.nINVALID_STATUS, "");

		// The line number indexes mSerialStatus directly, so an out-of-range line throws
		// ArrayIndexOutOfBoundsException instead of NwgException. The same holds for each accessor
		// below that reads mSerialStatus.
		return this.mNwgStatus.mSerialStatus[proLine].mLineKind;
	}

	/**
	 * 現在の接続モードを取得します.
	 * @param	proLine	回線番号
	 * @return	int							現在の接続モード
	 */
	public int getNowConnectMode(int proLine) throws NwgException
	{
		// ステータスが不正な場合は例外をスローする
		if(false == this.mNwgStatus.mValid) throw new NwgException(this, NwgException.nINVALID_STATUS, "");

		return this.mNwgStatus.mSerialStatus[proLine].mNowConnectMode;
	}

	/**
	 * 接続時刻（接続処理を開始した時刻）を取得します.
	 * 単位は必要な場合は上位クラスで時間・分に変換してください。
	 * @param	proLine	回線番号
	 * @return	int							接続時刻
	 */
	public int getConnectTime(int proLine) throws NwgException
	{
		// ステータスが不正な場合は例外をスローする
		if(false == this.mNwgStatus.mValid) throw new NwgException(this, NwgException.nINVALID_STATUS, "");

		return this.mNwgStatus.mSerialStatus[proLine].mConnectTime;
	}

	/**
	 * 現在のシリアルポートのＣＤシグナルの状態を取得します.
	 * @param	proPortNumber	ポート番号
	 * @return	boolean					ＣＤシグナルの入力状態・true：入力あり false：入力なし
	 */
	public boolean isCDSignal(int proPortNumber) throws NwgException
	{
		// ステータスが不正な場合は例外をスローする
		if(false == this.mNwgStatus.mValid) throw new NwgException(this, NwgException.nINVALID_STATUS, "");

		// マスクしてチェック
		if(0 != (this.mNwgStatus.mSerialStatus[proPortNumber].mUartStatus & MASK_UARTSTATUS_CD_SIGNAL)) return true;
		else return false;
	}

	/**
	 * 回線速度（ｂｐｓ）を取得します.
	 * ＤＣＥ速度が取得できない場合はＤＴＥ速度を返します。
	 * @param	proLine	回線番号
	 * @return	int							回線速度
	 */
	public int getLineBps(int proLine) throws NwgException
	{
		// ステータスが不正な場合は例外をスローする
		if(false == this.mNwgStatus.mValid) throw new NwgException(this, NwgException.nINVALID_STATUS, "");

		// dce bpsを取得
		int nDceCode;

		// The DCE field is decoded as SJIS and trimmed before V31NwgUtl.getDCESpeed parses it. A
		// -1 result and an encoding failure both fall back to the DTE speed code, so the DTE
		// figure comes back whenever the DCE text cannot be used.
		try
		{
			// null文字をトリムして返す（共通化しているため）
			nDceCode = V31NwgUtl.getDCESpeed(StringEx.CStringTrim(new String(ByteEx.CByteTrim(this.mNwgStatus.mSerialStatus[proLine].mDceSpeed), "SJIS")));

			// 取得失敗時はＤＴＥ速度を取得し返す
			if(-1 == nDceCode) nDceCode = V31NwgUtl.getDTESpeed(this.mNwgStatus.mSerialStatus[proLine].mDteSpeed);
		}
		catch(UnsupportedEncodingException e)
		{
			// ＤＴＥ速度を取得
			nDceCode = V31NwgUtl.getDTESpeed(this.mNwgStatus.mSerialStatus[proLine].mDteSpeed);
		}

		return nDceCode;
	}

	/**
	 * 接続速度表示文字列を取得します.
	 * @param	proLine	回線番号
	 * @return	String					接続時文字列
	 */
	public String getConnectString(int proLine) throws NwgException
	{
		// ステータスが不正な場合は例外をスローする
		if(false == this.mNwgStatus.mValid) throw new NwgException(this, NwgException.nINVALID_STATUS, "");

		String strConnectString;

		try
		{
			// Decodes the same DCE field that getLineBps parses, but returns the text itself; an
			// encoding failure is reported as an invalid-status NwgException.
			strConnectString = new String(ByteEx.CByteTrim(this.mNwgStatus.mSerialStatus[proLine].mDceSpeed), "SJIS");
		}
		catch(UnsupportedEncodingException e)
		{
			throw new NwgException(this, NwgException.nINVALID_STATUS, "");
		}

		return StringEx.CStringTrim(strConnectString);
	}

	/**
	 * 自機に割り当てられたグローバルＩＰアドレスを取得します。
	 * @param	proLine	回線番号
	 * @return	InetAddress			グローバルＩＰアドレス
	 */
	public InetAddress getGlobalIpAddress(int proLine) throws NwgException
	{
		// ステータスが不正な場合は例外をスローする
		if(false == this.mNwgStatus.mValid) throw new NwgException(this, NwgException.nINVALID_STATUS, "");

		return this.mNwgStatus.mSerialStatus[proLine].mGlobalIpAddress;
	}

	/**
	 * ＲＡＳ機能使用時のユーザＩＤを取得します。
	 * @param	proLine	回線番号
	 * @return									ＲＡＳユーザＩＤ
	 * @throws NwgException				ステータスが不正な場合
	 */
	public String getRasUserID(int proLine) throws NwgException
	{
		// ステータスが不正な場合は例外をスローする
		if(false == this.mNwgStatus.mValid) throw new NwgException(this, NwgException.nINVALID_STATUS, "");

		return this.mNwgStatus.mSerialStatus[proLine].mRasUserId;
	 }

	/**
	 * 回線に送信したパケット数を取得します。
	 * @param	proLine	回線番号
	 * @return	int							回線に送信したパケット数
	 */
	public int getSendPacketCount(int proLine) throws NwgException
	{
		// ステータスが不正な場合は例外をスローする
		if(false == this.mNwgStatus.mValid) throw new NwgException(this, NwgException.nINVALID_STATUS, "");

		// The count is returned as the stored signed int, with no widening or unsigned conversion.
		return this.mNwgStatus.mSerialStatus[proLine].mSendPacketCount;
	}

	/**
	 * 回線から受信したパケット数を取得します。
	 * @param	proLine	回線番号
	 * @return	int							回線から受信したパケット数
	 */
	public int getReceivePacketCount(int proLine) throws NwgException
	{
		// ステータスが不正な場合は例外をスローする
		if(false == this.mNwgStatus.mValid) throw new NwgException(this, NwgException.nINVALID_STATUS, "");

		return this.mNwgStatus.mSerialStatus[proLine].mReceivePacketCount;
	}

	/**
	 * 発信接続状態を取得します。
	 * @param	proPortNumber	ポート番号
	 * @return	boolean					接続状態・true：発信済み false：未発信
	 */
	public boolean isOutgoingConnect(int proPortNumber) throws NwgException
	{
		// ステータスが不正な場合は例外をスローする
		if(false == this.mNwgStatus.mValid) throw new NwgException(this, NwgException.nINVALID_STATUS, "");

		// True only when bit 0x08 of the line's condition word is set, whatever the other state
		// bits hold.
		if(MASK_OUTGOING_CONNECT == (this.mNwgStatus.mSerialStatus[proPortNumber].mSerialCondition & MASK_OUTGOING_CONNECT)) return true;

		return false;
	}

	/**
	 * 着信接続状態を取得します。
	 * @param	proPortNumber	ポート番号
	 * @return	boolean					接続状態・true：着信済み false：未着信
	 */
	public boolean isInComingConnect(int proPortNumber) throws NwgException
	{
		// ステータスが不正な場合は例外をスローする
		if(false == this.mNwgStatus.mValid) throw new NwgException(this, NwgException.nINVALID_STATUS, "");

		// Tests bit 0x10 of the same condition word that isOutgoingConnect reads; the two are
		// separate bits, so both can be true at once.
		if(MASK_INCOMING_CONNECT == (this.mNwgStatus.mSerialStatus[proPortNumber].mSerialCondition & MASK_INCOMING_CONNECT)) return true;

		return false;
	}
	
	/**
	 * 内蔵モデムか否か判定します.
	 * Class:V31SystemProperty -> isBuildInModem()
	 * @return boolean 内蔵の場合ＴＲＵＥを返します。
	 */
	public boolean isBuildInModem() throws NwgException
	{
		// Makes no mValid check; the answer comes from V31SystemProperty given only the OEM code.
		return V31SystemProperty.isBuildInModem(this.getOemCode());
	}

	/**
	 * 内蔵モデムか否か判定します.
	 * Class:V31SystemProperty -> isBuildInModem()
	 * @return boolean 内蔵の場合ＴＲＵＥを返します。
	 */
	public boolean isBuildInModem(int proPort) throws NwgException
	{
		// Port-specific form; the port goes to V31SystemProperty along with the OEM code.
		return V31SystemProperty.isBuildInModem(this.getOemCode(), proPort);
	}
	
	/**
	 * オブジェクトのクローンを返します.
	 * @return				当クラスを継承しているクラスのオブジェクト
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		// Delegates to the parent clone and narrows the result; this class declares only static
		// fields, so there are no further instance fields to copy.
		return((V31NwgInfo)super.clone());
	}
}
