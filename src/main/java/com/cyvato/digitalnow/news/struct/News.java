package com.cyvato.digitalnow.news.struct;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One news item as the server sends it; Serializable so it goes to NewsActivity in a Bundle.
 * Pics and Files are lists of URLs.
 */
public class News implements Serializable {
    public String Catege;
    public String Title;
    public String PostDate;
    public String Contents;
    public String Links;
    public ArrayList<String> Pics;
    public ArrayList<String> Files;
}
