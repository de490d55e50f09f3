package sit.v3.v30;

/**
 * システム共通テーブル (version: V30)
 */
public class V30SystemCommonTable implements Cloneable
{
	/** OEMコード (書き込み時は short に変換) */
	public String mOemCode;
	/** 予約領域 (V3.2以降) */
	public short mReserved;
	/** ファームウェアバージョン (書き込み時は int に変換) */
	public String mVersion;
	/** ニックネーム (32バイト) */
	public String mNickName;
	/** タイムゾーン */
	public int mTimeZone;

	/**
	 * コンストラクタ
	 */
	public V30SystemCommonTable()
	{
		mOemCode = "";
		mVersion = "";
		mNickName = "";
	}

	/**
	 * 値だけを持つので、浅いコピーで足ります。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
