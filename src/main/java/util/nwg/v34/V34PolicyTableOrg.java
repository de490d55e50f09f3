package util.nwg.v34;

import system.NwgModemData;

import util.nwg.NwgManager;

/**
 * モデムテーブルのデフォルト値を定義するPolicyTableの基底クラス。
 * 機種毎のデフォルト値は子クラスが定義し、本クラスのデフォルト値は0件とする。
 */
public class V34PolicyTableOrg
{
	/** NWGマネージャ */
	protected NwgManager mNm;

	/** デフォルト値のモデムテーブルの数 */
	protected int iDefaultInfCount = 0;

	/** デフォルト値のモデムテーブル */
	protected NwgModemData mModemData = null;

	/**
	 * コンストラクタ。
	 * @param nm NWGマネージャ。
	 */
	public V34PolicyTableOrg(NwgManager nm)
	{
		mNm = nm;
	}

	/**
	 * デフォルト値のモデムテーブルの数を返す。
	 * @param blUpPort WANポート/LANポートのどちらからアクセスするかを指定する。
	 * @return デフォルト値の数。
	 */
	public int getDefaultInfCount(boolean blUpPort)
	{
		iDefaultInfCount = 0;
		return iDefaultInfCount;
	}

	/**
	 * デフォルト値のモデムテーブルを設定します。
	 * @param blUpPort WANポート/LANポートのどちらからアクセスするかを指定する。
	 * @return 設定したモデムデータ（0件）。
	 */
	public NwgModemData setDefaultInf(boolean blUpPort)
	{
		mModemData = new NwgModemData((char) 0);
		return mModemData;
	}
}
