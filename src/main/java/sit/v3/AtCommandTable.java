package sit.v3;

/**
 * ATコマンドテーブル
 */
public final class AtCommandTable implements NwgDefine, Cloneable
{
	/** 初期化コマンド (128バイト) */
	public String mInit;
	/** 定義コマンド (128バイト) */
	public String mSettings;
	/** 応答コマンド (16バイト) */
	public String mAnswer;
	/** 切断コマンド (16バイト) */
	public String mHangup;
	/** ユーザ定義初期化コマンド (128バイト) */
	public String mUserInit;

	/**
	 * コンストラクタ
	 */
	public AtCommandTable()
	{
		mInit = "";
		mSettings = "";
		mAnswer = "";
		mHangup = "";
		mUserInit = "";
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
