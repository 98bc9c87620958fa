/*
 * Holds one process-wide media cache: a SimpleCache in a fixed folder under the app cache
 * directory, capped by least-recently-used eviction. It is created on the first request and the
 * same instance is handed to every later caller.
 */
package com.norlavik.azkarnabavee.Helpers;

import android.content.Context;
import android.util.Log;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

@androidx.annotation.OptIn(markerClass = androidx.media3.common.util.UnstableApi.class)
public class CacheManager {

    private static final String CACHE_DIR_NAME = "ExoPlayerCache";
    /**
     * That is 104,857,600 bytes; once the cached total passes it, the evictor drops the least
     * recently used spans.
     */
    private static final long MAX_CACHE_SIZE = 100 * 1024 * 1024; // 100 ميجابايت
    private static final String TAG = "CacheManager";

    // یک فیلد استاتیک برای نگهداری نمونه Cache (Singleton Pattern)
    private static Cache cache;

    // یک متد استاتیک برای دریافت نمونه Cache
    public static synchronized Cache getCache(Context context) {
        // The synchronized method plus this null check make concurrent first calls build a single
        // instance, which matters because SimpleCache allows only one instance per directory.
        if (cache == null) {
            File cacheDirectory = new File(context.getCacheDir(), CACHE_DIR_NAME);
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE);
            StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(context);
            try {
                cache = new SimpleCache(cacheDirectory, evictor, databaseProvider);
                Log.d(TAG, "Cache created successfully at: " + cacheDirectory.getAbsolutePath());
            } catch (Exception e) {
                // On failure the error is only logged and the field stays null, so this call
                // returns null and the next call tries again.
                Log.e(TAG, "Error creating SimpleCache", e);
            }
        }
        return cache;
    }
}
