/*
 * Edits the signed-in user's profile. onLazyInitView asks the presenter for the user info, and
 * getUserInfoCallBack fills the avatar, the text rows, the grade label and the WeChat binding row
 * from the response. Each editable row opens a dialog or popup, writes the chosen value into the
 * shared updateParams object and at once sends that whole object through updateUserInfo, so later
 * requests also carry every field changed earlier. The avatar passes through a popup, a permission
 * request, the picture selector, a local preview and an upload before it reaches updateParams. Any
 * update callback sets infoChanged, which is posted on the RxBus when the view is destroyed.
 */
package com.welvotia.ui.fragment.Mine;

import android.Manifest;
import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.model.PopModel;
import com.dy.common.model.adress.RegionModel;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.DatePickerDialogUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.PermissionUtil;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.view.popup.AreaPOP;
import com.dy.common.view.popup.CameraPOP;
import com.dy.common.view.popup.GradeListPOP;
import com.dy.common.view.popup.SlideFromTopPopup2;
import com.dy.common.view.popup.TipPOP2;
import com.welvotia.MyApplication;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.util.GlideUtils;
import com.welvotia.util.PictureSelectorUtil;
import com.welvotia.util.SYDSAgentUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile screen whose LoginPresenter fetches, uploads and saves; onCreateView also attaches a
 * MainPresenter to it.
 */
