package com.ts.router;

import android.app.Activity;

/**
 * 路由调用结果回调接口
 */
public interface RouterCallback {
    /**
     * 路径匹配成功，在跳转之前回调
     *
     * @param source            源页面
     * @param needRouterTarget 目标页面
     */
    void onBefore(Activity source, Class<?> needRouterTarget);

    /**
     * 路径匹配成功，跳转后回调
     *
     * @param source 源页面
     * @param target 跳转页面
     */
    void onNext(Activity source, Class<?> target);

    /**
     * 路径匹配失败
     *
     * @param source 源页面
     * @param target 跳转页面
     * @param e      异常信息
     */
    void onError(Activity source, Class<?> target, Throwable e);
}
