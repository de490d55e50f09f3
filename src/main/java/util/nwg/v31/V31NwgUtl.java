package util.nwg.v31;

import util.nwg.v30.V30NwgUtl;

/**
 * v31以上向けNWGに関するユーティリティメソッド
 */
public class V31NwgUtl extends V30NwgUtl {

	/**
	 * 指定バージョンがV31世代かどうかの判別を行う。
	 * <P>
	 * 機器依存されないfwVersionを指定すること<BR>
	 * <BR>
	 * @param version			バージョン情報
	 * @return		true:		V31世代 / false:未対応
	 */
	public static boolean isV31(int version) {
		int major;
		major = (version >> 16) & 0xffff;

		if (49 == major) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 指定バージョンがV31世代かどうかの判別を行う。
	 * <P>
	 * 機器依存されないfwVersionを指定すること<BR>
	 * <BR>
	 * 引数にtrueを指定した場合、V31以上とみなす<BR>
	 * <BR>
	 * @param version			バージョン情報
	 * @param atleast	true:	V31以上を対象とする / false:V31世代のみ
	 * @return					true:	V31(以上) 、false:それ以外
	 */
	public static boolean isV31(int version, boolean atleast) {
		if (atleast) {

			int major = (version >> 16) & 0xffff;

			if ((49 <= major)) {
				return true;
			}

		} else {

			return (V31NwgUtl.isV31(version));
		}
		return false;
	}

	/**
	 * 接続時文字列（例："CONNECT 33600/V42bis"）から回線速度を取得する。
	 * <BR>
	 * 文字列中の最初の数字の並びを回線速度(bps)とみなす。<BR>
	 * @param connectString		接続時文字列
	 * @return					回線速度(bps)、数字がなければ -1
	 */
	public static int getDCESpeed(String connectString) {
		int begin = 0;
		while ((begin < connectString.length()) && !isDigit(connectString.charAt(begin))) {
			begin++;
		}
		int end = begin;
		while ((end < connectString.length()) && isDigit(connectString.charAt(end))) {
			end++;
		}
		if ((begin == end) || (9 < (end - begin))) {
			return -1;
		}
		return Integer.parseInt(connectString.substring(begin, end));
	}

	/**
	 * ステータスのＤＴＥ速度コードを回線速度に変換する。
	 * <BR>
	 * @param code				ＤＴＥ速度コード(0〜)
	 * @return					回線速度(bps)、未定義のコードは 0
	 */
	public static int getDTESpeed(short code) {
		if ((0 > code) || (DTE_SPEED_TABLE.length <= code)) {
			return 0;
		}
		return DTE_SPEED_TABLE[code];
	}

	// ＤＴＥ速度コード → bps
	private static final int[] DTE_SPEED_TABLE = {
		300, 600, 1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200, 230400
	};

	private static boolean isDigit(char c) {
		return (('0' <= c) && ('9' >= c));
	}

}
