package com.ts.tuishan.net;

import com.ts.tuishan.model.BindingCardModel;
import com.ts.tuishan.model.BusinessSchoolModel;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.CardListModel;
import com.ts.tuishan.model.CertUserModel;
import com.ts.tuishan.model.FundListModel;
import com.ts.tuishan.model.LiveCopyModel;
import com.ts.tuishan.model.LiveDetailed;
import com.ts.tuishan.model.LiveModel;
import com.ts.tuishan.model.LoginModel;
import com.ts.tuishan.model.NetstarsModel;
import com.ts.tuishan.model.OpininoClose;
import com.ts.tuishan.model.OpinionDetailed;
import com.ts.tuishan.model.OpinionList;
import com.ts.tuishan.model.ProfitModel;
import com.ts.tuishan.model.ProfitOrder;
import com.ts.tuishan.model.RechargeListModel;
import com.ts.tuishan.model.RegisterModel;
import com.ts.tuishan.model.SchoolDetailed;
import com.ts.tuishan.model.SchoolListModel;
import com.ts.tuishan.model.TeamDetailed;
import com.ts.tuishan.model.TeamMainModel;
import com.ts.tuishan.model.TikTokModel;
import com.ts.tuishan.model.UserInformation;
import com.ts.tuishan.model.VersionsModel;
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.model.WithdrawalOk;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every request the presenters send. Api, Api1 and Api2 all hand out this one interface, each
 * bound to its own base URL (Api1 serves the business school and versions, Api2 the password
 * reset, the versions and the WeChat unbind). Paths are relative to that base URL. HashMap
 * arguments go out as a JSON body. Rx methods expect a JSON object in a 2xx reply; the Call
 * methods hand the raw body to the presenter, which parses it itself.
 */
public interface ApiService {

    // ---------------------------------------------------------------- session and account

    /**
     * Log in: by phone + password, phone + SMS code, or WeChat user info ("mode").
     */
    @POST("tokens")
    Flowable<LoginModel> login(@Body HashMap<String, Object> params);

    /**
     * Log out: drops the token sent in the Authorization header.
     */
    @DELETE("tokens")
    Flowable<NetstarsModel> tokens();

    /**
     * Register a new account.
     */
    @POST("users")
    Flowable<CaptChasModel> userRegister(@Body HashMap<String, Object> params);

    /**
     * One user; "me" is the signed-in user.
     */
    @GET("users/{user_id}")
    Flowable<UserInformation> userId(@Path("user_id") String userId);

    /**
     * One user with extra blocks, e.g. include "invited,money" for the team statistics.
     */
    @GET("users/{user_id}")
    Flowable<TeamMainModel> userId(@Path("user_id") String userId, @Query("include") String include);

    /**
     * Change the nickname.
     */
    @PATCH("users/{user_id}")
    Flowable<UserInformation> nickname(@Path("user_id") String userId, @Body HashMap<String, Object> params);

    /**
     * Change the password (old password + new password twice).
     */
    @PUT("users/{user_id}/password")
    Flowable<NetstarsModel> password(@Path("user_id") String userId, @Body HashMap<String, Object> params);

    /**
     * Reset the password of the account with this phone, proven by SMS code or real name.
     */
    @PUT("passwords/{phone}")
    Flowable<NetstarsModel> passwordsPhone(@Path("phone") String phone, @Body HashMap<String, Object> params);

    /**
     * Move the account to a new phone number.
     */
    @PUT("users/{user_id}/phone")
    Flowable<CaptChasModel> modifyPhone(@Path("user_id") String userId, @Body HashMap<String, Object> params);

    /**
     * Bind a WeChat account.
     */
    @POST("users/{user_id}/wechat")
    Flowable<LoginModel> bindingWechat(@Path("user_id") String userId, @Body HashMap<String, Object> params);

    /**
     * Unbind the WeChat account; the caller waits for HTTP 204.
     */
    @DELETE("users/{user_id}/wechat")
    Call<ResponseBody> wechat1(@Path("user_id") String userId);

    /**
     * Contact details (wechat or qq) of a netstar account.
     */
    @PATCH("netstars/{user_id}")
    Flowable<NetstarsModel> netstars(@Path("user_id") String userId, @Body HashMap<String, Object> params);

    /**
     * Contact details (wechat or qq) of a team account.
     */
    @PATCH("teams/{user_id}")
    Flowable<NetstarsModel> teams(@Path("user_id") String userId, @Body HashMap<String, Object> params);

    /**
     * Contact details (wechat or qq) of a seller account.
     */
    @PATCH("sellers/{user_id}")
    Flowable<NetstarsModel> sellers(@Path("user_id") String userId, @Body HashMap<String, Object> params);

    // ---------------------------------------------------------------- captchas

