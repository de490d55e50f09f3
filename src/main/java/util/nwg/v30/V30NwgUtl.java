/*
 * Static conversion helpers for the gateway protocol. They convert OEM codes between short and
 * decimal text, and packed int firmware versions to and from dotted hex text. Domain names are
 * converted between dotted text and the length-prefixed SIT byte layout, or a reversed four-byte
 * IPv4 address. Other helpers give the current time as 1900-based seconds and a signed time-zone
 * offset, convert byte arrays to and from a pair-per-byte form through ByteEx, and test mode bits.
 * Only constants are shared, so any method can be called on its own; isV3 and isV2 decide which
 * bit layout the version formatter uses, and the version parser rebuilds that layout from hex
 * text.
 */
package util.nwg.v30;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.StringTokenizer;

import sit.v3.NwgDefine;

import util.com.ByteArray;
import util.com.ByteEx;
import util.com.InetAddressEx;
import util.com.IntegerEx;
import util.com.LEDataOutputStream;

/**
 * NetworkGatewayユーティリティクラス。
 */
public class V30NwgUtl implements NwgDefine
{
	/**
	 * Order selectors handed to IntegerEx.parseInt; the private changeSITtoFQDN chooses between
	 * them by comparing its argument with these constants.
	 */
	private static final String LITTLE_ENDIAN = "LITTLE";	// ＬＥ型のバイト情報
	private static final String BIG_ENDIAN = "";			// ＢＥ型のバイト情報
	
	//-------------------------------------------------------------------------------------------------------------
	// OEMコードを数値（Int）→数値(String)に変換する
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * 数値OEMコードを文字列に変換します。
	 * 
	 * @param		proOemCode						変換対象のOEMコード
	 * @return	変換結果の文字列
	 */
	public static String changeOemCode(short proOemCode)
	{
		// The short is sign-extended, so codes above 32767 print as negative numbers:
		// (short)0xFFFF gives "-1", which changeOemCode(String) maps back to the same short.
		return Integer.toString(proOemCode);
	}
	
