/*
 * Holds the settings for one group of auto-connect checks and copies them to and from a flat
 * String array. getFields writes the eleven values into consecutive slots starting at m_Index, and
 * setFields reads them back from the same slots in the same order. The two methods must therefore
 * change together, and setFieldIndex must set the offset before either one is used. Minute and
 * clock values live in EditBox objects and pass through as their edit text, while seconds and kind
 * values are plain numbers converted with StringEx.
 */
package system;

import util.com.StringEx;

public final class AutoConnectChkEditArea
{
	/**
	 * Must equal the number of slots that getFields and setFields use, which is slots 0 to 10
	 * after the offset.
	 */
	public final int	iFIELDS_COUNT	= 11;

	/**
	 * Start offset into the shared array; for example, 20 puts this group's fields in slots 20 to
	 * 30.
	 */
	public int m_Index = 0;
	public	EditBox mNonActiveTimeOut_SendMin	= new EditBox("u_int" ,0L ,6000L);
	public	int 	mNonActiveTimeOut_SendSec;
	public	EditBox mNonActiveTimeOut_RecvMin	= new EditBox("u_int" ,0L ,6000L);
	public	int 	mNonActiveTimeOut_RecvSec;
	public	byte	mNonActiveKind;
	public	EditBox mNonDisconnect_StartTimeHour	= new EditBox("u_int" ,0L ,23L);
	public	EditBox mNonDisconnect_StartTimeMin	= new EditBox("u_int" ,0L ,59L);
	public	EditBox mNonDisconnect_EndTimeHour	= new EditBox("u_int" ,0L ,23L);
	public	EditBox mNonDisconnect_EndTimeMin	= new EditBox("u_int" ,0L ,59L);
	public	byte	mNonDisconnectKind;
	public	byte	mEntryKind;

	public void	setFieldIndex(int index)
	{
		m_Index	= index;
	}

	public int getFieldIndex()
	{
		return	m_Index;
	}

	public int getFieldCount()
	{
		return	iFIELDS_COUNT;
	}

	public String[]	getFields(String[] Fields)
	{
		// A null array is returned as null. Otherwise the array is filled in place and returned,
		// and it must hold at least m_Index + 11 elements.
		if(null == Fields)
		{
			return	Fields;
		}

		Fields[m_Index +  0]	= mNonActiveTimeOut_SendMin.getEditData();
		Fields[m_Index +  1]	= StringEx.valueOf(mNonActiveTimeOut_SendSec);
		Fields[m_Index +  2]	= mNonActiveTimeOut_RecvMin.getEditData();
		Fields[m_Index +  3]	= StringEx.valueOf(mNonActiveTimeOut_RecvSec);
		Fields[m_Index +  4]	= StringEx.valueOf(mNonActiveKind);
		Fields[m_Index +  5]	= mNonDisconnect_StartTimeHour.getEditData();
		Fields[m_Index +  6]	= mNonDisconnect_StartTimeMin .getEditData();
		Fields[m_Index +  7]	= mNonDisconnect_EndTimeHour.getEditData();
		Fields[m_Index +  8]	= mNonDisconnect_EndTimeMin.getEditData();
		Fields[m_Index +  9]	= StringEx.valueOf(mNonDisconnectKind);
		Fields[m_Index + 10]	= StringEx.valueOf(mEntryKind);

		return	Fields;
	}

	public void	setFields(String[] Fields)
	{
		if(null == Fields)
		{
			return;
		}

		// Reads the slots in the same order that getFields writes them, so a round trip with the
		// same m_Index restores every value.
		mNonActiveTimeOut_SendMin .setEditData(Fields[m_Index +  0]);
		mNonActiveTimeOut_SendSec  = StringEx.toInteger(Fields[m_Index +  1]);
		mNonActiveTimeOut_RecvMin .setEditData(Fields[m_Index +  2]);
		mNonActiveTimeOut_RecvSec  = StringEx.toInteger(Fields[m_Index +  3]);
		mNonActiveKind             = StringEx.toByte(Fields[m_Index +  4]);
		mNonDisconnect_StartTimeHour .setEditData(Fields[m_Index +  5]);
		mNonDisconnect_StartTimeMin  .setEditData(Fields[m_Index +  6]);
		mNonDisconnect_EndTimeHour  .setEditData(Fields[m_Index +  7]);
		mNonDisconnect_EndTimeMin   .setEditData(Fields[m_Index +  8]);
		mNonDisconnectKind         = StringEx.toByte(Fields[m_Index +  9]);
		mEntryKind                 = StringEx.toByte(Fields[m_Index + 10]);

	}

}
