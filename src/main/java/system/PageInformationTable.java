/*
 * Holds the page numbers, module version, scratch fields and integer-keyed string parameters for
 * one page, and can be deep-copied. Parameters are kept in mVector as two-element String arrays of
 * the form {key as decimal text, value}. setParam, getParam and find scan that vector linearly and
 * compare keys by parsing the stored text back to an int. clone gives the copy its own parameter
 * entries, field strings and storage bytes, while the other fields are copied as they stand.
 */
package system;

import java.io.Serializable;
import java.util.Vector;

public final class PageInformationTable implements Cloneable , Serializable
{

	protected	String mModuleVersion;

	protected	int mThisPageNumber;
	protected	int mParentPageNumber;
	protected	int mErrorPageNumber;

	protected	Vector mVector	= new Vector();
	/**
	 * Set and read only through setUpdateFlag and isUpdate; nothing else in this class changes it.
	 */
	protected	boolean mUpdateFlag;

	public	Object	mGlobalObject;
	public	String[]	mFields;
	public	int	mMode;
	public	int	mIndex;
	public	int	mNumber;
	public	int	mReserve;
	public	int	mReserve2;
	public	byte[]	mStorage;

	final public void setUpdateFlag(boolean value)
	{
		mUpdateFlag	= value;
	}

	final public boolean isUpdate()
	{
		return	mUpdateFlag;
	}

	final public boolean setThisPageNumber(int pageNumber)
	{
		mThisPageNumber	= pageNumber;
		return	true;
	}

	final public int getThisPageNumber()
	{
		return	mThisPageNumber;
	}

	final public boolean setParentPageNumber(int pageNumber)
	{
		mParentPageNumber	= pageNumber;
		return	true;
	}

	final public int getParentPageNumber()
	{
		return	mParentPageNumber;
	}

	final public boolean setErrorPageNumber(int pageNumber)
	{
		mErrorPageNumber	= pageNumber;
		return	true;
	}

	final public int getErrorPageNumber()
	{
		return	mErrorPageNumber;
	}

	final public boolean setModuleVersion(String versionString)
	{
		mModuleVersion	= versionString;
		return	true;
	}

	/**
	 * String concatenation turns a null version into the text "null", so passing "V" gives
	 * "Vnull".
	 */
	final public String getModuleVersion(String beforeString)
	{
		return	beforeString+mModuleVersion;
	}

	final public String getModuleVersion()
	{
		return	getModuleVersion("");
	}

	/**
	 * Replaces the value of an existing key in place or appends a new entry, so each key appears
	 * at most once as long as only this method adds entries. For example, setParam(7,"a") followed
	 * by setParam(7,"b") leaves one entry {"7","b"} at the same position. A null value throws
	 * NullPointerException from new String. Returns true unless mVector is null.
	 */
	final public boolean setParam(int keyName , String value)
	{
		if( null == mVector )
		{
			return	false;
		}

		int i;
		boolean flag;
		flag	= false;

		for( i=0 ; i<mVector.size() ; i++ )
		{
			Object object;
			object	= mVector.elementAt(i);
			if( object instanceof String[] )
			{
				String[] strings;
				strings	= (String[])object;

				if( keyName == Integer.parseInt(strings[0]) )
				{
					flag	= true;
					break;
				}
			}
		}

		// When the key was found, i still holds the matching position, because the loop broke
		// before incrementing it.
		if( true == flag )
		{
			String[] strings;
			strings	= new String[2];

			strings[0]	= String.valueOf(keyName);
			strings[1]	= new String(value);

			mVector.setElementAt(strings , i);
			return	true;
		}

		String[] strings;
		strings	= new String[2];

		strings[0]	= String.valueOf(keyName);
		strings[1]	= new String(value);

		mVector.addElement(strings);

		return	true;
	}

	final public String getParam(int keyName)
	{
		if( null == mVector )
		{
			return	null;
		}

		int i;
		for( i=0 ; i<mVector.size() ; i++ )
		{
			Object object;
			object	= mVector.elementAt(i);
			if( object instanceof String[] )
			{
				String[] strings;
				strings	= (String[])object;

				if( keyName == Integer.parseInt(strings[0]) )
				{
					// Returns a copy of the stored value, or null below when the key is absent.
					return	new String(strings[1]);
				}
			}
		}
		return	null;
	}

	final public boolean find(int keyName)
	{
		if( null == mVector )
		{
			return	false;
		}

		int i;
		for( i=0 ; i<mVector.size() ; i++ )
		{
			Object object;
			object	= mVector.elementAt(i);
			if( object instanceof String[] )
			{
				String[] strings;
				strings	= (String[])object;

				if( keyName == Integer.parseInt(strings[0]) )
				{
					return	true;
				}
			}
		}
		return	false;
	}

	/**
	 * The scalar fields and mGlobalObject keep the values that super.clone copied, so both pages
	 * refer to the same global object. Only String[] entries of mVector are carried over, each
	 * rebuilt with new strings. Null entries in mFields stay null in the copy.
	 */
	public	Object clone() throws CloneNotSupportedException
	{
		int i;
		PageInformationTable page;
		page	= (PageInformationTable)super.clone();

		if( null != mVector )
		{
			page.mVector	= new Vector();

			for( i=0 ; i<mVector.size() ; i++ )
			{
				Object object;
				object	= mVector.elementAt(i);
				if( object instanceof String[] )
				{
					String[] strings;
					strings	= (String[])object;

					String[] copy;
					copy	= new String[2];
					copy[0]	= new String(strings[0]);
					copy[1]	= new String(strings[1]);

					page.mVector.addElement(copy.clone());
				}
			}
		}

		if( null != mFields )
		{
			page.mFields	= new String[mFields.length];
			for( i=0 ; i<mFields.length ; i++ )
			{
				if( null != mFields[i] )
				{
					page.mFields[i]	= new String(mFields[i]);
				}
			}
		}

		if( null != mStorage )
		{
			page.mStorage	= new byte[mStorage.length];

			System.arraycopy(mStorage , 0 , page.mStorage , 0 , page.mStorage.length);
		}

		return	page;
	}

}
