/*
 * Holds one slider entry, read by Gson from the JSON key sliderimage; HomeActivity hands a list of
 * these to SliderAdapter.
 */
package com.obrerio.melamchikrishi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SliderResponse {
    @SerializedName("sliderimage")
    @Expose
    private String sliderimage;

    public String getSliderimage() {
        return sliderimage;
    }

    public void setSliderimage(String sliderimage) {
        this.sliderimage = sliderimage;
    }
}
