/*
 * Supplies a RecyclerView with slide images, one image view per row, which Glide fills from the
 * site's base address plus each slide's image path. The app logo serves as both placeholder and
 * error image. The list is kept by reference and read on each bind and count.
 */
package com.obrerio.melamchikrishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrerio.melamchikrishi.R;
import com.obrerio.melamchikrishi.homeActivitiy.HomeView;
import com.obrerio.melamchikrishi.model.SliderResponse;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {


    List<SliderResponse> sliderResponse;
    HomeView homeView;
    Context context;
    int viewNo;

    public SliderAdapter(List<SliderResponse> sliderResponse, HomeView homeView, Context context) {
        this.sliderResponse = sliderResponse;
        this.homeView = homeView;
        this.context = context;
    }

    public static class SliderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivSlidigImage)
        ImageView ivSlidigImage;

        public SliderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slidingimages_layout, parent, false);
        return new SliderViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final SliderViewHolder holder, int position) {

        // Unlike the menu icons, slides are not resized to a fixed size, and centerCrop fills the
        // view by cropping the longer side. The image path is appended straight to the base
        // address, so it must start with a slash.
        Glide.with(context)
                .load("https://melamchikrishi.gov.np" + sliderResponse.get(position).getSliderimage())
                .placeholder(R.drawable.melamchi_logo_new)
                .error(R.drawable.melamchi_logo_new).centerCrop()
                .into(holder.ivSlidigImage);

    }
    @Override
    public int getItemCount() {
        return sliderResponse.size();
    }
}
