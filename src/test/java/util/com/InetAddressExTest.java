/*
 * Checks the int form of IPv4 addresses, with the first octet in the top byte, in both directions.
 * It also checks the netmask helpers: building a mask from a prefix length, taking the network
 * part of an address, and telling masks with contiguous leading ones from others.
 */
package util.com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;

import org.junit.jupiter.api.Test;

class InetAddressExTest {

	private static InetAddress ip(String s) throws Exception {
		return InetAddress.getByName(s);
	}

	@Test
	void intFormHasFirstOctetInTopByte() throws Exception {
		assertEquals(0xC0A80001, InetAddressEx.toInteger(ip("192.168.0.1")));
		assertEquals(ip("10.1.2.3"), InetAddressEx.create(0x0A010203));
		// -1 has every bit set, so every octet comes out as 255.
		assertEquals(ip("255.255.255.255"), InetAddressEx.create(-1));
	}

	@Test
	void netmaskHelpers() throws Exception {
		assertEquals(ip("255.255.255.0"), InetAddressEx.makeSubnetMask(24));
		// A prefix of 20 sets the top 20 bits, 0xFFFFF000, which gives 255 in the first two octets
		// and 240 in the third.
		assertEquals(ip("255.255.240.0"), InetAddressEx.makeSubnetMask(20));
		assertEquals(ip("0.0.0.0"), InetAddressEx.makeSubnetMask(0));
		assertEquals(ip("255.255.255.255"), InetAddressEx.makeSubnetMask(32));
		assertEquals(0xC0A80100, InetAddressEx.getNetid(ip("192.168.1.77"), ip("255.255.255.0")));
		assertTrue(InetAddressEx.isSubNetMask(ip("255.255.252.0")));
		assertTrue(InetAddressEx.isSubNetMask(ip("255.255.255.255")));
		// A gap in the ones or a zero first octet makes a value fail as a mask.
		assertFalse(InetAddressEx.isSubNetMask(ip("255.0.255.0")));
		assertFalse(InetAddressEx.isSubNetMask(ip("0.255.255.255")));
	}
}
