/*
 * Mutable bean grouping one campus's bus data: two lists of stop units for the forward and return
 * directions, plus a list of stop names and a list of bus IDs. The getters and setters hand out
 * and store the list references themselves, so a caller that changes a returned list changes this
 * unit's state.
 */
package com.cyvato.digitalnow.traffic;

import java.util.ArrayList;

public class BusCampusUnit {
	private String campusName;
	private ArrayList<BusStopUnit> goForwardStopList;
	private ArrayList<BusStopUnit> goBackStopList;
	private ArrayList<String> stopNameList;
	private ArrayList<String> busIDList;
	
	/**
	 * Every field stays null until its setter is called, so any getter can return null on a fresh
	 * unit.
	 */
	public BusCampusUnit(){
		
	}
	
	public String getCampusName() {
		return campusName;
	}
	public void setCampusName(String campusName) {
		this.campusName = campusName;
	}
	public ArrayList<BusStopUnit> getGoForwardStopList() {
		return goForwardStopList;
	}
	public void setGoForwardStopList(ArrayList<BusStopUnit> goForwardStopList) {
		this.goForwardStopList = goForwardStopList;
	}
	public ArrayList<BusStopUnit> getGoBackStopList() {
		return goBackStopList;
	}
	public void setGoBackStopList(ArrayList<BusStopUnit> goBackStopList) {
		this.goBackStopList = goBackStopList;
	}
	public ArrayList<String> getStopNameList() {
		return stopNameList;
	}
	public void setStopNameList(ArrayList<String> stopNameList) {
		this.stopNameList = stopNameList;
	}

	
	public ArrayList<String> getBusIDList() {
		return busIDList;
	}

	
	public void setBusIDList(ArrayList<String> busIDList) {
		this.busIDList = busIDList;
	}

	
	
	
}
