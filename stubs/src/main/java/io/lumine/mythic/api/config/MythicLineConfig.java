// Stand-in of the MythicMobs API (not the real one): one skill line "name{key=value;...}". Each
// getter reads the first of the given keys that the line has (keys ignore case), else the default.
package io.lumine.mythic.api.config;

import java.util.HashMap;
import java.util.Map;

public class MythicLineConfig {
	private final String key;
	private final Map<String, String> options = new HashMap<>();

	public MythicLineConfig(String line) {
		int brace = line.indexOf('{');
		key = (brace < 0 ? line : line.substring(0, brace)).trim();
		if (brace >= 0)
			for (String option : line.substring(brace + 1, line.lastIndexOf('}')).split(";")) {
				int equals = option.indexOf('=');
				if (equals > 0)
					options.put(option.substring(0, equals).trim().toLowerCase(), option.substring(equals + 1).trim());
			}
	}

	public String getKey() {
		return key;
	}

	public String getString(String[] keys, String def, String... args) {
		for (String key : keys)
			if (options.containsKey(key.toLowerCase()))
				return options.get(key.toLowerCase());
		return def;
	}

	public String getString(String[] keys) {
		return getString(keys, null);
	}

	public boolean getBoolean(String[] keys, boolean def) {
		String value = getString(keys);
		return value == null ? def : Boolean.parseBoolean(value);
	}

	public int getInteger(String[] keys, int def) {
		String value = getString(keys);
		return value == null ? def : Integer.parseInt(value);
	}

	public float getFloat(String[] keys, float def) {
		String value = getString(keys);
		return value == null ? def : Float.parseFloat(value);
	}

	public double getDouble(String[] keys, double def) {
		String value = getString(keys);
		return value == null ? def : Double.parseDouble(value);
	}
}
