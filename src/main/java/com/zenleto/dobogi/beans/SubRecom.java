/*
 * Entity mapped by xUtils to table SubRecom, with six string columns read and written through
 * plain accessors.
 */
package com.zenleto.dobogi.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "SubRecom")
public class SubRecom {
    @Column(name = "dep")
    private String dep;

    @Column(name = "type")
    private String type;

    @Column(name = "episodetype")
    private String episodetype;

    public String getEpisodetype() {
        return episodetype;
    }

    public void setEpisodetype(String episodetype) {
        this.episodetype = episodetype;
    }

    /**
     * time is the primary key column, so records whose time strings are equal share one row key.
     */
    @Column(isId = true, name = "time")
    private String time;

    @Column(name = "imageurl")
    private String imageurl;

    @Column(name = "episodeid")
    private String episodeid;

    /**
     * Argument order is dep, time, type, episodetype, imageurl, episodeid, which differs from
     * field declaration order; all six are Strings, so a swapped argument still compiles.
     */
    public SubRecom(String dep, String time, String type, String episodetype, String imageurl, String episodeid) {
        this.dep = dep;
        this.time = time;
        this.type = type;
        this.episodetype = episodetype;
        this.imageurl = imageurl;
        this.episodeid = episodeid;
    }

    /**
     * No-argument constructor lets the library create instances when loading rows.
     */
    public SubRecom() {
    }

    public String getDep() {
        return dep;
    }

    public void setDep(String dep) {
        this.dep = dep;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getEpisodeid() {
        return episodeid;
    }

    public void setEpisodeid(String episodeid) {
        this.episodeid = episodeid;
    }
}
