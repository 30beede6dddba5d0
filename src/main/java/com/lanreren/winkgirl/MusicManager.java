/*
 * Keeps a static cache of looping MediaPlayers keyed by track number, where 0 is menu music and 1
 * is game music. It also tracks the current track and the one before it, with -1 meaning none.
 * startMusic resumes a cached player, or creates, caches and starts a new one. pauseAll pauses
 * every player and remembers the track, so a later call with -1 resumes it. releaseAll stops and
 * frees every player and empties the cache.
 */
package com.lanreren.winkgirl;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Collection;
import java.util.HashMap;

public class MusicManager {
    private static HashMap<Integer, MediaPlayer> players;
    private static int previousMusic;
    private static int currentMusic;

    public static float getMusicVolume(Context mContext) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // The float cast comes before the division to avoid integer division; for example, volume
        // 7 of a maximum of 15 gives 0.4667, not 0.
        return (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static void pauseAll() {
        Collection<MediaPlayer> collection = players.values();
        for (MediaPlayer player : collection) {
            if (player.isPlaying()) {
                player.pause();
            }
        }

        // The track is remembered only when one was playing, so pausing twice does not overwrite
        // previousMusic with -1.
        if (currentMusic != -1) {
            previousMusic = currentMusic;
            Log.d("MusicManager", "Previous music was [" + previousMusic + "]");
        }
        currentMusic = -1;
        Log.d("MusicManager", "Current music is now [" + currentMusic + "]");
    }

    public static void playMusic(Context mContext, int musicNumber) {
        startMusic(mContext, musicNumber, false);
    }

    public static void startMusic(Context mContext, int musicNumber, boolean startAnyways) {

        // Without startAnyways, nothing happens while any track is current, so playMusic never
        // interrupts a playing track.
        if (!startAnyways && currentMusic > -1) {
            return;
        }

        // A request for -1 resumes the previous track. If there is none, both values are -1 and
        // the next check returns.
        if (musicNumber == -1) {
            Log.d("MusicManager", "Using previous music [" + previousMusic + "]");
            musicNumber = previousMusic;
        }
        if (currentMusic == musicNumber)
            return;

        float musicVolumeFloat;

        // pauseAll stores the previous track again and sets currentMusic to -1, which the next
        // assignment replaces.
        if (currentMusic != -1) {
            previousMusic = currentMusic;
            Log.d("MusicManager", "Previous music was [" + previousMusic + "]");
            pauseAll();
        }
        currentMusic = musicNumber;
        Log.d("MusicManager", "Current music is now [" + currentMusic + "]");

        // A cached player resumes from its paused position; its volume is not reapplied here.
        MediaPlayer mMediaPlayer = players.get(musicNumber);
        if (mMediaPlayer != null) {
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
            return;
        }

        if (musicNumber == 0) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.menu_music);
        } else if (musicNumber == 1) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.game_music);
        } else {
            Log.e("MusicManager", "unsupported music number - " + musicNumber);
            return;
        }

        if (mMediaPlayer == null) {
            Log.e("MusicManager", "player was not created successfully");
            return;
        }

        // The player is cached only after creation succeeds, so a failed create is retried on the
        // next call.
        players.put(musicNumber, mMediaPlayer);
        musicVolumeFloat = getMusicVolume(mContext);
        Log.d("MusicManager", "Setting music volume to " + musicVolumeFloat);
        // Player volume follows the system music stream level, from 0 to 1.
        mMediaPlayer.setVolume(musicVolumeFloat, musicVolumeFloat);

        try {
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        } catch (Exception e) {
            Log.e("MusicManager", e.getMessage(), e);
        }
    }

    public static void releaseAll() {
        Log.d("MusicManager", "Releasing media players");
        Collection<MediaPlayer> collection = players.values();

        for (MediaPlayer player : collection) {
            try {
                if (player != null) {
                    if (player.isPlaying()) {

                        player.stop();
                    }
                    player.release();
                }
            } catch (Exception ee) {
                Log.e("MusicManager", ee.getMessage(), ee);
            }
        }
        // Clearing the values view also removes every entry from the map itself.
        collection.clear();

        if (currentMusic != -1) {
            previousMusic = currentMusic;
            Log.d("MusicManager", "Previous music was [" + previousMusic + "]");
        }
        currentMusic = -1;
        Log.d("MusicManager", "Current music is now [" + currentMusic + "]");
    }

    static {
        // Both track fields start at -1, so the first startMusic call always creates a player.
        players = new HashMap<>();
        previousMusic = -1;
        currentMusic = -1;
    }
}
