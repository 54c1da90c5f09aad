/*
 * Wraps one MediaPlayer for PlayService: play loads and starts a URL, pause and resume toggle it,
 * and when a track ends the completion callback asks the service to skip to the next one. The
 * paused flag separates a paused track, whose position is still valid, from a stopped or finished
 * one.
 */
package com.DrabeRen.CaiLuongHatCheo.music;

import android.content.Context;
import android.media.MediaPlayer;

import com.DrabeRen.CaiLuongHatCheo.service.PlayService;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener {
    private MediaPlayer mediaPlayer;
    private PlayService service;
    private boolean paused = false;

    public AudioPlayer(Context c) {
        // The context must be the PlayService itself; any other context fails this cast.
        service = (PlayService) c;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
    }

    public void release() {
        mediaPlayer.release();
    }

    public void seekTo(int pos) {
        mediaPlayer.seekTo(pos);
    }

    public void play(final String url) {
        try {
            // reset returns the player to idle so a new source can be set even while another track
            // plays; prepare blocks the calling thread until the URL is ready.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
            paused = false;
        } catch (IOException ex) {
            // On IOException the error is only printed, and nothing plays.
            ex.printStackTrace();
        }
    }

    public int getPosition() {
        // A stopped, finished or never-started player reports 0 instead of its last position.
        if (mediaPlayer.isPlaying() || paused) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            paused = true;
            mediaPlayer.pause();
        }
    }

    public void resume() {
        mediaPlayer.start();
        paused = false;
    }

    public void stop() {
        mediaPlayer.stop();
        paused = false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        service.skipToNext(true);
    }
}
