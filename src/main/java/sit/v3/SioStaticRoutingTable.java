package sit.v3;

import sit.v3.v30.V30SioStaticRoutingTable;

/**
 * Final alias for the V30 implementation. clone defers to it.
 */
public final class SioStaticRoutingTable extends V30SioStaticRoutingTable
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
