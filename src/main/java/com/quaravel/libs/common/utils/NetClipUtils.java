/*
 * Supplies ClipBean pairs per crop type, preferring configuration cached in the static
 * netClipBeans list and falling back to built-in pairs when that cache is empty. saveNetClipList
 * writes the list as JSON to KvStore under "img_clip_list" and refreshes the cache,
 * loadNetClipList rebuilds the cache from that stored JSON, and clearNetClipList empties both. A
 * load or save has to run before getClipOptions for stored configuration to take effect.
 */
package com.quaravel.libs.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaravel.libs.common.bean.NetClipInfo;
import com.rensarix.mediapicker.bean.ClipBean;

import java.util.ArrayList;
import java.util.List;

public class NetClipUtils {

    /**
     * Public and static, so shared process-wide; the methods here clear and refill it in place
     * rather than reassigning it.
     */
    public static List<NetClipInfo.NetClipBean> netClipBeans = new ArrayList<>();

    public static List<ClipBean> getClipOptions(String type) {
        List<ClipBean> clipBeans = new ArrayList<>();
        // Types "0" to "3" map to codes "0001" to "0004"; any other type returns an empty list.
        // Once the cache has any entries, a type whose code has no entry also returns an empty
        // list instead of the defaults.
        switch (type) {
            case "0":
                if (netClipBeans.size() > 0) {
                    clipBeans.addAll(getNetClipOptions("0001"));
                } else {
                    clipBeans.add(new ClipBean("1", "1"));
                }
                break;
            case "1":
                if (netClipBeans.size() > 0) {
                    clipBeans.addAll(getNetClipOptions("0002"));
                } else {
                    clipBeans.add(new ClipBean("3", "1"));
                }
                break;
            case "2":
                if (netClipBeans.size() > 0) {
                    clipBeans.addAll(getNetClipOptions("0003"));
                } else {
                    clipBeans.add(new ClipBean("4", "3"));
                    clipBeans.add(new ClipBean("3", "4"));
                    clipBeans.add(new ClipBean("16", "9"));
                    clipBeans.add(new ClipBean("9", "16"));
                    clipBeans.add(new ClipBean("1", "1"));
                }
                break;
            case "3":
                if (netClipBeans.size() > 0) {
                    clipBeans.addAll(getNetClipOptions("0004"));
                } else {
                    clipBeans.add(new ClipBean("4", "3"));
                    clipBeans.add(new ClipBean("3", "4"));
                    clipBeans.add(new ClipBean("1", "1"));
                }
                break;
        }

        return clipBeans;
    }

    private static List<ClipBean> getNetClipOptions(String cjz) {
        List<ClipBean> clipBeans = new ArrayList<>();
        try {
            for (NetClipInfo.NetClipBean clipBean : netClipBeans) {
                if (clipBean.getCjz().equals(cjz)) {
                    // bl holds pairs joined by ";" and each pair is split on "x", e.g. "4x3;1x1"
                    // gives ("4","3") and ("1","1"); pieces with fewer than two parts are skipped.
                    // Every entry with the matching code contributes, so repeated entries add more
                    // pairs.
                    String[] bls = clipBean.getBl().split(";");
                    for (String bl : bls) {
                        String[] clipBl = bl.split("x");
                        if (clipBl.length >= 2) {
                            clipBeans.add(new ClipBean(clipBl[0], clipBl[1]));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null field, ends the scan and returns the pairs collected
            // so far.
            return clipBeans;
        }

        return clipBeans;
    }

    public static void saveNetClipList(List<NetClipInfo.NetClipBean> clipList) {
        Gson gson = new Gson();
        String clipStr = gson.toJson(clipList);
        // Storage is written first, then the in-memory cache is replaced with the same list.
        KvStore.getDefaultStore().putString("img_clip_list", clipStr);
        netClipBeans.clear();
        netClipBeans.addAll(clipList);
    }

    public static void loadNetClipList() {
        List<NetClipInfo.NetClipBean> clipList = new ArrayList<>();
        String clipStr = KvStore.getDefaultStore().getString("img_clip_list", "");
        Gson gson = new Gson();
        // Gson returns null for the empty default string, which leaves the cache empty.
        List<NetClipInfo.NetClipBean> beans = gson.fromJson(clipStr, new TypeToken<List<NetClipInfo.NetClipBean>>() {
        }.getType());
        if (beans != null) {
            clipList.addAll(beans);
        }
        netClipBeans.clear();
        netClipBeans.addAll(clipList);
    }

    public static void clearNetClipList() {
        KvStore.getDefaultStore().putString("img_clip_list", "");
        netClipBeans.clear();
    }
}
