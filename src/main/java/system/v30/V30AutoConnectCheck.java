/*
 * Checks and applies a page's automatic connection settings: two idle timeouts, a daily
 * no-disconnect window with its two switches, and an auto-connect on/off choice.
 * checkAutoConnect_SetFields copies request parameters into the shared edit area mACCE_EditArea
 * and saves its fields into mPit[0].mFields. checkAutoConnectPOST then validates the edit area,
 * writes the results into entries 0, 1 and 2 of mCPT, and throws AutoConnectChkException at the
 * first bad value. checkAutoConnectEdit reloads the edit area from mPit[0].mFields and fills one
 * template line per label. Pages therefore redraw whatever was last stored there, including the
 * fixed window set by checkButtonTELEHODAI.
 */
package system.v30;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.P0000;
import page.v30.P0000V30;

import sit.v3.ConnectParameterTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;

import system.AutoConnectChkEditArea;
import system.AutoConnectChkException;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

/**
 * Builds on P0000: the inherited mHttpRequest and mPit carry the request and the page fields, and
 * this class adds the auto-connect fields and checks.
 */
public class V30AutoConnectCheck extends P0000
{
	
	protected String				sM_VERSION;
	
	protected SioTable				mST;

	protected MultiAccountUserTable	mMT;

	protected ConnectParameterTable	mCPT;

	/**
	 * Upper bound for each idle timeout in seconds. 360000 s is 6000 minutes, which is also the
	 * top value checkValidNonActiveMinute accepts.
	 */
	protected static final int		iMAX_NON_ACTIVE_TIME_S = 360000;
	
	/**
	 * Latest allowed time of day for the window ends, in seconds: 23*3600 + 59*60 + 59 = 86399.
	 * Hours and minutes alone reach at most 23:59, which is 86340.
	 */
	protected static final int		iMAX_NON_DISCNCT_TIME_S = 86399;
	
	/**
	 * 82800 is 23*3600, the seconds value of the 23:00 start that checkButtonTELEHODAI writes.
	 */
	protected static final int		iSTART_TELEHODAT = 82800;
	
	/**
	 * 28740 is 7*3600 + 59*60, the seconds value of the 7:59 end that checkButtonTELEHODAI writes.
	 */
	protected static final int		iEND_TELEHODAT = 28740;
	
	protected static final int		iMAX_MINUTE = 60;
	
	/**
	 * 0x84 and 0x82 exceed the signed byte range, so once cast for the edit area they become -124
	 * and -126. Comparisons with the stored kinds must cast these constants to byte first; 0x04
	 * and 0x02 keep their value.
	 */
	protected static final int		iAUTO_CNCT_ON = 0x84;
	
	protected static final int		iAUTO_CNCT_OFF = 0x04;
	
	protected static final int		iNON_DISCNCT_ON = 0x82;
	
	protected static final int		iNON_DISCNCT_OFF = 0x02;

	/**
	 * Offset within a serial port's block of 1000 page numbers; checkMultiAccount uses it to
	 * recognise the common auto-connection page.
	 */
	protected static final int		iCOMMON_AUTO_CONNECTION_PAGE = 1040;

	protected static final int		iNON_ACTIVE_ON = 1;

	protected static final int		iNON_ACTIVE_OFF = 0;

	
	
	/**
	 * For the minute, hour and checkbox items, the String field is the request parameter name read
	 * in checkAutoConnect_SetFields. The int field with the same suffix is the template label
	 * matched in checkAutoConnectEdit.
	 */
	protected String				sNON_ACTIVE_SEND_TIME_M;
	
	protected int					iNON_ACTIVE_SEND_TIME_M;

	protected String				sNON_ACTIVE_RECV_TIME_M;
	
	protected int					iNON_ACTIVE_RECV_TIME_M;

	protected String				sNON_DISCNCT_START_TIME_H;
	
	protected int					iNON_DISCNCT_START_TIME_H;

	protected String				sNON_DISCNCT_START_TIME_M;
	
	protected int					iNON_DISCNCT_START_TIME_M;

	protected String				sNON_DISCNCT_END_TIME_H;
	
	protected int					iNON_DISCNCT_END_TIME_H;

	protected String				sNON_DISCNCT_END_TIME_M;
	
	protected int					iNON_DISCNCT_END_TIME_M;

