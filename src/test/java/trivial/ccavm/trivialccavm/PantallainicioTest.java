/*
 * Starts the app the way the launcher does and checks the splash screen, Pantallainicio. It first
 * confirms that the manifest's Application is Trivialccavm and that the score manager already
 * exists. It then checks the splash's sound, what it does to the stored progress in the
 * "Preferencias1" file, and whether it opens Principal once the delay passes. A second case checks
 * a player who has already played, has sound off and pauses the splash.
 */
package trivial.ccavm.trivialccavm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** The start: the manifest's Application, then its launcher, as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class PantallainicioTest {
	private List<MediaPlayer> sonidos;
	private Application app;
	private SharedPreferences preferencias;

	@Before
	public void setUp() {
		// Must run before the activity is built, so that the create listener records the splash's
		// player.
		sonidos = Ayudas.sonidos();
		app = RuntimeEnvironment.getApplication();
		// Mode 0 is MODE_PRIVATE. This is the preferences file the tests expect the app to read
		// and write.
		preferencias = app.getSharedPreferences("Preferencias1", 0);
	}

	private ActivityController<Pantallainicio> lanzar() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Resolves the launcher intent from the manifest, so the test fails if another activity
		// becomes the launcher.
		assertEquals(Pantallainicio.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(Pantallainicio.class, launcher).setup();
	}

	@Test
	public void startPlaysSoundResetsProgressAndOpensPrincipal() {
		assertTrue(app instanceof Trivialccavm);
		assertNotNull(ScoreloopManagerSingleton.get());
		// A stored login is placed here only so the test can see it reset to "" when no partidas
		// count is stored.
		preferencias.edit().putString("login", "ana").commit();

		Pantallainicio splash = lanzar().get();

		assertEquals(1, sonidos.size());
		assertTrue(sonidos.get(0).isPlaying());
		assertEquals(R.raw.inicio, Ayudas.recurso(sonidos.get(0)));
		assertEquals("", preferencias.getString("login", null));
		assertEquals(1, preferencias.getInt("sonido", -1));

		// Advances the paused main looper by 5.5 s of virtual time, so that every delayed post due
		// by then runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
		assertEquals(Principal.class.getName(), Ayudas.siguiente(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void playedGameKeepsProgressSilenceIsObeyedAndPausedSplashOnlyFinishes() {
		preferencias.edit().putInt("partidas", 3).putInt("sonido", 0).putString("login", "ana").commit();

		ActivityController<Pantallainicio> controller = lanzar();
		// The splash is paused before its delay runs out. The test expects it to finish without
		// starting Principal.
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));

		// With sonido at 0, no player is created at all, not merely left unplayed.
		assertTrue(sonidos.isEmpty());
		assertEquals("ana", preferencias.getString("login", null));
		assertNull(Ayudas.siguiente(controller.get()));
		assertTrue(controller.get().isFinishing());
	}
}
