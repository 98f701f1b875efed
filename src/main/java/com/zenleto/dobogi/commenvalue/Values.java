/*
 * Holds the server endpoints and the fixed text pieces from which the app builds its request
 * strings, along with a few cover image sizes. Each request has a base endpoint constant, then
 * fragments that are joined with the caller's values in between. The result takes the form
 * p1={...}&p2={...}&p3=true, with single-quoted fields inside the braces. The first fragment opens
 * p1 and ends just after the opening quote of the first value. Each middle fragment closes the
 * previous value and opens the next key. The fragment ending in P3 closes the last value and the
 * object, then appends p3=true. A few constants are complete strings that need no values at all.
 */
package com.zenleto.dobogi.commenvalue;

/**
 * 数据
 */
public class Values {

    /**
     * url头部
     */
    public static final String DOBOGIIP="http://mobile.videoapp.example";


    /**
     * These four grid constants are complete request URLs with the query already attached after
     * '?'. They carry no user value and can be requested as they are. Each fixes its own type and
     * pageSize list in p2.
     */
    public static final String  KOREAN_GRID="http://mobile.videoapp.example/KoreanTvAction/KoreanTv?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'type':'hanju','pageSize':'6,4,7,9'}&p3=true";
    public static final String  MOVIE_GRID="http://mobile.videoapp.example/MovieAction/movie?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'type':'dianying','pageSize':'6,7,10,10'}&p3=true";
    public static final String  MUSIC_GRID="http://mobile.videoapp.example/MusicAction/music?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'type':'music','pageSize':'5,9,9'}&p3=true";
    public static final String  VARIETY_GRID="http://mobile.videoapp.example/VarietyAction/variety?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'type':'zongyi','pageSize':'4,7,9,9'}&p3=true";


    //软件
    public static final int TOPPHOTO_H=276;//得到topictypeactivity头像尺寸
    /**
     * Pairs with TOPPHOTO_H above; all six size constants are plain ints, and their unit is not
     * stated here.
     */
    public static final int TOPPHOTO_W=108;
    //明星
    public static final int GRIDOF2COLUM_W=342;//2列GridView的封面宽高
    public static final int GRIDOF2COLUM_H=256;
    //歌曲
    public static final int GRIDOF3COLUM_W=224;//3列GridView的封面宽高
    public static final int GRIDOF3COLUM_H=296;



    /**
     * 主页热门话题
     */
    public static final String TOPIC="http://mobile.videoapp.example/TopicAction/getRemenTopic";
    /**
     * A fixed body for the TOPIC endpoint with no caller values. Its p1 reports platform 'ios',
     * while the bodies beside it report 'android'.
     */
    public static final String TOPIC_CONTENT="p1={'version':'1.0','uid':'','platform':'ios','network':'wifi'}&p2={'remen':'1'}&p3=true";


    /**
     * 得到排行榜
     */
    public static final String MUSICRANK="http://mobile.videoapp.example/MusicAction/musicRank";
    /**
     * A fixed body for MUSICRANK, with no slots to fill.
     */
    public static final String MUSICRANK_CONTENT="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'type':'yinyueRank'}&p3=true";

    /**
     *主页官方话题
     */
    public static final String GUANFANGHUATI="http://mobile.videoapp.example/TopicAction/getTodayOfficialTopic";
    /**
     * A fixed body for GUANFANGHUATI, with no slots to fill.
     */
    public static final String GUANFANGHUATI_CONTENT="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'guanfang':'1'}&p3=true";
    /**
     * 登陆
     */
    public static final String Login="http://mobile.videoapp.example/UserLoginAction/mobileLogin";
    /**
     * Login body in the order Login_PHONE + phone + Login_PSW + password + Login_P3. For example,
     * phone 123 and password abc give p1={...}&p2={'phone':'123','password':'abc'}&p3=true. The
     * body has no '?', so the caller joins it to Login or sends it separately.
     */
    public static final String Login_PHONE="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'phone':'";
    public static final String Login_PSW="','password':'";
    public static final String Login_P3="'}&p3=true";
    /**
     * 注册
     */
    public static final String  REGISTER="http://mobile.videoapp.example/UserRegistAction/regUser";
    /**
     * The registration body starts with this fragment and ends with REGISTER_P3. REGISTER_CODE is
     * declared after REGISTER_P3, but it must be appended before it, because P3 closes the object.
     * Each middle fragment starts by closing the previous value, so username, tchannel, password
     * and code may go in any order between the two ends.
     */
    public static final String REGISTER_PHONENUM="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'phone':'";
    public static final String REGISTER_USERNAME="','username':'";
    public static final String REGISTER_TCHANNEL="','tchannel':'";
    public static final String REGISTER_PASSWORD="','password':'";
    public static final String REGISTER_P3="'}&p3=true";
    public static final String REGISTER_CODE="','code':'";


