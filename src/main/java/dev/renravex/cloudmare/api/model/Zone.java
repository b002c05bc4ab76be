package dev.renravex.cloudmare.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.net.IDN;

/** A zone (domain) of the account, as listed by the API; passed between screens as an extra. */
public final class Zone implements Parcelable {
    @Json(name = "id") public String identifier;
    public String name;

    /** The name as the user reads it: an internationalized (punycode) name in Unicode. */
    public String getFriendlyName() {
        return IDN.toUnicode(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
    }

    public static final Creator<Zone> CREATOR = new Creator<Zone>() {
        @Override
        public Zone createFromParcel(Parcel source) {
            Zone zone = new Zone();
            zone.identifier = source.readString();
            zone.name = source.readString();
            return zone;
        }

        @Override
        public Zone[] newArray(int size) {
            return new Zone[size];
        }
    };
}
