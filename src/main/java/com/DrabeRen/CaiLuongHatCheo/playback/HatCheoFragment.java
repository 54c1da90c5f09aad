/*
 * Song list and player controls for the "NhacHatCheo" collection, driving a separately bound
 * playback service. onCreateView wires the views, loads songs into MusicAdapter, binds PlayService
 * and registers a receiver for the pause, play, resume and stop broadcasts. onDestroy stops
 * progress polling, unregisters that receiver and unbinds. Remote calls go through small
 * AsyncTasks that run them on a background thread while progressBar is shown, and updatePlayState
 * refreshes the play icon, title, category label, artwork and length from the service. Shared
 * state is the service proxy, which stays null until connected, the duration read by DurationTask,
 * and handler-driven progress polling switched on and off by setProgressTracking.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class HatCheoFragment extends android.support.v4.app.Fragment {
    MusicAdapter adapter;
    ImageView artImage;
    TextView titleText;
    TextView artistText;
    LinearLayout controllerLayout;
    String currentTitle="";
    String currentArtist="";
    /**
     * Track length from the latest successful DurationTask. It starts at 0, so getSeekPosition
     * returns 0 for any bar position until a length has been read.
     */
    int duration;
    FrameLayout dataContainer;
    ProgressBar progressBar;
    TextView lengthText;
    TextView positionText;
    SeekBar seekBar;
    LinearLayout messageLayout;
    RecyclerView recyclerView;

    /**
     * Binder proxy for the playback service, null until the connection callback sets it. seekTo
     * and getSeekPosition check for null, while the three control tasks call it directly, so they
     * must only be started once it is set.
     */
    PlayController service;
    ImageView btnPrevious;
    ImageView btnPlay;
    ImageView btnNext;


    private ArrayList<Song> playlist = new ArrayList();
    String baseUrl="http://www.songs.example/";
    boolean seeking=false;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment, and progressUpdater runs there.
     */
    Handler handler=new Handler();
    /**
     * onDestroy() nulls this after unbinding, so a non-null value also marks the fragment as still bound.
     */
    private ServiceConnection serviceConnection=new ServiceConnectionImpl(this);
    /**
     * Scheduled only through setProgressTracking and removed by cancelProgressUpdates, including
     * from onDestroy.
     */
    private Runnable progressUpdater=new ProgressUpdater(this);
    /**
     * Created and registered in registerControlReceiver. onDestroy unregisters it without a check,
     * so onCreateView must have run before the fragment is destroyed.
     */
    private PlaybackReceiver3 playerActionReceiver;



    /**
     * Asks the service to play the playlist entry at index i. It does nothing while the service is
     * not connected, and a failed remote call is only logged. It is called from SeekTask's
     * background thread.
     */
    private void seekTo(int i) {
        if (this.service != null) {
            try {
                this.service.playIndex(i);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // Converts the seek bar percentage into a position within the current track
    final int getSeekPosition() {
        // -1 means no usable position: the fragment is unbound, not yet connected, or has no
        // current song.
        if (this.serviceConnection == null || this.service == null) {
            return -1;
        }
        Song song = null;
        try {
            // A failed remote call leaves song null, so the method falls through to -1.
            song = this.service.getMusicInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (song == null) {
            return -1;
        }
        // duration and progress are multiplied as ints before the float division. For example,
        // duration 200000 at progress 25 gives 5000000 / 100.0 = 50000.
        return (int) (this.duration * this.seekBar.getProgress() / 100.0f);
    }

    /**
     * Listens for the four playback broadcasts. The receiver is kept in a field so onDestroy can
     * unregister the same instance.
     */
    private void registerControlReceiver() {
        playerActionReceiver = new PlaybackReceiver3(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_pause");
        intentFilter.addAction("action_play");
        intentFilter.addAction("action_resume");
        intentFilter.addAction("action_stop");
        // Registered on the activity, so it keeps receiving until onDestroy removes it,
        // independent of the fragment's view.
        getActivity().registerReceiver(playerActionReceiver, intentFilter);
    }



    /**
     * Drops any pending run of progressUpdater. setProgressTracking calls it before posting, so
     * repeated calls never leave two runs queued.
     */
    private void cancelProgressUpdates() {
        this.handler.removeCallbacks(this.progressUpdater);
    }



    /**
     * Plays the playlist index passed as the first execute argument on a background thread, with
     * progressBar shown for the duration. It is a non-static inner task holding the fragment,
     * which the lint suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    public class SeekTask extends AsyncTask<Integer, Void, Void> {
        Context context;

        SeekTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            // execute must be given at least one Integer, or reading index 0 throws.
            HatCheoFragment.this.seekTo(integers[0]);
            return null;
        }

        @Override
        protected void onPreExecute() {
            // INVISIBLE in onPostExecute keeps the bar's space in the layout.
            HatCheoFragment.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            HatCheoFragment.this.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Skips to the next track through the service on a background thread. The main-thread
     * callbacks show progressBar before the call and hide it afterwards. A RemoteException is
     * logged and the task still finishes normally.
     */
    @SuppressLint("StaticFieldLeak")
    public class NextTrackTask extends AsyncTask<Void, Void, Void> {
        Context context;

        NextTrackTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                HatCheoFragment.this.service.skipToNext(false);
                return null;
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            HatCheoFragment.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            HatCheoFragment.this.progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Toggles pause through the service off the main thread, with the same progressBar show and
     * hide pattern as the other control tasks.
     */
    @SuppressLint("StaticFieldLeak")
    public class TogglePauseTask extends AsyncTask<Void, Void, Void> {
        Context context;

        TogglePauseTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                HatCheoFragment.this.service.togglePause();
                return null;
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            HatCheoFragment.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            HatCheoFragment.this.progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Asks the service for the previous track off the main thread, showing progressBar only while
     * the remote call is in flight.
     */
    @SuppressLint("StaticFieldLeak")
    public class PreviousTrackTask extends AsyncTask<Void, Void, Void> {
        Context context;

        PreviousTrackTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                HatCheoFragment.this.service.playPrevious();
                return null;
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            HatCheoFragment.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            HatCheoFragment.this.progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Reads a track's length from the URL given as the first execute argument on a background
     * thread. On the main thread it stores the value in duration and shows it in lengthText.
     */
    @SuppressLint("StaticFieldLeak")
    public class DurationTask extends AsyncTask<String, Integer, Integer> {
        Context context;

        DurationTask(Context context) {
            this.context = context;
        }

        @Override
        protected Integer doInBackground(String... strArr) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                // An empty header map means the stream is opened with no extra request headers.
                mediaMetadataRetriever.setDataSource(strArr[0], new HashMap());
                // If extractMetadata returns null or non-numeric text, parseInt throws
                // NumberFormatException, which is a RuntimeException and is caught below.
                return Integer.parseInt(mediaMetadataRetriever.extractMetadata(9));
            } catch (RuntimeException e) {
                // An unreachable stream, or one with no duration, leaves the length as it was.
                return null;
            } finally {
                // Sitting in finally, release runs on both the success and the failure path, so
                // the retriever is always freed.
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer num) {
            if (num == null) {
                return;
            }
            // onPostExecute runs on the main thread, so lengthText can be updated here. The new
            // duration is what getSeekPosition scales the bar against from now on.
            HatCheoFragment.this.duration = num;
            HatCheoFragment.this.lengthText.setText(TimeFormatter.formatDuration(HatCheoFragment.this.duration));
        }
    }


    /**
     * Polling is cancelled first so no further progress runs are queued. The receiver is removed
     * next, and the service is unbound last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.cancelProgressUpdates();
        this.getActivity().unregisterReceiver(this.playerActionReceiver);
        if (this.serviceConnection != null) {
            this.getActivity().unbindService(this.serviceConnection);
            this.serviceConnection=null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_fragment_hat_cheo, viewGroup, false);

        this.seekBar =  inflate.findViewById(R.id.seek_bar);
        this.dataContainer =  inflate.findViewById(R.id.hienthidata);
        this.messageLayout =  inflate.findViewById(R.id.thongbaoo);
        this.recyclerView =  inflate.findViewById(R.id.recycler_view);
        this.btnNext =  inflate.findViewById(R.id.btn_next);
        this.btnPlay =  inflate.findViewById(R.id.btn_play);
        this.btnPrevious =  inflate.findViewById(R.id.btn_pre);
        this.titleText =  inflate.findViewById(R.id.tv_title_main);
        this.artistText = (TextView)  inflate.findViewById(R.id.tv_tacgia_main);
        // Forced visible here regardless of the layout's initial setting.
        this.artistText.setVisibility(View.VISIBLE);
        this.controllerLayout =  inflate.findViewById(R.id.layout_controller);
        this.progressBar =  inflate.findViewById(R.id.progressloadbai);
        this.positionText =  inflate.findViewById(R.id.tv_play_position);
        this.lengthText =  inflate.findViewById(R.id.tv_music_length);
        this.artImage = (ImageView)  inflate.findViewById(R.id.imghinhanhcasi);

// Start the rotation animation on the artwork image
        Animation rotate = AnimationUtils.loadAnimation(getContext(),R.anim.rorate);
        artImage.clearAnimation();
        artImage.startAnimation(rotate);

        // Ads are set up only when the splash screen supplied ad ids. Entries 0 and 1 are both
        // read, so a non-empty list needs at least two entries.
        if (SplashActivityScreenn.items.size()!=0) {

            LinearLayout layout = (LinearLayout) inflate.findViewById(R.id.quangcaobn);
            // Entry 0 is passed to MobileAds.initialize, and entry 1 becomes the banner's ad unit
            // id.
            com.google.android.gms.ads.MobileAds.initialize(getContext(), SplashActivityScreenn.items.get(0).getAdId());
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getContext());
            adView.setAdUnitId(SplashActivityScreenn.items.get(1).getAdId());
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            layout.addView(adView);

            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdShowListener(this, layout));
        }

        // The data container is shown and the message layout hidden up front, before any songs
        // have loaded.
        this.dataContainer.setVisibility(View.VISIBLE);
        this.messageLayout.setVisibility(View.GONE);
        this.recyclerView.addItemDecoration(new DividerDecoration(this.getContext()));
        // A span count of 1 lays the songs out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 1);
        this.adapter = new MusicAdapter(this.getContext());
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip some
        // layout passes.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // Loading starts only after the adapter is attached, and SongsLoadedListener receives the
        // result for this fragment.
        new SongLoader(this.getContext(),new SongsLoadedListener(this),"NhacHatCheo").loadFromDatabase();

        this.adapter.setOnItemClickListener(new SongItemClickListener(this));

        // BIND_AUTO_CREATE creates the service if it is not already running. service stays null
        // until ServiceConnectionImpl is called back, so the controls may be tapped before it is
        // set.
        this.getActivity().bindService(new Intent(this.getContext(), PlayService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
        this.registerControlReceiver();
        this.btnNext.setOnClickListener(new PauseClickListener2(this));
        this.btnPlay.setOnClickListener(new NextClickListener(this));
        this.btnPrevious.setOnClickListener(new PreviousClickListener(this));
        // A max of 100 makes the bar a percentage, matching the division by 100 in
        // getSeekPosition.
        this.seekBar.setMax(100);
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener3(this));
        return inflate;
    }

    /**
     * z picks the pause icon when true and the play icon when false. The title, category label,
     * artwork and duration are refreshed only while the service is connected and reports playing.
     */
    public void updatePlayState(boolean z) {


        // The icon is set before the service check, so it follows z even when the service is
        // disconnected or not playing.
        this.btnPlay.setImageResource(z ? R.drawable.img_btn_pause : R.drawable.img_btn_play);


        try {
            // A RemoteException from isPlaying is caught by the outer try, and one from the calls
            // inside by the inner try. Either way the remaining UI updates are skipped.
            if (this.service != null && this.service.isPlaying()) {
                try {
                    // Polling starts when z is true. When z is false, any pending update is only
                    // cancelled.
                    this.setProgressTracking(z);

                    // Each getMusicInfo call is a separate remote call. The service is asked three
                    // times in this method.
                    this.titleText.setText(this.service.getMusicInfo().getTitle());



                    String category = this.service.getMusicInfo().getCategory();

                    // Each category string maps to a label and an artwork drawable. For example,
                    // "FragmentNhacHatCheo" shows "Hát Chèo" with the hatcheo image. An unlisted
                    // category hits default and leaves the previous label and artwork in place.
                    switch (category) {

                        case "FragmentNhacCaVongCo": {
                            this.artistText.setText("Ca Vọng Cổ");
                            this.artImage.setImageResource(R.drawable.cavongco);

                            break;
                        }

                        case "FragmentDanCaViDam": {
                            this.artistText.setText("Dân Ca Ví Dặm");

                            this.artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        }
                        case "FragmentNhacCaTru": {
                            this.artistText.setText("Nhạc Ca Trù");
                            this.artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        }
                        case "FragmentNhacHatXoan": {
                            this.artistText.setText("Nhạc Hát Xoan");
                            this.artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        }
                        case "FragmentNhacQueHuong": {
                            this.artistText.setText("Nhạc Quê Hương");
                            this.artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        }

                        case "FragmentNhacCaiLuong": {
                            this.artistText.setText("Nhạc Cải Lương");
                            this.artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        }

                        case "FragmentNhacHatCheo": {
                            this.artistText.setText("Hát Chèo");
                            this.artImage.setImageResource(R.drawable.hatcheo);
                            break;
                        }

                        case "FragmentNhacHatChauVan": {
                            this.artistText.setText("Hát Chầu Văn");
                            this.artImage.setImageResource(R.drawable.hatchauvan);
                            break;
                        }
                        case "FragmentNhacTanCoGiaoDuyen": {
                            this.artistText.setText("Tân Cổ Giao Duyên");
                            this.artImage.setImageResource(R.drawable.tancogaoduyen);
                            break;
                        }
                        case "FragmentNhacTrichDoanTanCo": {
                            this.artistText.setText("Trích Đoạn Tân Cổ");
                            this.artImage.setImageResource(R.drawable.trichdoantanco);
                            break;
                        }
                        case "FragmentNhacHatXam": {
                            this.artistText.setText("Nhạc Hát Xẩm");
                            this.artImage.setImageResource(R.drawable.trichdoancailuong);
                            break;
                        }
                        case "FragmentNhacDanCaQuanHo": {
                            this.artistText.setText("Dân Ca Quan Họ");
                            this.artImage.setImageResource(R.drawable.dancaquanho);
                            break;
                        }
                        case "FragmentNhacTuongCaiLuong": {
                            this.artistText.setText("Tuồng Cải Lương");
                            this.artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        }

                        default: {
                            break;
                        }
                    }

                    // The length arrives asynchronously, so lengthText and duration update after
                    // this method has returned.
                    new DurationTask(this.getContext()).execute(this.service.getMusicInfo().getUrl());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any pending progress run, then posts one with a 0 ms delay when z is true. With z
     * false, tracking simply stops.
     */
    public void setProgressTracking(boolean z) {
        this.cancelProgressUpdates();
        if (z) {
            this.handler.postDelayed(this.progressUpdater, 0);
        }
    }
}
