/* Stand-in for the SORCER framework's ServiceContext, which no registry serves. */
package sorcer.core.context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sorcer.service.Context;

public class ServiceContext implements Context {

	private static final long serialVersionUID = 1L;

	private String name;
	private String subject;
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private Map<String, String> associations = new LinkedHashMap<String, String>();

	public ServiceContext(String name, String subject) {
		this.name = name;
		this.subject = subject;
	}

	@Override
	public List<Object> getMarkedValues(String association) {
		List<Object> marked = new ArrayList<Object>();
		for (Map.Entry<String, String> e : associations.entrySet())
			if (e.getValue().equals(association))
				marked.add(values.get(e.getKey()));
		return marked;
	}

	@Override
	public void putValue(String path, Object value, String association) {
		values.put(path, value);
		associations.put(path, association);
	}

	/** The name, then a line per path with its value; an array lists its elements. */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(name);
		for (Map.Entry<String, Object> e : values.entrySet()) {
			Object value = e.getValue();
			sb.append("\n  " + e.getKey() + " = "
					+ (value instanceof Object[] ? Arrays.toString((Object[]) value)
							: value));
		}
		return sb.toString();
	}
}