    /**
     *  申请发送验证码
     */
    public static final String CHECHCODE="http://mobile.videoapp.example/UserRegistAction/sendCode";
    /**
     * Verification code request. Use CHECHCODE_PNUM + mobile number + CHECHCODE_ISREGISTER + flag
     * + CHECHCODE_P3. The flag goes in as whatever text the caller passes.
     */
    public static final String CHECHCODE_PNUM="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'mobile':'";
    public static final String CHECHCODE_ISREGISTER="','isRegister':'";
    public static final String CHECHCODE_P3="'}&p3=true";

    /**
     *  校验验证码
     */
    public static final String CHECK="http://mobile.videoapp.example/UserRegistAction/validateCode";
    /**
     * Code validation body: CHECK_PHONE + phone + CHECK_CODE + code + CHECK_P3.
     */
    public static final String CHECK_PHONE="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'phone':'";
    public static final String CHECK_CODE="','code':'";
    public static final String CHECK_P3="'}&p3=true";

    /**
     *  申请修改手机密码
     */
    public static final String CHANGEPWD="http://mobile.videoapp.example/UserRegistAction/UpdataMobilePassWord";
    /**
     * Phone password change body: CHANGEPWD_PHONE + phone + CHANGEPWD_PWD + new password +
     * CHANGEPWD_P3.
     */
    public static final String CHANGEPWD_PHONE="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'phone':'";
    public static final String CHANGEPWD_PWD="','password':'";
    public static final String CHANGEPWD_P3="'}&p3=true";

    /**
     *  申请邮箱验证码
     */
    public static final String EMAILCHECKCODE="http://mobile.videoapp.example/UserRegistAction/sendECode";
    /**
     * A single-value body: EMAILCHECKCODE_EMAIL + address + EMAILCHECKCODE_P3.
     */
    public static final String EMAILCHECKCODE_EMAIL="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'email':'";
    public static final String EMAILCHECKCODE_P3="'}&p3=true";

    //邮箱改密码
    public static final String CHANGEBYEMAIL="http://mobile.videoapp.example/UserRegistAction/UpdataEmailPassWord";
    /**
     * CHANGEBYEMAIL_CODE opens a 'password' field, not a code field. The body is
     * CHANGEBYEMAIL_EMAIL + address + CHANGEBYEMAIL_CODE + password + CHANGEBYEMAIL_P3.
     */
    public static final String CHANGEBYEMAIL_EMAIL="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'email':'";
    public static final String CHANGEBYEMAIL_CODE="','password':'";
    public static final String CHANGEBYEMAIL_P3="'}&p3=true";



    /**
     * 品牌特卖
     */
    public static final String MARCKET="http://mobile.videoapp.example/GiftAction/GiftIndex?uid=";


    /**
     * 热门话题
     */
    public static final String TOPICLIST = "http://mobile.videoapp.example/TopicAction/getTopicByOrderType";
    /**
     * Topic list body: TOPICLIST_TYPE + orderType + TOPICLIST_PAGE + pageNo + TOPICLIST_P3.
     */
    public static final String TOPICLIST_TYPE="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'orderType':'";
    public static final String TOPICLIST_PAGE="','pageNo':'";
    public static final String TOPICLIST_P3="'}&p3=true";

    /**
     * 我的话题
     */
    public static final String MYTOPIC = "http://mobile.videoapp.example/TopicAction/getMyTopicList";
    /**
     * Unlike the fragments above, this one ends inside p1, so the user id fills p1's uid.
     * MYTOPIC_TYPE then closes p1 and opens p2 with topicListType, followed by pageNo and P3.
     */
    public static final String MYTOPIC_UID="p1={'version':'1.0','uid':'";
    public static final String MYTOPIC_TYPE="','platform':'android','network':'wifi'}&p2={'topicListType':'";
    public static final String MYTOPIC_PAGENO="','pageNo':'";
    public static final String MYTOPIC_P3="'}&p3=true";

