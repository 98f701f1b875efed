/*
 * Wraps a DbManager handed in by the caller to save, update, delete and query RecordOfPlay rows,
 * and also runs raw SQL returning DbModel lists. Every method catches DbException instead of
 * throwing it. Most of them print the stack trace, while addOrUpdate produces no output at all.
 * The query methods then return null, so callers must treat null as either an error or an absent
 * result.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.RecordOfPlay;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

public class  DbUtils {
    /**
     * Set once in the constructor and shared by every method. This class never closes or replaces
     * it.
     */
    private DbManager dbManager;


    //接收dbManager的引用
    public DbUtils(DbManager dbManager) {
        this.dbManager = dbManager;
    }


    //添加一条记录
    public void add(RecordOfPlay recordOfPlay) {
        try {
            dbManager.save(recordOfPlay);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    //添加或者更新一条记录
    public void addOrUpdate(RecordOfPlay recordOfPlay) {
        try {
            // saveOrUpdate inserts a new row or updates the existing one with the same id. A
            // failure here leaves no log output.
            dbManager.saveOrUpdate(recordOfPlay);
        } catch (DbException e) {
        }

    }


    //删除一条记录
    public void delete(RecordOfPlay recordOfPlay) {
        try {
            dbManager.delete(recordOfPlay);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    //删除一条记录通过ID
    public void deleteByid(Object id) {
        try {
            dbManager.deleteById(RecordOfPlay.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    //删除表里的所有数据
    public void deleteall() {
        try {
            dbManager.delete(RecordOfPlay.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    //根据条件删除数据
    public void deletebywhere(String where) {
        //关于where参数说明
        // 第一个参数为表中列名
        //第二个参数 为  操作符 >、<、=等
        //第三个参数为 要比较的值
        try {
            // The argument is matched for equality against the name column, so deletebywhere("x")
            // removes every row whose name is x.
            dbManager.delete(RecordOfPlay.class, WhereBuilder.b("name", "=", where));
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    //更新表中数据
    public void update(RecordOfPlay recordOfPlay) {
        //属性数组，用于指定只更新哪些列，不指定则更新所有列。
        try {
            // Only the name, id and type columns are written. Other fields of the record keep
            // their stored values.
            dbManager.update(recordOfPlay, "name", "id", "type");
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    //查询表中的所有数据
    public List<RecordOfPlay> query() {
        List<RecordOfPlay> recordOfPlays = null;
        try {
            // The variable stays null when findAll throws, so null is returned to the caller.
            recordOfPlays = dbManager.findAll(RecordOfPlay.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        return recordOfPlays;
    }

    //bykey寻取数据
    public RecordOfPlay findbyid(Object id) {
        RecordOfPlay recordOfPlay = null;
        try {
            // Returns null when no row has this id, and also when the lookup throws.
            recordOfPlay = dbManager.findById(RecordOfPlay.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }

        return recordOfPlay;
    }

    //通过自己写的sql语句寻取数据
    public List<DbModel> findBysql(String sql) {
        List<DbModel> recordOfPlays = null;
        try {
            // The SQL text runs exactly as given, with no bound arguments. Rows come back as
            // generic DbModel objects, not mapped RecordOfPlay instances.
            recordOfPlays = dbManager.findDbModelAll(new SqlInfo(sql));
        } catch (DbException e) {
            e.printStackTrace();
        }

        return recordOfPlays;
    }


}
