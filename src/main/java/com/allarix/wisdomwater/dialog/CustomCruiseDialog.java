/*
 * A themed dialog that may carry a layout resource id, which it applies as its content view when
 * Android creates the dialog.
 */
package com.allarix.wisdomwater.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 自定义巡查
 */
public class CustomCruiseDialog extends Dialog {
    private Context context;
    private int resId;

    public CustomCruiseDialog(Context context, int themeResId) {
        this(context, themeResId, 0);
    }

    /**
     * The id is only stored here; it is used later in onCreate, which runs after construction when
     * the dialog is first created.
     */
    public CustomCruiseDialog(Context context, int themeResId, int resId) {
        super(context, themeResId);
        this.context = context;
        this.resId = resId;

    }

    /**
     * Inflates the layout stored as resId; without one (resId 0) the caller sets the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (resId != 0) {
            setContentView(resId);
        }
    }

}
