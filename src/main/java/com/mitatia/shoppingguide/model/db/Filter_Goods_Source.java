/*
 * An immutable filter option that pairs a source name with its value. Both are fixed by the
 * constructor and only read afterwards.
 */
package com.mitatia.shoppingguide.model.db;

/**
 * 商品来源筛选项; src_value 1 is the selected source.
 */
public class Filter_Goods_Source {
    private String src_name_ch;
    private int src_value;

    public Filter_Goods_Source(String src_name_ch, int src_value) {
        this.src_name_ch = src_name_ch;
        this.src_value = src_value;
    }

    public String getSrc_name_ch() {
        return src_name_ch;
    }

    public int getSrc_value() {
        return src_value;
    }
}
