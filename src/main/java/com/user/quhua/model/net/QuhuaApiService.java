/*
 * Declares the app's server endpoints as a Retrofit interface, whose implementation Retrofit
 * builds at runtime; each method maps to one relative path resolved against the Retrofit
 * instance's base URL. Every method returns a cold RxJava Observable, so no request goes out until
 * something subscribes, and each subscription sends its own request. Responses decode into the
 * Result envelope, and paged lists are also wrapped in ResultListBean. No session state is shared:
 * the login token travels as an explicit form field or query parameter on each call that needs it.
 */
package com.user.quhua.model.net;

import com.user.quhua.model.entity.AccountSafeEntity;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.BannerEntity;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.CategoryEntity;
import com.user.quhua.model.entity.CircleCategoryEntity;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.ComicThemeEntity;
import com.user.quhua.model.entity.CommentDetailEntity;
import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.model.entity.FansEntity;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.model.entity.HomeTopicEntity;
import com.user.quhua.model.entity.MessageEntity;
import com.user.quhua.model.entity.ReportContentEntity;
import com.user.quhua.model.entity.ReportTypeBean;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.RoofPlacementEntity;
import com.user.quhua.model.entity.SearchAllEntity;
import com.user.quhua.model.entity.SelfCenterEntity;
import com.user.quhua.model.entity.SignEntity;
import com.user.quhua.model.entity.TopicBannerEntity;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.entity.TopicEntity;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.entity.UserHomeEntity;
import com.user.quhua.model.entity.VersionEntity;
import com.user.quhua.model.entity.WalletEntity;
import com.user.quhua.model.entity.WorkEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 网络接口定义
 * 所有API请求统一在此接口中声明。
 */
public interface QuhuaApiService {

    // 文件上传路径
    String UPLOAD_FILE_PATH = "circle/Article/uploadFile";

    // ==================== 首页漫画 ====================

    /** 首页 banner 列表：GET /ht/indexBanner */
    @GET("ht/indexBanner")
    Observable<Result<List<BannerEntity>>> getBanners();

    /**
     * 首页漫画列表：GET /ht/indexList
     *
     * @param type 类型
     * @param page 页码
     */
    @GET("ht/indexList")
    Observable<Result<List<WorkEntity>>> getIndexWorks(
            @Query("type") int type,
            @Query("page") int page);

    /** 分类列表：GET /ht/categories */
    @GET("ht/categories")
    Observable<Result<List<CategoryEntity>>> getCategories();

    /**
     * 分类漫画列表：GET /ht/categoryDetails
     *
     * @param id     分类 id
     * @param free   免费
     * @param status 状态
     * @param hot    热度
     * @param page   页码
     */
    @GET("ht/categoryDetails")
    Observable<Result<List<WorkEntity>>> getCategoryWorks(
            @Query("id") int id,
            @Query("free") int free,
            @Query("status") int status,
            @Query("hot") int hot,
            @Query("page") int page);

    /** 漫画详情：GET /ht/comicInfo */
    @GET("ht/comicInfo")
    Observable<Result<ComicThemeEntity>> getComicInfo(@Query("work_id") int workId);

    /** 章节列表：GET /ht/chapterList */
    @GET("ht/chapterList")
    Observable<Result<List<ComicChapterEntity>>> getChapterList(@Query("work_id") int workId);

    /** 章节详情：GET /ht/chapterDetail */
    @GET("ht/chapterDetail")
    Observable<Result<ComicContentEntity>> getChapterDetail(
            @Query("work_id") int workId,
            @Query("chapter_id") int chapterId);

    /** 章节价格：POST /dt/chapterPrice */
    @FormUrlEncoded
    @POST("dt/chapterPrice")
    Observable<Result<ComicContentEntity.PriceBean>> getChapterPrice(
            @Field("token") String token,
            @Field("work_id") int workId,
            @Field("chapter_id") int chapterId);

    /** 评论列表：POST /dt/comments */
    @FormUrlEncoded
    @POST("dt/comments")
    Observable<Result<List<CommentEntity>>> getComments(
            @Field("token") String token,
            @Field("work_id") int workId,
            @Field("chapter_id") int chapterId,
            @Field("type") int type);

