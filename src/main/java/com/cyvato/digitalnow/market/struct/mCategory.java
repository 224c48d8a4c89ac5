/*
 * Category with an ID, a name and a list of mSubCategory children.
 */
package com.cyvato.digitalnow.market.struct;

import java.util.ArrayList;

public class mCategory extends BasicDataStruct {
    public int catID;
    public String catName;
    public ArrayList<mSubCategory> catChildren;
}
