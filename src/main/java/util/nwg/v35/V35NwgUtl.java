package util.nwg.v35;

import util.nwg.v34.V34NwgUtl;

/**
 * v35以上向けNWGに関するユーティリティメソッド
 */
public class V35NwgUtl extends V34NwgUtl {

	/**
	 * 指定バージョンがV35世代かどうかの判別を行う。
	 * <P>
	 * 機器依存されないfwVersionを指定すること<BR>
	 * <BR>
	 * @param version			バージョン情報
	 * @return		true:		V35世代 / false:未対応
	 */
	public static boolean isV35(int version) {
		int major;
		major = (version >> 16) & 0xffff;

		if (53 == major) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 指定バージョンがV35世代かどうかの判別を行う。
	 * <P>
	 * 機器依存されないfwVersionを指定すること<BR>
	 * <BR>
	 * 引数にtrueを指定した場合、V35以上とみなす<BR>
	 * <BR>
	 * @param version			バージョン情報
	 * @param atleast	true:	V35以上を対象とする / false:V35世代のみ
	 * @return					true:	V35(以上) 、false:それ以外
	 */
	public static boolean isV35(int version, boolean atleast) {
		if (atleast) {

			int major = (version >> 16) & 0xffff;

			if ((53 <= major)) {
				return true;
			}

		} else {

			return (V35NwgUtl.isV35(version));
		}
		return false;
	}

	/**
	 * ステータスの回線有効状態に「ポートなし」(-1)が入るバージョンかどうかの判別を行う。
	 * <BR>
	 * @param version			バージョン情報
	 * @return		true:		V35以上 / false:それ以外
	 */
	public static boolean isSupportPortUse(int version) {
		return isV35(version, true);
	}

}