	//-------------------------------------------------------------------------------------------------------------
	// OEMコードを数値（String）→数値(Int)に変換する
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * 文字列OEMコードを数値に変換する。
	 * 
	 * @param		proOemCode	変換対象のOEMコード
	 * @return	short						変換結果の数値
	 */
	public static short changeOemCode(String proOemCode)
	{
		// Parses decimal text and keeps only the low 16 bits, so "65535" becomes -1 and "70000"
		// wraps to 4464; non-numeric or null text throws NumberFormatException to the caller.
		return (short)(Integer.parseInt(proOemCode, 10) & 0xFFFF);
	}
	//-------------------------------------------------------------------------------------------------------------
	//  装置のファームウエアバージョンがＶ２か判定する
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * @param proFwVersion　ファームウェアバージョン
	 * @return boolean　true = Ｖ２範囲内　false = Ｖ２範囲外
	 */
	public static boolean isV2(int proFwVersion)
	{
		// Requires the upper 16 bits to be exactly 2, the V2 layout of major(16) minor(12)
		// subminor(4); e.g. 0x00020341 has upper half 2 and returns true.
		if(2 == ((int)(proFwVersion >> 16) & 0xFFFF)) return true;
		return false;
	}
	//-------------------------------------------------------------------------------------------------------------
	//		装置のファームウエアバージョンがＶ３か判定する
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * @param proFwVersion　ファームウェアバージョン
	 * @return boolean　true = Ｖ３範囲内　false = Ｖ３範囲外
	 */
	public static boolean isV3(int proFwVersion)
	{
		// Reads the top 12 bits as the major number and accepts any value of 3 or more; e.g.
		// 0x0030A507 gives 3 and returns true, while 0x00020341 gives 0.
		if(3 <= ((proFwVersion >> 20) & 0xFFF)) return true;
		return false;
	}
	//-------------------------------------------------------------------------------------------------------------
	//  装置のファームウエアバージョンがＶ３０か判定する
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * @param proFwVersion　ファームウェアバージョン
	 * @return boolean　true = Ｖ３０範囲内　false = Ｖ３０範囲外
	 */
	public static boolean isV30(int proFwVersion)
	{
		// Requires the upper 16 bits to equal 48 (0x0030); any such value also passes isV3,
		// because its top 12 bits are 3.
		if(48 == ((int)(proFwVersion >> 16) & 0xFFFF)) return true;
		return false;
	}
	//-------------------------------------------------------------------------------------------------------------
	// ファームウェアバージョンを数値→数値(String)に変換する
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * 数値ファームウェアバージョンを文字列に変換します。
	 * 
	 * @param		proFwVersion		変換対象の数値ファームウェアバージョン
	 * @return	変換結果の文字列（変換失敗時はnull）
	 */
	public static String changeVersion(int proFwVersion)
	{
		// A zero version returns "0.000" at once; otherwise the V3 test runs before the V2 test,
		// so any value whose top 12 bits reach 3 uses the V3 layout, and a value matching neither
		// returns null.
		int				nMinorNum;
		int				nSubMinorNum;
		String		strMajor;
		String		strMinor;
		String		strSubMinor;
		String		strMinorWildcard;
		String		strSubMinorWildcard;
		
		// バージョンが0.000の場合の対処
		if(0 == proFwVersion) return new String("0.000");
		
		// バージョンがＶ３の場合  Version major(12bit) minor(12bit)  subminor(8bit)
		if(true == isV3(proFwVersion))
		{	
			// V3 layout: minor is bits 8-19 and subminor bits 0-7; e.g. 0x0030A507 yields major 3,
			// minor 0x0A5 and subminor 0x07.
			nMinorNum		= ((proFwVersion >> 8) & 0x0FFF);
			nSubMinorNum	= ((proFwVersion >> 0) & 0x00FF);
			
			// 変換対象の16進数→16進数文字列に変換
			strMajor		= (Integer.toHexString((proFwVersion >> 20) & 0x0FFF)).toUpperCase();
			strMinor		= (Integer.toHexString(nMinorNum)).toUpperCase();
			strSubMinor		= (Integer.toHexString(nSubMinorNum)).toUpperCase();
		}
		else if(true == isV2(proFwVersion))
		{		
			// V2 layout: minor is bits 4-15 and subminor bits 0-3; e.g. 0x00020341 yields major 2,
			// minor 0x034 and subminor 1.
			nMinorNum		= ((proFwVersion >> 4) & 0x0FFF);
			nSubMinorNum	= ((proFwVersion >> 0) & 0x000F);
			
			// 変換対象の16進数→16進数文字列に変換
			strMajor		= (Integer.toHexString((proFwVersion >> 16) & 0xFFFF)).toUpperCase();
			strMinor		= (Integer.toHexString(nMinorNum)).toUpperCase();
			strSubMinor		= (Integer.toHexString(nSubMinorNum)).toUpperCase();
		}
		else return null;
		
		// マイナー番号を3桁に揃える
		switch(strMinor.length())
		{																
			// A 12-bit minor has at most three hex digits, so padding to three digits covers every
			// value, e.g. "A5" becomes "0A5".
			case 1:
				// 1桁の場合は00を付加する（5→005）
				strMinorWildcard = "00";
				break;
		
			case 2:
				// 2桁の場合は0を付加する（56→056）
				strMinorWildcard = "0";
				break;
						
			default:
				// 3桁以上はそのまま
				strMinorWildcard	= "";
				break;
		}
						
		// サブマイナー番号の桁合わせ（0の場合は省略する）
		if(0 == nSubMinorNum)
		{	
			// A zero subminor drops the whole third part, so 0x00020340 prints as "2.034" and not
			// "2.034.00".
			strSubMinor = "";
			strSubMinorWildcard = "";
		}
		else
		{
			switch(strSubMinor.length())
			{																
				// The V2 subminor is a single hex digit, so it always takes the ".0" prefix, e.g.
				// 1 becomes ".01".
				case 1:
					// 1桁の場合は.0を付加する（7→.07）
					strSubMinorWildcard = ".0";
					break;
			
				case 2:
					// 2桁の場合は.を付加する（4D→.4D）
					strSubMinorWildcard = ".";
					break;
							
				default:
					strSubMinorWildcard	= "";
					break;
			}
		}
	
		// Traced results: 0x0030A507 gives "3.0A5.07" and 0x00020341 gives "2.034.01".
		return (strMajor + "." + strMinorWildcard + strMinor + strSubMinorWildcard + strSubMinor);
	}

