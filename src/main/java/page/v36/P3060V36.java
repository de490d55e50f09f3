/*
 * Adds a GRE choice to the page 3060 protocol selector and keeps it consistent across the page's
 * callbacks. The constructor adds the option and registers the page as combo build listener, and
 * the combo build callback hides GRE on older firmware. Storing maps the GRE choice to protocol
 * byte 0x2f, and restoring maps that byte back to the choice. The column callback shows the GRE
 * reference text, and store event 7001 rejects GRE items that request a port check. Other ids go
 * to the P3060V35 handlers.
 */
package page.v36;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.com.HColumnBuildEvent;
import page.com.HComboBox;
import page.com.HComboBuildEvent;
import page.com.PException;
import page.com.PPager;
import page.com.PSequenceEvent;
import page.v35.P3060V35;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * http://?page=3060 のページ生成・処理・展開クラス.
 */
public class P3060V36 extends P3060V35
{
    static final protected String sMODULE_VERSION = "3.606";

    /** P3060 のプロトコルセレクタ、「GRE」選択肢 */
    static final protected String sPROTOCOL_OPT_GRE = "1146";
    /**
     * The int twin exists because switch case labels need an int constant; the String form holds
     * the same id.
     */
    static final protected int iPROTOCOL_OPT_GRE = 1146;

    /** P3060 のプロトコルセレクタ、GRE選択時の選択肢 */
    static final protected String sPROTOCOL_GRE = "1469";
    static final protected int iPROTOCOL_GRE = 1469;

    /**
     * 0x2f is 47, the IP protocol number assigned to GRE, and is the value kept in mProtocolNumber
     * for a GRE item.
     */
    static final protected byte bFW_IFT_PROTOCOL_GRE = 0x2f;

    /**
     *	26:GRE プロトコルでは、ポートを設定できません。 
     */
    static final protected int iERROR_GRE_CANNOT_SETTING_PORT = 26;

    /*
     * コンストラクタ.
     */
    public P3060V36(Operation page_operation,
            HttpdThread httpd_thread,
            HttpRequestAnalyzer http_request_analyzer,
            NwgManager nwg_manager,
            int serial_number,
            int system_kind,
            PageInformationTable[] pit,
            SystemInformationTable[] sit,
            PageRelationManager page_relation_manager)
    {
        super(page_operation,
              httpd_thread,
              http_request_analyzer,
              nwg_manager,
              serial_number,
              system_kind,
              pit,
              sit,
              page_relation_manager );

        mModuleVersion = sMODULE_VERSION;

        // プロトコルセレクタにGREの選択肢を追加する。
        mProtocolSelector.add( iPROTOCOL_OPT_GRE );
        // Registering this page makes buildPerformed(HComboBuildEvent) run for each option, which
        // is where GRE is withheld on older firmware.
        mProtocolSelector.addComboBuildListener(this);
    }

    /**
     * ストア
     * @param event
     * @throws PException
     * @throws NwgException
     */
    public void storePerformed(PSequenceEvent event) throws PException, NwgException
    {
        switch(event.mThisId)
        {
        case 6200:
            switch(event.mSubId)
            {
            case 505:
                switch(mProtocolSelector.getSelectId())
                {
                // GRE is written as 0x2f and the method returns without calling super; every other
                // option is left to the parent.
                case iPROTOCOL_OPT_GRE:
                    mCurrentItem.mProtocolNumber = bFW_IFT_PROTOCOL_GRE;
                    return;
                default:
                    super.storePerformed(event);
                    return;
                }
            case 7001:
                // プロトコルがGREで、ポートをチェックするようになっていた場合エラーとする。
                if((bFW_IFT_PROTOCOL_GRE == mCurrentItem.mProtocolNumber)
                && (0 != (byte)(mCurrentItem.mCheckMode & 0xf)))
                {
                    throw new PException(new PPager( false, 9306, 1, iERROR_GRE_CANNOT_SETTING_PORT ));
                }
            // When the check passes, case 7001 falls through here, so the parent still handles
            // event 7001.
            default:
                super.storePerformed(event);
                return;
            }

        default:
            break;
        }

        // Events outside frame 6200 break out of the switch and go entirely to the parent.
        super.storePerformed(event);
    }

    public void restorePerformed(PSequenceEvent event) throws PException, NwgException
    {
        switch(event.mThisId)
        {
        case 6200:
            switch(event.mSubId)
            {
            case 505:
                switch(mCurrentItem.mProtocolNumber)
                {
                // A stored 0x2f selects the GRE option, so a saved GRE item reappears as GRE.
                case bFW_IFT_PROTOCOL_GRE:
                    mProtocolSelector.setSelectId(iPROTOCOL_OPT_GRE);
                    return;
                default:
                    super.restorePerformed(event);
                    return;
                }
            default:
                super.restorePerformed(event);
                return;
            }

        default:
            break;
        }

        super.restorePerformed(event);
    }

    public void buildPerformed(HComboBuildEvent event) throws NwgException
    {
        switch(event.mThisId)
        {
        case 505:
            switch(event.mSubId)
            {
            case iPROTOCOL_OPT_GRE:
                // ファームウェアバージョンが一定より新しい場合のみGREを表示する
                if(3540224 < mNm.getFwVersion())
                {
                    HComboBox.build(event);
                }
                return;
            default:
                // Other options of combo 505 are built directly here instead of through the
                // parent.
                HComboBox.build(event);
                return;
            }
        default:
            super.buildPerformed(event);
            return;
        }
    }

    /** 各カラムが生成される時に呼ばれるメソッド。
     * @param event イベント情報。<br>
     * event.mThisId には対象となったフレームのIDが、<br>
     * event.mSubIdには対象カラムの識別子がセットされる。
     * event.mMakedLineにはカラムの内容が自動的にセットされるので、<br>
     * その内容を変える場合、本メソッドの中でこのメンバに値を代入する。
     * @throws NwgException 本メソッドが動作中に後段で呼び出すNwgメソッド等で問題があった場合。
     */
    public void buildPerformed(HColumnBuildEvent event) throws NwgException
    {
        switch(event.mThisId)
        {
        case 6100:
            switch(event.mSubId)
            {
            case 6011:
                // For a GRE item the column text becomes the reference string for iPROTOCOL_GRE
                // plus a space; other items keep the parent's text.
                if(bFW_IFT_PROTOCOL_GRE == mCurrentItem.mProtocolNumber)
                {
                    // 固有値のカラムは変更する
                    event.mMakedLine = new StringBuffer().append( getReference(iPROTOCOL_GRE) ).append(" ").toString();
                }
                else
                {
                    super.buildPerformed(event);
                }
                return;
            default:
                super.buildPerformed(event);
                return;
            }
        default:
            break;
        }

        super.buildPerformed(event);
    }
}
