/*
 * Shows a song list loaded from the database and controls a bound playback service from it,
 * displaying the title, a category label and image, the elapsed time and the track length.
 * onCreateView inflates the views, adds a banner when ad ids are present, starts the song load,
 * binds PlayService and registers a broadcast receiver; each listener and connection object is
 * handed this fragment. Service calls for pause toggle, next, previous and seek run in AsyncTasks
 * that show the spinner, and DurationLoader reads the length off the UI thread. updateProgress
 * posts the progress runnable on a Handler while playing; onDestroy cancels it, unregisters the
 * receiver and unbinds.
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
import android.support.v4.app.Fragment;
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
import com.DrabeRen.CaiLuongHatCheo.service.PlayService;
import com.DrabeRen.CaiLuongHatCheo.music.DividerDecoration;
import com.DrabeRen.CaiLuongHatCheo.music.MusicAdapter;
import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;
import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class CaVongCoFragment extends Fragment {
    String siteUrl = "http://www.nhaccailuong.net/";
    String currentTitle = "";
    String currentArtist = "";
    LinearLayout notificationLayout;
    RecyclerView recyclerView;
    ImageView btnNext, btnPlay, btnPrevious, imgArtist;
    TextView tvTitle, tvArtist, tvPosition, tvDuration;
    LinearLayout layoutController;
    FrameLayout contentFrame;
    ProgressBar progressBar;
    PlayController playerService;
    /**
     * Track length in milliseconds, written only by DurationLoader; it stays 0 until a length has
     * been read, so getSeekPosition yields 0 for any bar position before then.
     */
    int duration;
    boolean isSeeking = false;

    MusicAdapter songAdapter;
    private ArrayList<Song> songList = new ArrayList<>();

    SeekBar seekBar;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment,
     * normally the main thread, so runnables posted here may touch views.
     */
    Handler handler = new Handler();


    /**
     * Called from SeekTask's worker thread; with no connected service it does nothing, and a
     * RemoteException is only logged, so the caller gets no signal that the call failed.
     */
    private void seekTo(int progressPercent) {
        if (playerService != null) {
            try {
                playerService.playIndex(progressPercent);

            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Set to null after unbinding in onDestroy(), and getSeekPosition reads null as "not connected".
     */
    private ServiceConnection serviceConnection = new PlayerServiceConnection2(this);

    /**
     * A single shared instance, so one removeCallbacks call in cancelProgressUpdates drops every
     * pending post of it.
     */
    private Runnable progressRunnable = new CaVongCoProgressRunnable(this);
    /**
     * Created and registered with the activity in onCreateView and unregistered in onDestroy, so
     * those two steps must stay paired.
     */
    private ActionReceiver2 mActionReceiver;

    /**
     * Every repost goes through this first, which keeps at most one tick chain pending at a time.
     */
    private void cancelProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Ticks are cancelled before the receiver and binding are released so no queued progress
     * update runs against a fragment that is being torn down; the null check keeps unbindService
     * to one call per connection object.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelProgressUpdates();
        getActivity().unregisterReceiver(mActionReceiver);
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    /**
     * The adapter is created before the song loader's callback and the item-click listener are
     * attached to it, and the seek bar's range is set before its listener so every reported
     * progress is a 0 to 100 percentage.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_ca_vong_co, container, false);

        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        contentFrame = view.findViewById(R.id.hienthidata);
        notificationLayout = view.findViewById(R.id.thongbaoo);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        btnNext = (ImageView) view.findViewById(R.id.btn_next);
        btnPlay = (ImageView) view.findViewById(R.id.btn_play);
        btnPrevious = (ImageView) view.findViewById(R.id.btn_pre);
        tvTitle = (TextView) view.findViewById(R.id.tv_title_main);
        tvArtist = (TextView) view.findViewById(R.id.tv_tacgia_main);
        tvArtist.setVisibility(View.VISIBLE);
        layoutController = (LinearLayout) view.findViewById(R.id.layout_controller);
        progressBar = (ProgressBar) view.findViewById(R.id.progressloadbai);
        tvPosition = (TextView) view.findViewById(R.id.tv_play_position);
        tvDuration = (TextView) view.findViewById(R.id.tv_music_length);
        imgArtist = view.findViewById(R.id.imghinhanhcasi);
        // Restarts the R.anim.rorate animation on the artist image; clearAnimation removes any
        // animation still attached from an earlier view.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rorate);
        imgArtist.clearAnimation();
        imgArtist.startAnimation(animation);

        // Entry 0 holds the ads app id, entry 1 the banner unit id
        if (SplashActivityScreenn.items.size() != 0) {
            // Reading index 1 below requires the splash screen's list to hold at least two entries
            // whenever it is non-empty.
            final LinearLayout linearLayout = view.findViewById(R.id.quangcaobn);
            MobileAds.initialize(getContext(), SplashActivityScreenn.items.get(0).getAdId());
            final AdView bannerView = new AdView(getContext());

            bannerView.setAdUnitId(SplashActivityScreenn.items.get(1).getAdId());
            bannerView.setAdSize(AdSize.BANNER);
            linearLayout.addView(bannerView);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            bannerView.setAdListener(new CaVongCoAdListener(this, linearLayout));
        }

        contentFrame.setVisibility(View.VISIBLE);
        notificationLayout.setVisibility(View.GONE);

        recyclerView.addItemDecoration(new DividerDecoration(getContext()));
        // A one-column grid lays rows out exactly like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        songAdapter = new MusicAdapter(getContext());

        // Tells RecyclerView that adapter changes never alter the view's own size, so it can skip
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(songAdapter);

        // Reads the song list from the NhacCaiLuong table; SongListLoadedCallback is the loader's
        // callback tied to this fragment.
        new SongLoader(getContext(), new SongListLoadedCallback(this), "NhacCaiLuong").loadFromDatabase();

        songAdapter.setOnItemClickListener(new ItemClickListener(this));


        // BIND_AUTO_CREATE creates the service if it is not running; the connection callback
        // arrives after this method returns, which is why callers check playerService for null.
        getActivity().bindService(
                new Intent(getContext(), PlayService.class),
                serviceConnection,
                Context.BIND_AUTO_CREATE
        );

        registerActionReceiver();

        btnNext.setOnClickListener(new PauseClickListener(this));

        btnPlay.setOnClickListener(new ResumeClickListener(this));

        btnPrevious.setOnClickListener(new LoadClickListener(this));

        // The bar works in percent; getSeekPosition scales the percentage back by the track
        // length.
        seekBar.setMax(100);

        seekBar.setOnSeekBarChangeListener(new SeekBarListener2(this));

        return view;
    }

    /**
     * The icon always follows the argument. Title, art and duration refresh only when the service
     * is connected and itself reports playing.
     */
    public void updatePlayState(boolean isPlaying) {
        btnPlay.setImageResource(isPlaying ? R.drawable.img_btn_pause : R.drawable.img_btn_play);
        try {
            if (playerService != null && playerService.isPlaying()){
            try {
                // Restarts or stops the tick chain to match the argument before the text and image
                // are refreshed.
                updateProgress(isPlaying);
                tvTitle.setText(playerService.getMusicInfo().getTitle());
                // The category string selects the label and image; a category not listed here
                // leaves both showing whatever they showed before.
                switch (playerService.getMusicInfo().getCategory()){
                    case "FragmentNhacCaVongCo":
                        tvArtist.setText("Ca Vọng Cổ");
                        imgArtist.setImageResource(R.drawable.cavongco);
                        break;
                    case "FragmentNhacDanCaQuanHo":
                        tvArtist.setText("Dân Ca Quan Họ");
                        imgArtist.setImageResource(R.drawable.dancaquanho);
                        break;
                    case "FragmentNhacHatChauVan":
                        tvArtist.setText("Hát Chầu Văn");
                        imgArtist.setImageResource(R.drawable.hatchauvan);
                        break;
                    case "FragmentNhacHatCheo":
                        tvArtist.setText("Hát Chèo");
                        imgArtist.setImageResource(R.drawable.hatcheo);
                        break;
                    case "FragmentNhacTanCoGiaoDuyen":
                        tvArtist.setText("Tân Cổ Giao Duyên");
                        imgArtist.setImageResource(R.drawable.tancogaoduyen);
                        break;
                    case "FragmentNhacHatXam":
                        tvArtist.setText("Nhạc Hát Xẩm");
                        imgArtist.setImageResource(R.drawable.trichdoancailuong);
                        break;
                    case "FragmentNhacTrichDoanTanCo":
                        tvArtist.setText("Trích Đoạn Tân Cổ");
                        imgArtist.setImageResource(R.drawable.trichdoantanco);
                        break;
                    case "FragmentNhacTuongCaiLuong":
                        tvArtist.setText("Tuồng Cải Lương");
                        imgArtist.setImageResource(R.drawable.tuongcailuong);
                        break;
                    case "FragmentNhacCaTru":
                        tvArtist.setText("Nhạc Ca Trù");
                        imgArtist.setImageResource(R.drawable.tuongcailuong);
                        break;
                    case "FragmentNhacHatXoan":
                        tvArtist.setText("Nhạc Hát Xoan");
                        imgArtist.setImageResource(R.drawable.tuongcailuong);
                        break;
                    case "FragmentNhacQueHuong":
                        tvArtist.setText("Nhạc Quê Hương");
                        imgArtist.setImageResource(R.drawable.tuongcailuong);
                        break;
                    case "FragmentDanCaViDam":
                        tvArtist.setText("Dân Ca Ví Dặm");
                        imgArtist.setImageResource(R.drawable.tuongcailuong);
                        break;
                    case "FragmentNhacCaiLuong":
                        tvArtist.setText("Nhạc Cải Lương");
                        imgArtist.setImageResource(R.drawable.tuongcailuong);
                        break;
                }
                // The length is read in the background and lands in duration and tvDuration when
                // the task finishes, so tvDuration briefly shows the previous track's length.
                new DurationLoader(getContext())
                        .execute(playerService.getMusicInfo().getUrl());
            } catch (RemoteException e) {
                e.printStackTrace();
            }



        }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling first means two calls with true still leave only one pending tick, not two; a 0
     * ms delay runs the first tick on the handler's next pass rather than inline.
     */
    public void updateProgress(boolean isPlaying) {
        cancelProgressUpdates();
        if (isPlaying) {
            handler.postDelayed(progressRunnable, 0);
        }
    }

    /**
     * Reads a track's length in milliseconds from its metadata on a worker thread and stores it in
     * the enclosing fragment on completion; as an inner class it keeps a reference to that
     * fragment while running.
     */
    @SuppressLint("StaticFieldLeak")
    public class DurationLoader extends AsyncTask<String, Integer, Integer> {
        Context context;

        DurationLoader(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... strings) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // The header-map overload accepts a URI string such as a stream address; the empty
                // map sends no extra request headers.
                retriever.setDataSource(strings[0], new HashMap<String, String>());
                // extractMetadata returns the length as a decimal string of milliseconds, for
                // example "215000" for a 3:35 track, which parseInt turns into 215000.
                return Integer.parseInt(
                        retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION
                        )
                );
            } catch (RuntimeException e) {
                // An unreachable stream, or one with no duration, leaves the length as it was.
                return null;
            } finally {
                try {
                    // Runs in finally so the retriever's native resources are freed whether
                    // reading succeeded or threw.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(Integer millis) {
            if (millis == null) {
                return;
            }
            duration = millis;
            // The stored millisecond value also feeds getSeekPosition, so seeking uses the newest
            // length from here on.
            tvDuration.setText(TimeFormatter.formatDuration(duration));
        }
    }

    /**
     * Runs the service's togglePause on a worker thread while the spinner shows; doInBackground
     * uses playerService directly, so it needs a connected service when executed.
     */
    @SuppressLint("StaticFieldLeak")
    public class TogglePauseTask extends AsyncTask<Void, Void, Void> {
        Context context;

        TogglePauseTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute and onPostExecute run on the UI thread, which is why the spinner is
            // shown and hidden there rather than in doInBackground.
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                playerService.togglePause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Same spinner-wrapped pattern as TogglePauseTask, calling skipToNext(false); it likewise
     * needs a connected service.
     */
    @SuppressLint("StaticFieldLeak")
    public class NextTask extends AsyncTask<Void, Void, Void> {
        Context context;

        NextTask(Context context) {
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
                playerService.skipToNext(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Same spinner-wrapped pattern, calling playPrevious; it likewise needs a connected service.
     */
    @SuppressLint("StaticFieldLeak")
    public class PreviousTask extends AsyncTask<Void, Void, Void> {
        Context context;

        PreviousTask(Context context) {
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
                playerService.playPrevious();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Takes one Integer and hands it to seekTo on a worker thread; unlike the other tasks it
     * tolerates a missing service, because seekTo checks for one.
     */
    @SuppressLint("StaticFieldLeak")
    public class SeekTask extends AsyncTask<Integer, Void, Void> {
        Context context;

        SeekTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Integer... ints) {
            seekTo(ints[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    // Converts the seek bar percentage into a position within the current track
    final int getSeekPosition() {
        // -1 means no usable position: either unbound, not yet connected or no current song.
        if (serviceConnection == null || playerService == null) {
            return -1;
        }
        // Stays null when the remote call fails, so a failed call also ends in the -1 result
        // below.
        Song song = null;
        try {
            song = playerService.getMusicInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (song == null) {
            return -1;
        }
        // Example: a 200000 ms track with the bar at 25 gives 200000 * 25 / 100f = 50000 ms.
        return (int) (duration * seekBar.getProgress() / 100f);
    }


    /**
     * Listens for the four playback actions, matched as plain strings; the receiver is registered
     * on the activity, so it stays active until onDestroy unregisters it there.
     */
    private void registerActionReceiver() {
        mActionReceiver = new ActionReceiver2(this);
        IntentFilter i = new IntentFilter();
        i.addAction("action_pause");
        i.addAction("action_play");
        i.addAction("action_resume");
        i.addAction("action_stop");


        getActivity().registerReceiver(mActionReceiver, i);
    }
}
