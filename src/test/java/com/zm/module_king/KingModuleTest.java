package com.zm.module_king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.zm.common.router.KueRouter;
import configs.Constants;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import stubserver.StubServer;
import testsupport.AppStart;

/** Area K: the review-mode ("king") pages, reached from the launcher when the backend says the app is in review. */
@RunWith(RobolectricTestRunner.class)
public class KingModuleTest {

    @After
    public void leaveReview() {
        StubServer.state().reviewState = 0;
        Constants.INSTANCE.setDYNAMIC_REVIEW_STATE(false);
    }

    /** The app started from the launcher while the backend's review switch is on: the king main page. */
    private static View review() throws Exception {
        StubServer.state().reviewState = 1;
        AppStart.mainScreen(KingMainFragment.class);
        AppStart.run(500);
        return AppStart.top();
    }

    /** Taps the shown list row (the item holding the text [text]). */
    private static View tapRow(View root, String text) {
        View v = AppStart.find(root, text);
        assertNotNull("no row shows " + text + ": " + AppStart.texts(root), v);
        ((View) v.getParent()).performClick();
        AppStart.run(100);
        return v;
    }

    private static int bg(View v) {
        return Shadows.shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void k1_reviewStartShowsTheKingMainAndItsFourTabs() throws Exception {
        View page = review();
        assertTrue(AppStart.texts(page).containsAll(java.util.List.of("视频", "百科", "开心", "我的")));
        AppStart.click(page, "百科");
        assertNotNull(AppStart.find(page, "跑步"));
        AppStart.click(page, "开心");
        assertNotNull(AppStart.find(page, "第1题目"));
        AppStart.click(page, "我的");
        assertNotNull(AppStart.find(page, "关于我们"));
        assertTrue(AppStart.find(page, "跑步") == null);
    }

    @Test
    public void k2_homeCarouselTurnsAndOpensAnArticle() throws Exception {
        View page = review();
        ViewPager pager = page.findViewById(R.id.viewpager);
        int first = pager.getCurrentItem();
        AppStart.run(2100);
        assertEquals(first + 1, pager.getCurrentItem());
        KingHomeFragment home = (KingHomeFragment) ((KingMainFragment) KueRouter.INSTANCE.getCurrentFragment()).getFragments().get(0);
        home.getViewList().get(1).findViewById(R.id.iv_img).performClick();
        AppStart.run(300);
        View article = AppStart.top();
        Activity a = (Activity) article.getContext();
        assertEquals(a.getString(R.string.detail_2), ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(a.getString(R.string.detail_2_txt), ((TextView) article.findViewById(R.id.tv_content)).getText().toString());
        article.findViewById(R.id.ll_back).performClick();
        AppStart.run(300);
        assertTrue(KueRouter.INSTANCE.getCurrentFragment() instanceof KingMainFragment);
    }

    @Test
    public void k3_pictureQuizMarksRightAndWrongAnswers() throws Exception {
        View page = review();
        AppStart.click(page, "开心");
        TextView time = page.findViewById(R.id.time_tv);
        // The first picture is red: the right answer is coloured as right.
        tapRow(page, "红色");
        assertEquals(R.drawable.topic_item_bg10003, bg(AppStart.find(page, "红色")));
        AppStart.run(600);
        // The second picture is blue: red is now wrong, coloured as wrong, and costs five seconds.
        int before = Integer.parseInt(time.getText().toString().replace("秒", ""));
        tapRow(page, "红色");
        assertEquals(R.drawable.topic_item_bg10002, bg(AppStart.find(page, "红色")));
        AppStart.run(1100);
        int after = Integer.parseInt(time.getText().toString().replace("秒", ""));
        assertTrue(before + " -> " + after, after <= before - 5);
    }

    @Test
    public void k4_baikeOpensAnArticleAndClosesIt() throws Exception {
        View page = review();
        AppStart.click(page, "百科");
        tapRow(page, "游泳");
        AppStart.run(300);
        TextView content = AppStart.top().findViewById(R.id.content);
        assertTrue(content.getText().toString(), content.getText().toString().startsWith("游泳"));
        AppStart.top().findViewById(R.id.close_iv).performClick();
        AppStart.run(300);
        assertTrue(KueRouter.INSTANCE.getCurrentFragment() instanceof KingMainFragment);
    }

    @Test
    public void k5_settingsShowTheContactQqOfTheBackend() throws Exception {
        View page = review();
        AppStart.click(page, "我的");
        AppStart.run(500);
        assertNotNull(AppStart.texts(page).toString(), AppStart.find(page, StubServer.state().contactQQ));
    }
}
