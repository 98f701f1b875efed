/*
 * Callback contract with one VideoUrl handler for each of five categories; it adds the land
 * handler to the four found in the narrower video callbacks.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.VideoUrl;

public interface DataVideoCallBack {
    public void getLandVideoUrl(VideoUrl videoUrl);
    public void getKoreanVideoUrl(VideoUrl videoUrl);
    public void getVarietyVideoUrl(VideoUrl videoUrl);
    public void getMovieVideoUrl(VideoUrl videoUrl);
    public void getMusicVideoUrl(VideoUrl videoUrl);
}
