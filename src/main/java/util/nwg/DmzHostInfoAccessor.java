/*
 * Keeps one DmzHostPortInfo per port in a Hashtable keyed by port id, plus a protection flag and
 * an interval value, and persists these as Properties in a file named relative to the working
 * directory. load() fills this Properties table from the file, then loadInternal() copies
 * range-checked values into the fields and ports; any exception along the way sends it to
 * loadDefault() instead. save() first runs saveInternal() to write the fields back as properties,
 * then stores the table. setData() refreshes every port from a device reply, using updateData() to
 * turn result codes into enable state, and the static helpers check ranges as unsigned 32-bit
 * values and map error numbers to codes and messages.
 */
package util.nwg;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import system.EditBox;

import util.com.InetAddressEx;
import util.nwg.v36.V36NwgStatus;

/**
 *	DMZ各ポート設定値保持アクセッサクラス。<br>
 *	保護のための設定など他の値も保持する。<br>
 */
public final class DmzHostInfoAccessor extends Properties{
	//ファイル名、読み込み時のタイトル
	private final String mFilename		= "DmzHostInfoFile";
	private final String mFileTitle		= "DMZ HOST SETTINGS.";
	
	//DMZ情報を持つHashtable	Hashtable<String(Port Id), DmzHostPortInfo(port observation value）>
	private Hashtable	mPorts		= new Hashtable();
	/**
	 * Port chosen by setCurrentPortId(); while it is null the no-argument getPortInfo() overloads
	 * return null and setPortInfo2() does nothing.
	 */
	private String	mPortId		= null;
	
	private boolean	mDataValid	= false;						//DMZデータ有効フラグ
	
	//保護のための設定
	private boolean	mProtected		= false;					//保護状態保持フラグ
	
	//保護のための設定
	private int		mIntervalTime	= 0;						//送信間隔値
	
	/**
	 * Interval range is inclusive at both ends, 50 to 36000, and the default equals the minimum,
	 * 50.
	 */
	public static final 	long	RANGE_MIN_INTERVALTIME		= 50;		// 設定最小値
	public static final 	long	RANGE_MAX_INTERVALTIME		= 36000;	// 設定最大値
	public static final 	int		DEFAULT_INTERVALTIME		= (int)RANGE_MIN_INTERVALTIME;		// 設定デフォルト
	
	/**
	 * Restriction time range is inclusive, 6000 to 5999400; the default 18000 lies inside it, so a
	 * defaulted value always passes isRestrictionTime().
	 */
	public static final 	long	RANGE_MIN_RESTRICTIONTIME	= 6000;		// 設定最小値
	public static final 	long	RANGE_MAX_RESTRICTIONTIME	= 5999400;	// 設定最大値
	public static final		int		DEFAULT_RESTRICTIONTIME		= 18000;	// 設定デフォルト
	
	public static final	boolean		DEFAULT_INTERVALMODE		= true;		// 送信間隔値変動モードデフォルト
	
	/* 機能した際の状態 */
	public static final int MODE_ENABLE		= 0;
	public static final int MODE_DISABLE	= 1;
	public static final int MODE_EXTENSION	= 2;
	
	/**
	 *	各ポート情報を生成し、保持しておくDmzHostInfoAccessorクラスのコンストラクタ。
     *
	 */
	public DmzHostInfoAccessor (){
		// These five ports are the whole set that loadInternal, loadDefault, saveInternal, setData
		// and report iterate, so a port registered here is loaded, saved and refreshed with no
		// other change; Hashtable enumeration does not follow this insertion order.
		setPortInfo("S01", new DmzHostPortInfo("S01"));
		setPortInfo("S02", new DmzHostPortInfo("S02"));
		setPortInfo("LAN", new DmzHostPortInfo("LAN"));
		setPortInfo("WAN", new DmzHostPortInfo("WAN"));
		setPortInfo("S03", new DmzHostPortInfo("S03"));
	}//DmzHostInfoAccessor()
	
	/**
	 *	現在選択されているポートIDをセットする。
	 *
	 *	@param	portId
	 */
	public synchronized void setCurrentPortId(String portId){
		mPortId = portId;
	}//setCurrentPortId()
	
