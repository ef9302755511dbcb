/*
 * Publishes a tray item on the session bus. The constructor fills a fixed property map, exports
 * the object and then asks the watcher to register it. After that, hosts read the map through Get
 * and GetAll and call Activate, which passes the coordinates to every listener added through
 * addActivateListener. The Menu property points at the path DBusMenu builds from the same id, so
 * both objects must be given one id.
 */
package org.freedesktop;

import com.almerix.DBusMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.freedesktop.dbus.DBusConnection;
import org.freedesktop.dbus.DBusInterface;
import org.freedesktop.dbus.DBusInterfaceName;
import org.freedesktop.dbus.Path;
import org.freedesktop.dbus.Variant;
import org.freedesktop.dbus.exceptions.DBusException;
import org.freedesktop.dbus.exceptions.DBusExecutionException;

/**
 *
 * The org.kde.StatusNotifierItem object on the session bus, registered with the StatusNotifierWatcher.
 *
 */
public class StatusNotifierItemImpl implements IStatusNotifierItem, DBus.Properties
{
	/**
	 * The D-Bus interface org.kde.StatusNotifierWatcher, as far as an item calls it
	 */
	@DBusInterfaceName("org.kde.StatusNotifierWatcher")
	public interface StatusNotifierWatcher extends DBusInterface
	{
		public void RegisterStatusNotifierItem(String service);
	}

	private final String                       objectPath;
	/**
	 * Keys are bare property names: Get and GetAll never look at the interface name, and Set
	 * leaves the map as it is.
	 */
	private final Map<String, Variant<?>>      properties = new HashMap<>();
	/**
	 * A copy-on-write list lets Activate iterate while another thread adds a listener.
	 */
	private final List<StatusNotifierListener> listeners  = new CopyOnWriteArrayList<>();

	public StatusNotifierItemImpl(String id, String objectPath, Category category, List<Pixmap> icons) throws DBusException
	{
		this.objectPath = objectPath;
		properties.put("Id",         new Variant<>(id));
		properties.put("Category",   new Variant<>(category.name()));
		properties.put("Status",     new Variant<>("Active"));
		// The explicit a(iiay) signature marshals each pixmap as width, height and bytes, so a 1x1
		// icon is served as [1, 1, [four bytes]].
		properties.put("IconPixmap", new Variant<>(icons, "a(iiay)"));
		properties.put("Menu",       new Variant<>(new Path(DBusMenu.objectPath(id))));
		try
		{
			DBusConnection connection = DBusConnection.getConnection(DBusConnection.SESSION);
			connection.exportObject(objectPath, this);
			// Registration sends the object path. A refusal from the bus arrives as an unchecked
			// DBusExecutionException, which is rethrown as the checked DBusException the
			// constructor declares.
			connection.getRemoteObject("org.kde.StatusNotifierWatcher", "/StatusNotifierWatcher", StatusNotifierWatcher.class)
				.RegisterStatusNotifierItem(objectPath);
		}
		catch (DBusExecutionException e)
		{
			throw new DBusException(e.getMessage(), e);
		}
	}

	public void addActivateListener(StatusNotifierListener listener)
	{
		listeners.add(listener);
	}

	public void Activate(int x, int y)
	{
		for (StatusNotifierListener listener : listeners)
		{
			listener.onActivate(x, y);
		}
	}

	@SuppressWarnings("unchecked")
	public <A> A Get(String interfaceName, String propertyName)
	{
		// An unknown property name returns null.
		return (A) properties.get(propertyName);
	}

	public <A> void Set(String interfaceName, String propertyName, A value)
	{
	}

	public Map<String, Variant<?>> GetAll(String interfaceName)
	{
		return properties;
	}

	public boolean isRemote()
	{
		return false;
	}

	public String getObjectPath()
	{
		return objectPath;
	}
}
