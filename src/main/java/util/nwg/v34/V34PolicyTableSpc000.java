/*
 * Supplies default modem settings as a policy table on top of PolicyTableDcm2ss. Both overrides
 * ask the manager whether the current target is ver 3.4 (with onlyDefaultGateway true) and read
 * its OEM code; only for ver 3.4 with OEM code -1 do they use their own fixed ten-entry table, and
 * every other case goes to the superclass. The count from getDefaultInfCount and the entries
 * written by setDefaultInf are kept in step by hand: both use 10, for indices 0 to 9. Exceptions
 * are caught and printed, so callers get the field's current value rather than an error.
 */
package util.nwg.v34;

import system.NwgModemData;

import util.nwg.NwgManager;
import util.nwg.PolicyTableDcm2ss;

public class V34PolicyTableSpc000 extends PolicyTableDcm2ss {

	/**
	 * The manager is passed straight to the superclass; the methods below query it through the
	 * inherited mNm.
	 */
	public V34PolicyTableSpc000(NwgManager nm) {
		super(nm);
	}

	/**
	 * Writes its result into the inherited field iDefaultInfCount and returns that field, so the
	 * value stays visible to other code in the class hierarchy.
	 */
	public int getDefaultInfCount(boolean nwSendDefaultInf) {
		try {
			// If isV34 or getOemCode throws, no assignment below runs; the catch prints the trace
			// and iDefaultInfCount keeps its earlier value.
			if (true == mNm.isV34(true) ) {
				//----------------------------------------------------------------------
				// ver 3.4 以降
				//----------------------------------------------------------------------
				if (-1 == mNm.getOemCode()){
					// Must equal the number of entries setDefaultInf builds for this case (indices
					// 0 through 9); change both together.
					iDefaultInfCount = 10;
				} else {
					iDefaultInfCount = super.getDefaultInfCount(nwSendDefaultInf);
				}
			} else {
				//----------------------------------------------------------------------
				// ver 3.4 でない
				//----------------------------------------------------------------------
				iDefaultInfCount = super.getDefaultInfCount(nwSendDefaultInf);
			}

		} catch (Exception e) {
			// The error is swallowed here, so the caller cannot tell a failed lookup from a real
			// count.
			e.printStackTrace();
		}
		return iDefaultInfCount;
	}

