// Stand-in for the video-cache library's proxy server (not served; short names as the app calls
// them): no local cache proxy runs here, so the URL a player is given is the original URL.
package com.danikula.videocache;

import android.content.Context;

public class g {
    private final int maxCacheFiles;

    private g(int maxCacheFiles) {
        this.maxCacheFiles = maxCacheFiles;
    }

    /**
     * The URL to play for url.
     */
    public String a(String url) {
        return url;
    }

    /**
     * Builder of the proxy.
     */
    public static class b_2 {
        private int maxCacheFiles;

        public b_2(Context context) {
        }

        /**
         * The most files that the cache keeps.
         */
        public b_2 a(int maxCacheFiles) {
            // Kept but enforced nowhere; the library deletes the oldest cache files beyond this
            // count.
            this.maxCacheFiles = maxCacheFiles;
            return this;
        }

        public g a() {
            return new g(maxCacheFiles);
        }
    }
}
