/*
 * Shows a song list and playback controls backed by the bound PlayService. onCreateView inflates
 * the views, loads the "NhacDanCaViDam" songs into a MusicAdapter, binds the service through
 * PlayServiceConnection4 and registers PlaybackActionReceiver3 for play, pause, resume and stop
 * broadcasts. Once connected, the service is reached through the PlayController field.
 * updateForPlayState is the shared refresh point that both the connection and the receiver call to
 * set the play icon, title, category label, cover and duration. Remote calls for seeking,
 * previous, pause toggling and next run in AsyncTasks that show the progress bar while they wait,
 * and DurationTask fills durationMs, which currentPosition uses to turn the seek bar percentage
 * into milliseconds.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.DrabeRen.CaiLuongHatCheo.PlayController;
import com.DrabeRen.CaiLuongHatCheo.R;
import com.DrabeRen.CaiLuongHatCheo.SplashActivityScreenn;
import com.DrabeRen.CaiLuongHatCheo.music.DividerDecoration;
import com.DrabeRen.CaiLuongHatCheo.music.MusicAdapter;
import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;
import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;
import com.DrabeRen.CaiLuongHatCheo.service.PlayService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class BaseMusicFragment extends android.support.v4.app.Fragment {
    String lastArtist = "";
    String lastTitle = "";
    ImageView coverImage;
    /**
     * Track length in milliseconds. It stays 0 until a DurationTask completes, and an unreadable
     * stream keeps the previous value, so with 0 here currentPosition returns 0 for any bar
     * position.
     */
    int durationMs;
    /**
     * Bound to the looper of the thread that constructs the fragment; scheduleProgressUpdates and
     * cancelProgressUpdates post and remove progressRunnable on this same handler.
     */
    Handler handler = new Handler();
    ImageView nextButton;
    TextView titleView;
    FrameLayout dataFrame;
    TextView positionView;
    LinearLayout noticeLayout;
    TextView artistView;
    LinearLayout controllerLayout;
    ImageView previousButton;
    ImageView playButton;
    TextView lengthView;
    ProgressBar progressBar;
    SeekBar seekBar;
    RecyclerView songList;

    // Seek target in milliseconds from the seek bar's percentage.
    final int currentPosition() {
        // Before the service connects, and after onDestroy() has unbound and nulled the connection, -1
        // tells callers there is no seek target.
        if (this.serviceConnection == null || this.service == null) {
            return -1;
        }
        // A RemoteException from getMusicInfo leaves info null and so also yields -1, the same
        // result as having no current track.
        Song info = null;
        try {
            info = this.service.getMusicInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return -1;
        }
        // The bar runs from 0 to 100 (set in onCreateView), so durationMs 240000 with progress 25
        // gives 240000 * 25 / 100.0 = 60000 ms; the cast drops any fraction.
        return (int) (durationMs * seekBar.getProgress() / 100.0f);
    }

    /**
     * Remote interface to PlayService. PlayServiceConnection4 assigns it when the bind completes
     * and sets it back to null on disconnect, so it is null before the connection arrives.
     */
    PlayController service;


    /**
     * Runs seekTo off the UI thread with the first argument, which seekTo hands to the service's
     * playIndex; the progress bar is shown before the call and hidden after it.
     */
    @SuppressLint("StaticFieldLeak")
    public class SeekToTask extends AsyncTask<Integer, Void, Void> {
        Context context;

        SeekToTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            BaseMusicFragment.this.seekTo(integers[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks the service for the previous track in the background. A RemoteException is only logged,
     * and onPostExecute still hides the progress bar because doInBackground returns normally.
     */
    @SuppressLint("StaticFieldLeak")
    public class PreviousSongTask extends AsyncTask<Void, Void, Void> {
        Context context;

        PreviousSongTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                BaseMusicFragment.this.service.playPrevious();
                return null;
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Calls the service's togglePause in the background with the same progress bar handling; the
     * task does not change the play icon itself.
     */
    @SuppressLint("StaticFieldLeak")
    public class TogglePauseTask extends AsyncTask<Void, Void, Void> {
        Context context;

        TogglePauseTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                BaseMusicFragment.this.service.togglePause();
                return null;
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Calls skipToNext(false) on the service in the background, with the same progress bar and
     * logging behaviour as the other control tasks.
     */
    @SuppressLint("StaticFieldLeak")
    public class NextSongTask extends AsyncTask<Void, Void, Void> {
        Context context;

        NextSongTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                BaseMusicFragment.this.service.skipToNext(false);
                return null;
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Set to null in onDestroy() after unbinding, so a second onDestroy() call does not unbind again. Unbinding a
     * connection that is not bound throws.
     */
    private ServiceConnection serviceConnection = new PlayServiceConnection4(this);
    private ArrayList<Song> songs = new ArrayList();
    /**
     * Read by PlayServiceConnection4 and PlaybackActionReceiver3 to mark the playing row, so it is
     * created in onCreateView before the bind and the receiver registration.
     */
    MusicAdapter songAdapter;
    String siteUrl = "http://www.songs.example/";
    boolean userSeeking = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending progressRunnable posts are removed first so the handler does not run it after
        // the fragment is destroyed.
        cancelProgressUpdates();
        // Unregisters the same receiver instance that registerActionReceiver registered with the
        // activity.
        getActivity().unregisterReceiver(receiver);
        if (this.serviceConnection != null) {
            getActivity().unbindService(this.serviceConnection);
            this.serviceConnection = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fragment_ca_vong_co, container, false);
        seekBar = (SeekBar) v.findViewById(R.id.seek_bar);
        dataFrame = (FrameLayout) v.findViewById(R.id.hienthidata);
        noticeLayout = (LinearLayout) v.findViewById(R.id.thongbaoo);
        songList = (RecyclerView) v.findViewById(R.id.recycler_view);
        nextButton = (ImageView) v.findViewById(R.id.btn_next);
        playButton = (ImageView) v.findViewById(R.id.btn_play);
        previousButton = (ImageView) v.findViewById(R.id.btn_pre);
        titleView = (TextView) v.findViewById(R.id.tv_title_main);
        artistView = (TextView) v.findViewById(R.id.tv_tacgia_main);
        artistView.setVisibility(View.VISIBLE);
        controllerLayout = (LinearLayout) v.findViewById(R.id.layout_controller);
        progressBar = (ProgressBar) v.findViewById(R.id.progressloadbai);
        positionView = (TextView) v.findViewById(R.id.tv_play_position);
        lengthView = (TextView) v.findViewById(R.id.tv_music_length);
        coverImage = (ImageView) v.findViewById(R.id.imghinhanhcasi);
        // The cover spins with the rotate animation from resources; clearAnimation drops any
        // animation already attached before the new one starts.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rorate);
        coverImage.clearAnimation();
        coverImage.startAnimation(animation);
        // Ads are set up only when the splash screen holds ad entries: element 0 supplies the id
        // passed to MobileAds.initialize and element 1 the banner's unit id, so a non-empty list
        // needs at least two entries.
        if (SplashActivityScreenn.items.size() != 0) {
            LinearLayout adLayout = (LinearLayout) v.findViewById(R.id.quangcaobn);
            MobileAds.initialize(getContext(), SplashActivityScreenn.items.get(0).getAdId());
            AdView adViewQC = new AdView(getContext());
            adViewQC.setAdUnitId(SplashActivityScreenn.items.get(1).getAdId());
            adViewQC.setAdSize(AdSize.BANNER);
            adLayout.addView(adViewQC);
            adViewQC.loadAd(new AdRequest.Builder().build());
            adViewQC.setAdListener(new AdVisibilityListener2(this, adLayout));
        }
        // The data frame is shown and the notice hidden every time, before any songs have arrived.
        dataFrame.setVisibility(View.VISIBLE);
        noticeLayout.setVisibility(View.GONE);
        songList.addItemDecoration(new DividerDecoration(getContext()));
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        songAdapter = new MusicAdapter(getContext());
        songList.setHasFixedSize(true);
        songList.setLayoutManager(manager);
        songList.setAdapter(songAdapter);
        // Loads the songs of table NhacDanCaViDam; the result is delivered to SongListCallback3.
        new SongLoader(getContext(), new SongListCallback3(this), "NhacDanCaViDam").loadFromDatabase();
        songAdapter.setOnItemClickListener(new SongItemClickListener6(this));
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding creates PlayService if it is not running.
        // serviceConnection is non-null here because only onDestroy nulls it.
        getActivity().bindService(new Intent(getContext(), PlayService.class), this.serviceConnection, 1);
        registerActionReceiver();
        nextButton.setOnClickListener(new PrevClickListener3(this));
        playButton.setOnClickListener(new NextClickListener3(this));
        previousButton.setOnClickListener(new StopClickListener2(this));
        // A maximum of 100 makes the progress a percentage, which currentPosition divides by
        // 100.0f.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener6(this));
        return v;
    }

    /**
     * Posted by scheduleProgressUpdates and removed by cancelProgressUpdates; both go through the
     * same handler and instance, so removal finds what was posted.
     */
    private Runnable progressRunnable = new ProgressUpdater3(this);
    /**
     * Kept in a field so onDestroy can unregister the exact instance registered in
     * registerActionReceiver.
     */
    private PlaybackActionReceiver3 receiver;

    /**
     * Sets the icon from the argument. Only when the service is connected and reports playing does
     * it restart progress updates and refresh the title, category label, cover and duration.
     */
    public void updateForPlayState(boolean isPlaying) {
        // The icon follows the argument even when the service is null or not playing, so a pause
        // broadcast always shows the play image.
        playButton.setImageResource(isPlaying ? R.drawable.img_btn_pause : R.drawable.img_btn_play);
        try {
            // The refresh below depends on the service's own isPlaying, not on the argument: a
            // true argument while the service reports paused changes only the icon.
            if (this.service != null && this.service.isPlaying()) {
                try {
                    // With a false argument while the service still plays, this only cancels
                    // pending progress updates.
                    scheduleProgressUpdates(isPlaying);
                    titleView.setText(this.service.getMusicInfo().getTitle());
                    // Each getMusicInfo call here is a separate remote call. A fragment name that
                    // matches no case leaves the label and cover as they were, and several
                    // categories share the tuongcailuong image.
                    switch (this.service.getMusicInfo().getFragmentName()) {
                        case "FragmentNhacCaVongCo":
                            artistView.setText("Ca Vọng Cổ");
                            coverImage.setImageResource(R.drawable.cavongco);
                            break;
                        case "FragmentNhacDanCaQuanHo":
                            artistView.setText("Dân Ca Quan Họ");
                            coverImage.setImageResource(R.drawable.dancaquanho);
                            break;
                        case "FragmentNhacHatChauVan":
                            artistView.setText("Hát Chầu Văn");
                            coverImage.setImageResource(R.drawable.hatchauvan);
                            break;
                        case "FragmentNhacHatCheo":
                            artistView.setText("Hát Chèo");
                            coverImage.setImageResource(R.drawable.hatcheo);
                            break;
                        case "FragmentNhacTanCoGiaoDuyen":
                            artistView.setText("Tân Cổ Giao Duyên");
                            coverImage.setImageResource(R.drawable.tancogaoduyen);
                            break;
                        case "FragmentNhacHatXam":
                            artistView.setText("Nhạc Hát Xẩm");
                            coverImage.setImageResource(R.drawable.trichdoancailuong);
                            break;
                        case "FragmentNhacTrichDoanTanCo":
                            artistView.setText("Trích Đoạn Tân Cổ");
                            coverImage.setImageResource(R.drawable.trichdoantanco);
                            break;
                        case "FragmentNhacTuongCaiLuong":
                            artistView.setText("Tuồng Cải Lương");
                            coverImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacCaTru":
                            artistView.setText("Nhạc Ca Trù");
                            coverImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacHatXoan":
                            artistView.setText("Nhạc Hát Xoan");
                            coverImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacQueHuong":
                            artistView.setText("Nhạc Quê Hương");
                            coverImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentDanCaViDam":
                            artistView.setText("Dân Ca Ví Dặm");
                            coverImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacCaiLuong":
                            artistView.setText("Nhạc Cải Lương");
                            coverImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                    }
                    // The length is read from the track's URL in the background, and DurationTask
                    // then sets durationMs and lengthView on the UI thread.
                    new DurationTask(getContext()).execute(new String[]{this.service.getMusicInfo().getUrl()});
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Does nothing before the service connects; the value goes to the service's playIndex, and a
     * RemoteException is only logged.
     */
    private void seekTo(int position) {
        if (this.service != null) {
            try {
                this.service.playIndex(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The filter admits only these four actions, which PlaybackActionReceiver3 maps to play-state
     * updates. getActivity() must be non-null, so this runs only while the fragment is attached.
     */
    private void registerActionReceiver() {
        receiver = new PlaybackActionReceiver3(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_pause");
        filter.addAction("action_play");
        filter.addAction("action_resume");
        filter.addAction("action_stop");
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Cancelling first leaves at most one queued copy of progressRunnable, and a false argument
     * leaves updates stopped. A delay of 0 runs it on the handler's next turn.
     */
    public void scheduleProgressUpdates(boolean playing) {
        cancelProgressUpdates();
        if (playing) {
            this.handler.postDelayed(this.progressRunnable, 0);
        }
    }

    private void cancelProgressUpdates() {
        this.handler.removeCallbacks(this.progressRunnable);
    }

    @SuppressLint("StaticFieldLeak")
    public class DurationTask extends AsyncTask<String, Integer, Integer> {
        Context context;

        DurationTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... str) {
            MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
            try {
                metaRetriver.setDataSource(str[0], new HashMap());
                // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, returned as a millisecond
                // string. The headers map passed above is empty, and parseInt of a missing value
                // throws NumberFormatException, which the catch below handles.
                return Integer.valueOf(Integer.parseInt(metaRetriver.extractMetadata(9)));
            } catch (RuntimeException e) {
                // An unreachable stream, or one with no duration, leaves the length as it was.
                return null;
            } finally {
                try {
                    // Released in finally so the retriever's resources are freed whether
                    // extraction succeeded or threw.
                    metaRetriver.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(Integer duration) {
            if (duration == null) {
                return;
            }
            // onPostExecute runs on the UI thread, so the field and the text view change on the
            // same thread that reads them in currentPosition and draws them.
            durationMs = duration.intValue();
            lengthView.setText(TimeFormatter.formatDuration(durationMs));
        }
    }
}
