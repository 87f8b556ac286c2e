/*
 * Mirrors one named preference set between the app's private SharedPreferences and a PrefsStore
 * kept in a directory on external storage. The constructor reads both copies and decides which
 * side is newer by the long stored under "t", or under "t2" when primaryExternal is set. It then
 * overwrites the other side with the newer one. Writes from putString and remove go into two
 * long-lived editors that prepareEditors creates on first use. Nothing reaches either store until
 * commit() runs, which also stamps "t" and reloads both views. getString reads the internal copy
 * first and falls back to the external one.
 */
package com.ta.utdid2.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.util.text.Strings;

import java.io.File;
import java.util.Map;

/**
 * Keeps a set of preferences both in the app's SharedPreferences and in a
 * copy on external storage, and brings the two in line by their timestamps.
 */
public class DualPreferences
{
    private String prefName = "";
    private String dirName = "";
    private boolean keepBoth = false;
    private boolean externalReadable = false;
    /**
     * Set from the storage state read in the constructor; only a writable mount lets
     * prepareEditors open an external editor.
     */
    private boolean externalWritable = false;
    private SharedPreferences internalPrefs = null;
    private PrefsStore externalPrefs = null;
    /**
     * Editors are created once and kept across commits, so every put or remove adds to the same
     * pending batch until commit().
     */
    private SharedPreferences.Editor internalEditor = null;
    private PrefsStore.Editor externalEditor = null;
    private Context mContext = null;
    private DirStore externalStore = null;
    /**
     * When true, the external copy is treated as primary: syncing compares "t2" instead of "t",
     * and commit() no longer stamps "t".
     */
    private boolean primaryExternal = false;

    public DualPreferences(Context context, String dirName, String prefName, boolean keepBoth, boolean primaryExternal)
    {
        this.keepBoth = keepBoth;
        this.primaryExternal = primaryExternal;
        this.prefName = prefName;
        this.dirName = dirName;
        this.mContext = context;
        long internalTime = 0L;
        if (context != null) {
            this.internalPrefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            // Stays 0 when there is no context or no stored "t", and the later checks treat 0 as
            // never written.
            internalTime = this.internalPrefs.getLong("t", 0L);
        }
        String storageState = null;
        try
        {
            storageState = Environment.getExternalStorageState();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // A failed lookup, or any state other than mounted or mounted read-only, leaves both
        // external flags false, and the external copy is then never opened here.
        if (!Strings.isEmpty(storageState)) {
            if (storageState.equals(Environment.MEDIA_MOUNTED))
            {
                this.externalWritable = true;
                this.externalReadable = true;
            }
            else if (storageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY))
            {
                this.externalReadable = true;
                this.externalWritable = false;
            }
            else
            {
                this.externalWritable = false;
                this.externalReadable = false;
            }
        }
        else
        {
            this.externalWritable = false;
            this.externalReadable = false;
        }
        long externalTime = 0L;
        // An external copy also needs a context and a non-empty dirName; otherwise externalTime
        // stays 0.
        if (((this.externalReadable) || (this.externalWritable)) && (context != null) && (!Strings.isEmpty(dirName)))
        {
            this.externalStore = openExternalStore(dirName);
            if (this.externalStore != null) {
                try
                {
                    this.externalPrefs = this.externalStore.getPrefs(prefName, 0);
                    externalTime = this.externalPrefs.getLong("t", 0L);
                    // Default mode: the copy with the larger "t" overwrites the other, and on a
                    // tie internal is copied out. For example, internal 500 and external 300 sends
                    // internal to external. Each copy is followed by a fresh getPrefs so the field
                    // sees the written data.
                    if (!primaryExternal)
                    {
                        if (internalTime > externalTime)
                        {
                            copyToExternal(this.internalPrefs, this.externalPrefs);
                            this.externalPrefs = this.externalStore.getPrefs(prefName, 0);
                        }
                        else if (internalTime < externalTime)
                        {
                            copyFromExternal(this.externalPrefs, this.internalPrefs);
                            this.internalPrefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                        }
                        else if (internalTime == externalTime)
                        {
                            copyToExternal(this.internalPrefs, this.externalPrefs);
                            this.externalPrefs = this.externalStore.getPrefs(prefName, 0);
                        }
                    }
                    else
                    {
                        // From here the local time variables hold "t2" values, and the stamping
                        // check after the try block compares these.
                        internalTime = this.internalPrefs.getLong("t2", 0L);
                        externalTime = this.externalPrefs.getLong("t2", 0L);
                        // Cases by "t2" (internal, external): (5,3) copies external into internal;
                        // (0,0), (4,4) and (4,0) copy internal out; (0,7) copies external in;
                        // (3,5) reaches the final else and copies internal out.
                        if ((internalTime >= externalTime) || (internalTime <= 0L))
                        {
                            if ((internalTime > externalTime) && (externalTime > 0L))
                            {
                                copyFromExternal(this.externalPrefs, this.internalPrefs);
                                this.internalPrefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                            }
                            else if ((internalTime != 0L) || (externalTime <= 0L))
                            {
                                if ((externalTime == 0L) && (internalTime > 0L))
                                {
                                    copyToExternal(this.internalPrefs, this.externalPrefs);
                                    this.externalPrefs = this.externalStore.getPrefs(prefName, 0);
                                }
                                else if (internalTime == externalTime)
                                {
                                    copyToExternal(this.internalPrefs, this.externalPrefs);
                                    this.externalPrefs = this.externalStore.getPrefs(prefName, 0);
                                }
                            }
                            else
                            {
                                copyFromExternal(this.externalPrefs, this.internalPrefs);
                                this.internalPrefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                            }
                        }
                        else
                        {
                            copyToExternal(this.internalPrefs, this.externalPrefs);
                            this.externalPrefs = this.externalStore.getPrefs(prefName, 0);
                        }
                    }
                }
                catch (Exception e) {}
            }
        }
        // Compares the times read before any copy. When they differed, or both were zero, the
        // current time is written as "t2" to both copies. With primaryExternal this happens only
        // when both were zero, as on a first run. Example: default mode with "t" values 500 and
        // 300 stamps "t2" on both.
        if ((internalTime != externalTime) || ((internalTime == 0L) && (externalTime == 0L)))
        {
            long now = System.currentTimeMillis();
            if ((!this.primaryExternal) || ((this.primaryExternal) && (internalTime == 0L) && (externalTime == 0L)))
            {
                if (this.internalPrefs != null)
                {
                    SharedPreferences.Editor editor = this.internalPrefs.edit();
                    editor.putLong("t2", now);
                    editor.commit();
                }
                try
                {
                    if (this.externalPrefs != null)
                    {
                        PrefsStore.Editor editor = this.externalPrefs.edit();
                        editor.putLong("t2", now);
                        editor.commit();
                    }
                }
                catch (Exception e) {}
            }
        }
    }

