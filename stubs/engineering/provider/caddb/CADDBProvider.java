/*
 * Stand-in for the CADDB provider, a server of the service network that wraps the analysis
 * program's CADDB database, which can't be had here. It answers CADDBRemoteInterface from a
 * plain-text stand-in database and draws no plots (a renderer, not rebuilt).
 *
 * The database: whitespace-separated, blank lines skipped. The IDX file's first line is
 * "PASSWORD <password>", then a line per relation, "<RELATION> <ATTR> <ATTR> ...". The D01 file
 * has a line per row, "<RELATION> <value> ...", in the IDX's attribute order; a vector value is
 * numbers joined by commas.
 */
package engineering.provider.caddb;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import sorcer.service.Context;
import sorcer.service.ContextException;
import sorcer.tools.webster.Webster;
import sorcer.util.Sorcer;
import sorcer.vfe.util.Table;

public class CADDBProvider implements CADDBRemoteInterface {

	private static final Logger logger = Logger.getLogger(CADDBProvider.class
			.getName());
	// Held so that neither the registry nor the exported provider is collected.
	private static Registry registry;
	private static CADDBProvider provider;

	/**
	 * Starts webster serving the folder args[0], the registry, and the provider bound in it under
	 * requestor.provider.name; every port and host is a setting.
	 */
	public static void main(String... args) throws Exception {
		Properties settings = Sorcer.getProperties();
		String name = settings.getProperty("requestor.provider.name");
		String host = settings.getProperty("registry.host");
		String port = settings.getProperty("registry.port");
		System.setProperty("java.rmi.server.hostname", host);
		Webster.start(settings.getProperty("webster.host"),
				Integer.parseInt(settings.getProperty("webster.port")),
				Path.of(args[0]));
		registry = LocateRegistry.createRegistry(Integer.parseInt(port));
		provider = new CADDBProvider();
		registry.bind(name, UnicastRemoteObject.exportObject(provider, 0));
		System.out.println("CADDB provider " + name + " ready: registry "
				+ host + ":" + port + ", webster http://"
				+ settings.getProperty("webster.host") + ":"
				+ settings.getProperty("webster.port") + " serving " + args[0]);
	}

	/**
	 * Runs every query of the context's CADDBQuery array on the database of its IDX and D01 URLs,
	 * setting each query's result table. A wrong password, a relation the IDX lacks, an attribute
	 * the relation lacks or an operator other than EQ is an error naming it.
	 */
	@Override
	public Context executeCADDBQuery(Context context) throws ContextException {
		URL idx = (URL) context.getMarkedValues("dnt|caddb|binary|idx").get(0);
		URL d01 = (URL) context.getMarkedValues("dnt|caddb|binary|d01").get(0);
		Object password = context.getMarkedValues("dnt|caddb|String|password")
				.get(0);
		List<String[]> idxLines = read(idx);
		if (idxLines.isEmpty()
				|| !Arrays.asList("PASSWORD", password).equals(
						Arrays.asList(idxLines.get(0))))
			throw new ContextException("wrong password for CADDB " + idx);
		Map<String, List<String>> relations = new HashMap<String, List<String>>();
		for (String[] line : idxLines.subList(1, idxLines.size()))
			relations.put(line[0], Arrays.asList(line));
		List<String[]> rows = read(d01);
		for (CADDBQuery query : (CADDBQuery[]) context.getMarkedValues(
				"dnt|caddb|object|CADDBQuery.Array").get(0)) {
			String relation = query.getRelationName().trim();
			List<String> attributes = relations.get(relation);
			if (attributes == null)
				throw new ContextException("relation " + relation
						+ " is not in " + idx);
			List<CADDBQuery.Condition> conditions = query.getConditions();
			int[] conditionColumns = new int[conditions.size()];
			for (int i = 0; i < conditionColumns.length; i++) {
				CADDBQuery.Condition c = conditions.get(i);
				if (!c.operator().trim().equals("EQ"))
					throw new ContextException("operator "
							+ c.operator().trim() + " is not supported");
				conditionColumns[i] = column(attributes, c.attribute());
			}
			List<Integer> projectionColumns = new ArrayList<Integer>();
			for (String attribute : query.getProjection())
				projectionColumns.add(column(attributes, attribute));
			Table table = new Table(query.getProjection());
			for (String[] row : rows) {
				boolean match = row[0].equals(relation);
				for (int i = 0; match && i < conditionColumns.length; i++)
					match = equal(conditions.get(i), row[conditionColumns[i]]);
				if (match) {
					List<String> values = new ArrayList<String>();
					for (int c : projectionColumns)
						values.add(row[c]);
					table.addRow(values);
				}
			}
			query.setQueryResultTable(table);
			logger.log(Level.INFO, "ran {0}\n{1}",
					new Object[] { query, table.describe() });
		}
		return context;
	}

	/** The attribute's place in a row of the relation, whose name is attributes' first entry. */
	private static int column(List<String> attributes, String attribute)
			throws ContextException {
		int column = attributes.indexOf(attribute);
		if (column < 1)
			throw new ContextException("attribute " + attribute
					+ " is not in relation " + attributes.get(0));
		return column;
	}

	/** EQ: integers compared for type INT, trimmed strings otherwise. */
	private static boolean equal(CADDBQuery.Condition condition, String value) {
		if (condition.type().trim().equals("INT"))
			return Integer.parseInt(value) == Integer.parseInt(condition.value());
		return value.trim().equals(condition.value().trim());
	}

	private static List<String[]> read(URL url) throws ContextException {
		List<String[]> lines = new ArrayList<String[]>();
		try (InputStream in = url.openStream()) {
			for (String line : new String(in.readAllBytes()).split("\n"))
				if (!line.isBlank())
					lines.add(line.trim().split("\\s+"));
		} catch (IOException e) {
			throw new ContextException("cannot read " + url + ": " + e);
		}
		return lines;
	}
}
