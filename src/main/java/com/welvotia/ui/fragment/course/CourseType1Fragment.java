/*
 * Fragment that shows the fragment_course_type1 layout and makes its confirm button call
 * showErrorCode(200). onCreateView inflates the layout and binds views through ButterKnife,
 * keeping the returned Unbinder. onLazyInitView attaches the click listener, and onDestroyView
 * releases the bindings.
 */
package com.welvotia.ui.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.base.presenter.AbstractPresenter;
import com.dy.common.fragment.MVPBaseFragment;
import com.welvotia.R;

public class CourseType1Fragment extends MVPBaseFragment {
    public AppCompatButton btnConfirm;
    public Unbinder unbinder;

    @Override
    public AbstractPresenter createPresenter() {
        return null;
    }

    /**
     * The arguments Bundle is empty, and nothing in this class reads it back.
     */
    public static CourseType1Fragment newInstance() {
        Bundle args = new Bundle();
        CourseType1Fragment fragment = new CourseType1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_course_type1,container,false);
        unbinder = ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls btnConfirm and throws if the bindings are already cleared, so it must run
        // exactly once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // btnConfirm is only non-null while the view is bound by the ButterKnife.bind call in
        // onCreateView.
        btnConfirm.setOnClickListener(v -> showErrorCode(200));
    }
}
