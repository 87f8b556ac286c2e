/*
 * Callback that receives the InputDialog whose button was clicked.
 */
package com.lanlazo;

public interface OnDialogClickListener {
    void onClick(InputDialog dialog);
}
