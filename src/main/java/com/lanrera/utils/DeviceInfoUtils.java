/*
 * Static device and package lookups: version name and code from the PackageManager via the
 * application context, a hardware address from Wi-Fi or a named interface, a device id kept in a
 * static field, and the name of the first Google account. The singleton instance holds no state of
 * its own; it serves setDeviceId, which writes the shared static field.
 */
package com.lanrera.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.velvovex.service.common.dtos.constants.Gender;
import com.lanrera.YTTAppApplication;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public final class DeviceInfoUtils {

    private DeviceInfoUtils() {}

    private static DeviceInfoUtils mInstance;
    private static String deviceId;

    public static DeviceInfoUtils getmInstance() {
        if (mInstance != null) {
            return mInstance;
        } else {
            mInstance = new DeviceInfoUtils();
            return mInstance;
        }
    }

   static Gender userGender;
    /**
     * Falls back to the literal "NO_VERSION_ERROR" when the package lookup fails, so that path
     * never yields null.
     */
    public static final String getVersionName() {
        String versionName;
        try {
             versionName = YTTAppApplication.getmApplicationContext().getPackageManager()
                    .getPackageInfo(YTTAppApplication.getmApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logging.log(e.getMessage());
            versionName = "NO_VERSION_ERROR";
        }

        return versionName;
    }


    /**
     * Returns 0 if the package lookup fails.
     */
    public static final Integer getVersionCode() {
        Integer versionCode = 0;
        try {
            versionCode = YTTAppApplication.getmApplicationContext().getPackageManager()
                    .getPackageInfo(YTTAppApplication.getmApplicationContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logging.log(e.getMessage());
        }

        return versionCode;
    }

    public static final Integer getAndroidID() {
        Integer versionCode = 0;
        try {
            versionCode = YTTAppApplication.getmApplicationContext().getPackageManager()
                    .getPackageInfo(YTTAppApplication.getmApplicationContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logging.log(e.getMessage());
        }

        return versionCode;
    }

    /**
     * Takes the first interface whose name matches (ignoring case), or the very first interface
     * when interfaceName is null. Its hardware address is formatted as uppercase two-digit hex
     * bytes joined by colons, so bytes 10 and 27 give "0A:1B". A missing address, no match or any
     * exception gives an empty string.
     */
    private static String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                for (int idx = 0; idx < mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                // Drops the trailing colon left after the last byte.
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) {
        } // exceptions are ignored
        return "";
    }

    /**
     * Tries the Wi-Fi connection info first, then the wlan0 interface, then eth0, moving on
     * whenever the previous step gives a blank value. The result can still be blank if all three
     * do.
     */
    public static final String getMacAddres(Context ctx){
        WifiManager manager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();
        if (StringUtils.isBlank(address))
            address = getMACAddress("wlan0");
        if (StringUtils.isBlank(address))
            address = getMACAddress("eth0");
        return address;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * An instance method writing a static field, so the value is shared across the process;
     * getDeviceId returns null until this has been called.
     */
    public final void setDeviceId(String deviceId) {
        DeviceInfoUtils.deviceId = deviceId;
    }

    private static Account getAccount(AccountManager accountManager) {
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account;
        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = null;
        }
        return account;
    }

    /**
     * Returns the name of the first account of type "com.google", or an empty string when there is
     * none or any exception occurs.
     */
    public static String getPrimaryEmailAddress(Context context){
        String primaryEmailAddress = "";
        try {
            AccountManager accountManager = AccountManager.get(context);
            Account account = getAccount(accountManager);
            if (account != null) {
                primaryEmailAddress = account.name;
            }
        }catch (Exception e){}
        return primaryEmailAddress;
    }

}
