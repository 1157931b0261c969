package com.mitatia.shoppingguide.util;

/**
 * Page names for the statistics: the page's key and the id of what it shows, e.g. "f_index_category_12".
 */
public class StatPageUtil {
    public static String getPageName(String pageKey, String id) {
        return pageKey + "_" + id;
    }
}
