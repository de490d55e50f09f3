package sit.v3.v40;

import sit.v3.IpAddressTransTable;
import sit.v3.LanTable;
import sit.v3.LeasedLineTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.NetworkDialupTable;
import sit.v3.SioTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30SystemCommonTable;
import sit.v3.v33.V32toV33SIT;
import sit.v3.v34.V33toV34SIT;
import sit.v3.v37.V36toV37SIT;
import sit.v3.v37.V37FactoryDefault;

import system.v37.V37SystemProperty;

import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;
import util.nwg.v37.V37NwgUtl;
import util.nwg.v40.V40NwgUtl;

/**
 * SITのバージョン変換処理クラスｖ3.7⇒ｖ4.0版
 * 
 */
public class V37toV40SIT extends V36toV37SIT {
	
    /**
     * 旧ＳＩＴ変換処理
     * @param shType コンポーネントの種類
     * @param dwVersion SITのバージョン
     * @param dwLength SITの長さ
     * @param myOf 現在使用しているＳＩＴ
     * @param otherOf FactoryDefault値
     * @return SystemInformationTable クラス
     */
    public static SystemInformationTable change(short shType, int dwVersion, int dwLength, SystemInformationTable myOf, SystemInformationTable otherOf) throws NwgException {
    	// The branch is picked from the version stored in the factory default image, converted
    	// with changeVersion before it is tested against the 4.0 and 3.7 checks.
    	try {
    		int otherVersion = V30NwgUtl.changeVersion(otherOf.getSystemCommonTable().mVersion); 
        	// Only a 4.0 target goes through the branches below; every other dwVersion is handed
        	// to the 3.7 converter with its arguments unchanged.
        	if(V40NwgUtl.isV40(dwVersion, true)) {
        		if(V40NwgUtl.isV40(otherVersion, true)) {
        			// Version4.0のイメージの場合
    				// FactoryDefault値を複製
        			SystemInformationTable dstOf = (SystemInformationTable)otherOf.clone();
    				// VERSION情報のみ変更
    				SystemCommonTable dstSc = dstOf.getSystemCommonTable();
    				// The clone leaves otherOf unmodified, and only the version string comes from
    				// the current SIT, so every other setting is the factory default value.
    				dstSc.mVersion = myOf.getSystemCommonTable().mVersion;
    				// Stored back through the setter, the same get, modify and set pattern used
    				// for every table in this class.
    				dstOf.setSystemCommonTable(dstSc);
    				return dstOf;
        		}
        		else if(V37NwgUtl.isV37(otherVersion, true)) {
        			// Version3.7のイメージの場合
    				// Version3.7のイメージからVersion4.0のイメージに変換
    				return changeV37toV40(myOf, otherOf);
        		}
        		else {
        			// Version3.7より前のイメージの場合
        			SystemInformationTable dstSit;
	    			// Version3.7のＦＷから変換できるイメージを取得
	    			dstSit = V37FactoryDefault.fromV37Binary(
	    					shType, V37SystemProperty.getV37LatestFwVersion(), dwLength);
	    			// Version3.7のイメージに変換してからVersion4.0のイメージに変換
	    			dstSit = changeV37toV40(myOf, V36toV37SIT.change(
	    					shType, V37SystemProperty.getV37LatestFwVersion(), dwLength, dstSit, otherOf));
	    			// Older images take two hops. They are first merged onto a 3.7 factory default
	    			// built for the latest 3.7 firmware, then passed to changeV37toV40, so that
	    			// step only ever receives 3.7 input.
	    			return dstSit;
        		}
        	}
        	else {
        		// Version4.0以前のバイナリからMIBへの変換の場合
        		return V36toV37SIT.change(shType, dwVersion, dwLength, myOf, otherOf);
        	}
        } catch(NwgException e) {
        	// Rethrown as is so the caller keeps the specific error code.
        	throw e;
        } catch(Exception e) {
        	// Any other exception becomes nFAILED_MAKE_SYSINFO with an empty message, and the
        	// original cause is not kept.
        	throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
        }
    }		
    
