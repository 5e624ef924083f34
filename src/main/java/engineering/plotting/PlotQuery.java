/*
 * Holds the settings for plotting query results as parallel lists, where index i of every list
 * describes the i-th plotted attribute. The full constructor stores the lists as given, so they
 * must have equal lengths for the entries to line up. The single-attribute constructor builds
 * one-element lists and leaves the data format and the native commands file null.
 */
package engineering.plotting;

import static sorcer.co.operator.list;

import java.io.Serializable;
import java.net.URL;
import java.util.List;

import engineering.core.EngineeringConstants.PlotDataType;
import engineering.core.EngineeringConstants.PlotEntityType;
import engineering.core.EngineeringConstants.PlotShape;
import engineering.core.EngineeringConstants.PlotType;
import engineering.core.EngineeringDataFormats.PlotDataFormat;

/**
 * How the attributes of a query result are plotted: one entry per plotted attribute, each list
 * holding that entry's value at the same index.
 */
public class PlotQuery implements Serializable {

	/**
	 * Serializing an instance also needs every list passed in, and each element, to be
	 * serializable, since the fields hold them directly.
	 */
	private static final long serialVersionUID = 1L;

	private List<String> mainDataFileNames;
	private List<String> caseNames;
	private List<String> caseTitles;
	private List<String> attributeNames;
	private List<String> attributeUnits;
	private List<PlotType> plotTypes;
	private List<PlotShape> plotShapes;
	private List<String> scaleFactors;
	private List<PlotEntityType> plotEntityTypes;
	private List<PlotDataType> plotDataTypes;
	private List<PlotDataFormat> plotDataFormats;
	private List<String> colNumberOfAttribute;
	private List<String> rowNumberOfAttribute;
	private List<String> plotViews;
	private List<URL> nativeCommandsFiles;

	public PlotQuery(List<String> mainDataFileNames, List<String> caseNames,
			List<String> caseTitles, List<String> attributeNames,
			List<String> attributeUnits, List<PlotType> plotTypes,
			List<PlotShape> plotShapes, List<String> scaleFactors,
			List<PlotEntityType> plotEntityTypes,
			List<PlotDataType> plotDataTypes,
			List<PlotDataFormat> plotDataFormats,
			List<String> colNumberOfAttribute,
			List<String> rowNumberOfAttribute, List<String> plotViews,
			List<URL> nativeCommandsFiles) {
		// The references are kept, not copied, so later changes a caller makes to one of these
		// lists show up in this query.
		this.mainDataFileNames = mainDataFileNames;
		this.caseNames = caseNames;
		this.caseTitles = caseTitles;
		this.attributeNames = attributeNames;
		this.attributeUnits = attributeUnits;
		this.plotTypes = plotTypes;
		this.plotShapes = plotShapes;
		this.scaleFactors = scaleFactors;
		this.plotEntityTypes = plotEntityTypes;
		this.plotDataTypes = plotDataTypes;
		this.plotDataFormats = plotDataFormats;
		this.colNumberOfAttribute = colNumberOfAttribute;
		this.rowNumberOfAttribute = rowNumberOfAttribute;
		this.plotViews = plotViews;
		this.nativeCommandsFiles = nativeCommandsFiles;
	}

	/**
	 * A plot of one attribute, with no data format and no native commands file.
	 */
	public PlotQuery(String mainDataFileName, String caseName,
			String caseTitle, String attributeName, String attributeUnit,
			PlotType plotType, PlotShape plotShape, String scaleFactor,
			PlotEntityType plotEntityType, PlotDataType plotDataType,
			String colNumberOfAttribute, String rowNumberOfAttribute,
			String plotView) {
		// Each argument becomes a one-element list, so every list has its only entry at index 0.
		// The casts on null make Java pass null as the single element rather than as the varargs
		// array, which keeps those two lists at length one like the others.
		this(list(mainDataFileName), list(caseName), list(caseTitle),
				list(attributeName), list(attributeUnit), list(plotType),
				list(plotShape), list(scaleFactor), list(plotEntityType),
				list(plotDataType), list((PlotDataFormat) null),
				list(colNumberOfAttribute), list(rowNumberOfAttribute),
				list(plotView), list((URL) null));
	}
}
