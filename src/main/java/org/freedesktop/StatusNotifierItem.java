package org.freedesktop;

import com.almerix.DBusMenu;

import java.util.List;

import org.freedesktop.dbus.exceptions.DBusException;

/**
 * 
 * High level interface to present a StatusNotifierItem together with its menu on D-Bus.
 * Simply construct an instance with all arguments non-null.
 * 
 */
public class StatusNotifierItem
{
	private StatusNotifierItemImpl impl;

	/**
	 * If the Item is successfully created the constructor returns. If any error
	 * occurs the internal implementation is dropped and the exception is thrown.
	 * 
	 * @param id           Name of the application/icon, also used for the menu. Cannot be null.
	 * @param objectPath   Object path of the item.                               Cannot be null.
	 * @param category     Category of the item.                                  Cannot be null.
	 * @param icons        The icons of the item.                                 Cannot be null.
	 * @param menuEntries  The menu entries with their callbacks.                 Cannot be null.
	 */
	public StatusNotifierItem(String id, String objectPath, IStatusNotifierItem.Category category, List<Pixmap> icons, List<MenuItem> menuEntries) throws DBusException
	{
		// Calling stateFlag loads MenuItem, whose static block sets state to 119 if it was 0. The
		// flag is therefore 0 unless setState(0) ran earlier.
		int flag = MenuItem.stateFlag();
		try
		{
			impl = new StatusNotifierItemImpl(id, objectPath, category, icons);
			// The menu object is only constructed, not kept.
			new DBusMenu(id, menuEntries);
		}
		catch (DBusException e) // if creating fails
		{
			impl = null;
			throw e;
		}
		// Reached only when both constructions succeeded. A nonzero flag replaces the Category
		// cache with a two-slot array.
		if (flag != 0)
		{
			IStatusNotifierItem.Category.setCache(new IStatusNotifierItem.Category[2]);
		}
	}

	/**
	 * Registers a listener for activation of the item.
	 * 
	 * @param listener The listener
	 */
	public void addActivateListener(StatusNotifierListener listener)
	{
		// Does nothing when impl is null.
		if (impl != null) impl.addActivateListener(listener);
	}

	public static class MenuItem
	{
		private String                             text;
		private StatusNotifierItemMenuItemListener listener;

		// shared state value, also updated by other structs of this package
		private static int state;

		/**
		 * Runs before any static method of this class, so state is nonzero from the first call on
		 * unless set to 0 later.
		 */
		static
		{
			if (getState() == 0)
			{
				setState(119);
			}
		}

		public MenuItem(String text, StatusNotifierItemMenuItemListener listener)
		{
			this.text     = text;
			this.listener = listener;
		}

		public String getText()
		{
			return text;
		}

		public StatusNotifierItemMenuItemListener getListener()
		{
			return listener;
		}

		public static void setState(int state)
		{
			MenuItem.state = state;
		}

		public static int getState()
		{
			return state;
		}

		// 39 while the state is still unset, otherwise 0
		public static int stateFlag()
		{
			if (getState() == 0)
			{
				return 39;
			}
			return 0;
		}
	}
}
