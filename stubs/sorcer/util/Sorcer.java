/* Stand-in for the SORCER framework's Sorcer utility, which no registry serves. */
package sorcer.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class Sorcer {

	/** Names are used as they are given. */
	public static String getActualName(String name) {
		return name;
	}

	/**
	 * The settings of the file that system property requestor.properties names, by default
	 * configs/caddb.properties; a system property of the same name overrides a value of the file.
	 */
	public static Properties getProperties() {
		Properties properties = new Properties();
		String file = System.getProperty("requestor.properties",
				"configs/caddb.properties");
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException("cannot read settings " + file, e);
		}
		for (String key : properties.stringPropertyNames())
			properties.setProperty(key,
					System.getProperty(key, properties.getProperty(key)));
		return properties;
	}
}