    /**
     * 旧ＳＩＴ変換処理
     * @param nowOf 現在の値
     * @param srcOf FactoryDefault値
     * @return SystemInformationTable型
     * @throws NwgException
     */
    public static SystemInformationTable changeV37toV40(SystemInformationTable nowOf, SystemInformationTable srcOf) throws NwgException {
    	// Every step copies values from srcOf into nowOf. Tables whose conversion is shared with
    	// earlier versions are handled by the V32toV33, V33toV34 and V36toV37 converters.
    	try {
			// SYSTEM COMMON TABLE
			changeV37toV40SystemCommonTable(nowOf, srcOf);				
			// LAN TABLE
			changeV37toV40LanTable(nowOf, srcOf);
			// SIO TABLE
			changeV37toV40SioTable(nowOf, srcOf);
			// MULTI ACCOUNT USER TABLE
			changeV37toV40MultiAccountUserTable(nowOf, srcOf);
			// V32の変換 
         	// RAS SERVER USER TABLE
           	V32toV33SIT.changeV32toV33RasServerUserTable(nowOf, srcOf);
           	// IP FILTERING TABLE
			V32toV33SIT.changeV32toV33IpFilteringTable(nowOf, srcOf);
           	// SYSLOG TABLE
			V32toV33SIT.changeV32toV33SyslogTable(nowOf, srcOf);
			// V33の変換 
         	// DHCP SERVER TABLE
			V33toV34SIT.changeV33toV34DhcpServerTable(nowOf, srcOf);
			// EMAIL SHARING TABLE
			V32toV33SIT.changeV32toV33EmailSharingTable(nowOf, srcOf);
           	// SNTP SERVER TABLE
           	V32toV33SIT.changeV32toV33SntpTable(nowOf, srcOf);
			// DNS TABLE
			V33toV34SIT.changeV33toV34DnsTable(nowOf, srcOf);
			// EASY DNS TABLE
			V32toV33SIT.changeV32toV33EasyDnsTable(nowOf, srcOf);
           	// RIP TABLE
			V32toV33SIT.changeV32toV33RipTable(nowOf, srcOf);
           	// SCHEDULING TABLE
			V32toV33SIT.changeV32toV33SchedulingTable(nowOf, srcOf);
           	// SOURCE ROUTING TABLE
			V32toV33SIT.changeV32toV33SourceRoutingTable(nowOf, srcOf);
           	// SECURITY TABLE
			V32toV33SIT.changeV32toV33SecurityTable(nowOf, srcOf);
           	// DHCP CLIENT TABLE
			V32toV33SIT.changeV32toV33DhcpClientTable(nowOf, srcOf);
			// V36の変換
			// PPPoE TABLE
			// Ver3.6まで存在しないテーブル
			V36toV37SIT.changeV36toV37PppoeTable(nowOf, srcOf);
		}
		catch(Exception e) {
			// The four table helpers of this class catch their own exceptions, so only failures
			// from the delegated converters end up here.
			throw new NwgException(NwgException.nFAILED_MAKE_SYSINFO, "");
		}
		return nowOf;
    }				
	
	/**
	 * SYSTEM COMMON TABLE変換関数
	 * @param nowOf 現在のSITの値
	 * @param srcOf 変換の元となるSITの値
	 */
	protected static void changeV37toV40SystemCommonTable(SystemInformationTable nowOf, SystemInformationTable srcOf){
		try {
			SystemCommonTable nowSc = nowOf.getSystemCommonTable();
			V30SystemCommonTable srcSc = srcOf.getSystemCommonTable();
			// 一部Load値更新
			nowSc.mVersion = new String(srcSc.mVersion);
			nowSc.mNickName = new String(srcSc.mNickName);
			nowSc.mTimeZone = srcSc.mTimeZone;
			// Written back through the setter, as every table is in this class.
			nowOf.setSystemCommonTable(nowSc);
			
		} catch(Exception e) { }
	} 

	/** 
	 * LAN TABLE変換関数
	 * @param nowOf 現在のSITの値
	 * @param srcOf 変換の元となるSITの値
	 */
	 
	protected static void changeV37toV40LanTable(SystemInformationTable nowOf, SystemInformationTable srcOf){
		try {
			LanTable now = null;
			LanTable src = null;
			// Exactly two LAN tables, index 0 and 1. An exception on index 0 ends the loop and is
			// discarded, so index 1 is then left unconverted.
			for(int i = 0; i < 2; i++) {
				now = nowOf.getLanTable(i);
				src = srcOf.getLanTable(i);
				V37toV40SIT.changeV37toV40LanTable(now, src);
				nowOf.setLanTable(now, i);
			}
		}
		catch(Exception e) { }
	}

