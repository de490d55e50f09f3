/*
 * Renders a label: build wraps the caller's event in an HLabelBuildEvent and hands it to the
 * registered HLabelBuildListener, or with none to the static build, which copies the original line
 * unchanged. It then copies the produced line back into the caller's event. Post, reset, store and
 * restore do nothing.
 */
package page.com;

import http.HttpRequestAnalyzer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import util.nwg.NwgException;

public class HLabel extends HComponent
{
	public HLabel(int thisId, HttpRequestAnalyzer httpRequest)
	{
		super(thisId, httpRequest);
	}

	public void reset()
	{}

	public void addLabelBuildListener(HLabelBuildListener listener)
	{
		mBuildListener = listener;
	}

	public void removeLabelBuildListener()
	{
		mBuildListener = null;
	}

	public void post(PPostEvent event)
	{
	}

	public void build(HBuildEvent event) throws NwgException
	{
		HLabelBuildEvent labelEvent = new HLabelBuildEvent(event.mEventType, event.mThisId, event.mOriginalLine);
		if (null == mBuildListener)
		{
			HLabel.build(labelEvent);
		}
		else
		{
			((HLabelBuildListener)mBuildListener).buildPerformed(labelEvent);
		}
		// The label event is a separate object, so without this copy the caller would never see
		// the listener's output.
		event.mMakedLine = labelEvent.mMakedLine;
	}

	public static void build(HLabelBuildEvent event) throws NwgException
	{
		event.mMakedLine = event.mOriginalLine;
	}

	public void store(ObjectOutputStream o) throws Exception
	{}

	public void restore(ObjectInputStream i) throws Exception
	{}
}