    /**
     * 官方话题
     */
    public static final String OFFICIALIST = "http://mobile.videoapp.example/TopicAction/getOfficialTopicList";
    /**
     * p1's uid here is the literal text 'null', not an empty value. Only topicType and pageNo are
     * filled in.
     */
    public static final String OFFICIALIST_TOPICTYPE="p1={'version':'1.0','uid':'null','platform':'android','network':'wifi'}&p2={'topicType':'";
    public static final String OFFICIALIST_PAGENO="','pageNo':'";
    public static final String OFFICIALIST_P3="'}&p3=true";


    /**
     * 话题详情
     */
    public static final String  TOPICDETAIL="http://mobile.videoapp.example/TopicAction/getTopicDetails";
    /**
     * Topic detail body: TOPICDETAIL_UID + uid + TOPICDETAIL_TOPICTYPE + type +
     * TOPICDETAIL_TOPICID + topic id + TOPICDETAIL_TOPICP3.
     */
    public static final String TOPICDETAIL_UID="p1={'version':'1.0','uid':'";
    public static final String TOPICDETAIL_TOPICTYPE="','platform':'android','network':'wifi'}&p2={'topicType':'";//这里的值，官方pgc话题为2，按热门排列话题为1，我创建的话题为3，我的话题为4

    public static final String TOPICDETAIL_TOPICID="','topicId':'";
    public static final String TOPICDETAIL_TOPICP3="'}&p3=true";
    /**
     *话题详情评论列表
     */
    public static final String  SQUAREDETAIL="http://mobile.videoapp.example/TopicAction/getCmtDetails";
    /**
     * Comment list body: articleId, then the page number, then SQUAREDETAIL_P3.
     */
    public static final String SQUAREDETAIL_ARTICALID="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'articleId':'";
    public static final String SQUAREDETAIL_PAGENO="','pageNo':'";//第一页为0，第二页为1，以此类推
    public static final String SQUAREDETAIL_P3="'}&p3=true";
    /**
     * 创建话题
     */
    public static final String CREATETOPIC="http://mobile.videoapp.example/TopicAction/createTopic";
    /**
     * Topic creation body. The uid goes into p1, then p2 takes topicName, topicImage, topicType
     * and topicDep before CREATETOPIC_P3.
     */
    public static final String CREATETOPIC_UID="p1={'version':'1.0','uid':'";
    public static final String CREATETOPIC_TOPICNAME="','platform':'android','network':'wifi'}&p2={'topicName':'";
    public static final String CREATETOPIC_TOPICIMAGE="','topicImage':'";
    public static final String CREATETOPIC_TOPICTYPE="','topicType':'";
    public static final String CREATETOPIC_TOPICDEP="','topicDep':'";
    public static final String CREATETOPIC_P3="'}&p3=true";


    /**
     * 话题讨论|评论
     */
    public static final String  CREATETOPICCOMM="http://mobile.videoapp.example/TopicAction/createArticle";
    /**
     * Posting to a topic takes the uid in p1, then articleDep and topicId in p2, then
     * CREATETOPICCOMM_P3.
     */
    public static final String  CREATETOPICCOMM_UID="p1={'version':'1.0','uid':'";
    public static final String  CREATETOPICCOMM_ARTICDEP="','platform':'android','network':'wifi'}&p2={'articleDep':'";
    public static final String  CREATETOPICCOMM_TOPICID="','topicId':'";
    public static final String  CREATETOPICCOMM_P3="'}&p3=true";

    /**
     *广场回复
     */
    public static final String  HUIIFUSQUARE="http://mobile.videoapp.example/TopicAction/createCmt";
    /**
     * Reply body: uid in p1, then text, toid and articleId in p2, closed by HUIIFUSQUARE_P3.
     */
    public static final String  HUIIFUSQUARE_UID="p1={'version':'1.0','uid':'";
    public static final String  HUIIFUSQUARE_TEXT="','platform':'android','network':'wifi'}&p2={'text':'";
    public static final String  HUIIFUSQUARE_TOID="','toid':'";
    public static final String  HUIIFUSQUARE_ARTICALID="','articleId':'";
    public static final String  HUIIFUSQUARE_P3="'}&p3=true";

    /**
     * 话题评论广场
     */
    public static final String SQUARECOMMLIST="http://mobile.videoapp.example/TopicAction/getArticleDetails";
    /**
     * Article list body: topicId, then the page number, then SQUARECOMMLIST_P3.
     */
    public static final String SQUARECOMMLIST_TOPICID="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'topicId':'";
    public static final String SQUARECOMMLIST_PAGENO="','pageNo':'";//第一页写0，第二页写1.。。以此类推
    public static final String SQUARECOMMLIST_P3="'}&p3=true";

