/*
 * Round-trips SystemInformationTable through the V40 device image for every version in VERSIONS.
 * filledSit gives every public field its own value with the reflective fill, V40SITtoBin.toBinary
 * writes the image, and V40BintoSIT.fromBinary reads it back. Writing the result again must give
 * the same bytes, so any field the reader puts in the wrong place changes the image. The second
 * test crosses every writer version with every reader version, and also reads one image with a
 * version outside the list. Spot checks compare single fields, mostly the last element of each
 * array, where a shifted offset would show first.
 */
package sit.v3.v40;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import sit.v3.DhcpClientTable;
import sit.v3.DhcpServerTable;
import sit.v3.DnsTable;
import sit.v3.EasyDnsTable;
import sit.v3.EmailSharingTable;
import sit.v3.IpFilteringTable;
import sit.v3.LanTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.OffsetTable;
import sit.v3.PppoeTable;
import sit.v3.RasServerUserTable;
import sit.v3.RipTable;
import sit.v3.SchedulingTable;
import sit.v3.SecurityTable;
import sit.v3.SioTable;
import sit.v3.SntpTable;
import sit.v3.SourceRoutingTable;
import sit.v3.SyslogTable;
import sit.v3.SystemCommonTable;
import sit.v3.SystemInformationTable;
import util.com.Crc16;
import util.nwg.NwgException;
import util.nwg.v30.V30NwgUtl;

/**
 * The device image of every version that has both a writer and a reader: written by
 * V40SITtoBin.toBinary, read back by V40BintoSIT.fromBinary, and read only by its own version's reader.
 */
class SitImageTest {

	private static final short OEM = 10;	// not an S-NAP code, so every image is 32768 bytes
	/**
	 * Passed unchanged to every writer and reader call.
	 */
	private static final int ROM = 2;
	/**
	 * Each string is turned into the int fw by V30NwgUtl.changeVersion, and filledSit turns fw
	 * back with the overload that takes an int; the assertion on mVersion checks that this
	 * survives the image.
	 */
	private static final String[] VERSIONS = {"3.000", "3.100", "3.200", "3.300", "3.400", "3.500", "3.600", "3.700", "4.000"};

	static String[] versions() {
		return VERSIONS;
	}

	@ParameterizedTest
	@MethodSource("versions")
	void imageReadsBackToTheSameValues(String version) throws Exception {
		int fw = V30NwgUtl.changeVersion(version);
		SystemInformationTable sit = filledSit(fw);
		byte[] image = V40SITtoBin.toBinary(OEM, fw, ROM, sit);

		// Checked before the CRC because the residue assertion holds only over the whole
		// fixed-size image.
		assertEquals(32768, image.length);
		// the stored ~CRC makes the CRC over the whole image the fixed residue
		assertEquals((short)0xF0B8, Crc16.CalculateCheckSum(image));

		SystemInformationTable back = V40BintoSIT.fromBinary(OEM, fw, ROM, image);
		// every value the image carries came back: writing the result again gives the same bytes
		assertArrayEquals(image, V40SITtoBin.toBinary(OEM, fw, ROM, back));

		// Spot checks on the last entries (route 7, NAT entry 31, RAS user 63, filter item 63,
		// host 31, schedule entry 39) fail if an array's offset or stride is off by one element.
		assertEquals(sit.getSystemCommonTable().mNickName, back.getSystemCommonTable().mNickName);
		assertEquals(version, back.getSystemCommonTable().mVersion);
		assertEquals(sit.getLanTable(0).mIpAddress, back.getLanTable(0).mIpAddress);
		assertEquals(sit.getLanTable(0).mLanStaticRoutingTable.mRoute[7].mGatewayIpAddress,
				back.getLanTable(0).mLanStaticRoutingTable.mRoute[7].mGatewayIpAddress);
		SioTable sio = sit.getSioTable(1);
		SioTable sioBack = back.getSioTable(1);
		assertEquals(sio.mModemName, sioBack.mModemName);
		assertArrayEquals(sio.mScriptTable.mResponse, sioBack.mScriptTable.mResponse);
		assertEquals(sio.mNetworkDialupTable.mOutgoing.mPassword, sioBack.mNetworkDialupTable.mOutgoing.mPassword);
		assertEquals(sio.mNatExtendTable.mEntry[31].mEndGlobalPortNumber, sioBack.mNatExtendTable.mEntry[31].mEndGlobalPortNumber);
		MultiAccountUserTable user = sit.getMultiAccountUserTable(7);
		MultiAccountUserTable userBack = back.getMultiAccountUserTable(7);
		assertEquals(user.mAccount.mId, userBack.mAccount.mId);
		assertEquals(user.mDialNumber[2], userBack.mDialNumber[2]);
		assertArrayEquals(user.mDialupScriptTable.mScripts, userBack.mDialupScriptTable.mScripts);
		assertEquals(sit.getRasServerUserTable().mRasServerUserCharacter[63].mAccount.mPassword,
				back.getRasServerUserTable().mRasServerUserCharacter[63].mAccount.mPassword);
		assertEquals(sit.getIpFilteringTable().mItem[63].mEndDestinationPortNumber,
				back.getIpFilteringTable().mItem[63].mEndDestinationPortNumber);
		// These three names were set as literals in filledSit, so the expected values are literals
		// and not counter values.
		assertEquals("mail.example.jp", back.getEmailSharingTable().mServerNameTable.mName);
		assertEquals("10.1.2.3", back.getSntpTable().mServerNameTable.mName);
		assertEquals("h31.lan", back.getEasyDnsTable().mHosts[31].mHostName);
		assertEquals(sit.getSchedulingTable().mEntry[39].mEndTime, back.getSchedulingTable().mEntry[39].mEndTime);
		assertEquals(sit.getSecurityTable().mUser.mSubnetMask, back.getSecurityTable().mUser.mSubnetMask);
	}

