/*
 * One page of the cast help screen that shows a single image whose drawable id comes in through
 * the fragment arguments under the key img_src. newInstance stores the id, onLazyInitView reads it
 * back and sets it on the bound image view, and onDestroyView releases the binding.
 */
package com.welvotia.cast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.welvotia.R;

// 投屏帮助
public class CastHelperItemFragment extends MVPBaseFragment<MainPresenter> {

  @BindView(R.id.cast_helper_img) public ImageView mCastHelperImgView;

  public Unbinder binding;

  /**
   * Passing the id through arguments rather than a field lets it survive the system recreating the
   * fragment.
   */
  public static CastHelperItemFragment newInstance(int imgSrc) {
    Bundle bundle = new Bundle();
    bundle.putInt("img_src", imgSrc);
    CastHelperItemFragment fragment = new CastHelperItemFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_cast_helper_item, container, false);
    binding = ButterKnife.bind(this, contentView);
    return contentView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    binding.unbind();
  }

  @Override public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    Bundle arguments = getArguments();
    // If the arguments are missing or lack the key, the image view keeps whatever the layout gives
    // it.
    if (arguments != null && arguments.containsKey("img_src")) {
      mCastHelperImgView.setImageResource(arguments.getInt("img_src"));
    }
  }

  @Override
  public MainPresenter createPresenter() {
    return new MainPresenter(this);
  }
}
