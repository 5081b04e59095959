package com.zm.module_king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.zm.common.router.KueRouter;
import configs.Constants;
import java.util.Collections;
import java.util.List;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppStart;

/** Area K: the review-mode ("king") pages on the running MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class KingModuleTest {

    /** The app started from the launcher in review mode, past the agreement, on MainActivity. */
    private static FragmentActivity main() throws Exception {
        Constants.INSTANCE.setDYNAMIC_REVIEW_STATE(true);
        AppStart.launch();
        if (AppStart.dialog() != null) AppStart.click(AppStart.dialog().getWindow().getDecorView(), "同意");
        AppStart.run(3100);
        FragmentActivity main = (FragmentActivity) AppStart.startNext();
        AppStart.run(1000);
        return main;
    }

    /** A tab page of the king main page, shown on MainActivity as the top page. */
    private static View showTab(FragmentActivity main, Fragment tab) {
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "tab").commitNow();
        AppStart.run(200);
        return tab.requireView();
    }

    private static View top() {
        return KueRouter.INSTANCE.getCurrentFragment().requireView();
    }

    /** Clicks the list row or button that holds the text [text]. */
    private static View clickRow(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text + ": " + AppStart.texts(root), v);
        ((View) v.getParent()).performClick();
        AppStart.run(100);
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Skips a test whose route's page (or its group table) is still on the left-out list. */
    private static void assumeRoute(String path) {
        Assume.assumeTrue(path + " is not in the build yet",
                KueRouter.INSTANCE.getFragment(path, Collections.emptyMap()) != null);
    }

    @Test
    public void k2_homeCarouselTurnsAndOpensAnArticle() throws Exception {
        FragmentActivity main = main();
        assumeRoute("/sport_zy/zy_index/detal");
        View home = showTab(main, new KingHomeFragment());
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        AppStart.run(2100);
        assertEquals(1, pager.getCurrentItem());

        List<View> pages = ((KingHomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab")).getViewList();
        pages.get(1).findViewById(R.id.iv_img).performClick();
        AppStart.run(200);
        View article = top();
        assertEquals(main.getString(R.string.detail_2), ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(main.getString(R.string.detail_2_txt), ((TextView) article.findViewById(R.id.tv_content)).getText().toString());
        article.findViewById(R.id.ll_back).performClick();
        AppStart.run(200);
        assertTrue(KueRouter.INSTANCE.getCurrentFragment() instanceof KingHomeFragment || main.getSupportFragmentManager().getBackStackEntryCount() == 0);
    }

    @Test
    public void k4_baikeOpensAnArticleAndClosesIt() throws Exception {
        FragmentActivity main = main();
        assumeRoute("/king/bk/bk_details");
        View baike = showTab(main, new KingBaiKeFragment());
        clickRow(baike, "游泳");
        AppStart.run(200);
        TextView content = top().findViewById(R.id.content);
        assertTrue(content.getText().toString().startsWith("游泳"));
        top().findViewById(R.id.close_iv).performClick();
        AppStart.run(200);
        assertTrue(KueRouter.INSTANCE.getCurrentFragment() instanceof KingBaiKeFragment
                || main.getSupportFragmentManager().findFragmentByTag("/king/bk/bk_details") == null);
    }
}
