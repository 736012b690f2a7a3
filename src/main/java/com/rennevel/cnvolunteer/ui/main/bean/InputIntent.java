/*
 * A Parcelable carrier for three values handed to an input screen. The values travel as parcel
 * fields: writeToParcel writes them and the Parcel constructor reads them back, and CREATOR calls
 * that constructor when the object is unmarshalled.
 */
package com.rennevel.cnvolunteer.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What InputActivity shows: its title, the prefilled text and whether it can be edited
 * (type 0 editable, 1 read-only).
 */
public class InputIntent implements Parcelable {
    public String title;
    public String defaultValue;
    /**
     * Defaults to 0 when never set, which the class comment names as editable.
     */
    public int type;

    public InputIntent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.defaultValue);
        dest.writeInt(this.type);
    }

    public InputIntent(Parcel in) {
        // Reads the fields in the same order they were written: two strings, then one int. A new
        // field has to go at the same position in both methods.
        this.title = in.readString();
        this.defaultValue = in.readString();
        this.type = in.readInt();
    }

    /**
     * Parcelable needs a public static field named CREATOR; without it the object cannot be read
     * back from a parcel.
     */
    public static final Creator<InputIntent> CREATOR = new Creator<InputIntent>() {
        @Override
        public InputIntent createFromParcel(Parcel source) {
            return new InputIntent(source);
        }

        @Override
        public InputIntent[] newArray(int size) {
            return new InputIntent[size];
        }
    };
}
