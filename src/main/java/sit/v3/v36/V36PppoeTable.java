/*
 * Adds the mDmzHostUse and mReserved shorts of the V36 PPPoE layout to the V35 PPPoE table. clone
 * calls super.clone; because this class does not itself implement Cloneable, the call succeeds
 * only if a superclass does.
 */
package sit.v3.v36;

import sit.v3.v35.V35PppoeTable;

public class V36PppoeTable extends V35PppoeTable 
{

	/************************************************************
		Data Members
	 ***********************************************************/
    	public short mDmzHostUse;
    	public short mReserved;

	/************************************************************
		Constructor Of This Class
	 ***********************************************************/
	public V36PppoeTable() {
	}
	
	/************************************************************
		Public Methods Of This Class
	 ***********************************************************/
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
