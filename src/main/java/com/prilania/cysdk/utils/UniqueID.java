/*
 * Builds a device identifier from three parts, the IMEI, a MAC address and the hardware serial,
 * joined by "|", where getRandom turns any missing part into a lowercase, type-prefixed random hex
 * value. getDeviceId and getNDeviceID put these parts together. getLocalMacAddressOs6 looks for
 * the MAC in turn via NetworkInterface wlan0, the wlan0 sysfs file, the eth0 sysfs file and then
 * WifiManager. saveNDeviceID signs a value as the MD5 of the value plus signKey, then writes the
 * value and its signature both to the static preferences and to a "collocation" file on external
 * storage. checkValidity recomputes that signature and appends "|hacked" when it does not match.
 */
package com.prilania.cysdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.prilania.cysdk.appInfo.CheckPermission;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Enumeration;

public class UniqueID {
	/**
	 * Store that saveNDeviceID writes under the keys "ndeviceid" and "check_deviceid"; it must be
	 * set before any path reaches saveNDeviceID.
	 */
	private static SharedPreferences preferences;
	/**
	 * Holds the last ID built by getNDeviceID and is overwritten on each call.
	 */
	private static String nDeviceID = "";
	/**
	 * Appended to a value before MD5 hashing in both saveNDeviceID and checkValidity, so both
	 * sides must use this same key for signatures to match.
	 */
	private static final String signKey = "SIGN_KEY_PLACEHOLDER";

	/**
	 * getRandom uses these names as prefixes and lowercases them, so IMEI becomes "imei_".
	 */
	private static enum UniqueIdType {
		IMEI, MAC, SN
	}

	public static String getIMEI(Context context) {
		try {
			// Without the permission, TelephonyManager is never queried and a random IMEI is
			// returned.
			if (CheckPermission.hasReadPhoneStatusPermission()) {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// getDeviceId may return null, which getRandom turns into a random IMEI. Any
				// exception here falls through to the random IMEI below.
				return getRandom(tm.getDeviceId(), UniqueIdType.IMEI);
			}
		} catch (Exception e) {
		}
		return getRandom("", UniqueIdType.IMEI);
	}

	/**
	 * Returns the WifiManager MAC unnormalised, or "" when anything throws; generateNDeviceID
	 * passes the result through getRandom.
	 */
	private static String getLocalMacAddress(Context context) {
		String mac_s = "";
		try {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac_s = info.getMacAddress();
		} catch (Exception e) {
		}
		return mac_s;
	}


