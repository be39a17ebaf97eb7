/*
 * Measures how long a session lasts and how long each of seven tabs is viewed, then posts the
 * totals in whole seconds. resetTimers must run first to set the session start and zero the
 * totals. markTabEnter stamps a tab's entry time, and accumulateTab adds the time since that
 * stamp. reportSession sends the figures without clearing them.
 */
package unnamed;

public final class TabUsageTracker {
    private static TabUsageTracker instance;

    /**
     * Ten seconds: shorter tab visits are discarded and shorter sessions are not reported.
     */
    private final long thresholdMs;
    private long sessionStart;
    private long tabEnter1, tabTotal1;
    private long tabEnter2, tabTotal2;
    private long tabEnter3, tabTotal3;
    private long tabEnter4, tabTotal4;
    private long tabEnter5, tabTotal5;
    private long tabEnter6, tabTotal6;
    private long tabEnter7, tabTotal7;

    public static final int TAB_1 = 1, TAB_2 = 2, TAB_3 = 3, TAB_4 = 4,
            TAB_5 = 5, TAB_6 = 6, TAB_7 = 7;

    private TabUsageTracker() {
        thresholdMs = 10000L;
    }

    public static synchronized TabUsageTracker getInstance() {
        if (instance == null) instance = new TabUsageTracker();
        return instance;
    }

    /**
     * Tab ids outside 1 to 7 are ignored.
     */
    public void markTabEnter(int tabId) {
        long now = System.currentTimeMillis();
        switch (tabId) {
            case TAB_1: tabEnter1 = now; break;
            case TAB_2: tabEnter2 = now; break;
            case TAB_3: tabEnter3 = now; break;
            case TAB_4: tabEnter4 = now; break;
            case TAB_5: tabEnter5 = now; break;
            case TAB_6: tabEnter6 = now; break;
            case TAB_7: tabEnter7 = now; break;
        }
    }

    /**
     * Also restarts every tab's entry stamp at the same instant. Until this runs, sessionStart
     * stays 0, so the reported session length would count from the epoch.
     */
    public void resetTimers() {
        long now = System.currentTimeMillis();
        sessionStart = now;
        tabEnter1 = tabEnter2 = tabEnter3 = tabEnter4 = tabEnter5 = tabEnter6 = tabEnter7 = now;
        tabTotal1 = tabTotal2 = tabTotal3 = tabTotal4 = tabTotal5 = tabTotal6 = tabTotal7 = 0;
    }

    /**
     * The entry stamp is not advanced, so calling this twice for one visit adds the overlap twice,
     * and each call should follow a markTabEnter. Example: for a tab entered at t, a call at t+8 s
     * adds nothing because 8000 is not above 10000, while a call at t+25 s adds 25000.
     */
    public void accumulateTab(int tabId) {
        long now = System.currentTimeMillis();
        switch (tabId) {
            case TAB_1:
                long d1 = now - tabEnter1;
                if (d1 > thresholdMs) tabTotal1 += d1;
                break;
            case TAB_2:
                long d2 = now - tabEnter2;
                if (d2 > thresholdMs) tabTotal2 += d2;
                break;
            case TAB_3:
                long d3 = now - tabEnter3;
                if (d3 > thresholdMs) tabTotal3 += d3;
                break;
            case TAB_4:
                long d4 = now - tabEnter4;
                if (d4 > thresholdMs) tabTotal4 += d4;
                break;
            case TAB_5:
                long d5 = now - tabEnter5;
                if (d5 > thresholdMs) tabTotal5 += d5;
                break;
            case TAB_6:
                long d6 = now - tabEnter6;
                if (d6 > thresholdMs) tabTotal6 += d6;
                break;
            case TAB_7:
                long d7 = now - tabEnter7;
                if (d7 > thresholdMs) tabTotal7 += d7;
                break;
        }
    }

    /**
     * A session under 10 s returns without posting. Integer division truncates totals to whole
     * seconds, so 25999 ms is reported as 25. The request has no callback, so failures go unseen.
     */
    public void reportSession() {
        long now = System.currentTimeMillis();
        if (now - sessionStart < thresholdMs) return;
        int total = (int) ((now - sessionStart) / 1000L);
        ApiRequest req = ApiRequest.buildReportStayTime(
                total,
                (int) (tabTotal1 / 1000L),
                (int) (tabTotal2 / 1000L),
                (int) (tabTotal3 / 1000L),
                (int) (tabTotal4 / 1000L),
                (int) (tabTotal5 / 1000L),
                (int) (tabTotal6 / 1000L),
                (int) (tabTotal7 / 1000L)
        );
        HttpRequests.postAsync(req.getAction(), req.getBody(), null);
    }
}
