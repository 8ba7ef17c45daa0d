/*
 * Response for the carousel request: data holds a list of PosterBanner entries, each with an id,
 * image path, name and target URL, plus one PosterPicture giving a single ad image path.
 */
package com.pingan.mifi.guide.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class PosterModel extends MyBaseModel {

    public Data data;


    public class PosterBanner{

        public String id;                 //          参照轮播图
        public String picturePath;         //         图片路径
        public String bannerName;  //                图片名称
        public String bannerUrl;  //                 跳转路径

    }

    public class PosterPicture{

        public String picturePath;//                广告页图片路径

    }

    public class Data{

        public List<PosterBanner> G;//列表
        public PosterPicture S;
    }

}
