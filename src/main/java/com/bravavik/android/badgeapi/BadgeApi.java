package com.bravavik.android.badgeapi;

/**
 * Shows or hides the launcher-icon badge.
 */
public interface BadgeApi {
    void hideBadge();

    void showBadge();
}
