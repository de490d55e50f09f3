/*
 * Holds components in insertion order and spreads request handling over them, always under the
 * container's lock. Post reaches every component, while build goes to a single one. Store and
 * restore walk the same order, so a stream written by store reads back only into a container
 * filled in the same order.
 */
package page.com;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

import util.nwg.NwgException;

public class HContainer implements HRequestable {
	
	/*===============================
	 * Fields
	 ===============================*/
	
	protected Vector mComponents;
	
	
	/*===============================
	 * Constructor
	 ===============================*/
	
	public HContainer() {
		
		/*
		 * Create empty, yet component vector.
		 */
		mComponents = new Vector();
		
	}
	
	
	/*===============================
	 * Requestable implements methods.
	 ===============================*/

	public synchronized void add(HComponent component) {
		
		mComponents.addElement(component);
		
	}
	

	public synchronized void remove(HComponent component) {
		
		mComponents.removeElement(component);
		
	}
	
	
	public synchronized void post(PPostEvent event) {
		
		
		Enumeration components = mComponents.elements();
		
		while(components.hasMoreElements()) {
			
			HComponent component = (HComponent) components.nextElement();
			
			component.post(event);

		}
	
		
	}


	public synchronized void build(HBuildEvent event) throws NwgException {
		
		Enumeration components = mComponents.elements();
		
		while(components.hasMoreElements()) {
			
			HComponent component = (HComponent) components.nextElement();
			
			// A component owning an item whose id equals the sub-id claims the event, and the
			// event is retargeted to that component's id. Otherwise only a component whose own id
			// matches the target is used.
			if(component.existence(event.mSubId)) {
				
				event.mThisId = component.getId();
				
			} else {

				if(event.mThisId != component.getId()) {
					
					continue;
					
				}
				
			}

			component.build(event);
			
			// Only the first match builds, so order decides: with target 10 and sub-id 3, a
			// component with id 10 listed before the owner of item 3 wins.
			break;
			
		}
		
	}	


	public synchronized void store(ObjectOutputStream ostream) throws Exception {
		
		Enumeration components = mComponents.elements();
		
		while(components.hasMoreElements()) {
			
			((HComponent) components.nextElement()).store(ostream);
			
		}
		
	}
	
	
	public synchronized void restore(ObjectInputStream istream) throws Exception {
		
		Enumeration components = mComponents.elements();
		
		while(components.hasMoreElements()) {
			
			((HComponent) components.nextElement()).restore(istream);
			
		}
		
	}

	
}
