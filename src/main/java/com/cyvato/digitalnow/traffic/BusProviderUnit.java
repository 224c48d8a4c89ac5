package com.cyvato.digitalnow.traffic;

/**
 * One bus operator of the provider list (getStatic.php?action=Provider), kept by its ID.
 */
public class BusProviderUnit {
	private String providerID;
	private String providerName;
	private String providerType;

	public String getProviderID() {
		return providerID;
	}
	public void setProviderID(String providerID) {
		this.providerID = providerID;
	}
	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}
	public void setProviderType(String providerType) {
		this.providerType = providerType;
	}
}
