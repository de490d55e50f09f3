/*
 * Extends the v3.7 manager so that system information read from the current device comes back in
 * the v4.0 table layout, and adds v4.0 checks on the selected device. getSIT builds on
 * V37NwgManager.getSIT. A v2 device's result is laid over factory defaults chosen from the latest
 * v4.0 firmware. A v4.0 device's raw table binary is parsed anew. Any other result passes through
 * unchanged. Both isV40 variants need a device to be selected first.
 */
package util.nwg.v40;

import sit.v3.BintoSIT;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V37toV40SIT;
import sit.v3.v40.V40BintoSIT;
import sit.v3.v40.V40FactoryDefault;

import system.v30.V30SystemProperty;
import system.v40.V40SystemProperty;

import util.nwg.NwgException;
import util.nwg.v37.V37NwgManager;

/** v4.0形式ネットワーク機器を操作するクラス
 *
 */
public class V40NwgManager extends V37NwgManager
{
    //// コンストラクタ
    /** コンストラクタ.
     *
     */
    public V40NwgManager()
    {
        super();
    }
    /** コンストラクタ.
     *
     * @param isFix fix/updateフラグ
     */
    public V40NwgManager(boolean isFix)
    {
        super(isFix);
    }

    /** システム情報を取得する.<br>
     *
     * @return システム情報
     * @throws NwgException
     * @see util.nwg.NwgManager#getSIT()
     */
    public synchronized SystemInformationTable getSIT() throws NwgException
    {
        // This is V37NwgManager's result, including its own v2 merge or v3.7 parse, and it is what
        // the last branch returns.
        SystemInformationTable sit = null;
        {
            /// v3.7へ変換
            sit = super.getSIT();
        }

        SystemInformationTable nwgsit = null;
        // Same merge as the parent class, except the factory-default version comes from the latest
        // v4.0 firmware with its low byte cleared (0x00400203 becomes 0x00400200). isV2 is checked
        // first, so the v4.0 branch runs only when it is false.
        if(true == mTarget.isV2())
        {
            /// ROMサイズに応じた初期データを変換
            SystemInformationTable initsit =
                        V40FactoryDefault.fromBinary(mTarget.getOemCode()
                                                    ,V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion(V40SystemProperty.getV40LatestFwVersion() & ~0xff)
                                                    ,mTarget.getRomSize());

            /// 対象機器の備考情報がないので、全て初期値(デフォルト)

            /// v2型式はすべてDONGLE固定には使用しないので、v4形式DONGLE情報（disable時の初期値）で補完

            /// 初期データを上書き（すべて初期データで作成して上書きさせる方針）
            nwgsit = V37toV40SIT.change(mTarget.getOemCode()
                                       ,V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion(V40SystemProperty.getV40LatestFwVersion() & ~0xff)
                                       ,mTarget.getRomSize()
                                       ,initsit
                                       ,sit);
        }
        else if(true == mTarget.isV40())
        {
            // For a v4.0 device the incoming table is ignored; the device's raw table bytes are
            // parsed under its own firmware version.
            byte[] binsit = mTarget.getSIT();
            BintoSIT bintosit = new BintoSIT();
            nwgsit = V40BintoSIT.fromBinary(mTarget.getOemCode(),
                                            mTarget.getFwVersion(),
                                            mTarget.getRomSize(),
                                            binsit);
        }
        else
        {
            /// 変換せずにそのまま
            nwgsit = sit;
        }

        return nwgsit;
    }

    /** v4.0形式ネットワーク機器か判別する.<br>
     *
     * @throws NwgException インスタンスが無い場合、例外を投げる.
     * @return v4.0形式ネットワーク機器の場合true
     */
    public boolean isV40() throws NwgException
    {
        if(null != mTarget)
        {
            return mTarget.isV40();
        }

        // Thrown when no device is selected; both overloads behave the same.
        throw new NwgException(this,NwgException.nINVALID_CURRENT_NWG,"");
    }
    /** v4.0形式ネットワーク機器か判別する.<br>
     *
     * @param isFix 最新バージョンフラグ
     * @throws NwgException インスタンスが無い場合、例外を投げる.
     * @return v4.0形式ネットワーク機器の場合true
     */
    public boolean isV40(boolean isFix) throws NwgException
    {
        if(null != mTarget)
        {
            return mTarget.isV40(isFix);
        }

        throw new NwgException(this,NwgException.nINVALID_CURRENT_NWG,"");
    }
}
