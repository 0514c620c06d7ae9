/*
 * RecyclerView adapter over a list of files. It inflates item_file through data binding, so each
 * holder keeps its VideoItemBaseBinding instead of looking views up. Thumbnails load through
 * Glide. isVideo is the static test that other screens also use to treat a file as a video.
 */
package com.cd.statussaver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cd.statussaver.databinding.VideoItemBaseBinding;
import com.cd.statussaver.listener.OnFileClickListener;
import com.prisha.allvideodownloader.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows each file as a thumbnail, with the play mark on videos. A tap hands the file and its
 * position to the listener.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Kept by reference. Changes the owner makes to this list show only after a notify call on the
     * adapter.
     */
    private final ArrayList<File> files;
    private final OnFileClickListener listener;

    public FileListAdapter(Context context, ArrayList<File> files, OnFileClickListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    /**
     * Only the .mp4 extension counts, in any letter case: "Clip.MP4" is a video, while "clip.mkv"
     * or "clip.gif" is not.
     */
    public static boolean isVideo(File file) {
        return file.getName().toLowerCase().endsWith(".mp4");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        File file = files.get(position);
        Glide.with(context).load(file).into(holder.binding.pcw);
        // Visibility is set on every bind, both ways, because a recycled holder keeps the last
        // value it was given.
        holder.binding.ivPlay.setVisibility(isVideo(file) ? View.VISIBLE : View.GONE);
        // position is the one at bind time, and the listener gets it together with the file.
        holder.binding.rlMain.setOnClickListener(v -> listener.onFileClick(position, file));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final VideoItemBaseBinding binding;

        ViewHolder(VideoItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
