/*
 * Parcelable play mode. writeToParcel stores only the constant's name, so a parcel stays readable
 * when constants are reordered but breaks when one is renamed.
 */
package com.DrabeRen.CaiLuongHatCheo.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How PlayService picks the next song: NORMAL stops past either end, LOOP wraps, LOOP_SINGLE
 * repeats a song that ends by itself, RANDOM picks any song.
 */
public enum PlayMode implements Parcelable {
    NORMAL, LOOP_SINGLE, LOOP, RANDOM;

    public static final Parcelable.Creator<PlayMode> CREATOR = new PlayModeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
