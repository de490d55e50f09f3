package page.com;

import http.HttpRequestAnalyzer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import page.v30.P0000V30;

import util.nwg.NwgException;

/**
 * A select box. Its items are the allowed option ids, and mSelectId is the chosen one.
 */
public class HComboBox extends HSelectComponent {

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
	public HComboBox(int iId, HttpRequestAnalyzer httpRequestAnalyzer) {
		
		super(iId, httpRequestAnalyzer);
	
	}
	
	
	/*===============================
	 * Requestable implements methods.
	 ===============================*/

	/**
	 * Method for initialization.	 	
	 */
	public void reset() {
		
		super.reset();
	
	}	
	

	public void addComboBuildListener(HComboBuildListener comboBuildListener) {
		
		mBuildListener = comboBuildListener;
		
	}
	
	
	public void removeComboBuildListener() {
		
		mBuildListener = null;
		
	}
	
	
	public void post(PPostEvent event) {
		
		int iSelectId;
		
		// If the parameter is absent, the previous selection is kept.
		if(mHttpRequest.existence(changeId(mThisId))) {
			
			/*
			 * Set new select id.
			 */
			iSelectId = mHttpRequest.getParam(mThisId);

			// A posted id that is not a registered item resets the selection to -1 instead of
			// being accepted.
			if(existence(iSelectId)) {
				
				mSelectId = iSelectId;
				
			} else {
				
				/*
				 * Initialized select id.
				 */
				mSelectId = -1;
				
			}
			
		}
		
	}
	
	
	public void build(HBuildEvent event) throws NwgException {
		
		// The caller's sub id names the option being built. It is compared with the selection in
		// the static build.
		HComboBuildEvent comboBuildEvent = new HComboBuildEvent(
			event.mEventType, event.mThisId, event.mSubId,
			event.mOriginalLine, mSelectId
		);
		
		if(null == mBuildListener) {
			
			build(comboBuildEvent);
			
		}
		else {
			
			((HComboBuildListener) mBuildListener).buildPerformed(comboBuildEvent);
			
		}
		
		event.mMakedLine = comboBuildEvent.mMakedLine;

	}
	
	
	public static void build(HComboBuildEvent comboBuildEvent) {

		// Only the option whose sub id equals the selection is marked, for example sub id 3 with
		// selection 3. A selection of -1 matches no option.
		if(comboBuildEvent.mSubId == comboBuildEvent.mSelectId) {
			
			// The insertion into the line is done by P0000V30.insertString.
			comboBuildEvent.mMakedLine = P0000V30.insertString(
				comboBuildEvent.mOriginalLine, "SELECTED"
			);
			
		} else {
			
			comboBuildEvent.mMakedLine = comboBuildEvent.mOriginalLine;
			
		}
		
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
