/*
 * Callback that hands a loaded TopicBean to its implementer.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.TopicBean;

public interface ToptopicCallBack {
    public void getTopicbean(TopicBean topicBean);
}
