/*
 * A thin subclass whose only member forwards its nine constructor arguments, unchanged and in
 * order, to V30AutoConnectCheck, so all behaviour is inherited.
 */
package system;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import sit.v3.SystemInformationTable;

import system.v30.V30AutoConnectCheck;

import util.nwg.NwgManager;

/**
 * Exposes V30AutoConnectCheck under this name; the auto-connect pages (P1040, P1050) extend it.
 */
public class AutoConnectCheck extends V30AutoConnectCheck
{
	/**
	 * A change to V30AutoConnectCheck's constructor signature must be mirrored here, since nothing
	 * is defaulted or reordered.
	 */
	public AutoConnectCheck(
								Operation						Op_,
								HttpdThread						Ht_,
								HttpRequestAnalyzer				Hra_,
								NwgManager						Nm_,
								int								iSerialPortNumber_,
								int								iThisPageNumber_,
								PageInformationTable[]			PageInformationTables_,
								SystemInformationTable[]		SystemInformationTables_,
								PageRelationManager				PageRelationManager_ )
	{
		super(
			Op_,
			Ht_,
			Hra_,
			Nm_,
			iSerialPortNumber_,
			iThisPageNumber_,
			PageInformationTables_,
			SystemInformationTables_,
			PageRelationManager_ );
	}
}
