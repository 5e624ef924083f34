/*
 * Runs one of eight numbered CADDB query scenarios against a remote provider and logs what comes
 * back. run reads the scenario number from the second argument. Each scenario calls createURLs
 * with its own property suffix (A1 to A8) to fill the shared URL and password fields, and builds a
 * CADDBQuery array with the static builders. createCADDBContext packs the fields and queries into
 * a service context, getCADDBQueryTask wraps that context in a provisionable NetTask, and the
 * scenario exerts it. Composite builders concatenate the arrays of simpler builders in a fixed
 * order, while the single-query builders share one filter pattern (BCID, SUBCASE, DISC, optional
 * NITER) plus a ParaView camera script chosen by isWingOnly. After the exert, the query array is
 * read back by its association and the result table of its first query is logged.
 */
package engineering.requestor.caddb;

import static sorcer.co.operator.list;

import engineering.core.EngineeringConstants;
import engineering.core.EngineeringDataFormats;
import engineering.plotting.PlotQuery;
import engineering.provider.caddb.CADDBConstants;
import engineering.provider.caddb.CADDBQuery;
import engineering.provider.caddb.CADDBRemoteInterface;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import net.jini.core.transaction.TransactionException;

import sorcer.core.context.Contexts;
import sorcer.core.context.ServiceContext;
import sorcer.core.exertion.NetTask;
import sorcer.core.requestor.SorcerRequestor;
import sorcer.core.signature.NetSignature;
import sorcer.eo.operator;
import sorcer.service.Context;
import sorcer.service.ContextException;
import sorcer.service.ExertionException;
import sorcer.service.SignatureException;
import sorcer.util.Log;
import sorcer.util.Sorcer;
import sorcer.vfe.util.Table;

/**
 * CADDBConstants supplies the disciplineType map that the builders below use unqualified to get
 * the discipline code strings such as STATICS, MODES, SAERO and FLUTTER.
 */
