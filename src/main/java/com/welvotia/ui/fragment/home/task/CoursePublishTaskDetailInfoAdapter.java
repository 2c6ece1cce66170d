/*
 * Binds a list with two row types for a published course task: type 1 shows the task post with its
 * author, text, image grid and like and comment counters, and type 2 shows one comment. Like taps
 * change the bean's counters and icon in place before the optional PublishContentClick listener is
 * told. Image taps and confirmed deletions are only passed on to that listener. removeComment
 * expects the task post at position 0 and adjusts its counters there before it drops the comment
 * row.
 */
package com.welvotia.ui.fragment.home.task;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.NumberUtil;
import com.dy.common.util.RoundedCornersTransform;
import com.dy.common.view.popup.TipPOP4;
import com.welvotia.R;
import com.welvotia.bean.PublishTaskDetailInfoBean;
import com.welvotia.util.GlideUtils;
import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class CoursePublishTaskDetailInfoAdapter extends BaseMultiItemQuickAdapter<PublishTaskDetailInfoBean, BaseViewHolder> {
    /**
     * Optional host callback; every use is null-checked, so without it likes still update locally
     * but deletions and image taps do nothing.
     */
    public PublishContentClick contentClick;

    public CoursePublishTaskDetailInfoAdapter(final List<PublishTaskDetailInfoBean> list) {
        super(list);
        // Beans must report item type 1 or 2; convert binds nothing for any other type.
        addItemType(1, R.layout.item_course_task_detail_info_top);
        addItemType(2, R.layout.item_course_task_detail_info_comment);
    }

    @Override
    public void convert(BaseViewHolder helper, PublishTaskDetailInfoBean item) {
        final int type = item.getItemType();
        switch (type) {
            case 1:
                // Views are recycled, so every field and listener below is set on each bind, not
                // only when the holder is created.
                final PublishTaskDetailInfoBean.TaskDetailInfoBean taskInfo = item.mTaskDetailInfoBean;
                helper.setText(R.id.user_name, taskInfo.nickName);
                helper.setText(R.id.time, taskInfo.showTime);
                GlideUtils.INSTANCE.displayUrlWithOptions(taskInfo.userImage, helper.getView(R.id.user_image), new RequestOptions().transform(new CircleCrop()).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar));
                helper.setGone(R.id.ivTeacherPendant, !taskInfo.isTeacher());
                helper.setGone(R.id.ivTeacherAssistant, !taskInfo.isAssistant());
                TextView tvContent = helper.getView(R.id.task_text_content);
                if (TextUtils.isEmpty(taskInfo.postContent)) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(taskInfo.postContent);
                }

                FrameLayout imageContainer = helper.getView(R.id.task_image_container);
                bindImageGrid(imageContainer, taskInfo);

                final ImageView heartView = helper.getView(R.id.heart_view);
                heartView.setImageResource(taskInfo.isLiked() ? R.drawable.icon_task_heart_clicked : R.drawable.icon_task_heart_unclick);
                // The listener captures this row's bean and holder and is replaced on every bind,
                // so a recycled view never toggles an older bean.
                heartView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The counter moves from the state before the toggle: a liked post with 10
                        // likes goes to 9, and an unliked one goes to 11. The icon is then redrawn
                        // from whatever state setLikes leaves.
                        if (taskInfo.isLiked()) {
                            taskInfo.likes --;
                        }else {
                            taskInfo.likes ++;
                        }
                        taskInfo.setLikes();
                        heartView.setImageResource(taskInfo.isLiked() ? R.drawable.icon_task_heart_clicked : R.drawable.icon_task_heart_unclick);
                        helper.setText(R.id.heart_count, NumberUtil.formatCount(taskInfo.likes));
                        // The bare count and the labelled count are both refreshed so the two
                        // displays stay equal.
                        helper.setText(R.id.heart_count1, "点赞" + NumberUtil.formatCount(taskInfo.likes));
                        if (contentClick != null) {
                            contentClick.onTaskLikeClick(taskInfo);
                        }
                    }
                });

                helper.setText(R.id.heart_count, NumberUtil.formatCount(taskInfo.likes));
                helper.setText(R.id.heart_count1, "点赞" + NumberUtil.formatCount(taskInfo.likes));
                helper.setText(R.id.comment_count, NumberUtil.formatCount(taskInfo.replies));
                helper.setText(R.id.comment_count1, "评论" + NumberUtil.formatCount(taskInfo.replies));
                // The empty-comment hint shows only while replies is zero or negative.
                helper.getView(R.id.no_comment_tip_view).setVisibility(taskInfo.replies > 0 ? View.GONE : View.VISIBLE);
                break;
            case 2:
                final PublishTaskDetailInfoBean.CommentInfoBean comment = item.mCommentInfoBean;
                // Authors get their name plus a coloured suffix span; the teacher and assistant
                // branches below overwrite user_name with the plain name, so the suffix stays only
                // for authors who are neither.
                if (comment.isAuthor()) {
                    helper.setText(R.id.user_name, buildAuthorSpan(comment.nickName));
                } else {
                    helper.setText(R.id.user_name, comment.nickName);
                }
                if (comment.isOwnSendComment()) {
                    TextView tvTime = helper.getView(R.id.time);
                    // Without LinkMovementMethod, the ClickableSpan in the delete text would
                    // receive no taps.
                    tvTime.setMovementMethod(LinkMovementMethod.getInstance());
                    helper.setText(R.id.time, buildDeleteSpan(item));
                } else {
                    helper.setText(R.id.time, comment.showTime);
                }
                if (comment.isTeacher()) {
                    helper.setText(R.id.user_name, comment.nickName);
                }
                helper.setGone(R.id.ivTeacherPendant, !comment.isTeacher());
                if (comment.isAssistant()) {
                    helper.setText(R.id.user_name, comment.nickName);
                }
                helper.setGone(R.id.ivTeacherAssistant, !comment.isAssistant());
                GlideUtils.INSTANCE.displayUrlWithOptions(comment.userImage, helper.getView(R.id.user_image), new RequestOptions().transform(new CircleCrop()).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar));

                final ImageView heartView1 = helper.getView(R.id.heart_view);
                heartView1.setImageResource(comment.isLiked() ? R.drawable.icon_task_heart_clicked : R.drawable.icon_task_heart_unclick);
                heartView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (comment.isLiked()) {
                            comment.likes --;
                        }else {
                            comment.likes ++;
                        }
                        comment.setLikes();
                        heartView1.setImageResource(comment.isLiked() ? R.drawable.icon_task_heart_clicked : R.drawable.icon_task_heart_unclick);
                        helper.setText(R.id.heart_count, NumberUtil.formatCount(comment.likes));
                        if (contentClick != null) {
                            // isLiked is read after setLikes, so the listener receives the
                            // comment's state after the toggle.
                            contentClick.onCommentLikeClick(comment, comment.isLiked());
                        }
                    }
                });

                helper.setText(R.id.heart_count, NumberUtil.formatCount(comment.likes));
                helper.setText(R.id.comment_content, comment.postContent);
                break;
        }
    }

    public void removeComment(PublishTaskDetailInfoBean item) {
        // The list must not be empty, and position 0 is taken to be the task post; a comment row
        // there gives a null taskBean, and the counter update is skipped.
        PublishTaskDetailInfoBean.TaskDetailInfoBean taskBean = getData().get(0).mTaskDetailInfoBean;
        if (taskBean != null) {
            taskBean.replies -= 1;
            // The removed comment's likes are subtracted from the post, with a floor of 0: 5 minus
            // 2 gives 3, while 5 minus 5 or 5 minus 7 gives 0.
            if (taskBean.likes - item.mCommentInfoBean.likes > 0) {
                taskBean.likes = taskBean.likes - item.mCommentInfoBean.likes;
            } else {
                taskBean.likes = 0;
            }

            notifyItemChanged(0);
        }
        // The position must be read before removal, because the item can no longer be found
        // afterwards.
        int position = getItemPosition(item);
        getData().remove(item);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their positions stay current.
        notifyItemRangeChanged(position, getData().size());
    }

    public final SpannableStringBuilder buildAuthorSpan(String nickName) {
        // SpanUtils applies the background and click span to the most recently appended segment,
        // so only the suffix is styled; the empty onClick means the ClickableSpan serves only its
        // draw state.
        return new SpanUtils().append(nickName).append("(作者)")
                .setBackgroundColor(getContext().getResources().getColor(R.color.color_FFFFFF))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // This colour and the missing underline override the default link look.
                        ds.setColor(getContext().getResources().getColor(R.color.color_ff8200));
                        ds.setUnderlineText(false);
                    }
                }).create();
    }

    public final SpannableStringBuilder buildDeleteSpan(PublishTaskDetailInfoBean item) {
        // The suffix after the time becomes the tap target that opens the delete confirmation.
        return new SpanUtils().append(item.mCommentInfoBean.showTime).append("  删除")
                .setBackgroundColor(getContext().getResources().getColor(R.color.color_FFFFFF))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Deletion does not happen here; it goes through the popup and then
                        // onDeleteClick.
                        showDeletePopup(item);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getContext().getResources().getColor(R.color.color_999999));
                        ds.setUnderlineText(false);
                    }
                }).create();
    }

    /**
     * Builds a flexbox with no padding that fills its parent, lays children out in rows, wraps
     * them by width alone, and starts every line at the start edge.
     */
    public final FlexboxLayout createTagLayout() {
        FlexboxLayout flexboxLayout = new FlexboxLayout(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        flexboxLayout.setLayoutParams(lp);
        flexboxLayout.setPadding(0, 0, 0, 0);
        flexboxLayout.setFlexDirection(FlexDirection.ROW);
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);
        flexboxLayout.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayout.setAlignItems(AlignItems.FLEX_START);
        flexboxLayout.setAlignContent(AlignContent.FLEX_START);
        return flexboxLayout;
    }

    public void setPublishContentClick(PublishContentClick contentClick) {
        this.contentClick = contentClick;
    }

    public interface PublishContentClick {
        void onDeleteClick(PublishTaskDetailInfoBean bean);
        void onImageClick(PublishTaskDetailInfoBean.TaskDetailInfoBean bean, int pos);
        void onTaskLikeClick(PublishTaskDetailInfoBean.TaskDetailInfoBean bean);
        void onCommentLikeClick(PublishTaskDetailInfoBean.CommentInfoBean bean, boolean isLike);
    }

    /**
     * The listener is attached before A0 is called; cancel does nothing, so only confirm reaches
     * the host.
     */
    public final void showDeletePopup(final PublishTaskDetailInfoBean bean) {
        TipPOP4 tipPOP = new TipPOP4(getContext());
        tipPOP.setListener(new OnPopBtnListener() {
            @Override
            public void onConfirm(Object data) {
                if (contentClick != null) {
                    contentClick.onDeleteClick(bean);
                }
            }

            @Override
            public void cancel() {

            }
        });
        tipPOP.A0();
    }

    public final void bindImageGrid(FrameLayout container, final PublishTaskDetailInfoBean.TaskDetailInfoBean taskInfo) {
        // Clearing first stops a recycled container from keeping the previous post's grid.
        container.removeAllViews();
        int screenWidth = ScreenUtils.getScreenWidth();
        int spacing = ConvertUtils.dp2px(7);
        // three images per row
        int picWidth = (int) (1.0f*(screenWidth - spacing * 2 - ConvertUtils.dp2px(16) * 2) / 3);
        FlexboxLayout flexboxLayout = createTagLayout();
        // The flexbox is added even when there are no images, which leaves an empty layout in the
        // container.
        container.addView(flexboxLayout);

        List<String> dataList = taskInfo.postImageList;
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        int count = dataList.size();
        for (int i = 0; i < count; i++) {
            // A final copy of the index lets the click listener report which image was tapped.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ViewGroup.MarginLayoutParams lp = new FlexboxLayout.LayoutParams(picWidth, picWidth);
            lp.topMargin = spacing;
            // Indices 0, 3, 6 and so on start a row and get no left gap, so three cells plus two
            // gaps fill the inset width: 3*314 + 2*21 = 984px in the example.
            if (i % 3 != 0)
                lp.leftMargin = spacing;

            flexboxLayout.addView(imageView, lp);
            // Each image gets its own transform that rounds all four corners by 4dp, plus a
            // placeholder, with animation turned off.
            RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4));
            transform.setRoundedCorners(true, true, true ,true);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_add_image)
                    .transform(transform)
                    .dontAnimate();
            GlideUtils.INSTANCE.displayUrlWithOptions(dataList.get(i), imageView, options);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contentClick != null) {
                        contentClick.onImageClick(taskInfo, position);
                    }
                }
            });
        }
    }
}
