/*
 * Brings a current system information table in line with a factory-default table for the V36
 * layout, after the parent's adjustLow has run. It compares the two table by table. A LAN, serial
 * port, multi-account user or single service table is replaced by the default when exactly one
 * side holds the -1 marker; otherwise only its DmzHost flag and nested sub-tables are aligned.
 * Serial port connect modes and line kinds are then limited by the default's support mask, and the
 * DHCP client and PPPoE tables are reconciled with each other. From a renban threshold onward, TCP
 * and UDP port-445 filter entries may be appended. Defaults are read from the inherited sit_FD and
 * every change reaches the inherited sit_ through its setters.
 */
package sit.v3.v36;

import java.net.InetAddress;
import java.net.UnknownHostException;

import sit.v3.DhcpClientTable;
import sit.v3.DhcpServerTable;
import sit.v3.EasyDnsTable;
import sit.v3.EmailSharingTable;
import sit.v3.FilteringItemTable;
import sit.v3.IpFilteringTable;
import sit.v3.LanTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.PppoeTable;
import sit.v3.RipTable;
import sit.v3.SchedulingTable;
import sit.v3.SioTable;
import sit.v3.SntpTable;
import sit.v3.SourceRoutingTable;
import sit.v3.SyslogTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30DhcpServerTable;
import sit.v3.v30.V30EasyDnsTable;
import sit.v3.v30.V30EmailSharingTable;
import sit.v3.v30.V30RipTable;
import sit.v3.v30.V30SchedulingTable;
import sit.v3.v30.V30SntpTable;
import sit.v3.v30.V30SourceRoutingTable;
import sit.v3.v30.V30SyslogTable;
import sit.v3.v32.V32LanTable;
import sit.v3.v35.V35AdjustSIT;

import util.nwg.v34.V34NwgUtl;

/**
 * 調整クラス（V36以降専用）<BR>
 *
 */

public class V36AdjustSIT extends V35AdjustSIT {


	//////////////////////////
	// コンストラクタ		//
	//////////////////////////
	/**
	 * コンストラクタ
	 */
    public V36AdjustSIT() {
    }

	/**
	 * コンストラクタ
	 * @param fd SystemInformationTableクラス
	 * @param sit SystemInformationTableクラス
	 */
	public V36AdjustSIT(SystemInformationTable fd, SystemInformationTable sit) {
		// Hands both tables to the parent constructor; adjustLow later reads defaults from the
		// inherited sit_FD field and writes its results into the inherited sit_ field.
		super(fd, sit);
	}

