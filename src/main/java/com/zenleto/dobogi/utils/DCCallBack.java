/*
 * Receives MDCTask results, one method per task type: types 1 and 3 deliver a DCResultBean each,
 * type 2 a DingyueList and type 4 a ShouCangList.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.DCResultBean;
import com.zenleto.dobogi.beans.DingyueList;
import com.zenleto.dobogi.beans.ShouCangList;

public interface DCCallBack {
	public void getDingyueResultBean(DCResultBean dcResultBean);

	public void getDingyueList(DingyueList dingyueList);

	public void getShouCangResultBean(DCResultBean dcResultBean);

	public void getShouCangList(ShouCangList shouCangList);
}
