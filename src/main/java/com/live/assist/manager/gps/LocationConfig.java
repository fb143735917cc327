/*
 * Holds an on/off flag plus a map from string keys to LocationInfo values, and flattens both into
 * a Parcel so the pair can cross process boundaries.
 */
package com.live.assist.manager.gps;

import android.os.Parcel;
import android.os.Parcelable;

import multispace.multiapp.clone.bean.LocationInfo;

import java.util.HashMap;
import java.util.Map;

public class LocationConfig implements Parcelable {
    public Map<String, LocationInfo> locations;
    public boolean enabled;

    public LocationConfig() {
        locations = new HashMap<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the flag byte, the entry count,
     * then a key and a value per entry. A change on either side must be mirrored on the other.
     */
    public LocationConfig(Parcel in) {
        enabled = in.readByte() != 0;
        int size = in.readInt();
        locations = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            LocationInfo value = in.readParcelable(getClass().getClassLoader());
            locations.put(key, value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(locations.size());
        for (Map.Entry<String, LocationInfo> entry : locations.entrySet()) {
            dest.writeString(entry.getKey());
            // Each value is written together with its class, so the reader can rebuild it with
            // this class's loader.
            dest.writeParcelable(entry.getValue(), 0);
        }
    }

    public static final Creator<LocationConfig> CREATOR = new Creator<LocationConfig>() {
        @Override
        public LocationConfig createFromParcel(Parcel in) {
            return new LocationConfig(in);
        }

        @Override
        public LocationConfig[] newArray(int size) {
            return new LocationConfig[size];
        }
    };
}
