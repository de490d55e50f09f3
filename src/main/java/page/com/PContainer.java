/*
 * Keeps an ordered set of components in an array that is null when empty and reallocated at exact
 * size on each change. Components are identified by getId, so add and insert refuse a second
 * component with an id already present. Subclasses expose typed wrappers and keep their listener
 * here.
 */
package page.com;

public abstract class PContainer
{
	protected HComponent[] mComponents = null;
	protected PPostListener mListener = null;

	protected boolean add(HComponent component)
	{
		if(this.isComponent(component))
		{
			return false;
		}
        HComponent[] components;
		int i;
		if(null != mComponents)
		{
			components = new HComponent[mComponents.length + 1];
			for(i = 0; i < mComponents.length; i++)
			{
				components[i] = mComponents[i];
			}
		}
		else
		{
			components = new HComponent[1];
		}
		components[components.length - 1] = component;
		mComponents = components;
		return true;
	}

	protected void remove(HComponent component)
	{
		if(!this.isComponent(component))
		{
			return;
		}
		// Removing the only element returns to the null empty state instead of leaving a
		// zero-length array.
		if(1 == mComponents.length)
		{
			mComponents = null;
			return;
		}
		HComponent[] components = new HComponent[mComponents.length - 1];
		int k = 0;
		for(int i = 0; i < mComponents.length; i++)
		{
			// Matching is by id; because add and insert keep ids unique, exactly one element is
			// dropped.
			if(component.getId() != mComponents[i].getId())
			{
				components[k++] = mComponents[i];
			}
		}
        mComponents = components;
	}

	protected boolean insert(HComponent component, int index)
	{
		if(this.isComponent(component))
		{
			return false;
		}
		// an empty container accepts only index 0
		if(index < 0 || (null == mComponents ? index > 0 : index >= mComponents.length))
		{
			return false;
		}
        HComponent[] components;
		int i, k;
		if(null == mComponents)
		{
			components = new HComponent[1];
		}
		else
		{
			components = new HComponent[mComponents.length + 1];
		}
		// The new component takes slot index and the old ones fill the rest in order. For example,
		// [A,B] with C inserted at 1 gives [A,C,B].
		for(i = 0, k = 0; i < components.length; i++)
		{
			if(i == index)
			{
				components[i] = component;
			}
			else
			{
				components[i] = mComponents[k++];
			}
		}
        mComponents = components;
		return true;
	}

	protected boolean isComponent(HComponent component)
	{
		if(null == mComponents)
		{
			return false;
		}
		for(int i = 0; i < mComponents.length; i++)
		{
			if(component.getId() == mComponents[i].getId())
			{
				return true;
			}
		}
		return false;
	}

}
