/*
 * Feedback screen: the user picks one of four categories, types a description and a contact,
 * attaches up to 8 images, then submits. Startup goes through the permission aspect, which calls
 * onLazyInitViewImpl to wire the toolbar, the character counter, the image grid, the tag row and
 * the throttled clicks. A confirm tap validates input, disables the button and calls upLoadImages,
 * which the async aspect routes to upLoadImagesImpl. Each upload response goes to
 * handleUploadResult, and once every response is in and every one parsed, submitFeedback posts the
 * params. The fields selectedMedia, uploadedUrls, uploadCount, tagType and params carry state
 * across these steps, and failure paths re-enable the button.
 */
package com.welvotia.ui.fragment.Mine;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.superLei.aoparms.annotation.Async;
import cn.com.superLei.aoparms.annotation.Permission;
import cn.com.superLei.aoparms.aspect.AsyncAspect;
import cn.com.superLei.aoparms.aspect.PermissionAspect;

import com.dy.common.adapter.GridImageAdapterNew;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.GlideEngine;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.TipPOP2;
import com.dy.common.widget.flowLayout.FlowLayout;
import com.dy.common.widget.flowLayout.TagAdapter;
import com.dy.common.widget.flowLayout.TagFlowLayout;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.util.PictureSelectorUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈、意见
 */
