/*
 * Plays one video URL with a system media controller and a back button. The URL comes from saved
 * state or the launch intent and is saved again for recreation. onConfigurationChanged rebuilds
 * the views in place and resumes at the earlier position, and onDestroy stops playback.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.branetro.trgl.R;

import timber.log.Timber;

public class PlayerActivity extends AppCompatActivity implements View.OnClickListener {

	public static final String EXTRA_URL = "extra_url";
	private VideoView videoView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);
		// Saved state wins over the intent, so a recreated screen keeps the same URL.
		if (savedInstanceState != null) {
			url = savedInstanceState.getString(EXTRA_URL);
		} else {
			url = getIntent().getStringExtra(EXTRA_URL);
		}
		setupPlayer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoView != null)
			videoView.stopPlayback();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString(EXTRA_URL, url);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int position = 0;

		Timber.i("onConfigurationChanged");

		// The position is captured only while the video is playing; otherwise it stays 0 and no
		// seek follows.
		if (videoView != null && videoView.isPlaying()) {
			position = videoView.getCurrentPosition();
			videoView.stopPlayback();
			videoView = null;
		}

		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			//竖屏
			setContentView(R.layout.activity_player);
		} else {
			//横屏
			setContentView(R.layout.activity_player);
		}
		// setupPlayer rebinds videoView to the view in the new layout, so the seek below acts on
		// the fresh player.
		setupPlayer();

		if (position > 0) {
			videoView.seekTo(position);
		}
	}

	/**
	 * Must run after setContentView, since it looks up the views; playback starts at once.
	 */
	private void setupPlayer() {
		videoView = findViewById(R.id.vvMain);
		findViewById(R.id.ivBack).setOnClickListener(this);

		MediaController mc = new MediaController(this);
		videoView.setMediaController(mc);
		videoView.setVideoPath(url);
		videoView.requestFocus();
		videoView.start();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.ivBack) {
			finish();
		}
	}

}