	/**
	 * LAN TABLE変換関数
	 * @param nowOf 現在のSITの値
	 * @param srcOf 変換の元となるSITの値
	 */
	protected static void changeV37toV40LanTable(LanTable nowOf, LanTable srcOf){
		// Plain fields are assigned. Nested tables go to their own converters, which update the
		// objects nowOf already holds instead of replacing them.
		nowOf.mUse = srcOf.mUse;
		nowOf.mDmzHostUse = srcOf.mDmzHostUse;
		nowOf.mUnnumbered= srcOf.mUnnumbered;
		nowOf.mReserved1= srcOf.mReserved1;
		nowOf.mIpAddress = srcOf.mIpAddress;
		nowOf.mSubnetMask = srcOf.mSubnetMask;
		// mac address table
		V33toV34SIT.changeV33toV34MacAddressTable(nowOf.mMacAddressTable, srcOf.mMacAddressTable);
		// lan static routing table
		V32toV33SIT.changeV32toV33LanStaticRoutingTable(nowOf.mLanStaticRoutingTable, srcOf.mLanStaticRoutingTable);
		// ip address trans table
		V37toV40SIT.changeV37toV40IpAddressTransTable(nowOf.mIpAddressTransTable, srcOf.mIpAddressTransTable);
		// nat extend table
		V32toV33SIT.changeV32toV33NatExtendTable(nowOf.mNatExtendTable, srcOf.mNatExtendTable);
	}
	
	
	/**
	 * SIO TABLE変換関数
	 * @param nowOf 現在のSITの値
	 * @param srcOf 変換の元となるSITの値
	 */
	 
	protected static void changeV37toV40SioTable(SystemInformationTable nowOf, SystemInformationTable srcOf){
		try {
			SioTable now = null;
			SioTable src = null;
			// Exactly two SIO tables. As with the LAN tables, a failure on index 0 leaves index 1
			// untouched.
			for(int i = 0; i < 2; i++) {
				now = nowOf.getSioTable(i);
				src = srcOf.getSioTable(i);
				V37toV40SIT.changeV37toV40SioTable(now, src);
				nowOf.setSioTable(now, i);
			}
		}
		catch(Exception e) { }
	}


