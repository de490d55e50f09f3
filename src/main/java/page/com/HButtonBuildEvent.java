/*
 * Button-specific build event that adds nothing to HActionBuildEvent. Each constructor forwards
 * unchanged, so the sub-id is always NO_SET and activity stays false unless it is passed in.
 */
package page.com;

public class HButtonBuildEvent extends HActionBuildEvent {

	public HButtonBuildEvent(String sEventType, int iId) {
		
		super(sEventType, iId);
		
	}

	
	public HButtonBuildEvent(String sEventType, int iId, String sOriginalLine) {
		
		super(sEventType, iId, sOriginalLine);
		
	}

	
	public HButtonBuildEvent(String sEventType, int iId, boolean bActivity) {

		super(sEventType, iId, bActivity);
		
	}

	
	public HButtonBuildEvent(String sEventType, int iId, String sOriginalLine, boolean bActivity) {

		super(sEventType, iId, sOriginalLine, bActivity);
		
	}
	
}
