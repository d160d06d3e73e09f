/*
 * Builds the body and query maps that the HttpApi calls send, using a fresh HashMap each time, and
 * adds fixed values such as loginType "2" and certType 1 alongside the caller's data. Identity and
 * card numbers pass through SecurityUtil.encrypt before going into the map. The idCertification
 * builder first joins the member id and the number with an at sign: member 42 with number "X"
 * becomes "42@X", and that string is encrypted.
 */
package com.prilania.houserent.data.net;

import com.prilania.houserent.utils.des.SecurityUtil;

import java.util.HashMap;
import java.util.Map;

public class HttpApiParamConfig {

    protected static Map<String, Object> loginParams(String mobile, String key){

        Map<String, Object> params = new HashMap<>();

        params.put("mobile", mobile);

        params.put("verification", key);

        params.put("loginType", "2");

        return params;
    }

    /**
     * userId is a boxed Long, so a long argument is autoboxed, and a null would be stored as it
     * is.
     */
    protected static Map<String, Object> serectLoginParams(String mobile, Long userId, String token){

        Map<String, Object> params = new HashMap<>();

        params.put("mobile", mobile);

        params.put("userId", userId);

        params.put("loginType", "2");

        params.put("token", token);

        return params;
    }

    protected static Map<String, Object> idCertification(long memberId, String name, String number){

        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("certName", name);
        // Put as an int, while loginType is put as a string.
        params.put("certType", 1);

        String enNum = SecurityUtil.getInstance().encrypt(memberId + "@" + number);
        params.put("certNumber", enNum);

        return params;
    }

    protected static Map<String, Object> queryIdCertification(long memberId){

        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);

        return params;
    }

    protected static Map<String, Object> queryCards(long memberId){

        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        // toolCode "quickPay" is added beside the member id.
        params.put("toolCode", "quickPay");

        return params;
    }

    protected static Map<String, Object> bindWithdrawCard(long memberId, String name, String certNumber, String cardNum){

        Map<String, Object> params = new HashMap<>();

        params.put("memberId", memberId);
        // The key cerName differs from the certName key used by idCertification.
        params.put("cerName", name);

        // The certificate and card numbers are encrypted separately, without the member-id prefix
        // that idCertification adds.
        String enIdNum = SecurityUtil.getInstance().encrypt(certNumber);
        params.put("certNumber", enIdNum);

        String enCardNum = SecurityUtil.getInstance().encrypt(cardNum);
        params.put("cardNum", enCardNum);

        params.put("certType", 1);

        return params;
    }

    protected static Map<String, Object> resetPwd(String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        return params;
    }

}
