package util.nwg.v34;

import util.nwg.v33.V33NwgUtl;

/**
 * v34以上向けNWGに関するユーティリティメソッド
 */
public class V34NwgUtl extends V33NwgUtl {

	/**
	 * 指定バージョンがV34世代かどうかの判別を行う。
	 * <P>
	 * 機器依存されないfwVersionを指定すること<BR>
	 * <BR>
	 * @param version			バージョン情報
	 * @return		true:		V34世代 / false:未対応
	 */
	public static boolean isV34(int version) {
		int major;
		major = (version >> 16) & 0xffff;

		if (52 == major) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 指定バージョンがV34世代かどうかの判別を行う。
	 * <P>
	 * 機器依存されないfwVersionを指定すること<BR>
	 * <BR>
	 * 引数にtrueを指定した場合、V34以上とみなす<BR>
	 * <BR>
	 * @param version			バージョン情報
	 * @param atleast	true:	V34以上を対象とする / false:V34世代のみ
	 * @return					true:	V34(以上) 、false:それ以外
	 */
	public static boolean isV34(int version, boolean atleast) {
		if (atleast) {

			int major = (version >> 16) & 0xffff;

			if ((52 <= major)) {
				return true;
			}

		} else {

			return (V34NwgUtl.isV34(version));
		}
		return false;
	}

}
