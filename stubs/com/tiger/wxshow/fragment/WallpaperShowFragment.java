// Stand-in for the video-call show module's wallpaper page (com.tiger.wxshow; not served): an empty
// page that keeps its arguments.
package com.tiger.wxshow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class WallpaperShowFragment extends Fragment {

    public static WallpaperShowFragment newInstance(String categoryId, int type, int pageSize, String title,
                                                    int spanCount, boolean isVideo) {
        WallpaperShowFragment fragment = new WallpaperShowFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putInt("type", type);
        args.putInt("pageSize", pageSize);
        args.putString("title", title);
        args.putInt("spanCount", spanCount);
        args.putBoolean("isVideo", isVideo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
