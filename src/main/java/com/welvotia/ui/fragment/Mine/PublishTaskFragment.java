/*
 * Lets the user write a description and pick up to nine images, uploads each image through the
 * presenter, then submits the topic with the returned URLs. onLazyInitView reads the newInstance
 * arguments and wires the text counter, the buttons and the image grid. Tapping publish calls
 * startUpload, whose per-file callbacks go to handleUploadResult; once every upload has succeeded
 * it calls addTopic, and the server reply arrives in showAddTopicResult. The publish view's
 * clickable flag guards against repeat submissions: it is cleared when a round starts and set
 * again after a failure.
 */
package com.welvotia.ui.fragment.Mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.azhon.appupdate.utils.DensityUtil;
import com.dy.common.adapter.GridImageAdapterNew;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.GlideEngine;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.PermissionUtil;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.view.FullyGridLayoutManager;
import com.welvotia.util.PictureSelectorUtil;
import com.welvotia.util.SYDSAgentUtils;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishTaskFragment extends MVPBaseFragment<MainPresenter> {
    @BindView(R.id.back)
    public View mBackView;
    @BindView(R.id.publish)
    public ImageView mPublishView;
    @BindView(R.id.tvDes)
    public AppCompatEditText tvDes;
    @BindView(R.id.tvDesNumber)
    public TextView tvDesNumber;
    @BindView(R.id.rv)
    public RecyclerView rv;

    public Unbinder unbinder;
    /**
     * Filled from the "topic_no" argument in onLazyInitView and stays null if that key is absent;
     * sent with addTopic and the analytics report.
     */
    public String topicNo;
    /**
     * Filled from "course_no"; passed to addTopic and used as the business number of the analytics
     * report.
     */
    public String courseNo;
    public GridImageAdapterNew adapter;
    public PictureSelectorStyle selectorStyle;
    /**
     * URLs from successful uploads, appended in the order responses arrive; cleared at the start
     * of each publish attempt.
     */
    public final ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Upload callbacks received in the current round, successful or not; reaching the file count
     * marks the end of the round.
     */
    public int handledCount;
    /**
     * Uploads in the current round whose response parsed to a data object; addTopic fires when
     * this reaches the file count.
     */
    public int successCount = 0;

    /**
     * Arguments are stored under "topic_no" and "course_no" and read back in onLazyInitView.
     */
    public static PublishTaskFragment newInstance(String topicNo, String courseNo) {
        PublishTaskFragment fragment = new PublishTaskFragment();

        Bundle args = new Bundle();
        args.putString("topic_no", topicNo);
        args.putString("course_no", courseNo);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Handles the server reply to addTopic. On the success code it posts "publish_task_success",
     * returns to the nearest DetailFragment and reports the publish event. Any other code, or JSON
     * that fails to parse, makes the publish view clickable again so the user can retry.
     */
    @Override
    public void showAddTopicResult(String result) {
        super.showAddTopicResult(result);
        hideEmptyView();
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt(Config.codeKey) == Config.okCode) {
                ToastUtils.showShortToast("发布成功");
                RxBus.getBus().post("publish_task_success", "");
                popToFragment(DetailFragment.class, false);
                HashMap<String,Object> hashMap = new HashMap<>();
                hashMap.put("topic_no", topicNo);
                SYDSAgentUtils.INSTANCE.reportWithBusinessNo("APP_topic_publish", courseNo, hashMap);
            } else {
                mPublishView.setClickable(true);
                // getString throws JSONException when the message key is absent, which falls into
                // the catch below and shows the generic failure toast.
                ToastUtils.showShortToast(object.getString(Config.messageKey));
            }
        } catch (JsonParseException | JSONException e) {
            mPublishView.setClickable(true);
            ToastUtils.showShortToast("发布失败");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_task, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The containsKey guards leave a field null when its key is absent; a key stored with a
        // null value reads back as "".
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("topic_no")) {
                topicNo = bundle.getString("topic_no", "");
            }
            if (bundle.containsKey("course_no")) {
                courseNo = bundle.getString("course_no", "");
            }
        }

        tvDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the live length against 200, e.g. 37 characters gives "37/200"; this
                // listener itself does not cap the input.
                tvDesNumber.setText(charSequence.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBackView.setOnClickListener(v -> popFragment());

        // Publishing stays disabled until the gallery returns a selection, which re-enables it in
        // onSelect.
        mPublishView.setClickable(false);
        mPublishView.setOnClickListener(v -> startUpload());

        setupRecyclerView();

        // Storage permission is requested up front with no callback, so the result is not acted on
        // here.
        PermissionUtil.INSTANCE.requestPermission(_mActivity, "android.permission.WRITE_EXTERNAL_STORAGE", null);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
        FloatAudioPlayerViewManager.hideView();
    }

    public final PictureSelectorStyle getSelectorStyle() {
        if (selectorStyle == null) {
            selectorStyle = PictureSelectorUtil.createSelectorStyle(getContext());
        }
        return selectorStyle;
    }

    public final void setupRecyclerView() {
        adapter = new GridImageAdapterNew(getContext(), new ArrayList<>());
        // Three columns, matching the span count given to the spacing decoration below.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);

        // Change animations are turned off so in-place item updates don't crossfade; the cast
        // assumes the default animator is a SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = rv.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        rv.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 12), false));
        // The same nine-image limit is passed to the gallery in onAddClick.
        adapter.setMaxSelectNum(9);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapterNew.OnItemClickListener() {
            @Override
            public void onItemRemoved() {
                // Only the publish icon changes here; the clickable flag is left as it was.
                if (adapter.getData().size() > 0) {
                    mPublishView.setImageResource(R.drawable.icon_task_publish_enable);
                } else {
                    mPublishView.setImageResource(R.drawable.icon_task_publish_disable);
                }
            }

            @Override
            public void onAddClick() {
                // The current items are passed in as the preselection, so onSelect receives the
                // whole new selection, not just additions.
                PictureSelectorUtil.openGalleryWithSelection(_mActivity, 9,
                        adapter.getData(), getSelectorStyle(), new PictureSelectorUtil.ISelectResult() {
                            @Override
                            public void onSelect(ArrayList<LocalMedia> selectList) {
                                _mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        boolean isRemoveAdd;
                                        // When the new selection fills the maximum, one position
                                        // beyond the old data is also removed: 4 old items and 9
                                        // new remove 5 positions and insert 9, while 4 old and 3
                                        // new remove 4 and insert 3.
                                        isRemoveAdd = selectList.size() == adapter.getMaxSelectNum();
                                        int oldSize = adapter.getData().size();
                                        adapter.notifyItemRangeRemoved(0, isRemoveAdd ? oldSize + 1 : oldSize);
                                        // The adapter's own list is replaced in place, so
                                        // startUpload later reads this selection through getData.
                                        adapter.getData().clear();
                                        adapter.getData().addAll(selectList);
                                        adapter.notifyItemRangeInserted(0, selectList.size());
                                        mPublishView.setImageResource(R.drawable.icon_task_publish_enable);
                                        mPublishView.setClickable(true);
                                    }
                                });

                            }
                        });
            }

            @Override
            public void onItemClick(View v, int position) {
                PictureSelector.create(_mActivity).openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectorUIStyle(getSelectorStyle())
                        .isPreviewFullScreenMode(true)
                        .isPreviewZoomEffect(true, rv)
                        .startActivityPreview(position, false, adapter.getData());
            }
        });
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Starts one upload per selected image and sends nothing if the grid is empty; the URLs and
     * both counters are reset first so a retry after a failed round starts from zero.
     */
    public final void startUpload() {

        List<LocalMedia> localMediaList = adapter.getData();
        if (localMediaList.isEmpty()) {
            ToastUtils.showShortToast("必须上传一张图片");
            return;
        }

        // Stays unclickable for the whole round; only a failed round or a failed addTopic reply
        // re-enables it.
        mPublishView.setClickable(false);
        uploadedUrls.clear();
        handledCount = 0;
        successCount = 0;

        // Captured once and passed into every callback, so each response is compared with this
        // round's file count.
        final int size = localMediaList.size();
        for (int i = 0; i < size; i++) {
            LocalMedia localMedia = localMediaList.get(i);
            String path = localMedia.getCompressPath();
            File file = new File(path);
            presenter.uploadImages(file, s -> handleUploadResult(size,(String) s));
        }
    }

    /**
     * Runs once per upload response. A response that parses to a data object counts as a success
     * and adds its "url"; when successes reach the file count the topic is submitted. Once all
     * responses are in with fewer successes, e.g. size 3 and 2 successes after the third reply,
     * the round ends with a failure toast and a clickable button.
     */
    private void handleUploadResult(int size,String s)throws Exception {
           handledCount++;
            JSONObject object = JsonUtils.parseDataObject(s);
            if (object != null) {
                successCount++;
                uploadedUrls.add(object.getString("url"));

                // Equality means only the last success triggers submission, so addTopic runs at
                // most once per round.
                if (successCount == size) {
                    String description = tvDes.getText().toString();
                    ((MainPresenter) presenter).addTopic(courseNo, topicNo,
                            description, uploadedUrls);
                }
            }

            // all uploads have answered but some failed: let the user retry
            if (handledCount == size && handledCount != successCount) {
                mPublishView.setClickable(true);
                ToastUtils.showShortToast("发布失败!");
            }
    }
}
