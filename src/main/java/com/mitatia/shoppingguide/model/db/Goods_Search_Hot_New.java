/*
 * A search keyword with an act code, a name and a description. The no-argument constructor and the
 * setters fill it field by field, while the one-argument constructor sets all three at once. Only
 * the name can be read back.
 */
package com.mitatia.shoppingguide.model.db;

/**
 * 搜索历史 / 热词
 */
public class Goods_Search_Hot_New {
    private int act;
    private String name;
    private String describe;

    public Goods_Search_Hot_New() {
    }

    /**
     * A keyword the user searches (act 1), described by itself.
     */
    public Goods_Search_Hot_New(String name) {
        this.act = 1;
        this.name = name;
        this.describe = name;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
