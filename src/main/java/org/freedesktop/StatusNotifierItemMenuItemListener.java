package org.freedesktop;

/**
 *
 * Called when a host clicks a menu entry
 *
 */
public interface StatusNotifierItemMenuItemListener
{
	public void onClick();
}
