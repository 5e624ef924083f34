/* Stand-in for the SORCER framework's Table, which no registry serves. */
package sorcer.vfe.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Rows of values under named columns.
 */
public class Table implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> columnNames;
	private List<List<?>> rows = new ArrayList<List<?>>();

	public Table(List<String> columnNames) {
		this.columnNames = columnNames;
	}

	public void addRow(List<?> row) {
		rows.add(row);
	}

	/** The column names on the first line, then a line per row; values are tab-separated. */
	public String describe() {
		StringBuffer sb = new StringBuffer(String.join("\t", columnNames));
		for (List<?> row : rows)
			sb.append("\n" + row.stream().map(String::valueOf)
					.collect(Collectors.joining("\t")));
		return sb.toString();
	}
}
