/*
 * Loads the user's bank-card list and changes a card's default flag for CardListActivity. Each
 * method checks connectivity, sends its request through the XApi transformers, a DialogTransformer
 * and the view's bindToLifecycle, and handles the reply in a MyApiSubscriber. Both replies use one
 * rule: success when the message is empty or the code is 0, otherwise only the message is shown.
 * Errors show the NetError message, or the generic network text when the error is null.
 */
package com.ts.tuishan.present.card;

import com.ts.kit.Kits;
import com.ts.mvp.XPresent;
import com.ts.net.NetError;
import com.ts.tuishan.model.CardListModel;
import com.ts.tuishan.net.Api;
import com.ts.tuishan.net.DialogTransformer;
import com.ts.tuishan.net.MyApiSubscriber;
import com.ts.tuishan.net.XApi;
import com.ts.tuishan.ui.card.CardListActivity;

import java.util.HashMap;

public class CardListP extends XPresent<CardListActivity> {
    private String TAG="CardListP";

    @Override
    public void detachV() {
        super.detachV();
    }

    /**
     * Requests the card list; on success the whole CardListModel is handed to sendSuccess.
     */
    public void sendBankCards(int page) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();


        Api.getApiService().bankCards().compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CardListModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (e==null){
                            getV().showTs("您的网络异常，请稍后重试");
                            return;
                        }
                        getV().showTs(""+e.getMessage());
                    }
                    @Override
                    public void onNext(CardListModel borrowModel) {
                        // Worked cases: empty message with code 5 calls sendSuccess silently;
                        // message "ok" with code 0 shows "ok" and then calls sendSuccess; message
                        // "bad" with code 1 shows only "bad".
                        if ( (Kits.Empty.check(borrowModel.getMessage())||borrowModel.getCode() ==0)) {
                            if (!Kits.Empty.check(borrowModel.getMessage())) {
                                getV().showTs(""+borrowModel.getMessage());
                                getV().sendSuccess(borrowModel);
                            } else {
                                getV().sendSuccess(borrowModel);
                            }
                        } else {
                            getV().showTs(""+borrowModel.getMessage());
                        }
                        super.onNext(borrowModel);
                    }
                });

    }

    /**
     * Sends a new default flag for the card with the given id; success is reported to the view
     * through returnDefault.
     */
    public void setDefault(String id, String isDefault) {
        if (!Kits.NetWork.checkNetworkIfAvailable(getV())) {
            getV().showTs("您的网络异常，请稍后重试");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Inverts the flag passed in: "1" sends 2, and any other value, such as "2", sends 1. A
        // null isDefault throws here before any request is built.
        map.put("is_default", isDefault.equals("1")? 2 : 1);

        Api.getApiService().setDefault(id,map).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(new DialogTransformer(getV()).transformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new MyApiSubscriber<CardListModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (e==null){
                            getV().showTs("您的网络异常，请稍后重试");
                            return;
                        }
                        getV().showTs(""+e.getMessage());
                    }
                    @Override
                    public void onNext(CardListModel borrowModel) {
                        // Same success rule as the list request; when the server gives no message,
                        // the fixed "changed successfully" text is shown before returnDefault.
                        if ( (Kits.Empty.check(borrowModel.getMessage())||borrowModel.getCode() ==0)) {
                            if (!Kits.Empty.check(borrowModel.getMessage())) {
                                getV().showTs(""+borrowModel.getMessage());
                                getV().returnDefault();
                            } else {
                                getV().showTs("修改成功");
                                getV().returnDefault();
                            }
                        } else {
                            getV().showTs(""+borrowModel.getMessage());
                        }
                        super.onNext(borrowModel);
                    }
                });
    }
}
