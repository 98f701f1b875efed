/*
 * Callback that receives a SearchResultBean when search data arrives.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.SearchResultBean;

public interface MySearchResult {
    public void SearchResultdataCallback(SearchResultBean searchResultBean);
}
