// Stand-in for the player screens of the ByteDance/Pangle content SDK (com.bytedance.sdk.dp, a service not rebuilt
// here): a plain dark placeholder "player" naming what plays; a vertical fling goes to the next / previous item.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public abstract class DPPlayerFragment extends Fragment implements IDPWidget {
    protected FrameLayout root;
    protected TextView screen;
    protected boolean destroyed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        screen = new TextView(inflater.getContext());
        screen.setTextColor(Color.WHITE);
        screen.setTextSize(20);
        screen.setGravity(Gravity.CENTER);
        root.addView(screen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GestureDetector detector = new GestureDetector(inflater.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (destroyed || Math.abs(velocityY) < Math.abs(velocityX)) return false;
                if (velocityY < 0) next();
                else previous();
                return true;
            }
        });
        root.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        root = null;
        screen = null;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    protected abstract void next();

    protected abstract void previous();
}
