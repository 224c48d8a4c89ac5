/*
 * Holds a stop name in two languages, in fields named like the Zh_tw JSON key that PtxApi reads.
 */
package com.cyvato.digitalnow.traffic_standard;

public class StopNameWithEn {
    String Zh_tw;
    String En;
}
