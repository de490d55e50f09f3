package page.v31;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.com.HColumnBuildEvent;
import page.com.HEditBox;
import page.com.HEditBuildEvent;
import page.com.HEditBuildListener;
import page.com.HLabel;
import page.com.HLabelBuildEvent;
import page.com.HLabelBuildListener;
import page.com.PDnsQtypeMaker;
import page.com.PException;
import page.com.PPager;
import page.com.PSequenceEvent;
import page.v30.P3060V30;

import sit.v3.FilteringItemTable;
import sit.v3.IpFilteringTable;
import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * パケットフィルタリング編集
 */
public class P3060V31 extends P3060V30 implements HEditBuildListener, HLabelBuildListener{


	/** バージョン名称:MODULE_VERSION				タイプ:private	型:String */  
	private static final String sMODULE_VERSION = "3.101";

	/** DNS QTYPEタイトル */
	protected final static String sEDIT_DNS_QTYPE = "0205";
	/** DNS QTYPEタイトル */
	protected final static int iEDIT_DNS_QTYPE = 205;

	/** DNS QTYPE確認メッセージ */
	protected final static String sMESSAGE_ARRAY_DNS_QTYPE
		= String.valueOf(1461);
	/** DNS QTYPE確認メッセージ */
	protected final static int iMESSAGE_ARRAY_DNS_QTYPE = 1461;

	/** 全てMESSAGE */
	protected final static String sDNS_QTYPE_ALL_TYPES =
		String.valueOf(1462);

	/** 全てMESSAGE */
	protected final static int iDNS_QTYPE_ALL_TYPES = 1462;

	/** DNS QTYPEラベル */
	protected final static String sDELETE_DNS_QTYPE =
		String.valueOf(1501);

	/** DNS QTYPEラベル */
	protected final static int iDELETE_DNS_QTYPE = 1501;

	/** DNS QTYPEエラー */
	protected final static int iERROR_INVALID_DNS_QTYPE = 24;

	/** DNS QTYPEエラー */
	protected final static int iERROR_DNS_CANNOT_DNS_QTYPE = 25;

	/**
	 * A QTYPE of 0 means all types. It is the new-entry default, the value a blank input stores,
	 * and the value the list shows as message 1462.
	 */
	protected final static short shFW_IFT_DNS_QTYPE_ALL_TYPES = 0;

	/** リストデータコラム ID */
	protected final static int iCOLUMN_FILTER_DNS_QTYPE = 6018;
	
	/** DNS QTYPEタイトル */
	protected HLabel mDnsQTypeTitle;
	/** DNS QTYPE編集 */
	protected HEditBox mDnsQTypeEditor;

	/** DNS QTYPEMAKER */
	protected PDnsQtypeMaker mDnsqtypemaker;

	/**
	 * コンストラクタ
	 *
	 * @param current	型:Operation		カレントOperationクラスの参照
	 * @param httpthread	型:HttpdThread		カレントHttpdThreadクラスの参照
	 * @param pat	型:HttpRequestAnalyzer		カレントPatternManageのクラスの参照
	 * @param nw	型:NwgManager		カレントNwgManageのクラスの参照
	 * @param mpc	型:int		ModulePageコードクラスの派生モジュールの処理範囲を示す
	 * @param id	型:int		カレントページID
	 * @param mit	型:PageInformationTable[]		カレントページのHTML編集処理兼表示用情報管理クラスの参照
	 * @param sit	型:SystemInformationTable[]		システム情報テーブル
	 * @param prt	型:PageRelationManager		カレントページのページ関連管理クラスの参照
	 */
	public P3060V31(Operation current,HttpdThread httpthread,
					HttpRequestAnalyzer pat, NwgManager nw, int mpc, int id,
					PageInformationTable[] mit,
					SystemInformationTable[] sit,
					PageRelationManager prt) {

		super(current,httpthread,pat,nw,mpc,id,mit,sit,prt);

		//ﾊﾞｰｼﾞｮﾝ設定
		this.mModuleVersion = sMODULE_VERSION;

		//インスタンス化
		mDnsQTypeTitle = new HLabel(iDELETE_DNS_QTYPE, mHttpRequest);
		// Registering this page as listener routes the label and edit build events for these IDs
		// to the buildPerformed methods below.
		mDnsQTypeTitle.addLabelBuildListener(this);
		mDnsQTypeEditor
			= new HEditBox(iEDIT_DNS_QTYPE, mHttpRequest);
		mDnsQTypeEditor.addEditBuildListener(this);

		//data listのコラム設定
		mFilteringItemList.getColumn().insertColumn(iCOLUMN_FILTER_DNS_QTYPE, 10);

		//maincontainerに設定
		mMainContainer.add(mDnsQTypeTitle);
		mMainContainer.add(mDnsQTypeEditor);
		// The same editor is also placed at position 9 of the filtering item container.
		mFilteringItemContainer.insert(mDnsQTypeEditor, 9);
	}

