/*
 * Wraps one map from string keys to string-to-string maps, with no methods.
 */
package com.cyvato.digitalnow.traffic_standard;

import java.util.HashMap;

public class StatesMapContainer {
   HashMap<String, HashMap<String, String>> statesMap;
}