	//-------------------------------------------------------------------------------------------------------------
	// ファームウェアバージョンを数値→数値(String)に変換する（指定したプリフィックスを付加したものを作成する）
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * 数値ファームウェアバージョンを文字列に変換します。
	 * 指定したプリフィックスが先頭に付加されています。
	 * 	例．例 Ｘ．Ｙ：指定:"v" ⇒ vX.Y
	 * 
	 * @param		proFwVersion		変換対象の数値ファームウェアバージョン
	 * @param		proPrefix			先頭に付加するプリフィックス
	 * @return	変換結果の文字列
	 */
	public static String changeVersion(int proFwVersion, String proPrefix)
	{
		// Puts the prefix before the formatted text, e.g. prefix "v" with 0x00020340 gives
		// "v2.034".
		return (proPrefix + V30NwgUtl.changeVersion(proFwVersion));
	}
	//-------------------------------------------------------------------------------------------------------------
	// ファームウェアバージョンを数値(String)→数値に変換する
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * 文字列ファームウェアバージョンを数値に変換する。
	 * 
	 * @param		proVersion	変換対象文字列ファームウェアバージョン
	 * @return	int						変換結果の数値（変換失敗時は0x0000）
	 */
	public static int changeVersion(String proVersion)
	{
		// Each part is read as hex, so this reverses changeVersion(int): "3.0A5.07" packs back to
		// 0x0030A507. StringTokenizer skips empty parts, so "3..5" counts as two tokens.
		StringTokenizer		STokVersion = new StringTokenizer(proVersion, ".");
		int							nTokenNum;
		int							nParseVersion;
		String					strVersion;
		String					strVersionSub;
		String					strVersionSubMinor;
				
		// 要素数が不正の場合
		nTokenNum = STokVersion.countTokens();
		
		// Only two or three parts are accepted; any other count, including empty text, returns 0.
		if((2 != nTokenNum) && (3 != nTokenNum)) return 0x0000;
	
		// トークンを切り出す
		strVersion		= STokVersion.nextToken();
		strVersionSub	= STokVersion.nextToken();
		
		if(3 == nTokenNum) strVersionSubMinor = STokVersion.nextToken();
		else strVersionSubMinor = null;
	
		// それぞれの文字列トークンをint型に変換
		int nVersion0, nVersion1, nVersion2;
		try
		{
			nVersion0 = Integer.parseInt(strVersion , 16);
			nVersion1 = Integer.parseInt(strVersionSub, 16);
			// A missing third part is packed as subminor 0, e.g. "2.034" gives 0x00020340.
			nVersion2 = (null != strVersionSubMinor) ? Integer.parseInt(strVersionSubMinor, 16) : 0;
		}
		catch(NumberFormatException e)
		{
			// Any part that is not valid hex returns 0 instead of throwing.
			return 0x0000;
		}
		
		// Ｖ３の場合の版はVersion major(12bit) minor(12bit)  subminor(8bit)
		if(3 <= nVersion0)	nParseVersion = ((nVersion0 & 0xFFF) << 20) | ((nVersion1 & 0xFFF) << 8) | (nVersion2 & 0xFF);
		else if(2 == nVersion0)
		{
			// 版番号算出
			// Version major(16bit) minor(12bit)  subminor(4bit)
			nParseVersion  = ((nVersion0 & 0xFFFF) << 16) | ((nVersion1 & 0xFFF) << 4) | (nVersion2 & 0xF);
		}
		else nParseVersion = 0x0000;
				 
		// Majors below 2, including negatives, give 0. The masks keep only each field's width, so
		// a V2 subminor of 0x1F is stored as 0xF.
		return nParseVersion;
	}
	
