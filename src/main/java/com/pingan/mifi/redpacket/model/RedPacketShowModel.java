/*
 * Response for the red packet balance call: a total amount string plus two lists of
 * amount-and-period entries, which Android components can pass between them as Parcelables.
 */
package com.pingan.mifi.redpacket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class RedPacketShowModel extends MyBaseModel {

    public MyData data;

    public static class MyData {

        public String allRedpkgMoney;
        public List<RedPacketType> expireRed;
        public List<RedPacketType> redpkgType;

        /**
         * Declared static so it can hold the static CREATOR field that Parcelable requires.
         */
        public static class RedPacketType implements Parcelable {
            public String redMoney;

            public String redPeriod;


            /**
             * Reads fields in the same order writeToParcel writes them, redMoney then redPeriod.
             * Changing only one side swaps or misreads the values.
             */
            protected RedPacketType(Parcel in) {
                redMoney = in.readString();
                redPeriod = in.readString();
            }

            public static final Creator<RedPacketType> CREATOR = new Creator<RedPacketType>() {
                @Override
                public RedPacketType createFromParcel(Parcel in) {
                    return new RedPacketType(in);
                }

                @Override
                public RedPacketType[] newArray(int size) {
                    return new RedPacketType[size];
                }
            };

            @Override
            public int describeContents() {
                // Zero means the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(redMoney);
                dest.writeString(redPeriod);
            }
        }
    }
}
