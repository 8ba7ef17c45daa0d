package com.pingan.mifi.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊 (two box-blur passes per axis, close to a Gaussian blur)
 */
public class FastBlurUtil {

    /**
     * Blurs with the given radius in pixels. With canReuseInBitmap a mutable source is blurred in
     * place; otherwise a copy is blurred and returned.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            blurLines(pix, w, h, 1, w, radius);
            blurLines(pix, h, w, w, 1, radius);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each of `lines` lines of `len` pixels over a window of 2 * radius + 1, clamping at
     * the edges. step is the distance between pixels of a line, lineStep between lines.
     */
    private static void blurLines(int[] pix, int len, int lines, int step, int lineStep, int radius) {
        int[] a = new int[len], r = new int[len], g = new int[len], b = new int[len];
        int div = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int c = pix[base + i * step];
                a[i] = c >>> 24;
                r[i] = (c >> 16) & 0xff;
                g[i] = (c >> 8) & 0xff;
                b[i] = c & 0xff;
            }
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int k = -radius; k <= radius; k++) {
                int j = Math.min(len - 1, Math.max(0, k));
                sa += a[j];
                sr += r[j];
                sg += g[j];
                sb += b[j];
            }
            for (int i = 0; i < len; i++) {
                pix[base + i * step] = (sa / div) << 24 | (sr / div) << 16 | (sg / div) << 8 | (sb / div);
                int out = Math.max(0, i - radius);
                int in = Math.min(len - 1, i + radius + 1);
                sa += a[in] - a[out];
                sr += r[in] - r[out];
                sg += g[in] - g[out];
                sb += b[in] - b[out];
            }
        }
    }
}
