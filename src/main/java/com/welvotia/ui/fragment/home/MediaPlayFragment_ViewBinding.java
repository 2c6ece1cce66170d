/*
 * Fills the player and lesson-content view fields of MediaPlayFragment from an inflated layout and
 * clears them on unbind. Some fields are looked up with a cast to a concrete view type, such as
 * the audio and video player views, toolbar, lists and loading view. The rest are kept as plain
 * View, such as dividers, containers and empty or prepare states. Unbind works once: it clears the
 * target reference first, so a repeated call throws.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.welvotia.player.audio.AttachedAudioPlayerView;
import com.welvotia.player.audio.DetailAudioPlayerView;
import com.welvotia.player.video.AttachedVideoPlayerControlView;
import com.welvotia.player.video.DetailVideoPlayerControlView;
import com.welvotia.ui.video.view.LoadingView;

public class MediaPlayFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null afterwards.
   */
  public MediaPlayFragment target;

  @UiThread
  public MediaPlayFragment_ViewBinding(MediaPlayFragment target, View source) {
    this.target = target;

    // Every id here must exist in the layout, and typed lookups must also match the declared
    // class, or binding fails with a message naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.media_free_lesson_toolbar, "field 'toolbar'", Toolbar.class);
    target.mDetailAudioPlayerView = Utils.findRequiredViewAsType(source, R.id.ll_detail_audio_player_view, "field 'mDetailAudioPlayerView'", DetailAudioPlayerView.class);
    target.mDetailVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.ll_detail_video_player_view, "field 'mDetailVideoPlayerView'", DetailVideoPlayerControlView.class);
    // Plain lookups return View, so these fields can only be shown, hidden or positioned without a
    // cast.
    target.mDetailAudioPlayerDividerView = Utils.findRequiredView(source, R.id.fv_detail_audio_player_divider, "field 'mDetailAudioPlayerDividerView'");
    target.mMediaLessonContentView = Utils.findRequiredView(source, R.id.media_lessons_detail_view, "field 'mMediaLessonContentView'");
    target.mOpenChapterListView = Utils.findRequiredView(source, R.id.rl_open_chapter_list, "field 'mOpenChapterListView'");
    // The catalogue divider field is bound to the try-learn info view id, so changing that view
    // affects this field.
    target.mCatalogueDividerView = Utils.findRequiredView(source, R.id.rl_course_try_learn_info, "field 'mCatalogueDividerView'");
    target.mCourseTryLearnCountView = Utils.findRequiredViewAsType(source, R.id.tv_course_try_learn_count, "field 'mCourseTryLearnCountView'", TextView.class);
    target.mCourseLessonCountInfoView = Utils.findRequiredViewAsType(source, R.id.tv_course_lesson_count_info, "field 'mCourseLessonCountInfoView'", TextView.class);
    target.mSimpleLessonListView = Utils.findRequiredViewAsType(source, R.id.rv_simple_course_lesson_list, "field 'mSimpleLessonListView'", RecyclerView.class);
    target.mAttachVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.fv_attach_video_player_view, "field 'mAttachVideoPlayerView'", AttachedVideoPlayerControlView.class);
    target.mAttachAudioPlayerView = Utils.findRequiredViewAsType(source, R.id.fv_attach_audio_player_view, "field 'mAttachAudioPlayerView'", AttachedAudioPlayerView.class);
    target.mMediaLessonIntroduceIndicatorView = Utils.findRequiredView(source, R.id.media_lesson_introduce_indicator, "field 'mMediaLessonIntroduceIndicatorView'");
    target.mMediaLessonIntroduceView = Utils.findRequiredViewAsType(source, R.id.media_lesson_introduce, "field 'mMediaLessonIntroduceView'", LinearLayout.class);
    target.mMediaLessonContentPrepareView = Utils.findRequiredView(source, R.id.media_lessons_prepare_content_view, "field 'mMediaLessonContentPrepareView'");
    target.mMediaLessonContentEmptyView = Utils.findRequiredView(source, R.id.media_lessons_empty_content_view, "field 'mMediaLessonContentEmptyView'");
    target.mMediaLessonContentLoadingView = Utils.findRequiredViewAsType(source, R.id.media_lessons_content_loading, "field 'mMediaLessonContentLoadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayFragment target = this.target;
    // Reading the target before clearing it lets the method detect a repeated unbind and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so views are not reachable from the
    // fragment after unbinding.
    target.toolbar = null;
    target.mDetailAudioPlayerView = null;
    target.mDetailVideoPlayerView = null;
    target.mDetailAudioPlayerDividerView = null;
    target.mMediaLessonContentView = null;
    target.mOpenChapterListView = null;
    target.mCatalogueDividerView = null;
    target.mCourseTryLearnCountView = null;
    target.mCourseLessonCountInfoView = null;
    target.mSimpleLessonListView = null;
    target.mAttachVideoPlayerView = null;
    target.mAttachAudioPlayerView = null;
    target.mMediaLessonIntroduceIndicatorView = null;
    target.mMediaLessonIntroduceView = null;
    target.mMediaLessonContentPrepareView = null;
    target.mMediaLessonContentEmptyView = null;
    target.mMediaLessonContentLoadingView = null;
  }
}
