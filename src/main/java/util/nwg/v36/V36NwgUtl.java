package util.nwg.v36;

import util.nwg.v35.V35NwgUtl;

/**
 * v36以上向けNWGに関するユーティリティメソッド
 */
public class V36NwgUtl extends V35NwgUtl {

	/**
	 * 指定バージョンがV36世代かどうかの判別を行う。
	 * <P>
	 * 機器依存されないfwVersionを指定すること<BR>
	 * <BR>
	 * @param version			バージョン情報
	 * @return		true:		V36世代 / false:未対応
	 */
	public static boolean isV36(int version) {
		int major;
		major = (version >> 16) & 0xffff;

		if (54 == major) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 指定バージョンがV36世代かどうかの判別を行う。
	 * <P>
	 * 機器依存されないfwVersionを指定すること<BR>
	 * <BR>
	 * 引数にtrueを指定した場合、V36以上とみなす<BR>
	 * <BR>
	 * @param version			バージョン情報
	 * @param atleast	true:	V36以上を対象とする / false:V36世代のみ
	 * @return					true:	V36(以上) 、false:それ以外
	 */
	public static boolean isV36(int version, boolean atleast) {
		if (atleast) {

			int major = (version >> 16) & 0xffff;

			if ((54 <= major)) {
				return true;
			}

		} else {

			return (V36NwgUtl.isV36(version));
		}
		return false;
	}

}
