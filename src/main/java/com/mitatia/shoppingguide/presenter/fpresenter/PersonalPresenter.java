/*
 * Backs the personal tab. It fills the view's version, cache-size and update labels, opens
 * shop-site pages by code, shows a share pop and checks for a newer version. Every step reaches
 * the screen through the PersonalView it is given. The cache size is recomputed by walking the
 * host activity's cache directory after initData, on each return to the page, after a cache clear
 * and after a finished download. An update check compares the server's version code with the
 * installed one, and only the pro check goes on to download the APK into the cache directory on an
 * I/O thread.
 */
package com.mitatia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app956715.R;
import com.mitatia.shoppingguide.adapter.PopShareAdapter;
import com.mitatia.shoppingguide.model.PopShareBean;
import com.mitatia.shoppingguide.network.ApiClient;
import com.mitatia.shoppingguide.network.SignUtil;
import com.mitatia.shoppingguide.presenter.fpresenter.ipresenter.IPersonalPresenter;
import com.mitatia.shoppingguide.ui.fragment.iview.PersonalView;
import com.mitatia.shoppingguide.util.intent.IntentUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的: version, cache, the trade and personal pages of the shop site, share and the update check.
 */
public class PersonalPresenter implements IPersonalPresenter {
    /**
     * Page paths under the API base URL, keyed by click code; openTradePage(30002), for example,
     * opens the base URL followed by "h5/order".
     */
    private static final Map<Integer, String> TRADE_PAGES = new HashMap<>();
    private static final Map<Integer, String> PERSONAL_PAGES = new HashMap<>();

    static {
        TRADE_PAGES.put(30001, "h5/cart");
        TRADE_PAGES.put(30002, "h5/order");
        TRADE_PAGES.put(30003, "h5/logistics");
        TRADE_PAGES.put(30004, "h5/after_sale");
        PERSONAL_PAGES.put(20005, "h5/footprint");
        PERSONAL_PAGES.put(20006, "h5/suggestion");
        PERSONAL_PAGES.put(20007, "h5/service");
        PERSONAL_PAGES.put(20008, "h5/about");
    }

    private final PersonalView view;

    public PersonalPresenter(PersonalView view) {
        this.view = view;
    }

    /**
     * The lookup is for the app's own package name, so the checked exception is rethrown unchecked
     * rather than handled.
     */
    private PackageInfo packageInfo() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void initData() {
        // The same formatted version string goes to both the old and the pro reminder labels.
        String versionName = view.getHostActivity().getString(R.string.version_current, packageInfo().versionName);
        view.getVersionNameRemindOldView().setText(versionName);
        view.getVersionNameRemindProView().setText(versionName);
        showCacheSize();
    }

    @Override
    public void onPageVisible() {
        // Recomputed on each return so the label follows changes made to the cache directory while
        // the page was away.
        showCacheSize();
    }

    @Override
    public void openTradePage(int code) {
        openPage(TRADE_PAGES.get(code), code);
    }

    @Override
    public void openPersonalPage(int code) {
        openPage(PERSONAL_PAGES.get(code), code);
    }

    private void openPage(String page, int code) {
        // A code absent from the map gives a null path, and then nothing opens; the code itself is
        // passed on as openLink's third argument.
        if (page != null) {
            IntentUtil.openLink(view.getHostActivity(), ApiClient.baseUrl(ApiClient.BASE_URL) + page, code);
        }
    }

    @Override
    public void clearCache() {
        // Only the directory's contents are removed; the cache directory itself stays in place.
        delete(view.getHostActivity().getCacheDir());
        showCacheSize();
    }

