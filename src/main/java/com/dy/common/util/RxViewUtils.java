/*
 * Turns view clicks and EditText changes into RxJava streams. Clicks are throttled and text
 * changes are debounced before a plain listener is called. The click helpers first emit the given
 * views through an io-to-main transformer, so each view's inner click subscription is made on the
 * main thread. Lifecycle-bound variants end their subscriptions at the fragment's DESTROY_VIEW
 * event. A separate helper enlarges a view's touch area through its parent's TouchDelegate.
 */
package com.dy.common.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.dy.common.fragment.BaseMainFragment;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxViewUtils {

    /**
     * With throttleFirst at 500 ms, a click at 0 ms reaches the listener, and clicks at 200 ms and
     * 450 ms are dropped. The next click to pass is one at 500 ms or later. Both the outer stream
     * of views and each inner click stream are bound to DESTROY_VIEW, and inner errors are
     * silently swallowed.
     */
    public static void bindThrottledClickWithLifecycle(final View.OnClickListener clickListener, final BaseMainFragment<?> fragment, @NonNull View... views) {

        if (views != null) {
            Observable
                    .fromArray(views)
                    .compose(TransformerUtils.ioToMainTransformer())
                    .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(view -> RxView.clicks(view)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                            .subscribe(unit -> {
                                if (clickListener != null) {
                                    clickListener.onClick(view);
                                }
                            }, e -> {
                            }));
        }
    }

    /**
     * Same throttling as the lifecycle variant, but nothing unsubscribes these click streams. An
     * error in a click stream is shown as a short toast with the throwable's message.
     */
    public static void bindThrottledClick(final View.OnClickListener clickListener, @NonNull View... views) {

        if (views != null) {
            Observable
                    .fromArray(views)
                    .compose(TransformerUtils.ioToMainTransformer())
                    .subscribe(view -> RxView.clicks(view)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(unit -> {
                                if (clickListener != null) {
                                    clickListener.onClick(view);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ToastUtils.showShortToast(throwable.getMessage());
                                }
                            }));
        }
    }

    /**
     * Each EditText emits its text only after no change has arrived for debounce milliseconds, so
     * typing "abc" quickly yields one callback with "abc". The transformer's observeOn puts the
     * listener on the main thread. Streams end at the provider's DESTROY_VIEW event, and errors
     * are ignored.
     */
    public static void bindTextChanged(final OnTextChangedClickListener onTextChangedClickListener, final LifecycleProvider lifecycleProvider, final long debounce, @NonNull EditText... editTextArr) {

        Observable
                .fromArray(editTextArr)
                .subscribe(editText -> RxTextView.textChanges(editText)
                        .debounce(debounce, TimeUnit.MILLISECONDS)
                        .compose(TransformerUtils.ioToMainTransformer())
                        .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(charSequence -> {
                            if (onTextChangedClickListener != null) {
                                onTextChangedClickListener.onTextChanged(editText, (CharSequence) charSequence);
                            }
                        }, consumer -> {

                        }));


    }

    /**
     * Receives the EditText that changed together with its current text.
     */
    public interface OnTextChangedClickListener {
        void onTextChanged(View view, CharSequence text);
    }


    // 通过父View的TouchDelegate扩大点击区域
    public static void expandTouchArea(View view){
        // getHitRect fills the view's bounds in its parent's coordinates, which is the space a
        // TouchDelegate on the parent expects.
        Rect rect = new Rect();
        view.getHitRect(rect);
        // The bounds grow by 80 px at the top and bottom, 300 px on the left and 50 px on the
        // right. For example, a hit rect of (100,100,200,150) becomes (-200,20,250,230).
        rect.top -=80;
        rect.bottom += 80;
        rect.left -= 300;
        rect.right += 50;
        TouchDelegate touchDelegate = new TouchDelegate(rect,view);
        // A view holds a single TouchDelegate, so this replaces any delegate the parent already
        // had. When the parent is not a View, nothing is set.
        if (View.class.isInstance(view.getParent())){
            ((View) view.getParent()).setTouchDelegate(touchDelegate);
        }
    }

}
