package com.welvotia.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welvotia.R;

/**
 * The lock-screen page of the playing audio (MainActivity prepares it when the screen goes off
 * while MusicService plays): shown over the lock screen; a tap closes it.
 */
public class LockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setText(getString(R.string.app_name) + "\n\n" + getString(R.string.app_lock_close));
        view.setOnClickListener(v -> finish());
        setContentView(view);
    }
}
