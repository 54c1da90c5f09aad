/*
 * Rebuilds a PlayMode from a parcel by reading the constant's name as a string and looking it up.
 */
package com.DrabeRen.CaiLuongHatCheo.service;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayModeCreator implements Parcelable.Creator<PlayMode> {

  @Override
  public PlayMode createFromParcel(Parcel in) {
    return PlayMode.valueOf(in.readString());
  }

  @Override
  public PlayMode[] newArray(int size) {
    return new PlayMode[size];
  }
}
