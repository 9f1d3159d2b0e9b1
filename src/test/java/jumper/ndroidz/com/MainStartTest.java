/*
 * Each test builds its own Phone, which launches Main and idles three seconds past the splash,
 * then checks the main menu's buttons or the latest wake lock through Robolectric's shadows.
 */
package jumper.ndroidz.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Launches Main as a phone's launcher would and finds the main menu after the splash, and keeps the
 * screen on while the app is in front.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainStartTest {

	@Test
	public void splashOpensTheMainMenu() {
		Phone phone = new Phone();
		// The three labels go into one string, printed and compared whole, so a failure shows
		// every label at once.
		StringBuilder menu = new StringBuilder("Main menu:");
		for (int id : new int[] { R.id.play_btn, R.id.settings_btn, R.id.buy_full_btn }) {
			Button button = phone.main.findViewById(id);
			menu.append(" [").append(button.getText()).append("]");
		}
		System.out.println(menu);
		assertEquals("Main menu: [Play] [Settings] [Buy full version]", menu.toString());
	}

	@Test
	public void screenIsKeptOnAgainWhenTheUserComesBack() {
		Phone phone = new Phone();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Pausing and stopping release the wake lock; restarting and resuming take it again.
		phone.controller.pause().stop();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		phone.controller.restart().resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
