package page.com;

import http.HttpRequestAnalyzer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The base for components whose state is a single activity flag. That flag is also the only state
 * that store and restore persist.
 */
public abstract class HActionComponent extends HComponent {
	
	/*===============================
	 * Fields
	 ===============================*/
	
	/*
	 * Flag of activity.
	 */
	protected boolean mActivity;
	
	
	/*===============================
	 * Requestable implements methods.
	 ===============================*/
	
	/**
	 * Method for initialization.	 	
	 */
	public void reset() {
		
		/*
		 * Reset activity flag of this action element.
		 */
		mActivity = false;
		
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
		
		// HContainer streams all components one after another, so restore must read exactly what
		// this writes, in the same order.
		ostream.writeBoolean(mActivity);
		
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
		
		// This reads one boolean to match store. A subclass that adds persisted state must keep
		// both sides in step.
		mActivity = istream.readBoolean();
		
	}
	
	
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
	public HActionComponent(int iId, HttpRequestAnalyzer httpRequestAnalyzer) {

		super(iId, httpRequestAnalyzer);
		
		// A new component starts inactive until a post sets the flag.
		mActivity = false;
		
	}

}