	/**
	 * Renbanを合わせる
	 * @param renban Renban
	 * @param specificFlag 仕様フラグ
	 */
	protected void adjustLow(int renban, short specificFlag) {

		// Runs the parent's adjustments first, so every V36 step below works on tables the
		// parent's adjustLow has already processed.
		super.adjustLow(renban, specificFlag);

		// ------------------------------
		//  LANTBL : LAN
		// ------------------------------
		for (int lanCount = 0; lanCount < 2; lanCount++) {
			// Compares LAN entries 0 and 1. When exactly one side has mUse of -1 the whole current
			// entry is replaced, e.g. default -1 with current 1, or default 0 with current -1.
			// When both or neither are -1, only the DmzHost flag and the IP address translation
			// sub-table are aligned further down.
			LanTable fdLanTbl  = sit_FD.getLanTable(lanCount);
			LanTable sitLanTbl = sit_.getLanTable(lanCount);

			// LanTable のコピー
			if (
				(-1 == fdLanTbl.mUse) &&
				(-1 != sitLanTbl.mUse)) {
				// The default entry itself is handed to the setter instead of being merged, so
				// every LAN field, not only mUse, is taken from the default.
				sit_.setLanTable(fdLanTbl, lanCount);
			} else if (
				(-1 != fdLanTbl.mUse) &&
				(-1 == sitLanTbl.mUse)) {
				sit_.setLanTable(fdLanTbl, lanCount);
			} else {
				// DmzHost を設定しているテーブルのコピー
				if (
					(-1 == fdLanTbl.mDmzHostUse) &&
					(-1 != sitLanTbl.mDmzHostUse)) {
					// Only the DmzHost flag is taken from the default when its -1 state differs;
					// all other LAN settings keep the values already in the current table.
					sitLanTbl.mDmzHostUse   = fdLanTbl.mDmzHostUse;
					sit_.setLanTable(sitLanTbl, lanCount);
				} else if (
					(-1 != fdLanTbl.mDmzHostUse) &&
					(-1 == sitLanTbl.mDmzHostUse)) {
					sitLanTbl.mDmzHostUse   = fdLanTbl.mDmzHostUse;
					sit_.setLanTable(sitLanTbl, lanCount);
				}

				// ------------------------------
				//  LANTBL : LAN : IPADDRESSTRANSTBL
				// ------------------------------
				if (
					(-1 == fdLanTbl.mIpAddressTransTable.mUse) &&
					(-1 != sitLanTbl.mIpAddressTransTable.mUse)) {
					// The helper only edits sitLanTbl in memory, so the following setLanTable call
					// is what stores the change in sit_.
					setFdV36LanTblIpAddressTransTbl(fdLanTbl, sitLanTbl, renban, specificFlag);
					sit_.setLanTable(sitLanTbl, lanCount);
				} else if (
					(-1 != fdLanTbl.mIpAddressTransTable.mUse) &&
					(-1 == sitLanTbl.mIpAddressTransTable.mUse)) {
					setFdV36LanTblIpAddressTransTbl(fdLanTbl, sitLanTbl, renban, specificFlag);
					sit_.setLanTable(sitLanTbl, lanCount);
				}
			}
		}

		// ------------------------------
		//  SIOTBL
		// ------------------------------
		for (int sioCount = 0; sioCount < 2; sioCount++) {
			// Serial ports use the same rule keyed on mAlive: a differing -1 state replaces the
			// whole port entry. Otherwise the sub-tables are aligned and the connect mode and line
			// kind checks run, all inside the else branch.
			SioTable fdSioTbl  = sit_FD.getSioTable(sioCount);
			SioTable sitSioTbl = sit_.getSioTable(sioCount);
			if (
				(-1 == fdSioTbl.mAlive) &&
				(-1 != sitSioTbl.mAlive)) {
				sit_.setSioTable(fdSioTbl, sioCount);
			} else if (
				(-1 != fdSioTbl.mAlive) &&
				(-1 == sitSioTbl.mAlive)) {
				sit_.setSioTable(fdSioTbl, sioCount);
			} else {
				// DmzHost を設定しているテーブルのコピー
				if (
					(-1 == fdSioTbl.mDmzHostUse) &&
					(-1 != sitSioTbl.mDmzHostUse)) {
					sitSioTbl.mDmzHostUse = fdSioTbl.mDmzHostUse;
					sit_.setSioTable(sitSioTbl, sioCount);
				} else if (
					(-1 != fdSioTbl.mDmzHostUse) &&
					(-1 == sitSioTbl.mDmzHostUse)) {
					sitSioTbl.mDmzHostUse = fdSioTbl.mDmzHostUse;
					sit_.setSioTable(sitSioTbl, sioCount);
				}

				// ------------------------------
				//  SIOTBL : PPPTBL : KEEPALIVE
				// ------------------------------
				if (
					(-1 == fdSioTbl.mPppTable.mKeepAlive.mUse) &&
					(-1 != sitSioTbl.mPppTable.mKeepAlive.mUse)) {
					// The keep-alive helper and both IP address translation helpers change
					// sitSioTbl without storing it; the single setSioTable at the end of this
					// branch writes all of their edits back together.
					setFdV36SioTblPppTblKeepAlive (fdSioTbl, sitSioTbl, renban, specificFlag);
				} else if (
					(-1 != fdSioTbl.mPppTable.mKeepAlive.mUse) &&
					(-1 == sitSioTbl.mPppTable.mKeepAlive.mUse)) {
					setFdV36SioTblPppTblKeepAlive (fdSioTbl, sitSioTbl, renban, specificFlag);
				}

				// ------------------------------
				//  SIOTBL : NETWORKDIALUPTBL : IPADDRESSTRANSTBL
				// ------------------------------
				if (
					(-1 == fdSioTbl.mNetworkDialupTable.mIpAddressTransTable.mUse) &&
					(-1 != sitSioTbl.mNetworkDialupTable.mIpAddressTransTable.mUse)) {
					setFdV36SioTblNetworkDialupTblIpAddressTransTbl(fdSioTbl, sitSioTbl, renban, specificFlag);
				} else if (
					(-1 != fdSioTbl.mNetworkDialupTable.mIpAddressTransTable.mUse) &&
					(-1 == sitSioTbl.mNetworkDialupTable.mIpAddressTransTable.mUse)) {
					setFdV36SioTblNetworkDialupTblIpAddressTransTbl(fdSioTbl, sitSioTbl, renban, specificFlag);
				}

				// ------------------------------
				//  SIOTBL : LEASEDLINETBL : IPADDRESSTRANSTBL
				// ------------------------------
				if (
					(-1 == fdSioTbl.mLeasedLineTable.mIpAddressTransTable.mUse) &&
					(-1 != sitSioTbl.mLeasedLineTable.mIpAddressTransTable.mUse)) {
					setFdV36SioTblLeasedLineTblIpAddressTransTbl(fdSioTbl, sitSioTbl, renban, specificFlag);
				} else if (
					(-1 != fdSioTbl.mLeasedLineTable.mIpAddressTransTable.mUse) &&
					(-1 == sitSioTbl.mLeasedLineTable.mIpAddressTransTable.mUse)) {
					setFdV36SioTblLeasedLineTblIpAddressTransTbl(fdSioTbl, sitSioTbl, renban, specificFlag);
				}

				// ------------------------------
				//  シリアルポートバージョンごとの設定範囲に対応する
				// ------------------------------
				{
					// The support mask always comes from the default, so the checks below test the
					// current connect mode against what the default declares possible.
					sitSioTbl.mSupportConnectMode = fdSioTbl.mSupportConnectMode;
					// 0x200ビットを退避
					int connectModeUn = (0x200 == (sitSioTbl.mConnectMode & 0x200)) ? 1 : 0;
					// 対応しているアプリモード/転送モードのみ変更可能に設定を限定する。
					if (			  0x01 == (sitSioTbl.mConnectMode & 0x01) && // アプリモード(回線収容外転送)
						   			  0x01 != (sitSioTbl.mSupportConnectMode & 0x01)) {
						// Only the first unsupported mode bit found triggers the reset, and the
						// whole connect mode is replaced by the default value. For example,
						// current 0x208 with a support mask lacking 0x08 becomes the default mode.
						sitSioTbl.mConnectMode = fdSioTbl.mConnectMode;
					} else if (	  0x04 == (sitSioTbl.mConnectMode & 0x04) && // アプリモード(PASS TRIUT)
				   				  0x04 != (sitSioTbl.mSupportConnectMode & 0x04)) {
						sitSioTbl.mConnectMode = fdSioTbl.mConnectMode;
					} else if (	  0x08 == (sitSioTbl.mConnectMode & 0x08) && // アプリモード(AT)
				   				  0x08 != (sitSioTbl.mSupportConnectMode & 0x08)) {
						sitSioTbl.mConnectMode = fdSioTbl.mConnectMode;
					} else if (0x100 == (sitSioTbl.mConnectMode & 0x100) && // アプリモード(一括転送)
				   			      0x100 != (sitSioTbl.mSupportConnectMode & 0x100)) {
						sitSioTbl.mConnectMode = fdSioTbl.mConnectMode;
					} else if (	 0x010 == (sitSioTbl.mConnectMode & 0x10) && // 転送モード(待受)
				   				 0x010 != (sitSioTbl.mSupportConnectMode & 0x10)) {
						sitSioTbl.mConnectMode = fdSioTbl.mConnectMode;
					} else if (  0x020 == (sitSioTbl.mConnectMode & 0x20) && // 転送モード(発信)
				   				 0x020 != (sitSioTbl.mSupportConnectMode & 0x20)) {
						sitSioTbl.mConnectMode = fdSioTbl.mConnectMode;
					}
					// 0x200ビット復帰
					if (1 == connectModeUn) {
						// Puts back the 0x200 bit saved before the reset, so that bit keeps the
						// current table's state instead of the default's; the mask 0xfffffdff
						// clears only that bit. In the 0x208 example, the default mode gains 0x200
						// again here.
						sitSioTbl.mConnectMode |= 0x200;
					} else {
						sitSioTbl.mConnectMode &= 0xfffffdff;
					}

					// mConnectModeの0x200を調整する
					if ((0x200 != (sitSioTbl.mSupportConnectMode & 0x200))) {
						// 0x200非対応：使用できない接続モードなら工場出荷値に戻し、そうでなければ0x200ビットを落とす
						if (V34NwgUtl.isConnectModeUnUse(sitSioTbl.mConnectMode, renban)) {
							// Without 0x200 support, a mode that V34NwgUtl.isConnectModeUnUse
							// rejects for this renban falls back to the default value, including
							// the default's 0x200 bit. An accepted mode is kept and just loses
							// 0x200.
							sitSioTbl.mConnectMode = fdSioTbl.mConnectMode;
						} else {
							if (0x200 == (sitSioTbl.mConnectMode & 0x200)) {
								sitSioTbl.mConnectMode &= 0xfffffdff;
							}
						}
					} else {
						// 0x200対応：使用できない接続モードならシリアルポートを無効にする
						if (0x200 == (sitSioTbl.mConnectMode & 0x200)) {
							// With 0x200 support the mode itself is kept, but a rejected mode
							// carrying 0x200 turns mAlive from 1 to 0; any other mAlive value is
							// left as it is.
							if (V34NwgUtl.isConnectModeUnUse(sitSioTbl.mConnectMode, renban)) {
								if (sitSioTbl.mAlive == 1) {
									sitSioTbl.mAlive = 0;
								}
							}
						}
					}

					// ConnectMode と LineTypeの整合性チェック
					if (
						(0x01 == (sitSioTbl.mConnectMode & 0x01)) ||					// アプリモード(回線収容外転送)
						(0x04 == (sitSioTbl.mConnectMode & 0x04)) ||					// アプリモード(PASS TRIUT)
						(0x08 == (sitSioTbl.mConnectMode & 0x08)) ||					// アプリモード(AT)
						(0x100 == (sitSioTbl.mConnectMode & 0x100))) {					// 一括転送
						// Application modes 0x01, 0x04, 0x08 and 0x100 may not keep line kinds 5
						// to 7, and transfer modes 0x10 and 0x20 may not keep kinds 1, 2 or 4;
						// such a kind becomes the default line kind. Application bits are tested
						// first, so a mode holding both kinds of bits follows the application
						// rule.
						if (
							(5 == sitSioTbl.mLineKind) ||
							(6 == sitSioTbl.mLineKind) ||
							(7 == sitSioTbl.mLineKind)) {
							// LineTypeが上記の場合はDefault値に合わせる。
							sitSioTbl.mLineKind = fdSioTbl.mLineKind;
						}
					} else if (
						(0x10 == (sitSioTbl.mConnectMode & 0x10)) ||					// 転送モード(待受)
						(0x20 == (sitSioTbl.mConnectMode & 0x20))) {					// 転送モード(発信)
						if (
							(1 == sitSioTbl.mLineKind) ||
							(2 == sitSioTbl.mLineKind) ||
							(4 == sitSioTbl.mLineKind)) {
							// LineTypeが上記の場合はDefault値に合わせる。
							sitSioTbl.mLineKind = fdSioTbl.mLineKind;
						}
					}
				}

				// Stores every serial port change made in this branch, including the helper edits
				// above that were not stored when they were made.
				sit_.setSioTable(sitSioTbl, sioCount);
			}
		}

		// ------------------------------
		//  PPPTBL : MULTIACCOUNTUSERTBL
		// ------------------------------
		for (int muCount = 0; muCount < 8; muCount++) {
			// Eight multi-account user entries follow the LAN pattern: a differing mUse -1 state
			// replaces the whole entry. Otherwise DmzHost and the callback, dial-up script and IP
			// address translation sub-tables are aligned one at a time, each stored right after
			// its change.
			MultiAccountUserTable fdMuTbl  = sit_FD.getMultiAccountUserTable(muCount);
			MultiAccountUserTable sitMuTbl = sit_.getMultiAccountUserTable(muCount);
			if (
				(-1 == fdMuTbl.mUse) &&
				(-1 != sitMuTbl.mUse)) {
				sit_.setMultiAccountUserTable(fdMuTbl, muCount);
			} else if (
				(-1 != fdMuTbl.mUse) &&
				(-1 == sitMuTbl.mUse)) {
				sit_.setMultiAccountUserTable(fdMuTbl, muCount);
			} else {
				// DmzHost を設定しているテーブルのコピー
				if (
					(-1 == fdMuTbl.mDmzHostUse) &&
					(-1 != sitMuTbl.mDmzHostUse)) {
					sitMuTbl.mDmzHostUse = fdMuTbl.mDmzHostUse;
					sit_.setMultiAccountUserTable(sitMuTbl, muCount);
				} else if (
					(-1 != fdMuTbl.mDmzHostUse) &&
					(-1 == sitMuTbl.mDmzHostUse)) {
					sitMuTbl.mDmzHostUse = fdMuTbl.mDmzHostUse;
					sit_.setMultiAccountUserTable(sitMuTbl, muCount);
				}

				// ------------------------------
				//  PPPTBL : MULTIACCOUNTUSERTBL : CALLBACKTBL
				// ------------------------------
				if (
					(-1 == fdMuTbl.mCallbackTable.mUse) &&
					(-1 != sitMuTbl.mCallbackTable.mUse)) {
					// Besides the callback sub-table, this helper also takes mRingTimes from the
					// default, so the entry's ring count is reset whenever the callback state
					// differs.
					setFdV36MultiAccountTblCallbackTbl(fdMuTbl, sitMuTbl, renban, specificFlag);
					sit_.setMultiAccountUserTable(sitMuTbl, muCount);
				} else if (
					(-1 != fdMuTbl.mCallbackTable.mUse) &&
					(-1 == sitMuTbl.mCallbackTable.mUse)) {
					setFdV36MultiAccountTblCallbackTbl(fdMuTbl, sitMuTbl, renban, specificFlag);
					sit_.setMultiAccountUserTable(sitMuTbl, muCount);
				}

				// ------------------------------
				//  PPPTBL : MULTIACCOUNTUSERTBL : DIALUPSCRIPTTBL
				// ------------------------------
				if (
					(-1 == fdMuTbl.mDialupScriptTable.mUse) &&
					(-1 != sitMuTbl.mDialupScriptTable.mUse)) {
					setFdV36MultiAccountTblDialupScriptTbl(fdMuTbl, sitMuTbl, renban, specificFlag);
					sit_.setMultiAccountUserTable(sitMuTbl, muCount);
				} else if (
					(-1 != fdMuTbl.mDialupScriptTable.mUse) &&
					(-1 == sitMuTbl.mDialupScriptTable.mUse)) {
					setFdV36MultiAccountTblDialupScriptTbl(fdMuTbl, sitMuTbl, renban, specificFlag);
					sit_.setMultiAccountUserTable(sitMuTbl, muCount);
				}

				// ------------------------------
				//  PPPTBL : MULTIACCOUNTUSERTBL : IPADDRESSTRANSTABLE
				// ------------------------------
				if (
					(-1 == fdMuTbl.mIpAddressTransTable.mUse) &&
					(-1 != sitMuTbl.mIpAddressTransTable.mUse)) {
					setFdV36MultiAccountTblIpAddressTransTbl(fdMuTbl, sitMuTbl, renban, specificFlag);
					sit_.setMultiAccountUserTable(sitMuTbl, muCount);
				} else if (
					(-1 != fdMuTbl.mIpAddressTransTable.mUse) &&
					(-1 == sitMuTbl.mIpAddressTransTable.mUse)) {
					setFdV36MultiAccountTblIpAddressTransTbl(fdMuTbl, sitMuTbl, renban, specificFlag);
					sit_.setMultiAccountUserTable(sitMuTbl, muCount);
				}
			}
		}

		// ------------------------------
		//  SYSLOGTBL
		// ------------------------------
		SyslogTable fdSysLogTbl    = sit_FD.getSyslogTable();
		// From syslog through source routing, each single table is replaced as a whole by the
		// default when exactly one side has mUse of -1; these tables get no partial alignment.
		V30SyslogTable sitSysLogTbl = sit_.getSyslogTable();
		if (
			(-1 == fdSysLogTbl.mUse) &&
			(-1 != sitSysLogTbl.mUse)) {
			sit_.setSyslogTable(fdSysLogTbl);
		} else if (
			(-1 != fdSysLogTbl.mUse) &&
			(-1 == sitSysLogTbl.mUse)) {
			sit_.setSyslogTable(fdSysLogTbl);
		}

		// ------------------------------
		//  DHCPSVTBL
		// ------------------------------
		DhcpServerTable        fdDhcpSvTbl  = sit_FD.getDhcpServerTable();
		V30DhcpServerTable sitDhcpSvTbl = sit_.getDhcpServerTable();
		if (
			(-1 == fdDhcpSvTbl.mUse) &&
			(-1 != sitDhcpSvTbl.mUse)) {
			sit_.setDhcpServerTable(fdDhcpSvTbl);
		} else if (
			(-1 != fdDhcpSvTbl.mUse) &&
			(-1 == sitDhcpSvTbl.mUse)) {
			sit_.setDhcpServerTable(fdDhcpSvTbl);
		}

		// ------------------------------
		//  EMAILTBL
		// ------------------------------
		EmailSharingTable        fdEmailTbl  = sit_FD.getEmailSharingTable();
		V30EmailSharingTable sitEmailTbl = sit_.getEmailSharingTable();
		if (
			(-1 == fdEmailTbl.mUse) &&
			(-1 != sitEmailTbl.mUse)) {
			sit_.setEmailSharingTable(fdEmailTbl);
		} else if (
			(-1 != fdEmailTbl.mUse) &&
			(-1 == sitEmailTbl.mUse)) {
			sit_.setEmailSharingTable(fdEmailTbl);
		}

		// ------------------------------
		//  SNTPTBL
		// ------------------------------
		SntpTable        fdSntpTbl  = sit_FD.getSntpTable();
		V30SntpTable sitSntpTbl = sit_.getSntpTable();
		if (
			(-1 == fdSntpTbl.mUse) &&
			(-1 != sitSntpTbl.mUse)) {
			sit_.setSntpTable(fdSntpTbl);
		} else if (
			(-1 != fdSntpTbl.mUse) &&
			(-1 == sitSntpTbl.mUse)) {
			sit_.setSntpTable(fdSntpTbl);
		}

		// ------------------------------
		//  EASYDNSTBL
		// ------------------------------
		EasyDnsTable        fdEasyDnsTbl  = sit_FD.getEasyDnsTable();
		V30EasyDnsTable sitEasyDnsTbl = sit_.getEasyDnsTable();
		if (
			(-1 == fdEasyDnsTbl.mUse) &&
			(-1 != sitEasyDnsTbl.mUse)) {
			sit_.setEasyDnsTable(fdEasyDnsTbl);
		} else if (
			(-1 != fdEasyDnsTbl.mUse) &&
			(-1 == sitEasyDnsTbl.mUse)) {
			sit_.setEasyDnsTable(fdEasyDnsTbl);
		}

		// ------------------------------
		//  RIPTBL
		// ------------------------------
		RipTable        fdRipTbl  = sit_FD.getRipTable();
		V30RipTable sitRipTbl = sit_.getRipTable();
		if (
			(-1 == fdRipTbl.mUse) &&
			(-1 != sitRipTbl.mUse)) {
			sit_.setRipTable(fdRipTbl);
		} else if (
			(-1 != fdRipTbl.mUse) &&
			(-1 == sitRipTbl.mUse)) {
			sit_.setRipTable(fdRipTbl);
		}

		// ------------------------------
		//  SCHEDULINGTBL
		// ------------------------------
		SchedulingTable          fdSchedulingTbl  = sit_FD.getSchedulingTable();
		V30SchedulingTable   sitSchedulingTbl = sit_.getSchedulingTable();
		if (
			(-1 == fdSchedulingTbl.mUse) &&
			(-1 != sitSchedulingTbl.mUse)) {
			sit_.setSchedulingTable(fdSchedulingTbl);
		} else if (
			(-1 != fdSchedulingTbl.mUse) &&
			(-1 == sitSchedulingTbl.mUse)) {
			sit_.setSchedulingTable(fdSchedulingTbl);
		}

		// ------------------------------
		//  SOURCEROUTINGTBL
		// ------------------------------
		SourceRoutingTable          fdSourceRTbl  = sit_FD.getSourceRoutingTable();
		V30SourceRoutingTable   sitSourceRTbl = sit_.getSourceRoutingTable();
		if (
			(-1 == fdSourceRTbl.mUse) &&
			(-1 != sitSourceRTbl.mUse)) {
			sit_.setSourceRoutingTable(fdSourceRTbl);
		} else if (
			(-1 != fdSourceRTbl.mUse) &&
			(-1 == sitSourceRTbl.mUse)) {
			sit_.setSourceRoutingTable(fdSourceRTbl);
		}

		/*
		 * DhcpClientTableとPppoeTableの互換
		 */
		DhcpClientTable  fdDhcpCliTbl  = sit_FD.getDhcpClientTable();
		// The DHCP client and PPPoE tables are handled together because some cases below also
		// rewrite the other table's mUse and the mUse of LAN entry 1. The four locals are read
		// once here, so later tests on sitDhcpCliTbl and sitPppoeTbl look at these objects unless
		// a step rereads them.
		DhcpClientTable  sitDhcpCliTbl = sit_.getDhcpClientTable();
		PppoeTable	 	 fdPppoeTbl    = sit_FD.getPppoeTable();
		PppoeTable	 	 sitPppoeTbl   = sit_.getPppoeTable();
		// A default of -1 with current 0 or 1 installs the default DHCP client table. With current
		// 1, and neither PPPoE table at -1, PPPoE mUse and LAN entry 1 mUse also come from the
		// default. Any other current value leaves the DHCP client untouched in this step.
		if (-1 == fdDhcpCliTbl.mUse ) {
			if (0 == sitDhcpCliTbl.mUse ) {
				sit_.setDhcpClientTable(fdDhcpCliTbl);
			} else if (1 == sitDhcpCliTbl.mUse ) {
				sit_.setDhcpClientTable(fdDhcpCliTbl);
				if (	(-1 != sitPppoeTbl.mUse) &&
						(-1 != fdPppoeTbl.mUse)) {

					sitPppoeTbl.mUse = fdPppoeTbl.mUse;
					sit_.setPppoeTable(sitPppoeTbl);
					V32LanTable       fdLanTbl0      = sit_FD.getLanTable(1);
					LanTable sitLanTbl0     = sit_.getLanTable(1);
					sitLanTbl0.mUse        = fdLanTbl0.mUse;
					sit_.setLanTable(sitLanTbl0, 1);
				}
			}
		}
		// A current value of -1 installs the default table. When the default has mUse 1, the
		// stored table is reread and its mUse set to 0, so the result carries 0 instead of 1.
		if (-1 == sitDhcpCliTbl.mUse ) {
			if (0 == fdDhcpCliTbl.mUse ) {
				sit_.setDhcpClientTable(fdDhcpCliTbl);
			} else if (1 == fdDhcpCliTbl.mUse ) {
				sit_.setDhcpClientTable(fdDhcpCliTbl);
				sitDhcpCliTbl = sit_.getDhcpClientTable();
				sitDhcpCliTbl.mUse = 0;
				sit_.setDhcpClientTable(sitDhcpCliTbl);
			}
		}
		// Mirrors the DHCP client case: a default PPPoE value of -1 with current 0 or 1 installs
		// the default. Current 1 also resets DHCP client mUse and LAN entry 1 mUse to their
		// default values, without the extra -1 check used in the DHCP client case.
		if (-1 == fdPppoeTbl.mUse ) {
			if (0 == sitPppoeTbl.mUse ) {
				sit_.setPppoeTable(fdPppoeTbl);
			} else if (1 == sitPppoeTbl.mUse ) {
				sit_.setPppoeTable(fdPppoeTbl);
				// Rereads the DHCP client table, because the steps above may have stored a
				// different object than the one read at the start.
				sitDhcpCliTbl = sit_.getDhcpClientTable();
				sitDhcpCliTbl.mUse = fdDhcpCliTbl.mUse;
				sit_.setDhcpClientTable(sitDhcpCliTbl);
				V32LanTable       fdLanTbl1      = sit_FD.getLanTable(1);
				LanTable sitLanTbl1     = sit_.getLanTable(1);
				sitLanTbl1.mUse        = fdLanTbl1.mUse;
				sit_.setLanTable(sitLanTbl1, 1);
			}
		}
		// A current PPPoE value of -1 installs the default; a default mUse of 1 is changed to 0 in
		// the stored table, as for the DHCP client.
		if (-1 == sitPppoeTbl.mUse ) {
			if (0 == fdPppoeTbl.mUse ) {
				sit_.setPppoeTable(fdPppoeTbl);
			} else if (1 == fdPppoeTbl.mUse ) {
				sit_.setPppoeTable(fdPppoeTbl);
				sitPppoeTbl = sit_.getPppoeTable();
				sitPppoeTbl.mUse = 0;
				sit_.setPppoeTable(sitPppoeTbl);
			}
		}

		//
		//  PPPTBL : DmzHost を設定しているテーブルのコピー
		//
		sitPppoeTbl = sit_.getPppoeTable();
		// sitPppoeTbl was reread just before this test because the steps above may have replaced
		// the stored PPPoE table. The DmzHost flag is aligned on the table actually stored, taking
		// the default's flag when its -1 state differs.
		if (
			(-1 == fdPppoeTbl.mDmzHostUse) &&
			(-1 != sitPppoeTbl.mDmzHostUse)) {
			sitPppoeTbl.mDmzHostUse = fdPppoeTbl.mDmzHostUse;
			sit_.setPppoeTable(sitPppoeTbl);
		} else if (
			(-1 != fdPppoeTbl.mDmzHostUse) &&
			(-1 == sitPppoeTbl.mDmzHostUse)) {
			sitPppoeTbl.mDmzHostUse = fdPppoeTbl.mDmzHostUse;
			sit_.setPppoeTable(sitPppoeTbl);
		}


		/*
		 * IPフィルタリング調整
		 */
		if (3538944 <= renban) {

			// For renban at or above 3538944 and a filter default mode of 0, the list is scanned
			// for entries covering port 445. TCP and UDP entries are then appended for whichever
			// protocols are not yet covered.
			IpFilteringTable ipFilteringTable = sit_.getIpFilteringTable();
			int defaultMode = ipFilteringTable.mDefaultMode;

			if (defaultMode == 0) {

				// mEntryCount is also the index of the first free slot, so new items are placed at
				// mItem[entryCount] and only the first entryCount items are scanned.
				short entryCount  = ipFilteringTable.mEntryCount; // 一番最後の行
				// ポート445の拒否設定の有無 (0:なし, 1:TCPのみ, 2:UDPのみ, 3:両方)
				int					protocolFlag = 0;

				for (int i=0; i<entryCount; i++) {

					// An entry counts when its mode is 1, its input port flag is 0 or 32, its
					// output port flag is 0 or 64, and both its source and destination port ranges
					// include 445. For example, source 0-1023 with destination 445-445 matches;
					// source 446-500 does not.
					if ((1       == ipFilteringTable.mItem[i].mMode) &&
						((0   == ipFilteringTable.mItem[i].mInputPortFlag) ||
						 (32 == ipFilteringTable.mItem[i].mInputPortFlag)) &&
						((0	 == ipFilteringTable.mItem[i].mOutputPortFlag) ||
						 (64 == ipFilteringTable.mItem[i].mOutputPortFlag)) &&
						(445 >= ipFilteringTable.mItem[i].mStartSourcePortNumber)     &&
						(445 <= ipFilteringTable.mItem[i].mEndSourcePortNumber)       &&
						(445 >= ipFilteringTable.mItem[i].mStartDestinationPortNumber)&&
						(445 <= ipFilteringTable.mItem[i].mEndDestinationPortNumber) ) {

						// TCP (6) and UDP (17) set flags 1 and 2, and finding the other protocol
						// afterwards raises the flag to 3 and ends the scan. A repeated TCP or UDP
						// entry leaves the flag unchanged, and protocol 0 counts as both at once.
						if ((byte)0x06 == ipFilteringTable.mItem[i].mProtocolNumber) {

							if (0 == protocolFlag) {
								protocolFlag = 1;
							} else if (2 == protocolFlag) {
								protocolFlag = 3;
								break;
							}

						} else if ((byte)0x11 == ipFilteringTable.mItem[i].mProtocolNumber) {

							if (0 == protocolFlag) {
								protocolFlag = 2;
							} else if (1 == protocolFlag) {
								protocolFlag = 3;
								break;
							}

						} else if ((byte)0x00 == ipFilteringTable.mItem[i].mProtocolNumber) {
							protocolFlag = 3;
							break;
						}
					}
				}

				// A TCP entry is added when nothing matched and at most 62 entries exist, which
				// leaves room for both new entries, or when only UDP matched and at most 63 exist.
				// For example, 62 entries with no match put TCP at index 62.
				if (((0 == protocolFlag) && (62 >= ipFilteringTable.mEntryCount))||
					((2 == protocolFlag) && (63 >= ipFilteringTable.mEntryCount))) {
					try {
						// getByName with a numeric literal only checks the text and does no host
						// lookup. If it throws anyway, the exception is swallowed, the item is not
						// stored and entryCount stays unchanged.
						FilteringItemTable ipFilteringItem = new FilteringItemTable();
						ipFilteringItem.mMode = 1;
						ipFilteringItem.mInputPortFlag = 0;
						ipFilteringItem.mOutputPortFlag = 0;
						ipFilteringItem.mCheckMode = 4;
						ipFilteringItem.mSourceIpAddress = InetAddress.getByName("0.0.0.0");					//送信元 IPアドレス
						ipFilteringItem.mSourceSubnetMask = InetAddress.getByName("0.0.0.0"); 				//送信元 サブネットマスク
						ipFilteringItem.mDestinationIpAddress = InetAddress.getByName("0.0.0.0");			//送信先 IPアドレス
						ipFilteringItem.mDestinationSubnetMask = InetAddress.getByName("0.0.0.0");			//送信先 サブネットマスク
						ipFilteringItem.mStartSourcePortNumber = (short)445;															//ポート範囲（FROM）
						ipFilteringItem.mEndSourcePortNumber = (short)445;																//ポート範囲（TO）
						ipFilteringItem.mStartDestinationPortNumber = (short)445;														//ポート範囲（FROM）
						ipFilteringItem.mEndDestinationPortNumber = (short)445;															//ポート範囲（TO）
						ipFilteringItem.mExtensionDns.mQtype = 0;										//DNS フィルタ
						ipFilteringItem.mProtocolNumber = (byte)0x06;																	//プロトコル TCP
						ipFilteringItem.mTcpFlags = (byte)0x00;																		//TCP制御フラグ
						ipFilteringItem.mTcpFlagsMask = (byte)0x00;																	//TCP制御フラグ
						// Entry numbers are one-based, so the item at index entryCount gets number
						// entryCount + 1. The local count then grows, while mEntryCount keeps the
						// old value until it is written back.
						ipFilteringItem.mEntryNumber = (byte)(entryCount+1);
						ipFilteringTable.mItem[entryCount] = ipFilteringItem;
						entryCount = (short)(entryCount + 1);
					} catch ( UnknownHostException e ) {
					}
				}
				// This test still reads the unchanged mEntryCount, so with no match both entries
				// are added: 62 entries become 64, with TCP numbered 63 at index 62 and UDP
				// numbered 64 at index 63. When only TCP matched and at most 63 entries exist,
				// just the UDP entry is added.
				if (((0 == protocolFlag) && (62 >= ipFilteringTable.mEntryCount))||
					((1 == protocolFlag) && (63 >= ipFilteringTable.mEntryCount))) {
					try {
						FilteringItemTable ipFilteringItem = new FilteringItemTable();
						ipFilteringItem.mMode = 1;
						ipFilteringItem.mInputPortFlag = 0;
						ipFilteringItem.mOutputPortFlag = 0;
						ipFilteringItem.mCheckMode = 4;
						ipFilteringItem.mSourceIpAddress = InetAddress.getByName("0.0.0.0");					//送信元 IPアドレス
						ipFilteringItem.mSourceSubnetMask = InetAddress.getByName("0.0.0.0"); 				//送信元 サブネットマスク
						ipFilteringItem.mDestinationIpAddress = InetAddress.getByName("0.0.0.0");			//送信先 IPアドレス
						ipFilteringItem.mDestinationSubnetMask = InetAddress.getByName("0.0.0.0");			//送信先 サブネットマスク
						ipFilteringItem.mStartSourcePortNumber = (short)445;															//ポート範囲（FROM）
						ipFilteringItem.mEndSourcePortNumber = (short)445;																//ポート範囲（TO）
						ipFilteringItem.mStartDestinationPortNumber = (short)445;														//ポート範囲（FROM）
						ipFilteringItem.mEndDestinationPortNumber = (short)445;															//ポート範囲（TO）
						ipFilteringItem.mExtensionDns.mQtype = 0;										//DNS フィルタ
						ipFilteringItem.mProtocolNumber = (byte)0x11;																	//プロトコル UDP
						ipFilteringItem.mTcpFlags = (byte)0x00;																		//TCP制御フラグ
						ipFilteringItem.mTcpFlagsMask = (byte)0x00;																	//TCP制御フラグ
						ipFilteringItem.mEntryNumber = (byte)(entryCount+1);
						ipFilteringTable.mItem[entryCount] = ipFilteringItem;
						entryCount = (short)(entryCount + 1);
					} catch ( UnknownHostException e ) {
					}
				}

				// The list is written back unless both protocols were already covered. In every
				// other case the count is stored even when nothing was appended, for example when
				// the size limits blocked both additions.
				if (3 != protocolFlag) {
					ipFilteringTable.mEntryCount = entryCount;
					sit_.setIpFilteringTable(ipFilteringTable);
				}
			}
		}
	}