    /** 发表评论：POST /dt/commentAdd */
    @FormUrlEncoded
    @POST("dt/commentAdd")
    Observable<Result> addChapterComment(
            @Field("token") String token,
            @Field("work_id") int workId,
            @Field("chapter_id") int chapterId,
            @Field("content") String content);

    /** 评论回复：POST /v2/article/commentReply */
    @FormUrlEncoded
    @POST("v2/article/commentReply")
    Observable<Result> replyComment(
            @Field("token") String token,
            @Field("to_uid") int toUid,
            @Field("comment_id") int commentId,
            @Field("content") String content,
            @Field("child_id") String childId);

    /** 评论点赞/取消点赞：POST /circle/Article/likeComment */
    @FormUrlEncoded
    @POST("circle/Article/likeComment")
    Observable<Result> likeComment(
            @Field("token") String token,
            @Field("commet_id") int commentId,
            @Field("type") int type);

    /** 删除评论：POST /circle/Article/delComment */
    @FormUrlEncoded
    @POST("circle/Article/delComment")
    Observable<Result> deleteComment(
            @Field("token") String token,
            @Field("commet_id") int commentId);

    /** 举报：POST /dt/jubao */
    @FormUrlEncoded
    @POST("dt/jubao")
    Observable<Result> reportContent(
            @Field("token") String token,
            @Field("article_id") int articleId,
            @Field("content_id") int contentId);

    /** 举报用户：POST /v2/article/jubaoUser */
    @FormUrlEncoded
    @POST("v2/article/jubaoUser")
    Observable<Result> reportUser(
            @Field("token") String token,
            @Field("jb_uid") int reportedUid,
            @Field("type") String type,
            @Field("content") String content);

    /** 用户举报类型列表：GET /v2/article/getJubaoType */
    @GET("v2/article/getJubaoType")
    Observable<Result<List<ReportTypeBean>>> getReportTypes();

    /** 评论多级回复列表：POST /v2/article/moreReply */
    @FormUrlEncoded
    @POST("v2/article/moreReply")
    Observable<Result<ResultListBean<List<CommentDetailEntity>>>> getMoreReplies(
            @Field("comment_id") String commentId,
            @Field("token") String token,
            @Field("page") int page);

    /** 举报内容列表：GET /dt/jubaoList */
    @GET("dt/jubaoList")
    Observable<Result<List<ReportContentEntity>>> getReportContents();

    // ==================== 账号/用户 ====================

    /**
     * 统一搜索：GET /dt/search
     *
     * @param value 搜索词
     * @param type  搜索类型
     * @param page  页码
     */
    @GET("dt/search")
    Observable<Result<ResultListBean<List<CircleMsgEntity>>>> searchCircle(
            @Query("token") String token,
            @Query("value") String value,
            @Query("type") int type,
            @Query("page") int page);

    /** 热门搜索：GET /dt/hotSearch */
    @GET("dt/hotSearch")
    Observable<Result<ResultListBean<List<WorkEntity>>>> getHotSearch();

    @GET("dt/search")
    Observable<Result<ResultListBean<List<WorkEntity>>>> searchWorks(
            @Query("token") String token,
            @Query("value") String value,
            @Query("type") int type,
            @Query("page") int page);

    /** 登录：POST /dt/login */
    @FormUrlEncoded
    @POST("dt/login")
    Observable<Result<UserEntity>> login(
            @Field("mobile") String mobile,
            @Field("password") String password);

    /** 第三方登录：POST /dt/ssologin */
    @FormUrlEncoded
    @POST("dt/ssologin")
    Observable<Result<UserEntity>> loginWithThirdParty(
            @Field("qq_id") String qqId,
            @Field("weibo_id") String weiboId,
            @Field("weixin_id") String weixinId);

    /** 发送验证码：POST /dt/verify */
    @FormUrlEncoded
    @POST("dt/verify")
    Observable<Result> sendVerifyCode(
            @Field("mobile") String mobile,
            @Field("type") int type);

    /** 注册：POST /dt/register */
    @FormUrlEncoded
    @POST("dt/register")
    Observable<Result<UserEntity>> register(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("verify") String verify);