	/**
	 *	現在選択されているポートIDを取得する。
	 *
	 *	@return	portId		現在選択されているポートID。
	 */
	public synchronized String getCurrentPortId(){ return mPortId; }
	
	/**
	 *	現在選択されているポートを取得する。<br>
	 *	※予めsetCurrentPortId()で設定されていなければ、nullを返す。
	 *
	 *	@return 現在選択されているポート観測値。
	 */
	public synchronized DmzHostPortInfo getPortInfo(){
		return getPortInfo(mPortId,false);
	}//getPortInfo()
	
	/**
	 *	現在選択されているポートを取得する。
	 *	※予めsetCurrentPortId()で設定されていなければ、nullを返す。
	 *
	 *	@param	deepCopy
	 *	@return 現在選択されているポート観測値。
	 */
	public synchronized DmzHostPortInfo getPortInfo(boolean deepCopy){
		return getPortInfo(mPortId,deepCopy);
	}//getPortInfo()
	
	/**
	 *	ポートIDより、観測値を取得する。
	 *
	 *	@param	portId		ポートID。
	 *	@return	portId		ポートIDの観測値。
	 */
	public synchronized DmzHostPortInfo getPortInfo(String portId){
		return getPortInfo(portId,false);
	}//getPortInfo()
	
	/**
	 *	ポート情報を取得する。
	 *
	 *	@param	portId	ポートID
	 *	@param	deepCopy	deepコピーするか
	 *
	 *	@return	ポート情報
	 */
	public synchronized DmzHostPortInfo getPortInfo(String portId, boolean deepCopy){
		try{
			// A null id returns null at once. For an unknown id get() yields null: with deepCopy
			// the clone call throws and the catch returns null, without it the null passes
			// through, so both give null. Without deepCopy the caller receives the stored object
			// itself, and its changes land directly in this accessor.
			if(null == portId){ return null; }
			if(deepCopy){
				return (DmzHostPortInfo)((DmzHostPortInfo) mPorts.get(portId)).clone();
			}else{
				return (DmzHostPortInfo)((DmzHostPortInfo) mPorts.get(portId));
			}//if
		}catch(Exception e){ return null; }
	}//getPortInfo()
	
	/**
	 *	ポート情報を格納する。
	 *
	 *	@param	info	ポートの観測値
	 */
	private synchronized void setPortInfo(DmzHostPortInfo info){
		if(null == mPortId){ return; }
		mPorts.put(mPortId,info);
	}//setPortInfo()
	
	/**
	 *	ポート情報を格納する。
	 *
	 *	@param	info	ポートの観測値
	 */
	public synchronized void setPortInfo2(DmzHostPortInfo info){
		if(null == mPortId){ return; }
		
		// Only restriction mode and time are copied onto the stored entry; every other field of
		// info is ignored. The current port id must name a registered port, because the entry
		// fetched here is used without a null check.
		DmzHostPortInfo	hostInfo = getPortInfo();
		
		hostInfo.setRestrictionMode(info.getRestrictionMode());	//送信間隔値変動モード
		hostInfo.setRestrictionTime(info.getRestrictionTime());	//送信間隔値
	}//setPortInfo2()
	
	/**
	 *	ポート情報を格納する。
	 *
	 *	@param	portId	ポートID
	 *	@param	info	ポートの観測値
	 */
	private synchronized void setPortInfo(String portId, DmzHostPortInfo info){
		if(null == portId){ return; }
		mPorts.put(portId,info);
	}//setPortInfo()
	
	/**
	 *	全ポートの情報を無効にする。
	 */
	private synchronized void removeAll(){
		mPorts.clear();
	}//removeAll()
	
	/**
	 *	データを有効にする。
	 *
	 *	@param	flag	有効にするか。
	 */
	public synchronized void setDataValid(boolean flag){
		mDataValid = flag;
	}//setDataValid()
	
	/**
	 *	データが有効であとかを得る。
	 *
	 *	@return	データが有効ならtrue、無効ならfalse。
	 */
	public synchronized boolean isDataValid(){ return mDataValid; }
	
