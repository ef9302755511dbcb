package org.freedesktop;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 *
 * The library's example: shows the icon of a raw ARGB32 file (arguments: file width height) in the tray,
 * with a menu of two entries, the second of which quits.
 *
 */
public class TrayExample
{
	public static void main(String[] args) throws Exception
	{
		Pixmap icon;
		try (InputStream in = new FileInputStream(args[0]))
		{
			icon = PixmapReader.readPixmap(Integer.parseInt(args[1]), Integer.parseInt(args[2]), in);
		}
		System.out.println("Icon read: " + icon.width + "x" + icon.height);
		StatusNotifierItem item = new StatusNotifierItem("TrayExample", "/StatusNotifierItem",
			IStatusNotifierItem.Category.ApplicationStatus, Arrays.asList(icon), Arrays.asList(
				new StatusNotifierItem.MenuItem("Hello", () -> System.out.println("Clicked: Hello")),
				new StatusNotifierItem.MenuItem("Quit", () ->
				{
					System.out.println("Clicked: Quit");
					System.exit(0);
				})));
		item.addActivateListener((x, y) -> System.out.println("Activated at " + x + ", " + y));
	}
}
