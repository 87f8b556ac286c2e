// Stand-in for the utdid SDK's preferences directory (the SDK is not served): each named set of
// preferences is one file in the directory.
package com.ta.utdid2.storage.prefs;

import java.io.File;

public class DirStore {
    private final File dir;

    public DirStore(String path) {
        this.dir = new File(path);
    }

    /**
     * The set as it is now on disk; mode is not used.
     */
    public PrefsStore getPrefs(String name, int mode) {
        return new PrefsStore(new File(dir, name + ".prefs"));
    }
}
