/*
 * Adds one V35 value, the disconnect timer flag held as a short, to the account edit area's string
 * field array. getFields writes it after the parent's fields and setFields reads it back, both
 * only when the manager reports V35.
 */
package system.v35;

import system.v33.V33MultiAccountEditArea;

import util.com.StringEx;
import util.nwg.NwgException;
import util.nwg.NwgManager;

public class V35MultiAccountEditArea extends V33MultiAccountEditArea {
	public short mDisconnectTimerEnable;
	/**
	 * Hides the parent's field of the same name; the offsets below read super.iFIELDS_COUNT
	 * instead.
	 */
	public int iFIELDS_COUNT = 21;
	public V35MultiAccountEditArea(NwgManager nm){
		super(nm);
		mFieldsCount = iFIELDS_COUNT;
	}

	public String[] getFields(String[] field) {
		if (null == field) { return field; }
		String[] rc = super.getFields(field);
		try {
			if (mNm.isV35(true) == true) {
				// V35 fields follow the fields of the parent class
				int index = super.iFIELDS_COUNT + m_Index;
				rc[index++] = StringEx.valueOf(mDisconnectTimerEnable);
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
				this.mDisconnectTimerEnable = StringEx.toShort(field[index++]);
			}
		} catch(NwgException e) {
		}
	}
}
