package system;

import java.io.Serializable;
import java.util.Vector;

/**
 * The page history of one browser session, in the order the pages were entered (P0000V30
 * startPage / endPage). The top page (0010) is never stored, so going back to it restores the
 * first entry (getIndex gives -1 and the entry after it is 0).
 */
public class PageRelationManager implements Serializable
{
	protected	Vector	mFields	= new Vector();		// PageRelationMgrFields

	public PageRelationManager()
	{
	}

	// 記録されたページの位置 (無ければ -1)
	public int getIndex(int pageNumber)
	{
		for( int i=0 ; i<mFields.size() ; i++ )
		{
			if( pageNumber == ((PageRelationMgrFields)mFields.elementAt(i)).mPageNumber )
			{
				return	i;
			}
		}
		return	-1;
	}

	// 位置のページ番号 (範囲外は -1)
	public int getPageNumber(int index)
	{
		if( (0 <= index) && (index < mFields.size()) )
		{
			return	((PageRelationMgrFields)mFields.elementAt(index)).mPageNumber;
		}
		return	-1;
	}

	public PageRelationMgrFields getParam(int pageNumber)
	{
		int index	= getIndex(pageNumber);
		if( -1 == index )
		{
			return	null;
		}
		return	(PageRelationMgrFields)mFields.elementAt(index);
	}

	// 追加
	public void setParam(PageRelationMgrFields fields)
	{
		mFields.addElement(fields);
	}

	// 置き換え
	public void setParam(int pageNumber, PageRelationMgrFields fields)
	{
		int index	= getIndex(pageNumber);
		if( -1 != index )
		{
			mFields.setElementAt(fields, index);
		}
	}

	/**
	 * Removes the page and every page entered after it, which can no longer be gone back to.
	 */
	public void removeParam(int pageNumber)
	{
		int index	= getIndex(pageNumber);
		if( -1 != index )
		{
			mFields.setSize(index);
		}
	}
}
