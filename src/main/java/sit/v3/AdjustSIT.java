package sit.v3;

import sit.v3.v37.V37AdjustSIT;

/**
 * Not final, unlike the table aliases, so it can still be subclassed.
 */
public class AdjustSIT extends V37AdjustSIT {

    /**
     * コンストラクタ
     */
    public AdjustSIT() {
        super();
    }

    /**
     * コンストラクタ
     *     親クラスのコンストラクタを呼び出します。
     * @param sit1  SystemInformationTable
     * @param sit2  SystemInformationTable
     */
    public AdjustSIT( SystemInformationTable sit1, SystemInformationTable sit2 ) {
        // Both tables pass unchanged to V37AdjustSIT.
        super( sit1, sit2 );
    }

}
