/*
 * Callbacks the presenter uses to hand menu or slider lists and error codes to the screen, plus
 * the menu-entry tap handler.
 */
package com.obrerio.melamchikrishi.homeActivitiy;

import com.obrerio.melamchikrishi.model.HomeMenuResponse;
import com.obrerio.melamchikrishi.model.SliderResponse;

import java.util.List;

public interface HomeView {
    void redirectToUrl(HomeMenuResponse homeMenuResponse);
    void showError(int exceptionCode);
    void populateMenu(List<HomeMenuResponse> homeMenuResponseList);
    void fetchSlider(List<SliderResponse> sliderImageResponseList);

}
