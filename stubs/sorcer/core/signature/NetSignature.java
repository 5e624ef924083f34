/* Stand-in for the SORCER framework's NetSignature, which no registry serves. */
package sorcer.core.signature;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Names the method (selector) to call on the provider of the given name and service type. The
 * deployment is kept as a plain value: provisioning is not rebuilt.
 */
public class NetSignature implements Serializable {

	private static final long serialVersionUID = 1L;

	private String selector;
	private Class<?> serviceType;
	private String providerName;
	private String[] deployment;

	public NetSignature(String selector, Class<?> serviceType,
			String providerName) {
		this.selector = selector;
		this.serviceType = serviceType;
		this.providerName = providerName;
	}

	public void setDeployment(String[] deployment) {
		this.deployment = deployment;
	}

	public String getSelector() {
		return selector;
	}

	public Class<?> getServiceType() {
		return serviceType;
	}

	public String getProviderName() {
		return providerName;
	}

	@Override
	public String toString() {
		return selector + " on " + serviceType.getSimpleName() + " of provider "
				+ providerName + ", deployment " + Arrays.toString(deployment);
	}
}
