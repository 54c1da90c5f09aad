/*
 * Shows the NhacHatXoan song list with player controls and mirrors the state of a bound
 * PlayService through the PlayController interface. The constructor builds the shared Handler, the
 * service connection and the progress updater. onCreateView wires the views, starts loading songs,
 * binds the service and registers the broadcast receiver. onDestroy cancels progress posts,
 * unregisters the receiver and unbinds. remoteService is the shared state: it is null until the
 * connection callback fills it and again after a disconnect. getSeekPosition, seekTo and
 * updatePlayState test it before use. updatePlayState is where the connection and the receiver
 * sync the button, labels, art and progress timer, and, through DurationLoaderTask, the track
 * length.
 */
package com.DrabeRen.CaiLuongHatCheo.playback;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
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
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;
import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;
import com.DrabeRen.CaiLuongHatCheo.service.PlayService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Song list and player controls for the NhacHatXoan table. onCreateView binds to PlayService and
 * onDestroy() unbinds. Playback state arrives through PlayerServiceConnection3 and
 * PlaybackActionReceiver4.
 */
public class XoanFragment extends Fragment {


    /**
     * Category art. onCreateView starts the rotate animation on it, and updatePlayState swaps its
     * image by category.
     */
    ImageView artImage;


    /**
     * Set only in the constructor and cleared in onDestroy. Once it is null, getSeekPosition
     * returns -1.
     */
    private ServiceConnection serviceConnection;

    boolean seeking;
    /**
     * Track length in ms as read by DurationLoaderTask. It stays 0 until a load succeeds, and
     * until then getSeekPosition yields 0.
     */
    int duration;
    String baseUrl;

    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * fragment. progressUpdater runs on it.
     */
    Handler handler;
    private Runnable progressUpdater;
    /**
     * Created and registered in registerActionReceiver, and unregistered in onDestroy.
     */
    private BroadcastReceiver actionReceiver;


    String songTitle;
    String songAuthor;




    //Views
    RecyclerView recyclerView;
    TextView titleView;
    TextView artistView;

    SeekBar seekBar;
    TextView positionView;
    TextView lengthView;
    ImageView nextButton;
    ImageView playButton;
    ImageView prevButton;
    LinearLayout controlLayout;
    /**
     * Marks the playing row through setPlayingIndex; -1 means no row is marked.
     */
    MusicAdapter songAdapter;
    FrameLayout contentFrame;
    LinearLayout notifyLayout;

    /**
     * AIDL proxy to PlayService. It is null before onServiceConnected and after
     * onServiceDisconnected.
     */
    PlayController remoteService;
    /**
     * Made visible in onPreExecute of the previous, toggle, next and seek tasks, and hidden in
     * their onPostExecute.
     */
    ProgressBar progressBar;

    private ArrayList<Song> songList;

    /**
     * Listeners are built here so serviceConnection exists before onCreateView binds with it.
     */
    public XoanFragment() {
        // Required empty public constructor
        songTitle="";
        songAuthor="";
        this.songList = new ArrayList<Song>();
        baseUrl= "http://www.nhaccailuong.net/";
        seeking = false;
        handler = new Handler();
        serviceConnection = new PlayerServiceConnection3(this);
        // updateProgressTracking posts this same instance and cancelProgressUpdates removes it, so
        // both must refer to one object.
        progressUpdater = new VisualizerProgressUpdater(this);
    }


