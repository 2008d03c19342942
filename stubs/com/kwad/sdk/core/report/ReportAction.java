// Stand-in for the content SDK's reports (not served by any registry): one reported action and the scene it happened in.
package com.kwad.sdk.core.report;

import com.kwad.sdk.internal.api.SceneImpl;

public class ReportAction {
    public final long actionType;
    public SceneImpl sceneImpl;

    public ReportAction(long actionType) {
        this.actionType = actionType;
    }
}
