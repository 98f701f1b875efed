/*
 * Callback contract with the same four VideoUrl handlers as the variety variant, declared in the
 * same order.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.VideoUrl;

public interface DataVideomusicCallBack {
    public void getKoreanVideoUrl(VideoUrl videoUrl);
    public void getVarietyVideoUrl(VideoUrl videoUrl);
    public void getMovieVideoUrl(VideoUrl videoUrl);
    public void getMusicVideoUrl(VideoUrl videoUrl);
}
