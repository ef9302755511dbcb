/*
 * Holds the D-Bus struct (ia{sv}av): an int id, a string-to-variant map and a variant list,
 * serialized in the order of their Position indices. While the Category cache is null,
 * constructing one also adds one to the shared state in UpdatedProperties.
 */
package com.almerix;

import java.util.List;
import java.util.Map;

import org.freedesktop.IStatusNotifierItem;
import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;
import org.freedesktop.dbus.Variant;

/**
 *
 * Serializable class for the D-Bus struct "(ia{sv}av)"
 *
 */
public final class Layout extends Struct
{
	@Position(0)
	public final int id;

	@Position(1)
	public final Map<String, Variant<?>> properties;

	@Position(2)
	public final List<Variant<?>> children;

	public Layout(int id, Map<String, Variant<?>> properties, List<Variant<?>> children)
	{
		// The state is read before the fields are assigned, and that earlier value plus one is
		// what gets written back.
		int state = UpdatedProperties.getState();
		this.id          = id;
		this.properties  = properties;
		this.children    = children;
		if (IStatusNotifierItem.Category.getCache() == null)
		{
			state++;
			UpdatedProperties.setState(state);
		}
	}
}
