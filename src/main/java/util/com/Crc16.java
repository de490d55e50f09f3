package util.com;

/**
 * ＣＲＣ１６（ＰＰＰ ＦＣＳ－１６）の計算クラス。
 * <P>
 * 初期値0xFFFF、反転多項式0x8408、最終XORなしで計算します。データの後ろに計算値の反転を
 * 下位バイトから付けたイメージ全体を計算すると、常に0xF0B8（short では -3912）になります。
 */
public class Crc16 {

	private static final int INITIAL_VALUE = 0xFFFF;
	private static final int POLYNOMIAL = 0x8408;

	/**
	 * 配列全体のＣＲＣを計算します。
	 * @param data データ
	 * @return ＣＲＣ
	 */
	public static short CalculateCheckSum(byte[] data) {
		return CalculateCheckSum(data, 0, data.length - 1);
	}

	/**
	 * 指定範囲のＣＲＣを計算します。
	 * @param data データ
	 * @param from 開始位置
	 * @param to 終了位置（この位置を含む）
	 * @return ＣＲＣ
	 */
	public static short CalculateCheckSum(byte[] data, int from, int to) {
		int crc = INITIAL_VALUE;
		for (int i = from; i <= to; i++) {
			crc ^= (data[i] & 0xFF);
			for (int bit = 0; bit < 8; bit++) {
				if (0 != (crc & 0x0001)) {
					crc = (crc >>> 1) ^ POLYNOMIAL;
				} else {
					crc >>>= 1;
				}
			}
		}
		return (short)crc;
	}
}
