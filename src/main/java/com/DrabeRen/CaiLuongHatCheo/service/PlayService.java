/*
 * Runs music playback as an Android service: clients bind and get a PlayerBinder whose methods
 * forward to the service, and notification buttons send command broadcasts that ServiceReceiver
 * turns into the same calls. A start intent names a database table, and loadPlaylist asks
 * SongLoader to read it while PlaylistCallback stores the songs in playlist. playIndex is the one
 * place a track is started; it moves currentIndex, broadcasts action_play and refreshes the
 * foreground notification, and next and previous choose their index through getNextIndex and the
 * current play mode. Playing through playIndex, toggling pause and stopping each send a broadcast
 * so other components can follow the playback state.
 */
package com.DrabeRen.CaiLuongHatCheo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.DrabeRen.CaiLuongHatCheo.PlayController;
import com.DrabeRen.CaiLuongHatCheo.R;
import com.DrabeRen.CaiLuongHatCheo.SplashActivityScreenn;
import com.DrabeRen.CaiLuongHatCheo.music.AudioPlayer;
import com.DrabeRen.CaiLuongHatCheo.music.SongLoader;
import com.DrabeRen.CaiLuongHatCheo.music.Song;
import com.DrabeRen.CaiLuongHatCheo.music.SongList;

import java.util.Random;

public class PlayService extends Service {
    /**
     * Created in onCreate and released in onDestroy; every method that touches it relies on
     * onCreate having run first.
     */
    AudioPlayer player;

    SongList playlist = new SongList();
    /**
     * -1 means nothing is selected; playIndex sets it on success, and stopping resets it to -1.
     */
    int               currentIndex    = - 1;                      // Current playing song
    /**
     * Kept across start commands, so a start without extras reloads the table named last time.
     */
    String            tableName;
    private PlayMode playMode = PlayMode.LOOP;    // The play mode
    /**
     * Cached by buildNotification so it is configured once; showOreoNotification uses its own
     * local builder instead.
     */
    NotificationCompat.Builder notificationBuilder;                // The notification builder
    // The receiver for receive the command from Notification
    BroadcastReceiver commandReceiver = new ServiceReceiver(this);

    // Binder that exposes the player controls to clients
    public class PlayerBinder extends PlayController.Stub {

        @Override
        public int getCurrentIndex() {
            return PlayService.this.getCurrentIndex();
        }

        @Override
        public void togglePause() {
            PlayService.this.togglePause();
        }

        @Override
        public void playPrevious() {
            PlayService.this.playPrevious();
        }

        @Override
        public void resume() {
            PlayService.this.resume();
        }

        @Override
        public void pause() {
            PlayService.this.pause();
        }

        /**
         * Returns the player's position through the service's getPosition.
         */
        @Override
        public int getCurrentPosition() {
            return getPosition();
        }

        @Override
        public void seekTo(int position) {
            PlayService.this.seekTo(position);
        }


        /**
         * Null when the player is neither playing nor paused, as decided by getCurrentSong.
         */
        @Override
        public Song getMusicInfo() {
            return PlayService.this.getCurrentSong();
        }

        @Override
        public boolean isPlaying() {
            return PlayService.this.isPlaying();
        }

        /**
         * isLoop becomes getNextIndex's looping flag, so true makes LOOP_SINGLE repeat the current
         * song.
         */
        @Override
        public void skipToNext(boolean isLoop) {
            PlayService.this.skipToNext(isLoop);
        }

        @Override
        public void setPlayMode(PlayMode playMode) {
            PlayService.this.setPlayMode(playMode);
        }

        @Override
        public PlayMode getPlayMode() {
            return PlayService.this.getPlayMode();
        }

        @Override
        public void playIndex(int index) {
            PlayService.this.playIndex(index);

        }
    }

