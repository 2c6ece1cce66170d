/*
 * Shows picked media as a grid of tiles, plus one trailing add tile while fewer than maxCount
 * items are held. getItemCount, isAddItem and getItemViewType agree that the add tile sits at
 * index mediaList.size(). onBindViewHolder binds either the add tile, whose tap goes to the add
 * listener, or a media tile with a delete button, a duration label and a thumbnail. Deleting
 * removes the item from mediaList itself and then notifies the grid. Neither setter notifies
 * observers.
 */
package com.dy.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dy.common.R;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public LayoutInflater inflater;
    /**
     * Held by reference and not copied, so deletions made here change the caller's list, the same
     * object getMediaList returns. A null list would make getItemCount throw.
     */
    public List<LocalMedia> mediaList = new ArrayList<>();
    public onAddPicClickListener mOnAddPicClickListener;
    public int maxCount = 9; // 默认最大九张图片
    /**
     * Read once in the constructor. It decides whether untouched originals load as a Uri rather
     * than as a path string.
     */
    public boolean androidQ; // Android Q public image
    public OnItemClickListener onItemClickListener;

    /**
     * The add listener is called without a null check, so passing null fails only when the add
     * tile is tapped.
     */
    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
        this.androidQ = SdkVersionUtils.checkedAndroid_Q();
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * With maxCount 9, three items give four tiles (three plus add) and nine items give nine
     * tiles, so the add tile vanishes at the limit.
     */
    @Override
    public int getItemCount() {
        if (mediaList.size() < maxCount) {
            return mediaList.size() + 1;
        } else {
            return mediaList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddItem(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public final boolean isAddItem(int position) {
        // Both branches of the conditional yield mediaList.size(), so this is true only for the
        // slot just past the last item, e.g. position 3 for three items.
        return position == (mediaList.size() == 0 ? 0 : mediaList.size());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            holder.imageView.setImageResource(R.drawable.ic_add_image);
            holder.imageView.setOnClickListener(v ->
                    mOnAddPicClickListener.onAddPicClick());
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(v -> {
                // Read at click time because the bound position goes stale once earlier tiles are
                // removed.
                int position1 = holder.getAdapterPosition();
                // 位置可能已失效，删除前先做判断
                if (position1 != RecyclerView.NO_POSITION
                        && mediaList.size() > position1) {
                    mediaList.remove(position1);
                    notifyItemRemoved(position1);
                    // A full list had no add tile; it comes back at the end.
                    if (mediaList.size() == maxCount - 1) {
                        notifyItemInserted(mediaList.size());
                    }
                    // With maxCount 9, deleting index 2 from nine items leaves eight, inserts the
                    // add tile at 8, then refreshes tiles from index 2 onward so their positions
                    // match again.
                    notifyItemRangeChanged(position1, mediaList.size());
                }
            });
            LocalMedia media = mediaList.get(position);
            // Returning here leaves the thumbnail, the duration label and the item click listener
            // unset for this tile.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            int chooseModel = media.getChooseModel();
            String path = "";
            // A cut-only item shows its cut path, and any compressed item, cut or not, shows its
            // compressed path. Everything else shows the original.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            Log.i("PictureSelector", "原图地址::" + media.getPath());
            if (media.isCut()) {
                Log.i("PictureSelector", "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i("PictureSelector", "压缩地址::" + media.getCompressPath());
                Log.i("PictureSelector", "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            if (!TextUtils.isEmpty(media.getSandboxPath())) {
                Log.i("PictureSelector", "Android Q特有地址::" + media.getSandboxPath());
            }
            if (media.isOriginal()) {
                Log.i("PictureSelector", "是否开启原图功能::" + true);
                Log.i("PictureSelector", "开启原图功能后地址::" + media.getOriginalPath());
            }
            long duration = media.getDuration();
            boolean isVideo = media.getMimeType() != null && media.getMimeType().startsWith("video");
            // A null mime type counts as not video, so the label hides unless the audio check
            // below shows it again.
            holder.durationView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            if (chooseModel == SelectMimeType.ofAudio()) {
                holder.durationView.setVisibility(View.VISIBLE);
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }
            holder.durationView.setText(DateUtils.formatDurationTime(duration));
            if (chooseModel == SelectMimeType.ofAudio()) {
                // Audio tiles get a fixed placeholder and do not go through Glide.
                holder.imageView.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                Object model = path;
                // Cut or compressed files stay plain path strings even on Android Q. Only the
                // untouched original is parsed as a Uri.
                if (androidQ) {
                    // 适配Android Q
                    if (!media.isCut() && !media.isCompressed()) {
                        model = Uri.parse(path);
                    }
                }
                Glide.with(holder.itemView.getContext())
                        .load(model)
                        .centerCrop()
                        .placeholder(R.drawable.course_cover_one)
                        .error(R.drawable.course_cover_one)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.imageView);
            }
            // The click listener is attached only if one was set before this binding.
            if (onItemClickListener!=null){
                holder.itemView.setOnClickListener(v->{
                    int position1=holder.getAdapterPosition();
                    onItemClickListener.onItemClick(position1,v);
                });
            }
        }
    }

    /**
     * 图片点击回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int pos,View v);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * 自定义RecyclerView的ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteView;
        public TextView durationView;

        /**
         * Looks up the three tile views once per holder so each binding can reuse them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.iv_del);
            durationView = itemView.findViewById(R.id.tv_duration);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
