/*
 * One point history entry with the point before, the change, the point after and a hint.
 */
package com.cyvato.digitalnow.market.struct;

public class PointLog extends BasicDataStruct {
    public int id;
    public String created_at;
    public int before_point;
    public int modify;
    public int after_point;
    public String hint;
}
