package com.rensarix.function_accessibility.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.function_accessibility.accessibility.VoiceAccessSetService;
import com.rensarix.function_accessibility.damen.model.RomTaskBuilder;
import com.rensarix.function_accessibility.damen.model.Step;
import com.rensarix.function_accessibility.damen.model.Task;
import com.rensarix.function_accessibility.settings.AccessibilityHelper;
import com.rensarix.function_accessibility.ui.activity.VoiceSettingOptComplete;
import com.rensarix.function_accessibility.ui.floatwindow.VoiceOptimizeFloatWindow;

import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that runs the ROM-specific setting tasks one at a time by sending them to the
 * accessibility service over local broadcasts, and tracks progress as tasks finish.
 */
public class VoiceSettingManager {

    private Context context;

    private static VoiceSettingManager instance;

    public interface ActionListener {

        void onAction(String sbid, String code, String arg);
    }

    public ActionListener callback;

    private Queue<Task> taskQueue;
    private int totalSize;
    private int currentSize;

    /**
     * Rebuilds the queue and resets progress; callers must reload before starting a new run after
     * a cancel or finish, as those unregister the receiver.
     */
    public void reloadTasks(boolean modeTrigger) {
        taskQueue = RomTaskBuilder.buildTasks(context, modeTrigger);
        totalSize = taskQueue.size();
        currentSize = 0;
        // Unregistering first keeps repeated reloads from registering the receiver twice and
        // handling each broadcast twice.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);

        IntentFilter filter = new IntentFilter();
        filter.addAction(actionServiceConnect);
        filter.addAction(actionTaskDone);
        filter.addAction(actionTaskCancel);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);

    }

    private VoiceSettingManager(Context context) {
        this.context = context;

        // The singleton always starts with the modeTrigger true task set.
        reloadTasks(true);
        Log.e("VoiceSettingManager", ">>> VoiceSettingManager init<<<");
        if (taskQueue != null) {
            for (Task task : taskQueue) {
                Log.e("VoiceSettingManager", "task name: " + task.getTaskName());
                Queue<Step> steps = task.getStepQueue();
                for (Step step : steps) {
                    Log.d("VoiceSettingManager", "=====>step:"
                            + step.getActionValue() + " id = " + step.getAction());
                }
            }
        }
    }

    public static VoiceSettingManager getInstance() {
        if (instance == null) {
            instance = new VoiceSettingManager(BaseCleanApplication.getApplication());
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public void startVoiceOptimize() {
        // When the service is off the user is sent to settings; the run starts later, when the
        // service sends actionServiceConnect.
        if (!AccessibilityHelper.isServiceEnabled(context)) {
            Log.e("VoiceSettingManager", ">>> 无障碍开关未开启，跳转无障碍设置<<<");
            AccessibilityHelper.openAccessibilitySettings(context);
        } else {
            Log.e("VoiceSettingManager", ">>> 无障碍开关已开启，开始执行任务<<<");
            doNextTask();
            reportStatus("start");
        }
    }


    private void doNextTask() {
        if (taskQueue == null || taskQueue.isEmpty()) {
            return;
        }
        // currentSize stays 0 until the first task succeeds, so the float window is shown only
        // before the first task of a run.
        if (currentSize == 0) {
            // 显示悬浮窗
            Intent showIntent = new Intent();
            showIntent.setAction(VoiceAccessSetService.showFloatAction);
            LocalBroadcastManager.getInstance(context).sendBroadcast(showIntent);
        }
        // poll removes the task, so progress is derived from how many tasks remain queued.
        Task task = taskQueue.poll();
        if (task != null) {
            Log.d("VoiceSettingManager", "doNextTask: name = " + task.getTaskName() + " id:" + task.getTaskId());
            Intent intent = new Intent();
            intent.setAction(VoiceAccessSetService.taskAction);
            intent.putExtra("task", task);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }


    public static String actionServiceConnect = "action_phone_setting_service_connect";

    public static String actionTaskDone = "action_phone_setting_task_done";

    public static String actionTaskCancel = "action_phone_setting_task_cancel";

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(actionServiceConnect, intent.getAction())) {
                Log.e("VoiceSettingManager", ">>> action_phone_setting_service_connect --> startVoiceOptimize<<<" + Thread.currentThread());
                startVoiceOptimize();
            } else if (TextUtils.equals(actionTaskDone, intent.getAction())) {
                Log.e("VoiceSettingManager",
                        "任务结束 onReceive: task name = " + intent.getStringExtra("taskName"));
                onTaskSuccess();
            } else if (TextUtils.equals(actionTaskCancel, intent.getAction())) {
                // Cancel empties the queue and stops listening, so later done broadcasts are
                // ignored until reloadTasks registers again.
                if (taskQueue != null) {
                    taskQueue.clear();
                }
                currentSize = 0;
                LocalBroadcastManager.getInstance(VoiceSettingManager.this.context).unregisterReceiver(receiver);
            }
        }
    };


    private void onTaskSuccess() {
        if (taskQueue != null) {
            Log.d("VoiceSettingManager", "onSuccess: mCurrentSize = "
                    + currentSize + ", mTotalSize = " + totalSize + ", taskSize = " + taskQueue.size());
            // Reported before currentSize is updated. With 3 tasks, the first completion reports
            // "0/3".
            reportStatus(currentSize + "/" + totalSize);
            if (taskQueue.isEmpty()) {
                // An empty queue means the last task is done; forcing currentSize to totalSize
                // gives 100 percent.
                currentSize = totalSize;
                VoiceOptimizeFloatWindow.getInstance().setProgress((int) (currentSize / (float) totalSize * 100));
                EventBus.getDefault().post(3300);
                VoiceSettingOptComplete.start(context);
                VoiceOptimizeFloatWindow.getInstance().hide();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(
                        VoiceAccessSetService.finishAction));
                unregisterTaskReceiver();
            } else {
                // Float division keeps small ratios from truncating to 0. With 4 tasks and 1 left,
                // currentSize is 3 and progress is 75.
                currentSize = totalSize - taskQueue.size();
                VoiceOptimizeFloatWindow.getInstance().setProgress((int) (currentSize / (float) totalSize * 100));
                doNextTask();
            }
        }
    }

    private void unregisterTaskReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }




    /**
     * Does nothing when no callback is set. Otherwise it sends the fixed codes with the
     * manufacturer, model and status as comma-separated key=value pairs.
     */
    public void reportStatus(String status) {
        if (callback != null) {
            callback.onAction(
                    "021",
                    "0003",
                    "sbpp=" + Build.MANUFACTURER + "," +
                            "sbxh=" + Build.MODEL + "," +
                            "yhjg=" + status);
        }
    }

}
