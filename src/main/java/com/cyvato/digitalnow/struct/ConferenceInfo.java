package com.cyvato.digitalnow.struct;

/**
 * Not Serializable, unlike ConferenceItem; googleMap nests the marker and map coordinates plus
 * zoom held by mGMap.
 */
public class ConferenceInfo {
    public String name;     // "name": "",
    public String secondaryName;     // "secondaryName": "",
    public String date;     // "date": "2017.10.31~2017.11.01",
    public String location; // "location": "tte",
    public String host;     // "host": "100",
    public String trafficInformation;       // "trafficInfomation": "test",
    public String trafficInfoUrl;   // "trafficInfoUrl": "",
    public mGMap googleMap;     // "googleMap": { "map-lat": "2323232323", "marker-lng": "113", "map-lng": "55", "marker-lat": "55", "zoom": "55" }
}
