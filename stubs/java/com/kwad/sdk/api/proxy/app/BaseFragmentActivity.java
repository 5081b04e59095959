// Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk.api): the SDK's host activities for its content pages (drama episodes, profile videos).
package com.kwad.sdk.api.proxy.app;

import androidx.fragment.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
    public static class EpisodeDetailActivity extends BaseFragmentActivity {
    }

    public static class ProfileVideoDetailActivity extends BaseFragmentActivity {
    }
}
