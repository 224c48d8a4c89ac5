/*
 * Serializable lottery record: id, creation time string, name and exchange code.
 */
package com.cyvato.digitalnow.struct;

import java.io.Serializable;

public class mLottery implements Serializable {
    /*"lottery":*/

    public int sid;
    public String created_at;
    public String name;
    public String exchange_code;
}
