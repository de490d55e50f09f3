/*
 * Holds all settings for one serial line: a use flag, modem name, line kind, connect mode, initial
 * multi-account number and reserved short, plus nine nested tables. The constructor creates each
 * nested table and sets the modem name to "". clone first copies scalars and references with
 * Object.clone, then replaces each nested reference with its clone. A nested field set to null by
 * a caller makes clone throw NullPointerException.
 */
package sit.v3.v30;

import sit.v3.ConnectParameterTable;
import sit.v3.LeasedLineTable;
import sit.v3.NatExtendTable;
import sit.v3.NetworkDialupTable;
import sit.v3.PppTable;
import sit.v3.RasServerTable;
import sit.v3.ScriptTable;
import sit.v3.SioStaticRoutingTable;
import sit.v3.UartOpenModeTable;

/**
 * SIOテーブル (version: V30)
 */
public class V30SioTable implements Cloneable
{
	/** 使用 / 不使用 */
	public short mAlive;
	/** モデム名称 (128バイト) */
	public String mModemName;
	/** 回線種別 */
	public short mLineKind;
	/** 接続形態 */
	public int mConnectMode;
	/** 複数アカウントの初期番号 */
	public short mUseMultiAccountInitialNumber;
	/** 予約領域 (V3.2以降) */
	public short mReserved;
	/** UART動作モードテーブル */
	public UartOpenModeTable mUartOpenModeTable;
	/** スクリプトテーブル */
	public ScriptTable mScriptTable;
	/** RASサーバテーブル */
	public RasServerTable mRasServerTable;
	/** 網ダイアルアップテーブル */
	public NetworkDialupTable mNetworkDialupTable;
	/** 専用線テーブル */
	public LeasedLineTable mLeasedLineTable;
	/** PPPテーブル */
	public PppTable mPppTable;
	/** SIOスタティックルーティングテーブル */
	public SioStaticRoutingTable mSioStaticRoutingTable;
	/** 接続パラメータ (V3.0のイメージのみ直接書き込む) */
	public ConnectParameterTable mConnectParameterTable;
	/** NAT拡張テーブル */
	public NatExtendTable mNatExtendTable;

	/**
	 * コンストラクタ
	 */
	public V30SioTable()
	{
		mModemName = "";
		mUartOpenModeTable = new UartOpenModeTable();
		mScriptTable = new ScriptTable();
		mRasServerTable = new RasServerTable();
		mNetworkDialupTable = new NetworkDialupTable();
		mLeasedLineTable = new LeasedLineTable();
		mPppTable = new PppTable();
		mSioStaticRoutingTable = new SioStaticRoutingTable();
		mConnectParameterTable = new ConnectParameterTable();
		mNatExtendTable = new NatExtendTable();
	}

	/**
	 * 入れ子のテーブルと配列も複製します。String と InetAddress は不変なので共有します。
	 * @return  値をコピーしたオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone copies the five scalar fields and the modem-name reference. The String
		// stays shared, which is fine because it cannot change.
		V30SioTable clone = (V30SioTable)super.clone();
		clone.mUartOpenModeTable = (UartOpenModeTable)this.mUartOpenModeTable.clone();
		clone.mScriptTable = (ScriptTable)this.mScriptTable.clone();
		clone.mRasServerTable = (RasServerTable)this.mRasServerTable.clone();
		clone.mNetworkDialupTable = (NetworkDialupTable)this.mNetworkDialupTable.clone();
		clone.mLeasedLineTable = (LeasedLineTable)this.mLeasedLineTable.clone();
		clone.mPppTable = (PppTable)this.mPppTable.clone();
		clone.mSioStaticRoutingTable = (SioStaticRoutingTable)this.mSioStaticRoutingTable.clone();
		clone.mConnectParameterTable = (ConnectParameterTable)this.mConnectParameterTable.clone();
		// Each nested table created in the constructor is cloned in this list. A table added to
		// the constructor without a matching line here would be shared between copy and source.
		clone.mNatExtendTable = (NatExtendTable)this.mNatExtendTable.clone();
		return clone;
	}
}