	////////////////////////////////
	// V36互換処理				  //
	////////////////////////////////

	/**
	 * V36互換処理　LAN::IpAddressTransTable設定互換
	 * @param fdLanTbl 工場出荷値
	 * @param curLanTbl リビジョンアップ用
	 * @param renban Renban
	 * @param specificFlag 仕様フラグ
	 */
	protected void setFdV36LanTblIpAddressTransTbl(LanTable fdLanTbl, LanTable curLanTbl, int renban, short specificFlag)
	{
		// Copies use, mode, address count, address and keep time of the IP address translation
		// sub-table from the default into curLanTbl, field by field; the caller stores the result
		// with setLanTable.
		curLanTbl.mIpAddressTransTable.mUse        = fdLanTbl.mIpAddressTransTable.mUse;
		curLanTbl.mIpAddressTransTable.mMode       = fdLanTbl.mIpAddressTransTable.mMode;
		curLanTbl.mIpAddressTransTable.mIpAddressCount = fdLanTbl.mIpAddressTransTable.mIpAddressCount;
		curLanTbl.mIpAddressTransTable.mIpAddress  = fdLanTbl.mIpAddressTransTable.mIpAddress;
		curLanTbl.mIpAddressTransTable.mKeepTime   = fdLanTbl.mIpAddressTransTable.mKeepTime;
	}

