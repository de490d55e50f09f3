/*
 * Extends the 3.7 system information table with an offset table, which the setter and getter pass
 * through OffsetTable.clone() on the way in and out.
 */
package sit.v3.v40;

import sit.v3.NwgDefine;
import sit.v3.OffsetTable;
import sit.v3.v37.V37SystemInformationTable;

/**
 * "SystemInformationTable"クラス(Ver.4.0版)
 * 
 */
public class V40SystemInformationTable extends V37SystemInformationTable implements NwgDefine {

    private OffsetTable	mOffsetTable;			    // OFFSET TABLE

    /**
     * コンストラクタ
     */
    public V40SystemInformationTable() {
        super();
        mOffsetTable		= new OffsetTable();
    }

    /**
     * クローン作成
     */
	public Object clone() throws CloneNotSupportedException{
    	V40SystemInformationTable clone = (V40SystemInformationTable)super.clone();
    	// Gives the copy its own clone in place of the reference super.clone copied.
    	clone.mOffsetTable = (OffsetTable)this.mOffsetTable.clone();
    	return clone;
    }

    /**
     * オフセットテーブル設定
     * @param sct OffsetTableクラス
     */
    public void setOffsetTable(OffsetTable sct) {
        try {
            this.mOffsetTable = (OffsetTable)sct.clone();
        } catch(CloneNotSupportedException e) {
            // A failed clone stores null, not the argument.
            mOffsetTable = null;
        }
    }

    /**
     * オフセットテーブル取得
     * @return OffsetTableクラス
     */
    public OffsetTable getOffsetTable() {
        try {
            return (OffsetTable)mOffsetTable.clone();
        } catch(CloneNotSupportedException e) {}
        // Reached only when cloning the stored table is not supported.
        return null;
    }
}