	@Test
	void eachImageIsReadOnlyByItsOwnVersionsReader() throws Exception {
		// Every writer version v is read with every reader version r. A mismatched pair passes
		// either by throwing NwgException or by reading back a table that writes different bytes,
		// so a reader that accepts a foreign image without error still fails the diagonal check.
		for (int v = 0; v < VERSIONS.length; v++) {
			int fw = V30NwgUtl.changeVersion(VERSIONS[v]);
			byte[] image = V40SITtoBin.toBinary(OEM, fw, ROM, filledSit(fw));
			for (int r = 0; r < VERSIONS.length; r++) {
				boolean same;
				try {
					SystemInformationTable back = V40BintoSIT.fromBinary(OEM, V30NwgUtl.changeVersion(VERSIONS[r]), ROM, image);
					// The image is rewritten with the writer's own fw, so only the reader's
					// version differs from the round trip above.
					same = Arrays.equals(image, V40SITtoBin.toBinary(OEM, fw, ROM, back));
				} catch (NwgException e) {
					same = false;
				}
				assertEquals(v == r, same, VERSIONS[v] + " image read as " + VERSIONS[r]);
			}
		}
		// 5.000 is outside VERSIONS; the reader must throw rather than return a table, with error
		// number nFAILED_MAKE_SYSINFO.
		byte[] image = V40SITtoBin.toBinary(OEM, V30NwgUtl.changeVersion("3.700"), ROM, filledSit(V30NwgUtl.changeVersion("3.700")));
		NwgException e = assertThrows(NwgException.class,
				() -> V40BintoSIT.fromBinary(OEM, V30NwgUtl.changeVersion("5.000"), ROM, image));
		assertEquals(NwgException.nFAILED_MAKE_SYSINFO, e.getErrorNumber());
	}