    /**
     * Also stores the opened DirStore in externalStore, which commit() later needs to reload the
     * external view. Returns null when no external root is available.
     */
    private DirStore openExternalStore(String dirName)
    {
        File dir = getExternalDir(dirName);
        if (dir != null)
        {
            this.externalStore = new DirStore(dir.getAbsolutePath());
            return this.externalStore;
        }
        return null;
    }

    private File getExternalDir(String dirName)
    {
        File file = Environment.getExternalStorageDirectory();
        if (file != null)
        {
            // The path is the external storage root, a separator, then dirName. Missing
            // directories are created, and the File is returned either way.
            file = new File(String.format("%s%s%s", file.getAbsolutePath(), File.separator, dirName));
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        }
        return null;
    }

    /**
     * Replaces the store's contents with a copy of prefs. The clear comes first so that keys
     * missing from prefs vanish from the store too. Only String, Integer, Long, Float and Boolean
     * values are carried, and other value types are left out. A single commit writes the whole
     * batch.
     */
    private void copyToExternal(SharedPreferences prefs, PrefsStore store)
    {
        if ((prefs != null) && (store != null))
        {
            PrefsStore.Editor editor = store.edit();
            if (editor != null)
            {
                editor.clear();
                for (Map.Entry<String, ?> entry : prefs.getAll().entrySet())
                {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if ((value instanceof String)) {
                        editor.putString(key, (String) value);
                    } else if ((value instanceof Integer)) {
                        editor.putInt(key, (Integer) value);
                    } else if ((value instanceof Long)) {
                        editor.putLong(key, (Long) value);
                    } else if ((value instanceof Float)) {
                        editor.putFloat(key, (Float) value);
                    } else if ((value instanceof Boolean)) {
                        editor.putBoolean(key, (Boolean) value);
                    }
                }
                editor.commit();
            }
        }
    }

