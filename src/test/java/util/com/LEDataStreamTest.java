/*
 * Writes a short, an int, an IPv4 address and a fixed-width string with LEDataOutputStream and
 * checks the exact bytes. It then reads them back through ShortEx, IntegerEx and
 * LEDataInputStream. A second test checks the helpers that put a short or an int into a byte
 * array, low byte first.
 */
package util.com;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

import org.junit.jupiter.api.Test;

/** The byte order the NwgInfo parsers and the SITtoBin writers rest on. */
class LEDataStreamTest {

	@Test
	void writesLowByteFirstAndReadsItBack() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		LEDataOutputStream out = new LEDataOutputStream(bytes, true);
		out.writeShortLE(0xF0B8);
		out.writeIntLE(0x00400400);
		out.writeInetAddressLE(InetAddress.getByName("192.168.0.1"));
		out.writeString("NWG", 8);
		out.flush();
		// 2 + 4 + 4 + 8 bytes: the three-letter string is padded with zeros to its width of 8.
		assertEquals(18, out.size());
		byte[] b = bytes.toByteArray();
		// The address is written like an int, with its last octet first and its first octet last.
		assertArrayEquals(new byte[] {(byte)0xB8, (byte)0xF0, 0x00, 0x04, 0x40, 0x00, 1, 0, (byte)168, (byte)192,
				'N', 'W', 'G', 0, 0, 0, 0, 0}, b);

		assertEquals((short)0xF0B8, ShortEx.parseShort(b, "LITTLE"));
		// Read as BIG, the same two bytes give the swapped value 0xB8F0.
		assertEquals((short)0xB8F0, ShortEx.parseShort(b, 0, "BIG"));
		assertEquals(0x00400400, IntegerEx.parseInt(ByteArray.subByteArray(b, 2), "LITTLE"));
		// The two-argument form reads from offset 2 and, as this check shows, in little-endian
		// order.
		assertEquals(0x00400400, IntegerEx.parseInt(b, 2));

		LEDataInputStream in = new LEDataInputStream(new ByteArrayInputStream(b));
		assertEquals((short)0xF0B8, in.readShortLE());
		assertEquals(0x00400400, in.readIntLE());
		assertEquals(InetAddress.getByName("192.168.0.1"), in.readInetAddressLE());
		// The zero padding is dropped from the string read back.
		assertEquals("NWG", in.readString(8));
	}

	@Test
	void keyCodePrefixRoundTrips() {
		byte[] prefix = new byte[2];
		ShortEx.changeByteArray((short)0x1234, prefix);
		assertArrayEquals(new byte[] {0x34, 0x12}, prefix);
		assertEquals((short)0x1234, ShortEx.parseShort(prefix, 0, "LITTLE"));
		byte[] time = new byte[4];
		IntegerEx.changeByteArray(0x01020304, time);
		assertArrayEquals(new byte[] {4, 3, 2, 1}, time);
	}
}
