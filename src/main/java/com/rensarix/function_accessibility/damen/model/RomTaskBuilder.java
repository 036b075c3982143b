package com.rensarix.function_accessibility.damen.model;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Builds the queue of UI automation tasks for the current device, chosen by ROM type and then by
 * ROM version. Every builder returns a fresh LinkedList. Labels such as "允许通知|允許通知" carry a
 * simplified and a traditional Chinese variant in one string; some labels have only one variant.
 */
public class RomTaskBuilder {

    /**
     * 任务构建类
     *
     * @param context 上下文
     * @return 当前手机对应的任务
     */
    public static Queue<Task> buildTasks(Context context, boolean isInDialog) {
        // The ROM family picks the builder. Any type not listed in the switch yields an empty
        // queue, never null.
        RomUtil.ROM_TYPE systemType = RomUtil.getRomType();
        // LinkedList keeps insertion order, so polling returns tasks in the order they are added.
        Queue<Task> tasks = new LinkedList<>();
        //构建返回任务
        Task backTask = buildBackTask();
        switch (systemType) {
            case MIUI_ROM:
                tasks.addAll(buildMiuiTasks(context));
                break;
            case EMUI_ROM:
                tasks.addAll(buildEmuiTasks(context));
                break;
            case COLOROS_ROM:
                tasks.addAll(buildColorOsTasks(context));
                break;
            case FUNTOUCH_ROM:
                tasks.addAll(buildFuntouchTasks(context));
                break;
            default:
                break;
        }

        return tasks;
    }

