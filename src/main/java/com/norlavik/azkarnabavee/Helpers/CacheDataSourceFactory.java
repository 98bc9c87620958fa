/*
 * Supplies the data sources through which audio is read: each source serves bytes from the shared
 * on-disk cache held by CacheManager and, for spans not yet cached, fetches them over HTTP while
 * writing them into that same cache. The cache, the upstream factory and the sink factory are
 * built once per factory instance, and every createDataSource call wraps them in a fresh
 * CacheDataSource.
 */
package com.norlavik.azkarnabavee.Helpers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSink;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.CacheDataSource;

public class CacheDataSourceFactory implements DataSource.Factory {
    private static final String TAG = "CacheDataSourceFactory";

    private final Context context;
    private final Cache cache;
    private final DataSource.Factory upstreamFactory;
    private final DataSink.Factory cacheWriteDataSinkFactory;

    public CacheDataSourceFactory(Context context) {
        this.context = context;

        // استخدام CacheManager للحصول على نسخة واحدة مشتركة من الكاش
        this.cache = CacheManager.getCache(context);

        this.upstreamFactory = new DefaultHttpDataSource.Factory();
        this.cacheWriteDataSinkFactory = new CacheDataSink.Factory().setCache(this.cache);
    }

    @OptIn(markerClass = UnstableApi.class)
    @NonNull
    @Override
    public DataSource createDataSource() {
        Log.d(TAG, "Creating CacheDataSource");

        return new CacheDataSource.Factory()
                .setCache(this.cache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(cacheWriteDataSinkFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR | CacheDataSource.FLAG_BLOCK_ON_CACHE)
                .createDataSource();
    }
}
