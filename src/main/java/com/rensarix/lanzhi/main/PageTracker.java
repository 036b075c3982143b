/*
 * Measures how long the user stays on each of four main pages and reports enter and stay-time
 * events through AnalysisLogger. Page ids 1, 2, 4 and 3 map to the 019, 020, 021 and 004 trackers,
 * each keeping a running flag and a start time. setPageId enters a page and closes the others.
 * stopTracking and startTracking pause and resume only the current page without logging a new
 * enter event.
 */
package com.rensarix.lanzhi.main;

import com.rensarix.business_common.analysis.AnalysisLogger;

/**
 * 页面访问轨迹追踪器
 */
class PageTracker {

    /**
     * 当前所在页面ID
     */
    public String pageId = "1";

    /**
     * 标志位：是否追踪page 019 点位信息
     */
    private boolean tracking019 = true;
    private long startTime019 = 0L;

    /**
     * 标志位：是否追踪page 020 点位信息
     */
    private boolean tracking020 = false;
    private long startTime020 = 0L;
    /**
     * 标志位：是否追踪page 021 点位信息
     */
    private boolean tracking021 = false;
    private long startTime021 = 0L;

    /**
     * 标志位：是否追踪page 004 点位信息
     */
    private boolean tracking004 = false;
    private long startTime004 = 0L;

    public PageTracker() {
        // All four start times are set here, but only 019 is running; the others get a fresh start
        // time when their page is entered.
        startTime019 = System.currentTimeMillis();
        startTime020 = System.currentTimeMillis();
        startTime021 = System.currentTimeMillis();
        startTime004 = System.currentTimeMillis();
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;

        // Every tracker is called. The matching one logs an enter event and starts if idle, and
        // the rest log their stay time if they were running. Example: going from "1" to "2" logs
        // 019 stay time and then 020 enter.
        trackPage019("1".equals(pageId), true);
        trackPage020("2".equals(pageId), true);
        trackPage021("4".equals(pageId), true);
        trackPage004("3".equals(pageId), true);
    }

    /**
     * Page ids outside the four known ones match no case and leave every tracker unchanged.
     */
    public void stopTracking() {
        switch (this.pageId) {
            case "1":
                trackPage019(false, false);
                break;
            case "2":
                trackPage020(false, false);
                break;
            case "4":
                trackPage021(false, false);
                break;
            case "3":
                trackPage004(false, false);
                break;
        }
    }

    public void startTracking() {
        switch (this.pageId) {
            case "1":
                trackPage019(true, false);
                break;
            case "2":
                trackPage020(true, false);
                break;
            case "4":
                trackPage021(true, false);
                break;
            case "3":
                trackPage004(true, false);
                break;
        }
    }

    /**
     * tracking is the wanted state, and tracked marks a page switch, which alone logs the 0002
     * event. A running tracker told to stop logs elapsed milliseconds, e.g. "3200" for 3.2 s, and
     * an idle one told to run restarts its clock. Asking for the current state changes nothing.
     */
    private void trackPage019(boolean tracking, boolean tracked) {
        if (tracking && tracked) {
            AnalysisLogger.logAndRecord("019", "0002", "");
        }
        if (this.tracking019 && !tracking) {
            long endTime = System.currentTimeMillis();
            AnalysisLogger.logAndRecord("019", "0001", "" + (endTime - startTime019) + "");
            this.tracking019 = false;
        } else if (!this.tracking019 && tracking) {
            startTime019 = System.currentTimeMillis();
            this.tracking019 = true;
        }
    }

    private void trackPage020(boolean tracking, boolean tracked) {
        if (tracking && tracked) {
            AnalysisLogger.logAndRecord("020", "0002", "");
        }
        if (this.tracking020 && !tracking) {
            long endTime = System.currentTimeMillis();
            AnalysisLogger.logAndRecord("020", "0001", "" + (endTime - startTime020) + "");
            this.tracking020 = false;
        } else if (!this.tracking020 && tracking) {
            startTime020 = System.currentTimeMillis();
            this.tracking020 = true;
        }
    }

    private void trackPage021(boolean tracking, boolean tracked) {
        if (tracking && tracked) {
            AnalysisLogger.logAndRecord("021", "0002", "");
        }
        if (this.tracking021 && !tracking) {
            long endTime = System.currentTimeMillis();
            AnalysisLogger.logAndRecord("021", "0001", "" + (endTime - startTime021) + "");
            this.tracking021 = false;
        } else if (!this.tracking021 && tracking) {
            startTime021 = System.currentTimeMillis();
            this.tracking021 = true;
        }
    }

    /**
     * Follows the same state machine as the other trackers, with 0010 as the enter code and 0009
     * carrying the stay time.
     */
    private void trackPage004(boolean tracking, boolean tracked) {
        if (tracking && tracked) {
            AnalysisLogger.logAndRecord("004", "0010", "");
        }
        if (this.tracking004 && !tracking) {
            long endTime = System.currentTimeMillis();
            AnalysisLogger.logAndRecord("004", "0009", "" + (endTime - startTime004) + "");
            this.tracking004 = false;
        } else if (!this.tracking004 && tracking) {
            startTime004 = System.currentTimeMillis();
            this.tracking004 = true;
        }
    }

}
