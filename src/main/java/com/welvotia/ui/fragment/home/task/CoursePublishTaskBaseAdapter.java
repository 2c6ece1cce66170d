/*
 * Binds a course's post feed into a RecyclerView with two row kinds: type 2 is a header that opens
 * the category filter, and type 1 is a post showing author, avatar, content, up to three images,
 * likes, reply count and up to two reply previews. convert picks the branch by item type, and
 * helper builders make the styled spans and the image strip. Taps are forwarded through the
 * publishClickListener field, and each forwarding site checks it for null. A like is applied to
 * the bean and the row first, and only then is the listener told.
 */
package com.welvotia.ui.fragment.home.task;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.NumberUtil;
import com.dy.common.util.RoundedCornersTransform;
import com.welvotia.R;
import com.welvotia.bean.PublishTaskInfoBean;
import com.welvotia.ui.view.EllipsizeTextView;
import com.welvotia.util.GlideUtils;

import java.util.List;

public class CoursePublishTaskBaseAdapter extends BaseMultiItemQuickAdapter<PublishTaskInfoBean, BaseViewHolder> {


    /**
     * The type numbers must match getItemType; the fragment builds posts with
     * PublishTaskInfoBean(1) and the header with PublishTaskInfoBean(2).
     */
    public CoursePublishTaskBaseAdapter(List<PublishTaskInfoBean> data) {
        super(data);
        addItemType(1, R.layout.item_course_catetory_task_list);
        addItemType(2, R.layout.item_course_category_top_tip);
    }

    /**
     * 身份标识
     */
    public final SpannableStringBuilder buildIdentifiedSpan(String nickName, @DrawableRes int resId, String postContent) {
        // The result reads "nick [badge]: content", with the name, space and colon bold and the
        // content plain; the badge image is inserted with SpanUtils alignment code 2.
        return new SpanUtils()
                .append(nickName + " ")
                .setBold()
                .appendImage(resId, 2)
                .append(": ")
                .setBold()
                .append(postContent)
                .create();
    }

    /**
     * 回复内容
     */
    public final SpannableStringBuilder buildReplySpan(String nickName, String postContent) {
        // Same layout as buildIdentifiedSpan without the badge, used for replies by ordinary
        // users.
        return new SpanUtils()
                .append(nickName)
                .setBold()
                .append(": ")
                .setBold()
                .append(postContent)
                .create();
    }

