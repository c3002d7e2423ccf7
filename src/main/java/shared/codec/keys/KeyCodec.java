/*
 * Identity mapping: getKey returns exactly the string it receives, null included, with no lookup.
 */
package shared.codec.keys;

/**
 * Gives the name that stands behind a key: request modules and methods, reply fields and
 * broadcast actions. The names are the keys themselves, so each key is returned as it is.
 */
public class KeyCodec {

	public static String getKey(String key) {
		return key;
	}
}
