/*
 * Configures Glide for the whole app as its annotation-registered AppGlideModule: a 20 MiB
 * in-memory LRU cache plus a disk cache of the same size, placed on external storage when an SD
 * card is reported, else in internal cache.
 */
package com.ts.tuishan.util;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

/**
 * @decription GlideModule全局配置文件
 */
@GlideModule

public final class CustomGlideModule extends AppGlideModule {
    /**
     * Returning false stops Glide from scanning the manifest for older-style module entries.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
    /**
     * 1024 * 1024 * 20 = 20,971,520 bytes, computed in int and widened without overflow; this one
     * number caps both caches.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 设置缓存大小（内存与磁盘共用）
        long MEMORY_CACHE_NUM = 1024 * 1024 * 20;

        // 设置内存缓存
        builder.setMemoryCache(new LruResourceCache(MEMORY_CACHE_NUM));

        // 设备是否存在SD卡
        if (SDCardUtils.isSDCardEnable()) {
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(
                    context,
                    "HYManagerImages",
                    MEMORY_CACHE_NUM
            ));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(
                    context,
                    "HYManagerImages",
                    MEMORY_CACHE_NUM
            ));
        }

    }

}
