/*
 * Stand-in for the SORCER framework's exertion operators, which no registry serves. Provisioning
 * commands other machines and is not rebuilt: a deployment is kept as the plain configuration
 * paths it names.
 */
package sorcer.eo;

public class operator {

	public static String configuration(String path) {
		return path;
	}

	public static String[] deploy(String... configurations) {
		return configurations;
	}
}
