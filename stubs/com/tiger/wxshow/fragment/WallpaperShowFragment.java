// Stand-in for the video-call show module's wallpaper page (com.tiger.wxshow; not served): it lists
// the first page of wallpapers from the app's own wallpaper API (unnamed.WallpaperApi) as covers,
// and a tap opens the app's wallpaper detail page by its route.
package com.tiger.wxshow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.data.model.ThemeList;
import com.xm.ark.encode.EncodeUtils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.WallpaperApi;

public class WallpaperShowFragment extends Fragment {

    private final List<ThemeData> wallpapers = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView cover = new ImageView(parent.getContext());
            cover.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getResources().getDisplayMetrics().widthPixels / 2));
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(cover) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ThemeData wallpaper = wallpapers.get(position);
            ImageView cover = (ImageView) holder.itemView;
            Glide.with(cover).load(wallpaper.getCoverUrl()).into(cover);
            cover.setOnClickListener(v -> openDetail(wallpaper));
        }

        @Override
        public int getItemCount() {
            return wallpapers.size();
        }
    };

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
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), Math.max(1, args().getInt("spanCount", 2))));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Bundle args = args();
        int categoryId = parseInt(args.getString("categoryId"));
        WallpaperApi.requestWallpaperList(1, categoryId > 0, args.getInt("type"), categoryId,
                args.getBoolean("isVideo") ? 1 : 0, args.getInt("pageSize", 20), new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showPage(data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }

    private void showPage(Object data) {
        if (data == null || getView() == null) {
            return;
        }
        try {
            String text = URLDecoder.decode(EncodeUtils.decryptByPublic(data.toString()), StandardCharsets.UTF_8.name());
            ThemeList page = JSON.parseObject(text, ThemeList.class);
            if (page != null && page.getList() != null) {
                wallpapers.addAll(page.getList());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDetail(ThemeData wallpaper) {
        boolean isVideo = args().getBoolean("isVideo");
        ARouter.getInstance().build("/fakepage/WallpaperDetailActivity")
                .withBoolean("isDynamicWallpaper", isVideo)
                .withLong("id", parseInt(wallpaper.getId()))
                .withString("title", wallpaper.getTitle())
                .withString("sourceUrl", isVideo ? wallpaper.getVideoUrl() : wallpaper.getDetailCoverUrl())
                .withString("sourceUrlSmall", wallpaper.getCoverUrl())
                .navigation(requireContext());
    }

    private Bundle args() {
        return getArguments() == null ? new Bundle() : getArguments();
    }

    private static int parseInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