	/**
	 * 获取手机mac地址方法，Android6.0以上获取地址
	 * */
	public static String getLocalMacAddressOs6(Context context) {

		// beyond android 6.0 获取mac地址
		if(context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M){
			// The NetworkInterface lookup runs only for apps targeting M or later, and its value
			// is used only if macIsValid accepts it; otherwise the sysfs fallbacks follow.
			try {
				String mac = getMac();
				if( StringUitl.macIsValid(mac) ){
					return getRandom(mac, UniqueIdType.MAC);
				}
			} catch (SocketException e) {
				LogUtil.e("", "================获取（NetworkInterface）mac地址出现异常==" + e.getMessage());
			}
		}

		String mac_s = "";
		// 获取mac地址
		try {
			String str = "";
			// 获取（/sys/class/net/wlan0/address）mac地址，执行命令，cat /sys/class/net/wlan0/address
			Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(process.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			// Keeps the first non-null line, trimmed, and stops. On empty output readLine gives
			// null, the loop ends and mac_s stays "".
			for (; null != str; ) {
				str = input.readLine();
				if (str != null) {
					mac_s = str.trim();//去空格
					break;
				}
			}
			input.close();
			process.destroy();
			LogUtil.i("", "================获取(/sys/class/net/wlan0/address)的mac地址==" + mac_s);

		} catch (Exception ex) {
			LogUtil.e("", "================获取（/sys/class/net/wlan0/address）mac地址出现异常==" + ex.getMessage());
		}
		// 如果上面拿不到有效的mac地址,则执行下面
		if (!StringUitl.macIsValid(mac_s)) {
			// 获取 eth0网卡的mac地址 ,eth0 是有线网卡。
			// WIFI 为wlan0
			try {
				// Takes 17 characters, the length of "AA:BB:CC:DD:EE:FF". Shorter content throws,
				// and the exception is caught with mac_s unchanged. The case is normalised later
				// by getRandom.
				mac_s = loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
				LogUtil.i("", "================获取(/sys/class/net/eth0/address)的mac地址==" + mac_s);
			} catch (Exception e) {
				LogUtil.e("", "================获取(/sys/class/net/eth0/address)mac地址出现异常==" + e.getMessage());
			}
		}

		// 仍然没有有效的mac地址，则从WifiManager获取
		if (!StringUitl.macIsValid(mac_s)) {
			WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String address = info.getMacAddress();
			LogUtil.i("", "================获取(WifiManager)的mac地址==" + address);
			// 得到了mac地址，则直接返回
			if (StringUitl.macIsValid(address)) {
				// A valid WifiManager address is returned lowercased and skips getRandom.
				return address.toLowerCase();
			}
		}

		// 最后还拿不到有效的mac地址,就返回随机值
        LogUtil.i("", "================获取的mac地址==" + mac_s);
		// An empty mac_s becomes "mac_<hex>", but a non-empty value that macIsValid rejected is
		// only lowercased and returned as is.
		return getRandom(mac_s, UniqueIdType.MAC);

	}

	// android 6.0 获取手机Mac地址方法
	public static String getMac() throws SocketException {
		// Only the interface named wlan0 is considered, and one with no hardware address is
		// skipped; if none qualifies the result is "".
		Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
		while (interfaces.hasMoreElements()) {
			NetworkInterface nif = interfaces.nextElement();
			String name = nif.getName();
			if (!("wlan0".equals(name))) {
				continue;
			}
			byte[] bytes = nif.getHardwareAddress();
			if (bytes == null || bytes.length == 0) {
				continue;
			}
			StringBuilder builder = new StringBuilder();
			for (byte b : bytes) {
				// Java formats a Byte with %X as unsigned, so bytes {0x0A, (byte)0xFF} give
				// "0A:FF:". The trailing colon is then dropped and the case lowered, giving
				// "0a:ff".
				builder.append(String.format("%02X:", b));
			}
			if (builder.length() > 0) {
				builder.deleteCharAt(builder.length() - 1);
			}
			return builder.toString().toLowerCase();
		}
		return "";
	}

	// 读取文件内容为字符串
	public static String loadFileAsString(String fileName) throws Exception {
		FileReader reader = new FileReader(fileName);
		String text = loadReaderAsString(reader);
		reader.close();
		return text;
	}

	// 读取Reader的全部内容
	public static String loadReaderAsString(Reader reader) throws Exception {
		StringBuilder builder = new StringBuilder();
		char[] buffer = new char[4096];
		// read returns -1 at end of stream, so each chunk of up to 4096 chars is appended until
		// then.
		int readLength = reader.read(buffer);
		while (readLength >= 0) {
			builder.append(buffer, 0, readLength);
			readLength = reader.read(buffer);
		}
		return builder.toString();
	}

	@SuppressLint("NewApi")
	private static String getSerialNumber() {
		String serial = "";

		// From GINGERBREAD on, Build.SERIAL is used; older systems read "ro.serialno" by
		// reflection, and any failure leaves "" for getRandom to replace.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			serial = Build.SERIAL;
		} else {
			try {
				Class<?> c = Class.forName("android.os.SystemProperties");
				Method get = c.getMethod("get", String.class);
				serial = (String) get.invoke(c, "ro.serialno");
			} catch (Exception ignored) {
			}
		}
		return getRandom(serial, UniqueIdType.SN);
	}

	@SuppressLint("TrulyRandom")
	private static String getRandom(String str, UniqueIdType type) {
		// null, "", "null" or "unknown" in any case become TYPE_ plus 64 random bits in hex, e.g.
		// "imei_3f2a91c0…". Leading zeros are dropped, so the hex can be shorter than 16.
		if (str == null) {
			str = "";
		}
		// Values that are not placeholders are only lowercased, not validated.
		String strNew = str.toLowerCase();

		if ("".equals(str) || "null".equalsIgnoreCase(str)
				|| "unknown".equalsIgnoreCase(str)) {
			strNew = type.name() + "_"
					+ new BigInteger(64, new SecureRandom()).toString(16);
		}
		strNew = strNew.toLowerCase();
		return strNew;
	}

	/**
	 * If the ID contains "null" or "unknown" in all-lower or all-upper case, it is split on "|".
	 * With fewer than three parts it is returned unchanged; otherwise the first three parts are
	 * renormalised and saved. For example, "null|aa:bb|x" becomes "imei_<hex>|aa:bb|x". A part
	 * that only contains "null" is kept, because getRandom replaces only whole matches.
	 */
	private static String checkUniqueID(Context context, String uniqueID) {
		if (uniqueID == null) {
			return uniqueID;
		}
		String result = uniqueID;
		if (result.contains("null") || result.contains("unknown")
				|| result.contains("NULL") || result.contains("UNKNOWN")) {
			String[] strs = result.split("\\|");
			if (strs == null || strs.length <= 2) {
				return result;
			}

			String imei = getRandom(strs[0], UniqueIdType.IMEI);
			String mac_s = getRandom(strs[1], UniqueIdType.MAC);
			String serial = getRandom(strs[2], UniqueIdType.SN);

			result = imei + "|" + mac_s + "|" + serial;
			saveNDeviceID(result);

		}
		return result;

	}

