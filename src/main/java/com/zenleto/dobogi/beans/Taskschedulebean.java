/*
 * xUtils entity for table Taskschedulebean holding a double untiltime and a string datetime that
 * serves as the primary key.
 */
package com.zenleto.dobogi.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Taskschedulebean")
public class Taskschedulebean {

    /**
     * Fields are public as well as having accessors, so writes can bypass the setters.
     */
    @Column(name = "untiltime")
    public double untiltime;
    @Column(isId = true, name = "datetime")
    public String datetime;

    public Taskschedulebean(double untiltime, String datetime) {
        this.untiltime = untiltime;
        this.datetime = datetime;
    }

    /**
     * Empty constructor for library instantiation.
     */
    public Taskschedulebean() {
    }

    public double getUntiltime() {
        return untiltime;
    }

    public void setUntiltime(double untiltime) {
        this.untiltime = untiltime;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
