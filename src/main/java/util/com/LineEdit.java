package util.com;

/**
 * 改行（'\n'）で行に分けて扱う複数行テキストのバッファ。StringCanvas が使います。
 */
public class LineEdit {
	private StringBuffer mText;		// テキスト全体

	/**
	 * コンストラクタ。
	 * @param text テキスト
	 */
	public LineEdit(String text) {
		mText = new StringBuffer(text);
	}

	/**
	 * テキスト全体を返します。
	 * @return テキスト
	 */
	public String getText() {
		return mText.toString();
	}

	/**
	 * 末尾に追加します。改行を含まない文字列は最後の行に続きます。
	 * @param text テキスト
	 */
	public void append(String text) {
		mText.append(text);
	}

	/**
	 * テキストをすべて消します。
	 */
	public void removeAll() {
		mText.setLength(0);
	}

	/**
	 * 行数を返します。空のテキストは0行です。
	 * @return 行数
	 */
	public int getLineCount() {
		if (0 == mText.length()) {
			return 0;
		}
		int count = 1;
		for (int i = 0; i < mText.length(); i++) {
			if ('\n' == mText.charAt(i)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 高さの計算に使う行数を返します。空のテキストでも1行分を確保します。
	 * @return 行数（1以上）
	 */
	public int getLineCount2() {
		return Math.max(1, getLineCount());
	}

	/**
	 * 指定行の文字列を返します（改行は含みません）。
	 * @param index 行番号（0から）
	 * @return 行の文字列。範囲外の場合は ""
	 */
	public String getLine(int index) {
		String text = mText.toString();
		int begin = 0;
		for (int i = 0; i < index; i++) {
			begin = text.indexOf('\n', begin);
			if (-1 == begin) {
				return "";
			}
			begin++;
		}
		int end = text.indexOf('\n', begin);
		if (-1 == end) {
			end = text.length();
		}
		return text.substring(begin, end);
	}
}
