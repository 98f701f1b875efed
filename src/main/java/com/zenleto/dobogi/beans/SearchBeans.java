package com.zenleto.dobogi.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A query once searched, kept so that the search screen can offer it again.
 */
@Table(name = "SearchBeans")
public class SearchBeans {
    @Column(name = "name", isId = true)
    private String name;

    public SearchBeans(String name) {
        this.name = name;
    }

    public SearchBeans() {
    }

    public String getName() {
        return name;
    }
}
