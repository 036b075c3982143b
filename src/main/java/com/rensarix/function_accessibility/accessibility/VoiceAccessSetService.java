package com.rensarix.function_accessibility.accessibility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaravel.libs.common.event.EventBusUtils;
import com.rensarix.function_accessibility.command.base.Callback2;
import com.rensarix.function_accessibility.command.manager.CommandManager;
import com.rensarix.function_accessibility.damen.model.RomUtil;
import com.rensarix.function_accessibility.damen.model.Step;
import com.rensarix.function_accessibility.damen.model.Task;
import com.rensarix.function_accessibility.voice.VoiceSettingManager;
import com.rensarix.function_accessibility.ui.floatwindow.VoiceOptimizeFloatWindow;

import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceAccessSetService extends BaseAccessibilityService {

    public static String taskAction = "action_phone_setting_task";
    public static String finishAction = "action_phone_setting_finish";
    public static String showFloatAction = "action_task_begin_show_float";
    public static String cancelAction = "action_task_cancel_by_user";
    public static String pauseAction = "action_task_pause_by_guide_float";
    public static String goonAction = "action_task_goon_by_user";

    //当前执行的任务
    private Task task;
    // 承载指令的队列
    private Queue<Step> stepQueue;


    private HandlerThread workerThread;
    private Handler workerHandler;


    private CountDownLatch pauseLatch;


    public IntentFilter taskFilter = new IntentFilter();
    public BroadcastReceiver taskReceiver;
    /**
     * true表示任务已结束或被取消，7.0以下无法disableSelf时用来停止任务，一个原子的boolean值
     */
    private AtomicBoolean finishedFlag = new AtomicBoolean(false);


    public VoiceAccessSetService() {
        Log.e("VoiceAccessSetService", ">>> VoiceAccessibilityService constructor <<<");
        taskFilter.addAction(taskAction);
        taskFilter.addAction(finishAction);
        taskFilter.addAction(showFloatAction);
        taskFilter.addAction(cancelAction);
        taskFilter.addAction(pauseAction);
        taskFilter.addAction(goonAction);
        taskReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(taskAction, intent.getAction())) {
                    task = (Task) intent.getSerializableExtra("task");
                    // LocalBroadcastManager delivers on the main thread, so the steps are moved
                    // onto the worker thread. Each new task replaces the previous reference.
                    workerHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            executeNextStep();
                        }
                    });
                } else if (TextUtils.equals(finishAction, intent.getAction()) && stepQueue != null) {
                    stepQueue.clear();
                    // disableSelf needs API 24. Below that, the flag is set instead and checked at
                    // the start of every step.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        disableSelf();
                    } else {
                        finishedFlag.set(true);
                    }

                } else if (TextUtils.equals(showFloatAction, intent.getAction())) {
                    // Below API 24, the stop flag is cleared here so a new run can start.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        //7.0以下重置结束标志位
                        finishedFlag.set(false);
                    }

                    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    VoiceOptimizeFloatWindow.getInstance().show(getBaseContext(), windowManager);
                } else if (TextUtils.equals(cancelAction, intent.getAction())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        disableSelf();
                    } else {
                        finishedFlag.set(true);
                    }
                }
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("VoiceAccessSetService", ">>> VoiceAccessibilityService create <<<");
        workerThread = new HandlerThread("auto_setting");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        EventBusUtils.register(this);
        // Registered only after workerHandler exists, because a task broadcast posts to that
        // handler.
        LocalBroadcastManager.getInstance(this).registerReceiver(taskReceiver, taskFilter);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        Log.e("VoiceAccessSetService", ">>> onServiceConnected辅助功能服务启动 <<<");
        Log.e("VoiceAccessSetService", ">>> this <<<" + this);
        Log.e("VoiceAccessSetService", ">>> getBaseContext <<<" + getBaseContext());
        // Only these ROMs get the float window and the service-connect broadcast.
        if (RomUtil.getRomType() == RomUtil.ROM_TYPE.EMUI_ROM || RomUtil.isFuntouchSpecialVersion()
                || RomUtil.isMiuiV11Plus() || RomUtil.getRomType() == RomUtil.ROM_TYPE.COLOROS_ROM) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            VoiceOptimizeFloatWindow.getInstance().show(getBaseContext(), windowManager);
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent(VoiceSettingManager.actionServiceConnect));
        }
    }


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        // Logs window-state changes from other packages only. No step is driven from here.
        if (event != null && event.getPackageName() != null
                && !TextUtils.isEmpty(event.getPackageName().toString())
                && !TextUtils.equals(event.getPackageName()
                .toString(), getPackageName())
                && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {

            Log.e("VoiceAccessSetService", ">>> onAccessibilityEvent 接收到事件TYPE_WINDOW_STATE_CHANGED<<<");
        }
    }


    private void executeNextStep() {

        // Below API 24 a set flag ends the run before the next step. The finishAction sent here
        // also reaches this service's own receiver.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (finishedFlag.get() == true) {
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent(finishAction));
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent(VoiceSettingManager.actionTaskCancel));
                finishedFlag.set(false);
                return;
            }

        }


        // The queue is re-read from the task on every call. With no task, nothing runs.
        stepQueue = task != null ? task.getStepQueue() : null;
        if (stepQueue != null && stepQueue.peek() == null) {
            Log.e("VoiceAccessSetService", "task " + task.getTaskName() + "执行完毕");
            finishTask();
            return;
        }
        if (stepQueue != null && !stepQueue.isEmpty()) {
            Step step = stepQueue.peek();
            // Each step starts at least 1 s after the previous execute call returns.
            SystemClock.sleep(1000);
            stepQueue.poll();
            CommandManager.getInstance().execute(this, step, new Callback2() {
                @Override
                public void onResult(int state, String error, Object obj) {
                    if (state == 2) {
                        finishTask();
                    }
                }
            });
            // The next step starts as soon as execute returns. It does not wait for onResult; only
            // state 2 ends the task early.
            executeNextStep();
        }
    }


    /**
     * Called only while stepQueue is non-null, which also means task is non-null.
     */
    private void finishTask() {
        Log.e("VoiceAccessSetService", "taskFinish: >>> 任务执行完毕 <<<" + task.getTaskName());
        stepQueue.clear();

        broadcastTaskEvent(VoiceSettingManager.actionTaskDone, null);
    }

    private void broadcastTaskEvent(String action, String value) {
        if (task != null) {
            Intent intent = new Intent(action);
            // The value extra is added only when non-empty. Nothing is sent when there is no task.
            if (!TextUtils.isEmpty(value)) {
                intent.putExtra("value", value);
            }
            intent.putExtra("taskId", task.getTaskId());
            intent.putExtra("taskName", task.getTaskName());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    public void onInterrupt() {
        Log.d("VoiceAccessSetService", ">>> 辅助功能服务中断 <<<");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(taskReceiver);
        Log.d("VoiceAccessSetService", ">>> 辅助功能服务销毁 <<<");
    }


    /**
     * POSTING runs on the poster's thread. A pause blocks that thread until goonAction arrives or
     * 60 s pass.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(String text) {
        if (TextUtils.equals(pauseAction, text)) {
            pauseLatch = new CountDownLatch(1);
            try {
                pauseLatch.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(goonAction, text)) {
            // Counts down only a latch that is still waiting, so a goonAction without a pause does
            // nothing.
            if (pauseLatch != null && pauseLatch.getCount() > 0) {
                pauseLatch.countDown();
            }
        }
    }
}
