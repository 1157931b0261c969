/*
 * Holds one tab's title, the text CustomTabLayout shows for that tab.
 */
package com.mitatia.shoppingguide.ui.widget.tablayout;

public class TabEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
