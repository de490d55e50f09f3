package util.nwg;

import java.net.InetAddress;

import util.com.InetAddressEx;

/**
 *	DMZ情報保持クラス。
 */
public final class DmzHostPortInfo implements Cloneable{
	/**
	 * Holds the state of one port. mRestrictionTime and mRestrictionMode are not set by the
	 * constructor, so they read 0/false until load or loadDefault runs.
	 */
	private String mPortId;
	private boolean		mSupport;
	private boolean		mUse;
	private boolean		mEnable;
	private short		mErrCode;
	private int		mRemainTime;
	private InetAddress	mHostIp;
	private InetAddress	mOldHostIp;
	private boolean		mDataValid;

	//保護のための設定
	private int	mRestrictionTime;
	private boolean	mRestrictionMode;
	
	public DmzHostPortInfo(String portId){
		mPortId = portId;
		mSupport	= false;
		mUse		= false;
		mEnable		= false;
		mErrCode	= 0;
		mRemainTime = 0;
		mHostIp		= null;
		mOldHostIp	= null;
		mDataValid	= false;
		
	}//DmzHostPortInfo()
	
	/**
	 *	データが有効か否か。
	 *
	 *	@return	データが有効ならtrue、無効ならfalseを返す。
	 */
	public boolean isDataValid(){ return mDataValid; }
	
	/**
	 *	データが有効か否かを設定する。
	 *
	 *	@param	flag	有効にするか。
	 */
	public void setDataValid(boolean flag){ mDataValid = flag; }
	
	/**
	 *	ポートIDを取得する。<br>
	 *
	 *	@return	ポートID
	 */
	public String getPortId(){ return mPortId; }
	
	/**
	 *	機能がサポートされているかを設定する。
	 *
	 *	@param	flag	サポートされているならtrue、サポートされていなければfalseを指定する。
	 */
	public void setSupport(boolean flag){ mSupport = flag; }
	
	/**
	 *	機能がサポートされているかを取得する。
	 *
	 *	@return	サポートされているならtrue、サポートされていなければfalseを返す。
	 */
	public boolean isSupport(){ return mSupport; }
	
	/**
	 *	機能が使用されているかを設定する。
	 *
	 *	@param	flag	使用されているならtrue、使用されていなければfalseを指定する。
	 */
	public void setUse(boolean flag){ mUse = flag; }
	
	/**
	 *	機能が使用されているかを取得する。
	 *	サポートされていなければ、falseを返す。
	 *
	 *	@return	使用されているならtrue、そうでなければfalse。
	 */
	public boolean isUse(){
		// The raw mUse value is kept, but it reads as false whenever the port is unsupported.
		if(false == mSupport) return false;
		return mUse;
	}//isUse()
	
	/**
	 *	機能が有効状態であるかを設定する。
	 *	　・ サポートされていること。
	 *	　・ 使用されていることが前提条件。
	 *	上記を満足していないと、有効化はされない。
	 *
	 *	@param	flag	有効なら	true、無効なら	false を指定する。
	 */
	public void setEnable(boolean flag){ mEnable = flag; }
	
	/**
	 *	機能が有効かを取得する。
	 *
	 *	@return	有効なら true、無効なら		false を返す。
	 */
	public boolean isEnable(){
		// setEnable stores any value; the support and use preconditions are applied only here, on
		// read.
		if(false == mSupport)		return false;
		if(false == mUse)			return false;
		return mEnable;
	}//isEnable()
	
	/**
	 *	エラーコードをセットする。
	 *
	 *	@param	errCode	エラーコード。
	 */
	public void setErrCode(short errCode){ mErrCode = errCode; }
	
	/**
	 *	エラーコードを取得する。
	 *
	 *	@return	エラーコード。
	 */
	public short getErrCode(){ return mErrCode; }
	
	/**
	 *	残余時間を設定する。
	 *
	 *	@param	time	残余時間
	 */
	public void setRemainTime(int time){ mRemainTime = time; }
	