	/**
	 * SIO TABLE変換関数
	 * @param nowOf 現在のSITの値
	 * @param srcOf 変換の元となるSITの値
	 */
	protected static void changeV37toV40SioTable(SioTable nowOf, SioTable srcOf){
		 // Plain fields are assigned, and each nested table is merged into the existing nowOf
		 // object by its converter.
		 nowOf.mAlive= srcOf.mAlive;
		 nowOf.mDmzHostUse = srcOf.mDmzHostUse;
		 nowOf.mModemName = srcOf.mModemName;
		 nowOf.mLineKind = srcOf.mLineKind;
		 nowOf.mReserved = srcOf.mReserved;
		 nowOf.mSupportConnectMode = srcOf.mSupportConnectMode;
		 nowOf.mConnectMode = srcOf.mConnectMode;
		 nowOf.mUseMultiAccountInitialNumber = srcOf.mUseMultiAccountInitialNumber;
		 nowOf.mDefaultDialInNumber = srcOf.mDefaultDialInNumber;
		 // uart open mode table
		 V32toV33SIT.changeV32toV33UartOpenModeTable(nowOf.mUartOpenModeTable, srcOf.mUartOpenModeTable);
		 // script table
		 V32toV33SIT.changeV32toV33ScriptTable(nowOf.mScriptTable, srcOf.mScriptTable);
		 // ras server table
		 V32toV33SIT.changeV32toV33RasServerTable(nowOf.mRasServerTable, srcOf.mRasServerTable);
		 // network dialup table
		 V37toV40SIT.changeV37toV40NetworkDialupTable(nowOf.mNetworkDialupTable, srcOf.mNetworkDialupTable);
		 // leased line table
		 V37toV40SIT.changeV37toV40LeasedLineTable(nowOf.mLeasedLineTable, srcOf.mLeasedLineTable);
		 // ppp table
		 V32toV33SIT.changeV32toV33PppTable(nowOf.mPppTable, srcOf.mPppTable);
		 // sio static routing table
		 V32toV33SIT.changeV32toV33SioStaticRoutingTable(nowOf.mSioStaticRoutingTable, srcOf.mSioStaticRoutingTable);
		 // connect parameter table
		 V32toV33SIT.changeV32toV33ConnectParameterTable(nowOf.mConnectParameterTable, srcOf.mConnectParameterTable);
		 // nat extend table
		 V32toV33SIT.changeV32toV33NatExtendTable(nowOf.mNatExtendTable, srcOf.mNatExtendTable);
	}
	
	
	/**
	 * network dialup table変換関数
	 * @param nowOf 現在の値
	 * @param srcOf 変換の元となる値
	 */
	protected static void changeV37toV40NetworkDialupTable(NetworkDialupTable nowOf, NetworkDialupTable srcOf) {
		// Account32Table
		V32toV33SIT.changeV32toV33Account32Table(nowOf.mOutgoing, srcOf.mOutgoing);
		// Incoming and outgoing accounts are both converted with the same 32-entry account
		// converter.
		V32toV33SIT.changeV32toV33Account32Table(nowOf.mIncoming, srcOf.mIncoming);
		// others
		nowOf.mNegotiationFlag = srcOf.mNegotiationFlag;
		nowOf.mRingTimes = srcOf.mRingTimes;
		nowOf.mDialNumber = srcOf.mDialNumber;
		// ip address trans table
		changeV37toV40IpAddressTransTable(nowOf.mIpAddressTransTable, srcOf.mIpAddressTransTable);
	}
	
	
	/**
	 * Leased Line Table変換関数
	 * @param nowOf 現在の値
	 * @param srcOf 変換の元となる値
	 */
	protected static void changeV37toV40LeasedLineTable(LeasedLineTable nowOf, LeasedLineTable srcOf) {
		// DialAtCommand
		nowOf.mDialAtCommand = srcOf.mDialAtCommand;
		// ip address trans table
		changeV37toV40IpAddressTransTable(nowOf.mIpAddressTransTable, srcOf.mIpAddressTransTable);
	}
	
	
	/** 
	 * Multi Account User Table変換関数
	 * @param nowOf 現在のSITの値
	 * @param srcOf 変換の元となるSITの値
	 */
	protected static void changeV37toV40MultiAccountUserTable(SystemInformationTable nowOf, SystemInformationTable srcOf) {
		try {
			MultiAccountUserTable now = null;
			MultiAccountUserTable src = null;
			// Eight multi-account user entries, indexes 0 to 7. The first exception stops the loop
			// and is discarded.
			for(int i = 0; i < 8; i++) {
				now = nowOf.getMultiAccountUserTable(i);
				src = srcOf.getMultiAccountUserTable(i);
				V37toV40SIT.changeV37toV40MultiAccountUserTable(now, src);
				nowOf.setMultiAccountUserTable(now, i);
			}

		}
		catch(Exception e) { }
	}
	
	
	/**
	 * Multi Account User Table変換関数
	 * @param nowOf 現在の値
	 * @param srcOf 変換の元となる値
	 */
	protected static void changeV37toV40MultiAccountUserTable(MultiAccountUserTable nowOf, MultiAccountUserTable srcOf) {
		// others
		nowOf.mUse = srcOf.mUse;
		nowOf.mDmzHostUse = srcOf.mDmzHostUse;
		nowOf.mSioPortFlag = srcOf.mSioPortFlag;
		nowOf.mEntryNumber = srcOf.mEntryNumber;
		nowOf.mDmzHostUse = srcOf.mDmzHostUse;
		nowOf.mConnectMode = srcOf.mConnectMode;
		nowOf.mNickName = srcOf.mNickName;
		nowOf.mUserInit = srcOf.mUserInit;
		// Account64Table
		V32toV33SIT.changeV32toV33Account64Table(nowOf.mAccount, srcOf.mAccount);
		// DialNumber
		for(int i=0; i<3; i++){
			// Only the first three dial numbers are copied, so both arrays must hold at least
			// three entries. A shorter array throws, and that exception is discarded by the
			// calling loop.
			nowOf.mDialNumber[i] = srcOf.mDialNumber[i];
		}
		// IpAddressTable
		V32toV33SIT.changeV32toV33IpAddressTable(nowOf.mRasClientIpAddressTable, srcOf.mRasClientIpAddressTable);
		// CallBackTable
		V32toV33SIT.changeV32toV33CallbackTable(nowOf.mCallbackTable, srcOf.mCallbackTable);
		// others
		nowOf.mRingTimes = srcOf.mRingTimes;
		nowOf.mDisconnectTimerEnable = srcOf.mDisconnectTimerEnable;
		// DialupScriptTable
		V32toV33SIT.changeV32toV33DialupScriptTable(nowOf.mDialupScriptTable, srcOf.mDialupScriptTable);
		// IpAddressTransTable
		changeV37toV40IpAddressTransTable(nowOf.mIpAddressTransTable, srcOf.mIpAddressTransTable);
		// DnsTable
		V33toV34SIT.changeV33toV34DnsTable(nowOf.mDnsTable, srcOf.mDnsTable);
		// connect parameter table
		V32toV33SIT.changeV32toV33ConnectParameterTable(nowOf.mConnectParameterTable, srcOf.mConnectParameterTable);
	}

	/**
	 * IpAddressTransTable変換関数
	 * @param nowOf 現在の値
	 * @param srcOf 変換の元となる値
	 */
	protected static void changeV37toV40IpAddressTransTable(IpAddressTransTable nowOf, IpAddressTransTable srcOf) {
		// others
		nowOf.mUse = srcOf.mUse;
		// This single helper serves the LAN, network dialup, leased line and multi-account tables,
		// so a change here affects all four.
		nowOf.mMode = srcOf.mMode;
		nowOf.mGlobalIpAddress = srcOf.mGlobalIpAddress;
		nowOf.mPrivateIpAddress = srcOf.mPrivateIpAddress;
		nowOf.mSubnetMask = srcOf.mSubnetMask;
		nowOf.mKeepTime = srcOf.mKeepTime;
	}

}
