/*
 * Displays one of two agreement texts in a simple page. The caller's "Title" extra becomes both
 * the window title and the heading, and it also picks which string resource fills the body.
 */
package com.dalraria.plane.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalraria.plane.R;

/**
 * Shows the agreement page named by the "Title" extra: "用户协议" or "隐私协议".
 */
public class FragmentsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments);
        String title = getIntent().getStringExtra("Title");
        setTitle(title);
        ((TextView) findViewById(R.id.page_title)).setText(title);
        TextView text = findViewById(R.id.page_text);
        // Any other title, including a missing extra, leaves the body text as the layout defines
        // it.
        if ("用户协议".equals(title)) {
            text.setText(R.string.user_contract_text);
        } else if ("隐私协议".equals(title)) {
            text.setText(R.string.user_privacy_text);
        }
    }
}