	//-------------------------------------------------------------------------------------------------------------
	// ＳＩＴ形式のドメイン名をＦＱＤＮ形式のドメイン名に変換する
	// バイトオーダーは、ＢＥ型
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * ＳＩＴ型のドメイン名をＦＱＤＮ形式のドメイン名に変換します。
	 * 
	 * @param	proByteDomainName		ＳＩＴ形式のドメイン名が格納されているバイト配列
	 * @param isIPAddress						バイト配列がIPアドレスかドメインかを判断するフラグ
	 * @return	変換結果の文字列（失敗時は""）
	 */
	public static String changeV2SITtoFQDN(byte[] proByteDomainName, int isIPAddress)
	{
		// Fixes the byte order to the BIG_ENDIAN selector; only the IP-address case reads the
		// order.
		return changeSITtoFQDN(proByteDomainName, isIPAddress, BIG_ENDIAN);
	}
	/**
	 *  SIT型のドメイン名をＦＱＤＮ形式のドメイン名に変換します。
	 * 
	 * @param	proByteDomainName		ＳＩＴ形式のドメイン名が格納されているバイト配列
	 * @param isIPAddress						バイト配列がIPアドレスかドメインかを判断するフラグ
	 * @return	変換結果の文字列（失敗時は""）
	 */
	public static String changeSITtoFQDN(byte[] proByteDomainName, int isIPAddress)
	{
		// Same conversion with the LITTLE_ENDIAN selector, the SIT byte order named elsewhere in
		// this class.
		return changeSITtoFQDN(proByteDomainName, isIPAddress, LITTLE_ENDIAN);
	}
	/* 
	 * SIT変換処理
	 */
	private static String changeSITtoFQDN(byte[] proByteDomainName, int isIPAddress, String proOrder)
	{
		// Every exception inside ends in the catch and yields "". This covers a short array, an
		// unknown flag, a name with no zero terminator that runs past the array, and an
		// unsupported charset.
		String		strFQDN = "";

		try
		{
			// 変換前のバイト数が2バイト未満の場合はエラー
			if(2 > proByteDomainName.length) throw new Exception();
		
			int	nSize;
			int	nCount = 0;
						
			// Flag 1 decodes the leading bytes as an IPv4 address through IntegerEx and
			// InetAddressEx in the chosen order. Flag 2 walks length-prefixed labels, and any
			// other flag fails.
			switch(isIPAddress)
			{
				case 1	: // IPアドレスの場合
					int		nAddress;
					if(proOrder.equals(BIG_ENDIAN))nAddress	= IntegerEx.parseInt(proByteDomainName, BIG_ENDIAN);
					else															nAddress	= IntegerEx.parseInt(proByteDomainName, LITTLE_ENDIAN);
				
					strFQDN	= InetAddressEx.create(nAddress).getHostAddress();
					break;
		
				case 2 : // 文字列表記の場合
					// Each label is a length byte followed by that many SJIS bytes, and a zero
					// length ends the name; e.g. {2,'a','b',2,'c','d',0} builds ".ab.cd", then the
					// leading dot is cut to give "ab.cd". If the first length is zero,
					// substring(1) throws on the empty text, and a length byte of 0x80 or more
					// reads as negative and makes the String constructor throw; both yield "".
					while(true)
					{		
						// 文字数を取得
						nSize = proByteDomainName[nCount++];		
		
						// 0の場合はループを抜ける
						if(0 == nSize) break;
		
						// ドメイン名を連結する
						strFQDN += ".";
						strFQDN += new String(proByteDomainName, nCount, nSize, "SJIS");
		
						nCount += nSize;
					}		
		
					// 先頭の . について削除する
					strFQDN = strFQDN.substring(1);
		
					break;
		
				default:
					throw new Exception();
			}
			
			return strFQDN;
		}
		catch(Exception exception)
		{
			return "";
		}
	}
	//-------------------------------------------------------------------------------------------------------------
	// ＦＱＤＮ形式のドメイン名の型を取得する
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * 入力したＦＱＤＮ形式のドメイン名（static IP address）の型 を取得します。
	 * 
	 * @param		strFQDN							ＦＱＤＮ形式のドメイン名または IPアドレス
	 * @return	short								無効:0, 指定IPアドレス:1, 指定ドメイン名:2
	 */
	public static short getFormatType(String strFQDN)
	{
		// 空文字の場合
		if(0 == strFQDN.length()) return 0;
		
		// IPアドレス(連続ドット含む) か 無効
		try
		{
			StringTokenizer		STokIpAddress	= new StringTokenizer(strFQDN, ".");
			
			if(4 != STokIpAddress.countTokens()) throw new NumberFormatException();
			
			// ＳＩＴのバイトオーダーはＬＥ型なので逆順に連結する
			byte[] byteIpAddress = new byte[4];
			
			// Stores the first part at index 3 and the last at index 0, reversing the order for
			// the LE layout.
			for(int nCounter = 3; 0 <= nCounter; --nCounter)
			{
				byteIpAddress[nCounter] = (byte)(Integer.parseInt(STokIpAddress.nextToken()) & 0xFF);
			}
			
			return 1;
		}
		catch(NumberFormatException ne)
		{
		}
		
		// ＦＱＤＮの場合
		int          nSize;
		// Encodes each label with a length byte, as changeFQDNtoSIT does, and returns 0 only if
		// that throws IOException, e.g. an unsupported SJIS charset. Any other non-empty text that
		// is not a four-part number returns 2.
		ByteArrayOutputStream	myBAOS = new ByteArrayOutputStream();
		LEDataOutputStream    myDOS = new LEDataOutputStream(myBAOS);
		StringTokenizer		STokStdFqdn	= new StringTokenizer(strFQDN, ".");

		try
		{
			// トークンを最後までチェックする
			for(int nToken = 0, nTokenSize = STokStdFqdn.countTokens(); nToken < nTokenSize; ++nToken)
			{
				byte[] byteFQDN = STokStdFqdn.nextToken().getBytes("SJIS");
				nSize = byteFQDN.length;

				// ＳＩＴ書式に合わせる
				myDOS.write(nSize);				// 文字数
				myDOS.write(byteFQDN);		// ドメイン名
			}

			myDOS.write(0);	// 文字数０（ＦＱＤＮの終端）
		}
		catch(IOException e)
		{
			return 0;
		}

		return 2;
	}

