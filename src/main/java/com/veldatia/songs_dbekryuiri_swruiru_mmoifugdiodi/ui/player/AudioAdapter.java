/*
 * Binds a list of songs to rows that show a title and a favorite heart, and passes row taps and
 * heart taps to two optional callbacks set by the owning screen. The list is held by reference and
 * can be swapped wholesale through filterList, which rebinds every row.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.R;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;

import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioAdapterViewHolder> {


    private List<JcAudio> jcAudioList;
    public AudioAdapter.OnItemClickListener onItemClickListener;
    public AudioAdapter.OnItemClickListener onFavoriteClick;

    /**
     * Stable ids are turned on, but getItemId returns the position, so an id follows the row slot
     * rather than the song.
     */
    public AudioAdapter(List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public AudioAdapter.AudioAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        return new AudioAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioAdapter.AudioAdapterViewHolder holder, int position) {
        JcAudio jcAudio = jcAudioList.get(position);
        holder.audioTitle.setText(jcAudio.getTitle());
        // Reset on every bind because a recycled view may still carry the highlight from a row it
        // showed earlier.
        holder.itemView.setBackgroundResource(R.drawable.audio_item_bg);
        holder.itemView.setTag(jcAudio);
        if (jcAudio.isFavorite()) {
            holder.favoriteButton.setImageResource(R.drawable.ic_heart);
        } else {
            holder.favoriteButton.setImageResource(R.drawable.ic_favourite);
        }
        // The background stays until the screen clears it for the next song, so the highlight
        // survives rebinds and normal rows keep audio_item_bg.
        if(jcAudio.getBackground() != 0) {
            holder.itemView.setBackgroundResource(jcAudio.getBackground());
        }
        // Listeners are read at bind time, so one assigned later reaches only rows bound after
        // that; each lambda keeps the position and song from this bind.
        if (onItemClickListener != null)
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position, jcAudio));

        if (onFavoriteClick != null) {
            holder.favoriteButton.setOnClickListener(v -> {
                onFavoriteClick.onItemClick(position,jcAudio);
                // Only the newly favorite case is painted here; the plain icon comes back on the
                // row's next bind.
                if (jcAudio.isFavorite()) {
                    holder.favoriteButton.setImageResource(R.drawable.ic_heart);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return jcAudioList == null ? 0 : jcAudioList.size();
    }

    static class AudioAdapterViewHolder extends RecyclerView.ViewHolder {
        private final TextView audioTitle;
        private final ImageView favoriteButton;



        public AudioAdapterViewHolder(@NonNull View itemView) {
            super(itemView);

            audioTitle = itemView.findViewById(R.id.audio_title);
            favoriteButton =  itemView.findViewById(R.id.btn_fav);

        }
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list show on the
     * next bind.
     */
    public void filterList(List<JcAudio> filteredList) {
        jcAudioList = filteredList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, JcAudio jcAudio);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
