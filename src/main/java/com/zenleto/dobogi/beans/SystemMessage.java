/*
 * Maps one row of the SystemMessage table through xUtils annotations, one column for each field.
 */
package com.zenleto.dobogi.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A system message that arrived by push, kept for the messages screen.
 */
@Table(name = "SystemMessage")
public class SystemMessage {
    /**
     * The key is generated by the database on save, so the four-argument constructor leaves it 0.
     */
    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;

    @Column(name = "dep")
    private String dep;

    @Column(name = "time")
    private String time;

    @Column(name = "title")
    private String title;

    /**
     * type is stored in its column but has no getter in this class.
     */
    @Column(name = "type")
    private String type;

    public SystemMessage(String dep, String time, String title, String type) {
        this.dep = dep;
        this.time = time;
        this.title = title;
        this.type = type;
    }

    /**
     * The no-argument form lets the database layer build an empty object before filling it from a
     * row.
     */
    public SystemMessage() {
    }

    public String getDep() {
        return dep;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
