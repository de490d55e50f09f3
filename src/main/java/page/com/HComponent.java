package page.com;

import http.HttpRequestAnalyzer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

import page.v30.P0000V30;

import util.nwg.NwgException;

/**
 * The base of all form components: an id, the request, one build listener and a list of id/value
 * items.
 */
public abstract class HComponent implements HRequestable {
	
	/*===============================
	 * Fields
	 ===============================*/
	

	/*
	 * Event Listeners
	 */
	protected PPostListener mPostListener;
	/**
	 * Each subclass stores its own listener subtype here and casts it back before calling it.
	 */
	protected HBuildListener mBuildListener;

	
	/*
	 * Http request object of this system.
	 */
	protected HttpRequestAnalyzer mHttpRequest;		
	
	/*
	 * Id of this component.
	 */
	protected int mThisId;

	
	/*
	 * Item elements of this component.
	 * 		Type : HItem.
	 */
	protected Vector mItems;
	
		
	/*===============================
	 * Constructor
	 ===============================*/
	
	/**
	 * Standard constructor for derived class.
	 * 
	 * @param	iId					(int) Id of this component.
	 * @param	httpRequestAnalyzer	(HttpRequestAnalyzer) http
	 * 							request object of this system.
	 */
	public HComponent(int iId, HttpRequestAnalyzer httpRequestAnalyzer) {
		
		/*
		 * Set each value sended from arguments.
		 */
		mThisId = iId;
		// The request is shared and used by post. It is never replaced after construction.
		mHttpRequest = httpRequestAnalyzer;
		
		/*
		 * Initialize event listeners.
		 */
		mPostListener = null;
		mBuildListener = null;

		/*
		 * Create empty, yet item vector.
		 */
		mItems = new Vector();
		
	}
	
	
	/*===============================
	 * Requestable implements methods.
	 ===============================*/

	/**
	 * Method for initialization.	 
	 */
	public abstract void reset();
	
	
	/**
	 * Method for reading the posted request.
	 * 
	 * @param	event				(PPostEvent) The post event.
	 */
	public abstract void post(PPostEvent event);
	
	
	/**
	 * Method for building a line.
	 * 
	 * @param	event				(HBuildEvent) The build event,
	 * 							which receives the built line.
	 */
	public abstract void build(HBuildEvent event) throws NwgException;
	
	
	/**
	 * Method for store oneself to stream.
	 * 
	 * @param	ostream				(ObjectOutputStream)The
	 * 							output stream.
	 * @exception	Exception		(Exception)Failed to output
	 * 							stream.
	 */
	public abstract void store(ObjectOutputStream ostream) throws Exception;
	
	
	/**
	 * Method for restore oneself from stream.
	 * 
	 * @param	istream				(ObjectInputStream)The
	 * 							input stream.
	 * @exception	Exception		(Exception)Failed to input
	 * 							stream.
	 */
	public abstract void restore(ObjectInputStream istream) throws Exception;
	

	/*===============================
	 * Public Methods
	 ===============================*/
	
	/**
	 * Method for get self id.
	 * 
	 * @return						(int) The self id.
	 */
	public int getId() {
		
		return(mThisId);
		
	}
	
	
	
	/*===============================
	 * Protected Methods
	 ===============================*/
	
	/**
	 * Method for changing an id.
	 * 
	 * @param	iSource				(int) A source integer.
	 * @return						(String) A changed integer string.
	 */
	protected String changeId(int iSource) {

		// Gives the request parameter name used for this component's id in post lookups.
		return(P0000V30.changeId(iSource));
		
	}
	
	
	/*===============================
	 * Manager Methods
	 ===============================*/
	
	/**
	 * Add method of change request.
	 * 
	 * @param	iId					(int) Id of an item.
	 */
	public void add(int iId) {
		
		/*
		 * Add new item element.
		 */
		addItem(new HItem(iId, null));
		
	}
	
	
	/**
	 * Add method of change request.
	 * 
	 * @param	iId					(int) Id of an item.
	 * @param	value				(Object)value of an item.
	 */
	public void add(int iId, Object value) {
		
		/*
		 * Add new item element.
		 */
		addItem(new HItem(iId, value));
		
	}	
	
	
	/**
	 * Method to add item.
	 * 
	 * @param	itemAdd				(HItem) An item adding to
	 * 							item elements.
	 */
	protected void addItem(HItem itemAdd) {
		
		/*
		 * Add new item element.
		 */
		mItems.addElement(itemAdd);
		
	}

	
	/**
	 * Method for remove method of change request.
	 * 
	 * @param	iId					(int) Id of an item.
	 * @return						Removed items.
	 *									true:	has removed.
	 *									false:	not found.
	 */
	public boolean remove(int iId) {

		// add does not stop duplicates, so only the first item with a matching id is removed.
		HItem item;
		
		/*
		 * Reference each item.
		 */
		for(Enumeration eltItems = mItems.elements(); eltItems.hasMoreElements();) {
			
			/*
			 * Get item.
			 */
			item = (HItem) eltItems.nextElement();
			
			// Removing while enumerating is only acceptable because the method returns immediately
			// afterwards.
			if(item.mId == iId) {
				
				/*
				 * Remove it.
				 */
				mItems.removeElement(item);
				
				/*
				 * Return removed items.
				 */
				return(true);
				
			}
			
		}
		
		/*
		 * Return removed items.
		 */
		return(false);
		
	}

	
	/**
	 * Get stored value method.
	 * 
	 * @param	iId					(int) An id of stored value.
	 * @return						Stored object, if target id was found.
	 * 								Otherwise, it returns null.
	 */
	public Object getObject(int iId) {
	
		// Returns null both for a missing id and for an item stored with a null value. Use
		// existence to tell these apart.
		HItem item;
		
		/*
		 * Reference each item.
		 */
		for(Enumeration eltItems = mItems.elements(); eltItems.hasMoreElements();) {
			
			/*
			 * Get item.
			 */
			item = (HItem) eltItems.nextElement();
			
			// With duplicate ids, the first value added wins.
			if(item.mId == iId) {
				
				return(item.mValue);
				
			}
			
		}
		
		/*
		 * Return null value.
		 */
		return(null);
		
	}
	
	
	/**
	 * Discover method of change request.
	 * 
	 * @param	iId					(int) Id of an item.
	 * @return						Search items.
	 * 								true:	has searched.
	 * 								false:	was not found.
	 */
	public boolean existence(int iId) {
		
		/*
		 * Reference each item.
		 */
		for(Enumeration eltItems = mItems.elements(); eltItems.hasMoreElements();) {

			// Controls which options HComboBox accepts and which component HContainer picks during
			// a build.
			if(((HItem) eltItems.nextElement()).mId == iId) {
				
				return(true);
				
			}
			
		}

		return(false);
		
	}
   
	
}
