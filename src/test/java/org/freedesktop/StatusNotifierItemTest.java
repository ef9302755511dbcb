/*
 * Drives a StatusNotifierItem end to end by calling it back over the same session connection, the
 * way a host would. It covers watcher registration, each served property, Activate, the menu's
 * layout, group properties and click events, then a refused path and the example program. Every
 * call crosses the bus, so a test fails if an object was not exported or a value does not survive
 * marshalling.
 */
package org.freedesktop;

import static org.junit.Assert.*;

import com.almerix.IDBusMenu;
import com.almerix.Layout;
import com.almerix.UpdatedProperties;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.freedesktop.dbus.DBusConnection;
import org.freedesktop.dbus.UInt32;
import org.freedesktop.dbus.Variant;
import org.freedesktop.dbus.exceptions.DBusException;
import org.junit.Test;

/**
 *
 * Jobs 1, 2, 3 and 5 as a host calls them over the session bus; needs a running StatusNotifierWatcher.
 *
 */
public class StatusNotifierItemTest
{
	private static final String ITEM    = "org.kde.StatusNotifierItem";
	private static final String WATCHER = "org.kde.StatusNotifierWatcher";

	private final List<String> texts   = Arrays.asList("one", "two", "three");
	private final List<String> clicked = new ArrayList<>();

	@Test
	public void itemIsRegisteredServesItsPropertiesMenuAndActivation() throws Exception
	{
		List<StatusNotifierItem.MenuItem> entries = new ArrayList<>();
		for (String text : texts)
		{
			entries.add(new StatusNotifierItem.MenuItem(text, () -> clicked.add(text)));
		}
		List<Pixmap> icons = Arrays.asList(new Pixmap(1, 1, new byte[] { 1, 2, 3, 4 }), new Pixmap(2, 1, new byte[] { 5, 6, 7, 8, 9, 10, 11, 12 }));
		// The id "Test" puts the menu at /Test/Menu, apart from the item path /TestItem.
		StatusNotifierItem item = new StatusNotifierItem("Test", "/TestItem", IStatusNotifierItem.Category.Hardware, icons, entries);
		int[] activated = new int[2];
		item.addActivateListener((x, y) -> { activated[0] = x; activated[1] = y; });

		DBusConnection connection = DBusConnection.getConnection(DBusConnection.SESSION);
		String name = connection.getUniqueName();
		DBus.Properties watcher = connection.getRemoteObject(WATCHER, "/StatusNotifierWatcher", DBus.Properties.class);
		// The watcher lists registered items under this connection's unique bus name.
		assertTrue(watcher.<List<String>>Get(WATCHER, "RegisteredStatusNotifierItems").contains(name));
		DBus.Properties properties = connection.getRemoteObject(name, "/TestItem", DBus.Properties.class);
		assertEquals("Test", properties.Get(ITEM, "Id"));
		assertEquals("Hardware", properties.Get(ITEM, "Category"));
		assertEquals("Active", properties.Get(ITEM, "Status"));
		assertEquals("/Test/Menu", properties.Get(ITEM, "Menu").toString());
		List<Object[]> served = properties.Get(ITEM, "IconPixmap");
		assertEquals("[1, 1, [1, 2, 3, 4]]", Arrays.deepToString(served.get(0)));
		assertEquals("[2, 1, [5, 6, 7, 8, 9, 10, 11, 12]]", Arrays.deepToString(served.get(1)));
		// The negative coordinate must arrive unchanged.
		connection.getRemoteObject(name, "/TestItem", IStatusNotifierItem.class).Activate(3, -4);
		assertArrayEquals(new int[] { 3, -4 }, activated);

		IDBusMenu menu = connection.getRemoteObject(name, "/Test/Menu", IDBusMenu.class);
		// A depth of -1 and an empty property list are sent, though the menu's answer does not
		// depend on either.
		Layout root = menu.GetLayout(0, -1, new ArrayList<>()).second;
		assertEquals(3, root.children.size());
		for (int i = 0; i < 3; i++)
		{
			// Each child is a struct of id, property map and children, so child 0 prints as [1, {
			// label => [one] }, []].
			assertEquals("[" + (i + 1) + ", { label => [" + texts.get(i) + "] }, []]", Arrays.deepToString((Object[]) root.children.get(i).getValue()));
		}
		List<UpdatedProperties> group = menu.GetGroupProperties(Arrays.asList(1, 3), new ArrayList<>());
		// Results follow the order of the requested ids, so index 1 answers id 3, the third entry.
		assertEquals(3, group.get(1).id);
		assertEquals("three", group.get(1).properties.get("label").getValue());
		// Menu id 2 maps to entry index 1, so only "two" is recorded.
		menu.Event(2, "clicked", new Variant<>(0), new UInt32(0));
		assertEquals(Arrays.asList("two"), clicked);
		assertFalse(menu.AboutToShow(0));
	}

	@Test(expected = DBusException.class)
	public void pathThatDBusRefusesFailsTheConstructor() throws Exception
	{
		// An object path must begin with a slash, so construction has to throw.
		new StatusNotifierItem("Bad", "not/a/path", IStatusNotifierItem.Category.Hardware, new ArrayList<>(), new ArrayList<>());
	}

	@Test
	public void exampleReadsAShortIconAndAnswers() throws Exception
	{
		ByteArrayOutputStream out    = new ByteArrayOutputStream();
		PrintStream           stdout = System.out;
		// Autoflush makes each printed line reach the buffer at once, and the finally block
		// restores System.out even if a call throws.
		System.setOut(new PrintStream(out, true));
		try
		{
			// /dev/null supplies no bytes, so the 2x2 icon comes back empty and is printed as 0x0.
			TrayExample.main(new String[] { "/dev/null", "2", "2" });
			DBusConnection connection = DBusConnection.getConnection(DBusConnection.SESSION);
			String name = connection.getUniqueName();
			connection.getRemoteObject(name, "/StatusNotifierItem", IStatusNotifierItem.class).Activate(1, 2);
			// Menu id 1 is the first entry, Hello, so the Quit handler and its System.exit never
			// run.
			connection.getRemoteObject(name, "/TrayExample/Menu", IDBusMenu.class).Event(1, "clicked", new Variant<>(0), new UInt32(0));
		}
		finally
		{
			System.setOut(stdout);
		}
		// The line order shows that the icon is read before the item exists, and that activation
		// and the click each print exactly once.
		assertEquals("Icon read: 0x0\nActivated at 1, 2\nClicked: Hello\n", out.toString());
	}
}
