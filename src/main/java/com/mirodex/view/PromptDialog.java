/*
 * Builds a styled prompt dialog with a title, an optional message and up to two text buttons. Each
 * Builder setter stores a value and returns the builder so calls can be chained. build inflates
 * the layout, applies both cancel flags and fills only the views whose text was given. Button
 * listeners receive the built dialog with BUTTON_NEGATIVE or BUTTON_POSITIVE.
 */
package com.mirodex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirodex.R;

public class PromptDialog extends Dialog {
    public PromptDialog(Context context, int theme) {
        super(context, theme);
    }

    public PromptDialog(Context context) {
        super(context);
    }

    /**
     * Builder
     */
    public static class Builder {

        private Context context;
        private String message;
        private String cancelText;
        private String confirmText;
        private String title;
        private OnClickListener cancelListener;
        private OnClickListener confirmListener;
        /**
         * Both flags default to false, so unless they are set the dialog ignores the back key and
         * touches outside it.
         */
        private boolean cancelable;
        private boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String msg) {
            this.title = msg;
            return this;
        }

        public Builder setCancelButton(String msg, OnClickListener listener) {
            this.cancelText = msg;
            this.cancelListener = listener;
            return this;
        }

        public Builder setConfirmButton(String msg, OnClickListener listener) {
            this.confirmText = msg;
            this.confirmListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancelable) {
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PromptDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The theme constructor is what applies the prompt_dialog style to the window.
            final PromptDialog dialog = new PromptDialog(context, R.style.prompt_dialog);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            View layout = inflater.inflate(R.layout.layout_prompt_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.tv_title)).setText(title);

            if (message != null) {
                // Turns each literal backslash-n pair into a real line break, so text typed as
                // First\nSecond shows on two lines; with a null message the layout's own text
                // stays.
                String convertedText = message.replace("\\n", "\n");
                ((TextView) layout.findViewById(R.id.tv_content)).setText(convertedText);
            }

            // Without cancel text, the cancel view keeps whatever the layout gives it and gets no
            // listener.
            if (cancelText != null) {
                TextView tv = ((TextView) layout.findViewById(R.id.tv_cancel));
                tv.setText(cancelText);
                // With text but no listener the button shows its label and does nothing on tap; a
                // tap never closes the dialog by itself, so a listener has to call dismiss if it
                // should close.
                if (cancelListener != null) {
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dialog is final so this anonymous listener can hand the built
                            // instance to the caller's listener.
                            cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }

            if (confirmText != null) {
                TextView tv = ((TextView) layout.findViewById(R.id.tv_confirm));
                tv.setText(confirmText);
                if (confirmListener != null) {
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }

            // Setting the inflated layout as the content view leaves it as the dialog's content
            // once build returns.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