	//==========================================================================================
	//保護のためのアクセッサ
	//==========================================================================================
	/**
	 *	保護状態を格納する。
	 *
	 *	@param	flag	保護を有効化するか。
	 */
	public synchronized void setProtected(boolean flag){ mProtected = flag; }
	
	/**
	 *	保護状態を取得する。
	 *
	 *	@return	保護状態
	 */
	public synchronized boolean isProtected(){ return mProtected; }
	
	/**
	 *	保護のための送信間隔値を設定する。<br>
	 *	範囲チェックはしない。
	 *
	 *	@param	intervalTime	送信間隔値
	 */
	public synchronized void setIntervalTime(int intervalTime){ mIntervalTime = intervalTime; }
	
	/**
	 *	保護のための送信間隔値を取得する。
	 *
	 *	@return 送信間隔値
	 */
	public synchronized int getIntervalTime(){ return mIntervalTime; }
	

	//**********************************************************************************
	//  Fileの操作
	//**********************************************************************************
	
	/**
	 *	設定ファイルを読み込み、自分の状態を復元する。
	 */
	public void load(){
		try{
			// Properties.load merges keys into this table, so keys left over from an earlier load
			// or save stay unless the file overwrites them. A missing file or any exception in
			// load or loadInternal ends in loadDefault, which resets the interval and every port.
			FileInputStream fi = new FileInputStream(mFilename);
			try{ load(fi); }finally{ fi.close(); }
			loadInternal();
		}catch (Exception e){
			loadDefault();
		}//try
		
	}//load()
	
	/**
	 * 設定値を読み出し、内部情報を変更する。
	 */
	protected void loadInternal(){
		String	s;
		// 保護のための設定
		s = getProperty("IntervalTime", String.valueOf(DmzHostInfoAccessor.RANGE_MIN_INTERVALTIME));
		if(DmzHostInfoAccessor.isIntervalTime(s)){
			mIntervalTime = Integer.parseInt(s);
		}else{
			// デフォルト値設定
			mIntervalTime = DEFAULT_INTERVALTIME;
		}//if
		
		Enumeration myEnumeration = mPorts.elements();
		
		while (myEnumeration.hasMoreElements()){
			DmzHostPortInfo	port = (DmzHostPortInfo)myEnumeration.nextElement();
			if (null == port) continue;
			
			// Keys are the port id plus a suffix, e.g. "S01RestrictionMode". The comparison is
			// case-sensitive and the missing-key value and the fallback are both true, so only an
			// exact "FALSE" turns the mode off; "false" gives true.
			s = getProperty(port.getPortId() + "RestrictionMode", "TRUE");
			if (s.equals("TRUE")) {
				port.setRestrictionMode(true);
			} else if (s.equals("FALSE")) {
				port.setRestrictionMode(false);
			} else {
				port.setRestrictionMode(DEFAULT_INTERVALMODE);	// デフォルト値
			}//if
			// Example for "S01RestrictionTime": "5999400" is kept, while "5999401", "0" or "abc"
			// all become 18000.
			s = getProperty((port.getPortId() + "RestrictionTime"), String.valueOf(DEFAULT_RESTRICTIONTIME));
			if(DmzHostInfoAccessor.isRestrictionTime(s)){
				port.setRestrictionTime(Integer.parseInt(s));
			}else{
				// デフォルト値設定
				port.setRestrictionTime(DEFAULT_RESTRICTIONTIME);
			}//if
		}//while
	}//loadInternal()
	
	/**
	 * 設定をデフォルト化する。
	 */
	protected void loadDefault() {
		// 保護のための設定
		mIntervalTime = DEFAULT_INTERVALTIME;
		
		// Only the interval and each port's two restriction settings are reset; the protection
		// flag and the device-derived port fields keep their values.
		Enumeration enumeration = mPorts.elements();
		while (enumeration.hasMoreElements()){
			DmzHostPortInfo	hostInfo = (DmzHostPortInfo)enumeration.nextElement();
			hostInfo.setRestrictionMode (DEFAULT_INTERVALMODE);		//保護
			hostInfo.setRestrictionTime(DEFAULT_RESTRICTIONTIME);	//送信間隔値
		}//while
		
	}//loadDefault()
	
