package tools.statusmonitor;

import java.awt.Checkbox;

/**
 * 値を持つチェックボックス
 */
class CheckboxEx extends Checkbox
{
	private int mValue;

	/**
	 * @param label	表示文字列
	 * @param state	初期状態
	 * @param value	選択時に返す値
	 */
	public CheckboxEx(String label, boolean state, int value){
		super(label, state);
		mValue = value;
	}

	public int getValue(){
		return mValue;
	}
}
