/*
 * Abstract base for a page that handles posted form data through a main container and an action.
 * It saves the container's state plus subclass data as one serialized byte array in the first
 * page-information entry. processPOST posts the event to the container, runs the action, stores
 * the state, and ends the page with the pager the handlers left or the one a thrown PException
 * carried. buildHTML sets a request parameter from the page number and hands control to the
 * inherited sequencer. The insert, edit, make and reference helpers build the main container with
 * a typed HBuildEvent. Subclasses supply InitComponent and the stream halves of store and restore.
 */
package page.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import page.P0000;
import page.com.HBuildEvent;
import page.com.HContainer;
import page.com.PAction;
import page.com.PException;
import page.com.PPager;
import page.com.PPostEvent;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

public abstract class P0001V30 extends P0000  {
	//品目表示コンテナー
	protected HContainer mMainContainer;

	//アクション
	protected PAction    mActionContainer;

	//このページ番号
	protected int        mThisPageNumber;

	//
	//子クラスで実装する抽象メソッド
	//

	//コンポーネント初期化
	protected abstract void InitComponent();

	//情報保存
	protected abstract void store(ObjectOutputStream out) throws Exception;

	//情報復旧
	protected abstract void restore(ObjectInputStream in) throws Exception;

	//コンストラクター
	public P0001V30(
		Operation                  operation,
		HttpdThread                httpdThread,
		HttpRequestAnalyzer        httpRequest,
		NwgManager                 nwgManager,
		int                        httpRequestId,
		int                        method,
		PageInformationTable[]     pit,
		SystemInformationTable[]   sit,
		PageRelationManager        prm,
		int                        thisPageNumber
	) {
		//親インスタンスへ渡す
		//ページ情報テーブル設定
		super(
			operation,
			httpdThread,
			httpRequest,
			nwgManager,
			httpRequestId,
			method,
			pit,
			sit,
			prm
		);

		//マスコンテナー
		mMainContainer = new HContainer();

		//アクションコンテナー
		//---- action ----
		mActionContainer = new PAction();

		//ページ番号設定
		mThisPageNumber = thisPageNumber;

	}

	//書き込み時
	public int processPOST() {

		//準備
		boolean          tCancel = false;
		// Page and site offsets start at 0, so the initial pager points to this page with site 0
		// and no cancel.
		int              tPage   = 0;
		int              tSite   = 0;

		// A PException supplies its own pager. An NwgException is only printed, so the initial
		// pager stays in use. State is stored in both cases.
		try {
			//ページャー生成
			PPager pager = new PPager(tCancel , tPage + mThisPageNumber , tSite);

			//イベント処理
			try {
				//ポストイベント生成
				PPostEvent postEvent = new PPostEvent(PPostEvent.NO_TYPE , pager);
				//ポスト処理
				mMainContainer.post(postEvent);
				//アクション処理
				mActionContainer.action(postEvent);

				//ページャー取得
				pager = postEvent.mPager;

			} catch (PException e) {
				//ページャー取得
				pager = e.mPager;

			} catch (NwgException e) {
				//例外表示
				e.printStackTrace();

			}

			//状況保存
			store();

			//終了
			return endPage(pager.mCancel , pager.mPage , pager.mSite ,pager.mError);

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception outside the event handling ends with fixed page and site values
			// instead of the pager's, with cancel false.
			return endPage(false , 9901 , 1);

		}

	}

	public void buildHTML() {
		//パラメーター設定
		mHttpRequest.setParam(
			"0003",
			P0000V30.changeId(mThisPageNumber)
		);

		//シーケンス操作
		sequencer(this);

	}

	//ステップの開始時呼び出し
	protected void beginSequence(boolean store) {
		//状態判定
		if (store) {
			//指示通り初期作成
			InitComponent();

		} else {
			//状態復旧
			restore();

		}

	}

	//INSERT指示作成
	protected String insertHTML(int cId) {
		// cId is used for both IDs of the build event. The container fills mMakedLine, which is
		// returned, or null comes back if the build throws NwgException.
		try {
			//HTMLビルドイベント生成
			HBuildEvent histe = new HBuildEvent(
				"INSERT event.",
				cId,
				cId
			);

			//HTMLコンテナービルド
			mMainContainer.build(histe);

			return histe.mMakedLine;

		} catch (NwgException e) {
			e.printStackTrace();
			return null;

		}

	}

	//EDIT指示作成
	protected String editHTML(int cId,String id) {
		// Same as insert, but the id string is passed too; a null return again means the build
		// failed.
		try {
			//HTMLビルドイベント生成
			HBuildEvent histe = new HBuildEvent(
				"EDIT event.",
				cId,
				cId,
				id
			);

			//HTMLコンテナービルド
			mMainContainer.build(histe);

			return histe.mMakedLine;

		} catch (NwgException e) {
			e.printStackTrace();
			return null;

		}

	}

	//MAKE指示作成
	protected String makeHTML(int cId,String id) {
		try {
			//HTMLビルドイベント生成
			HBuildEvent histe = new HBuildEvent(
				"MAKE event.",
				cId,
				cId,
				id
			);

			//HTMLコンテナービルド
			mMainContainer.build(histe);

			return histe.mMakedLine;

		} catch (NwgException e) {
			e.printStackTrace();
			return null;

		}

	}

	//REFERENCE指示作成
	protected void referenceHTML(int cId,String id) {
		// Builds only for its effect on the container and returns nothing.
		try {
			//HTMLビルドイベント生成
			HBuildEvent histe = new HBuildEvent(
				"REFERENCE event.",
				cId,
				cId,
				id
			);

			//HTMLコンテナービルド
			mMainContainer.build(histe);

		} catch (NwgException e) {
			e.printStackTrace();

		}

	}

	//情報保存
	protected void store() {
		//準備
		ByteArrayOutputStream baos = null;
		byte[]                b    = null;

		try {
			//準備
			baos = new ByteArrayOutputStream();

			ObjectOutputStream oos = new ObjectOutputStream(baos);

			//**メイン
			mMainContainer.store(oos);
			// Container state is written before the subclass data, and restore reads them back in
			// the same order.
			store(oos);

			//終了
			oos.flush();
			// Bytes are taken after flush so that buffered object data is included.
			b = baos.toByteArray();

			//後処理
			oos.close();
			baos.close();

		} catch (Exception e) {
			// Any failure stores null in the first page entry, which drops the previously saved
			// state.
			b = null;
			e.printStackTrace();

		}

		//状況設定
		mPit[0].mStorage = b;

	}

	//情報復旧
	protected void restore() {
		//準備
		byte[] b = mPit[0].mStorage;

		// A null or unreadable storage array makes a stream constructor or read throw. The error
		// is printed and restoration stops at the failing step.
		try {
			//準備
			ByteArrayInputStream bais = new ByteArrayInputStream(b);

			ObjectInputStream    ois  = new ObjectInputStream(bais);

			//**メイン
			mMainContainer.restore(ois);
			restore(ois);

			//後処理
			ois.close();
			bais.close();

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

}
