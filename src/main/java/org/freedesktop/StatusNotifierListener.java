package org.freedesktop;

/**
 *
 * Called when a host activates the item
 *
 */
public interface StatusNotifierListener
{
	public void onActivate(int x, int y);
}