public class UserInfoFragment extends MVPBaseFragment<LoginPresenter> {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rly_user)
    public RelativeLayout rlyImage;
    @BindView(R.id.image)
    public ImageView ivImage;
    @BindView(R.id.nickName)
    public TextView nickName;
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.birthday)
    public TextView birthday;
    @BindView(R.id.sex)
    public TextView sex;
    @BindView(R.id.tv_user_no)
    public TextView tvUserNo;
    @BindView(R.id.city_des)
    public TextView cityDes;
    @BindView(R.id.v_empty)
    public View vEmpty;
    @BindView(R.id.rly_grade)
    public RelativeLayout rlyGrade;
    @BindView(R.id.tv_grade)
    public TextView tvGrade;
    @BindView(R.id.btn_confirm)
    public AppCompatButton btnConfirm;
    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * 昵称
     */
    @BindView(R.id.rly_nickName)
    public RelativeLayout rlyNickName;
    /**
     * 生日
     */
    @BindView(R.id.rly_birthday)
    public RelativeLayout rlyBirthday;
    /**
     * 性别
     */
    @BindView(R.id.rly_sex)
    public RelativeLayout rlySex;
    /**
     * 所在城市
     */
    @BindView(R.id.rly_city)
    public RelativeLayout rlyCity;
    @BindView(R.id.tv_bind_wx)
    public TextView tvBindWx;

    /**
     * Second presenter, created and attached to this view in onCreateView next to the
     * LoginPresenter that createPresenter builds.
     */
    public MainPresenter mainPresenter;
    /**
     * Created on the first birthday tap and reused after that; updateBirthday dismisses it once a
     * date is set.
     */
    public DatePickerDialog datePickerDialog;
    /**
     * Built once on the first sex tap, together with its items and click listener, and reused
     * afterwards.
     */
    public SlideFromTopPopup2 sexPopup;
    /**
     * Accumulates every edited field (nickName, birthday, sex, provinceDes, cityDes, imageCosKey,
     * imageUrl) and is never cleared, so each updateUserInfo call resends all of them.
     */
    public JSONObject updateParams = new JSONObject();
    
    /**
     * Created lazily by showGradePopup; its item listener stores the choice through saveGrade.
     */
    public GradeListPOP gradePopup;
    /**
     * Set true by updateUserInfoCallBack and posted on the RxBus in onDestroyView; it stays false
     * if no update callback arrived.
     */
    public boolean infoChanged = false;
    /**
     * Built lazily by getPictureStyle on the first gallery open.
     */
    public PictureSelectorStyle pictureStyle;
    /**
     * The current grade type and grade are loaded from the user info and overwritten by saveGrade;
     * updateGradeText reads gradeType to pick the label.
     */
    public int gradeType;
    public int grade;

    /**
     * Builds the fragment with an empty arguments bundle.
     */
    public static UserInfoFragment newInstance() {
        Bundle args = new Bundle();
        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_main, container, false);
        // Binding must happen before any @BindView field is used; the matching unbind runs in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mainPresenter = new MainPresenter(this);
        mainPresenter.attachView(this);
        // The returned view is the one attachToSwipeBack gives back, not the raw inflated layout.
        final View anchoredView = attachToSwipeBack(view);
        return anchoredView;
    }

    /**
     * Permission callback for gallery access; the Unit type comes from the Kotlin function type
     * that PermissionUtil expects, and null is returned as its value.
     */
    public Unit handleStorageResult(Boolean granted) {
        return onStorageGranted(granted);
    }

    /**
     * Opens the gallery only when access is granted; a denial does nothing here.
     */
    private Unit onStorageGranted(Boolean granted) {
        if (granted) {
            PictureSelectorUtil.openGallery2(_mActivity, getPictureStyle(), this::onPicturesSelected);
        }
        return null;
    }

    /**
     * Camera counterpart of handleStorageResult; both feed the same onPicturesSelected callback.
     */
    public Unit handleCameraResult(Boolean granted) {
        return onCameraGranted(granted);
    }

    private Unit onCameraGranted(Boolean granted) {
        if (granted) {
            PictureSelectorUtil.openCamera2(_mActivity, this::onPicturesSelected);
        }
        return null;
    }

    /**
     * Selection callback for both camera and gallery; the work is posted to the UI thread because
     * it updates ivImage and starts requests.
     */
    public final void onPicturesSelected(ArrayList<LocalMedia> selectedList) {
        _mActivity.runOnUiThread(() -> onAvatarSelected(selectedList));
    }

    /**
     * Uses only the first selected item; a null or empty list, or an empty path, ends the method
     * here with nothing changed.
     */
    private void onAvatarSelected(ArrayList<LocalMedia> selectedList) {
        if (selectedList == null || selectedList.isEmpty()) {
            return;
        }
        LocalMedia media = selectedList.get(0);
        String path = PictureSelectorUtil.getSelectedPath(media);

        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Shows the local file as a circular preview before the upload, so the avatar changes
        // while the request is still pending.
        Glide.with(getContext()).load(new File(path))
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.drawable.course_cover_one)
                        .error(R.drawable.course_cover_one))
                .into(ivImage);
        File cameraFile = new File(path);
        // The upload result string goes to uploadAvatar, which stores the returned keys and saves
        // the profile.
        presenter.uploadImage(cameraFile, s -> uploadAvatar((String) s));
    }

    /**
     * Reports an analytics event, then starts WeChat login through the RootFragment found in the
     * activity.
     */
    private void onBindWxClick(View view) {
        // 埋点_个人信息_点击绑定微信
        SYDSAgentUtils.INSTANCE.report("App_Personal_Information_Click", null);
        _mActivity.findFragment(RootFragment.class).startWechatLogin(result -> onBindWxDone(result));
    }

    /**
     * The status value is not read; any result marks the row as bound.
     */
    private Unit onBindWxDone(Integer status) {
        setBindWxDone();
        return null;
    }

    /**
     * Turns the WeChat row into a bound label with grey text, no click listener and no arrow
     * drawable, so it cannot start another binding.
     */
    public final void setBindWxDone() {
        tvBindWx.setText("已绑定");
        tvBindWx.setOnClickListener(null);
        tvBindWx.setTextColor(_mActivity.getResources().getColor(R.color.color_cccccc));
        tvBindWx.setCompoundDrawables(null, null, null, null);
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "", R.mipmap.back);
        // Loads the profile; the answer arrives in getUserInfoCallBack.
        presenter.fetchUserInfo();
        // A single throttled listener, tied to this fragment's lifecycle, serves every view listed
        // after it and branches on which view was clicked; the helper methods below belong to this
        // anonymous listener.
        RxViewUtils.bindThrottledClickWithLifecycle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The avatar image and its row both open the camera or gallery choice.
                if (view == ivImage || view == rlyImage) {
                    showCameraPopup();
                } else if (view == rlyBirthday) {
                    if (null == datePickerDialog) {
                        datePickerDialog = DatePickerDialogUtils.createDatePickerDialog(getActivity(), this::updateBirthday);
                    }
                    datePickerDialog.show();
                } else if (view == rlyCity) {
                    // City picker that reads regions from the app's DAO session; onConfirm
                    // receives the city, while the province comes from areaPop.selectedRegion.
                    AreaPOP areaPop = new AreaPOP((LoginPresenter) presenter);
                    areaPop.setPopBtnListener(new OnPopBtnListener<RegionModel>() {
                        @Override
                        public void onConfirm(RegionModel result) {
                            // The label shows "province city", and the same two names are stored
                            // as provinceDes and cityDes.
                            cityDes.setText(areaPop.selectedRegion.getRegionName() + " " + result.getRegionName());
                            try {
                                updateParams.put("provinceDes", areaPop.selectedRegion.getRegionName());
                                updateParams.put("cityDes", result.getRegionName());
                                // Every edit handles the response the same way: a code equal to
                                // Config.okCode toasts success, and anything else toasts the
                                // response's message field.
                                presenter.updateUserInfo(updateParams, s -> {
                                    JSONObject object = new JSONObject(s);
                                    if (TextUtils.equals(object.getString(Config.codeKey), String.valueOf(Config.okCode))) {
                                        ToastUtils.showShortToast("修改成功");
                                    } else {
                                        ToastUtils.showShortToast(object.getString(Config.messageKey));
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    areaPop.setDaoSession(MyApplication.getDaoSession());
                    areaPop.show(getChildFragmentManager(), "UserInfoFragment");
                } else if (view == rlyNickName) {
                    TipPOP2 tipPOP2 = new TipPOP2(_mActivity);
                    tipPOP2.setListener(new OnPopBtnListener<String>() {
                        @Override
                        public void onConfirm(String result) {
                            // An empty input is ignored, leaving both the label and updateParams
                            // unchanged.
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            nickName.setText(String.valueOf(result));
                            try {
                                updateParams.put("nickName", result);
                                presenter.updateUserInfo(updateParams, s -> {
                                    JSONObject object = new JSONObject(s);
                                    if (TextUtils.equals(object.getString(Config.codeKey), String.valueOf(Config.okCode))) {
                                        ToastUtils.showShortToast("修改成功");
                                    } else {
                                        ToastUtils.showShortToast(object.getString(Config.messageKey));
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    // Nickname input is limited to 10 characters and prefilled with the current
                    // label text.
                    tipPOP2.getInputEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    tipPOP2.setInputHint("请输入你的昵称");
                    tipPOP2.setInputText(nickName.getText().toString());
                    tipPOP2.setDefaultTexts();
                    tipPOP2.setTitleText("修改昵称");
                    tipPOP2.showPopupWindow();

                } else if (view == rlySex) {
                    // Items carry keys "1", "2" and "3" and are flagged selected by matching the
                    // current sex label; because the popup is built only once, these flags reflect
                    // the label at the first open.
                    if (null == sexPopup) {
                        sexPopup = new SlideFromTopPopup2(getContext());
                        ArrayList<PopModel> list = new ArrayList<>();
                        list.add(new PopModel("男", "1", TextUtils.equals(sex.getText().toString(), "男")));
                        list.add(new PopModel("女", "2", TextUtils.equals(sex.getText().toString(), "女")));
                        list.add(new PopModel("保密", "3", TextUtils.equals(sex.getText().toString(), "保密")));
                        sexPopup.setItems(list);
                        sexPopup.setItemClickListener((list1, pos) -> updateSex(list1, pos));
                    }
                    // This guard keeps a second tap from showing the popup again while it is
                    // already open.
                    if (!sexPopup.isShowing()) sexPopup.showPopupWindow();
                } else if (view == btnConfirm) {
                    // Sends updateParams as it stands; the screen closes through popFragment only
                    // on success.
                    presenter.updateUserInfo(updateParams, s -> {
                        JSONObject object = new JSONObject(s);
                        if (TextUtils.equals(object.getString(Config.codeKey), String.valueOf(Config.okCode))) {
                            ToastUtils.showShortToast("保存成功");
                            popFragment();
                        } else {
                            ToastUtils.showShortToast(object.getString(Config.messageKey));
                        }
                    });
                } else if (view == rlyGrade) {
                    // 尝试以数据字典为主，避免重复请求年级列表
                    try {
                        // Uses the dictionary JSON cached in SPUtils when it is present; otherwise
                        // it fetches the dictionary, and fetchGrades parses the response before
                        // showing the popup. Any exception here is printed and no popup appears.
                        String dict = com.blankj.utilcode.util.SPUtils.getInstance().getString(Config.dictionaryJsonObjectKey);
                        if (!TextUtils.isEmpty(dict)) {
                            showGradePopup(new JSONObject(dict));
                        } else {
                            presenter.fetchDictionary(s -> fetchGrades((String) s));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // DatePicker months are 0-based, so monthOfYear 8 becomes "09" and 9 becomes "10";
            // dayOfMonth 5 becomes "05" and 12 stays "12", giving a year-month-day string joined
            // by dashes.
            private void updateBirthday(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // 修改birthday
                String month = (monthOfYear) <= 8 ? "0" + (monthOfYear + 1) : String.valueOf(monthOfYear + 1);
                String day = dayOfMonth <= 9 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                String date = String.valueOf(year) + "-" + month + "-" + day;
                try {
                    updateParams.put("birthday", date);
                    presenter.updateUserInfo(updateParams, s -> {
                        JSONObject object = new JSONObject(s);
                        if (TextUtils.equals(object.getString(Config.codeKey), String.valueOf(Config.okCode))) {
                            ToastUtils.showShortToast("修改成功");
                        } else {
                            ToastUtils.showShortToast(object.getString(Config.messageKey));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The label is set even if the request fails; the server result shows only as a
                // toast.
                birthday.setText(date);
                // datePickerDialog is non-null here, because this method is reached only from the
                // dialog created in the click branch.
                datePickerDialog.dismiss();
            }

            // Maps the picked name to key "1" for 男, "2" for 女 and "3" for anything else, and
            // updates the label before sending.
            private void updateSex(List<PopModel> list, int pos) {
                PopModel item = list.get(pos);
                String name = item.getName();
                String key = "3";
                if (TextUtils.equals("男", name)) {
                    sex.setText("男");
                    key = "1";
                } else if (TextUtils.equals("女", name)) {
                    sex.setText("女");
                    key = "2";
                } else {
                    sex.setText("保密");
                    key = "3";
                }
                // 修改sex
                try {
                    updateParams.put("sex", key);
                    presenter.updateUserInfo(updateParams, s -> {
                        JSONObject object = new JSONObject(s);
                        if (TextUtils.equals(object.getString(Config.codeKey), String.valueOf(Config.okCode))) {
                            ToastUtils.showShortToast("修改成功");
                        } else {
                            ToastUtils.showShortToast(object.getString(Config.messageKey));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            private void fetchGrades(String s) throws Exception {
                JSONObject data = JsonUtils.parseObject(s);
                showGradePopup(data);
            }

            // The popup is shown before loadGrades receives the dictionary's "grade" array along
            // with the current gradeType and grade; a missing "grade" key passes null.
            private void showGradePopup(JSONObject dictionary) {
                if (gradePopup == null) {
                    gradePopup = new GradeListPOP(_mActivity);
                    gradePopup.setOnItemClickListener((gradeType1, grade1) -> saveGrade(gradeType1, grade1));
                }
                gradePopup.showPopupWindow();
                gradePopup.loadGrades(dictionary.optJSONArray("grade"), gradeType, grade);
            }

            // Stores the choice in the fields before saving, so a later updateGradeText shows the
            // new type.
            private void saveGrade(int gradeType1, int grade1) {
                gradeType = gradeType1;
                grade = grade1;
                presenter.saveUserGrade(gradeType1, grade1);
            }

        }, this, ivImage, rlyBirthday, rlyCity, rlyNickName,
                rlySex, btnConfirm, rlyGrade, rlyImage);

    }

    /**
     * Reads cosKey and url from the upload response's data object, and a null object skips the
     * save; a missing key throws JSONException out of this method.
     */
    private void uploadAvatar(String s) throws Exception {
            JSONObject object = JsonUtils.parseDataObject(s);
            if (object != null) {
                updateParams.put("imageCosKey", object.getString("cosKey"));
                updateParams.put("imageUrl", object.getString("url"));
                presenter.updateUserInfo(updateParams, t -> {
                    JSONObject resultObject = new JSONObject(t);
                    if (TextUtils.equals(resultObject.getString(Config.codeKey), String.valueOf(Config.okCode))) {
                        ToastUtils.showShortToast("修改成功");
                    } else {
                        ToastUtils.showShortToast(resultObject.getString(Config.messageKey));
                    }
                });
            }
        }

    /**
     * Each time the screen becomes visible, this sets the status bar style and hides the floating
     * audio player.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
        FloatAudioPlayerViewManager.hideView();
    }

    /**
     * After super.onDestroyView, this posts infoChanged under "updateUserInfo_key" so subscribers
     * learn whether any update came back, and only then unbinds the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 通知用户信息是否已修改
        RxBus.getBus().post("updateUserInfo_key", infoChanged);
        unbinder.unbind();
    }

    @Override
    public void updateUserInfoCallBack(String result) {
        super.updateUserInfoCallBack(result);
        // Any update response counts as a change here, whether it succeeded or not.
        infoChanged = true;
    }

    /**
     * The success path toasts and refreshes the grade label from gradeType; a parse failure is
     * printed and ignored.
     */
    @Override
    public void showLoginStatus(String loginBack) {
        super.showLoginStatus(loginBack);
        try {
            JSONObject jsonObject = new JSONObject(loginBack);
            int code = jsonObject.getInt(Config.codeKey);
            if (code == Config.okCode) {
                ToastUtils.showShortToast("修改成功");
                updateGradeText();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * 用户信息回传
     *
     * @param info 数据
     */
    @Override
    public void getUserInfoCallBack(String info) {
        super.getUserInfoCallBack(info);
        try {
            // A null data object leaves all views as they were.
            JSONObject jsonObject = JsonUtils.parseDataObject(info);
            if (jsonObject != null) {
                // 头像
                GlideUtils.INSTANCE.displayUrlWithOptions(jsonObject.getString("imageUrl"), ivImage,
                        new RequestOptions()
                                .transform(new CircleCrop())
                                .placeholder(R.drawable.default_avatar)
                                .error(R.drawable.default_avatar));
                // 昵称
                nickName.setText(jsonObject.getString("nickName"));
                // 用户名
                userName.setText(jsonObject.getString("userName"));
                // 生日
                birthday.setText(jsonObject.getString("birthday"));
                // 编号
                tvUserNo.setText(String.valueOf(jsonObject.getString("userNo")));
                // 城市
                cityDes.setText(jsonObject.getString("provinceDes") + " " + jsonObject.getString("cityDes"));
                // 性别
                if (TextUtils.equals(jsonObject.getString("sex"), "1")) {
                    // Codes "1" and "2" map to 男 and 女; any other value shows 保密.
                    sex.setText("男");
                } else if (TextUtils.equals(jsonObject.getString("sex"), "2")) {
                    sex.setText("女");
                } else {
                    sex.setText("保密");
                }
                // optInt yields 0 for a missing or non-numeric key, and updateGradeText then looks
                // that up as key "0".
                gradeType = jsonObject.optInt("gradeType");
                grade = jsonObject.optInt("grade");
                updateGradeText();

                // setCompoundDrawables uses the drawable's own bounds, so they are set here from
                // its minimum size; without them the arrow would not be drawn.
                Drawable rightDrawable = getResources().getDrawable(R.drawable.grey_arrow_my);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                        rightDrawable.getMinimumHeight());

                String bindThirdParty = jsonObject.optString("bindThirdParty");
                // Only the string "1" counts as bound; otherwise the row becomes a clickable "去绑定"
                // entry with the arrow.
                if ("1".equals(bindThirdParty)) {
                    setBindWxDone();
                } else {
                    tvBindWx.setText("去绑定");
                    tvBindWx.setOnClickListener(this::onBindWxClick);
                    tvBindWx.setTextColor(_mActivity.getResources().getColor(R.color.color_222222));
                    tvBindWx.setCompoundDrawables(null, null, rightDrawable, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up gradeType by its "key" field in the cached dictionary's "gradeType" array and shows
     * that entry's "value"; for example, gradeType 3 matches the object whose key is "3". A
     * missing cache, no match or any parse error shows 请选择.
     */
    public final void updateGradeText() {
        try {
            String dict = com.blankj.utilcode.util.SPUtils.getInstance().getString(Config.dictionaryJsonObjectKey);
            if (!TextUtils.isEmpty(dict)) {
                JSONObject dictionary = new JSONObject(dict);
                JSONArray gradeTypeArray = dictionary.getJSONArray("gradeType");
                JSONObject matchedType = JsonUtils.findObjectByField(gradeTypeArray, "key", "" + gradeType);
                if (matchedType != null) {
                    tvGrade.setText(matchedType.getString("value"));
                } else {
                    tvGrade.setText("请选择");
                }
            } else {
                tvGrade.setText("请选择");
            }
        } catch (Exception e) {
            tvGrade.setText("请选择");
        }
    }

    /**
     * Result 1 asks for camera permission and 2 for image-read permission; null or any other value
     * does nothing.
     */
    public final void showCameraPopup() {
        CameraPOP cameraPOP = new CameraPOP(_mActivity);
        cameraPOP.setListener(new OnPopBtnListener<Integer>() {
            @Override
            public void onConfirm(Integer result) {
                if (result == null) {
                    return;
                }
                if (result == 1) {
                    checkCameraPermission();
                } else if (result == 2) {
                    checkStoragePermission();
                }
            }

            @Override
            public void cancel() {

            }
        });
        cameraPOP.showPopupWindow();
    }

    public final void checkCameraPermission() {
        PermissionUtil.INSTANCE.requestPermission(_mActivity, Manifest.permission.CAMERA,
                "用于调用您设备的相机拍摄照片，拍摄后设置为个人头像",
                "未授予权限，如需使用请重新点击该选项授权", this::handleCameraResult);
    }

    /**
     * From API 33 (TIRAMISU) onward, image access needs READ_MEDIA_IMAGES; older versions use
     * READ_EXTERNAL_STORAGE.
     */
    public final void checkStoragePermission() {
        PermissionUtil.INSTANCE.requestPermission(_mActivity,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE,
                "用于您访问设备相册中的图片，选择并上传设置为个人头像。",
                "未授予权限，如需使用请重新点击该选项授权", this::handleStorageResult);
    }

    /**
     * Built once per fragment and reused by later gallery opens.
     */
    public final PictureSelectorStyle getPictureStyle() {
        if (null == pictureStyle) {
            pictureStyle = PictureSelectorUtil.createSelectorStyle(getContext());
        }
        return pictureStyle;
    }
}
