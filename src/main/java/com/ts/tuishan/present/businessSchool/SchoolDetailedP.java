/*
 * Presenter for SchoolDetailedActivity that fetches a course's details, fetches related courses
 * and toggles its like, each keyed by a school id string. All three methods follow one path: check
 * connectivity, call the first API base URL, apply the shared API, scheduler, dialog and lifecycle
 * transformers, then sort the reply into a toast, a delivery to the view, or both. Details and
 * likes come back as SchoolDetailed, recommendations as SchoolListModel, so the view's sendSuccess
 * is called with either type. Only the like request treats an error of type 401 as a cue to call
 * the view's login.
 */
package com.ts.tuishan.present.businessSchool;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.SchoolDetailed;
import com.ts.tuishan.model.SchoolListModel;
import com.ts.tuishan.net.Api1;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.businessSchool.SchoolDetailedActivity;
import com.ts.tuishan.util.ConfigUtil;

public class SchoolDetailedP extends XPresent<SchoolDetailedActivity> {

    private String TAG = SchoolDetailedP.class.getSimpleName();

    @Override
    public void detachV() {
        super.detachV();
    }

    public void schoolDetailed(String schoolId)
    {
        // Without a connection the request is skipped and only a toast appears.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        Api1.getApiService(ConfigUtil.sCurrentBaseUrl1).schoolDetailed(schoolId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<SchoolDetailed>() {
                    @Override
                    protected void onFail(NetError e) {
                        // A null error gets the generic network message instead of an empty toast.
                        if(e==null){
                            getV().showTs("您的网络异常，请稍后重试");
                        }else {
                            getV().showTs(""+e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(SchoolDetailed schoolDetailed) {
                        // A non-empty message with a non-zero code, e.g. code 1 and "not found",
                        // only shows the message; with code 0 the message is shown and the details
                        // delivered; with no message the details are delivered whatever the code.
                        if (!Kits.Empty.check(schoolDetailed.getMessage()) && schoolDetailed.getCode() != 0) {
                            getV().showTs("" + schoolDetailed.getMessage());
                        } else if (!Kits.Empty.check(schoolDetailed.getMessage())) {
                            getV().showTs("" + schoolDetailed.getMessage());
                            getV().sendSuccess(schoolDetailed);
                        } else {
                            getV().sendSuccess(schoolDetailed);
                        }
                        super.onNext(schoolDetailed);
                    }
                });
    }

    //相关推荐
    public void schoolRecommend(String schoolId)
    {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // Same flow as schoolDetailed, but the reply is a list model holding the recommendations.
        Api1.getApiService(ConfigUtil.sCurrentBaseUrl1).schoolRecommend(schoolId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<SchoolListModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if(e==null){
                            getV().showTs("您的网络异常，请稍后重试");
                        }else {
                            getV().showTs(""+e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(SchoolListModel schoolDetailed) {
                        // Same three-way split as the details reply, delivering the list instead.
                        if (!Kits.Empty.check(schoolDetailed.getMessage()) && schoolDetailed.getCode() != 0) {
                            getV().showTs("" + schoolDetailed.getMessage());
                        } else if (!Kits.Empty.check(schoolDetailed.getMessage())) {
                            getV().showTs("" + schoolDetailed.getMessage());
                            getV().sendSuccess(schoolDetailed);
                        } else {
                            getV().sendSuccess(schoolDetailed);
                        }
                        super.onNext(schoolDetailed);
                    }
                });
    }

    //点赞/取消
    public void schoolLike(String schoolId)
    {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        // The reply body is not passed on; on success the view's schoolLike() is called without
        // the model.
        Api1.getApiService(ConfigUtil.sCurrentBaseUrl1).schoolLike(schoolId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<SchoolDetailed>() {
                    @Override
                    protected void onFail(NetError e) {
                        if(e==null){
                            getV().showTs("您的网络异常，请稍后重试");
                        }else {
                            // A null message is checked first, so an error with no message shows
                            // the generic text even when its type is 401.
                            if(e.getMessage()==null){
                                getV().showTs("您的网络异常，请稍后重试");
                            }else if(e.getType()==401){
                                getV().login();
                            }else {
                                getV().showTs(""+e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(SchoolDetailed schoolDetailed) {
                        // On code 0 or an empty message the view's schoolLike runs; a non-empty
                        // message with a non-zero code only shows the message.
                        if (!Kits.Empty.check(schoolDetailed.getMessage()) && schoolDetailed.getCode() != 0) {
                            getV().showTs("" + schoolDetailed.getMessage());
                        } else if (!Kits.Empty.check(schoolDetailed.getMessage())) {
                            getV().showTs("" + schoolDetailed.getMessage());
                            getV().schoolLike();
                        } else {
                            getV().schoolLike();
                        }
                        super.onNext(schoolDetailed);
                    }
                });
    }
}
