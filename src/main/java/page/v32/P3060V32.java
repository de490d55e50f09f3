/*
 * Extends the inherited page with a WAN port choice for the input and output port selectors of the
 * current item, and hands every other case to the parent class. The constructor adds one WAN
 * option id to each port selector and registers this object as the build listener for the action
 * and port selectors. From then on, whether a combo item is shown depends on whether the NWG
 * manager reports snap mode. storePerformed turns a WAN selection into flag value 0x20 on
 * mCurrentItem, restorePerformed maps that flag back to the WAN option, and the column builder
 * shows it as reference text.
 */
package page.v32;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.com.HColumnBuildEvent;
import page.com.HComboBox;
import page.com.HComboBuildEvent;
import page.com.HComboBuildListener;
import page.com.PException;
import page.com.PSequenceEvent;
import page.v31.P3060V31;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * Acts both as the page sequence and as its own combo build listener, so the same instance decides
 * which options exist and what they store.
 */
public class P3060V32 extends P3060V31 implements HComboBuildListener {
       /**
        * Copied into mModuleVersion by the constructor, replacing whatever version the parent set.
        */
       protected static final String sMODULE_VERSION="3.207";
       // WAN port option ids and their reference ids
       protected static final String sIN_OPT_WAN_PORT=""+1140;
       /**
        * The int form is what the selectors, the store and restore switches and the combo build
        * switch compare against; the String field holds the same number as text, "1140".
        */
       protected static final int    iIN_OPT_WAN_PORT=1140;
       protected static final String sOUT_OPT_WAN_PORT=""+1141;
       protected static final int    iOUT_OPT_WAN_PORT=1141;
       /**
        * Reference id passed to getReference when the input port column shows a WAN flag.
        */
       protected static final String sIN_WAN_PORT_REF="1463";
       protected static final int    iIN_WAN_PORT_REF=1463;
       protected static final String sOUT_WAN_PORT_REF="1464";
       protected static final int    iOUT_WAN_PORT_REF=1464;
       /**
        * 0x20 is 32 in decimal, the literal that the column builder compares the port flags
        * against, so these constants and those literals must change together.
        */
       protected static final byte bBIT_IN_WAN_PORT=(byte)0x20;
       /**
        * Same value as the input bit, but it is stored in the separate output flag field, so the
        * two never collide.
        */
       protected static final byte bBIT_OUT_WAN_PORT=(byte)0x20;

       public P3060V32(Operation operation,HttpdThread thread,HttpRequestAnalyzer analyzer,NwgManager nm,int sessionID,
                       int option,PageInformationTable[] tab,SystemInformationTable[] status,PageRelationManager pir){
               // The parent constructor must run first because it creates the selectors and
               // mCurrentItem that the following lines and all callbacks use.
               super(operation,thread,analyzer,nm,sessionID,option,tab,status,pir);

                   // Set after super so the parent's own version value is overwritten, not the
                   // other way round.
                   mModuleVersion=sMODULE_VERSION;

                   // Only registers for build events; the action selector gets no new option here,
                   // but buildPerformed hides two of its items outside snap mode.
                   mActionSelector.addComboBuildListener(this);

                   // add the WAN port option to the port selectors
                   mInPortSelector.add(iIN_OPT_WAN_PORT);
                   mInPortSelector.addComboBuildListener(this);

                   mOutPortSelector.add(iOUT_OPT_WAN_PORT);
                   mOutPortSelector.addComboBuildListener(this);

                   }

       /**
        * Writes the selector state into mCurrentItem for sequence 6200; only the WAN choice is
        * handled here, and any other selection on these selectors, and any other sub id or
        * sequence, goes to the parent.
        */
       public void storePerformed(PSequenceEvent evt) throws PException, NwgException {
                                   switch(evt.mThisId){
                                           case(6200):
                                                   switch(evt.mSubId){
                                                           // input port selector
                                                           case(503):
                                                                   // For example, selecting option 1140 sets
                                                                   // mInputPortFlag to 0x20 and skips the parent, so
                                                                   // the parent's own mapping for that selector does
                                                                   // not run for this choice.
                                                                   switch(mInPortSelector.getSelectId()){
                                                                           case(iIN_OPT_WAN_PORT):
                                                                                   // Assigns the flag rather than OR-ing it in, so any
                                                                                   // earlier value of mInputPortFlag is replaced by
                                                                                   // exactly 0x20.
                                                                                   mCurrentItem.mInputPortFlag=bBIT_IN_WAN_PORT;
                                                                                   break;
                                                                           default:
                                                                                   super.storePerformed(evt);
                                                                                   break;
                                                                           }
                                                                   break;
                                                           // output port selector
                                                           case(504):
                                                                   switch(mOutPortSelector.getSelectId()){
                                                                           case(iOUT_OPT_WAN_PORT):
                                                                                   // As with the input side, the output flag becomes
                                                                                   // exactly 0x20 and the parent's handling is
                                                                                   // bypassed.
                                                                                   mCurrentItem.mOutputPortFlag=bBIT_OUT_WAN_PORT;
                                                                                   break;
                                                                           default:
                                                                                   super.storePerformed(evt);
                                                                                   break;
                                                                           }
                                                                   break;
                                                           default:
                                                                   super.storePerformed(evt);
                                                                   break;
                                                           }
                                                   break;
                                           default:
                                                   super.storePerformed(evt);
                                                   break;
                                           }
       }

