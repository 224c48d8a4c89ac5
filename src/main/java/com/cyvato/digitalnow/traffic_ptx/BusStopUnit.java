/*
 * Mutable holder for one stop: its ID, its name and a goBack value kept as a String, lists of bus
 * IDs and stop UIDs, and a map from String keys to BusUnit objects. Every field starts null;
 * setters keep the passed list or map itself, not a copy, so the caller and this object share it
 * and both see later edits.
 */
package com.cyvato.digitalnow.traffic_ptx;

import java.util.ArrayList;
import java.util.HashMap;

public class BusStopUnit {
    private String busStopID;
    private String busStopName;
    private String goBack;
    private ArrayList<String> busIDList;
    private ArrayList<String> stopUIDList;
    private HashMap<String, BusUnit> busUnitMap;
    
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
    public ArrayList<String> getStopUIDList() {
        return stopUIDList;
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
    public void setStopUIDList(ArrayList<String> stopUIDList) {
        this.stopUIDList = stopUIDList;
    }
    
    
}
