/*
 * A list box that takes its selection from the posted request and produces its line at build time.
 * post stores the request parameter as the inherited selection. build either passes that selection
 * to a registered HListBuildListener or, with none, handles the line itself. It also keeps an
 * active id, exposed through HParentInterface, and may be linked to a column that is told about
 * this parent.
 */
package page.com;

import http.HttpRequestAnalyzer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import util.nwg.NwgException;

public class HListBox extends HSelectComponent implements HParentInterface
{
	protected int mActiveId;
	protected HColumn mColumn;

	public HListBox(int thisId, HttpRequestAnalyzer httpRequest, int childId)
	{
		super(thisId, httpRequest);
		mActiveId = -1;
		mColumn = null;
		this.add(childId);
	}

	public void reset()
	{
		super.reset();
		mActiveId = -1;
	}

	public void addListBuildListener(HListBuildListener listener)
	{
		mBuildListener = listener;
	}

	public void removeListBuildListener()
	{
		mBuildListener = null;
	}

	public HColumn getColumn()
	{
		return mColumn;
	}

	public void setColumn(HColumn column)
	{
		// Detaches the previous column first so it no longer refers back to this list box.
		if(null != mColumn)
		{
			mColumn.removeParent();
		}
		mColumn = column;
		mColumn.addParent(this);
	}

	public void setActiveId(int activeId)
	{
		mActiveId = activeId;
	}

	public int getActiveId()
	{
		return mActiveId;
	}

	public void post(PPostEvent event)
	{
		if(mHttpRequest.existence(changeId(mThisId)))
		{
			mSelectId = mHttpRequest.getParam(mThisId);
		}
	}

	public void build(HBuildEvent event) throws NwgException
	{
		if(null == mBuildListener)
		{
			// Event types are matched by reference against these literals. With no listener, only
			// an edit event sets mMakedLine, and other types leave it as it was.
			if("INSERT event." == event.mEventType)
			{
			}
			else if("EDIT event." == event.mEventType)
			{
				event.mMakedLine = event.mOriginalLine;
			}
			else
			{
			}
		}
		else
		{
			// The listener gets the current selection so it can tell which option is chosen.
			HListBuildEvent listEvent = new HListBuildEvent(event.mEventType, event.mThisId, event.mSubId, event.mOriginalLine, mSelectId);
			((HListBuildListener)mBuildListener).buildPerformed(listEvent);
			event.mMakedLine = listEvent.mMakedLine;
		}
	}

	public void store(ObjectOutputStream o) throws Exception
	{
		super.store(o);
		o.writeInt(mActiveId);
	}

	public void restore(ObjectInputStream i) throws Exception
	{
		// Must read in the order store writes: the selection from the superclass first, then the
		// active id.
		super.restore(i);
		mActiveId = i.readInt();
	}
}
