/*
 * Mutable holder for one bus: its ID, name, DDesc text, departure and destination names, a list of
 * per-stop string maps, a status map from String keys to string maps, and a last update time. The
 * String fields start as empty strings, so their getters on a new object return "" rather than
 * null, while both collections start null and lastUpdateTime starts at 0. Setters store the given
 * collections without copying.
 */
package com.cyvato.digitalnow.traffic_ptx;

import java.util.ArrayList;
import java.util.HashMap;

public class BusUnit {
    private String busID="";
    private String busName="";
    private String DDesc="";
    private String departureZh="";
    private String destinationZh="";
    private ArrayList<HashMap<String, String>> busStopList;
    private HashMap<String, HashMap<String, String>> statusMap;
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
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * without this.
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
    public void setStatusMap(HashMap<String, HashMap<String, String>> status) {
        this.statusMap = status;
    }
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
