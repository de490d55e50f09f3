/*
 * Adds a PPPoE choice to the input and output port selectors inherited from the V32 page. The
 * constructor registers one extra option in each selector. The store, restore and two build
 * handlers act only on the events tied to that option and pass every other event to the
 * superclass. Store turns a chosen PPPoE option into a port flag on the current item, and restore
 * turns the flag back into a selection. The combo build shows the option only when the manager
 * reports snap and V33, and the column build writes PPPoE entries from reference text.
 */
package page.v33;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.com.HColumnBuildEvent;
import page.com.HComboBox;
import page.com.HComboBuildEvent;
import page.com.PException;
import page.com.PSequenceEvent;
import page.v32.P3060V32;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P3060V33 extends P3060V32 {
    /**
     * Assigned to mModuleVersion in the constructor.
     */
    protected static final String sMODULE_VERSION = "3.302"; 

    // Operation Area
    protected static final String sIN_OPT_PPPOE_PORT = "1142"; 
    /**
     * The same id is the selector entry, the selected id tested in store and restore, and the
     * combo sub id in buildPerformed.
     */
    protected static final int iIN_OPT_PPPOE_PORT = 1142; 
    protected static final String sOUT_OPT_PPPOE_PORT = "1143"; 
    protected static final int iOUT_OPT_PPPOE_PORT = 1143; 

    // Reference Area
    protected static final String sIN_PPPOE_PORT_REF = "1465"; 
    /**
     * Ids passed to getReference to get the column text for a PPPoE port.
     */
    protected static final int iIN_PPPOE_PORT_REF = 1465; 
    protected static final String sOUT_PPPOE_PORT_REF = "1466"; 
    protected static final int iOUT_PPPOE_PORT_REF = 1466; 

    // Interface flag
    protected static final byte bBIT_IN_PPPOE_PORT = 4; 
    protected static final byte bBIT_OUT_PPPOE_PORT = 4; 

    public P3060V33(Operation ope, 
                    HttpdThread ht, 
                    HttpRequestAnalyzer hra, 
                    NwgManager nm, 
                    int iparent, int irthis, 
                    PageInformationTable[] pt, 
                    SystemInformationTable[] sit,
                    PageRelationManager rm) {
        super(ope, ht, hra, nm, iparent, irthis, pt, sit, rm);

        mModuleVersion = sMODULE_VERSION;
        // This runs after super(...), so the selectors inherited from the superclass are already
        // in place to receive the new option.
        mInPortSelector.add(iIN_OPT_PPPOE_PORT);
        mOutPortSelector.add(iOUT_OPT_PPPOE_PORT);

    }

    // Interfaces for Store
    // --------------------
    public void storePerformed(PSequenceEvent e) throws PException, NwgException {
        // Event 6200 with sub 503 stores the input port and sub 504 the output port. For example,
        // sub 503 with selector id 1142 sets the input flag to 4, and any other id defers to the
        // superclass.
        switch (e.mThisId) {
            case 6200:
                switch (e.mSubId) {
                    case 503:
                        switch (mInPortSelector.getSelectId()) {
                        case iIN_OPT_PPPOE_PORT:
                            // Returning here skips the superclass, so its own flag mapping cannot
                            // overwrite the PPPoE value.
                            mCurrentItem.mInputPortFlag = bBIT_IN_PPPOE_PORT;
                            return;
                        default:
                            super.storePerformed(e);
                            return;
                        }
                    case 504:
                        switch (mOutPortSelector.getSelectId()) {
                        case iOUT_OPT_PPPOE_PORT:
                            mCurrentItem.mOutputPortFlag = bBIT_OUT_PPPOE_PORT;
                            return;
                        default:
                            super.storePerformed(e);
                            return;
                        }
                     default:
                            super.storePerformed(e);
                        return;
                }
            default:
                break;
        }
        // Reached only for events other than 6200.
        super.storePerformed(e);
    }

    // Interfaces for Restore
    // ----------------------
    public void restorePerformed(PSequenceEvent e) throws PException, NwgException {
        switch (e.mThisId) {
            case 6200:
                switch (e.mSubId) {
                    case 503:
                        // Reverses the store. An input flag of 4 selects option 1142, and any
                        // other flag value is restored by the superclass.
                        switch (mCurrentItem.mInputPortFlag) {
                        case bBIT_IN_PPPOE_PORT:
                            mInPortSelector.setSelectId(iIN_OPT_PPPOE_PORT);
                            return;
                         default:
                            super.restorePerformed(e);
                            return;
                        }
                    case 504:
                        switch (mCurrentItem.mOutputPortFlag) {
                        case bBIT_OUT_PPPOE_PORT:
                            mOutPortSelector.setSelectId(iOUT_OPT_PPPOE_PORT);
                            return;
                         default:
                            super.restorePerformed(e);
                            return;
                        }
                     default:
                            super.restorePerformed(e);
                        return;
                }
            default:
                break;
        }
        super.restorePerformed(e);
    }

    // Interfaces for Build Combo
    // --------------------------
    public void buildPerformed(HComboBuildEvent e) throws NwgException {
        switch (e.mThisId) {
            case 503:
                switch (e.mSubId) {
                    case iIN_OPT_PPPOE_PORT:
                        // If the check fails, the method returns without building and without
                        // calling super. The PPPoE option is then left unbuilt on this device.
                        if (mNm.isSnap() && mNm.isV33(true)) HComboBox.build(e);
                        return;
                    default:
                        super.buildPerformed(e);
                        return;
                }
            case 504:
                switch (e.mSubId) {
                    case iOUT_OPT_PPPOE_PORT:
                        if (mNm.isSnap() && mNm.isV33(true)) HComboBox.build(e);
                        return;
                    default:
                        super.buildPerformed(e);
                        return;
                }
             default:
                break;
        }
        super.buildPerformed(e);
    }

    // -----------------------------
    /** Build Column */
    // -----------------------------
    public void buildPerformed(HColumnBuildEvent e) throws NwgException {
        // Column event 6100 formats sub 6003 (input port) and sub 6004 (output port). Each is
        // replaced only when the item's flag equals 4.
        switch (e.mThisId) {
            case 6100:
                switch (e.mSubId) {
                    case 6003:
                        if (bBIT_IN_PPPOE_PORT == mCurrentItem.mInputPortFlag) {
                            // The input entry is the reference text followed by "-".
                            e.mMakedLine = new StringBuffer().append(getReference(iIN_PPPOE_PORT_REF)).append("-").toString();
                            return;
                        } else {
                            super.buildPerformed(e);
                            return;
                        }
                    case 6004:
                        if (bBIT_OUT_PPPOE_PORT == mCurrentItem.mOutputPortFlag) {
                            // The output entry is the reference text followed by a single space,
                            // not "-".
                            e.mMakedLine = new StringBuffer().append(getReference(iOUT_PPPOE_PORT_REF)).append(" ").toString();
                            return;
                        } else {
                            super.buildPerformed(e);
                            return;
                        }
                    default:
                        super.buildPerformed(e);
                        return;
                }
            default:
                break;
        }
        // Columns other than 6100 are always built by the superclass.
        super.buildPerformed(e);
    }
}
