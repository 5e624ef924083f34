package engineering.provider.caddb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sorcer.vfe.util.Table;

import engineering.core.EngineeringConstants.PlotOnGeometry;
import engineering.core.EngineeringDataFormats.PlotDataFormat;
import engineering.plotting.PlotQuery;

/**
 * A query on one CADDB relation: the attributes it projects, the conditions a row must meet,
 * and how its result is sorted and plotted. The provider sets its result table. Operator and type
 * tokens are four characters wide ("EQ  ", "INT ") and relation names may be padded, so compare
 * them trimmed.
 */
public class CADDBQuery implements Serializable {

	private static final long serialVersionUID = 1L;

	/** One condition on an attribute; the first has no conjunction. */
	public record Condition(String conjunction, String attribute,
			String operator, String value, String type) implements Serializable {
	}

	private String relationName;
	private List<String> projection;
	private String description;
	private List<Condition> conditions = new ArrayList<Condition>();
	private String sortName;
	private List<String> sortTypes;
	private List<String> sortAttributes;
	private String[] plotAttributes;
	private PlotDataFormat plotDataFormat;
	private PlotOnGeometry plotOnGeometry;
	private boolean plot;
	private PlotQuery plotQuery;
	private Table queryResultTable;

	public CADDBQuery(String relationName, List<String> projection,
			String description) {
		this.relationName = relationName;
		this.projection = projection;
		this.description = description;
	}

	/** Makes this the query's only condition. */
	public void recond(String attribute, String operator, String value,
			String type) {
		conditions.clear();
		conditions.add(new Condition(null, attribute, operator, value, type));
	}

	/** Adds a condition joined to the others by the conjunction. */
	public void resetc(String conjunction, String attribute, String operator,
			String value, String type) {
		conditions.add(new Condition(conjunction, attribute, operator, value,
				type));
	}

	public void setSort(String sortName, List<String> sortTypes,
			List<String> sortAttributes) {
		this.sortName = sortName;
		this.sortTypes = sortTypes;
		this.sortAttributes = sortAttributes;
	}

	public void setPlot(String[] plotAttributes, PlotDataFormat plotDataFormat,
			PlotOnGeometry plotOnGeometry, boolean plot) {
		this.plotAttributes = plotAttributes;
		this.plotDataFormat = plotDataFormat;
		this.plotOnGeometry = plotOnGeometry;
		this.plot = plot;
	}

	public void setPlotQuery(PlotQuery plotQuery) {
		this.plotQuery = plotQuery;
	}

	public String getRelationName() {
		return relationName;
	}

	public List<String> getProjection() {
		return projection;
	}

	public List<Condition> getConditions() {
		return conditions;
	}

	public Table getQueryResultTable() {
		return queryResultTable;
	}

	public void setQueryResultTable(Table queryResultTable) {
		this.queryResultTable = queryResultTable;
	}

	/**
	 * The relation, the description and the conditions, as in
	 * "OGRIDDSP structural displacements where BCID EQ 1 AND DISC EQ 1".
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(relationName.trim() + " "
				+ description.trim() + " where");
		for (Condition c : conditions)
			sb.append((c.conjunction() == null ? "" : " " + c.conjunction().trim())
					+ " " + c.attribute() + " " + c.operator().trim() + " "
					+ c.value());
		return sb.toString();
	}
}
