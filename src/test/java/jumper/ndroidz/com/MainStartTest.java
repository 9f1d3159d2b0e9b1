package jumper.ndroidz.com;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/** Launches Main as a phone's launcher would and finds the main menu after the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainStartTest {

	@Before
	public void mediaStack() {
		// The phone's media stack plays every sound the app ships.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void splashOpensTheMainMenu() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class, launcher).setup();
		Main main = controller.get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		StringBuilder menu = new StringBuilder("Main menu:");
		for (int id : new int[] { R.id.play_btn, R.id.settings_btn, R.id.buy_full_btn }) {
			Button button = main.findViewById(id);
			menu.append(" [").append(button.getText()).append("]");
		}
		System.out.println(menu);
		assertEquals("Main menu: [Play] [Settings] [Buy full version]", menu.toString());
	}
}
