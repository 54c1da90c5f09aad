/*
 * Rebuilds Song objects from a Parcel through Song's Parcel constructor; newArray returns an array
 * of the requested size with every slot null.
 */
package com.DrabeRen.CaiLuongHatCheo.music;

import android.os.Parcel;
import android.os.Parcelable;

final class SongCreator implements Parcelable.Creator<Song> {
    @Override
    public Song createFromParcel(Parcel parcel) {
        return new Song(parcel);
    }

    @Override
    public Song[] newArray(int i) {
        return new Song[i];
    }
}
