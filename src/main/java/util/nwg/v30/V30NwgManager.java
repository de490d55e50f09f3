/*
 * Finds network devices through V3Nwg, keeps the accepted ones in an array with one selected
 * target, and runs configuration, firmware, connection and status operations against that target.
 * research or setTarget(String) fills the group and picks the target. Most other public methods
 * first check that a target is set, and often that it is V3, and throw NwgException if not. getSIT
 * reads the device configuration into a SystemInformationTable; setSIT writes one back and reboots
 * the device. revisionup and revisiondown reboot a running device into its bootloader, find it
 * again by MAC address and push firmware images. Two static vectors, shared by all instances,
 * record the host addresses that have a configuration write or a firmware update running, so that
 * only one such job runs per host at a time.
 */
package util.nwg.v30;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import sit.v2.V2BintoSIT;
import sit.v2.V2SystemInformationTable;
import sit.v2.V2toSIT;
import sit.v3.AdjustSIT;
import sit.v3.BintoSIT;
import sit.v3.SystemInformationTable;
import sit.v3.v40.V37toV40SIT;
import sit.v3.v40.V40BintoSIT;
import sit.v3.v40.V40FactoryDefault;
import sit.v3.v40.V40SITtoBin;

import system.SystemProperty;
import system.v30.V30SystemProperty;
import system.v32.V32SystemProperty;
import system.v40.V40SystemProperty;

import tftp.TftpClientRelation;

import util.nwg.NwgDatagramRevisionUp;
import util.nwg.NwgException;
import util.nwg.NwgInfo;
import util.nwg.V3Nwg;
import util.nwg.V3NwgCommand;

/**
 * The synchronized instance methods lock only this manager. The static host vectors are what
 * coordinate jobs across separate manager instances that address the same device.
 */
