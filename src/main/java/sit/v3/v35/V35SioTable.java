/*
 * Adds a short default dial-in number to the V34 SIO table; clone defers to the superclass.
 */
package sit.v3.v35;

import sit.v3.v34.V34SioTable;

public class V35SioTable extends V34SioTable implements Cloneable
{
	/** 代表着信設定**/
	public short mDefaultDialInNumber;
	
	public V35SioTable()
	{
		super();
	}
	
	public Object clone() throws CloneNotSupportedException 
	{
		return super.clone();
	}

}
