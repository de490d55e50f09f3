/*
 * Handles POST for a modem, serial-port and schedule settings page on V31 units, and hides some
 * HTML tags in release builds. When the manager reports V31, processPOST parses the form and fills
 * default modem settings into ports with no modem name. It then adjusts each entry's 0x80 kind bit
 * from the schedule, and stores the port, schedule and multi-account tables in mSit[1]. After that
 * it shows either a port-copy warning page, or, for the apply button, runs the checks, pushes
 * mSit[1] to the manager and re-searches. Any other case goes to the parent's processPOST.
 */
package page.v31;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0040V30;

import sit.v3.SystemInformationTable;

import system.NwgDefinedModemInf;
import system.NwgModemData;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v30.V30SystemProperty;
import system.v31.V31NwgModemInf;

import util.nwg.NwgException;
import util.nwg.NwgManager;

public class P0040V31 extends P0040V30 {
    
    /** 名称:ModuleVersion		タイプ:protected	型:String	初期値:"3.101" */
    protected static final String sMODULE_VERSION = "3.101";

    /** 名称:MODEM_PORT_COPY_WORNING_PAGE		タイプ:protected	型:String */
    protected static final String sMODEM_PORT_COPY_WORNING_PAGE = "8310";

    /** 名称:MODEM_PORT_COPY_WORNING_PAGE		タイプ:protected	型:int */
    protected static final int	iMODEM_PORT_COPY_WORNING_PAGE = 8310;

    /** 名称:SERIAL_PORT_COPY_WORNING_PAGE		タイプ:protected	型:String */
    protected static final String sSERIAL_PORT_COPY_WORNING_PAGE = "8320";

    /** 名称:SERIAL_PORT_COPY_WORNING_PAGE		タイプ:protected	型:int */
    protected static final int	iSERIAL_PORT_COPY_WORNING_PAGE = 8320;

    /** 名称:BuilInModemFlag		タイプ:protected	型:boolean[] */
    protected boolean[] blBuildInModemFlag;

    /** 名称:blFirmWareV30		タイプ:protected	型:boolean */
    protected boolean blFirmWareV30;
	
    /**
     *  コンストラクタ
     * 
     *
     * 名称:P0040V31			タイプ:public	
     * @param currentthread	型:Operation	
     * @param httpthread	型:HttpdThread	
     * @param pat	型:HttpRequestAnalyzer	
     * @param nm	型:NwgManager	
     * @param mpc	型:int	
     * @param parentid	型:int	
     * @param child	型:PageInformationTable[]	
     * @param sit	型:SystemInformationTable[]	
     * @param prt	型:PageRelationManager	
     * @exception throws	無し
     */
    public P0040V31(Operation currentthread, HttpdThread httpthread,
                HttpRequestAnalyzer pat, NwgManager nm,
                int mpc, int parentid, 
                PageInformationTable[] child,
                SystemInformationTable[] sit,
                PageRelationManager prt) {
                    
        // The parent receives sit first; the flag setup below reads mSit[1] and its common table,
        // so it has to come after this call.
        super(currentthread,httpthread, pat, nm, mpc, parentid, child, sit, prt);

        // Replaces the module version set by the parent with "3.101".
        this.mModuleVersion = sMODULE_VERSION;

        //build時
        //BuilInModemFlagのinstance化
        blBuildInModemFlag = new boolean[2];

        // The OEM code string is parsed as a decimal int, so a non-numeric code makes the
        // constructor throw NumberFormatException. The flags are worked out once per page object,
        // index 0 for port 0 and index 1 for port 1, and are read later by the copy branch of
        // processPOST.
        blBuildInModemFlag[0] = isBuildInModem(Integer.valueOf(mSit[1].getSystemCommonTable().mOemCode).intValue(), 0);
        blBuildInModemFlag[1] = isBuildInModem(Integer.valueOf(mSit[1].getSystemCommonTable().mOemCode).intValue(), 1);
    }