	/**
	 * Rebuilds mModemData and returns that field, not a value returned by super.setDefaultInf, so
	 * the delegating branches rely on the superclass setting mModemData.
	 */
	public NwgModemData setDefaultInf( boolean nwSendDefaultInf) {
		try {
			if (true == mNm.isV34(true)) {
				//----------------------------------------------------------------------
				// ver 3.4 以降
				//----------------------------------------------------------------------
				if( -1 == mNm.getOemCode() ) {
					// A new object replaces the previous mModemData on each call, so nothing from
					// an earlier table carries over; the 10 matches the ten indices filled below
					// and the count from getDefaultInfCount.
					mModemData = new NwgModemData( (char) 10);

					// 直接設定 
					
					// Standard Modem / TA (56K,33.6K,28.8Kbps / PPP:64Kbps);
					mModemData.setInitCommand((short) 0, "AT\rATE0V1\r");
					// Each entry sets the same nine fields; the command strings end AT commands
					// with a carriage return, and init strings chain several commands separated by
					// "\r".
					mModemData.setSettingCommand((short) 0, "AT");
					// The name of entry 0 starts with "--", unlike the other nine names.
					mModemData.setModemNameCommand((short) 0, "-- Standard Modem / TA (56K,33.6K,28.8Kbps / PPP:64Kbps)");
					mModemData.setAnswerCommand((short) 0 , "ATA\r");
					mModemData.setHangupCommand((short) 0, "ATH\r");
					mModemData.setPrefixDialCommand((short) 0, "ATD");
					mModemData.setTerminatorCommand((short) 0, "\r");
					mModemData.setTone((short) 0, "T");
					mModemData.setPulse((short) 0, "P");
					
					// MICRO RESEARCH : MDS128TA (SYNC);
					mModemData.setInitCommand((short) 1, "AT\rAT&F0E0V0X1&D2&C1S0=0\rAT$D1=2\r");
					mModemData.setSettingCommand((short) 1, "AT&K3");
					mModemData.setModemNameCommand((short) 1, "MICRO RESEARCH : MDS128TA (SYNC)");
					mModemData.setAnswerCommand((short) 1, "ATA\r");
					mModemData.setHangupCommand((short) 1, "ATH\r");
					mModemData.setPrefixDialCommand((short) 1, "ATD");
					mModemData.setTerminatorCommand((short) 1, "\r");
					mModemData.setTone((short) 1, "T");
					mModemData.setPulse((short) 1, "P");
					
					// MICRO RESEARCH : MDS128TA (SYNC-MP);
					mModemData.setInitCommand((short) 2, "AT\rAT&F0E0V0X1&D2&C1S0=0\rAT$D1=5\r");
					mModemData.setSettingCommand((short) 2, "AT&K3");
					mModemData.setModemNameCommand((short) 2, "MICRO RESEARCH : MDS128TA (SYNC-MP)");
					mModemData.setAnswerCommand( (short) 2, "ATA\r");
					mModemData.setHangupCommand( (short) 2, "ATH\r");
					mModemData.setPrefixDialCommand((short) 2, "ATD");
					mModemData.setTerminatorCommand((short) 2, "\r");
					mModemData.setTone((short) 2, "T");
					mModemData.setPulse((short) 2, "P");
					
					// MICRO RESEARCH : MR560/V56 SERIES;
					mModemData.setInitCommand((short) 3, "AT\rAT&F\rATE0V1S75=0S95=45\r");
					// The doubled backslash in Java source yields a single backslash in the
					// command, so the modem receives AT&K3\N3%C3.
					mModemData.setSettingCommand((short) 3, "AT&K3\\N3%C3");
					mModemData.setModemNameCommand((short) 3, "MICRO RESEARCH : MR560/V56 SERIES");
					mModemData.setAnswerCommand((short) 3, "ATA\r");
					mModemData.setHangupCommand((short) 3, "ATH\r");
					mModemData.setPrefixDialCommand((short) 3, "ATD");
					mModemData.setTerminatorCommand((short) 3, "\r");
					mModemData.setTone((short) 3, "T");
					mModemData.setPulse((short) 3, "P");
					
					// AIWA : TM-AD1283/ED1283 PPP 64K;
					mModemData.setInitCommand( (short) 4, "AT&F\rATE0V1X1S0=0&C1&D2%G41=1%G42=0%G44=0\rAT%A2=2\r");
					mModemData.setSettingCommand((short) 4,"AT\\Q3");
					mModemData.setModemNameCommand((short) 4, "AIWA : TM-AD1283/ED1283 PPP 64K");
					mModemData.setAnswerCommand( (short) 4, "ATA\r");
					mModemData.setHangupCommand( (short) 4, "ATH\r");
					mModemData.setPrefixDialCommand( (short) 4, "ATD");
					mModemData.setTerminatorCommand((short) 4, "\r");
					// Entries 4, 6 and 7 set tone and pulse to empty strings, where the other
					// entries use "T" and "P".
					mModemData.setTone( (short) 4 , "");
					mModemData.setPulse( (short) 4, "");
					
					// NEC : AtermIT PPP 64K;
					mModemData.setInitCommand( (short) 5, "AT\rAT&C1Q0V1X0S0=0$N1=1\r");
					mModemData.setSettingCommand((short) 5, "AT&K3");
					mModemData.setModemNameCommand((short) 5, "NEC : AtermIT PPP 64K");
					mModemData.setAnswerCommand( (short) 5, "ATA\r");
					mModemData.setHangupCommand( (short) 5, "ATH\r");
					mModemData.setPrefixDialCommand( (short) 5, "ATD");
					mModemData.setTerminatorCommand((short) 5, "\r");
					mModemData.setTone( (short) 5, "T");
					mModemData.setPulse( (short) 5, "P");
					
					// NTT : INS Mate V30Tower PPP 64K;
					mModemData.setInitCommand( (short) 6,"AT\rATE0V0&C1Q0W0$M11=0\rATS0=0\rAT$N11=0\r");
					mModemData.setSettingCommand((short) 6,"AT");
					mModemData.setModemNameCommand((short) 6,"NTT : INS Mate V30Tower PPP 64K");
					mModemData.setAnswerCommand( (short) 6,"ATA\r");
					mModemData.setHangupCommand( (short) 6,"ATH\r");
					mModemData.setPrefixDialCommand( (short) 6,"ATD");
					mModemData.setTerminatorCommand((short) 6,"\r");
					mModemData.setTone( (short) 6, "");
					mModemData.setPulse( (short) 6, "");
					
					// NTT-ME : MN128/MN128mini PPP 64K;
					mModemData.setInitCommand( (short) 7,"AT\rAT&FV1X2&Q5\rATS0=0E0&D2&C1\rAT$S12\r");
					mModemData.setSettingCommand((short) 7, "AT\\Q3");
					mModemData.setModemNameCommand((short) 7, "NTT-ME : MN128/MN128mini PPP 64K");
					mModemData.setAnswerCommand( (short) 7, "ATA\r");
					mModemData.setHangupCommand( (short) 7, "ATH\r");
					mModemData.setPrefixDialCommand( (short) 7, "ATD");
					mModemData.setTerminatorCommand((short) 7, "\r");
					mModemData.setTone( (short) 7, "");
					mModemData.setPulse( (short) 7, "");
					
					// OMRON : MT128B-D PPP 64K;
					mModemData.setInitCommand( (short) 8, "AT\rATZ\rAT&C1E0Q0V1X1S0=0%A2=5\r");
					mModemData.setSettingCommand((short) 8, "AT&K3");
					mModemData.setModemNameCommand((short) 8, "OMRON : MT128B-D PPP 64K");
					mModemData.setAnswerCommand( (short) 8, "ATA\r");
					mModemData.setHangupCommand( (short) 8, "ATH\r");
					mModemData.setPrefixDialCommand( (short) 8, "ATD");
					mModemData.setTerminatorCommand((short) 8, "\r");
					mModemData.setTone( (short) 8, "T");
					mModemData.setPulse( (short) 8, "P");
					
					// OMRON : MT128S-DR(W)/(V)/(S) PPP 64K
					mModemData.setInitCommand( (short) 9, "AT\rATZ\rAT&C1E0Q0V1X1S0=0%A2=5\r");
					mModemData.setSettingCommand((short) 9, "AT&K3");
					mModemData.setModemNameCommand((short) 9, "OMRON : MT128S-DR(W)/(V)/(S) PPP 64K");
					mModemData.setAnswerCommand( (short) 9, "ATA\r");
					mModemData.setHangupCommand( (short) 9, "ATH\r");
					mModemData.setPrefixDialCommand( (short) 9, "ATD");
					mModemData.setTerminatorCommand( (short) 9, "\r");
					mModemData.setTone( (short) 9, "T");
					mModemData.setPulse( (short) 9, "P");
				} else {
					// super class
					super.setDefaultInf(nwSendDefaultInf);
				}
			} else {
				//----------------------------------------------------------------------
				// ver 3.4 でない
				//----------------------------------------------------------------------
				super.setDefaultInf(nwSendDefaultInf);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Callers get the object held in the field, so a later call to this method replaces the
		// object the caller received rather than changing it.
		return mModemData;
	}

}
