/*
 * Runs the V35 settings page for account 0 on serial port 0. The constructor loads the port's
 * serial table and the account's user table into edit areas. processPOST reads the submitted form
 * into those areas and saves them in the page's field array; on a save-type button it validates
 * them and writes the tables back before moving to another page. editHTML and insertHTML fill the
 * page template from the same stored fields, so a redisplay shows what was last posted. Every
 * overridden method first asks mNm.isV35(true) and hands the work to the superclass when it is
 * false.
 */
package page.v35;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v30.P0000V30;
import page.v30.P1050V30;
import page.v31ms.P0000V31ms;
import page.v33.P1050V33;

import sit.v3.MultiAccountUserTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30ConnectParameterTable;

import system.AutoConnectChkEditArea;
import system.AutoConnectChkException;
import system.MultiAccountEditArea;
import system.MultiAcntCommonEditArea;
import system.NwgPageException;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.com.IntegerEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;


public class P1050V35 extends P1050V33
{
	/**
	 * Version string the constructor copies into mModuleVersion.
	 */
	private static final String	sMODULE_VERSION		= "3.500";

	/**
	 * Item number of the disconnect-timer checkbox, zero-padded to four digits in the string form.
	 * processPOST reads the form parameter by the string, and editHTML handles sentence 306 by the
	 * int.
	 */
	protected static final String	sUSE_NON_ACTIVE_TIMER	= "0306";
	protected static final int		iUSE_NON_ACTIVE_TIMER	= 306;
	
	/**
	 * Default dial-in pulldown item: processPOST reads it by the int form, and editHTML shows or
	 * blanks sentence 503.
	 */
	protected static final String	sDEFAULT_DIALIN				= "0503";
	protected static final int		iDEFAULT_DIALIN				= 503;
	/**
	 * First of four consecutive option sentence numbers, 1123 to 1126, of the default dial-in
	 * pulldown; iMAX_DEFAULT_DIALIN_COUNT equals the number of these options.
	 */
	protected static final int 		iDEFAULT_DIALIN_TOP_NAME	= 1123;
	protected static final int		iMAX_DEFAULT_DIALIN_COUNT	= 4;

	/**
	 * References 1424 to 1428 are the texts insertHTML returns for items 802 to 806, and editHTML
	 * puts references 1425 to 1428 on the account buttons.
	 */
	protected static final String	sTHIS_ACCOUNT_REF	= "1424";
	protected static final int		iTHIS_ACCOUNT_REF	= 1424;
	protected static final String	sACCOUNT_1_REF		= "1425";
	protected static final int		iACCOUNT_1_REF		= 1425;
	protected static final String	sACCOUNT_2_REF		= "1426";
	protected static final int		iACCOUNT_2_REF		= 1426;
	protected static final String	sACCOUNT_3_REF		= "1427";
	protected static final int		iACCOUNT_3_REF		= 1427;
	protected static final String	sACCOUNT_4_REF		= "1428";
	protected static final int		iACCOUNT_4_REF		= 1428;

	/**
	 * Paragraph sentences that editHTML shows only in some modes: 1506 goes with the default
	 * dial-in pulldown, 1507 needs blSentuFlag, and 1508 is always blanked in V35 mode.
	 */
	protected static final String	sDEFAULT_DIALIN_PARAGRAPH	= "1506";
	protected static final int		iDEFAULT_DIALIN_PARAGRAPH	= 1506;
	protected static final String	sUSE_ACT_TIMER_PARAGRAPH	= "1507";
	protected static final int		iUSE_ACT_TIMER_PARAGRAPH	= 1507;
	protected static final String	sTHIS_ACCOUNT_PARAGRAPH		= "1508";
	protected static final int		iTHIS_ACCOUNT_PARAGRAPH		= 1508;

	/**
	 * Blanked together with 1508 in V35 mode.
	 */
	protected static final String	sDEFAULT_OUT_SELECT_ITEM	= "1509";
	protected static final int		iDEFAULT_OUT_SELECT_ITEM	= 1509;
	
	/**
	 * Item numbers 802 to 806 that insertHTML maps one-to-one onto references 1424 to 1428.
	 */
	protected static final String	sTHIS_ACCOUNT_CHAR	= "0802";
	protected static final int      iTHIS_ACCOUNT_CHAR  = 802;
	protected static final String	sACCOUNT_1_CHAR		= "0803";
	protected static final int		iACCOUNT_1_CHAR		= 803;
	protected static final String	sACCOUNT_2_CHAR		= "0804";
	protected static final int		iACCOUNT_2_CHAR		= 804;
	protected static final String	sACCOUNT_3_CHAR		= "0805";
	protected static final int		iACCOUNT_3_CHAR		= 805;
	protected static final String	sACCOUNT_4_CHAR		= "0806";
	protected static final int		iACCOUNT_4_CHAR		= 806;

	/**
	 * Message number passed to the error page when saving with button 0107 finds no valid default
	 * dial-in.
	 */
	protected static final String			sERROR_NO_VALID_DEFAULT_DIALIN	= "39";
	protected static final int				iERROR_NO_VALID_DEFAULT_DIALIN	= 39;

	/**
	 * Option sentence numbers 1123 to 1126, passed together with iDefaultDialinValues to
	 * getSelectPullDown and setSelectPullDown.
	 */
	protected static final int[]			iDefaultDialinNames  = {
				iDEFAULT_DIALIN_TOP_NAME, iDEFAULT_DIALIN_TOP_NAME+1, iDEFAULT_DIALIN_TOP_NAME+2, iDEFAULT_DIALIN_TOP_NAME+3
			};
	/**
	 * Values 0 to 3 are offsets within the port's four accounts: processPOST adds port*4 to the
	 * chosen value, and editHTML subtracts it again.
	 */
	protected static final int[]			iDefaultDialinValues = { 0, 1, 2, 3 };

	/**
	 * Result of isSentu(), refreshed in processPOST and editHTML. When false, the disconnect-timer
	 * checkbox is neither read nor shown, and the default dial-in is not read.
	 */
	protected boolean blSentuFlag;

