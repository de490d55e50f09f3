package util.nwg.v33;

import util.nwg.v32.V32NwgUtl;

/**
 * v33以上向けNWGに関するユーティリティメソッド
 */
public class V33NwgUtl extends V32NwgUtl {

	/**
	 * 指定バージョンがV33世代かどうかの判別を行う。
	 * <P>
	 * 機器依存されないfwVersionを指定すること<BR>
	 * <BR>
	 * @param version			バージョン情報
	 * @return		true:		V33世代 / false:未対応
	 */
	public static boolean isV33(int version) {
		int major;
		major = (version >> 16) & 0xffff;

		if (51 == major) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 指定バージョンがV33世代かどうかの判別を行う。
	 * <P>
	 * 機器依存されないfwVersionを指定すること<BR>
	 * <BR>
	 * 引数にtrueを指定した場合、V33以上とみなす<BR>
	 * <BR>
	 * @param version			バージョン情報
	 * @param atleast	true:	V33以上を対象とする / false:V33世代のみ
	 * @return					true:	V33(以上) 、false:それ以外
	 */
	public static boolean isV33(int version, boolean atleast) {
		if (atleast) {

			int major = (version >> 16) & 0xffff;

			if ((51 <= major)) {
				return true;
			}

		} else {

			return (V33NwgUtl.isV33(version));
		}
		return false;
	}

}
