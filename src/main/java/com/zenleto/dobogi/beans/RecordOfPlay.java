/*
 * Mapped by xUtils to the table RecordOfPlay; values are given through the five-argument
 * constructor and read through getters.
 */
package com.zenleto.dobogi.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One opening of a detail screen, kept for the play history. The time of the opening is the key.
 */
@Table(name = "RecordOfPlay")
public class RecordOfPlay {
    /**
     * autoGen is false, so the caller supplies the key; two records made in the same millisecond
     * share a key and cannot both be kept as separate rows.
     */
    @Column(name = "time", isId = true, autoGen = false)
    private long time;

    @Column(name = "type")
    private int type;

    @Column(name = "id")
    private String id;

    @Column(name = "name")
    private String name;

    @Column(name = "imagurl")
    private String imagurl;

    public RecordOfPlay(long time, int type, String id, String name, String imagurl) {
        this.time = time;
        this.type = type;
        this.id = id;
        this.name = name;
        this.imagurl = imagurl;
    }

    /**
     * Lets the database layer create an instance when reading a row back.
     */
    public RecordOfPlay() {
    }

    public long getTime() {
        return time;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImagurl() {
        return imagurl;
    }
}
