/*
 * Reads binary data from an asset or a given stream: fixed-width little-endian integers,
 * length-prefixed strings, and direct buffers in native byte order. Every typed reader goes
 * through Read, which fills a byte array of the requested size. The buffer readers wrap one direct
 * ByteBuffer as a float or short view. Close should be called once reading is done.
 */
package complex.shared;

import android.content.Context;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class CoverStream
{
	private InputStream stream;

	public CoverStream(Context context, String fileName)
	{
		try
		{
			stream = context.getApplicationContext().getAssets().open(fileName);
		}
		catch (Exception e)
		{
			e.getMessage();
		}
	}

	public CoverStream(InputStream stream) { this.stream = stream; }

	public void Close()
	{
		try
		{ stream.close(); }
		catch (Exception e) {}
	}

	/**
	 * Returns an array of exactly size bytes; if the stream ends first the trailing entries stay
	 * zero, and any exception yields null.
	 */
	public byte[] Read(int size)
	{
		byte[] bs;
		try
		{
			bs = new byte[size];
			// A stream may hand over fewer bytes than asked; read on until size or its end.
			int count = 0, read;
			while(count < size && (read = stream.read(bs, count, size - count)) != -1) count += read;
		}
		catch (Exception e)
		{
			bs = null;
		}
		return bs;
	}

	public byte ReadByte()
	{ return Read(1)[0]; }

	/**
	 * Masking keeps the byte unsigned, so 0xFF becomes 255 rather than -1 and OR-ing shifted bytes
	 * never carries sign bits into higher positions.
	 */
	private static int ToInt(byte value)
	{ return value & 0xFF; }

	private static long ToLong(byte value)
	{ return value & 0xFF; }

	// little-endian
	public short ReadShort()
	{
		final byte[] buf = Read(2);
		// Example: bytes 0x34 then 0x12 give 0x1234.
		return (short)(ToInt(buf[0]) | ToInt(buf[1]) << 8);
	}

	public int ReadInt()
	{
		final byte[] buf = Read(4);
		return ToInt(buf[0]) | ToInt(buf[1]) << 8 | ToInt(buf[2]) << 16 | ToInt(buf[3]) << 24;
	}

	public long ReadLong()
	{
		final byte[] buf = Read(8);
		// Long operands are needed because an int shift by 32 or more wraps the shift count
		// instead of moving bits past bit 31.
		return ToLong(buf[0]) | ToLong(buf[1]) << 8 | ToLong(buf[2]) << 16 | ToLong(buf[3]) << 24 |
			ToLong(buf[4]) << 32 | ToLong(buf[5]) << 40 | ToLong(buf[6]) << 48 | ToLong(buf[7]) << 56;
	}

	public String ReadString()
	{
		// An unsigned 16-bit little-endian byte count prefixes the text, which is decoded with the
		// platform default charset.
		final int size = ReadShort() & 0xFFFF;
		final byte[] buf = Read(size);
		return new String(buf);
	}

	public ByteBuffer ReadByteBuffer(int size)
	{
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(size);
		// Native order lets the float and short views read the data in the platform's own layout.
		byteBuffer.order(ByteOrder.nativeOrder());
		byteBuffer.put(Read(size));
		((Buffer) byteBuffer).position(0);
		return byteBuffer;
	}

	public FloatBuffer ReadFloatBuffer(int size)
	{
		// The size is a count of elements, so 10 floats read 40 bytes.
		return ReadByteBuffer(size * (Float.SIZE / Byte.SIZE)).asFloatBuffer();
	}

	public ShortBuffer ReadShortBuffer(int size)
	{
		return ReadByteBuffer(size * (Short.SIZE / Byte.SIZE)).asShortBuffer();
	}

	public float[] ReadFloat(int size)
	{
		FloatBuffer floatBuffer = ReadFloatBuffer(size);
		float[] buf = new float[size];
		for(int i = 0; i < size; i++) buf[i] = floatBuffer.get(i);
		((Buffer) floatBuffer).limit(0);
		return buf;
	}
}
