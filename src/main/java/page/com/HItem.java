package page.com;

/**
 * Item of a component, holding an id and a value.
 */
class HItem {
	
	/*
	 * Field of id.
	 */
	public int mId;

	
	/*
	 * Field of value.
	 */
	public Object mValue;

	
	/**
	 * Constructor of this class.
	 */	
	public HItem(int iId, Object value) {

		// Ids need not be unique. HComponent's lookups use the first match.
		mId = iId;
		mValue = value;
		
	}

}
