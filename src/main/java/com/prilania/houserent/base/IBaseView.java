/*
 * UI actions a presenter may ask of its screen; Fragment's own getActivity satisfies the last one.
 */
package com.prilania.houserent.base;

import android.app.Activity;

public interface IBaseView {

    void toast(String text);
    void finishActivity();
    void showProgressDialog();
    void hideProgressDialog();
    void callPhone(String Phone);
    Activity getActivity();
}
