/*
 * Holds the editable settings of one multi account and moves them to and from a shared string
 * table. getFields writes twenty values in a fixed order, starting at the index set by
 * setFieldIndex. setFields reads them back in the same order, so the two methods and the table
 * layout must change together. Text items live in EditBox objects, and the user ID, password and
 * confirmation share one UserPasswordBox; flags and numbers are plain fields converted through
 * StringEx. Several areas can share one table if each is given its own index.
 */
package system.v33;

import system.EditBox;
import system.UserPasswordBox;

import util.com.StringEx;
import util.nwg.NwgManager;

/**
 *****************************************************************************************<br>
 * <p>Description: V33のマルチアカウント(1アカウント分)の編集エリアクラス</p>
 * 項目は m_Index から iFIELDS_COUNT 個のフィールドに置く。UserPassword はユーザID・パスワード・
 * パスワード確認の3項目を使う。
 *****************************************************************************************
 */
public	class	V33MultiAccountEditArea
{
	//====================================================================================
	//	定数定義部
	//====================================================================================
	public		int				iFIELDS_COUNT			=	20;	// 1アカウントの項目数

	//====================================================================================
	//	変数定義部
	//====================================================================================
	protected	int				m_Index;					// フィールド情報使用時のインデックス
	/**
	 * Instance fields are initialised in declaration order, so this copies the value 20 already
	 * stored in iFIELDS_COUNT, and getFieldCount reports it.
	 */
	protected	int				mFieldsCount			=	iFIELDS_COUNT;
	protected	NwgManager		mNm;

	//--------------------------------- マルチアカウント
	public		short			mUse;										// 使用
	public		EditBox			NickName;									// ISP名
	public		UserPasswordBox	UserPassword;								// ユーザID/パスワード
	public		EditBox			AcceccPoint1;								// アクセスポイント1
	public		EditBox			AcceccPoint2;								// アクセスポイント2
	public		EditBox			AcceccPoint3;								// アクセスポイント3
	public		short			mAssignFlag;								// RASクライアントIP割当
	public		EditBox			RasClientIp;								// RASクライアントIP
	public		short			mIpAddressTranslationMode;					// アドレス変換モード
	public		short			mCallbackUse;								// コールバック使用
	public		byte			mCallbackFlag;								// コールバック種別
	public		EditBox			DialNumber;									// コールバック電話番号
	public		EditBox			RingTimes;									// 呼出回数
	public		EditBox			PrimaryDns;									// プライマリDNS
	public		EditBox			SecondaryDns;								// セカンダリDNS
	public		int				mIpAddressTranslationKeepTime;				// アドレス変換キープタイム
	public		EditBox			ExtraAtCommand;								// 追加ATコマンド
	public		short			mAdvantageDnsFlag;							// DNS自動取得

	//====================================================================================
	//	メソッド定義部
	//====================================================================================
	public	V33MultiAccountEditArea( NwgManager nm )
	{
		mNm				=	nm;

		NickName		=	new EditBox( "unknown" );
		NickName.setMaxLength( 32 );
		// The UserPasswordBox shows the given placeholder in its three password slots and gets an
		// account-type EditBox as its user ID in slot 3.
		UserPassword	=	new UserPasswordBox( "\uff30\uff21\uff33\uff33\uff37\uff2f\uff32\uff24" );
		// Slot 3 is the user ID, 0 the password, 1 its confirmation and 2 the effective password,
		// and all four get the same limit of 64.
		UserPassword.setMaxLength( 3, 64 );
		UserPassword.setMaxLength( 0, 64 );
		UserPassword.setMaxLength( 1, 64 );
		UserPassword.setMaxLength( 2, 64 );
		AcceccPoint1	=	new EditBox( "dial" );
		AcceccPoint2	=	new EditBox( "dial" );
		AcceccPoint3	=	new EditBox( "dial" );
		RasClientIp		=	new EditBox( "ip_address" );
		DialNumber		=	new EditBox( "dial" );
		// Besides the type, the two numbers 1 and 99 are passed to EditBox as the bounds for the
		// ring count.
		RingTimes		=	new EditBox( "u_short", 1L, 99L );
		PrimaryDns		=	new EditBox( "ip_address_ex" );
		SecondaryDns	=	new EditBox( "ip_address_ex" );
		ExtraAtCommand	=	new EditBox( "at_command" );
		ExtraAtCommand.setMaxLength( 100 );
	}

	/**
	 * Must be called before getFields or setFields; until then m_Index is 0 and the area uses the
	 * first twenty entries of the table.
	 */
	public	void			setFieldIndex( int iIndex )
	{
		m_Index = iIndex;						// インデックスの設定
	}