	//-------------------------------------------------------------------------------------------------------------
	// ＦＱＤＮ形式のドメイン名に変換する
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * ＦＱＤＮ形式のドメイン名をＳＩＴ形式のドメイン名が格納されたバイト配列に変換します。
	 * 
	 * @param		strFQDN							ＦＱＤＮ形式のドメイン名
	 * @param		nSize								変換結果を格納するバイト配列の長さ
	 * @return	変換結果のバイト配列（失敗時はすべて0x00の同じサイズのバイト配列）
	 */
	public static byte[] changeFQDNtoSIT(String strFQDN, int nSize)
	{
		// 空文字の場合は0埋めのバイト配列を返す
		if(0 == strFQDN.length()) return new byte[nSize];
		
		// IPアドレス(連続ドット含む) か 無効
		try
		{
			StringTokenizer		STokIpAddress	= new StringTokenizer(strFQDN, ".");
			
			if(4 != STokIpAddress.countTokens()) throw new NumberFormatException();
			
			// ＳＩＴのバイトオーダーはＬＥ型なので逆順に連結する
			byte[] backByteIpAddress = new byte[4];
			
			for(int nCounter = 3; 0 <= nCounter; --nCounter)
			{
				backByteIpAddress[nCounter] = (byte)(Integer.parseInt(STokIpAddress.nextToken()) & 0xFF);
			}
		
			// 連結文字を作成
			byte[] byteConnect = new byte[nSize - backByteIpAddress.length];
			
			return ByteArray.catByteArray(backByteIpAddress, byteConnect);
		}
		catch(NumberFormatException ne)
		{
		}
		
		// ＦＱＤＮの場合
		int          nStringSize;
		// Domain path: each label becomes its SJIS byte count followed by its bytes, then a single
		// zero ends the name; e.g. "ab.cd" gives {2,'a','b',2,'c','d',0}.
		ByteArrayOutputStream	myBAOS = new ByteArrayOutputStream();
		LEDataOutputStream    myDOS = new LEDataOutputStream(myBAOS);
		StringTokenizer		STokStdFqdn	= new StringTokenizer(strFQDN, ".");

		try
		{
			// トークンを最後までチェックする
			for(int nToken = 0, nTokenSize = STokStdFqdn.countTokens(); nToken < nTokenSize; ++nToken)
			{
				byte[] byteFQDN = STokStdFqdn.nextToken().getBytes("SJIS");
				nStringSize = byteFQDN.length;

				// ＳＩＴ書式に合わせる
				myDOS.write(nStringSize);				// 文字数
				myDOS.write(byteFQDN);		// ドメイン名
			}

			myDOS.write(0);	// 文字数０（ＦＱＤＮの終端）
		}
		catch(IOException e)
		{
			// An encoding failure returns an all-zero array of the requested size, the same shape
			// as the result for empty input.
			return new byte[nSize];
		}

		// 連結文字を作成
		byte[] backByteFQDN = myBAOS.toByteArray();
		// An encoded name longer than nSize is not cut short; the whole result becomes zeros
		// instead.
		if(nSize < backByteFQDN.length) return new byte[nSize];
		byte[] byteConnect = new byte[nSize - backByteFQDN.length];
		
		// Pads with zeros to exactly nSize bytes, e.g. seven encoded bytes with nSize 16 append
		// nine zeros.
		return ByteArray.catByteArray(backByteFQDN, byteConnect);
	}

