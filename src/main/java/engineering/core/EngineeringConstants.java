package engineering.core;

/**
 * Constants shared by the engineering requestors and providers: what a result is plotted on and
 * how it is plotted.
 */
public interface EngineeringConstants {

	/** The geometry a result is plotted on. */
	enum PlotOnGeometry {
		STRUCTURAL, STEADYAERODYNAMIC, STEADYAERODYNAMIC_CP, UNSTEADYAERODYNAMIC_CP
	}

	enum PlotType {
		CONTOUR, CHECKERBOARD
	}

	enum PlotShape {
		DEFORMED, NOTDEFORMED
	}

	/** Whether a plotted attribute belongs to nodes or to elements. */
	enum PlotEntityType {
		NODE, ELEMENT
	}

	/** The kind of value a plotted attribute holds. */
	enum PlotDataType {
		RVECTOR, COMPLEXVECTOR, RSCALAR
	}
}
