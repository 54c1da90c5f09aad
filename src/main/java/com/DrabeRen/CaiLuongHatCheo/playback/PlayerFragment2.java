/*
 * Shows one category's song list with a player bar and keeps the two in step with a bound playback
 * service. onCreateView wires the views and an optional banner ad, loads the list through
 * SongLoader, binds the service and registers PlaybackActionReceiver. The connection and the
 * receiver then call updatePlayState, which sets the play icon, title, category label and art and
 * starts LoadDurationTask. The duration that task reports feeds getSeekPosition, which maps the
 * 0–100 seek bar onto it. The inner AsyncTasks make remote calls off the UI thread with the
 * progress bar shown meanwhile, and onDestroy cancels progress updates, unregisters the receiver
 * and unbinds.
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

// === Class: PlayerFragment2 ===

public class PlayerFragment2 extends Fragment {

    String titleValue = "";
    String artistValue = "";
    private ArrayList<Song> songList = new ArrayList();
    String baseUrl = "http://www.songs.example/";
    boolean seeking = false;
    /**
     * The Handler is bound to the looper of the thread that builds the fragment, so
     * progressUpdater runs on that thread.
     */
    Handler handler = new Handler();


    /**
     * Doubles as the bound flag: onDestroy() nulls it after unbinding, and getSeekPosition then returns
     * -1.
     */
    private ServiceConnection connection = new PlayServiceConnection2(this);
    /**
     * Posted only through setProgressUpdating and removed by cancelProgressUpdates; the work done
     * on each tick is in ProgressRunnable2.
     */
    private Runnable progressUpdater = new ProgressRunnable2(this);
    /**
     * Created in registerReceivers during onCreateView and unregistered in onDestroy, which relies
     * on that order having run.
     */
    private PlaybackActionReceiver receiver;
    TextView titleView;
    TextView artistView;
    TextView lengthView;
    TextView positionView;
    /**
     * Set only by LoadDurationTask. It stays 0 until the first load succeeds, so until then
     * getSeekPosition returns 0 for any bar position.
     */
    int duration;
    SeekBar seeker;
    /**
     * PlayServiceConnection2 and PlaybackActionReceiver set its playing index, and both use -1
     * when no row applies.
     */
    MusicAdapter songAdapter;
    /**
     * Set on connect and nulled on disconnect. Every method in this class checks it first, except
     * the inner tasks, which require it to be non-null when they run.
     */
    PlayController service;
    ImageView nextButton;
    ImageView playButton;
    ImageView prevButton;
    ImageView artImage;
    FrameLayout dataFrameLayout;
    LinearLayout containerLayout;
    LinearLayout controllerLayout;
    RecyclerView recyclerView;
    ProgressBar progressBar;


    /**
     * Passes the value to the service's playIndex, so callers pass a song index. A null service
     * makes the call do nothing, and a RemoteException is only logged.
     */
    private void seekTo(int position) {
        if(this.service != null) {
            try {
                this.service.playIndex(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Turns seek bar progress (0..100) into a position in duration's units. Returns -1 before the
     * service connects, after onDestroy() has run or when the service reports no current song.
     */
    final int getSeekPosition()
    {
        if (connection== null || service == null)
        {
            return -1;
        }
        Song song=null;
        try {
            // This is a separate remote call; if it fails, the trace is logged and song stays
            // null, which gives -1.
            song = service.getMusicInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (song == null)
        {
            return -1;

        }
        else {
            // Example: with duration 240000 and progress 25, the result is 240000 * 25 / 100F =
            // 60000. The product is computed in int before the float division, and the cast
            // truncates any fraction.
            int seekTo = (int) (duration * seeker.getProgress() / 100F);
            return seekTo;
        }
    }

    /**
     * The filter lists exactly the four actions PlaybackActionReceiver handles, and it is
     * registered on the activity, so onDestroy must unregister this same instance.
     */
    private void registerReceivers() {
        receiver = new PlaybackActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_pause");
        filter.addAction("action_play");
        filter.addAction("action_resume");
        filter.addAction("action_stop");
        this.getActivity().registerReceiver(receiver, filter);
    }

    private void cancelProgressUpdates() {
        this.handler.removeCallbacks(this.progressUpdater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending progressUpdater post so that it does not run after destruction.
        this.cancelProgressUpdates();
        this.getActivity().unregisterReceiver(this.receiver);
        // Unbinding happens at most once, because the field is cleared right after.
        if(this.connection != null) {
            this.getActivity().unbindService(this.connection);
            this.connection = null;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_dan_ca_quan_ho, container, false);
        this.seeker = (SeekBar)view.findViewById(R.id.seek_bar);
        this.dataFrameLayout = (FrameLayout)view.findViewById(R.id.hienthidata);
        this.containerLayout = (LinearLayout)view.findViewById(R.id.thongbaoo);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        this.nextButton = (ImageView)view.findViewById(R.id.btn_next);
        this.playButton = (ImageView)view.findViewById(R.id.btn_play);
        this.prevButton = (ImageView)view.findViewById(R.id.btn_pre);
        this.titleView = (TextView)view.findViewById(R.id.tv_title_main);
        this.artistView = (TextView)view.findViewById(R.id.tv_tacgia_main);
        this.artistView.setVisibility(View.VISIBLE);
        this.controllerLayout = (LinearLayout)view.findViewById(R.id.layout_controller);
        this.progressBar = (ProgressBar)view.findViewById(R.id.progressloadbai);
        this.positionView = (TextView)view.findViewById(R.id.tv_play_position);
        this.lengthView =  (TextView)view.findViewById(R.id.tv_music_length);
        this.artImage = (ImageView)view.findViewById(R.id.imghinhanhcasi);
        // clearAnimation drops any earlier animation before the loaded one starts on the artwork
        // each time the view is created.
        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.rorate);
        this.artImage.clearAnimation();
        this.artImage.startAnimation(animation);
        // The banner is added only when SplashActivityScreenn.items has entries. Item 0 supplies
        // the id passed to MobileAds.initialize, and item 1 supplies the banner's ad unit id.
        if(SplashActivityScreenn.items.size() != 0) {
            LinearLayout adLayout = (LinearLayout)view.findViewById(R.id.quangcaobn);
            MobileAds.initialize(this.getContext(), SplashActivityScreenn.items.get(0).getAdId());
            AdView adView = new AdView(this.getContext());
            adView.setAdUnitId(SplashActivityScreenn.items.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adLayout.addView(adView);

            AdRequest request = (new AdRequest.Builder()).build();
            adView.loadAd(request);
            // AdLoadedListener2 receives the layout that holds the banner, along with the
            // fragment.
            adView.setAdListener(new AdLoadedListener2(this, adLayout));
        }

        dataFrameLayout.setVisibility(View.VISIBLE);
        containerLayout.setVisibility(View.GONE);

        this.recyclerView.addItemDecoration(new DividerDecoration(this.getContext()));
        // A grid with a span count of 1 lays the rows out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 1);
        this.songAdapter = new MusicAdapter(this.getContext());
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.songAdapter);
        // SongLoadCallback receives the rows loaded for the "NhacDanCaQuanHo" key.
        SongLoader loader = new SongLoader(this.getContext(), new SongLoadCallback(this), "NhacDanCaQuanHo");
        loader.loadFromDatabase();
        this.songAdapter.setOnItemClickListener(new SongItemClickListener3(this));
        Intent serviceIntent = new Intent(this.getContext(), PlayService.class);
        // Binding and receiver registration come after the adapter and buttons exist, because
        // their callbacks use songAdapter.setPlayingIndex and updatePlayState.
        this.getActivity().bindService(serviceIntent, this.connection, 1);
        this.registerReceivers();
        this.nextButton.setOnClickListener(new StopClickListener(this));
        this.playButton.setOnClickListener(new PreviousClickListener2(this));
        this.prevButton.setOnClickListener(new PlayClickListener2(this));
        // A maximum of 100 matches the /100F in getSeekPosition, so progress reads as a percentage
        // of duration.
        this.seeker.setMax(100);
        this.seeker.setOnSeekBarChangeListener( new SeekBarListener5(this));
        return view;
    }

    public void updatePlayState(boolean playing) {

        // The icon always follows the argument, even when the service is absent or not playing.
        this.playButton.setImageResource(playing?R.drawable.img_btn_pause:R.drawable.img_btn_play);

        try {
            // A broadcast before the service connects changes only the icon.
            if(service != null && service.isPlaying())
            {
                try {
                    // With playing false this only cancels pending progress posts; with true it
                    // restarts them right away.
                    this.setProgressUpdating(playing);
                    this.titleView.setText(this.service.getMusicInfo().getTitle());
                    // Show the category name and artwork of the fragment the song came from
                    String fragmentName = service.getMusicInfo().getFragmentName();
                    // A name outside these cases leaves the previous label and art in place. A
                    // null name makes the string switch throw a NullPointerException, which is not
                    // caught here.
                    switch (fragmentName) {
                        case "FragmentNhacDanCaQuanHo": {
                            this.artistView.setText("Dân Ca Quan Họ");
                            this.artImage.setImageResource(R.drawable.dancaquanho);
                            break;
                        }
                        case "FragmentNhacCaiLuong": {
                            this.artistView.setText("Nhạc Cải Lương");
                            this.artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        }
                        case "FragmentNhacCaVongCo": {
                            this.artistView.setText("Ca Vọng Cổ");
                            this.artImage.setImageResource(R.drawable.cavongco);
                            break;
                        }
                        case "FragmentNhacTrichDoanTanCo": {
                            this.artistView.setText("Trích Đoạn Tân Cổ");
                            this.artImage.setImageResource(R.drawable.trichdoantanco);
                            break;
                        }
                        case "FragmentNhacTanCoGiaoDuyen": {
                            this.artistView.setText("Tân Cổ Giao Duyên");
                            this.artImage.setImageResource(R.drawable.tancogaoduyen);
                            break;
                        }
                        case "FragmentNhacTuongCaiLuong": {
                            this.artistView.setText("Tuồng Cải Lương");
                            this.artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        }
                        case "FragmentNhacCaTru": {
                            this.artistView.setText("Nhạc Ca Trù");
                            this.artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        }
                        case "FragmentNhacHatCheo": {
                            this.artistView.setText("Hát Chèo");
                            this.artImage.setImageResource(R.drawable.hatcheo);
                            break;
                        }
                        case "FragmentNhacHatChauVan": {
                            this.artistView.setText("Hát Chầu Văn");
                            this.artImage.setImageResource(R.drawable.hatchauvan);
                            break;
                        }
                        case "FragmentNhacHatXoan": {
                            this.artistView.setText("Nhạc Hát Xoan");
                            this.artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        }
                        case "FragmentNhacQueHuong": {
                            this.artistView.setText("Nhạc Quê Hương");
                            this.artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        }
                        case "FragmentDanCaViDam": {
                            this.artistView.setText("Dân Ca Ví Dặm");
                            this.artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        }
                        case "FragmentNhacHatXam": {
                            this.artistView.setText("Nhạc Hát Xẩm");
                            this.artImage.setImageResource(R.drawable.trichdoancailuong);
                            break;
                        }
                    }
                    (new PlayerFragment2.LoadDurationTask(this.getContext())).execute(new String[]{this.service.getMusicInfo().getUrl()});
                } catch (RemoteException e) {
                    // If any of these remote calls fails, the rest of the updates are skipped; the
                    // icon has already been set.
                    e.printStackTrace();
                }
            }
        } catch (RemoteException e) {
            // Reached only when the isPlaying check itself fails.
            e.printStackTrace();
        }


    }

    /**
     * Cancelling first means repeated calls never leave two progressUpdater posts queued. The zero
     * delay runs the first update on the handler's next turn.
     */
    public void setProgressUpdating(boolean enabled) {
        this.cancelProgressUpdates();
        if(enabled) {
            this.handler.postDelayed(this.progressUpdater, 0L);
            return;
        }

    }

    /**
     * Reads a song URL's duration off the UI thread, then stores it in duration and shows it in
     * lengthView.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadDurationTask extends AsyncTask<String, Integer, Integer> {

        Context context;

        LoadDurationTask(Context context) {
            this.context = context;
        }

        protected Integer doInBackground(String... urls) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            HashMap headers = new HashMap();
            try {
                // An empty header map is passed along with the URL.
                retriever.setDataSource(urls[0], headers);
                // Parses the string returned for metadata key 9. A missing or non-numeric value
                // throws a RuntimeException, which is caught below.
                return Integer.parseInt(retriever.extractMetadata(9));
            } catch (RuntimeException e) {
                // If the source or the value fails, duration keeps its previous value.
                return null;
            } finally {
                try {
                    // Release runs on both the success path and the failure path.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Runs on the UI thread; a null result also leaves the length label showing its previous
         * text.
         */
        protected void onPostExecute(Integer result) {
            if (result == null) {
                return;
            }
            PlayerFragment2.this.duration = result.intValue();
            TextView lengthView = PlayerFragment2.this.lengthView;
            int duration = PlayerFragment2.this.duration;
            lengthView.setText(TimeFormatter.formatDuration(duration));

        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Calls togglePause in the background with the progress bar shown meanwhile; service must be
     * non-null when executed, and a RemoteException is only logged.
     */
    @SuppressLint("StaticFieldLeak")
    public class TogglePauseTask extends AsyncTask<Void, Void, Void> {

        Context context;

        TogglePauseTask(Context context) {
            this.context = context;
        }

        protected Void doInBackground(Void... params) {
            try {
                PlayerFragment2.this.service.togglePause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            PlayerFragment2.this.progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }

        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground, so the bar is visible for
            // the whole remote call.
            PlayerFragment2.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    /**
     * Calls playPrevious in the background, with the progress bar shown meanwhile. The service
     * must be non-null when the task runs, and a RemoteException is only logged.
     */
    @SuppressLint("StaticFieldLeak")
    public class PreviousTrackTask extends AsyncTask<Void, Void, Void> {

        Context context;

        PreviousTrackTask(Context context) {
            this.context = context;
        }

        protected Void doInBackground(Void... params) {
            try {
                PlayerFragment2.this.service.playPrevious();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            PlayerFragment2.this.progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }

        protected void onPreExecute() {
            PlayerFragment2.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    /**
     * Runs the private seekTo, which calls playIndex, off the UI thread with the first argument as
     * the song index, then hides the progress bar.
     */
    @SuppressLint("StaticFieldLeak")
    public class SeekTask extends AsyncTask<Integer, Void, Void> {

        Context context;

        SeekTask(Context context) {
            this.context = context;
        }

        protected Void doInBackground(Integer... positions) {
            // positions[0] is auto-unboxed, so a null element would throw here.
            PlayerFragment2.this.seekTo(positions[0]);
            return null;
        }

        protected void onPostExecute(Void result) {
            PlayerFragment2.this.progressBar.setVisibility(View.INVISIBLE);
        }

        protected void onPreExecute() {
            PlayerFragment2.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    /**
     * Calls skipToNext(false) in the background, with the same progress bar bracket as the other
     * tasks.
     */
    @SuppressLint("StaticFieldLeak")
    public class NextTrackTask extends AsyncTask<Void, Void, Void> {

        Context context;

        NextTrackTask(Context context) {
            this.context = context;
        }

        protected Void doInBackground(Void... params) {
            try {
                PlayerFragment2.this.service.skipToNext(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            PlayerFragment2.this.progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }

        protected void onPreExecute() {
            PlayerFragment2.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }
}