public class FeedbackFragment extends MVPBaseFragment<MainPresenter> {

    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tag)
    public TagFlowLayout tag;
    @BindView(R.id.tvDes)
    public AppCompatEditText tvDes;
    @BindView(R.id.tvInfo)
    public TextView tvInfo;
    @BindView(R.id.btnConfirm)
    public AppCompatButton btnConfirm;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.tvDesNumber)
    public TextView tvDesNumber;

    /**
     * Set in onCreateView and used in onDestroyView, where unbinding sets every bound view field
     * back to null.
     */
    public Unbinder unbinder;
    /**
     * Created in setupImageGrid; from then on selectedMedia refers to this adapter's data list.
     */
    public GridImageAdapterNew imageAdapter;
    /**
     * Filled lazily by obtainSelectorStyle and shared by the gallery picker and the preview.
     */
    public PictureSelectorStyle selectorStyle;

    /**
     * 选的图片
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * 类型参数
     */
    public int tagType = 1;

    /**
     * 提交反馈的参数
     */
    public JSONObject params = new JSONObject();

    /**
     * Attaches an empty Bundle, so getArguments() is non-null even though no arguments are read
     * here.
     */
    public static FeedbackFragment newInstance() {
        Bundle bundle = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_feedback, container, false);
        // Fills the @BindView fields from the inflated view; the Unbinder is kept so onDestroyView
        // can clear them.
        unbinder = ButterKnife.bind(this, view);
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown; the binding allows only one unbind, and a second call
        // throws.
        unbinder.unbind();
    }

    /**
     * req:存储权限，由权限切面检查后执行 onLazyInitViewImpl
     */
    @Permission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onLazyInitViewPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Order matters: LazyInitViewClosure reads state[0] as the fragment, state[1] as the
            // Bundle and state[2] as the join point.
            Object[] args = {this, savedInstanceState, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new LazyInitViewClosure(args).linkClosureAndJoinPoint(69648);
            // The Permission annotation is looked up by reflection on the first call only, then
            // cached in a static field for later calls.
            Annotation annotation = FeedbackFragment.permissionAnnotation;
            if (annotation == null) {
                annotation = FeedbackFragment.class.getDeclaredMethod("onLazyInitView", Bundle.class)
                        .getAnnotation(Permission.class);
                FeedbackFragment.permissionAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable e) {
            // sneakyThrow rethrows the original Throwable unchanged, checked or not, instead of
            // wrapping it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Fills the tag row with four categories whose position maps to the submitted type: indexes 0
     * to 3 become tagType 1 to 4.
     */
    public final void setupTags() {
        //创建TagFlowLayout的adapter
        List<String> tags = new ArrayList<>();
        tags.add("优化建议");
        tags.add("投诉");
        tags.add("BUG");
        tags.add("其他");
        TagAdapter<String> adapter = new TagAdapter<String>(tags) {
            // 被选中
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView textView = (TextView) view;
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(Color.parseColor("#FFCFAA00"));
                // mutate() gives this view its own drawable state, so recoloring one tag's
                // background leaves other tags inflated from the same resource unchanged.
                GradientDrawable drawable = (GradientDrawable) textView.getBackground().mutate();
                drawable.setStroke(1, Color.parseColor("#ffd200"));
                drawable.setColor(Color.parseColor("#1affd200"));
                textView.setBackground(drawable);
            }

            // 从选中返回正常
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView textView = (TextView) view;
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(Color.parseColor("#cccccc"));
                GradientDrawable drawable = (GradientDrawable) textView.getBackground().mutate();
                drawable.setStroke(1, Color.parseColor("#cccccc"));
                drawable.setColor(Color.parseColor("#ffffff"));
                textView.setBackground(drawable);
            }

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(
                        getContext()).inflate(R.layout.item_search_tag1,
                        tag, false);

                tv.setTextColor(Color.parseColor("#cccccc"));
                GradientDrawable drawable = (GradientDrawable) tv.getBackground().mutate();
                drawable.setStroke(1, Color.parseColor("#cccccc"));
                drawable.setColor(Color.parseColor("#ffffff"));
                tv.setBackground(drawable);
                tv.setText(s);
                return tv;
            }
        };
        tag.setAdapter(adapter);
        tag.setOnTagClickListener((view, position, parent) -> {
            // Example: tapping "BUG" at position 2 sets tagType to 3; the initial value 1 already
            // matches the preselected first tag, so no tap is needed for it.
            tagType = position + 1;
            return true;
        });
        // With both counts set to 1 the row acts as a single choice.
        tag.setMaxSelectCount(1);
        tag.setMinSelectCount(1);
        //设置默认选项
        adapter.setSelectedList(0);
    }

    /**
     * 保存反馈
     */
    @MainThread
    public final void submitFeedback() {
        try {
            JSONArray imgUrlsArray = new JSONArray();
            for (int i = 0; i < uploadedUrls.size(); i++) {
                imgUrlsArray.put(uploadedUrls.get(i));
            }
            // Contact and content are sent as displayed; the click handler has already rejected
            // either one being empty.
            params.put("contact", tvInfo.getText().toString());
            params.put("content", tvDes.getText().toString());
            // params is a field reused across attempts, so each put overwrites the earlier value,
            // and imgUrls is removed when this attempt has no images so an earlier list is not
            // resent.
            if (uploadedUrls.size() > 0) {
                params.put("imgUrls", joinImageUrls(uploadedUrls));
            } else {
                params.remove("imgUrls");
            }
            params.put("type", tagType);
            // userNo is added only when a stored login token exists; otherwise the request goes
            // without it.
            UserInfo.UserTokenResult userTokenResult = UserSPUtils.getInstance().getUserInfo(getContext()).getUserTokenResult();
            if (userTokenResult != null) {
                params.put("userNo", userTokenResult.getUserNo());
            }
            presenter.saveFeedback(params, new Consumer<String>() {
                @Override
                public void accept(String json) throws Exception {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString returns the code as text whether the response holds it as a number
                    // or a string, so both forms compare equal to okCode's string form.
                    if (TextUtils.equals(jsonObject.getString(Config.codeKey), String.valueOf(Config.okCode))) { //ok
                        ToastUtils.showShortToast("提交成功");
                        // On success popFragment is called and the button is left disabled.
                        popFragment();
                    } else {
                        ToastUtils.showShortToast(jsonObject.getString(Config.messageKey));
                        // A rejection shows the server's message and re-enables the button so the
                        // user can try again.
                        btnConfirm.setEnabled(true);
                    }
                }
            });
        } catch (JSONException e) {
            // A JSON error while building params re-enables the button and hides the empty view,
            // so a retry is possible.
            btnConfirm.setEnabled(true);
            e.printStackTrace();
            hideEmptyView();
        }
    }

    /**
     * 由异步切面执行 upLoadImagesImpl
     */
    @Async
    private void upLoadImages() {
        // Like onLazyInitView, this packs the fragment and the join point in the order
        // UpLoadImagesClosure reads them and hands them to AsyncAspect, which runs
        // upLoadImagesImpl; the Async annotation is fetched once and cached.
        try {
            JoinPoint joinPoint = Factory.makeJP(upLoadImagesPart, this, this);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new UpLoadImagesClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = FeedbackFragment.asyncAnnotation;
            if (annotation == null) {
                annotation = FeedbackFragment.class.getDeclaredMethod("upLoadImages").getAnnotation(Async.class);
                FeedbackFragment.asyncAnnotation = annotation;
            }
            aspect.doAsyncMethod(proceedingJoinPoint, (Async) annotation);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Counts every response, whether it parsed or not. With 3 images, the response that raises
     * uploadCount to 3 submits, as long as every response parsed. Otherwise that last response
     * re-enables the button instead.
     */
    private void handleUploadResult(String json) throws Exception {
        uploadCount++;
        // A response that yields no data object still counts toward uploadCount but adds no URL,
        // which makes the final size comparison fail.
        JSONObject jsonObject = JsonUtils.parseDataObject(json);
        if (jsonObject != null) {
            uploadedUrls.add(jsonObject.getString("url"));
        }
        if (uploadCount == selectedMedia.size()) { //上传完成 提交反馈
            if (uploadedUrls.size() == selectedMedia.size()) {
                submitFeedback();
            } else {
                btnConfirm.setEnabled(true);
            }
        }
    }

    /**
     * Responses received in the current batch; upLoadImagesImpl resets it to 0 before each batch.
     */
    public int uploadCount = 0;
    /**
     * URLs from parsed upload responses, added in the order the responses arrive.
     */
    public ArrayList<String> uploadedUrls = new ArrayList<>();

    /**
     * Joins the URLs with commas, e.g. [a.jpg, b.jpg] becomes "a.jpg,b.jpg"; result starts as
     * null, so submitFeedback calls this only with a non-empty list.
     */
    public final String joinImageUrls(ArrayList<String> imageUrls) {
        String result = null;
        for (int i = 0; i < imageUrls.size(); i++) {
            String imageUrl = imageUrls.get(i);
            if (result != null) {
                result = result + "," + imageUrl;
            } else {
                result = imageUrl;
            }
        }
        return result.replaceAll("\\/", "/");
    }

    @Override
    public void onSupportVisible() {
        // Each time the fragment becomes visible it resets the status bar style and hides the
        // floating audio player view.
        super.onSupportVisible();
        setStatusBarStyle(false);
        FloatAudioPlayerViewManager.hideView();
    }

    public final PictureSelectorStyle obtainSelectorStyle() {
        if (selectorStyle == null) {
            selectorStyle = PictureSelectorUtil.createSelectorStyle(getContext());
        }
        return selectorStyle;
    }

    /**
     * 初始化图片列表
     */
    public final void setupImageGrid() {
        imageAdapter = new GridImageAdapterNew(getContext(), selectedMedia);
        // The adapter keeps its own list: the picked images are read from it.
        selectedMedia = imageAdapter.getData();
        // Four columns; 10dp white dividers go between rows and between columns, and the vertical
        // divider is also drawn after the last column.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.color_ffffff)
                .sizeResId(R.dimen.dp_10)
                .build());
        rv.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.color_ffffff)
                .sizeResId(R.dimen.dp_10)
                .showLastDivider()
                .build());
        // The same limit of 8 is passed to the gallery in onAddClick, and onSelect compares
        // against getMaxSelectNum to decide how many rows to report removed.
        imageAdapter.setMaxSelectNum(8);
        rv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new GridImageAdapterNew.OnItemClickListener() {
            @Override
            public void onAddClick() {
                // The adapter's current data goes in as the existing selection, and onSelect
                // treats the result as the complete list, replacing the adapter data.
                PictureSelectorUtil.openGalleryWithSelection(_mActivity, 8,
                        imageAdapter.getData(),
                        obtainSelectorStyle(),
                        new PictureSelectorUtil.ISelectResult() {
                            @Override
                            public void onSelect(ArrayList<LocalMedia> medias) {
                                // Adapter changes are posted to the UI thread because RecyclerView
                                // updates must run there.
                                _mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        boolean changedFullState = (medias.size() == imageAdapter.getMaxSelectNum());
                                        int oldSize = imageAdapter.getData().size();
                                        // Example: with 3 images shown and 8 picked,
                                        // changedFullState is true, so 4 rows are reported removed
                                        // and then 8 inserted; with 3 shown and 5 picked, 3 are
                                        // removed and 5 inserted.
                                        imageAdapter.notifyItemRangeRemoved(0, changedFullState ? oldSize + 1 : oldSize);
                                        imageAdapter.getData().clear();
                                        imageAdapter.getData().addAll(medias);
                                        imageAdapter.notifyItemRangeInserted(0, medias.size());
                                    }
                                });
                            }
                        });
            }

            @Override
            public void onItemClick(View v, int position) {
                // Opens a full-screen, zoomable preview at the tapped position over the adapter's
                // current list.
                PictureSelector.create(_mActivity)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectorUIStyle(obtainSelectorStyle())
                        .isPreviewFullScreenMode(true)
                        .isPreviewZoomEffect(true, rv)
                        .startActivityPreview(position, false, imageAdapter.getData());
            }

            @Override
            public void onItemRemoved() {

            }

        });
    }

    /**
     * Static join point descriptions used by onLazyInitView and upLoadImages; the static
     * initializer sets them when the class loads, before either method can run.
     */
    public static JoinPoint.StaticPart onLazyInitViewPart;
    public static JoinPoint.StaticPart upLoadImagesPart;
    /**
     * Per-method annotation caches, filled on the first call of each method.
     */
    public static Annotation permissionAnnotation;
    public static Annotation asyncAnnotation;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("FeedbackFragment.java", FeedbackFragment.class);
        // Each signature records the modifiers, name, declaring type, parameter types and names,
        // and return type that the aspects read.
        onLazyInitViewPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLazyInitView", "com.welvotia.ui.fragment.Mine.FeedbackFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 113);
        upLoadImagesPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "upLoadImages", "com.welvotia.ui.fragment.Mine.FeedbackFragment", "", "", "", "void"), 183);
    }

    /**
     * Runs when the permission aspect proceeds: the base lazy init first, then the toolbar, the
     * counter, the grid, the tags and the click handling.
     */
    public static final void onLazyInitViewImpl(FeedbackFragment feedbackFragment, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super directly, so the base implementation is reached
        // through superOnLazyInitView.
        feedbackFragment.superOnLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(feedbackFragment, feedbackFragment.toolbar, "", R.mipmap.back);
        feedbackFragment.tvDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 300, e.g. 42 characters display "42/300".
                feedbackFragment.tvDesNumber.setText(String.format("%d/300", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Must run before any upload, since it rebinds selectedMedia to the adapter's list that
        // the upload code reads.
        feedbackFragment.setupImageGrid();
        feedbackFragment.setupTags();

        // One throttled listener serves both the confirm button and the contact field; the view
        // argument tells them apart.
        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == feedbackFragment.btnConfirm) {
                    try {
                        // Content is checked before contact, so with both empty only the content
                        // prompt shows.
                        if (TextUtils.isEmpty(feedbackFragment.tvDes.getText().toString())) {
                            ToastUtils.showShortToast("请输入反馈内容");
                            return;
                        }
                        if (TextUtils.isEmpty(feedbackFragment.tvInfo.getText().toString())) {
                            ToastUtils.showShortToast("请输入联系方式");
                            return;
                        }
                        // Disabled here, on the main thread, so that repeated taps cannot start a
                        // second batch. Every failure path re-enables it.
                        feedbackFragment.btnConfirm.setEnabled(false);
                        feedbackFragment.upLoadImages();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Tapping the contact field opens an input popup limited to 32 characters;
                    // confirming copies the entered text into tvInfo.
                    TipPOP2 pop = new TipPOP2(feedbackFragment._mActivity);
                    pop.getInputEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
                    pop.getInputEdit().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                    pop.setTitleText("联系方式");
                    pop.setListener(new OnPopBtnListener<String>() {
                        @Override
                        public void onConfirm(String inputTxt) {
                            feedbackFragment.tvInfo.setText(String.valueOf(inputTxt));
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    pop.setDefaultTexts();
                    // When a contact is already set, its trimmed text prefills the popup;
                    // otherwise only the hint shows.
                    if (!TextUtils.isEmpty(feedbackFragment.tvInfo.getText().toString())) {
                        pop.setInputText(feedbackFragment.tvInfo.getText().toString().trim());
                    }
                    pop.setInputHint("请输入联系方式");
                    pop.showPopupWindow();
                }
            }
        }, feedbackFragment.btnConfirm, feedbackFragment.tvInfo);
    }

    public static final void upLoadImagesImpl(FeedbackFragment feedbackFragment, JoinPoint joinPoint) {
        // Starts a new batch: clearing the URLs and the count makes each attempt count from zero.
        feedbackFragment.uploadedUrls.clear();
        feedbackFragment.uploadCount = 0;
        if (feedbackFragment.selectedMedia.size() > 0) {
            for (int i = 0; i < feedbackFragment.selectedMedia.size(); i++) {
                String imagePath = feedbackFragment.selectedMedia.get(i).getCompressPath();
                File file = new File(imagePath);
                // Each upload reports back through handleUploadResult; the loop does not wait, so
                // the last response to arrive decides whether to submit.
                feedbackFragment.presenter.uploadImage(file, (Consumer<String>) json -> feedbackFragment.handleUploadResult(json));
            }
        } else {
            // With no images there is nothing to wait for, so submitFeedback is posted to the UI
            // thread, since it touches views and is marked @MainThread.
            feedbackFragment._mActivity.runOnUiThread(() -> feedbackFragment.submitFeedback());
        }
    }

    private void superOnLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    // 不经声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the original exception pass through as is; the
        // RuntimeException return type only exists so callers can write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
