package page.com;

import http.HttpRequestAnalyzer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import util.nwg.NwgException;

/**
 * A submit button. It counts as clicked when its parameter appears in the request, and by default
 * it outputs its line unchanged.
 */
public class HButton extends HActionComponent {

	/*===============================
	 * Constructor
	 ===============================*/
	
	/**
	 * Constructor.
	 * 
	 * @param	iId					(int) Id of this component.
	 * @param	httpRequestAnalyzer	(HttpRequestAnalyzer) http
	 * 							request object of this system.
	 */
	public HButton(int iId, HttpRequestAnalyzer httpRequestAnalyzer) {
		
		super(iId, httpRequestAnalyzer);
	
	}
	
	/*===============================
	 * Requestable implements methods.
	 ===============================*/

	/**
	 * Method for initialization.	 	
	 */
	public void reset() {
		
		/*
		 * Reset activity flag.
		 */
		super.reset();
	
	}	
	

	/**
	 * Method for adding new build listener.
	 * 
	 * @param	buttonBuildListener	(HButtonBuildListener)
     *							listener object will be added.
	 */
	public void addButtonBuildListener(HButtonBuildListener buttonBuildListener) {
		
		// Only one listener is held. Adding another replaces the previous one instead of chaining.
		mBuildListener = buttonBuildListener;
		
	}
	
	
	/**
	 * Method for remove button build listener.
	 */
	public void removeButtonBuildListener() {
		
		mBuildListener = null;
		
	}


	/**
	 * Method for get result flag whether button is clicked.
	 * 
	 * @return					(boolean) Whether this button is clicked.
	 */
	public boolean isClicked() {
		
		return(mActivity);
		
	}
	
	
	/**
	 * Method for set result flag, that whether this button is clicked,
	 * from other component.
	 * 
	 * @param	bActivity		(boolean) Whether this button is clicked.
	 */
	public void setClicked(boolean bActivity) {
		
		mActivity = bActivity;
		
	}

	
	public void post(PPostEvent event) {
		
		// Only the presence of the parameter matters, not its value. Each post overwrites the
		// flag, so an absent button reads as not clicked.
		if(mHttpRequest.existence(changeId(mThisId))) {
			
			/*
			 * Set result flag.
			 */
			mActivity = true;
			
		}
		else {
			
			/*
			 * Set result flag.
			 */
			mActivity = false;
			
		}
		
	}	
	
	
	public void build(HBuildEvent event) throws NwgException {
		
		// The caller's sub id is not passed on. Button events always carry NO_SET.
		HButtonBuildEvent buttonBuildEvent = new HButtonBuildEvent(event.mEventType, event.mThisId, event.mOriginalLine, mActivity);
		
		if(null == mBuildListener) {
			
			// With no listener, the static build copies the original line unchanged.
			build(buttonBuildEvent);
			
		}
		else {
			
			((HButtonBuildListener) mBuildListener).buildPerformed(buttonBuildEvent);
			
		}
		
		// The result is copied back to the caller's event. It is null if a listener leaves
		// mMakedLine unset.
		event.mMakedLine = buttonBuildEvent.mMakedLine;

	}
	
	
	public static void build(HButtonBuildEvent buttonBuildEvent) throws NwgException {

		// The default output is the template line as is, whatever the click state.
		buttonBuildEvent.mMakedLine = buttonBuildEvent.mOriginalLine;
		
	}
	
	/**
	 * Method for store oneself to stream.
	 * 
	 * @param	ostream				(ObjectOutputStream)The
	 * 							output stream.
	 * @exception	Exception		(Exception)Failed to output
	 * 							stream.
	 */
	public void store(ObjectOutputStream ostream) throws Exception {
		
		super.store(ostream);
		
	}
	
	
	/**
	 * Method for restore oneself from stream.
	 * 
	 * @param	istream				(ObjectInputStream)The
	 * 							input stream.
	 * @exception	Exception		(Exception)Failed to input
	 * 							stream.
	 */
	public void restore(ObjectInputStream istream) throws Exception {
		
		super.restore(istream);
		
	}		

}