	/**
	 * V36互換処理　SIO::PPP::KeepAlive設定互換
	 * @param fdSioTbl 工場出荷値
	 * @param curSioTbl リビジョンアップ用
	 * @param renban Renban
	 * @param specificFlag 仕様フラグ
	 */
	protected void setFdV36SioTblPppTblKeepAlive(SioTable fdSioTbl, SioTable curSioTbl, int renban, short specificFlag)
	{
		// Copies use, count and interval of the PPP keep-alive settings from the default; the
		// caller stores curSioTbl later, with the other serial port changes.
		curSioTbl.mPppTable.mKeepAlive.mUse       = fdSioTbl.mPppTable.mKeepAlive.mUse;
		curSioTbl.mPppTable.mKeepAlive.mCount     = fdSioTbl.mPppTable.mKeepAlive.mCount;
		curSioTbl.mPppTable.mKeepAlive.mInterval  = fdSioTbl.mPppTable.mKeepAlive.mInterval;
	}

	/**
	 * V36互換処理　SIO::NETWORKDIALUPTBL::IpAddressTransTable設定互換
	 * @param fdSioTbl 工場出荷値
	 * @param curSioTbl リビジョンアップ用
	 * @param renban Renban
	 * @param specificFlag 仕様フラグ
	 */
	protected void setFdV36SioTblNetworkDialupTblIpAddressTransTbl(SioTable fdSioTbl, SioTable curSioTbl, int renban, short specificFlag)
	{
		// Copies the same field set as the LAN variant, taken from the network dial-up sub-table
		// of the default serial port entry.
		curSioTbl.mNetworkDialupTable.mIpAddressTransTable.mUse   				= fdSioTbl.mNetworkDialupTable.mIpAddressTransTable.mUse;
		curSioTbl.mNetworkDialupTable.mIpAddressTransTable.mMode  				= fdSioTbl.mNetworkDialupTable.mIpAddressTransTable.mMode;
		curSioTbl.mNetworkDialupTable.mIpAddressTransTable.mIpAddressCount		= fdSioTbl.mNetworkDialupTable.mIpAddressTransTable.mIpAddressCount;
		curSioTbl.mNetworkDialupTable.mIpAddressTransTable.mIpAddress    		= fdSioTbl.mNetworkDialupTable.mIpAddressTransTable.mIpAddress;
		curSioTbl.mNetworkDialupTable.mIpAddressTransTable.mKeepTime      	= fdSioTbl.mNetworkDialupTable.mIpAddressTransTable.mKeepTime;
	}

