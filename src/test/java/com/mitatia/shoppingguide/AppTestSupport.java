package com.mitatia.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.ui.activity.IndexActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import shopapi.ShopApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the shop API stand-in on this machine (one for the run), the app's start, and waiting for
 * the io-thread answers the main thread shows.
 */
public abstract class AppTestSupport {
    private static String shopUrl;

    protected static synchronized String useShop() {
        if (shopUrl == null) {
            try {
                shopUrl = new ShopApiServer(Paths.get("stubs/shop-data.json")).start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(ApiClient.URL_PROPERTY, shopUrl);
        return shopUrl;
    }

    /**
     * Points the app at a new stand-in serving the shop data as `edit` changes it; returns it to be stopped.
     */
    protected static ShopApiServer useShop(Consumer<JsonObject> edit) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/shop-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        Path file = Files.createTempDirectory("shop").resolve("shop-data.json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        ShopApiServer server = new ShopApiServer(file);
        System.setProperty(ApiClient.URL_PROPERTY, server.start(0));
        return server;
    }

    /**
     * Points the app at a port where nothing answers, so every call fails.
     */
    protected static void useDeadShop() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(ApiClient.URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    protected static IndexActivity startApp(Intent intent) {
        return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    /**
     * The root view of home tab i (0 home, 1 9.9, 2 flash sale, 3 personal).
     */
    protected static View tab(IndexActivity activity, int i) {
        return activity.getSupportFragmentManager().getFragments().get(i).getView();
    }

    /**
     * The address of the page the app opened last (IntentUtil.openLink), or null.
     */
    protected static String openedLink(Activity activity) {
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        return intent == null || intent.getData() == null ? null : intent.getData().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void await(BooleanSupplier done) {
        for (int i = 0; i < 750; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /**
     * The texts on screen under root, in layout order.
     */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * The text of view `id` in each row of the list, bound one by one, whatever the screen shows.
     */
    protected static List<String> itemTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView text = (TextView) holder.itemView.findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    protected static List<String> shownTexts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }
}