    /**
     * A version without "Funtouch" gets the settings-app flow; one containing it is split by its
     * leading version digit. An empty or null version returns an empty queue before contains() is
     * reached.
     */
    private static Queue<Task> buildFuntouchTasks(Context context) {
        String romVersion = RomUtil.getRomVersion();
        Queue<Task> tasks = new LinkedList<>();
        if (TextUtils.isEmpty(romVersion)) {
            return tasks;
        }
        // "android.settings.SETTINGS" below is the same string as Settings.ACTION_SETTINGS, which
        // the other builders use.
        if (!romVersion.contains("Funtouch")) {
            //应用通知
            tasks.add(new Task()
                    .setTaskName("应用通知")
                    .addStep("android.settings.SETTINGS", 4)
                    .addStep("通知与状态栏", 1)
                    .addStepById("com.android.systemui:id/notification_manage", 15)
                    .addStep("sleep", 6)
                    .addClickAppStep()
                    .addStep("sleep", 6)
                    .addStep("允许通知", 2)
                    .addStep("悬浮通知", 2)
                    .addStep("锁屏通知", 2)
                    .addStep("返回", 10)
                    .addStep("返回", 10)
                    .addStepById("com.android.systemui:id/img_top_preview", 15)
                    .addStep("显示悬浮通知", 2)
                    .addOpenAppStep()
                    .addStep("返回", 10)
                    .addStepById("com.android.systemui:id/img_keyguard_notification", 15)
                    .addStep("sleep", 6)
                    .addStep("显示锁屏通知", 2)
                    .addStep("收到锁屏通知时亮屏提醒", 2)
                    .addStep("返回", 10)
                    .addStep("返回", 10)
                    .addStep("返回", 10));
            //省电模式
            tasks.add(new Task()
                    .setTaskName("省电模式")
                    .addStep("android.settings.SETTINGS", 4)
                    .addStep("电池", 1)
                    .addStep("省电模式", 3)
                    .addStep("后台耗电管理", 1)
                    .addStep("sleep", 6)
                    .addClickAppStep()
                    .addStep("sleep", 6)
                    .addStep("允许后台高耗电", 1)
                    .addStep("返回", 10)
                    .addStep("返回", 10)
                    .addStep("返回", 10)
                    .addStep("返回", 10));
            //自启动
            tasks.add(new Task()
                    .setTaskName("自启动")
                    .addStep("com.vivo.permissionmanager/com.vivo.permissionmanager.activity.BgStartUpManagerActivity", 4)
                    .addOpenAppStep()
                    .addStep("返回", 10));
            //勿扰模式
            tasks.add(new Task()
                    .setTaskName("勿扰模式")
                    .addStep("com.android.settings/com.android.settings.Settings$SoundSettingsActivity", 4)
                    .addStep("sleep", 6)
                    .addStep("勿扰模式", 1)
                    .addStep("手动开启", 3)
                    .addStep("定时开启", 3)
                    .addStep("返回", 10)
                    .addStep("返回", 10)
                    .addStep("sleep", 6));
        } else {
            // The "Funtouch OS" prefix and underscores are stripped, so "Funtouch OS_2.5" becomes
            // "2.5" and "Funtouch OS_3.1" becomes "3.1". A version that reads "Funtouch" without "
            // OS" keeps its text and goes to the else branch.
            String newVsVersion = romVersion.replace("Funtouch OS", "").replace("_", "").trim();
            // Only the first character is compared. "2.5" and "2" take this branch; "3.1" or any
            // other leftover text takes the else branch.
            if (newVsVersion.startsWith("2")) {
                // ------------------V2.x 适配------------------
                // 自启动
                tasks.add(new Task()
                        .setTaskName("自启动")
                        .addStep("com.iqoo.secure/com.iqoo.secure.MainActivity", 4)
                        .addStep("软件管理", 1)
                        .addStep("自启动管理", 1)
                        .addOpenAppStep()
                        .addStep("请打开蓝知的开关，然后点击继续", 20)
                        .addStep("返回", 10)
                        .addStep("返回", 10));
                // 省电管理
                tasks.add(new Task()
                        .setTaskName("省电管理")
                        .addStep("com.iqoo.secure/com.iqoo.secure.MainActivity", 4)
                        .addStep("省电管理", 1)
                        .addStep("sleep", 6)
                        .addStep("正常模式", 8)
                        .addStep("返回", 10));
                // 白名单
                tasks.add(new Task()
                        .setTaskName("白名单")
                        .addStep("com.iqoo.secure/com.iqoo.secure.MainActivity", 4)
                        .addStep("1", 19)
                        .addStep("加速白名单", 1)
                        .addOpenAppStep()
                        .addStep("请打开蓝知的开关，然后点击继续", 20)
                        .addStep("返回", 10)
                        .addStep("返回", 10)
                        .addStep("返回", 10));
            } else {
                // 自启动
                tasks.add(new Task()
                        .setTaskName("自启动")
                        .addStep("com.vivo.permissionmanager/com.vivo.permissionmanager.activity.PurviewTabActivity", 4)
                        .addClickAppStep()
                        .addStep("单项权限设置", 1)
                        .addStep("自启动", 2)
                        .addStep("返回", 10)
                        .addStep("返回", 10)
                        .addStep("返回", 10));
                // 省电模式
                tasks.add(new Task()
                        .setTaskName("省电模式")
                        .addStep("com.iqoo.powersaving/com.iqoo.powersaving.PowerSavingManagerActivity", 4)
                        .addStep("正常模式", 1)
                        .addStep("后台高耗电", 1)
                        .addOpenAppStep()
                        .addStep("返回", 10)
                        .addStep("返回", 10));
                // 勿扰模式
                tasks.add(new Task()
                        .setTaskName("勿扰模式")
                        .addStep("com.android.settings/com.android.settings.Settings$VivoZenModeSettingsActivity", 4)
                        .addStep("手动开启", 3)
                        .addStep("定时开启", 3)
                        .addStep("返回", 10));
                // 锁屏显示与通知
                tasks.add(new Task()
                        .setTaskName("锁屏显示与通知")
                        .addStep("com.android.systemui/com.vivo.systemui.statusbar.notification.settings.StatusbarSettingActivity", 4)
                        .addStep("在锁屏显示", 2)
                        .addStep("sleep", 6)
                        .addStep("亮屏提醒", 2)
                        .addStep("管理通知", 1)
                        .addClickAppStep()
                        .addStep("允许通知", 2)
                        .addStep("返回", 10)
                        .addStep("返回", 10)
                        .addStep("返回", 10));
            }
        }
        return tasks;
    }

