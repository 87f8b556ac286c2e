// Stand-in for the utdid SDK's file-backed preferences (the SDK is not served): typed values kept in
// a properties file, each stored as its type letter, a colon and its text.
package com.ta.utdid2.storage.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PrefsStore {
    private final File file;
    private final Map<String, Object> values = new HashMap<>();
    private long loadedModified;
    private long loadedLength;

    PrefsStore(File file) {
        this.file = file;
        if (file.exists()) {
            Properties properties = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            for (String key : properties.stringPropertyNames()) {
                values.put(key, decode(properties.getProperty(key)));
            }
        }
        loadedModified = file.lastModified();
        loadedLength = file.length();
    }

    private static Object decode(String text) {
        String value = text.substring(2);
        switch (text.charAt(0)) {
            case 'i': return Integer.valueOf(value);
            case 'l': return Long.valueOf(value);
            case 'f': return Float.valueOf(value);
            case 'b': return Boolean.valueOf(value);
            default: return value;
        }
    }

    private static String encode(Object value) {
        char type = value instanceof Integer ? 'i' : value instanceof Long ? 'l'
                : value instanceof Float ? 'f' : value instanceof Boolean ? 'b' : 's';
        return type + ":" + value;
    }

    public Map<String, Object> getAll() {
        return new HashMap<>(values);
    }

    public long getLong(String key, long defValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    public String getString(String key, String defValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    /**
     * False when the file has been written since this store read it.
     */
    public boolean isSynced() {
        return file.lastModified() == loadedModified && file.length() == loadedLength;
    }

    public Editor edit() {
        return new Editor();
    }

    public class Editor {
        private final Map<String, Object> changes = new HashMap<>();
        private boolean clear;

        public Editor clear() {
            clear = true;
            return this;
        }

        public Editor putString(String key, String value) {
            changes.put(key, value);
            return this;
        }

        public Editor putInt(String key, int value) {
            changes.put(key, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            changes.put(key, value);
            return this;
        }

        public Editor putFloat(String key, float value) {
            changes.put(key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            changes.put(key, value);
            return this;
        }

        /**
         * Stored as a change to no value.
         */
        public Editor remove(String key) {
            changes.put(key, null);
            return this;
        }

        /**
         * Applies the changes and writes the whole set to the file; the editor then starts empty.
         */
        public boolean commit() {
            if (clear) {
                values.clear();
            }
            for (Map.Entry<String, Object> change : changes.entrySet()) {
                if (change.getValue() == null) {
                    values.remove(change.getKey());
                } else {
                    values.put(change.getKey(), change.getValue());
                }
            }
            clear = false;
            changes.clear();
            Properties properties = new Properties();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                properties.setProperty(entry.getKey(), encode(entry.getValue()));
            }
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                properties.store(out, null);
            } catch (IOException e) {
                return false;
            }
            loadedModified = file.lastModified();
            loadedLength = file.length();
            return true;
        }
    }
}