    /**
     * 上传头像
     */
    public static final String QINIUTOKEN="http://mobile.videoapp.example/UserInfoModifyAction/getQiniuToken";
    /**
     * Only the uid is variable here. QINIUTOKEN_P3 closes p1 and carries the whole fixed p2, so
     * the body is QINIUTOKEN_UID + uid + QINIUTOKEN_P3.
     */
    public static final String QINIUTOKEN_UID="p1={'version':'1.0','uid':'";
    public static final String QINIUTOKEN_P3="','platform':'android','network':'wifi'}&p2={'token':'qiniu'}&p3=true";

    /**
     *反馈页
     */
    public static final String FEEDBACK="http://mobile.videoapp.example/FeedBackAction/feedback";
    /**
     * In this body, version, platform and network in p1 are left empty. FEEDBACK_P3 begins with a
     * space, so the sent text always ends with one space before its closing quote.
     */
    public static final String FEEDBACK_UID="p1={'version':'','uid':'";
    public static final String FEEDBACK_TEXT="','platform':'','network':''}&p2={'text':'";
    public static final String FEEDBACK_P3=" '}&p3=true";

    /**
     *修改密码
     */
    public static final String CHANGE="http://mobile.videoapp.example/UserInfoModifyAction/changePassword";
    /**
     * Password change body: uid in p1, then the old password and newPassword in p2, then
     * CHANGE_P3.
     */
    public static final String CHANGE_UID="p1={'version':'1.0','uid':'";
    public static final String CHANGE_OLDPWD="','platform':'android','network':'wifi'}&p2={'password':'";
    public static final String CHANGE_NEWPWD="','newPassword':'";
    public static final String CHANGE_P3="'}&p3=true";


    /**
     *修改用户名
     */
    public static final String  CHANGRNAME="http://mobile.videoapp.example/UserInfoModifyAction/changeName";
    /**
     * Rename body: CHANGRNAME_UID + uid + CHANGRNAME_NAME + new name + CHANGRNAME_P3.
     */
    public static final String CHANGRNAME_UID="p1={'version':'1.0','uid':'";
    public static final String CHANGRNAME_NAME="','platform':'android','network':'wifi'}&p2={'userName':'";
    public static final String CHANGRNAME_P3="'}&p3=true";

    /**
     *修改头像
     */
    public static final String  UPPHOTO="http://mobile.videoapp.example/UserInfoModifyAction/changeHead";
    /**
     * Head image body: UPPHOTO_UID + uid + UPPHOTO_HEAD + head value + UPPHOTO_P3.
     */
    public static final String UPPHOTO_UID="p1={'version':'1.0','uid':'";
    public static final String UPPHOTO_HEAD="','platform':'android','network':'wifi'}&p2={'head':'";
    public static final String UPPHOTO_P3="'}&p3=true";

    /**
     *绑定手机
     */
    public static final String  BOND="http://mobile.videoapp.example/UserRegistAction/bindingMobile";
    /**
     * Binding takes phone, uid, password and code, all in p2. BOND_P3 closes the code value and
     * then adds an empty tchannel field itself, so the caller never supplies tchannel.
     */
    public static final String  BOND_PHONE="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'phone':'";//个人信息里用到
    public static final String  BOND_UID="','uid':'";//个人信息里用到
    public static final String BOND_PWD="','password':'";
    public static final String BOND_CODE="','code':'";
    public static final String BOND_P3="','tchannel':''}&p3=true";

    /**
     * 播放列表
     */
    public static final String URL="http://mobile.videoapp.example/PlayAction/getPlayList";
    /**
     * Play list body: URL_UID + uid + URL_VIDEONO + video number + URL_P3.
     */
    public static final String URL_UID="p1={'version':'1.0','uid':'";
    public static final String URL_VIDEONO="','platform':'android','network':'wifi'}&p2={'videoNo':'";
    public static final String URL_P3="'}&p3=true";

