package sit.v3.v35;

import sit.v3.v33.V33AccessConcentNameTable;

/**
 * V33 access concentrator name record extended with one more reserved byte for the V35 layout.
 */
public class V35AccessConcentNameTable extends V33AccessConcentNameTable {

	public byte[] mReserved2 = new byte[1];

	public V35AccessConcentNameTable() {
	}

	public Object clone() throws CloneNotSupportedException {

		V35AccessConcentNameTable accessConcentName = (V35AccessConcentNameTable)super.clone();
		// The reserved array is cloned too, so a copy does not share it with the original.
		accessConcentName.mReserved2 = (byte[])this.mReserved2.clone();
		
		return accessConcentName;
	}
}
