/*
 * Loads the home menu and the slider lists from the remote service and hands them to its HomeView.
 * Each fetch takes the service from ApiUtils and runs the call through RequestHandler.asyncTask
 * with a callback. Menu failures, whether an error response or a connection failure, both report
 * code 0; slider failures are not passed on to the view.
 */
package com.obrerio.melamchikrishi.homeActivitiy;

import com.obrerio.melamchikrishi.model.HomeMenuResponse;
import com.obrerio.melamchikrishi.model.SliderResponse;
import com.obrerio.melamchikrishi.remote.ApiUtils;
import com.obrerio.melamchikrishi.remote.CDSService;
import com.obrerio.melamchikrishi.remote.RequestHandler;

import java.util.List;

public class HomePresenter {
    /**
     * The screen that receives results; set once in the constructor.
     */
    HomeView homeView;
    CDSService cdsService;

    HomePresenter(HomeView homeView) {
        this.homeView = homeView;
    }

    public void fetchHomeMenu() {
        cdsService = ApiUtils.getCDSService();
        RequestHandler.asyncTask(cdsService.getMenuList("json"), new RequestHandler.RetroReactiveCallBack<List<HomeMenuResponse>>() {
            @Override
            public void onComplete(List<HomeMenuResponse> homeMenuResponse) {
                homeView.populateMenu(homeMenuResponse);
            }

            @Override
            public void onError(Exception e, int responseCode) {
                // The response code is not passed on; the view gets the same code as for a
                // connection failure.
                homeView.showError(0);
            }

            @Override
            public void onConnectionException(Exception e) {
                homeView.showError(0);
            }
        });
    }


    public void fetchSliderImage() {
        cdsService = ApiUtils.getCDSService();
        RequestHandler.asyncTask(cdsService.getSliderImage("json"), new RequestHandler.RetroReactiveCallBack<List<SliderResponse>>() {
            @Override
            public void onComplete(List<SliderResponse> sliderImageResponseList) {
                homeView.fetchSlider(sliderImageResponseList);
            }

            @Override
            public void onError(Exception e, int responseCode) {

            }

            @Override
            public void onConnectionException(Exception e) {

            }
        });
    }
}
