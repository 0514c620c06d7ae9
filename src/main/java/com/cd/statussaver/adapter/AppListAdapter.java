/*
 * RecyclerView adapter over a fixed list of AppItem that inflates item_app for each row and binds
 * the icon resource and the name. Clicks go to the OnAppClickListener given at construction, which
 * receives the bound item itself rather than a position.
 */
package com.cd.statussaver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.statussaver.model.AppItem;
import com.prisha.allvideodownloader.R;

import java.util.List;

/**
 * Shows each app as a logo over its name. A tap hands the app to the listener.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    /**
     * Implemented by the screen that owns the grid. It is called from the row's click handler, on
     * the main thread.
     */
    public interface OnAppClickListener {
        void onAppClick(AppItem app);
    }

    private final List<AppItem> apps;
    private final OnAppClickListener listener;

    public AppListAdapter(List<AppItem> apps, OnAppClickListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppItem app = apps.get(position);
        holder.icon.setImageResource(app.getIcon());
        holder.name.setText(app.getName());
        // The lambda captures the item bound now, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(v -> listener.onAppClick(app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.idIvAppLogo);
            name = itemView.findViewById(R.id.idTvAppName);
        }
    }
}