	/**
	 * INSERTION型データをTableに記録させる
	 *
	 * @param sev	型:PSequenceEvent		サブＩＤ、カレントＩＤなどの情報を含む
	 * @exception throws	型:PException, NwgException
	 */
	public void storePerformed(PSequenceEvent sev) throws PException, NwgException {

		//カレントIDの次にどの処理なのか、サブＩＤにて判別
		switch (sev.mThisId) {

		case 6200:	
			{
				//サブＩＤでどの処理か判別
				switch (sev.mSubId) {

				//DNS QTYPE
				case iEDIT_DNS_QTYPE:
					// Valid input is stored, and blank input stores 0 (all types). Any other input
					// throws error 24, the value of iERROR_INVALID_DNS_QTYPE, and leaves mQtype
					// unchanged.
					if(mNm.isV31(true)){
						//mDnsqtypemaker cheack
						mDnsqtypemaker = new PDnsQtypeMaker(mDnsQTypeEditor.getInputData());
						if(mDnsqtypemaker.compare()){
							mCurrentItem.mExtensionDns.mQtype = mDnsqtypemaker.getDnsQtype();
						}else{
							if(!mDnsqtypemaker.isBlank()){
								throw new PException(new PPager(false, 9306,
									1,24));
							} else {
								mCurrentItem.mExtensionDns.mQtype = 0;
							}
						}
					}
					break;

				// A non-zero QTYPE needs a check mask in the low 4 bits of mCheckMode. It also
				// needs UDP (protocol 17) with either the source or the destination port range set
				// to exactly 53..53. Anything else throws error 25, the value of
				// iERROR_DNS_CANNOT_DNS_QTYPE.
				case 7001:
					if(mNm.isV31(true)){
						if ( 0 != mCurrentItem.mExtensionDns.mQtype) {
							//Tableのチェックマスク(下位4ビット)がセットされているか？
							if ( 0 != (byte)(mCurrentItem.mCheckMode & 0xf)) {
								//コンボボックスの設定を利用したほうが良いのかも……
								if ( (53 == mCurrentItem.mStartSourcePortNumber && 53 == mCurrentItem.mEndSourcePortNumber) &&
										 17 == mCurrentItem.mProtocolNumber) {
									//SourcePort53 かつ UDPのみ
								} else if ((53 == mCurrentItem.mStartDestinationPortNumber && 53 == mCurrentItem.mEndDestinationPortNumber) &&
										 17 == mCurrentItem.mProtocolNumber) {
									//DestinationPort53 かつ UDPのみ
								} else {
									throw new PException(new PPager(false, 9306,
										1,25));
								}
							} else {
								throw new PException(new PPager(false, 9306,
									1,25));									
							}
						}
							
					}
					// The parent stores the item only when the QTYPE checks did not throw.
					super.storePerformed(sev);
					break;

				default:
					super.storePerformed(sev);
					break;
				}
			}
			break;

		default:
			super.storePerformed(sev);
			break;
		}
		return;
	}

