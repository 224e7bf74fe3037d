/*
 * Fills a RecyclerView with home menu entries. Each row shows an entry's title and an icon that
 * Glide loads from the site's base address, and a tap on the row's card passes that entry to the
 * HomeView. The list is kept by reference rather than copied, and it is read on every bind and
 * count, so changes to it appear only after the adapter is notified.
 */
package com.obrerio.melamchikrishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrerio.melamchikrishi.R;
import com.obrerio.melamchikrishi.homeActivitiy.HomeView;
import com.obrerio.melamchikrishi.model.HomeMenuResponse;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    List<HomeMenuResponse> homeMenuResponseList;
    HomeView homeView;
    Context context;


    public MenuAdapter(List<HomeMenuResponse> homeMenuResponseList, HomeView homeView, Context context) {
        this.homeMenuResponseList = homeMenuResponseList;
        this.homeView = homeView;
        this.context = context;
    }

    public static class MenuHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cvMain)
        CardView cvMain;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;

        public MenuHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public MenuAdapter.MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, and the parent is still
        // passed so the layout's params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false);
        return new MenuHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MenuAdapter.MenuHolder holder, final int position) {

        // The entry is held in a final local so the click listener below can use it, and rebinding
        // the holder replaces that listener.
        final HomeMenuResponse homeMenuResponse = homeMenuResponseList.get(position);
        holder.tvTitle.setText(homeMenuResponse.getAppmenutitle());

        holder.cvMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                homeView.redirectToUrl(homeMenuResponse);
            }
        });

        // The icon path is appended to the base address with no separator, so it needs its own
        // leading slash. The logo shows while loading and on failure, and the image is resized to
        // 200 by 200 pixels and center-cropped.
        Glide.with(context)
                .load("https://melamchikrishi.gov.np" + homeMenuResponse.getAppmenuicon())
                .placeholder(R.drawable.melamchi_logo_new)
                .error(R.drawable.melamchi_logo_new)
                .override(200, 200).centerCrop()
                .into(holder.ivIcon);

    }

    @Override
    public int getItemCount() {
        return homeMenuResponseList.size();
    }
}
