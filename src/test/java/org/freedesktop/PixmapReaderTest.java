/*
 * Checks that readPixmap gathers a whole 2x1 icon, eight bytes, from a stream that delivers it in
 * two pieces of 3 and 5 bytes, and that a stream one byte short gives a result whose width, height
 * and data length sum to zero.
 */
package org.freedesktop;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;

import org.junit.Test;

/**
 *
 * Job 4: reading an ARGB32 icon.
 *
 */
public class PixmapReaderTest
{
	@Test
	public void readsWholeIconsEvenInPiecesAndNoShortOnes()
	{
		byte[] pixels = { 1, 2, 3, 4, 5, 6, 7, 8 };
		Pixmap pixmap = PixmapReader.readPixmap(2, 1, new SequenceInputStream(new ByteArrayInputStream(pixels, 0, 3), new ByteArrayInputStream(pixels, 3, 5)));
		assertEquals(2, pixmap.width);
		assertEquals(1, pixmap.height);
		assertArrayEquals(pixels, pixmap.data);

		pixmap = PixmapReader.readPixmap(2, 1, new ByteArrayInputStream(pixels, 0, 7));
		assertEquals(0, pixmap.width + pixmap.height + pixmap.data.length);
	}
}
