/*
 * Feeds a RecyclerView with a list whose first entry is a rotating image banner and whose other
 * entries are songs. setSongs builds that list with the Integer 0 at position 0 as the banner
 * marker. getItemViewType maps Integer to type 0 and Song to type 1, which decides the holder
 * created and bound. Because of the banner, adapter positions are one higher than song indexes,
 * and both the click handler and the playing highlight shift by that one. The banner runs a
 * FlipTimer that reshuffles its flip animations while it is bound.
 */
package com.DrabeRen.CaiLuongHatCheo.music;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.DrabeRen.CaiLuongHatCheo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds the banner marker at index 0 followed by the songs; the count, the view types and the
     * bindings are all read from this list.
     */
    private List<Object> items = new ArrayList<>();
    private List<Object> displayItems;
    /**
     * Seven banner images in display order; the starting one is picked at random on each bind.
     */
    private int[] flipImages = new int[]{R.drawable.h1, R.drawable.nnn, R.drawable.h1, R.drawable.nnn,
            R.drawable.h1, R.drawable.nnn, R.drawable.h1};
    /**
     * Tint for the playing-row equalizer, set in setSongs, so songs are bound only after setSongs
     * has run.
     */
    private ColorStateList tint;
    private View.OnClickListener itemClickListener;

    /**
     * Call this before rows are created: onCreateViewHolder attaches the listener current at that
     * moment, so rows made earlier keep the older listener or none.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = new ItemClickListener(this, listener);
    }

    public MusicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents, so calling it again adds no second banner; three songs give four
     * items, the marker plus three. It sends no change notification, so a list already on screen
     * updates only on a later notify, such as the one in setPlayingIndex.
     */
    public void setSongs(List<Song> songs) {
        tint = ColorStateList.valueOf(context.getResources().getColor(R.color.tabbackground));
        items.clear();
        items.add(0);
        items.addAll(songs);
        displayItems = new ArrayList<>();
        displayItems.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any other item type returns -1, for which onCreateViewHolder has no case and returns
        // null.
        if (items.get(position) instanceof Integer) {
            return 0;
        } else if (items.get(position) instanceof Song) {
            return 1;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        RecyclerView.ViewHolder extraHolder = null;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.dongviewflip, parent, false);
                extraHolder = new BannerViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_music_list, parent, false);
                // Only song rows get the click listener; the banner has none.
                view.setOnClickListener(itemClickListener);
                extraHolder = new SongViewHolder(view);
                break;
        }
        return extraHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                BannerViewHolder flipViewHolder = (BannerViewHolder) holder;
                // Four in and five out animations are loaded on every banner bind; in.get(0) and
                // out.get(0) below give the flipper animations before the timer's ticks shuffle
                // the lists.
                Animation inFromRight = AnimationUtils.loadAnimation(context, R.anim.traslaterightfadein);
                Animation outToLeft = AnimationUtils.loadAnimation(context, R.anim.translaterightfadeuot);
                Animation inFromLeft = AnimationUtils.loadAnimation(context, R.anim.traslateleftfadein);
                Animation outToRight = AnimationUtils.loadAnimation(context, R.anim.traslateleftfadeout);
                Animation outfadeout = AnimationUtils.loadAnimation(context, R.anim.fadeout);
                Animation rotateinright = AnimationUtils.loadAnimation(context, R.anim.traslaterightfaderotatein);
                Animation rotateoutright = AnimationUtils.loadAnimation(context, R.anim.translaterightfaderotateuot);
                Animation rotateinleft = AnimationUtils.loadAnimation(context, R.anim.traslateleftfaderotatein);
                Animation rotateoutleft = AnimationUtils.loadAnimation(context, R.anim.translatelefttfaderotateuot);
                final ArrayList in = new ArrayList();
                final ArrayList out = new ArrayList();
                in.add(inFromRight);
                in.add(inFromLeft);
                in.add(rotateinright);
                in.add(rotateinleft);
                out.add(outToLeft);
                out.add(outToRight);
                out.add(outfadeout);
                out.add(rotateoutright);
                out.add(rotateoutleft);

                // A rebound banner replaces its images, then starts at a random one
                flipViewHolder.flipper.removeAllViews();
                Random random = new Random();
                for (int flipImage : flipImages) {
                    ImageView iv = new ImageView(context);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setImageResource(flipImage);
                    flipViewHolder.flipper.addView(iv);
                }
                // nextInt(7) yields 0 to 6, so any of the seven images can be shown first.
                flipViewHolder.flipper.setDisplayedChild(random.nextInt(flipImages.length));
                // 5000 fits in a short, whose maximum is 32767, and is passed on as milliseconds
                // between flips.
                final short time = 5000; // time for each image display
                flipViewHolder.flipper.setFlipInterval(time);
                // Auto-start makes the flipper begin flipping once it is attached to the window.
                flipViewHolder.flipper.setAutoStart(true);
                flipViewHolder.flipper.setInAnimation((Animation) in.get(0));
                flipViewHolder.flipper.setOutAnimation((Animation) out.get(0));

                // 15 * 6 * 1000 = 90000 ms per run, ticking every 10000 ms, so the animation pair
                // is reshuffled roughly every 10 s. The timer restarts itself when the run
                // finishes, so an earlier bind's timer is cancelled first.
                if (flipViewHolder.timer != null) {
                    flipViewHolder.timer.cancel();
                }
                flipViewHolder.timer = new FlipTimer(this, 15 * 6 * 1000, 10 * 1000, in, out,
                        flipViewHolder);
                flipViewHolder.timer.start();
                break;
            case 1:
                SongViewHolder genreViewHolder = (SongViewHolder) holder;
                Song song = (Song) items.get(position);
                // The tag stores the adapter position that ItemClickListener reads back on click.
                genreViewHolder.itemView.setTag(position);
                // The equalizer resource must be an animation list for this cast; it is loaded,
                // tinted and started for each song row, including rows where it stays hidden.
                AnimationDrawable playDrawable = (AnimationDrawable) ContextCompat.getDrawable(context,
                        R.drawable.equalizer);
                DrawableCompat.setTintList(playDrawable, tint);
                playDrawable.start();
                // The +1 skips the banner: playingIndex 0 highlights adapter position 1, the first
                // song. As an int field it starts at 0, so the first song is highlighted until
                // setPlayingIndex is called.
                if (position == playingIndex + 1) {
                    genreViewHolder.itemView.setBackgroundColor(Color.parseColor("#CACCCA"));
                    genreViewHolder.playIcon.setVisibility(View.VISIBLE);
                    genreViewHolder.playIcon.setImageDrawable(playDrawable);
                } else {
                    // -1 as an ARGB int is 0xFFFFFFFF, opaque white, which resets a recycled row
                    // that was highlighted.
                    genreViewHolder.itemView.setBackgroundColor(-1);
                    genreViewHolder.playIcon.setVisibility(View.GONE);
                }
                genreViewHolder.titleView.setText(song.getTitle());
                // The artist text is hidden on every song row.
                genreViewHolder.artistView.setVisibility(View.GONE);

                int hinhanh = -1;

                String phongcach = song.getGenre();
                // Each known genre string maps to an index that picks a thumbnail below; an
                // unknown genre keeps -1, matches no case, and leaves whatever image the recycled
                // row already showed.
                switch (phongcach) {
                    case "FragmentNhacDanCaQuanHo":
                        hinhanh = 1;
                        break;
                    case "FragmentNhacHatCheo":
                        hinhanh = 3;
                        break;
                    case "FragmentNhacHatChauVan":
                        hinhanh = 2;
                        break;
                    case "FragmentNhacCaVongCo":
                        hinhanh = 0;
                        break;
                    case "FragmentNhacTuongCaiLuong":
                        hinhanh = 7;
                        break;
                    case "FragmentNhacTrichDoanCaiLuong":
                        hinhanh = 5;
                        break;
                    case "FragmentNhacTanCoGiaoDuyen":
                        hinhanh = 4;
                        break;
                    case "FragmentNhacTrichDoanTanCo":
                        hinhanh = 6;
                        break;
                }


                switch (hinhanh) {
                    case 0:
                        genreViewHolder.thumbnail.setImageResource(R.drawable.cavongco);
                        break;
                    case 1:
                        genreViewHolder.thumbnail.setImageResource(R.drawable.dancaquanho);
                        break;
                    case 2:
                        genreViewHolder.thumbnail.setImageResource(R.drawable.hatchauvan);
                        break;
                    case 3:
                        genreViewHolder.thumbnail.setImageResource(R.drawable.hatcheo);
                        break;
                    case 4:
                        genreViewHolder.thumbnail.setImageResource(R.drawable.tancogaoduyen);
                        break;
                    case 5:
                        genreViewHolder.thumbnail.setImageResource(R.drawable.trichdoancailuong);
                        break;
                    case 6:
                        genreViewHolder.thumbnail.setImageResource(R.drawable.trichdoantanco);
                        break;
                    case 7:
                        genreViewHolder.thumbnail.setImageResource(R.drawable.tuongcailuong);
                        break;
                }

                break;
        }
    }

    /**
     * Holds the views of one song row, looked up once when the row is inflated.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {

        private ImageView playIcon;
        private TextView titleView;
        private TextView artistView;
        private ImageView thumbnail;


        SongViewHolder(View v) {
            super(v);


            titleView = v.findViewById(R.id.tv_music_name);
            artistView = v.findViewById(R.id.tv_tacgia);
            playIcon = v.findViewById(R.id.img_playState);
            thumbnail = v.findViewById(R.id.hinhanhnen);


        }
    }

    /**
     * Song index of the track shown as playing.
     */
    private int playingIndex;

    /**
     * notifyDataSetChanged rebinds every visible row, the banner included, so each call also
     * rebuilds the banner's images and restarts its timer.
     */
    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
        notifyDataSetChanged();
    }

    /**
     * Keeps its FlipTimer so the next bind of the same holder can cancel it before starting a new
     * one.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ViewFlipper flipper;
        FlipTimer timer;

        BannerViewHolder(View itemView) {
            super(itemView);
            flipper = itemView.findViewById(R.id.flipper);
        }
    }
}
