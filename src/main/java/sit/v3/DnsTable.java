package sit.v3;

import sit.v3.v33.V33DnsTable;

/**
 * Final alias for the V33 implementation. clone defers to it.
 */
public final class DnsTable extends V33DnsTable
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
