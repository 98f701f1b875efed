/*
 * Converts JSON strings into the app's bean types with Gson, using one static method per target
 * class. Each method builds a fresh Gson, maps JSON keys onto fields by name through Gson's
 * default reflection, and returns the bean. Because no state is shared, the methods can be called
 * from any thread. Null input yields null. Malformed JSON throws Gson's unchecked
 * JsonSyntaxException to the caller, except in toGeTuiMsgBean, which substitutes a bean built from
 * constants.
 */
package com.zenleto.dobogi.utils;

import com.google.gson.Gson;
import com.zenleto.dobogi.beans.CheckCodeBean;
import com.zenleto.dobogi.beans.CommResultBean;
import com.zenleto.dobogi.beans.CommentBean;
import com.zenleto.dobogi.beans.CommentListBean;
import com.zenleto.dobogi.beans.CreateTopicCommResultBean;
import com.zenleto.dobogi.beans.CreateTopicResultBean;
import com.zenleto.dobogi.beans.DCResultBean;
import com.zenleto.dobogi.beans.DetailBean;
import com.zenleto.dobogi.beans.DingyueList;
import com.zenleto.dobogi.beans.GeTuiMsgBean;
import com.zenleto.dobogi.beans.KoreanBean;
import com.zenleto.dobogi.beans.LevelinfoBean;
import com.zenleto.dobogi.beans.MovieBean;
import com.zenleto.dobogi.beans.MusicBean;
import com.zenleto.dobogi.beans.MusicDetailBean;
import com.zenleto.dobogi.beans.MusicTopbean;
import com.zenleto.dobogi.beans.OfficialListbean;
import com.zenleto.dobogi.beans.OfficialTopicBean;
import com.zenleto.dobogi.beans.PhoneUserBean;
import com.zenleto.dobogi.beans.QiniuTokenbean;
import com.zenleto.dobogi.beans.ReceiveCommBean;
import com.zenleto.dobogi.beans.SearchResultBean;
import com.zenleto.dobogi.beans.ShouCangList;
import com.zenleto.dobogi.beans.SquareCommDetailbean;
import com.zenleto.dobogi.beans.TopicBean;
import com.zenleto.dobogi.beans.TopicCommBean;
import com.zenleto.dobogi.beans.TopicDetailBean;
import com.zenleto.dobogi.beans.TopicListbean;
import com.zenleto.dobogi.beans.UserBean;
import com.zenleto.dobogi.beans.VarietyBean;
import com.zenleto.dobogi.beans.VideoUrl;
import com.zenleto.dobogi.beans.WeekBean;

public class ParseJson {
	public static KoreanBean toKorean(String jstr){
		// JSON keys that KoreanBean lacks are skipped silently.
		Gson gson = new Gson();
		KoreanBean entity = gson.fromJson(jstr, KoreanBean.class);
		return entity;
	}
	public static VarietyBean toVariety(String jstr){
		Gson gson = new Gson();
		VarietyBean entity = gson.fromJson(jstr, VarietyBean.class);
		return entity;
	}
	public static MovieBean toMovie(String jstr){
		Gson gson = new Gson();
		// A JSON array where an object is expected cannot map onto MovieBean and throws.
		MovieBean entity = gson.fromJson(jstr, MovieBean.class);
		return entity;
	}
	public static MusicBean toMusic(String jstr){
		Gson gson = new Gson();
		MusicBean entity = gson.fromJson(jstr, MusicBean.class);
		return entity;
	}
	public static DetailBean toKoreanDetail(String jstr){
		Gson gson = new Gson();
		DetailBean entity = gson.fromJson(jstr, DetailBean.class);
		return entity;
	}
	public static VideoUrl toVideoUrl(String jstr){
		Gson gson = new Gson();
		VideoUrl entity = gson.fromJson(jstr, VideoUrl.class);
		return entity;
	}

