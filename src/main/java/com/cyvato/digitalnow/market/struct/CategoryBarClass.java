/*
 * Category bar label held in two locale variants.
 */
package com.cyvato.digitalnow.market.struct;

public class CategoryBarClass extends BasicDataStruct{
    public String name_en_US;
    public String name_zh_TW;

    /**
     * Takes the zh_TW name first and the en_US name second, the reverse of the field order.
     */
    public CategoryBarClass(String name_zh_TW, String name_en_US) {
        this.name_en_US = name_en_US;
        this.name_zh_TW = name_zh_TW;
    }
}
