/*
 * Edits one serial port's network dial-up settings: dial number, outgoing and incoming account ids
 * and passwords, ring count from 1 to 99, and the negotiation choice. The constructor copies the
 * page numbers into instance fields and loads the SioTable for serial index 0. The edit area is
 * built lazily from that table by setEditArea. processPOST handles cancel, merges saved and
 * request input, and stores it in mPit[0].mFields before acting on the route, NAT-extension or OK
 * buttons. OK runs six checks in order, writes the table with setSioTable and clears the saved
 * input. editHTML rebuilds the boxes from mPit[0].mFields on each call.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.NetworkDialupTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;

import system.EditBox;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.UserPasswordBox;

import util.com.StringEx;
import util.nwg.NwgManager;

/**
 * シリアルポート１のネットワークダイアルアップ（LAN間接続）設定ページ（1100）。
 * 接続モード選択（1030）のLAN接続から開き、SioTable の NetworkDialupTable（相手先電話番号、
 * 発信／着信のアカウント、呼出し回数、認証のネゴシエーション）を編集する。経路・NATは1160、NAT拡張は1120。
 * P2100 がシリアルポート２（2100）に付け替えるため、ポートとページ番号はインスタンスフィールドに持つ。
 */
public class P1100 extends P0000
{
	// モジュール バージョン
	protected static final String sMODULE_VERSION = "3.000";

	// バージョン固有の定数定義
	protected static final String sTHIS_PAGE_NUMBER					= "1100";		// ページ番号指定
	/**
	 * These static numbers are copied into the m_ fields in the constructor. processPOST and
	 * buildHTML only read the m_ copies.
	 */
	protected static final int    iTHIS_PAGE_NUMBER					= 1100;
	protected static final String sRETURN_PAGE_NUMBER				= "1030";		// 戻るページ指定（接続モード選択）
	protected static final int    iRETURN_PAGE_NUMBER				= 1030;
	protected static final String sROUTE_SETTING_PAGE_NUMBER		= "1160";		// 経路・NAT設定
	protected static final int    iROUTE_SETTING_PAGE_NUMBER		= 1160;
	protected static final String sNAT_EXTEND_SETTING_PAGE_NUMBER	= "1120";		// NAT拡張設定
	protected static final int    iNAT_EXTEND_SETTING_PAGE_NUMBER	= 1120;
	protected static final String sERROR_PAGE_NUMBER				= "9110";		// エラーページ指定
	protected static final int    iERROR_PAGE_NUMBER				= 9110;

	// ボタン
	protected static final String sROUTE_SETTING_BUTTON			= "0101";			// 経路・NAT設定
	protected static final int    iROUTE_SETTING_BUTTON			= 101;
	protected static final String sNAT_EXTEND_SETTING_BUTTON	= "0102";			// NAT拡張設定
	protected static final int    iNAT_EXTEND_SETTING_BUTTON	= 102;
	protected static final String sOK_BUTTON					= "0103";
	protected static final int    iOK_BUTTON					= 103;
	protected static final String sCANCEL_BUTTON				= "0104";
	protected static final int    iCANCEL_BUTTON				= 104;

	// 入力項目
	protected static final String sEDIT_DIAL_NUMBER			= "0201";			// 相手先電話番号
	protected static final int    iEDIT_DIAL_NUMBER			= 201;
	protected static final String sEDIT_OUTGOING_ACCOUNT	= "0202";			// 発信アカウント
	protected static final int    iEDIT_OUTGOING_ACCOUNT	= 202;
	protected static final String sEDIT_OUTGOING_PASSWORD	= "0203";			// 発信パスワード
	protected static final int    iEDIT_OUTGOING_PASSWORD	= 203;
	protected static final String sEDIT_OUTGOING_RETRY		= "0204";			// 発信パスワード確認
	protected static final int    iEDIT_OUTGOING_RETRY		= 204;
	protected static final String sEDIT_INCOMING_ACCOUNT	= "0205";			// 着信アカウント
	protected static final int    iEDIT_INCOMING_ACCOUNT	= 205;
	protected static final String sEDIT_INCOMING_PASSWORD	= "0206";			// 着信パスワード
	protected static final int    iEDIT_INCOMING_PASSWORD	= 206;
	protected static final String sEDIT_INCOMING_RETRY		= "0207";			// 着信パスワード確認
	protected static final int    iEDIT_INCOMING_RETRY		= 207;
	protected static final String sEDIT_RING_TIMES			= "0208";			// 呼出し回数
	protected static final int    iEDIT_RING_TIMES			= 208;

