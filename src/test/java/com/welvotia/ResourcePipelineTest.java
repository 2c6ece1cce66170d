package com.welvotia;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The resources made by aapt load where the app runs: a layout of the app inflates in an activity under its theme. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void toastLayoutInflatesUnderTheAppTheme() {
        // the manifest's application theme, an AppCompat one, applies
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View toast = LayoutInflater.from(activity).inflate(com.dy.common.R.layout.U, null);
        TextView message = toast.findViewById(com.dy.common.R.id.U0);
        message.setText("saved");
        assertEquals("saved", message.getText().toString());
    }
}
