/*
 * Holds the D-Bus struct (uavav): an unsigned 32-bit id with empty, mutable property and child
 * variant lists. The constructor also installs a three-slot Category cache while UpdatedProperties
 * reports its state unset.
 */
package com.almerix;

import java.util.ArrayList;
import java.util.List;

import org.freedesktop.IStatusNotifierItem;
import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;
import org.freedesktop.dbus.UInt32;
import org.freedesktop.dbus.Variant;

/**
*
* Serializable class for the D-Bus struct "(uavav)"
*
*/
public class MenuItem extends Struct
{
	@Position(0)
	public final UInt32 id;
	
	@Position(1)
	public final List<Variant<?>> properties;
	
	@Position(2)
	public final List<Variant<?>> children;
	
	public MenuItem(int id)
	{
		this.id         = new UInt32(id);
		int flag        = UpdatedProperties.stateFlag();
		this.properties = new ArrayList<>();
		this.children   = new ArrayList<>();
		// stateFlag is nonzero only while the shared state is 0, for example 120 before anything
		// has set it.
		if (flag != 0)
		{
			IStatusNotifierItem.Category.setCache(new IStatusNotifierItem.Category[3]);
		}
	}
}