    /**
     * 剧集详情
     */
    public static final String  DRAMA_DETAIL1="http://mobile.videoapp.example/EpisodeAction/getEpisodeInfo?p1={'version':'1.0','uid':'";
    /**
     * DRAMA_DETAIL1 already holds the endpoint and '?', so the full URL is DRAMA_DETAIL1 + uid +
     * DRAMA_DETAIL13 + episodeId + DRAMA_DETAIL15 + type + DRAMA_DETAIL2. The numeric suffixes do
     * not follow the order of joining.
     */
    public static final String  DRAMA_DETAIL13="','platform':'android','network':'wifi'}&p2={'episodeId':'";
    public static final String  DRAMA_DETAIL15="','type':'";
    public static final String  DRAMA_DETAIL2="'}&p3=true'";
//type：  剧就表示电视剧   综就表示综艺   电影就表示电影   韩剧就表示韩剧   音乐就表示音乐



    /**
     * 收藏界面
     */
    public static final String SHOUCANG="http://mobile.videoapp.example/CollectionAction/Collection";
    /**
     * The fragment named for an episode opens a 'videoId' field. After it come collectionType and
     * SHOUCANG_P3.
     */
    public static final String SHOUCANG_UID="p1={'version':'1.0','uid':'";
    public static final String SHOUCANG_EPISODEID="','platform':'android','network':'wifi'}&p2={'videoId':'";
    public static final String SHOUCANG_COLLETTYPE="','collectionType':'";
    public static final String SHOUCANG_P3="'}&p3=true";

    /**
     * 得到收藏列表
     */
    public static final String SHOUCANGLIST="http://mobile.videoapp.example/CollectionAction/getCollection";
    /**
     * Only userId is supplied. SHOUCANGLIST_P3 fixes timeStamp at '0'.
     */
    public static final String SHOUCANGLIST_USERID="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'userId':'";
    public static final String SHOUCANGLIST_P3="','timeStamp':'0'}&p3=true";

    /**
     * 剧集周播
     */
    public static final String WEEK1="http://mobile.videoapp.example/EpisodeAction/getWeek?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'type':'";
    /**
     * A full URL built as WEEK1 + type + WEEK2 + week + WEEK3, with timeStamp fixed at '0'.
     */
    public static final String WEEK2="','week':'";
    public static final String WEEK3="','timeStamp':'0'}&p3=true";

    /**
     *添加评论
     */
    public static final String SENDPINGLUN="http://mobile.videoapp.example/CommentAction/toComment";
    /**
     * Comment body: the uid goes in p1, whose version, platform and network are empty. Then p2
     * takes vid, text, cid, toid, firstid and status, followed by SENDPINGLUN_P3.
     */
    public static final String SENDPINGLUN_UID="p1={'version':'','uid':'";
    public static final String SENDPINGLUN_VID="','platform':'','network':''}&p2={'vid':'";
    public static final String SENDPINGLUN_TEXT="','text':'";
    public static final String SENDPINGLUN_CID="','cid':'";
    public static final String SENDPINGLUN_TOID="','toid':'";
    public static final String SENDPINGLUN_FIRDTID="','firstid':'";
    public static final String SENDPINGLUN_STATUS="','status':'";
    public static final String SENDPINGLUN_P3="'}&p3=true";
    /**
     *得到所收到的评论评论列表
     */
    public static final String RECEIVECOMM="http://mobile.videoapp.example/CommentAction/MyComment";
    /**
     * COMMENT1 to COMMENT4 form a complete URL: COMMENT1 + episodeId + COMMENT2 + timeStamp +
     * COMMENT3 + type + COMMENT4. Unlike the other list requests, the caller supplies the
     * timeStamp here.
     */
    public static final String COMMENT1="http://mobile.videoapp.example/CommentAction/Comment?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'episodeId':'";
    public static final String COMMENT2="','timeStamp':'";
    public static final String COMMENT3="','type':'";
    public static final String COMMENT4="'}&p3=true";
    /**
     * These two fragments belong to RECEIVECOMM: userId is filled in and timeStamp is fixed at
     * '0'.
     */
    public static final String RECEIVECOMM_UID="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'userId':'";
    public static final String RECEIVECOMM_P3="','timeStamp':'0'}&p3=true";

    /**
     *得到单条评论
     */
    public static final String COMMENTLIST1="http://mobile.videoapp.example/CommentAction/CommentInfo?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'commentId':'";
    public static final String COMMENTLIST2="','timeStamp':'0'}&p3=true";


    /**
     *搜索
     */
    public static final String SEARCH="http://mobile.videoapp.example/LuceneAction/search";
    /**
     * Search body: SEARCH_TEXT + query + SEARCH_P3.
     */
    public static final String SEARCH_TEXT="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'queryName':'";
    public static final String SEARCH_P3="'}&p3=true";

