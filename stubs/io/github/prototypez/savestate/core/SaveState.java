// Stand-in for the save-state library (not served): saves and restores the @AutoRestore fields of
// an activity or fragment through its instance-state bundle.
package io.github.prototypez.savestate.core;

import android.os.Bundle;
import android.os.Parcelable;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.io.Serializable;
import java.lang.reflect.Field;

public final class SaveState {
    private SaveState() {
    }

    public static void save(Object target, Bundle out) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(AutoRestore.class)) continue;
                field.setAccessible(true);
                String key = c.getName() + "." + field.getName();
                try {
                    Object value = field.get(target);
                    if (value instanceof Parcelable) out.putParcelable(key, (Parcelable) value);
                    else if (value instanceof Serializable) out.putSerializable(key, (Serializable) value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static void restore(Object target, Bundle in) {
        if (in == null) return;
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String key = c.getName() + "." + field.getName();
                if (!field.isAnnotationPresent(AutoRestore.class) || !in.containsKey(key)) continue;
                field.setAccessible(true);
                try {
                    field.set(target, in.get(key));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
