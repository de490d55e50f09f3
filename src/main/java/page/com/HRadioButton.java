/*
 * A radio button group that takes its selection from the request and marks the chosen option when
 * building. post accepts the submitted value only if the component knows it. build passes the
 * selection to a registered HRadioBuildListener or to the static build, then copies the produced
 * line back into the caller's event.
 */
package page.com;

import http.HttpRequestAnalyzer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import page.v30.P0000V30;

import util.nwg.NwgException;

public class HRadioButton extends HSelectComponent
{
	public HRadioButton(int thisId, HttpRequestAnalyzer httpRequest)
	{
		super(thisId, httpRequest);
	}

	public void reset()
	{
		super.reset();
	}

	public void addRadioBuildListener(HRadioBuildListener listener)
	{
		mBuildListener = listener;
	}

	public void removeRadioBuildListener()
	{
		mBuildListener = null;
	}

	public void post(PPostEvent event)
	{
		// With no parameter in the request, the selection is left untouched.
		if(mHttpRequest.existence(changeId(mThisId)))
		{
			int value = mHttpRequest.getParam(mThisId);
			if(this.existence(value))
			{
				mSelectId = value;
			}
			else
			{
				// An unknown value clears the selection rather than keeping the previous one.
				mSelectId = -1;
			}
		}
	}

	public void build(HBuildEvent event) throws NwgException
	{
		HRadioBuildEvent radioEvent = new HRadioBuildEvent(event.mEventType, event.mThisId, event.mSubId, event.mOriginalLine, mSelectId);
		if(null == mBuildListener)
		{
			HRadioButton.build(radioEvent);
		}
		else
		{
			((HRadioBuildListener)mBuildListener).buildPerformed(radioEvent);
		}
		event.mMakedLine = radioEvent.mMakedLine;
	}

	public static void build(HRadioBuildEvent event) throws NwgException
	{
		// Each option line arrives with its own sub id. With selection 2, sub id 2 gets CHECKED
		// inserted through P0000V30.insertString, while sub id 1 is copied unchanged.
		if(event.mSubId == event.mSelectId)
		{
			event.mMakedLine = P0000V30.insertString(event.mOriginalLine, "CHECKED");
		}
		else
		{
			event.mMakedLine = event.mOriginalLine;
		}
	}

	public void store(ObjectOutputStream o) throws Exception
	{
		super.store(o);
	}

	public void restore(ObjectInputStream i) throws Exception
	{
		super.restore(i);
	}
}
