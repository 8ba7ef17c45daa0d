/*
 * Holds an error number and message plus a Data object, which offers three Radiostations groups,
 * each listing MediaCenter domains; the class does not extend MyBaseModel.
 */
package com.pingan.mifi.music.model;

import java.util.List;

public class QTPlayUrlModel {
    /**
     * A primitive int, so it reads 0 when never assigned.
     */
    public int errorno;
    public String errormsg;
    public Data data;

    public class Data {
        public Radiostations radiostations_hls_https;
        public Radiostations radiostations_hls;
        public Radiostations storedaudio_m4a;

        public class Radiostations {
            public List<MediaCenter> mediacenters;

            public class MediaCenter {
                public String domain;
            }
        }
    }
}