    /**
     * Called from SeekTask's background thread; passes seekPos to playIndex. It does nothing while
     * no service is connected, and a RemoteException is only printed.
     */
    private void seekTo(int seekPos) {
        if (remoteService != null) {
            try {
                remoteService.playIndex(seekPos);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Maps seek bar progress (0..100) to ms: progress 25 on a 200000 ms track gives 200000*25/100
     * = 50000. Returns -1 when the connection or service is gone or no song is loaded.
     */
    final int getSeekPosition()
    {
        // Either being null means there is no live service to seek in.
        if(serviceConnection == null || remoteService == null)
            return -1;



        Song song = null;
        try {
            // A RemoteException leaves song null, so that case also returns -1.
            song = remoteService.getMusicInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if(song == null)
            return -1;

        int musicLength = duration;

        // The product is an int multiplication before the float division, and the cast truncates
        // toward zero.
        return (int)(musicLength*seekBar.getProgress()/100f);
    }
    /**
     * Listens for the four actions that PlaybackActionReceiver4 handles. The receiver is
     * registered on the activity, so onDestroy unregisters it from the activity too.
     */
    private void registerActionReceiver() {
        actionReceiver = new PlaybackActionReceiver4(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_pause");
        intentFilter.addAction("action_play");
        intentFilter.addAction("action_resume");
        intentFilter.addAction("action_stop");
        getActivity().registerReceiver(actionReceiver, intentFilter);
    }

    /**
     * Removes any pending post of progressUpdater; a run already in progress finishes normally.
     */
    private void cancelProgressUpdates() {

        handler.removeCallbacks(progressUpdater);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending progress posts so the Handler stops calling back into this fragment after
        // destruction.
        cancelProgressUpdates();
        getActivity().unregisterReceiver(actionReceiver);
        // Unbinding and then nulling the field keeps a repeated onDestroy from unbinding the same
        // connection twice.
        if(this.serviceConnection != null)
        {
            this.getActivity().unbindService(this.serviceConnection);
            this.serviceConnection = null;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_fragment_ca_vong_co, container, false);


        LinearLayout adsViewGroup;

        seekBar= (SeekBar) view.findViewById(R.id.seek_bar);

        contentFrame = (FrameLayout)view.findViewById(R.id.hienthidata);
        notifyLayout = (LinearLayout)view.findViewById(R.id.thongbaoo);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        nextButton= (ImageView) view.findViewById(R.id.btn_next);
        playButton=(ImageView) view.findViewById(R.id.btn_play);
        prevButton=(ImageView) view.findViewById(R.id.btn_pre);

        titleView = (TextView) view.findViewById(R.id.tv_title_main);
        artistView = (TextView) view.findViewById(R.id.tv_tacgia_main);
        artistView.setVisibility(View.VISIBLE);

        controlLayout = (LinearLayout)view.findViewById(R.id.layout_controller);
        progressBar = (ProgressBar)view.findViewById(R.id.progressloadbai);
        positionView = (TextView)view.findViewById(R.id.tv_play_position);
        lengthView = (TextView)view.findViewById(R.id.tv_music_length);
        artImage = (ImageView)view.findViewById(R.id.imghinhanhcasi);

        // The art starts rotating as soon as the view is built, whatever the play state.
        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.rorate);

        artImage.clearAnimation();
        artImage.startAnimation(animation);



        // Ads are set up only when SplashActivityScreenn.items has entries. Entry 0 gives the id
        // for MobileAds.initialize and entry 1 the banner unit, so a non-empty list is expected to
        // hold at least two.
        if(SplashActivityScreenn.items.size()!= 0)
        {
            adsViewGroup = (LinearLayout)view.findViewById(R.id.quangcaobn);

            MobileAds.initialize(this.getContext(), SplashActivityScreenn.items.get(0).getAdId());
            AdView mAdView = new AdView(this.getContext());
            mAdView.setAdUnitId(SplashActivityScreenn.items.get(1).getAdId());
            mAdView.setAdSize(AdSize.BANNER);
            adsViewGroup.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);


            mAdView.setAdListener(new AdBannerListener(this, adsViewGroup));




        }


        // The list frame is shown and the notice layout hidden every time, whatever the load
        // result.
        contentFrame.setVisibility(View.VISIBLE);
        notifyLayout.setVisibility(View.GONE);

        RecyclerView.ItemDecoration decoration = new DividerDecoration(this.getContext());
        recyclerView.addItemDecoration(decoration);

        // A grid with one column lays the items out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 1);

        songAdapter = new MusicAdapter(this.getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(songAdapter);

        // Reads the NhacHatXoan table. The results go to SongListCallback4, which holds this
        // fragment.
        SongLoader songLoader = new SongLoader(this.getContext(), new SongListCallback4(this), "NhacHatXoan");
        songLoader.loadFromDatabase();

        songAdapter.setOnItemClickListener(new SongItemClickListener7(this));

        Intent intent = new Intent(this.getContext(), PlayService.class);


        // BIND_AUTO_CREATE creates PlayService if needed. The connection callback comes later, so
        // remoteService stays null until PlayerServiceConnection3.onServiceConnected runs.
        this.getActivity().bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);

        // register 4 action when it runs
        this.registerActionReceiver();


        nextButton.setOnClickListener(new PrevClickListener22(this));
        playButton.setOnClickListener(new ServiceTaskClickListener(this));
        prevButton.setOnClickListener(new ServiceTaskClickListener2(this));


        // A max of 100 makes progress a percentage, which getSeekPosition turns back into ms.
        this.seekBar.setMax(100);

        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener7(this));

        return view;
    }




    /**
     * Sets the play/pause icon from play. Only if the service is connected and reports playing
     * does it restart progress tracking, fill in the title, category label and art, and reload the
     * duration.
     */
    public void updatePlayState(boolean play) {
        // The icon follows play even when none of the steps below run.
        this.playButton.setImageResource(play ? R.drawable.img_btn_pause : R.drawable.img_btn_play);

        try {
            // isPlaying is asked of the service itself. For example, play=true while the service
            // reports not playing changes only the icon.
            if (remoteService != null && remoteService.isPlaying()) {
                try {



                    // When play is true, cancels and reposts the progress updater. When play is
                    // false, it only cancels it.
                    updateProgressTracking(play);
                    // Title, category and URL each come from a separate getMusicInfo call.
                    titleView.setText(remoteService.getMusicInfo().getTitle());

                     // Each known category sets its own label and art, and several share the
                     // tuongcailuong image. A category not listed leaves both unchanged.
                     switch (remoteService.getMusicInfo().getCategory())
                     {
                         case "FragmentNhacCaVongCo":
                             artistView.setText("Ca Vọng Cổ");
                             artImage.setImageResource(R.drawable.cavongco);
                             break;
                         case "FragmentNhacDanCaQuanHo":
                             artistView.setText("Dân Ca Quan Họ");
                             artImage.setImageResource(R.drawable.dancaquanho);

                             break;
                         case "FragmentNhacHatChauVan":
                             artistView.setText("Hát Chầu Văn");
                             artImage.setImageResource(R.drawable.hatchauvan);
                             break;
                         case "FragmentNhacHatCheo":
                             artistView.setText("Hát Chèo");
                             artImage.setImageResource(R.drawable.hatcheo);
                             break;
                         case "FragmentNhacTanCoGiaoDuyen":
                             artistView.setText("Tân Cổ Giao Duyên");
                             artImage.setImageResource(R.drawable.tancogaoduyen);
                             break;
                         case "FragmentNhacHatXam":
                             artistView.setText("Nhạc Hát Xẩm");
                             artImage.setImageResource(R.drawable.trichdoancailuong);
                             break;
                         case "FragmentNhacTrichDoanTanCo":
                             artistView.setText("Trích Đoạn Tân Cổ");
                             artImage.setImageResource(R.drawable.trichdoantanco);
                             break;
                         case "FragmentNhacTuongCaiLuong":
                             artistView.setText("Tuồng Cải Lương");
                             artImage.setImageResource(R.drawable.tuongcailuong);
                             break;

                         case "FragmentNhacCaTru":
                             artistView.setText("Nhạc Ca Trù");
                             artImage.setImageResource(R.drawable.tuongcailuong);
                             break;

                         case "FragmentNhacHatXoan":
                             artistView.setText("Nhạc Hát Xoan");
                             artImage.setImageResource(R.drawable.tuongcailuong);
                             break;

                         case "FragmentNhacQueHuong":
                             artistView.setText("Nhạc Quê Hương");
                             artImage.setImageResource(R.drawable.tuongcailuong);
                             break;
                         case "FragmentDanCaViDam":
                             artistView.setText("Dân Ca Ví Dặm");
                             artImage.setImageResource(R.drawable.tuongcailuong);
                             break;
                         case "FragmentNhacCaiLuong":
                             artistView.setText("Nhạc Cải Lương");
                             artImage.setImageResource(R.drawable.tuongcailuong);
                             break;

                     }

                    // The length is read from the track URL off the UI thread. duration and
                    // lengthView change only if that read succeeds.
                    String query = remoteService.getMusicInfo().getUrl();
                    new XoanFragment.DurationLoaderTask(this.getContext()).execute(query);

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } catch (RemoteException e) {
            // The outer catch covers the isPlaying check. A failure there leaves only the icon
            // changed.
            e.printStackTrace();
        }
    }
    /**
     * Removing before posting keeps at most one progressUpdater post pending, so repeated calls do
     * not speed up updates. A delay of 0 runs the updater on the Handler's next pass.
     */
    public void updateProgressTracking(boolean play) {
        cancelProgressUpdates();

        if(play) {
            handler.postDelayed(progressUpdater, 0);
        }
    }





    /**
     * Calls playPrevious on a background thread, with progressBar shown from onPreExecute to
     * onPostExecute. As an inner class it reads remoteService and progressBar from the fragment. A
     * RemoteException is printed and the bar is still hidden afterwards.
     */
    @SuppressLint("StaticFieldLeak")
    public class PreviousSongTask extends AsyncTask<Void, Void, Void> {
        Context context;

        PreviousSongTask(Context context)
        {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... arg0) {


            try {
                remoteService.playPrevious();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {

            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }



    /**
     * Same pattern as PreviousSongTask, calling togglePause. Whether that pauses or resumes is
     * decided by the service.
     */
    @SuppressLint("StaticFieldLeak")
    public class TogglePauseTask extends AsyncTask<Void, Void, Void> {
        Context context;

        TogglePauseTask(Context context)
        {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... arg0) {


            try {
                remoteService.togglePause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {

            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    /**
     * Same pattern as PreviousSongTask, calling skipToNext with false.
     */
    @SuppressLint("StaticFieldLeak")
    public class NextSongTask extends AsyncTask<Void, Void, Void> {
        Context context;

        NextSongTask(Context context)
        {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... arg0) {


            try {
                remoteService.skipToNext(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);

        }

        @Override
        protected void onPreExecute() {

            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    /**
     * Takes the track URL as its only argument and yields the length in ms, or null when the
     * length can't be read.
     */
    @SuppressLint("StaticFieldLeak")
    public class DurationLoaderTask extends AsyncTask<String,Integer,Integer>{
        Context context;

        DurationLoaderTask(Context context)
        {
            this.context = context;
        }

        @Override
        protected Integer doInBackground(String... arg0) {

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // An empty header map is passed along with the URL.
            Map<String, String> headers = new HashMap<>();

            try {
                mediaMetadataRetriever.setDataSource(arg0[0], headers);
                String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // extractMetadata gives the duration as text. A null or non-numeric value makes
                // parseInt throw NumberFormatException, which the RuntimeException catch handles.
                return Integer.parseInt(duration);
            } catch (RuntimeException e) {
                // An unreachable stream, or one with no duration, leaves the length as it was.
                return null;
            } finally {
                try {
                    // Released on success and on failure, so the retriever's resources are freed.
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (result == null) {
                return;
            }
            // Stored for getSeekPosition and the progress updater, and shown formatted by
            // TimeFormatter.formatDuration.
            duration = result;
            lengthView.setText(TimeFormatter.formatDuration(duration));

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }
    }
    /**
     * Runs seekTo with its argument on a background thread, showing the spinner before and hiding
     * it after.
     */
    @SuppressLint("StaticFieldLeak")
    public class SeekTask extends AsyncTask<Integer, Void, Void>
    {
        Context context;

        SeekTask(Context context)
        {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Integer... args) {

            // execute must be given one Integer, which becomes seekPos.
            seekTo(args[0]);

            return null;
        }

        @Override
        protected void onPreExecute() {

            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute( final Void unused )
        {

            progressBar.setVisibility(View.INVISIBLE);
        }
    }

}
