package util.com;

/**
 * 文字列のユーティリティクラス。
 * <P>
 * toShort / toByte / toInteger は符号なしの範囲も受け付け、valueOf(byte/short) は符号なしで
 * 表記するので、valueOf で作った文字列は toXxx で元の値に戻ります。
 */
public class StringEx {

	/**
	 * C文字列として最初のNULの手前までを取り、前後の空白を除きます。
	 * @param str 文字列
	 * @return 結果
	 */
	public static String CStringTrim(String str) {
		int index = str.indexOf('\0');
		if (-1 != index) {
			str = str.substring(0, index);
		}
		return str.trim();
	}

	/**
	 * 右端から指定文字数を取り出します。短い文字列、または0以下の指定ではそのまま返します。
	 * @param str 文字列
	 * @param length 文字数
	 * @return 結果
	 */
	public static String Right(String str, int length) {
		if ((length > 0) && (str.length() >= length)) {
			return str.substring(str.length() - length);
		}
		return str;
	}

	/**
	 * 前後から指定文字（chars に含まれるどの文字も）を取り除きます。
	 * @param str 文字列
	 * @param chars 取り除く文字の集合
	 * @return 結果
	 */
	public static String Trim(String str, String chars) {
		int begin = 0;
		int end = str.length();
		while ((begin < end) && (-1 != chars.indexOf(str.charAt(begin)))) {
			begin++;
		}
		while ((begin < end) && (-1 != chars.indexOf(str.charAt(end - 1)))) {
			end--;
		}
		return str.substring(begin, end);
	}

	/**
	 * 10進文字列をshortにします（-32768〜65535）。
	 * @exception NumberFormatException 数値でない、または範囲外の場合
	 */
	public static short toShort(String str) {
		return (short)parse(str, -0x8000L, 0xFFFFL);
	}

	/**
	 * 10進文字列をshortにします。
	 * @param unsigned true:0〜65535 / false:-32768〜32767
	 * @exception NumberFormatException 数値でない、または範囲外の場合
	 */
	public static short toShort(String str, boolean unsigned) {
		if (unsigned) {
			return (short)parse(str, 0L, 0xFFFFL);
		}
		return (short)parse(str, -0x8000L, 0x7FFFL);
	}

	/**
	 * 10進文字列をbyteにします（-128〜255）。
	 * @exception NumberFormatException 数値でない、または範囲外の場合
	 */
	public static byte toByte(String str) {
		return (byte)parse(str, -0x80L, 0xFFL);
	}

	/**
	 * 10進文字列をbyteにします。
	 * @param unsigned true:0〜255 / false:-128〜127
	 * @exception NumberFormatException 数値でない、または範囲外の場合
	 */
	public static byte toByte(String str, boolean unsigned) {
		if (unsigned) {
			return (byte)parse(str, 0L, 0xFFL);
		}
		return (byte)parse(str, -0x80L, 0x7FL);
	}

	/**
	 * 10進文字列をintにします（-2147483648〜4294967295）。
	 * @exception NumberFormatException 数値でない、または範囲外の場合
	 */
	public static int toInteger(String str) {
		return (int)parse(str, -0x80000000L, 0xFFFFFFFFL);
	}

	/**
	 * 10進文字列をintにします。
	 * @param unsigned true:0〜4294967295 / false:-2147483648〜2147483647
	 * @exception NumberFormatException 数値でない、または範囲外の場合
	 */
	public static int toInteger(String str, boolean unsigned) {
		if (unsigned) {
			return (int)parse(str, 0L, 0xFFFFFFFFL);
		}
		return (int)parse(str, -0x80000000L, 0x7FFFFFFFL);
	}

	/**
	 * 値が範囲内（min 以上 max 以下）か調べます。
	 * @return true:範囲内 / false:範囲外
	 */
	public static boolean chkRange(long value, long min, long max) {
		return ((min <= value) && (value <= max));
	}

	/** byteを符号なし10進文字列にします。 */
	public static String valueOf(byte value) {
		return String.valueOf(value & 0xFF);
	}

	/** shortを符号なし10進文字列にします。 */
	public static String valueOf(short value) {
		return String.valueOf(value & 0xFFFF);
	}

	/** intを10進文字列にします。 */
	public static String valueOf(int value) {
		return String.valueOf(value);
	}

	/*
	 * 10進文字列を範囲チェックして long にします。
	 */
	private static long parse(String str, long min, long max) {
		long value = Long.parseLong(str);
		if (false == chkRange(value, min, max)) {
			throw new NumberFormatException(str);
		}
		return value;
	}
}
