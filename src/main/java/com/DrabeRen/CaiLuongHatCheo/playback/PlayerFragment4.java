/*
 * Shows the Ca Trù song list and drives PlayService through the PlayController held in the service
 * field. onCreateView wires the views, starts loading rows from the "NhacCaTru" table, binds the
 * service and registers PlaybackReceiver5; onDestroy undoes those steps in reverse. Remote
 * commands run inside one-shot AsyncTasks that show progressBar around the call. PlaybackReceiver5
 * calls updatePlayState on each broadcast, and that method refreshes the header and starts
 * LoadDurationTask, whose result fills duration. The handler, progressRunnable and duration are
 * shared between scheduling, seeking and the length label.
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

public class PlayerFragment4 extends android.support.v4.app.Fragment {
    /**
     * onDestroy() sets this to null after unbinding, so null here means the fragment is already unbound.
     */
    private ServiceConnection serviceConnection = new CaTruServiceConnection(this);
    private ArrayList<Song> songList = new ArrayList<>();
    /**
     * Posted on handler by scheduleProgress and removed by stopProgressUpdates. Every scheduling
     * call removes earlier posts first.
     */
    private Runnable progressRunnable = new PlaybackProgressUpdater(this);
    /**
     * Kept in a field so that onDestroy can unregister the same instance that
     * registerPlaybackReceiver created.
     */
    private PlaybackReceiver5 receiver;

    FrameLayout contentFrame;

    RecyclerView recyclerView;

    ImageView prevButton;
    ImageView nextButton;

    ProgressBar progressBar;

    LinearLayout controllerLayout;

    ImageView playButton;


    boolean isSeeking = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * progressRunnable runs on that thread.
     */
    Handler handler = new Handler();

    SeekBar seekBar;

    TextView positionText, lengthText;
    /**
     * Track length in milliseconds, written by LoadDurationTask.onPostExecute. It is 0 until the
     * first load succeeds and keeps its old value when a load fails.
     */
    int duration;

    ImageView artImage;

    LinearLayout messageLayout;


    TextView titleText, artistText;

    String songTitle = "", artistName = "";

    String baseUrl = "http://www.songs.example/";

    /**
     * Starts out null; playSongAt, getSeekPosition and updatePlayState check it before they call
     * through it.
     */
    PlayController service;

    MusicAdapter adapter;



    /**
     * Called from PlaySongTask.doInBackground, so the remote call runs off the UI thread. Copying
     * service into a local keeps the null check and the call on the same reference. On a
     * RemoteException the stack trace is printed and the request is dropped.
     */
    private void playSongAt(int position) {
        PlayController remote = service;
        if (remote != null) {
            try {
                remote.playIndex(position);
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Converts the seek bar's 0–100 value into milliseconds of the current track. Returns -1 when
     * the fragment is unbound, the service is not connected yet or reports no song.
     */
    final int getSeekPosition() {
        if (serviceConnection == null || service == null) return -1;

        Song info = null;
        try {
            info = service.getMusicInfo();
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

        // Only whether a song exists matters here; none of its fields are read.
        if (info == null) return -1;
        // Get percentage
        int percent = seekBar.getProgress();
        // Example: with a duration of 240000 ms and progress 25, the result is 240000*25/100 =
        // 60000 ms. While duration is still 0, the result is 0.
        return (int) (duration * percent / 100.0F);
    }

    private void registerPlaybackReceiver() {
        receiver = new PlaybackReceiver5(this);
        // These are exactly the four actions that PlaybackReceiver5 handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_pause");
        filter.addAction("action_play");
        filter.addAction("action_resume");
        filter.addAction("action_stop");
        // The receiver is registered on the activity, so onDestroy has to unregister it through
        // getActivity() as well.
        getActivity().registerReceiver(receiver, filter);
    }


    private void stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable first stops progress posts from running after the fragment
        // is destroyed.
        stopProgressUpdates();
        getActivity().unregisterReceiver(receiver);
        // The null check keeps unbindService from running twice. Clearing the field afterwards
        // also makes getSeekPosition return -1.
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_ca_vong_co, container, false);

        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        contentFrame = (FrameLayout) view.findViewById(R.id.hienthidata);
        messageLayout = (LinearLayout) view.findViewById(R.id.thongbaoo);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Player Controller
        nextButton = (ImageView) view.findViewById(R.id.btn_next);
        playButton = (ImageView) view.findViewById(R.id.btn_play);
        prevButton = (ImageView) view.findViewById(R.id.btn_pre);
        titleText = (TextView) view.findViewById(R.id.tv_title_main);
        artistText = (TextView) view.findViewById(R.id.tv_tacgia_main);
        artistText.setVisibility(View.VISIBLE);
        controllerLayout = (LinearLayout) view.findViewById(R.id.layout_controller);


        progressBar = (ProgressBar) view.findViewById(R.id.progressloadbai);

        positionText = (TextView) view.findViewById(R.id.tv_play_position);
        lengthText = (TextView) view.findViewById(R.id.tv_music_length);

        artImage = (ImageView) view.findViewById(R.id.imghinhanhcasi);

        // The rotating animation restarts each time the view is created; clearAnimation drops any
        // earlier one first.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rorate);
        artImage.clearAnimation();
        artImage.startAnimation(animation);





        // Entry 0 supplies the app id for MobileAds.initialize and entry 1 supplies the banner ad
        // unit id. When the list is empty, no banner is added.
        if (SplashActivityScreenn.items.size() != 0) {
            LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.quangcaobn);
            MobileAds.initialize(getContext(), SplashActivityScreenn.items.get(0).getAdId());
            AdView adView = new AdView(getContext());
            adView.setAdUnitId(SplashActivityScreenn.items.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adContainer.addView(adView);

            adView.loadAd(new AdRequest.Builder().build());

            adView.setAdListener(new AdVisibilityListener(this, adContainer));

        }


        // The list frame is shown and the message layout hidden up front, before any songs arrive.
        contentFrame.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.GONE);

        // Setup list
        recyclerView.addItemDecoration(new DividerDecoration(getContext()));

        // Initialize the adapter
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        adapter = new MusicAdapter(getContext());

        // Declares that adapter changes don't resize the RecyclerView itself. The
        // GridLayoutManager set below has a span count of 1, so rows form a single column.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // Rows come from the "NhacCaTru" table and are delivered to SongListCallback2;
        // loadFromDatabase starts the load right away.
        SongLoader songLoader = new SongLoader(getContext(), new SongListCallback2(this), "NhacCaTru");
        songLoader.loadFromDatabase();

        adapter.setOnItemClickListener(new PlayItemClickListener(this));

        // Bind to the player service
        Intent intent = new Intent(getContext(), PlayService.class);
        // BIND_AUTO_CREATE creates PlayService if it is not running. The binding lasts until
        // onDestroy unbinds it.
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // Register playback receiver
        registerPlaybackReceiver();

        nextButton.setOnClickListener(new ActionClickListener(this));

        playButton.setOnClickListener(new ThirdClickListener(this));

        prevButton.setOnClickListener(new PlayerClickListener(this));


        // Progress is a percentage from 0 to 100, which getSeekPosition turns back into
        // milliseconds.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        return view;
    }



    /**
     * The button icon always follows b. Title, genre label, art and length refresh only while the
     * service is connected and reports playing.
     */
    public void updatePlayState(boolean b) {
        playButton.setImageResource(b ? R.drawable.img_btn_pause : R.drawable.img_btn_play);
        try {
            // isPlaying is itself a remote call, so a RemoteException from it lands in the outer
            // catch. Failures from the calls inside this block land in the inner catch.
            if (service != null && service.isPlaying()) {
                try {
                    // Starts or stops progress updates to match the new state before the header is
                    // refreshed.
                    scheduleProgress(b);
                    titleText.setText(service.getMusicInfo().getTitle());
                    int y = -1;
                    // Maps the song's fragment name to an index. A name not listed leaves y at -1,
                    // and the second switch then changes neither the label nor the art. Example:
                    // "FragmentNhacCaTru" gives 8, which shows "Nhạc Ca Trù" with the
                    // tuongcailuong image.
                    switch (service.getMusicInfo().getFragmentName()) {
                        case "FragmentNhacCaVongCo":
                            y = 0;
                            break;
                        case "FragmentNhacDanCaQuanHo":
                            y = 1;
                            break;
                        case "FragmentNhacHatChauVan":
                            y = 2;
                            break;
                        case "FragmentNhacHatCheo":
                            y = 3;
                            break;
                        case "FragmentNhacTanCoGiaoDuyen":
                            y = 4;
                            break;
                        case "FragmentNhacHatXam":
                            y = 5;
                            break;
                        case "FragmentNhacTrichDoanTanCo":
                            y = 6;
                            break;
                        case "FragmentNhacTuongCaiLuong":
                            y = 7;
                            break;
                        case "FragmentNhacCaTru":
                            y = 8;
                            break;
                        case "FragmentNhacHatXoan":
                            y = 9;
                            break;
                        case "FragmentNhacQueHuong":
                            y = 10;
                            break;
                        case "FragmentDanCaViDam":
                            y = 11;
                            break;
                        case "FragmentNhacCaiLuong":
                            y = 12;
                            break;
                    }

                    switch (y) {
                        case 0:
                            artistText.setText("Ca Vọng Cổ");
                            artImage.setImageResource(R.drawable.cavongco);
                            break;
                        case 1:
                            artistText.setText("Dân Ca Quan Họ");
                            artImage.setImageResource(R.drawable.dancaquanho);
                            break;
                        case 2:
                            artistText.setText("Hát Chầu Văn");
                            artImage.setImageResource(R.drawable.hatchauvan);
                            break;
                        case 3:
                            artistText.setText("Hát Chèo");
                            artImage.setImageResource(R.drawable.hatcheo);
                            break;
                        case 4:
                            artistText.setText("Tân Cổ Giao Duyên");
                            artImage.setImageResource(R.drawable.tancogaoduyen);
                            break;
                        case 5:
                            artistText.setText("Nhạc Hát Xẩm");
                            artImage.setImageResource(R.drawable.trichdoancailuong);
                            break;
                        case 6:
                            artistText.setText("Trích Đoạn Tân Cổ");
                            artImage.setImageResource(R.drawable.trichdoantanco);
                            break;
                        case 7:
                            artistText.setText("Tuồng Cải Lương");
                            artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 8:
                            artistText.setText("Nhạc Ca Trù");
                            artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 9:
                            artistText.setText("Nhạc Hát Xoan");
                            artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 10:
                            artistText.setText("Nhạc Quê Hương");
                            artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 11:
                            artistText.setText("Dân Ca Ví Dặm");
                            artImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 12:
                            artistText.setText("Nhạc Cải Lương");
                            artImage.setImageResource(R.drawable.tuongcailuong);
                            break;


                    }
                    // The length is read from the stream URL in the background; duration and
                    // lengthText change only once that returns a value.
                    LoadDurationTask loadDurationTask = new LoadDurationTask(getContext());
                    String[] url = {service.getMusicInfo().getUrl()};
                    loadDurationTask.execute(url);
                }
                catch (RemoteException e) {
                    e.printStackTrace();
                }


            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    public void scheduleProgress(boolean b) {
        // Removing first means only one post is pending. The zero delay queues the runnable to run
        // when the handler's loop reaches it, not inline.
        stopProgressUpdates();
        if (b) {
            handler.postDelayed(progressRunnable, 0);
        }
    }

    /**
     * An inner, non-static class, so onPostExecute can write the fragment's duration and
     * lengthText; the lint warning about holding the outer instance is suppressed. It takes one
     * URL and yields that stream's length in milliseconds, or null.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadDurationTask extends AsyncTask<String, Integer, Integer> {

        Context context;

        LoadDurationTask(Context context) {
            super();
            this.context = context;

        }

        @Override
        protected Integer doInBackground(String... strings) {

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                // The URL form of setDataSource takes a header map, and an empty one is passed
                // here.
                mediaMetadataRetriever.setDataSource(strings[0], new HashMap<String, String>());
                // METADATA_KEY_DURATION is a string of milliseconds. A null or non-numeric value
                // makes parseInt throw NumberFormatException, which the catch below handles.
                return Integer.parseInt(mediaMetadataRetriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (RuntimeException e) {
                // An unreachable stream, or one with no duration, leaves the length as it was.
                return null;
            } finally {
                // release runs on every path, including the null return. It is declared to throw
                // IOException, so that exception is caught here.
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
        protected void onPostExecute(Integer integer) {
            // A null from doInBackground means the lookup failed, so the earlier duration stays.
            if (integer == null) {
                return;
            }
            // onPostExecute runs on the UI thread, where lengthText may be touched.
            PlayerFragment4.this.duration = integer;
            lengthText.setText(TimeFormatter.formatDuration(duration));
        }
    }

    /**
     * Calls skipToNext(false) on a worker thread, with progressBar visible from before the call
     * until after it. service is read when the task runs, so it must still be non-null at that
     * point. A RemoteException is only printed.
     */
    @SuppressLint("StaticFieldLeak")
    public class NextTask extends AsyncTask<Void, Void, Void> {

        Context context;

        NextTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                service.skipToNext(false);
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // INVISIBLE, rather than GONE, keeps the bar's space in the layout, so the controls
            // don't shift.
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Same pattern as NextTask, but it calls togglePause.
     */
    @SuppressLint("StaticFieldLeak")
    public class TogglePauseTask extends AsyncTask<Void, Void, Void> {

        Context context;

        TogglePauseTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                service.togglePause();
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.INVISIBLE);

            super.onPostExecute(aVoid);
        }
    }

    /**
     * Same pattern as NextTask, but it calls playPrevious.
     */
    @SuppressLint("StaticFieldLeak")
    public class PreviousTask extends AsyncTask<Void, Void, Void> {

        Context context;

        PreviousTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                service.playPrevious();
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.INVISIBLE);

            super.onPostExecute(aVoid);
        }
    }

    /**
     * Takes exactly one Integer list position, and voids[0] is unboxed, so a null element would
     * throw. playSongAt checks service, so this task does nothing while service is null.
     */
    @SuppressLint("StaticFieldLeak")
    public class PlaySongTask extends AsyncTask<Integer, Void, Void> {

        Context context;

        PlaySongTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Integer... voids) {
            int position = voids[0];
            playSongAt(position);
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
