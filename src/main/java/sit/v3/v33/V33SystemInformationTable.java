/*
 * Keeps each settings table of one device image behind copy-on-get and copy-on-set accessors. A
 * failed clone makes a getter return null and a setter store null. The version test that decides
 * whether SIO and account connection parameters are redirected into the scheduling table reads
 * this object's own system common table at each call, so the common table should be set before SIO
 * or account tables. Because setSchedulingTable replaces every entry, calling it after the SIO or
 * account setters overwrites the connection parameters they just wrote.
 */
package sit.v3.v33;

import java.util.Hashtable;
import java.util.Vector;

import sit.v3.ConnectParameterTable;
import sit.v3.DhcpClientTable;
import sit.v3.DhcpServerTable;
import sit.v3.DnsTable;
import sit.v3.EasyDnsTable;
import sit.v3.EmailSharingTable;
import sit.v3.IpFilteringTable;
import sit.v3.LanTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NwgDefine;
import sit.v3.PppoeTable;
import sit.v3.RasServerUserTable;
import sit.v3.RipTable;
import sit.v3.SchedulingEntry;
import sit.v3.SchedulingTable;
import sit.v3.SecurityTable;
import sit.v3.SioTable;
import sit.v3.SntpTable;
import sit.v3.SourceRoutingTable;
import sit.v3.SyslogTable;
import sit.v3.SystemCommonTable;

import system.NwgModemData;
import system.RegistConnectMode;

import util.nwg.v30.V30NwgUtl;
import util.nwg.v31.V31NwgUtl;

/**
 * システム情報テーブルクラス (version: V33)
 *
 * 各テーブルは複製して保持し、取得時も複製を返す。変更したテーブルは set で戻すこと。
 *
 * バージョンがv3_1以上の場合、SIOと複数アカウントの接続パラメータ(各3エントリ)は
 * スケジューリングテーブルのエントリと同じものとして扱う。
 * SIOポート p はエントリ 3p〜3p+2、アカウント i はエントリ 6+3i〜6+3i+2 に対応する。
 * v3_0 では接続パラメータをそれぞれのテーブルに保持する。
 */
public class V33SystemInformationTable implements NwgDefine, Cloneable
{
	/** SIOポート数 */
	private static final int iSIO_COUNT = 2;
	/** LANポート数 */
	private static final int iLAN_COUNT = 2;
	/** 複数アカウント数 */
	private static final int iMULTI_ACCOUNT_COUNT = 8;
	/** 接続パラメータ1つあたりのエントリ数 */
	private static final int iCONNECT_PARAMETER_ENTRY = 3;

	private SystemCommonTable		mSystemCommonTable;			// システム共通
	private LanTable[]				mLanTable;					// LAN
	/**
	 * Being protected, subclasses can read it directly and skip the scheduling step in
	 * getSioTable; from v3_1 on, the connection parameters stored here are those last passed to
	 * setSioTable and may differ from the scheduling entries.
	 */
	protected SioTable[]			mSioTable;					// SIO
	private MultiAccountUserTable[]	mMultiAccountUserTable;		// 複数アカウント
	private RasServerUserTable		mRasServerUserTable;		// RASサーバユーザ
	private IpFilteringTable		mIpFilteringTable;			// IPフィルタ
	private SyslogTable				mSyslogTable;				// syslog
	private DhcpServerTable			mDhcpServerTable;			// DHCPサーバ
	private EmailSharingTable		mEmailSharingTable;			// 電子メール共有
	private SntpTable				mSntpTable;					// SNTP
	private DnsTable				mDnsTable;					// DNS
	private EasyDnsTable			mEasyDnsTable;				// 簡易DNS
	private RipTable				mRipTable;					// RIP
	/**
	 * Entries 0 to 29 double as connection parameters from v3_1 on: 2 SIO ports × 3 entries plus 8
	 * accounts × 3 entries gives 30.
	 */
	protected SchedulingTable		mSchedulingTable;			// スケジューリング
	private SourceRoutingTable		mSourceRoutingTable;		// 送信元ルーティング
	private SecurityTable			mSecurityTable;				// セキュリティ
	private DhcpClientTable			mDhcpClientTable;			// DHCPクライアント
	private PppoeTable				mPppoeTable;				// PPPoE

