package com.welvotia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welvotia.R;
import com.welvotia.ui.fragment.SplashFragment;

/**
 * The launcher: shows SplashFragment, then opens MainActivity and hands it the URI this activity was
 * opened with (a deep link, see JumpUtils.parseDeepLink), which MainActivity handles in onNewIntent.
 */
public class SplashActivity extends AppCompatActivity {

    /** The main screen (named, not referenced, so the launcher does not depend on its class). */
    public static final String MAIN_ACTIVITY = "com.welvotia.activity.MainActivity";

    public boolean mainOpened = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flt, SplashFragment.newInstance())
                    .commit();
        }
    }

    /** Opens MainActivity once, then the URI (if any) as a new intent of it, and closes the splash. */
    public void openMain() {
        if (mainOpened || isFinishing()) {
            return;
        }
        mainOpened = true;
        startActivity(new Intent().setClassName(this, MAIN_ACTIVITY));
        Uri uri = getIntent().getData();
        if (uri != null) {
            Intent link = new Intent().setClassName(this, MAIN_ACTIVITY);
            link.setData(uri);
            link.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(link);
        }
        finish();
    }
}
