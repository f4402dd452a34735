package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the maker's base library (not available): the user agreement or the privacy policy, from its url. */
public class UserPrivacyOrAgreementActivity extends Activity {

    public enum Type {agreement, privacy}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean agreement = Type.valueOf(getIntent().getStringExtra("type")) == Type.agreement;
        TextView title = new TextView(this);
        title.setText(agreement ? "用户协议" : "隐私政策");
        title.setTextSize(18);
        WebView page = new WebView(this);
        page.loadUrl(getIntent().getStringExtra(agreement ? "app_terms" : "app_privacy"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(page, -1, -1);
        setContentView(root);
    }
}
