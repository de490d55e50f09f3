/*
 * Final sit.v3 form of V40OffsetTable, whose public clone returns whatever the parent's clone
 * produces.
 */
package sit.v3;

import sit.v3.v40.V40OffsetTable;

public final class OffsetTable extends V40OffsetTable
        implements NwgDefine, Cloneable {

    /**
     * オブジェクトの値を別のオブジェクトにコピーして無名のオブジェクトを取得します。
     *     親クラスのclone()を呼び出します。
     * @return  値をコピーした無名のオブジェクト
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
