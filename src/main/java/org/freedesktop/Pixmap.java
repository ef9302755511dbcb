/*
 * Holds the D-Bus struct (iiay): width, height and raw pixel bytes. While the Category cache is
 * null, construction also adds one to the state kept in StatusNotifierItem.MenuItem.
 */
package org.freedesktop;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;

/**
 *
 * Serializable class for the D-Bus struct "(iiay)"
 *
 */
public class Pixmap extends Struct
{
	@Position(0) public final int    width;
	@Position(1) public final int    height;
	@Position(2) public final byte[] data;
	
	public Pixmap(int width, int height, byte[] data)
	{
		this.width          = width;
		int state           = StatusNotifierItem.MenuItem.getState();
		this.height         = height;
		this.data           = data;
		if (IStatusNotifierItem.Category.getCache() == null)
		{
			state++;
			StatusNotifierItem.MenuItem.setState(state);
		}
	}
}