    /**
     * Depth first: a subdirectory is emptied before its own delete call, since File.delete removes
     * only empty directories. A null listing counts as no children.
     */
    private static void delete(File dir) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                delete(file);
            }
            file.delete();
        }
    }

    /**
     * Sums the lengths of plain files in the tree. A directory adds 0 itself, and listFiles
     * returns null for a plain file, so the recursion stops there.
     */
    private static long size(File file) {
        File[] files = file.listFiles();
        long size = file.isFile() ? file.length() : 0;
        for (File child : files == null ? new File[0] : files) {
            size += size(child);
        }
        return size;
    }

    private void showCacheSize() {
        long bytes = size(view.getHostActivity().getCacheDir());
        // Below 1024 the count is shown in bytes, below 1024*1024 in KB with one decimal,
        // otherwise in MB; 1536 gives "1.5KB" and 2621440 gives "2.5MB". Locale.US keeps the
        // decimal separator a dot.
        view.getCacheSizeView().setText(bytes < 1024 ? bytes + "B" : bytes < 1024 * 1024
                ? String.format(Locale.US, "%.1fKB", bytes / 1024.0) : String.format(Locale.US, "%.1fMB", bytes / 1024.0 / 1024.0));
    }

    /**
     * A pop of share targets; a target sends the app's share text.
     */
    @Override
    public void share() {
        final Activity activity = view.getHostActivity();
        // The share text combines the app name with the download page under the API base URL.
        final String text = activity.getString(R.string.share_text, activity.getString(R.string.app_name), ApiClient.baseUrl(ApiClient.BASE_URL) + "h5/download");
        final List<PopShareBean> targets = Arrays.asList(new PopShareBean(activity.getString(R.string.share_sms), android.R.drawable.sym_action_chat),
                new PopShareBean(activity.getString(R.string.share_email), android.R.drawable.sym_action_email),
                new PopShareBean(activity.getString(R.string.share_more), android.R.drawable.ic_menu_share));
        GridView grid = new GridView(activity);
        // One column per target puts all three in a single row.
        grid.setNumColumns(targets.size());
        grid.setAdapter(new PopShareAdapter(activity, targets));
        final AlertDialog pop = new AlertDialog.Builder(activity).setView(grid).create();
        grid.setOnItemClickListener((parent, itemView, position, id) -> {
            pop.dismiss();
            Intent intent;
            // Position follows the order of targets: 0 sends the text as an SMS body, 1 as an
            // email's text, and any other position opens the system chooser for plain-text
            // sharing, titled with the third target's name.
            if (position == 0) {
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text);
            } else if (position == 1) {
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, text);
            } else {
                intent = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), targets.get(2).getItemName());
            }
            activity.startActivity(intent);
        });
        pop.show();
    }

    @Override
    public void checkUpdateOld() {
        // The old check only updates labels; it passes false, so it never downloads.
        checkUpdate(view.getVersionNameOldView(), view.getVersionNameNotificationOldView(), false);
    }

    @Override
    public void checkUpdatePro() {
        checkUpdate(view.getVersionNameProView(), view.getVersionNameNotificationProView(), true);
    }

    /**
     * Asks for the newest version; a newer one shows its name and notification (and is downloaded when asked),
     * the same one says this is the newest.
     */
    private void checkUpdate(final TextView nameView, final TextView notificationView, final boolean download) {
        final Activity activity = view.getHostActivity();
        // The request path is signed before it is sent. The reply is read as a map of strings with
        // the keys code, name, notification and apk, and a failed request is only printed.
        ApiClient.data(ApiClient.create(ApiClient.BASE_URL).getInfo(SignUtil.sign(activity, "app/version"))).subscribe(version -> {
            // Newer only when the server's code is strictly greater: code "12" against installed
            // versionCode 11 is newer, while "11" against 11 is not.
            boolean newer = Integer.parseInt(version.get("code")) > packageInfo().versionCode;
            nameView.setText(newer ? activity.getString(R.string.version_new, version.get("name")) : activity.getString(R.string.version_newest));
            // Clearing the notification when up to date removes text left from an earlier check.
            notificationView.setText(newer ? version.get("notification") : "");
            if (newer && download) {
                // The APK is named after the version, for example update-2.1.apk for name 2.1, and
                // lands in the cache directory, so it counts in the cache size and is removed by
                // clearCache.
                download(version.get("apk"), new File(activity.getCacheDir(), "update-" + version.get("name") + ".apk"));
            }
        }, Throwable::printStackTrace);
    }

    private void download(final String url, final File target) {
        final Activity activity = view.getHostActivity();
        final TextView status = view.getAppUpdateDownloadStatusView();
        // The status row is shown before the transfer starts, so the running text stays visible
        // during the copy.
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        status.setText(R.string.download_running);
        // The copy runs on an I/O thread and the result is delivered on the main thread, where the
        // text views may be changed.
        Observable.fromCallable(() -> {
            // try-with-resources closes both streams even when the copy throws, and a throw
            // reaches the failure branch below.
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read reports the end of the stream with -1.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
            return target;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
            status.setText(activity.getString(R.string.download_done, file.getName()));
            // The finished APK sits in the cache directory, so the size label is refreshed.
            showCacheSize();
        }, throwable -> status.setText(R.string.download_failed));
    }
}
