// Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk.api): lets the host app supply device ids.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public String getOaid() {
        return "";
    }
}