	// 以下はメモリ上だけの情報。参照をそのまま保持する。
	private NwgModemData			mModemInfRefData;			// 参照中のモデム情報
	private Hashtable				mInfFile;					// モデムINFファイルの内容
	private Vector					mModemNameData;				// モデム名の一覧
	private RegistConnectMode		mRegistConnectMode;			// 登録済み接続形態

	/**
	 * コンストラクタ
	 *
	 * すべてのテーブルを既定値で作成する。
	 */
	public V33SystemInformationTable()
	{
		// Every table field is allocated here, so on a fresh object only the four memory-only
		// fields are null.
		mSystemCommonTable = new SystemCommonTable();
		mLanTable = new LanTable[iLAN_COUNT];
		for (int i = 0; i < mLanTable.length; i++)
			mLanTable[i] = new LanTable();
		mSioTable = new SioTable[iSIO_COUNT];
		for (int i = 0; i < mSioTable.length; i++)
			mSioTable[i] = new SioTable();
		// The eight accounts come after the two SIO ports in the scheduling layout, which is why
		// account offsets add iSIO_COUNT.
		mMultiAccountUserTable = new MultiAccountUserTable[iMULTI_ACCOUNT_COUNT];
		for (int i = 0; i < mMultiAccountUserTable.length; i++)
			mMultiAccountUserTable[i] = new MultiAccountUserTable();
		mRasServerUserTable = new RasServerUserTable();
		mIpFilteringTable = new IpFilteringTable();
		mSyslogTable = new SyslogTable();
		mDhcpServerTable = new DhcpServerTable();
		mEmailSharingTable = new EmailSharingTable();
		mSntpTable = new SntpTable();
		mDnsTable = new DnsTable();
		mEasyDnsTable = new EasyDnsTable();
		mRipTable = new RipTable();
		mSchedulingTable = new SchedulingTable();
		mSourceRoutingTable = new SourceRoutingTable();
		mSecurityTable = new SecurityTable();
		mDhcpClientTable = new DhcpClientTable();
		mPppoeTable = new PppoeTable();
	}

	/**
	 * Cloneメソッド
	 *
	 * すべてのテーブルを複製する。メモリ上だけの情報は参照をコピーする。
	 *
	 * @return 複製したオブジェクト
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// super.clone copies every field by reference; the statements below replace each table and
		// array with fresh copies, while the four memory-only fields stay shared with the
		// original.
		V33SystemInformationTable clone = (V33SystemInformationTable)super.clone();

		clone.mSystemCommonTable = (SystemCommonTable)this.mSystemCommonTable.clone();
		// A new array is needed as well as cloned elements; storing clones into the shared array
		// would change the original's array too.
		clone.mLanTable = new LanTable[this.mLanTable.length];
		for (int i = 0; i < this.mLanTable.length; i++)
			clone.mLanTable[i] = (LanTable)this.mLanTable[i].clone();
		clone.mSioTable = new SioTable[this.mSioTable.length];
		for (int i = 0; i < this.mSioTable.length; i++)
			clone.mSioTable[i] = (SioTable)this.mSioTable[i].clone();
		clone.mMultiAccountUserTable = new MultiAccountUserTable[this.mMultiAccountUserTable.length];
		for (int i = 0; i < this.mMultiAccountUserTable.length; i++)
			clone.mMultiAccountUserTable[i] = (MultiAccountUserTable)this.mMultiAccountUserTable[i].clone();
		clone.mRasServerUserTable = (RasServerUserTable)this.mRasServerUserTable.clone();
		clone.mIpFilteringTable = (IpFilteringTable)this.mIpFilteringTable.clone();
		clone.mSyslogTable = (SyslogTable)this.mSyslogTable.clone();
		clone.mDhcpServerTable = (DhcpServerTable)this.mDhcpServerTable.clone();
		clone.mEmailSharingTable = (EmailSharingTable)this.mEmailSharingTable.clone();
		clone.mSntpTable = (SntpTable)this.mSntpTable.clone();
		clone.mDnsTable = (DnsTable)this.mDnsTable.clone();
		clone.mEasyDnsTable = (EasyDnsTable)this.mEasyDnsTable.clone();
		clone.mRipTable = (RipTable)this.mRipTable.clone();
		// Cloning the scheduling table also makes the clone's SIO and account connection
		// parameters independent, since from v3_1 on they are read from it.
		clone.mSchedulingTable = (SchedulingTable)this.mSchedulingTable.clone();
		clone.mSourceRoutingTable = (SourceRoutingTable)this.mSourceRoutingTable.clone();
		clone.mSecurityTable = (SecurityTable)this.mSecurityTable.clone();
		clone.mDhcpClientTable = (DhcpClientTable)this.mDhcpClientTable.clone();
		clone.mPppoeTable = (PppoeTable)this.mPppoeTable.clone();

		return clone;
	}

	/***************************************************************************
	 * 接続パラメータ ⇔ スケジューリング
	 **************************************************************************/

