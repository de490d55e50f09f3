/*
 * Adds one V35 value, the default dial-in number held as a short, to the common account edit
 * area's string fields. It goes after the parent's fields and is only written or read when the
 * manager reports V35.
 */
package system.v35;

import system.v30.V30MultiAcntCommonEditArea;

import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

public class V35MultiAcntCommonEditArea extends V30MultiAcntCommonEditArea {
	public short mDefaultDialInNumber;
	public int iFIELDS_COUNT = 2;
	/**
	 * Kept here because the V35 checks in getFields and setFields call it.
	 */
	protected NwgManager mNm;
	public V35MultiAcntCommonEditArea(NwgManager nm){
		mFieldsCount = iFIELDS_COUNT;
		this.mNm = nm;
	}

	public String[] getFields(String[] field) {
		if (null == field) { return field; }
		String[] rc = super.getFields(field);
		// If the version check throws NwgException, the parent's fields pass through unchanged.
		try {
			if (mNm.isV35(true) == true) {
				// V35 fields follow the fields of the parent class
				int index = super.iFIELDS_COUNT + m_Index;
				rc[index++] = StringEx.valueOf(mDefaultDialInNumber);
			}
		} catch(NwgException e) {
		}
		return rc;
	}

	public void setFields(String[] field) {
		if (null == field) { return; }
		super.setFields(field);
		try {
			if (mNm.isV35(true) == true) {
				int index = super.iFIELDS_COUNT + m_Index;
				this.mDefaultDialInNumber = StringEx.toShort(field[index++]);
			}
		} catch(NwgException e) {
		}
	}
}
