/*
 * Builds dialogs from any layout. Builder records the theme, layout id, texts by view id, window
 * size and cancelability, and create() applies them to a new AlertDialog. Click handlers are
 * attached afterwards with setOnClickListener, so they need the dialog returned by create() or
 * show().
 */
package com.pingan.mifi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pingan.mifi.R;

/**
 * 通用Dialog: any layout, with texts and click listeners set by view id. Built with Builder.
 */
public class AlertDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.
     */
    private AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // Works only after the content view is set, that is on a dialog from create() or show(),
        // and the id must be in that layout.
        findViewById(viewId).setOnClickListener(listener);
    }

    public static class Builder {
        private Context mContext;
        private int mTheme;
        private int mLayoutId;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        /**
         * Keyed by view id, so setting the same id twice keeps the last text.
         */
        private SparseArray<CharSequence> mTexts = new SparseArray<>();

        public Builder(Context context) {
            this(context, R.style.recommend_dialog);
        }

        public Builder(Context context, int theme) {
            mContext = context;
            mTheme = theme;
        }

        public Builder setContentView(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        /**
         * Window size in px.
         */
        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * Text of the TextView (or Button) with that id in the layout.
         */
        public Builder setText(int viewId, CharSequence text) {
            mTexts.put(viewId, text);
            return this;
        }

        /**
         * 宽度铺满屏幕
         */
        public Builder fullWidth() {
            mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext, mTheme);
            // The layout goes in first because the text lookups below search it; each id in mTexts
            // must name a TextView there.
            dialog.setContentView(mLayoutId);
            for (int i = 0; i < mTexts.size(); i++) {
                ((TextView) dialog.findViewById(mTexts.keyAt(i))).setText(mTexts.valueAt(i));
            }
            dialog.setCancelable(mCancelable);
            // Sized last, using wrap_content unless setWidthAndHeight or fullWidth changed it.
            dialog.getWindow().setLayout(mWidth, mHeight);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
