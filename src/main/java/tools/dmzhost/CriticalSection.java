/*
 * Holds no state; LocalContainer creates and hands out instances of it.
 */
package tools.dmzhost;

/** クリティカルセクション<br>
 */
public class CriticalSection {

	public CriticalSection(){
	}

}
