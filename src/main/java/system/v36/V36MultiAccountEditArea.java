package system.v36;

import system.v35.V35MultiAccountEditArea;

import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * The <code>V36MultiAccountEditArea</code> class represents a value of an account table.
 *
 */
public class V36MultiAccountEditArea extends V35MultiAccountEditArea
{
	/***************************************************************************************************
	*                                      Variable Definitions                                        *
	***************************************************************************************************/
	/**
	 * Length of Fields.
	 */
	public int iFIELDS_COUNT = 22;

	/**
	 * NWG DMZ host use. <BR>
	 */
	public short mDmzHostUse;


	/***************************************************************************************************
	*                                         Constructor                                              *
	***************************************************************************************************/
	public V36MultiAccountEditArea(NwgManager nm)
	{
		super(nm);

		mFieldsCount = iFIELDS_COUNT;
	}

	/***************************************************************************************************
	*                                        Public Methods                                            *
	***************************************************************************************************/
	/**
	 * Returns a value of AccountTable as array of Strings.
	 * @param fields array of Strings.
	 * @return array of Strings that represent values of the object.
	 */
	public String[] getFields(String[] fields)
	{
		if(null == fields)
			return fields;

		fields = super.getFields(fields);

		try
		{
			if(true == mNm.isV36(true))
			{
				// the V36 field follows the fields of the parent class
				fields[super.iFIELDS_COUNT+m_Index] = StringEx.valueOf(mDmzHostUse);
			}
		}
		catch(NwgException e)
		{
		}
		return	fields;
	}
	/**
	 * Sets a value of the object as array of Strings.
	 * @param fields array of Strings that contain AccountTable's values.
	 */
	public void setFields(String[] fields)
	{
		if(null == fields)
			return;

		super.setFields(fields);

		try
		{
			if(true == mNm.isV36(true))
			{
				// the V36 field follows the fields of the parent class
				mDmzHostUse = StringEx.toShort(fields[super.iFIELDS_COUNT+m_Index]);
			}
		}
		catch(NwgException e)
		{
		}
	}
}
