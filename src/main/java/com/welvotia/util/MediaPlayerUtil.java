/*
 * Screen and context helpers for a media player view. They convert dp to pixels, find the hosting
 * Activity behind a wrapped Context, read screen size and orientation, and switch the action bar,
 * fullscreen flag and immersive system UI flags. The fullscreen work is split into two mirror
 * methods: enterFullScreen hides the action bar and sets FLAG_FULLSCREEN, and exitFullScreen shows
 * the bar and clears the flag. formatTime turns a playback position in milliseconds into a clock
 * string.
 */
package com.welvotia.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.fragment.app.FragmentActivity;

import java.util.Formatter;
import java.util.Locale;

public class MediaPlayerUtil {

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. Example:
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dp * density + 0.5f);
    }


    /**
     * 如果传入的context是Activity直接返回，
     * 不是Activity那就是ContextWrapper，在通过getBaseContext()获取传入的context进行递归。
     */
    public static Activity getActivityFromContext(Context context) {
        // Returns the context itself when it is an Activity; otherwise it unwraps ContextWrapper
        // layers through resolveActivity. The result is null for a null context or when no
        // Activity sits underneath.
        if (null == context) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof TintContextWrapper) {
            return resolveActivity(((TintContextWrapper) context).getBaseContext());
        } else if (context instanceof ContextWrapper) {
            return resolveActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static Activity getActivity(Context context){
        // Alias for getActivityFromContext, used by the system UI flag methods below.
        return getActivityFromContext(context);
    }

    public static AppCompatActivity findAppCompatActivity(Context context){
        // Unwraps only appcompat ContextThemeWrapper layers. Any other wrapper type stops the
        // search and gives null, and the callers then leave the action bar alone.
        if (null == context) {
            return null;
        }else if(context instanceof AppCompatActivity){
            return (AppCompatActivity) context;
        }else if(context instanceof ContextThemeWrapper){
            return findAppCompatActivity(((ContextThemeWrapper)context).getBaseContext());
        }
        return null;
    }

    /**
     * 是否为横屏
     */
    public static boolean isLandscape(Activity activity){
        // Judges orientation by display rotation relative to the device's natural orientation, not
        // by the current configuration.
        return activity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90
                || activity.getWindowManager().getDefaultDisplay().getRotation() ==  Surface.ROTATION_270;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context){
        // Reads the default display's metrics into a fresh DisplayMetrics; the result is in
        // pixels. getScreenWidth below does the same for the width.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    /**
     * 隐藏虚拟按键
     */
    public static void applyImmersiveFlags(Context context){
        if(null == getActivity(context)){
            return;
        }
        // The flag set depends on the API level: 29 and up adds LAYOUT_FULLSCREEN, 19 to 28 adds
        // LAYOUT_HIDE_NAVIGATION, and both add IMMERSIVE; below 19 there is no IMMERSIVE flag. The
        // call replaces any visibility flags already on the decor view.
        if (Build.VERSION.SDK_INT >= 29){
            getActivity(context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }else if (Build.VERSION.SDK_INT >= 19) {
            getActivity(context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            getActivity(context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * 进入全屏
     */
    @SuppressLint("RestrictedApi")
    public static void enterFullScreen(Context context, boolean enableActionBar,boolean enableFullScreen){

        // The action bar is only touched when enableActionBar is set and an AppCompatActivity with
        // a support action bar is found. Its hide animation is turned off first, so the bar
        // disappears at once.
        if(enableActionBar){
            AppCompatActivity appCompatActivity = findAppCompatActivity(context);
            if(null != appCompatActivity){
                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (null != actionBar){
                    actionBar.setShowHideAnimationEnabled(false);
                    actionBar.hide();
                }
            }
        }

        if(enableFullScreen){
            // A direct Activity context gets FLAG_FULLSCREEN on its own window; any other context
            // is unwrapped to find the Activity first.
            if(context instanceof FragmentActivity){
                ((FragmentActivity)context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else if(context instanceof Activity){
                ((Activity)context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else{
                resolveActivity(context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

    }

    /**
     * 如果传入的context是Activity直接返回，
     * 不是Activity那就是ContextWrapper，在通过getBaseContext()获取传入的context进行递归。
     */
    public static Activity resolveActivity(Context context){
        // Walks down getBaseContext() one wrapper at a time until it reaches an Activity or a
        // context that is not a ContextWrapper.
        if (null == context)
            return null;
        else if (context instanceof Activity)
            return (Activity) context;
        else if (context instanceof TintContextWrapper)
            return resolveActivity(((TintContextWrapper) context).getBaseContext());
        else if (context instanceof ContextWrapper)
            return resolveActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    /**
     * 设置系统参数
     */
    public static void setSystemUiFlags(Context context,int uiFlags){
        // Overwrites the whole system UI visibility value with uiFlags rather than adding to it.
        // It requires the context to resolve to an Activity.
        getActivity(context).getWindow().getDecorView()
                .setSystemUiVisibility(uiFlags);
    }

    /**
     * 退出全屏
     */
    @SuppressLint("RestrictedApi")
    public static void exitFullScreen(Context context,boolean enableActionBar, boolean enableFullScreen){
        // Reverses enterFullScreen: it shows the action bar without animation and clears
        // FLAG_FULLSCREEN, using the same context resolution.
        if(enableActionBar){
            AppCompatActivity appCompatActivity = findAppCompatActivity(context);
            if(null != appCompatActivity){
                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (null != actionBar) {
                    actionBar.setShowHideAnimationEnabled(false);
                    actionBar.show();
                }
            }
        }

        if(enableFullScreen){
            if(context instanceof FragmentActivity){
                ((FragmentActivity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else if(context instanceof Activity){
                ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else{
                resolveActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }


    public static String formatTime(long ms){
        // Integer division drops milliseconds and the hours are not wrapped. Example: 3723000 ms
        // is 3723 s, giving 1 h 2 min 3 s and "1:02:03", while 65000 ms gives "01:05".
        long totalSeconds = ms / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        // A new Formatter is made per call and uses the default locale's digits.
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