	protected String				sNON_DISCNCT_USE;
	
	protected int					iNON_DISCNCT_USE;

	protected String				sNON_ACTIVE_USE;
	
	protected int					iNON_ACTIVE_USE;

	protected String				sAUTO_CNCT;
	
	protected int					iAUTO_CNCT;
	
	/**
	 * Serves both as a radio label in checkAutoConnectEdit and as the selected value compared with
	 * the iAUTO_CNCT request parameter.
	 */
	protected int					iAutoConnectOn;
	
	protected int					iAutoConnectOff;
	
	protected String				sTELEHODAI;
	
	protected int					iTELEHODAI;

	protected String				sNON_ACTIVE_SEND_TIME_S;
	
	protected int					iNON_ACTIVE_SEND_TIME_S;

	protected String				sNON_ACTIVE_SEND_SEC_TOP_NAME;
	
	protected int					iNON_ACTIVE_SEND_SEC_TOP_NAME;

	/**
	 * Parallel arrays of option names and values for the send seconds pull-down, always handed
	 * together to getSelectPullDown and setSelectPullDown.
	 */
	protected int					iNonActiveSendTimeSecValues[];
	
	protected int					iNonActiveSendTimeSecNames[];

	protected String				sNON_ACTIVE_RECV_TIME_S;
	
	protected int					iNON_ACTIVE_RECV_TIME_S;
	
	protected String				sNON_ACTIVE_RECV_SEC_TOP_NAME;
	
	protected int					iNON_ACTIVE_RECV_SEC_TOP_NAME;

	protected int					iNonActiveRecvTimeSecValues[];
	
	protected int					iNonActiveRecvTimeSecNames[];
	
	protected String				sTHIS_PAGE_NUMBER;
	
	protected int					iTHIS_PAGE_NUMBER;
	

	protected int					iSERIAL_PORT_NUMBER;
	
	protected int					iMODEM_PAGE_NUMBER;
	
	protected int					iCONNECTSETTING_PAGE_NUMBER;
	
	protected int					iCONNECT_PAGE_NUMBER;
	
	protected int					iMULTI_ACCOUNT_NUMBER;
	
	protected int					mEntry;
	
	protected AutoConnectChkEditArea	mACCE_EditArea;
	
	/**
	 * Only forwards its arguments to P0000; no field of this class is set here. mACCE_EditArea,
	 * mCPT, the label fields and the pull-down arrays must be assigned before any check method
	 * runs.
	 */
	public V30AutoConnectCheck(
								Operation						Op_,
								HttpdThread						Ht_,
								HttpRequestAnalyzer				Hra_,
								NwgManager						Nm_,
								int								iSerialPortNumber_,
								int								iThisPageNumber_,
								PageInformationTable[]			PageInformationTables_,
								SystemInformationTable[]		SystemInformationTables_,
								PageRelationManager				PageRelationManager_ )
	{
		super(
			Op_,
			Ht_,
			Hra_,
			Nm_,
			iSerialPortNumber_,
			iThisPageNumber_,
			PageInformationTables_,
			SystemInformationTables_,
			PageRelationManager_ );
	}
	
