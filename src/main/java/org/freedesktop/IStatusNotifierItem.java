/*
 * Declares the item's single callable method, Activate, and the four categories an item can
 * report. Category also holds a static array that is read and written through getCache and
 * setCache.
 */
package org.freedesktop;

import org.freedesktop.dbus.DBusInterface;
import org.freedesktop.dbus.DBusInterfaceName;

/**
 *
 * The D-Bus interface org.kde.StatusNotifierItem
 *
 */
@DBusInterfaceName("org.kde.StatusNotifierItem")
public interface IStatusNotifierItem extends DBusInterface
{
	public void Activate(int x, int y);

	public enum Category
	{
		ApplicationStatus, Communications, SystemServices, Hardware;

		private static Category[] cache;

		public static Category[] getCache()
		{
			return cache;
		}

		public static void setCache(Category[] cache)
		{
			Category.cache = cache;
		}
	}
}
