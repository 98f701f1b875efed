/*
 * Reuses TopFragSmall's banner page and changes only which screen a tap opens.
 */
package com.zenleto.dobogi.fragments;

import com.zenleto.dobogi.activities.MusicDetail;
import com.zenleto.dobogi.activities.VarietyDetail;

/**
 * One banner page of the variety (type 1) or music (type 2) tab.
 */
public class TopFragBig extends TopFragSmall {

    public void setImgurl(String imgurl) {
        setImageurl(imgurl);
    }

    @Override
    Class<?> detailScreen() {
        // Any type but 1 opens MusicDetail.
        return type == 1 ? VarietyDetail.class : MusicDetail.class;
    }
}
