package com.pingan.mifi.utils;

import java.text.DecimalFormat;

/**
 * 流量大小的文字, 入参单位为MB
 */
public class FlowCalculationUtil {

    /**
     * Number and unit: below 1024 MB in MB, otherwise in GB, e.g. 500 gives {"500", "MB"} and
     * 1536 gives {"1.5", "GB"}.
     */
    public static String[] getFormatSizeArray(double sizeMB) {
        return format(sizeMB, "0.##");
    }

    /**
     * e.g. 1536 -> "1.5GB", 300 -> "300MB"
     */
    public static String getFormatSize(double sizeMB) {
        String[] size = format(sizeMB, "0.##");
        return size[0] + size[1];
    }

    /**
     * Whole numbers only, e.g. 1536 -> "2GB".
     */
    public static String getFormatSizeWithoutPoint(double sizeMB) {
        String[] size = format(sizeMB, "0");
        return size[0] + size[1];
    }

    private static String[] format(double sizeMB, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        if (sizeMB < 1024) {
            return new String[]{df.format(sizeMB), "MB"};
        }
        return new String[]{df.format(sizeMB / 1024), "GB"};
    }
}
