/*
 * Holds one route record: its UID, name and direction, plus its stops. The constructor leaves
 * stopArray null; PtxApi.getTaipeiRouteStop creates it and fills it.
 */
package com.cyvato.digitalnow.traffic_standard;

import java.util.ArrayList;

public class Route {
    ArrayList<Stop> stopArray;
    String uid;
    String name;
    int direction;

    Route(String uid, String name, int direction) {
        this.uid = uid;
        this.name = name;
        this.direction = direction;
    }
}
