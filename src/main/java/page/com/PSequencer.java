/*
 * Fans store and restore requests out to a single sequence listener, one event per component. For
 * each component it builds a PSequenceEvent from the incoming event's type and pager, its own ID
 * and the component's ID, and calls the listener. It then copies the possibly replaced pager back
 * into the incoming event, so the next call and the caller see it. Store ends with an extra
 * END_OF_SEQUENCE event, but restore does not. Without a listener or components, both return
 * without making any call.
 */
package page.com;

import util.nwg.NwgException;

public class PSequencer extends PContainer {
	//カスタマのID
	//---- ID ----
	protected int mThisId;

	public PSequencer(int id) {
		//カスタマ値設定
		mThisId = id;


	}

	//イベントリスナー追加
	public void addSequenceListener(PSequenceListener listener) {
		// Only one listener is held; a second add replaces the first.
		mListener = listener;

	}

	//イベントリスナー削除
	public void removeSequenceListener() {
		mListener = null;

	}

	//パネル設定
	public boolean add(HComponent component) {
		//コンテナーに追加
		return super.add(component);

	}

	//パネル設定
	public void remove(HComponent component) {
		//コンテナーから削除
		super.remove(component);

	}

	//挿入設定
	public boolean insert(HComponent component,int index) {
		//コンテナーに挿入
		return super.insert(component,index);

	}

	//パネル確認
	public boolean isComponent(HComponent component) {
		return super.isComponent(component);

	}

	//情報保存
	public void store(PPostEvent event) throws PException,NwgException {
		//リスナー確認
		if (null == mListener) {
			return;

		}

		//パネル確認
		if (null == mComponents) {
			return;

		}

		//パネル繰り返し
		for (int i = 0;i < mComponents.length; i++) {
			//シーケンスイベント作成
			PSequenceEvent se = new PSequenceEvent(
				event.mEventType,
				event.mPager,
				mThisId,
				mComponents[i].getId()
			);

			//処理実行
			((PSequenceListener)mListener).storePerformed(se);

			//ページ変更
			event.mPager = se.mPager;

		}

		//シーケンスイベント作成
		PSequenceEvent se = new PSequenceEvent(
			event.mEventType,
			event.mPager,
			mThisId,
			PSequenceEvent.END_OF_SEQUENCE
		);

		//処理実行
		((PSequenceListener)mListener).storePerformed(se);

		//ページ変更
		event.mPager = se.mPager;

	}

	//情報復旧
	public void restore(PPostEvent event) throws PException,NwgException {
		//リスナー確認
		if (null == mListener) {
			return;

		}

		//パネル確認
		if (null == mComponents) {
			return;

		}

		//パネル繰り返し
		for (int i = 0;i < mComponents.length; i++) {
			//シーケンスイベント作成
			PSequenceEvent se = new PSequenceEvent(
				event.mEventType,
				event.mPager,
				mThisId,
				mComponents[i].getId()
			);

			//処理実行
			((PSequenceListener)mListener).restorePerformed(se);

			//ページ変更
			event.mPager = se.mPager;

		}

	}

	//情報クリア
	public void reset() {
		//パネル確認
		if (null == mComponents) {
			// Reset needs no listener; only a null component array stops it.
			return;

		}

		//パネル繰り返し
		for (int i = 0;i < mComponents.length; i++) {
			//パネル初期化
			mComponents[i].reset();

		}

	}

}
