/*
 * Keeps a per-user count of signing calls, together with the time of the latest call, in
 * UserRoomStore so that signing requests can be capped. recordSignIn increments the count and
 * stamps the time. isSignLimitReached first resets the record if the stamp has fallen outside the
 * time window, then reports whether the count exceeds 5. Both methods load and save the record
 * under UserSession.getUserId().
 */
package com.rensarix.lanzhi_mine.util;

import android.app.Activity;

import com.quaravel.lib_bean.bean.mine.UserDataInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lib_widget.dialog.SmartDialog;

public class SignLimitHelper {
    
    /**
     * 记录签约调用次数
     */
    public static void recordSignIn() {
        String userId = UserSession.getUserId();
        UserDataInfo userData = UserRoomStore.getInstance().getUserData(userId);
        // With no stored record yet, a new one is created and then saved under the current user
        // id, so the first call also creates the record.
        if (userData == null) {
            userData = new UserDataInfo();
        }
        userData.userId = userId;
        
        int currentCount = userData.axqSignCount;
        userData.axqSignCount = currentCount + 1;
        
        long currentTime = System.currentTimeMillis();
        // Each call restamps the time, so the window is measured from the latest call, not the
        // first. For example, calls at hour 0 and hour 19 keep the count alive until hour 39.
        userData.axqSignTime = currentTime;
        
        UserRoomStore.getInstance().saveUserData(userData);
    }
    
    /**
     * 检查签约调用次数是否达到上限
     * @return true表示已达到上限，false表示未达到上限
     */
    public static boolean isSignLimitReached() {
        String userId = UserSession.getUserId();
        UserDataInfo userData = UserRoomStore.getInstance().getUserData(userId);
        if (userData == null) {
            userData = new UserDataInfo();
        }
        // Only a count above 5 reaches the limit: after five recorded calls this returns false,
        // and after the sixth it returns true, unless the window reset zeroes the count first.
        int signCount = userData.axqSignCount;
        long signTime = userData.axqSignTime;
        long currentTime = System.currentTimeMillis();
        
        // 检查是否已过20小时（72000000毫秒）
        if (currentTime - signTime > 72000000) {
            userData.axqSignCount = 0;
            userData.userId = userId;
            userData.axqSignTime = 0L;
            // The reset is persisted, not just applied to the local copy, so the next recordSignIn
            // starts counting again from the cleared record.
            UserRoomStore.getInstance().saveUserData(userData);
            signCount = 0;
        }
        
        // 检查是否达到上限
        return signCount > 5;
    }
    
    /**
     * 显示短信次数上限提示对话框
     * @param activity 上下文
     */
    public static void showSmsLimitDialog(Activity activity) {
        String message = "您当天获取短信次数已达上限\n如有疑问，请联系示例客服400-000-0000";
        SmartDialog.with(activity)
                .setTitle("")
                .setMessage(message)
                .setPositive(R.string.common_known)
                .show();
    }
}