    /**
     * 关于咚播呀
     */
    public static final String ABOUTUS="http://mobile.videoapp.example/AboutUsAction/aboutus";

    /**
     * 用户协议
     */
    public static final String AGREEMENT="http://mobile.videoapp.example/AboutUsAction/useragreement";

    /*
     *版权声明
     */
    public static final String COPYRIGHT="http://mobile.videoapp.example/AboutUsAction/noduty";


    /**
     *签到
     */
    public static final String LOGINSIGN="http://mobile.videoapp.example/MyLevelAction/sign";
    /**
     * p1's uid stays empty, and the user id goes into a second 'uid' field inside p2.
     */
    public static final String LOGINSIGN_UID="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'uid':'";
    public static final String LOGINSIGN_P3="'}&p3=true";

    /**
     * 等级积分信息
     */
    public static final String LEVELINFO="http://mobile.videoapp.example/MyLevelAction/getLevelInfo";
    /**
     * Same pattern as sign-in: the user id goes into p2's uid.
     */
    public static final String LEVELINFO_UID="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'uid':'";
    public static final String LEVELINFO_P3="'}&p3=true";

    /**
     * 看视频增加积分
     */
    public static final String WATCHMV="http://mobile.videoapp.example/MyLevelAction/watchVideo";
    /**
     * Here the uid goes in p1, and p2 carries the type value before WATCHMV_P3.
     */
    public static final String WATCHMV_UID="p1={'version':'1.0','uid':'";
    public static final String WATCHMV_TYPE="','platform':'android','network':'wifi'}&p2={'type':'";
    public static final String WATCHMV_P3="'}&p3=true";
    /**
     * 邀请
     */
    public static final String INVITE="http://mobile.videoapp.example/MyLevelAction/invited";
    /**
     * The user id goes in p2's uid, and p1's uid stays empty.
     */
    public static final String INVITE_UID="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'uid':'";
    public static final String INVITE_P3="'}&p3=true";

    /**
     * 关注话题
     */
    public static final String CREATEFOLLOW="http://mobile.videoapp.example/TopicAction/createFollow";
    /**
     * Follow body: uid in p1, then topicId and isFollow in p2, then CREATEFOLLOW_P3.
     */
    public static final String CREATEFOLLOW_UID="p1={'version':'1.0','uid':'";
    public static final String CREATEFOLLOW_TOPICID="','platform':'android','network':'wifi'}&p2={'topicId':'";
    public static final String CREATEFOLLOW_ISFOLLOW="','isFollow':'";
    public static final String CREATEFOLLOW_P3="'}&p3=true";


    /**
     * 剧集关注
     */
    public static final String DINGYUE="http://mobile.videoapp.example/SubScriptAction/SubScript";
    /**
     * Subscription body: uid in p1, then episodeId and subScriptType in p2, then DINGYUE_P3.
     */
    public static final String DINGYUE_UID="p1={'version':'1.0','uid':'";
    public static final String DINGYUE_EPISODEID="','platform':'android','network':'wifi'}&p2={'episodeId':'";
    public static final String DINGYUE_SUBTYPE="','subScriptType':'";//1 为关注剧集，2 是话题,3是正在直播
    public static final String DINGYUE_P3="'}&p3=true";

    /**
     * 得到关注列表
     */
    public static final String DINGUYELIST="http://mobile.videoapp.example/SubScriptAction/getSubScript";
    /**
     * Only userId is supplied. DINGUYELIST_P3 fixes timeStamp at '0'.
     */
    public static final String DINGUYELIST_USERID="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'userId':'";
    public static final String DINGUYELIST_P3="','timeStamp':'0'}&p3=true";

    /**
     * 删除话题
     */
    public static final String DELETETOPIC="http://mobile.videoapp.example/TopicAction/deleteTopic";
    /**
     * Delete body: uid in p1, then topicId and isFollow in p2, then DELETETOPIC_P3.
     */
    public static final String DELETETOPIC_UID="p1={'version':'1.0','uid':'";
    public static final String DELETETOPIC_TOPICID="','platform':'android','network':'wifi'}&p2={'topicId':'";
    public static final String DELETETOPIC_ISFOLLOW="','isFollow':'";
    public static final String DELETETOPIC_P3="'}&p3=true";

}
