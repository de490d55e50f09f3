/*
 * Base for components with a single selection, held as an id that is -1 when nothing is selected.
 * select accepts only ids the component reports as existing and otherwise resets to -1.
 * getSelectObject returns the object for the current id, or null. store and restore persist only
 * the id.
 */
package page.com;

import http.HttpRequestAnalyzer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class HSelectComponent extends HComponent
{
    protected int mSelectId;

	public HSelectComponent(int thisId, HttpRequestAnalyzer httpRequest)
	{
		super(thisId, httpRequest);
		mSelectId = -1;
	}

	public void reset()
	{
		mSelectId = -1;
	}

	public void setSelectId(int selectId)
	{
		// Goes through select, so an unknown id clears the selection.
		this.select(selectId);
	}

	public int getSelectId()
	{
		return mSelectId;
	}

	public boolean select(int selectId)
	{
		if(this.existence(selectId))
		{
			mSelectId = selectId;
			return true;
		}
		mSelectId = -1;
		return false;
	}

	public Object getSelectObject()
	{
		if(this.existence(mSelectId))
		{
			return this.getObject(mSelectId);
		}
		return null;
	}

    public void store(ObjectOutputStream o) throws Exception
	{
		o.writeInt(mSelectId);
	}

	public void restore(ObjectInputStream i) throws Exception
	{
		mSelectId = i.readInt();
	}
}