    /**
     *  POST時の処理
     * 
     *
     * 名称:processPOST			タイプ:public	
     * @return	int	型:		POST登録処理情報
     * @exception throws	無し
     */
    public int processPOST() {
		// 各チェックの戻り値
		int rsv;

        // Only NwgException is caught, and it is dropped; control then falls to the parent's
        // processPOST at the end.
        try{
            // Every V31-specific step runs only when isV31(true) returns true; otherwise nothing
            // here touches the tables.
            if(true == mNm.isV31(true)){
                // "0102" returns the completion page before any parsing, so no table is changed on
                // this path.
                if(mHttpRequest.existence("0102")) {
                    //完了ページ
                    return endPage(true,10,2);
                }else{

                    //パラメータをparsing
                    super.getParameter();

                    //修正済みのSIにセット
                    mSit[1].setSystemCommonTable(mSCT);

                    //MODEMデフォルト設定
                    this.setDefaultModem();

                    //SCHEDULE設定
                    this.setSchedule();

                    // Both copy requests reach this point after setDefaultModem and setSchedule
                    // have already written into mSit[1]. If neither port has the built-in flag, no
                    // page is returned here and control drops to the parent's processPOST.
                    if(true == mHttpRequest.existence("0123") ||
                        true == mHttpRequest.existence("0133")){

                        if(true == blBuildInModemFlag[0] || true == blBuildInModemFlag[1]){

                            //MODEMポートコピーの時の処理
                            if(true == mHttpRequest.existence("0123")){

                                //terminatorの注意ページ
                                return endPage(false,iMODEM_PORT_COPY_WORNING_PAGE,1);

                            }else{
                                //ｼﾘｱﾙﾎﾟｰﾄコピーの時の処理
                                //terminatorの注意ページ
                                return endPage(false,iSERIAL_PORT_COPY_WORNING_PAGE,1);
                            }

                        }
                    }else if(true == mHttpRequest.existence("0101")){
                        //適用ボタン押下時

                        super.addTerminatorToParam();

                        //パラメータｴﾗｰﾁｪｯｸ
                        if( 0 != (rsv = NwgPageErrorCheck(mSit)) ){
                            // The four checks run in a fixed order: general, default gateway,
                            // schedule (with 30), then warning. The first nonzero code is returned
                            // as the page result, and the later checks and the save are skipped.
                            return rsv;
                        }
                        //パラメータｴﾗｰﾁｪｯｸ(default gateway)
                        if( 0 != (rsv = DefaultGatewayCheck(mSit)) ){
                            return rsv;
                        }
                        //パラメータｴﾗｰﾁｪｯｸ(schedule)
                        if( 0 != (rsv = ScheduleCheck(mSit,30)) ){
                            return rsv;
                        }
				        //注意喚起チェック
				        if( 0 != (rsv = WorningCheck(mSit)) ){
					        return rsv;
				        }

                        try{
                            // The SIT is pushed to the manager only after all checks return 0.
                            mNm.setSIT(mSit[1]);
                        }catch(NwgException ne){
                            // A failed save shows page 8170 and skips the re-search.
                            return endPage(false,8170,1);
                        }

                        //再検索
                        mNm.research();
                        return endPage(false,10,2);
                    }
                }
            }
        }catch(NwgException ne){
        }

        // Reached when the unit is not V31, when an NwgException escapes the outer try, when a
        // copy is requested without a built-in modem, or when no known button is present.
        return super.processPOST();
    }
    
    /**
     *    各ページのHTML編集処理
     *
     * @param	id		型:int		編集するHTMLのタグID
     * @param	html	型:String	編集対象HTML
     * @return	String	型:編集されたHTML
     */
    protected String editHTML(int id, String html) {

        String HTML = null;

        // In release builds, tags 153, 154 and 1502 become empty strings and are not rendered.
        // Every other id, and every id in non-release builds, is edited by the parent.
        if(true == V30SystemProperty.isRelease()){
            //ﾘﾘｰｽ時
            switch(id){
                case 153:
                case 154:
                case 1502:
                    
                    HTML = "";

                    break;
                default:
                    HTML = super.editHTML(id, html);
                    break;
            }
        }else{

            HTML = super.editHTML(id, html);

        }

        return HTML;
    }
    
