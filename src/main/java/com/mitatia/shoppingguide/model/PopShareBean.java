package com.mitatia.shoppingguide.model;

/**
 * A share target: its name and its icon, a drawable resource id.
 */
public class PopShareBean {
    private String itemName;
    private int itemIcon;

    public PopShareBean(String itemName, int itemIcon) {
        this.itemName = itemName;
        this.itemIcon = itemIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemIcon() {
        return itemIcon;
    }
}
