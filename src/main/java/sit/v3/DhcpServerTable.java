package sit.v3;

import sit.v3.v32.V32DhcpServerTable;

/**
 * Final alias for the V32 implementation. clone defers to it.
 */
public final class DhcpServerTable extends V32DhcpServerTable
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
