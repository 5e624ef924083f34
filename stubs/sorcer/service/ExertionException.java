/* Stand-in for the SORCER framework's ExertionException, which no registry serves. */
package sorcer.service;

public class ExertionException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExertionException(String message) {
		super(message);
	}
}
