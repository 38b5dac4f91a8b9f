// Stand-in for the maker's helper library (com.yifang), not served: input checks (e-mail, mobile number, names).
package com.yifang.util;

import android.content.Context;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EmailValidator {
    public static boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** A user name holds letters, digits and underscores only. */
    public static boolean isInvalidFormat(String userName) {
        return !userName.matches("[A-Za-z0-9_]+");
    }

    /** A nickname holds Chinese characters, letters, digits and underscores only. */
    public static boolean isInvalidNickname(String nickname) {
        return !nickname.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]+");
    }

    /** Focuses the field and opens the soft keyboard on it. */
    public static void focusInput(final EditText input) {
        input.requestFocus();
        input.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }
}
