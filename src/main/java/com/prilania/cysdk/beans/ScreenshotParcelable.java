/*
 * Carries a circled element's box as four strings across a Parcel.
 */
package com.prilania.cysdk.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a circled element lies, in coordinates scaled to the standard screen.
 */
public class ScreenshotParcelable implements Parcelable {
    public String left;
    public String top;
    public String width;
    public String height;

    public ScreenshotParcelable() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order and read back in the same order by CREATOR; changing
        // one side without the other swaps the values.
        dest.writeString(left);
        dest.writeString(top);
        dest.writeString(width);
        dest.writeString(height);
    }

    /**
     * The static CREATOR is what Android looks up to rebuild the object from a Parcel.
     */
    public static final Creator<ScreenshotParcelable> CREATOR = new Creator<ScreenshotParcelable>() {
        @Override
        public ScreenshotParcelable createFromParcel(Parcel source) {
            ScreenshotParcelable parcel = new ScreenshotParcelable();
            parcel.left = source.readString();
            parcel.top = source.readString();
            parcel.width = source.readString();
            parcel.height = source.readString();
            return parcel;
        }

        @Override
        public ScreenshotParcelable[] newArray(int size) {
            return new ScreenshotParcelable[size];
        }
    };
}
