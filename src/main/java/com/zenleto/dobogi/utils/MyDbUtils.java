/*
 * Wraps an xUtils DbManager with one method per operation on locally stored rows: play records,
 * searches, SubRecom, SystemMessage, UserInfoBean and Taskschedulebean. Each call goes straight to
 * the DbManager given at construction and catches DbException itself. Write methods therefore
 * never report a DbException to the caller, and read methods return null instead. Most failures
 * are printed as a stack trace, while addOrUpdate drops them silently. No ordering between calls
 * is required.
 */
package com.zenleto.dobogi.utils;

import android.util.Log;

import com.zenleto.dobogi.beans.RecordOfPlay;
import com.zenleto.dobogi.beans.SearchBeans;
import com.zenleto.dobogi.beans.SubRecom;
import com.zenleto.dobogi.beans.SystemMessage;
import com.zenleto.dobogi.beans.Taskschedulebean;
import com.zenleto.dobogi.beans.UserInfoBean;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

public class MyDbUtils {
	/**
	 * Must be non-null, since every method dereferences it without a check.
	 */
	private DbManager dbManager;

	public MyDbUtils(DbManager dbManager) {
		this.dbManager = dbManager;
	}

	/***
	 * 添加一条播放记录
	 *
	 * @param recordOfPlay
	 */
	public void add(RecordOfPlay recordOfPlay) {
		try {
			// save always inserts; use addOrUpdate when the record may already exist.
			dbManager.save(recordOfPlay);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public void addsearch(SearchBeans searchBeans) {
		try {
			dbManager.save(searchBeans);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/***
	 * 有则更新，无则添加
	 *
	 * @param recordOfPlay
	 */
	public void addOrUpdate(RecordOfPlay recordOfPlay) {

		try {
			// saveOrUpdate updates the row with the same id if one exists and inserts otherwise;
			// any DbException is discarded without a trace.
			dbManager.saveOrUpdate(recordOfPlay);
		} catch (DbException e) {

		}
	}
	public void addOrUpdatesearch(SearchBeans searchBeans) {

		// Same as addOrUpdate but for SearchBeans; failures are dropped without logging.
		try {
			dbManager.saveOrUpdate(searchBeans);
		} catch (DbException e) {

		}
	}

	/**
	 * 删除一条数据
	 *
	 * @param recordOfPlay
	 */
	public void delete(RecordOfPlay recordOfPlay) {
		try {
			dbManager.delete(recordOfPlay);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void deleteByid(Object id) {
		try {
			// Deletes the RecordOfPlay row whose primary key equals id; an unknown id simply
			// deletes nothing.
			dbManager.deleteById(RecordOfPlay.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除表中所有数据
	 */
	public void deleteall() {
		try {
			// Passing only the class removes every RecordOfPlay row but keeps the table.
			dbManager.delete(RecordOfPlay.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void deletebywhere(String name) {

		try {
			// Removes every play record whose name column exactly equals the argument, so all
			// duplicates under one name are deleted.
			dbManager.delete(RecordOfPlay.class, WhereBuilder.b("name", "=", name));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/***
	 * 更新播放记录
	 *
	 * @param recordOfPlay
	 */
	public void update(RecordOfPlay recordOfPlay) {
		try {
			// Only the name, id and type columns are written; the bean's other fields stay as
			// stored.
			dbManager.update(recordOfPlay, "name", "id","type");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/***
	 * 查询全部播放记录
	 *
	 * @return
	 */
	public List<RecordOfPlay> query() {
		List<RecordOfPlay> list = null;
		try {
			// Returns null rather than an empty list when the lookup throws, so callers must check
			// for null.
			list = dbManager.findAll(RecordOfPlay.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
	public List<SearchBeans> querysearch() {
		List<SearchBeans> list = null;
		try {
			list = dbManager.findAll(SearchBeans.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/***
	 * 根据id查询播放记录
	 *
	 * @param id
	 * @return
	 */
	public RecordOfPlay findbyid(Object id) {
		RecordOfPlay recordOfPlay = null;
		try {
			recordOfPlay = dbManager.findById(RecordOfPlay.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return recordOfPlay;
	}

	public List<DbModel> findBysql(String sql) {
		List<DbModel> list = null;
		try {
			// The SQL string runs unchanged, and each result row comes back as a DbModel read by
			// column name.
			list = dbManager.findDbModelAll(new SqlInfo(sql));
		} catch (DbException e) {
		    e.printStackTrace();
		}
		return list;
	}

	public void addSubRecom(SubRecom rec){
		try {
			// Null and non-null beans both reach saveOrUpdate; the branches only log which case
			// occurred.
			if(rec!=null){
				Log.i("aboutdb","subRecom!=null");
				Log.i("aboutdb",dbManager.toString()+"---");
			}else {
				Log.i("aboutdb","subRecom=null");
			}
			dbManager.saveOrUpdate(rec);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public List<SubRecom> querySubRecom(){
		List<SubRecom> list=null;
		try {
			list=dbManager.findAll(SubRecom.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void addSystem(SystemMessage systemMessage){
		try {
			dbManager.save(systemMessage);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public List<SystemMessage> querySystemMessage(){
		List<SystemMessage> list=null;
		try {
			list=dbManager.findAll(SystemMessage.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
	public void addUserInfoBean(UserInfoBean userInfoBean){
		try {
			// saveOrUpdate replaces the stored row with the same id instead of adding a second
			// row.
			dbManager.saveOrUpdate(userInfoBean);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public List<UserInfoBean> queryUserInfoBean(){
		List<UserInfoBean> list=null;
		try {
			list=dbManager.findAll(UserInfoBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void clearUserInfoBean(){
		try {
			// Removes every stored UserInfoBean row.
			dbManager.delete(UserInfoBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public void addTaskschedulebean(Taskschedulebean taskschedulebean){
		try {
			// Keyed like addUserInfoBean: a bean with an existing id overwrites that row.
			dbManager.saveOrUpdate(taskschedulebean);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public List<Taskschedulebean> queryTaskschedulebean(){
		List<Taskschedulebean> list=null;
		try {
			list=dbManager.findAll(Taskschedulebean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
}