    /**
     * Unlike the other builders, an empty or null version does not return early. It selects the
     * second set of tasks, whose paths differ (应用/自启动 instead of 应用管理/自启动管理) and whose labels have
     * only simplified variants.
     */
    private static Queue<Task> buildColorOsTasks(Context context) {
        Queue<Task> tasks = new LinkedList<>();
        String romVersion = RomUtil.getRomVersion();
        // Any non-empty version string, whatever its value, selects this first set.
        if (!TextUtils.isEmpty(romVersion)) {
            // 耗电保护
            tasks.add(new Task()
                    .setTaskName("耗电保护")
                    .addStep(Settings.ACTION_SETTINGS, 4)
                    .addStep("电池", 1)
                    .addStep("省电模式", 1)
                    .addStep("省电模式", 9)
                    .addStep("返回", 10)
                    .addStep("智能耗电保护", 3,false)
                    .addStep("自定义耗电保护", 1)
                    .addStep("sleep", 6)
                    .addClickAppStep()
                    .addStep("sleep", 6)
                    .addStep("允许后台运行|允許後台運行", 2,true,true)
                    .addStep("返回", 10)
                    .addStep("返回", 10)
                    .addStep("应用速冻|應用速凍", 1)
                    .addStep("sleep", 6)
                    .addCloseAppStep()
                    .addStep("返回", 10));
            // 通知管理
            tasks.add(new Task()
                    .setTaskName("通知管理")
                    .addStep(Settings.ACTION_SETTINGS, 4)
                    .addStep("通知与状态栏|通知與狀態欄", 1)
                    .addStep("来锁屏通知时亮屏", 8)
                    .addStep("通知管理", 1)
                    .addStep("sleep", 6)
                    .addClickAppStep()
                    .addStep("允许通知|允許通知", 2)
                    .addStep("不重要", 1)
                    .addStep("允许通知", 2)
                    .addStep("锁屏通知", 2)
                    .addStep("横幅通知", 2)
                    .addStep("在状态栏上显示", 2)
                    .addStep("返回", 10)
                    .addStep("普通", 1)
                    .addStep("允许通知", 2)
                    .addStep("锁屏通知", 2)
                    .addStep("横幅通知", 2)
                    .addStep("在状态栏上显示", 2)
                    .addStep("返回", 10)
                    .addStep("返回", 10)
                    .addStep("返回", 10)
                    .addStep("返回", 10));
            // 自启动
            tasks.add(new Task()
                    .setTaskName("自启动")
                    .addStep(Settings.ACTION_SETTINGS, 4)
                    .addStep("应用管理", 1)
                    .addStep("自启动管理", 1)
                    .addStep("sleep", 6)
                    .addOpenAppStep()
                    .addStep("返回", 10)
                    .addStep("关联启动管理", 1)
                    .addStep("sleep", 6)
                    .addOpenAppStep()
                    .addStep("返回", 10));
        } else {
            // 耗电保护
            tasks.add(new Task()
                    .setTaskName("耗电保护")
                    .addStep(Settings.ACTION_SETTINGS, 4)
                    .addStep("电池", 1)
                    .addStep("省电模式", 1)
                    .addStep("省电模式", 9)
                    .addStep("返回", 10)
                    .addStep("高级设置", 1)
                    .addStep("耗电异常优化", 1)
                    .addStep("sleep", 6)
                    .addClickAppStep()
                    .addStep("不优化", 1)
                    .addStep("返回", 10)
                    .addStep("返回", 10)
                    .addClickAppStep()
                    .addStep("允许完全后台行为", 2)
                    .addStep("允许", 1)
                    .addStep("允许应用自启动", 2)
                    .addStep("允许应用关联启动", 2)
                    .addStep("返回", 10)
                    .addStep("返回", 10)
                    .addStep("返回", 10));
            // 通知管理
            tasks.add(new Task()
                    .setTaskName("通知管理")
                    .addStep(Settings.ACTION_SETTINGS, 4)
                    .addStep("通知与状态栏", 1)
                    .addClickAppStep()
                    .addStep("允许通知", 2)
                    .addStep("锁屏", 2)
                    .addStep("横幅", 2)
                    .addStep("不重要", 1)
                    .addStep("允许通知", 2)
                    .addStep("返回", 10)
                    .addStep("普通", 1)
                    .addStep("允许通知", 2)
                    .addStep("返回", 10)
                    .addStep("返回", 10)
                    .addStep("返回", 10));
            // 自启动
            tasks.add(new Task()
                    .setTaskName("自启动")
                    .addStep(Settings.ACTION_SETTINGS, 4)
                    .addStep("应用", 1)
                    .addStep("自启动", 1)
                    .addStep("sleep", 6)
                    .addOpenAppStep()
                    .addStep("返回", 10)
                    .addStep("关联启动", 1)
                    .addStep("sleep", 6)
                    .addOpenAppStep()
                    .addStep("返回", 10));
        }
        return tasks;
    }