	// ラジオボタン（認証のネゴシエーション）
	protected static final String sRADIO_NEGOTIATION		= "0401";
	protected static final int    iRADIO_NEGOTIATION		= 401;
	/**
	 * These are the template labels of the three radio buttons and arrive as the template argument
	 * of editHTML.
	 */
	protected static final int    iRADIO_NEGOTIATION_BOTH		= 1201;		// 双方でネゴシエーション
	protected static final int    iRADIO_NEGOTIATION_INCOMING	= 1202;		// 着信側のみ
	protected static final int    iRADIO_NEGOTIATION_NONE		= 1203;		// しない

	// エラー種別（9110へ渡す）
	protected static final int iERROR_INVALID_DIAL_NUMBER			= 0;	// 電話番号不正
	protected static final int iERROR_DIFFERENT_OUTGOING_PASSWORD	= 1;	// 発信パスワード不一致
	protected static final int iERROR_INVALID_OUTGOING_ACCOUNT		= 2;	// 発信アカウント不正
	protected static final int iERROR_DIFFERENT_INCOMING_PASSWORD	= 3;	// 着信パスワード不一致
	protected static final int iERROR_INVALID_INCOMING_ACCOUNT		= 4;	// 着信アカウント不正
	/**
	 * Numbers 0..5 follow the order of the checks in processPOST's OK branch. The number passed to
	 * 9110 therefore names the first check that failed.
	 */
	protected static final int iERROR_INVALID_RING_TIMES			= 5;	// 呼出し回数不正

	/**
	 * 名前[i]と値[i]が対になる。一致しない場合は最後の値（双方）。
	 */
	protected int[] iNegotiationNames	= { iRADIO_NEGOTIATION_BOTH, iRADIO_NEGOTIATION_INCOMING, iRADIO_NEGOTIATION_NONE };
	/**
	 * Both getRadioButton on POST and setRadioButton in editHTML receive these same arrays. A flag
	 * read from the table is paired the same way, for example flag 3 with label 1203.
	 */
	protected int[] iNegotiationValues	= { 1, 2, 3, 1 };

	// ページ管理
	protected	String		m_sThisPageNumber ;
	protected	int			m_iThisPageNumber ;
	protected	String		m_sReturnPageNumber ;
	protected	int			m_iReturnPageNumber ;
	protected	String		m_sRouteSettingPageNumber ;
	protected	int			m_iRouteSettingPageNumber ;
	protected	String		m_sNatExtendSettingPageNumber ;
	protected	int			m_iNatExtendSettingPageNumber ;
	protected	String		m_sErrorPageNumber ;
	protected	int			m_iErrorPageNumber ;

	// シリアル番号（1100 は 0、2100 は 1）
	protected	int			m_iSerialNumber ;

	// SIOテーブル構造体
	protected	SioTable		mST ;

	// P1100EditArea
	protected	P1100EditArea	mEditArea ;




