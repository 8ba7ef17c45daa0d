/*
 * Picasso loading helpers that all build their request through load and differ only in adding a
 * resize, a placeholder, or a Target instead of an ImageView.
 */
package com.pingan.mifi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

/**
 * 网络图片加载. noFade is true for list and banner images, which are rebound often and so skip
 * the fade-in.
 */
public class PicassoUtils {

    /**
     * Shared starting point, so the noFade choice applies the same way in every public method.
     */
    private static RequestCreator load(Context context, String url, boolean noFade) {
        RequestCreator creator = Picasso.with(context).load(url);
        return noFade ? creator.noFade() : creator;
    }

    public static void loadUrl(Context context, String url, ImageView imageView, boolean noFade) {
        load(context, url, noFade).into(imageView);
    }

    public static void loadUrlWithPlaceholder(Context context, String url, ImageView imageView, boolean noFade, int placeholder) {
        // The placeholder resource shows until the image arrives.
        load(context, url, noFade).placeholder(placeholder).into(imageView);
    }

    public static void loadUrlResize(Context context, String url, int width, int height, ImageView imageView, boolean noFade) {
        // Picasso decodes to the given pixel size before display.
        load(context, url, noFade).resize(width, height).into(imageView);
    }

    public static void loadUrlResizeWithPlaceholder(Context context, String url, int width, int height, ImageView imageView, boolean noFade, int placeholder) {
        load(context, url, noFade).resize(width, height).placeholder(placeholder).into(imageView);
    }

    public static void loadUrlResizeTarget(Context context, String url, int width, int height, Target target, boolean noFade) {
        // Picasso holds a Target only weakly, so the caller must keep a reference until the load
        // finishes.
        load(context, url, noFade).resize(width, height).into(target);
    }
}
