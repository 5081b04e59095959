// Stand-in for the TopOn (AnyThink) SDK internals (com.anythink.expressad): the web view reward templates render in.
package com.anythink.expressad.atsignalcommon.windvane;

import android.content.Context;
import android.webkit.WebView;

public class WindVaneWebView extends WebView {
    public WindVaneWebView(Context context) {
        super(context);
    }
}
