/*
 * Extends the V33 LAN table with one public short, mDmzHostUse, for the DMZ-host value the V36
 * layout stores with each LAN entry. clone simply defers to the superclass.
 */
package sit.v3.v36;

import sit.v3.v33.V33LanTable;

public class V36LanTable extends V33LanTable implements Cloneable 
{

	/************************************************************
		Data Members
	 ***********************************************************/
    	public short mDmzHostUse;

	/************************************************************
		Constructor Of This Class
	 ***********************************************************/
	public V36LanTable() {
	}
	
	/************************************************************
		Public Methods Of This Class
	 ***********************************************************/
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
