/*
 * Keeps one text field's value across a request cycle. Post reads it from the request parameter
 * named by the converted component id. Build hands it to an attached listener, or to the default
 * filler, to make the output line. Store and restore write and read it as a single String object.
 */
package page.com;

import http.HttpRequestAnalyzer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import page.v30.P0000V30;

import util.nwg.NwgException;

public class HEditBox extends HComponent {
	
	/*===============================
	 * Fields
	 ===============================*/
	
	protected String mInputData;
	
	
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
	public HEditBox(int iId, HttpRequestAnalyzer httpRequestAnalyzer) {
		
		super(iId, httpRequestAnalyzer);
		
		mInputData = "";
		
	}
	
	
	/*===============================
	 * Requestable implements methods.
	 ===============================*/

	public void reset() {
		
		mInputData = "";
		
	}

	
	public void addEditBuildListener(HEditBuildListener editBuildListener) {
		
		mBuildListener = editBuildListener;
		
	}
	
	
	public void removeEditBuildListener() {
		
		mBuildListener = null;
		
	}
	
	/**
	 * Method for set input data.
	 * 
	 * @param	data				(String)The initial data.
	 */
	public void setInputData(String data) {
		
		mInputData = data;
		
	}
	
	
	/**
	 * Method for get input data.
	 * 
	 * @return				(String)The input data
	 * 							as string.
	 */
	public String getInputData() {

		return(mInputData);
		
	}

	
	public void post(PPostEvent event) {
		
		if(mHttpRequest.existence(changeId(mThisId))) {
			
			mInputData = mHttpRequest.getParam(changeId(mThisId));
			
		} else {

			// A missing parameter clears the value instead of keeping the previous one.
			mInputData = "";
			
		}
		
	}
	

	public void build(HBuildEvent event) throws NwgException {
		
		HEditBuildEvent editBuildEvent = new HEditBuildEvent(event.mEventType, event.mThisId, event.mOriginalLine, mInputData);
		
		if(null == mBuildListener) {
			
			build(editBuildEvent);
			
		}
		else {
			
			((HEditBuildListener) mBuildListener).buildPerformed(editBuildEvent);
			
		}
		
		// The result is copied back even when null, replacing any line already on the event.
		event.mMakedLine = editBuildEvent.mMakedLine;

	}
	
	
	public static void build(HEditBuildEvent editBuildEvent) throws NwgException {
		
		// This is the default used when no listener is attached: P0000V30.insertValue puts the
		// input text into the template line.
		editBuildEvent.mMakedLine = P0000V30.insertValue(editBuildEvent.mOriginalLine, editBuildEvent.mInputData);
		
	}
	
	
	public void store(ObjectOutputStream ostream) throws Exception {

		ostream.writeObject(mInputData);
		
	}

	
	public void restore(ObjectInputStream istream) throws Exception {
		
		// Reads exactly one object, which must be the String that store wrote; anything else fails
		// the cast.
		mInputData = (String) istream.readObject();
		
	}
	
	
}
