/* Stand-in for KProgressHUD 1.x (com.kaopiz.kprogresshud), not served (JCenter only): a loading dialog (an
 * android.app.Dialog) with a spinner or progress bar, or a view the caller supplies, and a label under it.
 * Obfuscated names as called: h = create, p = setStyle, o = setLabel, k = setAnimationSpeed, m = setCustomView,
 * l = setCancellable, n = setDimAmount, q = show, i = dismiss. */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    /**
     * Only two of the library's four styles are kept here; the library's KProgressHUD also has
     * PIE_DETERMINATE and ANNULAR_DETERMINATE.
     */
    public enum Style {
        SPIN_INDETERMINATE, BAR_DETERMINATE
    }

    private final Context context;
    private Style style = Style.SPIN_INDETERMINATE;
    private String label;
    private View customView;
    private boolean cancellable;
    private float dimAmount;
    private int animateSpeed = 1;
    private Dialog dialog;
    private TextView labelView;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    /** create */
    public static KProgressHUD h(Context context) {
        return new KProgressHUD(context);
    }

    /** setStyle */
    public KProgressHUD p(Style style) {
        this.style = style;
        return this;
    }

    /** setLabel; updates the label of a dialog already shown. */
    public KProgressHUD o(String label) {
        this.label = label;
        if (labelView != null) {
            labelView.setText(label);
            labelView.setVisibility(label == null ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    /** setAnimationSpeed: turns per second of the spinner. */
    public KProgressHUD k(int speed) {
        this.animateSpeed = Math.max(1, speed);
        return this;
    }

    /** setCustomView: shown in place of the built-in spinner or bar. */
    public KProgressHUD m(View view) {
        this.customView = view;
        return this;
    }

    /** setCancellable: whether Back closes the dialog. */
    public KProgressHUD l(boolean cancellable) {
        this.cancellable = cancellable;
        if (dialog != null) {
            dialog.setCancelable(cancellable);
        }
        return this;
    }

    /** setDimAmount: how much the screen behind is darkened (0..1). */
    public KProgressHUD n(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /** show */
    public KProgressHUD q() {
        if (dialog == null) {
            dialog = buildDialog();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    /** dismiss */
    public void i() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private Dialog buildDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(dp(20), dp(20), dp(20), dp(20));
        box.setMinimumWidth(dp(100));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#B0000000"));
        bg.setCornerRadius(dp(10));
        box.setBackground(bg);

        View indicator;
        if (customView != null) {
            indicator = customView;
            if (indicator.getParent() instanceof ViewGroup) {
                ((ViewGroup) indicator.getParent()).removeView(indicator);
            }
        } else if (style == Style.BAR_DETERMINATE) {
            // Nothing in this stub ever sets the bar's progress, so it stays at 0, whereas the
            // library's KProgressHUD has setProgress to advance it.
            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            indicator = bar;
        } else {
            // This stub draws the spinner as an arc that sweeps smoothly, unlike the library's
            // SpinView, which turns a spinner image in twelve 30-degree steps.
            indicator = new SpinView(context);
        }
        int indicatorWidth = style == Style.BAR_DETERMINATE ? dp(160) : ViewGroup.LayoutParams.WRAP_CONTENT;
        box.addView(indicator, new LinearLayout.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        box.addView(labelView, lp);
        o(label);

        d.setContentView(box);
        d.setCancelable(cancellable);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
            window.setGravity(Gravity.CENTER);
        }
        return d;
    }

    /** The indeterminate spinner: an arc turning at animateSpeed turns per second while it is shown. */
    private final class SpinView extends View {
        private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private long startTime = -1;

        SpinView(Context c) {
            super(c);
            arcPaint.setColor(Color.WHITE);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            arcPaint.setStrokeWidth(dp(3));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(dp(40), dp(40));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            long now = android.os.SystemClock.uptimeMillis();
            if (startTime < 0) {
                startTime = now;
            }
            float angle = ((now - startTime) * 360f * animateSpeed / 1000f) % 360f;
            float inset = arcPaint.getStrokeWidth();
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(oval, angle, 270f, false, arcPaint);
            if (isShown()) {
                postInvalidateOnAnimation();
            }
        }
    }
}
