package tools.statusmonitor;

import java.awt.CheckboxGroup;
import java.awt.Component;
import java.util.Vector;

/**
 * 追加順の位置で選択できるチェックボックスグループ
 */
class CheckboxGroupEx extends CheckboxGroup
{
	private boolean mExclusive;
	/**
	 * The boxes in the order they were added; positions are indexes into this.
	 */
	private Vector  mItems = new Vector();

	/**
	 * @param exclusive	true:ラジオボタン（１つだけ選択） false:個別に選択
	 */
	public CheckboxGroupEx(boolean exclusive){
		mExclusive = exclusive;
	}

	/**
	 * グループに加え、パネルに add できるようにそのまま返す
	 */
	public Component addItem(CheckboxEx item){
		if(mExclusive){
			item.setCheckboxGroup(this);
		}
		mItems.addElement(item);
		return item;
	}

	/**
	 * 位置で選択する。範囲外の位置は無視する。
	 */
	public void setSelectedItemIndex(int index){
		if(index < 0 || mItems.size() <= index){
			return;
		}
		((CheckboxEx)mItems.elementAt(index)).setState(true);
	}

	/**
	 * @return	選択されている最初のチェックボックス。無ければ null
	 */
	public CheckboxEx getSelectedItem(){
		for(int i=0; i < mItems.size(); i++){
			CheckboxEx item = (CheckboxEx)mItems.elementAt(i);
			if(item.getState()){
				return item;
			}
		}
		return null;
	}
}
