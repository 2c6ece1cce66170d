/*
 * Shows a layout with a single confirm button, and a tap on it passes 200 to showErrorCode from
 * the base fragment. It has no presenter and loads no data. The button listener is set in
 * onLazyInitView, after onCreateView has bound the view.
 */
package com.welvotia.ui.fragment.bookcase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.base.presenter.AbstractPresenter;
import com.dy.common.fragment.MVPBaseFragment;
import com.welvotia.R;

public class CourseType1Fragment extends MVPBaseFragment {
    @BindView(R.id.btnConfirm)
    public AppCompatButton btnConfirm;

    public Unbinder unbinder;

    public static CourseType1Fragment newInstance() {
        Bundle args = new Bundle();
        CourseType1Fragment fragment = new CourseType1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_type1, container, false);
        // Binds btnConfirm; the Unbinder is kept so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        View.OnClickListener onClickListenerProxy = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap sends the same fixed code 200 to the base class's showErrorCode.
                showErrorCode(200);
            }
        };
        btnConfirm.setOnClickListener(onClickListenerProxy);
    }

    @Override
    public AbstractPresenter createPresenter() {
        // Returns null, so the base class receives no presenter for this fragment.
        return null;
    }
}
