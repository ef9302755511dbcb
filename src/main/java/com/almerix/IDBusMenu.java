package com.almerix;

import java.util.List;

import org.freedesktop.dbus.DBusInterface;
import org.freedesktop.dbus.DBusInterfaceName;
import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Tuple;
import org.freedesktop.dbus.UInt32;
import org.freedesktop.dbus.Variant;

/**
 *
 * The D-Bus interface com.canonical.dbusmenu, as far as a static menu needs it
 *
 */
@DBusInterfaceName("com.canonical.dbusmenu")
public interface IDBusMenu extends DBusInterface
{
	public Pair<UInt32, Layout> GetLayout(int parentId, int recursionDepth, List<String> propertyNames);

	public List<UpdatedProperties> GetGroupProperties(List<Integer> ids, List<String> propertyNames);

	public void Event(int id, String eventId, Variant<?> data, UInt32 timestamp);

	public boolean AboutToShow(int id);

	/**
	 * Two out-values of a method, such as GetLayout's "u(ia{sv}av)"
	 */
	public final class Pair<A, B> extends Tuple
	{
		@Position(0)
		public final A first;

		@Position(1)
		public final B second;

		public Pair(A first, B second)
		{
			this.first  = first;
			this.second = second;
		}
	}
}