    @Override
    public void convert(BaseViewHolder holder, PublishTaskInfoBean infoBean) {
        switch (infoBean.getItemType()) {
            case 2:
                // The header only forwards taps to onCategoryClick; the fragment decides whether
                // categories must be loaded first.
                holder.getView(R.id.show_category).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (publishClickListener != null) publishClickListener.onCategoryClick();
                    }
                });
                break;
            case 1:
                // A final copy so the listeners below capture the bean this row showed when it was
                // bound.
                final PublishTaskInfoBean bean = infoBean;
                holder.getView(R.id.publish_container_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (publishClickListener != null) publishClickListener.onDetailClick(bean);
                    }
                });

                holder.setText(R.id.user_name, infoBean.nickName)
                        .setText(R.id.time, infoBean.showTime);

                // The avatar is cropped to a circle, and the default avatar shows both while
                // loading and when the URL fails.
                GlideUtils.INSTANCE.displayUrlWithOptions(
                        infoBean.userImage,
                        (ImageView) holder.getView(R.id.user_image),
                        new RequestOptions()
                                .transform(new CircleCrop())
                                .placeholder(R.drawable.default_avatar)
                                .error(R.drawable.default_avatar)
                );
                // Each badge is hidden unless the author has that role, so a recycled row never
                // keeps another author's badge.
                holder.setGone(R.id.ivTeacherPendant, !infoBean.isTeacher());
                holder.setGone(R.id.ivTeacherAssistant, !infoBean.isAssistant());
                EllipsizeTextView contentTv = (EllipsizeTextView) holder.getView(R.id.task_text_content);
                contentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (publishClickListener != null) publishClickListener.onDetailClick(bean);
                    }
                });
                // Empty or null content hides the text view instead of leaving a blank line.
                if (TextUtils.isEmpty(infoBean.postContent)) {
                    contentTv.setVisibility(View.GONE);
                } else {
                    contentTv.setVisibility(View.VISIBLE);
                    SpannableStringBuilder spannableStringBuilder = buildExpandSpan();
                    // LinkMovementMethod lets the ClickableSpan in the "...全文" suffix receive
                    // touches; without it the span is drawn but gets no clicks.
                    contentTv.setMovementMethod(LinkMovementMethod.getInstance());
                    contentTv.setText(infoBean.postContent);
                    // The expand span is handed to EllipsizeTextView as the ellipsis to show when
                    // the content is cut short.
                    contentTv.setEllipsis(spannableStringBuilder, 0);
                }

                bindImageGrid((LinearLayout) holder.getView(R.id.task_image_container), infoBean);

                //点赞
                final ImageView heartView = (ImageView) holder.getView(R.id.heart_view);
                // The icon comes from the liked state at bind time; the click handler below
                // redraws it after changing the bean.
                heartView.setImageResource(infoBean.isLiked() ? R.drawable.icon_task_heart_clicked : R.drawable.icon_task_heart_unclick);
                heartView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is adjusted from the state before the toggle: a liked post
                        // with 10 likes becomes 9, and an unliked one with 10 becomes 11. After
                        // setLikes the icon is read again from isLiked, so it shows whatever state
                        // setLikes leaves. The row is updated in place without notifying the
                        // adapter, and only then is the listener told.
                        if (bean.isLiked()) {
                            bean.likes -= 1;
                        } else {
                            bean.likes += 1;
                        }
                        bean.setLikes();
                        heartView.setImageResource(bean.isLiked() ? R.drawable.icon_task_heart_clicked : R.drawable.icon_task_heart_unclick);
                        holder.setText(R.id.heart_count, NumberUtil.formatCount(bean.likes));
                        if (publishClickListener != null) publishClickListener.onLikeClick(bean);
                    }
                });
                // Counts come from the server fields, not from the number of previews, and are
                // shaped by formatCount.
                holder.setText(R.id.heart_count, NumberUtil.formatCount(infoBean.likes));

                holder.setText(R.id.comment_count, NumberUtil.formatCount(infoBean.replies));

                TextView firstCommentTv = (TextView) holder.getView(R.id.task_first_comment);
                TextView secondCommentTv = (TextView) holder.getView(R.id.task_second_comment);
                // Up to two replies are previewed. A teacher badge wins over an assistant badge
                // when a reply has both flags, and a reply with neither uses the plain span.
                // Visibility is set on every path because rows are recycled.
                if (infoBean.replyList != null && !infoBean.replyList.isEmpty()) {
                    if (infoBean.replyList.get(0).isTeacher()) {
                        firstCommentTv.setText(buildIdentifiedSpan(
                                infoBean.replyList.get(0).nickName,
                                R.mipmap.teacher_identifying,
                                infoBean.replyList.get(0).postContent)
                        );
                    } else if (infoBean.replyList.get(0).isAssistant()) {
                        firstCommentTv.setText(buildIdentifiedSpan(
                                infoBean.replyList.get(0).nickName,
                                R.mipmap.teacher_assistant_identifying,
                                infoBean.replyList.get(0).postContent)
                        );
                    } else {
                        firstCommentTv.setText(buildReplySpan(
                                infoBean.replyList.get(0).nickName,
                                infoBean.replyList.get(0).postContent)
                        );
                    }
                    firstCommentTv.setVisibility(View.VISIBLE);

                    // With a single reply only the first line shows and the second is hidden.
                    if (infoBean.replyList.size() > 1) {
                        if (infoBean.replyList.get(1).isTeacher()) {
                            secondCommentTv.setText(buildIdentifiedSpan(
                                    infoBean.replyList.get(1).nickName,
                                    R.mipmap.teacher_identifying,
                                    infoBean.replyList.get(1).postContent)
                            );
                        } else if (infoBean.replyList.get(1).isAssistant()) {
                            secondCommentTv.setText(buildIdentifiedSpan(
                                    infoBean.replyList.get(1).nickName,
                                    R.mipmap.teacher_assistant_identifying,
                                    infoBean.replyList.get(1).postContent)
                            );
                        } else {
                            secondCommentTv.setText(buildReplySpan(
                                    infoBean.replyList.get(1).nickName,
                                    infoBean.replyList.get(1).postContent)
                            );
                        }
                        secondCommentTv.setVisibility(View.VISIBLE);
                    } else {
                        secondCommentTv.setVisibility(View.GONE);
                    }
                } else {
                    firstCommentTv.setVisibility(View.GONE);
                    secondCommentTv.setVisibility(View.GONE);
                }

                //查看全部评论
                TextView checkMoreTextView = (TextView) holder.getView(R.id.task_check_more_comment);
                // The link appears only when the total exceeds the two previews: replies 5 shows
                // "查看全部5条评论" (view all 5 comments), while 2 or fewer hides it. Its listener opens
                // the same detail view as tapping the post.
                if (2 < infoBean.replies) {
                    checkMoreTextView.setText("查看全部" + infoBean.replies + "条评论");
                    checkMoreTextView.setVisibility(View.VISIBLE);
                    checkMoreTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (publishClickListener != null) publishClickListener.onDetailClick(bean);
                        }
                    });
                } else {
                    checkMoreTextView.setVisibility(View.GONE);
                }
                break;
        }

    }


    /**
     * 构建全文 spannable
     */
    public final SpannableStringBuilder buildExpandSpan() {
        // Paints the "全文" (full text) label in the accent colour without the default link
        // underline; updateDrawState runs whenever the span is drawn.
        ClickableSpan expandTextAction = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(R.color.color_ff8200));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        };

        // The background colour and the click span apply only to "全文", because SpanUtils styles
        // the most recently appended piece; the "..." stays plain.
        return new SpanUtils()
                .append("...")
                .append("全文")
                .setBackgroundColor(getContext().getResources().getColor(R.color.color_FFFFFF))
                .setClickSpan(expandTextAction)
                .create();
    }

    /**
     * 绘制图片长宽设置为1:1
     */
    public final void bindImageGrid(LinearLayout gridLayout, PublishTaskInfoBean dataItem) {
        // Cleared before the empty check, so a recycled row whose post has no photos shows no
        // images rather than the previous post's.
        gridLayout.removeAllViews();
        // Each tile is one third of the screen width less two 7dp gaps and two 16dp margins. On a
        // 1080px screen at density 3 that gives (1080 - 42 - 96) / 3 = 314px, used for both sides
        // to keep tiles square.
        int width = (int) ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(7f) * 2 - ConvertUtils.dp2px(16f) * 2) * 1f / 3);
        int height = width;

        List<String> photos = dataItem.postImageList;
        if (photos == null || photos.isEmpty()) {
            return;
        }

        int itemCount = photos.size();
        // At most three tiles are shown even when the post has more photos.
        if (itemCount > 3) {
            itemCount = 3;
        }

        for (int i = 0; i < itemCount; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams flexBoxLayoutParams = new LinearLayout.LayoutParams(width, height);

            // Only tiles after the first get the 7dp left margin, which gives the two gaps counted
            // in the width.
            if (i > 0) {
                flexBoxLayoutParams.leftMargin = ConvertUtils.dp2px(7f);
            }

            gridLayout.addView(imageView, flexBoxLayoutParams);

            // Each listener reports its own index. Since the tiles map to the first three photos,
            // that index is also a position in the full postImageList.
            final int clickIndex = i;
            // All four corners get a 4dp radius, the add-image drawable serves as placeholder, and
            // dontAnimate stops Glide's fade when rows rebind.
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(4f));
            roundedCornersTransform.setRoundedCorners(true, true, true, true);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_add_image)
                    .transform(roundedCornersTransform)
                    .dontAnimate();

            GlideUtils.INSTANCE.displayUrlWithOptions(
                    photos.get(i),
                    imageView,
                    requestOptions
            );
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (publishClickListener != null) publishClickListener.onImageClick(dataItem, clickIndex);
                }
            });
        }
    }

    /**
     * One listener shared by every row; while it is null, taps are ignored.
     */
    public PublishContentClick publishClickListener;

    public void setPublishClickListener(PublishContentClick clickListener) {
        this.publishClickListener = clickListener;
    }

    public interface PublishContentClick {
        void onTopicClick(PublishTaskInfoBean dataItem);

        void onDetailClick(PublishTaskInfoBean dataItem);

        void onLikeClick(PublishTaskInfoBean dataItem);

        void onImageClick(PublishTaskInfoBean dataItem, int pos);

        void onCategoryClick();
    }

}