    /**
     * Above version 120 this builds one combined app-settings task plus a power-settings task.
     * Otherwise it builds separate tasks for autostart, notifications, power settings, power mode
     * and power policy.
     */
    private static Queue<Task> buildMiuiTasks(Context context) {
        Queue<Task> tasks = new LinkedList<>();
        //用于跳转  应用设置界面
        Bundle bundle = new Bundle();
        // The same Bundle instance, holding this app's package name under "package_name", is
        // handed to each ApplicationsDetailsActivity step below.
        bundle.putString("package_name", context.getPackageName());
        String romVersion = RomUtil.getRomVersion();
        // This stays 0 when the version is empty or cannot be parsed, which selects the else
        // branch.
        int miuiVersion = 0;
        if (!TextUtils.isEmpty(romVersion)) {
            // Every "V" and "_" is removed before parsing. For example, "V125" and "V12_5" both
            // become 125, and "V12" becomes 12. Text with a dot, such as "V12.5", does not parse
            // and falls back to 0.
            String newMiVersion = romVersion.replace("V", "").replace("_", "").trim();
            try {
                miuiVersion = Integer.parseInt(newMiVersion);
            } catch (Exception e) {
                // 版本号无法解析时按 0 处理
                miuiVersion = 0;
            }
        }
        // The comparison is strict: 125 takes this branch, while 120 and 12 take the else branch.
        if (miuiVersion > 120) {
            tasks.add(new Task()
                    .setTaskName("应用设置")
                    .addStep("com.miui.securitycenter/com.miui.appmanager.ApplicationsDetailsActivity", 4, bundle)
                    .addStep("sleep", 6)
                    .addStep("滚动到顶部", 5)
                    .addStep("sleep", 6)
                    .addStep("自启动", 2)
                    .addStep("sleep", 6)
                    .addStep("确定", 1)
                    .addStep("sleep", 6)
                    .addStep("通知管理", 1)
                    .addStep("sleep", 6)
                    .addStep("允许通知|允許通知", 2)
                    .addStep("sleep", 6)
                    .addStep("悬浮通知", 2)
                    .addStep("sleep", 6)
                    .addStep("锁屏通知权限", 2)
                    .addStep("返回", 10)
                    .addStep("sleep", 6)
                    .addStep("省电策略|省電策略", 7)
                    .addStep("sleep", 6)
                    .addStep("无限制|無限制", 1)
                    .addStep("返回", 10)
                    .addStep("返回", 10));
            tasks.add(new Task()
                    .setTaskName("锁屏断开数据/锁屏清理内存")
                    .addStep("com.miui.securitycenter/com.miui.powercenter.PowerSettings", 4)
                    .addStep("sleep", 6)
                    .addStep("锁屏后断开数据|锁屏断开数据|鎖螢幕後斷開數據|鎖屏斷開行動數據",1)
                    .addStep("从不|從不", 1)
                    .addStep("sleep", 6)
                    .addStep("锁屏后清理内存|锁屏清理内存|鎖螢幕後清理內存|鎖屏清理記憶體",1)
                    .addStep("从不|從不", 1)
                    .addStep("sleep", 6)
                    .addStep("优化多项系统设置，提高电池续航",1)
                    .addStep("sleep", 6)
                    .addStep("开启省电模式将减少电量消耗。开启后，系统将进一步控制应用后台活动，并停止同步。",3)
                    .addStep("返回", 10)
                    .addStep("返回", 10));
        } else {
            // Autostart and notification settings are separate tasks here, each reopening
            // ApplicationsDetailsActivity with the shared bundle.
            tasks.add(new Task()
                    .setTaskName("自启动")
                    .addStep("com.miui.securitycenter/com.miui.appmanager.ApplicationsDetailsActivity", 4, bundle)
                    .addStep("sleep", 6)
                    .addStep("滚动到顶部", 5)
                    .addStep("sleep", 6)
                    .addStep("自启动", 1)
                    .addStep("允许系统唤醒|允許系統喚醒", 2)
                    .addStep("允许被其他应用唤醒|允許被其他應用喚醒", 2)
                    .addStep("返回", 10));
            // This task is built step by step rather than in one chain because its middle steps
            // depend on the API level.
            Task detailTask = new Task().setTaskName("通知设置");
            detailTask.addStep("com.miui.securitycenter/com.miui.appmanager.ApplicationsDetailsActivity", 4, bundle)
                    .addStep("sleep", 6)
                    .addStep("通知管理", 1)
                    .addStep("sleep", 6)
                    .addStep("允许通知|允許通知", 2);
            // Notification channels exist from Android 8.0 (API 26), so the per-channel "push
            // channel" entry is only added there. Earlier releases get the "优先" toggle instead,
            // and both paths then set the floating and lock-screen switches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                detailTask.addStep("push channel", 13)
                        .addStep("允许通知|允許通知", 2)
                        .addStep("悬浮通知|懸浮通知", 2)
                        .addStep("锁屏通知|螢幕鎖定時通知", 2);
            } else {
                detailTask.addStep("优先|優先", 2)
                        .addStep("悬浮通知|懸浮通知", 2)
                        .addStep("锁屏通知|螢幕鎖定時通知", 2);
            }
            // These are appended after either branch, so both variants end with the same two 返回
            // steps.
            detailTask.addStep("返回", 10)
                    .addStep("返回", 10);
            tasks.add(detailTask);
            tasks.add(new Task()
                    .setTaskName("锁屏断开数据/锁屏清理内存")
                    .addStep("com.miui.securitycenter/com.miui.powercenter.PowerSettings", 4)
                    .addStep("锁屏后断开数据|锁屏断开数据|鎖螢幕後斷開數據|鎖屏斷開行動數據",1)
                    .addStep("从不|從不", 1)
                    .addStep("锁屏后清理内存|锁屏清理内存|鎖螢幕後清理內存|鎖屏清理記憶體",1)
                    .addStep("从不|從不", 1)
                    .addStep("返回", 10));
            tasks.add(new Task()
                    .setTaskName("省电模式")
                    .addStep("com.miui.securitycenter/com.miui.powercenter.PowerMainActivity", 4)
                    .addStep("省电模式|省電模式", 3)
                    .addStep("返回", 10));
            // This opens the app list rather than the detail page, so it uses addClickAppStep
            // instead of the package-name bundle.
            tasks.add(new Task()
                    .setTaskName("省电策略")
                    .addStep("com.miui.securitycenter/com.miui.appmanager.AppManagerMainActivity", 4)
                    .addStep("滚动到顶部", 5)
                    .addStep("sleep", 6)
                    .addClickAppStep()
                    .addStep("省电策略|省電策略", 7)
                    .addStep("无限制|無限制", 1)
                    .addStep("返回", 10));
        }
        return tasks;
    }

    /**
     * An empty or null version returns an empty queue. Otherwise, versions are dispatched by
     * leading digits after "EmotionUI" and underscores are removed.
     */
    private static Queue<Task> buildEmuiTasks(Context context) {
        String romVersion = RomUtil.getRomVersion();
        Queue<Task> tasks = new LinkedList<>();
        if (TextUtils.isEmpty(romVersion)) {
            return tasks;
        }
        // For example, "EmotionUI_4.1" becomes "4.1" before the prefix checks below.
        String newEmVersion = romVersion.replace("EmotionUI", "").replace("_", "").trim();
        // Every prefix is a single digit except "10". A leftover such as "11.0" or "2.3", or text
        // that does not start with a digit, reaches the final else branch.
        if (newEmVersion.startsWith("3")) {
            // ------------------V3.x 适配------------------
            tasks.add(HuaweiTasks.buildProtectedAppTask());
        } else if (newEmVersion.startsWith("4")) {
            // ------------------V4.x 适配------------------
            tasks.add(HuaweiTasks.buildProtectedAppTask());
            tasks.add(HuaweiTasks.buildAutoStartSimpleTask());
        } else if (newEmVersion.startsWith("5")) {
            // ------------------V5.x 适配------------------
            tasks.add(HuaweiTasks.buildProtectedAppCloseTask());
            tasks.add(HuaweiTasks.buildAutoStartSimpleTask());
            tasks.add(HuaweiTasks.buildAssociatedStartTask());
            // addAll is used because this helper returns two tasks, whose order is kept.
            tasks.addAll(HuaweiTasks.buildSettingsSearchBackTasks());
            tasks.add(HuaweiTasks.buildDeviceLockNotifyTask());
            tasks.add(HuaweiTasks.buildLockScreenDisplayTask());
            tasks.add(HuaweiTasks.buildPowerSaveTask());
            // This task is queued only on API 24 (N) and above; older releases get a queue without
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tasks.add(HuaweiTasks.buildIgnoreBatteryOptTask());
            }
        } else if (newEmVersion.startsWith("6") || newEmVersion.startsWith("7") || newEmVersion.startsWith("8")) {
            // ------------------V6.x/V7.x/V8.x 适配------------------
            tasks.add(HuaweiTasks.buildAutoStartTask());
            // This adds the notification task followed by a separate task holding a single 返回, in
            // that order.
            tasks.addAll(HuaweiTasks.buildAppNotificationTasks());
            tasks.addAll(HuaweiTasks.buildBannerNotifyTasks());
            tasks.add(HuaweiTasks.buildLockScreenNotifyTask());
            tasks.add(HuaweiTasks.buildPowerSaveTask());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tasks.add(HuaweiTasks.buildIgnoreBatteryOptTask());
            }
        } else if (newEmVersion.startsWith("9") || newEmVersion.startsWith("10")) {
            // ------------------V9.x/V10.x 适配------------------
            tasks.add(HuaweiTasks.buildAutoStartTask());
            tasks.addAll(HuaweiTasks.buildAppNotificationTasks());
            tasks.add(HuaweiTasks.buildHuaweiPowerModeTask());
            tasks.add(HuaweiTasks.buildFloatingNotifyTask());
            // This branch uses buildBatteryOptimizeTask (the 不允许 list), whereas the V5 to V8
            // branches use buildIgnoreBatteryOptTask (the 允许 list).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tasks.add(HuaweiTasks.buildBatteryOptimizeTask());
            }
        } else {
            // Any version not matched above, including an unrecognised format, gets these tasks,
            // which start from the settings app.
            tasks.add(HuaweiTasks.buildAutoStartSettingsTask());
            tasks.add(HuaweiTasks.buildHiddenContentTask());
            tasks.add(HuaweiTasks.buildSystemChannelTask());
            tasks.add(HuaweiTasks.buildPowerModeSettingsTask());
        }
        return tasks;
    }

    // 返回任务构建
    private static Task buildBackTask() {
        return new Task()
                .setTaskName("返回")
                .addStep("返回", 10)
                .addStep("返回", 10);
    }


    /**
     * Static factories shared by the EMUI branches. Each call builds a new Task, so one factory
     * can feed several branches. Task names repeat across factories ("应用和通知", "锁屏通知", "通知亮屏",
     * "省电模式"), so a name does not identify a single task.
     */
    public static class HuaweiTasks {

        /**
         * Returns two tasks in order. The first opens settings and leaves through the control with
         * id com.android.settings:id/back. The second toggles the notification-wake switch.
         */
        public static Queue<Task> buildSettingsSearchBackTasks() {
            Queue<Task> tasks = new LinkedList<>();
            tasks.add(new Task()
                    .setTaskName("设置搜索返回")
                    .addStep(Settings.ACTION_SETTINGS, 4)
                    .addStepById("com.android.settings:id/back", 15)
                    .addStep("返回", 10));
            tasks.add(new Task()
                    .setTaskName("通知亮屏")
                    .addStep(Settings.ACTION_SETTINGS, 4)
                    .addStep("滚动到顶部", 5)
                    .addStep("通知和状态栏|通知中心|通知與狀態列", 1)
                    .addStep("通知亮屏提示|通知開啟螢幕",8,false)
                    .addStep("返回", 10)
                    .addStep("返回", 10));
            return tasks;
        }

        /**
         * This uses the same ProtectActivity as buildProtectedAppTask, but with addCloseAppStep
         * where that one uses addOpenAppStep. V5 uses this one; V3 and V4 use the other.
         */
        public static Task buildProtectedAppCloseTask() {
            return new Task()
                    .setTaskName("锁屏清理")
                    .addStep("com.huawei.systemmanager/com.huawei.systemmanager.optimize.process.ProtectActivity", 4)
                    .addCloseAppStep()
                    .addStep("返回", 10);
        }

        public static Task buildProtectedAppTask() {
            return new Task()
                    .setTaskName("受保护应用")
                    .addStep("com.huawei.systemmanager/com.huawei.systemmanager.optimize.process.ProtectActivity", 4)
                    .addOpenAppStep()
                    .addStep("返回", 10);
        }

        public static Task buildSystemChannelTask() {
            return new Task()
                    .setTaskName("应用和通知")
                    .addStep("com.huawei.systemmanager/com.huawei.notificationmanager.ui.NotificationManagmentActivity", 4)
                    .addClickAppStep()
                    .addStep("允许通知|允許通知", 2)
                    .addStep("系统默认通道", 1)
                    .addStep("允许通知", 2)
                    .addStep("允许打扰|允許打擾", 8)
                    .addStep("返回", 10)
                    .addStep("返回", 10);
        }

        /**
         * Used only by the V5 branch.
         */
        public static Task buildLockScreenDisplayTask() {
            return new Task()
                    .setTaskName("应用和通知")
                    .addStep("com.huawei.systemmanager/com.huawei.notificationmanager.ui.NotificationManagmentActivity", 4)
                    .addClickAppStep()
                    .addStep("允许通知|允許通知", 2)
                    .addStep("横幅|橫幅", 2)
                    .addStep("在锁屏上显示|顯示於鎖定畫面", 8)
                    .addStep("锁屏时",9)
                    .addStep("优先显示",8)
                    .addStep("返回", 10);
        }

        /**
         * This matches buildLockScreenNotifyTask except that the menu is reached through
         * android:id/icon2 and more label variants are matched. V5 uses this one; V6 to V8 use the
         * other.
         */
        public static Task buildDeviceLockNotifyTask() {
            return new Task()
                    .setTaskName("锁屏通知")
                    .addStep("com.huawei.systemmanager/com.huawei.notificationmanager.ui.NotificationManagmentActivity", 4)
                    .addStepById("android:id/icon2", 15)
                    .addStep("设备锁定时|锁屏通知|螢幕鎖定通知", 7)
                    .addStep("显示所有通知内容|显示所有通知|更多通知設定", 8)
                    .addStep("确定|確定", 7)
                    .addStep("返回", 10);
        }

        public static Task buildLockScreenNotifyTask() {
            return new Task()
                    .setTaskName("锁屏通知")
                    .addStep("com.huawei.systemmanager/com.huawei.notificationmanager.ui.NotificationManagmentActivity", 4)
                    .addStepById("androidhwext:id/action_menu_more_button", 15)
                    .addStep("锁屏通知|螢幕鎖定通知", 7)
                    .addStep("显示所有通知|更多通知設定", 8)
                    .addStep("确定|確定", 7)
                    .addStep("返回", 10);
        }

        public static Task buildAssociatedStartTask() {
            return new Task()
                    .setTaskName("关联启动")
                    .addStep("com.huawei.systemmanager/com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", 4)
                    .addStep("应用关联启动管理|次要啟動管理", 1)
                    .addStep("蓝知", 8)
                    .addStep("允许|允許", 7)
                    .addStep("返回", 10);
        }

        /**
         * This uses the same HighPowerApplicationsActivity as buildBatteryOptimizeTask, but
         * selects 允许 where that one selects 不允许. It is used by V5 to V8.
         */
        public static Task buildIgnoreBatteryOptTask() {
            return new Task()
                    .setTaskName("忽略电池优化")
                    .addStep("com.android.settings/com.android.settings.Settings$HighPowerApplicationsActivity", 4)
                    .addStep("允许|允許",1)
                    .addStep("所有应用|所有應用",1)
                    .addClickAppStep()
                    .addStep("允许|允許", 2)
                    .addStep("确定|確定", 1)
                    .addStep("返回", 10);
        }

        /**
         * Reaches the wake-on-notification switch through 锁屏通知 and 更多通知设置 in the notification
         * manager. Used only by the V9/V10 branch.
         */
        public static Task buildFloatingNotifyTask() {
            return new Task()
                    .setTaskName("通知亮屏")
                    .addStep("com.huawei.systemmanager/com.huawei.notificationmanager.ui.NotificationManagmentActivity", 4)
                    .addStep("锁屏通知|更多通知設定", 7)
                    .addStep("显示所有通知|更多通知設定", 8)
                    .addStep("取消", 7)
                    .addStep("更多通知设置|更多通知設定", 7)
                    .addStep("通知亮屏提示|通知開啟螢幕",8,false)
                    .addStep("返回", 10);
        }

        /**
         * Only steps through the three power modes. buildPowerSaveTask also changes the
         * keep-WLAN-during-sleep option.
         */
        public static Task buildHuaweiPowerModeTask() {
            return new Task()
                    .setTaskName("省电模式")
                    .addStep("com.huawei.systemmanager/com.huawei.systemmanager.power.ui.HwPowerManagerActivity",4)
                    .addStep("性能模式", 9)
                    .addStep("省电模式|省電模式", 9)
                    .addStep("超级省电|超級省電", 9)
                    .addStep("返回", 10);
        }

        /**
         * A settings-app variant for the final EMUI branch. It reaches the power modes through 电池
         * instead of HwPowerManagerActivity.
         */
        public static Task buildPowerModeSettingsTask() {
            return new Task()
                    .setTaskName("省电模式")
                    .addStep("com.android.settings/com.android.settings.HWSettings", 4)
                    .addStep("电池", 1)
                    .addStep("sleep", 6)
                    .addStep("性能模式", 9)
                    .addStep("省电模式|省電模式", 9)
                    .addStep("超级省电|超級省電", 9)
                    .addStep("普通省电|普通省電", 8)
                    .addStep("更多电池设置|更多電池設定", 7)
                    .addStep("休眠时始终保持网络连接|休眠時一律保持網絡連線", 8)
                    .addStep("返回", 10)
                    .addStep("返回", 10);
        }

        public static Task buildBatteryOptimizeTask() {
            return new Task()
                    .setTaskName("电池优化")
                    .addStep("com.android.settings/com.android.settings.Settings$HighPowerApplicationsActivity", 4)
                    .addStep("不允许|不允許", 1)
                    .addStep("所有应用|所有應用", 1)
                    .addStep("sleep", 6)
                    .addClickAppStep()
                    .addStep("不允许|不允許", 2)
                    .addStep("确定|確定", 1)
                    .addStep("返回", 10);
        }

        public static Task buildPowerSaveTask() {
            return new Task()
                    .setTaskName("省电模式")
                    .addStep("com.huawei.systemmanager/com.huawei.systemmanager.power.ui.HwPowerManagerActivity",4)
                    .addStep("省电模式|省電模式", 9)
                    .addStep("超级省电|超級省電", 9)
                    .addStepById("android:id/icon2", 15)
                    .addStep("休眠时保持 WLAN 连接",7)
                    .addStep("始终",8)
                    .addStep("取消",7)
                    .addStep("返回", 10);
        }

        public static Task buildHiddenContentTask() {
            return new Task()
                    .setTaskName("通知亮屏")
                    .addStep("com.huawei.systemmanager/com.huawei.notificationmanager.ui.NotificationManagmentActivity", 4)
                    .addStep("隐藏通知内容",3)
                    .addStep("更多通知设置|更多通知設定", 7)
                    .addStep("通知亮屏提示|通知開啟螢幕",8,false)
                    .addStep("状态栏显示通知图标", 8)
                    .addStep("返回", 10)
                    .addStep("返回", 10);
        }

        /**
         * Sets the 自启动, 关联启动 and 后台活动 switches and confirms them. Used by the V6 to V10 branches.
         */
        public static Task buildAutoStartTask() {
            return new Task()
                    .setTaskName("自启动")
                    .addStep("com.huawei.systemmanager/com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", 4)
                    .addOpenAppStep()
                    .addStep("sleep", 6)
                    .addCloseAppStep()
                    .addStep("允许自启动|允許自動啟動", 2)
                    .addStep("允许关联启动|允許關聯啟動", 2)
                    .addStep("允许后台活动|允許背景活動", 2)
                    .addStep("确定|確定", 1)
                    .addStep("返回", 10);
        }

        /**
         * A shorter variant for V4 and V5, with only a single 允许 confirmation after the open-app
         * step.
         */
        public static Task buildAutoStartSimpleTask() {
            return new Task()
                    .setTaskName("自启动")
                    .addStep("com.huawei.systemmanager/com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", 4)
                    .addOpenAppStep()
                    .addStep("允许|允許", 7)
                    .addStep("返回", 10);
        }

        /**
         * Uses the same switch sequence as buildAutoStartTask, but is reached through the settings
         * app and ends with three 返回 steps instead of one.
         */
        public static Task buildAutoStartSettingsTask() {
            return new Task()
                    .setTaskName("自启动")
                    .addStep("com.android.settings/com.android.settings.HWSettings", 4)
                    .addStep("应用|应用和服务",1)
                    .addStep("sleep", 6)
                    .addStep("应用启动管理",1)
                    .addStep("sleep", 6)
                    .addOpenAppStep()
                    .addStep("sleep", 6)
                    .addCloseAppStep()
                    .addStep("允许自启动|允許自動啟動", 2)
                    .addStep("允许关联启动|允許關聯啟動", 2)
                    .addStep("允许后台活动|允許背景活動", 2)
                    .addStep("确定|確定", 1)
                    .addStep("返回", 10)
                    .addStep("返回", 10)
                    .addStep("返回", 10);
        }

        /**
         * Returns a queue holding a single task, so callers use addAll.
         */
        public static Queue<Task> buildBannerNotifyTasks() {
            Queue<Task> tasks = new LinkedList<>();
            tasks.add(new Task()
                    .setTaskName("通知亮屏")
                    .addStep(Settings.ACTION_SETTINGS, 4)
                    .addStep("滚动到顶部", 5)
                    .addStep("应用和通知|通知和状态栏|通知中心|通知與狀態列", 1)
                    .addStep("通知和状态栏设置",1)
                    .addStep("通知亮屏提示|通知開啟螢幕",8,false)
                    .addStep("返回", 10)
                    .addStep("返回", 10)
                    .addStep("返回", 10));
            return tasks;
        }

        /**
         * The second task holds only one 返回 step and is queued right after the notification task.
         */
        public static Queue<Task> buildAppNotificationTasks() {
            Queue<Task> tasks = new LinkedList<>();
            Task task = new Task()
                    .setTaskName("应用和通知")
                    .addStep("com.huawei.systemmanager/com.huawei.notificationmanager.ui.NotificationManagmentActivity", 4)
                    .addClickAppStep()
                    .addStep("允许通知|允許通知", 2);
            // From API 26 the banner and interrupt rows use a different type code, and the task
            // ends with its own 返回. Below 26 the task ends on 取消. In both cases the follow-up
            // 通知设置返回 task supplies one more 返回.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                task.addStep("横幅|橫幅", 8)
                        .addStep("允许打扰|允許打擾", 8)
                        .addStep("锁屏通知|螢幕鎖定通知", 7)
                        .addStep("显示|顯示", 8)
                        .addStep("取消", 7)
                        .addStep("返回", 10);
            } else {
                task.addStep("横幅|橫幅", 2)
                        .addStep("允许打扰|优先显示|允許打擾", 8)
                        .addStep("锁屏通知|螢幕鎖定通知", 1)
                        .addStep("显示|顯示", 2)
                        .addStep("取消", 7);
            }
            tasks.add(task);
            tasks.add(new Task().setTaskName("通知设置返回").addStep("返回", 10));
            return tasks;
        }

    }

}
