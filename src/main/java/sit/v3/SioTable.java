/*
 * Final sit.v3 form of V36SioTable, whose public clone returns whatever the parent's clone
 * produces.
 */
package sit.v3;

import sit.v3.v36.V36SioTable;

public final class SioTable extends V36SioTable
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
