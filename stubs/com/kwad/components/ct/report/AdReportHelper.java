// Stand-in for the content SDK's reports (not served by any registry): makes the content page's report actions.
package com.kwad.components.ct.report;

import com.kwad.components.ct.response.model.CtAdTemplate;
import com.kwad.sdk.core.report.ReportAction;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.internal.api.SceneImpl;

public final class AdReportHelper {
    private static final AdReportHelper INSTANCE = new AdReportHelper();

    public static AdReportHelper getInstance() {
        return INSTANCE;
    }

    public static ReportEvent createEvent(long actionType) {
        return new ReportEvent(actionType);
    }

    public static ReportAction createReportAction(long actionType) {
        return new ReportAction(actionType);
    }

    /** Blocking an author is action 37, lifting the block 38. */
    public static void reportBlacklistChange(CtAdTemplate template, boolean joined) {
        ReportManager.report(createReportAction(joined ? 37L : 38L));
    }

    public static void reportTubeItemShow(SceneImpl sceneImpl) {
        ReportAction action = createReportAction(222L);
        action.sceneImpl = sceneImpl;
        ReportManager.report(action);
    }

    public static void reportTubeItemClick(SceneImpl sceneImpl) {
        ReportAction action = createReportAction(223L);
        action.sceneImpl = sceneImpl;
        ReportManager.report(action);
    }
}
