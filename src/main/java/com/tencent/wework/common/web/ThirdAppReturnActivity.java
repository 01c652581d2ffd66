package com.tencent.wework.common.web;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;

import unnamed.AppContext;

/**
 * What a third app that a page opened (request3rdApp) opens to answer:
 * wxworklocal://...?seq=SEQ&data=DATA&code=CODE. Hands the request its answer (topic_jsapi 101:
 * the seq and data, the code: none 0, not a number -1) and closes.
 */
public class ThirdAppReturnActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null && uri.isHierarchical()) {
            HashMap<String, String> answer = new HashMap<>();
            answer.put("seq", uri.getQueryParameter("seq"));
            answer.put("data", uri.getQueryParameter("data"));
            String code = uri.getQueryParameter("code");
            AppContext.getEventCenter().post("topic_jsapi", 101,
                    code == null ? 0 : code.matches("-?\\d{1,9}") ? Integer.parseInt(code) : -1, 0, answer);
        }
        finish();
    }
}
