/*
 * Drives a grid of picked media with an optional add tile after the last item, shown only while
 * fewer than maxSelectNum items are held. The adapter keeps its own list of LocalMedia. The add
 * tile (view type 1) shows a fixed drawable and reports taps through onAddClick. Media tiles (type
 * 2) show a delete button, a duration label and either an audio icon or a Glide thumbnail.
 * Deleting a tile updates the list, sends the RecyclerView notifications, including the
 * reappearing add tile, and then calls onItemRemoved on the listener.
 */
package com.dy.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dy.common.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapterNew extends RecyclerView.Adapter<GridImageAdapterNew.ViewHolder> {
    /**
     * The constructor copies the caller's entries into this list, so later changes to the caller's
     * list are not seen here; getData returns this list itself.
     */
    public final ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    public final LayoutInflater inflater;
    public OnItemClickListener onItemClickListener;
    /**
     * Upper bound on media tiles; once the list holds this many, getItemCount leaves out the add
     * tile.
     */
    public int maxSelectNum = 9;

    /**
     * 初始化
     */
    public GridImageAdapterNew(Context context, List<LocalMedia> selectedMedia) {
        inflater = LayoutInflater.from(context);
        this.selectedMedia.addAll(selectedMedia);
    }

    /**
     * 移除图片
     */
    private void removeItem(ViewHolder holder, View view) {
        // The position is read when the click happens, not when the row was bound, since earlier
        // removals shift later items; NO_POSITION or an index past the list makes the click do
        // nothing.
        int index = holder.getAbsoluteAdapterPosition();
        if (index == RecyclerView.NO_POSITION || selectedMedia.size() <= index) {
            return;
        }
        selectedMedia.remove(index);
        notifyItemRemoved(index);
        // A full list had no add tile; it comes back at the end.
        if (selectedMedia.size() == maxSelectNum - 1) {
            // Example: with max 9, removing one of 9 items leaves 8, so position 8 is announced as
            // inserted for the add tile.
            notifyItemInserted(selectedMedia.size());
        }
        // Rebinds the tiles from the removed index on, so shifted rows pick up the data for their
        // new positions.
        notifyItemRangeChanged(index, selectedMedia.size());
        if (onItemClickListener != null) {
            onItemClickListener.onItemRemoved();
        }
    }

    private void onItemViewClick(ViewHolder holder, View view) {
        int index = holder.getAbsoluteAdapterPosition();
        onItemClickListener.onItemClick(view, index);
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /**
     * 判断图片是否加到最后一位
     */
    public final boolean isAddPosition(int index) {
        // The add tile sits right after the last media item, so the index equal to the list size
        // is the add position; when the list is full getItemCount never reaches that index.
        return index == selectedMedia.size();
    }

    public ArrayList<LocalMedia> getData() {
        return selectedMedia;
    }

    @Override
    public int getItemCount() {
        // Example: max 9 with 4 items gives 5 rows, the fifth being the add tile; 9 items give 9
        // rows and no add tile.
        return selectedMedia.size() < maxSelectNum ? selectedMedia.size() + 1 : selectedMedia.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks the add tile and 2 a media tile; onBindViewHolder branches on this, while
        // onCreateViewHolder inflates the same layout for both.
        return isAddPosition(position) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        boolean isAddItem = viewType == 1;
        if (isAddItem) {
            // The add tile reuses the media layout: it shows drawable m, and INVISIBLE hides the
            // delete button while keeping its space in the layout.
            holder.image.setImageResource(R.drawable.m);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAddClick();
                    }
                }
            });
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // removeItem gets the holder rather than position, so the index is looked up at click
            // time.
            holder.deleteButton.setOnClickListener(view -> removeItem(holder, view));
            LocalMedia localMedia = this.selectedMedia.get(position);
            int chooseModel = localMedia.getChooseModel();
            String availablePath = localMedia.getAvailablePath();
            long duration = localMedia.getDuration();
            // The label shows for video MIME types; audio entries then force it visible with
            // drawable p, and all others get drawable q.
            holder.durationText.setVisibility(PictureMimeType.isHasVideo(localMedia.getMimeType())
                    ? View.VISIBLE : View.GONE);
            if (chooseModel == SelectMimeType.ofAudio()) {
                holder.durationText.setVisibility(View.VISIBLE);
                holder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.p,
                        0, 0, 0);
            } else {
                holder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.q,
                        0, 0, 0);
            }
            holder.durationText.setText(DateUtils.formatDurationTime(duration));
            if (chooseModel == SelectMimeType.ofAudio()) {
                holder.image.setImageResource(R.drawable.o);
            } else {
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(availablePath) && !localMedia.isCut() && !localMedia.isCompressed() ?
                                Uri.parse(availablePath) : availablePath)
                        .centerCrop()
                        .placeholder(R.drawable.l)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.image);
            }
            if (onItemClickListener != null) {
                // The row click is set only when a listener exists at bind time, so a listener set
                // later reaches rows only as they are rebound.
                holder.itemView.setOnClickListener(v -> onItemViewClick(holder, v));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate layout d; the holder looks up its three views once, here.
        View view = inflater.inflate(R.layout.d, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Caches the image, delete button and duration label of layout d, so binding does not search
     * the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteButton;
        public TextView durationText;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.p);
            deleteButton = view.findViewById(R.id.S);
            durationText = view.findViewById(R.id.T0);
        }
    }

    /**
     * Callbacks to the host: onAddClick from the add tile, onItemClick with the tapped media
     * position, and onItemRemoved after a tile is removed and the notifications are sent.
     */
    public interface OnItemClickListener {
        void onAddClick();

        void onItemClick(View view, int position);

        void onItemRemoved();
    }
}
