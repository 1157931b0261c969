/*
 * The name of one item in a pop list, fixed by the constructor and only read afterwards.
 */
package com.mitatia.shoppingguide.model;

public class PopMoreBean {
    private String itemName;

    public PopMoreBean(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }
}
