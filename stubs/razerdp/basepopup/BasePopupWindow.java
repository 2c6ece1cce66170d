/* Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow), not served: only 3.x is, and 3.x
 * dropped onCreateContentView(), which about 70 project popups override. This class replaces the
 * served io.github.razerdp:BasePopup 3.1.8 jar (it must not be on the class path as well).
 * Built over android.widget.PopupWindow: a full-screen window with a dimming mask holds the content
 * view from onCreateContentView(); the content sits at the popup gravity (default centre), or beside
 * an anchor view, or at a screen point. Back key and touches outside the content dismiss it unless
 * turned off; the show/dismiss animations from the hooks run on the content view.
 * The project was decompiled from R8 builds and calls this class under two obfuscated naming sets
 * plus the real names, so most members come in several names; each alias says which library member
 * it is. Set 1 (most Java popups): x/C/y hooks, A0/C0/B0 show, d/e/f dismiss, o isShowing, c/i/k.
 * Set 2 (SpeedPOP, GradeListPOP1, MusicClosePopup, CheckOutlinePopup, SummerHolidayLevelPop, TipPOP3
 * callers): l/m hooks, t/d(View) show, a/b dismiss, g isShowing, a(int)/b(int). Set 2's o() (show
 * animation) and d() (getContext) collide with set 1's o() (isShowing) and d() (dismiss): set 1 wins. */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {
    /** The library's default dimming mask. */
    private static final int DEFAULT_MASK_COLOR = 0x8f000000;

    private final Context context;
    private final Layer layer;
    private final View mask;
    private final Window window;
    private final View contentView;
    private final int contentGravity;

    private int popupGravity = Gravity.NO_GRAVITY;
    private boolean backPressEnable = true;
    private boolean outSideDismiss = true;
    private boolean outSideTouchable;
    private boolean clipToScreen = true;
    private boolean alignBackground;
    private OnDismissListener dismissListener;
    private OnBeforeShowCallback beforeShowCallback;
    private OnPopupWindowShowListener showListener;

    /** Where the current showing sits: beside anchor, at point, or (both null) by gravity. */
    private View anchor;
    private int[] point;
    private boolean dismissing;
    private final Runnable finishDismiss = this::closeAfterAnimation;

    public BasePopupWindow(Context context) {
        this(context, 0, 0);
    }

    /** width/height of the content in px; 0 keeps the size its layout gives it. */
    public BasePopupWindow(Context context, int width, int height) {
        this(context, width, height, Gravity.NO_GRAVITY);
    }

    /** As (Context,int,int) plus the popup gravity (0: the content's layout_gravity, else centre). */
    public BasePopupWindow(Context context, int width, int height, int gravity) {
        this.context = context;
        layer = new Layer(context);
        mask = new View(context);
        mask.setBackgroundColor(DEFAULT_MASK_COLOR);
        layer.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        window = new Window(layer);
        window.setOnDismissListener(this);
        popupGravity = gravity;
        View content = onCreateContentView();
        if (content == null) {
            throw new IllegalStateException(getClass().getName() + ": onCreateContentView() gave no view");
        }
        contentView = content;
        ViewGroup.LayoutParams params = content.getLayoutParams();
        FrameLayout.LayoutParams frameParams;
        if (params instanceof FrameLayout.LayoutParams) {
            frameParams = (FrameLayout.LayoutParams) params;
        } else if (params != null) {
            frameParams = new FrameLayout.LayoutParams(params);
        } else {
            frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        contentGravity = frameParams.gravity;
        if (width != 0) {
            frameParams.width = width;
        }
        if (height != 0) {
            frameParams.height = height;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        layer.addView(content, frameParams);
    }

    // ---- hooks the popups override ----

    /** The popup's content; by default x(). */
    public View onCreateContentView() {
        return x();
    }

    /** onCreateContentView (set 1); by default l(). */
    public View x() {
        return l();
    }

    /** onCreateContentView (set 2). A popup must override one of the three. */
    public View l() {
        throw new IllegalStateException(getClass().getName() + " overrides none of onCreateContentView/x/l");
    }

    /** Animation run on the content when it shows; null for none. By default C(). */
    public Animation onCreateShowAnimation() {
        return C();
    }

    /** onCreateShowAnimation (set 1): no show animation unless overridden. */
    public Animation C() {
        return null;
    }

    /** Animation run on the content before it goes; null for none. By default y(). */
    public Animation onCreateDismissAnimation() {
        return y();
    }

    /** onCreateDismissAnimation (set 1); by default m(). */
    public Animation y() {
        return m();
    }

    /** onCreateDismissAnimation (set 2): no dismiss animation unless overridden. */
    public Animation m() {
        return null;
    }

    /** onBackPressed: true when the back key was used. Dismisses when back-press is enabled. */
    public boolean r() {
        if (backPressEnable) {
            dismiss();
            return true;
        }
        return false;
    }

    /** onOutSideTouch: true when the touch outside the content was used. Dismisses when enabled. */
    public boolean J() {
        if (outSideDismiss) {
            dismiss();
            return true;
        }
        return false;
    }

    /** Called once the window is gone; tells the OnDismissListener. */
    @Override
    public void onDismiss() {
        dismissing = false;
        layer.removeCallbacks(finishDismiss);
        contentView.clearAnimation();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    // ---- content ----

    /** The Activity the popup was made with (unwrapped from the context given); null if there is none. */
    public Activity getContext() {
        return activity();
    }

    /** getContext (set 1). */
    public Activity k() {
        return getContext();
    }

    /** Inflates a layout for onCreateContentView, keeping its layout_width/height/gravity. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, layer, false);
    }

    /** createPopupById (set 1). */
    public View c(int layoutId) {
        return createPopupById(layoutId);
    }

    /** createPopupById (set 2). */
    public View a(int layoutId) {
        return createPopupById(layoutId);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    /** findViewById (set 1). */
    public <T extends View> T i(int id) {
        return findViewById(id);
    }

    /** findViewById (set 2). */
    public <T extends View> T b(int id) {
        return findViewById(id);
    }

    // ---- show ----

    public void showPopupWindow() {
        show(null, null);
    }

    /** showPopupWindow() (set 1). */
    public void A0() {
        showPopupWindow();
    }

    /** showPopupWindow() (set 2). */
    public void t() {
        showPopupWindow();
    }

    /** Shows the content beside anchor: below it, or as the popup gravity says (TOP above, LEFT/RIGHT to the side). */
    public void showPopupWindow(View anchorView) {
        show(anchorView, null);
    }

    /** showPopupWindow(View) (set 1). */
    public void C0(View anchorView) {
        showPopupWindow(anchorView);
    }

    /** showPopupWindow(View) (set 2). */
    public void d(View anchorView) {
        showPopupWindow(anchorView);
    }

    /** Shows the content with its top-left corner at screen point (x, y). */
    public void showPopupWindow(int x, int y) {
        show(null, new int[]{x, y});
    }

    /** showPopupWindow(int,int) (set 1). */
    public void B0(int x, int y) {
        showPopupWindow(x, y);
    }

    /** Moves the showing content to screen point (x, y) and sizes it width x height px. */
    public void update(int x, int y, int width, int height) {
        if (!window.isShowing()) {
            return;
        }
        anchor = null;
        point = new int[]{x, y};
        FrameLayout.LayoutParams params = contentParams();
        params.width = width;
        params.height = height;
        contentView.setLayoutParams(params);
    }

    private void show(View anchorView, int[] screenPoint) {
        if (window.isShowing()) {
            return;
        }
        View host = anchorView != null ? anchorView : activityDecor();
        if (host == null) {
            throw new IllegalStateException("BasePopupWindow needs an Activity context or an anchor view to show");
        }
        if (host.getWindowToken() == null) {
            // Not attached yet (e.g. shown from onCreate): show once it is.
            host.post(() -> show(anchorView, screenPoint));
            return;
        }
        Animation showAnimation = onCreateShowAnimation();
        if (beforeShowCallback != null
                && !beforeShowCallback.onBeforeShow(contentView, anchorView, showAnimation != null)) {
            return;
        }
        anchor = anchorView;
        point = screenPoint;
        FrameLayout.LayoutParams params = contentParams();
        params.gravity = anchorView != null || screenPoint != null ? Gravity.TOP | Gravity.LEFT
                : popupGravity != Gravity.NO_GRAVITY ? popupGravity
                : contentGravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY ? contentGravity : Gravity.CENTER;
        contentView.setLayoutParams(params);
        contentView.clearAnimation();
        dismissing = false;
        window.showAtLocation(host, Gravity.NO_GRAVITY, 0, 0);
        if (showAnimation != null) {
            contentView.startAnimation(showAnimation);
        }
        if (showListener != null) {
            showListener.onShowing();
        }
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /** isShowing (set 1). */
    public boolean o() {
        return isShowing();
    }

    /** isShowing (set 2). */
    public boolean g() {
        return isShowing();
    }

    // ---- dismiss ----

    /** Dismisses after the dismiss animation, if there is one. */
    public void dismiss() {
        dismiss(true);
    }

    /** dismiss() (set 1). */
    public void d() {
        dismiss();
    }

    /** dismiss() (set 2). */
    public void a() {
        dismiss();
    }

    public void dismiss(boolean animateDismiss) {
        if (!window.isShowing() || dismissing) {
            return;
        }
        Animation dismissAnimation = animateDismiss ? onCreateDismissAnimation() : null;
        if (dismissAnimation == null) {
            window.close();
            return;
        }
        dismissing = true;
        dismissAnimation.setFillAfter(true);
        contentView.clearAnimation();
        contentView.startAnimation(dismissAnimation);
        layer.postDelayed(finishDismiss, Math.max(0, dismissAnimation.computeDurationHint()));
    }

    private void closeAfterAnimation() {
        if (dismissing) {
            window.close();
        }
    }

    /** dismiss(boolean) (set 1). */
    public void e(boolean animateDismiss) {
        dismiss(animateDismiss);
    }

    /** dismiss(boolean) (set 2). */
    public void a(boolean animateDismiss) {
        dismiss(animateDismiss);
    }

    /** dismissWithOutAnimate (set 1). */
    public void f() {
        dismiss(false);
    }

    /** dismissWithOutAnimate (set 2). */
    public void b() {
        dismiss(false);
    }

    // ---- settings ----

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /** setOnDismissListener (set 1). */
    public BasePopupWindow n0(OnDismissListener listener) {
        return setOnDismissListener(listener);
    }

    /** setOnDismissListener (set 2). */
    public BasePopupWindow b(OnDismissListener listener) {
        return setOnDismissListener(listener);
    }

    /** The callback may stop the showing by returning false. */
    public BasePopupWindow setOnBeforeShowCallback(OnBeforeShowCallback callback) {
        beforeShowCallback = callback;
        return this;
    }

    /** setOnBeforeShowCallback (set 1). */
    public BasePopupWindow m0(OnBeforeShowCallback callback) {
        return setOnBeforeShowCallback(callback);
    }

    /** setOnBeforeShowCallback (set 2). */
    public BasePopupWindow a(OnBeforeShowCallback callback) {
        return setOnBeforeShowCallback(callback);
    }

    /** setOnPopupWindowShowListener (set 1): told each time the popup has been shown. */
    public BasePopupWindow p0(OnPopupWindowShowListener listener) {
        showListener = listener;
        return this;
    }

    /** setBackPressEnable (set 1): whether the back key dismisses the popup. */
    public BasePopupWindow V(boolean enable) {
        backPressEnable = enable;
        return this;
    }

    /** setBackPressEnable (set 2). */
    public BasePopupWindow d(boolean enable) {
        return V(enable);
    }

    /** setOutSideDismiss (set 1): whether a touch outside the content dismisses the popup. */
    public BasePopupWindow q0(boolean dismiss) {
        outSideDismiss = dismiss;
        return this;
    }

    /** setOutSideDismiss (set 2). */
    public BasePopupWindow f(boolean dismiss) {
        return q0(dismiss);
    }

    /** setOutSideTouchable (set 1): whether touches outside the content also reach the screen below. */
    public BasePopupWindow r0(boolean touchable) {
        outSideTouchable = touchable;
        return this;
    }

    /** setOutSideTouchable (set 2). */
    public BasePopupWindow g(boolean touchable) {
        return r0(touchable);
    }

    /** setClipToScreen (set 1): whether an anchored or placed popup is kept inside the screen. */
    public BasePopupWindow b0(boolean clip) {
        clipToScreen = clip;
        layer.requestLayout();
        return this;
    }

    /** setBackground (set 1): the mask behind the content, from a drawable resource (0 for none). */
    public BasePopupWindow W(int drawableRes) {
        if (drawableRes == 0) {
            mask.setBackground(null);
        } else {
            mask.setBackgroundResource(drawableRes);
        }
        return this;
    }

    /** The mask colour behind the content. */
    public BasePopupWindow setBackgroundColor(int color) {
        mask.setBackgroundColor(color);
        return this;
    }

    /** setBackgroundColor (set 1). */
    public BasePopupWindow Y(int color) {
        return setBackgroundColor(color);
    }

    /** setAlignBackground (set 1): with an anchor, the mask covers only the side the content is on. */
    public BasePopupWindow S(boolean align) {
        alignBackground = align;
        layer.requestLayout();
        return this;
    }

    /** setAlignBackground (set 2). */
    public BasePopupWindow b(boolean align) {
        return S(align);
    }

    /** setPopupGravity (set 1): where the content sits, on screen or beside the anchor. */
    public BasePopupWindow y0(int gravity) {
        popupGravity = gravity;
        return this;
    }

    /** setPopupGravity (set 2). */
    public BasePopupWindow r(int gravity) {
        return y0(gravity);
    }

    /** setWidth (set 1): content width in px (or MATCH_PARENT/WRAP_CONTENT). */
    public BasePopupWindow z0(int width) {
        FrameLayout.LayoutParams params = contentParams();
        params.width = width;
        contentView.setLayoutParams(params);
        return this;
    }

    /** setWidth (set 2). */
    public BasePopupWindow s(int width) {
        return z0(width);
    }

    /** setHeight (set 1): content height in px (or MATCH_PARENT/WRAP_CONTENT). */
    public BasePopupWindow c0(int height) {
        FrameLayout.LayoutParams params = contentParams();
        params.height = height;
        contentView.setLayoutParams(params);
        return this;
    }

    // ---- internals ----

    private FrameLayout.LayoutParams contentParams() {
        return (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private Activity activity() {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    private View activityDecor() {
        Activity activity = activity();
        return activity != null && activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
    }

    /** The PopupWindow; its own dismiss() comes from the back key (or the activity going away). */
    private final class Window extends PopupWindow {
        private boolean closing;

        Window(View view) {
            super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setAnimationStyle(0);
        }

        @Override
        public void dismiss() {
            Activity activity = activity();
            if (closing || activity == null || activity.isFinishing() || activity.isDestroyed()) {
                super.dismiss();
            } else {
                r();
            }
        }

        void close() {
            closing = true;
            try {
                super.dismiss();
            } finally {
                closing = false;
            }
        }
    }

    /** Full-screen layer: mask background, content placement, touches outside the content. */
    private final class Layer extends FrameLayout {
        private boolean outsideDown;

        Layer(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (contentView == null || (anchor == null && point == null)) {
                return;
            }
            int[] self = new int[2];
            getLocationOnScreen(self);
            int layerWidth = right - left;
            int layerHeight = bottom - top;
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();
            int x;
            int y;
            if (point != null) {
                x = point[0] - self[0];
                y = point[1] - self[1];
            } else {
                int[] at = new int[2];
                anchor.getLocationOnScreen(at);
                int anchorX = at[0] - self[0];
                int anchorY = at[1] - self[1];
                int horizontal = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = popupGravity & Gravity.VERTICAL_GRAVITY_MASK;
                boolean beside = horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT;
                if (horizontal == Gravity.LEFT) {
                    x = anchorX - width;
                } else if (horizontal == Gravity.RIGHT) {
                    x = anchorX + anchor.getWidth();
                } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
                    x = anchorX + (anchor.getWidth() - width) / 2;
                } else {
                    x = anchorX;
                }
                boolean fitHeight = contentParams().height == ViewGroup.LayoutParams.MATCH_PARENT;
                if (vertical == Gravity.TOP) {
                    if (fitHeight) {
                        height = Math.max(0, anchorY);
                    }
                    y = anchorY - height;
                } else if (vertical == Gravity.CENTER_VERTICAL) {
                    y = anchorY + (anchor.getHeight() - height) / 2;
                } else if (beside && vertical != Gravity.BOTTOM) {
                    y = anchorY;
                } else {
                    y = anchorY + anchor.getHeight();
                    if (fitHeight) {
                        height = Math.max(0, layerHeight - y);
                    }
                }
                if (height != contentView.getMeasuredHeight()) {
                    contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                }
            }
            if (clipToScreen) {
                x = Math.max(0, Math.min(x, layerWidth - width));
                y = Math.max(0, Math.min(y, layerHeight - height));
            }
            contentView.layout(x, y, x + width, y + height);
            if (alignBackground && anchor != null) {
                int[] at = new int[2];
                anchor.getLocationOnScreen(at);
                int anchorY = at[1] - self[1];
                if (y + height <= anchorY) {
                    mask.layout(0, 0, layerWidth, anchorY);
                } else {
                    mask.layout(0, Math.max(0, Math.min(y, anchorY + anchor.getHeight())), layerWidth, layerHeight);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only touches no content view took arrive here.
            Rect bounds = new Rect();
            contentView.getHitRect(bounds);
            boolean outside = !bounds.contains((int) event.getX(), (int) event.getY());
            if (outside && outSideTouchable) {
                passBelow(event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    outsideDown = outside;
                    break;
                case MotionEvent.ACTION_UP:
                    if (outsideDown && outside) {
                        J();
                    }
                    outsideDown = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    outsideDown = false;
                    break;
                default:
                    break;
            }
            return true;
        }

        private void passBelow(MotionEvent event) {
            View below = activityDecor();
            if (below == null || below.getWindowToken() == null) {
                return;
            }
            int[] self = new int[2];
            int[] other = new int[2];
            getLocationOnScreen(self);
            below.getLocationOnScreen(other);
            MotionEvent copy = MotionEvent.obtain(event);
            copy.offsetLocation(self[0] - other[0], self[1] - other[1]);
            below.dispatchTouchEvent(copy);
            copy.recycle();
        }
    }

    /** Told after the popup has gone. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    /** Asked before each showing; returning false cancels it. */
    public interface OnBeforeShowCallback {
        boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnimation);
    }

    /** Told each time the popup has been shown. */
    public interface OnPopupWindowShowListener {
        void onShowing();
    }
}
