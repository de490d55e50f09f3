/*
 * Build event for an edit box that adds the text to render as mInputData. The sub-id is always
 * NO_SET. Constructors that take no text use NO_DATA, an empty string. HEditBox passes its current
 * input through the four-argument form.
 */
package page.com;

public class HEditBuildEvent extends HBuildEvent {

	/*===============================
	 * Class Constants
	 ===============================*/
	
	public static final String NO_DATA = "";
	
	
	/*===============================
	 * Class Fields
	 ===============================*/	

	public String mInputData;	
	
	
	/*===============================
	 * Constructor
	 ===============================*/
	
	public HEditBuildEvent(String sEventType, int iId) {

		super(sEventType, iId, NO_SET);
		
		mInputData = NO_DATA;
		
	}	
	
	
	public HEditBuildEvent(String sEventType, int iId, String sOriginalLine) {

		super(sEventType, iId, NO_SET, sOriginalLine);
		
		mInputData = NO_DATA;
		
	}
	
	
	public HEditBuildEvent(String sEventType, int iId, String sOriginalLine, String sInputData) {
		
		super(sEventType, iId, NO_SET, sOriginalLine);

		mInputData = sInputData;
		
	}	

}