    // Get the next song index according to the play mode
    private int getNextIndex(boolean isNext, boolean isLooping) {
        // In NORMAL mode the result can fall outside the playlist, e.g. -1 before the first song
        // or size after the last; playIndex stops playback whenever getSong returns null for it.
        switch (playMode) {
            case NORMAL:
                // Normal mode
                return isNext ? currentIndex + 1 : currentIndex - 1;

            // With isLooping true the same index is replayed; otherwise there is no break, so
            // control falls into LOOP and moves like it.
            case LOOP_SINGLE:
                if (isLooping)
                    return currentIndex;
                // Otherwise continue like LOOP

            case LOOP:
                // Wraps at both ends: with 5 songs, next from 4 gives 0 and previous from 0 gives
                // 4; with nothing selected (-1), next gives 0.
                if (isNext)
                    return currentIndex == playlist.size() - 1 ? 0 : currentIndex + 1;
                else
                    return currentIndex == 0 ? playlist.size() - 1 : currentIndex - 1;

            // Any index can come back, the current one included, and isNext is ignored;
            // Random.nextInt needs a positive bound, so the playlist must not be empty here.
            case RANDOM:
                Random random = new Random();
                return random.nextInt(playlist.size());

            default:
                throw new AssertionError("Can not happen!");
        }
    }
    /**
     * Android O and later: each call creates the channel keyed by the package name, builds a fresh
     * builder with two custom layouts, wires the buttons to command broadcasts and posts the
     * result with startForeground.
     */
    private void showOreoNotification(Song mSong, String action) {
            String NOTIFICATION_CHANNEL_ID = this.getPackageName();
            // IMPORTANCE_LOW keeps the channel's notifications silent.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "MyBackgroundService", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists with this id does not add a second one, so
            // calling this on every update is allowed.
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            // The large layout is the expanded view and the small one the collapsed view; both get
            // the same click targets below.
            RemoteViews notificationLayouter=new RemoteViews(getPackageName(),R.layout.notification_layout);
            RemoteViews notificationLayout=new RemoteViews(getPackageName(), R.layout.notification_layout_small);
            notificationBuilder.setOngoing(true).setSmallIcon(R.drawable.img_btn_pause)
                .setContentTitle("App is running in background")
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory("service")
                .setShowWhen(false)
                .setCustomBigContentView(notificationLayouter)
                .setCustomContentView(notificationLayout)

                ;
        Notification notification = notificationBuilder.build();
        // All pending intents share request code 1, but their actions differ, so each is a
        // separate PendingIntent; FLAG_UPDATE_CURRENT refreshes an existing match instead of
        // making another.
        PendingIntent playIntent = PendingIntent.getBroadcast(this, 1, new Intent("cmd_pause_resume"), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationLayouter.setOnClickPendingIntent(R.id.btn_play, playIntent);
        notificationLayout.setOnClickPendingIntent(R.id.btn_play, playIntent);

        PendingIntent nextIntent = PendingIntent.getBroadcast(this, 1, new Intent("cmd_next"), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationLayouter.setOnClickPendingIntent(R.id.btn_next, nextIntent);
        notificationLayout.setOnClickPendingIntent(R.id.btn_next, nextIntent);

        PendingIntent preIntent = PendingIntent.getBroadcast(this, 1, new Intent("cmd_pre"), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationLayouter.setOnClickPendingIntent(R.id.btn_pre, preIntent);
        notificationLayout.setOnClickPendingIntent(R.id.btn_pre, preIntent);

        PendingIntent stopIntent = PendingIntent.getBroadcast(this, 1, new Intent("cmd_exit"), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationLayouter.setOnClickPendingIntent(R.id.exit, stopIntent);
        notificationLayout.setOnClickPendingIntent(R.id.exit, stopIntent);

        // Tapping the album art or the notification body opens the splash activity; NEW_TASK is
        // required to start an activity from a service context.
        Intent detailIntent = new Intent(this, SplashActivityScreenn.class);
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationLayouter.setOnClickPendingIntent(R.id.status_bar_album_art, pendingIntent);
        notificationLayout.setOnClickPendingIntent(R.id.status_bar_album_art, pendingIntent);
        notificationLayouter.setOnClickPendingIntent(R.id.notification, pendingIntent);
        notificationLayout.setOnClickPendingIntent(R.id.notification, pendingIntent);
        // The builder hands back the custom views set above, so these edits land on the same
        // layouts.
        RemoteViews mExpandedView = notificationBuilder.getBigContentView();
        RemoteViews mCollapseView = notificationBuilder.getContentView();

        // action_pause shows the play icon so the button offers to resume; any other action shows
        // the pause icon.
        mExpandedView.setImageViewResource(R.id.btn_play,  "action_pause".equals(action) ?
            R.drawable.img_btn_play : R.drawable.img_btn_pause);
        // Without a current song the title stays as the layout provides it.
        if (null != mSong) {
            mExpandedView.setTextViewText(R.id.tv_title, mSong.getTitle());
        }

        mCollapseView.setImageViewResource(R.id.btn_play,  "action_pause".equals(action) ?
            R.drawable.img_btn_play : R.drawable.img_btn_pause);
        if (null != mSong) {
            mCollapseView.setTextViewText(R.id.tv_title, mSong.getTitle());
        }

        // Id 2 here and id 1 in the pre-Oreo path; startForeground keeps the service in the
        // foreground with this notification.
        startForeground(2,notification);
    }
    // Register the command action which from Notification
    private void registerCommandReceiver() {
        // These four actions must match those sent by the notification's pending intents and
        // tested in ServiceReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("cmd_next");
        filter.addAction("cmd_pre");
        filter.addAction("cmd_pause_resume");
        filter.addAction("cmd_exit");
        registerReceiver(commandReceiver, filter);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    // Build the notification which will be shown when playing
    Notification buildNotification(Song mSong, String action) {
        // Layouts, icon and button intents are set up on the first call only; later calls reuse
        // the builder and change just the play icon and title.
        if (notificationBuilder == null) {
            // Builder without a channel id, used only below Oreo, where channels do not exist.
            notificationBuilder = new NotificationCompat.Builder(this);
            RemoteViews notificationLayouter=new RemoteViews(getPackageName(),R.layout.notification_layout);
            RemoteViews notificationLayout=new RemoteViews(getPackageName(), R.layout.notification_layout_small);
            notificationBuilder.setSmallIcon(R.drawable.img_btn_pause)
                .setShowWhen(false)
                .setCustomBigContentView(notificationLayouter)
                .setCustomContentView(notificationLayout)


            ;

            PendingIntent playIntent = PendingIntent.getBroadcast(this, 1, new Intent("cmd_pause_resume"), PendingIntent.FLAG_UPDATE_CURRENT);
            notificationLayouter.setOnClickPendingIntent(R.id.btn_play, playIntent);
            notificationLayout.setOnClickPendingIntent(R.id.btn_play, playIntent);


            PendingIntent nextIntent = PendingIntent.getBroadcast(this, 1, new Intent("cmd_next"), PendingIntent.FLAG_UPDATE_CURRENT);
            notificationLayouter.setOnClickPendingIntent(R.id.btn_next, nextIntent);
            notificationLayout.setOnClickPendingIntent(R.id.btn_next, nextIntent);

            PendingIntent preIntent = PendingIntent.getBroadcast(this, 1, new Intent("cmd_pre"), PendingIntent.FLAG_UPDATE_CURRENT);
            notificationLayouter.setOnClickPendingIntent(R.id.btn_pre, preIntent);
            notificationLayout.setOnClickPendingIntent(R.id.btn_pre, preIntent);

            PendingIntent stopIntent = PendingIntent.getBroadcast(this, 1, new Intent("cmd_exit"), PendingIntent.FLAG_UPDATE_CURRENT);
            notificationLayouter.setOnClickPendingIntent(R.id.exit, stopIntent);
            notificationLayout.setOnClickPendingIntent(R.id.exit, stopIntent);

            Intent detailIntent = new Intent(this, SplashActivityScreenn.class);
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);



            // Here the splash activity is the whole notification's content intent, not a click on
            // single views as in the Oreo path.
            notificationBuilder.setContentIntent(pendingIntent);
        }

        RemoteViews mExpandedView = notificationBuilder.getBigContentView();
        RemoteViews mCollapseView = notificationBuilder.getContentView();

        // Same icon and title rule as in showOreoNotification.
        mExpandedView.setImageViewResource(R.id.btn_play,  "action_pause".equals(action) ?
            R.drawable.img_btn_play : R.drawable.img_btn_pause);
        if (null != mSong) {
            mExpandedView.setTextViewText(R.id.tv_title, mSong.getTitle());
        }

        mCollapseView.setImageViewResource(R.id.btn_play,  "action_pause".equals(action) ?
           R.drawable.img_btn_play : R.drawable.img_btn_pause);
        if (null != mSong) {
            mCollapseView.setTextViewText(R.id.tv_title, mSong.getTitle());
        }

        return notificationBuilder.build();
    }

    // Play the song which index is "index"
    public void playIndex(int index) {
        // A null song takes the stop branch, which clears the selection, announces action_stop and
        // removes the foreground notification.
        Song song = playlist.getSong(index);
        if (song != null) {
            player.play(song.getUrl());
            currentIndex = index;

            // Listeners get the new index in the song_pos extra.
            Intent intent = new Intent("action_play");
            intent.putExtra("song_pos", index);
            sendBroadcast(intent);
            // Runs after currentIndex changes, so getCurrentSong gives the notification the new
            // title.
            updateNotification("action_play");
        } else {
            // There is no song for play, just stop it
            player.stop();
            currentIndex = - 1;
            sendBroadcast(new Intent("action_stop"));
            stopForeground(true);
        }
    }

    public void setPlayMode(PlayMode mode) {
        // A null mode is ignored and the current one kept.
        if (mode != null)
            this.playMode = mode;
    }

    // Load the play list
    public void loadPlaylist(String table) {
        // PlaylistCallback stores the loaded songs in playlist; nothing here starts playback.
        new SongLoader(this, new PlaylistCallback(this),table).loadFromDatabase();
    }

    // Play the next song
    public void skipToNext(boolean isLooping) {
        // isLooping true with LOOP_SINGLE replays the current song; notification commands pass
        // false.
        playIndex(getNextIndex(true, isLooping));
    }

    public Song getCurrentSong() {
        // Null unless the player is playing or paused, e.g. before the first play or after a stop.
        if (this.player.isPlaying() || this.player.isPaused()) {
            return playlist.getSong(currentIndex);
        } else {
            return null;
        }
    }

    public void seekTo(int time) {
        player.seekTo(time);
    }

    public void updateNotification(String action) {
        Song song = getCurrentSong();
        // Android O and later need a notification channel, handled by showOreoNotification; older
        // versions use the cached builder under id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showOreoNotification(song, action);
        } else
            startForeground(1,buildNotification(song, action));
    }

    public int getPosition() {
        return player.getPosition();
    }

    /**
     * Stops the player, clears the selection, announces action_stop and removes the foreground
     * notification.
     */
    public void stopPlayback(int code) {
        this.player.stop();
        currentIndex = -1;
        sendBroadcast(new Intent("action_stop"));
        stopForeground(true);
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Pauses only when playing; unlike togglePause it sends no broadcast and leaves the
     * notification icon as it is.
     */
    public void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public void playPrevious() {
        // Passes isLooping false, so LOOP_SINGLE steps back like LOOP instead of replaying.
        playIndex(getNextIndex(false, false));
    }

    public void resume() {
        // Forwards to the player as is; no broadcast or notification update is sent from here.
        player.resume();
    }

    // Toggle the status of playing, if now it is pause, it will be continue the playing, and vice versa
    public void togglePause() {
        String action;
        // The player's state picks the branch, and the chosen action both names the broadcast and
        // sets the notification's play icon.
        if (this.player.isPlaying()) {
            player.pause();
            action = "action_pause";
            sendBroadcast(new Intent("action_pause"));
        } else {
            player.resume();
            action = "action_resume";
            sendBroadcast(new Intent("action_resume"));
        }

        updateNotification(action);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(PlayService.class.getSimpleName(), "onBind");
        // A new binder per bind; it holds no state, so every call reaches this service instance.
        return new PlayerBinder();
    }

    @Override
    public void onCreate() {
        Log.d(PlayService.class.getSimpleName(), "onCreate");
        super.onCreate();
        // The player exists before the receiver is registered, so a notification command never
        // finds it unset.
        player = new AudioPlayer(this);
        registerCommandReceiver();
    }

    @Override
    public void onDestroy() {
        Log.d(PlayService.class.getSimpleName(), "onDestroy");
        super.onDestroy();
        // Releases the player, stops listening for commands and removes the foreground
        // notification.
        player.release();
        unregisterReceiver(commandReceiver);
        stopForeground(true);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Log.d(PlayService.class.getSimpleName(), "onRebind");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only an intent with extras replaces tableName; a null intent, as a START_STICKY restart
        // may deliver, keeps whatever tableName already holds.
        if(intent!=null&&intent.getExtras()!=null){
         tableName= intent.getStringExtra("myTable");
        }
        loadPlaylist(tableName);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(PlayService.class.getSimpleName(), "onUnbind");
        // The superclass returns false, so the system will not call onRebind for later binds.
        return super.onUnbind(intent);
    }
}
