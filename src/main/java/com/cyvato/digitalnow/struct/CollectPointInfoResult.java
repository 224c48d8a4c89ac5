/*
 * Collection-point result: name, image, info, exchange QR code data, an active-exchange flag and
 * its stalls.
 */
package com.cyvato.digitalnow.struct;

import java.util.ArrayList;

public class CollectPointInfoResult {
    public String name;
    public String img;
    public String info;
    public String exchange_qrcode;
    public String exchange_qrcode_url;
    public boolean active_exchange;
    public ArrayList<CollectPointStall> stall;
}