	public	int				getFieldIndex()
	{
		return m_Index;							// インデックスを取得
	}

	public	int				getFieldCount()
	{
		return mFieldsCount;					// 項目数を取得 (派生クラスが上書きする)
	}

	//--------------------------------------------------
	/**
	 * <p>Description:フィールドに項目をセットする</p>
	 * @param strtab		：テーブル
	 * @return				：フィールドにテーブルの項目をセットした配列
	 */
	public	String[]		getFields( String[] strtab )
	{
		// A null table is returned unchanged. Otherwise the table must hold at least m_Index + 20
		// entries, or the writes below run past its end. Example: index 40 fills entries 40 to 59,
		// with mUse at 40 and mAdvantageDnsFlag at 59.
		if( null == strtab)
			return strtab;

		int Index = m_Index;

		strtab[ Index++ ]	=	StringEx.valueOf( mUse );
		strtab[ Index++ ]	=	NickName.getEditData();
		// The user ID is written before the password and the confirmation, in the slot order 3, 0,
		// 1, and setFields reads them in the same order; the effective password in slot 2 is not
		// part of the table.
		strtab[ Index++ ]	=	UserPassword.getEditData( 3 );
		strtab[ Index++ ]	=	UserPassword.getEditData( 0 );
		strtab[ Index++ ]	=	UserPassword.getEditData( 1 );
		strtab[ Index++ ]	=	AcceccPoint1.getEditData();
		strtab[ Index++ ]	=	AcceccPoint2.getEditData();
		strtab[ Index++ ]	=	AcceccPoint3.getEditData();
		strtab[ Index++ ]	=	StringEx.valueOf( mAssignFlag );
		strtab[ Index++ ]	=	RasClientIp.getEditData();
		strtab[ Index++ ]	=	StringEx.valueOf( mIpAddressTranslationMode );
		strtab[ Index++ ]	=	StringEx.valueOf( mCallbackUse );
		strtab[ Index++ ]	=	StringEx.valueOf( mCallbackFlag );
		strtab[ Index++ ]	=	DialNumber.getEditData();
		strtab[ Index++ ]	=	RingTimes.getEditData();
		strtab[ Index++ ]	=	PrimaryDns.getEditData();
		strtab[ Index++ ]	=	SecondaryDns.getEditData();
		strtab[ Index++ ]	=	StringEx.valueOf( mIpAddressTranslationKeepTime );
		strtab[ Index++ ]	=	ExtraAtCommand.getEditData();
		strtab[ Index++ ]	=	StringEx.valueOf( mAdvantageDnsFlag );
		return strtab;
	}

	//--------------------------------------------------
	/**
	 * <p>Description:フィールドから項目を取得する</p>
	 * @param strtab		：テーブル
	 */
	public	void			setFields( String[] strtab )
	{
		if( null == strtab)
			return;

		int Index = m_Index;

		// Each entry is read at the position where getFields wrote it, so a table produced by
		// getFields comes back to the same members.
		mUse							=	StringEx.toShort( strtab[ Index++ ] );
		NickName.setEditData( strtab[ Index++ ] );
		// Only the raw slots are filled. compare is not called here, so slot 2 keeps its earlier
		// value until a caller runs compare.
		UserPassword.setEditData( 3, strtab[ Index++ ] );
		UserPassword.setEditData( 0, strtab[ Index++ ] );
		UserPassword.setEditData( 1, strtab[ Index++ ] );
		AcceccPoint1.setEditData( strtab[ Index++ ] );
		AcceccPoint2.setEditData( strtab[ Index++ ] );
		AcceccPoint3.setEditData( strtab[ Index++ ] );
		mAssignFlag						=	StringEx.toShort( strtab[ Index++ ] );
		RasClientIp.setEditData( strtab[ Index++ ] );
		mIpAddressTranslationMode		=	StringEx.toShort( strtab[ Index++ ] );
		mCallbackUse					=	StringEx.toShort( strtab[ Index++ ] );
		mCallbackFlag					=	StringEx.toByte( strtab[ Index++ ] );
		DialNumber.setEditData( strtab[ Index++ ] );
		RingTimes.setEditData( strtab[ Index++ ] );
		PrimaryDns.setEditData( strtab[ Index++ ] );
		SecondaryDns.setEditData( strtab[ Index++ ] );
		mIpAddressTranslationKeepTime	=	StringEx.toInteger( strtab[ Index++ ] );
		ExtraAtCommand.setEditData( strtab[ Index++ ] );
		mAdvantageDnsFlag				=	StringEx.toShort( strtab[ Index++ ] );
	}
}
