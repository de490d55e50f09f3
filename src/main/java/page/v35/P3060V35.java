/*
 * Extends the port-3060 static NAT page with one extra input-port option and one extra output-port
 * option. The constructor registers both option ids with the inherited selectors. storePerformed
 * writes a selected option into mCurrentItem's port flag, and restorePerformed turns the flag back
 * into a selection. buildPerformed for combos decides which combo boxes are built when
 * mNm.isSnap2() is true. buildPerformed for columns renders the list cell text for items whose
 * flag equals 1. Any event id these methods do not claim is passed to the P3060V33 handler.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.com.HColumnBuildEvent;
import page.com.HComboBox;
import page.com.HComboBuildEvent;
import page.com.PException;
import page.com.PSequenceEvent;
import page.v33.P3060V33;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 ******************************************************************************
 * 【3060】物理ポートに対するスタティックNAT設定画面
 ******************************************************************************
 */
public class P3060V35 extends P3060V33 {

    /**
     * Copied into mModuleVersion by the constructor, replacing the value set by the superclass.
     */
    protected static final String sMODULE_VERSION = "3.507";

    protected static final String sIN_OPT_SIOPORT = "1144";
    /**
     * The int forms of 1144 and 1145 are used in three places: as case labels in buildPerformed's
     * sub-id switch, as option ids added to the selectors, and as the values compared against
     * getSelectId. Being compile-time constants is what lets them appear as case labels.
     */
    protected static final int iIN_OPT_SIOPORT = 1144;
    protected static final String sOUT_OPT_SIOPORT = "1145";
    protected static final int iOUT_OPT_SIOPORT = 1145;
    protected static final String sIN_SIOPORT_REF = "1467";
    /**
     * Reference numbers passed to getReference when the item list cell for a port flagged 1 is
     * rendered.
     */
    protected static final int iIN_SIOPORT_REF = 1467;
    protected static final String sOUT_SIOPORT_REF = "1468";
    protected static final int iOUT_SIOPORT_REF = 1468;
    /**
     * Both bits are 1, and the column builder compares the flags against a literal 1. Any change
     * to these values must also be made there, or flagged items will fall through to the
     * superclass rendering.
     */
    protected static final byte bBIT_IN_SIOPORT = 1;
    protected static final byte bBIT_OUT_SIOPORT = 1;


    /**
     ***************************************************************************
     * コンストラクタ
     ***************************************************************************
     */
    public P3060V35(Operation    objOperation,
                    HttpdThread  objHttpdThread,
                    HttpRequestAnalyzer objHttpRequestAnalyzer,
                    NwgManager   objNM,
                    int          iThisPageNumber,
                    int          iParentPageNumber,
                    PageInformationTable[] arrPIT,
                    SystemInformationTable[]   arrSIT,
                    PageRelationManager        objPRM){

        super(objOperation, objHttpdThread, objHttpRequestAnalyzer, objNM,
              iThisPageNumber, iParentPageNumber, arrPIT, arrSIT, objPRM);

        mModuleVersion = sMODULE_VERSION;
        // The options are added after super(...) returns, so the inherited selectors already hold
        // the superclass options when the new ids are appended.
        mInPortSelector.add(iIN_OPT_SIOPORT);
        mOutPortSelector.add(iOUT_OPT_SIOPORT);
    }

    /**
     ***************************************************************************
     * ＰＯＳＴ後に行う処理
     * @param objSequenceEvent PSequenceEventクラスのインスタンス
     ***************************************************************************
     */
    public void storePerformed(PSequenceEvent objSequenceEvent)
                                throws PException, NwgException {

        // Only event 6200 with sub-ids 503 and 504 is intercepted. All other events reach
        // super.storePerformed exactly once, either in an inner default branch or at the end of
        // the method.
        switch (objSequenceEvent.mThisId) {

        case 6200:
            switch (objSequenceEvent.mSubId) {

            case 503:
                // For example, if the input selector reports 1144, the input flag becomes 1 and
                // the superclass store is skipped. Any other selection is stored by the superclass
                // as before.
                switch (mInPortSelector.getSelectId()) {
                case iIN_OPT_SIOPORT:
                    mCurrentItem.mInputPortFlag = bBIT_IN_SIOPORT;    
                    break;

                default:
                    super.storePerformed(objSequenceEvent);    
                }
                // The return keeps the call at the end of the method from invoking
                // super.storePerformed a second time for sub-id 503.
                return;

            case 504:
                switch (mOutPortSelector.getSelectId()) {
                case iOUT_OPT_SIOPORT:
                    mCurrentItem.mOutputPortFlag = bBIT_OUT_SIOPORT;
                    break;

                default:
                    super.storePerformed(objSequenceEvent);    
                }
                return;

            default:
                super.storePerformed(objSequenceEvent);    
                return;
            }

        default:
            break;
        }

        super.storePerformed(objSequenceEvent);        
    }

