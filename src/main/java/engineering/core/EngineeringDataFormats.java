package engineering.core;

/**
 * Data formats the engineering requestors and providers exchange.
 */
public interface EngineeringDataFormats {

	/** The file format a plot's data is written in. */
	enum PlotDataFormat {
		VTK
	}
}
