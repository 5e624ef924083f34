/* Stand-in for the SORCER framework's ContextException, which no registry serves. */
package sorcer.service;

public class ContextException extends Exception {

	private static final long serialVersionUID = 1L;

	public ContextException(String message) {
		super(message);
	}
}
