/*
 * Shows the "NhacHatChauVan" song list loaded from the database and controls PlayService through a
 * bound PlayController, with a play bar of title, category label, rotating image, seek bar and
 * times. onCreateView binds the service, registers a receiver for playback actions and wires the
 * buttons; onDestroy stops the ticks, unregisters the receiver, unbinds and nulls
 * serviceConnection. Remote calls for next, previous, pause toggling and index play run in
 * AsyncTasks off the main thread, each showing progressBar while busy. The parts share state:
 * service stays null until set, duration is filled in by DurationLoader and scales the seek bar,
 * and one Handler runs the progress ticks.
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

public class HatChauVanFragment extends Fragment {

    ImageView artistImage;
    TextView artistView;
    /**
     * Remote player interface, null until set; playSongAt, getSeekPosition and updatePlayState
     * check it for null before calling it.
     */
    PlayController service;
    TextView lengthView;
    LinearLayout messageLayout;
    TextView positionView;
    ProgressBar progressBar;
    ImageView nextButton;
    LinearLayout controllerLayout;
    FrameLayout contentLayout;
    ImageView prevButton;
    ImageView playButton;
    TextView titleView;
    MusicAdapter adapter;

    /**
     * Length of the current song as parsed by DurationLoader; starts at 0, keeps its old value
     * when a load fails, and is the scale getSeekPosition multiplies by.
     */
    int duration;
    String baseUrl = "http://www.music.example/";
    String title = "";
    String artist = "";
    private ArrayList<Song> songs = new ArrayList<>();
    boolean seeking = false;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it; the
     * progress ticks run on it.
     */
    Handler handler = new Handler();
    /**
     * Nulled in onDestroy() after unbinding, which also makes getSeekPosition return -1 from then on.
     */
    private ServiceConnection serviceConnection = new PlayerServiceConnection(this);
    private ActionReceiver actionReceiver;
    RecyclerView songList;
    SeekBar seekBar;
    /**
     * The single Runnable that setProgressTracking posts and cancelProgressUpdates removes;
     * removeCallbacks matches only this same instance, so it must not be replaced while posted.
     */
    private Runnable progressUpdater = new ProgressUpdater4(this);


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
        protected Integer doInBackground(String... strArr) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                // An empty header map is passed along with the URL string.
                mediaMetadataRetriever.setDataSource(strArr[0], new HashMap());
                // The string under metadata key 9 is parsed as an int; a null or non-numeric value
                // makes parseInt throw, which the catch turns into null.
                return Integer.valueOf(Integer.parseInt(mediaMetadataRetriever.extractMetadata(9)));
            } catch (RuntimeException e) {
                // If the value is missing or not a number, or the URL fails, no duration is stored.
                return null;
            } finally {
                try {
                    // Runs in finally, so the retriever is released after both a good read and a
                    // failure.
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(Integer num) {
            // null marks a failed read; duration and the length label then keep their previous
            // values.
            if (num == null) {
                return;
            }
            HatChauVanFragment.this.duration = num.intValue();
            HatChauVanFragment.this.lengthView.setText(TimeFormatter.formatDuration(HatChauVanFragment.this.duration));
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class PreviousTask extends AsyncTask<Void, Void, Void> {
        Context context;

        @Override
        protected void onPostExecute(Void voidR) {
            HatChauVanFragment.this.progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(voidR);
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                HatChauVanFragment.this.service.playPrevious();
                return null;
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        PreviousTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            HatChauVanFragment.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class NextTask extends AsyncTask<Void, Void, Void> {
        Context context;

        @Override
        protected void onPostExecute(Void voidR) {
            HatChauVanFragment.this.progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(voidR);
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                HatChauVanFragment.this.service.skipToNext(false);
                return null;
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        NextTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            HatChauVanFragment.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class TogglePauseTask extends AsyncTask<Void, Void, Void> {
        Context context;

        @Override
        protected void onPostExecute(Void voidR) {
            HatChauVanFragment.this.progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(voidR);
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                HatChauVanFragment.this.service.togglePause();
                return null;
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        TogglePauseTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            HatChauVanFragment.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class SeekTask extends AsyncTask<Integer, Void, Void> {
        Context context;

        @Override
        protected void onPostExecute(Void voidR) {
            HatChauVanFragment.this.progressBar.setVisibility(View.INVISIBLE);
        }

        SeekTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            HatChauVanFragment.this.progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Integer... numArr) {
            HatChauVanFragment.this.playSongAt(numArr[0].intValue());
            return null;
        }
    }

    /**
     * Asks the service to play list index i; does nothing before the service is set, and a
     * RemoteException is only logged.
     */
    private void playSongAt(int i) {
        if (this.service != null) {
            try {
                this.service.playIndex(i);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps seek bar progress (0 to 100) to a position using the loaded duration. Returns -1 before
     * the service connects, once the connection is released or when no song info is available.
     * Example: duration 240000 and progress 25 give 60000.
     */
    final int getSeekPosition() {
        if (this.serviceConnection == null || this.service == null) {
            return -1;
        }
        Song musicInfo = null;
        try {
            // A failed remote call leaves musicInfo null, which gives -1 below.
            musicInfo = this.service.getMusicInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (musicInfo == null) {
            return -1;
        }
        // Float division truncated to int: duration 12345 at progress 1 gives 123.45, returned as
        // 123. Before DurationLoader has stored a value, duration is 0 and every progress maps to
        // 0.
        return (int) (this.duration * this.seekBar.getProgress() / 100.0f);
    }

    /**
     * Listens for the four playback action strings; a new receiver is registered every time the
     * view is created, and onDestroy() unregisters it.
     */
    private void registerActionReceiver() {
        actionReceiver = new ActionReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_pause");
        intentFilter.addAction("action_play");
        intentFilter.addAction("action_resume");
        intentFilter.addAction("action_stop");
        // Registered on the activity, so onDestroy must unregister it through the activity too;
        // the field holds only the latest receiver for that call.
        getActivity().registerReceiver(actionReceiver, intentFilter);
    }



    /**
     * Turns progress ticks on (z true) or off. Pending ticks are removed first, so repeated calls
     * never leave two chains running; a delay of 0 runs the first tick on the handler's next loop
     * pass rather than inline.
     */
    public void setProgressTracking( boolean z) {
        cancelProgressUpdates();
        if (z) {
            this.handler.postDelayed(this.progressUpdater, 0);
        }
    }

    private void cancelProgressUpdates() {
        this.handler.removeCallbacks(this.progressUpdater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks first so no queued tick runs after the fragment is destroyed.
        cancelProgressUpdates();
        getActivity().unregisterReceiver(this.actionReceiver);
        // The null check limits unbinding to once for this connection.
        if (this.serviceConnection != null) {
            getActivity().unbindService(this.serviceConnection);
            this.serviceConnection = null;
        }
    }

    @Override
    public View onCreateView( LayoutInflater layoutInflater,  ViewGroup viewGroup,  Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_fragment_hat_chau_van, viewGroup, false);
        this.seekBar = (SeekBar) inflate.findViewById(R.id.seek_bar);
        this.contentLayout = (FrameLayout) inflate.findViewById(R.id.hienthidata);
        this.messageLayout = (LinearLayout) inflate.findViewById(R.id.thongbaoo);
        this.songList = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        this.nextButton = (ImageView) inflate.findViewById(R.id.btn_next);
        this.playButton = (ImageView) inflate.findViewById(R.id.btn_play);
        this.prevButton = (ImageView) inflate.findViewById(R.id.btn_pre);
        this.titleView = (TextView) inflate.findViewById(R.id.tv_title_main);
        this.artistView = (TextView) inflate.findViewById(R.id.tv_tacgia_main);
        this.artistView.setVisibility(View.VISIBLE);
        this.controllerLayout = (LinearLayout) inflate.findViewById(R.id.layout_controller);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progressloadbai);
        this.positionView = (TextView) inflate.findViewById(R.id.tv_play_position);
        this.lengthView = (TextView) inflate.findViewById(R.id.tv_music_length);
        this.artistImage = (ImageView) inflate.findViewById(R.id.imghinhanhcasi);
        // The rotation animation is restarted on the artist image each time the view is created.
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rorate);
        this.artistImage.clearAnimation();
        this.artistImage.startAnimation(loadAnimation);
        // Ads are set up only when SplashActivityScreenn.items has entries: the first item's ad id
        // initializes MobileAds and the second's becomes the banner unit, added to the quangcaobn
        // layout before loading.
        if (SplashActivityScreenn.items.size() != 0) {
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.quangcaobn);
            MobileAds.initialize(getContext(), SplashActivityScreenn.items.get(0).getAdId());
            AdView adView = new AdView(getContext());
            adView.setAdUnitId(SplashActivityScreenn.items.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            linearLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new BannerAdListener(this, linearLayout));
        }
        this.contentLayout.setVisibility(View.VISIBLE);
        this.messageLayout.setVisibility(View.GONE);
        this.songList.addItemDecoration(new DividerDecoration(getContext()));
        // One column makes the grid a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        this.adapter = new MusicAdapter(getContext());
        this.songList.setHasFixedSize(true);
        this.songList.setLayoutManager(gridLayoutManager);
        this.songList.setAdapter(this.adapter);
        // Loads songs tagged "NhacHatChauVan" from the database, with SongListCallback5 as the
        // callback.
        new SongLoader(getContext(), new SongListCallback5(this), "NhacHatChauVan").loadFromDatabase();
        this.adapter.setOnItemClickListener(new ItemClickListener3(this));
        // bindService returns before the connection is made, so the service is not usable yet when
        // this method returns; BIND_AUTO_CREATE creates PlayService if it is not running.
        getActivity().bindService(new Intent(getContext(), PlayService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
        registerActionReceiver();
        this.nextButton.setOnClickListener(new StartTaskListener(this));
        this.playButton.setOnClickListener(new PlayClickListener(this));
        this.prevButton.setOnClickListener(new PrevClickListener(this));
        // The range 0 to 100 matches the percentage scale getSeekPosition divides by.
        this.seekBar.setMax(100);
        this.seekBar.setOnSeekBarChangeListener(new SeekListener(this));
        return inflate;
    }

    /**
     * Sets the play or pause icon from z. Only while the service is connected and reports playing
     * does it also refresh title, category label, image and duration and make progress tracking
     * follow z; after a pause the ticks go on and show the paused position.
     */
    public void updatePlayState( boolean z) {
        ImageView imageView;
        // The icon follows z even when the service is absent or not playing, so the icon can
        // change while nothing else refreshes.
        this.playButton.setImageResource(z ? R.drawable.img_btn_pause : R.drawable.img_btn_play);
        try {
            // isPlaying is a remote call; if it throws, the outer catch logs it and only the icon
            // has changed.
            if (this.service != null && this.service.isPlaying()) {
                try {
                    setProgressTracking(z);
                    this.titleView.setText(this.service.getMusicInfo().getTitle());
                    String category = this.service.getMusicInfo().getCategory();
                    // Map the category of the playing song to its label and image
                    int i = -1;
                    // Example: "FragmentNhacHatCheo" gives 12, which shows "Hát Chèo" with the
                    // hatcheo image. A category not listed leaves i at -1, and the default branch
                    // below keeps the previous label and image.
                    switch (category) {
                        case "FragmentNhacCaiLuong":
                            i = 2;
                            break;
                        case "FragmentNhacTanCoGiaoDuyen":
                            i = 0;
                            break;
                        case "FragmentNhacCaTru":
                            i = 10;
                            break;
                        case "FragmentDanCaViDam":
                            i = 1;
                            break;
                        case "FragmentNhacCaVongCo":
                            i = 9;
                            break;
                        case "FragmentNhacHatCheo":
                            i = 12;
                            break;
                        case "FragmentNhacTrichDoanTanCo":
                            i = 4;
                            break;
                        case "FragmentNhacQueHuong":
                            i = 3;
                            break;
                        case "FragmentNhacHatChauVan":
                            i = 6;
                            break;
                        case "FragmentNhacHatXam":
                            i = 7;
                            break;
                        case "FragmentNhacHatXoan":
                            i = 8;
                            break;
                        case "FragmentNhacTuongCaiLuong":
                            i = 5;
                            break;
                        case "FragmentNhacDanCaQuanHo":
                            i = 11;
                            break;
                        default:
                            break;
                    }
                    // Indices 1, 2, 3, 5, 8 and 10 share the tuongcailuong image and differ only
                    // in their label.
                    switch (i) {
                        case 0:
                            this.artistView.setText("Tân Cổ Giao Duyên");
                            this.artistImage.setImageResource(R.drawable.tancogaoduyen);
                            break;
                        case 1:
                            this.artistView.setText("Dân Ca Ví Dặm");
                            this.artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 2:
                            this.artistView.setText("Nhạc Cải Lương");
                            this.artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 3:
                            this.artistView.setText("Nhạc Quê Hương");
                            this.artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 4:
                            this.artistView.setText("Trích Đoạn Tân Cổ");
                            this.artistImage.setImageResource(R.drawable.trichdoantanco);
                            break;
                        case 5:
                            this.artistView.setText("Tuồng Cải Lương");
                            imageView = this.artistImage;
                            imageView.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 6:
                            this.artistView.setText("Hát Chầu Văn");
                            this.artistImage.setImageResource(R.drawable.hatchauvan);
                            break;
                        case 7:
                            this.artistView.setText("Nhạc Hát Xẩm");
                            this.artistImage.setImageResource(R.drawable.trichdoancailuong);
                            break;
                        case 8:
                            this.artistView.setText("Nhạc Hát Xoan");
                            imageView = this.artistImage;
                            imageView.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 9:
                            this.artistView.setText("Ca Vọng Cổ");
                            this.artistImage.setImageResource(R.drawable.cavongco);
                            break;
                        case 10:
                            this.artistView.setText("Nhạc Ca Trù");
                            imageView = this.artistImage;
                            imageView.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case 11:
                            this.artistView.setText("Dân Ca Quan Họ");
                            this.artistImage.setImageResource(R.drawable.dancaquanho);
                            break;
                        case 12:
                            this.artistView.setText("Hát Chèo");
                            this.artistImage.setImageResource(R.drawable.hatcheo);
                            break;
                        default:
                            break;
                    }
                    // A new DurationLoader starts on every playing-state refresh. duration and
                    // lengthView change only when it finishes, so until then getSeekPosition still
                    // scales by the previous song's duration.
                    new DurationLoader(getContext()).execute( this.service.getMusicInfo().getUrl() );
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
    }
}
