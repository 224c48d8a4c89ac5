/*
 * Fetches Taipei bus data and reverse-geocoded addresses over HTTP and turns the JSON replies into
 * maps, lists and Route/Stop objects for the traffic screens. Each public fetch builds a request
 * URL and passes it to getInfo or getPtxTrafficInfo, which retry through HttpToolkit; the body is
 * then parsed with org.json. One lazily created instance is shared through getInstance, so
 * errorMsg is shared as well: every public fetch clears it first and sets it to jsonError when
 * parsing throws, so callers must read it straight after the call they care about. Returned values
 * are empty or partly filled on failure, never null.
 */
package com.cyvato.digitalnow.traffic_standard;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PtxApi {
    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the same
     * errorMsg.
     */
    private static PtxApi instance = null;
    /**
     * Set to "" at the start of each public fetch and to jsonError when a JSONException is caught;
     * getList leaves it unchanged.
     */
    public String errorMsg ="";
    public String jsonError = "get json fail";
    private String tag = "NutcAPI";

    /**
     * Lazily builds the single instance on first use; later calls return that same object.
     */
    public static PtxApi getInstance() {
        if (instance == null) {
            instance = new PtxApi();
        }
        return instance;
    }


    /**
     * Makes up to three attempts, repeating only while the last status was not 200, and stops
     * early when HttpToolkit reports status 1. The body of the last attempt is returned whatever
     * its status: three 500 replies mean three tries, and the third body comes back. Any exception
     * ends the attempts and yields "".
     */
    private String getInfo(String url) {
        String response = "";
        int statusCode = -1;
        int triedCnt = 0;
        // keep the API key out of the log
        Log.i(tag, "url: " + url.replaceAll("key=[^&]*", "key=***"));

        try {
            HttpToolkit httpToolkit = new HttpToolkit();
            // statusCode starts at -1 so the first pass always runs; triedCnt caps the loop at
            // three passes.
            while (triedCnt < 3 && statusCode != 200) {
                response = httpToolkit.getInfo(url);
                statusCode = httpToolkit.statusCode;
                Log.d(tag, "response : " + response);
                Log.d(tag, "status Code " + statusCode);
                triedCnt++;
                if (httpToolkit.statusCode == 1) {
                    break;
                }
            }
        } catch (Exception e) {
            Log.w(tag, "nutc get request failed, " + e.getMessage());
            // Drops any body from an earlier attempt, so a failure on a later retry still returns
            // "".
            response = "";
        }
        return response;
    }

    /**
     * Returns the formatted_address of the first geocoding result for the coordinates, or "" when
     * the reply is empty, holds no results or fails to parse.
     */
    public String getAddressFromGeo(String latitude, String longitude) {
        String devKey = "YOUR_GOOGLE_MAPS_API_KEY";
        String address = "";
        errorMsg = "";
        // The coordinates are sent as "latitude,longitude", with zh-TW as the language of the
        // address.
        String httpResponse = getInfo("https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&language=zh-TW&key=" + devKey);
        if (httpResponse != null && httpResponse.trim().length() > 0) {
            try {
                JSONArray jsonArray = (new JSONObject(httpResponse)).getJSONArray("results");
                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    address = jsonObject.getString("formatted_address");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorMsg = jsonError;
            }
        } else {
            Log.i(tag, "get bus vehicle arrive time list fail 2");
        }
        return address;
    }

    /**
     * Same retry loop as getInfo, but each attempt goes through HttpToolkit.getPtxTrafficInfo;
     * every transport-data request in this class uses it.
     */
    private String getPtxTrafficInfo(String url) {
        String response = "";
        int statusCode = -1;
        int triedCnt = 0;
        Log.i(tag, "url: " + url);

        try {
            HttpToolkit httpToolkit = new HttpToolkit();
            while (triedCnt < 3 && statusCode != 200) {
                response = httpToolkit.getPtxTrafficInfo(url);
                statusCode = httpToolkit.statusCode;
                Log.d(tag, "response : " + response);
                Log.d(tag, "status Code " + statusCode);
                triedCnt++;
                if (httpToolkit.statusCode == 1) {
                    break;
                }
            }
        } catch (Exception e) {
            Log.w(tag, "nutc get request failed, " + e.getMessage());
            response = "";
        }
        return response;
    }

    /**
     * Returns the Taipei bus stops near a point as a map from stop name to StopUID. Stops that
     * share a name collapse to one entry, and the first UID in reply order is kept: two stops
     * named X with UIDs A then B give {X=A}. The map is filled only after the whole array parses,
     * so a parse failure partway through returns an empty map.
     */
    public HashMap<String, String> getTaipeiStopNearBy(String latitude, String longitude, String metre) {
        ArrayList<Stop> mStopArray = new ArrayList<>();
        HashMap<String, String> stopMap = new HashMap<>();
        errorMsg = "";

        // %2C is an encoded comma separating the nearby() arguments: position field, latitude,
        // longitude and radius in metres. Up to 3000 stops are requested.
        String httpResponse = getPtxTrafficInfo("https://ptx.transportdata.tw/MOTC/v2/Bus/Stop/City/Taipei?$top=3000&$spatialFilter=nearby(StopPosition%2C " + latitude + "%2C " + longitude + "%2C " + metre + ")&$format=JSON");
        if (httpResponse != null && httpResponse.trim().length() > 0) {
            try {
                JSONArray stopArray = new JSONArray(httpResponse);
                for (int i = 0; i < stopArray.length(); ++i) {
                    JSONObject stopObject = stopArray.getJSONObject(i);
                    String stopUID = stopObject.getString("StopUID");
                    String stopName = stopObject.optJSONObject("StopName").getString("Zh_tw");
                    mStopArray.add(new Stop(stopUID, stopName));
                }
                if (mStopArray.size() > 0) {
                    for (int i = 0; i < mStopArray.size(); ++i) {
                        // The containsKey check is what keeps the first UID for a repeated name
                        // instead of the last.
                        if (!stopMap.containsKey(mStopArray.get(i).name)) {
                            stopMap.put(mStopArray.get(i).name, mStopArray.get(i).uid);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorMsg = jsonError;
            }
        } else {
            Log.i(tag, "get bus vehicle arrive time list fail 2");
        }
        return stopMap;
    }

    /**
     * Loads up to 3000 route records. Each record becomes its own Route with its Direction, and
     * every stop in its Stops array is tagged with that direction. A parse failure keeps the
     * routes completed before it in the returned list and sets errorMsg.
     */
    public ArrayList<Route> getTaipeiRouteStop() {
        ArrayList<Stop> mStopArray = new ArrayList<>();
        ArrayList<Route> routeArray = new ArrayList<>();
        HashMap<String, String> stopMap = new HashMap<>();
        errorMsg = "";

        String httpResponse = getPtxTrafficInfo("https://ptx.transportdata.tw/MOTC/v2/Bus/DisplayStopOfRoute/City/Taipei?$top=3000&$format=JSON");
        if (httpResponse != null && httpResponse.trim().length() > 0) {
            try {
                JSONArray routeArrayObject = new JSONArray(httpResponse);
                for (int i = 0; i < routeArrayObject.length(); ++i) {
                    JSONObject routeObject = routeArrayObject.getJSONObject(i);
                    String routeUid = routeObject.getString("RouteUID");
                    String routeName = routeObject.optJSONObject("RouteName").getString("Zh_tw");
                    int direction = routeObject.getInt("Direction");
                    Route route = new Route(routeUid, routeName, direction);
                    // The Route constructor leaves stopArray null, so it is created here before
                    // stops are appended in reply order.
                    route.stopArray = new ArrayList<>();
                    JSONArray stopArrayObject = routeObject.getJSONArray("Stops");
                    for (int j = 0; j < stopArrayObject.length(); ++j) {
                        JSONObject stopObject = stopArrayObject.getJSONObject(j);
                        String stopUID = stopObject.getString("StopUID");
                        String stopName = stopObject.getJSONObject("StopName").getString("Zh_tw");
                        route.stopArray.add(new Stop(stopUID, stopName, direction));
                    }
                    routeArray.add(route);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorMsg = jsonError;
            }
        } else {
            Log.i(tag, "get bus vehicle arrive time list fail 2");
        }
        return routeArray;
    }

    /**
     * Returns the first matching route record as "destination,departure", destination first: names
     * D and P give "D,P". Returns "" when no record comes back or parsing fails.
     */
    public String getDestinationAndDeparture(String routeName) {
        String result = "";
        errorMsg = "";
        String httpResponse = getPtxTrafficInfo("http://ptx.transportdata.tw/MOTC/v2/Bus/Route/City/Taipei/" + routeName + "?$top=1000&$format=JSON");
        if (httpResponse != null && httpResponse.trim().length() > 0) {
            try {
                JSONArray stopArray = new JSONArray(httpResponse);
                if (stopArray.length() > 0) {
                    JSONObject stopObject = stopArray.getJSONObject(0);
                    result = stopObject.getString("DestinationStopNameZh");
                    result += "," + stopObject.getString("DepartureStopNameZh");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorMsg = jsonError;
            }
        } else {
            Log.i(tag, "get bus vehicle arrive time list fail 2");
        }
        return result;
    }


    /**
     * 取得該ROUTE 各站預估到站時間，以 StopUID-Direction 為KEY
     *
     * @param routeName
     * @return resultList
     */
    public HashMap<String, HashMap<String, String>> getBusVehicleArriveTimeListByRouteName(String routeName) {

        // Cleared first so that errorMsg reflects only this request.
        errorMsg = "";

        int maxReturn = 1000;
        String url = "http://ptx.transportdata.tw/MOTC/v2/Bus/EstimatedTimeOfArrival/City/Taipei/" + routeName + "?$top=" + maxReturn + "&$format=JSON";

        HashMap<String, HashMap<String, String>> resultList = new HashMap<>();

        String httpResponse = getPtxTrafficInfo(url);
        // Each stop's entry holds these three fields as strings; a field that is missing or
        // unreadable is stored as "" rather than dropping the stop.
        String[] keyArray = {"StopUID","Direction", "EstimateTime"};
        if (httpResponse != null && httpResponse.trim().length() > 0) {
            try {
                JSONArray resultArray = new JSONArray(httpResponse);
                for (int i = 0; i < resultArray.length(); i++) {
                    HashMap<String, String> temp = new HashMap<>();
                    JSONObject json_data = resultArray.getJSONObject(i);
                    for (int j = 0; j < keyArray.length; j++) {
                        try {
                            temp.put(keyArray[j], json_data.getString(keyArray[j]));
                        } catch (Exception e) {
                            e.printStackTrace();
                            temp.put(keyArray[j], "");
                        }
                    }
                    // The key joins StopUID and Direction with "-": StopUID S1 with Direction 0
                    // gives "S1-0", and a later record with the same key replaces the earlier one.
                    // If either field is missing, getString throws here, the outer catch ends the
                    // loop, and the records read before it stay in the map.
                    resultList.put(json_data.getString("StopUID") + "-" + json_data.getString("Direction"), temp);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorMsg = jsonError;
            }
        } else {
            Log.i(tag, "get bus vehicle arrive time list fail 2");
        }
        return resultList;
    }


    /**
     * 取得該ROUTE NAME的去回程節點資料
     *
     * @param activity
     * @param routeName
     * @return resultList
     */
    public ArrayList<ArrayList<HashMap<String, String>>> getBusStopListByRouteName(Activity activity, String routeName) {
        errorMsg = "";

        // The fields kept for each stop; getList treats StopName specially because it is a nested
        // object.
        String[] keyArray = {"StopUID", "StopName", "StopSequence"};
        ArrayList<ArrayList<HashMap<String, String>>> resultList = new ArrayList<>();
        ArrayList<HashMap<String, String>> goList = new ArrayList<>();
        ArrayList<HashMap<String, String>> comeList = new ArrayList<>();
        // Up to 300 records are requested for the named route.
        String httpResponse = getPtxTrafficInfo("http://ptx.transportdata.tw/MOTC/v2/Bus/DisplayStopOfRoute/City/Taipei/" + routeName + "?$top=300&$format=JSON");
        if (httpResponse != null && httpResponse.trim().length() > 0) {
            try {
                JSONArray routeArray = new JSONArray(httpResponse);
                // The reply must hold at least two records: index 0 becomes the outbound list and
                // index 1 the return list. With fewer, getJSONObject throws; because both lists
                // are added only after both parse, the method then returns an empty outer list
                // instead of a one-element one.
                JSONArray goListArray = routeArray.getJSONObject(0).getJSONArray("Stops");
                JSONArray comeListArray = routeArray.getJSONObject(1).getJSONArray("Stops");
                goList = getList(goListArray, keyArray);
                comeList = getList(comeListArray, keyArray);
                resultList.add(goList);
                resultList.add(comeList);
            } catch (JSONException e) {
                e.printStackTrace();
                errorMsg = jsonError;
                Log.i(tag, "get bus stop list by route list fail 1");
            }
        } else {
            Log.i(tag, "get bus stop list by route list fail 2");
        }
        return resultList;
    }

    /**
     * 將JSONArray 返回成HashMap的ArrayList
     *
     * @param array
     * @param keyArray
     * @return result
     */
    public ArrayList<HashMap<String, String>> getList(JSONArray array, String[] keyArray) {
        ArrayList<HashMap<String, String>> result = new ArrayList<>();
        // A null or empty array gives an empty list without attempting to parse anything.
        if (array != null && array.length() != 0) {
            Log.i(tag, "array length = " + array.length());
            try {
                for (int i = 0; i < array.length(); i++) {
                    HashMap<String, String> temp = new HashMap<>();
                    JSONObject json_data = array.getJSONObject(i);
                    for (int j = 0; j < keyArray.length; j++) {
                        try {
                            String getString = keyArray[j];
                            // StopName is a nested object, so its Zh_tw text is stored. When that
                            // object is absent the key is left out of the row entirely, while a
                            // StopName without Zh_tw throws and is stored as "".
                            if (getString.equalsIgnoreCase("StopName")) {
                                if(json_data.optJSONObject("StopName")!=null) {
                                    temp.put(getString, json_data.getJSONObject("StopName").getString("Zh_tw"));
                                }
                            } else {
                                // Non-name keys are read as strings, and getString also converts
                                // numbers such as StopSequence.
                                temp.put(getString, json_data.getString(getString));
                            }
                        } catch (Exception e) {
                            Log.i(tag, "拆解Json失敗1： " + e.getMessage());
                            // A missing or unreadable field becomes "" so that every other key in
                            // the row is still kept.
                            temp.put(keyArray[j], "");
                            e.printStackTrace();
                        }
                    }
                    result.add(temp);
                }
            } catch (JSONException e) {
                Log.i(tag, "拆解Json失敗2： " + e.getMessage());
                e.printStackTrace();
                // An element that is not a JSON object discards every row already parsed, not just
                // the bad one.
                result = new ArrayList<>();
            }
        } else {
            Log.i(tag, "array length = 0");
            result = new ArrayList<>();
        }
        return result;
    }
}
