/*
 * Mapped by xUtils to the table SearchBeans with name as the key, so there is at most one row per
 * exact query string, case and spacing included. time has no getter.
 */
package com.zenleto.dobogi.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A query once searched and when it was last searched, kept so that the search screen can offer
 * it again.
 */
@Table(name = "SearchBeans")
public class SearchBeans {
    @Column(name = "name", isId = true)
    private String name;

    @Column(name = "time")
    private long time;

    public SearchBeans(String name, long time) {
        this.name = name;
        this.time = time;
    }

    public SearchBeans() {
    }

    public String getName() {
        return name;
    }
}
