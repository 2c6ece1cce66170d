/*
 * Renders each chapter JSON object as a header, with its title and an expand arrow, above a nested
 * list of its lessons, and routes taps on those lessons to audio or video handling. For each bound
 * chapter, convert keeps the lessons whose hideFlag is "0" and builds a fresh DetailType2_1Adapter
 * from the allExpanded, playing and isPaid values. Before any playback step, the click listener it
 * attaches checks the pay checker. allExpanded and isPaid take effect only on rows bound after
 * they change. Taps on the head view are registered as child clicks for the owner to handle.
 */
package com.welvotia.adapter.home;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class DetailType2Adapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    /**
     * Copied into each nested adapter at bind time. It is also read inside the click handler at
     * the moment of the tap.
     */
    public boolean playing;

    public boolean allExpanded = false;
    public MVPBaseFragment fragment;
    public ICheckPayed payChecker;

    public void setAllExpanded(boolean allExpanded) {
        this.allExpanded = allExpanded;
    }
    public boolean isPaid;

    public DetailType2Adapter(int layoutResId, @Nullable List<JSONObject> data,
                              MVPBaseFragment fragment, ICheckPayed payChecker) {
        super(layoutResId, data);
        this.fragment = fragment;
        this.payChecker = payChecker;
        // Head taps arrive as child clicks, so expanding and collapsing is left to whoever listens
        // on this adapter.
        addChildClickViewIds(R.id.llyHead);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, JSONObject jsonObject) {
        try {
            viewHolder.setText(R.id.tvTitle, jsonObject.getString("title"));
            // showExpand both picks the up or down arrow and, further on, decides whether the
            // lesson list is visible.
            viewHolder.setBackgroundResource(R.id.iv, jsonObject.getBoolean("showExpand") ? R.mipmap.detail_up_arrow : R.mipmap.detail_down_arrow);
            // A showFlag of "0" hides the header. The same condition is passed to the nested
            // adapter.
            viewHolder.setGone(R.id.llyHead, TextUtils.equals(jsonObject.getString("showFlag"), "0"));
            JSONArray jsonArray = jsonObject.getJSONArray("couresLessons");
            if (jsonArray.length() > 0) {
                RecyclerView rv = viewHolder.getView(R.id.rv);
                rv.setVisibility(jsonObject.getBoolean("showExpand") ? View.VISIBLE : View.GONE);

                // Only lessons whose hideFlag is "0" are kept. For example, flags "0", "1", "0"
                // give two lessons, and click positions index this filtered list, not the raw
                // array.
                List<JSONObject> lessons = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (TextUtils.equals(object.getString("hideFlag"), "0")) {
                        lessons.add(object);
                    }
                }
                DetailType2_1Adapter detailType2_1Adapter = new DetailType2_1Adapter(R.layout.item_detail_type2, lessons,TextUtils.equals(jsonObject.getString("showFlag"), "0"),isPaid);
                detailType2_1Adapter.setAllExpanded(allExpanded);
                detailType2_1Adapter.setPlaying(playing);
                detailType2_1Adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        try {
                            SPUtils.getInstance().put("start_audioPage_source", "伴读详情-目录");
                            JSONObject object = lessons.get(position);

                            // Any lesson whose studyFlag is not "1" needs a passing pay check.
                            // With no pay checker set, the tap goes through.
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
                                        // The previous lesson number is saved under
                                        // lessonsNoUpdate before the close event is posted, so it
                                        // is still available once the play page closes.
                                        SPUtils.getInstance().put("lessonsNoUpdate",SPUtils.getInstance().getString("lessonsNo"));
                                        RxBus.getBus().post("closePlayMusicPage_key",new JSONObject());
                                    }
                                    // Casts the host activity to MainActivity. Any other host
                                    // throws, and the catch below swallows the error.
                                    RootFragment rootFragment = ((MainActivity) fragment.getActivity()).findFragment(RootFragment.class);
                                }
                            }else if(TextUtils.equals(object.getString("lessonsType"),"3")){
                                //点击是视频
                                if (playing){
                                    // The pause event is posted before the switch event, which
                                    // carries the tapped lesson.
                                    RxBus.getBus().post("detail_play_list_pause_video_play","");
                                    RxBus.getBus().post("switch_video_play_to_audio_play",object);
                                }else{
                                    //判断当前是否为本地音频播放
                                    SPUtils.getInstance().put("lessonJsonForMain",object.toString());
                                    // Acts only when the tapped lesson is the one stored under the
                                    // current lessons key. Otherwise, nothing beyond the stored
                                    // JSON happens.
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
                               // Any lessonsType other than "1" or "3" only shows a toast naming
                               // the type.
                               ToastUtils.showToast("暂未开放lessonsType="+object.getString("lessonsType"));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                // The inner list does not take part in nested scrolling, so the outer list keeps
                // control of scrolling.
                rv.setNestedScrollingEnabled(false);
                detailType2_1Adapter.setAnimationWithDefault(AnimationType.SlideInBottom);
                rv.setAdapter(detailType2_1Adapter);
            } else {
                // With no lessons, the list's visibility is left as it was, and an empty nested
                // adapter is set with its flag false.
                RecyclerView rv = viewHolder.getView(R.id.rv);
                rv.setNestedScrollingEnabled(false);
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                rv.setAdapter(new DetailType2_1Adapter(R.layout.item_detail_type2, new ArrayList<>(),false,isPaid));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

}