	//-------------------------------------------------------------------------------------------------------------
	// ＳＮＴＰ形式の時刻を作成する
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * 現在時刻を1900年1月1日0:00:00 0ミリ秒からの秒数をint型で返します。
	 * 
	 * @return	int	1900年1月1日からの秒数
	 */
	public static int getSntpFormatTime()
	{
		long Y2Epoch = 2208988800L;

		// Adds the seconds between the 1900 and 1970 epochs, the NTP offset, to Unix seconds. The
		// int cast keeps the low 32 bits, so present-day values read as negative ints while the
		// bits match the unsigned 32-bit seconds count.
		return (int)(new Date().getTime() / 1000 + Y2Epoch);
	}

	//-------------------------------------------------------------------------------------------------------------
	// タイムゾーンを秒単位で返す
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * 指定したタイムゾーンの情報から、秒単位の時差を取得します。
	 * 
	 * @param shTimeZoneDir	0:未設定, 1:正の時差(東経), 2:負の時差(西経)
	 * @param shTimeZoneHour	時
	 * @param shTimeZoneMin		分
	 * @param shTimeZoneSec		秒
	 * @return 秒単位の時間情報
	 */
	public static int changeTimeZone(short shTimeZoneDir, short shTimeZoneHour, short shTimeZoneMin, short shTimeZoneSec)
	{
		// The parts are summed into seconds before the sign is chosen, e.g. 9 h 30 min gives
		// 34200, returned as -34200 for direction 2. Directions other than 1 and 2 yield 0
		// whatever the time parts are.
		int nTimezoneSec = shTimeZoneHour * 60 * 60 + shTimeZoneMin * 60 + shTimeZoneSec;

		switch(shTimeZoneDir)
		{
			case 0	: // タイムゾーンが未設定の場合
				return 0;

			case 1	: // 正の時差(東経)
				return nTimezoneSec;

			case 2	: // 負の時差(西経)
				return -nTimezoneSec;

			default	:
				return 0;
		}
	}

