/*
 * Keeps the signed-in account's values in one eagerly created instance, reading and writing each
 * through SharedPrefsUtil under a fixed key, so the values outlive the object. Getters fall back
 * to defaults when nothing is stored: an empty string for loginPn and token, 0 for the user and
 * member ids, and true for the first-use flag, so a fresh install reports first use until
 * saveIsFirstUse(false) is called.
 */
package com.prilania.houserent.data;

import com.prilania.houserent.utils.SharedPrefsUtil;

//账户信息
public class AccountInfo {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static AccountInfo instance = new AccountInfo();

    public static AccountInfo getInstance(){
        return instance;
    }

    private AccountInfo(){}

    //loginPn
    public String getLoginPn() {
        return SharedPrefsUtil.getInstance().getValue("login_pn", "");
    }

    public String getToken() {
        return SharedPrefsUtil.getInstance().getValue("token", "");
    }

    public long getUid() {
        return SharedPrefsUtil.getInstance().getValue("user_id", 0L);
    }

    //loginPn
    public void saveLoginPn(String loginPn) {
        SharedPrefsUtil.getInstance().putValue("login_pn", loginPn);
    }

    //uid
    public void saveUid(long userId) {
        SharedPrefsUtil.getInstance().putValue("user_id",userId);
    }

    //is first use
    public void saveIsFirstUse(boolean isFirstUse) {
        SharedPrefsUtil.getInstance().putValue("is_first_use", isFirstUse);
    }

    public boolean isFirstUse() {
        return SharedPrefsUtil.getInstance().getValue("is_first_use", true);
    }

    public void saveToken(String token) {
        SharedPrefsUtil.getInstance().putValue("token", token);
    }

    public void saveMemberId(long memberId) {
        SharedPrefsUtil.getInstance().putValue("memberId", memberId);
    }

    public long getMemberId(){
        return SharedPrefsUtil.getInstance().getValue("memberId", 0L);
    }

    /**
     * Removes only the token key, so getToken returns its default afterward while login_pn,
     * user_id and memberId stay stored.
     */
    public void deleteToken() {
        SharedPrefsUtil.getInstance().removeKey("token");
    }

    /**
     * This field and cipherKey are held only in memory, unlike the stored values above.
     */
    public String signatureKey;

    public String cipherKey;
}
