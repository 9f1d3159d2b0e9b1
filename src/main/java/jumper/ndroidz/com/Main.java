/*
 * Runs the game's single activity by swapping layouts for the splash, main menu, settings, level
 * selection and game screens. Each show method sets `currentView` before inflating its layout, so
 * the field always names the screen on display. `onKeyDown` reads `currentView` to route keys, and
 * `onPause` saves it through `SettingsManager`. `onResume` rebuilds the sound and settings
 * managers and shows the splash, whose finish callback reopens either the menu or the saved game
 * level. The static `typeface` and `adView` let other classes reach the font and the ad banner
 * without an instance.
 */
package jumper.ndroidz.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.AdSenseSpec;
import com.google.ads.AdViewListener;
import com.google.ads.GoogleAdView;

import jumper.ndroidz.com.core.GameView;
import jumper.ndroidz.com.core.LevelView;
import jumper.ndroidz.com.core.SettingsManager;
import jumper.ndroidz.com.core.SoundManager;
import jumper.ndroidz.com.object.Constants;
import jumper.ndroidz.com.widget.SplashView;

public class Main extends Activity {
	/**
	 * Holds one of the `Constants.VIEW_*` values. It is written only by the show methods and read
	 * by `onKeyDown` and `onPause`.
	 */
	private int currentView;
	private SettingsManager settingsManager;
	private SoundManager soundManager;
	private Dialog dialog;

	// main menu
	private Button playBtn;
	private Button settingsBtn;
	private Button buyFullBtn;

	// settings menu
	private Button soundBtn;
	private Button musicBtn;
	private Button vibrateBtn;
	private Button backBtn;

	// game view
	private GameView gameView;

