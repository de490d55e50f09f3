/*
 * Combo-box build event that forwards each constructor unchanged to HSelectBuildEvent. HComboBox
 * uses the five-argument form, so the handler sees both the option's sub-id and the current select
 * id.
 */
package page.com;

public class HComboBuildEvent extends HSelectBuildEvent{
	
	public HComboBuildEvent(String sEventType, int iId, int iSubId) {

		super(sEventType, iId, iSubId);
		
	}
	
	
	public HComboBuildEvent(String sEventType, int iId, int iSubId, String sOriginalLine) {
		
		super(sEventType, iId, iSubId, sOriginalLine);
		
	}
	
	
	public HComboBuildEvent(String sEventType, int iId, int iSubId, int iSelectId) {
		
		super(sEventType, iId, iSubId, iSelectId);

	}
	
	
	public HComboBuildEvent(String sEventType, int iId, int iSubId, String sOriginalLine, int iSelectId) {
		
		super(sEventType, iId, iSubId, sOriginalLine, iSelectId);

	}

}
