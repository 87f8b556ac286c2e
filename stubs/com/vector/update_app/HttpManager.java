// Stand-in for the update_app library's network interface (com.qianwen:update-app is not served):
// what the update manager asks of the app's HTTP client.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, a_2 callback);

    void asyncPost(String url, Map<String, String> params, a_2 callback);

    void download(String url, String path, String fileName, b_2 callback);

    /** Reply of a GET or POST: a(text) on success. */
    interface a_2 {
        void a(String result);

        void onError(String error);
    }

    /** Download progress: a() at the start, a(progress 0..1, total bytes), a(file) when saved. */
    interface b_2 {
        void a();

        void a(float progress, long total);

        void a(File file);

        void onError(String error);
    }
}