	/**
	 * V36互換処理　SIO::LEASEDLINETBL::IpAddressTransTable設定互換
	 * @param fdSioTbl 工場出荷値
	 * @param curSioTbl リビジョンアップ用
	 * @param renban Renban
	 * @param specificFlag 仕様フラグ
	 */
	protected void setFdV36SioTblLeasedLineTblIpAddressTransTbl(SioTable fdSioTbl, SioTable curSioTbl, int renban, short specificFlag)
	{
		// Copies the same fields as the dial-up variant, taken from the leased line sub-table of
		// the default serial port entry.
		curSioTbl.mLeasedLineTable.mIpAddressTransTable.mUse   				= fdSioTbl.mLeasedLineTable.mIpAddressTransTable.mUse;
		curSioTbl.mLeasedLineTable.mIpAddressTransTable.mMode  				= fdSioTbl.mLeasedLineTable.mIpAddressTransTable.mMode;
		curSioTbl.mLeasedLineTable.mIpAddressTransTable.mIpAddressCount		= fdSioTbl.mLeasedLineTable.mIpAddressTransTable.mIpAddressCount;
		curSioTbl.mLeasedLineTable.mIpAddressTransTable.mIpAddress    		= fdSioTbl.mLeasedLineTable.mIpAddressTransTable.mIpAddress;
		curSioTbl.mLeasedLineTable.mIpAddressTransTable.mKeepTime      	= fdSioTbl.mLeasedLineTable.mIpAddressTransTable.mKeepTime;
	}

