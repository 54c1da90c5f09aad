/*
 * Player screen that lists songs SongLoader loads for "NhacHatXam", binds to PlayService and
 * mirrors its state in the play button, title, category label, cover, seek bar and time labels.
 * onCreateView wires views, an optional banner ad, the adapter and listeners, then binds the
 * service and registers a receiver for pause, play, resume and stop broadcasts; onDestroy cancels
 * the timer, unregisters that receiver and unbinds. Previous, toggle-pause, next and select-song
 * requests run in AsyncTasks that show the loading bar during the remote call. updatePlaybackUi is
 * the shared refresh point for PlayServiceConnection3 and PlaybackReceiver4; it restarts the
 * progress timer and loads the stream length in the background.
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

public class PlayerFragment3 extends android.support.v4.app.Fragment
{
    /**
     * Rows are highlighted through setPlayingIndex, where -1 means no row is marked.
     */
    MusicAdapter adapter;
    LinearLayout controllerLayout;
    TextView artistView;
    String artist;
    String baseUrl;
    FrameLayout dataLayout;
    Handler handler;
    LinearLayout noticeLayout;
    ImageView coverImage;
    /**
     * Nulled in onDestroy right after unbinding; getSeekPosition then treats the fragment as
     * having no service.
     */
    private ServiceConnection connection;
    /**
     * Length of the current song in milliseconds, written only by DurationLoaderTask; it keeps the
     * int default of 0 until a length is first read.
     */
    int durationMs;
    TextView lengthView;
    ProgressBar loadingBar;
    ImageView nextButton;
    ImageView playButton;
    TextView positionView;
    ImageView prevButton;
    /**
     * Posted on handler by updateProgressTimer and removed by stopProgressUpdates.
     */
    private Runnable progressUpdater;
    /**
     * Kept so onDestroy can unregister the same instance that registerPlaybackReceiver registered.
     */
    private PlaybackReceiver4 playbackreceiver;

    RecyclerView recyclerView;
    private ArrayList<Song> playlist;
    /**
     * Remote player interface; null before PlayServiceConnection3 connects and again after it is
     * told of a disconnect.
     */
    PlayController service;
    SeekBar seekBar;
    boolean seeking;
    TextView titleView;
    String title;

    public PlayerFragment3()
    {
        title = "";
        artist = "";
        playlist = new ArrayList<Song>();
        baseUrl = "http://www.music.example/";
        seeking = false;
        // Created in the constructor, so it is tied to the looper of the thread that constructs
        // the fragment.
        handler = new Handler();
        connection = new PlayServiceConnection3(this);
        progressUpdater = new ProgressUpdater2(this);
    }

    /**
     * Runs on SongSelectTask's background thread.
     */
    private void playSongAt(int i)
    {
        // Before the connection completes, service is null and the request is dropped without any
        // message.
        if(service != null)
        {
            try
            {
                service.playIndex(i);
            }
            catch(RemoteException remoteexception)
            {
                // A failed remote call is only logged; the caller sees no error.
                remoteexception.printStackTrace();
                return;
            }
        }
    }

    /**
     * Converts the seek bar's 0–100 progress into milliseconds. Returns -1 when there is no
     * connection or service yet, or no song is loaded.
     */
    final int getSeekPosition()
    {
        if(connection == null || service == null)
        {
            return -1;
        } else
        {
            Song song = null;
            try
            {
                song = service.getMusicInfo();
            }
            catch(RemoteException remoteexception)
            {
                remoteexception.printStackTrace();
            }
            // A RemoteException from getMusicInfo also leaves song null and yields -1. Example:
            // with durationMs 180000 and progress 25, 180000 * 25 / 100.0 gives 45000 ms.
            if(song == null)
                return -1;
            else
                return (int)(durationMs * seekBar.getProgress() / 100.0F);
        }
    }

    /**
     * Registers a new PlaybackReceiver4 for the pause, play, resume and stop actions on the host
     * activity.
     */
    private void registerPlaybackReceiver()
    {
        playbackreceiver = new PlaybackReceiver4(this);
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("action_pause");
        intentfilter.addAction("action_play");
        intentfilter.addAction("action_resume");
        intentfilter.addAction("action_stop");
        getActivity().registerReceiver(playbackreceiver, intentfilter);
    }

    private void stopProgressUpdates()
    {
        // Removes every pending post of progressUpdater from handler, so no further refresh runs
        // until updateProgressTimer posts it again.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onDestroy()
    {
        // The timer is stopped first, then the receiver is unregistered and the service unbound;
        // connection is nulled so a later pass skips unbinding.
        super.onDestroy();
        stopProgressUpdates();
        getActivity().unregisterReceiver(playbackreceiver);
        if(connection != null)
        {
            getActivity().unbindService(connection);
            connection = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.fragment_fragment_ca_vong_co, viewgroup, false);
        seekBar = (SeekBar)view.findViewById(R.id.seek_bar);
        dataLayout = (FrameLayout)view.findViewById(R.id.hienthidata);
        noticeLayout = (LinearLayout)view.findViewById(R.id.thongbaoo);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        nextButton = (ImageView)view.findViewById(R.id.btn_next);
        playButton = (ImageView)view.findViewById(R.id.btn_play);
        prevButton = (ImageView)view.findViewById(R.id.btn_pre);
        titleView = (TextView)view.findViewById(R.id.tv_title_main);
        artistView = (TextView)view.findViewById(R.id.tv_tacgia_main);
        artistView.setVisibility(View.VISIBLE);
        controllerLayout = (LinearLayout)view.findViewById(R.id.layout_controller);
        loadingBar = (ProgressBar)view.findViewById(R.id.progressloadbai);
        positionView = (TextView)view.findViewById(R.id.tv_play_position);
        lengthView = (TextView)view.findViewById(R.id.tv_music_length);
        coverImage = (ImageView)view.findViewById(R.id.imghinhanhcasi);
        // The cover keeps spinning with the rorate animation; clearAnimation drops any animation
        // still attached before the new one starts.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rorate);
        coverImage.clearAnimation();
        coverImage.startAnimation(animation);
        // The banner is added only when SplashActivityScreenn.items has entries: item 0's ad id
        // initialises the ads library and item 1's becomes the banner's ad unit id.
        if(SplashActivityScreenn.items.size() != 0)
        {
            LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.quangcaobn);
            com.google.android.gms.ads.MobileAds.initialize(getContext(), SplashActivityScreenn.items.get(0).getAdId());
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getContext());
            adView.setAdUnitId(SplashActivityScreenn.items.get(1).getAdId());
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            linearlayout.addView(adView);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdLoadListener(this, linearlayout));
        }
        // The data area is shown and the notice hidden at once, before any songs have loaded.
        dataLayout.setVisibility(View.VISIBLE);
        noticeLayout.setVisibility(View.GONE);
        recyclerView.addItemDecoration(new DividerDecoration(getContext()));
        // A span count of 1 lays the songs out as a single column.
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(getContext(), 1);
        adapter = new MusicAdapter(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridlayoutmanager);
        // The adapter is attached before songs are requested, and ListResultCallback receives the
        // loaded list for "NhacHatXam".
        recyclerView.setAdapter(adapter);
        (new SongLoader(getContext(), new ListResultCallback(this), "NhacHatXam")).loadFromDatabase();
        adapter.setOnItemClickListener(new SongItemClickListener4(this));
        // Binding starts here, but service stays null until onServiceConnected runs, so clicks and
        // broadcasts that arrive earlier meet a null service.
        getActivity().bindService(new Intent(getContext(), PlayService.class), connection, 1);
        registerPlaybackReceiver();
        // Each transport button gets its own listener object holding this fragment.
        nextButton.setOnClickListener(new PrevClickListener2(this));
        playButton.setOnClickListener(new NextClickListener2(this));
        prevButton.setOnClickListener(new ReplayClickListener(this));
        // A maximum of 100 makes progress a percentage, which getSeekPosition divides by 100 to
        // scale durationMs.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        return view;
    }

    public void updatePlaybackUi(boolean flag)
    {
        // The icon always follows flag: true shows the pause image and false the play image.
        ImageView imageview = playButton;
        int i;
        if(flag)
            i = R.drawable.img_btn_pause;
        else
            i = R.drawable.img_btn_play;
        imageview.setImageResource(i);
        try
        {
            // If nothing is playing, or a broadcast comes before the service connects, the label,
            // cover and duration keep their previous values.
            if(service == null || !service.isPlaying())
                return;

            // The inner catch logs failures during the refresh; the outer catch handles a failing
            // isPlaying check.
            try
            {
                // This branch runs only while the service is playing. When the early return is
                // taken, the progress timer is left as it was.
                updateProgressTimer(flag);
                titleView.setText(service.getMusicInfo().getTitle());
                String category = service.getMusicInfo().getCategory();
                // Map the song's category tag to the index of its label and cover image
                int categoryIndex = -1;
                // Example: "FragmentNhacCaTru" gives 8, which the next switch turns into the "Nhạc
                // Ca Trù" label and the tuongcailuong image.
                switch(category)
                {
                case "FragmentDanCaViDam":
                    categoryIndex = 11;
                    break;

                case "FragmentNhacTanCoGiaoDuyen":
                    categoryIndex = 4;
                    break;

                case "FragmentNhacCaTru":
                    categoryIndex = 8;
                    break;

                case "FragmentNhacHatChauVan":
                    categoryIndex = 2;
                    break;

                case "FragmentNhacHatCheo":
                    categoryIndex = 3;
                    break;

                case "FragmentNhacHatXoan":
                    categoryIndex = 9;
                    break;

                case "FragmentNhacQueHuong":
                    categoryIndex = 10;
                    break;

                case "FragmentNhacCaVongCo":
                    categoryIndex = 0;
                    break;

                case "FragmentNhacTrichDoanTanCo":
                    categoryIndex = 6;
                    break;

                case "FragmentNhacCaiLuong":
                    categoryIndex = 12;
                    break;

                case "FragmentNhacDanCaQuanHo":
                    categoryIndex = 1;
                    break;

                case "FragmentNhacTuongCaiLuong":
                    categoryIndex = 7;
                    break;

                case "FragmentNhacHatXam":
                    categoryIndex = 5;
                    break;

                default:
                    break;
                }
                // -1 from an unlisted category falls to default and leaves the label and cover
                // unchanged. After this switch, the song's URL is passed to DurationLoaderTask so
                // the length label updates off the main thread.
                switch(categoryIndex)
                {
                default:
                    break;

                case 0:
                    artistView.setText("Ca Vọng Cổ");
                    coverImage.setImageResource(R.drawable.cavongco);
                    break;

                case 1:
                    artistView.setText("Dân Ca Quan Họ");
                    coverImage.setImageResource(R.drawable.dancaquanho);
                    break;

                case 2:
                    artistView.setText("Hát Chầu Văn");
                    coverImage.setImageResource(R.drawable.hatchauvan);
                    break;

                case 3:
                    artistView.setText("Hát Chèo");
                    coverImage.setImageResource(R.drawable.hatcheo);
                    break;

                case 4:
                    artistView.setText("Tân Cổ Giao Duyên");
                    coverImage.setImageResource(R.drawable.tancogaoduyen);
                    break;

                case 5:
                    artistView.setText("Nhạc Hát Xẩm");
                    coverImage.setImageResource(R.drawable.trichdoancailuong);
                    break;

                case 6:
                    artistView.setText("Trích Đoạn Tân Cổ");
                    coverImage.setImageResource(R.drawable.trichdoantanco);
                    break;

                case 7:
                    artistView.setText("Tuồng Cải Lương");
                    coverImage.setImageResource(R.drawable.tuongcailuong);
                    break;

                case 8:
                    artistView.setText("Nhạc Ca Trù");
                    coverImage.setImageResource(R.drawable.tuongcailuong);
                    break;

                case 12:
                    artistView.setText("Nhạc Cải Lương");
                    coverImage.setImageResource(R.drawable.tuongcailuong);
                    break;

                case 9:
                    artistView.setText("Nhạc Hát Xoan");
                    coverImage.setImageResource(R.drawable.tuongcailuong);
                    break;

                case 10:
                    artistView.setText("Nhạc Quê Hương");
                    coverImage.setImageResource(R.drawable.tuongcailuong);
                    break;

                case 11:
                    artistView.setText("Dân Ca Ví Dặm");
                    coverImage.setImageResource(R.drawable.tuongcailuong);
                    break;
                }
                (new DurationLoaderTask(getContext())).execute(new String[] {
                    service.getMusicInfo().getUrl()
                });
                return;
            }
            catch(RemoteException remoteexception)
            {
                remoteexception.printStackTrace();
                return;
            }
        }
        catch(RemoteException remoteexception)
        {
            remoteexception.printStackTrace();
            return;
        }
    }

    public void updateProgressTimer(boolean flag)
    {
        // Cancelling first means repeated calls leave at most one pending post; true posts the
        // updater with no delay, and false leaves it stopped.
        stopProgressUpdates();
        if(flag)
            handler.postDelayed(progressUpdater, 0L);
    }

    /**
     * Reads the stream at the given URL off the main thread and, back on it, stores the value as
     * durationMs and shows it formatted in lengthView.
     */
    @SuppressLint("StaticFieldLeak")
    public class DurationLoaderTask extends AsyncTask<String, Integer, Integer>
    {

        Context context;

        @Override
        protected Integer doInBackground(String... urls)
        {
            MediaMetadataRetriever mediametadataretriever = new MediaMetadataRetriever();
            try
            {
                // The URL form of setDataSource is used, with an empty header map.
                mediametadataretriever.setDataSource(urls[0], new HashMap());
                // The string for key 9 is parsed as an int; a null or non-numeric value throws
                // NumberFormatException, which the catch below turns into null.
                return Integer.parseInt(mediametadataretriever.extractMetadata(9));
            }
            catch(RuntimeException e)
            {
                // An unreachable stream, or one with no duration, leaves the length as it was.
                return null;
            }
            finally
            {
                // release runs in the finally block, after both success and failure.
                try
                {
                    mediametadataretriever.release();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(Integer duration)
        {
            if(duration == null)
                return;
            // getSeekPosition scales the seek bar with this value from now on.
            durationMs = duration.intValue();
            lengthView.setText(TimeFormatter.formatDuration(durationMs));
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        DurationLoaderTask(Context context)
        {
            this.context = context;
        }
    }


    /**
     * Calls service.playPrevious() off the main thread and shows the loading bar around the call;
     * a RemoteException is logged and the bar is still hidden afterwards.
     */
    @SuppressLint("StaticFieldLeak")
    public class PreviousTask extends AsyncTask<Void, Void, Void>
    {

        Context context;

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                service.playPrevious();
            }
            catch(RemoteException remoteexception)
            {
                remoteexception.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // INVISIBLE hides the bar but keeps its layout space.
            loadingBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute()
        {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        PreviousTask(Context context)
        {
            this.context = context;
        }
    }


    /**
     * Runs service.togglePause() off the main thread, with the loading bar shown meanwhile.
     */
    @SuppressLint("StaticFieldLeak")
    public class TogglePauseTask extends AsyncTask<Void, Void, Void>
    {

        Context context;

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                service.togglePause();
            }
            catch(RemoteException remoteexception)
            {
                remoteexception.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // doInBackground catches the RemoteException, so this still runs and hides the bar
            // after a failed toggle.
            loadingBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute()
        {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        TogglePauseTask(Context context)
        {
            this.context = context;
        }
    }


    /**
     * Calls service.skipToNext(false) off the main thread, with the loading bar shown meanwhile.
     */
    @SuppressLint("StaticFieldLeak")
    public class NextTask extends AsyncTask<Void, Void, Void>
    {

        Context context;

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                // The false argument is passed to the service unchanged.
                service.skipToNext(false);
            }
            catch(RemoteException remoteexception)
            {
                remoteexception.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // Runs on the main thread after the skip call, whether or not it succeeded.
            loadingBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute()
        {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        NextTask(Context context)
        {
            this.context = context;
        }
    }


    /**
     * Plays a list position through playSongAt on a background thread; if the service is not bound
     * yet, nothing plays and the loading bar only shows briefly.
     */
    @SuppressLint("StaticFieldLeak")
    public class SongSelectTask extends AsyncTask<Integer, Void, Void>
    {

        Context context;

        @Override
        protected Void doInBackground(Integer... positions)
        {
            // Only the first position passed to execute is used.
            playSongAt(positions[0].intValue());
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // Unlike the other tasks this one does not call super.onPostExecute.
            loadingBar.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onPreExecute()
        {
            loadingBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        SongSelectTask(Context context)
        {
            this.context = context;
        }
    }

}
