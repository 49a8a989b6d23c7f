/*
 * Shows a content page. It reads the long posId extra (0 when absent), asks KsAdSDK's load manager
 * for the page of a scene built from that id, and puts the page's fragment into fl_content.
 */
package com.kc.openset;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

/**
 * 快手内容页：展示 Intent 中 posId（long）对应的内容页 Fragment
 */
public class TestContentAllianceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oset_activity_content_alliance);
        // The extra must be stored as a long; an int or String extra yields the default 0.
        long posId = getIntent().getLongExtra("posId", 0);
        KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(posId).build());
        // This commit does not throw if the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, contentPage.getFragment()).commitAllowingStateLoss();
    }
}
