// Stand-in for the draw (short-video feed) widget of the ByteDance/Pangle content SDK (com.bytedance.sdk.dp, a service
// not rebuilt here): an endless feed of placeholder videos; in quiz mode each video carries the listener's quiz card.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPDrawWidget extends DPPlayerFragment {
    private final DPWidgetDrawParams params;
    /** The user's answer per quiz card. */
    private final Map<Integer, Integer> answers = new HashMap<>();
    private int position;
    private boolean shown;
    private boolean paused;
    private FrameLayout quizContainer;

    public DPDrawWidget() {
        this(DPWidgetDrawParams.obtain());
    }

    DPDrawWidget(DPWidgetDrawParams params) {
        this.params = params;
    }

    private IDPDrawListener listener() {
        return destroyed || params.listener == null ? new IDPDrawListener() { } : params.listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        quizContainer = new FrameLayout(view.getContext());
        root.addView(quizContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        listener().onDPRequestStart(null);
        List<Map<String, Object>> loaded = new ArrayList<>();
        for (int i = 0; i <= position; i++) loaded.add(video(i));
        listener().onDPRequestSuccess(loaded);
        show(position);
    }

    private Map<String, Object> video(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", 5000L + position);
        map.put("title", "Video " + (position + 1));
        map.put("is_cap", position % 2);
        return map;
    }

    private void show(final int position) {
        this.position = position;
        if (screen == null) return;
        Map<String, Object> video = video(position);
        screen.setText(String.valueOf(video.get("title")));
        shown = true;
        listener().onDPPageChange(position);
        listener().onDPPageChange(position, video);
        listener().onDPVideoPlay(video);
        quizContainer.removeAllViews();
        if (params.quizMode != 0) {
            View quiz = listener().onCreateQuizView(quizContainer);
            if (quiz != null) {
                quizContainer.addView(quiz);
                Integer answer = answers.get(position);
                listener().onQuizBindData(quiz, Arrays.asList("Option A", "Option B"), position % 2,
                        answer == null ? -1 : answer, index -> answers.put(position, index), video);
            }
        }
    }

    @Override
    protected void next() {
        listener().onDPVideoOver(video(position));
        show(position + 1);
    }

    @Override
    protected void previous() {
        if (position == 0) return;
        listener().onDPVideoOver(video(position));
        show(position - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        listener().onDPPageStateChanged(DPPageState.ON_RESUME);
        if (paused) {
            paused = false;
            listener().onDPVideoContinue(video(position));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        listener().onDPPageStateChanged(DPPageState.ON_PAUSE);
        if (shown) {
            paused = true;
            listener().onDPVideoPause(video(position));
        }
    }

    @Override
    public void setCurrentPage(int position) {
        show(position);
    }

    /** A feed has no episodes. */
    @Override
    public void setCurrentDramaIndex(int index) {
    }

    @Override
    public int getCurrentDramaIndex() {
        return 0;
    }
}