	/**
	 *	現在の設定内容を外部ファイル向けに変換する。
	 */
	protected void saveInternal(){
		// 保護のための設定
		setPropertyInt("IntervalTime", mIntervalTime);
		
		// Values go into this Properties table under the same keys loadInternal reads, so a save
		// and load round trip restores them. No range check is made here, so an out-of-range time
		// saved now, e.g. 100, comes back as 18000 on the next load.
		Enumeration	enumeration = mPorts.elements();
		while(enumeration.hasMoreElements()){
			DmzHostPortInfo	hostInfo = (DmzHostPortInfo)enumeration.nextElement();
			put((hostInfo.getPortId() + "RestrictionMode"), hostInfo.getRestrictionMode() ? "TRUE" : "FALSE");	// 保護のための設定
			
			setPropertyInt((hostInfo.getPortId() + "RestrictionTime"), hostInfo.getRestrictionTime());		// 保護のための送信間隔値設定
		}//while
		
	}//saveInternal()
	
	/**
	 *	自分の設定を保存する。
	 */
	public void save() {
		try {
			// saveInternal must run before the stream is written, or the file would hold the
			// values from the previous load or save. An IOException is dropped, so the caller gets
			// no sign of a failed save.
			saveInternal();
			FileOutputStream fo = new FileOutputStream(mFilename);
			// ファイル出力
			save(fo, mFileTitle);
			fo.close();
		} catch (IOException e) {}
	}//save()
	
	/**
	 *	設定ファイルから、設定情報を読み込む際、文字列情報を整数値として取得する。
	 *
	 *	@param key 設定ファイルから設定項目名を指定するKEY
	 *	@param defaultValue 設定値デフォルト
	 *
	 *	@return 項目に設定した値
	 */
	protected int getPropertyInt(String key, int defaultValue) {
		try{
			// A missing key parses the default's own string back; a non-numeric or overflowing
			// value lands in the catch and also returns defaultValue.
			return Integer.parseInt(getProperty(key, String.valueOf(defaultValue)));
		}catch (Exception e) {
			return defaultValue;
		}//try
		
	}//getPropertyInt()
	
	/**
	 *	設定ファイル向けに、設定情報を格納する際、数値を文字列情報として設定する。
	 *
	 *	@param key 設定ファイルから設定項目名を指定するKEY
	 *	@param value 設定する値
	 */
	protected void setPropertyInt(String key, int value) {
		put (key, String.valueOf(value));
	}//setPropertyInt()
	
	//******************************************************************************************
	//	装置対応
	//******************************************************************************************
	/**
	 *	装置から受信した返信内容を、自分の内部に展開する。<br>
	 *	【注意】自分の状態のみを更新するため、エラーが発生した場合もある。<br>
	 *		呼び出し元ではエラーを受け取る場合もあることを考慮し、処理をすること。<br>
	 *
	 *	@param	data	装置から受信した返信内容。
	 */
	public synchronized void setData(NwgInfo data) throws NwgException{
		// Every registered port is marked valid on each pass, whatever its use code. An exception
		// from any port stops the loop, leaving ports already visited updated and the rest
		// unchanged.
		Enumeration enumeration = mPorts.elements();
		while(enumeration.hasMoreElements()){
			DmzHostPortInfo	hostInfo = (DmzHostPortInfo)enumeration.nextElement();
			V36NwgStatus	status		= data.getStatus();
			DmzStatusInfoTable	dmzStatusInfo = data.getDmzStatusInfo(hostInfo.getPortId());
			
			hostInfo.setDataValid(true);								//setData()にてデータを有効化する。
			
			// Use code 1 means supported and in use, 0 supported but unused, and any other value
			// unsupported; host address, remaining time and result are taken only for code 1.
			short use = status.mDmzStatus.getDmzUse(hostInfo.getPortId());
			if(1 == use){
				hostInfo.setSupport(true);
				hostInfo.setUse(true);
				
				// 割当IPアドレス取得
				if(0 == dmzStatusInfo.mResult){
					try{
						hostInfo.setHostIp(InetAddressEx.clone(dmzStatusInfo.mDmzHost));
					}catch (CloneNotSupportedException e) {
						hostInfo.setHostIp(null);
					}//try
				}//if
				// 残余を取得
				if(0 == dmzStatusInfo.mResult){
					hostInfo.setRemainTime(dmzStatusInfo.mTime);
				}//if
				
				updateData(dmzStatusInfo.mResult, hostInfo);
				
			}else if(0 == use){
				hostInfo.setSupport(true);
				hostInfo.setUse(false);
			}else{
				hostInfo.setSupport(false);
				hostInfo.setUse(false);
			}//if
			
		}//while
		
	}//setData()
	
