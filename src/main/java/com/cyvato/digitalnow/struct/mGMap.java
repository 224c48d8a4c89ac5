/*
 * Serializable map settings: a marker position and a map position as latitude and longitude
 * doubles, plus an integer zoom level. Values are set through the package-private constructor or
 * by assigning the public fields directly.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class mGMap implements Serializable {
    //     "marker-lat": "24",
//             "marker-lng": "120",
//             "map-lat": "23.5",
//             "map-lng": "121",
//             "zoom": "6"
//     },
    public double marker_lat;
    public double marker_lng;
    public double map_lat;
    public double map_lng;
    public int zoom;

    /**
     * Package-private, so code outside com.cyvato.digitalnow.struct cannot call it.
     */
    mGMap(double marker_lat, double marker_lng, double map_lat, double map_lng, int zoom) {
        this.marker_lat = marker_lat;
        this.marker_lng = marker_lng;
        this.map_lat = map_lat;
        this.map_lng = map_lng;
        this.zoom = zoom;
    }

    /**
     * Joins each hyphenated label straight to its value with no separators. For example,
     * marker_lat 24.0 and marker_lng 120.0 begin the result as "marker-lat24.0marker-lng120.0",
     * followed by the map values and then zoom.
     */
    public String toString() {
        return
                "marker-lat" + this.marker_lat +
                        "marker-lng" + this.marker_lng +
                        "map-lat" + this.map_lat +
                        "map-lng" + this.map_lng +
                        "zoom" + this.zoom;
    }
}
