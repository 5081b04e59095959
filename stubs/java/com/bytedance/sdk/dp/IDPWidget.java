// Stand-in for com.bytedance.sdk.dp.IDPWidget (ByteDance/Pangle content SDK, a service not rebuilt here): a player
// widget the app puts on screen through its fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void destroy();

    /** Draw feed: shows the video at this position. */
    void setCurrentPage(int position);

    /** Drama player: plays this episode (1-based). */
    void setCurrentDramaIndex(int index);

    int getCurrentDramaIndex();
}
