/* Stand-in for the SORCER framework's SignatureException, which no registry serves. */
package sorcer.service;

public class SignatureException extends Exception {

	private static final long serialVersionUID = 1L;
}
