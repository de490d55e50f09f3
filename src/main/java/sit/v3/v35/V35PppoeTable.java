/*
 * Adds a short MTU field to the V33 PPPoE table; clone returns the superclass copy cast to this
 * type.
 */
package sit.v3.v35;

import sit.v3.v33.V33PppoeTable;

/**
PPPoEテーブル情報クラス
*/
public class V35PppoeTable extends V33PppoeTable
{
    /** PPPoE-MTU**/
    public short mMtu;
    
    public V35PppoeTable()
    {
        super();
    }
    
    public Object clone() throws CloneNotSupportedException
    {
        return (V35PppoeTable)super.clone();
    }
}
