/*
 * Shows a single-column wheel picker in a popup at the bottom of an activity and reports the
 * chosen index through a callback. Before showing it hides the soft keyboard and dims the window,
 * and the dismiss listener restores the window. Both buttons dismiss the popup, but only the
 * complete button reports a position. The returned PopupWindow lets the caller dismiss it early.
 */
package com.mirodex.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.mirodex.R;
import com.mirodex.popup.WindowHelper;
import com.mirodex.view.wheelpicker.WheelPicker;

import java.util.List;

public class WheelPickerPopup {
    public interface OnWheelSelectListener {
        void onSelected(int position);
    }
    public static PopupWindow showWheelPicker(final Activity activity, List<?> list, int defualtPosition, final OnWheelSelectListener listener) {
        // The keyboard is hidden through the focused view's window token; a new view is created
        // when nothing has focus, so the call still has a view to ask.
        View mDecorView = activity.getCurrentFocus();
        if (mDecorView == null) {
            mDecorView = new View(activity);
        }
        ((InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mDecorView.getWindowToken(), 0);
        // Paired with restoreWindow in the dismiss listener; both the cancel and complete buttons go
        // through dismiss.
        WindowHelper.dimWindow(activity);

        View view = View.inflate(activity, R.layout.popup_single_wheelpicker_bottom, null);

        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        window.setAnimationStyle(R.style.action_sheet_anima);
        // Anchored at the bottom of the decor view with no offset; with MATCH_PARENT width it
        // spans the window.
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowHelper.restoreWindow(activity);
            }
        });

        final WheelPicker wheelPicker = (WheelPicker) view.findViewById(R.id.wheel_picker);

        // A null list keeps whatever data the picker already has; the default position is applied
        // either way.
        if (list != null) {
            wheelPicker.setData(list);
        }
        wheelPicker.setSelectedItemPosition(defualtPosition);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses, so the listener is not called.
                window.dismiss();
            }
        });
        view.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so restoreWindow has already run when the listener receives the
                // position.
                window.dismiss();
                // An empty list shows one blank row, which selects nothing.
                if (list == null || !list.isEmpty()) {
                    // Reports the item at the wheel's current position when tapped, which can
                    // differ from defualtPosition if the user scrolled. A null list still reports
                    // a position, taken from the picker's own data.
                    listener.onSelected(wheelPicker.getCurrentItemPosition());
                }
            }
        });

        return window;
    }
}