public class CADDBRequestor extends SorcerRequestor implements
		CADDBConstants, EngineeringDataFormats, EngineeringConstants {
	/**
	 * All scenario output goes to this one static logger: input contexts, returned tasks and
	 * result table descriptions.
	 */
	private static Logger logger = Log.getTestLog();
	/**
	 * Password for the CADDB files, read from requestor.caddbPW plus the scenario suffix. Like the
	 * URL fields below, it is set by createURLs and read by the next createCADDBContext call, so a
	 * scenario must call createURLs first.
	 */
	String dbPW;
	/**
	 * The IDX and D01 CADDB inputs and the EnSight 6 case and geometry files, all resolved under
	 * the same input directory.
	 */
	URL idxInputURL;
	URL d01InputURL;
	URL ens6CaseURL;
	URL ens6GeomURL;
	/**
	 * The five VTK model URLs are the structural model, the steady aero model and its CP variant,
	 * and the unsteady aero model and its CP variant. createURLs fills all five on every call, but
	 * each scenario passes on only the ones its analysis uses.
	 */
	URL vtkStrucMURL;
	URL vtkSaeroMURL;
	URL vtkSaeroCPMURL;
	URL vtkUsaeroMURL;
	URL vtkUsaeroCPMURL;

	/**
	 * Only args[1] is read. A shorter args array or a non-integer value throws before any scenario
	 * starts, and a number outside 1 to 8 matches no case, so run returns without sending
	 * anything.
	 */
	@Override
	protected void run(String... args) throws Exception {
		int test = Integer.parseInt(args[1]);
		switch (test) {
		case 1:
			caddbQueryWingStaticsAnalysisResults();
			break;
		case 2:
			caddbQueryWingModesAnalysisResults();
			break;
		case 3:
			caddbQueryWingStaticAeroelasticAnalysisResults();
			break;
		case 4:
			caddbQueryWingFlutterAnalysisResults();
			break;
		case 5:
			caddbQueryWingStaticsModeAnalysisResults();
			break;
		case 6:
			caddbQueryWingStaticsStaticAeroAnalysisResults();
			break;
		case 7:
			caddbQueryWingStaticsFlutterAnalysisResults();
			break;
		// Case 8 is the only case that turns isWingOnly off, so its plots get the
		// full-configuration camera script and the 5.0 deformation scale.
		case 8:
			caddbQueryWingNTailsStaticAeroelasticAnalysisResults();
			break;
		}
	}

	/**
	 * Scenario A1 sends one statics nodal displacement query and one EOQDMM1 element query, and
	 * passes only the structural VTK model among the optional inputs.
	 */
	private void caddbQueryWingStaticsAnalysisResults()
			throws MalformedURLException, ContextException, RemoteException,
			TransactionException, ExertionException {
		// Must run before any field is read below, because it sets dbPW and every URL field from
		// the A1 properties.
		createURLs("A1");
		boolean isWingOnly = true;
		boolean getNodalQuery = true;
		boolean getElementQuery = true;
		// With both flags true the builder returns two queries, nodal first, so caddbQ[0] later is
		// the displacement query.
		CADDBQuery[] caddbq = getStaticAnalysisCADDBQuery(isWingOnly,
				getNodalQuery, getElementQuery);
		// The four trailing nulls leave out the steady and unsteady aero VTK entries, which
		// createCADDBContext skips when null.
		Context context = createCADDBContext(idxInputURL, d01InputURL, dbPW,
				caddbq, ens6CaseURL, ens6GeomURL, vtkStrucMURL, null, null,
				null, null);
		logger.info("CaddbQuery Static Analysis Input Context: " + context);
		NetTask caddbQTask = getCADDBQueryTask(context);
		// exert is given null, so the task runs without a transaction. The returned exertion is
		// cast back to NetTask so its context can be read.
		caddbQTask = (NetTask) caddbQTask.exert(null);
		logger.info("Returned Task after exert: " + caddbQTask);
		context = caddbQTask.getContext();
		// This is the same association createCADDBContext gave the input query array, so the
		// CADDBQuery[] is found by its mark, not by its path. If the returned context holds no
		// value with that mark, nothing is logged.
		if (Contexts.hasMarkedValue(context,
				"dnt|caddb|object|CADDBQuery.Array")) {
			// get(0) takes the first value carrying the mark, and [0] then takes its first query.
			// An empty array would throw here, but every scenario asks its builder for at least
			// one query.
			CADDBQuery[] caddbQ = (CADDBQuery[]) context.getMarkedValues(
					"dnt|caddb|object|CADDBQuery.Array").get(0);
			Table outTable = caddbQ[0].getQueryResultTable();
			// describe() renders the whole result table into one log line.
			logger.info("ObjectTablel = " + outTable.describe());
		}
	}

	/**
	 * Property keys are base names with pathID appended; for example, pathID A3 reads
	 * requestor.caddbIDX.inputfileA3. Every call overwrites all nine URL fields and dbPW,
	 * whichever of them the scenario later passes on.
	 */
	private void createURLs(String pathID) throws MalformedURLException {
		// Every input file is addressed under the webster base URL returned by getWebsterUrl.
		String urlBase = getWebsterUrl();
		String inputDirName = getProperty("requestor.caddb.input.path" + pathID);
		String inputIDXName = getProperty("requestor.caddbIDX.inputfile"
				+ pathID);
		String inputD01Name = getProperty("requestor.caddbD01.inputfile"
				+ pathID);
		dbPW = getProperty("requestor.caddbPW" + pathID);
		String ens6CasefileName = getProperty("requestor.ensight6.case.file"
				+ pathID);
		String ens6GeomfileName = getProperty("requestor.ensight6.geom.file"
				+ pathID);
		String vtkStrucModelfileName = getProperty("requestor.vtk.structuralModelFile"
				+ pathID);
		String vtkSteadyAeroModelfileName = getProperty("requestor.vtk.steadyAeroFile"
				+ pathID);
		String vtkSteadyCPAeroModelfileName = getProperty("requestor.vtk.steadyCPAeroFile"
				+ pathID);
		String vtkUnsteadyAeroModelfileName = getProperty("requestor.vtk.unsteadyAeroFile"
				+ pathID);
		String vtkUnsteadyCPAeroModelfileName = getProperty("requestor.vtk.unsteadyCPAeroFile"
				+ pathID);

		// The URLs are assigned in order. If one fails to parse, the MalformedURLException goes to
		// the caller and the scenario stops before it sends anything.
		try {

			// The parts are joined with "/", as a URL path needs on every host: base B, directory d
			// and file f.idx give "B/d/f.idx".
			idxInputURL = new URL(urlBase + "/" + inputDirName
					+ "/" + inputIDXName);

			d01InputURL = new URL(urlBase + "/" + inputDirName
					+ "/" + inputD01Name);
			ens6CaseURL = new URL(urlBase + "/" + inputDirName
					+ "/" + ens6CasefileName);
			ens6GeomURL = new URL(urlBase + "/" + inputDirName
					+ "/" + ens6GeomfileName);
			vtkStrucMURL = new URL(urlBase + "/" + inputDirName
					+ "/" + vtkStrucModelfileName);
			vtkSaeroMURL = new URL(urlBase + "/" + inputDirName
					+ "/" + vtkSteadyAeroModelfileName);
			vtkSaeroCPMURL = new URL(urlBase + "/" + inputDirName
					+ "/" + vtkSteadyCPAeroModelfileName);
			vtkUsaeroMURL = new URL(urlBase + "/" + inputDirName
					+ "/" + vtkUnsteadyAeroModelfileName);
			vtkUsaeroCPMURL = new URL(urlBase + "/" + inputDirName
					+ "/" + vtkUnsteadyCPAeroModelfileName);

		} catch (MalformedURLException e) {
			throw e;
		}
	}

	/**
	 * Scenario A2 sends four MODES nodal queries, subcases 1 to 4 under BCID 1, with only the
	 * structural VTK model.
	 */
	private void caddbQueryWingModesAnalysisResults()
			throws MalformedURLException, ContextException, RemoteException,
			TransactionException, ExertionException {
		createURLs("A2");
		boolean isWingOnly = true;
		// The first argument is the BCID string, copied straight into each query's BCID condition.
		CADDBQuery[] caddbq = getModesAnalysisCADDBQuery("1", isWingOnly);
		Context context = createCADDBContext(idxInputURL, d01InputURL, dbPW,
				caddbq, ens6CaseURL, ens6GeomURL, vtkStrucMURL, null, null,
				null, null);
		logger.info("CaddbQuery Modes Analysis Input Context: " + context);
		NetTask caddbQTask = getCADDBQueryTask(context);
		caddbQTask = (NetTask) caddbQTask.exert(null);
		logger.info("Returned Task after exert: " + caddbQTask);
		context = caddbQTask.getContext();
		if (Contexts.hasMarkedValue(context,
				"dnt|caddb|object|CADDBQuery.Array")) {
			CADDBQuery[] caddbQ = (CADDBQuery[]) context.getMarkedValues(
					"dnt|caddb|object|CADDBQuery.Array").get(0);
			// caddbQ[0] is the subcase 1 mode query, since the modes builder adds subcases in
			// ascending order.
			Table outTable = caddbQ[0].getQueryResultTable();
			logger.info("ObjectTablel = " + outTable.describe());
		}
	}

	/**
	 * Scenario A3 sends static aeroelastic queries for BCID 1 and its successor 2, together with
	 * the steady aero VTK model and its CP variant.
	 */
	private void caddbQueryWingStaticAeroelasticAnalysisResults()
			throws MalformedURLException, ContextException, RemoteException,
			TransactionException, ExertionException {
		createURLs("A3");
		boolean isWingOnly = true;
		boolean getNodalQuery = true;
		boolean getElementQuery = true;
		// With both flags true the array holds six queries. Four are nodal: structural and aero
		// for BCID 1, then the same pair for BCID 2. The last two are aero element queries.
		CADDBQuery[] caddbq = getStaticAeroElasticAnalysisCADDBQuery("1",
				isWingOnly, getNodalQuery, getElementQuery);
		// The steady aero models go in the eighth and ninth arguments, and the unsteady slots stay
		// null.
		Context context = createCADDBContext(idxInputURL, d01InputURL, dbPW,
				caddbq, ens6CaseURL, ens6GeomURL, vtkStrucMURL, vtkSaeroMURL,
				vtkSaeroCPMURL, null, null);
		logger.info("CaddbQuery Static Aeroelastic Analysis Input Context: "
				+ context);
		NetTask caddbQTask = getCADDBQueryTask(context);
		caddbQTask = (NetTask) caddbQTask.exert(null);
		logger.info("Returned Task after exert: " + caddbQTask);
		context = caddbQTask.getContext();
		if (Contexts.hasMarkedValue(context,
				"dnt|caddb|object|CADDBQuery.Array")) {
			CADDBQuery[] caddbQ = (CADDBQuery[]) context.getMarkedValues(
					"dnt|caddb|object|CADDBQuery.Array").get(0);
			Table outTable = caddbQ[0].getQueryResultTable();
			logger.info("ObjectTablel = " + outTable.describe());
		}
	}

	/**
	 * Scenario A4 sends the flutter query set under BCID 1, with the unsteady aero VTK pair in
	 * place of the steady one.
	 */
	private void caddbQueryWingFlutterAnalysisResults()
			throws MalformedURLException, ContextException, RemoteException,
			TransactionException, ExertionException {
		createURLs("A4");
		boolean isWingOnly = true;
		// Returns nine queries: four MODES nodal queries, four unsteady aero CP queries for modes
		// 1 to 4, and one FLUTTER structural query on subcase 2.
		CADDBQuery[] caddbq = getFlutterAnalysisCADDBQuery("1", isWingOnly);
		// The steady slots stay null and the unsteady pair fills the last two arguments.
		Context context = createCADDBContext(idxInputURL, d01InputURL, dbPW,
				caddbq, ens6CaseURL, ens6GeomURL, vtkStrucMURL, null, null,
				vtkUsaeroMURL, vtkUsaeroCPMURL);
		logger.info("CaddbQuery Flutter Analysis Input Context: " + context);
		NetTask caddbQTask = getCADDBQueryTask(context);
		caddbQTask = (NetTask) caddbQTask.exert(null);
		logger.info("Returned Task after exert: " + caddbQTask);
		context = caddbQTask.getContext();
		if (Contexts.hasMarkedValue(context,
				"dnt|caddb|object|CADDBQuery.Array")) {
			CADDBQuery[] caddbQ = (CADDBQuery[]) context.getMarkedValues(
					"dnt|caddb|object|CADDBQuery.Array").get(0);
			Table outTable = caddbQ[0].getQueryResultTable();
			logger.info("ObjectTablel = " + outTable.describe());
		}
	}

	/**
	 * Scenario A5 combines statics and modes in one request, reading the A5 properties.
	 */
	private void caddbQueryWingStaticsModeAnalysisResults()
			throws MalformedURLException, ContextException, RemoteException,
			TransactionException, ExertionException {
		createURLs("A5");
		boolean isWingOnly = true;
		// Returns six queries: the statics nodal query, four MODES queries under BCID 2, then the
		// statics element query.
		CADDBQuery[] caddbQA = getStaticsModesAnalysisCADDBQuery(isWingOnly);
		Context context = createCADDBContext(idxInputURL, d01InputURL, dbPW,
				caddbQA, ens6CaseURL, ens6GeomURL, vtkStrucMURL, null, null,
				null, null);
		logger.info("CaddbQuery Static Analysis Input Context: " + context);
		NetTask caddbQTask = getCADDBQueryTask(context);
		caddbQTask = (NetTask) caddbQTask.exert(null);
		logger.info("Returned Task after exert: " + caddbQTask);
		context = caddbQTask.getContext();
		if (Contexts.hasMarkedValue(context,
				"dnt|caddb|object|CADDBQuery.Array")) {
			CADDBQuery[] caddbQ = (CADDBQuery[]) context.getMarkedValues(
					"dnt|caddb|object|CADDBQuery.Array").get(0);
			Table outTable = caddbQ[0].getQueryResultTable();
			logger.info("ObjectTablel = " + outTable.describe());
		}
	}

	/**
	 * Scenario A6 combines statics and static aeroelastic queries, reading the A6 properties.
	 */
	private void caddbQueryWingStaticsStaticAeroAnalysisResults()
			throws MalformedURLException, ContextException, RemoteException,
			TransactionException, ExertionException {
		createURLs("A6");
		boolean isWingOnly = true;
		// Returns eight queries: the statics nodal query, four SAERO nodal queries for BCIDs 2 and
		// 3, the statics element query, then two aero element queries for BCIDs 2 and 3.
		CADDBQuery[] caddbQA = getStaticsSAeroAnalysisCADDBQuery(isWingOnly);
		// Only the steady aero pair is passed among the optional VTK inputs.
		Context context = createCADDBContext(idxInputURL, d01InputURL, dbPW,
				caddbQA, ens6CaseURL, ens6GeomURL, vtkStrucMURL, vtkSaeroMURL,
				vtkSaeroCPMURL, null, null);
		logger.info("CaddbQuery Static Analysis Input Context: " + context);
		NetTask caddbQTask = getCADDBQueryTask(context);
		caddbQTask = (NetTask) caddbQTask.exert(null);
		logger.info("Returned Task after exert: " + caddbQTask);
		context = caddbQTask.getContext();
		if (Contexts.hasMarkedValue(context,
				"dnt|caddb|object|CADDBQuery.Array")) {
			CADDBQuery[] caddbQ = (CADDBQuery[]) context.getMarkedValues(
					"dnt|caddb|object|CADDBQuery.Array").get(0);
			Table outTable = caddbQ[0].getQueryResultTable();
			logger.info("ObjectTablel = " + outTable.describe());
		}
	}

	/**
	 * Scenario A7 combines statics and flutter queries, reading the A7 properties.
	 */
	private void caddbQueryWingStaticsFlutterAnalysisResults()
			throws MalformedURLException, ContextException, RemoteException,
			TransactionException, ExertionException {
		createURLs("A7");
		boolean isWingOnly = true;
		// Returns eleven queries: the statics nodal query, the nine-query flutter set under BCID
		// 2, then the statics element query.
		CADDBQuery[] caddbQA = getStaticsFlutterAnalysisCADDBQuery(isWingOnly);
		// Only the unsteady aero pair is passed among the optional VTK inputs.
		Context context = createCADDBContext(idxInputURL, d01InputURL, dbPW,
				caddbQA, ens6CaseURL, ens6GeomURL, vtkStrucMURL, null, null,
				vtkUsaeroMURL, vtkUsaeroCPMURL);
		logger.info("CaddbQuery Static Analysis Input Context: " + context);
		NetTask caddbQTask = getCADDBQueryTask(context);
		caddbQTask = (NetTask) caddbQTask.exert(null);
		logger.info("Returned Task after exert: " + caddbQTask);
		context = caddbQTask.getContext();
		if (Contexts.hasMarkedValue(context,
				"dnt|caddb|object|CADDBQuery.Array")) {
			CADDBQuery[] caddbQ = (CADDBQuery[]) context.getMarkedValues(
					"dnt|caddb|object|CADDBQuery.Array").get(0);
			Table outTable = caddbQ[0].getQueryResultTable();
			logger.info("ObjectTablel = " + outTable.describe());
		}
	}

	/**
	 * Scenario A8 has the same query layout and inputs as A3, but it reads the A8 properties and
	 * does not restrict the plots to the wing.
	 */
	private void caddbQueryWingNTailsStaticAeroelasticAnalysisResults()
			throws MalformedURLException, ContextException, RemoteException,
			TransactionException, ExertionException {
		createURLs("A8");
		// false selects the full-configuration camera script in every builder and the 5.0
		// deformation scale in the nodal ones.
		boolean isWingOnly = false;
		boolean getNodalQuery = true;
		boolean getElementQuery = true;
		CADDBQuery[] caddbq = getStaticAeroElasticAnalysisCADDBQuery("1",
				isWingOnly, getNodalQuery, getElementQuery);
		Context context = createCADDBContext(idxInputURL, d01InputURL, dbPW,
				caddbq, ens6CaseURL, ens6GeomURL, vtkStrucMURL, vtkSaeroMURL,
				vtkSaeroCPMURL, null, null);
		logger.info("CaddbQuery Static Aeroelastic Analysis Input Context: "
				+ context);
		NetTask caddbQTask = getCADDBQueryTask(context);
		caddbQTask = (NetTask) caddbQTask.exert(null);
		logger.info("Returned Task after exert: " + caddbQTask);
		context = caddbQTask.getContext();
		if (Contexts.hasMarkedValue(context,
				"dnt|caddb|object|CADDBQuery.Array")) {
			CADDBQuery[] caddbQ = (CADDBQuery[]) context.getMarkedValues(
					"dnt|caddb|object|CADDBQuery.Array").get(0);
			Table outTable = caddbQ[0].getQueryResultTable();
			logger.info("ObjectTablel = " + outTable.describe());
		}
	}

	/**
	 * Reads the fixed O1 property set into locals that shadow the fields, so the values createURLs
	 * left are not touched. As in createURLs, a malformed URL here propagates to the caller. Of
	 * the aero VTK models, only the steady CP model is passed.
	 */
	private void caddbQueryTrimOptimizationResults()
			throws MalformedURLException, ContextException, RemoteException,
			TransactionException, ExertionException {
		String urlBase = getWebsterUrl();
		String inputDirName = getProperty("requestor.caddb.input.pathO1");
		String inputIDXName = getProperty("requestor.caddbIDX.inputfileO1");
		String inputD01Name = getProperty("requestor.caddbD01.inputfileO1");
		String dbPW = getProperty("requestor.caddbPWO1");
		String ens6CasefileName = getProperty("requestor.ensight6.case.fileO1");
		String ens6GeomfileName = getProperty("requestor.ensight6.geom.fileO1");
		String vtkStrucModelfileName = getProperty("requestor.vtk.structuralModelFileO1");
		String vtkSteadyCPAeroModelfileName = getProperty("requestor.vtk.steadyCPAeroFileO1");
		// The URLs are joined the same way as in createURLs, but only six inputs are built for
		// this property set.
		URL idxInputURL = new URL(urlBase + "/" + inputDirName
				+ "/" + inputIDXName);
		URL d01InputURL = new URL(urlBase + "/" + inputDirName
				+ "/" + inputD01Name);
		URL ens6CaseURL = new URL(urlBase + "/" + inputDirName
				+ "/" + ens6CasefileName);
		URL ens6GeomURL = new URL(urlBase + "/" + inputDirName
				+ "/" + ens6GeomfileName);
		URL vtkStrucMURL = new URL(urlBase + "/" + inputDirName
				+ "/" + vtkStrucModelfileName);
		URL vtkSteadyCPMURL = new URL(urlBase + "/" + inputDirName
				+ "/" + vtkSteadyCPAeroModelfileName);

		// getTrimOptiCADDBQuery takes no flags; its filters and camera script are fixed.
		CADDBQuery[] caddbq = getTrimOptiCADDBQuery();
		Context context = createCADDBContext(idxInputURL, d01InputURL, dbPW,
				caddbq, ens6CaseURL, ens6GeomURL, vtkStrucMURL, null,
				vtkSteadyCPMURL, null, null);
		logger.info("CADDBQuery Input Context: " + context);
		NetTask caddbQTask = getCADDBQueryTask(context);
		caddbQTask = (NetTask) caddbQTask.exert(null);
		logger.info("Returned Task after exert: " + caddbQTask);
		context = caddbQTask.getContext();
		if (Contexts.hasMarkedValue(context,
				"dnt|caddb|object|CADDBQuery.Array")) {
			CADDBQuery[] caddbQ = (CADDBQuery[]) context.getMarkedValues(
					"dnt|caddb|object|CADDBQuery.Array").get(0);
			// caddbQ[0] here is the 9g displacement query, the first one getTrimOptiCADDBQuery
			// adds to its list.
			Table outTable = caddbQ[0].getQueryResultTable();
			logger.info("ObjectTablel = " + outTable.describe());
		}
	}

	/**
	 * Builds a fresh signature and task on each call and attaches the given context last, so one
	 * method serves every scenario.
	 */
	private NetTask getCADDBQueryTask(Context context) {
		// The provider name comes from the requestor.provider.name property, passed through
		// Sorcer.getActualName before it goes into the signature.
		String astrosProviderName = Sorcer
				.getActualName(getProperty("requestor.provider.name"));
		logger.info("astrosProviderName = " + astrosProviderName);

		// The signature names the remote method executeCADDBQuery on CADDBRemoteInterface and
		// carries the provider name from above.
		NetSignature methodEN = new NetSignature("executeCADDBQuery",
				CADDBRemoteInterface.class, astrosProviderName);

		// The deployment is built from the caddb-prv.config configuration path and attached to the
		// signature.
		methodEN.setDeployment(operator
				.deploy(operator.configuration("modules/engineering/apps/caddb/provider/configs/caddb-prv.config")));
		NetTask taskEN = null;
		try {
			taskEN = new NetTask("run CADDBQ", "Task to run CADDB Query",
					methodEN);
		} catch (SignatureException e) {
			e.printStackTrace();
		}
		// The task is marked provisionable; this flag goes together with the deployment attached
		// to the signature above.
		taskEN.setProvisionable(true);
		taskEN.setContext(context);
		return taskEN;
	}

	/**
	 * Puts each input under a fixed in/value/ASTROS path with an association string. The scenarios
	 * later find the query array by its association, not its path.
	 */
	private Context createCADDBContext(URL idxInputURL, URL d01InputURL,
			String dbPW, CADDBQuery[] caddbq, URL ens6CaseURL, URL ens6GeomURL,
			URL vtkStrucMURL, URL vtkSaeroMURL, URL vtkSaeroCPMURL,
			URL vtkUnSaeroMURL, URL vtkUnSaeroCPMURL) {

		Context context = new ServiceContext("AstrosContext", "AstrosContext");
		try {
			// The first seven entries are put whatever their values, so the IDX, D01, password,
			// query, EnSight and structural VTK entries are always present.
			Contexts.putInValue(context, "in/value/ASTROS/CADDB/IDX/INPUT",
					idxInputURL, "dnt|caddb|binary|idx");
			Contexts.putInValue(context, "in/value/ASTROS/CADDB/D01/INPUT",
					d01InputURL, "dnt|caddb|binary|d01");
			Contexts.putInValue(context, "in/value/ASTROS/CADDB/PW/INPUT",
					dbPW, "dnt|caddb|String|password");
			Contexts.putInValue(context, "in/value/ASTROS/CADDB/QUERY",
					caddbq, "dnt|caddb|object|CADDBQuery.Array");
			Contexts.putInValue(context, "in/value/ASTROS/ENSIGHT/CASE",
					ens6CaseURL, "dnt|ensight6|txt|case");
			Contexts.putInValue(context, "in/value/ASTROS/ENSIGHT/GEOM",
					ens6GeomURL, "dnt|ensight6|txt|geom");
			Contexts.putInValue(context, "in/value/ASTROS/VTK/STRUCTMODEL",
					vtkStrucMURL, "dnt|paraview|txt|inputStructuralVTK");
			// The four aero VTK models are optional, and a null URL adds no entry. This is how
			// statics scenarios send none of them, steady aeroelastic scenarios send the steady
			// pair and flutter scenarios send the unsteady pair.
			if (vtkSaeroMURL != null)
				Contexts.putInValue(context, "in/value/ASTROS/VTK/SAEROMODEL",
						vtkSaeroMURL, "dnt|paraview|txt|inputSteadyAeroVTK");
			if (vtkSaeroCPMURL != null)
				Contexts.putInValue(context,
						"in/value/ASTROS/VTK/SAEROCPMODEL", vtkSaeroCPMURL,
						"dnt|paraview|txt|inputSteadyAeroCPVTK");
			if (vtkUnSaeroMURL != null)
				Contexts.putInValue(context,
						"in/value/ASTROS/VTK/UNSAEROMODEL", vtkUnSaeroMURL,
						"dnt|paraview|txt|inputUnsteadyAeroVTK");
			if (vtkUnSaeroCPMURL != null)
				Contexts.putInValue(context,
						"in/value/ASTROS/VTK/UNSAEROCPMODEL", vtkUnSaeroCPMURL,
						"dnt|paraview|txt|inputUnsteadyAeroCPVTK");
		} catch (ContextException e) {
			// On a ContextException the stack trace is printed, and the context is returned
			// holding only the entries put before the failure.
			e.printStackTrace();
		}
		return context;
	}

	/**
	 * Returns zero, one or two queries depending on the flags, nodal before element; if both flags
	 * are false the array is empty. BCID and SUBCASE are fixed at 1, and NITER is left unfiltered.
	 */
	private static CADDBQuery[] getStaticAnalysisCADDBQuery(
			boolean isWingOnly, boolean getNodalQuery, boolean getElementQuery) {
		List<CADDBQuery> caddbql = new ArrayList<CADDBQuery>();
		if (getNodalQuery) {
			// The nodal builder's arguments are BCID, SUBCASE, NITER, discipline code and
			// isWingOnly.
			CADDBQuery structuralNodalCaddbQ = getStructuralNodalCADDBQuery("1",
					"1", null, disciplineType.get("STATICS"), isWingOnly);
			caddbql.add(structuralNodalCaddbQ);
		}
		if (getElementQuery) {
			// The element builder takes the discipline first, then BCID, SUBCASE and NITER, unlike
			// the nodal builder, where the discipline comes after NITER.
			CADDBQuery structuralElemCaddbQ = getStructuralElementCADDBQuery(
					disciplineType.get("STATICS"), "1", "1", null,
					ElementOutputEntityNames.EOQDMM1.toString(), new String[] {
							"EID", "ETYPE", "RSTRSX" }, "RSTRSX", isWingOnly);
			caddbql.add(structuralElemCaddbQ);
		}
		// The array is sized to the list, so toArray fills this array instead of allocating
		// another.
		CADDBQuery[] caddbqa = new CADDBQuery[caddbql.size()];
		caddbql.toArray(caddbqa);
		return caddbqa;
	}

	/**
	 * Builds four MODES queries with the same BCID and SUBCASE 1 to 4, in that order. None of them
	 * filters on NITER.
	 */
	private static CADDBQuery[] getModesAnalysisCADDBQuery(String bcid,
			boolean isWingOnly) {
		List<CADDBQuery> caddbql = new ArrayList<CADDBQuery>();
		CADDBQuery mode1CaddbQ = getStructuralNodalCADDBQuery(bcid, "1", null,
				disciplineType.get("MODES"), isWingOnly);
		caddbql.add(mode1CaddbQ);
		CADDBQuery mode2CaddbQ = getStructuralNodalCADDBQuery(bcid, "2", null,
				disciplineType.get("MODES"), isWingOnly);
		caddbql.add(mode2CaddbQ);
		CADDBQuery mode3CaddbQ = getStructuralNodalCADDBQuery(bcid, "3", null,
				disciplineType.get("MODES"), isWingOnly);
		caddbql.add(mode3CaddbQ);
		CADDBQuery mode4CaddbQ = getStructuralNodalCADDBQuery(bcid, "4", null,
				disciplineType.get("MODES"), isWingOnly);
		caddbql.add(mode4CaddbQ);

		CADDBQuery[] caddbqa = new CADDBQuery[caddbql.size()];
		caddbql.toArray(caddbqa);
		return caddbqa;
	}

	private static CADDBQuery[] getStaticAeroElasticAnalysisCADDBQuery(
			String bcid, boolean isWingOnly, boolean getNodalQuery,
			boolean getElementQuery) {
		List<CADDBQuery> caddbql = new ArrayList<CADDBQuery>();
		// BCID is parsed as an integer and incremented; for example, "1" gives "2" and "2" gives
		// "3". A non-numeric BCID throws NumberFormatException.
		Integer bcidp1 = Integer.parseInt(bcid) + 1;
		String bcidp1S = bcidp1.toString();
		// Nodal queries come in pairs, structural then steady aero CP: first for bcid, then for
		// bcid + 1.
		if (getNodalQuery) {
			CADDBQuery structuralCaddbQ = getStructuralNodalCADDBQuery(bcid,
					"1", null, disciplineType.get("SAERO"), isWingOnly);
			caddbql.add(structuralCaddbQ);
			// modeNum is null, so no MODENO condition is added.
			CADDBQuery aeroCaddbQ = getAerodynamicNodalCADDBQuery(bcid, "1",
					null, disciplineType.get("SAERO"),
					PlotOnGeometry.STEADYAERODYNAMIC_CP, null, isWingOnly);
			caddbql.add(aeroCaddbQ);
			CADDBQuery structuralASCaddbQ = getStructuralNodalCADDBQuery(
					bcidp1S, "1", null, disciplineType.get("SAERO"), isWingOnly);
			caddbql.add(structuralASCaddbQ);
			CADDBQuery aeroASCaddbQ = getAerodynamicNodalCADDBQuery(bcidp1S,
					"1", null, disciplineType.get("SAERO"),
					PlotOnGeometry.STEADYAERODYNAMIC_CP, null, isWingOnly);
			caddbql.add(aeroASCaddbQ);
		}
		// Element queries project LOADTYPE and PRESS and plot the three names APPLIED, RIGID and
		// FLEXIBLE. The aero element builder sets DISC to SAERO itself.
		if (getElementQuery) {
			CADDBQuery caddbqsae = getAerodynamicElementCADDBQuery(bcid, "1",
					null, PlotOnGeometry.STEADYAERODYNAMIC, new String[] {
							"LOADTYPE", "PRESS" }, new String[] { "APPLIED",
							"RIGID", "FLEXIBLE" }, isWingOnly);
			caddbql.add(caddbqsae);
			CADDBQuery caddbqsae2 = getAerodynamicElementCADDBQuery(bcidp1S,
					"1", null, PlotOnGeometry.STEADYAERODYNAMIC, new String[] {
							"LOADTYPE", "PRESS" }, new String[] { "APPLIED",
							"RIGID", "FLEXIBLE" }, isWingOnly);
			caddbql.add(caddbqsae2);
		}

		CADDBQuery[] caddbqa = new CADDBQuery[caddbql.size()];
		caddbql.toArray(caddbqa);
		return caddbqa;
	}

	/**
	 * Starts with the four-query modes set under the same BCID, then adds the aero and structural
	 * flutter queries, nine queries in all.
	 */
	private static CADDBQuery[] getFlutterAnalysisCADDBQuery(String bcid,
			boolean isWingOnly) {
		List<CADDBQuery> caddbql = new ArrayList<CADDBQuery>();
		CADDBQuery[] structModesCaddbQ = getModesAnalysisCADDBQuery(bcid,
				isWingOnly);
		caddbql.addAll(Arrays.asList(structModesCaddbQ));

		// All four unsteady aero CP queries use SUBCASE 1 and differ only in modeNum, which adds a
		// MODENO condition of 1 to 4.
		CADDBQuery usaeroM1CaddbQ = getAerodynamicNodalCADDBQuery(bcid, "1",
				null, disciplineType.get("FLUTTER"),
				PlotOnGeometry.UNSTEADYAERODYNAMIC_CP, "1", isWingOnly);
		caddbql.add(usaeroM1CaddbQ);

		CADDBQuery usaeroM2CaddbQ = getAerodynamicNodalCADDBQuery(bcid, "1",
				null, disciplineType.get("FLUTTER"),
				PlotOnGeometry.UNSTEADYAERODYNAMIC_CP, "2", isWingOnly);
		caddbql.add(usaeroM2CaddbQ);
		CADDBQuery usaeroM3CaddbQ = getAerodynamicNodalCADDBQuery(bcid, "1",
				null, disciplineType.get("FLUTTER"),
				PlotOnGeometry.UNSTEADYAERODYNAMIC_CP, "3", isWingOnly);
		caddbql.add(usaeroM3CaddbQ);
		CADDBQuery usaeroM4CaddbQ = getAerodynamicNodalCADDBQuery(bcid, "1",
				null, disciplineType.get("FLUTTER"),
				PlotOnGeometry.UNSTEADYAERODYNAMIC_CP, "4", isWingOnly);
		caddbql.add(usaeroM4CaddbQ);

		// The closing structural query reads SUBCASE 2 under the FLUTTER discipline code.
		CADDBQuery structFlutModeCaddbQ = getStructuralNodalCADDBQuery(bcid,
				"2", null, disciplineType.get("FLUTTER"), isWingOnly);
		caddbql.add(structFlutModeCaddbQ);

		CADDBQuery[] caddbqa = new CADDBQuery[caddbql.size()];
		caddbql.toArray(caddbqa);
		return caddbqa;
	}

	/**
	 * The same two flag locals are reassigned between calls. true/false selects only the statics
	 * nodal query and false/true only the element one, which places the modes set between them.
	 */
	private static CADDBQuery[] getStaticsModesAnalysisCADDBQuery(
			boolean isWingOnly) {
		boolean getNodalQuery, getElementQuery;
		getNodalQuery = true;
		getElementQuery = false;
		CADDBQuery[] staticAnalysisNodalCADDBQ = getStaticAnalysisCADDBQuery(
				isWingOnly, getNodalQuery, getElementQuery);
		// The modes queries are read under BCID 2, while the statics queries stay on their fixed
		// BCID 1.
		CADDBQuery[] modalAnalysisCADDBQ = getModesAnalysisCADDBQuery("2",
				isWingOnly);
		getNodalQuery = false;
		getElementQuery = true;
		CADDBQuery[] staticAnalysisElementCADDBQ = getStaticAnalysisCADDBQuery(
				isWingOnly, getNodalQuery, getElementQuery);

		List<CADDBQuery> staticsModesCADDBQ = new ArrayList<CADDBQuery>();
		staticsModesCADDBQ.addAll(Arrays.asList(staticAnalysisNodalCADDBQ));
		staticsModesCADDBQ.addAll(Arrays.asList(modalAnalysisCADDBQ));
		staticsModesCADDBQ.addAll(Arrays.asList(staticAnalysisElementCADDBQ));
		CADDBQuery[] caddbqa = new CADDBQuery[staticsModesCADDBQ.size()];
		staticsModesCADDBQ.toArray(caddbqa);
		return caddbqa;
	}

	private static CADDBQuery[] getStaticsSAeroAnalysisCADDBQuery(
			boolean isWingOnly) {
		boolean getNodalQuery, getElementQuery;
		getNodalQuery = true;
		getElementQuery = false;
		CADDBQuery[] staticsAnalysisNodalCADDBQ = getStaticAnalysisCADDBQuery(
				isWingOnly, getNodalQuery, getElementQuery);

		// With nodal only, this call returns the four SAERO nodal queries for BCIDs 2 and 3.
		CADDBQuery[] staticsAeroelasticAnalysisNodalCADDBQ = getStaticAeroElasticAnalysisCADDBQuery(
				"2", isWingOnly, getNodalQuery, getElementQuery);

		getNodalQuery = false;
		getElementQuery = true;

		CADDBQuery[] staticsAnalysisElementCADDBQ = getStaticAnalysisCADDBQuery(
				isWingOnly, getNodalQuery, getElementQuery);

		// With element only, this call returns the two aero element queries for BCIDs 2 and 3.
		CADDBQuery[] staticsAeroelasticAnalysisElementCADDBQ = getStaticAeroElasticAnalysisCADDBQuery(
				"2", isWingOnly, getNodalQuery, getElementQuery);

		// The concatenation order is statics nodal, aeroelastic nodal, statics element, then
		// aeroelastic element.
		List<CADDBQuery> staticSAeroCADDBQ = new ArrayList<CADDBQuery>();
		staticSAeroCADDBQ.addAll(Arrays.asList(staticsAnalysisNodalCADDBQ));
		staticSAeroCADDBQ
				.addAll(Arrays.asList(staticsAeroelasticAnalysisNodalCADDBQ));
		staticSAeroCADDBQ.addAll(Arrays.asList(staticsAnalysisElementCADDBQ));
		staticSAeroCADDBQ
				.addAll(Arrays.asList(staticsAeroelasticAnalysisElementCADDBQ));
		CADDBQuery[] caddbqa = new CADDBQuery[staticSAeroCADDBQ.size()];
		staticSAeroCADDBQ.toArray(caddbqa);
		return caddbqa;
	}

	private static CADDBQuery[] getStaticsFlutterAnalysisCADDBQuery(
			boolean isWingOnly) {
		boolean getNodalQuery, getElementQuery;
		getNodalQuery = true;
		getElementQuery = false;
		CADDBQuery[] staticsAnalysisNodalCADDBQ = getStaticAnalysisCADDBQuery(
				isWingOnly, getNodalQuery, getElementQuery);

		// The flutter set takes no flags, so all nine of its queries under BCID 2 go in whole.
		CADDBQuery[] flutterAnalysisCADDBQ = getFlutterAnalysisCADDBQuery("2",
				isWingOnly);

		getNodalQuery = false;
		getElementQuery = true;

		CADDBQuery[] staticsAnalysisElementCADDBQ = getStaticAnalysisCADDBQuery(
				isWingOnly, getNodalQuery, getElementQuery);

		// Statics nodal comes first and statics element last, with the flutter set between them.
		List<CADDBQuery> staticsFlutterCADDBQ = new ArrayList<CADDBQuery>();
		staticsFlutterCADDBQ.addAll(Arrays.asList(staticsAnalysisNodalCADDBQ));
		staticsFlutterCADDBQ.addAll(Arrays.asList(flutterAnalysisCADDBQ));
		staticsFlutterCADDBQ
				.addAll(Arrays.asList(staticsAnalysisElementCADDBQ));
		CADDBQuery[] caddbqa = new CADDBQuery[staticsFlutterCADDBQ.size()];
		staticsFlutterCADDBQ.toArray(caddbqa);
		return caddbqa;
	}

	/**
	 * Builds one aero grid displacement query on OAGRDDSP projecting INTID and RDISP. recond
	 * starts the condition list with BCID, and each resetc appends an AND term. Operators and
	 * types are passed as four-character fields padded with spaces, such as "EQ  " and "INT ".
	 */
	private static CADDBQuery getAerodynamicNodalCADDBQuery(String bcid,
			String subcase, String niter, String disciplineType,
			PlotOnGeometry plotOnGeometry, String modeNum, boolean isWingOnly) {
		List<String> caddbprjad = new ArrayList<String>();
		caddbprjad.add("INTID");
		caddbprjad.add("RDISP");
		CADDBQuery cdbqd = new CADDBQuery("OAGRDDSP", caddbprjad,
				"aero dof displacements");
		cdbqd.recond("BCID", "EQ  ", bcid, "INT ");
		cdbqd.resetc("AND", "SUBCASE", "EQ  ", subcase, "INT ");
		cdbqd.resetc("AND", "DISC", "EQ  ", disciplineType, "INT ");
		// MODENO is filtered only when a mode number is given. The flutter builder passes 1 to 4,
		// and the static aeroelastic builder passes null.
		if (modeNum != null)
			cdbqd.resetc("AND", "MODENO", "EQ  ", modeNum, "INT ");

		// All four single-query builders handle NITER the same way: null adds no term, "-1" adds a
		// MAX term, and any other value adds an EQ term on that iteration number.
		if (niter != null && niter.equals("-1"))
			cdbqd.resetc("AND", "NITER", "MAX ", niter, "INT ");
		if (niter != null && !niter.equals("-1"))
			cdbqd.resetc("AND", "NITER", "EQ  ", niter, "INT ");

		String deformedShapeScaleFactor = null;
		StringBuffer viewSB = null;
		// isWingOnly picks the deformation scale, 15.0 here and 5.0 otherwise, and the camera
		// lines put into the plot view.
		if (isWingOnly) {
			deformedShapeScaleFactor = "15.0";

			// The view text is a sequence of ParaView Python statements on RenderView1, one per
			// line.
			viewSB = new StringBuffer();
			viewSB.append("RenderView1 = GetRenderView() \n");
			viewSB.append("RenderView1.CameraViewUp = [-0.15042087136806739, 0.49484689482135025, 0.85586220394555279] \n");
			viewSB.append("RenderView1.CameraPosition = [244.00782877241519, -177.21004127845029, 171.21029184590529] \n");
			viewSB.append("RenderView1.CameraClippingRange = [183.68520973841575, 541.66373567185235] \n");
			viewSB.append("RenderView1.CameraFocalPoint = [80.156501770019517, 69.099998474121108, -4.9931555443391958e-15] \n");
		} else {
			deformedShapeScaleFactor = "5.0";

			viewSB = new StringBuffer();
			viewSB.append("RenderView1 = GetRenderView() \n");
			viewSB.append("RenderView1.CameraViewUp = [0.53140757822174234, 0.25491753602788697, 0.80785087462598815] \n");
			viewSB.append("RenderView1.CameraPosition = [-19.157601748916431, -111.27612734292816, 357.89109084826896] \n");
			viewSB.append("RenderView1.CameraClippingRange = [1.2467110651366811, 1246.7110651366811] \n");
			viewSB.append("RenderView1.CameraFocalPoint =[326.76450081856768, 59.176111300412337, 76.555885796494564] \n");

			// This second block comes after the first, so its position, clipping range and focal
			// point replace the first block's, while the view-up set above stays.
			viewSB.append("RenderView1 = GetRenderView() \n");
			viewSB.append("RenderView1.CameraPosition = [-86.269955034062207, -157.08969894079084, 408.10783746147467] \n");
			viewSB.append("RenderView1.CameraClippingRange = [1.3427191125913001, 1342.7191125913] \n");
			viewSB.append("RenderView1.CameraFocalPoint =[338.73173211483169, 52.328804427588793, 62.457947171338304] \n");
		}
		// setPlot plots RDISP as VTK on the geometry the caller names, steady or unsteady aero CP.
		cdbqd.setPlot(new String[] { "RDISP" }, PlotDataFormat.VTK,
				plotOnGeometry, true);
		// The single-attribute PlotQuery describes a deformed contour labelled z-disp in inches,
		// scaled by the factor chosen above.
		PlotQuery pq = new PlotQuery(null, null, null, "z-disp", "inches",
				PlotType.CONTOUR, PlotShape.DEFORMED, deformedShapeScaleFactor,
				PlotEntityType.NODE, PlotDataType.RVECTOR, "2", "0",
				viewSB.toString());
		cdbqd.setPlotQuery(pq);
		return cdbqd;
	}

	/**
	 * Builds one aero load query on OAGRDLOD projecting INTID plus attrPrj, always under the SAERO
	 * discipline code, with one plot per name in plotAttr.
	 */
	private static CADDBQuery getAerodynamicElementCADDBQuery(String bcid,
			String subcase, String niter, PlotOnGeometry plotOnGeometry,
			String[] attrPrj, String[] plotAttr, boolean isWingOnly) {
		List<String> caddbprjad = new ArrayList<String>();
		caddbprjad.add("INTID");
		// attrPrj is copied in order after INTID, so LOADTYPE and PRESS become the second and
		// third projection entries.
		for (int i = 0; i < attrPrj.length; i++)
			caddbprjad.add(attrPrj[i]);
		CADDBQuery cdbqd = new CADDBQuery("OAGRDLOD", caddbprjad,
				"aero dof loads");
		cdbqd.recond("BCID", "EQ  ", bcid, "INT ");
		cdbqd.resetc("AND", "SUBCASE", "EQ  ", subcase, "INT ");
		cdbqd.resetc("AND", "DISC", "EQ  ", disciplineType.get("SAERO"), "INT ");

		if (niter != null && niter.equals("-1"))
			cdbqd.resetc("AND", "NITER", "MAX ", niter, "INT ");
		if (niter != null && !niter.equals("-1"))
			cdbqd.resetc("AND", "NITER", "EQ  ", niter, "INT ");

		StringBuffer viewSB = null;
		if (isWingOnly) {
			viewSB = new StringBuffer();
			viewSB.append("RenderView1 = GetRenderView() \n");
			viewSB.append("RenderView1.CameraViewUp = [-0.19946567710234767, 0.68317158969440839, 0.70248845022001394] \n");
			viewSB.append("RenderView1.CameraPosition = [160.64294285130902, -157.33375822969066, 243.06078191346899] \n");
			viewSB.append("RenderView1.CameraClippingRange = [209.24117302446098, 510.92555927402714] \n");
			viewSB.append("RenderView1.CameraFocalPoint = [80.156501770019517, 69.099998474121094, -7.1629283768523759e-17] \n");

		} else {
			viewSB = new StringBuffer();
			viewSB.append("RenderView1 = GetRenderView() \n");
			viewSB.append("RenderView1.CameraViewUp = [0.53140757822174234, 0.25491753602788697, 0.80785087462598815] \n");
			viewSB.append("RenderView1.CameraPosition = [-19.157601748916431, -111.27612734292816, 357.89109084826896] \n");
			viewSB.append("RenderView1.CameraClippingRange = [1.2467110651366811, 1246.7110651366811] \n");
			viewSB.append("RenderView1.CameraFocalPoint =[326.76450081856768, 59.176111300412337, 76.555885796494564] \n");

			viewSB.append("RenderView1 = GetRenderView() \n");
			viewSB.append("RenderView1.CameraPosition = [-86.269955034062207, -157.08969894079084, 408.10783746147467] \n");
			viewSB.append("RenderView1.CameraClippingRange = [1.3427191125913001, 1342.7191125913] \n");
			viewSB.append("RenderView1.CameraFocalPoint =[338.73173211483169, 52.328804427588793, 62.457947171338304] \n");
		}
		// Unlike the nodal builders, this one takes its plotted names from plotAttr rather than
		// from the projection list.
		cdbqd.setPlot(plotAttr, PlotDataFormat.VTK, plotOnGeometry, true);

		// one plot entry per plotted attribute
		List<String> mainDataFileNames = list(null, null, null);
		List<String> caseNames = list(null, null, null);
		List<String> caseTitles = list(null, null, null);
		// The lists are parallel, so entry i of each describes plotAttr[i]. Each list has three
		// entries, so plotAttr must hold three names, as both callers pass.
		List<String> attributeNames = list(plotAttr);

		List<String> attributeUnits = list("psi", "psi", "psi");
		List<PlotType> plotType = list(PlotType.CHECKERBOARD,
				PlotType.CHECKERBOARD, PlotType.CHECKERBOARD);
		List<PlotShape> plotShape = list(PlotShape.NOTDEFORMED,
				PlotShape.NOTDEFORMED, PlotShape.NOTDEFORMED);
		List<String> scaleFactor = list("1.0", "1.0", "1.0");
		List<PlotEntityType> plotEntityType = list(PlotEntityType.ELEMENT,
				PlotEntityType.ELEMENT, PlotEntityType.ELEMENT);
		List<PlotDataType> plotDataType = list(PlotDataType.RSCALAR,
				PlotDataType.RSCALAR, PlotDataType.RSCALAR);
		List<PlotDataFormat> plotDataFormat = list(PlotDataFormat.VTK,
				PlotDataFormat.VTK, PlotDataFormat.VTK);
		List<String> colNumberOfAttribute = list("0", "1", "2");
		List<String> rowNumberOfAttribute = list("0", "0", "0");

		List<String> plotView = list(viewSB.toString(), viewSB.toString(),viewSB.toString());
		List<URL> nativeCommandsFile = list(null, null, null);

		// The list form of PlotQuery carries all three plots together, each an unscaled,
		// undeformed element checkerboard in psi under the same camera script.
		PlotQuery pq = new PlotQuery(mainDataFileNames, caseNames, caseTitles,
				attributeNames, attributeUnits, plotType, plotShape,
				scaleFactor, plotEntityType, plotDataType, plotDataFormat,
				colNumberOfAttribute, rowNumberOfAttribute, plotView,
				nativeCommandsFile);
		cdbqd.setPlotQuery(pq);
		return cdbqd;
	}

	/**
	 * Structural grid displacement query on OGRIDDSP. When the discipline code is FLUTTER's, "4",
	 * IDISP is also projected and the plot data type becomes a complex vector. Any other code
	 * plots RDISP as a real vector.
	 */
	private static CADDBQuery getStructuralNodalCADDBQuery(String bcid,
			String subcase, String niter, String disciplineType,
			boolean isWingOnly) {
		List<String> caddbprjad = new ArrayList<String>();
		caddbprjad.add("GRIDID");
		caddbprjad.add("RDISP");
		if (disciplineType.equals(CADDBConstants.disciplineType.get("FLUTTER")))
			caddbprjad.add("IDISP");
		CADDBQuery cdbqd = new CADDBQuery("OGRIDDSP", caddbprjad,
				" structural displacements");
		// The BCID, SUBCASE and DISC filters follow the same recond-then-resetc pattern as the
		// aero builders.
		cdbqd.recond("BCID", "EQ  ", bcid, "INT ");
		cdbqd.resetc("AND", "SUBCASE", "EQ  ", subcase, "INT ");
		cdbqd.resetc("AND", "DISC", "EQ  ", disciplineType, "INT ");

		if (niter != null && niter.equals("-1"))
			cdbqd.resetc("AND", "NITER", "MAX ", niter, "INT ");
		if (niter != null && !niter.equals("-1"))
			cdbqd.resetc("AND", "NITER", "EQ  ", niter, "INT ");

		PlotDataType pdt = PlotDataType.RVECTOR;
		if (disciplineType.equals(CADDBConstants.disciplineType.get("FLUTTER")))
			pdt = PlotDataType.COMPLEXVECTOR;
		String deformedShapeScaleFactor = null;
		StringBuffer viewSB = null;
		if (isWingOnly) {
			// The wing-only deformation scale is 10.0 here, against 15.0 in the aero nodal
			// builder; the full configuration uses 5.0 in both.
			deformedShapeScaleFactor = "10.0";

			viewSB = new StringBuffer();
			viewSB.append("RenderView1 = GetRenderView() \n");
			viewSB.append("RenderView1.CameraViewUp = [-0.15042087136806739, 0.49484689482135025, 0.85586220394555279] \n");
			viewSB.append("RenderView1.CameraPosition = [244.00782877241519, -177.21004127845029, 171.21029184590529] \n");
			viewSB.append("RenderView1.CameraClippingRange = [183.68520973841575, 541.66373567185235] \n");
			viewSB.append("RenderView1.CameraFocalPoint = [80.156501770019517, 69.099998474121108, -4.9931555443391958e-15] \n");

		} else {
			deformedShapeScaleFactor = "5.0";

			viewSB = new StringBuffer();
			viewSB.append("RenderView1 = GetRenderView() \n");
			viewSB.append("RenderView1.CameraViewUp = [0.53140757822174234, 0.25491753602788697, 0.80785087462598815] \n");
			viewSB.append("RenderView1.CameraPosition = [-19.157601748916431, -111.27612734292816, 357.89109084826896] \n");
			viewSB.append("RenderView1.CameraClippingRange = [1.2467110651366811, 1246.7110651366811] \n");
			viewSB.append("RenderView1.CameraFocalPoint =[326.76450081856768, 59.176111300412337, 76.555885796494564] \n");

			viewSB.append("RenderView1 = GetRenderView() \n");
			viewSB.append("RenderView1.CameraPosition = [-86.269955034062207, -157.08969894079084, 408.10783746147467] \n");
			viewSB.append("RenderView1.CameraClippingRange = [1.3427191125913001, 1342.7191125913] \n");
			viewSB.append("RenderView1.CameraFocalPoint =[338.73173211483169, 52.328804427588793, 62.457947171338304] \n");
		}
		PlotQuery pq = new PlotQuery(null, null, null, "z-disp", "inches",
				PlotType.CONTOUR, PlotShape.DEFORMED, deformedShapeScaleFactor,
				PlotEntityType.NODE, pdt, "2", "0", viewSB.toString());
		cdbqd.setPlotQuery(pq);
		// setPlot names RDISP on the structural geometry for every discipline, including FLUTTER.
		cdbqd.setPlot(new String[] { "RDISP" }, PlotDataFormat.VTK,
				PlotOnGeometry.STRUCTURAL, true);
		return cdbqd;
	}

	/**
	 * Builds one element output query on the entity name the caller passes. It projects exactly
	 * attrPrj, with no ID column added, and plots one attribute as an element checkerboard.
	 */
	private static CADDBQuery getStructuralElementCADDBQuery(String discType,
			String bcid, String subcase, String niter, String entityName,
			String[] attrPrj, String plotAttr, boolean isWingOnly) {
		List<String> caddbprjad = new ArrayList<String>();
		for (int i = 0; i < attrPrj.length; i++)
			caddbprjad.add(attrPrj[i]);
		CADDBQuery cdbqd = new CADDBQuery(entityName, caddbprjad,
				"element outputs");
		cdbqd.recond("BCID", "EQ  ", bcid, "INT ");
		cdbqd.resetc("AND", "SUBCASE", "EQ  ", subcase, "INT ");
		// DISC takes discType, the first parameter.
		cdbqd.resetc("AND", "DISC", "EQ  ", discType, "INT ");
		if (niter != null && niter.equals("-1"))
			cdbqd.resetc("AND", "NITER", "MAX ", niter, "INT ");
		if (niter != null && !niter.equals("-1"))
			cdbqd.resetc("AND", "NITER", "EQ  ", niter, "INT ");
		StringBuffer viewSB = null;
		if (isWingOnly) {
			viewSB = new StringBuffer();
			viewSB.append("RenderView1 = GetRenderView() \n");
			viewSB.append("RenderView1.CameraViewUp = [-0.15042087136806739, 0.49484689482135025, 0.85586220394555279] \n");
			viewSB.append("RenderView1.CameraPosition = [244.00782877241519, -177.21004127845029, 171.21029184590529] \n");
			viewSB.append("RenderView1.CameraClippingRange = [183.68520973841575, 541.66373567185235] \n");
			viewSB.append("RenderView1.CameraFocalPoint = [80.156501770019517, 69.099998474121108, -4.9931555443391958e-15] \n");

		} else {
			viewSB = new StringBuffer();
			viewSB.append("RenderView1 = GetRenderView() \n");
			viewSB.append("RenderView1.CameraViewUp = [0.53140757822174234, 0.25491753602788697, 0.80785087462598815] \n");
			viewSB.append("RenderView1.CameraPosition = [-19.157601748916431, -111.27612734292816, 357.89109084826896] \n");
			viewSB.append("RenderView1.CameraClippingRange = [1.2467110651366811, 1246.7110651366811] \n");
			viewSB.append("RenderView1.CameraFocalPoint =[326.76450081856768, 59.176111300412337, 76.555885796494564] \n");

			viewSB.append("RenderView1 = GetRenderView() \n");
			viewSB.append("RenderView1.CameraPosition = [-86.269955034062207, -157.08969894079084, 408.10783746147467] \n");
			viewSB.append("RenderView1.CameraClippingRange = [1.3427191125913001, 1342.7191125913] \n");
			viewSB.append("RenderView1.CameraFocalPoint =[338.73173211483169, 52.328804427588793, 62.457947171338304] \n");
		}
		cdbqd.setPlot(new String[] { plotAttr }, PlotDataFormat.VTK,
				PlotOnGeometry.STRUCTURAL, true);
		// The plot query uses a single space as units, scale 1.0 and an undeformed shape.
		PlotQuery pq = new PlotQuery(null, null, null, plotAttr, " ",
				PlotType.CHECKERBOARD, PlotShape.NOTDEFORMED, "1.0",
				PlotEntityType.ELEMENT, PlotDataType.RSCALAR, "0", "0",
				viewSB.toString());
		cdbqd.setPlotQuery(pq);
		return cdbqd;
	}

	/**
	 * Builds fixed queries for an optimization result set. The returned array holds three queries,
	 * in order: the 9g displacement, the 9g stress and the OLOCALDV thickness queries.
	 */
	private static CADDBQuery[] getTrimOptiCADDBQuery() {
		List<CADDBQuery> caddbql = new ArrayList<CADDBQuery>();
		List<String> caddbprj2 = new ArrayList<String>();
		caddbprj2.add("MX");
		CADDBQuery cadbw = new CADDBQuery("OGPWG   ", caddbprj2, "Mass");
		// Each query here starts its condition list with NITER MAX -1, the same term the
		// single-query builders emit when niter is "-1".
		cadbw.recond("NITER", "MAX ", "-1", "INT ");
		cadbw.resetc("AND", "BCID", "EQ  ", "1", "INT ");
		List<String> caddbprj3 = new ArrayList<String>();
		List<String> sortAttrList1 = new ArrayList<String>();
		sortAttrList1.add("CVAL");
		List<String> sortTypeList1 = new ArrayList<String>();
		sortTypeList1.add("DES");
		caddbprj3.add("EID");
		caddbprj3.add("CVAL");
		caddbprj3.add("BCID");
		caddbprj3.add("NITER");
		caddbprj3.add("VSCON");
		CADDBQuery cadbc = new CADDBQuery("CONST   ", caddbprj3, "MAXMISES");
		cadbc.recond("NITER", "MAX ", "-1", "INT ");
		cadbc.resetc("AND", "CTYPE", "EQ  ", "4", "INT ");
		// The sort is named VMDesc and sorts on CVAL with type DES.
		cadbc.setSort("VMDesc", sortTypeList1, sortAttrList1);
		List<String> caddbprja = new ArrayList<String>();
		caddbprja.add("ACID");
		CADDBQuery cdbq0 = new CADDBQuery("MOMENTS ", caddbprja,
				"MOMENTS COMPUTATION");
		cdbq0.recond("CAERO6", "EQ  ", "10001", "INT ");
		cdbq0.resetc("AND", "BCID", "EQ  ", "1", "INT ");
		cdbq0.resetc("AND", "SUBCASE", "EQ  ", "1", "INT ");
		cdbq0.resetc("AND", "GRIDID", "EQ  ", "1", "INT ");
		List<String> caddbprjad = new ArrayList<String>();
		caddbprjad.add("GRIDID");
		caddbprjad.add("RDISP");
		CADDBQuery cdbqd = new CADDBQuery("OGRIDDSP", caddbprjad,
				"9g displacements");
		cdbqd.recond("NITER", "MAX ", "-1", "INT ");
		cdbqd.resetc("AND", "BCID", "EQ  ", "1", "INT ");
		cdbqd.resetc("AND", "SUBCASE", "EQ  ", "1", "INT ");

		// One camera script, the full-configuration pair of blocks, is shared by every plotted
		// query below.
		StringBuffer viewSB = new StringBuffer();
		viewSB.append("RenderView1 = GetRenderView() \n");
		viewSB.append("RenderView1.CameraViewUp = [0.53140757822174234, 0.25491753602788697, 0.80785087462598815] \n");
		viewSB.append("RenderView1.CameraPosition = [-19.157601748916431, -111.27612734292816, 357.89109084826896] \n");
		viewSB.append("RenderView1.CameraClippingRange = [1.2467110651366811, 1246.7110651366811] \n");
		viewSB.append("RenderView1.CameraFocalPoint =[326.76450081856768, 59.176111300412337, 76.555885796494564] \n");

		viewSB.append("RenderView1 = GetRenderView() \n");
		viewSB.append("RenderView1.CameraPosition = [-86.269955034062207, -157.08969894079084, 408.10783746147467] \n");
		viewSB.append("RenderView1.CameraClippingRange = [1.3427191125913001, 1342.7191125913] \n");
		viewSB.append("RenderView1.CameraFocalPoint =[338.73173211483169, 52.328804427588793, 62.457947171338304] \n");
		cdbqd.setPlot(new String[] { "RDISP" }, PlotDataFormat.VTK,
				PlotOnGeometry.STRUCTURAL, true);
		// This is a deformed RDISP contour scaled by 10.0, the same factor as the wing-only
		// structural builder, though it uses the full-configuration camera.
		PlotQuery pq = new PlotQuery(null, null, null, "z-disp", "inches",
				PlotType.CONTOUR, PlotShape.DEFORMED, "10.0",
				PlotEntityType.NODE, PlotDataType.RVECTOR, "2", "0",
				viewSB.toString());
		cdbqd.setPlotQuery(pq);
		caddbql.add(cdbqd);
		List<String> caddbprjq4 = new ArrayList<String>();
		caddbprjq4.add("EID");
		caddbprjq4.add("RSTRSX1");
		caddbprjq4.add("RSTRSY1");
		caddbprjq4.add("RSSXY1");
		CADDBQuery cdbqdq4 = new CADDBQuery("EOQUAD4", caddbprjq4,
				"9g stress");
		cdbqdq4.recond("NITER", "MAX ", "-1", "INT ");
		cdbqdq4.resetc("AND", "BCID", "EQ  ", "1", "INT ");
		cdbqdq4.resetc("AND", "SUBCASE", "EQ  ", "1", "INT ");
		// The plotted name VONMISES is given separately from the projected stress columns, and the
		// plot query labels it VonMises in psi.
		cdbqdq4.setPlot(new String[] { "VONMISES" }, PlotDataFormat.VTK,
				PlotOnGeometry.STRUCTURAL, true);
		PlotQuery pq2 = new PlotQuery(null, null, null, "VonMises", "psi",
				PlotType.CHECKERBOARD, PlotShape.NOTDEFORMED, "1.0",
				PlotEntityType.ELEMENT, PlotDataType.RSCALAR, "0", "0",
				viewSB.toString());
		cdbqdq4.setPlotQuery(pq2);
		caddbql.add(cdbqdq4);
		// ************** OLOCALDV ****************************//
		List<String> sortAttrList2 = new ArrayList<String>();
		sortAttrList2.add("EID");
		List<String> sortTypeList2 = new ArrayList<String>();
		sortTypeList2.add("ASC");

		List<String> caddbprjq5 = new ArrayList<String>();
		caddbprjq5.add("ETYPE");
		caddbprjq5.add("EID");
		caddbprjq5.add("T");
		CADDBQuery cdbqdq5 = new CADDBQuery("OLOCALDV", caddbprjq5,
				"9g dv opti values");
		cdbqdq5.recond("NITER", "MAX ", "-1", "INT ");
		// ETYPE is compared as a string, so its type field is "STR " instead of "INT ".
		cdbqdq5.resetc("AND", "ETYPE", "EQ  ", "QUAD4", "STR ");
		cdbqdq5.setPlot(new String[] { "T" }, PlotDataFormat.VTK,
				PlotOnGeometry.STRUCTURAL, true);
		PlotQuery pq3 = new PlotQuery(null, null, null, "Thickness", "inches",
				PlotType.CHECKERBOARD, PlotShape.NOTDEFORMED, "1.0",
				PlotEntityType.ELEMENT, PlotDataType.RSCALAR, "0", "0",
				viewSB.toString());
		cdbqdq5.setPlotQuery(pq3);

		// Sorts on EID with sort type ASC under the sort name EID Desc.
		cdbqdq5.setSort("EID Desc", sortTypeList2, sortAttrList2);
		caddbql.add(cdbqdq5);
		// ************** CONSTRAINTS's Table ****************************//
		List<String> caddbprjq6 = new ArrayList<String>();
		caddbprjq6.add("ETYPE");
		caddbprjq6.add("EID");
		caddbprjq6.add("CVAL");
		CADDBQuery cdbqdq6 = new CADDBQuery("CONST", caddbprjq6,
				"9g dv opti values");
		cdbqdq6.recond("NITER", "MAX ", "-1", "INT ");
		cdbqdq6.resetc("AND", "BCID", "EQ  ", "1", "INT ");
		cdbqdq6.resetc("AND", "ETYPE", "EQ  ", "QUAD4", "STR ");
		cdbqdq6.setPlot(new String[] { "CVAL" }, PlotDataFormat.VTK,
				PlotOnGeometry.STRUCTURAL, true);
		PlotQuery pq4 = new PlotQuery(null, null, null, "Constraint Value",
				" ", PlotType.CHECKERBOARD, PlotShape.NOTDEFORMED, "1.0",
				PlotEntityType.ELEMENT, PlotDataType.RSCALAR, "0", "0",
				viewSB.toString());
		cdbqdq6.setPlotQuery(pq4);
		cdbqdq6.setSort("EID Desc", sortTypeList2, sortAttrList1);

		CADDBQuery[] caddbqa = new CADDBQuery[caddbql.size()];
		caddbql.toArray(caddbqa);
		return caddbqa;
	}

}
