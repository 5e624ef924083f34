/*
 * Stand-in for the SORCER framework's NetTask, which no registry serves. It reaches the provider
 * through the RMI registry of the settings; provisioning is not rebuilt, so provisionable is
 * kept as a plain value.
 */
package sorcer.core.exertion;

import java.lang.reflect.InvocationTargetException;
import java.rmi.registry.LocateRegistry;
import java.util.Properties;

import net.jini.core.transaction.Transaction;

import sorcer.core.signature.NetSignature;
import sorcer.service.Context;
import sorcer.service.ExertionException;
import sorcer.service.SignatureException;
import sorcer.util.Sorcer;

public class NetTask {

	private String name;
	private String description;
	private NetSignature signature;
	private boolean provisionable;
	private Context context;

	public NetTask(String name, String description, NetSignature signature)
			throws SignatureException {
		this.name = name;
		this.description = description;
		this.signature = signature;
	}

	public void setProvisionable(boolean provisionable) {
		this.provisionable = provisionable;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Looks the signature's provider up in the registry at registry.host:registry.port, calls the
	 * selector with this task's context and returns this task carrying the context that came
	 * back. The transaction is not used.
	 */
	public NetTask exert(Transaction transaction) throws ExertionException {
		Properties settings = Sorcer.getProperties();
		try {
			Object provider = LocateRegistry.getRegistry(
					settings.getProperty("registry.host"),
					Integer.parseInt(settings.getProperty("registry.port")))
					.lookup(signature.getProviderName());
			context = (Context) signature.getServiceType()
					.getMethod(signature.getSelector(), Context.class)
					.invoke(provider, context);
		} catch (Exception e) {
			Throwable cause = e instanceof InvocationTargetException ? e
					.getCause() : e;
			throw new ExertionException("provider "
					+ signature.getProviderName() + " failed: " + cause);
		}
		return this;
	}

	@Override
	public String toString() {
		return "NetTask " + name + " (" + description + "), " + signature
				+ ", provisionable " + provisionable + ", context " + context;
	}
}
