/*
 * A home category with an id, a title and an icon. The home presenter also builds one by hand for
 * the new-arrivals page, with cid 0 and no icon, ahead of those from the API.
 */
package com.mitatia.shoppingguide.model.db;

/**
 * 今日分类
 */
public class Today_Classify {
    private int cid;
    private String title;
    private String icon;

    public Today_Classify() {
    }

    public Today_Classify(int cid, String title, String icon) {
        this.cid = cid;
        this.title = title;
        this.icon = icon;
    }

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
