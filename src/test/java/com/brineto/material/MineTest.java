/*
 * Tests of the fourth page, the mine page: the personalised switch keeps its state, and each entry
 * row opens its agreement, privacy, feedback or about activity, which the test then builds and
 * drives.
 */
package com.brineto.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.brineto.material.common.App;
import com.brineto.material.ui.mime.main.MainActivity;
import com.razpaper.yidwdx.R;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTest {

    /**
     * Each call builds a new MainActivity, so two calls stand for two separate starts of the app.
     */
    private static View mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        return page(main, 3);
    }

    @Test
    public void thePersonalisedSwitchKeepsItsStateAcrossStarts() {
        Switch personalised = mine().findViewById(R.id.st_gxh);
        // The switch starts checked because CoreManager's preference defaults to true. The page
        // built by the second call reads the stored value back, which is how the test checks
        // persistence.
        assertTrue(personalised.isChecked());
        personalised.performClick();
        assertFalse(((Switch) mine().findViewById(R.id.st_gxh)).isChecked());
    }

    @Test
    public void theEntriesOpenAgreementPrivacyFeedbackAndAbout() {
        View mine = mine();
        // The page's context is the hosting MainActivity, whose started intents the shadow
        // records.
        Activity main = (Activity) mine.getContext();
        assertEquals(View.GONE, mine.findViewById(R.id.ll_yinsi_setting).getVisibility());
        mine.findViewById(R.id.ll_mine_tiaokuan).performClick();
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals("agreement", agreement.getStringExtra("type"));
        assertEquals(App.termsUrl, agreement.getStringExtra("app_terms"));
        mine.findViewById(R.id.ll_mine_yinsi).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals("privacy", privacy.getStringExtra("type"));
        Activity policy = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, privacy).setup().get();
        // The WebView is the second child of the policy layout's first child. The test checks that
        // it loaded App.privacyUrl.
        ViewGroup policyPage = (ViewGroup) page(policy).getChildAt(0);
        assertEquals(App.privacyUrl, shadowOf((android.webkit.WebView) policyPage.getChildAt(1)).getLastLoadedUrl());

        mine.findViewById(R.id.ll_mine_message).performClick();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // In the feedback form, child 0 is the text field and child 1 is the submit button.
        ViewGroup form = (ViewGroup) page(feedback).getChildAt(0);
        // Submitting with an empty field only shows a prompt toast and keeps the form open.
        form.getChildAt(1).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) form.getChildAt(0)).setText("很好用");
        form.getChildAt(1).performClick();
        assertTrue(feedback.isFinishing());

        mine.findViewById(R.id.ll_mine_about_us).performClick();
        Activity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The about screen shows the app name and version on two lines.
        assertEquals("RAZ阶梯绘本\n版本 1.0", ((TextView) page(about).getChildAt(0)).getText().toString());
    }
}
