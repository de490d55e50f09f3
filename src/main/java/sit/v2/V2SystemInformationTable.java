package sit.v2;

/**
 * V2 機器のシステム情報テーブル。V2 のイメージの形式は分からないので、呼び出し側が設定する
 * OEM コードだけを持つ。
 */
public class V2SystemInformationTable
{
	/** OEM コード (10進の文字列) */
	protected String mOemCode = "";

	public void setOemCode(String oemCode)
	{
		mOemCode = oemCode;
	}
}
