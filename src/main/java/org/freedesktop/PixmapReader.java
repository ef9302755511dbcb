/*
 * Reads width×height×4 bytes from a stream into a Pixmap. If the stream ends early or throws
 * IOException, it returns an empty 0×0 Pixmap.
 */
package org.freedesktop;

import java.io.IOException;
import java.io.InputStream;

public class PixmapReader
{
	public static Pixmap readPixmap(int width, int height, InputStream in)
	{
		try
		{
			byte[] pixelBuffer = new byte[width * height * 4];
			int read = 0;
			while (read < pixelBuffer.length)
			{
				// A single read may return fewer bytes than requested, so the loop keeps filling
				// from the current offset until the buffer is full or the stream ends.
				int count = in.read(pixelBuffer, read, pixelBuffer.length - read);
				if (count < 0) break;
				read += count;
			}
			if (read == pixelBuffer.length) return new Pixmap(width, height, pixelBuffer);
		}
		catch (IOException e)
		{
			// fall-through
		}

		return new Pixmap(0, 0, new byte[0]);
	}
}
