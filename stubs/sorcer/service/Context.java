/* Stand-in for the SORCER framework's service context, which no registry serves. */
package sorcer.service;

import java.io.Serializable;
import java.util.List;

/**
 * Values stored under paths, each path tagged with an association.
 */
public interface Context extends Serializable {

	/** The values whose path is tagged with the association, in the order they were put. */
	List<Object> getMarkedValues(String association);

	void putValue(String path, Object value, String association);
}
