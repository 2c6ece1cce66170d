/*
 * Renders chapter JSON objects the same way as the other detail adapter, using
 * DetailType2_1AdapterNew and its own item layout. It keeps no expanded or paid state: only
 * playing is passed to the nested adapter. convert filters each chapter's lessons by hideFlag and
 * builds a new nested adapter on every bind. The click listener on that adapter applies the pay
 * check and then branches on lessonsType for audio or video.
 */
package com.welvotia.adapter.home;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.util.Config;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.helps.MediaPlayerHelp;
import com.welvotia.services.MusicService;
import com.welvotia.ui.fragment.home.listener.ICheckPayed;
import com.welvotia.ui.fragment.root.RootFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailType2AdapterNew extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    /**
     * Read when a row is bound, and again in the click handler at tap time.
     */
    public boolean playing;

    /**
     * Assigned only through the public field. The audio branch calls its getActivity(), so when it
     * is unset the tap fails into the catch.
     */
    public MVPBaseFragment fragment;
    /**
     * When left null, the pay gate for lessons not marked studyFlag "1" is skipped.
     */
    public ICheckPayed payChecker;

    /**
     * Passes layout 0 and no data, and sets neither fragment nor payChecker. Callers assign those
     * public fields directly.
     */
    protected DetailType2AdapterNew() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, JSONObject jsonObject) {
        try {
            viewHolder.setText(R.id.tvTitle, jsonObject.getString("title"));
            viewHolder.setBackgroundResource(R.id.iv, jsonObject.getBoolean("showExpand") ? R.mipmap.detail_up_arrow : R.mipmap.detail_down_arrow);
            // A showFlag of "0" hides the header. Unlike the other adapter, the flag is not passed
            // on to the nested adapter.
            viewHolder.setGone(R.id.llyHead, TextUtils.equals(jsonObject.getString("showFlag"), "0"));
            JSONArray jsonArray = jsonObject.getJSONArray("couresLessons");
            if (jsonArray.length() > 0) {
                RecyclerView rv = viewHolder.getView(R.id.rv);
                rv.setVisibility(jsonObject.getBoolean("showExpand") ? View.VISIBLE : View.GONE);

                // The filtered list is shared with the nested adapter, so a click position maps
                // straight onto it.
                List<JSONObject> lessons = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (TextUtils.equals(object.getString("hideFlag"), "0")) {
                        lessons.add(object);
                    }
                }
                DetailType2_1AdapterNew detailType2_1Adapter = new DetailType2_1AdapterNew(R.layout.item_detail_type2_new, lessons);
                detailType2_1Adapter.setPlaying(playing);
                detailType2_1Adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        try {
                            SPUtils.getInstance().put("start_audioPage_source", "伴读详情-目录");
                            JSONObject object = lessons.get(position);

                            // Lessons not marked studyFlag "1" are stopped here unless the pay
                            // checker reports paid.
                            if (!TextUtils.equals(object.getString("studyFlag"),"1")){
                                //试听状态或者旧数据
                                if(payChecker!=null){
                                    if(!payChecker.isPayed()) return;
                                }
                            }

                            if (TextUtils.equals(object.getString("lessonsType"),"1")){
                                //点击是音频
                                //判断是否正在播放
                                if (playing && TextUtils.equals(SPUtils.getInstance().getString("lessonsNo"),object.getString("lessonsNo"))){

                                }else{
                                    //如果播放状态存在,则改为暂停,需要停止记录
                                    if(!TextUtils.isEmpty(SPUtils.getInstance().getString("lessonsNo"))){
                                        // The current lesson number is copied to lessonsNoUpdate
                                        // before the close event is posted.
                                        SPUtils.getInstance().put("lessonsNoUpdate",SPUtils.getInstance().getString("lessonsNo"));
                                        RxBus.getBus().post("closePlayMusicPage_key",new JSONObject());
                                    }
                                    RootFragment rootFragment = ((MainActivity) fragment.getActivity()).findFragment(RootFragment.class);
                                }
                            }else if(TextUtils.equals(object.getString("lessonsType"),"3")){
                                //点击是视频
                                if (playing){
                                    // While playing, the pause event goes out first, then the
                                    // switch event with the tapped lesson.
                                    RxBus.getBus().post("detail_play_list_pause_video_play","");
                                    RxBus.getBus().post("switch_video_play_to_audio_play",object);
                                }else{
                                    //判断当前是否为本地音频播放
                                    SPUtils.getInstance().put("lessonJsonForMain",object.toString());
                                    // The player is touched only when the tapped lesson matches
                                    // the stored current lesson number.
                                    if (TextUtils.equals(object.getString("lessonsNo"),SPUtils.getInstance().getString(Config.CURRENT_LESSONS_NO_KEY))){

                                        if(MediaPlayerHelp.getInstance(getContext())!=null){
                                            MusicService mService = MediaPlayerHelp.getInstance(getContext()).getService();
                                            if (mService!=null){
                                                mService.mediaPlayerHelp.pausePlayback();
                                            }
                                        }
                                        //判断播放器是否播放状态
                                        if(!MediaPlayerHelp.getInstance(getContext()).isPlaying()) {
                                            MediaPlayerHelp.getInstance(getContext()).startPlayback();
                                        }
                                    }
                                }
                            } else{
                               // Any unsupported lessonsType only produces a toast.
                               ToastUtils.showToast("暂未开放lessonsType="+object.getString("lessonsType"));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                // Nested scrolling is off so the outer list handles scrolling.
                rv.setNestedScrollingEnabled(false);
                detailType2_1Adapter.setAnimationWithDefault(AnimationType.SlideInBottom);
                rv.setAdapter(detailType2_1Adapter);
            } else {
                RecyclerView rv = viewHolder.getView(R.id.rv);
                rv.setNestedScrollingEnabled(false);
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                // With no lessons, an empty nested adapter is set and the list's visibility is
                // left unchanged.
                rv.setAdapter(new DetailType2_1AdapterNew(R.layout.item_detail_type2_new, new ArrayList<>()));
            }
        }catch (Exception e){
            // A JSON error stops binding of this row partway, and the fields set earlier stay as
            // they are.
            e.printStackTrace();
        }
    }

}
