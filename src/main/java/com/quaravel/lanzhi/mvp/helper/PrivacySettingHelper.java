/*
 * Maps privacy setting codes "0", "1" and "2" to display beans (title, description, code) and to
 * publish tips. It also lists all three options, in that order, for a picker.
 */
package com.quaravel.lanzhi.mvp.helper;

import android.text.TextUtils;

import com.quaravel.lanzhi.mvp.data.bean.PrivacySettingBean;

import java.util.ArrayList;
import java.util.List;

public class PrivacySettingHelper {
    public static PrivacySettingBean parseSetting(String setting) {
        // Null or empty input, and any unknown code, fall back to the public option with code "0".
        if (TextUtils.isEmpty(setting)) {
            return new PrivacySettingBean("公开", "所有人可见", "0");
        }

        switch (setting) {
            case "1":
                return new PrivacySettingBean("仅消费者可见", "会显示在青禾集APP、青禾小程序中", "1");
            case "2":
                return new PrivacySettingBean("仅青禾商家可见", "会显示在你加入的青禾集中", "2");
            default:
                return new PrivacySettingBean("公开", "所有人可见", "0");
        }
    }

    /**
     * Same fallback rule as parseSetting: codes "1" and "2" get their own tip, and everything else
     * gets the public tip.
     */
    public static String getPublishTip(String setting) {
        if (TextUtils.isEmpty(setting)) {
            return "海报发布后所有人都可见";
        }

        switch (setting) {
            case "1":
                return "海报发布后将会展示在青禾集APP及青禾小程序中";
            case "2":
                return "海报发布后将会展示在你入驻的青禾集中";
            default:
                return "海报发布后所有人都可见";
        }
    }

    /**
     * Builds fresh beans on each call, ordered by code 0, 1, 2, with the same texts parseSetting
     * returns.
     */
    public static List<PrivacySettingBean> getAllSettings() {
        List<PrivacySettingBean> settingsList = new ArrayList<>();

        settingsList.add(new PrivacySettingBean("公开", "所有人可见", "0"));

        settingsList.add(new PrivacySettingBean("仅消费者可见", "会显示在青禾集APP、青禾小程序中", "1"));

        settingsList.add(new PrivacySettingBean("仅青禾商家可见", "会显示在你加入的青禾集中", "2"));

        return settingsList;
    }
}
