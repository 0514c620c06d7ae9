/*
 * Lists the files in AppUtils.statusVideosDir in a three-column grid, sorted newest first by
 * modification time. onResume and the swipe-refresh listener both call refreshList, which swaps in
 * a new adapter over a new list. A tap starts FullViewActivity with that list and the chosen
 * position.
 */
package com.cd.statussaver.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cd.statussaver.activity.FragmentLoaderActivity;
import com.cd.statussaver.activity.FullViewActivity;
import com.cd.statussaver.adapter.FileListAdapter;
import com.cd.statussaver.databinding.FileListLayoutBinding;
import com.cd.statussaver.listener.OnFileClickListener;
import com.cd.statussaver.util.AppUtils;
import com.prisha.allvideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class StatusVideosFragment extends Fragment implements OnFileClickListener {

    private FileListLayoutBinding binding;
    private ArrayList<File> videos;
    private FragmentLoaderActivity activity;
    private FileListAdapter adapter;

    private void refreshList () {
        videos = new ArrayList<>();
        // Reads the shared static videos directory; a null result, such as a missing folder, falls
        // through to the no-result branch.
        File[] listFile = AppUtils.statusVideosDir.listFiles();
        if(null!=listFile && listFile.length>0) {
            // newest files first
            Arrays.sort(listFile, new Comparator<File>(){
                public int compare(File o1, File o2) {
                    // Descending by lastModified: for 8000 against 4000 it returns -1, putting the
                    // 8000 file first; comparing avoids overflow from long subtraction.
                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() < o2.lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        if (listFile != null && listFile.length > 0) {
            // Filled in sorted order, so an index in videos matches the grid position.
            for (File file : listFile) {
                videos.add(file);
            }
            binding.fileList.setVisibility(View.VISIBLE);
            binding.noResultText.setVisibility(View.GONE);

            // The adapter is rebuilt, not updated, on each refresh.
            adapter = new FileListAdapter(activity, videos, this);
            binding.fileList.setAdapter(adapter);
        } else {
            binding.fileList.setVisibility(View.GONE);
            binding.noResultText.setVisibility(View.VISIBLE);
        }
    }

    private void setupRefresh () {
        binding.swipeRefresh.setOnRefreshListener(()-> {
            refreshList();
            // The spinner stops only after the synchronous reload has finished.
            binding.swipeRefresh.setRefreshing(false);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Overwrites the value from onAttach with the current host on every resume.
        activity = (FragmentLoaderActivity) getActivity();
        refreshList();
    }

    @Override
    public void onFileClick(int pos, File file) {
        Intent intent = new Intent(activity, FullViewActivity.class);
        // The list is passed as a Serializable extra under the same key the image fragment uses,
        // with Position as the index into it.
        intent.putExtra("ImageDataFile", videos);
        intent.putExtra("Position", pos);
        activity.startActivity(intent);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (FragmentLoaderActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("m");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);
        // The grid gets the context stored by onAttach, which always runs first.
        binding.fileList.setLayoutManager(new GridLayoutManager(activity, 3));
        setupRefresh();
        return binding.getRoot();
    }
}