    /** 设置密码：POST /dt/setpassword */
    @FormUrlEncoded
    @POST("dt/setpassword")
    Observable<Result> setPassword(
            @Field("token") String token,
            @Field("password") String password);

    /** 验证码登录（手机号+验证码）：POST /dt/verifylogin */
    @FormUrlEncoded
    @POST("dt/verifylogin")
    Observable<Result<UserEntity>> loginByVerifyCode(
            @Field("mobile") String mobile,
            @Field("verify") String verify);

    /** 重置密码：POST /dt/findpassword */
    @FormUrlEncoded
    @POST("dt/findpassword")
    Observable<Result> resetPassword(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("verify") String verify);

    /** 账号与安全：POST /dt/accountSafe */
    @FormUrlEncoded
    @POST("dt/accountSafe")
    Observable<Result<AccountSafeEntity>> getAccountSafe(
            @Field("token") String token);

    /** 绑定手机：POST /dt/bindPhone */
    @FormUrlEncoded
    @POST("dt/bindPhone")
    Observable<Result<String>> bindPhone(
            @Field("token") String token,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("verify") String verify);

    /** 修改密码：POST /dt/modifyPwd */
    @FormUrlEncoded
    @POST("dt/modifyPwd")
    Observable<Result> changePassword(
            @Field("token") String token,
            @Field("verify") String verify,
            @Field("password") String password);

    /** 绑定第三方账号：POST /dt/bindingLogin */
    @FormUrlEncoded
    @POST("dt/bindingLogin")
    Observable<Result> bindThirdParty(
            @Field("token") String token,
            @Field("weixin_id") String weixinId,
            @Field("qq_id") String qqId,
            @Field("weibo_id") String weiboId);

    /** 解绑账号：POST /dt/unbundling */
    @FormUrlEncoded
    @POST("dt/unbundling")
    Observable<Result> unbindAccount(
            @Field("token") String token,
            @Field("type") String type);

    /** 意见反馈：POST /dt/feedback */
    @FormUrlEncoded
    @POST("dt/feedback")
    Observable<Result> submitFeedback(
            @Field("token") String token,
            @Field("content") String content,
            @Field("email") String email);

    /** 上传头像：POST /dt/uploadThumb */
    @POST("dt/uploadThumb")
    Observable<Result<String>> uploadThumb(@Body RequestBody body);

    /** 用户主页：POST /v2/Article/homePage */
    @FormUrlEncoded
    @POST("v2/Article/homePage")
    Observable<Result<UserHomeEntity>> getUserHome(
            @Field("token") String token,
            @Field("uid") long uid);

    /** 关注用户：POST /v2/Article/gz */
    @FormUrlEncoded
    @POST("v2/Article/gz")
    Observable<Result> followUser(
            @Field("token") String token,
            @Field("gz_uid") long gzUid);

    /** 关注 id 列表：POST /dt/followIds */
    @FormUrlEncoded
    @POST("dt/followIds")
    Observable<Result<List<Integer>>> getFollowedIds(
            @Field("token") String token);

    /** 钱包信息：POST /dt/fullXCoin */
    @FormUrlEncoded
    @POST("dt/fullXCoin")
    Observable<Result<WalletEntity>> getWallet(@Field("token") String token);

    /** 取消关注用户：POST /v2/Article/unGz */
    @FormUrlEncoded
    @POST("v2/Article/unGz")
    Observable<Result> unfollowUser(
            @Field("token") String token,
            @Field("gz_uid") long gzUid);

    /** 用户关注列表：POST /v2/Article/gzList */
    @FormUrlEncoded
    @POST("v2/Article/gzList")
    Observable<Result<ResultListBean<List<FansEntity>>>> getFollowList(
            @Field("token") String token,
            @Field("uid") long uid,
            @Field("page") int page);

    /** 粉丝列表：POST /v2/Article/fansList */
    @FormUrlEncoded
    @POST("v2/Article/fansList")
    Observable<Result<ResultListBean<List<FansEntity>>>> getFollowers(
            @Field("token") String token,
            @Field("uid") long uid,
            @Field("page") int page);