	/**
	 * In V35 mode this sets the page and item numbers the inherited code reads, then fills the
	 * edit areas from the stored tables. Any exception is printed and the object is still
	 * returned, possibly with some of those fields not yet set.
	 */
	public P1050V35(Operation op, HttpdThread h, HttpRequestAnalyzer hra, NwgManager nm, int serialNumber, int iPageNumber, PageInformationTable[] pInfoT, SystemInformationTable[] sysT, PageRelationManager pr)
	{
		super(op, h, hra, nm, serialNumber, iPageNumber, pInfoT, sysT, pr);

		mModuleVersion = sMODULE_VERSION;
		
		try
		{
			// Everything below applies only when mNm.isV35(true) is true; otherwise the fields
			// keep what the superclass constructor left.
			if(true == mNm.isV35(true))
			{

				// Port 0 and account 0 fix which tables this page edits. iISP1_PAGE_NUMBER equals
				// this page's own number 1050, so button 0101 reopens this page after saving.
				iSERIAL_PORT_NUMBER = 0;
				sTHIS_PAGE_NUMBER	= "1050";
				iTHIS_PAGE_NUMBER	= 1050;
				sRETURN_PAGE_NUMBER	= "1030";
				iRETURN_PAGE_NUMBER	= 1030;
				iMULTI_ACCOUNT_NUMBER = 0;
				iISP1_PAGE_NUMBER	= 1050;
				iISP2_PAGE_NUMBER	= 1060;
				iISP3_PAGE_NUMBER	= 1070;
				iRASCLI_PAGE_NUMBER	= 1080;

				iIP_MASQUERADE_PAGE_NUMBER	= 1120;
				iRASSERVER_PAGE_NUMBER	= 1090;
				iDIALUP_SCRIPT_NUMBER	= 1130;
				sERROR_PAGE				= "9105";
				iERROR_PAGE				= 9105;

				sNON_ACTIVE_SEND_TIME_M	= "0209";
				iNON_ACTIVE_SEND_TIME_M	= 209;
				sNON_ACTIVE_RECV_TIME_M	= "0211";
				iNON_ACTIVE_RECV_TIME_M	= 211;

				sNON_DISCNCT_START_TIME_H	= "0213";
				iNON_DISCNCT_START_TIME_H	= 213;
				sNON_DISCNCT_START_TIME_M	= "0214";
				iNON_DISCNCT_START_TIME_M	= 214;
				sNON_DISCNCT_END_TIME_H		= "0215";
				iNON_DISCNCT_END_TIME_H		= 215;
				sNON_DISCNCT_END_TIME_M		= "0216";
				iNON_DISCNCT_END_TIME_M		= 216;
				sNON_DISCNCT_USE	= "0302";
				sAUTO_CNCT	= "0403";
				iAUTO_CNCT	= 403;
				iNON_DISCNCT_USE = 302;
				iAutoConnectOn  = 1203;
				iAutoConnectOff = 1204;

				sTELEHODAI		= "0110";
				iTELEHODAI		= 110;

				sNON_ACTIVE_USE	= "0303";
				iNON_ACTIVE_USE	= 303;
				sNON_ACTIVE_SEND_TIME_S	= "0551";
				iNON_ACTIVE_SEND_TIME_S	= 551;
				sNON_ACTIVE_RECV_TIME_S	= "0561";
				iNON_ACTIVE_RECV_TIME_S	= 561;
				sNON_ACTIVE_SEND_SEC_TOP_NAME	= "1151";
				iNON_ACTIVE_SEND_SEC_TOP_NAME	= 1151;
				sNON_ACTIVE_RECV_SEC_TOP_NAME	= "1161";
				iNON_ACTIVE_RECV_SEC_TOP_NAME	= 1161;

				// Each seconds pulldown gets six option sentence numbers counting up from its top
				// name: 1151 to 1156 for send and 1161 to 1166 for receive. The loops pair them
				// with values 0, 10, 20, 30, 40 and 50.
				iNonActiveSendTimeSecNames	= new int[6];

				for(int j=0; j<6; j++)
				{
					iNonActiveSendTimeSecNames[j] = iNON_ACTIVE_SEND_SEC_TOP_NAME+j;
				}

				iNonActiveSendTimeSecValues	= new int[6];

				for(int j=0; j<6; j++)
				{
					iNonActiveSendTimeSecValues[j] = j*10;
				}

				iNonActiveRecvTimeSecNames	= new int[6];

				for(int j=0; j<6; j++)
				{
					iNonActiveRecvTimeSecNames[j] = iNON_ACTIVE_RECV_SEC_TOP_NAME+j;
				}

				iNonActiveRecvTimeSecValues	= new int[6];

				for(int j=0; j<6; j++)
				{
					iNonActiveRecvTimeSecValues[j] = j*10;
				}

				// mST, mMT and mCPT come from system table 1. checkParameter updates these
				// objects, and processPOST writes them back with setSioTable and
				// setMultiAccountUserTable.
				mST		= mSit[1].getSioTable(iSERIAL_PORT_NUMBER);


				mMT	= mSit[1].getMultiAccountUserTable(iMULTI_ACCOUNT_NUMBER);
				mCPT = mMT.mConnectParameterTable;


				// The common area always starts at field index 0 and holds the port-wide default
				// dial-out and dial-in numbers.
				mEditArea = new MultiAcntCommonEditArea(nm);
				int index = 0;
				mEditArea.setFieldIndex(index);

				mEditArea.mUseMultiAccountInitialNumber = mST.mUseMultiAccountInitialNumber;
				mEditArea.mDefaultDialInNumber	= mST.mDefaultDialInNumber;

				// index now points past the common area; the account blocks follow it in the
				// layout InitMultiAccountUserFields writes.
				index += mEditArea.getFieldCount();

				this.mMAE_EditArea = new MultiAccountEditArea(nm);

				mACCE_EditArea = new AutoConnectChkEditArea();
				// skip the fields of the accounts before this one on the same port
				index += ((iMULTI_ACCOUNT_NUMBER - (iSERIAL_PORT_NUMBER * 4)) *(this.mMAE_EditArea.getFieldCount() +
					mACCE_EditArea.getFieldCount()));
				
				// With port 0 and account 0 the skip is zero, so this account's fields start right
				// after the common area. Account 2 would start two blocks further on, each block
				// being the MultiAccountEditArea fields plus the AutoConnectChkEditArea fields.
				this.mMAE_EditArea.setFieldIndex(index); 

				// InitMultiAccountUserFields repeats this same table-to-area copy for all four
				// accounts of the port.
				this.mMAE_EditArea.mUse = mMT.mUse;
				this.mMAE_EditArea.NickName.setEditData(mMT.mNickName);
				// The password goes into both entries 0 and 1. processPOST refills them from form
				// items 0203 and 0204, and checkParameter requires them to match through
				// UserPassword.compare().
				this.mMAE_EditArea.UserPassword.setEditData(3, mMT.mAccount.mId);
				this.mMAE_EditArea.UserPassword.setEditData(0, mMT.mAccount.mPassword);
				this.mMAE_EditArea.UserPassword.setEditData(1, mMT.mAccount.mPassword);
				this.mMAE_EditArea.AcceccPoint1.setDialNumber(mMT.mDialNumber[0]);
				this.mMAE_EditArea.AcceccPoint2.setDialNumber(mMT.mDialNumber[1]);
				this.mMAE_EditArea.AcceccPoint3.setDialNumber(mMT.mDialNumber[2]);
				this.mMAE_EditArea.mAssignFlag = mMT.mRasClientIpAddressTable.mAssignFlag;
				this.mMAE_EditArea.RasClientIp.setIp(mMT.mRasClientIpAddressTable.mIpAddress);
				this.mMAE_EditArea.mIpAddressTranslationMode = mMT.mIpAddressTransTable.mMode;
				this.mMAE_EditArea.mCallbackUse = mMT.mCallbackTable.mUse;
				this.mMAE_EditArea.mCallbackFlag = mMT.mCallbackTable.mFlag;
				this.mMAE_EditArea.DialNumber.setDialNumber(mMT.mCallbackTable.mDialNumber);
				this.mMAE_EditArea.RingTimes.setShort(mMT.mRingTimes);
				this.mMAE_EditArea.PrimaryDns.setIp(mMT.mDnsTable.mPrimary);
				this.mMAE_EditArea.mIpAddressTranslationKeepTime = mMT.mIpAddressTransTable.mKeepTime;
				this.mMAE_EditArea.ExtraAtCommand.setEditData(mMT.mUserInit);
				this.mMAE_EditArea.SecondaryDns.setIp(mMT.mDnsTable.mSecondary);
				this.mMAE_EditArea.mAdvantageDnsFlag = mMT.mDnsTable.mAdvantageDhcpClient;
				this.mMAE_EditArea.mDisconnectTimerEnable = mMT.mDisconnectTimerEnable;

				// The auto-connect area starts directly after this account's MultiAccountEditArea
				// fields.
				mACCE_EditArea.setFieldIndex(index + this.mMAE_EditArea.getFieldCount());
				
				// times are stored in tenths of a second
				mACCE_EditArea.mNonActiveTimeOut_SendMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10/60);
				// Worked example: mSend of 1250 tenths is 125 seconds, giving minutes 125/60 = 2
				// and seconds 125%60 = 5 by left-to-right integer division.
				mACCE_EditArea.mNonActiveTimeOut_SendSec = mCPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10%60;

				mACCE_EditArea.mNonActiveTimeOut_RecvMin.setInt(mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10/60);
				mACCE_EditArea.mNonActiveTimeOut_RecvSec = mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10%60;

				// Entry 1 supplies the non-disconnect kind, the time window and the disconnect
				// flag; entry 2 supplies only its entry kind.
				mACCE_EditArea.mNonDisconnectKind = mCPT.mEntry[1].mEntryKind;
				// The window is split the same way: 324000 tenths is 32400 seconds or 540 minutes,
				// giving hour 540/60 = 9 and minute 540%60 = 0. Leftover seconds are dropped.
				mACCE_EditArea.mNonDisconnect_StartTimeHour.setInt(mCPT.mEntry[1].mStartTime / 10/60/60);
				mACCE_EditArea.mNonDisconnect_StartTimeMin.setInt(mCPT.mEntry[1].mStartTime / 10/60%60);
				mACCE_EditArea.mNonDisconnect_EndTimeHour.setInt(mCPT.mEntry[1].mEndTime / 10/60/60);
				mACCE_EditArea.mNonDisconnect_EndTimeMin.setInt(mCPT.mEntry[1].mEndTime / 10/60%60);
				mACCE_EditArea.mNonActiveKind = mCPT.mEntry[1].mDisconnectFlag;
				mACCE_EditArea.mEntryKind = mCPT.mEntry[2].mEntryKind;

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}



	/**
	 * Reads every form item into the edit areas and saves the areas into mPit[0].mFields, then
	 * acts on the one button present. Buttons are tested in a fixed order, so the first present in
	 * that order wins. Any exception redisplays this page.
	 */
	public int processPOST()
	{
		try{
			if(true == mNm.isV35(true))
			{



			// A malformed request goes to the error page with message 34 before anything is read.
			// The fourth endPage argument carries the message number, as the NwgPageException
			// branches show.
			if (false == mHttpRequest.isCorrectData())
			{
				return endPage(false, iERROR_PAGE, 1, 34);
			}
			// Item 0108 returns to the parent page without reading or saving anything.
			if( true == mHttpRequest.existence("0108") )
			{
				return endPage(true, parentPage(), 2);
			}

	
			// An account whose mUse is -1 is not edited; the page is simply redisplayed.
			if(-1 == mMT.mUse)
			{
				return endPage(false, iTHIS_PAGE_NUMBER, 0);
			}
	
			// The field array is built on first use. It holds the common fields plus four account
			// blocks, each made of MultiAccountEditArea and AutoConnectChkEditArea fields, filled
			// from the stored tables of all four accounts.
			if( null == mPit[0].mFields )
			{
				mPit[0].mFields = new String[mEditArea.getFieldCount() + (this.mMAE_EditArea.getFieldCount() + this.mACCE_EditArea.getFieldCount())*4];
				InitMultiAccountUserFields(mPit[0].mFields);
			}
			// A temporary area at this account's index reads the two password entries back from
			// the stored fields into mMAE_EditArea; form items 0203 and 0204 are set into them
			// below.
			if( null != mPit[0].mFields)
			{
				MultiAccountEditArea TopMAE_EditArea = new MultiAccountEditArea(mNm);
				TopMAE_EditArea.setFieldIndex(this.mMAE_EditArea.getFieldIndex());
				TopMAE_EditArea.setFields(mPit[0].mFields);
				this.mMAE_EditArea.UserPassword.setEditData(0, TopMAE_EditArea.UserPassword.getEditData(0));
				this.mMAE_EditArea.UserPassword.setEditData(1, TopMAE_EditArea.UserPassword.getEditData(1));
			}


			
			{
				// The default dial-out is stored as an absolute account number: port*4 plus the
				// chosen option value from P1050V30's tables. For example, port 0 with value 2
				// gives 2.
				mEditArea.mUseMultiAccountInitialNumber = 
					(short)(iSERIAL_PORT_NUMBER*4+this.getSelectPullDown( mHttpRequest.getParam(502),
							P1050V30.iDefaultDialoutNames, P1050V30.iDefaultDialoutValues));
					
			}
			// Refreshed on every post because it decides which of the following items are read.
			blSentuFlag = isSentu();
			// The default dial-in is read only when blSentuFlag is true and bit 2 of mConnectMode
			// is set; otherwise mDefaultDialInNumber keeps the value loaded from mST.
			if((true == blSentuFlag) && ( true == IntegerEx.testBit(mST.mConnectMode,2 )))
			{
				mEditArea.mDefaultDialInNumber = (short)(iSERIAL_PORT_NUMBER*4+getSelectPullDown(
											mHttpRequest.getParam(iDEFAULT_DIALIN),
											iDefaultDialinNames, iDefaultDialinValues));
			}

			
			// Checkboxes are read with getCheckBox(..., 1, 0), and editHTML marks them checked
			// only when the stored value is 1.
			this.mMAE_EditArea.mUse					= (short)getCheckBox( mHttpRequest.getParam("0304"), 1, 0);
			this.mMAE_EditArea.NickName.setEditData(mHttpRequest.getParam("0201"));
			this.mMAE_EditArea.UserPassword.setEditData(3, mHttpRequest.getParam("0202"));
			this.mMAE_EditArea.UserPassword.setEditData(0, mHttpRequest.getParam("0203"));
			this.mMAE_EditArea.UserPassword.setEditData(1, mHttpRequest.getParam("0204"));
			this.mMAE_EditArea.AcceccPoint1.setEditData(mHttpRequest.getParam("0205"));
			this.mMAE_EditArea.AcceccPoint2.setEditData(mHttpRequest.getParam("0206"));
			this.mMAE_EditArea.AcceccPoint3.setEditData(mHttpRequest.getParam("0207"));

			// Radio item 404: option 1205 stores assign flag 0, 1206 stores 1, and any other value
			// falls back to 0. editHTML checks 1205 or 1206 by the same mapping.
			int IP_ASSIGN_TYPE = mHttpRequest.getParam(404);
			if(1205 == IP_ASSIGN_TYPE)
			{
				this.mMAE_EditArea.mAssignFlag = 0;
			}
			else if(1206 == IP_ASSIGN_TYPE)
			{
				this.mMAE_EditArea.mAssignFlag = 1;
			}
			else
			{
				this.mMAE_EditArea.mAssignFlag = 0;
			}

			this.mMAE_EditArea.RasClientIp.setEditData(mHttpRequest.getParam("0219"));

			// Radio item 401: 1201 gives translation mode 1, 1202 gives 2, and any other value
			// gives 1. Mode 1 is also the only one for which button 0105 opens the IP masquerade
			// page.
			int ADDRESS_TRANSLATION = mHttpRequest.getParam(401);
			if(1201 == ADDRESS_TRANSLATION)
			{
				this.mMAE_EditArea.mIpAddressTranslationMode = 1;
			}
			else if(1202 == ADDRESS_TRANSLATION)
			{
				this.mMAE_EditArea.mIpAddressTranslationMode = 2;
			}
			else
			{
				this.mMAE_EditArea.mIpAddressTranslationMode = 1;
			}

			this.mMAE_EditArea.mCallbackUse	= (short)getCheckBox( mHttpRequest.getParam("0301"), 1, 0);
			
			// Radio item 405: 1207 gives callback flag 2, 1208 gives 1, and any other value gives
			// 2. checkParameter treats flag 1 with callback in use as the case that checks the
			// callback number with certify(false).
			int CALLBACK_TYPE = mHttpRequest.getParam(405);

			if(1207 == CALLBACK_TYPE)
			{
				this.mMAE_EditArea.mCallbackFlag = 2;
			}
			else if(1208 == CALLBACK_TYPE)
			{			
				this.mMAE_EditArea.mCallbackFlag = 1;
			}
			else
			{
				this.mMAE_EditArea.mCallbackFlag = 2;
			}

			this.mMAE_EditArea.DialNumber.setEditData(mHttpRequest.getParam("0220"));
			this.mMAE_EditArea.RingTimes.setEditData(mHttpRequest.getParam("0221"));
			this.mMAE_EditArea.PrimaryDns.setEditData(mHttpRequest.getParam("0208"));
			// The keep time uses P1050V30's pulldown tables and is shown back through sentences
			// 1101 to 1118.
			this.mMAE_EditArea.mIpAddressTranslationKeepTime = this
					.getSelectPullDown( mHttpRequest.getParam(501), P1050V30.iAddressKeepTimeNames, P1050V30.iAddressKeepTimeValues);
			this.mMAE_EditArea.ExtraAtCommand.setEditData(mHttpRequest.getParam("0217"));
			this.mMAE_EditArea.SecondaryDns.setEditData(mHttpRequest.getParam("0218"));
			this.mMAE_EditArea.mAdvantageDnsFlag	= (short)getCheckBox( mHttpRequest.getParam("0305"), 1, 0);
			
			// Outside sentu mode the disconnect-timer flag keeps its earlier value; editHTML also
			// hides that checkbox then.
			if( true == blSentuFlag)
			{
				this.mMAE_EditArea.mDisconnectTimerEnable = (short)getCheckBox( mHttpRequest.getParam(sUSE_NON_ACTIVE_TIMER), 1, 0);
			}
			// Both areas are written into the stored field array before any validation, so a
			// failed save still keeps what was typed for the next display.
			mPit[0].mFields = mEditArea.getFields(mPit[0].mFields);
			mPit[0].mFields = this.mMAE_EditArea.getFields(mPit[0].mFields);

			
			// checkAutoConnect_SetFields runs after both areas have been written to the array.
			checkAutoConnect_SetFields();

			// Buttons 0101, 0102, 0103 and 0109 share one path: validate, write mST and mMT back
			// to system table 1, then open the ISP1, ISP2, ISP3 or RAS client page. A validation
			// failure shows the error page with the exception's number and skips the write-back.
			if(mHttpRequest.existence("0101") == true)
			{
				try
				{
					checkParameter();
				}
				catch(NwgPageException e)
				{
					return endPage(true, iERROR_PAGE, 1, e.getNumber());
				}
				mSit[1].setSioTable(mST, iSERIAL_PORT_NUMBER);
				mSit[1].setMultiAccountUserTable(mMT, iMULTI_ACCOUNT_NUMBER);
				return endPage(false, iISP1_PAGE_NUMBER, 0);

			}
			else if(mHttpRequest.existence("0102") == true)
			{
				try
				{
					checkParameter();
				}
				catch(NwgPageException e)
				{
					return endPage(true, iERROR_PAGE, 1, e.getNumber());
				}
				mSit[1].setSioTable(mST, iSERIAL_PORT_NUMBER);
				mSit[1].setMultiAccountUserTable(mMT, iMULTI_ACCOUNT_NUMBER);
				return endPage(false, iISP2_PAGE_NUMBER, 0);
			}
			else if(mHttpRequest.existence("0103") == true)
			{
				try
				{
					checkParameter();
				}
				catch(NwgPageException e)
				{
					return endPage(true, iERROR_PAGE, 1, e.getNumber());
				}
				mSit[1].setSioTable(mST, iSERIAL_PORT_NUMBER);
				mSit[1].setMultiAccountUserTable(mMT, iMULTI_ACCOUNT_NUMBER);
				return endPage(false, iISP3_PAGE_NUMBER, 0);
			}
			else if(mHttpRequest.existence("0109") == true)
			{
				try
				{
					checkParameter();
				}
				catch(NwgPageException e)
				{
					return endPage(true, iERROR_PAGE, 1, e.getNumber());
				}
				mSit[1].setSioTable(mST, iSERIAL_PORT_NUMBER);
				mSit[1].setMultiAccountUserTable(mMT, iMULTI_ACCOUNT_NUMBER);
				return endPage(false, iRASCLI_PAGE_NUMBER, 0);
			}
			else if(mHttpRequest.existence("0105") == true)
			{
				// Button 0105 does not save. It opens the IP masquerade page only in translation
				// mode 1 and otherwise shows error 25.
				if(1 == this.mMAE_EditArea.mIpAddressTranslationMode)
				{
					return endPage(false, iIP_MASQUERADE_PAGE_NUMBER, 1);
				}
				else
				{
					return endPage(true, iERROR_PAGE, 1, 25);
				}
			}
			else if(mHttpRequest.existence("0104") == true)
			{
				// Buttons 0104, TELEHODAI and 0106 neither validate nor write tables back.
				return endPage(false, iDIALUP_SCRIPT_NUMBER, 1);
			}
			else if( true == mHttpRequest.existence(sTELEHODAI) )
			{
				// checkButtonTELEHODAI handles this item, and the page is then redisplayed.
				checkButtonTELEHODAI();

				return endPage(false, iTHIS_PAGE_NUMBER, 0);
			}
			else if(mHttpRequest.existence("0106") == true)
			{
				return endPage(false, iRASSERVER_PAGE_NUMBER, 1);
			}
			else if(mHttpRequest.existence("0107") == true)
			{
	
				// Button 0107 validates and sets the port's default gateway flag to 1, then writes
				// both tables back. After the write it checks the default dial-out (message 31)
				// and, under the same gating as the dial-in read above, the default dial-in
				// (message 39), then returns to the parent page.
				try
				{
					checkParameter();
				}
				catch(NwgPageException e)
				{
					return endPage(true, iERROR_PAGE, 1, e.getNumber());
				}
				mST.mSioStaticRoutingTable.mDefaultGatewayFlag = 1;

				mSit[1].setSioTable(mST, iSERIAL_PORT_NUMBER);
				mSit[1].setMultiAccountUserTable(mMT, iMULTI_ACCOUNT_NUMBER);

				if(false == isValidDefaultDialout(iSERIAL_PORT_NUMBER))
				{
					return endPage(true, iERROR_PAGE, 1, 31);
				}
				if(true == blSentuFlag && true == IntegerEx.testBit(mST.mConnectMode,2))
				{

					if(false == isValidDefaultDialin(iSERIAL_PORT_NUMBER))
					{
	
						return endPage(true, iERROR_PAGE, 1, iERROR_NO_VALID_DEFAULT_DIALIN);

					}
				}

				return endPage(false, parentPage(), 2);
			}
			
			// With no recognised button, the posted values are already in the field array and the
			// page is redisplayed with them.
			return endPage(false, iTHIS_PAGE_NUMBER, 0);
		}
			// Outside V35 mode the whole post is handled by the superclass.
			return super.processPOST();
		}	catch(Exception e)
			{
				// Any exception ends here and redisplays this page, including the RuntimeException
				// that checkParameter wraps around a NwgException.
				e.printStackTrace();
				return endPage(false, iTHIS_PAGE_NUMBER, 0);
			}
	}


	/**
	 * Returns the text for one insert item. In V35 mode only items 801 to 806 can yield text, and
	 * every other item gives null; otherwise the superclass answers. After an exception, whatever
	 * str held is returned.
	 */
	protected String insertHTML(int itemNumber)
	{
		String str = null;

		try{
			if(true == mNm.isV35(true))
			{
				// The built-in modem state is re-read on every call; item 801 gets reference 1423
				// only when it is true and null otherwise.
				blBuildInModemFlag = isBuildInModem();
				switch(itemNumber)
				{
					case 801:
						if(true == blBuildInModemFlag)
						{
							str = getReference(1423);
						}
						break;
					// Items 802 to 806 map one-to-one onto references 1424 to 1428.
					case iTHIS_ACCOUNT_CHAR:
						str = getReference(iTHIS_ACCOUNT_REF);
						break;
	
					case iACCOUNT_1_CHAR:
						str = getReference(iACCOUNT_1_REF);
						break;
					case iACCOUNT_2_CHAR:
						str = getReference(iACCOUNT_2_REF);
						break;
					case iACCOUNT_3_CHAR:
						str = getReference(iACCOUNT_3_REF);
						break;
					case iACCOUNT_4_CHAR:
						str = getReference(iACCOUNT_4_REF);
						break;
					default:
						str = null;
						break;
				}
			}
			else
			{
				str = super.insertHTML(itemNumber);
			}
		}
		catch(Exception e)
		{
			 e.printStackTrace();
		}
		return str;
	}







	/**
	 * Adjusts one template sentence: in V35 mode it inserts a value, marks a control checked,
	 * picks a pulldown option, or blanks the sentence with "". Every V35 result, and the result
	 * after an exception, passes through checkAutoConnectEdit last. Outside V35 mode it blanks the
	 * V35-only sentences and passes the rest to the superclass.
	 */
	protected String editHTML(int sentence_number, String str)
	{
		try{
			if(true == mNm.isV35(true))
			{
				// Display comes from mPit[0].mFields rather than directly from mST and mMT, so
				// values posted but not yet saved are what the page shows.
				mEditArea.setFields(mPit[0].mFields);
				this.mMAE_EditArea.setFields(mPit[0].mFields);
				blSentuFlag = isSentu();

				switch(sentence_number)
				{
					// Buttons 101, 102, 103 and 109 receive account references 1425, 1426, 1427
					// and 1428 as their submit values.
					case 101:
						str = P0000V31ms.insertSubmitValue(str, getReference(iACCOUNT_1_REF));
						break;
					case 102:
						str = P0000V31ms.insertSubmitValue(str, getReference(iACCOUNT_2_REF));
 						break;
					case 103:
						str = P0000V31ms.insertSubmitValue(str, getReference(iACCOUNT_3_REF));
						break;
				
					// Script sentences 104 and 1501 are blanked when the account's dialup script
					// table has mUse -1.
					case 104:
						if(-1 == mMT.mDialupScriptTable.mUse)
						{
							str = "";
						}
						break;
					// Sentence 106 shows only when bit value 4 of mConnectMode is set and
					// blSentuFlag is false; either condition alone blanks it.
					case 106:
						str = (0 == (4 & mST.mConnectMode)) ? "":str;
						str = (true == blSentuFlag) ? "":str;
						break;
					case 109:
						str = P0000V31ms.insertSubmitValue(str, getReference(iACCOUNT_4_REF));
						break;
					case 201:
						str = this.mMAE_EditArea.NickName.getHtmlTag(str);
						break;
					case 202:
						str = this.mMAE_EditArea.UserPassword.getHtmlTag(3, str);
						break;
					case 203:
						str = this.mMAE_EditArea.UserPassword.getHtmlTag(0, str);
						break;
					case 204:
						str = this.mMAE_EditArea.UserPassword.getHtmlTag(1, str);
						break;
			
					case 205:
						str = this.mMAE_EditArea.AcceccPoint1.getHtmlTag(str);
						break;
					case 206:
						str = this.mMAE_EditArea.AcceccPoint2.getHtmlTag(str);
						break;
					case 207:
						str = this.mMAE_EditArea.AcceccPoint3.getHtmlTag(str);
						break;
					case 208:
						str = this.mMAE_EditArea.PrimaryDns.getHtmlTag(str);
						break;
					case 217:
						str = this.mMAE_EditArea.ExtraAtCommand.getHtmlTag(str);
						break;
					case 218:
						str = this.mMAE_EditArea.SecondaryDns.getHtmlTag(str);
						break;
					case 219:
						str = this.mMAE_EditArea.RasClientIp.getHtmlTag(str);
						break;
					case 220:
						str = this.mMAE_EditArea.DialNumber.getHtmlTag(str);
						break;
					case 221:
						str = this.mMAE_EditArea.RingTimes.getHtmlTag(str);
						break;
					// Checkbox sentences get "CHECKED" inserted only when their stored value is 1.
					case 301:
						if( 1 == this.mMAE_EditArea.mCallbackUse)
						{
							 str = P0000V30.insertString(str, "CHECKED");
						}
						break;
					case 304:
						if( 1 == this.mMAE_EditArea.mUse)
						{
							 str = P0000V30.insertString(str, "CHECKED");
						}
						break;
					case 305:
						if( 1 == this.mMAE_EditArea.mAdvantageDnsFlag )
						{
							 str = P0000V30.insertString(str, "CHECKED");
						}
						break;
					// Sentence 306, the disconnect-timer checkbox, is blanked outside sentu mode,
					// matching processPOST, which reads it only in that mode.
					case 306:
						if( true == blSentuFlag)
						{
							if( 1 == this.mMAE_EditArea.mDisconnectTimerEnable)
							{
								str = P0000V30.insertString(str, "CHECKED");
							}
						}
						else
						{
							str = "";
						}
						break;
					// Sentences 503 and 1506 are kept only in sentu mode with bit 2 of
					// mConnectMode set; the inner break leaves str unchanged.
					case 503:
					case 1506:
						if(true == blSentuFlag)
						{
							if((true == IntegerEx.testBit(mST.mConnectMode,2)))
							{
								 break;
							}
							else
							{
								str = "";
							}
						}
						else
						{
							str = "";
						}
						break;
					// Options 1101 to 1118 select the address keep time from P1050V30's tables.
					case 1101: case 1102: case 1103: case 1104: case 1105: case 1106:
					case 1107: case 1108: case 1109: case 1110: case 1111: case 1112:
					case 1113: case 1114: case 1115: case 1116: case 1117: case 1118:
						str = setSelectPullDown(str, sentence_number, this.mMAE_EditArea.mIpAddressTranslationKeepTime,
								P1050V30.iAddressKeepTimeNames, P1050V30.iAddressKeepTimeValues);
						break;
					// Options 1119 to 1122 select the default dial-out. Subtracting port*4 turns
					// the stored absolute account number back into an option value from 0 to 3.
					case 1119: case 1120: case 1121: case 1122:
						str = setSelectPullDown(str, sentence_number, mEditArea.mUseMultiAccountInitialNumber - iSERIAL_PORT_NUMBER*4,
								P1050V30.iDefaultDialoutNames, P1050V30.iDefaultDialoutValues);
						break;
					// Options 1123 to 1126 follow the same gating as sentence 503 and convert the
					// default dial-in the same way as the dial-out above.
					case 1123: case 1124: case 1125: case 1126:
						if(true == blSentuFlag)
						{
							if(true == IntegerEx.testBit(mST.mConnectMode,2))
							{
								str = setSelectPullDown(str, sentence_number, mEditArea.mDefaultDialInNumber - iSERIAL_PORT_NUMBER*4,
										iDefaultDialinNames, iDefaultDialinValues);
							}
							else
							{
								str = "";
							}
						}
						else
						{
							str = "";
						}
						break;
					// Radio sentences are checked when the stored value matches processPOST's
					// mapping: 1201 for mode 1, 1202 for mode 2, 1205 for assign flag 0, 1206 for
					// 1, 1207 for callback flag 2 and 1208 for 1.
					case 1201:
						if( 1 == this.mMAE_EditArea.mIpAddressTranslationMode )
						{
							 str = P0000V30.insertString(str, "CHECKED");
						}
						break;
					case 1202:
						if( 2 == this.mMAE_EditArea.mIpAddressTranslationMode )
						{
							 str = P0000V30.insertString(str, "CHECKED");
						}
						break;
					case 1205:
						if( 0 == this.mMAE_EditArea.mAssignFlag )
						{
							 str = P0000V30.insertString(str, "CHECKED");
						}
						break;
					case 1206:
						if( 1 == this.mMAE_EditArea.mAssignFlag )
						{
							 str = P0000V30.insertString(str, "CHECKED");
						}
						break;
					case 1207:
						if( 2 == this.mMAE_EditArea.mCallbackFlag )
						{
							 str = P0000V30.insertString(str, "CHECKED");
						}
						break;
					case 1208:
						if( 1 == this.mMAE_EditArea.mCallbackFlag )
						{
							 str = P0000V30.insertString(str, "CHECKED");
						}
						break;
					case 1501:
						if(-1 == mMT.mDialupScriptTable.mUse)
						{
							str = "";
						}
						break;
					// Sentence 1507 is kept only in sentu mode.
					case 1507:
						if( true == blSentuFlag)
						{
							break;
						}
						else
						{
							str = "";
						}
						break;
					// Sentences 1508 and 1509 are always blanked in V35 mode.
					case 1508: case 1509:
						str = "";
						break;
					// Sentence 1551 is blanked when a built-in modem is present.
					case 1551:
						blBuildInModemFlag = isBuildInModem();
						if(true == blBuildInModemFlag)
						{
							str = "";
						}
						break;
					default:
						break;
				}
				// Unlisted sentences reach checkAutoConnectEdit with str unchanged.
				return checkAutoConnectEdit(sentence_number, str);
			}
			else
			{
				// Outside V35 mode these sentences are removed: the disconnect-timer checkbox, the
				// default dial-in pulldown with options 1123 to 1126, and paragraphs 1506 and
				// 1507.
				switch(sentence_number)
				{
					case iUSE_NON_ACTIVE_TIMER:
					case iDEFAULT_DIALIN:
					case 1123:
					case 1124:
					case 1125:
					case 1126:
					case iDEFAULT_DIALIN_PARAGRAPH:
					case iUSE_ACT_TIMER_PARAGRAPH:
						str = "";
						break;
                	default:
						str = super.editHTML(sentence_number, str);
						break;
				}
			}

			return str;
		}
		catch(Exception e)
		{
			// After an exception, str is whatever the switch had set so far.
			e.printStackTrace();
			return checkAutoConnectEdit(sentence_number, str);
		}
	}

	/**
	 * In V35 mode no sentence is built here and null is returned; otherwise the superclass result
	 * is passed on. An exception also gives null.
	 */
	protected String makeHTML(int sENTENCE_NUMBER, String str)
	{
		try{
			if(true == mNm.isV35(true))
			{
				return null;
			}
			else
			{
				str = super.makeHTML(sENTENCE_NUMBER, str);
			}


			return str;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Does nothing for any sentence in either mode.
	 */
	protected void referenceHTML(int sENTENCE_NUMBER, String str)
	{
	}




	/**
	 * Fills a field array from the stored tables: the common area at index 0, then one block per
	 * account of the port. Each block holds that account's MultiAccountEditArea fields followed by
	 * its AutoConnectChkEditArea fields. This layout has to match the offsets the constructor
	 * computes for mMAE_EditArea and mACCE_EditArea. Exceptions are printed.
	 */
	protected void InitMultiAccountUserFields( String[] fields )
	{
		try{
			if(true == mNm.isV35(true))
			{
				MultiAcntCommonEditArea		IdxEditArea = new MultiAcntCommonEditArea( mNm );
				int idx = 0;


				IdxEditArea.setFieldIndex(idx);

				IdxEditArea.mUseMultiAccountInitialNumber = mST.mUseMultiAccountInitialNumber;
				IdxEditArea.mDefaultDialInNumber = mST.mDefaultDialInNumber;
				
				// tmpFields carries the array returned by each getFields call into the next one,
				// so every block is written in turn.
				String[] 			tmpFields = IdxEditArea.getFields(fields);

				idx += IdxEditArea.getFieldCount();

				// the four accounts of this serial port
				for(int i = iSERIAL_PORT_NUMBER*4 ; i < (iSERIAL_PORT_NUMBER*4)
																		+ 4 ; i++)
				{
					MultiAccountUserTable					MUT;
					V30ConnectParameterTable				CPT;
					MultiAccountEditArea					MEA;
					AutoConnectChkEditArea					AECA;

					// For port 0 the loop reads accounts 0 to 3; in general it reads 4p to 4p+3,
					// the same range the default dial-out and dial-in numbers are built from.
					MUT	= mSit[1].getMultiAccountUserTable(i);
					CPT = MUT.mConnectParameterTable;


					MEA = new MultiAccountEditArea( mNm );
					AECA= new AutoConnectChkEditArea();

					MEA.setFieldIndex(idx);

					MEA.mUse = MUT.mUse;
					MEA.NickName.setEditData(MUT.mNickName);
					MEA.UserPassword.setEditData(3, MUT.mAccount.mId);
					MEA.UserPassword.setEditData(0, MUT.mAccount.mPassword);
					MEA.UserPassword.setEditData(1, MUT.mAccount.mPassword);

					MEA.AcceccPoint1.setDialNumber(MUT.mDialNumber[0]);
					MEA.AcceccPoint2.setDialNumber(MUT.mDialNumber[1]);
					MEA.AcceccPoint3.setDialNumber(MUT.mDialNumber[2]);

					MEA.mAssignFlag = MUT.mRasClientIpAddressTable.mAssignFlag;
					MEA.RasClientIp.setIp(MUT.mRasClientIpAddressTable.mIpAddress);

					MEA.mIpAddressTranslationMode = MUT.mIpAddressTransTable.mMode;
					MEA.mCallbackUse = MUT.mCallbackTable.mUse;
					MEA.mCallbackFlag = MUT.mCallbackTable.mFlag;
					MEA.DialNumber.setDialNumber(MUT.mCallbackTable.mDialNumber);
					MEA.RingTimes.setShort(MUT.mRingTimes);
					MEA.PrimaryDns.setIp(MUT.mDnsTable.mPrimary);
					MEA.mIpAddressTranslationKeepTime = MUT.mIpAddressTransTable.mKeepTime;
					MEA.ExtraAtCommand.setEditData(MUT.mUserInit);
					MEA.SecondaryDns.setIp(MUT.mDnsTable.mSecondary);
					MEA.mAdvantageDnsFlag = MUT.mDnsTable.mAdvantageDhcpClient;
					MEA.mDisconnectTimerEnable = MUT.mDisconnectTimerEnable;

					tmpFields = MEA.getFields(tmpFields);
					// The auto-connect block starts right after the account's fields, as in the
					// constructor. Its times are split from tenths of a second in the same way.
					AECA.setFieldIndex(idx + MEA.getFieldCount());

					AECA.mNonActiveTimeOut_SendMin.setInt(CPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10/60);
					AECA.mNonActiveTimeOut_SendSec = CPT.mEntry[0].mNonActiveTimeOutTable.mSend / 10%60;
					AECA.mNonActiveTimeOut_RecvMin.setInt(CPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10/60);
					AECA.mNonActiveTimeOut_RecvSec = CPT.mEntry[0].mNonActiveTimeOutTable.mReceive / 10%60;
					AECA.mNonDisconnectKind = CPT.mEntry[1].mEntryKind;
					AECA.mNonDisconnect_StartTimeHour.setInt(CPT.mEntry[1].mStartTime / 10/60/60);
					AECA.mNonDisconnect_StartTimeMin.setInt(CPT.mEntry[1].mStartTime / 10/60%60);
					AECA.mNonDisconnect_EndTimeHour.setInt(CPT.mEntry[1].mEndTime / 10/60/60);
					AECA.mNonDisconnect_EndTimeMin.setInt(CPT.mEntry[1].mEndTime / 10/60%60);
					AECA.mNonActiveKind = CPT.mEntry[1].mDisconnectFlag;

					AECA.mEntryKind = CPT.mEntry[2].mEntryKind;

					tmpFields = AECA.getFields( tmpFields );
					// Advancing one whole block per account makes account k of the port start at
					// the common count plus k blocks, the offset the constructor uses.
					idx += MEA.getFieldCount() + AECA.getFieldCount();
				}
				return;
			}
			else
			{
				// Outside V35 mode the superclass fills the array.
				super.InitMultiAccountUserFields( fields );
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
			return;
	}








	/**
	 * Copies the port defaults and the account's use flag into mST and mMT, then validates each
	 * account field in turn, writing each into mMT as soon as it passes. The first failure throws
	 * NwgPageException with the message number for the error page, so fields checked before it are
	 * already assigned in mMT. Where the enabled branch calls certify(false), the disabled one
	 * calls certify(true); RingTimes uses certify(false) in both.
	 */
	protected void checkParameter() throws NwgPageException
	{
		try
		{
			if(true == mNm.isV35(true))
			{
		
				// The port defaults are copied unvalidated, before any check can throw.
				mST.mUseMultiAccountInitialNumber = mEditArea.mUseMultiAccountInitialNumber;
				mST.mDefaultDialInNumber = mEditArea.mDefaultDialInNumber;
	
				mMT.mUse = this.mMAE_EditArea.mUse;
				// Use flag 1 selects the first branch; any other value, such as 0 from an
				// unchecked box, takes the else branch.
				if(1 == this.mMAE_EditArea.mUse)
					{
		
						// Nickname failures: last error 2 maps to message 28, and any other to 3.
						if( false == this.mMAE_EditArea.NickName.certify( false ) )
						{
							if(2 == this.mMAE_EditArea.NickName.getLastError())
							{
								throw new NwgPageException( 28 );
							}
							else
							{
								throw new NwgPageException( 3 );
							}
						}
						mMT.mNickName = this.mMAE_EditArea.NickName.getEditData();
						// Entries 0 and 1 must match (message 1) before the password itself is
						// certified.
						if( false == this.mMAE_EditArea.UserPassword.compare() )
						{
							throw new NwgPageException( 1 );
						}
						// Password failures map by error type and last error: type 3 with 2 gives
						// 29, type 2 with 5 gives 33, type 2 with 2 gives 32, and anything else
						// gives 5.
						if( false == this.mMAE_EditArea.UserPassword.certify( false, true ) )
						{
							if(3 == this.mMAE_EditArea.UserPassword.getErrorType() &&
							   2 == this.mMAE_EditArea.UserPassword.getLastError(this.mMAE_EditArea.UserPassword.getErrorType()))
							{
								throw new NwgPageException( 29 );
							}
							else if( 2 == this.mMAE_EditArea.UserPassword.getErrorType() &&
									 5 == this.mMAE_EditArea.UserPassword.getLastError(this.mMAE_EditArea.UserPassword.getErrorType()))
							{
								throw new NwgPageException( 33 );
							}
							else if( 2 == this.mMAE_EditArea.UserPassword.getErrorType() &&
									 2 == this.mMAE_EditArea.UserPassword.getLastError(this.mMAE_EditArea.UserPassword.getErrorType()))
							{
								throw new NwgPageException( 32 );
							}
							else
							{
								throw new NwgPageException( 5 );
							}

						}
		
						// Only entry 3, loaded from mAccount.mId, and the password from
						// getPassword(2,false) are stored.
						mMT.mAccount.mId				= this.mMAE_EditArea.UserPassword.getEditData( 3 );
						mMT.mAccount.mPassword			= this.mMAE_EditArea.UserPassword.getPassword(2,false);


						// Any access point failing certify gives message 0. Only here, in the
						// enabled branch, must the first access point also be non-empty, or
						// message 4 is thrown.
						if( false == this.mMAE_EditArea.AcceccPoint1.certify( true ) )
						{
							throw new NwgPageException( 0 );
						}
						else if( this.mMAE_EditArea.AcceccPoint1.getDialNumber().equals("") )
						{
							throw new NwgPageException( 4 );
						}
						mMT.mDialNumber[0]				= this.mMAE_EditArea.AcceccPoint1.getDialNumber();


						if( false == this.mMAE_EditArea.AcceccPoint2.certify( true ) )
						{
							throw new NwgPageException( 0 );
						}
						mMT.mDialNumber[1]				= this.mMAE_EditArea.AcceccPoint2.getDialNumber();
						if( false == this.mMAE_EditArea.AcceccPoint3.certify( true ) )
						{
							throw new NwgPageException( 0 );
						}
						mMT.mDialNumber[2]				= this.mMAE_EditArea.AcceccPoint3.getDialNumber();
		
						mMT.mRasClientIpAddressTable.mAssignFlag	= this.mMAE_EditArea.mAssignFlag;
						// With assign flag 1 the RAS client address must pass certify(false),
						// otherwise certify(true); either failure gives message 37.
						if( 1 == this.mMAE_EditArea.mAssignFlag )
						{
							if( false == this.mMAE_EditArea.RasClientIp.certify( false ) )
							{
								throw new NwgPageException( 37 );
							}
							mMT.mRasClientIpAddressTable.mIpAddress	= this.mMAE_EditArea.RasClientIp.getIp();
						}
						else
						{
							if( false == this.mMAE_EditArea.RasClientIp.certify( true ) )
							{
								throw new NwgPageException( 37 );
							}
							mMT.mRasClientIpAddressTable.mIpAddress	= this.mMAE_EditArea.RasClientIp.getIp();
						}
		
						mMT.mIpAddressTransTable.mMode					= this.mMAE_EditArea.mIpAddressTranslationMode;
						
						mMT.mCallbackTable.mUse							= this.mMAE_EditArea.mCallbackUse;
						mMT.mCallbackTable.mFlag						= this.mMAE_EditArea.mCallbackFlag;
						// Only callback in use with flag 1, the 1208 option, checks the callback
						// number with certify(false); failures give message 35.
						if( 1 == this.mMAE_EditArea.mCallbackUse && 1 == this.mMAE_EditArea.mCallbackFlag )
						{
							if( false == this.mMAE_EditArea.DialNumber.certify( false ) )
							{
								throw new NwgPageException( 35 );
							}
							mMT.mCallbackTable.mDialNumber	= this.mMAE_EditArea.DialNumber.getDialNumber();
						}
						else
						{
							if( false == this.mMAE_EditArea.DialNumber.certify( true ) )
							{
								throw new NwgPageException( 35 );
							}
							mMT.mCallbackTable.mDialNumber	= this.mMAE_EditArea.DialNumber.getDialNumber();
						}
	
						// Ring times failures give 36, primary DNS 2, and secondary DNS 38.
						if( false == this.mMAE_EditArea.RingTimes.certify( false ) )
						{
							throw new NwgPageException( 36 );
						}
						mMT.mRingTimes				= this.mMAE_EditArea.RingTimes.getShort();
		
						if( false == this.mMAE_EditArea.PrimaryDns.certify( true ) )
						{
							throw new NwgPageException( 2 );
						}
						mMT.mDnsTable.mPrimary							= this.mMAE_EditArea.PrimaryDns.getIp();
						if( false == this.mMAE_EditArea.SecondaryDns.certify( true ) )
						{
							throw new NwgPageException( 38 );
						}
						mMT.mDnsTable.mSecondary						= this.mMAE_EditArea.SecondaryDns.getIp();
						// These flags and the keep time are stored as read, with no check.
						mMT.mDnsTable.mAdvantageDhcpClient					= this.mMAE_EditArea.mAdvantageDnsFlag;
						mMT.mIpAddressTransTable.mKeepTime					= this.mMAE_EditArea.mIpAddressTranslationKeepTime;
						mMT.mDisconnectTimerEnable					= this.mMAE_EditArea.mDisconnectTimerEnable;
		
						// Extra AT command failures give 30 for last error 2 and 26 otherwise; the
						// stored value is getAt(), not the raw edit text.
						if( false == this.mMAE_EditArea.ExtraAtCommand.certify( true ) )
						{
							if( 2 == this.mMAE_EditArea.ExtraAtCommand.getLastError() )
							{
								throw new NwgPageException( 30 );
							}
							else
							{
								throw new NwgPageException( 26 );
							}
						}
						mMT.mUserInit					= this.mMAE_EditArea.ExtraAtCommand.getAt();

						// The auto-connect check runs last, after every account field has been
						// stored, and its failure becomes message 6.
						try
						{
							checkAutoConnectPOST();
						}
						catch(AutoConnectChkException e)
						{
							throw new NwgPageException( 6 );
						}
					}
					else
					{
						// A disabled account's fields are still checked and stored, so an invalid
						// entry blocks saving even while the account is off.
						if( false == this.mMAE_EditArea.NickName.certify( true ) )
						{

							if(2 == this.mMAE_EditArea.NickName.getLastError())
							{
								throw new NwgPageException( 28 );
							}
							else
							{
								throw new NwgPageException( 3 );
							}
						}
						mMT.mNickName = this.mMAE_EditArea.NickName.getEditData();
		
						if( false == this.mMAE_EditArea.UserPassword.compare() )
						{
							throw new NwgPageException( 1 );
						}

						if( false == this.mMAE_EditArea.UserPassword.certify( true, true ) )
						{
							if(3 == this.mMAE_EditArea.UserPassword.getErrorType() &&
								2 == this.mMAE_EditArea.UserPassword.getLastError(this.mMAE_EditArea.UserPassword.getErrorType()))
							{
								throw new NwgPageException( 29 );
							}
							else if( 2 == this.mMAE_EditArea.UserPassword.getErrorType() &&
									 5 == this.mMAE_EditArea.UserPassword.getLastError(this.mMAE_EditArea.UserPassword.getErrorType()))
							{
								throw new NwgPageException( 33 );

							}
							else if( 2 == this.mMAE_EditArea.UserPassword.getErrorType() &&
									 2 == this.mMAE_EditArea.UserPassword.getLastError(this.mMAE_EditArea.UserPassword.getErrorType()))
							{
								throw new NwgPageException( 32 );
							}
							else
							{
								throw new NwgPageException( 5 );
							}
						}

						mMT.mAccount.mId				= this.mMAE_EditArea.UserPassword.getEditData( 3 );
						mMT.mAccount.mPassword			= this.mMAE_EditArea.UserPassword.getPassword(2,false);
		
						if( false == this.mMAE_EditArea.AcceccPoint1.certify( true ) )
						{
							throw new NwgPageException( 0 );
						}
						mMT.mDialNumber[0]				= this.mMAE_EditArea.AcceccPoint1.getDialNumber();
						if( false == this.mMAE_EditArea.AcceccPoint2.certify( true ) )
						{
							throw new NwgPageException( 0 );
						}
						mMT.mDialNumber[1]				= this.mMAE_EditArea.AcceccPoint2.getDialNumber();
						if( false == this.mMAE_EditArea.AcceccPoint3.certify( true ) )
						{
							throw new NwgPageException( 0 );
						}
						mMT.mDialNumber[2]				= this.mMAE_EditArea.AcceccPoint3.getDialNumber();
		
						mMT.mRasClientIpAddressTable.mAssignFlag	= this.mMAE_EditArea.mAssignFlag;
						if( 1 == this.mMAE_EditArea.mAssignFlag )
						{
							if( false == this.mMAE_EditArea.RasClientIp.certify( true ) )
							{
								throw new NwgPageException( 37 );
							}
							mMT.mRasClientIpAddressTable.mIpAddress	= this.mMAE_EditArea.RasClientIp.getIp();
						}
						else
						{
							if( false == this.mMAE_EditArea.RasClientIp.certify( true ) )
							{
								throw new NwgPageException( 37 );
							}
							mMT.mRasClientIpAddressTable.mIpAddress	= this.mMAE_EditArea.RasClientIp.getIp();
						}
		
						mMT.mIpAddressTransTable.mMode					= this.mMAE_EditArea.mIpAddressTranslationMode;
						mMT.mCallbackTable.mUse							= this.mMAE_EditArea.mCallbackUse;
						mMT.mCallbackTable.mFlag						= this.mMAE_EditArea.mCallbackFlag;
						if( 1 == this.mMAE_EditArea.mCallbackUse && 1 == this.mMAE_EditArea.mCallbackFlag )
						{
							if( false == this.mMAE_EditArea.DialNumber.certify( true ) )
							{
								throw new NwgPageException( 35 );
							}
							mMT.mCallbackTable.mDialNumber	= this.mMAE_EditArea.DialNumber.getDialNumber();
						}
						else
						{
							if( false == this.mMAE_EditArea.DialNumber.certify( true ) )
							{
								throw new NwgPageException( 35 );
							}
							mMT.mCallbackTable.mDialNumber = this.mMAE_EditArea.DialNumber.getDialNumber();
						}
						if( false == this.mMAE_EditArea.RingTimes.certify( false ) )
						{
							throw new NwgPageException( 36 );
						}
						mMT.mRingTimes				= this.mMAE_EditArea.RingTimes.getShort();
						if( false == this.mMAE_EditArea.PrimaryDns.certify( true ) )
						{
							throw new NwgPageException( 2 );
						}
						mMT.mDnsTable.mPrimary							= this.mMAE_EditArea.PrimaryDns.getIp();
						if( false == this.mMAE_EditArea.SecondaryDns.certify( true ) )
						{
							throw new NwgPageException( 38 );
						}
						mMT.mDnsTable.mSecondary						= this.mMAE_EditArea.SecondaryDns.getIp();
						mMT.mDnsTable.mAdvantageDhcpClient					= this.mMAE_EditArea.mAdvantageDnsFlag;
						mMT.mIpAddressTransTable.mKeepTime					= this.mMAE_EditArea.mIpAddressTranslationKeepTime;
						mMT.mDisconnectTimerEnable					= this.mMAE_EditArea.mDisconnectTimerEnable;
		
						if( false == this.mMAE_EditArea.ExtraAtCommand.certify( true ) )
						{
							if( 2 == this.mMAE_EditArea.ExtraAtCommand.getLastError() )
							{
									throw new NwgPageException( 30 );
							}
							else
							{
											throw new NwgPageException( 26 );
							}
						}
						mMT.mUserInit					= this.mMAE_EditArea.ExtraAtCommand.getAt();

						try
						{
							checkAutoConnectPOST();
						}
						catch(AutoConnectChkException e)
						{
							throw new NwgPageException( 6 );
						}
					}
			}
			else
			{
				// Outside V35 mode the superclass performs validation.
				super.checkParameter();
			}
		}
		catch(NwgException e)
		{
			throw new RuntimeException(e);
		}  
		catch(NwgPageException e)
		{
			// A NwgPageException is passed on to processPOST, which shows the error page with its
			// number. A NwgException is passed on unchecked, so processPOST stores nothing.
			throw e;
		}
	}
}
