// Stand-in for the maker's helper library (com.yifang), not served: a confirm dialog with a cancel button and item buttons.
package com.yifang.ui.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style { Alert }

    private final AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final AlertItemListener listener) {
        List<String> items = new ArrayList<String>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        if (cancel != null) builder.setNegativeButton(cancel, click(listener, -1));
        if (items.size() > 0) builder.setPositiveButton(items.get(0), click(listener, 0));
        if (items.size() > 1) builder.setNeutralButton(items.get(1), click(listener, 1));
        dialog = builder.create();
    }

    private DialogInterface.OnClickListener click(final AlertItemListener listener, final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) listener.onItemClick(AlertView.this, position);
            }
        };
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }
}
