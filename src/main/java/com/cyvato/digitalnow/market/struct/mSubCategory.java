/*
 * Child category entry with an ID, a name and an image string.
 */
package com.cyvato.digitalnow.market.struct;

public class mSubCategory extends BasicDataStruct{
    public int childID;
    public String childName;
    public String childImage;
}