    /**
     ***************************************************************************
     * GET，復帰後に行う処理
     * @param objSequenceEvent PSequenceEventクラスのインスタンス
     ***************************************************************************
     */
    public void restorePerformed(PSequenceEvent objSequenceEvent) 
                                         throws PException, NwgException {

        // Mirrors storePerformed: a flag value of 1 selects the added option, and every other flag
        // value is restored by the superclass.
        switch (objSequenceEvent.mThisId) {

        case 6200:
            switch (objSequenceEvent.mSubId) {

            case 503:
                switch (mCurrentItem.mInputPortFlag) {
                // bBIT_IN_SIOPORT is a constant byte, so it is valid as a case label in a switch
                // on the byte flag.
                case bBIT_IN_SIOPORT:
                    mInPortSelector.setSelectId(iIN_OPT_SIOPORT);
                    break;

                default:
                    super.restorePerformed(objSequenceEvent);
                }
                return;

            case 504:
                switch (mCurrentItem.mOutputPortFlag) {
                case bBIT_OUT_SIOPORT:
                    mOutPortSelector.setSelectId(iOUT_OPT_SIOPORT);
                    break;

                default:
                    super.restorePerformed(objSequenceEvent);
                }
                // The return stops the trailing superclass call, which would otherwise restore the
                // selection a second time.
                return;

            default:
                super.restorePerformed(objSequenceEvent);
                return;
            }

        default:
            break;
        }

        super.restorePerformed(objSequenceEvent);        
    }

    /**
     ***************************************************************************
     * ＣｏｍｂｏＢｏｘ生成後，コマンド実行に行う処理
     * @param objEvent HComboBuildEventのインスタンス
     ***************************************************************************    
     */
    public void buildPerformed (HComboBuildEvent objEvent)
                                                         throws NwgException {

        // Returning early suppresses both the build and the superclass handling. Calling
        // HComboBox.build and then returning builds the box directly and skips the superclass.
        // Using break hands the event to super.buildPerformed at the end.
        switch (objEvent.mThisId) {

        case 502:
            switch (objEvent.mSubId) {

            case 1103:
            case 1104:
                // When isSnap2 is true, sub-ids 1103 and 1104 under 502 get no combo at all.
                // Otherwise they go to the superclass.
                if (mNm.isSnap2()) {
                    // Snap/2では生成しない
                    return;
                }
                break;

            default:
                break;
            }
            break;

        case 503:
            switch (objEvent.mSubId) {

            // 入力IPアドレスの作成
            case 1107:
            case 1108:
            case 1109:
                if (mNm.isSnap2()) {
                    // Snap/2では生成しない
                    return;
                }
                break;

            case 1140:
                // When isSnap2 is true the box is built here directly. Otherwise the superclass
                // decides how sub-id 1140 is built.
                if (mNm.isSnap2()) {
                    HComboBox.build(objEvent);
                    return;
                }
                break;

            case 1142:
                if (mNm.isSnap2()) {
                    HComboBox.build(objEvent);
                    return;
                }
                break;

            // 入力ポートセレクタ生成
            case iIN_OPT_SIOPORT:
                // The box is built only when isSnap2 is true and entry 0 of mSit[1]'s Sio table
                // has an mAlive value other than -1.
                if (mNm.isSnap2() &&
                    mSit[1].getSioTable(0).mAlive != -1) {
                    HComboBox.build(objEvent);
                }
                // The method returns whether or not the box was built, so the superclass never
                // handles sub-id 1144.
                return;

            default:
                break;
            }
            break;

        case 504:
            switch (objEvent.mSubId) {

            // 出力ＩＰアドレスの作成
            case 1113:
            case 1114:
            case 1115:
                if (mNm.isSnap2()) {
                    // Snap/2では生成しない
                    return;
                }
                break;

            case 1141:
                if (mNm.isSnap2()) {
                    HComboBox.build(objEvent);
                    return;
                }
                break;

            case 1143:
                if (mNm.isSnap2()) {
                    HComboBox.build(objEvent);
                    return;
                }
                break;

            // 出力ポートセレクタ生成
            case iOUT_OPT_SIOPORT:
                if (mNm.isSnap2() &&
                    mSit[1].getSioTable(0).mAlive != -1) {
                    HComboBox.build(objEvent);
                }
                // As with 1144, sub-id 1145 is never passed to the superclass.
                return;

            default:
                break;
            }
            break;

        default:
            break;
        }

        // Reached by every event not handled by an early return above, including the sub-ids left
        // by break when isSnap2 is false.
        super.buildPerformed(objEvent);
    }

    /**
     ***************************************************************************
     * アイテムリスト生成後，コマンド実行に行う処理
     * @param objEvent HColumnBuildEventのインスタンス
     ***************************************************************************    
     */
    public void buildPerformed (HColumnBuildEvent objEvent) 
                                                        throws NwgException {
        // Only column 6100 with sub-ids 6003 and 6004 is handled here. Each branch returns, so the
        // superclass builds the cell exactly once when it is not overridden.
        switch (objEvent.mThisId) {

        case 6100:
            switch (objEvent.mSubId) {

            case 6003:
                // For an input flag of 1, the cell text becomes reference 1467 followed by "-".
                // Any other flag value gets the superclass text.
                if (1 == mCurrentItem.mInputPortFlag) {
                    objEvent.mMakedLine = 
                                    getReference(iIN_SIOPORT_REF) + "-"; 
                }
                else {
                    super.buildPerformed(objEvent);
                }
                return;

            case 6004:
                if (1 == mCurrentItem.mOutputPortFlag) {
                    // The output cell is built the same way but ends in a space instead of "-".
                    objEvent.mMakedLine = 
                                    getReference(iOUT_SIOPORT_REF) + " "; 
                }
                else {
                    super.buildPerformed(objEvent);
                }
                return;

            default:
                super.buildPerformed(objEvent);
                return;
            }

        default:
            break;
        }
        // Reached only by column ids other than 6100.
        super.buildPerformed(objEvent);
    }
}
