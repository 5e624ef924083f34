/*
 * Starts the CADDB provider once on free ports, then runs each numbered scenario of CADDBRequestor
 * and checks it by what was logged. A handler shared by the test log and the provider's logger
 * collects records into a static list, which is cleared before each test. assertScenario reads the
 * table the requestor logs and the queries the provider reports, and compares them with the
 * expected strings. The ports must be set and the provider started before any scenario runs.
 */
package engineering.requestor.caddb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import engineering.provider.caddb.CADDBProvider;
import engineering.provider.caddb.CADDBQuery;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sorcer.core.requestor.SorcerRequestor;
import sorcer.util.Log;

/**
 * Runs each scenario through the requestor's start against the stand-in network over the sample
 * database, and checks the first table the requestor logs and the queries the provider ran: each
 * as its relation and condition values (BCID SUBCASE DISC, then MODENO).
 */
public class CADDBRequestorTest {

	private static final String STATICS_TABLE = "GRIDID\tRDISP\n101\t0.0,0.0,0.12\n102\t0.0,0.01,0.35";
	private static final String MODES_TABLE = "GRIDID\tRDISP\n101\t0.0,0.0,0.41\n102\t0.0,0.0,1.0";
	private static final String SAERO_TABLE = "GRIDID\tRDISP\n101\t0.0,0.0,0.15\n102\t0.0,0.01,0.44";
	private static final String SAERO_QUERIES = "OGRIDDSP 1 1 3, OAGRDDSP 1 1 3, OGRIDDSP 2 1 3, OAGRDDSP 2 1 3, OAGRDLOD 1 1 3, OAGRDLOD 2 1 3";

	/**
	 * Shared by all tests and filled by the handler. It is emptied before each test so that one
	 * scenario's records do not leak into the next.
	 */
	private static final List<LogRecord> records = new ArrayList<LogRecord>();
	private static final Logger providerLog = Logger
			.getLogger(CADDBProvider.class.getName());

	@BeforeClass
	public static void startNetwork() throws Exception {
		// Set before the provider starts because the settings loader lets a system property
		// override the file's value, so the provider and the requestor both read these ports.
		System.setProperty("webster.port", freePort());
		System.setProperty("registry.port", freePort());
		CADDBProvider.main("data");
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				records.add(record);
			}

			public void flush() {
			}

