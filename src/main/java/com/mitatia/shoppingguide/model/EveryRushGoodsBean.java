/*
 * Holds one rush item as parsed from the API. Its server fields have getters only. countTime,
 * rushRoundTag and countTag also have setters because the client derives them, and the rush list
 * adapter reads and updates them.
 */
package com.mitatia.shoppingguide.model;

/**
 * 限时抢商品. start_time is "yyyy-MM-dd HH:mm:ss", qiang_sort the round's length "HH:mm:ss",
 * server_time the server's clock in seconds; countTime is the seconds left, set by the list.
 */
public class EveryRushGoodsBean {
    private String id;
    private String title;
    private String pic;
    private double price;
    private String start_time;
    private String qiang_sort;
    private long server_time;
    private long countTime;
    private String rushRoundTag;
    /**
     * Compared with the adapter's COUNT_TO_END and COUNT_ENDED; an unset tag is 0.
     */
    private int countTag;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
