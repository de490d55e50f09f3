/*
 * Supplies version 4.0 factory-default tables by passing the component type, version and length
 * unchanged to the 3.7 factory-default reader and returning its table.
 */
package sit.v3.v40;

import sit.v3.NwgDefine;
import sit.v3.SystemInformationTable;
import sit.v3.v37.V37FactoryDefault;

import util.nwg.NwgException;

/**
 * “SystemInformationTable”ｖ4.0値を定義したＦａｃｔｏｒｙＤｅｆａｕｌｔ値を出力するクラス
 * 
 */
public class V40FactoryDefault extends V37FactoryDefault implements NwgDefine{
    
    /**
     * バイナリイメージからSystemInformationTableクラスへの変換
     * @param shType SIT_TYPE_SULLwg2,SIT_TYPE_SLLwg2,SIT_TYPE_SRD 
     * @param dwVersion ドライブのバージョン。
     * @param dwLength 長さ
     * @return SystemInformationTable クラス
     */
    public static SystemInformationTable fromBinary(short shType, int dwVersion, int dwLength) throws NwgException {
    	SystemInformationTable sit = null;
    	// No 4.0 adjustment follows this call.
    	sit = V37FactoryDefault.fromBinary(shType, dwVersion, dwLength);
    	return sit;
    }
}
