/*
 * Adds the mDmzHostUse short of a V36 account entry to the V35 multi-account user table. Cloning
 * is left to the superclass.
 */
package sit.v3.v36;

import sit.v3.v35.V35MultiAccountUserTable;

public class V36MultiAccountUserTable extends V35MultiAccountUserTable implements Cloneable {
	/************************************************************
		Data Members
	 ***********************************************************/
	public short	mDmzHostUse;

	/************************************************************
		Constructor Of This Class
	 ***********************************************************/
	public V36MultiAccountUserTable() {}
	
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
