/*
 * Queues dialogs per page and shows at most one at a time for currentPage. Notification beans,
 * agreements and ready Dialog objects are each wrapped in a BaseDialogBean with a priority and a
 * creation time, and every add calls showNext. showNext picks the best pending entry for
 * currentPage. It either shows the Dialog itself or posts an EventBus message so another component
 * can show it. The pageShown flag then blocks further dialogs until a dismiss, resetCurrentPage or
 * clearAll clears it.
 */
package com.rensarix.business_common.helper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.quaravel.lib_bean.bean.main.AgreementInfo;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.utils.ListUtils;
import com.rensarix.business_common.bean.BaseDialogBean;
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean;
import com.rensarix.zhidaoUi.dialog.NotificationDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class DialogQueue {
    private static DialogQueue instance;
    /**
     * Holds entries for all pages; an entry leaves only after it is successfully shown or posted,
     * or on clearAll.
     */
    private final List<BaseDialogBean> pendingDialogs = new ArrayList<>();
    /**
     * True while a dialog is up for that page; a missing or false value lets showNext proceed.
     */
    private final Map<String, Boolean> pageShown = new HashMap<>();
    public String currentPage = "home";

    private DialogQueue() {
    }

    public static DialogQueue getInstance() {
        if (instance == null) {
            synchronized (DialogQueue.class) {
                if (instance == null) {
                    instance = new DialogQueue();
                }
            }
        }
        return instance;
    }

    /**
     * Event-posted entries get no dismiss listener, so after one of them the flag stays true until
     * this is called.
     */
    public void resetCurrentPage(){
        pageShown.put(currentPage, false);
    }

    public void addNotification(String page, ZhiDaoNotificationDialogBean notice) {
        int priority;
        try {
            // A missing or non-numeric value falls back to priority 0, for example "abc" gives 0.
            priority = Integer.parseInt(notice.getYxj());
        }catch (Exception e){
            priority = 0;
        }
        BaseDialogBean bean = new BaseDialogBean(UUID.randomUUID().toString(), priority, page, System.currentTimeMillis(), notice);
        pendingDialogs.add(bean);
        showNext();
    }

    public void addAgreement(String page, AgreementInfo agreementInfo) {
        // A fixed 999 ranks agreements above any notification whose parsed priority is lower.
        BaseDialogBean bean = new BaseDialogBean(UUID.randomUUID().toString(), 999, page, System.currentTimeMillis(), agreementInfo);
        pendingDialogs.add(bean);
        showNext();
    }

    public void addDialog(String page, int priority, Dialog dialog) {
        BaseDialogBean bean = new BaseDialogBean(UUID.randomUUID().toString(), priority, page, System.currentTimeMillis(), dialog);
        pendingDialogs.add(bean);
        showNext();
    }

    public void showNext() {
        if (pageShown.get(currentPage) != null && pageShown.get(currentPage)) {
            return;
        }
        BaseDialogBean next = findNextForPage(currentPage);
        if (next != null) {
            try {
                if (next.dialog == null) {
                    if (next.agreementInfo != null) {
                        EventBus.getDefault().post(new EventMessage<>(203, next.agreementInfo));
                    } else {
                        EventBus.getDefault().postSticky(new EventMessage<>(202, next.dialogBean));
                    }
                } else {
                    Dialog dialog = next.dialog;
                    // Dismissing clears the page flag and chains to the next queued dialog.
                    dialog.setOnDismissListener(this::onDialogDismissed);
                    dialog.show();
                    if (dialog instanceof NotificationDialog) {
                        ZhiDaoNotifier.INSTANCE.deleteNotification(((NotificationDialog) dialog).getBean().getId());
                    }
                }
                // Reached only if showing or posting did not throw; on an exception the entry
                // stays queued and the flag is left unchanged.
                pendingDialogs.remove(next);
                pageShown.put(currentPage, true);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        // 当前弹窗关闭，设置为false以允许显示下一个
        pageShown.put(currentPage, false);
        showNext();
    }

    private BaseDialogBean findNextForPage(String page) {
        List<BaseDialogBean> list = new ArrayList<>();
        for (BaseDialogBean info : pendingDialogs) {
            if (TextUtils.equals(info.bindPage, page)) {
                list.add(info);
            }
        }
        if (ListUtils.size(list) > 0) {
            // With comparePriority, the first element is the highest priority, and the newest
            // among equal priorities.
            Collections.sort(list, (o1, o2) -> comparePriority(o1, o2));
            return list.get(0);
        }
        return null;
    }

    private static int comparePriority(BaseDialogBean o1, BaseDialogBean o2) {
        if (o1.priorityType == o2.priorityType) {
            // With equal priority and times 100 for o1 and 200 for o2, this returns 100, which is
            // positive, so the later o2 sorts first.
            return (int) (o2.time - o1.time);
        }else {
            return o2.priorityType - o1.priorityType;
        }
    }

    public void clearAll() {
        // Clearing pageShown also unblocks every page, so the next add can show immediately.
        pendingDialogs.clear();
        pageShown.clear();
    }
}
