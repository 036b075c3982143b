/*
 * Sends fixed analytics events through AnalysisLogger.logAndRecord from one shared instance. Each
 * of the eleven methods passes the same first code "022", its own four-digit second code and an
 * empty third argument. None of them takes parameters or keeps state, so they can be called in any
 * order.
 */
package com.rensarix.socialize.ui.analytics;

import com.rensarix.business_common.analysis.AnalysisLogger;

public final class SocializeEventReporter {
    /**
     * Single shared instance. The private constructor below stops callers from creating others, so
     * every report method is reached through INSTANCE.
     */
    public static final SocializeEventReporter INSTANCE = new SocializeEventReporter();

    private SocializeEventReporter() {
    }

    /**
     * The second code is the only value that differs between these methods. The first code and the
     * empty third argument are the same in all of them.
     */
    public final void reportEvent0001() {
        AnalysisLogger.logAndRecord("022", "0001", "");
    }

    public final void reportEvent0002() {
        AnalysisLogger.logAndRecord("022", "0002", "");
    }

    public final void reportEvent0003() {
        AnalysisLogger.logAndRecord("022", "0003", "");
    }

    public final void reportEvent0004() {
        AnalysisLogger.logAndRecord("022", "0004", "");
    }

    public final void reportEvent0005() {
        AnalysisLogger.logAndRecord("022", "0005", "");
    }

    public final void reportEvent0006() {
        AnalysisLogger.logAndRecord("022", "0006", "");
    }

    public final void reportEvent0007() {
        AnalysisLogger.logAndRecord("022", "0007", "");
    }

    public final void reportEvent0008() {
        AnalysisLogger.logAndRecord("022", "0008", "");
    }

    public final void reportEvent0009() {
        AnalysisLogger.logAndRecord("022", "0009", "");
    }

    public final void reportEvent0010() {
        AnalysisLogger.logAndRecord("022", "0010", "");
    }

    public final void reportEvent0011() {
        AnalysisLogger.logAndRecord("022", "0011", "");
    }
}