	// font
	public static Typeface typeface;
	private static PowerManager.WakeLock wakeLock;
	/**
	 * Reassigned on each `loadAds` call from the layout on screen, so it refers to the banner of
	 * the screen that last loaded ads.
	 */
	public static GoogleAdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before any content view is set, and here they precede
		// the first `setContentView` in `onResume`.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//screen should be always on
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// Released in onStop and acquired again in onRestart.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "jumper");
		wakeLock.acquire();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		wakeLock.acquire();
	}

	

	@Override
	protected void onResume() {
		super.onResume();
		// Both managers are created again on every resume, and `onPause` releases the music. The
		// splash callback and all buttons use these fresh instances.
		settingsManager = new SettingsManager(this);
		soundManager = new SoundManager(this);
		soundManager.initSound();

		// initialize our font
		typeface = Typeface.createFromAsset(getAssets(), "fonts/segoeprb.ttf");

		setContentView(R.layout.splash);

		SplashView splashView = (SplashView) findViewById(R.id.splashView);
		splashView.setOnSplashFinish(new SplashView.OnSplashFinish() {

			@Override
			public void onFinish() {
				// For example, if the saved value is `VIEW_GAME`, the saved level is reopened.
				// `VIEW_LEVELS` and `VIEW_SETTINGS` fall back to the menu. An unmatched value
				// leaves the splash on screen.
				switch (settingsManager.getLastView()) {
				case Constants.VIEW_MENU:
					showMenu();
					break;
				case Constants.VIEW_GAME:
					showGame(settingsManager.getLevel());
					break;
				case Constants.VIEW_LEVELS:
					showMenu();
					break;
				case Constants.VIEW_SETTINGS:
					showMenu();
					break;
				}

			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Because `onResume` always goes through the splash, this saved value decides which screen
		// comes back.
		settingsManager.setLastView(currentView);
		soundManager.stopMusic();
		soundManager.releaseMusic();
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// The `isHeld` check avoids releasing a lock that `onRestart` has not re-acquired. Any
			// error is only logged.
			if (wakeLock != null && wakeLock.isHeld())
				wakeLock.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showMenu() {
		currentView = Constants.VIEW_MENU;
		// The layout must be set before the `findViewById` calls below, which search only the
		// current content view.
		setContentView(R.layout.main);
		
		// The dialog appears over the menu every time the menu is shown while the completion flag
		// is stored.
		if (settingsManager.getGameCompleted()) {
			showFreeGameDialog();
		}

		soundManager.initMusic(SoundManager.MENU_MUSIC);
		soundManager.playMusic();

		playBtn = (Button) findViewById(R.id.play_btn);
		playBtn.setTypeface(typeface);
		playBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showLevelView();
				// The screen is switched first, and the click sound plays afterwards.
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
			}
		});

		settingsBtn = (Button) findViewById(R.id.settings_btn);
		settingsBtn.setTypeface(typeface);
		settingsBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSettingsMenu();
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
			}
		});

		buyFullBtn = (Button) findViewById(R.id.buy_full_btn);
		buyFullBtn.setTypeface(typeface);
		buyFullBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buyFullVersion();
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
			}
		});

	}

	private void showSettingsMenu() {
		currentView = Constants.VIEW_SETTINGS;
		setContentView(R.layout.settings);
		soundBtn = (Button) findViewById(R.id.sound_btn);
		soundBtn.setTypeface(typeface);
		soundBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleSound();
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
			}
		});

		musicBtn = (Button) findViewById(R.id.music_btn);
		musicBtn.setTypeface(typeface);
		musicBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleMusic();
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
			}
		});

		vibrateBtn = (Button) findViewById(R.id.vibrate_btn);
		vibrateBtn.setTypeface(typeface);
		vibrateBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleVibration();
				soundManager.playSound(SoundManager.SOUND_BUTTON_PRESSED);
			}
		});

		backBtn = (Button) findViewById(R.id.back_btn);
		// The back button gets no custom font and plays no click sound, unlike the other settings
		// buttons.
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMenu();
			}
		});

		// Runs after all three button lookups, because it writes their labels.
		initSettings();
	}

	/**
	 * Each label names the action the next tap performs. For example, with sound on, a tap stores
	 * false and the label becomes the `sound_on` string.
	 */
	private void toggleSound() {
		if (settingsManager.getSound()) {
			settingsManager.setSound(false);
			soundBtn.setText(getResources().getString(R.string.sound_on));
		} else {
			settingsManager.setSound(true);
			soundBtn.setText(getResources().getString(R.string.sound_off));
		}

	}

	/**
	 * The music starts or pauses at once, so the change is heard on the settings screen. The
	 * labels follow the same next-action rule as `toggleSound`.
	 */
	private void toggleMusic() {
		if (settingsManager.getMusic()) {
			soundManager.pauseMusic();
			settingsManager.setMusic(false);
			musicBtn.setText(getResources().getString(R.string.music_on));
		} else {
			settingsManager.setMusic(true);
			soundManager.playMusic();
			musicBtn.setText(getResources().getString(R.string.music_off));
		}
	}

	private void toggleVibration() {
		if (settingsManager.getVibrate()) {
			settingsManager.setVibrate(false);
			vibrateBtn.setText(getResources().getString(R.string.vibration_on));
		} else {
			settingsManager.setVibrate(true);
			vibrateBtn.setText(getResources().getString(R.string.vibration_off));
		}
	}

	/**
	 * Sets the initial labels with the same mapping the toggles use: a stored true shows the "off"
	 * string, and false shows the "on" string.
	 */
	private void initSettings() {

		if (settingsManager.getSound()) {
			soundBtn.setText(getResources().getString(R.string.sound_off));
		} else {
			soundBtn.setText(getResources().getString(R.string.sound_on));
		}

		if (settingsManager.getMusic()) {
			musicBtn.setText(getResources().getString(R.string.music_off));
		} else {
			musicBtn.setText(getResources().getString(R.string.music_on));
		}

		if (settingsManager.getVibrate()) {
			vibrateBtn
					.setText(getResources().getString(R.string.vibration_off));
		} else {
			vibrateBtn.setText(getResources().getString(R.string.vibration_on));
		}

	}

	private void showLevelView() {
		currentView = Constants.VIEW_LEVELS;
		setContentView(R.layout.level_view);
		// Gives `LevelView` a static reference to this activity, through which a level choice can
		// call back into `showGame`.
		LevelView.setActivity(this);
		soundManager.initMusic(SoundManager.MENU_MUSIC);
		soundManager.playMusic();
		// Must come after `setContentView`, because `loadAds` finds the banner in the current
		// layout.
		loadAds();

	}

	// show game for specified level
	public void showGame(int level) {
		// The level is stored before switching screens, so that a later resume reopens this same
		// level.
		settingsManager.setLevel(level);

		currentView = Constants.VIEW_GAME;
		setContentView(R.layout.game);
		gameView = (GameView) findViewById(R.id.id_gameview);
		gameView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				GameView view = (GameView) v;
				// Screen changes happen only on finger-up and once the game manager exists. An
				// exit value matching neither constant keeps the game on screen. The event is
				// passed to the view in every case.
				if (event.getAction() == MotionEvent.ACTION_UP && view.getGameManager() != null) {
					// 1 = back to main menu, 2 = back to level view
					switch (view.getGameManager().getExit()) {
					case Constants.EXIT_TO_MENU:
						showMenu();
						break;
					case Constants.EXIT_TO_LEVEL_VIEW:
						showLevelView();
					}
					
				}
				return view.onTouchEvent(event);
			}
		});
		gameView.setActivity(this);
		loadAds();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In the game, every key goes to the game view and its result is returned. On the other
		// screens only Back is handled, and `false` is returned.
		if (currentView == Constants.VIEW_GAME) {
			return gameView.onKeyDown(keyCode, event);
		} else if (currentView == Constants.VIEW_MENU) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			}
		} else if (currentView == Constants.VIEW_LEVELS) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				showMenu();
			}
		} else if(currentView==Constants.VIEW_SETTINGS){
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				showMenu();		
			}
		}
		return false;
	}

	public void buyFullVersion() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Uses the `market` URI scheme to open the full version's store listing.
		intent.setData(Uri.parse("market://details?id=jumperfull.ndroidz.com"));
		startActivity(intent);
	}

	private void loadAds() {
		AdSenseSpec adSenseSpec = new AdSenseSpec(
				"ca-mb-app-pub-YOUR_PUBLISHER_ID").setCompanyName(
				"Example Games");
		adSenseSpec.setAppName("Sandstorm Rush").setKeywords(
				getString(R.string.keywords));
		adSenseSpec.setAdType(AdSenseSpec.AdType.TEXT_IMAGE).setAdFormat(
				AdSenseSpec.AdFormat.FORMAT_320x50).setAlternateAdUrl(
				"market://details?id=jumperfull.ndroidz.com");
		adSenseSpec.setAdTestEnabled(false).setChannel("YOUR_AD_CHANNEL_ID");
		adView = (GoogleAdView) findViewById(R.id.adview);
		// The banner refreshes every 180 seconds, which is three minutes.
		adView.setAutoRefreshSeconds(180);
		adView.showAds(adSenseSpec);

		adView.setAdViewListener(new AdViewListener() {

			@Override
			public void onStartFetchAd() {

			}

			@Override
			public void onFinishFetchAd() {
				// The banner takes space only after an ad loads.
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onClickAd() {

			}

			@Override
			public void onAdFetchFailure() {
				// `GONE` hides the banner and also frees its layout space, while
				// `setAdVisibility(false)` uses `INVISIBLE`, which keeps the space reserved.
				adView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Static, so game code can show or hide the banner through the shared `adView` field.
	 */
	public static void setAdVisibility(boolean visibility) {
		if (visibility) {
			adView.setVisibility(View.VISIBLE);
		} else {
			adView.setVisibility(View.INVISIBLE);
		}
	}

	public void showFreeGameDialog() {
		// A new dialog is built on each call. The field keeps the latest one so that both button
		// listeners can cancel it.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		// Cancelable, so the Back key also dismisses the dialog.
		dialog.setCancelable(true);
	

		TextView tv = (TextView) dialog.findViewById(R.id.dialog_text);
		tv.setTypeface(Main.typeface);

		Button btn = (Button) dialog.findViewById(R.id.dialog_button);
		btn.setTypeface(Main.typeface);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		Button btnBuy = (Button) dialog.findViewById(R.id.dialog_buy_button);
		btnBuy.setTypeface(Main.typeface);
		btnBuy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the store page, closes the dialog, then finishes this activity.
				buyFullVersion();
				dialog.cancel();
				finish();
			}
		});

		dialog.show();
	}
}
