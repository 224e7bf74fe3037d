/*
 * Shows a home screen with a paging image slider and a two-column grid of menu entries, both
 * loaded through HomePresenter. onCreate binds the views, then retry starts both requests and
 * shows a loading dialog; pull-to-refresh calls retry again. The presenter answers through
 * populateMenu, fetchSlider or showError. A tapped entry reaches redirectToUrl, which opens an
 * in-app web view, an external viewer or a store link by the entry's type. One Timer, cancelled in
 * onDestroy, carries the slider's paging task, and each slider load replaces that task.
 */
package com.obrerio.melamchikrishi.homeActivitiy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.melamchikrishi.R;
import com.obrerio.melamchikrishi.adapter.MenuAdapter;
import com.obrerio.melamchikrishi.adapter.SliderAdapter;
import com.obrerio.melamchikrishi.dilougeFragment.NetworkErrorDFragment;
import com.obrerio.melamchikrishi.dilougeFragment.ProgressDFragment;
import com.obrerio.melamchikrishi.model.HomeMenuResponse;
import com.obrerio.melamchikrishi.model.SliderResponse;
import com.obrerio.melamchikrishi.webView.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends AppCompatActivity implements HomeView {
    @BindView(R.id.pv2Slider)
    ViewPager2 pv2Slider;
    @BindView(R.id.cvSlider)
    CardView cvSlider;
    @BindView(R.id.tvDownloading)
    TextView tvDownloading;
    @BindView(R.id.srlMain)
    SwipeRefreshLayout srlMain;
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    /**
     * Set by showLoading on each call; populateMenu and showError dismiss only the dialog stored
     * here, and only while it is still added.
     */
    ProgressDFragment progressDFragment;
    FragmentManager fm;
    SliderAdapter sliderAdapter;
    MenuAdapter menuAdapter;
    HomePresenter homePresenter;

    /**
     * Created once in onCreate and shared by every paging task until onDestroy cancels it.
     */
    Timer timer;
    /**
     * Null until the first slider load; kept so slideTheSlider can cancel the running task before
     * scheduling a new one.
     */
    TimerTask swipeTimerTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        fm = getSupportFragmentManager();
        homePresenter = new HomePresenter(this);
        // Created before retry starts the first load, because a slider result later schedules its
        // paging task on it.
        timer = new Timer();
        retry();
        swipe();
    }

    /**
     * Pull-to-refresh reloads both slider and menu; the spinner is turned off in fetchSlider.
     */
    private void swipe() {
        srlMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                retry();

            }
        });
    }

    /**
     * The dialog is shown before the request so that populateMenu or showError has one to close.
     */
    private void loadMenu() {
        showLoading();
        homePresenter.fetchHomeMenu();
    }


    @Override
    protected void onDestroy() {
        // Ends the timer's thread, which would otherwise keep posting to this activity's views.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Advances the slider one page every 8 s, with the first move 6 s after scheduling. A new
     * load replaces the previous load's task.
     */
    public void slideTheSlider() {
        // Without this cancel each reload would add another task, and the slider would advance
        // once per task.
        if (swipeTimerTask != null)
            swipeTimerTask.cancel();
        swipeTimerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread; post moves the page change onto the
                // view's UI thread.
                pv2Slider.post(new Runnable() {
                    @Override
                    public void run() {
                        // Wraps to the first page after the last: with 3 slides, page 2 goes to (2
                        // + 1) % 3 = 0. An empty slider is skipped, which also avoids a modulo by
                        // zero.
                        int count = sliderAdapter.getItemCount();
                        if (count > 0) {
                            pv2Slider.setCurrentItem((pv2Slider.getCurrentItem() + 1) % count);
                        }
                    }
                });
            }
        };

        timer.schedule(swipeTimerTask, 6000, 8000);
    }

    /**
     * Matches the type ignoring case. Webview and External join the base URL and link with no
     * separator added; Playstore uses the link alone. Any other type opens nothing.
     */
    @Override
    public void redirectToUrl(HomeMenuResponse homeMenu) {
        if (homeMenu.getAppMenuType().equalsIgnoreCase("Webview")) {
            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
            intent.putExtra("url", homeMenu.getAppMenuBaseUrl() + homeMenu.getAppmenulink());
            intent.putExtra("title", homeMenu.getAppmenutitle());
            startActivity(intent);
        } else if (homeMenu.getAppMenuType().equalsIgnoreCase("External")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeMenu.getAppMenuBaseUrl() + homeMenu.getAppmenulink()));
            startActivity(browserIntent);
        } else if (homeMenu.getAppMenuType().equalsIgnoreCase("Playstore")) {
            Intent openAppStore = new Intent(Intent.ACTION_VIEW, Uri.parse(homeMenu.getAppmenulink()));
            startActivity(openAppStore);
        }
    }

    @Override
    public void showError(int exceptionCode) {
        // Closes the loading dialog first. dismissAllowingStateLoss and commitAllowingStateLoss
        // avoid an exception if state was already saved.
        if (progressDFragment != null && progressDFragment.isAdded())
            progressDFragment.dismissAllowingStateLoss();
        // Code 1 passes 1 to the error dialog and any other code passes 0, together with this
        // screen's simple name; HomePresenter sends 0 on every failure.
        if (exceptionCode == 1) {
            NetworkErrorDFragment networkErrorDFragment = NetworkErrorDFragment.newInstance(1, HomeActivity.class.getSimpleName());
            fm.beginTransaction().add(networkErrorDFragment, "ServerError").commitAllowingStateLoss();
        } else {
            NetworkErrorDFragment networkErrorDFragment = NetworkErrorDFragment.newInstance(0, HomeActivity.class.getSimpleName());
            fm.beginTransaction().add(networkErrorDFragment, "ServerError").commitAllowingStateLoss();
        }
    }

    @Override
    public void populateMenu(List<HomeMenuResponse> homeMenu) {
        if (progressDFragment != null && progressDFragment.isAdded())
            progressDFragment.dismissAllowingStateLoss();
        // A new adapter for each load, so a refresh replaces the grid's entries rather than adding
        // to them.
        menuAdapter = new MenuAdapter(homeMenu, this, this);
        rvMenu.setLayoutManager(new GridLayoutManager(this, 2));
        rvMenu.setNestedScrollingEnabled(false);
        rvMenu.setAdapter(menuAdapter);
    }

    /**
     * Clears the refresh spinner, swaps the downloading text for the slider, copies the list into
     * an ArrayList for a new adapter, and restarts paging for it.
     */
    @Override
    public void fetchSlider(List<SliderResponse> sliderImageResponseList) {
        srlMain.setRefreshing(false);
        pv2Slider.setVisibility(View.VISIBLE);
        tvDownloading.setVisibility(View.GONE);
        cvSlider.setVisibility(View.VISIBLE);
        ArrayList<SliderResponse> images = new ArrayList<>(sliderImageResponseList);
        sliderAdapter = new SliderAdapter(images, this, HomeActivity.this);
        pv2Slider.setAdapter(sliderAdapter);
        slideTheSlider();


    }

    /**
     * Each call creates a new dialog and overwrites progressDFragment with it.
     */
    public void showLoading() {
        progressDFragment = ProgressDFragment.newInstance("Updating Menus");
        progressDFragment.show(fm, "Authenticate_credential");
    }

    public void abort() {
        finish();
    }

    /**
     * Hides the slider and shows the downloading text until fetchSlider arrives, then starts both
     * requests; only the menu request shows the loading dialog.
     */
    public void retry() {
        pv2Slider.setVisibility(View.INVISIBLE);
        tvDownloading.setVisibility(View.VISIBLE);
        homePresenter.fetchSliderImage();
        loadMenu();
    }
}
