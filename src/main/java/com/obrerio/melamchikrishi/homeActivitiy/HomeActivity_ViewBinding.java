/*
 * Binds HomeActivity's five view fields to the views with matching ids, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. Each lookup
 * fails with an exception when its id is missing or the view has another type, naming the field in
 * the message.
 */
package com.obrerio.melamchikrishi.homeActivitiy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrerio.melamchikrishi.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.pv2Slider = Utils.findRequiredViewAsType(source, R.id.pv2Slider, "field 'pv2Slider'", ViewPager2.class);
    target.cvSlider = Utils.findRequiredViewAsType(source, R.id.cvSlider, "field 'cvSlider'", CardView.class);
    target.tvDownloading = Utils.findRequiredViewAsType(source, R.id.tvDownloading, "field 'tvDownloading'", TextView.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srlMain, "field 'srlMain'", SwipeRefreshLayout.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv2Slider = null;
    target.cvSlider = null;
    target.tvDownloading = null;
    target.srlMain = null;
    target.rvMenu = null;
  }
}
