/*
 * Screen for the NhacCaVongCo song list: it loads the songs from the database into a MusicAdapter,
 * binds to PlayService and drives it through the PlayController binder. Transport buttons run
 * small AsyncTasks so remote calls stay off the main thread; if the service is not bound yet, a
 * button starts the service with the table name and retries after 500 ms. The bind callback and
 * the service's broadcasts both feed updatePlayState, which refreshes the title, category artwork
 * and track length, while a once-a-second Runnable on the shared handler moves the seek bar. The
 * seeking flag, set during a drag, halts that loop until the release seeks the service and
 * restarts it.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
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
import com.DrabeRen.CaiLuongHatCheo.music.DividerDecoration;
import com.DrabeRen.CaiLuongHatCheo.music.MusicAdapter;
import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;
import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;
import com.DrabeRen.CaiLuongHatCheo.service.PlayService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaiCaVongCoFragment extends Fragment {
    ImageView nextButton, playButton, previousButton, artistImage;
    RecyclerView recyclerView;
    LinearLayout notifyLayout, controllerLayout;
    MusicAdapter songAdapter;
    TextView titleView, artistView, positionView, lengthView;
    String currentCategory = "", currentArtist = "";
    private ArrayList<Song> songs = new ArrayList<>();
    String baseUrl = "http://www.nhaccailuong.net/";
    /**
     * True only while the user drags the seek bar; progressUpdater stops reposting while it is
     * set, and onProgressChanged previews times only while it is set.
     */
    boolean seeking = false;
    SeekBar seekBar;
    /**
     * Track length in ms, written by DurationTask.onPostExecute; it is 0 until the first length
     * arrives and keeps the previous track's value until the next one does.
     */
    int duration;
    ProgressBar loadingBar;
    /**
     * Handler() binds to the looper of the thread that creates the fragment; it carries
     * progressUpdater and the 500 ms button retries.
     */
    Handler handler = new Handler();
    FrameLayout dataLayout;
    /**
     * Held so onDestroy can unregister the same instance that registerActionReceiver registered.
     */
    private BroadcastReceiver actionReceiver;
    /**
     * Binder proxy to PlayService; null until onServiceConnected and again after
     * onServiceDisconnected, which is why the click handlers and seekTo test it.
     */
    PlayController service;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName arg0, IBinder arg1) {
            // asInterface wraps the IBinder in the PlayController proxy that every remote call in
            // this class goes through.
            service = PlayController.Stub.asInterface(arg1);
            try {
                // Brings the button, and when playing the title, artwork and length, in line with
                // playback that may have started before this bind.
                updatePlayState(service.isPlaying());
                if (service.isPlaying()) {
                    // A row highlight is set only when the playing track belongs to this screen's
                    // category. A playing track from another category clears it with -1.
                    if (service.getMusicInfo().getCategory().equals("FragmentNhacCaVongCo")) {
                        songAdapter.setPlayingIndex(service.getCurrentIndex());
                    } else
                        songAdapter.setPlayingIndex(-1);

                } else
                    songAdapter.setPlayingIndex(-1);


            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            // Cleared so later clicks take the start-service path instead of calling the lost
            // binder.
            service = null;
        }
    };

    /**
     * Hands the value to the service's playIndex, which selects a track by index; while unbound
     * the call is skipped, and remote errors are only logged.
     */
    private void seekTo(int position) {
        if (service != null) {
            try {
                service.playIndex(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Repeats every 1000 ms while a track is loaded and no drag is in progress; once either check
     * fails it does not repost, so scheduleProgressUpdates must post it again.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {
            try {
                Song info = service.getMusicInfo();
                if (info != null) {
                    if (!seeking) {

                        int pos = service.getCurrentPosition();
                        // pos * 100 is int math before the float division, and the cast truncates:
                        // 59999 of 120000 ms gives 49.
                        int prog = (int) (pos * 100 / (float) duration);
                        // Forces a full bar at the end; it also covers pos and duration both 0,
                        // where 0/0f is NaN and casts to 0.
                        if (pos == duration)
                            prog = 100;
                        seekBar.setProgress(prog);
                        positionView.setText(TimeFormatter.formatDuration(pos));

                        handler.postDelayed(this, 1000);
                    }
                }
            } catch (final RemoteException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Converts the bar's 0–100 progress back to ms of the current track, or returns -1 when
     * unbound or no track is loaded; callers do nothing on a negative result.
     */
    final int getSeekPosition() {
        // onDestroy() nulls serviceConnection after unbinding, so from then on this always returns -1.
        if (serviceConnection == null) return -1;
        PlayController s = service;
        if (s == null) return -1;
        Song info = null;
        try {
            info = s.getMusicInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (info == null) return -1;
        int dur = duration;
        // Example: duration 200000 ms at progress 25 gives 200000 * 25 / 100f = 50000 ms.
        return (int) (dur * seekBar.getProgress() / 100f);
    }

    /**
     * Listens for the service's four playback broadcasts on the activity for the fragment's
     * lifetime.
     */
    private void registerActionReceiver() {

        final IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("action_pause");
        actionFilter.addAction("action_play");
        actionFilter.addAction("action_resume");
        actionFilter.addAction("action_stop");
        actionReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if ("action_pause".equals(action)) {
                    updatePlayState(false);
                } else if ("action_resume".equals(action)) {
                    updatePlayState(true);
                } else if ("action_play".equals(action)) {
                    updatePlayState(true);
                    // A missing song_pos gives -1, which clears the highlight.
                    final int newPos = intent.getIntExtra("song_pos", -1);

                    songAdapter.setPlayingIndex(newPos);


                } else if ("action_stop".equals(action)) {
                    updatePlayState(false);
                    songAdapter.setPlayingIndex(-1);
                }
            }
        };
        // Paired with unregisterReceiver in onDestroy.
        getActivity().registerReceiver(actionReceiver, actionFilter);
    }

    /**
     * The play/pause icon follows the argument. Everything else runs only when the service is
     * connected and reports playing: it restarts the progress loop, sets the title and the
     * category label and image, and starts a DurationTask for the track's length.
     */
    public void updatePlayState(final boolean playing) {
        playButton.setImageResource(playing ? R.drawable.img_btn_pause : R.drawable.img_btn_play);
        try {
            // Tests the service's own state, not the argument, so a pause broadcast while the
            // service still reports playing runs the block with playing false, which cancels the
            // progress loop.
            if (service != null && service.isPlaying()) {
                try {
                    scheduleProgressUpdates(playing);
                    titleView.setText(service.getMusicInfo().getTitle());
                    String category = service.getMusicInfo().getCategory();
                    // Maps the track's category to a label and picture; an unmatched category
                    // leaves both as they were.
                    switch (category) {
                        case "FragmentNhacCaVongCo":artistView.setText("Ca Vọng Cổ");
                        artistImage.setImageResource(R.drawable.cavongco);break;
                        case "FragmentNhacHatChauVan":artistView.setText("Hát Chầu Văn");
                            artistImage.setImageResource(R.drawable.hatchauvan);break;
                        case "FragmentNhacHatCheo":artistView.setText("Hát Chèo");
                            artistImage.setImageResource(R.drawable.hatcheo);break;
                        case "FragmentNhacTanCoGiaoDuyen":artistView.setText("Tân Cổ Giao Duyên");
                            artistImage.setImageResource(R.drawable.tancogaoduyen);break;
                        case "FragmentNhacTrichDoanTanCo":artistView.setText("Trích Đoạn Tân Cổ");
                            artistImage.setImageResource(R.drawable.trichdoantanco);break;
                        case "FragmentNhacHatXam":artistView.setText("Nhạc Hát Xẩm");
                            artistImage.setImageResource(R.drawable.trichdoancailuong);break;
                        case "FragmentNhacCaiLuong":artistView.setText("Nhạc Cải Lương");
                            artistImage.setImageResource(R.drawable.tuongcailuong);break;
                        case "FragmentNhacDanCaQuanHo":artistView.setText("Dân Ca Quan Họ");
                            artistImage.setImageResource(R.drawable.dancaquanho);break;
                        case "FragmentNhacTuongCaiLuong":artistView.setText("Tuồng Cải Lương");
                            artistImage.setImageResource(R.drawable.tuongcailuong);break;
                        case "FragmentNhacCaTru":artistView.setText("Nhạc Ca Trù");
                            artistImage.setImageResource(R.drawable.tuongcailuong);break;
                        case "FragmentNhacHatXoan":artistView.setText("Nhạc Hát Xoan");
                            artistImage.setImageResource(R.drawable.tuongcailuong);break;
                        case "FragmentNhacQueHuong":artistView.setText("Nhạc Quê Hương");
                            artistImage.setImageResource(R.drawable.tuongcailuong);break;
                        case "FragmentDanCaViDam":artistView.setText("Dân Ca Ví Dặm");
                            artistImage.setImageResource(R.drawable.tuongcailuong);break;

                    }
                    // Reads the length off the main thread; each call starts a fresh task, so a
                    // bind and a broadcast for the same track each read it.
                    new BaiCaVongCoFragment.DurationTask(getContext()).execute(service.getMusicInfo().getUrl());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    public void scheduleProgressUpdates(final boolean playing) {
        // Removing first keeps at most one progressUpdater queued; without it each call would add
        // another self-reposting loop.
        cancelProgressUpdates();
        if (playing) {

            handler.postDelayed(progressUpdater, 0);
        }
    }

    private void cancelProgressUpdates() {
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped before unbinding so the loop no longer calls into the binder.
        cancelProgressUpdates();
        getActivity().unregisterReceiver(actionReceiver);

        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
            serviceConnection = null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fragment_ca_vong_co, container, false);
        seekBar = (SeekBar) rootView.findViewById(R.id.seek_bar);
        dataLayout = (FrameLayout) rootView.findViewById(R.id.hienthidata);
        notifyLayout = (LinearLayout) rootView.findViewById(R.id.thongbaoo);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        nextButton = (ImageView) rootView.findViewById(R.id.btn_next);
        playButton = (ImageView) rootView.findViewById(R.id.btn_play);
        previousButton = (ImageView) rootView.findViewById(R.id.btn_pre);
        titleView = (TextView) rootView.findViewById(R.id.tv_title_main);
        artistView = (TextView) rootView.findViewById(R.id.tv_tacgia_main);
        artistView.setVisibility(View.VISIBLE);
        controllerLayout = (LinearLayout) rootView.findViewById(R.id.layout_controller);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.progressloadbai);
        positionView = (TextView) rootView.findViewById(R.id.tv_play_position);
        lengthView = (TextView) rootView.findViewById(R.id.tv_music_length);
        artistImage = (ImageView) rootView.findViewById(R.id.imghinhanhcasi);
        // Starts the rorate animation on the artist image, clearing any earlier one first.
        Animation rorate = AnimationUtils.loadAnimation(getContext(), R.anim.rorate);
        artistImage.clearAnimation();
        artistImage.startAnimation(rorate);
        // Ads are set up only when the splash screen loaded ad ids; entry 0 serves as the app id
        // and entry 1 as the banner unit, so a one-entry list would throw on get(1).
        if (SplashActivityScreenn.items.size() != 0) {
            LinearLayout ads = (LinearLayout) rootView.findViewById(R.id.quangcaobn);

            com.google.android.gms.ads.MobileAds.initialize(getContext(), SplashActivityScreenn.items.get(0).getAdId());
            AdView adViewEN = new AdView(getContext());
            adViewEN.setAdUnitId(SplashActivityScreenn.items.get(1).getAdId());
            adViewEN.setAdSize(AdSize.BANNER);
            ads.addView(adViewEN);

            AdRequest bb = new AdRequest.Builder().build();
            adViewEN.loadAd(bb);
            // The banner container becomes visible only once an ad actually loads.
            adViewEN.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ads.setVisibility(View.VISIBLE);
                }
            });

        }
        dataLayout.setVisibility(View.VISIBLE);
        notifyLayout.setVisibility(View.GONE);
        recyclerView.addItemDecoration(new DividerDecoration(getContext()));
        // One span makes the grid a single vertical column of songs.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        songAdapter = new MusicAdapter(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(songAdapter);
        // Reads the NhacCaVongCo table; SongListLoadedCallback passes the result to songAdapter on
        // the UI thread.
        SongLoader mLoader = new SongLoader(getContext(), new BaiCaVongCoFragment.SongListLoadedCallback(), "NhacCaVongCo");
        mLoader.loadFromDatabase();
        songAdapter.setOnItemClickListener(new SongItemClickListener8(this));
        // BIND_AUTO_CREATE creates the service if needed; service stays null until
        // onServiceConnected runs, so early clicks take the start-service path below.
        getActivity().bindService(new Intent(getContext(), PlayService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        registerActionReceiver();
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (service != null)
                    new BaiCaVongCoFragment.NextTask(getContext()).execute();
                else {
                    // The intent carries the NhacCaVongCo table name in myTable; the NextTask
                    // posted below reads service, so it relies on the bind having connected within
                    // the 500 ms.
                    Intent i = new Intent(getContext(), PlayService.class);
                    i.putExtra("myTable", "NhacCaVongCo");
                    getActivity().startService(i);
                    // The main thread stays free meanwhile, so the service can connect.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            new BaiCaVongCoFragment.NextTask(getContext()).execute();
                        }
                    }, 500);
                }
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TogglePauseTask toggles between pause and resume. While unbound, it starts the service
                // first.
                if (service != null) {
                    new BaiCaVongCoFragment.TogglePauseTask(getContext()).execute();
                } else {

                    Intent i = new Intent(getContext(), PlayService.class);
                    i.putExtra("myTable", "NhacCaVongCo");
                    getActivity().startService(i);
                    // The main thread stays free meanwhile, so the service can connect.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            new BaiCaVongCoFragment.TogglePauseTask(getContext()).execute();
                        }
                    }, 500);

                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (service != null)
                    new BaiCaVongCoFragment.PrevTask(getContext()).execute();
                else {
                    Intent i = new Intent(getContext(), PlayService.class);
                    i.putExtra("myTable", "NhacCaVongCo");
                    getActivity().startService(i);
                    // The main thread stays free meanwhile, so the service can connect.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            new BaiCaVongCoFragment.PrevTask(getContext()).execute();
                        }
                    }, 500);
                }
            }
        });
        // Progress is a percentage; progressUpdater and getSeekPosition both assume this 0–100
        // scale.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from progressUpdater also lands here, but seeking is false then, so
                // only user drags update the time text.
                if (seeking) {
                    final int p = getSeekPosition();
                    if (p >= 0)
                        positionView.setText(TimeFormatter.formatDuration(p));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops progressUpdater from moving the bar or reposting during the drag.
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared before rescheduling, or the restarted progressUpdater would see the drag
                // flag and stop at once.
                seeking = false;
                final int position = getSeekPosition();
                if (position >= 0) {
                    try {
                        service.seekTo(position);
                        // Restarts the loop that stopped during the drag, or just cancels it when
                        // playback is paused.
                        scheduleProgressUpdates(service.isPlaying());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return rootView;
    }


    /**
     * Asks the service to toggle between pause and resume off the main thread, with loadingBar
     * visible meanwhile.
     */
    @SuppressLint("StaticFieldLeak")
    public class TogglePauseTask extends AsyncTask<Void, Void, Void> {
        Context context;

        TogglePauseTask(Context c) {
            context = c;
        }

        protected Void doInBackground(Void... params) {
            try {
                service.togglePause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        protected void onPostExecute(Void result) {
            loadingBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }

    }

    /**
     * Asks the service for the previous track off the main thread, showing loadingBar until the
     * call returns; remote errors are only logged.
     */
    @SuppressLint("StaticFieldLeak")
    public class PrevTask extends AsyncTask<Void, Void, Void> {
        Context context;

        PrevTask(Context c) {
            context = c;
        }

        protected Void doInBackground(Void... params) {
            try {
                service.playPrevious();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        protected void onPostExecute(Void result) {
            loadingBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }

    }

    /**
     * Runs seekTo with its first argument on a background thread, so the service plays the track
     * at that index while loadingBar shows.
     */
    @SuppressLint("StaticFieldLeak")
    public class SeekTask extends AsyncTask<Integer, Void, Void> {
        Context context;

        SeekTask(Context c) {
            context = c;
        }

        protected Void doInBackground(Integer... params) {
            seekTo(params[0]);

            return null;
        }

        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        protected void onPostExecute(Void result) {
            loadingBar.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Calls skipToNext(false) on the service off the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class NextTask extends AsyncTask<Void, Void, Void> {
        Context context;

        NextTask(Context c) {
            context = c;
        }

        protected Void doInBackground(Void... params) {

            try {
                service.skipToNext(false);

            } catch (RemoteException e) {
                e.printStackTrace();
            }


            return null;
        }

        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        protected void onPostExecute(Void result) {
            loadingBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }

    }

    /**
     * Reads a track's length in ms from its URL on a background thread, then stores it in duration
     * and shows it in lengthView on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class DurationTask extends AsyncTask<String, Integer, Integer> {
        Context context;

        DurationTask(Context c) {
            context = c;
        }


        @Override
        protected Integer doInBackground(String... musicUrl) {
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            try {
                // An empty header map goes with the URL; the duration key comes back as a string
                // of milliseconds, parsed here.
                metaRetriever.setDataSource(musicUrl[0], new HashMap());
                return Integer.parseInt(metaRetriever.

                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (RuntimeException e) {
                // An unreachable stream, or one with no duration, leaves the length as it was.
                return null;
            } finally {
                try {
                    // In finally so the retriever is released whether the read succeeded or threw.
                    metaRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected void onPostExecute(Integer result) {
            // Unboxing null into the int field would throw, so a failed read stops here.
            if (result == null) {
                return;
            }
            duration = result;
            lengthView.setText(TimeFormatter.formatDuration(duration));
        }

    }

    /**
     * Delivers the loaded list through runOnUiThread, so setSongs and notifyDataSetChanged touch
     * the adapter only on the main thread.
     */
    private class SongListLoadedCallback extends SongLoader.NoOpListener {
        @Override
        public void onLoaded(final List<Song> songList) {
            BaiCaVongCoFragment.this.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    songAdapter.setSongs(songList);
                    songAdapter.notifyDataSetChanged();

                }
            });
        }
    }
}