	/**
	 * 接続パラメータをスケジューリングのエントリとして扱うバージョン(v3_1以上)か調べる。
	 * このテーブル自身のシステム共通テーブルのバージョンで判定する。
	 */
	private boolean isScheduledConnectParameter()
	{
		// The result is recomputed on every call from the current common table, so a later
		// setSystemCommonTable changes how subsequent SIO and account calls behave.
		return V31NwgUtl.isV31(V30NwgUtl.changeVersion(mSystemCommonTable.mVersion), true);
	}

	/**
	 * 接続パラメータの3エントリを、スケジューリングの start 番目からのエントリへ書き込む。
	 */
	private void putConnectParameter(ConnectParameterTable cpt, int start)
	{
		// Copies field by field into the existing scheduling entries instead of storing the
		// caller's entry objects, so the scheduling table never shares entries with a caller.
		// Example: start 6 writes entries 6, 7 and 8, the slots of account 0.
		for (int i = 0; i < iCONNECT_PARAMETER_ENTRY; i++)
			copyEntry(mSchedulingTable.mEntry[start + i], cpt.mEntry[i]);
	}

	/**
	 * スケジューリングの start 番目からの3エントリを、接続パラメータへ読み込む。
	 */
	private void getConnectParameter(ConnectParameterTable cpt, int start)
	{
		// The callers pass a freshly cloned table here, so only the returned copy is filled and
		// the stored SIO or account table stays unchanged.
		for (int i = 0; i < iCONNECT_PARAMETER_ENTRY; i++)
			copyEntry(cpt.mEntry[i], mSchedulingTable.mEntry[start + i]);
		// The count is set to the entry array's length whatever the stored table held, because all
		// three scheduling entries have just been copied in.
		cpt.mEntryCount = (short)cpt.mEntry.length;
	}

	/**
	 * エントリの内容をコピーする(予約領域を除く)。
	 */
	private static void copyEntry(SchedulingEntry dst, SchedulingEntry src)
	{
		// The nested timeout values are copied into dst's existing timeout object instead of
		// sharing src's object; dst's reserved fields keep their old values.
		dst.mSioPortFlag						= src.mSioPortFlag;
		dst.mEntryKind							= src.mEntryKind;
		dst.mStartTime							= src.mStartTime;
		dst.mEndTime							= src.mEndTime;
		dst.mUseMultiAccountNumber				= src.mUseMultiAccountNumber;
		dst.mNonActiveTimeOutTable.mSend		= src.mNonActiveTimeOutTable.mSend;
		dst.mNonActiveTimeOutTable.mReceive		= src.mNonActiveTimeOutTable.mReceive;
		dst.mDisconnectFlag						= src.mDisconnectFlag;
		dst.mEntryNumber						= src.mEntryNumber;
	}

