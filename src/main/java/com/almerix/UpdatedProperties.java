package com.almerix;

import java.util.Map;

import org.freedesktop.dbus.Position;
import org.freedesktop.dbus.Struct;
import org.freedesktop.dbus.Variant;

/**
 *
 * Serializable class for the D-Bus struct "(ia{sv})"
 *
 */
public final class UpdatedProperties extends Struct
{
	@Position(0)
	public final int id;

	@Position(1)
	public final Map<String, Variant<?>> properties;

	// shared state value, also updated by other structs of this package
	private static int state;

	/**
	 * Runs once on class load. If state is still 0 it becomes 71, so stateFlag returns 0
	 * afterwards unless setState stores 0 again.
	 */
	static
	{
		if (stateFlag() != 0)
		{
			setState(71);
		}
	}

	public UpdatedProperties(int id, Map<String, Variant<?>> properties)
	{
		this.id         = id;
		this.properties = properties;
	}

	/**
	 * Overwrites without checks. Layout calls this to add one per construction.
	 */
	public static void setState(int state)
	{
		UpdatedProperties.state = state;
	}

	public static int getState()
	{
		return state;
	}

	// 120 while the state is still unset, otherwise 0
	public static int stateFlag()
	{
		if (getState() == 0)
		{
			return 120;
		}
		return 0;
	}
}
