/*
 * Builds a run of output lines from one template line, once per column id it holds. The ids live
 * in mIds, an array kept free of duplicates in the order addColumn and insertColumn give them, and
 * null when there are none. At build time each id becomes its own HColumnBuildEvent for the
 * listener, tagged with the parent's active id, and the returned lines are joined. Post, reset,
 * store and restore do nothing, so neither ids nor parent go to the stream.
 */
package page.com;

import http.HttpRequestAnalyzer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import util.nwg.NwgException;

public class HColumn extends HComponent {

	/*===============================
	 * Fields
	 ===============================*/
	
	/*
	 * Some ids as multiple lines.
	 */
	protected int mIds[];
	
	/*
	 * The parent component.
	 */
	protected HParentInterface mParentComponent = null;
	
	/*===============================
	 * Constructor
	 ===============================*/
	
	/**
	 * Constructor.
	 */	
	public HColumn(int iId, HttpRequestAnalyzer httpRequestAnalyzer) {
		
		super(iId, httpRequestAnalyzer);
		
		mIds = null;
		
	}
	
	
	/*===============================
	 * Requestable implements methods.
	 ===============================*/

	public void reset() {
		
		
	}
	

	public void addColumnBuildListener(HColumnBuildListener columnBuildListener) {
		
		mBuildListener = columnBuildListener;
		
	}
	
	
	public void removeColumnBuildListener() {
		
		mBuildListener = null;
		
	}
	
	
	/**
	 * Method for adding the parent component of this component directly.
	 * 
	 * @param	parentComponent				(HParentInterface) The parent component of this component.
	 */
	public void addParent(HParentInterface parentComponent) {
		
		mParentComponent = parentComponent;
		
	}
	
	
	/**
	 * Method for removing the parent component of this component.
	 */
	public void removeParent() {
		
		mParentComponent = null;
		
	}

	
	public int getParentId() {
		
		if(null == mParentComponent) {
			
			// -1 stands for no parent here.
			return(-1);
			
		}
		
		return(mParentComponent.getId());
		
	}
	
	
	public boolean addColumn(int iMultipleId) {
		
		// Rejecting an id that is already present keeps every id unique, which removeColumn relies
		// on.
		if(isColumn(iMultipleId)) {
			
			return(false);
			
		}
		
		int iNewMultipleIds[];
		
		if(null != mIds) {
			
			iNewMultipleIds = new int[mIds.length + 1];
	
			for(int i = 0; i < mIds.length; i++) {

				iNewMultipleIds[i] = mIds[i];
				
			}
			
		} else {
			
			iNewMultipleIds = new int[1];
			
		}

		// The new id goes last, so adding 8 to {4, 6} gives {4, 6, 8}.
		iNewMultipleIds[iNewMultipleIds.length - 1] = iMultipleId;
		
		mIds = iNewMultipleIds;
		
		return(true);
		
	}	
		

	
	public void removeColumn(int iMultipleId) {
		
		if(!isColumn(iMultipleId)) {
			
			return;
			
		}
		
		int iNewMultipleIds[];
		
		// Removing the only id turns the array back to null, the empty state the other methods
		// test for.
		if(1 == mIds.length) {
			
			mIds = null;
			
			return;
			
		} else {
			
			// Because ids are unique, exactly one entry is dropped, so the copy loop fills this
			// shorter array completely.
			iNewMultipleIds = new int[mIds.length - 1];
			
		}

		int iNewIndex = 0;
		
		for(int i = 0; i < mIds.length; i++) {
			
			if(iMultipleId != mIds[i]) {
				
				iNewMultipleIds[iNewIndex++] = mIds[i];
				
			}
			
		}
		
		mIds = iNewMultipleIds;

	}	
		
	
	public boolean insertColumn(int iMultipleId, int iIndex) {

		if(isColumn(iMultipleId)) {
			
			return(false);
			
		}
		
		/*
		 * An empty column only accepts index 0.
		 */
		if(iIndex < 0 || iIndex >= (null == mIds ? 1 : mIds.length)) {
			
			return(false);
			
		}
		
		int iNewMultipleIds[];

		if(null == mIds) {
			
			iNewMultipleIds = new int[1];
			
		} else {
			
			iNewMultipleIds = new int[mIds.length + 1];
			
		}
		
		int iOldMultipleIdIndex = 0;
		
		// Old ids fill every slot except iIndex, in their existing order. For example, inserting 9
		// at index 1 into {5, 7} gives {5, 9, 7}. Valid indices run only from 0 to length − 1, so
		// this method cannot append at the end.
		for(int i = 0; i < iNewMultipleIds.length; i++) {
			
			if(i == iIndex) {
				
				iNewMultipleIds[i] = iMultipleId;
				
			} else {

				iNewMultipleIds[i] = mIds[iOldMultipleIdIndex++];
				
			}
			
		}
		
		mIds = iNewMultipleIds;
		
		return(true);

	}
	
	
	protected boolean isColumn(int iMultipleId) {
		
		if(null == mIds) {
			
			return(false);
			
		}
		
		for(int i = 0; i < mIds.length; i++) {
			
			if(iMultipleId == mIds[i]) {
				
				return(true);
				
			}
			
		}
		
		return(false);
		
	}
	
	
	public void post(PPostEvent event) {
		
		
		
	}
	
	
	public void build(HBuildEvent event) throws NwgException {
		
		if(null == mIds) {
			
			return;
			
		}
		
		if(null == mBuildListener) {
			
			return;
			
		}
		
		String sBuildedLines = "";
		
		for(int i = 0; i < mIds.length; i++) {
			
			// Each column gets the incoming type, target id and template line, its own id as the
			// sub-id, and the parent's active id, or NO_SELECT when no parent is set.
			HColumnBuildEvent columnBuildEvent = 
				new HColumnBuildEvent(
					event.mEventType, event.mThisId, mIds[i], 
					event.mOriginalLine, null != mParentComponent ? mParentComponent.getActiveId() : HColumnBuildEvent.NO_SELECT
				);
			
			((HColumnBuildListener) mBuildListener).buildPerformed(columnBuildEvent);

			if(null != columnBuildEvent.mMakedLine) {
				
				sBuildedLines = sBuildedLines + columnBuildEvent.mMakedLine;
				
			}
			
		}
		
		// For ids {3, 4}, where the listener returns "<td>a</td>" and then null, the result is
		// "<td>a</td>". If no column returns a line, or there are no ids or no listener, the
		// event's line is left as it was.
		if(!sBuildedLines.equals("")) {
			
			event.mMakedLine = sBuildedLines;
			
		}
		
	}
	
	
	public void store(ObjectOutputStream ostream) throws Exception {

		
	}

	
	public void restore(ObjectInputStream istream) throws Exception {

		
	}

	
}