	/**
	 * V36互換処理　PPPTBL::MULTIACCOUNTUSERTBL::CallbackTable設定互換
	 * @param fdMuTbl 工場出荷値
	 * @param curMuTbl リビジョンアップ用
	 * @param renban Renban
	 * @param specificFlag 仕様フラグ
	 */
	protected void setFdV36MultiAccountTblCallbackTbl(MultiAccountUserTable fdMuTbl, MultiAccountUserTable curMuTbl,
																								  int renban, short specificFlag)
	{
		// Copies the callback fields and, from outside the callback sub-table, the entry's
		// mRingTimes; the caller stores curMuTbl with setMultiAccountUserTable.
		curMuTbl.mCallbackTable.mUse         	= fdMuTbl.mCallbackTable.mUse;
		curMuTbl.mCallbackTable.mFlag          = fdMuTbl.mCallbackTable.mFlag;
		curMuTbl.mCallbackTable.mAddressType   = fdMuTbl.mCallbackTable.mAddressType;
		curMuTbl.mCallbackTable.mDialNumber    = fdMuTbl.mCallbackTable.mDialNumber;
		curMuTbl.mRingTimes    				= fdMuTbl.mRingTimes;
	}

	/**
	 * V36互換処理　PPPTBL::MULTIACCOUNTUSERTBL::DialupScriptTable設定互換
	 * @param fdMuTbl 工場出荷値
	 * @param curMuTbl リビジョンアップ用
	 * @param renban Renban
	 * @param specificFlag 仕様フラグ
	 */
	protected void setFdV36MultiAccountTblDialupScriptTbl(MultiAccountUserTable fdMuTbl, MultiAccountUserTable curMuTbl,
																								  int renban, short specificFlag)
	{
		// Copies use, time-out and scripts of the dial-up script sub-table from the default into
		// curMuTbl; the caller stores the entry afterwards.
		curMuTbl.mDialupScriptTable.mUse        = fdMuTbl.mDialupScriptTable.mUse;
		curMuTbl.mDialupScriptTable.mTimeOut    = fdMuTbl.mDialupScriptTable.mTimeOut;
		curMuTbl.mDialupScriptTable.mScripts    = fdMuTbl.mDialupScriptTable.mScripts;
	}