    /**
     * MODEM名が未設定のポートにデフォルトのMODEM設定をセットする
     */
    protected void setDefaultModem(){   
        boolean blBuildInModem;
        NwgDefinedModemInf nset;
        NwgModemData md;
        String tempstr;

        // Two serial ports, 0 and 1, are handled here; mST is indexed the same way as
        // blBuildInModemFlag.
        for(int i=0 ; i < 2 ; i++){
            // Defaults are filled only when the modem name is empty, so a name the user has set is
            // kept. A null name would throw NullPointerException at equals.
            if(true == mST[i].mModemName.equals("")){
                //内蔵MODEMかどうか
                blBuildInModem = isBuildInModem(Integer.valueOf(mSit[1].getSystemCommonTable().mOemCode).intValue(),i);
                
                // The built-in flag selects which defined modem data set is used.
                nset = new NwgDefinedModemInf(blBuildInModem);

                // The built-in flag given to NwgDefinedModemInf decides which data set md comes
                // from; every field below is copied from its entry 0.
                md=nset.getModemData();

                //MODEM名
                mST[i].mModemName = md.getModemName('\0');
        
                //init,settings,answer,hangup
                mST[i].mScriptTable.mAtCommandTable.mInit = md.getAtCommandTable('\0').mInit;
                mST[i].mScriptTable.mAtCommandTable.mSettings = md.getAtCommandTable('\0').mSettings;
                mST[i].mScriptTable.mAtCommandTable.mAnswer = md.getAtCommandTable('\0').mAnswer;
                mST[i].mScriptTable.mAtCommandTable.mHangup = md.getAtCommandTable('\0').mHangup;

                //dial prefix,terminator,tone,pulse
                mST[i].mScriptTable.mDialPrefix = md.getDialPrefix((short) 0);
                // The terminator is read here and appended to settings below for built-in modems,
                // so this must be set before that step.
                mST[i].mScriptTable.mTerminator = md.getTerminator((short) 0);
                mST[i].mScriptTable.mTone = md.getTone((short) 0);
                mST[i].mScriptTable.mPulse = md.getPulse((short) 0);

                //内蔵MODEMの場合はsettingsに初期音量を追加
                if(true == blBuildInModem){
                    //terminator追加
                    mST[i].mScriptTable.mAtCommandTable.mSettings =
                        new StringBuffer().append(mST[i].mScriptTable.mAtCommandTable.mSettings
                                                ).append(mST[i].mScriptTable.mTerminator
                                                ).toString();
                
                    //初期音量追加
                    mST[i].mScriptTable.mAtCommandTable.mSettings =
                        new StringBuffer().append(mST[i].mScriptTable.mAtCommandTable.mSettings
                                                ).append(V31NwgModemInf.GetInitVolume()
                                                ).toString();
                
                    //terminator追加
                    mST[i].mScriptTable.mAtCommandTable.mSettings =
                        new StringBuffer().append(mST[i].mScriptTable.mAtCommandTable.mSettings
                                                ).append(mST[i].mScriptTable.mTerminator
                                                ).toString();
                }
                
                // The response table is looked up by the modem name assigned above, so that
                // assignment has to come first.
                mST[i].mScriptTable.mResponse = nset.getDefinedModemResponse(mST[i].mModemName);

                //DIAL PREFIXに回線種別を付加
                if(mST[i].mLineKind == 2){

                    //PULSE
                    tempstr = new StringBuffer().append(mST[i].mScriptTable.mDialPrefix
                                                     ).append(mST[i].mScriptTable.mPulse
                                                     ).toString();
                }else{
                    //TONE
                    tempstr = new StringBuffer().append(mST[i].mScriptTable.mDialPrefix
                                                     ).append(mST[i].mScriptTable.mTone
                                                     ).toString();
                }
                // The dial prefix becomes prefix plus pulse or tone string. The name is now
                // non-empty, so a later call will not append again to this port.
                mST[i].mScriptTable.mDialPrefix = tempstr;
            }
        }
    }

