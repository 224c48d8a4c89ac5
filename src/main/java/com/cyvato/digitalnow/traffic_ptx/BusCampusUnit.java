/*
 * Mutable holder for one campus: its name, the stops served going forward and coming back as
 * BusStopUnit lists, plus lists of stop names and bus IDs. Every list field is null until its
 * setter runs, and each setter stores the caller's list itself rather than a copy, so later
 * changes to that list show through the getters.
 */
package com.cyvato.digitalnow.traffic_ptx;

import java.util.ArrayList;

public class BusCampusUnit {
    private String campusName;
    private ArrayList<BusStopUnit> goForwardStopList;
    private ArrayList<BusStopUnit> goBackStopList;
    private ArrayList<String> stopNameList;
    private ArrayList<String> busIDList;
    
    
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
