/*
 * Checks that TftpDatagram.makeDataPacket cuts a whole buffer into 512-byte blocks by block number
 * behind a 4-byte header, that it ends exact multiples with an empty block, and that block numbers
 * read back unsigned.
 */
package tftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.DatagramPacket;

import org.junit.jupiter.api.Test;

class TftpDatagramTest {

	private static TftpDatagram parse(byte[] packet) {
		return new TftpDatagram(new DatagramPacket(packet, packet.length));
	}

	@Test
	void slicesTheWholeBufferIntoBlocks() {
		byte[] data = new byte[1100];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte)i;
		}
		TftpDatagram second = parse(TftpDatagram.makeDataPacket((short)2, data));
		assertEquals(2, second.getBlockNumber());
		assertEquals(512, second.getData().length);
		// Block 2 starts at offset 512, whose byte is (byte)512 = 0; block 3 holds 1100 - 1024 =
		// 76 bytes.
		assertEquals((byte)512, second.getData()[0]);
		assertEquals(76, TftpDatagram.makeDataPacket((short)3, data).length - 4);
	}

	@Test
	void lengthMultipleOf512EndsWithAnEmptyBlock() {
		byte[] data = new byte[1024];
		assertEquals(4 + 512, TftpDatagram.makeDataPacket((short)2, data).length);
		byte[] last = TftpDatagram.makeDataPacket((short)3, data);
		// 1024 is an exact multiple of 512, so block 3 carries no data, only opcode 3 and block
		// number 3.
		assertArrayEquals(new byte[] {0, 3, 0, 3}, last);
		assertEquals(4, TftpDatagram.makeDataPacket((short)1, new byte[0]).length);
	}

	@Test
	void blockNumbersAreUnsigned() {
		// 40000 is above Short.MAX_VALUE, so the cast makes a negative short that getBlockNumber
		// must read back as 40000.
		TftpDatagram ack = parse(TftpDatagram.makeAckPacket((short)40000));
		assertEquals(true, ack.isAckPacket());
		assertEquals(40000, ack.getBlockNumber());
	}
}
