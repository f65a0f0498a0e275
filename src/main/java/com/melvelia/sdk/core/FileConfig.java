/*
 * Immutable description of an upload (name, size, type, begin and end time, flag) that can travel
 * in an Intent or Bundle as a Parcelable. A Parcel is read back by position, so writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.melvelia.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file to upload; its getters follow JNIWrapper.uploadFile's parameters in order.
 */
public class FileConfig implements Parcelable {
    private final String name;
    /**
     * An int, so sizes past 2,147,483,647 cannot be held.
     */
    private final int size;
    private final String type;
    private final String beginTime;
    private final String endTime;
    private final int flag;

    public FileConfig(String name, int size, String type, String beginTime, String endTime, int flag) {
        this.name = name;
        this.size = size;
        this.type = type;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(size);
        dest.writeString(type);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeInt(flag);
    }

    public static final Creator<FileConfig> CREATOR = new Creator<FileConfig>() {
        @Override
        public FileConfig createFromParcel(Parcel in) {
            // Reads in writeToParcel's order: string, int, three strings, int. A new field must be
            // added in both places.
            return new FileConfig(in.readString(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public FileConfig[] newArray(int size) {
            return new FileConfig[size];
        }
    };

    @Override
    public String toString() {
        // Null strings print as null inside the quotes.
        return "FileConfig{name='" + name + "', size=" + size + ", type='" + type + "', beginTime='" + beginTime
                + "', endTime='" + endTime + "', flag=" + flag + '}';
    }
}