	/**
	 * A SIT for fw in which every field holds its own value, so a field read from the wrong place
	 * shows. Names that go through the FQDN encoders get names they can carry.
	 */
	private static SystemInformationTable filledSit(int fw) throws Exception {
		// A one-element array lets the recursive fill calls advance a single shared counter,
		// starting at 1.
		int[] n = {1};
		SystemInformationTable sit = new SystemInformationTable();
		SystemCommonTable common = sit.getSystemCommonTable();
		fill(common, n);
		// Overwrites the counter values with the OEM code and version the image is written for, so
		// the table matches the arguments of toBinary.
		common.mOemCode = Integer.toString(OEM);
		common.mVersion = V30NwgUtl.changeVersion(fw);
		sit.setSystemCommonTable(common);
		OffsetTable offset = sit.getOffsetTable();
		fill(offset, n);
		sit.setOffsetTable(offset);
		// Two LAN and two SIO tables and eight multi-account users; the spot checks read SIO 1 and
		// user 7.
		for (int i = 0; i < 2; i++) {
			LanTable lan = sit.getLanTable(i);
			fill(lan, n);
			sit.setLanTable(lan, i);
			SioTable sio = sit.getSioTable(i);
			fill(sio, n);
			sit.setSioTable(sio, i);
		}
		for (int i = 0; i < 8; i++) {
			MultiAccountUserTable user = sit.getMultiAccountUserTable(i);
			fill(user, n);
			sit.setMultiAccountUserTable(user, i);
		}
		RasServerUserTable ras = sit.getRasServerUserTable();
		fill(ras, n);
		sit.setRasServerUserTable(ras);
		IpFilteringTable filter = sit.getIpFilteringTable();
		fill(filter, n);
		sit.setIpFilteringTable(filter);
		SyslogTable syslog = sit.getSyslogTable();
		fill(syslog, n);
		sit.setSyslogTable(syslog);
		DhcpServerTable dhcp = sit.getDhcpServerTable();
		fill(dhcp, n);
		sit.setDhcpServerTable(dhcp);
		EmailSharingTable mail = sit.getEmailSharingTable();
		fill(mail, n);
		// Set after fill, replacing the counter string with a name the FQDN encoder can carry; the
		// SNTP name below is an IPv4 literal for the same reason.
		mail.mServerNameTable.mName = "mail.example.jp";
		sit.setEmailSharingTable(mail);
		SntpTable sntp = sit.getSntpTable();
		fill(sntp, n);
		sntp.mServerNameTable.mName = "10.1.2.3";
		sit.setSntpTable(sntp);
		DnsTable dns = sit.getDnsTable();
		fill(dns, n);
		sit.setDnsTable(dns);
		EasyDnsTable easy = sit.getEasyDnsTable();
		fill(easy, n);
		// Host names are set for every entry; the check on mHosts[31] needs at least 32.
		for (int i = 0; i < easy.mHosts.length; i++)
			easy.mHosts[i].mHostName = "h" + i + ".lan";
		sit.setEasyDnsTable(easy);
		RipTable rip = sit.getRipTable();
		fill(rip, n);
		sit.setRipTable(rip);
		SchedulingTable schedule = sit.getSchedulingTable();
		fill(schedule, n);
		sit.setSchedulingTable(schedule);
		SourceRoutingTable source = sit.getSourceRoutingTable();
		fill(source, n);
		sit.setSourceRoutingTable(source);
		SecurityTable security = sit.getSecurityTable();
		fill(security, n);
		sit.setSecurityTable(security);
		DhcpClientTable client = sit.getDhcpClientTable();
		fill(client, n);
		sit.setDhcpClientTable(client);
		PppoeTable pppoe = sit.getPppoeTable();
		fill(pppoe, n);
		sit.setPppoeTable(pppoe);
		return sit;
	}

	/** Gives every public field of table, nested tables and arrays included, the next value of n. */
	private static void fill(Object table, int[] n) throws Exception {
		// Walks up the superclass chain to Object, so inherited public fields are filled as well.
		for (Class<?> c = table.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || !Modifier.isPublic(mod))
					continue;
				Class<?> t = f.getType();
				// Read before the type switch; arrays and nested tables are filled in place
				// through this existing object, which the table constructors provide.
				Object value = f.get(table);
				if (short.class == t) {
					// The cast keeps only the low bits: a byte field given n = 300 stores 44, and
					// a short wraps past 32767.
					f.setShort(table, (short)n[0]++);
				} else if (byte.class == t) {
					f.setByte(table, (byte)n[0]++);
				} else if (int.class == t) {
					// 65537 * n puts n into both 16-bit halves: n = 3 gives 196611, which is
					// 0x00030003.
					f.setInt(table, 65537 * n[0]++);
				} else if (String.class == t) {
					f.set(table, "s" + n[0]++);
				} else if (InetAddress.class == t) {
					int a = n[0]++;
					// The address is 10 followed by the low 24 bits of the counter: a = 258 gives
					// 10.0.1.2.
					f.set(table, InetAddress.getByAddress(new byte[] {10, (byte)(a >> 16), (byte)(a >> 8), (byte)a}));
				} else if (byte[].class == t) {
					// The array's length comes from the table, and each byte takes the next
					// counter value.
					byte[] b = (byte[])value;
					for (int i = 0; i < b.length; i++)
						b[i] = (byte)n[0]++;
				} else if (String[].class == t) {
					String[] s = (String[])value;
					for (int i = 0; i < s.length; i++)
						s[i] = "d" + n[0]++;
				} else if (t.isArray()) {
					// Any other array is taken as an array of nested tables, each filled
					// recursively in index order.
					for (Object element : (Object[])value)
						fill(element, n);
				} else {
					// A field of any remaining type is a nested table and is filled recursively.
					fill(value, n);
				}
			}
		}
	}
}
