/*
 * A full-content dialog that shows one mask image over the screen. Any touch on the dialog closes
 * it.
 */
package com.pingan.mifi.music.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.pingan.mifi.R;

public class MusicCloudPlayMaskDialog extends Dialog {

    public MusicCloudPlayMaskDialog(Context context) {
        super(context, R.style.recommend_dialog);
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundResource(R.drawable.img_music_cloud_play_mask);
        setContentView(imageView);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dismisses on every touch event, whatever its action, then lets the base Dialog handle
        // the event as usual.
        dismiss();
        return super.onTouchEvent(event);
    }

}