	/***************************************************************************
	 * アクセサ
	 **************************************************************************/

	/** システム共通テーブル取得 */
	public SystemCommonTable getSystemCommonTable()
	{
		// On CloneNotSupportedException the catch falls through to return null. The other table
		// getters below use the same pattern.
		try {
			return (SystemCommonTable)mSystemCommonTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** システム共通テーブル設定 */
	public void setSystemCommonTable(SystemCommonTable table)
	{
		try {
			// Storing a copy means later edits to the caller's table do not reach this object; a
			// failed clone leaves the field null. The other table setters below follow the same
			// pattern.
			mSystemCommonTable = (SystemCommonTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mSystemCommonTable = null;
		}
	}

	/** LANテーブル取得 (V30のLAN。LAN1と同じもの) */
	public LanTable getLanTable()
	{
		return getLanTable(0);
	}

	/** LANテーブル設定 (V30のLAN。LAN1と同じもの) */
	public void setLanTable(LanTable table)
	{
		setLanTable(table, 0);
	}

	/**
	 * LANテーブル取得
	 * @param index LANポート番号(0, 1)
	 */
	public LanTable getLanTable(int index)
	{
		try {
			// An index outside 0 to 1 throws ArrayIndexOutOfBoundsException, which this catch does
			// not handle.
			return (LanTable)mLanTable[index].clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/**
	 * LANテーブル設定
	 * @param index LANポート番号(0, 1)
	 */
	public void setLanTable(LanTable table, int index)
	{
		try {
			// Writes only the given slot; the setter without an index writes slot 0, so LAN 1 has
			// a single store and the two forms cannot disagree.
			mLanTable[index] = (LanTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mLanTable[index] = null;
		}
	}

	/**
	 * SIOテーブル取得
	 *
	 * v3_1以上では接続パラメータにスケジューリングの対応エントリを格納して返す。
	 *
	 * @param index シリアルポート番号(0, 1)
	 */
	public SioTable getSioTable(int index)
	{
		try {
			// The stored table is cloned first, so only the returned copy receives the scheduling
			// entries. Example: index 1 reads entries 3, 4 and 5.
			SioTable sio = (SioTable)mSioTable[index].clone();
			if (isScheduledConnectParameter())
				getConnectParameter(sio.mConnectParameterTable, index * iCONNECT_PARAMETER_ENTRY);
			return sio;
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/**
	 * SIOテーブル設定
	 *
	 * v3_1以上では接続パラメータをスケジューリングの対応エントリへコピーする。
	 *
	 * @param index シリアルポート番号(0, 1)
	 */
	public void setSioTable(SioTable sio, int index)
	{
		try {
			// The scheduling entries are written before the clone, so they are already updated if
			// the clone then fails and the slot becomes null. The caller's table is only read.
			if (isScheduledConnectParameter())
				putConnectParameter(sio.mConnectParameterTable, index * iCONNECT_PARAMETER_ENTRY);
			mSioTable[index] = (SioTable)sio.clone();
		} catch (CloneNotSupportedException e) {
			mSioTable[index] = null;
		}
	}

	/**
	 * 複数アカウントテーブル取得
	 *
	 * v3_1以上では接続パラメータにスケジューリングの対応エントリを格納して返す。
	 *
	 * @param index アカウント番号(0〜7)
	 */
	public MultiAccountUserTable getMultiAccountUserTable(int index)
	{
		try {
			// Example: account 2 starts at (2 + 2) × 3 = 12 and reads entries 12 to 14; account 7
			// reads 27 to 29, the last connection-parameter entries.
			MultiAccountUserTable user = (MultiAccountUserTable)mMultiAccountUserTable[index].clone();
			if (isScheduledConnectParameter())
				getConnectParameter(user.mConnectParameterTable,
						(iSIO_COUNT + index) * iCONNECT_PARAMETER_ENTRY);
			return user;
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/**
	 * 複数アカウントテーブル設定
	 *
	 * v3_1以上では接続パラメータをスケジューリングの対応エントリへコピーする。
	 *
	 * @param index アカウント番号(0〜7)
	 */
	public void setMultiAccountUserTable(MultiAccountUserTable user, int index)
	{
		try {
			// Same order as setSioTable: scheduling entries first, then the stored copy. Example:
			// account 0 writes entries 6 to 8.
			if (isScheduledConnectParameter())
				putConnectParameter(user.mConnectParameterTable,
						(iSIO_COUNT + index) * iCONNECT_PARAMETER_ENTRY);
			mMultiAccountUserTable[index] = (MultiAccountUserTable)user.clone();
		} catch (CloneNotSupportedException e) {
			mMultiAccountUserTable[index] = null;
		}
	}

	/** RASサーバユーザテーブル取得 */
	public RasServerUserTable getRasServerUserTable()
	{
		try {
			return (RasServerUserTable)mRasServerUserTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** RASサーバユーザテーブル設定 */
	public void setRasServerUserTable(RasServerUserTable table)
	{
		try {
			mRasServerUserTable = (RasServerUserTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mRasServerUserTable = null;
		}
	}

	/** IPフィルタテーブル取得 */
	public IpFilteringTable getIpFilteringTable()
	{
		try {
			return (IpFilteringTable)mIpFilteringTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** IPフィルタテーブル設定 */
	public void setIpFilteringTable(IpFilteringTable table)
	{
		try {
			mIpFilteringTable = (IpFilteringTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mIpFilteringTable = null;
		}
	}

	/** syslogテーブル取得 */
	public SyslogTable getSyslogTable()
	{
		try {
			return (SyslogTable)mSyslogTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** syslogテーブル設定 */
	public void setSyslogTable(SyslogTable table)
	{
		try {
			mSyslogTable = (SyslogTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mSyslogTable = null;
		}
	}

	/** DHCPサーバテーブル取得 */
	public DhcpServerTable getDhcpServerTable()
	{
		try {
			return (DhcpServerTable)mDhcpServerTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** DHCPサーバテーブル設定 */
	public void setDhcpServerTable(DhcpServerTable table)
	{
		try {
			mDhcpServerTable = (DhcpServerTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mDhcpServerTable = null;
		}
	}

	/** 電子メール共有テーブル取得 */
	public EmailSharingTable getEmailSharingTable()
	{
		try {
			return (EmailSharingTable)mEmailSharingTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** 電子メール共有テーブル設定 */
	public void setEmailSharingTable(EmailSharingTable table)
	{
		try {
			mEmailSharingTable = (EmailSharingTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mEmailSharingTable = null;
		}
	}

	/** SNTPテーブル取得 */
	public SntpTable getSntpTable()
	{
		try {
			return (SntpTable)mSntpTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** SNTPテーブル設定 */
	public void setSntpTable(SntpTable table)
	{
		try {
			mSntpTable = (SntpTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mSntpTable = null;
		}
	}

	/** DNSテーブル取得 */
	public DnsTable getDnsTable()
	{
		try {
			return (DnsTable)mDnsTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** DNSテーブル設定 */
	public void setDnsTable(DnsTable table)
	{
		try {
			mDnsTable = (DnsTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mDnsTable = null;
		}
	}

	/** 簡易DNSテーブル取得 */
	public EasyDnsTable getEasyDnsTable()
	{
		try {
			return (EasyDnsTable)mEasyDnsTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** 簡易DNSテーブル設定 */
	public void setEasyDnsTable(EasyDnsTable table)
	{
		try {
			mEasyDnsTable = (EasyDnsTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mEasyDnsTable = null;
		}
	}

	/** RIPテーブル取得 */
	public RipTable getRipTable()
	{
		try {
			return (RipTable)mRipTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** RIPテーブル設定 */
	public void setRipTable(RipTable table)
	{
		try {
			mRipTable = (RipTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mRipTable = null;
		}
	}

	/** スケジューリングテーブル取得 */
	public SchedulingTable getSchedulingTable()
	{
		try {
			return (SchedulingTable)mSchedulingTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/**
	 * スケジューリングテーブル設定
	 *
	 * v3_1以上では、SIOと複数アカウントの接続パラメータもこの内容になる。
	 */
	public void setSchedulingTable(SchedulingTable table)
	{
		try {
			// Replaces the whole table, so from v3_1 on, later SIO and account getters return
			// entries 0 to 29 from this table, not what their setters received earlier.
			mSchedulingTable = (SchedulingTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mSchedulingTable = null;
		}
	}

	/** 送信元ルーティングテーブル取得 */
	public SourceRoutingTable getSourceRoutingTable()
	{
		try {
			return (SourceRoutingTable)mSourceRoutingTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** 送信元ルーティングテーブル設定 */
	public void setSourceRoutingTable(SourceRoutingTable table)
	{
		try {
			mSourceRoutingTable = (SourceRoutingTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mSourceRoutingTable = null;
		}
	}

	/** セキュリティテーブル取得 */
	public SecurityTable getSecurityTable()
	{
		try {
			return (SecurityTable)mSecurityTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** セキュリティテーブル設定 */
	public void setSecurityTable(SecurityTable table)
	{
		try {
			mSecurityTable = (SecurityTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mSecurityTable = null;
		}
	}

	/** DHCPクライアントテーブル取得 */
	public DhcpClientTable getDhcpClientTable()
	{
		try {
			return (DhcpClientTable)mDhcpClientTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** DHCPクライアントテーブル設定 */
	public void setDhcpClientTable(DhcpClientTable table)
	{
		try {
			mDhcpClientTable = (DhcpClientTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mDhcpClientTable = null;
		}
	}

	/** PPPoEテーブル取得 */
	public PppoeTable getPppoeTable()
	{
		try {
			return (PppoeTable)mPppoeTable.clone();
		} catch (CloneNotSupportedException e) {}
		return null;
	}

	/** PPPoEテーブル設定 */
	public void setPppoeTable(PppoeTable table)
	{
		try {
			mPppoeTable = (PppoeTable)table.clone();
		} catch (CloneNotSupportedException e) {
			mPppoeTable = null;
		}
	}

	/***************************************************************************
	 * メモリ上だけの情報 (参照をそのまま受け渡す。null も可)
	 **************************************************************************/

	/** 参照中のモデム情報取得 */
	public NwgModemData getModemInfRefData()
	{
		return mModemInfRefData;
	}

	/** 参照中のモデム情報設定 */
	public void setModemInfRefData(NwgModemData data)
	{
		// The reference is stored as is; null is accepted, and the getter then returns null.
		mModemInfRefData = data;
	}

	/** モデムINFファイルの内容取得 */
	public Hashtable getInfFile()
	{
		return mInfFile;
	}

	/** モデムINFファイルの内容設定 */
	public void setInfFile(Hashtable infFile)
	{
		mInfFile = infFile;
	}

	/** モデム名一覧取得 */
	public Vector getModemNameData()
	{
		return mModemNameData;
	}

	/** モデム名一覧設定 */
	public void setModemNameData(Vector nameData)
	{
		mModemNameData = nameData;
	}

	/** 登録済み接続形態設定 */
	public void setRegistConnectMode(RegistConnectMode mode)
	{
		// The reference is shared with every clone made afterwards, because clone copies it
		// without duplicating the object.
		mRegistConnectMode = mode;
	}
}