	/**
	 * V36互換処理　PPPTBL::MULTIACCOUNTUSERTBL::IpAddressTransTable設定互換
	 * @param fdMuTbl 工場出荷値
	 * @param curMuTbl リビジョンアップ用
	 * @param renban Renban
	 * @param specificFlag 仕様フラグ
	 */
	protected void setFdV36MultiAccountTblIpAddressTransTbl(MultiAccountUserTable fdMuTbl, MultiAccountUserTable curMuTbl,
																								  int renban, short specificFlag)
	{
		// Copies the same IP address translation fields as the LAN and serial port variants, for a
		// multi-account user entry.
		curMuTbl.mIpAddressTransTable.mUse   					= fdMuTbl.mIpAddressTransTable.mUse;
		curMuTbl.mIpAddressTransTable.mMode  					= fdMuTbl.mIpAddressTransTable.mMode;
		curMuTbl.mIpAddressTransTable.mIpAddressCount			= fdMuTbl.mIpAddressTransTable.mIpAddressCount;
		curMuTbl.mIpAddressTransTable.mIpAddress    			= fdMuTbl.mIpAddressTransTable.mIpAddress;
		curMuTbl.mIpAddressTransTable.mKeepTime      		= fdMuTbl.mIpAddressTransTable.mKeepTime;
	}

}
