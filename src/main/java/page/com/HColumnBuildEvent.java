/*
 * Build event a column listener receives once per column id. The sub-id names the column, and
 * mParentActiveId carries the parent's active id, or NO_SELECT (-1) when there is none.
 * Constructors that take no parent id start at NO_SELECT; HColumn uses the five-argument form.
 */
package page.com;

public class HColumnBuildEvent extends HBuildEvent {
	
	/*===============================
	 * Class Constants
	 ===============================*/

	/**
	 * Constant for initialized parent active id.
	 */
	public static final int NO_SELECT = -1;
	
	/*===============================
	 * Class Fields
	 ===============================*/
	
	public int mParentActiveId;
	
	
	/*===============================
	 * Constructor
	 ===============================*/
	
	public HColumnBuildEvent(String sEventType, int iId, int iSubId) {

		super(sEventType, iId, iSubId);
		
		mParentActiveId = NO_SELECT;
		
	}
	
	
	public HColumnBuildEvent(String sEventType, int iId, int iSubId, String sOriginalLine) {
		
		super(sEventType, iId, iSubId, sOriginalLine);
		
		mParentActiveId = NO_SELECT;
		
	}
	
	
	public HColumnBuildEvent(String sEventType, int iId, int iSubId, int iParentActiveId) {
		
		super(sEventType, iId, iSubId);

		mParentActiveId = iParentActiveId;
		
	}	

	
	public HColumnBuildEvent(String sEventType, int iId, int iSubId, String sOriginalLine, int iParentActiveId) {
		
		super(sEventType, iId, iSubId, sOriginalLine);

		mParentActiveId = iParentActiveId;
		
	}	

}
