package system;

import java.io.Serializable;

import sit.v3.SystemInformationTable;

/**
 * One step of the page history kept by PageRelationManager: the page that was entered, with the
 * SIT being edited and the page information of the page it was entered from, as they were then.
 */
public class PageRelationMgrFields implements Serializable
{
	public	int						mPageNumber;
	public	SystemInformationTable	mSIT;
	public	PageInformationTable	mPIT;

	public PageRelationMgrFields()
	{
		mPageNumber	= 0;
		mSIT		= null;
		mPIT		= null;
	}
}
