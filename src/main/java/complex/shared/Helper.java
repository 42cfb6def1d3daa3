/*
 * Static utilities for reading text streams and applying a repeating-key XOR to byte data. The
 * stream Decrypt collects all bytes and passes them to the array Decrypt, and DecryptStream wraps
 * that result in an in-memory stream. Encrypt applies the same XOR, so it inverts Decrypt when
 * given the same key.
 */
package complex.shared;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Helper
{
	/**
	 * Reads the stream line by line, ending each line with a newline, and returns null if reading
	 * fails.
	 */
	public static String GetResourseShader(InputStream inputStream)
	{
		final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		final StringBuilder body = new StringBuilder();
		String nextLine;
		String s = null;
		try
		{
			while((nextLine = bufferedReader.readLine()) != null) body.append(nextLine).append('\n');
			s = body.toString();
		}
		catch (IOException e) {}
		return s;
	}

	// XOR with the repeating key; a null key leaves the data unchanged
	public static byte[] Decrypt(byte[] data, String key)
	{
		if(key != null)
		{
			final int length = key.length();
			byte[] res = new byte[data.length];
			// Byte i uses key char i % length, so with a three-char key byte 4 uses char 1.
			for(int i = 0; i < res.length; i++) res[i] = (byte)(data[i] ^ key.charAt(i % length));
			data = res;
		}
		return data;
	}

	/**
	 * XORs the stream's bytes up to its end; returns null when reading throws.
	 */
	public static byte[] Decrypt(InputStream inputStream, String key)
	{
		byte[] bs = null;
		try
		{
			ByteArrayOutputStream src = new ByteArrayOutputStream();
			byte[] part = new byte[4096];
			int count;
			while((count = inputStream.read(part)) != -1) src.write(part, 0, count);
			bs = Decrypt(src.toByteArray(), key);
		}
		catch (Exception e) {}
		return bs;
	}

	public static InputStream DecryptStream(InputStream inputStream, String key)
	{
		return new ByteArrayInputStream(Decrypt(inputStream, key));
	}

	public static byte[] Encrypt(byte[] data, String key)
	{
		final int length = key.length();
		byte[] res = new byte[data.length];
		for(int i = 0; i < res.length; i++) res[i] = (byte)(data[i] ^ key.charAt(i % length));
		return res;
	}
}
