/*
 * Read-only goods data with getters only; the grid adapter shows the title, picture and price and
 * opens the link on tap.
 */
package com.mitatia.shoppingguide.model;

/**
 * 商品: one cell of the goods grids.
 */
public class GoodsBean {
    private String title;
    private String pic;
    private double price;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public String getLink() {
        return link;
    }
}
