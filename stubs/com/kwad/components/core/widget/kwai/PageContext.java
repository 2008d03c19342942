// Stand-in for the content SDK's page frame (not served by any registry): the state of a list page.
package com.kwad.components.core.widget.kwai;

public interface PageContext {
}
