/*
 * A navigation item's name, image and link, read through getters only; nothing here sets them.
 */
package com.mitatia.shoppingguide.model;

/**
 * 上新页导航项
 */
public class TodayNewNavigationBean {
    private String name;
    private String image;
    private String link;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
