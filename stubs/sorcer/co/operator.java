/* Stand-in for the SORCER framework's collection operators, which no registry serves. */
package sorcer.co;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class operator {

	/** The elements as a list; an array argument gives its elements. */
	@SafeVarargs
	public static <T> List<T> list(T... elements) {
		return new ArrayList<T>(Arrays.asList(elements));
	}
}
