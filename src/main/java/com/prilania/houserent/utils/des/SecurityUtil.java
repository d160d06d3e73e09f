/*
 * Encrypts strings through one eagerly created instance. The key is read from AccountInfo on every
 * call, so a key that changes later is picked up without a new instance.
 */
package com.prilania.houserent.utils.des;

import android.util.Base64;

import com.prilania.houserent.data.AccountInfo;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) with the working key in AccountInfo.cipherKey (Base64, 24
 * bytes); the cipher text comes out Base64.
 */
public class SecurityUtil {

    private static SecurityUtil instance = new SecurityUtil();

    public static SecurityUtil getInstance() {
        return instance;
    }

    private SecurityUtil() {
    }

    /**
     * Returns null when there is no working key yet or the text cannot be encrypted.
     */
    public String encrypt(String text) {
        try {
            // Decoding sits inside the try, so a missing or malformed key ends in the catch and
            // gives null, as does a null text.
            byte[] key = Base64.decode(AccountInfo.getInstance().cipherKey, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            // The text is encoded as UTF-8 before encryption; the cipher bytes come back as Base64
            // with NO_WRAP, so the result has no line breaks.
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