       /**
        * Inverse of storePerformed: it sets the selectors from mCurrentItem so that a stored WAN
        * choice comes back selected, and it leaves every other flag value to the parent.
        */
       public void restorePerformed(PSequenceEvent evt) throws PException, NwgException {
                                   switch(evt.mThisId){
                                           case(6200):
                                                   switch(evt.mSubId){
                                                           // input port selector
                                                           case(503):
                                                                   // Matches only when the flag equals 0x20 exactly; a
                                                                   // flag with 0x20 plus other bits set falls to the
                                                                   // parent.
                                                                   switch(mCurrentItem.mInputPortFlag){
                                                                           case(bBIT_IN_WAN_PORT):
                                                                                   // Round trip: storing option 1140 gives flag 0x20,
                                                                                   // and restoring flag 0x20 selects 1140 again.
                                                                                   mInPortSelector.setSelectId(iIN_OPT_WAN_PORT);
                                                                                   break;
                                                                           default:
                                                                                   super.restorePerformed(evt);
                                                                                   break;
                                                                           }
                                                                   break;
                                                           // output port selector
                                                           case(504):
                                                                   switch(mCurrentItem.mOutputPortFlag){
                                                                           case(bBIT_OUT_WAN_PORT):
                                                                                   mOutPortSelector.setSelectId(iOUT_OPT_WAN_PORT);
                                                                                   break;
                                                                           default:
                                                                                   super.restorePerformed(evt);
                                                                                   break;
                                                                           }
                                                                   break;
                                                           default:
                                                                   super.restorePerformed(evt);
                                                                   break;
                                                           }
                                                   break;
                                           default:
                                                   super.restorePerformed(evt);
                                                   break;
                                           }
       }

       /**
        * Called once per candidate item while a combo box is rendered; an item appears only if
        * HComboBox.build is called for it here, and it is left out otherwise.
        */
       public void buildPerformed(HComboBuildEvent evt) throws NwgException {
                                   switch(evt.mThisId){
                                           // action selector: items hidden while in snap mode
                                           case(502):
                                                   // Items 1103 and 1104 are built only when isSnap is
                                                   // false; every other action item is always built.
                                                   switch(evt.mSubId){
                                                           case(1103):
                                                           case(1104):
                                                                   if(!mNm.isSnap()){
                                                                           HComboBox.build(evt);
                                                                   }
                                                                   break;
                                                           default:
                                                                   HComboBox.build(evt);
                                                                   break;
                                                   }
                                                   break;
                                           // input port selector: WAN port only in snap mode
                                           case(503):
                                                   // Items 1107 to 1109 and the WAN option are mutually
                                                   // exclusive: the first three appear only outside
                                                   // snap mode, and the WAN option appears only in snap
                                                   // mode.
                                                   switch(evt.mSubId){
                                                           case(1107):
                                                           case(1108):
                                                           case(1109):
                                                                   if(!mNm.isSnap()){
                                                                           HComboBox.build(evt);
                                                                   }
                                                                   break;
                                                           case(iIN_OPT_WAN_PORT):
                                                                   // The WAN option added in the constructor is emitted
                                                                   // only when the manager reports snap mode.
                                                                   if(mNm.isSnap()){
                                                                           HComboBox.build(evt);
                                                                   }
                                                                   break;
                                                           default:
                                                                   HComboBox.build(evt);
                                                                   break;
                                                   }
                                                   break;
                                           // output port selector: WAN port only in snap mode
                                           case(504):
                                                   // Mirrors the input selector with items 1113 to 1115
                                                   // and the output WAN option 1141.
                                                   switch(evt.mSubId){
                                                           case(1113):
                                                           case(1114):
                                                           case(1115):
                                                                   if(!mNm.isSnap()){
                                                                           HComboBox.build(evt);
                                                                   }
                                                                   break;
                                                           case(iOUT_OPT_WAN_PORT):
                                                                   if(mNm.isSnap()){
                                                                           HComboBox.build(evt);
                                                                   }
                                                                   break;
                                                           default:
                                                                   HComboBox.build(evt);
                                                                   break;
                                                   }
                                                   break;
                                           // Combo ids other than 502, 503 and 504 reach this
                                           // branch, where neither HComboBox.build nor the parent
                                           // is called, so none of their items are built by this
                                           // method.
                                           default:
                                                   break;
                                           }
       }

       /**
        * Fills one list cell of table 6100; only the WAN flag value gets custom text, and any
        * other flag, column or table is rendered by the parent.
        */
       public void buildPerformed(HColumnBuildEvent evt) throws NwgException {
                                   switch(evt.mThisId){
                                           case(6100):
                                                   switch(evt.mSubId){
                                                           // input port column
                                                           case(6003):
                                                                   // The literal 32 equals bBIT_IN_WAN_PORT, so this is
                                                                   // the same test restorePerformed makes through the
                                                                   // constant.
                                                                   if(32==mCurrentItem.mInputPortFlag){
                                                                           // The cell text is the reference text for id 1463
                                                                           // followed by a hyphen, replacing any line the
                                                                           // parent would have made.
                                                                           evt.mMakedLine=new StringBuffer().append(getReference(iIN_WAN_PORT_REF)).append("-").toString();
                                                                   }else{
                                                                           super.buildPerformed(evt);
                                                                   }
                                                                   break;
                                                           // output port column
                                                           case(6004):
                                                                   if(32==mCurrentItem.mOutputPortFlag){
                                                                           // Uses reference id 1464 and ends the text with a
                                                                           // space instead of the hyphen used for the input
                                                                           // column.
                                                                           evt.mMakedLine=new StringBuffer().append(getReference(iOUT_WAN_PORT_REF)).append(" ").toString();
                                                                   }else{
                                                                           super.buildPerformed(evt);
                                                                   }
                                                                   break;
                                                           default:
                                                                   // Columns of table 6100 other than 6003 and 6004 are
                                                                   // left to the parent.
                                                                   super.buildPerformed(evt);
                                                                   break;
                                           }
                                   break;
                           default:
                                   super.buildPerformed(evt);
                                   break;
                           }
       }
}
