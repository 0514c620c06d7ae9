/*
 * RecyclerView adapter over the items of a user's story that inflates item_story for each row.
 * Each row loads the item's thumbnail URL with Glide. Its download text calls
 * AppUtils.startDownload with the media URL, the Instagram folder, the context and a file name.
 */
package com.cd.statussaver.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cd.statussaver.model.story.HighlightsResponse;
import com.cd.statussaver.util.AppUtils;
import com.prisha.allvideodownloader.R;

import java.util.List;

/**
 * Shows a user's story items as thumbnails, each with a button that downloads the item into the
 * Instagram folder.
 */
public class StatusListAdapter extends RecyclerView.Adapter<StatusListAdapter.ViewHolder> {

    private final Context context;
    private final List<HighlightsResponse.Item> items;

    public StatusListAdapter(Context context, List<HighlightsResponse.Item> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_story, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HighlightsResponse.Item item = items.get(position);
        Glide.with(context).load(item.getThumbnailUrl()).into(holder.thumbnail);
        // The file name is the last path segment of the media URL, so any query is dropped:
        // ".../v/abc.mp4?x=1" gives "abc.mp4". The URL is parsed on each tap, not at bind time.
        holder.download.setOnClickListener(v -> AppUtils.startDownload(item.getMediaUrl(),
                AppUtils.instagramDirectory, context, Uri.parse(item.getMediaUrl()).getLastPathSegment()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView download;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.pcw);
            download = itemView.findViewById(R.id.tv_download);
        }
    }
}
