/*
 * Holds action components and dispatches one action per post. action walks the components in order
 * until it finds the first whose mActivity flag is set. It then calls the registered
 * PActionListener with that component's id and stops. Without a listener or components, nothing
 * happens.
 */
package page.com;

import util.nwg.NwgException;

public class PAction extends PContainer
{
	public void addActionListener(PActionListener listener)
	{
		mListener = listener;
	}

	public void removeActionListener()
	{
		mListener = null;
	}

	public boolean add(HActionComponent component)
	{
		return super.add(component);
	}

	public void remove(HActionComponent component)
	{
		super.remove(component);
	}

	public boolean insert(HActionComponent component, int index)
	{
		return super.insert(component, index);
	}

	public boolean isComponent(HActionComponent component)
	{
		return super.isComponent(component);
	}

	public void action(PPostEvent event) throws PException, NwgException
	{
		if(null == mListener)
		{
			return;
		}
		if(null == mComponents)
		{
			return;
		}
		for(int i = 0; i < mComponents.length; i++)
		{
			if(((HActionComponent)mComponents[i]).mActivity)
			{
				PActionEvent actionEvent = new PActionEvent(event.mEventType, event.mPager, mComponents[i].getId());
				((PActionListener)mListener).actionPerformed(actionEvent);
				// The listener may replace the pager in its event; copying it back hands that
				// choice to the caller.
				event.mPager = actionEvent.mPager;
				break;
			}
		}
	}

	public void reset()
	{
		if(null == mComponents)
		{
			return;
		}
		// Resets every component, active or not.
		for(int i = 0; i < mComponents.length; i++)
		{
    		mComponents[i].reset();
		}
	}
}
