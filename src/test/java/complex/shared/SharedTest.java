/*
 * Tests the byte-level helpers that the loaders rest on: CoverStream's little-endian readers, and
 * Helper's keyed coder, which must decode what it encoded whether given an array or a stream. Each
 * stream check is run twice, once on a stream that hands the bytes over in two parts.
 */
package complex.shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.junit.Test;

/** The byte-level rules under the loaders: CoverStream's little-endian reads and Helper's coder. */
public class SharedTest {

	/** The bytes as a stream that hands them over in two parts, as an asset or a network stream may. */
	private static InputStream InParts(byte[] data, int split) {
		// SequenceInputStream's array read returns only bytes from its current part, so a read
		// that spans the split comes back short unless the reader keeps reading.
		return new SequenceInputStream(new ByteArrayInputStream(data, 0, split), new ByteArrayInputStream(data, split, data.length - split));
	}

	@Test
	public void CoverStreamReadsLittleEndian() {
		// Worked values: bytes 0x34,0x12 give 0x1234; 0x78,0x56,0x34,0x92 give 0x92345678, a
		// negative int; the next eight give 0x8000000000000001L; ReadString yields the three
		// letters after the bytes 3, 0.
		byte[] data = { 0x34, 0x12, 0x78, 0x56, 0x34, (byte) 0x92, 1, 0, 0, 0, 0, 0, 0, (byte) 0x80, 3, 0, 'a', 'b', 'c' };
		CoverStream stream = new CoverStream(new ByteArrayInputStream(data));
		assertEquals(0x1234, stream.ReadShort());
		assertEquals(0x92345678, stream.ReadInt());
		assertEquals(0x8000000000000001L, stream.ReadLong());
		assertEquals("abc", stream.ReadString());
		// A split at 4 puts two of the int's bytes in each part.
		stream = new CoverStream(InParts(data, 4));
		stream.ReadShort();
		assertEquals(0x92345678, stream.ReadInt());
	}

	@Test
	public void EncryptedDataDecryptsBackWithTheSameKey() {
		byte[] data = "void main(){}".getBytes();
		byte[] encrypted = Helper.Encrypt(data, "model");
		assertEquals(data[0] ^ 'm', encrypted[0]);
		// With the five-letter key, byte 5 is coded with the key's first letter again.
		assertEquals(data[5] ^ 'm', encrypted[5]);
		assertArrayEquals(data, Helper.Decrypt(encrypted, "model"));
		assertArrayEquals(data, Helper.Decrypt(new ByteArrayInputStream(encrypted), "model"));
		assertArrayEquals(data, Helper.Decrypt(InParts(encrypted, 4), "model"));
		// With a null key the very same array comes back, not a copy.
		assertSame(data, Helper.Decrypt(data, null));
		// GetResourseShader ends the text with a line break that the coded source does not have.
		assertEquals("void main(){}\n", Helper.GetResourseShader(Helper.DecryptStream(new ByteArrayInputStream(encrypted), "model")));
	}
}
