/*
 * androidx.startup initializer that, once the stored first-start flag is false, enables
 * JCollectionAuth and starts every push SDK through PushHelper. It returns a marker object whose
 * constructor logs that push init ended. It declares no dependencies, so it does not wait for
 * other initializers.
 */
package com.quaravel.push;

import android.content.Context;

import androidx.startup.Initializer;

import cn.jiguang.api.utils.JCollectionAuth;

import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PushInitializer implements Initializer<PushInitializer.InitEndLogger> {

    @Override
    public InitEndLogger create(Context context) {
        // The same flag is checked again inside initPushSdks, so the auth call and SDK start
        // happen together or not at all.
        if (!KvStore.getDefaultStore().decodeBool("isFirstStartApp", true)) {
            JCollectionAuth.setAuth(context, true);
            //初始化push
            PushHelper.initPushSdks(context);
        }
        return new InitEndLogger();
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return new ArrayList<>();
    }

    /**
     * Inner marker class; creating it writes the end-of-init log line, including when the push
     * setup was skipped.
     */
    class InitEndLogger {
        public InitEndLogger() {
            LogUtils.logError("initPush end: ");
        }
    }

}
