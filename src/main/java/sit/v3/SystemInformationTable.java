/*
 * Final SystemInformationTable taken as hTable by the page constructors; built on
 * V40SystemInformationTable, and its clone returns the parent's copy.
 */
package sit.v3;

import sit.v3.v40.V40SystemInformationTable;

public final class SystemInformationTable extends V40SystemInformationTable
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