	//-------------------------------------------------------------------------------------------------------------
	// バイト配列をＡＳＣＩＩ形式に変換します。
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * バイト配列を２倍サイズのＡＳＣＩＩ形式のバイト配列に変換します。
	 * 
	 * @param			byteBin		変換対象のバイト配列
	 * @return	変換結果のＡＳＣＩＩ形式のバイト配列（失敗時はnull）
	 */
	public static byte[] ByteArraytoAscii(byte[] byteBin)
	{
		// 変数宣言
		ByteArrayOutputStream myBAOS = new ByteArrayOutputStream();

		// ＡＳＣＩＩ形式に変換して返す
		try
		{
			// Appends ByteEx.toAscii's encoding of each byte in input order; an empty input yields
			// an empty array.
			for(int nIndex = 0; nIndex < byteBin.length; ++nIndex) myBAOS.write(ByteEx.toAscii(byteBin[nIndex]));
		}
		catch(IOException e)
		{
			return null;
		}

		return myBAOS.toByteArray();
	}

	//-------------------------------------------------------------------------------------------------------------
	// ＡＳＣＩＩ形式をバイト配列に変換します。
	//-------------------------------------------------------------------------------------------------------------
	/**
	 * ＡＳＣＩＩ形式のバイト配列を半分サイズのバイト配列に変換します。
	 * 
	 * @param			byteAscii	変換対象のＡＳＣＩＩ形式のバイト配列
	 * @return	変換結果のバイト配列（失敗時はnull）
	 */
	public static byte[] AsciitoByteArray(byte[] byteAscii)
	{
		// 変数宣言
		InputStream		myBAIS = new ByteArrayInputStream(byteAscii);
		ByteArrayOutputStream	myBAOS = new ByteArrayOutputStream();

		// 変数初期化
		int	nRead	= 0;

		// バイト配列に戻して返す
		try
		{
			// The same two-byte buffer is refilled on every pass, so ByteEx.toBinary sees only the
			// current pair.
			byte[] byteReadSrc = new byte[2];
			
			while(true)
			{
				// ByteArrayInputStream gives up to two bytes per read, so only the last read can
				// be short. An odd-length input therefore returns null, and an empty input returns
				// an empty array.
				nRead = myBAIS.read(byteReadSrc);

				// データの終端だった場合
				if(-1 == nRead) break;

				// 2バイト単位で読み込めなかった場合
				if(2 != nRead) return null;

				// バイト配列に変換する
				myBAOS.write(ByteEx.toBinary(byteReadSrc));
			}
		}
		catch(IOException e)
		{
			return null;
		}

		return myBAOS.toByteArray();
	}
	/**
	 *  ＺＯＭ９０１用 connect済みにできないモードの確認
	 * @param 	proMode 確認対象のモード
	 * @param 	proLine 回線番号
	 * @return true = 無効モード false= 有効なモード
	 */
	public static boolean isConnectModeUnUse(int proMode ,int proLine)
	{
		// True only when proMode has none of the 0x013F bits set, e.g. 0x0040 gives true and
		// 0x0001 gives false.
		if( 0 == (proMode & 0x013F))
		{
			return true;
		}
		return false;
	}
}
