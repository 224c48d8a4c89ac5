/*
 * Mutable bean for one bus stop: its ID, its name, a direction marker kept as a string, a map of
 * bus units keyed by string, and the IDs of buses serving the stop. Every field starts null. The
 * setters store the passed references directly, with no copying.
 */
package com.cyvato.digitalnow.traffic;

import java.util.ArrayList;
import java.util.HashMap;

public class BusStopUnit {
	private String busStopID;
	private String busStopName;
	private String goBack;
	private HashMap<String, BusUnit> busUnitMap;
	//會經過此公車站的公車列表
	private ArrayList<String> busIDList;

	
	public String getBusStopID() {
		return busStopID;
	}
	public void setBusStopID(String busStopID) {
		this.busStopID = busStopID;
	}
	public String getBusStopName() {
		return busStopName;
	}
	public void setBusStopName(String busStopName) {
		this.busStopName = busStopName;
	}
	public String getGoBack() {
		return goBack;
	}
	public void setGoBack(String goBack) {
		this.goBack = goBack;
	}
	public ArrayList<String> getBusIDList() {
		return busIDList;
	}
	public HashMap<String, BusUnit> getBusUnitMap() {
		return busUnitMap;
	}
	public void setBusUnitMap(HashMap<String, BusUnit> busUnitMap) {
		this.busUnitMap = busUnitMap;
	}
	public void setBusIDList(ArrayList<String> busIDList) {
		this.busIDList = busIDList;
	}
	
	
	

}
