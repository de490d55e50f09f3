/*
 * SIO record for V36: the V35 record plus a DMZ host use flag, cloned through the superclass.
 */
package sit.v3.v36;

import sit.v3.v35.V35SioTable;

//ＳＩＯテーブル部
public class V36SioTable extends V35SioTable implements Cloneable {

	public short mDmzHostUse;		//ＤＭＺホスト 使用 / 不使用
	
	
	public Object clone() throws CloneNotSupportedException
	{
		Object obj = super.clone();
		return(obj);
	}
}
