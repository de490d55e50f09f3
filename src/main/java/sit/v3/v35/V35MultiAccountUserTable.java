/*
 * Adds a short disconnect-timer enable flag to the V32 multi-account entry and makes clone public
 * by deferring to the superclass.
 */
package sit.v3.v35;

import sit.v3.v32.V32MultiAccountUserTable;

/**
マルチアカウント
*/
public class V35MultiAccountUserTable extends V32MultiAccountUserTable implements Cloneable
{
    /** 切断タイマ有効/無効**/
    public short mDisconnectTimerEnable;
    
    public V35MultiAccountUserTable()
    {
        super();
    }
    
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
