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

    public static void bindThrottledClickWithLifecycle(final View.OnClickListener clickListener, final BaseMainFragment fragment, @NonNull View... views) {

        if (views != null) {
            Observable
                    .C(views)
                    .k(TransformerUtils.ioToMainTransformer())
                    .k(fragment.o0(FragmentEvent.DESTROY_VIEW))
                    .X(view -> RxView.a(view)
                            .f0(500, TimeUnit.MILLISECONDS)
                            .Y(unit -> {
                                if (clickListener != null) {
                                    clickListener.onClick(view);
                                }
                            }, e -> {
                            }));
        }
    }

    public static void bindThrottledClick(final View.OnClickListener clickListener, @NonNull View... views) {

        if (views != null) {
            Observable
                    .C(views)
                    .k(TransformerUtils.ioToMainTransformer())
                    .X(view -> RxView.a(view)
                            .f0(500, TimeUnit.MILLISECONDS)
                            .Y(unit -> {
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

    public static void bindTextChanged(final OnTextChangedClickListener onTextChangedClickListener, final LifecycleProvider lifecycleProvider, final long debounce, @NonNull EditText... editTextArr) {

        Observable
                .C(editTextArr)
                .X(editText -> RxTextView.a(editText)
                        .p(debounce, TimeUnit.MILLISECONDS)
                        .k(TransformerUtils.ioToMainTransformer())
                        .k(lifecycleProvider.o0(FragmentEvent.DESTROY_VIEW))
                        .Y(charSequence -> {
                            if (onTextChangedClickListener != null) {
                                onTextChangedClickListener.onTextChanged(editText, (CharSequence) charSequence);
                            }
                        }, consumer -> {

                        }));


    }

    public interface OnTextChangedClickListener {
        void onTextChanged(View view, CharSequence text);
    }


    // 通过父View的TouchDelegate扩大点击区域
    public static void expandTouchArea(View view){
        Rect rect = new Rect();
        view.getHitRect(rect);
        rect.top -=80;
        rect.bottom += 80;
        rect.left -= 300;
        rect.right += 50;
        TouchDelegate touchDelegate = new TouchDelegate(rect,view);
        if (View.class.isInstance(view.getParent())){
            ((View) view.getParent()).setTouchDelegate(touchDelegate);
        }
    }

}
