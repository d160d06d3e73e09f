/*
 * Lifecycle hooks a view forwards to its presenter; the base views call only onCreate and
 * onDestroy.
 */
package com.prilania.houserent.base;

public interface IBasePresenter {
    void onCreate();
    void onResume();
    void onPause();
    void onDestroy();
    void registEventBus();
}
