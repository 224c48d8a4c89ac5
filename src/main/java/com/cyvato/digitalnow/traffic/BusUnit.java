/*
 * Mutable bean for one bus route: its ID, route name, a DDesc string, departure and destination
 * names, an ordered list of stops held as string maps, a status map of string maps, and a
 * last-update time. The setters store references directly, so callers share the lists and maps
 * with this object. Every field starts null except lastUpdateTime, which starts at 0.
 */
package com.cyvato.digitalnow.traffic;

import java.util.ArrayList;
import java.util.HashMap;

public class BusUnit {
	//公車id
	private String busID; 
	//公車路線名稱
	private String busName; 
	private String DDesc;
	//終點站
	private String destinationZh;
	//起點站
	private String departureZh;
	private ArrayList<HashMap<String, String>> busStopList;
	private HashMap<String, HashMap<String, String>> statusMap;
	/**
	 * Stays 0 until setLastUpdateTime is called, so a 0 value means it was never set or was set to
	 * 0.
	 */
	private long lastUpdateTime;
	
	public String getDepartureZh() {
		return departureZh;
	}
	public void setDepartureZh(String departureZh) {
		this.departureZh = departureZh;
	}
	
	public String getBusID() {
		return busID;
	}
	public void setBusID(String busID) {
		this.busID = busID;
	}
	public String getBusName() {
		return busName;
	}
	public void setBusName(String busName) {
		this.busName = busName;
	}
	public String getDDesc() {
		return DDesc;
	}
	/**
	 * The parameter name differs from the field only in the case of its first letter, so the
	 * assignment needs no this qualifier.
	 */
	public void setDDesc(String dDesc) {
		DDesc = dDesc;
	}
	public String getDestinationZh() {
		return destinationZh;
	}
	public void setDestinationZh(String destinationZh) {
		this.destinationZh = destinationZh;
	}

	public ArrayList<HashMap<String, String>> getBusStopList() {
		return busStopList;
	}
	public void setBusStopList(ArrayList<HashMap<String, String>> busStopList) {
		this.busStopList = busStopList;
	}
	public HashMap<String, HashMap<String, String>> getStatusMap() {
		return statusMap;
	}
	public void setStatusMap(HashMap<String, HashMap<String, String>> statusMap) {
		this.statusMap = statusMap;
	}
	
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	
	
	
	

}