	/**
	 * An empty value or signature yields "". On a mismatch or an error, value+"|hacked" is saved,
	 * which re-signs it so later checks of that string pass, and is returned.
	 */
	private static String checkValidity(String value, String sign) {
		if (value == null || "".equals(value) || sign == null
				|| "".equals(sign)) {
			return "";
		}
		String result = value;
		try {
			String expectedSign = result;
			expectedSign += signKey;
			expectedSign = md5Sign(expectedSign);
			if (!expectedSign.equals(sign)) {
                String hacked = result + "|hacked";
				saveNDeviceID(hacked);
				result = hacked;
			}
		} catch (Exception e) {
            result += "|hacked";
			saveNDeviceID(result);
		}
		return result;
	}

	private static String md5Sign(String text)
			throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(text.getBytes("utf-8"));
		return bytesToString(md.digest());
	}

	/**
	 * Gives two lowercase hex digits per byte, so -1 becomes 255, "ff", and 10 becomes "0a"; an
	 * MD5 digest of 16 bytes gives 32 chars. null or empty input returns null.
	 */
	private static String bytesToString(byte[] b) {
		if (b == null || b.length == 0) {
			return null;
		}

		StringBuffer sign = new StringBuffer("");
		for (int i = 0; i < b.length; i++) {
			int res = b[i];
			if (res < 0) {
				res += 256;
			}
			if (res < 16) {
				sign.append("0");
			}
			sign.append(Integer.toHexString(res));
		}
		return sign.toString();
	}

	/**
	 * Uses getLocalMacAddressOs6, while generateNDeviceID uses getLocalMacAddress, so the two IDs
	 * can differ in the MAC part, and random parts change on every call.
	 */
	public static String getDeviceId(Context context) {

		return getIMEI(context) + "|" + getLocalMacAddressOs6(context)
				+ "|" + getSerialNumber();
	}


	private static String generateNDeviceID(Context context) {

		// getIMEI and getSerialNumber already return normalised values, so wrapping them again
		// only lowercases them.
		return getRandom(getIMEI(context), UniqueIdType.IMEI)
				+ "|"
				+ getRandom(getLocalMacAddress(context), UniqueIdType.MAC)
				+ "|" + getRandom(getSerialNumber(), UniqueIdType.SN);
	}

	/**
	 * If hashing fails the signature stays "". The two prefs commits are separate, and the file is
	 * written after both.
	 */
	private static void saveNDeviceID(String value) {
		String check = "";
		try {
			check = value;
			check += signKey;
			check = md5Sign(check);
		} catch (Exception e) {
		}
		preferences.edit().putString("ndeviceid", value).commit();
		preferences.edit().putString("check_deviceid", check).commit();
		setUniqueIDToFile(value, check);
	}



	public static String getNDeviceID(Context context) {
		nDeviceID = generateNDeviceID(context);
		return nDeviceID;
	}

	/**
	 * Appends "\r\n" after each line, so a file written by setUniqueIDToFile reads back as value,
	 * CRLF, signature, CRLF. A missing file gives "".
	 */
	static String getUniqueIDFromFile() {
		String result = "";
		File file = new File(Environment.getExternalStorageDirectory(),
				"collocation");
		try {
			InputStream instream = new FileInputStream(file);
			if (instream != null) {
				InputStreamReader inputreader = new InputStreamReader(
						instream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line = "";
				while ((line = buffreader.readLine()) != null) {
					result += line + "\r\n";
				}
				instream.close();
			}
		} catch (IOException e) {
		}
		return result;
	}

	/**
	 * Overwrites the file (append false) with the value and its signature, each followed by CRLF;
	 * errors are printed and swallowed.
	 */
	static void setUniqueIDToFile(String ndeviceid, String ndeviceid_check) {
		try {
			File file = new File(Environment.getExternalStorageDirectory(),
					"collocation");
			BufferedWriter bfWriterStream = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(file, false)));
			bfWriterStream.write(ndeviceid);
			bfWriterStream.write("\r\n");
			bfWriterStream.write(ndeviceid_check);
			bfWriterStream.write("\r\n");
			bfWriterStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