	/**
	 * Copies one submitted form into mACCE_EditArea and stores its fields into mPit[0].mFields.
	 * Nothing is range-checked here; checkAutoConnectPOST does that.
	 */
	public void checkAutoConnect_SetFields()
	{
		mACCE_EditArea.mNonActiveTimeOut_SendMin.setEditData( mHttpRequest.getParam( sNON_ACTIVE_SEND_TIME_M ) );
		
		mACCE_EditArea.mNonActiveTimeOut_SendSec =
					getSelectPullDown(
					mHttpRequest.getParam( iNON_ACTIVE_SEND_TIME_S ),
					iNonActiveSendTimeSecNames,
					iNonActiveSendTimeSecValues );
					
		mACCE_EditArea.mNonActiveTimeOut_RecvMin.setEditData( mHttpRequest.getParam( sNON_ACTIVE_RECV_TIME_M ) );
		
		mACCE_EditArea.mNonActiveTimeOut_RecvSec =
					getSelectPullDown(
					mHttpRequest.getParam( iNON_ACTIVE_RECV_TIME_S ),
					iNonActiveRecvTimeSecNames,
					iNonActiveRecvTimeSecValues );
					
		mACCE_EditArea.mNonDisconnectKind
									= (byte)getCheckBox(
													mHttpRequest.getParam( sNON_DISCNCT_USE ),
													iNON_DISCNCT_ON,
													iNON_DISCNCT_OFF );
														
		mACCE_EditArea.mNonDisconnect_StartTimeHour.setEditData( mHttpRequest.getParam( sNON_DISCNCT_START_TIME_H ) );
		
		mACCE_EditArea.mNonDisconnect_StartTimeMin.setEditData( mHttpRequest.getParam( sNON_DISCNCT_START_TIME_M ) );
		
		mACCE_EditArea.mNonDisconnect_EndTimeHour.setEditData( mHttpRequest.getParam( sNON_DISCNCT_END_TIME_H ) );
		
		mACCE_EditArea.mNonDisconnect_EndTimeMin.setEditData( mHttpRequest.getParam( sNON_DISCNCT_END_TIME_M ) );
		
		
		mACCE_EditArea.mNonActiveKind =  (byte) getCheckBox(
									mHttpRequest.getParam( sNON_ACTIVE_USE ),
									iNON_ACTIVE_ON,
									iNON_ACTIVE_OFF );
														
		// The radio value picks the entry kind. A match with iAutoConnectOn gives 0x84, while
		// iAutoConnectOff or any other value gives 0x04, so auto-connect stays off unless it is
		// explicitly chosen.
		int iSel =  mHttpRequest.getParam( iAUTO_CNCT );
		
		if  ( iAutoConnectOn ==  iSel  )
		{
			mACCE_EditArea.mEntryKind  = (byte) 0x84;
		}
		else if (  iAutoConnectOff ==  iSel  )
		{
			mACCE_EditArea.mEntryKind  = (byte) 0x04;
		}
		else
		{
			mACCE_EditArea.mEntryKind  = (byte) 0x04;
			
		}
		
		// Saving back into mPit[0].mFields lets later calls see these values, because
		// checkAutoConnectEdit and checkButtonTELEHODAI reload the edit area from there.
		mPit[0].mFields = mACCE_EditArea.getFields(mPit[0].mFields);
										
	}
	