  /******************************************************************************
	-- 機能 : コンストラクタ
	-- 入力 : operation --- 入出力操作管理
			  thread --- スレッド管理
			  rqa --- HTTPリクエスト解析クラス
			  nm --- ＮＷＧマネージャ
			  mc --- 動作モード
			  si --- 処理対象へのインデックス
			  pm --- ページ情報テーブル
			  sm --- システム情報テーブル
			  pRelation --- ページ間情報伝達領域
	-----------------------------------------------------------------------------*/
	public P1100( Operation operation , HttpdThread thread , HttpRequestAnalyzer rqa , NwgManager nm , int mc , int si , PageInformationTable[] pm , SystemInformationTable[] sm , PageRelationManager pRelation )
	{
		super( operation , thread , rqa , nm , mc , si , pm , sm , pRelation ) ;
		mModuleVersion = sMODULE_VERSION ;

		m_sThisPageNumber				= sTHIS_PAGE_NUMBER ;
		m_iThisPageNumber				= iTHIS_PAGE_NUMBER ;
		m_sReturnPageNumber				= sRETURN_PAGE_NUMBER ;
		m_iReturnPageNumber				= iRETURN_PAGE_NUMBER ;
		m_sRouteSettingPageNumber		= sROUTE_SETTING_PAGE_NUMBER ;
		m_iRouteSettingPageNumber		= iROUTE_SETTING_PAGE_NUMBER ;
		m_sNatExtendSettingPageNumber	= sNAT_EXTEND_SETTING_PAGE_NUMBER ;
		m_iNatExtendSettingPageNumber	= iNAT_EXTEND_SETTING_PAGE_NUMBER ;
		m_sErrorPageNumber				= sERROR_PAGE_NUMBER ;
		m_iErrorPageNumber				= iERROR_PAGE_NUMBER ;

		// 編集エリアは最初の使用時に mST から作る（サブクラスが mST を付け替えられるように）
		m_iSerialNumber = 0 ;
		// Loads the table for index m_iSerialNumber. OK writes back with setSioTable under the
		// same index, so reading and writing target one port.
		mST = mSit[1].getSioTable( m_iSerialNumber ) ;
	}




  /******************************************************************************
	-- 機能 : 編集エリアの作成（mST の保存値を読み込む）
	-- 備考 : processPOST と editHTML が、まだ作っていなければ呼ぶ
	-----------------------------------------------------------------------------*/
	protected void setEditArea()
	{
		// Copies the stored values into a fresh edit area. Slot 3 of each account box holds the
		// account id and slots 0 and 1 hold the password pair.
		NetworkDialupTable	ndt = mST.mNetworkDialupTable ;

		mEditArea = new P1100EditArea() ;
		mEditArea.DN_EBox.setEditData( ndt.mDialNumber ) ;
		// パスワードは両方の欄に入れておき、そのままのOKで一致させる
		mEditArea.mOutgoing.setEditData( 3 , ndt.mOutgoing.mId ) ;
		mEditArea.mOutgoing.setEditData( 0 , ndt.mOutgoing.mPassword ) ;
		mEditArea.mOutgoing.setEditData( 1 , ndt.mOutgoing.mPassword ) ;
		mEditArea.mIncoming.setEditData( 3 , ndt.mIncoming.mId ) ;
		mEditArea.mIncoming.setEditData( 0 , ndt.mIncoming.mPassword ) ;
		mEditArea.mIncoming.setEditData( 1 , ndt.mIncoming.mPassword ) ;
		// The ring count is loaded as a short. On POST it is replaced by the request text and
		// validated against the 1..99 range when OK is pressed.
		mEditArea.RT_EBox.setShort( ndt.mRingTimes ) ;
		mEditArea.mNegotiationFlag = ndt.mNegotiationFlag ;
	}




