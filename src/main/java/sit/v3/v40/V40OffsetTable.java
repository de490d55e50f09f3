/*
 * Holds a 256-byte offset block as a cloneable, serializable value.
 */
package sit.v3.v40;

import java.io.Serializable;

import sit.v3.NwgDefine;

/**
 * "Offset Table"クラス
 * 
 */
public class V40OffsetTable implements NwgDefine, Cloneable, Serializable {
	
	/** Offset情報 */
    public byte[] mOffset			= new byte[256];	// byte[256] Offset情報
	
    public Object clone() throws CloneNotSupportedException{
    	V40OffsetTable clone = (V40OffsetTable)super.clone();
    	// Copies the array so the clone and its source do not share offset bytes.
    	clone.mOffset = (byte[])this.mOffset.clone();
    	return (Object)clone;
    }
}
