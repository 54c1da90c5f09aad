/*
 * Shows a song list loaded from the "NhacQueHuong" table, plus a player bar that talks to the
 * playback service through PlayController. onCreateView finds the views, starts the song load,
 * binds the service and registers a receiver for the pause, play, resume and stop broadcasts.
 * onDestroy undoes the handler callbacks, the receiver and the binding. Each button or seek action
 * runs in an AsyncTask subclass, which shows loadingBar around one service call made off the main
 * thread. updatePlayState sets the play icon and, while the service reports playing, restarts the
 * progress runnable, fills the title and category label, and starts DurationTask. DurationTask's
 * result sets duration, which getSeekPosition depends on.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlayerFragment extends Fragment {

    /**
     * Created in onCreateView, so it is null before the view exists.
     */
    MusicAdapter songAdapter;
    private ArrayList<Song> songs = new ArrayList<>();

    RecyclerView recyclerView;
    /**
     * Created once in the constructor and set to null after unbinding in onDestroy;
     * getSeekPosition reads null as not connected.
     */
    private ServiceConnection connection;
    /**
     * A single instance built in the constructor, so the removeCallbacks in removeProgressUpdates
     * matches exactly the object that scheduleProgressUpdates posted.
     */
    private Runnable progressUpdater;
    private PlaybackReceiver2 mReceiver;
    /**
     * Remote interface to the playback service. It stays null until a service connection sets it,
     * and updatePlayState, getSeekPosition and seekTo each check it before use.
     */
    PlayController playerService;
    SeekBar seekBar;
    FrameLayout dataLayout;
    LinearLayout notifyLayout;
    ImageView previousButton;
    ImageView nextButton;
    ImageView playButton;
    ImageView artistImage;
    ProgressBar loadingBar;
    TextView positionView;
    TextView lengthView;
    TextView titleView;
    TextView artistView;
    /**
     * Song length in milliseconds, as set by DurationTask. It stays 0 until the first result
     * arrives, so getSeekPosition returns 0 for any bar position until then.
     */
    int duration;
    boolean seeking = false;
    /**
     * Bound to the looper of the thread that constructs the fragment, so progressUpdater runs on
     * that thread.
     */
    Handler handler = new Handler();
    String baseUrl = "http://www.songs.example/";
    LinearLayout controllerLayout;
    String currentCategory = "";
    String currentArtist = "";


    /**
     * Both helpers are built here, before onCreateView, so bindService and the handler receive the
     * same objects that onDestroy later unbinds and removes.
     */
    public PlayerFragment() {
        this.connection = new CaiLuongServiceConnection(this);
        this.progressUpdater = new ProgressRunnable4(this);
    }

    /**
     * The icon follows the argument even when the service is absent. Example: with playing false
     * but the service still reporting playing, the ticks are removed while the title, label and
     * duration are refreshed anyway.
     */
    public void updatePlayState(boolean playing) {
        playButton.setImageResource(playing ? R.drawable.img_btn_pause : R.drawable.img_btn_play);
        try {
            // A broadcast before the service connection sets playerService changes only the icon.
            if (playerService != null && playerService.isPlaying() == true) {
                try {
                    // Removes any pending tick first, so repeated calls do not stack two progress
                    // loops on the handler.
                    scheduleProgressUpdates(playing);
                    titleView.setText(playerService.getMusicInfo().getTitle());
                    // The category is the tag of the list the song was started from
                    switch (playerService.getMusicInfo().getCategory()) {
                        // A category that matches no case leaves the label and image from the
                        // previous song in place.
                        case "FragmentNhacQueHuong":
                            artistView.setText("Nh\u1ea1c Qu\u00ea H\u01b0\u01a1ng");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacTuongCaiLuong":
                            artistView.setText("Tu\u1ed3ng C\u1ea3i L\u01b0\u01a1ng");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacHatChauVan":
                            artistView.setText("H\u00e1t Ch\u1ea7u V\u0103n");
                            artistImage.setImageResource(R.drawable.hatchauvan);
                            break;
                        case "FragmentNhacCaiLuong":
                            artistView.setText("Nh\u1ea1c C\u1ea3i L\u01b0\u01a1ng");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentDanCaViDam":
                            artistView.setText("D\u00e2n Ca V\u00ed D\u1eb7m");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacCaTru":
                            artistView.setText("Nh\u1ea1c Ca Tr\u00f9");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacHatXoan":
                            artistView.setText("Nh\u1ea1c H\u00e1t Xoan");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacHatCheo":
                            artistView.setText("H\u00e1t Ch\u00e8o");
                            artistImage.setImageResource(R.drawable.hatcheo);
                            break;
                        case "FragmentNhacDanCaQuanHo":
                            artistView.setText("D\u00e2n Ca Quan H\u1ecd");
                            artistImage.setImageResource(R.drawable.dancaquanho);
                            break;
                        case "FragmentNhacCaVongCo":
                            artistView.setText("Ca V\u1ecdng C\u1ed5");
                            artistImage.setImageResource(R.drawable.cavongco);
                            break;
                        case "FragmentNhacTanCoGiaoDuyen":
                            artistView.setText("T\u00e2n C\u1ed5 Giao Duy\u00ean");
                            artistImage.setImageResource(R.drawable.tancogaoduyen);
                            break;
                        case "FragmentNhacTrichDoanTanCo":
                            artistView.setText("Tr\u00edch \u0110o\u1ea1n T\u00e2n C\u1ed5");
                            artistImage.setImageResource(R.drawable.trichdoantanco);
                            break;
                        case "FragmentNhacHatXam":
                            artistView.setText("Nh\u1ea1c H\u00e1t X\u1ea9m");
                            artistImage.setImageResource(R.drawable.trichdoancailuong);
                            break;

                    }

                    // Reads the length from the stream URL on a background thread on every call.
                    // The result arrives later and replaces both duration and the length text.
                    new DurationTask(getContext()).execute(playerService.getMusicInfo().getUrl());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * A delay of 0 runs the first tick on the handler's next turn, not inside this call.
     */
    public void scheduleProgressUpdates(boolean playing) {
        removeProgressUpdates();
        if (playing) {
            handler.postDelayed(progressUpdater, 0);
        }
    }

    // Maps the seek bar percentage to a position in the current song, or -1 if none is loaded
    final int getSeekPosition() {
        // Before the service connects, and once unbound, this returns -1.
        if (connection == null || playerService == null) {
            return -1;
        }
        Song selectedSong = null;
        try {
            selectedSong = playerService.getMusicInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (selectedSong == null) {
            return -1;
        }

        // The bar runs 0 to 100, as set in onCreateView. With duration 200000 and progress 25,
        // this gives 200000 * 25 / 100f = 50000 ms.
        return (int) (duration * seekBar.getProgress() / 100f);
    }

    /**
     * Passes the value to playIndex, so callers such as SeekTask supply a list index, not a time.
     * It does nothing while the service is unbound.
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
     * As an inner class, the task writes the fragment's duration and lengthView from
     * onPostExecute, which runs on the main thread.
     */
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
        protected Integer doInBackground(String... params) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // The header map is empty because this overload of setDataSource takes request headers
            // for network URLs and none are needed.
            Map<String, String> map = new HashMap<>();
            try {
                retriever.setDataSource(params[0], map);
                // extractMetadata returns the length in milliseconds as a string. A null or
                // non-numeric value makes parseInt throw, which lands in the catch below.
                return Integer.parseInt(retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (RuntimeException e) {
                // An unreachable stream, or one with no duration, leaves the length as it was.
                return null;
            } finally {
                try {
                    // Runs on both the success and failure paths, so the retriever's native
                    // resources are freed even when setDataSource throws.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Returning here avoids unboxing a null result into the int duration field.
            if (result == null) {
                return;
            }
            duration = result;
            lengthView.setText(TimeFormatter.formatDuration(duration));
        }
    }


    /**
     * Shows loadingBar, calls playPrevious off the main thread, then hides the bar. A
     * RemoteException is only logged, and the bar is still hidden.
     */
    @SuppressLint("StaticFieldLeak")
    public class PreviousTask extends AsyncTask<Void, Void, Void> {
        Context context;

        PreviousTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                playerService.playPrevious();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loadingBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }
    }

    /**
     * Same shape as PreviousTask: loadingBar stays visible around a background skipToNext(false)
     * call.
     */
    @SuppressLint("StaticFieldLeak")
    public class NextTask extends AsyncTask<Void, Void, Void> {
        Context context;

        NextTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                playerService.skipToNext(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loadingBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }
    }


    /**
     * Same shape as PreviousTask, wrapping togglePause. The icon change comes from
     * updatePlayState, not from this task.
     */
    @SuppressLint("StaticFieldLeak")
    public class TogglePauseTask extends AsyncTask<Void, Void, Void> {
        Context context;

        TogglePauseTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                playerService.togglePause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loadingBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }
    }

    /**
     * Takes a list index: doInBackground hands params[0] to seekTo, which calls playIndex.
     */
    @SuppressLint("StaticFieldLeak")
    public class SeekTask extends AsyncTask<Integer, Void, Void> {
        Context context;

        SeekTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Integer... params) {

            seekTo(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loadingBar.setVisibility(View.INVISIBLE);

        }
    }

    private void removeProgressUpdates() {
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * The receiver is registered on the hosting activity, so it stays live until onDestroy
     * unregisters it.
     */
    private void registerActionReceiver() {
        mReceiver = new PlaybackReceiver2(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_pause");
        filter.addAction("action_play");
        filter.addAction("action_resume");
        filter.addAction("action_stop");
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeProgressUpdates();
        getActivity().unregisterReceiver(mReceiver);
        // connection is set to null after unbinding, so a repeated onDestroy does not unbind
        // again, and getSeekPosition returns -1 from then on.
        if (connection != null) {
            getActivity().unbindService(connection);
            connection = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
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

        // Clears any running animation before starting the one loaded from R.anim.rorate on the
        // artist image.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rorate);
        artistImage.clearAnimation();
        artistImage.startAnimation(animation);
        // Ads are set up only when the splash list is non-empty. The code then reads index 0 for
        // initialize and index 1 for the banner unit, so it needs at least two entries.
        if (SplashActivityScreenn.items.size() != 0) {
            LinearLayout bottomsheet = (LinearLayout) rootView.findViewById(R.id.quangcaobn);
            com.google.android.gms.ads.MobileAds.initialize(getContext(), SplashActivityScreenn.items.get(0).getAdId());
            AdView mAdview = new AdView(getContext());
            mAdview.setAdUnitId(SplashActivityScreenn.items.get(1).getAdId());
            AdSize adSize = AdSize.BANNER;
            mAdview.setAdSize(adSize);
            bottomsheet.addView(mAdview);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdview.loadAd(adRequest);
            mAdview.setAdListener(new AdLayoutListener(this, bottomsheet));
        }
        // The list is shown and the notice layout hidden at once, before any song arrives.
        dataLayout.setVisibility(View.VISIBLE);
        notifyLayout.setVisibility(View.GONE);
        recyclerView.addItemDecoration(new DividerDecoration(getContext()));
        // A grid with one column, which lays the rows out as a single vertical list.
        android.support.v7.widget.GridLayoutManager layoutManager = new android.support.v7.widget.GridLayoutManager(getContext(), 1);
        songAdapter = new MusicAdapter(getContext());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(songAdapter);

        // Loads the "NhacQueHuong" table. ListLoadCallback receives the result, so the adapter
        // stays empty until it arrives.
        SongLoader songLoader = new SongLoader(getContext(), new ListLoadCallback(this), "NhacQueHuong");
        songLoader.loadFromDatabase();

        songAdapter.setOnItemClickListener(new PlaylistItemClickListener(this));

        Intent service = new Intent(getContext(), PlayService.class);
        // BIND_AUTO_CREATE creates the service if needed. The connection callback reaches this
        // thread only after this method returns, so playerService is still null for the rest of
        // onCreateView.
        getActivity().bindService(service, connection, Context.BIND_AUTO_CREATE);
        registerActionReceiver();

        nextButton.setOnClickListener(new NextButtonClickListener(this));
        playButton.setOnClickListener(new StopPlayClickListener(this));
        previousButton.setOnClickListener(new PreviousButtonClickListener(this));

        // A max of 100 makes the bar a percentage, which getSeekPosition divides by 100f.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        return rootView;
    }

}
