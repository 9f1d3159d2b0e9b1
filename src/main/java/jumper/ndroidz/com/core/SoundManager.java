/*
 * Plays looping background music through one MediaPlayer and short effects through a SoundPool,
 * checking the music or sound setting on each play call. The constructor registers itself as the
 * shared instance and reads SettingsManager's instance, so SettingsManager must be built first or
 * that lookup throws. initSound must run before playSound, since only it creates the pool and
 * fills the effect ids.
 */
package jumper.ndroidz.com.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

import jumper.ndroidz.com.R;

/** Manages music and sound. */
public class SoundManager {

	// Data section.
	private Context context;
	private static SoundManager instance;
	private SoundPool soundPool;
	private MediaPlayer mediaPlayer;
	private SettingsManager settingsManager;
	/**
	 * Zero means no player is held; releaseMusic resets it, so the next initMusic with any id
	 * builds a new player.
	 */
	private int currentPlayingId;
	/**
	 * Filled by initSound with the ids SoundPool.load returns; before that each holds 0.
	 */
	public static int SOUND_PLAYER_JUMP,
			SOUND_PLAYER_SLIDE, 
			SOUND_PLAYER_HIT, 
			SOUND_BUTTON_PRESSED,
			SOUND_LEVEL_COMPLETE,
			SOUND_LEVEL_FAILED, 
			SOUND_PLAYER_LANDED,
			SOUND_BONUS_HIT;
	
	// Music ids.
	public static final int MENU_MUSIC = 1;
	public static final int PLAY_MUSIC = 2;
	
	// Music_constants
	public static final int MUSIC_INTRO = R.raw.menu;
	public static final int MUSIC_PLAY = R.raw.music;

	public SoundManager(Context context) {
		this.context = context;
		settingsManager = SettingsManager.getInstance();
		instance = this;
	}

	/** Gets this current instance. */
	public static SoundManager getInstance() {
		if (instance == null)
			throw new NullPointerException("SoundManager is null");
		return instance;
	}

	/** Initializes music sound. */
	public void initMusic(int id) {
		// If different, release and create a new one with id.
		if (currentPlayingId != id) {
			// Skipped on the first call, when the id is still 0 and no player exists yet.
			if (currentPlayingId > 0) {
				stopMusic();
				releaseMusic();
			}

			currentPlayingId = id;
			// Any id other than MENU_MUSIC or PLAY_MUSIC keeps the old player, which is null once
			// released.
			switch (id) {
				case MENU_MUSIC:
					mediaPlayer = MediaPlayer.create(context, MUSIC_INTRO);
					break;
				case PLAY_MUSIC:
					mediaPlayer = MediaPlayer.create(context, MUSIC_PLAY);
					break;
			}
			mediaPlayer.setLooping(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			// Errors here are only printed, so initMusic returns normally with the player as
			// created.
			try {
				mediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** Initializes sound. */
	public void initSound() {
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		SOUND_PLAYER_JUMP = soundPool.load(context, R.raw.jump, 1);
		SOUND_PLAYER_SLIDE = soundPool.load(context, R.raw.s, 1);
		SOUND_PLAYER_HIT = soundPool.load(context, R.raw.hit, 1);
		SOUND_BUTTON_PRESSED = soundPool.load(context, R.raw.click, 1);
		SOUND_LEVEL_COMPLETE = soundPool.load(context, R.raw.level_complete, 1);
		SOUND_LEVEL_FAILED = soundPool.load(context, R.raw.level_failed, 1);
		SOUND_PLAYER_LANDED = soundPool.load(context, R.raw.landing, 1);
		SOUND_BONUS_HIT = soundPool.load(context, R.raw.powerup, 1);
	}

	/** Plays a sound. */
	public void playSound(int id) {
		// Read on each call, so changing the sound setting applies at once without reinitializing.
		if (settingsManager.getSound())
			soundPool.play(id, 1, 1, 1, 0, 1);
	}

	/** Starts music. */
	public void playMusic() {
		if (settingsManager.getMusic() && mediaPlayer != null)
			mediaPlayer.start();
	}

	/** Pauses music. */
	public void pauseMusic() {
		// Guarded by isPlaying, so an already paused or stopped player is left unchanged.
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	/** Stops music. */
	public void stopMusic() {
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.stop();
	}

	/** Releases music. */
	public void releaseMusic() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			currentPlayingId = 0;
		}
	}
}
