/*
 * Shows the songs of the NhacTrichDoanTanCo table with a player bar driven by the bound
 * PlayService. onCreateView sets up the views, an optional banner ad, the list loader, the click
 * listeners, the service binding and the action receiver. The service connection and the receiver
 * then call updatePlaybackUi, which refreshes the button, title, category label and picture, and
 * starts a background lookup of the track length. Toggle, next, previous and index play run as
 * AsyncTasks that show the loading bar while the remote call is made. onDestroy must undo the
 * polling, the receiver and the binding that creation set up.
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

public class TrichDoanFragment extends Fragment {
    ImageView artistImage;
    /**
     * Set to null after unbinding in onDestroy; getSeekPosition treats null as unbound, and the
     * null check in onDestroy keeps unbindService from running twice.
     */
    private ServiceConnection serviceConnection = new com.DrabeRen.CaiLuongHatCheo.playback.TrichDoanServiceConnection(this);
    LinearLayout controllerLayout;
    /**
     * Track length in milliseconds, written only by DurationLoadTask.onPostExecute; it stays 0
     * until the first lookup succeeds.
     */
    int duration;
    TextView durationView;
    FrameLayout contentFrame;
    /**
     * Bound to the looper of the thread that constructs the fragment; progressRunnable is posted
     * to and removed from this handler.
     */
    Handler handler = new Handler();
    boolean isSeeking = false;
    ProgressBar loadingBar;
    TextView artistView;
    String selectedTitle = "";
    String selectedArtist = "";
    LinearLayout notificationLayout;
    private ArrayList<Song> songList = new ArrayList();
    ImageView nextButton;
    com.DrabeRen.CaiLuongHatCheo.music.MusicAdapter songAdapter;
    ImageView previousButton;
    TextView positionView;
    ImageView playButton;
    /**
     * Remote PlayService interface, set by TrichDoanServiceConnection when the bind completes and
     * cleared on disconnect; it is null until the asynchronous bind finishes.
     */
    PlayController playerService;
    SeekBar seekBar;
    RecyclerView recyclerView;
    TextView titleView;
    String baseUrl = "http://www.music.example/";
    private Runnable progressRunnable = new SeekProgressUpdater(this);
    /**
     * Registered by registerActionReceiver in onCreateView and unregistered in onDestroy, so the
     * two calls must stay paired.
     */
    private PlaybackActionReceiver2 playbackActionReceiver2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_trich_doan_tan_co, container, false);
        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        contentFrame = (FrameLayout) view.findViewById(R.id.hienthidata);
        notificationLayout = (LinearLayout) view.findViewById(R.id.thongbaoo);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        nextButton = (ImageView) view.findViewById(R.id.btn_next);
        playButton = (ImageView) view.findViewById(R.id.btn_play);
        previousButton = (ImageView) view.findViewById(R.id.btn_pre);
        titleView = (TextView) view.findViewById(R.id.tv_title_main);
        artistView = (TextView) view.findViewById(R.id.tv_tacgia_main);
        artistView.setVisibility(View.VISIBLE);
        controllerLayout = (LinearLayout) view.findViewById(R.id.layout_controller);
        loadingBar = (ProgressBar) view.findViewById(R.id.progressloadbai);
        positionView = (TextView) view.findViewById(R.id.tv_play_position);
        durationView = (TextView) view.findViewById(R.id.tv_music_length);
        artistImage = (ImageView) view.findViewById(R.id.imghinhanhcasi);
        // The animation is cleared and restarted each time the view is created, so a recreated
        // view spins from the start.
        Animation myRotation = AnimationUtils.loadAnimation(getContext(), R.anim.rorate);
        artistImage.clearAnimation();
        artistImage.startAnimation(myRotation);
        // The ad block runs only when the splash screen's list has entries: the first entry's ad
        // id initializes MobileAds and the second's becomes the banner unit id.
        if (SplashActivityScreenn.items.size() != 0) {
            LinearLayout adLayout = (LinearLayout) view.findViewById(R.id.quangcaobn);
            MobileAds.initialize(getContext(), SplashActivityScreenn.items.get(0).getAdId());
            AdView add = new AdView(getContext());
            add.setAdUnitId(SplashActivityScreenn.items.get(1).getAdId());
            add.setAdSize(AdSize.BANNER);
            adLayout.addView(add);
            add.loadAd(new AdRequest.Builder().build());
            add.setAdListener(new com.DrabeRen.CaiLuongHatCheo.playback.AdLoadedListener3(this, adLayout));
        }

        // The data frame is shown and the notice layout hidden before any song has loaded.
        contentFrame.setVisibility(View.VISIBLE);
        notificationLayout.setVisibility(View.GONE);

        recyclerView.addItemDecoration(new com.DrabeRen.CaiLuongHatCheo.music.DividerDecoration(getContext()));
        // A grid with a span of 1 lays the songs out as a single-column list.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        songAdapter = new com.DrabeRen.CaiLuongHatCheo.music.MusicAdapter(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(songAdapter);
        new SongLoader(getContext(), new SongListCallback(this), "NhacTrichDoanTanCo").loadFromDatabase();

        songAdapter.setOnItemClickListener(new com.DrabeRen.CaiLuongHatCheo.playback.SongItemClickListener5(this));
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding creates PlayService if needed;
        // playerService stays null until onServiceConnected fires later.
        getActivity().bindService(new Intent(getContext(), PlayService.class), serviceConnection, 1);
        // Runs after songAdapter exists, because PlaybackActionReceiver2 calls setPlayingIndex on
        // it.
        registerActionReceiver();
        nextButton.setOnClickListener(new com.DrabeRen.CaiLuongHatCheo.playback.SongPlayClickListener(this));
        playButton.setOnClickListener(new com.DrabeRen.CaiLuongHatCheo.playback.ExecuteClickListener(this));
        previousButton.setOnClickListener(new com.DrabeRen.CaiLuongHatCheo.playback.SecondExecuteClickListener(this));
        // Progress is a percentage from 0 to 100, which getSeekPosition scales by duration.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new com.DrabeRen.CaiLuongHatCheo.playback.SeekBarChangeListener2(this));
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Polling is removed first so progressRunnable does not run again after the view and the
        // service are gone.
        stopProgressUpdates();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this relies on onCreateView having run.
        getActivity().unregisterReceiver(playbackActionReceiver2);
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    /**
     * Subscribes the receiver to exactly the four actions it handles; other broadcasts never reach
     * it.
     */
    private void registerActionReceiver() {
        playbackActionReceiver2 = new PlaybackActionReceiver2(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_pause");
        intentFilter.addAction("action_play");
        intentFilter.addAction("action_resume");
        intentFilter.addAction("action_stop");
        getActivity().registerReceiver(playbackActionReceiver2, intentFilter);
    }

    /**
     * The icon follows the argument, while title, category label, image and duration are refreshed
     * only when the service is connected and reports it is playing.
     */
    public void updatePlaybackUi(boolean isPlaying) {
        ImageView imageView = playButton;

        // Set before any remote call, so the icon changes even when the service is unbound or a
        // later remote call fails.
        imageView.setImageResource(isPlaying ? R.drawable.img_btn_pause : R.drawable.img_btn_play);

        try {
            // The service's own isPlaying decides the rest; when it reports paused, the text,
            // picture and polling are all left as they were.
            if (playerService != null && playerService.isPlaying()) {
                try {
                    // Restarts polling when the argument is true and only stops it when false; for
                    // example, a pause broadcast that arrives while the service still reports
                    // playing stops polling here.
                    setProgressUpdating(isPlaying);
                    titleView.setText(playerService.getMusicInfo().getTitle());

                    // A category matching none of these cases keeps the previous label and
                    // picture, and several categories share the tuongcailuong picture.
                    switch (playerService.getMusicInfo().getCategory()) {
                        case "FragmentNhacCaVongCo":
                            artistView.setText("Ca Vọng Cổ");
                            artistImage.setImageResource(R.drawable.cavongco);
                            break;
                        case "FragmentNhacDanCaQuanHo":
                            artistView.setText("Dân Ca Quan Họ");
                            artistImage.setImageResource(R.drawable.dancaquanho);
                            break;
                        case "FragmentNhacHatChauVan":
                            artistView.setText("Hát Chầu Văn");
                            artistImage.setImageResource(R.drawable.hatchauvan);
                            break;
                        case "FragmentNhacHatCheo":
                            artistView.setText("Hát Chèo");
                            artistImage.setImageResource(R.drawable.hatcheo);
                            break;
                        case "FragmentNhacTanCoGiaoDuyen":
                            artistView.setText("Tân Cổ Giao Duyên");
                            artistImage.setImageResource(R.drawable.tancogaoduyen);
                            break;
                        case "FragmentNhacHatXam":
                            artistView.setText("Nhạc Hát Xẩm");
                            artistImage.setImageResource(R.drawable.trichdoancailuong);
                            break;
                        case "FragmentNhacTrichDoanTanCo":
                            artistView.setText("Trích Đoạn Tân Cổ");
                            artistImage.setImageResource(R.drawable.trichdoantanco);
                            break;
                        case "FragmentNhacCaTru":
                            artistView.setText("Nhạc Ca Trù");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacHatXoan":
                            artistView.setText("Nhạc Hát Xoan");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacQueHuong":
                            artistView.setText("Nhạc Quê Hương");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentDanCaViDam":
                            artistView.setText("Dân Ca Ví Dặm");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacCaiLuong":
                            artistView.setText("Nhạc Cải Lương");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacTuongCaiLuong":
                            artistView.setText("Tuồng Cải Lương");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                    }
                    // The length is read on a background thread from the song URL, because
                    // MediaMetadataRetriever reads the media source; the result goes to duration
                    // and durationView.
                    new DurationLoadTask(getContext()).execute(new String[]{playerService.getMusicInfo().getUrl()});
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Removing first keeps at most one copy of progressRunnable queued however often this is
     * called; a 0 ms delay still runs it on a later pass of the handler's loop, not inline.
     */
    public void setProgressUpdating(boolean flag) {
        stopProgressUpdates();
        if (flag) {
            handler.postDelayed(progressRunnable, 0);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class DurationLoadTask extends AsyncTask<String, Integer, Integer> {
        Context context;

        DurationLoadTask(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Integer doInBackground(String... strings) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // An empty header map selects the URL form of setDataSource.
                retriever.setDataSource(strings[0], new HashMap());
                // Key 9 is MediaMetadataRetriever's duration key, returned as a millisecond
                // string, so "215000" becomes 215000; a null string makes parseInt throw, which
                // the catch turns into null.
                return Integer.parseInt(retriever.extractMetadata(9));
            } catch (RuntimeException e) {
                // An unreachable stream, or one with no duration, leaves the length as it was.
                return null;
            } finally {
                try {
                    // Release runs on success and failure alike; its declared IOException is only
                    // logged.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        protected void onPostExecute(Integer s) {
            // A failed lookup keeps the previous duration and label.
            if (s == null) {
                return;
            }
            duration = s;
            durationView.setText(TimeFormatter.formatDuration(duration));
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class TogglePauseTask extends AsyncTask<Void, Void, Void> {
        Context context;

        TogglePauseTask(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        protected Void doInBackground(Void... aVoids) {
            try {
                playerService.togglePause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            loadingBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class NextSongTask extends AsyncTask<Void, Void, Void> {
        Context context;

        NextSongTask(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        protected Void doInBackground(Void... voids) {
            try {
                playerService.skipToNext(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            loadingBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class PreviousSongTask extends AsyncTask<Void, Void, Void> {
        Context context;

        PreviousSongTask(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        protected Void doInBackground(Void... arg0) {
            try {
                playerService.playPrevious();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            loadingBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class SeekTask extends AsyncTask<Integer, Void, Void> {
        Context context;

        SeekTask(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        protected Void doInBackground(Integer... integers) {
            seekTo(integers[0]);
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            // Unlike the other tasks this one does not call super, which has no effect because
            // AsyncTask's default onPostExecute does nothing.
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing when the service is not bound yet; a RemoteException is logged and dropped.
     */
    private void seekTo(int position) {
        if (playerService != null) {
            try {
                playerService.playIndex(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts the seek bar percentage into milliseconds, or returns -1 when the fragment has
     * unbound, the service has not connected yet or there is no current song.
     */
    final int getSeekPosition() {
        if (serviceConnection == null || playerService == null) {
            return -1;
        }
        Song song = null;
        try {
            song = playerService.getMusicInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (song == null) {
            return -1;
        }
        // Float math keeps duration times progress from overflowing int on very long tracks; for
        // example, 240000 ms at progress 25 gives 240000 × 25 / 100 = 60000 ms, and the result is
        // 0 while duration is still 0.
        return (int) ((((float) duration) * ((float) seekBar.getProgress())) / 100.0f);
    }


    /**
     * Removes every pending post of progressRunnable and has no effect when none is queued.
     */
    private void stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
    }
}
