/*
 * Abstract holder with no members; its class initializer creates a Set view backed by a
 * WeakHashMap.
 */
package app.client;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class WeakSetUtils
{
	static {
		Collections.newSetFromMap(new WeakHashMap<>());
	}
}