    /**
     * Same as copyToExternal in the other direction, with the same clear-then-copy order and the
     * same five value types.
     */
    private void copyFromExternal(PrefsStore store, SharedPreferences prefs)
    {
        if ((store != null) && (prefs != null))
        {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null)
            {
                editor.clear();
                for (Map.Entry<String, Object> entry : store.getAll().entrySet())
                {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if ((value instanceof String)) {
                        editor.putString(key, (String) value);
                    } else if ((value instanceof Integer)) {
                        editor.putInt(key, (Integer) value);
                    } else if ((value instanceof Long)) {
                        editor.putLong(key, (Long) value);
                    } else if ((value instanceof Float)) {
                        editor.putFloat(key, (Float) value);
                    } else if ((value instanceof Boolean)) {
                        editor.putBoolean(key, (Boolean) value);
                    }
                }
                editor.commit();
            }
        }
    }

    /**
     * Returns the external store's isSynced result as read before acting; when it was not synced,
     * a full commit() runs first. Returns false when there is no external copy.
     */
    private boolean flushExternal()
    {
        if (this.externalPrefs != null)
        {
            boolean synced = this.externalPrefs.isSynced();
            if (!synced) {
                commit();
            }
            return synced;
        }
        return false;
    }

    /**
     * Called before every put or remove. The external editor is opened only when storage was
     * writable at construction and an external copy exists.
     */
    private void prepareEditors()
    {
        if (this.internalEditor == null) {
            if (this.internalPrefs != null) {
                this.internalEditor = this.internalPrefs.edit();
            }
        }
        if (this.externalWritable) {
            if (this.externalEditor == null) {
                if (this.externalPrefs != null) {
                    this.externalEditor = this.externalPrefs.edit();
                }
            }
        }
        flushExternal();
    }

    /**
     * Returns false if either editor's commit fails, and true otherwise, including when there was
     * nothing to write.
     */
    public boolean commit()
    {
        boolean committed = true;
        long now = System.currentTimeMillis();
        if (this.internalEditor != null)
        {
            // The "t" stamp goes in with the pending changes, so it records when internal was last
            // written; in primaryExternal mode "t" is left alone.
            if ((!this.primaryExternal) && (this.internalPrefs != null)) {
                this.internalEditor.putLong("t", now);
            }
            if (!this.internalEditor.commit()) {
                committed = false;
            }
        }
        if ((this.internalPrefs != null) && (this.mContext != null)) {
            // Fetched again so later reads go through the current SharedPreferences object.
            this.internalPrefs = this.mContext.getSharedPreferences(this.prefName, Context.MODE_PRIVATE);
        }
        String storageState = null;
        try
        {
            storageState = Environment.getExternalStorageState();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (!Strings.isEmpty(storageState))
        {
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                // Storage may have been missing at construction and mounted now. In that case the
                // external copy is opened late, filled from whichever side is primary, and given
                // an editor for later writes.
                if (this.externalPrefs == null)
                {
                    DirStore store = openExternalStore(this.dirName);
                    if (store != null)
                    {
                        this.externalPrefs = store.getPrefs(this.prefName, 0);
                        if (!this.primaryExternal) {
                            copyToExternal(this.internalPrefs, this.externalPrefs);
                        } else {
                            copyFromExternal(this.externalPrefs, this.internalPrefs);
                        }
                        this.externalEditor = this.externalPrefs.edit();
                    }
                }
                else
                {
                    if ((this.externalEditor != null) && (!this.externalEditor.commit())) {
                        committed = false;
                    }
                }
            }
            // Reloads the external view from externalStore after writing, so later reads see
            // committed data.
            if (((storageState.equals(Environment.MEDIA_MOUNTED)) || ((storageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) && (this.externalPrefs != null))) && (this.externalStore != null)) {
                try
                {
                    this.externalPrefs = this.externalStore.getPrefs(this.prefName, 0);
                }
                catch (Exception e) {}
            }
        }
        return committed;
    }

    /**
     * Internal wins unless its value is empty; an empty or absent internal value falls through to
     * external. For example, internal "" and external "abc" give "abc". Returns "" when neither
     * side has the key.
     */
    public String getString(String key)
    {
        // May run a full commit() before reading if the external store reports it is not synced.
        flushExternal();
        String value;
        if (this.internalPrefs != null)
        {
            value = this.internalPrefs.getString(key, "");
            if (!Strings.isEmpty(value)) {
                return value;
            }
        }
        if (this.externalPrefs != null) {
            return this.externalPrefs.getString(key, "");
        }
        return "";
    }

    public void putString(String key, String value)
    {
        // Empty keys and the reserved "t" key are ignored. The value is only buffered in the
        // editors until commit().
        if ((!Strings.isEmpty(key)) && (!key.equals("t")))
        {
            prepareEditors();
            if (this.internalEditor != null) {
                this.internalEditor.putString(key, value);
            }
            if (this.externalEditor != null) {
                this.externalEditor.putString(key, value);
            }
        }
    }

    public void remove(String key)
    {
        // Same key rules as putString; the removal takes effect on the next commit().
        if ((!Strings.isEmpty(key)) && (!key.equals("t")))
        {
            prepareEditors();
            if (this.internalEditor != null) {
                this.internalEditor.remove(key);
            }
            if (this.externalEditor != null) {
                this.externalEditor.remove(key);
            }
        }
    }
}
