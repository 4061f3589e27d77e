/*
 * Declares the server's HTTP endpoints as a Retrofit interface: Retrofit builds the
 * implementation, and each call returns an RxJava Observable that sends its request only when
 * subscribed, and again for each new subscription. Every method except getAliPayOrderInfoApi wraps
 * its payload in BaseObj, and every one except loginApi takes the token string sent as the
 * Authorization header. Requests carry data in one of three ways: form-encoded fields (@Field,
 * @FieldMap), a JSON body built from a Map (@Body with a JSON Content-Type), or query parameters
 * (@QueryMap). post, body and get reach any path the caller names, while the other methods each
 * fix one relative path.
 */
package com.fenvero.yunmall.projectcore.api;

import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKBannerBean;
import com.fenvero.yunmall.projectcore.base.bean.XKBbtTipsBean;
import com.fenvero.yunmall.projectcore.base.bean.XKBodyTemperatureClassBean;
import com.fenvero.yunmall.projectcore.base.bean.XKBodyTemperatureSysConfigBean;
import com.fenvero.yunmall.projectcore.base.bean.XKClassAttendanceBean;
import com.fenvero.yunmall.projectcore.base.bean.XKCommentDetailBean;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;
import com.fenvero.yunmall.projectcore.base.bean.XKGradeBean;
import com.fenvero.yunmall.projectcore.base.bean.XKIdNameBean;
import com.fenvero.yunmall.projectcore.base.bean.XKLifeCircleCateBean;
import com.fenvero.yunmall.projectcore.base.bean.XKLifeCircleListBean;
import com.fenvero.yunmall.projectcore.base.bean.XKLoginBean;
import com.fenvero.yunmall.projectcore.base.bean.XKMyOrderListBean;
import com.fenvero.yunmall.projectcore.base.bean.XKMymessageBean;
import com.fenvero.yunmall.projectcore.base.bean.XKNoticeBean;
import com.fenvero.yunmall.projectcore.base.bean.XKNoticeCateBean;
import com.fenvero.yunmall.projectcore.base.bean.XKOrderDetailBean;
import com.fenvero.yunmall.projectcore.base.bean.XKPersonBean;
import com.fenvero.yunmall.projectcore.base.bean.XKPushArtPageBean;
import com.fenvero.yunmall.projectcore.base.bean.XKPushArticleBean;
import com.fenvero.yunmall.projectcore.base.bean.XKResponseMyCollectBean;
import com.fenvero.yunmall.projectcore.base.bean.XKScheduleBean;
import com.fenvero.yunmall.projectcore.base.bean.XKScoreBean;
import com.fenvero.yunmall.projectcore.base.bean.XKScoreConfigBean;
import com.fenvero.yunmall.projectcore.base.bean.XKSosStuClassBean;
import com.fenvero.yunmall.projectcore.base.bean.XKSosStudentBean;
import com.fenvero.yunmall.projectcore.base.bean.XKStuAttendanceBean;
import com.fenvero.yunmall.projectcore.base.bean.XKStuBodyTemperatureBean;
import com.fenvero.yunmall.projectcore.base.bean.XKStudyCircleBean;
import com.fenvero.yunmall.projectcore.base.bean.XKSubjectBean;
import com.fenvero.yunmall.projectcore.base.bean.XKTaskBean;
import com.fenvero.yunmall.projectcore.base.bean.XKTrackStuBean;
import com.fenvero.yunmall.projectcore.base.bean.XKTrackStuClassBean;
import com.fenvero.yunmall.projectcore.base.bean.XKVipPriceBean;
import com.fenvero.yunmall.projectcore.base.bean.XKWithdrawBean;
import com.fenvero.yunmall.projectcore.base.bean.XkCommentResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {
    //通用表单POST请求
    @FormUrlEncoded
    @POST("{path}")
    Observable<BaseObj<Object>> post(
            @Header("Authorization") String token,
            @Path(value = "path", encoded = true) String url,
            @FieldMap Map<String, String> params);

    /**
     * encoded = true keeps the slashes in url as they are, so a caller can pass a multi-segment
     * path such as "bbs/reply/add" and the request goes to the base URL plus that path; without it
     * Retrofit would escape each "/" as %2F. The map goes to the converter registered on the
     * Retrofit instance, and the header only declares the body as JSON, so the Object values must
     * be types that converter can write.
     */
    @Headers("Content-Type:application/json")
    @POST("{path}")
    Observable<BaseObj<Object>> body(
            @Header("Authorization") String token,
            @Path(value = "path", encoded = true) String url,
            @Body Map<String, Object> params);

    /**
     * Each map entry becomes one query parameter; values are Objects, so Retrofit writes them
     * through its default string conversion, which uses toString: for example {page=2} becomes
     * ?page=2. Like post and body, this method declares its data as Object, so callers must read
     * the payload out themselves.
     */
    @GET("{path}")
    Observable<BaseObj<Object>> get(
            @Header("Authorization") String token,
            @Path(value = "path", encoded = true) String url,
            @QueryMap Map<String, Object> params);

    /**
     * The only method with no Authorization header, so it can be called before any token exists.
     * Map values are Objects written into the form through Retrofit's string conversion, so the
     * number 1 is sent as "1".
     */
    @FormUrlEncoded
    @POST("auth/login")
    Observable<BaseObj<XKLoginBean>> loginApi(@FieldMap Map<String, Object> params);

    //banner数据
    @POST("slide")
    Observable<BaseObj<List<XKBannerBean>>> getBannerListApi(
            @Header("Authorization") String token);

    /**
     * Declared as POST with no body parameter, so Retrofit sends an empty request body and only
     * the token identifies the caller; the same holds for the other token-only POST methods, such
     * as getBannerListApi and getScheduleListApi.
     */
    @POST("subject")
    Observable<BaseObj<List<XKSubjectBean>>> getSubjectListApi(
            @Header("Authorization") String token);

    /**
     * Shares the List<XKIdNameBean> result type with getFilterGradeListApi, getFilterSchoolListApi
     * and getFilterSubjectListApi, but unlike the grade and subject calls under the same public/
     * prefix it takes no school field.
     */
    @POST("public/textbook")
    Observable<BaseObj<List<XKIdNameBean>>> getTextBookListApi(
            @Header("Authorization") String token);

    /**
     * Fields come only from the map and are encoded in its iteration order; an empty map still
     * produces a request, with an empty form.
     */
    @FormUrlEncoded
    @POST("grade")
    Observable<BaseObj<List<XKGradeBean>>> getGradeListApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    /**
     * Returns XKCourseResponseBean, the same type getMyTestPaperListApi returns for my/course, so
     * both lists parse into one model; which filters apply depends only on the keys the caller
     * puts into the map.
     */
    @FormUrlEncoded
    @POST("course")
    Observable<BaseObj<XKCourseResponseBean>> getCourseListApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    /**
     * Sends a single form field, id, and declares its data as Object, so a caller gets the BaseObj
     * envelope but no typed payload; a null id leaves the field out and the form empty.
     */
    @FormUrlEncoded
    @POST("course/statistic")
    Observable<BaseObj<Object>> statisticApi(
            @Header("Authorization") String token,
            @Field("id") String id);

    /**
     * The JSON body comes from a Map<String, String>, so every value, numbers included, has to be
     * passed as a string.
     */
    @Headers("Content-Type:application/json")
    @POST("withdraw/add")
    Observable<BaseObj<Object>> getCashWithdrawalApi(
            @Header("Authorization") String token,
            @Body Map<String, String> params);

    //我的提现接口
    @FormUrlEncoded
    @POST("withdraw")
    Observable<BaseObj<XKWithdrawBean>> getWithdrawListApi(
            @Header("Authorization") String token,
            @Field("status") String status,
            @Field("page") String page);

    //我的订单
    @FormUrlEncoded
    @POST("my/order")
    Observable<BaseObj<XKMyOrderListBean>> getMyOrderListApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //获取我的个人信息
    @POST("auth/info")
    Observable<BaseObj<XKPersonBean>> getPersonInfoApi(
            @Header("Authorization") String token);

    //获取某个学校的年级
    @FormUrlEncoded
    @POST("public/grade")
    Observable<BaseObj<List<XKIdNameBean>>> getFilterGradeListApi(
            @Header("Authorization") String token,
            @Field("school")String school);

    //获取学校列表
    @POST("public/school")
    Observable<BaseObj<List<XKIdNameBean>>> getFilterSchoolListApi(
            @Header("Authorization") String token
           );

    //获取对应学校下的科目
    @FormUrlEncoded
    @POST("public/subject")
    Observable<BaseObj<List<XKIdNameBean>>> getFilterSubjectListApi(
            @Header("Authorization") String token,
            @Field("school")String school);


    //日程安排
    @POST("schedule")
    Observable<BaseObj<List<XKScheduleBean>>> getScheduleListApi(
            @Header("Authorization") String token);


    //我的任务列表
    @FormUrlEncoded
    @POST("task/detail")
    Observable<BaseObj<List<XKTaskBean>>> getTaskListApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //我的消息
    @FormUrlEncoded
    @POST("my/message")
    Observable<BaseObj<XKMymessageBean>> getMyMessageListApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //我的消息类别
    @POST("message/category")
    Observable<BaseObj<List<XKNoticeCateBean>>> getNoticeCateListApi(
            @Header("Authorization") String token);

    //消息列表
    @FormUrlEncoded
    @POST("message")
    Observable<BaseObj<XKNoticeBean>> getNoticeListApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //消息详情
    @FormUrlEncoded
    @POST("message/detail")
    Observable<BaseObj<XKNoticeBean.ListsBean>> getNoticeDetailApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //校园头条分页列表
    @FormUrlEncoded
    @POST("article/lists")
    Observable<BaseObj<XKPushArtPageBean>> getPushArticleListPageApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //校园头条详情
    @FormUrlEncoded
    @POST("article/detail")
    Observable<BaseObj<XKPushArtPageBean.ListsBean>> getPushArticleDetailApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //首页-推送文章
    @POST("article")
    Observable<BaseObj<List<XKPushArticleBean>>> getPushArticleListApi(
            @Header("Authorization") String token);


    //获取分数配置项
    @POST("score/exam")
    Observable<BaseObj<List<XKScoreConfigBean>>> getScoreConfigListApi(
            @Header("Authorization") String token);

    //查询成绩
    @FormUrlEncoded
    @POST("score")
    Observable<BaseObj<XKScoreBean>> getScoreListApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //修改用户信息
    @FormUrlEncoded
    @POST("auth/update")
    Observable<BaseObj<Object>> updateUserInfoApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //添加任务
    @Headers("Content-Type:application/json")
    @POST("task/add")
    Observable<BaseObj<Object>> addTaskApi(
            @Header("Authorization") String token,
            @Body Map<String, Object> params);

    /**
     * The user's own test papers or course ware: type (1 paper, 2 course ware), model (1 own
     * school, 2 other schools) and page go in the map as strings.
     */
    @FormUrlEncoded
    @POST("my/course")
    Observable<BaseObj<XKCourseResponseBean>> getMyTestPaperListApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //添加我的心得
    @Headers("Content-Type:application/json")
    @POST("my/course/add")
    Observable<BaseObj<Object>> courseAddApi(
            @Header("Authorization") String token,
            @Body Map<String, String> params);

    /**
     * Uses the same Map<String, String> JSON body shape as courseAddApi, while deleteCourseApi
     * below sends only a form-encoded id; the two request styles differ, so one map cannot serve
     * both calls.
     */
    @Headers("Content-Type:application/json")
    @POST("my/course/edit")
    Observable<BaseObj<Object>> editCourseApi(
            @Header("Authorization") String token,
            @Body Map<String, String> params);

    @FormUrlEncoded
    @POST("my/course/remove")
    Observable<BaseObj<Object>> deleteCourseApi(
            @Header("Authorization") String token,
            @Field("id") String id);

    //意见反馈
    @Headers("Content-Type:application/json")
    @POST("feedback/add")
    Observable<BaseObj<Object>> feedbackAddApi(
            @Header("Authorization") String token,
            @Body Map<String, String> params);

    //校园生活圈列表
    @FormUrlEncoded
    @POST("bbs")
    Observable<BaseObj<XKLifeCircleListBean>> getLifeCircleListApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //校园生活圈分类
    @POST("bbs/category")
    Observable<BaseObj<List<XKLifeCircleCateBean>>> getLifeCircleCateApi(
            @Header("Authorization") String token);

    //校园生活圈投票记录上传
    @FormUrlEncoded
    @POST("bbs/vote")
    Observable<BaseObj<Object>> addVoteApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //校园生活圈-评论列表
    @FormUrlEncoded
    @POST("bbs/reply")
    Observable<BaseObj<XkCommentResponseBean>> getCommentListApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //发布评论
    @Headers("Content-Type:application/json")
    @POST("bbs/reply/add")
    Observable<BaseObj<Object>> sendCommentApi(
            @Header("Authorization") String token,
            @Body Map<String, String> params);

    //生活圈详情
    @FormUrlEncoded
    @POST("bbs/detail")
    Observable<BaseObj<XKLifeCircleListBean.ListsBean>> getLifeCircleDetailApi(
            @Header("Authorization") String token,
            @Field("id") String id);

    /**
     * Map<String, Object> lets values be non-string types, unlike String-valued JSON calls such as
     * sendCommentApi, so whether a value becomes a JSON number, array or string depends on its
     * Java type and on the Retrofit converter.
     */
    @Headers("Content-Type:application/json")
    @POST("bbs/add")
    Observable<BaseObj<Object>> addPublishLifeCircleApi(
            @Header("Authorization") String token,
            @Body Map<String, Object> params);

    //删除生活圈
    @FormUrlEncoded
    @POST("bbs/remove")
    Observable<BaseObj<Object>> removeLifeCircleApi(
            @Header("Authorization") String token,
            @Field("id") String id);

    /**
     * Same Map<String, Object> body type as addPublishLifeCircleApi, so a map built for publishing
     * can be sent to either path; removeLifeCircleApi instead takes a form-encoded id.
     */
    @Headers("Content-Type:application/json")
    @POST("bbs/edit")
    Observable<BaseObj<Object>> editPublishLifeCircleApi(
            @Header("Authorization") String token,
            @Body Map<String, Object> params);

    //获取评论详情
    @FormUrlEncoded
    @POST("bbs/reply/detail")
    Observable<BaseObj<XKCommentDetailBean>> getCommentDetailApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);


    //获取我已上传的生活圈
    @FormUrlEncoded
    @POST("my/bbs")
    Observable<BaseObj<XKLifeCircleListBean>> getMyLifeCircleListApi(
            @Header("Authorization") String token,
            @Field("page") String page);

    //创建订单
    @Headers("Content-Type:application/json")
    @POST("order/add")
    Observable<BaseObj<XKOrderDetailBean>> createOrderApi(
            @Header("Authorization") String token,
            @Body Map<String, String> params);

    //取消订单

    @FormUrlEncoded
    @POST("my/order/cancel")
    Observable<BaseObj<XKMyOrderListBean>> cancelMyOrderListApi(
            @Header("Authorization") String token,
            @Field("id") String id);

    //支付宝支付回调
    @FormUrlEncoded
    @POST("pay/aliPay/return")
    Observable<BaseObj<XKPersonBean>> aliPayCallbackApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //校园生活圈-举报
    @FormUrlEncoded
    @POST("bbs/report/add")
    Observable<BaseObj<Object>> reportApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);


    //我的收藏列表
    @FormUrlEncoded
    @POST("collect")
    Observable<BaseObj<XKResponseMyCollectBean>> getMyCollectListApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);


    //收藏
    @Headers("Content-Type:application/json")
    @POST("collect/add")
    Observable<BaseObj<Object>> addCollectApi(
            @Header("Authorization") String token,
            @Body Map<String, String> params);


    //取消收藏
    @FormUrlEncoded
    @POST("collect/remove")
    Observable<BaseObj<Object>> removeCollectApi(
            @Header("Authorization") String token,
            @FieldMap Map<String, String> params);

    //获取支付宝支付订单信息
    @FormUrlEncoded
    @POST("pay/aliPay")
    Observable<String> getAliPayOrderInfoApi(
            @Header("Authorization") String token,
            @Field("id") String id);

    //赶考
    @FormUrlEncoded
    @POST("gankao/auth/login")
    Observable<BaseObj<String>> getGanKaoAuthLoginApi(
            @Header("Authorization") String token,
            @Field("url") String url);

    /**
     * Sends one form field, named test, holding whatever string the caller gives; a null argument
     * omits it and sends an empty form.
     */
    @FormUrlEncoded
    @POST("gankao/menu")
    Observable<BaseObj<List<XKStudyCircleBean>>> getStudyCircleListApi(
            @Header("Authorization") String token,
            @Field("test") String test);

    /**
     * Same single test field and null handling as getStudyCircleListApi, on path gankao/vip,
     * returning a List<XKVipPriceBean>.
     */
    @FormUrlEncoded
    @POST("gankao/vip")
    Observable<BaseObj<List<XKVipPriceBean>>> getVipListApi(
            @Header("Authorization") String token,
            @Field("test") String test);

    //开通vip
    @Headers("Content-Type:application/json")
    @POST("gankao/vip/pay")
    Observable<BaseObj<String>> postVipPayApi(
            @Header("Authorization") String token,
            @Body Map<String, String> params);

    //获取体温配置信息
    @POST("system/setting/info")
    Observable<BaseObj<XKBodyTemperatureSysConfigBean>> getBodyTemperatureConfigApi(
            @Header("Authorization") String token);

    /**
     * Token-only POST like getBodyTemperatureConfigApi just above, with an empty body; the result
     * is a single XKBbtTipsBean, not a list.
     */
    @POST("system/bbt/tips")
    Observable<BaseObj<XKBbtTipsBean>> getBbtTipsApi(
            @Header("Authorization") String token);

    //体温-上传信息
    @Headers("Content-Type:application/json")
    @POST("report/bbt")
    Observable<BaseObj<Object>> uploadTemperatureApi(
            @Header("Authorization") String token,
            @Body Map<String, String> params);

    /**
     * The day string is sent exactly as given, because Retrofit does no date formatting, so the
     * caller must supply whatever format the server expects. getTrackStudentClassListApi and
     * getSosStudentClassListApi take the same day-only shape.
     */
    @FormUrlEncoded
    @POST("student/bbt/class")
    Observable<BaseObj<List<XKBodyTemperatureClassBean>>> getBodyTemperatureClassApi(
            @Header("Authorization") String token,
            @Field("day") String day);

    /**
     * Java overload on the same student/bbt/detail path: this form sends only day, while the next
     * one adds id. Both return List<XKStuBodyTemperatureBean>, and the compiler picks between them
     * by argument count.
     */
    @FormUrlEncoded
    @POST("student/bbt/detail")
    Observable<BaseObj<List<XKStuBodyTemperatureBean>>> getBodyTemperatureDetailApi(
            @Header("Authorization") String token,
            @Field("day") String day);

    /**
     * Fields are written in parameter order, so the body reads day=...&id=...; a null id drops the
     * id field, which makes the request identical to the day-only overload above.
     */
    @FormUrlEncoded
    @POST("student/bbt/detail")
    Observable<BaseObj<List<XKStuBodyTemperatureBean>>> getBodyTemperatureDetailApi(
            @Header("Authorization") String token,
            @Field("day") String day,
            @Field("id") String id);

    //班级健康
    @FormUrlEncoded
    @POST("student/track/class")
    Observable<BaseObj<List<XKTrackStuClassBean>>> getTrackStudentClassListApi(
                    @Header("Authorization") String token,
                    @Field("day") String day);

    //班级学生健康
    @FormUrlEncoded
    @POST("student/track/detail")
    Observable<BaseObj<XKTrackStuBean>> getTrackStudentListApi(
            @Header("Authorization") String token,
            @Field("id") String id,


            @Field("day") String day);

    //SOS状态
    @FormUrlEncoded
    @POST("student/sos/class")
    Observable<BaseObj<List<XKSosStuClassBean>>> getSosStudentClassListApi(
            @Header("Authorization") String token,
            @Field("day") String day);

    /**
     * Takes id before day and returns a list, while getTrackStudentListApi, with the same
     * id-and-day arguments, returns a single XKTrackStuBean, so result handling cannot be shared
     * between the two.
     */
    @FormUrlEncoded
    @POST("student/sos/detail")
    Observable<BaseObj<List<XKSosStudentBean>>> getSosStudentListApi(
            @Header("Authorization") String token,
            @Field("id") String id,
            @Field("day") String day);

    //恢复正常
    @FormUrlEncoded
    @POST("student/sos/status")
    Observable<BaseObj<Object>> requestReturnToNormalApi(
            @Header("Authorization") String token,
            @Field("id") String id,
            @Field("status") String status);

    //修改密码
    @Headers("Content-Type:application/json")
    @POST("auth/change/password")
    Observable<BaseObj<Object>> requestModifyPasswordApi(
            @Header("Authorization") String token,
            @Body Map<String, String> params);

    //考勤
    @FormUrlEncoded
    @POST("student/check/class")
    Observable<BaseObj<List<XKClassAttendanceBean>>> getAttendanceClassListApi(
                                                    @Header("Authorization") String token,
                                                    @Field("id") String id,
                                                    @Field("day") String day);
    //学生考勤
    @FormUrlEncoded
    @POST("student/check/detail")
    Observable<BaseObj<XKStuAttendanceBean>> getAttendanceStudentListApi(
                                                    @Header("Authorization") String token,
                                                    @Field("id") String id,
                                                    @Field("day") String day);

}
