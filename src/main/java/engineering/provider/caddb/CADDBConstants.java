package engineering.provider.caddb;

import java.util.Map;

/**
 * Names and codes of the CADDB database.
 */
public interface CADDBConstants {

	/**
	 * The DISC code the database stores for each analysis discipline. Code "4", flutter, is the
	 * one with complex displacements.
	 */
	Map<String, String> disciplineType = Map.of("STATICS", "1", "MODES", "2",
			"SAERO", "3", "FLUTTER", "4");

	/** Relations that hold element outputs. */
	enum ElementOutputEntityNames {
		EOQDMM1
	}
}
