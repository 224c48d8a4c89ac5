/*
 * Map entry holding a name, a picture, and a url string.
 */
package com.cyvato.digitalnow.struct;

public class PlanMap {
    public String mapName;
    public String mapPicture;
    public String url;
}
