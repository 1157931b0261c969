/*
 * Keeps the clipboard keyword as a plain string and the history as a JSON list of keywords in one
 * private preferences file. Each call reads or writes that file afresh, and writes go through
 * apply.
 */
package com.mitatia.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitatia.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * The search keywords kept on the device: the clipboard text offered last, and the search history, newest first.
 */
public class SearchKeywordStore {
    private static final String PREFS = "search_keyword";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getClipboardKeyword(Context context) {
        // An empty string when nothing has been saved yet.
        return prefs(context).getString("clipboard", "");
    }

    public static void saveClipboardKeyword(Context context, String keyword) {
        prefs(context).edit().putString("clipboard", keyword).apply();
    }

    public static List<Goods_Search_Hot_New> getHistory(Context context) {
        List<Goods_Search_Hot_New> history = new Gson().fromJson(prefs(context).getString("history", "[]"),
                new TypeToken<List<Goods_Search_Hot_New>>() {
                }.getType());
        // A missing entry parses as "[]", and a null parse still yields an empty list that
        // addHistory can change.
        return history == null ? new ArrayList<>() : history;
    }

    /**
     * Puts the keyword first in the history, dropping an older entry of the same name.
     */
    public static void addHistory(Context context, Goods_Search_Hot_New keyword) {
        List<Goods_Search_Hot_New> history = getHistory(context);
        // The same name counts as a duplicate, so adding b to [a, b] gives [b, a].
        history.removeIf(old -> old.getName().equals(keyword.getName()));
        history.add(0, keyword);
        prefs(context).edit().putString("history", new Gson().toJson(history)).apply();
    }

    public static void clearHistory(Context context) {
        // Removing the key makes the next getHistory return an empty list.
        prefs(context).edit().remove("history").apply();
    }
}
