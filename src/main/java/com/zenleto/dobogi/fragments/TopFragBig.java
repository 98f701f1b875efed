package com.zenleto.dobogi.fragments;

import com.zenleto.dobogi.activities.MusicDetail;
import com.zenleto.dobogi.activities.VarietyDetail;

/**
 * One banner page of the variety (typw 1) or music (typw 2) tab.
 */
public class TopFragBig extends TopFragSmall {

    public void setImgurl(String imgurl) {
        setImageurl(imgurl);
    }

    @Override
    Class<?> detailScreen() {
        return typw == 1 ? VarietyDetail.class : MusicDetail.class;
    }
}