  /******************************************************************************
	-- 機能 : ＰＯＳＴ処理
	-- 戻値 : 次のページ番号
	-----------------------------------------------------------------------------*/
	public int processPOST()
	{
		// 入力値は保存しないで接続モード選択へ戻る
		if( mHttpRequest.existence( sCANCEL_BUTTON ) )
			return endPage( true , m_iReturnPageNumber , 2 ) ;
		// The edit area must exist before the merge below. On a fresh instance it starts from the
		// stored table.
		if( null == mEditArea )
			setEditArea() ;

		// 前回の入力のパスワードを戻す（表示用の文字列はsetEditDataで受け付けない）
		if( null != mPit[0].mFields )
		{
			// A scratch edit area parses the saved array only to pull the four password slots. The
			// dial number, account ids, ring count and flag from the saved array are ignored here
			// because the request supplies them next.
			P1100EditArea	wEA = new P1100EditArea() ;
			wEA.setFields( mPit[0].mFields ) ;
			mEditArea.mOutgoing.setEditData( 0 , wEA.mOutgoing.getEditData( 0 ) ) ;
			mEditArea.mOutgoing.setEditData( 1 , wEA.mOutgoing.getEditData( 1 ) ) ;
			mEditArea.mIncoming.setEditData( 0 , wEA.mIncoming.getEditData( 0 ) ) ;
			mEditArea.mIncoming.setEditData( 1 , wEA.mIncoming.getEditData( 1 ) ) ;
		}
		// Each request value is applied to the edit area: dial number, account ids, passwords,
		// ring count and negotiation choice.
		mEditArea.DN_EBox.setEditData( mHttpRequest.getParam( sEDIT_DIAL_NUMBER ) ) ;
		mEditArea.mOutgoing.setEditData( 3 , mHttpRequest.getParam( sEDIT_OUTGOING_ACCOUNT ) ) ;
		mEditArea.mOutgoing.setEditData( 0 , mHttpRequest.getParam( sEDIT_OUTGOING_PASSWORD ) ) ;
		mEditArea.mOutgoing.setEditData( 1 , mHttpRequest.getParam( sEDIT_OUTGOING_RETRY ) ) ;
		mEditArea.mIncoming.setEditData( 3 , mHttpRequest.getParam( sEDIT_INCOMING_ACCOUNT ) ) ;
		mEditArea.mIncoming.setEditData( 0 , mHttpRequest.getParam( sEDIT_INCOMING_PASSWORD ) ) ;
		mEditArea.mIncoming.setEditData( 1 , mHttpRequest.getParam( sEDIT_INCOMING_RETRY ) ) ;
		mEditArea.RT_EBox.setEditData( mHttpRequest.getParam( sEDIT_RING_TIMES ) ) ;
		// The radio value is looked up by the int key 401, mapped through the name/value arrays,
		// and narrowed to short.
		mEditArea.mNegotiationFlag = (short)getRadioButton( mHttpRequest.getParam( iRADIO_NEGOTIATION ) , iNegotiationNames , iNegotiationValues ) ;
		// 下の階層から戻った時も入力値が残るよう、ボタン処理の前に保存する
		mPit[0].mFields = mEditArea.getFields() ;

		// The route and NAT-extension buttons leave without validation or saving. The input just
		// stored in mPit[0].mFields is kept for the return.
		if( mHttpRequest.existence( sROUTE_SETTING_BUTTON ) )
			return endPage( false , m_iRouteSettingPageNumber , 1 ) ;
		if( mHttpRequest.existence( sNAT_EXTEND_SETTING_BUTTON ) )
			return endPage( false , m_iNatExtendSettingPageNumber , 1 ) ;
		if( mHttpRequest.existence( sOK_BUTTON ) )
		{
			// Only the first failing check is reported. Each account's mismatch check runs before
			// certify, so a mismatch reports 1 or 3 even when the id is also invalid.
			if( false == mEditArea.DN_EBox.certify( true ) )
				return endPage( false , m_iErrorPageNumber , 1 , iERROR_INVALID_DIAL_NUMBER ) ;
			if( false == mEditArea.mOutgoing.compare() )
				return endPage( false , m_iErrorPageNumber , 1 , iERROR_DIFFERENT_OUTGOING_PASSWORD ) ;
			if( false == mEditArea.mOutgoing.certify( true , true ) )
				return endPage( false , m_iErrorPageNumber , 1 , iERROR_INVALID_OUTGOING_ACCOUNT ) ;
			if( false == mEditArea.mIncoming.compare() )
				return endPage( false , m_iErrorPageNumber , 1 , iERROR_DIFFERENT_INCOMING_PASSWORD ) ;
			if( false == mEditArea.mIncoming.certify( true , true ) )
				return endPage( false , m_iErrorPageNumber , 1 , iERROR_INVALID_INCOMING_ACCOUNT ) ;
			if( false == mEditArea.RT_EBox.certify( false ) )
				return endPage( false , m_iErrorPageNumber , 1 , iERROR_INVALID_RING_TIMES ) ;

			// Nothing reaches the table until all six checks pass. The dial number is taken
			// through getDialNumber, not the raw edit text.
			mST.mNetworkDialupTable.mDialNumber				= mEditArea.DN_EBox.getDialNumber() ;
			mST.mNetworkDialupTable.mOutgoing.mId			= mEditArea.mOutgoing.getEditData( 3 ) ;
			mST.mNetworkDialupTable.mOutgoing.mPassword		= mEditArea.mOutgoing.getPassword( 2 , false ) ;
			mST.mNetworkDialupTable.mIncoming.mId			= mEditArea.mIncoming.getEditData( 3 ) ;
			mST.mNetworkDialupTable.mIncoming.mPassword		= mEditArea.mIncoming.getPassword( 2 , false ) ;
			mST.mNetworkDialupTable.mRingTimes				= mEditArea.RT_EBox.getShort() ;
			mST.mNetworkDialupTable.mNegotiationFlag		= mEditArea.mNegotiationFlag ;
			// The whole SioTable is written back under the same serial index it was read from.
			mSit[1].setSioTable( mST , m_iSerialNumber ) ;
			// Clearing the saved input means editHTML's setFields(null) changes nothing. The boxes
			// then show what setEditArea loaded from the table.
			mPit[0].mFields = null ;
			return endPage( false , m_iReturnPageNumber , 2 ) ;
		}
		// No recognised button: the page redisplays with the merged input kept.
		return endPage( false , m_iThisPageNumber , 0 ) ;
	}




