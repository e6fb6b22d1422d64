/*
 * Builds the dialog in code: a centred vertical layout with a spinner above a text view, whose
 * text setMessage replaces. createDialog is a plain constructor call.
 */
package com.belvelix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The old screens' loading dialog: a spinner with an optional message. */
public class CustomProgressDialog extends Dialog {
    /**
     * Created in the constructor, so setMessage can be called before the dialog is shown.
     */
    private final TextView mMessage;

    public CustomProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        layout.addView(mMessage);
        setContentView(layout);
        // Taps outside do not dismiss it, though the back key still can, because the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    /** Shows the dialog unless it is already showing. */
    public void onshow() {
        if (!isShowing()) {
            show();
        }
    }
}
