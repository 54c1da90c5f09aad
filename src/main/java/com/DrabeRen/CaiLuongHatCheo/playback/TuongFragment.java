/*
 * Screen for the Tuong Cai Luong song list and its player controls, driven by a bound PlayService
 * through the PlayController proxy. onCreateView wires the views, starts loading songs from the
 * "NhacTuongCaiLuong" table, binds the service and registers a receiver for playback broadcasts.
 * TuongConnection and PlaybackActionReceiver5 then call updatePlayState and the adapter's
 * setPlayingIndex. Play, pause, previous and next requests run in AsyncTask subclasses on a
 * background thread. updatePlayState refreshes the title, category label, image and length.
 * MetadataLoadTask supplies that length, which getSeekPosition scales by the seek bar. onDestroy
 * undoes the timer, the receiver and the binding.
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

public class TuongFragment extends Fragment {
    RecyclerView songList;
    ImageView btnPrevious;
    ImageView btnPlay;
    ImageView btnNext;
    LinearLayout controllerLayout;
    /**
     * Shared with TuongConnection and PlaybackActionReceiver5, which set its highlighted row; -1
     * means no row is highlighted.
     */
    MusicAdapter songAdapter;
    TextView titleText;
    TextView artistText;
    /**
     * Null until TuongConnection receives the binder and again after a disconnect; playSongAt,
     * getSeekPosition and updatePlayState test for that.
     */
    PlayController playService;
    /**
     * Made visible by each control task's onPreExecute and hidden again in its onPostExecute;
     * MetadataLoadTask never touches it.
     */
    ProgressBar progressBar;
    SeekBar seekBar;
    TextView positionText;
    TextView lengthText;
    /**
     * Length of the current song as parsed by MetadataLoadTask. It is 0 until the first successful
     * read, so every seek position is 0 until then, and a failed read keeps the old value.
     */
    int durationMs;
    FrameLayout dataFrame;

    LinearLayout messageLayout;
    ImageView artistImage;
    String lastTitle = "";
    String lastArtist = "";

    private ArrayList<Song> songs = new ArrayList();

    String baseUrl = "http://www.nhaccailuong.net/";

    boolean seekBarTracking = false;

    /**
     * The same instance that posts progressUpdater must also remove it, which
     * cancelProgressUpdates does.
     */
    Handler handler = new Handler();
    /**
     * Kept in a field so onDestroy unbinds the same instance that onCreateView bound.
     */
    private ServiceConnection serviceConnection = new TuongConnection(this);

    private Runnable progressUpdater = new ProgressUpdateRunnable(this);
    /**
     * Kept so onDestroy unregisters the same instance that registerActionReceiver registered.
     */
    private PlaybackActionReceiver5 playbackActionReceiver;

    /**
     * Plays the list position given to execute by calling playSongAt on a background thread, with
     * progressBar visible until that call returns.
     */
    @SuppressLint("StaticFieldLeak")
    public class PlaySongTask extends AsyncTask<Integer, Void, Void> {
        Context context;

        PlaySongTask(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Integer... position) {
            // Only the first argument is used; callers pass a single position.
            playSongAt(position[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Toggles pause on the service from a background thread; a RemoteException is only logged, and
     * progressBar is hidden in either case.
     */
    @SuppressLint("StaticFieldLeak")
    public class TogglePauseTask extends AsyncTask<Void, Void, Void> {
        Context context;

        TogglePauseTask(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                playService.togglePause();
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
    }

    /**
     * Asks the service for the previous song in the background, keeping progressBar visible while
     * the call runs.
     */
    @SuppressLint("StaticFieldLeak")
    public class PreviousSongTask extends AsyncTask<Void, Void, Void> {
        Context context;

        PreviousSongTask(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                playService.playPrevious();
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
    }

    /**
     * Asks the service to skip to the next song in the background, passing false to skipToNext,
     * with progressBar shown meanwhile.
     */
    @SuppressLint("StaticFieldLeak")
    public class NextSongTask extends AsyncTask<Void, Void, Void> {
        Context context;

        NextSongTask(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                playService.skipToNext(false);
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
    }

    /**
     * Runs on an AsyncTask worker thread. With no service connected the request is dropped
     * silently, and a RemoteException is only logged.
     */
    private void playSongAt(int position) {
        if (playService != null) {
            try {
                playService.playIndex(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // Converts the seek bar percentage into a position within the current song
    final int getSeekPosition() {
        // Null after the fragment unbinds, and the service before it connects, so no position is
        // produced then.
        if (this.serviceConnection == null || this.playService == null) {
            return -1;
        }
        // info only confirms that the service has a current song; the length comes from
        // durationMs, not from info.
        Song info = null;
        try {
            info = this.playService.getMusicInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return -1;
        }
        // Example: durationMs 240000 and progress 25 give the int product 6000000, which divided
        // by 100.0f is 60000.0 and truncates to 60000. Progress stays within 0..100 because
        // onCreateView sets the bar's max to 100.
        return (int) (this.durationMs * this.seekBar.getProgress() / 100.0f);
    }

    /**
     * Subscribes to the four actions that PlaybackActionReceiver5 handles. The receiver is
     * registered on the activity, so onDestroy unregisters it there.
     */
    private void registerActionReceiver() {
        playbackActionReceiver = new PlaybackActionReceiver5(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_pause");
        intentFilter.addAction("action_play");
        intentFilter.addAction("action_resume");
        intentFilter.addAction("action_stop");
        this.getActivity().registerReceiver(playbackActionReceiver, intentFilter);
    }

    /**
     * Removes any pending post of progressUpdater, so updateProgressTimer never queues a second
     * post on top of one still waiting.
     */
    private void cancelProgressUpdates() {
        this.handler.removeCallbacks(this.progressUpdater);
    }

    /**
     * Reads metadata for a song URL in the background. On success it stores the parsed number as
     * durationMs and shows it in lengthText.
     */
    @SuppressLint("StaticFieldLeak")
    public class MetadataLoadTask extends AsyncTask<String, Integer, Integer> {
        Context context;

        MetadataLoadTask(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... params) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                // An empty header map is passed with the URL; opening the source here is work done
                // on the background thread.
                mmr.setDataSource(params[0], new HashMap());
                return Integer.parseInt(mmr.extractMetadata(9));
            } catch (RuntimeException e) {
                // A null or non-numeric value, or a URL that fails, leaves the length as it was.
                return null;
            } finally {
                try {
                    // The finally block releases the retriever after success and failure alike;
                    // the IOException that release declares is only logged.
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // onPostExecute runs on the UI thread, so durationMs and lengthText are written there
            // and never from the worker.
            if (result == null) {
                return;
            }
            durationMs = result.intValue();
            lengthText.setText(TimeFormatter.formatDuration(durationMs));
        }
    }

    /**
     * The timer is cancelled first, so progressUpdater cannot run for a destroyed fragment; the
     * receiver and the binding are released after it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.cancelProgressUpdates();
        this.getActivity().unregisterReceiver(this.playbackActionReceiver);
        // Setting the field to null after unbinding prevents a second unbind of the same
        // connection.
        if (this.serviceConnection != null) {
            getActivity().unbindService(this.serviceConnection);
            this.serviceConnection = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fragment_tuong_cai_luong, container, false);
        this.seekBar = rootView.findViewById(R.id.seek_bar);
        this.dataFrame = rootView.findViewById(R.id.hienthidata);
        this.messageLayout = rootView.findViewById(R.id.thongbaoo);
        this.songList = rootView.findViewById(R.id.recycler_view);
        this.btnNext = rootView.findViewById(R.id.btn_next);
        this.btnPlay = rootView.findViewById(R.id.btn_play);
        this.btnPrevious = rootView.findViewById(R.id.btn_pre);
        this.titleText = rootView.findViewById(R.id.tv_title_main);
        this.artistText = rootView.findViewById(R.id.tv_tacgia_main);
        this.artistText.setVisibility(View.VISIBLE);
        this.controllerLayout = rootView.findViewById(R.id.layout_controller);
        this.progressBar = rootView.findViewById(R.id.progressloadbai);
        this.positionText = rootView.findViewById(R.id.tv_play_position);
        this.lengthText = rootView.findViewById(R.id.tv_music_length);
        this.artistImage = rootView.findViewById(R.id.imghinhanhcasi);
        // The artist image starts its rotate animation as soon as the view is built, whatever the
        // playback state.
        Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.rorate);
        artistImage.clearAnimation();
        artistImage.startAnimation(animation);
        // Entry 0 supplies the id passed to MobileAds.initialize and entry 1 the banner's ad unit
        // id, so this branch needs the list to hold at least two entries.
        if (SplashActivityScreenn.items.size() != 0) {
            LinearLayout adLayout = rootView.findViewById(R.id.quangcaobn);
            MobileAds.initialize(getContext(), SplashActivityScreenn.items.get(0).getAdId());
            AdView adView = new AdView(getContext());
            adView.setAdUnitId(SplashActivityScreenn.items.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdLoadedListener4(this, adLayout));
        }
        // The data frame is shown and the message layout hidden unconditionally, before any songs
        // have loaded.
        this.dataFrame.setVisibility(View.VISIBLE);
        this.messageLayout.setVisibility(View.GONE);
        this.songList.addItemDecoration(new DividerDecoration(getContext()));
        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        this.songAdapter = new MusicAdapter(getContext());
        this.songList.setHasFixedSize(true);
        this.songList.setLayoutManager(gridLayoutManager);
        this.songList.setAdapter(this.songAdapter);
        new SongLoader(getContext(), new SongLoadCallback2(this),"NhacTuongCaiLuong").loadFromDatabase();
        this.songAdapter.setOnItemClickListener(new ItemClickListener2(this));
        // playService stays null until TuongConnection receives the binder, which arrives after
        // this method has returned.
        getActivity().bindService(new Intent(getContext(), PlayService.class),serviceConnection, 1);
        registerActionReceiver();
        btnNext.setOnClickListener(new ServiceTaskClickListener3(this));
        btnPlay.setOnClickListener(new PrevClickListener4(this));
        btnPrevious.setOnClickListener(new NextClickListener4(this));
        // A max of 100 turns progress into a percentage, which getSeekPosition scales by
        // durationMs.
        this.seekBar.setMax(100);
        this.seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener3(this));
        return rootView;
    }

    /**
     * Sets the button icon from the argument, but the rest runs only if the service is connected
     * and itself reports playing.
     */
    public void updatePlayState(boolean isPlaying) {
        // The icon follows the argument even when the service is null or paused, so every
        // broadcast updates the button.
        if (isPlaying) {
            this.btnPlay.setImageResource(R.drawable.img_btn_pause);
        } else {
            this.btnPlay.setImageResource(R.drawable.img_btn_play);
        }
        try {
            // The service is asked again whether it is playing. When it reports paused or stopped,
            // the title, label, image and length keep their last values, and the timer is left as
            // it was.
            if (this.playService != null && this.playService.isPlaying()) {
                try {
                    // This passes the argument, not the service's state. With an argument of false
                    // while the service still plays, the timer is cancelled, but the title and
                    // label are still refreshed.
                    updateProgressTimer(isPlaying);
                    this.titleText.setText(this.playService.getMusicInfo().getTitle());
                    int i;
                    // Two-step lookup: the category string picks an index, and the index picks the
                    // label and image. Example: "FragmentNhacHatCheo" gives 3, which shows "Hát
                    // Chèo" with the hatcheo image.
                    switch (playService.getMusicInfo().getCategory()) {
                        case "FragmentDanCaViDam":
                            i = 11;
                            break;
                        case "FragmentNhacTanCoGiaoDuyen":
                            i = 4;
                            break;
                        case "FragmentNhacCaTru":
                            i = 8;
                            break;
                        case "FragmentNhacHatChauVan":
                            i = 2;
                            break;
                        case "FragmentNhacHatCheo":
                            i = 3;
                            break;
                        case "FragmentNhacHatXoan":
                            i = 9;
                            break;
                        case "FragmentNhacQueHuong":
                            i = 10;
                            break;
                        case "FragmentNhacCaVongCo":
                            i = 0;
                            break;
                        case "FragmentNhacTrichDoanTanCo":
                            i = 6;
                            break;
                        case "FragmentNhacCaiLuong":
                            i = 12;
                            break;
                        case "FragmentNhacDanCaQuanHo":
                            i = 1;
                            break;
                        case "FragmentNhacTuongCaiLuong":
                            i = 7;
                            break;
                        case "FragmentNhacHatXam":
                            i = 5;
                            break;
                        // An unknown category gives -1, which matches no case below. The label and
                        // image then stay as they were, while the title and length still refresh.
                        default:
                            i = -1;
                            break;
                    }
                    switch (i) {
                        case 0:
                            this.artistText.setText("Ca Vọng Cổ");
                            this.artistImage.setImageResource(R.drawable.cavongco);
                            break;
                        case 1:
                            this.artistText.setText("Dân Ca Quan Họ");
                            this.artistImage.setImageResource(R.drawable.dancaquanho);
                            break;
                        case 2:
                            this.artistText.setText("Hát Chầu Văn");
                            this.artistImage.setImageResource(R.drawable.hatchauvan);
                            break;
                        case 3:
                            this.artistText.setText("Hát Chèo");
                            this.artistImage.setImageResource(R.drawable.hatcheo);
                            break;
                        case 4:
                            this.artistText.setText("Tân Cổ Giao Duyên");
                            this.artistImage.setImageResource(R.drawable.tancogaoduyen);
                            break;
                        case 5:
                            this.artistText.setText("Nhạc Hát Xẩm");
                            this.artistImage.setImageResource(R.drawable.trichdoancailuong);
                            break;
                        case 6:
                            this.artistText.setText("Trích Đoạn Tân Cổ");
                            this.artistImage.setImageResource(R.drawable.trichdoantanco);
                            break;
                        case 7:
                            this.artistText.setText("Tuồng Cải Lương");
                            this.artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 8:
                            this.artistText.setText("Nhạc Ca Trù");
                            this.artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 9:
                            this.artistText.setText("Nhạc Hát Xoan");
                            this.artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 10:
                            this.artistText.setText("Nhạc Quê Hương");
                            this.artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 11:
                            this.artistText.setText("Dân Ca Ví Dặm");
                            this.artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 12:
                            this.artistText.setText("Nhạc Cải Lương");
                            this.artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                    }
                    // Each refresh starts a new length read for the current URL. When its result
                    // arrives, it replaces durationMs and the length label.
                    new MetadataLoadTask(getContext()).execute(new String[]{this.playService.getMusicInfo().getUrl()});
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } catch (RemoteException e2) {
            // This outer catch covers the isPlaying check; calls inside the block are caught by
            // the inner one.
            e2.printStackTrace();
        }
    }

    /**
     * Cancels first and then posts with zero delay, so the updater runs on the handler's next
     * turn. A false argument leaves the timer stopped.
     */
    public void updateProgressTimer(boolean isPlaying) {
        cancelProgressUpdates();
        if (isPlaying) {
            this.handler.postDelayed(this.progressUpdater, 0);
        }
    }
}
