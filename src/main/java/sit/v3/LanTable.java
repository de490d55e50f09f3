/*
 * Final sit.v3 form of V37LanTable, whose public clone returns whatever the parent's clone
 * produces.
 */
package sit.v3;

import sit.v3.v37.V37LanTable;

public final class LanTable extends V37LanTable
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
