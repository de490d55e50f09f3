/*
 * Base for text canvases that refresh from shared state: a validity flag, a condition code and the
 * text shown while invalid. Subclasses implement doComponent to pick the text from that state.
 */
package tools.dmzhost;

import util.com.StringCanvas;

abstract class SyncCanvas extends StringCanvas implements SyncComponent{
    /**
     * Starts invalid, so doComponent shows mInvalidString until setValid(true) is called.
     */
    protected boolean mValid=false;       // 有効が無効か
    protected int        mCondition;     // ステータス
    protected String    mInvalidString; // オフライン時の文字列
    public SyncCanvas(){
        super();
        mInvalidString="";
    }
    public SyncCanvas(String inInvalidString){
        super();
        mInvalidString=inInvalidString;
    }
    public void setValid(boolean valid) {
    	mValid = valid;
	}
    public boolean isValid() {
    	return mValid;
	}
    public void setCondition(int condition) {
    	mCondition = condition;
    }
    abstract public void doComponent();    
}
