/*
 * Upgrades an older system information table to the V36 layout by copying its settings, section by
 * section, into a base table that already has the V36 shape. change picks the path from the target
 * version curVer and the version stored in org. A V36 source is cloned. A V35 source goes straight
 * to changeV35toV36. An older source is first raised to V35 through the inherited V34toV35SIT
 * chain. changeV35toV36 copies the sections in the same order that the V36 binary readers parse
 * them, and it changes base in place. The per-table helpers in this class skip mDmzHostUse and
 * mReserved, so base keeps its own values for those fields.
 */
package sit.v3.v36;

import sit.v3.MultiAccountUserTable;
import sit.v3.PppoeTable;
import sit.v3.SioTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v31.V30toV31SIT;
import sit.v3.v33.V32toV33SIT;
import sit.v3.v34.V33toV34SIT;
import sit.v3.v35.V34toV35SIT;
import sit.v3.v35.V35FactoryDefault;

import system.v35.V35SystemProperty;

import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v35.V35NwgUtl;
import util.nwg.v36.V36NwgUtl;

public class V35toV36SIT extends V34toV35SIT {
	/**
	 * Returns the table for curVer built from org, with base supplying the target layout and any
	 * values org cannot fill. When curVer is not V36, the whole job passes to V34toV35SIT.change
	 * with the same arguments.
	 */
	public static SystemInformationTable change(short nwImage, int curVer, int maxVer, SystemInformationTable base, SystemInformationTable org) throws NwgException {
		try{
			// The stored version goes through changeVersion before the V36 and V35 checks, so
			// those checks compare a converted number, not the raw mVersion field.
			int orgVer = V30NwgUtl.changeVersion(org.getSystemCommonTable().mVersion);
			if(V36NwgUtl.isV36(curVer, true)){ 
				if(V36NwgUtl.isV36(orgVer, true)) {
					// org already has the V36 layout: only the version is taken over from base
					org = (SystemInformationTable)org.clone();
					// Only the version changes, and every other setting of org is kept. For
					// example, a V36 org with a base holding another V36 version comes back as
					// org's settings stamped with base's version.
					SystemCommonTable systemCommonTable = org.getSystemCommonTable();
					systemCommonTable.mVersion = base.getSystemCommonTable().mVersion;
					org.setSystemCommonTable(systemCommonTable);
					return org;
				}else if(V35NwgUtl.isV35(orgVer, true)) {
					base = changeV35toV36(base, org);
				}else{
					// bring org up to V35 against the latest V35 defaults first
					SystemInformationTable v35LateBase = V35FactoryDefault.fromV35Binary(nwImage, V35SystemProperty.getV35LatestFwVersion(), maxVer);
					// The intermediate V35 table is built for the latest V35 firmware version, not
					// for curVer, because curVer is a V36 version on this path. Its defaults fill
					// anything the older org lacks before the V36 step runs.
					SystemInformationTable v35Org = V34toV35SIT.change(nwImage, V35SystemProperty.getV35LatestFwVersion(), maxVer, v35LateBase, org);
					base = changeV35toV36(base, v35Org);
				}
			}else{
				base = V34toV35SIT.change(nwImage, curVer, maxVer, base, org);
			}
		}	catch (NwgException e){
			// A NwgException from the nested steps keeps its own code here; without this clause,
			// the next catch would replace it with nFAILED_MAKE_SYSINFO.
			throw e;
		}catch (Exception e) {
			// Any other failure, such as a null table or a failing clone, is reported as
			// nFAILED_MAKE_SYSINFO with an empty message.
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
		return base;
	}
	
	/**
	 * Fills base from a V35-compatible org and returns that same base object. Sections unchanged
	 * since earlier versions reuse the V30toV31, V32toV33 and V33toV34 helpers, while serial,
	 * multi-account and PPPoE use the V36 helpers below. Every exception, NwgException included,
	 * becomes nFAILED_MAKE_SYSINFO. Sections copied before the failure stay written into base.
	 */
	public static SystemInformationTable changeV35toV36(SystemInformationTable base, SystemInformationTable org) throws NwgException {
		try{
			V30toV31SIT.changeV30toV31SystemCommonTable(base, org);
			V33toV34SIT.changeV33toV34LanTable(base, org);
			changeV35toV36SioTable(base, org);
			changeV35toV36MultiAccountUserTable(base, org);
			V32toV33SIT.changeV32toV33RasServerUserTable(base, org);
			V32toV33SIT.changeV32toV33IpFilteringTable(base, org);
			V32toV33SIT.changeV32toV33SyslogTable(base, org);
			V33toV34SIT.changeV33toV34DhcpServerTable(base, org);
			V32toV33SIT.changeV32toV33EmailSharingTable(base, org);
			V32toV33SIT.changeV32toV33SntpTable(base, org);
			V33toV34SIT.changeV33toV34DnsTable(base, org);
			V32toV33SIT.changeV32toV33EasyDnsTable(base, org);
			V32toV33SIT.changeV32toV33RipTable(base, org);
			V32toV33SIT.changeV32toV33SchedulingTable(base, org);
			V32toV33SIT.changeV32toV33SourceRoutingTable(base, org);
			V32toV33SIT.changeV32toV33SecurityTable(base, org);
			V32toV33SIT.changeV32toV33DhcpClientTable(base, org);
			changeV35toV36PppoeTable(base, org);
		}catch (Exception e) {
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
		return base;
	}

	/*******************************************************************************
		change V35 SioTable
	*******************************************************************************/
	protected static void changeV35toV36SioTable(SystemInformationTable base, SystemInformationTable org) {
		// Two serial ports. An exception stops the copy at that index and is passed on.
		for(int idx = 0; idx < 2; idx++){
			 SioTable baseSioTable = base.getSioTable(idx);
			 changeV35toV36SioTable(baseSioTable, org.getSioTable(idx));
			 // The table is stored back after the copy, so the result lands in base even if the
			 // getter does not hand out the stored object.
			 base.setSioTable(baseSioTable, idx);
		}
	}

	/**
	 * Copies the serial-port settings that V35 and V36 share; mDmzHostUse and mReserved are not
	 * copied, so base keeps its own values for them. Base's existing sub-tables are passed to the
	 * helpers rather than replaced.
	 */
	protected static void changeV35toV36SioTable(SioTable base, SioTable org) {
		base.mAlive						= org.mAlive;
		base.mModemName					= org.mModemName;
		base.mLineKind					= org.mLineKind;
		base.mSupportConnectMode		= org.mSupportConnectMode;
		base.mConnectMode				= org.mConnectMode;
		base.mUseMultiAccountInitialNumber = org.mUseMultiAccountInitialNumber;
		base.mDefaultDialInNumber		= org.mDefaultDialInNumber;

		V32toV33SIT.changeV32toV33UartOpenModeTable	(base.mUartOpenModeTable, org.mUartOpenModeTable);
		V32toV33SIT.changeV32toV33ScriptTable			(base.mScriptTable, org.mScriptTable);
		V32toV33SIT.changeV32toV33RasServerTable		(base.mRasServerTable, org.mRasServerTable);
		V32toV33SIT.changeV32toV33NetworkDialupTable	(base.mNetworkDialupTable, org.mNetworkDialupTable);
		V32toV33SIT.changeV32toV33LeasedLineTable		(base.mLeasedLineTable, org.mLeasedLineTable);
		V32toV33SIT.changeV32toV33PppTable			(base.mPppTable, org.mPppTable);
		V32toV33SIT.changeV32toV33SioStaticRoutingTable(base.mSioStaticRoutingTable, org.mSioStaticRoutingTable);
		V32toV33SIT.changeV32toV33ConnectParameterTable(base.mConnectParameterTable, org.mConnectParameterTable);
		V32toV33SIT.changeV32toV33NatExtendTable		(base.mNatExtendTable, org.mNatExtendTable);
	}

	/*******************************************************************************
		change V35 MultiAccountUserTable
	*******************************************************************************/
	protected static void changeV35toV36MultiAccountUserTable(SystemInformationTable base, SystemInformationTable org) {
		// Eight accounts. An exception stops the copy at that index and is passed on.
		for(int idx = 0; idx < 8; idx++){
			 MultiAccountUserTable baseMultiAccountUserTable = base.getMultiAccountUserTable(idx);
			 changeV35toV36MultiAccountUserTable(baseMultiAccountUserTable, org.getMultiAccountUserTable(idx));
			 // Written back the same way as the serial tables.
			 base.setMultiAccountUserTable(baseMultiAccountUserTable, idx);
		}
	}

	/**
	 * Copies one account entry, leaving mDmzHostUse and mReserved as they are in base. Both
	 * mDialNumber arrays need at least three slots; otherwise the loop throws, and changeV35toV36
	 * reports nFAILED_MAKE_SYSINFO.
	 */
	protected static void changeV35toV36MultiAccountUserTable(MultiAccountUserTable base, MultiAccountUserTable org) {
		base.mUse				= org.mUse;
		base.mSioPortFlag		= org.mSioPortFlag;
		base.mEntryNumber		= org.mEntryNumber;
		base.mConnectMode		= org.mConnectMode;
		base.mNickName			= org.mNickName;
		base.mUserInit			= org.mUserInit;

		V32toV33SIT.changeV32toV33Account64Table			(base.mAccount, org.mAccount);
		for(int dial=0; dial<3; dial++){
			base.mDialNumber[dial] = org.mDialNumber[dial];
		}
		V32toV33SIT.changeV32toV33IpAddressTable			(base.mRasClientIpAddressTable, org.mRasClientIpAddressTable);
		V32toV33SIT.changeV32toV33CallbackTable			(base.mCallbackTable, org.mCallbackTable);
		base.mRingTimes						= org.mRingTimes;
		base.mDisconnectTimerEnable			= org.mDisconnectTimerEnable;
		V32toV33SIT.changeV32toV33DialupScriptTable		(base.mDialupScriptTable, org.mDialupScriptTable);
		V32toV33SIT.changeV32toV33IpAddressTransTable	(base.mIpAddressTransTable, org.mIpAddressTransTable);
		// Each account's DNS entry uses the same V33toV34 helper that changeV35toV36 applies to
		// the global DNS table.
		V33toV34SIT.changeV33toV34DnsTable				(base.mDnsTable, org.mDnsTable);
		V32toV33SIT.changeV32toV33ConnectParameterTable(base.mConnectParameterTable, org.mConnectParameterTable);
	}

	/*******************************************************************************
		change V35 PPPOE table
	*******************************************************************************/
	protected static void changeV35toV36PppoeTable(SystemInformationTable base, SystemInformationTable org) {
		 // As with the serial and account tables, the PPPoE table is read from base, filled, and
		 // then written back with setPppoeTable.
		 PppoeTable basePppoeTable = base.getPppoeTable();
		 changeV35toV36PppoeTable(basePppoeTable, org.getPppoeTable());
		 base.setPppoeTable(basePppoeTable);
	}

	/**
	 * Copies the PPPoE settings, while mDmzHostUse and mReserved keep base's values. The static
	 * route list uses the serial-port routing helper, which matches how V36FactoryDefault reads
	 * this field with changeV32SioStaticRoutingTable.
	 */
	protected static void changeV35toV36PppoeTable(PppoeTable base, PppoeTable org) {
		base.mUse				= org.mUse;
		base.mMssClampFlag		= org.mMssClampFlag;
		base.mEthernetPort		= org.mEthernetPort;

		V32toV33SIT.changeV32toV33Account64Table			(base.mAccount, org.mAccount);
		V33toV34SIT.changeV33toV34AccessConcentNameTable	(base.mAccessConcentNameTable, org.mAccessConcentNameTable);
		base.mMtu				= org.mMtu;
		V33toV34SIT.changeV33toV34ServiceNameTable	(base.mServiceNameTable, org.mServiceNameTable);
		V32toV33SIT.changeV32toV33IpAddressTable			(base.mIpAddressTable, org.mIpAddressTable);
		V32toV33SIT.changeV32toV33SioStaticRoutingTable(base.mStaticRoutingTable, org.mStaticRoutingTable);
	}
	
}
