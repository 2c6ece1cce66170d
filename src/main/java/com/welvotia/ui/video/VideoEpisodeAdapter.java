/*
 * A RecyclerView adapter that shows one numbered cell per AGEpsodeEntity in episodes, styles each
 * cell by that entity's selected flag and passes taps to itemClickListener with the cell's
 * position. It only reads the flags, so changing a selection means updating the entities and then
 * notifying the adapter.
 */
package com.welvotia.ui.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvotia.R;

import java.util.List;

public class VideoEpisodeAdapter extends RecyclerView.Adapter<VideoEpisodeAdapter.ViewHolder> {
    /**
     * getItemCount and onBindViewHolder use episodes and context without null checks, so both must
     * be assigned before the adapter is attached.
     */
    public List<AGEpsodeEntity> episodes;
    public Context context;
    public OnItemClickListener itemClickListener;

    public static OnItemClickListener getItemClickListener(VideoEpisodeAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoEpisodeAdapter.ViewHolder holder, final int position) {
        // Labels are 1-based, so position 0 shows "1".
        holder.episodeNum.setText((position+1)+"");
        // Both branches set the colour and the background, so a recycled holder never keeps the
        // previous cell's look.
        if (episodes.get(position).getSelected()){
                holder.episodeNum.setTextColor(context.getResources().getColor(R.color.ThemeColor));
                holder.episodeNum.setBackground(context.getResources().getDrawable(R.drawable.bg_video_episodes_check));
        }else{
                holder.episodeNum.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.episodeNum.setBackground(context.getResources().getDrawable(R.drawable.bg_video_episodes_uncheck));
        }
        holder.episodeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped while no listener is set, and the position passed is the one
                // captured at bind time.
                if(itemClickListener != null){
                    itemClickListener.onItemClick(view,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public VideoEpisodeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_episode,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView episodeNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            episodeNum=(TextView)itemView.findViewById(R.id.item_episodeNum);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