	/**
	 *	割当結果を反映する。
	 *
	 *	@param	result	設定結果（結果コード）
	 *	@param	hostInfo	DMZホスト設定
	 */
	public static void updateData(short result, DmzHostPortInfo hostInfo) {
		// The code is stored first, then the cases fall through. 0 and 1 enable and clear the
		// code. 4 clears use, then runs on into 2 and 3, which clear the code, and into default,
		// which disables: result 4 ends as use false, code 0, enable false. Any other value, e.g.
		// 6, keeps its code and disables.
		hostInfo.setErrCode(result);
		switch (result) {
		// 既に有効、または正常
		case 1:
		case 0:
			hostInfo.setEnable(true);							// 有効化
			hostInfo.setErrCode((short)0);						// 表示をきれいにする（エラーコードをゼロに戻す）
			break;
		// 未使用設定
		case 4:
			hostInfo.setUse(false);
		// 既に無効、または無効状態
		case 2:
		case 3:
			hostInfo.setErrCode((short)0);						// 表示をきれいにする（エラーコードをゼロに戻す）
		default:
			hostInfo.setEnable(false);
			break;
		}//switch
		
	}//updateData()
	
	
	/**
	 * IPアドレスとしてチェックを行う。本EditBoxに入っている情報を文字列へ変更し、IPアドレスとしてチェックを行う。
	 *
	 *	@param	text	検査したいアドレス
	 *
	 *	@return	IPアドレスとしてみたとき、正しいアドレスでれば、trueを返す。
	 */
	public static boolean isHostIp(String text) {
		try{
			// Validation is delegated to an EditBox set up by the key "ip_address_ex"; a false
			// from setEditData() or any exception gives false.
			EditBox editBox = new EditBox("ip_address_ex");
			if (editBox.setEditData(text)) return editBox.certify(false);
		}catch (Exception e) {}
		
		return false;
	}//isHostIp()
	
	/**
	 * IPアドレスとしてチェックを行う。本EditBoxに入っている情報を文字列へ変更し、IPアドレスとしてチェックを行う。
	 *
	 *	@param	address	検査したいアドレス
	 *
	 *	@return	IPアドレスとしてみたとき、正しいアドレスでれば、trueを返す。
	 */
	public static boolean isHostIp(InetAddress address) {
		try{
			EditBox editBox = new EditBox("ip_address_ex");
			// Same check for an InetAddress: a rejected setIp() or any exception gives false.
			if (editBox.setIp(address)) return editBox.certify(false);
		}catch (Exception e) {}
		
		return false;
	}//isHostIp()
	
	/**
	 *	DMZ維持時間の範囲チェックを行う。
	 *
	 *	@param	value	検査したい値
	 *
	 *	@return 範囲内なら true、範囲外なら false で返す。
	 */
	public static boolean isRestrictionTime(String value){
		try{
			long kind = Long.parseLong(value);
			// Parsing as long admits 2147483648 to 4294967295; the int cast wraps these negative
			// and the int overload's mask restores them. Negatives and values above 4294967295 are
			// rejected before the cast.
			if(kind < 0 || kind > 4294967295L) return false;
			return isRestrictionTime((int) kind);
		}catch (Exception e) {
			return false;
		}//try
		
	}//isRestrictionTime()
	
	/**
	 *	DMZ維持時間の範囲チェックを行う。
	 *
	 *	@param	value	検査したい値
	 *
	 *	@return 範囲内なら true、範囲外なら false で返す。
	 */
	public static boolean isRestrictionTime(int value){
		// The mask reads value as unsigned: -1 becomes 4294967295, which exceeds 5999400 and gives
		// false.
		long checkValue = value & 0x00000000ffffffffL;
		
		if (DmzHostInfoAccessor.RANGE_MIN_RESTRICTIONTIME <= checkValue && RANGE_MAX_RESTRICTIONTIME >= checkValue) return true;
		else return false;
	}//isRestrictionTime()
	