  /******************************************************************************
	-- 機能 : ＨＴＭＬ構築処理
	-----------------------------------------------------------------------------*/
	public void buildHTML()
	{
		// Uses the instance page number so a page that changes m_sThisPageNumber is tagged with
		// its own number.
		mHttpRequest.setParam( "0003" , m_sThisPageNumber ) ;
		sequencer( this ) ;
	}

	protected String insertHTML( int template )
	{
		return null ;
	}

	protected String editHTML( int template , String tag )
	{
		// editHTML can run before any POST on this instance, so it builds the edit area itself
		// when needed.
		if( null == mEditArea )
			setEditArea() ;
		// Saved input overrides the table values on every call. A null array leaves the boxes
		// unchanged.
		mEditArea.setFields( mPit[0].mFields ) ;
		switch( template )
		{
			case iEDIT_DIAL_NUMBER :
				tag = mEditArea.DN_EBox.getHtmlTag( tag ) ;
				break ;
			case iEDIT_OUTGOING_ACCOUNT :
				tag = mEditArea.mOutgoing.getHtmlTag( 3 , tag ) ;
				break ;
			case iEDIT_OUTGOING_PASSWORD :
				tag = mEditArea.mOutgoing.getHtmlTag( 0 , tag ) ;
				break ;
			case iEDIT_OUTGOING_RETRY :
				tag = mEditArea.mOutgoing.getHtmlTag( 1 , tag ) ;
				break ;
			case iEDIT_INCOMING_ACCOUNT :
				tag = mEditArea.mIncoming.getHtmlTag( 3 , tag ) ;
				break ;
			case iEDIT_INCOMING_PASSWORD :
				tag = mEditArea.mIncoming.getHtmlTag( 0 , tag ) ;
				break ;
			case iEDIT_INCOMING_RETRY :
				tag = mEditArea.mIncoming.getHtmlTag( 1 , tag ) ;
				break ;
			case iEDIT_RING_TIMES :
				tag = mEditArea.RT_EBox.getHtmlTag( tag ) ;
				break ;
			// All three labels share one call. setRadioButton gets the label, the current flag and
			// the pairing arrays.
			case iRADIO_NEGOTIATION_BOTH :
			case iRADIO_NEGOTIATION_INCOMING :
			case iRADIO_NEGOTIATION_NONE :
				tag = setRadioButton( tag , template , mEditArea.mNegotiationFlag , iNegotiationNames , iNegotiationValues ) ;
				break ;
		}
		return tag ;
	}