    /** 评论回复点赞/取消：POST /v2/article/likeCommentReply */
    @FormUrlEncoded
    @POST("v2/article/likeCommentReply")
    Observable<Result> likeCommentReply(
            @Field("token") String token,
            @Field("comment_id") String commentId,
            @Field("type") int type);

    /** 资料编辑：POST /dt/modifydata */
    @FormUrlEncoded
    @POST("dt/modifydata")
    Observable<Result<UserEntity>> updateProfile(
            @Field("token") String token,
            @Field("nickname") String nickname,
            @Field("sex") String sex);

    /** 个人中心：POST /v2/dt/myCenter */
    @FormUrlEncoded
    @POST("v2/dt/myCenter")
    Observable<Result<SelfCenterEntity>> getSelfCenter(@Field("token") String token);

    /** 我的消息：POST /dt/myMsgs */
    @FormUrlEncoded
    @POST("dt/myMsgs")
    Observable<Result<List<MessageEntity>>> getMessages(
            @Field("token") String token,
            @Field("type") int type);

    /** 我的消息 v2：POST /v2/dt/myMsgs */
    @FormUrlEncoded
    @POST("v2/dt/myMsgs")
    Observable<Result<List<MessageEntity>>> getMessagesV2(
            @Field("token") String token,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("dt/myWorks")
    Observable<Result<List<WorkEntity>>> getMyWorks(@Field("token") String token);

    /** 我关注的作品：POST /dt/myFollows */
    @FormUrlEncoded
    @POST("dt/myFollows")
    Observable<Result<List<WorkEntity>>> getMyFollows(@Field("token") String token);

    /**
     * Posts the token together with a single work_id and decodes the data as one BoughtEntity
     * object, not a list, so each call covers exactly one work. workId is a primitive int, so it
     * is always sent and can never be left out. A caller with no work selected would send 0, and
     * the server decides how to answer that. A null token, by contrast, is omitted from the form
     * body by Retrofit.
     */
    @FormUrlEncoded
    @POST("dt/boughtIds")
    Observable<Result<BoughtEntity>> getBoughtIds(
            @Field("token") String token,
            @Field("work_id") int workId);

    /**
     * Mirrors followWork just below: same token and work_id form fields, and the same
     * Result<String> payload type, sent to dt/unfollow instead of dt/follow. The two calls share
     * no state here and nothing orders them, so the follow status the server keeps is whatever the
     * last request it handled set. Callers that show follow status must update it from these
     * results.
     */
    @FormUrlEncoded
    @POST("dt/unfollow")
    Observable<Result<String>> unfollowWork(
            @Field("token") String token,
            @Field("work_id") int workId);

    /** 漫画收藏/关注：POST /dt/follow */
    @FormUrlEncoded
    @POST("dt/follow")
    Observable<Result<String>> followWork(
            @Field("token") String token,
            @Field("work_id") int workId);

    /** 购买章节：POST /dt/buyChapter */
    @FormUrlEncoded
    @POST("dt/buyChapter")
    Observable<Result> buyChapter(
            @Field("token") String token,
            @Field("work_id") int workId,
            @Field("chapter_id") int chapterId);

    /** 创建支付：POST /index/dt/pay */
    @FormUrlEncoded
    @POST("index/dt/pay")
    Observable<Result<String>> createPayment(
            @Field("token") String token,
            @Field("type") int type,
            @Field("money") int money,
            @Field("pay_type") int payType);

    /** 获取新版本信息：POST /Version */
    @FormUrlEncoded
    @POST("Version")
    Observable<Result<VersionEntity>> getVersion(@Field("type") String type);

    // ==================== 消息推送 ====================

    /** 上报 device_tokens：POST /v2/dt/updateDeviceTokens */
    @FormUrlEncoded
    @POST("v2/dt/updateDeviceTokens")
    Observable<Result> updateDeviceTokens(
            @Field("token") String token,
            @Field("device_tokens") String deviceTokens);

    // ==================== 活动 / 签到等 ====================

    /** 广告信息：POST /v2/dt/getAdInfo */
    @FormUrlEncoded
    @POST("v2/dt/getAdInfo")
    Observable<Result<AdEntity>> getAdInfo(@Field("type") int type);

    /** 每日签到：POST /v2/dt/sign */
    @FormUrlEncoded
    @POST("v2/dt/sign")
    Observable<Result> signIn(@Field("token") String token);

    /** 获取分享链接：GET /v2/dt/getShareUrl */
    @GET("v2/dt/getShareUrl")
    Observable<Result<String>> getShareUrl();

    // ==================== 广场 ====================

    /** 发表动态：POST /circle/Article/addArticle */
    @FormUrlEncoded
    @POST("circle/Article/addArticle")
    Observable<Result> publishArticle(
            @Field("token") String token,
            @Field("topic_id") String topicId,
            @Field("text") String text,
            @Field("video") String video,
            @Field("video_thumb") String videoThumb,
            @Field("img") String img);

    /** 发表帖子评论：POST /circle/Article/addComment */
    @FormUrlEncoded
    @POST("circle/Article/addComment")
    Observable<Result> addArticleComment(
            @Field("token") String token,
            @Field("article_id") int articleId,
            @Field("text") String text);

    /** 广场帖子列表：POST /v2/Article/articleList */
    @FormUrlEncoded
    @POST("v2/Article/articleList")
    Observable<Result<TopicDetailEntity>> getTopicArticles(
            @Field("token") String token,
            @Field("page") int page,
            @Field("uid") long uid,
            @Field("type") int type);

    /** 圈子帖子列表：POST /v2/Article/circleList */
    @FormUrlEncoded
    @POST("v2/Article/circleList")
    Observable<Result<ResultListBean<List<CircleMsgEntity>>>> getCircleList(
            @Field("token") String token,
            @Field("page") String page,
            @Field("type") String type);

    /** 文件上传：POST /circle/Article/uploadFile */
    @POST(QuhuaApiService.UPLOAD_FILE_PATH)
    Observable<Result<String>> uploadFile(@Body RequestBody body);

    /** 话题列表：GET /circle/Article/topicList */
    @GET("circle/Article/topicList")
    Observable<Result<List<TopicEntity>>> getTopics();

    /** 首页 topic 列表：GET /circle/Article/topicList2 */
    @GET("circle/Article/topicList2")
    Observable<Result<List<HomeTopicEntity>>> getHomeTopics();

    /** 帖子详情：POST /circle/Article/articleDetails */
    @FormUrlEncoded
    @POST("circle/Article/articleDetails")
    Observable<Result<CircleMsgEntity>> getArticleDetails(
            @Field("token") String token,
            @Field("article_id") int articleId,
            @Field("page") int page);

    /** 置顶列表：POST /v2/article/roofList */
    @FormUrlEncoded
    @POST("v2/article/roofList")
    Observable<Result<List<RoofPlacementEntity>>> getRoofPlacements(@Field("topic_id") int topicId);

    /** 话题 banner：POST /v2/article/topicBanner */
    @FormUrlEncoded
    @POST("v2/article/topicBanner")
    Observable<Result<List<TopicBannerEntity>>> getTopicBanners(@Field("token") String token);

    /** 帖子列表（话题详情等）：POST /v2/Article/topicList */
    @FormUrlEncoded
    @POST("v2/Article/topicList")
    Observable<Result<TopicDetailEntity>> getTopicDetail(
            @Field("token") String token,
            @Field("topic_id") String topicId,
            @Field("page") String page,
            @Field("type") String type);

    /** 圈子分类：GET /circle/Article/category */
    @GET("circle/Article/category")
    Observable<Result<List<CircleCategoryEntity>>> getCircleCategories();

    /** 关注话题：POST /circle/Article/likeTopic */
    @FormUrlEncoded
    @POST("circle/Article/likeTopic")
    Observable<Result> likeTopic(
            @Field("token") String token,
            @Field("topic_id") int topicId);

    /** 取消关注话题：POST /circle/Article/cancelTopic */
    @FormUrlEncoded
    @POST("circle/Article/cancelTopic")
    Observable<Result> cancelTopicLike(
            @Field("token") String token,
            @Field("topic_id") int topicId);

    /** 我关注的话题：POST /circle/Article/followedTopics */
    @FormUrlEncoded
    @POST("circle/Article/followedTopics")
    Observable<Result<ResultListBean<List<TopicDetailEntity>>>> getFollowedTopics(
            @Field("token") String token,
            @Field("page") int page);

    /** 查购买信息：POST /circle/Article/buyInfo */
    @FormUrlEncoded
    @POST("circle/Article/buyInfo")
    Observable<Result<ComicContentEntity.PriceBean>> getBuyInfo(@Field("token") String token);

    /** 购买帖子：POST /circle/Article/buyArticle */
    @FormUrlEncoded
    @POST("circle/Article/buyArticle")
    Observable<Result> buyArticle(
            @Field("token") String token,
            @Field("article_id") int articleId
    );

    /** 我的动态列表：POST /circle/Article/myArticleList */
    @FormUrlEncoded
    @POST("circle/Article/myArticleList")
    Observable<Result<ResultListBean<List<CircleMsgEntity>>>> getMyArticles(
            @Field("token") String token,
            @Field("page") int page);

    /** 网圈我的评论列表：POST /circle/Article/myCommentList */
    @FormUrlEncoded
    @POST("circle/Article/myCommentList")
    Observable<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> getCircleMyComments(
            @Field("token") String token,
            @Field("page") int page);

    /** 删除动态：POST /circle/Article/delArticle */
    @FormUrlEncoded
    @POST("circle/Article/delArticle")
    Observable<Result> deleteArticle(
            @Field("token") String token,
            @Field("article_id") int articleId);

    /** 增加播放次数：POST /circle/Article/addPlayNum */
    @FormUrlEncoded
    @POST("circle/Article/addPlayNum")
    Observable<Result> addPlayCount(@Field("article_id") int articleId);

    /** 帖子点赞：POST /circle/Article/likeArticle */
    @FormUrlEncoded
    @POST("circle/Article/likeArticle")
    Observable<Result> likeArticle(
            @Field("token") String token,
            @Field("article_id") int articleId,
            @Field("type") int type);

    /** 我的评论列表：POST /myComments */
    @FormUrlEncoded
    @POST("myComments")
    Observable<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> getMyComments(
            @Field("token") String token,
            @Field("page") int page);

    /** 修改封面图：POST /v2/dt/editCoverImg */
    @FormUrlEncoded
    @POST("v2/dt/editCoverImg")
    Observable<Result> editCoverImage(
            @Field("token") String token,
            @Field("img_url") String imgUrl);

    /** 删除漫画评论：POST /delComicComment */
    @FormUrlEncoded
    @POST("delComicComment")
    Observable<Result> deleteComicComment(
            @Field("token") String token,
            @Field("comment_id") int commentId);

    /** 漫画评论点赞：POST /ht/commentGood */
    @FormUrlEncoded
    @POST("ht/commentGood")
    Observable<Result> likeComicComment(
            @Field("token") String token,
            @Field("comment_id") int commentId);

    // ==================== V2接口 ====================

    /** 获取签到状态：POST /v2/dt/signDetail */
    @FormUrlEncoded
    @POST("v2/dt/signDetail")
    Observable<Result<SignEntity>> getSignDetail(@Field("token") String token);

    /** 修改签名：POST /v2/dt/editSign */
    @FormUrlEncoded
    @POST("v2/dt/editSign")
    Observable<Result<String>> editSignature(
            @Field("token") String token,
            @Field("sign") String signature);

    /** 更新消息状态：POST /v2/dt/eidtNewsStatus */
    @FormUrlEncoded
    @POST("v2/dt/eidtNewsStatus")
    Observable<Result> markNewsRead(@Field("token") String token);

    /** 查询全部：GET /v2/dt/searchAll */
    @GET("v2/dt/searchAll")
    Observable<Result<SearchAllEntity>> searchAll(
            @Query("token") String token,
            @Query("value") String value);

    /** 喜欢列表：POST /v2/dt/likeList */
    @POST("v2/dt/likeList")
    Observable<Result<List<HomeMultipleItem>>> getFavorites();

    /** 首页推荐列表：GET /dt/homeRecom2 */
    @GET("dt/homeRecom2")
    Observable<Result<List<HomeMultipleItem>>> getHomeRecommendations();
}
