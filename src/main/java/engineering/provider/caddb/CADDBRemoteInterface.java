package engineering.provider.caddb;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sorcer.service.Context;
import sorcer.service.ContextException;

/**
 * The CADDB provider's service: runs the CADDBQuery array of the context against the database
 * whose IDX and D01 URLs and password the context holds.
 */
public interface CADDBRemoteInterface extends Remote {

	/**
	 * Returns the context with every query's result table set.
	 */
	Context executeCADDBQuery(Context context) throws RemoteException,
			ContextException;
}