	/**
	 * Validates in a fixed order and writes each accepted value to mCPT at once, so an exception
	 * thrown partway leaves the earlier entries already changed. Entry 0 takes the timeouts, entry
	 * 1 the window and its two switches, and entry 2 the auto-connect kind.
	 */
	public void checkAutoConnectPOST()
		throws AutoConnectChkException
	{

		
		
		if( false == mACCE_EditArea.mNonActiveTimeOut_SendMin.certify( true ) )
		{
			throw new AutoConnectChkException();
		}
		
		int iMin = 0;
		
		// An empty minutes field counts as zero minutes, so the seconds pull-down alone then sets
		// the total.
		if ( mACCE_EditArea.mNonActiveTimeOut_SendMin.getEditData().equals("") == false )
		{
			iMin = mACCE_EditArea.mNonActiveTimeOut_SendMin.getInt() * 60;
		}
		
		// iMin here holds a total in seconds: 5 minutes and 30 seconds gives 330. A total of 0 or
		// above 360000 is rejected, and an accepted value is stored multiplied by ten, so 330
		// becomes 3300.
		iMin = iMin + mACCE_EditArea.mNonActiveTimeOut_SendSec;
		
		if ( (1 <= iMin) && ( iMin <= iMAX_NON_ACTIVE_TIME_S) )
		{
			mCPT.mEntry[0].mNonActiveTimeOutTable.mSend = iMin*10;
		}
		else
		{
			throw new AutoConnectChkException();
		}
		
		if( false == mACCE_EditArea.mNonActiveTimeOut_RecvMin.certify( true ) )
		{
			throw new AutoConnectChkException();
		}
		
		iMin = 0;
		
		if ( mACCE_EditArea.mNonActiveTimeOut_RecvMin.getEditData().equals("") == false )
		{
			iMin = mACCE_EditArea.mNonActiveTimeOut_RecvMin.getInt() * 60;
		}
		iMin = iMin + mACCE_EditArea.mNonActiveTimeOut_RecvSec;
		
		if ( (1 <= iMin) && ( iMin <= iMAX_NON_ACTIVE_TIME_S) )
		{
			mCPT.mEntry[0].mNonActiveTimeOutTable.mReceive = iMin*10;
		}
		else
		{
			throw new AutoConnectChkException();
		}
		
		
		if( false == mACCE_EditArea.mNonDisconnect_StartTimeHour.certify( false ) )
		{
			throw new AutoConnectChkException();
		}
		
		// Window times become seconds since midnight: 23:30 gives 23*3600 + 30*60 = 84600, stored
		// as 846000. The 86399 limit rejects an hour of 24 or more, since 24:00 already gives
		// 86400.
		iMin =  mACCE_EditArea.mNonDisconnect_StartTimeHour.getInt() * 60 * 60;
		
		if( false == mACCE_EditArea.mNonDisconnect_StartTimeMin.certify( false ) )
		{
			throw new AutoConnectChkException();
		}
		iMin  = iMin+ mACCE_EditArea.mNonDisconnect_StartTimeMin.getInt()  * 60;;
		
		if ( iMAX_NON_DISCNCT_TIME_S < iMin )
		{
			throw new AutoConnectChkException();
		}
		
		
		mCPT.mEntry[1].mStartTime = iMin*10;
		
		
		if( false == mACCE_EditArea.mNonDisconnect_EndTimeHour.certify( false ) )
		{
			throw new AutoConnectChkException();
		}
		
		iMin =  mACCE_EditArea.mNonDisconnect_EndTimeHour.getInt() * 60 * 60;
		
		if( false == mACCE_EditArea.mNonDisconnect_EndTimeMin.certify( false ) )
		{
			throw new AutoConnectChkException();
		}
		iMin  = iMin+ mACCE_EditArea.mNonDisconnect_EndTimeMin.getInt()  * 60;;
		
		if ( iMAX_NON_DISCNCT_TIME_S < iMin )
		{
			throw new AutoConnectChkException();
		}
		
		mCPT.mEntry[1].mEndTime = iMin*10;
		
		// Equal start and end times would leave an empty window, so they are refused. An end
		// earlier than the start is accepted, as in the 23:00 to 7:59 window.
		if( mCPT.mEntry[1].mStartTime ==  mCPT.mEntry[1].mEndTime )
		{
			throw new AutoConnectChkException();
		}
	
		// These three bytes were already fixed by checkAutoConnect_SetFields, so they are copied
		// without range checks.
		mCPT.mEntry[1].mEntryKind = mACCE_EditArea.mNonDisconnectKind;

		mCPT.mEntry[1].mDisconnectFlag = mACCE_EditArea.mNonActiveKind;
		
		mCPT.mEntry[2].mEntryKind  = mACCE_EditArea.mEntryKind;

		return;		
		
	}
	
	public void buildHTML(){}
	
	/**
	 * Loads the current form, overwrites the window with 23:00 to 7:59 and saves it back. It
	 * changes only mPit[0].mFields and does not touch mCPT.
	 */
	protected boolean checkButtonTELEHODAI()
	{	
		mACCE_EditArea.setFields(mPit[0].mFields);

		mACCE_EditArea.mNonDisconnect_StartTimeHour.setInt( 23 );
		mACCE_EditArea.mNonDisconnect_StartTimeMin.setInt( 0 );
		mACCE_EditArea.mNonDisconnect_EndTimeHour.setInt( 7 );
		mACCE_EditArea.mNonDisconnect_EndTimeMin.setInt( 59 );

		mPit[0].mFields = mACCE_EditArea.getFields( mPit[0].mFields);
		
		return true;
	}
	
	protected boolean checkMultiAccount()
	{
		// Returns false only on the common page, numbered as the serial port times 1000 plus 1040
		// (3040 on port 3), and true on every other page.
		if ( iTHIS_PAGE_NUMBER == ( iSERIAL_PORT_NUMBER * 1000 + iCOMMON_AUTO_CONNECTION_PAGE ) )
		{
			return false;
		}
		
		return true;
		
	}
	
	public int processPOST()
	{
		return 0;
	}
	
	protected boolean checkValidSecond( int iData_ )
	{
		// Accepts 0 to 59; checkValidMinute uses the same range.
		if( (  0 <= iData_ ) && (  60 > iData_ ) )
		{
			return true;
		}
		
		return false;
	}
		
	
	protected boolean checkValidMinute( int iData_ )
	{
		if( (  0 <= iData_ ) && (  60 > iData_ ) )
		{
			return true;
		}
		
		return false;
	}
	
