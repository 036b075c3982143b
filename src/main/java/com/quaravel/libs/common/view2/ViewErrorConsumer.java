/*
 * Logs errors from view event streams by printing the stack trace and an info line. accept casts
 * its raw argument to Throwable.
 */
package com.quaravel.libs.common.view2;

import android.util.Log;

import io.reactivex.functions.Consumer;

public class ViewErrorConsumer implements Consumer {

    @Override
    public void accept(Object o) throws Exception {
        Throwable e = (Throwable) o;
        logError(e);
    }


    public void logError(Throwable e) {
        e.printStackTrace();
        Log.i("ViewErrorConsumer", "accept exception " + e.toString());
    }

}
