/*
 * Holds the app's server addresses and ports in one CustomerInfo, starting from its built-in
 * defaults and replacing the main and asset server IP and port with any values stored through
 * axStorage. The getters and setters read and change that CustomerInfo in memory only; the setters
 * do not write anything back to storage.
 */
package com.quarinex.configure;

import android.content.Context;

import axis.common.util.axStorage;

public class Configure {
	private CustomerInfo customer;
	
	public Configure(Context context) {
		super();
		
		initialize();
		customer = new CustomerInfo();
		// The device's settings (axStorage) may point the servers at other addresses.
		customer.CONNECT_SERVER_IP = (String) axStorage.getValue("CONNECT_SERVER_IP", customer.CONNECT_SERVER_IP);
		// The stored ports are cast to Integer, so they must have been saved as integers.
		customer.CONNECT_SERVER_PORT = (Integer) axStorage.getValue("CONNECT_SERVER_PORT", customer.CONNECT_SERVER_PORT);
		customer.CONNECT_ASSET_IP = (String) axStorage.getValue("CONNECT_ASSET_IP", customer.CONNECT_ASSET_IP);
		customer.CONNECT_ASSET_PORT = (Integer) axStorage.getValue("CONNECT_ASSET_PORT", customer.CONNECT_ASSET_PORT);
	}

	public String getConfigAssetServerIp() {
		return customer.CONNECT_ASSET_IP;
	}
	
	public String getConfigAxisServerIp() {
		return customer.CONNECT_SERVER_IP;
	}
	
	public int getConfigAssetServerPort() {
		return customer.CONNECT_ASSET_PORT;
	}
	
	public int getConfigAxisServerPort() {
		return customer.CONNECT_SERVER_PORT;
	}
	
	public int getConfigCurrentServerId() {
		return customer.CONNECT_CURRENT_SERVER_ID;
	}
	
	public void setConfigCurrentServerId(int id) {
		customer.CONNECT_CURRENT_SERVER_ID = id;
	}
	
	public String getConfigGlbServerIp() {
		return customer.CONNECT_GLB_IP;
	}
	
	public int getConfigGlbServerPort() {
		return customer.CONNECT_GLB_PORT;
	}
	
	public int getConfigExchangeInternetPort() {
		return customer.EXCHANGE_INTERNET;
	}
	
	public void setAxisServerPort(int port) {
		customer.CONNECT_SERVER_PORT = port;
	}

	public void setAssetServerPort(int port) {
		customer.CONNECT_ASSET_PORT = port;
	}
	
	public void setGlbServerPort(int port) {
		customer.CONNECT_GLB_PORT = port;
	}
	
	
	
	/**
	 * Has no body; the constructor calls it before the CustomerInfo is created.
	 */
	private void initialize() {
	}
}
