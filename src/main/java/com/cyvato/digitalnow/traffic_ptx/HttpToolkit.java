package com.cyvato.digitalnow.traffic_ptx;

/**
 * The PTX client of traffic_standard under this package's name: NutcAPI here uses its
 * trustAllHost, send_post_multi and getPtxTrafficInfo.
 */
public class HttpToolkit extends com.cyvato.digitalnow.traffic_standard.HttpToolkit {
}
