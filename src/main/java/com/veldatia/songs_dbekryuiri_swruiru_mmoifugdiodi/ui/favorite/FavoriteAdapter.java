/*
 * Binds a list of JcAudio items to favorite rows that show a title, a background and a delete
 * button. Row taps and delete taps go to the two public listener fields. Those fields are read
 * when a row binds, so they must be set before rows are bound. updateAdapter swaps in another list
 * and refreshes every row, and item ids are the row positions.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.favorite;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.R;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    private List<JcAudio> jcAudioList;
    public OnItemClickListener onItemClickListener;
    public OnItemClickListener onDeleteClick;


    /**
     * Keeps the given list by reference, so changes the caller makes to it in place appear on the
     * next refresh.
     */
    public FavoriteAdapter(List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
        setHasStableIds(true);
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favorite_item, parent, false);
        return new FavoriteViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        JcAudio currentItem = jcAudioList.get(position);
        holder.audioTitle.setText(currentItem.getTitle());
        // The default background is set first because holders are recycled; without it a reused
        // row would keep an earlier highlight.
        holder.itemView.setBackgroundResource(R.drawable.audio_item_bg);
        holder.itemView.setTag(jcAudioList.get(position));

        // The highlight stays until the screen clears it for the next song
        if (currentItem.getBackground() != 0) {
            holder.itemView.setBackgroundResource(currentItem.getBackground());
        }

        // The lambdas capture the position and item at bind time, and the callbacks receive those
        // values.
        if (onItemClickListener != null)
            holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(position, currentItem));

        if (onDeleteClick != null) {
            holder.deleteButton.setOnClickListener(view -> onDeleteClick.onItemClick(position, currentItem));
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return jcAudioList == null ? 0 : jcAudioList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateAdapter(List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
        notifyDataSetChanged();
    }

    static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private final TextView audioTitle;
        private final ImageView deleteButton;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            audioTitle = itemView.findViewById(R.id.audio_title);
            deleteButton = itemView.findViewById(R.id.btn_delete);
        }
    }

    @Override
    public long getItemId(int position) {
        // With stable ids turned on in the constructor, each row's id is simply its position.
        return position;
    }

    /**
     * Shared by row taps and delete taps; pos is the position the row had when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, JcAudio data);
    }
}
