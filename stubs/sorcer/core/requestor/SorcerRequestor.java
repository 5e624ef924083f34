/* Stand-in for the SORCER framework's requestor and its start, which no registry serves. */
package sorcer.core.requestor;

import java.util.Properties;

import sorcer.util.Sorcer;

public abstract class SorcerRequestor {

	private Properties properties = Sorcer.getProperties();

	protected abstract void run(String... args) throws Exception;

	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	public String getWebsterUrl() {
		return "http://" + getProperty("webster.host") + ":"
				+ getProperty("webster.port");
	}

	/**
	 * args[0] names the requestor class; the requestor, created with the settings loaded, runs
	 * with all the arguments.
	 */
	public static void main(String... args) throws Exception {
		SorcerRequestor requestor = (SorcerRequestor) Class.forName(args[0])
				.getDeclaredConstructor().newInstance();
		requestor.run(args);
	}
}
