/*
 * Sends one HTTP request per instance and returns the status code paired with the response body.
 * The constructor stores the URL, method, headers, payload and a compression flag. uploadIng then
 * opens the connection and, for non-GET methods, writes the body (compressed by gzip when the flag
 * is set). It reads the reply through stream2Byte, gunzipping it when needed, and records the
 * response headers and Last-Modified time for the getters. Network failures come back inside the
 * returned pair with codes 601 to 606 instead of being thrown, and the static trustAllHosts
 * installs a process-wide HTTPS socket factory whose trust manager delegates to the platform
 * default.
 */
package com.prilania.cysdk.network;

import android.util.Pair;

import com.prilania.cysdk.collection.CYConfig;
import com.prilania.cysdk.utils.LogUtil;
import com.prilania.cysdk.utils.StringUitl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpUtils {

    private boolean isZip;
    private String mType;
    private byte[] data;
    private String mUrl;
    private Map<String, String> mReqProperty;
    /**
     * Filled by uploadIng once a response arrives; it stays null if the request fails before that,
     * and getConnHeaderFields returns it as is.
     */
    private Map<String, List<String>> headerFields;
    /**
     * Milliseconds taken from the Last-Modified header; 0 when the header is absent or before any
     * response has been read.
     */
    private long lastModified;
    public Map<String, List<String>> getConnHeaderFields() {
        return headerFields;
    }
    public static SSLSocketFactory mSSlSocketFactory;

    /**
     * Method matching is case-sensitive: only "GET" gets a query string, and any other type is set
     * as the request method and sent with a body.
     */
    public HttpUtils(String url, String type, Map<String, String> pro, byte[] dat, boolean isZip) {
        mUrl = url;
        mType = type;
        mReqProperty = pro;
        data = dat;
        this.isZip = isZip;
    }

    /**
     * 上传数据
     */
    public Pair uploadIng() {

        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        boolean isPost = mType.equals("POST");

        boolean isGetOk = false;     //请求是否返回200
        String retryType = null;    //异常类型

        Pair<Integer, byte[]> result = null;
        try {
            if (mType.equals("GET")) {
                // The payload becomes the query string and mUrl itself is changed, so one instance
                // serves one call; a null data here throws inside the try and lands in the 606
                // branch.
                mUrl += ("?" + new String(data));
            }
            URL url = new URL(mUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(60 * 1000);

            //首先进行基本参数的请求设置，再进行是否是GET请求的判断，因为GET请求不用设置请求模式等
            for (String key : mReqProperty.keySet()) {
                conn.setRequestProperty(key, mReqProperty.get(key));
            }
            if (mType.equals("GET")) {
                conn.setRequestProperty("Accept-Encoding", "gzip");
            } else {
                conn.setRequestMethod(mType);
                if (isZip)
                    conn.setRequestProperty("Accept-Encoding-SDK", "sdk_gzip");

                conn.setDoOutput(true);
                os = conn.getOutputStream();           //获取OutputStream流，用于写入请求数据
                if (data != null) {
                    if (isZip) {
                        os.write(gzip(data));
                    } else {
                        os.write(data);
                    }
                }
                // Closing before getResponseCode completes the request body, and nulling os keeps
                // the finally block from closing it a second time.
                os.flush();
                os.close();
                os = null;
            }

            //返回参数
            int code = conn.getResponseCode();
            // Statuses of 400 and above are read from the error stream because getInputStream
            // throws for them; getErrorStream may return null, which yields an empty body.
            boolean isError = code >= HttpURLConnection.HTTP_BAD_REQUEST;
            lastModified = conn.getLastModified();
            headerFields = conn.getHeaderFields();


            is = isError ? conn.getErrorStream() : conn.getInputStream();
            // Only a Content-Encoding of exactly gzip, in any case, triggers decompression; other
            // encodings are returned raw.
            if (is != null && "gzip".equalsIgnoreCase(conn.getHeaderField("Content-Encoding"))) {
                is = new GZIPInputStream(is);
            }
            result = new Pair<>(code, is == null ? new byte[0] : stream2Byte(is));

            if (is != null)
                is.close();
            // Only exactly 200 sets isGetOk, so other 2xx codes count as not OK.
            if (code == HttpURLConnection.HTTP_OK) {
                isGetOk = true;
            }
        } catch (UnknownHostException e) {
            retryType = "uh";
            result = new Pair<>(601, (e != null && !StringUitl.isEmpty(e.getMessage())) ? e.getMessage().getBytes() : "UnknownHostException".getBytes());
        } catch (SocketTimeoutException e) {
            retryType = "timeout";
            result = new Pair<>(602, (e != null && !StringUitl.isEmpty(e.getMessage())) ? e.getMessage().getBytes() : "SocketTimeoutException".getBytes());
        } catch (SSLException e) {
            retryType = "ssl";
            result = new Pair<>(603, (e != null && !StringUitl.isEmpty(e.getMessage())) ? e.getMessage().getBytes() : "SSLException".getBytes());
        } catch (IOException e) {
            retryType = "io";
            result = new Pair<>(604, (e != null && !StringUitl.isEmpty(e.getMessage())) ? e.getMessage().getBytes() : "IOException".getBytes());
        } catch (ArrayIndexOutOfBoundsException e) {
            retryType = "aioob";
            result = new Pair<>(605, (e != null && !StringUitl.isEmpty(e.getMessage())) ? e.getMessage().getBytes() : "ArrayIndexOutOfBoundsException".getBytes());
        } catch (Exception e) {
            retryType = "other";
            String exMessage = "OtherException";
            if (e != null) {
                String message = e.getMessage();
                String cause = "";
                if (e.getCause() != null) {
                    cause = e.getCause().getMessage();
                }
                if (!StringUitl.isEmpty(message))
                    exMessage = message;
                // When both are non-empty the cause's message wins, so message "a" with cause
                // message "b" yields (606, "b").
                if (!StringUitl.isEmpty(cause))
                    exMessage = cause;
            }
            result = new Pair<>(606, exMessage.getBytes());
        } finally {
            // Close failures are swallowed so the result computed above is still returned.
            if (conn != null) {
                conn.disconnect();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        // result is never null here, since the try and every catch assign it.
        if (CYConfig.DEBUG) {
            LogUtil.w("CYData.HttpService", "performRequest: code " + result.first + " url:" + mUrl + " response : " + new String(result.second));
        }

        if (isPost && !isGetOk && retryType == null) {
            String.valueOf(result.first);
        }

        return result;
    }


    /**
     * On an IOException the stack trace is printed and whatever bytes reached baos are returned,
     * possibly an incomplete gzip stream.
     */
    public byte[] gzip(byte[] data) {
        GZIPOutputStream out = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            out = new GZIPOutputStream(baos);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // close, not flush, writes the gzip trailer, so it must run before
                    // toByteArray; an empty input still produces a header and trailer.
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return baos.toByteArray();
    }

    /**
     * 此方法安装的证书认证交给系统默认的信任证书校验
     */
    public static void trustAllHosts() {
        // Create a trust manager that validates certificate chains with the platform's trusted CAs
        final X509TrustManager systemTrust = systemTrustManager();
        // systemTrustManager runs outside the try, so its IllegalStateException reaches the
        // caller, while SSLContext failures below are only printed.
        final X509TrustManager[] aTrustManager = new X509TrustManager[]{new X509TrustManager() {
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return systemTrust.getAcceptedIssuers();
            }

            @Override
            public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                systemTrust.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                systemTrust.checkServerTrusted(chain, authType);
            }
        }};

        // Install the validating trust manager
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, aTrustManager, new java.security.SecureRandom());
            // Applies to every HttpsURLConnection opened afterwards in the process, including
            // those made by uploadIng.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null KeyStore selects the platform's default trusted CAs, and the first manager returned
     * is cast to X509TrustManager.
     */
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1 and leaves the stream open for the caller to
     * close.
     */
    private static byte[] stream2Byte(InputStream ins) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = ins.read(buf, 0, buf.length)) != -1)
            bos.write(buf, 0, len);
        // Logs the whole body as text on every call, whatever CYConfig.DEBUG says.
        LogUtil.i("", "===================返回的数据： " + new String(bos.toByteArray()));
        bos.flush();
        return bos.toByteArray();
    }

    /**
     * Only meaningful after uploadIng has received a response.
     */
    public long getLastModified() {
        return lastModified;
    }
}