    /**
     * Send an SMS code ("type" sms) - or, through sendPicture, create an image captcha.
     */
    @POST("captchas")
    Flowable<CaptChasModel> captChas(@Body HashMap<String, Object> params);

    /**
     * Send an SMS code; same endpoint as captChas, read into RegisterModel.
     */
    @POST("captchas")
    Flowable<RegisterModel> captChas1(@Body HashMap<String, Object> params);

    /**
     * Create an image captcha ("type" image); the reply is a JSON object {id, image}.
     */
    @POST("captchas")
    Call<ResponseBody> sendPicture(@Body HashMap<String, Object> params);

    /**
     * Check a typed code against the captcha (image or SMS) with this id.
     */
    @GET("captchas/{captcha_id}")
    Flowable<CaptChasModel> sendVerificationCode(@Path("captcha_id") String captchaId, @Query("captcha") String captcha);

    // ---------------------------------------------------------------- real name

    /**
     * Real name of the signed-in user.
     */
    @GET("users/me/cert")
    Flowable<CertUserModel> certUser();

    /**
     * Certify the signed-in user with name, id number, bank card and phone.
     */
    @POST("users/me/cert")
    Flowable<CaptChasModel> cretUser(@Body HashMap<String, Object> params);

    /**
     * Does this phone belong to an account certified with this name and id number?
     */
    @GET("cert-phone")
    Flowable<CaptChasModel> certPhone(@Query("phone") String phone, @Query("cert_name") String name,
                                      @Query("cert_id") String certId);

    // ---------------------------------------------------------------- bank cards

    @GET("bank-cards")
    Flowable<CardListModel> bankCards();

    @POST("bank-cards")
    Flowable<BindingCardModel> binding(@Body HashMap<String, Object> params);

    /**
     * Mark the card default (is_default 1) or not (2).
     */
    @PATCH("bank-cards/{card_id}")
    Flowable<CardListModel> setDefault(@Path("card_id") String cardId, @Body HashMap<String, Object> params);

    /**
     * Unbind a card, with the SMS code (template bank_card_unbind) sent to the card's phone.
     */
    @DELETE("bank-cards/{card_id}")
    Flowable<CaptChasModel> unbind(@Path("card_id") String cardId, @Query("captcha_id") String captchaId,
                                   @Query("captcha") String captcha);

    // ---------------------------------------------------------------- wallet

    /**
     * Estimated earnings of the signed-in user.
     */
    @GET("profit")
    Flowable<ProfitModel> profit();

    /**
     * Bills of any type between two days ("" for no bound).
     */
    @GET("bills")
    Flowable<FundListModel> bills(@Query("page") int page, @Query("limit") int limit,
                                  @Query("start_time") String startTime, @Query("end_time") String endTime);

    /**
     * Bills of one type (1 income, 2 spending) between two days.
     */
    @GET("bills")
    Flowable<FundListModel> billsType(@Query("page") int page, @Query("limit") int limit, @Query("type") int type,
                                      @Query("start_time") String startTime, @Query("end_time") String endTime);

    /**
     * Bill business types, a bare JSON array.
     */
    @GET("bills/business-types")
    Call<ResponseBody> business();

    @GET("recharges")
    Flowable<RechargeListModel> recharge(@Query("page") int page, @Query("limit") int limit);

    /**
     * Withdrawals of every status; time is "start~end".
     */
    @GET("withdrawals")
    Flowable<WithdrawalModel> withdrawal(@Query("page") int page, @Query("limit") int limit, @Query("time") String time);

    /**
     * Withdrawals of one status (1, 2, 10, 20, 30); time is "start~end".
     */
    @GET("withdrawals")
    Flowable<WithdrawalModel> withdrawalType(@Query("page") int page, @Query("limit") int limit,
                                             @Query("status") int status, @Query("time") String time);

    /**
     * Apply for a withdrawal.
     */
    @POST("withdrawals")
    Flowable<WithdrawalOk> withdrawal1(@Body HashMap<String, Object> params);

    /**
     * Change the status of withdrawals (close them).
     */
    @PATCH("withdrawals")
    Flowable<NetstarsModel> withdrawClose(@Body HashMap<String, Object> params);

    @GET("withdrawals/states")
    Flowable<WithdrawalModel> withdrawalStates();

    /**
     * Commission orders: type 1 mine / 2 my team's, flow_point "" for all.
     */
    @GET("orders")
    Flowable<ProfitOrder> orders(@Query("page") int page, @Query("limit") int limit, @Query("type") int type,
                                 @Query("flow_point") String flowPoint, @Query("keyword") String keyword);

    // ---------------------------------------------------------------- team and invitation

