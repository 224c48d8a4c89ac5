/*
 * Holds one bus stop: its UID and name, plus a direction, estimated time, destination, departure,
 * route name and last-update time. PtxApi builds stops with the two- or three-argument
 * constructor, and the remaining fields keep Java defaults (null or 0) until assigned.
 */
package com.cyvato.digitalnow.traffic_standard;

public class Stop {
    String uid;
    String name;
    String destination;
    String departure;
    String routeName;
    int estimateTime;
    int direction;
    long lastUpdateTime;

    /**
     * Leaves direction at 0, the same value as a stop built with direction 0, so this field cannot
     * tell the two cases apart.
     */
    Stop(String uid, String name){
        this.uid = uid;
        this.name = name;
    }

    Stop(String uid, String name, int direction){
        this.uid = uid;
        this.name = name;
        this.direction = direction;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setEstimateTime(int estimateTime) {
        this.estimateTime = estimateTime;
    }

    public int getEstimateTime() {
        return estimateTime;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDeparture() {
        return departure;
    }
}
