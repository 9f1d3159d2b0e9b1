/*
 * Each test starts on the main menu of a fresh Phone and taps views by id through Phone.click,
 * which idles the main looper after each tap. The checks read SettingsManager's stored values,
 * button labels, level backgrounds, dialogs or the next activity Main starts.
 */
package jumper.ndroidz.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import jumper.ndroidz.com.core.SettingsManager;

/** The screens beside the game, tapped through Main as a user taps them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuTest {

	private final Phone phone = new Phone();
	private final SettingsManager settings = SettingsManager.getInstance();

	private String label(int id) {
		return ((Button) phone.main.findViewById(id)).getText().toString();
	}

	@Test
	public void settingsTogglesAreStoredAndRelabelled() {
		phone.click(R.id.settings_btn);
		// A label names what the next tap does.
		assertEquals("Sound off", label(R.id.sound_btn));
		phone.click(R.id.sound_btn);
		assertFalse(settings.getSound());
		assertEquals("Sound on", label(R.id.sound_btn));

		phone.click(R.id.music_btn);
		assertFalse(settings.getMusic());
		assertEquals("Music on", label(R.id.music_btn));
		// Two taps on vibrate bring it back to on, so its label again offers "Vibration off".
		phone.click(R.id.vibrate_btn);
		phone.click(R.id.vibrate_btn);
		assertTrue(settings.getVibrate());
		assertEquals("Vibration off", label(R.id.vibrate_btn));

		phone.click(R.id.back_btn);
		assertNotNull(phone.main.findViewById(R.id.play_btn));
	}

	@Test
	public void levelsOpenUpToTheMaxLevelWithTheirMedals() {
		// Level 1 is made current so the medal 3, gold, is stored for level 1, while level 3 stays
		// open with none.
		settings.setMaxLevel(3);
		settings.setLevel(1);
		settings.setPlayerLevelMedal(3);
		phone.click(R.id.play_btn);

		// LevelView picks STAGES[medal + 1]: gold 3 gives map_stage_4, level 3's 0 gives
		// map_stage_1, and level 4, past the max level, takes map_stage_0.
		assertEquals(R.drawable.map_stage_4, background(R.id.level_1));
		assertEquals(R.drawable.map_stage_1, background(R.id.level_3));
		assertEquals(R.drawable.map_stage_0, background(R.id.level_4));
		// A locked level's button has no listener, so the tap opens no game view.
		phone.click(R.id.level_4);
		assertNull(phone.main.findViewById(R.id.id_gameview));

		// An open level's tap shows the game and makes it the current level.
		phone.click(R.id.level_3);
		assertNotNull(phone.main.findViewById(R.id.id_gameview));
		assertEquals(3, settings.getLevel());
	}

	private int background(int id) {
		// Robolectric's shadow gives the resource id the button's background drawable was built
		// from.
		return shadowOf(phone.main.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void buyFullVersionOpensTheMarket() {
		phone.click(R.id.buy_full_btn);
		Intent market = shadowOf(phone.main).getNextStartedActivity();
		// The intent's data is the market details URI of the full version's package.
		assertEquals("market://details?id=jumperfull.ndroidz.com", market.getDataString());
	}

	@Test
	public void completedGameShowsTheFreeVersionDialog() {
		// With the game completed, each return to the main menu opens the free-version dialog.
		settings.setGameCompleted(true);
		phone.click(R.id.settings_btn);
		phone.click(R.id.back_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The plain dialog button closes the dialog and leaves Main open.
		dialog.findViewById(R.id.dialog_button).performClick();
		assertFalse(dialog.isShowing());

		phone.click(R.id.settings_btn);
		phone.click(R.id.back_btn);
		dialog = ShadowDialog.getLatestDialog();
		// The buy button opens the market and finishes Main.
		dialog.findViewById(R.id.dialog_buy_button).performClick();
		assertEquals("market://details?id=jumperfull.ndroidz.com",
				shadowOf(phone.main).getNextStartedActivity().getDataString());
		assertTrue(phone.main.isFinishing());
	}

	@Test
	public void backKeyLeadsBackToTheMenuAndOut() {
		// Back from settings returns to the main menu, so play can be clicked there.
		phone.click(R.id.settings_btn);
		phone.key(KeyEvent.KEYCODE_BACK);
		phone.click(R.id.play_btn);
		assertNotNull(phone.main.findViewById(R.id.level_1));
		phone.key(KeyEvent.KEYCODE_BACK);
		assertNotNull(phone.main.findViewById(R.id.play_btn));
		assertFalse(phone.main.isFinishing());
		// Back on the main menu finishes Main; earlier presses only changed screens.
		phone.key(KeyEvent.KEYCODE_BACK);
		assertTrue(phone.main.isFinishing());
	}
}