	/**
	 * ARRAY型データをTableに記録させる
	 *
	 * @param sev	型:PSequenceEvent		サブＩＤ、カレントＩＤなどの情報を含む
	 * @exception throws	型:PException, NwgException
	 */
	public void restorePerformed(PSequenceEvent sev) throws PException, NwgException {

		//カレントIDの次にどの処理なのか、サブＩＤにて判別
		switch (sev.mThisId) {

		case 6200:	
			{
				//サブＩＤでどの処理か判別
				switch (sev.mSubId) {

				case iEDIT_DNS_QTYPE:
					if(mNm.isV31(true)){
						// A QTYPE of 0 leaves the editor untouched. So does a value that
						// PDnsQtypeMaker cannot build back into text.
						if(0 != mCurrentItem.mExtensionDns.mQtype){
							//mDnsqtypemaker restore
							mDnsqtypemaker = new PDnsQtypeMaker(mCurrentItem.mExtensionDns.mQtype);
							if(mDnsqtypemaker.build()){
								mDnsQTypeEditor.setInputData(mDnsqtypemaker.getLineDnsQtype());
							}
						}
					}
					break;

				default:
					super.restorePerformed(sev);
					break;
				}
			}
			break;

		default:
			super.restorePerformed(sev);
			break;
		}
	}

	/**
	 * ラベル型データ編集をする
	 *
	 * @param lbe	型:HLabelBuildEvent		ラベルＩＤ、サブＩＤなどの情報を含む
	 * @exception throws	型:NwgException
	 */
	public void buildPerformed(HLabelBuildEvent lbe) throws NwgException{

		//ＩＤでどの処理か判別
		switch (lbe.mThisId) {

		case iDELETE_DNS_QTYPE:
			// The label line is copied through only on V31. Otherwise mMakedLine is not set here.
			if(mNm.isV31(true))
				lbe.mMakedLine = lbe.mOriginalLine;
			break;
		}
	}

	/**
	 * Edit型データ編集をする
	 *
	 * @param ebe	型:HEditBuildEvent		編集IＤ、サブＩＤなどの情報を含む
	 * @exception throws	型:NwgException
	 */
	public void buildPerformed(HEditBuildEvent ebe) throws NwgException{

		//ＩＤごとの処理判別
		switch (ebe.mThisId) {
		//DNS QTYPE作成
		case iEDIT_DNS_QTYPE:
			if(mNm.isV31(true))
			HEditBox.build(ebe);
			break;
		}
	}

	/**
	 * リスト型データ編集をする
	 *
	 * @param cle	型:HColumnBuildEvent		ＩＤ、サブＩＤなどの情報を含む
	 * @exception throws	型:NwgException
	 */
	public void buildPerformed(HColumnBuildEvent cle) throws NwgException{
		String line;

		//まず、データリストなのかの判別をする
		switch (cle.mThisId) {

		case 6100:	
			{
				//サブＩＤごとの処理判断
				switch (cle.mSubId) {

				//DNS QTYPE
				case iCOLUMN_FILTER_DNS_QTYPE:
					if(mNm.isV31(true)){
						if(0 != mCurrentItem.mExtensionDns.mQtype){
							// Both branches end the cell with a single trailing space.
							line = new StringBuffer().append(PDnsQtypeMaker.changeDnsQtype(mCurrentItem.mExtensionDns.mQtype)).append(" ").toString();
						}else{
							line = new StringBuffer().append(getReference(iDNS_QTYPE_ALL_TYPES)).append(" ").toString();
						}
						cle.mMakedLine = line;
					}
					break;

				default:
					super.buildPerformed(cle);
					break;
				}
			}
			break;

		default:
			super.buildPerformed(cle);
			break;
		}
	}
	/**
	 * 全ての情報を持ったEntryを作成する。
	 * @param filteringtable
	 * @return 作成したEntry
	 */
	public FilteringItemTable getNewEntry(IpFilteringTable filteringtable) {
		FilteringItemTable returnvalue;

		//親のメソッドをコール
		returnvalue = super.getNewEntry(filteringtable);
		
		//DNS QTYPEの初期値設定
		try {
			// A null entry from the parent, or a null mExtensionDns, makes this return null.
			// Callers must handle that.
			returnvalue.mExtensionDns.mQtype = 0; //DnsQTYPE All Type
		}catch (NullPointerException ne){
			returnvalue = null;
		}
		return returnvalue;
	}
}
