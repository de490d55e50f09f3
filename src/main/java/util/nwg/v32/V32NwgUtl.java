package util.nwg.v32;

import util.nwg.v31.V31NwgUtl;

/**
 * v32以上向けNWGに関するユーティリティメソッド
 */
public class V32NwgUtl extends V31NwgUtl {

	/**
	 * 指定バージョンがV32世代かどうかの判別を行う。
	 * <P>
	 * 機器依存されないfwVersionを指定すること<BR>
	 * <BR>
	 * @param version			バージョン情報
	 * @return		true:		V32世代 / false:未対応
	 */
	public static boolean isV32(int version) {
		int major;
		major = (version >> 16) & 0xffff;

		if (50 == major) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 指定バージョンがV32世代かどうかの判別を行う。
	 * <P>
	 * 機器依存されないfwVersionを指定すること<BR>
	 * <BR>
	 * 引数にtrueを指定した場合、V32以上とみなす<BR>
	 * <BR>
	 * @param version			バージョン情報
	 * @param atleast	true:	V32以上を対象とする / false:V32世代のみ
	 * @return					true:	V32(以上) 、false:それ以外
	 */
	public static boolean isV32(int version, boolean atleast) {
		if (atleast) {

			int major = (version >> 16) & 0xffff;

			if ((50 <= major)) {
				return true;
			}

		} else {

			return (V32NwgUtl.isV32(version));
		}
		return false;
	}

}