public class V30NwgManager extends SystemProperty implements V3NwgCommand,
															 TftpClientRelation,
															 Serializable {
	/**
	 * Devices accepted by research or appended by add. It is null rather than empty when there are
	 * none, which is why size and elementAt test for null first.
	 */
	protected NwgInfo[]		mNwgGroup  = null;
    /**
     * The device every operation acts on, normally an entry of mNwgGroup. revisionup and
     * revisiondown work on a local copy that may be swapped for the rediscovered bootloader entry,
     * and they leave this field unchanged.
     */
    protected NwgInfo		mTarget    = null;

	/**
	 * Host addresses with a setSIT write in progress. Entries are claimed through claimHost and
	 * removed when the write ends, or by a waiting caller after its timeout.
	 */
	protected static Vector	mSetSitSyncIp = new Vector();
	/**
	 * Host addresses with a revisionup in progress, handled with the same claim and release
	 * pattern as mSetSitSyncIp.
	 */
	protected static Vector	mRevisionUpIp = new Vector();

	/**
	 * ?RXg??-?B
	 */
	public V30NwgManager() {
        // Discovery runs at once, so a new instance starts with the first accepted device as its
        // target, or with no group and no target.
        research();
	}

    /**
     * ?RXg??-?B
     * @param research		??????????????
     */
    public V30NwgManager(boolean research) {
		// When research is false, the group and target stay null until research or
		// setTarget(String) is called.
		if ( true == research ) {
			research();
		}
	}

	/**
	 * ?Xe[V??09??????????????B
	 */
	public synchronized void research() {
        // Replaces the whole group and target with the result of a fresh broadcast search. A
        // device is kept only if its OEM code is supported and it is either an unprotected
        // bootloader or runs a supported firmware version.
        V3Nwg    nwg       = new V3Nwg();                                //	Device Management Class
		NwgInfo[] nwgGroup = null;                                       //	?Xe[V??09????NetGenesis Group
		Vector    vector   = new Vector();

		nwgGroup = nwg.search();                                         //	???f?o?C?X?f?B?X?J?o?????s
		if ( null != nwgGroup ) {
			for ( int n = 0; n < nwgGroup.length; n ++ ) {
				if ( true == V30SystemProperty.isSupportOemCode(nwgGroup[n].getOemCode()) ) {
					// An unprotected device in bootloader mode is kept without the
					// firmware-version check.
					if ( (false == nwgGroup[n].isProtect()) && (true == nwgGroup[n].isBl()) ) {
						vector.addElement(nwgGroup[n]);
					}
					else if ( true == V30SystemProperty.isSupportFwVersion(nwgGroup[n].getFwVersion()) ) {
						vector.addElement(nwgGroup[n]);
					}
				}
			}
			// The vector is copied into a new array, so the previous group array is simply
			// dropped.
			if ( 0 != vector.size() ) {
				mNwgGroup = new NwgInfo[vector.size()];
				for ( int n = 0; n < vector.size(); n ++ ) {
					mNwgGroup[n] = (NwgInfo) vector.elementAt(n);
				}
                // The first accepted device becomes the target, replacing any earlier selection.
                mTarget = mNwgGroup[0];
			}
			else {
				// No device passed the filter, so the earlier group and target are discarded and
				// later calls throw nINVALID_CURRENT_NWG.
				mNwgGroup = null;
                mTarget    = null;
			}
		}
		else {
			// The search returned null, which is handled the same way as finding no accepted
			// device.
			mNwgGroup = null;
            mTarget    = null;
		}
	}

    /**
	 * ?Xe[V?NetGenesis Group?????????NetGenesis????????B
	 * @param index     Index
	 * @return          Instance of NwgInfo class
	 */
	public NwgInfo elementAt(int index) {
		// Returns null, rather than throwing, when there is no group or the index is out of range.
		if ( null == mNwgGroup ) {
			return (null);
		}
		if ( 0 <= index && index < mNwgGroup.length ) {
			return(mNwgGroup[index]);
	    }
		return (null);
	}

    /**
     * Returns the current target, which may be null. It does not throw like the other getters.
     */
    public NwgInfo elementAt() {
        return (mTarget);
	}

	/**
	 * NetGenesis Group?????????NetGenesis????????B
	 * @param n     Index
	 */
	public void setTarget(int n) {
		// When there is no group, the current target is left as it is. When the index is out of
		// range, the target is cleared. For example, with 3 devices, n = 3 sets mTarget to null.
		if ( null == mNwgGroup ) {
			return;
		}
		if ( 0 <= n && n < mNwgGroup.length ) {
			mTarget  = mNwgGroup[n];
		}
		else {
			mTarget = null;
		}
	}

	/**
	 * Appends by copying into an array one element longer, so each call costs time in proportion
	 * to the group size. Duplicates are not checked. When wan is true, the entry is flagged
	 * through setWan before it is stored.
	 */
	protected void add(NwgInfo info, boolean wan) {
		if ( true == wan ) {
			info.setWan();
		}
		if ( null != mNwgGroup ) {
			NwgInfo[] newNwgGroup = new NwgInfo[mNwgGroup.length + 1];
			int       i           = 0;

			for ( ; i < mNwgGroup.length; i ++ ) {
				newNwgGroup[i] = mNwgGroup[i];
			}
			newNwgGroup[i] = info;
			mNwgGroup      = newNwgGroup;
		}
		else {
			mNwgGroup      = new NwgInfo[1];
			mNwgGroup[0] = info;
		}
		return;
	}

	/**
	 * NetGenesis Group?????IP?AhX????????NetGenesis????????B
	 *
	 * @exception NwgException
	 * - nNOT_FOUND_NWG
	 */
	public synchronized void setTarget(String ipAddress) throws NwgException {
        // Looks up the device in three stages, each tried only if the previous one finds nothing:
        // the current group, then a fresh broadcast search, then a direct query to the address.
        // Each stage sets mTarget and returns as soon as it finds a match.
        V3Nwg    nwg		  = null;
		NwgInfo[] nwgGroup	  = null;
		boolean			isFound = false;

		if ( null != mNwgGroup ) {
			for ( int n = 0; n < mNwgGroup.length; n ++ ) {
				// Matching compares text against getHostAddress, so only the dotted form matches
				// here. A host name can still be resolved in the third stage.
				if ( mNwgGroup[n].getIpAddress().getHostAddress().equals(ipAddress) ) {
					isFound = true;
					mTarget = mNwgGroup[n];
					break;
				}
			}
			// The device was already in the group, so no network request is made.
			if ( true == isFound ) {                          //	?????????????
				return;
			}
		}
        // The stage-two search result is used only to find this one address. The rest of the group
        // is not replaced.
        nwg = new V3Nwg();
        nwgGroup = nwg.search();
		if ( null != nwgGroup ) {
			for ( int n = 0; n < nwgGroup.length; n ++ ) {
				if ( nwgGroup[n].getIpAddress().getHostAddress().equals(ipAddress) ) {
					isFound = true;
					// A device found at the address but with an unsupported OEM code ends the
					// lookup with nNOT_FOUND_NWG. It does not fall through to the direct query.
					if ( true != V30SystemProperty.isSupportOemCode(nwgGroup[n].getOemCode()) ) {
						throw new NwgException(this, NwgException.nNOT_FOUND_NWG, "");
					}
					// This is the research acceptance rule written in negated form: a protected
					// device, or one not in bootloader, must run a supported firmware version.
					if ( (true == nwgGroup[n].isProtect()) || (false == nwgGroup[n].isBl()) ) {
						if ( false == V30SystemProperty.isSupportFwVersion(nwgGroup[n].getFwVersion()) ) {
							throw new NwgException(this, NwgException.nNOT_FOUND_NWG, "");
						}
					}
					// A device found by broadcast is appended without the WAN flag.
					add(nwgGroup[n], false);
					mTarget = nwgGroup[n];
					break;
				}
			}
			if ( true == isFound ) {
				return;
			}
		}
		try {
			// getByName may perform a name lookup. A failure there becomes nNOT_FOUND_NWG through
			// the catch below.
			NwgInfo nwgInfo = nwg.search(InetAddress.getByName(ipAddress));
			// When the direct query returns null, the method returns quietly and leaves the target
			// unchanged.
			if ( null != nwgInfo ) {
				isFound = true;
				if ( true != V30SystemProperty.isSupportOemCode(nwgInfo.getOemCode()) ) {
					throw new NwgException(this, NwgException.nNOT_FOUND_NWG, "");
				}
				if ( (true == nwgInfo.isProtect()) || (false == nwgInfo.isBl()) ) {
					if ( false == V30SystemProperty.isSupportFwVersion(nwgInfo.getFwVersion()) ) {
						throw new NwgException(this, NwgException.nNOT_FOUND_NWG, "");
					}
				}
				// A device reached only through the direct query is appended with the WAN flag
				// set.
				add(nwgInfo, true);
				mTarget = nwgInfo;
			}
			return;
		}
		catch ( NwgException e1 ) {
			throw new NwgException(this, NwgException.nNOT_FOUND_NWG, "");
		}
		catch ( UnknownHostException e2 ) {
			throw new NwgException(this, NwgException.nNOT_FOUND_NWG, "");
		}
	}

    /**
	 * ?Cv???????????????Mp???????????
	 * @param id        ?Xe[V?Access-ID->"administrator" or "user"
	 * @param password  ?Xe[V?Access-?p?X???[h
	 * @throws NwgException
	 * - nINVALID_CURRENT_NWG
	 * - nCANNOT_USE_EXCEPT_V3_NWG
	 * - nINVALID_ID
	 * - nINVALID_PASSWORD
	 */
    public void refreshInformation(String id, String password) throws NwgException {
        // Checks run in a fixed order: target, V3, id, then password. The credentials are stored
        // on the target before getInformation, so that read uses them.
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3()) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
		if ( null == id ) {
			throw new NwgException(this, NwgException.nINVALID_ID, "");
		}
		// The id must be exactly one of the two accepted strings, compared case-sensitively.
		if ( (false == id.equals("administrator")) &&
			 (false == id.equals("user")) ) {
			throw new NwgException(this, NwgException.nINVALID_ID, "");
		}
		// Only null is rejected, so an empty password is accepted.
		if ( null == password ) {
			throw new NwgException(this, NwgException.nINVALID_PASSWORD, "");
		}
        mTarget.initAccessInformation(id, password);
		getInformation();
	}

	/**
	 * ?Cv???????????????????????????
	 * @param id        ?Xe[V?Access-ID->"administrator" or "user"
	 * @param password  ?Xe[V?Access-?p?X???[h
	 * @throws NwgException
	 * - nINVALID_CURRENT_NWG
	 * - nCANNOT_USE_EXCEPT_V3_NWG
	 * - nINVALID_ID
	 * - nINVALID_PASSWORD
	 */
	public void setAccessInformation(String id, String password) throws NwgException {
        // Runs the same checks as refreshInformation but only stores the credentials on the
        // target. The device is not contacted.
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
		if ( null == id ) {
			throw new NwgException(this, NwgException.nINVALID_ID, "");
		}
		if ( (false == id.equals("administrator")) &&
			 (false == id.equals("user")) ) {
			throw new NwgException(this, NwgException.nINVALID_ID, "");
		}
		if ( null == password ) {
			throw new NwgException(this, NwgException.nINVALID_PASSWORD, "");
		}
        mTarget.setAccessInformation(id, password);
	}


    /**
	 * ?Xe[V?NetGenesis Group?????D?B
	 * @return          Size of NetGenesis Group
	 */
    public int size() {
		// Returns 0 when no device has been found or added.
		if ( null == mNwgGroup ) {
			return(0);
	    }
		return(mNwgGroup.length);
	}

    /**
     * ?Xe[V??????Ý’Ï¡??????Ï¦é‚¦B
	 */
	public synchronized void getInformation() throws NwgException {
        // Reads the target's information into mTarget. If the first attempt fails with
        // nFAILED_AUTHENTICATION, it is repeated once. Any other error, or a second authentication
        // failure, reaches the caller.
        V3Nwg nwgManager = null;

        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}

        nwgManager = new V3Nwg();
		try {
            nwgManager.search(mTarget, true);
		}
		catch ( NwgException e ) {                            //	IDE??????F?????????
			if ( NwgException.nFAILED_AUTHENTICATION != e.getErrorNumber() ) {
				throw e;
			}
            nwgManager.search(mTarget, true);                  //	????????????????
		}
	}


	/**
	 * ???l?????Vt?????????g?????????????????B
	 * @return  System Information Table
	 *
	 * @throws NwgException
	 * - nINVALID_CURRENT_NWG
	 * - nTARGET_IS_BOOTLOADER
	 */
	public synchronized SystemInformationTable getSIT() throws NwgException {
        // Returns the target's configuration as a SystemInformationTable. It returns null when the
        // target is neither V2 nor V30, because neither branch then assigns sit.
        SystemInformationTable sit         = null;
        V3Nwg                  nwgManager = null;
        byte[]                configData = null;

        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        // A readable device is one that is protected or not in bootloader mode, which matches the
        // rule isBl reports. An unprotected bootloader raises nTARGET_IS_BOOTLOADER.
        if ( (true == mTarget.isProtect()) || (true != mTarget.isBl()) ) {
            nwgManager = new V3Nwg();
            // getConfigData loads the raw configuration into mTarget, which is why the bytes are
            // then read back from mTarget.getSIT().
            nwgManager.getConfigData(mTarget);
            configData = mTarget.getSIT();
			// V2 bytes are parsed as a V2 table and stamped with the OEM code as a decimal string.
			// They are then mapped onto a V40 factory default built for the target's OEM code and
			// ROM size.
			if ( true == mTarget.isV2() ) {
                V2SystemInformationTable     v2Sit   = V2BintoSIT.fromBinary(configData);

                v2Sit.setOemCode(Integer.toString(mTarget.getOemCode()));
				sit = V2toSIT.change(V40FactoryDefault.fromBinary(mTarget.getOemCode(),
                                  V30SystemProperty.selectMostSuitableFactoryDefaultFwVersion(3145728),
												  mTarget.getRomSize()), v2Sit);
			}
            else if ( true == mTarget.isV30() ) {
                new BintoSIT();

                // V30 bytes are parsed directly, using the target's OEM code, firmware version and
                // ROM size.
                sit = V40BintoSIT.fromBinary(mTarget.getOemCode(),
											 mTarget.getFwVersion(),
											 mTarget.getRomSize(),
                                                        configData);
			}
		}
		else {
			throw new NwgException(this, NwgException.nTARGET_IS_BOOTLOADER, "");
		}
		// Control reaches here only from the readable branch. The other branch has already thrown.
		return(sit);
	}

    /**
	 * ?l?????????r????????????????????????
	 * @param sit       System Information Table
	 *
	 * @throws NwgException
	 * - nINVALID_CURRENT_NWG
     * - nCANNOT_USE_EXCEPT_V3_NWG
	 */
	public synchronized void setSIT(SystemInformationTable sit) throws NwgException {
        // Converts the table to binary, waits until this host is free of other writes, writes the
        // configuration, reboots the device and releases the host.
        V3Nwg    nwgManager = null;

        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
		// Conversion happens before the host is claimed, so a conversion error throws without
		// touching the shared list.
		byte[] configData = V40SITtoBin.toBinary(mTarget.getOemCode(), mTarget.getFwVersion(), mTarget.getRomSize(), sit);
		String hostAddress = mTarget.getIpAddress().getHostAddress();
		int n = 0;
		boolean interrupted = false;
		//	Wait until no other update runs on the same host; the entry is dropped after about 300 seconds
		while( true ) {
			// claimHost adds the address atomically. A false result means another write to this
			// host is running.
			if ( true == claimHost(V30NwgManager.mSetSitSyncIp, hostAddress) ) {
				// An interrupt received while waiting is only remembered, and it is restored once
				// the claim succeeds. The wait itself continues regardless.
				if ( true == interrupted ) { Thread.currentThread().interrupt(); }
				break;
			}
			else {
				try { Thread.sleep(1000); } catch ( InterruptedException ie ) { interrupted = true; }
				// The post-increment compares the old count. Removal first happens on the 302nd
				// failed attempt, about 300 seconds in, and is repeated on every later failure
				// until a claim succeeds.
				if ( n++ > 300 ) {
					V30NwgManager.mSetSitSyncIp.removeElement(hostAddress);
				}
			}
		}
		// On success, or on an NwgException, the claimed address is removed so that waiting
		// callers can proceed.
		try {
	        nwgManager = new V3Nwg();
	        nwgManager.setConfigData(mTarget, configData);
            // The device is rebooted after the configuration write, and the host is released only
            // after the reboot call returns.
            nwgManager.reboot(mTarget);
			V30NwgManager.mSetSitSyncIp.removeElement(hostAddress);
		}
		catch ( NwgException e ) {
			V30NwgManager.mSetSitSyncIp.removeElement(hostAddress);
			throw e;
		}
	}

    /**
	 * ?r???????ê‚³????????????
	 * @param force		true : ??????đÎÛ??VTMPÛ‚??
	 * 					false: ??????đÎÛ??VTEp
	 * @param oemCode	Target OEM code
	 *
	 * @throws NwgException
	 * - nINVALID_CURRENT_NWG
	 * - nDIFFERENT_OEM_CODE
	 * - nDIFFERENT_MEMORY_SIZE
	 * - nFAILED_READ_SYSTEMFILE
	 * - nFAILED_REVISION_UP
	 */
	public synchronized void revisionup(boolean force, short oemCode) throws NwgException {
        // Pushes the latest firmware, SI code and possibly bootloader images for oemCode to the
        // target. The current settings are carried over when possible, and the device is then
        // rebooted.
        NwgInfo                nwgInfo    = null;
        NwgInfo[]              nwgGroup   = null;
        V3Nwg                  nwgManager = null;
        SystemInformationTable oldSit     = null;
        SystemInformationTable factorySit = null;
        SystemInformationTable newSit     = null;
        SystemInformationTable sit        = null;
		byte[]				  bootLoader = null;
        byte[]                systemFw   = null;
        byte[]                siCode     = null;
        NwgDatagramRevisionUp  nwgDatagram= null;
		boolean				  isBootLoaderIncluded = false;

        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        nwgInfo = mTarget;
		// A value of -1 on either side is accepted as a match. Otherwise the codes must be equal,
		// or nDIFFERENT_OEM_CODE is thrown.
		if ( ((-1 == nwgInfo.getOemCode()) || (-1 == oemCode)) || (oemCode == nwgInfo.getOemCode()) ) {
			// A target whose ROM size is 1 cannot receive an OEM code that V30SystemProperty.is2M
			// reports true for.
			if ( (-1 != oemCode) && ((1 == nwgInfo.getRomSize()) && (true == V30SystemProperty.is2M(oemCode))) ) {
				throw new NwgException(this, NwgException.nDIFFERENT_MEMORY_SIZE, "");
			}
            String hostAddress = mTarget.getIpAddress().getHostAddress();
			int n = 0;
			//	Wait until no other update runs on the same host; the entry is dropped after about 300 seconds
			while( true ) {
				if ( true == claimHost(V30NwgManager.mRevisionUpIp, hostAddress) ) {
					break;
				}
				else {
					// Unlike setSIT, an interrupt here restores the interrupt flag and aborts with
					// nFAILED_REVISION_UP. Nothing has been claimed yet, so there is nothing to
					// release.
					try { Thread.sleep(1000); } catch ( InterruptedException ie ) { Thread.currentThread().interrupt(); throw new NwgException(this, NwgException.nFAILED_REVISION_UP, ""); }
					if ( n++ > 300 ) {
						V30NwgManager.mRevisionUpIp.removeElement(hostAddress);
					}
				}
			}
			try {
				// A bootloader image is added when the OEM code changes, or when the device's
				// bootloader is older than the latest one. Otherwise bootLoader stays null.
				if ( nwgInfo.getOemCode() != oemCode ) {
					bootLoader = V30SystemProperty.getBlCode(oemCode, V30SystemProperty.getLatestFwVersion(), nwgInfo.getRomSize());
					isBootLoaderIncluded = true;
	        	}
                else if ( nwgInfo.getBlVersion() < V30SystemProperty.getLatestBlVersion() ) {
					bootLoader = V30SystemProperty.getBlCode(oemCode, V30SystemProperty.getLatestFwVersion(), nwgInfo.getRomSize());
					isBootLoaderIncluded = true;
	        	}
	        	// The firmware and SI images are both fetched for the latest firmware version and
	        	// the target's ROM size.
	        	systemFw = V40SystemProperty.getFwCode(oemCode, V30SystemProperty.getLatestFwVersion(), nwgInfo.getRomSize());
	        	siCode = V32SystemProperty.getSiCode(oemCode, V30SystemProperty.getLatestFwVersion(), nwgInfo.getRomSize());
	        	// A missing bootloader image is an error only when one was requested. A missing
	        	// firmware or SI image is always an error.
	        	if ( ((true == isBootLoaderIncluded) && (null == bootLoader)) ||
	        		                     (null == systemFw) ||
	        		                     (null == siCode) ) {                     //	?t?@?C????ê‚ª??????????
	    			throw new NwgException(this, NwgException.nFAILED_READ_SYSTEMFILE, "");
	        	}
	        	//
				//	VTMP?????p?????r?b?g??????e???X?`?????????????r??????????????
				//
	        	if ( (oemCode == nwgInfo.getOemCode()) && (true == nwgInfo.isFw()) && (false == force) ) {
                    // getSIT is synchronized on this same instance. Java monitors are reentrant,
                    // so calling it here does not block.
                    oldSit     = getSIT();                                         //	?ÝŽ???????t?@?C????Û‚?????????????a??????s
                    factorySit = V40FactoryDefault.fromBinary(mTarget.getOemCode(),          //	??V?V?X?e??????????????t?@?N?g???????ü“¾‚????
                                                         V30SystemProperty.getLatestFwVersion(),
														 mTarget.getRomSize());
					newSit     = V37toV40SIT.change(mTarget.getOemCode(),
													V30SystemProperty.getLatestFwVersion(),
													mTarget.getRomSize(), factorySit, oldSit);
					sit        = V40FactoryDefault.fromBinary(mTarget.getOemCode(),
													   V30SystemProperty.getLatestFwVersion(),
													   mTarget.getRomSize());
                    // The AdjustSIT instance is not stored. Only newSit is used afterwards.
                    new AdjustSIT(newSit, sit);
                    siCode   = V40SITtoBin.toBinary(mTarget.getOemCode(), V30SystemProperty.getLatestFwVersion(), mTarget.getRomSize(), newSit);
	        	}
                //
				//	??r?b?g???????Û‚????FW??????ÎAu?b?g?????[????????u???s????????
				//
                nwgManager = new V3Nwg();
                // A device running firmware is first rebooted into its bootloader and then found
                // again by MAC address. The fresh bootloader entry is what receives the images.
                if ( true == nwgInfo.isFw() ) {
                    nwgManager.reboot(nwgInfo, "GOTO_BOOTLOADER");
                    nwgGroup = nwgManager.search();
                    int i = 0;
                    if ( null != nwgGroup ) {
                        // If the MAC address is not found, the scan ends with i equal to the group
                        // length, and the next check treats that as failure.
                        while ( i < nwgGroup.length
                                && false == nwgGroup[i].getMacAddressString().equals(nwgInfo.getMacAddressString()) ) {
                            i ++;
                        }
                    }
					if ( null == nwgGroup || nwgGroup.length == i ) {
						throw new NwgException(this, NwgException.nFAILED_REVISION_UP, "");
					}
                    nwgInfo = nwgGroup[i];
				}
                //
				//	?r????????????
				//
                nwgDatagram = new NwgDatagramRevisionUp();
				// Any exception while building the request, checked or not, is turned into
				// nFAILED_REVISION_UP.
				try {
                    nwgDatagram.makeRequest(nwgInfo, bootLoader, systemFw, siCode);
				}
				catch ( Exception e1 ) {
					throw new NwgException(this, NwgException.nFAILED_REVISION_UP, "");
				}

                nwgManager.revisionup(nwgDatagram);
                // The transfer is judged by the datagram's own success flag, which is read after
                // revisionup returns.
                if ( false == nwgDatagram.isSuccess() ) {
					throw new NwgException(this, NwgException.nFAILED_REVISION_UP, "");
				}
                // After a successful transfer the device is rebooted normally, and then the host
                // is released.
                nwgManager.reboot(nwgInfo, "REBOOT");
				V30NwgManager.mRevisionUpIp.removeElement(hostAddress);
			}
			catch ( NwgException e1 ) {
				// The failure path also releases the host before rethrowing, so later updates to
				// this address do not wait out the timeout.
				V30NwgManager.mRevisionUpIp.removeElement(hostAddress);
				throw e1;
			}
		}
		else {
			throw new NwgException(this, NwgException.nDIFFERENT_OEM_CODE, "");
		}
	}

    /**
	 * ??r?b?g?????????
	 *
	 * @throws NwgException
	 * - nINVALID_CURRENT_NWG
	 * - nCANNOT_USE_EXCEPT_V3_NWG
	 * - nFAILED_READ_SYSTEMFILE
	 * - nFAILED_REVISION_UP
	 */
	public synchronized void revisiondown() throws NwgException {
        // Writes the older firmware and SI images for the target's OEM code and ROM size, without
        // a bootloader image. No host is claimed here. After rebooting, the device must be found
        // again by MAC address for the call to count as successful.
        NwgInfo               nwgInfo    = null;
        NwgInfo[]             nwgGroup   = null;
        V3Nwg                 nwgManager = null;
        byte[]                systemFw   = null;
        byte[]                siCode     = null;
        NwgDatagramRevisionUp  nwgDatagram= null;

        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
        nwgInfo = mTarget;
        systemFw   = V30SystemProperty.getOldFwCode(nwgInfo.getOemCode(), nwgInfo.getRomSize());
        siCode     = V30SystemProperty.getOldSiCode(nwgInfo.getOemCode(), nwgInfo.getRomSize());
		if ( (null == systemFw) || (null == siCode) ) {                        //	?t?@?C????ê‚ª??????????
			throw new NwgException(this, NwgException.nFAILED_READ_SYSTEMFILE, "");
		}
		//
		//	??r?b?g???????Û‚????FW??????ÎAu?b?g?????[????????u???s????????
		//
        nwgManager = new V3Nwg();
        if ( true == nwgInfo.isFw() ) {
            nwgManager.reboot(nwgInfo, "GOTO_BOOTLOADER");
            nwgGroup = nwgManager.search();
            int i = 0;
            if ( null != nwgGroup ) {
                while ( i < nwgGroup.length
                        && false == nwgGroup[i].getMacAddressString().equals(nwgInfo.getMacAddressString()) ) {
                    i ++;
                }
            }
			if ( null == nwgGroup || nwgGroup.length == i ) {
				throw new NwgException(this, NwgException.nFAILED_REVISION_UP, "");
			}
            nwgInfo = nwgGroup[i];
		}
        //
		//	?r????????????
		//
        nwgDatagram = new NwgDatagramRevisionUp();
		try {
            // null is passed in the bootloader slot, so only the firmware and SI code are sent.
            nwgDatagram.makeRequest(nwgInfo, null, systemFw, siCode);
		}
		catch ( Exception e1 ) {
			throw new NwgException(this, NwgException.nFAILED_REVISION_UP, "");
		}
        nwgManager.revisionup(nwgDatagram);
        if ( false == nwgDatagram.isSuccess() ) {
			throw new NwgException(this, NwgException.nFAILED_REVISION_UP, "");
		}
        nwgManager.reboot(nwgInfo, "REBOOT");
        // A final search checks that the device came back after the reboot. Not finding its MAC
        // address throws nFAILED_REVISION_UP.
        nwgGroup = nwgManager.search();
        int i = 0;
        if ( null != nwgGroup ) {
            while ( i < nwgGroup.length
                    && false == nwgGroup[i].getMacAddressString().equals(nwgInfo.getMacAddressString()) ) {
                i ++;
            }
        }
		if ( null == nwgGroup || nwgGroup.length == i ) {
			throw new NwgException(this, NwgException.nFAILED_REVISION_UP, "");
		}
	}

	/**
	 * Checks the arguments, refreshes the status, then checks the state. Both helpers either
	 * return true or throw, so in practice this returns true or throws.
	 */
	protected boolean isSwitching(int port, int accountNumber) throws NwgException {
		if ( false == isSwitching1(port, accountNumber) ) {
			return(false);
		}
        (new V3Nwg()).getStatus(mTarget);
		if ( false == isSwitching2(port, accountNumber) ) {
			return(false);
		}
		return(true);
	}

	protected boolean isSwitching1(int port, int accountNumber) throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
		// Two serial ports are supported, 0 and 1, and account numbers run from 0 to 3.
		if ( !(0 <= port && port < 2) ) {
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number must be 0 or 1.");
		}
		if ( !(0 <= accountNumber && accountNumber <= 3) ) {
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_ACCOUNT_NUMBER, "Account number must be 0 - 3.");
		}
		return(true);
	}

	protected boolean isSwitching2(int port, int accountNumber) throws NwgException {
        // These checks use the status just read by isSwitching. The account must be valid for the
        // port, and the port must be disconnected.
        if ( false == mTarget.isValidAccount(port, accountNumber) ) {
			throw new NwgException(this, NwgException.nINVALID_ACCOUNT_NUMBER, "Serial must be use port state.");
		}
        if ( false == mTarget.isDisconnectState(port) ) {
			throw new NwgException(this, NwgException.nCANNOT_SWITCHING_STATUS, "Serial must be disconnect state.");
		}
		return(true);
	}

	/**
	 * Sends the account change, then confirms it with the single status read in switchingWaitFor.
	 */
	protected boolean switching(int port, int accountNumber) throws NwgException {
        (new V3Nwg()).changeAccount(mTarget, port, accountNumber);
		return(switchingWaitFor(port, accountNumber));
	}

	/**
	 * Despite the name, there is no polling. One status read decides the result, and it is true
	 * only if the port now reports the requested account.
	 */
	protected boolean switchingWaitFor(int port, int accountNumber) throws NwgException {
        V3Nwg nwg = new V3Nwg();

        nwg.getStatus(mTarget);
        if ( mTarget.getNowUseMultiAccountNumber(port) != accountNumber ) {
			return(false);
		}
		return(true);
	}

	/**
	 * Follows the same check, refresh, check pattern as isSwitching.
	 */
	protected boolean isConnect(int port, int accountNumber) throws NwgException {
		if ( false == isConnect1(port, accountNumber) ) {
			return(false);
		}
        (new V3Nwg()).getStatus(mTarget);
		if ( false == isConnect2(port, accountNumber) ) {
			return(false);
		}
		return(true);
	}

	protected boolean isConnect1(int port, int accountNumber) throws NwgException {
		if ( false == isConnect1(port) ) {
			return(false);
		}
		// The account range is checked only for non-LAN ports, which are the only ports where
		// connect switches accounts. isLan may itself refresh the status.
		if ( false == isLan(port) ) {
			if ( 0 > accountNumber || accountNumber > 3 ) {
				throw new NwgException(this, NwgException.nOUT_OF_RANGE_ACCOUNT_NUMBER, "Account number must be 0 - 3.");
			}
		}
		return(true);
	}

	protected boolean isConnect2(int port, int accountNumber) throws NwgException {
		if ( false == isConnect2(port) ) {
			return(false);
		}
		return(true);
	}

	protected boolean connect(int port, int accountNumber) throws NwgException {
		// Non-LAN ports switch to the requested account first. If the switch is not confirmed,
		// false is returned and no connect is sent.
		if ( false == isLan(port) ) {
			if ( false == switching(port, accountNumber) ) {
				return(false);
			}
		}
		if ( false == connect(port) ) {
			return(false);
		}
		return(true);
	}

	/**
	 * Port-only form of the connect check: it validates the port, refreshes the status, then
	 * requires the disconnected state.
	 */
	private boolean isConnect(int port) throws NwgException {
		if ( false == isConnect1(port) ) {
			return(false);
		}
        (new V3Nwg()).getStatus(mTarget);
		if ( false == isConnect2(port) ) {
			return(false);
		}
		return(true);
	}

	private boolean isConnect1(int port) throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
		if ( !(0 <= port && port < 2) ) {
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number must be 0 or 1.");
		}
		return(true);
	}

	private boolean isConnect2(int port) throws NwgException {
        // Connecting requires the port to be disconnected first, or nCANNOT_CONNECT_STATUS is
        // thrown.
        if ( false == mTarget.isDisconnectState(port) ) {
			throw new NwgException(this, NwgException.nCANNOT_CONNECT_STATUS, "Serial must be disconnect state.");
		}
		return(true);
	}

	/**
	 * Sends the connect command and then waits for the outcome in connectWaitFor.
	 */
	private boolean connect(int port) throws NwgException {
        (new V3Nwg()).connect(mTarget, port);
		return(connectWaitFor(port));
	}

	/**
	 * Polls every 2 seconds, at most 91 times (about 182 seconds). It returns true once connected.
	 * It returns false if the port falls back to disconnected after a connecting state was seen,
	 * or if no connecting state was seen by the 10th poll (about 20 seconds). Interrupts during
	 * the sleep are ignored.
	 */
	protected boolean connectWaitFor(int port) throws NwgException {
        V3Nwg   nwg = new V3Nwg();
        boolean isProcessed = false;
		int		n = 0;

		do {
			n ++;
			try { Thread.sleep(2 * 1000); } catch ( InterruptedException ie ) {}
            nwg.getStatus(mTarget);
            // The connecting state is tested first, so it only marks progress and never ends the
            // loop by itself.
            if ( true == mTarget.isConnectProcessingState(port) ) {
				isProcessed = true; 
			}
            else if ( true == mTarget.isConnectState(port) ) {
				return(true);
			}
            else if ( true == isProcessed && true == mTarget.isDisconnectState(port) ) {
				return(false);
			}
            else if ( false == isProcessed && true == mTarget.isDisconnectState(port) && 10 <= n ) {
				return(false);
			}
		} while ( n <= 90 );
		return(false);
	}

	/**
	 * Follows the same check, refresh, check pattern, applied to disconnecting.
	 */
	protected boolean isDisconnect(int port) throws NwgException {
		if ( false == isDisconnect1(port) ) {
			return(false);
		}
        (new V3Nwg()).getStatus(mTarget);
		if ( false == isDisconnect2(port) ) {
			return(false);
		}
		return(true);
	}

	protected boolean isDisconnect1(int port) throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
		if ( !(0 <= port && port < 2) ) {
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number must be 0 or 1.");
		}
		return(true);
	}

	protected boolean isDisconnect2(int port) throws NwgException {
        // Disconnecting requires the port to be connected, or nCANNOT_DISCONNECT_STATUS is thrown.
        if ( false == mTarget.isConnectState(port) ) {
			throw new NwgException(this, NwgException.nCANNOT_DISCONNECT_STATUS, "Serial must be connect state.");
		}
		return(true);
	}

	protected boolean disconnect(int port) throws NwgException {
        (new V3Nwg()).disconnect(mTarget, port);
		return(disconnectWaitFor(port));
	}

	/**
	 * Mirrors connectWaitFor with a 1-second interval: at most 91 polls (about 91 seconds), with a
	 * 10-poll grace period before an unchanged connected state counts as failure.
	 */
	protected boolean disconnectWaitFor(int port) throws NwgException {
        V3Nwg   nwg = new V3Nwg();
        boolean isProcessed = false;
		int		n = 0;

		do {
			n ++;
			try { Thread.sleep(1 * 1000); } catch ( InterruptedException ie ) {}
            nwg.getStatus(mTarget);
            if ( true == mTarget.isDisconnectProcessingState(port) ) {
				isProcessed = true; 
			}
            else if ( true == mTarget.isDisconnectState(port) ) {
				return(true);
			}
            else if ( true == isProcessed && true == mTarget.isConnectState(port) ) {
				return(false);
			}
            else if ( false == isProcessed && true == mTarget.isConnectState(port) && 10 <= n )  {
				return(false);
			}
		} while ( n <= 90 );
		return(false);
	}

	/**
	 * ???g?????ê‚³????NetGenesisp????????????
	 *
	 * @exception NwgException
	 * - nINVALID_CURRENT_NWG
	 * - nCANNOT_USE_EXCEPT_V3_NWG
	 */
	public synchronized void setTime() throws NwgException {
		if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3()) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
		(new V3Nwg()).setTime(mTarget);
	}

	/**
	 * VTMPÛ‚?n???j?b???????o?C?u???????????V?O?C???N?????
	 *
	 * @exception NwgException
	 * - nINVALID_CURRENT_NWG
	 * - nCANNOT_USE_EXCEPT_V3_NWG
	 */
	public synchronized boolean reScheduling() throws NwgException {
        // Reads the status and picks the first port whose schedule condition has bit 0 set, port 0
        // before port 1. If neither has it, false is returned and nothing is sent. For example,
        // conditions 2 and 3 select port 1, because 2 & 1 is 0.
        V3Nwg nwg  = null;
		int		 connectPort = 0;

		if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
        nwg = new V3Nwg();
        nwg.getStatus(mTarget);
		if ( 1 == (mTarget.getScheduleCondition(0) & 1) ) {
			connectPort = 0;
		}
        else if ( 1 == (mTarget.getScheduleCondition(1) & 1) ) {
			connectPort = 1;
		}
		else {
			return(false);
		}
        // After the request, the chosen port is polled with the same rules and limits as
        // connectWaitFor.
        nwg.reScheduling(mTarget, connectPort);
		boolean isProcessed = false;
		int		n = 0;

		do {
			n ++;
			try { Thread.sleep(2 * 1000); } catch ( InterruptedException ie ) {}
            nwg.getStatus(mTarget);
            if ( true == mTarget.isConnectProcessingState(connectPort) ) {
				isProcessed = true; 
			}
            else if ( true == mTarget.isConnectState(connectPort) ) {
				return(true);
			}
            else if ( true == isProcessed && true == mTarget.isDisconnectState(connectPort) ) {
				return(false);
			}
            else if ( false == isProcessed && true == mTarget.isDisconnectState(connectPort) && 10 <= n )  {
				return(false);
			}
		} while ( n <= 90 );
		return(false);
	}

	/**
	 * Reads the target's current status into mTarget. The getters below call it when their cached
	 * value raises nINVALID_STATUS.
	 */
	public synchronized void refreshStatus() throws NwgException {
        if ( null == mTarget ) {
            throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "Target NetGenesis not specify.");
        }
        if ( false == mTarget.isV3() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
        (new V3Nwg()).getStatus(mTarget);
	}

    /**
     * Reads the cached list. If it raises nINVALID_STATUS, the status is refreshed once and the
     * read repeated. Other errors, and a second failure, reach the caller unchanged.
     */
    public synchronized String[] getNickNameList() throws NwgException {
		if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
		try {
            return(mTarget.getNickNameList());
		}
		catch ( NwgException e1 ) {
			try {
				if ( NwgException.nINVALID_STATUS == e1.getErrorNumber() ) {
					refreshStatus();
                    return(mTarget.getNickNameList());
				}
				else {
					throw e1;
				}
			}
			catch ( NwgException e2 ) {
				throw e2;
			}
		}
	}

	/**
	 * Uses the same one-retry pattern as getNickNameList, after validating the port number.
	 */
	public synchronized int getCurrentAccountNumber(int port) throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
		if ( !(0 <= port && port < 2) ) {
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number must be 0 or 1.");
		}
		try {
            return(mTarget.getNowUseMultiAccountNumber(port));
		}
		catch ( NwgException e1 ) {
			try {
				if ( NwgException.nINVALID_STATUS == e1.getErrorNumber() ) {
					refreshStatus();
                    return(mTarget.getNowUseMultiAccountNumber(port));
				}
				else {
					throw e1;
				}
			}
			catch ( NwgException e2 ) {
				throw e2;
			}
		}
	}

	/**
	 * Uses the same one-retry pattern. isLan depends on this method, so a LAN check may also
	 * trigger a status refresh.
	 */
	public synchronized int getConnectMode(int port) throws NwgException {
		if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
		if ( !(0 <= port && port < 2) ) {
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number must be 0 or 1.");
		}
		try {
			return(mTarget.getConnectMode(port));
		}
		catch ( NwgException e1 ) {
			try {
				if ( NwgException.nINVALID_STATUS == e1.getErrorNumber() ) {
					refreshStatus();
					return(mTarget.getConnectMode(port));
				}
				else {
					throw e1;
				}
			}
			catch ( NwgException e2 ) {
				throw e2;
			}
		}
	}

	public String getOemCodeString() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		// Returns a new String built from the target's value rather than the target's own
		// reference.
		return(new String(mTarget.getOemCodeString()));
	}

	public short getOemCode() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		return(mTarget.getOemCode());
	}

    /**
     * Unlike most getters, this one is limited to V2 devices and throws nCANNOT_USE_EXCEPT_V2_NWG
     * otherwise.
     */
    public short getIndividualCode() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV2() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V2_NWG, "");
		}
        return(mTarget.getIndividualCode());
	}

	public InetAddress getIpAddress() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		return(mTarget.getIpAddress());
	}

	public InetAddress getSubnetMask() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		return(mTarget.getSubnetMask());
	}

	public String getMacAddressString() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		return(new String(mTarget.getMacAddressString()));
	}

	public String getNickName() throws NwgException {
		String nickName = null;

        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        nickName = mTarget.getNickName();
		// A target without a nick name raises nUNKOWN_NICK_NAME instead of returning null.
		if ( null == nickName ) {
			throw new NwgException(this, NwgException.nUNKOWN_NICK_NAME, "");
		}
		return(new String(nickName));
	}

	public int getFwVersion() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		return(mTarget.getFwVersion());
	}

	public String getFwVersion(String separator) throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		return(mTarget.getFwVersion(separator));
	}

	public int getBlVersion() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		return(mTarget.getBlVersion());
	}

	public String getBlVersion(String separator) throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		return(mTarget.getBlVersion(separator));
	}

	public int getRomSize() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		return(mTarget.getRomSize());
	}

	public int getRunningMode() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		return(mTarget.getRunningMode());
	}

	public int getTimeSetMode() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if ( false == mTarget.isV3() ) {
			throw new NwgException(this, NwgException.nCANNOT_USE_EXCEPT_V3_NWG, "");
		}
        return mTarget.getTimeSetMode();
	}

	/**
	 * Reads the cached value without refreshing the status, as do the state getters below.
	 */
	public boolean isPortAlive(int port) throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		if ( !(0 <= port && port < 2) ) {
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number must be 0 or 1.");
		}
		return(mTarget.isPortAlive(port));
	}

	public boolean isConnectState(int port) throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		if ( !(0 <= port && port < 2) ) {
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number must be 0 or 1.");
		}
		return(mTarget.isConnectState(port));
	}

	public boolean isConnectProcessingState(int port) throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		if ( !(0 <= port && port < 2) ) {
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number must be 0 or 1.");
		}
		return(mTarget.isConnectProcessingState(port));
	}

	public boolean isDisconnectProcessingState(int port) throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		if ( !(0 <= port && port < 2) ) {
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number must be 0 or 1.");
		}
		return(mTarget.isDisconnectProcessingState(port));
	}
	
	public boolean isDisconnectState(int port) throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		if ( !(0 <= port && port < 2) ) {
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number must be 0 or 1.");
		}
		return(mTarget.isDisconnectState(port));
	}

	/**
	 * A port that is not alive is not LAN, and only connect modes 8 and 256 count as LAN.
	 */
	public boolean isLan(int port) throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
		if ( !(0 <= port && port < 2) ) {
			throw new NwgException(this, NwgException.nOUT_OF_RANGE_SERIAL_NUMBER, "Serial port number must be 0 or 1.");
		}
		if ( false == isPortAlive(port) ) {
			return(false);
		}
		int connectMode = getConnectMode(port);
		if ( (8 != connectMode) && (256 != connectMode) ) {
			return(false);
		}
		return(true);
	}

	public boolean isV2() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        return(mTarget.isV2());
	}

	public boolean isV3() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        return(mTarget.isV3());
	}

	public boolean isV30() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        return(mTarget.isV30());
	}

	public boolean isFw() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        return(mTarget.isFw());
	}

	/**
	 * A protected device is reported as not in bootloader, matching the readable rule used by
	 * getSIT and research.
	 */
	public boolean isBl() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        if  ( true == mTarget.isProtect() ) {
			return(false);
		}
        return(mTarget.isBl());
	}

	public boolean isCol() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        return(mTarget.isCol());
	}

	public boolean isProtect() throws NwgException {
        if ( null == mTarget ) {
			throw new NwgException(this, NwgException.nINVALID_CURRENT_NWG, "");
		}
        return(mTarget.isProtect());
	}

	/**
	 * Tests membership with indexOf, which returns -1 when the address is absent.
	 */
	protected synchronized static boolean isSetSitSyncIp(String hostAddress) {
		if ( -1 == V30NwgManager.mSetSitSyncIp.indexOf(hostAddress) ) {
			return(false);
		}
		else {
			return(true);
		}
	}

	/**
	 * Adds the address only if it is not already present, so repeated calls keep a single entry.
	 */
	protected synchronized static void SetSetSitSyncIp(String hostAddress) {
		if ( true == V30NwgManager.isSetSitSyncIp(hostAddress) ) {
			return;
		}
		V30NwgManager.mSetSitSyncIp.addElement(hostAddress);
	}

	/**
	 * Removes the address only if present. removeElement drops the first matching entry.
	 */
	protected synchronized static void DellSetSitSyncIp(String hostAddress) {
		if ( false == V30NwgManager.isSetSitSyncIp(hostAddress) ) {
			return;
		}
		V30NwgManager.mSetSitSyncIp.removeElement(hostAddress);
	}

	/**
	 * Performs the check and the add under the list's monitor, so two threads can never both claim
	 * the same host. A true result means the caller now owns the entry and must remove it with
	 * removeElement when its job ends.
	 */
	protected static boolean claimHost(Vector list, String hostAddress) {
		synchronized ( list ) {
			if ( -1 == list.indexOf(hostAddress) ) {
				list.addElement(hostAddress);
				return(true);
			}
			return(false);
		}
	}
}
