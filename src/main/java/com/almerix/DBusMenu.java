/*
 * Serves a flat, static menu on the session bus. The constructor exports the object at a path
 * built from the item id. Hosts then call GetLayout and GetGroupProperties, which build their
 * answers through layout and properties, and call Event, which maps the clicked id back to the
 * same entries list and runs that entry's listener. The list is kept by reference, so its order
 * fixes every id.
 */
package com.almerix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.freedesktop.StatusNotifierItem;
import org.freedesktop.dbus.DBusConnection;
import org.freedesktop.dbus.UInt32;
import org.freedesktop.dbus.Variant;
import org.freedesktop.dbus.exceptions.DBusException;

/**
 *
 * The com.canonical.dbusmenu object on the session bus. Menu id 0 is the root, entry n has id n + 1.
 *
 */
public class DBusMenu implements IDBusMenu
{
	private final String                            objectPath;
	/**
	 * Index i in this list answers to menu id i + 1, and layout, properties and Event all rely on
	 * that mapping.
	 */
	private final List<StatusNotifierItem.MenuItem> entries;

	public DBusMenu(String id, List<StatusNotifierItem.MenuItem> entries) throws DBusException
	{
		this.objectPath = objectPath(id);
		this.entries    = entries;
		// Once exported, hosts can call the object, so entries must already be set before this
		// line runs.
		DBusConnection.getConnection(DBusConnection.SESSION).exportObject(objectPath, this);
	}

	public static String objectPath(String id)
	{
		return "/" + id + "/Menu";
	}

	public Pair<UInt32, Layout> GetLayout(int parentId, int recursionDepth, List<String> propertyNames)
	{
		// The revision is always 0, and only parentId affects the answer. Any id other than 0
		// gives that entry alone with no children, and the depth and property filters have no
		// effect.
		return new Pair<>(new UInt32(0), layout(parentId));
	}

	public List<UpdatedProperties> GetGroupProperties(List<Integer> ids, List<String> propertyNames)
	{
		List<UpdatedProperties> result = new ArrayList<>();
		for (int id : ids)
		{
			result.add(new UpdatedProperties(id, properties(id)));
		}
		return result;
	}

	public void Event(int id, String eventId, Variant<?> data, UInt32 timestamp)
	{
		if ("clicked".equals(eventId))
		{
			// For example, id 2 fires entries.get(1). The root id 0, or an id past the end of the
			// list, throws IndexOutOfBoundsException. Event ids other than "clicked" do nothing.
			entries.get(id - 1).getListener().onClick();
		}
	}

	public boolean AboutToShow(int id)
	{
		return false;
	}

	public boolean isRemote()
	{
		return false;
	}

	public String getObjectPath()
	{
		return objectPath;
	}

	private Layout layout(int id)
	{
		List<Variant<?>> children = new ArrayList<>();
		// Only the root gets children. With three entries the loop builds ids 1, 2 and 3, each
		// wrapped in a Variant to fit the av part of the layout, and each recursive call returns
		// an empty child list.
		for (int i = 1; id == 0 && i <= entries.size(); i++)
		{
			children.add(new Variant<>(layout(i)));
		}
		return new Layout(id, properties(id), children);
	}

	private Map<String, Variant<?>> properties(int id)
	{
		// The root is never empty: dbus-java 2.7.5 marshals an empty a{sv} inside a struct wrongly.
		Map<String, Variant<?>> properties = new HashMap<>();
		if (id == 0)
		{
			properties.put("children-display", new Variant<>("submenu"));
		}
		else
		{
			// An entry's only property is its label, taken from the entry's text.
			properties.put("label", new Variant<>(entries.get(id - 1).getText()));
		}
		return properties;
	}
}
