/* Stand-in for the SORCER framework's Contexts utility, which no registry serves. */
package sorcer.core.context;

import sorcer.service.Context;
import sorcer.service.ContextException;

public class Contexts {

	/** Stores the value, null too, under the path, tagged with the association. */
	public static void putInValue(Context context, String path, Object value,
			String association) throws ContextException {
		context.putValue(path, value, association);
	}

	public static boolean hasMarkedValue(Context context, String association) {
		return !context.getMarkedValues(association).isEmpty();
	}
}
