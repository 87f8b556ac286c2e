/*
 * The pair of callbacks a list uses to tell its screen about edit mode and editable rows.
 */
package com.user.quhua.listener;

/**
 * Told when a list enters or leaves edit mode, and when it has rows left to edit.
 */
public interface EditModeListener {
    void onEditModeChanged(boolean editMode);

    void onEditableChanged(boolean editable);
}