	protected boolean checkValidNonActiveMinute( int iData_ )
	{
		
		// Accepts 0 to 6000 inclusive, the minute count that matches the 360000-second limit.
		if( (  0 <= iData_ ) && (  6000 >= iData_ ) )
		{
			return true;
		}
		
		return false;
	}
	
	protected boolean checkValidHour( int iData_ )
	{
		// Accepts 0 to 23.
		if( (  0 <= iData_ ) && (  24 > iData_ ) )
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Reloads the edit area from mPit[0].mFields on every call and returns sLine_ with the
	 * matching field filled in. A label that no branch matches returns the line unchanged.
	 * Branches are tested in order, so if two label fields held the same number, the earlier
	 * branch would win.
	 */
	protected String checkAutoConnectEdit(
											int		iLabel_,
											String	sLine_
											)
	{
													

		mACCE_EditArea.setFields(mPit[0].mFields);

		if( iLabel_ == iNON_ACTIVE_SEND_TIME_M )
		{
			sLine_ = mACCE_EditArea.mNonActiveTimeOut_SendMin.getHtmlTag( sLine_ );
		}
		else if( iLabel_ == iNON_ACTIVE_SEND_SEC_TOP_NAME )
		{
			sLine_ = setSelectPullDown(
								sLine_,
								iLabel_,
								mACCE_EditArea.mNonActiveTimeOut_SendSec,
								iNonActiveSendTimeSecNames,
								iNonActiveSendTimeSecValues	);


		}
		else if( iLabel_ == iNON_ACTIVE_SEND_SEC_TOP_NAME + 1 )
		{
			sLine_ = setSelectPullDown(
								sLine_,
								iLabel_,
								mACCE_EditArea.mNonActiveTimeOut_SendSec,
								iNonActiveSendTimeSecNames,
								iNonActiveSendTimeSecValues	);

		}
		else if( iLabel_ == iNON_ACTIVE_SEND_SEC_TOP_NAME + 2 )
		{
			sLine_ = setSelectPullDown(
								sLine_,
								iLabel_,
								mACCE_EditArea.mNonActiveTimeOut_SendSec,
								iNonActiveSendTimeSecNames,
								iNonActiveSendTimeSecValues	);

		}
		else if( iLabel_ == iNON_ACTIVE_SEND_SEC_TOP_NAME + 3 )
		{
			sLine_ = setSelectPullDown(
								sLine_,
								iLabel_,
								mACCE_EditArea.mNonActiveTimeOut_SendSec,
								iNonActiveSendTimeSecNames,
								iNonActiveSendTimeSecValues	);

		}
		else if( iLabel_ == iNON_ACTIVE_SEND_SEC_TOP_NAME + 4 )
		{
			sLine_ = setSelectPullDown(
								sLine_,
								iLabel_,
								mACCE_EditArea.mNonActiveTimeOut_SendSec,
								iNonActiveSendTimeSecNames,
								iNonActiveSendTimeSecValues	);

		}
		else if( iLabel_ == iNON_ACTIVE_SEND_SEC_TOP_NAME + 5 )
		{
			sLine_ = setSelectPullDown(
								sLine_,
								iLabel_,
								mACCE_EditArea.mNonActiveTimeOut_SendSec,
								iNonActiveSendTimeSecNames,
								iNonActiveSendTimeSecValues	);

		}

		
		else if( iLabel_ == iNON_ACTIVE_RECV_TIME_M )
		{
			sLine_ = mACCE_EditArea.mNonActiveTimeOut_RecvMin.getHtmlTag( sLine_ );
		}
		else if( iLabel_ == iNON_ACTIVE_RECV_SEC_TOP_NAME )
		{
			sLine_ = setSelectPullDown(
								sLine_,
								iLabel_,
								mACCE_EditArea.mNonActiveTimeOut_RecvSec,
								iNonActiveRecvTimeSecNames,
								iNonActiveRecvTimeSecValues	);

		}
		else if( iLabel_ == iNON_ACTIVE_RECV_SEC_TOP_NAME + 1 )
		{
			sLine_ = setSelectPullDown(
								sLine_,
								iLabel_,
								mACCE_EditArea.mNonActiveTimeOut_RecvSec,
								iNonActiveRecvTimeSecNames,
								iNonActiveRecvTimeSecValues	);

		}
		else if( iLabel_ == iNON_ACTIVE_RECV_SEC_TOP_NAME + 2 )
		{
			sLine_ = setSelectPullDown(
								sLine_,
								iLabel_,
								mACCE_EditArea.mNonActiveTimeOut_RecvSec,
								iNonActiveRecvTimeSecNames,
								iNonActiveRecvTimeSecValues	);

		}
		else if( iLabel_ == iNON_ACTIVE_RECV_SEC_TOP_NAME + 3 )
		{
			sLine_ = setSelectPullDown(
								sLine_,
								iLabel_,
								mACCE_EditArea.mNonActiveTimeOut_RecvSec,
								iNonActiveRecvTimeSecNames,
								iNonActiveRecvTimeSecValues	);

		}
		else if( iLabel_ == iNON_ACTIVE_RECV_SEC_TOP_NAME + 4 )
		{
			sLine_ = setSelectPullDown(
								sLine_,
								iLabel_,
								mACCE_EditArea.mNonActiveTimeOut_RecvSec,
								iNonActiveRecvTimeSecNames,
								iNonActiveRecvTimeSecValues	);

		}
		else if( iLabel_ == iNON_ACTIVE_RECV_SEC_TOP_NAME + 5 )
		{
			sLine_ = setSelectPullDown(
								sLine_,
								iLabel_,
								mACCE_EditArea.mNonActiveTimeOut_RecvSec,
								iNonActiveRecvTimeSecNames,
								iNonActiveRecvTimeSecValues	);

		}

		else if( iLabel_ == iNON_DISCNCT_START_TIME_H )
		{
			sLine_ = mACCE_EditArea.mNonDisconnect_StartTimeHour.getHtmlTag( sLine_ );
		}
		else if( iLabel_ == iNON_DISCNCT_START_TIME_M )
		{
			sLine_ = mACCE_EditArea.mNonDisconnect_StartTimeMin.getHtmlTag( sLine_ );
		}
		else if( iLabel_ == iNON_DISCNCT_END_TIME_H )
		{
			sLine_ = mACCE_EditArea.mNonDisconnect_EndTimeHour.getHtmlTag( sLine_ );
		}

		else if( iLabel_ == iNON_DISCNCT_END_TIME_M )
		{
			sLine_ = mACCE_EditArea.mNonDisconnect_EndTimeMin.getHtmlTag( sLine_ );
		}
		else if( iLabel_ == iNON_DISCNCT_USE )
		{
			// the kinds are stored as signed bytes
			if( ( (byte) iNON_DISCNCT_ON ) == mACCE_EditArea.mNonDisconnectKind )
			{
				sLine_ = P0000V30.insertString( sLine_, "CHECKED" );
			}
		}

		
		else if( iLabel_ == iAutoConnectOn )
		{
			if ( (byte) iAUTO_CNCT_ON == mACCE_EditArea.mEntryKind )
			{
				sLine_ = P0000V30.insertString( sLine_, "CHECKED" );
			}
		}
		else if( iLabel_ == iAutoConnectOff )
		{
			// No byte cast is needed here because 0x04 fits in a byte unchanged, unlike 0x84
			// above.
			if ( iAUTO_CNCT_OFF == mACCE_EditArea.mEntryKind )
			{
				sLine_ = P0000V30.insertString( sLine_, "CHECKED" );
			}
		}
		
		else if( iLabel_ == iNON_ACTIVE_USE )
		{
			// 1 fits in a byte, so this comparison works without a cast.
			if( ( iNON_ACTIVE_ON ) == mACCE_EditArea.mNonActiveKind )
			{
				sLine_ = P0000V30.insertString( sLine_, "CHECKED" );
			}
		}
		
		return sLine_;
	}
	
	protected String insertHTML(int iLabel_)
	{
		return null;
	}
	
	protected String editHTML( int iLabel_, String sLine_ )
	{
		return null;
	}
	
	protected String makeHTML( int iLabel_, String sLine_ )
	{
		return null;
	}
	
	protected void referenceHTML( int iLabel_, String sLine_ )
	{}
		
}