	/**
	 *	残余時間を取得する。
	 *
	 *	@return	残余時間
	 */
	public int getRemainTime(){ return mRemainTime; }
	
	//--------------------------------------------------------------------------
	//	ホストIPアドレス。[IPv4/IPv6])
	//--------------------------------------------------------------------------
	/**
	 *	DMZホストIPアドレスをIPv4/IPv6で設定する。
	 *
	 *	@param	ip	IPアドレス
	 */
	public void setHostIp(InetAddress ip){
		try{
			// The address is stored as a copy. If copying throws, null is stored instead of the
			// caller's object.
			mHostIp = InetAddressEx.clone(ip);
		}catch (Exception e){
			mHostIp = null;
		}//try
	}//setHostIp()
	
	/**
	 *	DMZホストIPアドレスをIPv4/IPv6で取得する。
	 *
	 *	@return	IPアドレス。
	 */
	public InetAddress getHostIp(){
		try{
			// Returns a copy, so callers cannot change the stored address.
			return InetAddressEx.clone(mHostIp);
		}catch (Exception e){
			return null;
		}//try
	}//getHostIp()
	
	/**
	 *	旧DMZホストIPアドレスをIPv4/IPv6で設定する。
	 *
	 *	@param	ip	IPアドレス
	 */
	public void setOldHostIp(InetAddress ip){
		try{
			mOldHostIp = InetAddressEx.clone(ip);
		}catch (Exception e){
			mOldHostIp = null;
		}//try
	}//setOldHostIp()
	
	/**
	 *	旧DMZホストIPアドレスをIPv4/IPv6で取得する。
	 *
	 *	@return	IPアドレス。
	 */
	public InetAddress getOldHostIp(){
		try{
			return InetAddressEx.clone(mOldHostIp);
		}catch (Exception e){
			return null;
		}//try
	}//getOldHostIp()
	
	/**
	 *	送信間隔値 を整数値で設定する。<br>
	 *	範囲違反チェックを行わないので注意。
	 *
	 *	@param value 送信間隔値
	 */
	public void setRestrictionTime(int value){ this.mRestrictionTime = value; }
	
	/**
	 *	保護のための送信間隔値 を整数値で取得する。<br>
	 *
	 *	@return 送信間隔値
	 */
	public int getRestrictionTime(){ return mRestrictionTime; }
	
	/**
	 * 送信間隔値変動モード をboolean値で設定する。<br>
	 *
	 * @param value 送信間隔値変動モード
	 */
	public void setRestrictionMode(boolean value){ this.mRestrictionMode = value; }
	
	/**
	 * 送信間隔値変動モード をboolean値で取得する。<br>
	 *
	 */
	public boolean getRestrictionMode() { return mRestrictionMode; }
	
	/**
	 *	保持されている観測値をstdoutへ出力する。
	 */
	public void report(){
		System.out.println("mPortId          : " + mPortId);
		System.out.println("mSupport         : " + mSupport);
		System.out.println("mUse             : " + mUse);
		System.out.println("mEnable          : " + mEnable);
		System.out.println("mErrCode         : " + mErrCode);
		System.out.println("mRemainTime      : " + mRemainTime);
		System.out.println("mHostIp          : " + (null == mHostIp ? null : mHostIp.getHostAddress()));
		
		System.out.println("mRestrictionTime : " + mRestrictionTime);
		System.out.println("RestrictionMode  : " + mRestrictionMode);
	}//report()
	
	/**
	 *	クローンを生成する。
	 *
	 *	@return	クローン。
	 */
	public Object clone() throws CloneNotSupportedException {
		// mPortId and mHostIp get their own instances. mOldHostIp is not copied here, so the clone
		// refers to the same object as the original.
		DmzHostPortInfo	temp = (DmzHostPortInfo)super.clone();
		temp.mPortId = new String(mPortId);
		temp.mHostIp = InetAddressEx.clone(mHostIp);
		return temp;
	}//clone()
}//class
