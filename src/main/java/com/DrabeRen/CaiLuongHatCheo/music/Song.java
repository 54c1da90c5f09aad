/*
 * Song record carried in Parcels. writeToParcel writes its six fields in a fixed order, and the
 * Parcel constructor reads them back in that same order, so the two must always change together.
 */
package com.DrabeRen.CaiLuongHatCheo.music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song of a category's table. The category is the "Fragment…" key of the list it came from;
 * it is read as category, genre and fragment name alike.
 */
public class Song implements Parcelable {
    /**
     * Android builds a Song from a Parcel through this SongCreator.
     */
    public static final Parcelable.Creator<Song> CREATOR = new SongCreator();

    private String title;
    private String url;
    private String name;
    private String category;
    private int duration;
    private long id;

    public Song(String title, String url, String name, String category, int duration, long id) {
        this.title = title;
        this.url = url;
        this.name = name;
        this.category = category;
        this.duration = duration;
        this.id = id;
    }

    Song(Parcel in) {
        // The reads come in this order: title, url, name and category as strings, then duration as
        // an int and id as a long. Java evaluates arguments left to right, which keeps the reads
        // in step with writeToParcel.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readLong());
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getGenre() {
        return category;
    }

    public String getFragmentName() {
        return category;
    }

    public long getId() {
        return id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering or adding a write here needs the same change in the Parcel constructor;
        // otherwise every later field is read from the wrong slot.
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeInt(duration);
        dest.writeLong(id);
    }
}
