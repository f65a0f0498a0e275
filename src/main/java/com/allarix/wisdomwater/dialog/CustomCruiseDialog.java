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
        this(context,0,0);
    }

    public CustomCruiseDialog(Context context, int themeResId, int resId) {
        super(context, themeResId);
        this.context = context;
        this.resId = resId;

    }

    /**
     * Inflates whatever layout was stored as resId, so resId must be a valid layout resource when
     * the dialog is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(resId);
    }

}