	/**
	 *	送信間隔値の範囲チェックを行う。
	 *
	 *	@param	value	検査したい値
	 *
	 *	@return 範囲内なら true、範囲外なら false で返す。
	 */
	public static boolean isIntervalTime(String value){
		try{
			long kind = Long.parseLong(value);
			// Same unsigned handling as isRestrictionTime(String), with the interval range
			// instead.
			if(kind < 0 || kind > 4294967295L) return false;
			return isIntervalTime((int) kind);
		}catch (Exception e) {
			return false;
		}//try
		
	}//isIntervalTime()
	
	/**
	 *	送信間隔値の範囲チェックを行う。
	 *
	 *	@param	value	検査したい値
	 *
	 *	@return 範囲内なら true、範囲外なら false で返す。
	 */
	public static boolean isIntervalTime(int value){
		// Example: 50 and 36000 pass, 49 fails, and -1 masks to 4294967295 and fails.
		long checkValue = value & 0x00000000ffffffffL;
		
		if (DmzHostInfoAccessor.RANGE_MIN_INTERVALTIME <= checkValue && RANGE_MAX_INTERVALTIME >= checkValue) return true;
		else return false;
	}//isIntervalTime()
	
	
	/**
	 *	NwgExceptionのエラー番号から、ErrCodeに対応する数値を返す。
	 */
	public static short changeNwgErrCode(NwgException e){
		// Codes 1 to 7 match the messages in getErrCodeString and the cases in updateData; an
		// unmatched number gives -1, which getErrCodeString shows as its default text and
		// updateData keeps while disabling.
		int code = e.getErrorNumber();
		if			(NwgException.nDMZ_ALREADY_ENABLE == code){
			return 1;
		}else if	(NwgException.nDMZ_ALREADY_DISABLE == code){
			return 2;
		}else if	(NwgException.nDMZ_STATE_IS_DISABLE == code){
			return 3;
		}else if	(NwgException.nDMZ_UNUSED_SETTING == code){
			return 4;
		}else if	(NwgException.nDMZ_ILLEGAL_UNIT == code){
			return 5;
		}else if	(NwgException.nDMZ_INVALID_IP_CHANGE == code){
			return 6;
		}else if	(NwgException.nDMZ_NOT_MASQUERADE_MODE == code){
			return 7;
		}else{
			return -1;
		}//if
	}//changeNwgErrCode()
	
	/**
	 *	errCode
	 *
	 *	@param	errCode
	 *
	 *	@return	errCodeの内容。
	 */
	public static String getErrCodeString(short errCode){
		switch(errCode){
		// Code 0 gives an empty string, so a code cleared by updateData shows no message.
		case 0:		return "";
		case 1:		return "DMZホスト機能は既に有効状態です。";
		case 2:		return "DMZホスト機能は既に無効状態です。";
		case 3:		return "DMZホスト機能は無効状態です。";
		case 4:		return "DMZホスト機能は未使用設定です。";
		case 5:		return "指定されたunit番号が無効です。";
		case 6:		return "IP変換機能が無効状態です。";
		case 7:		return "IPマスカレード変換モードになっていません。";
		default:	return "該当なし";
		}//switch
		
	}//getErrCodeString()
	
	/**
	 *	保持されている観測値をstdoutへ出力する。
	 */
	public void report(){
		System.out.println("---------- '" + getClass().getName() + "' Report ----------");
		
		System.out.println("mDataValid    : " + isDataValid());
		System.out.println("mProtected    : " + isProtected());
		System.out.println("mIntervalTime : " + getIntervalTime());
		System.out.println("");
		
		// Ports print in Hashtable enumeration order, not in the order the constructor registered
		// them.
		Enumeration enumeration = mPorts.elements();
		while (enumeration.hasMoreElements()){
			DmzHostPortInfo	hostInfo = (DmzHostPortInfo)enumeration.nextElement();
			hostInfo.report();
			System.out.println("");
		}//while
		
		System.out.println("---------- End.");
		System.out.println("");
		
	}//report()
	
}//class
