package util.com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class Crc16Test {

	/** The image as V30SITtoBin / V32SITtoBin end it: the inverted CRC, low byte first. */
	private static byte[] image(byte[] data) {
		byte[] image = new byte[data.length + 2];
		System.arraycopy(data, 0, image, 0, data.length);
		short crc = (short)~Crc16.CalculateCheckSum(image, 0, data.length - 1);
		image[data.length] = (byte)(crc & 0xFF);
		image[data.length + 1] = (byte)((crc >> 8) & 0xFF);
		return image;
	}

	@Test
	void wholeImageWithInvertedCrcSumsToF0B8() {
		byte[] data = new byte[32766];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte)(i * 7 + 3);
		}
		byte[] image = image(data);
		// V30NwgInfo.setSIT compares with -3912, V30SystemProperty.readFile with 0xFFFFF0B8
		assertEquals((short)0xF0B8, Crc16.CalculateCheckSum(image));
		assertEquals(0xFFFFF0B8, (int)Crc16.CalculateCheckSum(image, 0, image.length - 1));
		image[100] ^= 1;
		assertNotEquals((short)0xF0B8, Crc16.CalculateCheckSum(image));
	}

	@Test
	void isPppFcs16() {
		// the FCS-16 check value of "123456789" is 0x906E, so the register before inversion is 0x6F91
		assertEquals((short)0x6F91, Crc16.CalculateCheckSum("123456789".getBytes()));
	}
}
