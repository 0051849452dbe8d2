/*
 * Sets up the shared personal_activity_plain layout with the message centre title text, and makes
 * the back area finish this activity so the previous page shows again.
 */
package com.selvobex.shoppingguide.page.personal.msg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app364876.R;

/**
 * 跳转消息中心：标题栏加返回
 */
public class MessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_plain);
        ((TextView) findViewById(R.id.tv_personal_plain_title)).setText("消息中心");
        findViewById(R.id.linear_personal_plain_back).setOnClickListener(v -> finish());
    }
}
