/*
 * A player screen for the "NhacTanCoGiaoDuyen" song table. It lists that table's songs, binds to
 * PlayService and sends play, pause, next, previous, seek and play-index commands through the
 * PlayController proxy. Remote calls run in small AsyncTasks that show the progress bar while they
 * work. A one-second loop on the fragment's handler moves the seek bar and position label. That
 * loop and the seek bar listener share the seeking flag and the duration, and DurationTask reads
 * the song's length from stream metadata. onCreateView binds the service and registers the
 * receiver, and onDestroy stops the loop, unregisters the receiver and unbinds.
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.DrabeRen.CaiLuongHatCheo.PlayController;
import com.DrabeRen.CaiLuongHatCheo.R;
import com.DrabeRen.CaiLuongHatCheo.SplashActivityScreenn;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;
import com.DrabeRen.CaiLuongHatCheo.service.PlayService;
import com.DrabeRen.CaiLuongHatCheo.music.DividerDecoration;
import com.DrabeRen.CaiLuongHatCheo.music.MusicAdapter;
import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;
import com.DrabeRen.CaiLuongHatCheo.music.TimeFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicPlayerFragment extends Fragment {

    ImageView btnNext, btnPlay, btnPrevious, artistImage;
    LinearLayout notifyLayout, layoutController;
    TextView tvTitle, tvArtist, tvPosition, tvLength;
    SeekBar seekBar;
    ProgressBar progressBar;
    FrameLayout dataFrame;
    /**
     * Current song length in milliseconds, written only by DurationTask.onPostExecute; until the
     * first task finishes it stays 0.
     */
    int duration;
    String title = "", artist = "";
    RecyclerView recyclerView;
    private ArrayList<Song> songList = new ArrayList<>();
    MusicAdapter songAdapter;
    String baseUrl = "http://www.songs.example/";
    /**
     * Stays null until the service connects, so every button and seek path checks it before use.
     */
    PlayController playerService;
    /**
     * Tied to the looper of the thread that builds the fragment; progressRunnable is posted and
     * removed through this handler only.
     */
    Handler handler = new Handler();
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch. While it is set, progressRunnable
     * stops moving the bar, and the label shows the dragged position instead.
     */
    boolean seeking = false;

    /**
     * On connect, wraps the binder in a PlayController proxy and refreshes the play button,
     * progress and highlighted row from the service's current state.
     */
    private ServiceConnection serviceConnection = new PlayServiceConnection(this);
    /**
     * Built in registerActionReceiver and unregistered in onDestroy, so the receiver lives as long
     * as the fragment.
     */
    private PlayerActionReceiver actionReceiver;

    /**
     * Calls playPrevious off the UI thread; the progress bar is shown from onPreExecute until
     * onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class PreviousTrackTask extends AsyncTask<Void, Void, Void> {
        Context context;

        PreviousTrackTask(Context context) {
            this.context = context;
        }

        // Do the long-running work in here
        protected Void doInBackground(Void... voids) {
            try {
                // A RemoteException is printed and swallowed, so onPostExecute still runs and
                // hides the progress bar.
                playerService.playPrevious();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        // This is called when doInBackground() is finished
        @Override
        protected void onPostExecute(Void result) {
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }
    }

    /**
     * Same shape as PreviousTrackTask; the background call here is skipToNext(false).
     */
    @SuppressLint("StaticFieldLeak")
    public class NextTrackTask extends AsyncTask<Void, Void, Void> {
        Context context;

        NextTrackTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        // Do the long-running work in here
        protected Void doInBackground(Void... voids) {
            try {
                playerService.skipToNext(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        // This is called when doInBackground() is finished
        @Override
        protected void onPostExecute(Void result) {
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }
    }

    /**
     * Same shape as PreviousTrackTask; the background call here is togglePause.
     */
    @SuppressLint("StaticFieldLeak")
    public class TogglePauseTask extends AsyncTask<Void, Void, Void> {
        Context context;

        TogglePauseTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        // Do the long-running work in here
        protected Void doInBackground(Void... voids) {
            try {
                playerService.togglePause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        // This is called when doInBackground() is finished
        @Override
        protected void onPostExecute(Void result) {
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(result);
        }
    }

    /**
     * Asks the service to play the list index given as the first parameter; any further parameters
     * are ignored.
     */
    @SuppressLint("StaticFieldLeak")
    public class ServiceCallTask extends AsyncTask<Integer, Void, Void> {
        Context context;

        ServiceCallTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        // Do the long-running work in here
        protected Void doInBackground(Integer... params) {
            // sendToService does nothing while the service is not yet connected, so an early tap
            // plays nothing.
            sendToService(params[0]);
            return null;
        }

        // This is called when doInBackground() is finished
        protected void onPostExecute(Void result) {
            // Hides the progress bar without calling super, unlike the other tasks.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Plays the song at this list index through the bound service; it is a no-op while
     * playerService is null.
     */
    private void sendToService(int track) {
        if (playerService != null) {
            try {
                playerService.playIndex(track);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the seek bar's 0–100 percentage into a position in milliseconds, or returns -1 when
     * that is not possible. For example, a duration of 240000 with progress 25 gives 60000.
     */
    final int getSeekPosition() {
        // serviceConnection becomes null only after onDestroy() releases the binding; playerService is
        // null until the service connects.
        if (serviceConnection == null || playerService == null) {
            return -1;
        }

        Song musicInfo = null;
        try {
            musicInfo = playerService.getMusicInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // If there is no current song or the remote call failed, -1 tells callers to skip both the
        // seek and the label update.
        if (musicInfo == null) {
            return -1;
        }

        // The division is done in float and the result truncated to int, so progress 33 of 1000 ms
        // gives 330.
        return (int) (duration * seekBar.getProgress() / 100.0F);
    }

    /**
     * Registers the receiver on the activity for the four playback action strings. onDestroy
     * unregisters it, so this has to run once per view creation.
     */
    private void registerActionReceiver() {
        actionReceiver = new PlayerActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_pause");
        filter.addAction("action_play");
        filter.addAction("action_resume");
        filter.addAction("action_stop");
        getActivity().registerReceiver(actionReceiver , filter);
    }

    /**
     * Removes any pending progressRunnable post, which ends the one-second polling loop.
     */
    private void cancelProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Stops polling first, so no runnable touches the views or the service after the fragment is
     * torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelProgressUpdates();
        getActivity().unregisterReceiver(actionReceiver);
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
            // Nulling the connection stops a second unbind and makes getSeekPosition return -1
            // from then on.
            serviceConnection = null;
        }
    }

    /**
     * Reads the stream's length in milliseconds on a background thread and hands it to
     * onPostExecute on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class DurationTask extends AsyncTask<String, Integer, Integer> {
        Context context;

        DurationTask(Context context) {
            this.context = context;
        }

        @Override
        protected Integer doInBackground(String... urls) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            Map<String, String> headers = new HashMap<>();

            try {
                // Sets the URL with an empty header map, which makes the retriever fetch metadata
                // from the network source.
                mediaMetadataRetriever.setDataSource(urls[0], headers);
                // A missing duration makes extractMetadata return null. parseInt then throws
                // NumberFormatException, which the RuntimeException catch handles.
                return Integer.parseInt(mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (RuntimeException e) {
                // An unreachable stream, or one with no duration, leaves the length as it was.
                return null;
            } finally {
                try {
                    // The release in finally runs after both the return and the catch, so the
                    // retriever's resources are freed either way.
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

        // This is called when doInBackground() is finished
        @Override
        protected void onPostExecute(Integer result) {
            // A null result means the metadata read failed, so the earlier duration and label stay
            // as they were.
            if (result == null) {
                return;
            }
            // duration is set before the label, and progressRunnable and getSeekPosition read it
            // from then on.
            duration = result;
            tvLength.setText(TimeFormatter.formatDuration(duration));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_fragment_tan_co_giao_duyen, viewGroup, false);

        seekBar = view.findViewById(R.id.seek_bar);
        dataFrame = view.findViewById(R.id.hienthidata);
        notifyLayout = view.findViewById(R.id.thongbaoo);
        recyclerView = view.findViewById(R.id.recycler_view);
        btnNext = view.findViewById(R.id.btn_next);
        btnPlay = view.findViewById(R.id.btn_play);
        btnPrevious = view.findViewById(R.id.btn_pre);
        tvTitle = view.findViewById(R.id.tv_title_main);
        tvArtist = view.findViewById(R.id.tv_tacgia_main);
        tvArtist.setVisibility(View.VISIBLE);
        layoutController = view.findViewById(R.id.layout_controller);
        progressBar = view.findViewById(R.id.progressloadbai);
        tvPosition = view.findViewById(R.id.tv_play_position);
        tvLength = view.findViewById(R.id.tv_music_length);
        artistImage = view.findViewById(R.id.imghinhanhcasi);

        // Starts the artwork's looping rotation, clearing any earlier animation first.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rorate);
        artistImage.clearAnimation();
        artistImage.startAnimation(animation);

        // Ads are set up only when the splash list has entries. Item 0 gives the id passed to
        // MobileAds.initialize and item 1 gives the banner unit id.
        if (SplashActivityScreenn.items.size() != 0) {
            LinearLayout adLayout = view.findViewById(R.id.quangcaobn);
            MobileAds.initialize(getContext(), SplashActivityScreenn.items.get(0).getAdId());
            AdView adView = new AdView(getContext());
            adView.setAdUnitId(SplashActivityScreenn.items.get(1).getAdId());
            adView.setAdSize(AdSize.BANNER);
            adLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The banner container becomes visible only from AdLoadedListener.onAdLoaded(), so it keeps its
            // layout visibility until then.
            adView.setAdListener(new AdLoadedListener(adLayout));
        }

        // Shows the data area and hides the notice layout.
        dataFrame.setVisibility(View.VISIBLE);
        notifyLayout.setVisibility(View.GONE);

        recyclerView.addItemDecoration(new DividerDecoration(getContext()));

        // A span count of 1 makes the grid a single-column list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        songAdapter = new MusicAdapter(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(songAdapter);

        // Loads the songs of the named table; the result reaches the adapter through
        // SongListListener.
        new SongLoader(getContext(), new SongListListener(), "NhacTanCoGiaoDuyen").loadFromDatabase();
        songAdapter.setOnItemClickListener(new SongItemClickListener2());

        // BIND_AUTO_CREATE starts PlayService if it is not running; serviceConnection then fills
        // playerService once the binding is made.
        getActivity().bindService(new Intent(getContext(), PlayService.class), serviceConnection , Context.BIND_AUTO_CREATE);
        registerActionReceiver();

        // The listeners' names do not match their buttons: btnNext runs NextTrackTask, btnPlay runs
        // TogglePauseTask, and btnPrevious runs PreviousTrackTask.
        btnNext.setOnClickListener(new PlayAllTaskClickListener());
        btnPlay.setOnClickListener(new PlayAllClickListener());
        btnPrevious.setOnClickListener(new PlayButtonListener());

        // The bar is a percentage, which getSeekPosition and progressRunnable both assume.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener4());
        return view;
    }

    /**
     * On a row tap, starts PlayService with this table name, then waits 500 ms before showing the
     * ad and playing the tapped position.
     */
    private class SongItemClickListener2 implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getContext(), PlayService.class);
            intent.putExtra("myTable", "NhacTanCoGiaoDuyen");
            getActivity().startService(intent);

            // The Handler is created on the click's thread, so DelayedSongStarter runs there after
            // the delay.
            new Handler().postDelayed(new DelayedSongStarter(position),500);
        }
    }

    /**
     * Shows the shared interstitial, and once it closes, plays the stored position through
     * ServiceCallTask.
     */
    private class DelayedSongStarter implements Runnable {
        int position;

        DelayedSongStarter(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            InterstitialAdManager.getInstance().show(new InterstitialAdManager.OnAdClosedListener() {
                @Override
                public void onAdClosed() {
                    new ServiceCallTask(getContext()).execute(position);
                }
            });
        }
    }

    private class AdLoadedListener extends AdListener {
        LinearLayout layout;

        AdLoadedListener(LinearLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            layout.setVisibility(View.VISIBLE);;
        }
    }

    /**
     * Sends the loaded songs to the adapter through runOnUiThread, so the RecyclerView is changed
     * only on the UI thread.
     */
    private class SongListListener extends SongLoader.NoOpListener {
        @Override
        public void onLoaded(final List<Song> songList) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    songAdapter.setSongs(songList);
                    songAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private class PlayButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Taps before the service connects are ignored and no task is started.
            if (playerService != null) {
                new PreviousTrackTask(getContext()).execute();
            }
        }
    }

    private class PlayAllTaskClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (playerService != null) {
                new NextTrackTask(getContext()).execute();
            }
        }
    }

    private class PlayAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (playerService != null) {
                new TogglePauseTask(getContext()).execute();
            }
        }
    }

    private class SeekBarListener4 implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label follows the drag only while the user holds the thumb. Otherwise
            // progressRunnable sets both the bar and the label.
            if (seeking == true) {
                int position = getSeekPosition();
                if (position >= 0) {
                    tvPosition.setText(TimeFormatter.formatDuration(position));
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            seeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seeking = false;
            // On release, seeks the service to the mapped position, e.g. progress 50 of a 180000
            // ms song goes to 90000.
            int position = getSeekPosition();
            if (position >= 0) {
                try {
                    playerService.seekTo(position);
                    // Polling stopped while seeking was set, so it is restarted here, but only if
                    // the service is playing.
                    startProgressUpdates(playerService.isPlaying());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cancelling first keeps at most one progressRunnable pending, so repeated calls never start
     * parallel loops.
     */
    public void startProgressUpdates(boolean isPlaying) {
        cancelProgressUpdates();
        if (isPlaying) {
            // A delay of 0 runs the first update on the handler's next turn, without waiting a
            // second.
            handler.postDelayed(progressRunnable, 0);
        }
    }

    /**
     * Each run reads the service position, updates the bar and label, and posts itself again after
     * 1000 ms. Every early return or exception ends the loop until startProgressUpdates is called
     * again.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Song musicInfo = playerService.getMusicInfo();
                if (musicInfo == null) {
                    return;
                }

                // Returning without reposting stops the loop during a drag; onStopTrackingTouch
                // restarts it.
                if (seeking) {
                    return;
                }

                final int position = playerService.getCurrentPosition();
                // For example, position 45000 of duration 180000 gives (4500000 / 180000) = 25.
                int progress = (int) ((float) (position * 100) / duration);
                if (position == duration) {
                    progress = 100;
                }

                seekBar.setProgress(progress);
                tvPosition.setText(TimeFormatter.formatDuration(position));

                handler.postDelayed(this, 1000);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The button icon follows the isPlaying argument. The title, category label, artwork and
     * duration are refreshed only when the service itself reports that it is playing.
     */
    public void updatePlayState(boolean isPlaying) {
        btnPlay.setImageResource(isPlaying ? R.drawable.img_btn_pause : R.drawable.img_btn_play);
        try {
            if (playerService != null && playerService.isPlaying()) {
                try {
                    startProgressUpdates(isPlaying);
                    // Each getMusicInfo call is a separate remote call to the service.
                    tvTitle.setText(playerService.getMusicInfo().getTitle());
                    // Show the label and artwork of the current song's category
                    switch (playerService.getMusicInfo().getCategory()) {
                        case "FragmentNhacCaVongCo":
                            tvArtist.setText("Ca Vọng Cổ");
                            artistImage.setImageResource(R.drawable.cavongco);
                            break;
                        case "FragmentNhacDanCaQuanHo":
                            tvArtist.setText("Dân Ca Quan Họ");
                            artistImage.setImageResource(R.drawable.dancaquanho);
                            break;
                        case "FragmentNhacHatCheo":
                            tvArtist.setText("Hát Chèo");
                            artistImage.setImageResource(R.drawable.hatcheo);
                            break;
                        case "FragmentNhacHatChauVan":
                            tvArtist.setText("Hát Chầu Văn");
                            artistImage.setImageResource(R.drawable.hatchauvan);
                            break;
                        case "FragmentNhacTuongCaiLuong":
                            tvArtist.setText("Tuồng Cải Lương");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacTrichDoanTanCo":
                            tvArtist.setText("Trích Đoạn Tân Cổ");
                            artistImage.setImageResource(R.drawable.trichdoantanco);
                            break;
                        case "FragmentNhacTanCoGiaoDuyen":
                            tvArtist.setText("Tân Cổ Giao Duyên");
                            artistImage.setImageResource(R.drawable.tancogaoduyen);
                            break;
                        case "FragmentNhacHatXam":
                            tvArtist.setText("Nhạc Hát Xẩm");
                            artistImage.setImageResource(R.drawable.trichdoancailuong);
                            break;
                        case "FragmentNhacCaTru":
                            tvArtist.setText("Nhạc Ca Trù");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacHatXoan":
                            tvArtist.setText("Nhạc Hát Xoan");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacQueHuong":
                            tvArtist.setText("Nhạc Quê Hương");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentDanCaViDam":
                            tvArtist.setText("Dân Ca Ví Dặm");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                        case "FragmentNhacCaiLuong":
                            tvArtist.setText("Nhạc Cải Lương");
                            artistImage.setImageResource(R.drawable.tuongcailuong);
                            break;
                    }
                    MusicPlayerFragment.DurationTask durationTask = new MusicPlayerFragment.DurationTask(getContext());
                    // The length arrives later through DurationTask.onPostExecute, which updates
                    // duration and tvLength.
                    durationTask.execute(playerService.getMusicInfo().getUrl());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
