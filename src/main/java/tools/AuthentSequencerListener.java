package tools;

import util.nwg.NwgException;

/**
 * AuthentSequencer から認証結果を受け取るリスナ
 */
public interface AuthentSequencerListener {
	/**
	 * Called on the thread that runs AuthentSequencer.execute(). An NwgException thrown here
	 * reaches the caller of execute().
	 */
	void AuthentPerformed(AuthentEvent ev) throws NwgException;
}
