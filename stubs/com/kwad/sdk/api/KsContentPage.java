// Stands in for com.kwad.sdk.api.KsContentPage of the Kuaishou content SDK (not served here): only the
// content item type that ContentListActivity's listener names.
package com.kwad.sdk.api;

public interface KsContentPage {
    class ContentItem {
    }
}
