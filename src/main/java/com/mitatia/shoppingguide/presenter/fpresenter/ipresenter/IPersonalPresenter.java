/*
 * Contract of the personal tab, kept by PersonalPresenter, which opens pages by numeric click
 * codes.
 */
package com.mitatia.shoppingguide.presenter.fpresenter.ipresenter;

public interface IPersonalPresenter {
    void initData();

    void onPageVisible();

    /**
     * 30001 cart, 30002 orders, 30003 logistics, 30004 after-sale.
     */
    void openTradePage(int code);

    /**
     * 20005 footprints, 20006 suggestion, 20007 service, 20008 about.
     */
    void openPersonalPage(int code);

    void clearCache();

    void share();

    void checkUpdateOld();

    /**
     * Only this check also downloads a newer APK.
     */
    void checkUpdatePro();
}