	protected String makeHTML( int template , String tag )
	{
		return null ;
	}

	protected void referenceHTML( int template , String tag )
	{
	}




	/******************************************************************************
		ＰＡＧＥ＿ＥＤＩＴ＿ＡＲＥＡクラス
	-----------------------------------------------------------------------------*/
	public class P1100EditArea
	{
		/**
		 * The dial number is limited to 64 characters, and the ring count is an unsigned short
		 * limited to 1..99.
		 */
		public EditBox			DN_EBox		= new EditBox( "dial" ) ;
		public UserPasswordBox	mOutgoing	= new UserPasswordBox( sDUMMY_PASSWORD ) ;
		public UserPasswordBox	mIncoming	= new UserPasswordBox( sDUMMY_PASSWORD ) ;
		public EditBox			RT_EBox		= new EditBox( "u_short" , 1L , 99L ) ;
		public short			mNegotiationFlag ;

		public P1100EditArea()
		{
			DN_EBox.setMaxLength( 64 ) ;
			// Indices 0..3 cover the password pair (0, 1), slot 2 read by getPassword when saving,
			// and slot 3 for the account id.
			for( int i = 0 ; i < 4 ; i++ )
			{
				mOutgoing.setMaxLength( i , 32 ) ;
				mIncoming.setMaxLength( i , 32 ) ;
			}
		}

		/**
		 * Nine elements in a fixed order that setFields reads back. The negotiation flag is stored
		 * as text through StringEx.
		 */
		public String[] getFields()
		{
			int			ai = 0 ;
			String[]	fields = new String[9] ;
			fields[ai++] = DN_EBox.getEditData() ;
			fields[ai++] = mOutgoing.getEditData( 3 ) ;
			fields[ai++] = mOutgoing.getEditData( 0 ) ;
			fields[ai++] = mOutgoing.getEditData( 1 ) ;
			fields[ai++] = mIncoming.getEditData( 3 ) ;
			fields[ai++] = mIncoming.getEditData( 0 ) ;
			fields[ai++] = mIncoming.getEditData( 1 ) ;
			fields[ai++] = RT_EBox.getEditData() ;
			fields[ai++] = StringEx.valueOf( mNegotiationFlag ) ;
			return fields ;
		}

		/**
		 * Returns -1 for null and otherwise 9, the number of elements consumed. A non-null array
		 * must hold at least nine entries. Example: a flag string "2" becomes short 2.
		 */
		public int setFields( String[] fields )
		{
			if( null == fields )
				return -1 ;
			int		ai = 0 ;
			DN_EBox.setEditData( fields[ai++] ) ;
			mOutgoing.setEditData( 3 , fields[ai++] ) ;
			mOutgoing.setEditData( 0 , fields[ai++] ) ;
			mOutgoing.setEditData( 1 , fields[ai++] ) ;
			mIncoming.setEditData( 3 , fields[ai++] ) ;
			mIncoming.setEditData( 0 , fields[ai++] ) ;
			mIncoming.setEditData( 1 , fields[ai++] ) ;
			RT_EBox.setEditData( fields[ai++] ) ;
			mNegotiationFlag = StringEx.toShort( fields[ai++] ) ;
			return ai ;
		}
	}
}
