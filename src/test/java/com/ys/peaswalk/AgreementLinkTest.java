package com.ys.peaswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;
import com.ys.module.mine.component.SecretsActivity;
import configs.H5;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppStart;

/**
 * A1's links: the agreement's 《隐私政策》 opens the policy page in its own screen. In a class (a JVM)
 * of its own: ARouter keeps the application of the JVM's first test and starts activities from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementLinkTest {

    @Test
    public void agreementPolicyLinkShowsThePolicyPage() throws Exception {
        StartChainTest.firstStart();
        AppStart.launch();
        AppStart.click(AppStart.dialog().getWindow().getDecorView(), "不同意");
        TextView text = AppStart.dialog().findViewById(com.zm.sdk.launcher.R.id.tv_content);
        Spanned links = (Spanned) text.getText();
        int at = links.toString().indexOf("《隐私政策》");
        links.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text); // the user's tap on the link

        Activity policy = AppStart.startNext();
        assertTrue(policy instanceof SecretsActivity);
        WebView page = policy.findViewById(com.ys.module.mine.R.id.contentView);
        assertEquals(H5.HW_PRIVACE_POLICY, shadowOf(page).getLastLoadedUrl());
    }
}
