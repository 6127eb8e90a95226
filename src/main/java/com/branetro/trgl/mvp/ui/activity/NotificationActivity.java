/*
 * Handles a tapped push notification by reading the message's "body" JSON and routing on its
 * "type": "hongbao" opens GiftListActivity and any other case opens MainActivity. The activity
 * always finishes itself right after, so it never stays on the back stack.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

import timber.log.Timber;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.branetro.trgl.R;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.Map;

public class NotificationActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);

        String body = intent.getStringExtra("body");
        // The body is written to push.log only if write-storage permission was already granted; no
        // permission is requested here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            FileIOUtils.writeFileFromString(Environment.getExternalStorageDirectory() + "/com.branetro.trgl/push.log", body);
        }
        Timber.i(body);

        // A null body skips parsing and falls through to MainActivity, as does any parsed object
        // whose "type" is not "hongbao".
        if (body != null) {
            Gson gson = new Gson();
            // A raw Map is enough because only the "type" entry is read; Gson yields null for an
            // empty body, which the next check covers.
            Map data = gson.fromJson(body, Map.class);
            if (data != null && "hongbao".equals(data.get("type"))) {
                ArmsUtils.startActivity(GiftListActivity.class);
                finish();
                return;
            }
        }

        Intent intent1 = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity in the task and removes the activities above
        // it, instead of stacking a second copy.
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ArmsUtils.startActivity(intent1);
        finish();
    }
}
