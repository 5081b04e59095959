// Stand-in for the drama player widget of the ByteDance/Pangle content SDK (com.bytedance.sdk.dp, a service not
// rebuilt here): plays the given drama's episodes as placeholders, each for a fixed time, asking the listener whether
// an episode is blocked and waiting for its unlock callback when it is.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DPDramaDetailWidget extends DPPlayerFragment {
    static final long EPISODE_MILLIS = 10_000;

    private final DPWidgetDramaDetailParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable episodeEnd = this::onEpisodeEnd;
    private int index;
    private boolean playing;
    private boolean paused;

    public DPDramaDetailWidget() {
        this(DPWidgetDramaDetailParams.obtain().drama(new DPDrama()));
    }

    DPDramaDetailWidget(DPWidgetDramaDetailParams params) {
        this.params = params;
        index = Math.max(1, params.drama.current);
    }

    private IDPDramaListener listener() {
        return destroyed || params.listener == null ? new IDPDramaListener() { } : params.listener;
    }

    private Map<String, Object> episode(int index) {
        DPDrama drama = params.drama;
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("title", drama.title);
        map.put("cover_image", drama.coverImage);
        map.put("status", drama.status);
        map.put("total", drama.total);
        map.put("index", index);
        map.put("type", drama.type);
        map.put("desc", drama.desc);
        map.put("scriptName", drama.scriptName);
        map.put("script_author", drama.scriptAuthor);
        return map;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listener().onDPRequestStart(episode(index));
        listener().onDPRequestSuccess(Collections.singletonList(episode(index)));
        play(index);
    }

    /** Blocked episodes wait for the listener's unlock; the others start at once. */
    private void play(final int index) {
        handler.removeCallbacks(episodeEnd);
        playing = false;
        this.index = index;
        if (screen == null || destroyed) return;
        Map<String, Object> episode = episode(index);
        listener().onDPPageChange(index, episode);
        if (listener().isNeedBlock(params.drama, index, episode)) {
            screen.setText(params.drama.title + "\n" + index + "/" + params.drama.total + " (locked)");
            listener().showAdIfNeeded(params.drama, () -> {
                if (this.index == index && !playing) start(index);
            }, episode);
            return;
        }
        start(index);
    }

    private void start(int index) {
        if (screen == null || destroyed) return;
        screen.setText(params.drama.title + "\n" + index + "/" + params.drama.total);
        playing = true;
        listener().onDPVideoPlay(episode(index));
        if (isResumed()) handler.postDelayed(episodeEnd, EPISODE_MILLIS);
    }

    private void onEpisodeEnd() {
        playing = false;
        Map<String, Object> episode = episode(index);
        listener().onDPVideoCompletion(episode);
        listener().onDPVideoOver(episode);
        if (index < params.drama.total) play(index + 1);
    }

    @Override
    protected void next() {
        if (index < params.drama.total) play(index + 1);
    }

    @Override
    protected void previous() {
        if (index > 1) play(index - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!playing) return;
        if (paused) {
            paused = false;
            listener().onDPVideoContinue(episode(index));
        }
        handler.removeCallbacks(episodeEnd);
        handler.postDelayed(episodeEnd, EPISODE_MILLIS);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playing) {
            paused = true;
            handler.removeCallbacks(episodeEnd);
            listener().onDPVideoPause(episode(index));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        handler.removeCallbacks(episodeEnd);
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        play(index);
    }

    @Override
    public int getCurrentDramaIndex() {
        return index;
    }

    /** A drama player has no feed pages. */
    @Override
    public void setCurrentPage(int position) {
    }
}
