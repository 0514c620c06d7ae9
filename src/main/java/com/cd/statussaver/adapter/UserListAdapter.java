/*
 * RecyclerView adapter over users that have stories. It reuses the item_app layout of the home
 * grid, so the logo view shows the profile picture and the name view shows the username. Pictures
 * load from each user's profile picture URL through Glide.
 */
package com.cd.statussaver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cd.statussaver.interfaces.HighlightClickListener;
import com.cd.statussaver.model.story.HighlightItem;
import com.prisha.allvideodownloader.R;

import java.util.List;

/**
 * Shows each user who has stories as a picture over the user's name. A tap hands the user to the
 * listener.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    private final Context context;
    private final List<HighlightItem> users;
    /**
     * Receives both the position and the item bound to the tapped row.
     */
    private final HighlightClickListener listener;

    public UserListAdapter(Context context, List<HighlightItem> users, HighlightClickListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same row layout as the app grid, so both ids looked up below must stay in item_app.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HighlightItem user = users.get(position);
        Glide.with(context).load(user.getUser().getProfilePicUrl()).into(holder.picture);
        holder.name.setText(user.getUser().getUsername());
        // position and user are both captured at bind time, so they always describe the same row.
        holder.itemView.setOnClickListener(v -> listener.onHighlightClick(position, user));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.idIvAppLogo);
            name = itemView.findViewById(R.id.idTvAppName);
        }
    }
}
