/*
 * Presenter for NoviceFragment that loads a course list for a given type and name and reports the
 * outcome to the fragment, either as a toast, as a SchoolListModel handed to sendSuccess, or both.
 */
package com.ts.tuishan.present.businessSchool;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.SchoolListModel;
import com.ts.tuishan.net.Api1;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.fragment.businessSchool.NoviceFragment;
import com.ts.tuishan.util.ConfigUtil;

public class NoviceP extends XPresent<NoviceFragment> {

    //课程菜单
    public void sendBankCards(int type, String name) {
        // The fragment's host context is used for the connectivity check, since the fragment
        // itself is passed as the view.
        if (!Kits.NetWork.checkNetworkIfAvailable(getV().getContext())) {
            getV().showTs("您的网络异常，请稍后重试");
            return ;
        }
        // Note the order: name comes before type here, and the third argument is fixed at 10.
        Api1.getApiService(ConfigUtil.sCurrentBaseUrl1).schoolList(name,type,10)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<SchoolListModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if(e==null){
                            getV().showTs("网络异常");
                        }else {
                            getV().showTs(""+e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(SchoolListModel schoolListModel) {
                        // A non-empty message with a non-zero code is shown alone and the list is
                        // not delivered; with code 0 the message is shown and the list delivered,
                        // e.g. "ok" with code 0 gives both. An empty message delivers the list
                        // whatever the code.
                        if (!Kits.Empty.check(schoolListModel.getMessage()) && schoolListModel.getCode() != 0) {
                            getV().showTs("" + schoolListModel.getMessage());
                        } else if (!Kits.Empty.check(schoolListModel.getMessage())) {
                            getV().showTs("" + schoolListModel.getMessage());
                            getV().sendSuccess(schoolListModel);
                        } else {
                            getV().sendSuccess(schoolListModel);
                        }
                        super.onNext(schoolListModel);
                    }
                });
    }

}