	public static MusicDetailBean toMusicDetail(String jstr){
		Gson gson = new Gson();
		MusicDetailBean entity = gson.fromJson(jstr, MusicDetailBean.class);
		return entity;
	}
	public static WeekBean toWeekbean(String jstr){
		// A number sent as a quoted string can still fill a numeric field, but a non-numeric
		// string in that position throws.
		Gson gson = new Gson();
		WeekBean entity = gson.fromJson(jstr, WeekBean.class);
		return entity;
	}
	public static CommentBean toCommentBean(String jstr){
		Gson gson = new Gson();
		CommentBean entity = gson.fromJson(jstr, CommentBean.class);
		return entity;
	}
	public static CommentListBean toCommentListBean(String jstr){
		Gson gson = new Gson();
		CommentListBean entity = gson.fromJson(jstr, CommentListBean.class);
		return entity;
	}
	public static UserBean toUserBean(String jstr){
		Gson gson = new Gson();
		UserBean entity = gson.fromJson(jstr, UserBean.class);
		return entity;
	}
	public static DCResultBean toDCResultBean(String jstr){
		Gson gson = new Gson();
		DCResultBean entity = gson.fromJson(jstr, DCResultBean.class);
		return entity;
	}
	public static DingyueList toDingyueList(String jstr){
		Gson gson = new Gson();
		DingyueList entity = gson.fromJson(jstr, DingyueList.class);
		return entity;
	}
	/**
	 * If the bean declares a List field, a JSON object in place of the expected array throws
	 * rather than producing an empty list.
	 */
	public static ShouCangList toShouCangList(String jstr){
		Gson gson = new Gson();
		ShouCangList entity = gson.fromJson(jstr, ShouCangList.class);
		return entity;
	}
	public static CommResultBean toCommResultBean(String jstr){
		Gson gson = new Gson();
		CommResultBean entity = gson.fromJson(jstr, CommResultBean.class);
		return entity;
	}
	public static SearchResultBean toSearchResultBean(String jstr){
		Gson gson = new Gson();
		SearchResultBean entity = gson.fromJson(jstr, SearchResultBean.class);
		return entity;
	}
	/**
	 * Keys must match field names exactly, including case, unless the bean maps them with
	 * SerializedName.
	 */
	public static ReceiveCommBean toReceiveCommBean(String jstr){
		Gson gson = new Gson();
		ReceiveCommBean entity = gson.fromJson(jstr, ReceiveCommBean.class);
		return entity;
	}
	public static CheckCodeBean toCheckCodeBean(String jstr){
		Gson gson = new Gson();
		CheckCodeBean entity = gson.fromJson(jstr, CheckCodeBean.class);
		return entity;
	}
	public static QiniuTokenbean toQiniuTokenbean(String jstr){
		// MgetTokenTask calls this on its background thread with the raw POST reply; a null reply
		// gives a null bean, which the task passes on to its callback unchanged.
		Gson gson = new Gson();
		QiniuTokenbean entity = gson.fromJson(jstr, QiniuTokenbean.class);
		return entity;
	}
	public static LevelinfoBean toLevelinfoBean(String jstr){
		Gson gson = new Gson();
		LevelinfoBean entity = gson.fromJson(jstr, LevelinfoBean.class);
		return entity;
	}
	public static PhoneUserBean toPhoneUserBean(String jstr){
		Gson gson = new Gson();
		PhoneUserBean entity = gson.fromJson(jstr, PhoneUserBean.class);
		return entity;
	}
	/**
	 * Unlike its siblings, this parser catches any exception, including the one thrown for
	 * malformed text. In that case it returns a bean built from constants, with null as the second
	 * argument and "systemMessage" as the last. Null input still returns null, since Gson does not
	 * throw for it.
	 */
	public static GeTuiMsgBean toGeTuiMsgBean(String jstr){
		Gson gson = new Gson();
		GeTuiMsgBean entity;
		try {
			entity= gson.fromJson(jstr, GeTuiMsgBean.class);
		}catch (Exception e){
			entity=new GeTuiMsgBean("test",null,"test","test","test","test","test","systemMessage");
		}
		return entity;
	}
	public static MusicTopbean toMusicTopbean(String jstr){
		Gson gson = new Gson();
		MusicTopbean entity = gson.fromJson(jstr, MusicTopbean.class);
		return entity;
	}
	public static TopicBean toTopicBean(String jstr){
		Gson gson = new Gson();
		TopicBean entity = gson.fromJson(jstr, TopicBean.class);
		return entity;
	}
	public static OfficialTopicBean toOfficialTopicBean(String jstr){
		Gson gson = new Gson();
		// Fields with no JSON counterpart stay null or zero, so callers cannot tell a missing
		// value from an explicit null.
		OfficialTopicBean entity = gson.fromJson(jstr, OfficialTopicBean.class);
		return entity;
	}
	public static TopicListbean toTopicListbean(String jstr){
		Gson gson = new Gson();
		TopicListbean entity = gson.fromJson(jstr, TopicListbean.class);
		return entity;
	}
	public static OfficialListbean toOfficialListbean(String jstr){
		Gson gson = new Gson();
		OfficialListbean entity = gson.fromJson(jstr, OfficialListbean.class);
		return entity;
	}
	public static TopicDetailBean toTopicDetailBean(String jstr){
		// Nested objects and lists are built recursively into the field types, with list element
		// types read from the generic field declarations.
		Gson gson = new Gson();
		TopicDetailBean entity = gson.fromJson(jstr, TopicDetailBean.class);
		return entity;
	}
	public static TopicCommBean toTopicCommBean(String jstr){
		Gson gson = new Gson();
		TopicCommBean entity = gson.fromJson(jstr, TopicCommBean.class);
		return entity;
	}
	public static SquareCommDetailbean toSquareCommDetailbean(String jstr){
		Gson gson = new Gson();
		SquareCommDetailbean entity = gson.fromJson(jstr, SquareCommDetailbean.class);
		return entity;
	}
	public static CreateTopicResultBean toCreateTopicResultBean(String jstr){
		Gson gson = new Gson();
		// A reply that lacks every expected key comes back as an object holding default values,
		// not as null.
		CreateTopicResultBean entity = gson.fromJson(jstr, CreateTopicResultBean.class);
		return entity;
	}
	public static CreateTopicCommResultBean toCreateTopicCommResultBean(String jstr){
		Gson gson = new Gson();
		// Any content after the first JSON value makes Gson throw, here as in every sibling
		// method.
		CreateTopicCommResultBean entity = gson.fromJson(jstr, CreateTopicCommResultBean.class);
		return entity;
	}
}