    /**
     * Members the signed-in user invited: type 1 direct, 2 indirect; time "start~end" or "".
     */
    @GET("invited")
    Flowable<TeamDetailed> invited(@Query("page") int page, @Query("limit") int limit, @Query("type") int type,
                                   @Query("time") String time);

    /**
     * Members invited by another member (user_id). A query, not a path segment: Retrofit allows
     * no @Path after a @Query, and the callers pass the id last.
     */
    @GET("invited")
    Flowable<TeamDetailed> invited1(@Query("page") int page, @Query("limit") int limit, @Query("type") int type,
                                    @Query("user_id") String userId);

    /**
     * Search the signed-in user's team by name or by mobile number.
     */
    @GET("invited")
    Flowable<TeamDetailed> invited2(@Query("page") int page, @Query("limit") int limit, @Query("name") String name,
                                    @Query("mobile") String mobile);

    /**
     * Invitation posters, a bare JSON array.
     */
    @GET("invite-images")
    Call<ResponseBody> inviteImg();

    /**
     * The signed-in user's mini-program code, a JSON object {id, image}.
     */
    @GET("program-code")
    Call<ResponseBody> sendProgram();

    // ---------------------------------------------------------------- home, live rooms, Douyin

    /**
     * Banner images of one place, a bare JSON array.
     */
    @GET("rotation-images")
    Call<ResponseBody> rotationImg(@Query("type") String type);

    /**
     * Customer-service settings, a bare JSON array.
     */
    @GET("services")
    Call<ResponseBody> service();

    @GET("live-rooms")
    Flowable<LiveModel> liveRooms(@Query("page") int page, @Query("limit") int limit);

    /**
     * Goods of one live room. The presenter names the second argument offset, but the screens pass
     * the 1-based page number.
     */
    @GET("live-rooms/{live_room_id}/goods")
    Flowable<LiveDetailed> liveRoomsGoods(@Path("live_room_id") String liveRoomId, @Query("page") int page,
                                          @Query("limit") int limit);

    /**
     * Douyin password and deeplink to share a live room.
     */
    @GET("live-rooms/{live_room_id}/shareinfo")
    Flowable<LiveCopyModel> shareinfo(@Path("live_room_id") String liveRoomId);

    @GET("douyin-accounts")
    Flowable<TikTokModel> douyin(@Query("page") int page, @Query("limit") int limit);

    // ---------------------------------------------------------------- feedback

    /**
     * Feedback states, a bare JSON array.
     */
    @GET("feedback/states")
    Call<ResponseBody> feedback();

    /**
     * The signed-in user's feedback threads; status "0" for all.
     */
    @GET("feedback")
    Flowable<OpinionList> shareinfo(@Query("page") int page, @Query("limit") int limit, @Query("status") String status);

    /**
     * Open a feedback thread.
     */
    @POST("feedback")
    Flowable<LoginModel> feedback(@Body HashMap<String, Object> params);

    /**
     * Change a thread's status (3 = closed).
     */
    @PATCH("feedback/{feedback_id}")
    Flowable<OpininoClose> feedbackId(@Path("feedback_id") String feedbackId, @Body HashMap<String, Object> params);

    /**
     * Add a reply to a thread.
     */
    @POST("feedback/{feedback_id}/reverts")
    Flowable<LoginModel> feedbackId(@Body HashMap<String, Object> params, @Path("feedback_id") String feedbackId);

    /**
     * A thread with its replies.
     */
    @GET("feedback/{feedback_id}/logs")
    Flowable<OpinionDetailed> getLogs(@Path("feedback_id") String feedbackId);

    /**
     * Upload one image (part "image") with the text field "type"; the reply carries its url.
     */
    @Multipart
    @POST("files")
    Flowable<OpinionDetailed> postFile(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part[] parts);

    // ---------------------------------------------------------------- business school (Api1)

    @GET("school-categories")
    Flowable<BusinessSchoolModel> schoolCategory();

    @GET("schools")
    Flowable<SchoolListModel> schoolList(@Query("category_id") String categoryId, @Query("page") int page,
                                         @Query("limit") int limit);

    @GET("schools/{school_id}")
    Flowable<SchoolDetailed> schoolDetailed(@Path("school_id") String schoolId);

    /**
     * Articles recommended beside this one.
     */
    @GET("schools/{school_id}/recommend")
    Flowable<SchoolListModel> schoolRecommend(@Path("school_id") String schoolId);

    /**
     * Toggle the signed-in user's like of an article.
     */
    @POST("schools/{school_id}/like")
    Flowable<SchoolDetailed> schoolLike(@Path("school_id") String schoolId);

    // ---------------------------------------------------------------- versions (Api1, Api2)

    /**
     * Latest app version for an operating system (1 = Android, as in ConfigUtil.HEAD_CONFIG).
     */
    @GET("versions")
    Flowable<VersionsModel> versions(@Query("os") int os);
}