    /**
     * スケジュール設定に応じて各接続エントリの種別を設定し、SIにセットする
     */
    protected void setSchedule() {
        // The six entries map to two ports times three entries: i/3 picks the port and i%3 picks
        // the entry. For example, i=4 gives mST[1], entry 1.
        for(int i=0 ; i < 6 ; i++){
            // The schedule counts as in use when mUse is neither 0 nor -1.
            if(0 != mSDLT.mUse && -1 != mSDLT.mUse){

                // For the first entry of each port, bit 0x80 is cleared only when the schedule is
                // in use in a debug build. In every other case it is set.
                if(0 == ((i)%3)){
                    if(true == V30SystemProperty.isDebug()){

                    mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind &= ~0x80;

                    }else{
                    mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind |= 0x80;
                    }

                }else{

                    if(true == V30SystemProperty.isDebug()){
                    	mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind &= ~0x80;
                    }else{
                    	mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind &= ~0x80;
                    	// For entries 1 and 2, 0x80 is cleared and then bit 0x40 is copied into it
                    	// by shifting left one place. For example, kind 0x41 becomes 0xC1, and
                    	// kind 0x01 stays 0x01. Outside debug builds this happens whether or not
                    	// the schedule is in use.
                    	mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind |=
                            (mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind&0x40)<<1;
                    }
                }

            }else{
                
                if(0 == ((i)%3)){

                    if(true == V30SystemProperty.isDebug()){

                    mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind |= 0x80;
                    
                    }else{
                        mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind |= 0x80;
                    }
                }else{
                    
                    if(true == V30SystemProperty.isDebug()){

                        mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind &= ~0x80;
                        mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind |=
                            (mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind&0x40)<<1;

                    }else{
                        mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind &= ~0x80;
                        mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind |=
                            (mST[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind&0x40)<<1;
                        }
                }

            }
        }
        
        // 24 entries cover eight multi-account tables of three entries each; i/3 runs 0 to 7. The
        // bit rules are the same as for the serial tables above.
        for(int i=0,j=6 ; i < (6*4) ; i++,j++){

            if(0 != mSDLT.mUse && -1 != mSDLT.mUse){

                if(0 == ((i)%3)){
                    if(true == V30SystemProperty.isDebug()){
                        mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind &= ~0x80;
                    }else{
                        mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind |= 0x80;
                    }
                }else{
                    if(true == V30SystemProperty.isDebug()){
                        mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind &= ~0x80;
                    }else{
                        mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind &= ~0x80;
                        mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind |=
                            (mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind&0x40)<<1;
                    }
                }

            }else{
                
                if(0 == ((i)%3)){
                    if(true == V30SystemProperty.isDebug()){
                        mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind |= 0x80;
                    }else{
                        mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind |= 0x80;
                    }
                }else{
                    if(true == V30SystemProperty.isDebug()){
                        mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind &= ~0x80;
                        mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind |=
                            (mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind&0x40)<<1;
                    }else{
                        mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind &= ~0x80;
                        mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind |=
                            (mMT[(i)/3].mConnectParameterTable.mEntry[i%3].mEntryKind&0x40)<<1;
                    }
                }
            }
        }

        //SIにセット
        for(int i=0 ; i < 2 ; i++){
            // The changed tables are written back to mSit[1] here. This is what lets the later
            // setSIT in processPOST carry the new modem and entry-kind values.
            mSit[1].setSioTable(mST[i], i);
        }
        mSit[1].setSchedulingTable(mSDLT);
        // Eight multi-account tables are stored, matching the 24 entries handled above.
        for(int i=0 ; i < 8 ; i++){
            mSit[1].setMultiAccountUserTable(mMT[i],i);
        }
    }
}