			public void close() {
			}
		};
		for (Logger logger : new Logger[] { Log.getTestLog(), providerLog }) {
			logger.addHandler(handler);
			// Keeps the records off the parent handlers, so they reach only the collecting
			// handler.
			logger.setUseParentHandlers(false);
		}
	}

	private static String freePort() throws Exception {
		// Binding port 0 lets the system pick an unused port. The socket is closed on return so
		// that the provider can bind the same number.
		try (ServerSocket socket = new ServerSocket(0)) {
			return String.valueOf(socket.getLocalPort());
		}
	}

	@Before
	public void clearLog() {
		records.clear();
	}

	/**
	 * Runs the scenario and checks its first table and its queries. Only the flutter structural
	 * query, OGRIDDSP with DISC 4, projects IDISP as well.
	 */
	private static void assertScenario(String scenario, String table,
			String queries) throws Exception {
		SorcerRequestor.main(CADDBRequestor.class.getName(), scenario);
		List<String> tables = new ArrayList<String>();
		List<String> ran = new ArrayList<String>();
		for (LogRecord record : records) {
			// The prefix is 15 characters long, so substring(15) leaves only the table text.
			if (record.getMessage().startsWith("ObjectTablel = "))
				tables.add(record.getMessage().substring(15));
			if (record.getLoggerName().equals(providerLog.getName())) {
				// The provider logs each query as the first parameter of its record, with the
				// table description as the second.
				CADDBQuery query = (CADDBQuery) record.getParameters()[0];
				String ranQuery = query.getRelationName().trim();
				for (CADDBQuery.Condition c : query.getConditions())
					ranQuery += " " + c.value();
				ran.add(ranQuery);
				// The regex matches only a query on OGRIDDSP with exactly three single-character
				// condition values, the last of which is 4. So "OGRIDDSP 1 2 4" must project
				// IDISP, while "OGRIDDSP 1 1 2" and "OAGRDDSP 1 1 4 1" must not. The query string
				// serves as the failure message.
				assertEquals(ranQuery, ranQuery.matches("OGRIDDSP . . 4"),
						query.getProjection().contains("IDISP"));
			}
		}
		// A null expected table means the requestor must log none; otherwise exactly one table
		// must appear, and it must equal the expected one.
		assertEquals(table == null ? List.of() : List.of(table), tables);
		assertEquals(queries, String.join(", ", ran));
	}

	@Test
	public void scenario1WingStatics() throws Exception {
		assertScenario("1", STATICS_TABLE, "OGRIDDSP 1 1 1, EOQDMM1 1 1 1");
	}

	@Test
	public void scenario2WingModes() throws Exception {
		assertScenario("2", MODES_TABLE,
				"OGRIDDSP 1 1 2, OGRIDDSP 1 2 2, OGRIDDSP 1 3 2, OGRIDDSP 1 4 2");
	}

	@Test
	public void scenario3WingStaticAeroelastic() throws Exception {
		assertScenario("3", SAERO_TABLE, SAERO_QUERIES);
	}

	@Test
	public void scenario4WingFlutter() throws Exception {
		assertScenario("4", MODES_TABLE,
				"OGRIDDSP 1 1 2, OGRIDDSP 1 2 2, OGRIDDSP 1 3 2, OGRIDDSP 1 4 2, "
						+ "OAGRDDSP 1 1 4 1, OAGRDDSP 1 1 4 2, OAGRDDSP 1 1 4 3, OAGRDDSP 1 1 4 4, "
						+ "OGRIDDSP 1 2 4");
	}

	@Test
	public void scenario5WingStaticsModes() throws Exception {
		assertScenario("5", STATICS_TABLE,
				"OGRIDDSP 1 1 1, OGRIDDSP 2 1 2, OGRIDDSP 2 2 2, OGRIDDSP 2 3 2, OGRIDDSP 2 4 2, "
						+ "EOQDMM1 1 1 1");
	}

	@Test
	public void scenario6WingStaticsStaticAeroelastic() throws Exception {
		assertScenario("6", STATICS_TABLE,
				"OGRIDDSP 1 1 1, OGRIDDSP 2 1 3, OAGRDDSP 2 1 3, OGRIDDSP 3 1 3, OAGRDDSP 3 1 3, "
						+ "EOQDMM1 1 1 1, OAGRDLOD 2 1 3, OAGRDLOD 3 1 3");
	}

	@Test
	public void scenario7WingStaticsFlutter() throws Exception {
		assertScenario("7", STATICS_TABLE,
				"OGRIDDSP 1 1 1, OGRIDDSP 2 1 2, OGRIDDSP 2 2 2, OGRIDDSP 2 3 2, OGRIDDSP 2 4 2, "
						+ "OAGRDDSP 2 1 4 1, OAGRDDSP 2 1 4 2, OAGRDDSP 2 1 4 3, OAGRDDSP 2 1 4 4, "
						+ "OGRIDDSP 2 2 4, EOQDMM1 1 1 1");
	}

	@Test
	public void scenario8WingNTailsStaticAeroelastic() throws Exception {
		assertScenario("8", SAERO_TABLE, SAERO_QUERIES);
	}

	@Test
	public void scenarioOutside1To8SendsNoTask() throws Exception {
		// Scenario 9 lies outside 1 to 8, so no table may be logged and no query run, which leaves
		// the joined list of ran queries empty.
		assertScenario("9", null, "");
	}

	@Test
	public void nonNumericScenarioThrows() {
		assertThrows(NumberFormatException.class, () -> SorcerRequestor.main(
				CADDBRequestor.class.getName(), "x"));
	}
}
