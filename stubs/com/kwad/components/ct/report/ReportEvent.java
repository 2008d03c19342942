// Stand-in for the content SDK's reports (not served by any registry): an action with the content page's details.
package com.kwad.components.ct.report;

import com.kwad.sdk.core.report.ReportAction;

public class ReportEvent extends ReportAction {
    public String tabName;
    public String channelAlias;
    public long channelId;
    public int position;

    public ReportEvent(long actionType) {
        super(actionType);
    }
}
