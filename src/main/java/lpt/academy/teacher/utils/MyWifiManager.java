/*
 * Static helpers over WifiManager that connect to, save, forget and remove networks, read
 * deduplicated scan results and report signal tiers and connection state. connectWifi drives the
 * main path: IsExsits finds a saved entry by quoted SSID, that entry is removed, a new
 * configuration is built from an encryption label such as getEncrypt returns, the current network
 * is disabled and addNetWork adds and enables the new one. forgetNetwork and saveNetworkByConfig
 * call hidden WifiManager methods by reflection and only print failures. The class holds no state.
 */
package lpt.academy.teacher.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MyWifiManager {


    /**
     * Saved SSIDs are compared in quoted form, so a call with Lab matches a stored "\"Lab\""; the
     * first match is returned, or null when none matches.
     */
    private static WifiConfiguration IsExsits(WifiManager mWifiManager, String SSID) {
        List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
        // The list is null while Wi-Fi is off; then nothing is saved.
        if (existingConfigs == null) {
            return null;
        }
        for (WifiConfiguration existingConfig : existingConfigs) {
            if (existingConfig.SSID.equals("\"" + SSID + "\"")) {
                return existingConfig;
            }
        }
        return null;
    }

    /**
     * 添加一个网络并连接
     */
    public static void addNetWork(WifiManager wm, WifiConfiguration wcg) {
        // A networkId other than -1 is taken as already known to the system, so it is enabled and
        // updated instead of being added again. 0 is a valid id.
        int wcgID = wcg.networkId;
        // A newly constructed WifiConfiguration carries networkId -1, so the configuration built
        // by connectWifi takes the add branch.
        if (wcgID != -1) {
            wm.enableNetwork(wcgID, true);
            wm.updateNetwork(wcg);
        } else {
            // The configuration is saved and enabled only when addNetwork returns an id, not -1.
            wcgID = wm.addNetwork(wcg);
            if (wcgID != -1) {
                // The new entry is persisted first; enableNetwork with true then disables the
                // other saved networks and tries to connect to this one.
                wm.saveConfiguration();
                wm.enableNetwork(wcgID, true);
            }
        }
    }


    /**
     * 连接Wifi
     */
    public static void connectWifi(WifiManager mWifiManager, String SSID, String Password, String encrypt) {
        // The lookup runs before the quoting below because IsExsits adds the quotes itself; after
        // it, Lab would be searched as "\"\"Lab\"\"" and never match.
        WifiConfiguration config = IsExsits(mWifiManager, SSID);
        // Text SSIDs and passphrases go into WifiConfiguration in quotes, so Lab and secret become
        // "Lab" and "secret".
        SSID = "\"" + SSID + "\"";
        Password = "\"" + Password + "\"";
        // The old entry is removed so the new configuration replaces it instead of sitting beside
        // it.
        if (config != null) {
            mWifiManager.removeNetwork(config.networkId);
        }

        WifiConfiguration newConfig = new WifiConfiguration();
        newConfig.SSID = SSID;

        // Labels other than WEP or WPA, including getEncrypt's failure and no-password labels, are
        // set up as an open network.
        switch (encrypt) {
            case "WEP":
                // The key goes into slot 0 and wepTxKeyIndex 0 selects that slot. Key management
                // stays NONE because WEP uses a static key, not a key exchange.
                newConfig.wepKeys[0] = Password;
                // A hidden SSID makes the supplicant probe for the network by name, so networks
                // that do not broadcast their name can also be joined.
                newConfig.hiddenSSID = true;
                newConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                newConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                newConfig.wepTxKeyIndex = 0;
                break;
            case "WPA":
                // The quoted password becomes a WPA passphrase, with TKIP and CCMP allowed as both
                // group and pairwise ciphers.
                newConfig.preSharedKey = Password;
                newConfig.hiddenSSID = true;
                newConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                newConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                newConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                newConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                newConfig.status = WifiConfiguration.Status.ENABLED;
                break;
            default:
                // Open network: no key field is set.
                newConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;

        }

        // The current network is disabled before the new one is added and enabled.
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            mWifiManager.disableNetwork(wifiInfo.getNetworkId());
        }
        addNetWork(mWifiManager, newConfig);

    }

    /**
     * 断开链接网络
     */
    public static boolean disconnectNetwork(WifiManager wifiManager) {
        // Returns false without any call when wifiManager is null.
        return wifiManager != null && wifiManager.disconnect();
    }

    /**
     * 忘记网络
     */
    public static void forgetNetwork(WifiManager wm, int netId) {
        if (wm == null) {
            return;
        }
        try {
            // getDeclaredMethod looks only at the runtime class's own methods. A missing method or
            // a failed call is caught and printed, so the network is then left as it was. The null
            // listener means no completion callback.
            Method removeNetwork = wm.getClass().getDeclaredMethod("forget", int.class, Class.forName("android.net.wifi.WifiManager$ActionListener"));
            if (removeNetwork != null) {
                removeNetwork.setAccessible(true);
                removeNetwork.invoke(wm, netId, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到热点的SSID(flag为0)或密码
     */
    public static String getApSSIDAndPwd(WifiConfiguration config, int flag) {
        // Reads the SSID and preSharedKey fields by reflection. A field that is not found, not
        // readable or null gives "Unknown". A flag of 0 returns the SSID and any other flag returns the
        // key.
        String SSID = null;
        String pwd = null;
        if (config != null) {
            // Only fields declared on the runtime class itself are seen, so a subclass that does
            // not redeclare SSID or preSharedKey yields Unknown.
            Field[] fields = config.getClass().getDeclaredFields();
            if (fields != null) {
                for (Field f : fields) {
                    if (f.getName().equals("SSID")) {
                        try {
                            SSID = (String) f.get(config);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        Log.e("getApSSIDAndPwd", "AP SSI = " + SSID);
                        continue;
                    }
                    if (f.getName().equals("preSharedKey")) {
                        try {
                            pwd = (String) f.get(config);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                }
            }
        }
        if (SSID == null) {
            SSID = "Unknown";
        }
        if (pwd == null) {
            pwd = "Unknown";
        }
        // The SSID comes back as stored, with quotes if the configuration holds them.
        if (flag == 0) {//SSID
            return SSID;
        } else {
            return pwd;
        }

    }

    /**
     * 获取网络的加密方式
     */
    public static String getEncrypt(WifiManager mWifiManager, ScanResult result) {
        // The failure label is returned when the manager is null or the capabilities are empty;
        // the manager is used only for that null check.
        String encrypt = "获取失败";
        if (mWifiManager != null) {
            String capabilities = result.capabilities;
            if (!TextUtils.isEmpty(capabilities)) {
                // The WPA test runs first, so a capabilities string such as "[WPA2-PSK-CCMP][ESS]"
                // gives WPA. A non-empty string without these markers, such as "[ESS]", gets the
                // no-password label.
                if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                    encrypt = "WPA";
                } else if (capabilities.contains("WEP") || capabilities.contains("wep") || capabilities.contains("WPA2") || capabilities.contains("WPS")) {
                    encrypt = "WEP";
                } else {
                    encrypt = "没密码";
                }
            }
        }
        return encrypt;
    }

    /**
     * 返回当前wifiList对象中是否已经包含某个wifi
     */
    private static int getItemPosition(List<ScanResult> list, ScanResult scanResult) {
        // Matches on SSID alone, so access points that share a name count as one entry.
        for (int i = 0; i < list.size(); i++) {
            ScanResult sc = list.get(i);
            if (scanResult.SSID.equals(sc.SSID)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 返回满足显示条件的信号等级
     */
    public static int getLevel(int level) {
        // Signal levels are negative dBm, so the absolute value is bucketed and a lower tier means
        // a stronger signal: -40 gives 1, -60 gives 2, -80 gives 3.
        level = Math.abs(level);
        if (level < 45) {
            return 1;
        }
        if (level < 65) {
            return 2;
        }
        return 3;
    }

    /**
     * 获取当前连接WIFI名称
     */
    public static String getWiFiName(WifiManager mWifiManager) {
        //获得连接的WIFI
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

        //是否连接wifi
        if (SupplicantState.DISCONNECTED.equals(wifiInfo.getSupplicantState())) {
            // Only the DISCONNECTED supplicant state gives an empty name; other states fall
            // through to getSSID.
            return "";
        }
        //获取连接wifi的名称
        String SSID = wifiInfo.getSSID().replace("\"", "");
        // Surrounding quotes are stripped, so "\"Lab\"" becomes Lab.
        return SSID;
    }

    /**
     * 获取Wifi
     */
    public static List<ScanResult> getWifiList(WifiManager mWifiManager) {
        List<ScanResult> wifiList;
        // Null, not an empty list, when there is no manager or no scan results.
        if (mWifiManager != null && (wifiList = mWifiManager.getScanResults()) != null) {
            List<ScanResult> newList = new ArrayList<>();

            mWifiManager.getConnectionInfo();

            for (int i = 0; i < wifiList.size(); i++) {
                int position;
                ScanResult sc = wifiList.get(i);
                position = getItemPosition(newList, sc);
                // A stronger duplicate replaces the kept entry at the same index, so list order
                // follows each SSID's first accepted sighting.
                if (position != -1) {
                    ScanResult oldSc = newList.get(position);
                    if (oldSc.level < sc.level) {
                        newList.remove(position);
                        newList.add(position, wifiList.get(i));
                    }
                } else {
                    // New SSIDs are kept only at -85 dBm or stronger. A sighting at -90 is
                    // dropped, and a later one at -70 for the same SSID is then added as new.
                    // Replacements only raise a level, so every entry stays at -85 or above.
                    if (sc.level >= -85) {
                        newList.add(wifiList.get(i));
                    }
                }
            }

            return newList;
        }
        return null;
    }


    /**
     * 是否连接Wifi
     */
    public static Boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // 判断WIFI网络是否已经连接
        if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 查找已保存的某个wifi配置
     */
    public static WifiConfiguration isExsits(String SSID, Context context) {

        //获取WIFIManager
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        //遍历网络列表
        List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
        // The list is null while Wi-Fi is off; then nothing is saved.
        if (existingConfigs == null) {
            return null;
        }
        // Same quoted-SSID matching as IsExsits, with the manager taken from the context.
        for (WifiConfiguration existingConfig : existingConfigs) {
            if (existingConfig.SSID.equals("\"" + SSID + "\"")) {
                return existingConfig;
            }
        }
        return null;
    }

    /**
     * 打开wifi
     */
    public static boolean openWifi(WifiManager wifiManager) {
        //判断wifi是否开启

        if (!wifiManager.isWifiEnabled()) {
            // Returns setWifiEnabled's result, or true without any call when Wi-Fi is already on.
            return wifiManager.setWifiEnabled(true);
        } else {
            return true;
        }
    }

    /**
     * 删除wifi
     */
    public static boolean removeWifi(WifiManager wm, String ssid) {
        WifiConfiguration config = IsExsits(wm, ssid);
        if (config != null) {
            // removeNetwork's result is only logged, so true means a matching entry was found,
            // whether or not its removal succeeded.
            LogUtils.d("removeWifi", "值是多少" + wm.removeNetwork(config.networkId));
            return true;
        }
        return false;
    }

    /**
     * 通过wifi配置保存网络
     */
    public static void saveNetworkByConfig(WifiManager wm, WifiConfiguration cg) {
        if (wm == null) {
            return;
        }
        try {
            // Calls the hidden save(WifiConfiguration, ActionListener) with a null listener; any
            // reflection or call failure is printed and ignored.
            Method configNetwork = wm.getClass().getDeclaredMethod("save", WifiConfiguration.class, Class.forName("android.net.wifi.WifiManager$ActionListener"));
            if (configNetwork != null) {
                configNetwork.setAccessible(true);
                configNetwork.invoke(wm, cg, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始扫描
     */
    public static void startScanWifi(WifiManager mWifiManager) {
        if (mWifiManager != null) {
            // Results arrive later; getWifiList reads whatever getScanResults holds when it is
            // called.
            mWifiManager.startScan();
        }

    }
}
