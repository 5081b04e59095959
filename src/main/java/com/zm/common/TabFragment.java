package com.zm.common;

/**
 * A page shown as a tab of the main page. Pages name themselves for statistics by overriding
 * {@link #getPageName()} (read in Kotlin as {@code pageName}).
 */
public class TabFragment extends BaseFragment {

    public String getPageName() {
        return getClass().getSimpleName();
    }
}
