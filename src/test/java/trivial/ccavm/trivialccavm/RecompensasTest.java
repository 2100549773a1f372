/*
 * Checks the rewards screen Recompensas. With no stored flags, each of the 13 pictures is drawn at
 * alpha 50, and tapping it shows a toast on how to earn it. Once every flag key, the name plus
 * "activo", is set to 1, pictures are drawn brighter and open their content. That content is a
 * screen for four of them, a web page for the video, and the Christmas sound, whose player is
 * released when the screen is destroyed. Volver and back both lead to Principal.
 */
package trivial.ccavm.trivialccavm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Rewards: dimmed and explained while locked, opened once their stored flag is 1. */
@RunWith(RobolectricTestRunner.class)
public class RecompensasTest {
	/**
	 * Pairs by index with FLAGS. Both arrays hold 13 entries in the same order.
	 */
	private static final int[] IMAGENES = { R.id.brocode, R.id.playbook, R.id.brogo, R.id.anfitriona, R.id.teorias,
			R.id.bride, R.id.tedjerk, R.id.puzzle, R.id.sparkles, R.id.lorenzo, R.id.video, R.id.bank, R.id.navidad };
	/**
	 * Each name plus "activo" is the key of the stored reward flag.
	 */
	private static final String[] FLAGS = { "brocode", "playbook", "brogo", "anfitriona", "teorias", "bride",
			"tedjerk", "puzzle", "sparkles", "lorenzo", "video", "bank", "navidad" };

	private static Recompensas abrir() {
		return Robolectric.buildActivity(Recompensas.class).setup().get();
	}

	@Test
	public void lockedRewardsAreDimmedAndSayHowToEarnThem() {
		Recompensas pantalla = abrir();
		for (int id : IMAGENES) {
			ImageView imagen = (ImageView) pantalla.findViewById(id);
			assertEquals(50, imagen.getImageAlpha());
			imagen.performClick();
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Elemento bloqueado, es necesario"));
		}
		// One toast per locked picture, 13 in all, with none shown when the screen opens.
		assertEquals(13, ShadowToast.shownToastCount());
		pantalla.findViewById(R.id.volver).performClick();
		assertEquals(Principal.class.getName(), Ayudas.siguiente(pantalla));
		pantalla = abrir();
		// A fresh screen is used because the first is finishing and its intent has already been
		// read.
		Ayudas.atras(pantalla);
		assertEquals(Principal.class.getName(), Ayudas.siguiente(pantalla));
	}

	@Test
	public void unlockedRewardsOpenTheirContent() {
		List<MediaPlayer> sonidos = Ayudas.sonidos();
		// Sets every flag to 1 before any screen is built, so each abrir sees all rewards
		// unlocked.
		SharedPreferences.Editor editar = RuntimeEnvironment.getApplication().getSharedPreferences("Preferencias1", 0).edit();
		for (String flag : FLAGS) {
			editar.putInt(flag + "activo", 1);
		}
		editar.commit();
		Object[][] destinos = { { R.id.anfitriona, Carta.class }, { R.id.brocode, Libro.class },
				{ R.id.playbook, Libroplay.class }, { R.id.teorias, Teorias.class } };
		for (Object[] destino : destinos) {
			Recompensas pantalla = abrir();
			// Unlocked pictures are drawn with an alpha above the locked value of 50.
			assertTrue(((ImageView) pantalla.findViewById((Integer) destino[0])).getImageAlpha() > 50);
			pantalla.findViewById((Integer) destino[0]).performClick();
			assertEquals(((Class<?>) destino[1]).getName(), Ayudas.siguiente(pantalla));
		}
		// The controller is kept so the screen can be destroyed later and the player's release
		// checked.
		ActivityController<Recompensas> controlador = Robolectric.buildActivity(Recompensas.class).setup();
		Recompensas pantalla = controlador.get();
		pantalla.findViewById(R.id.video).performClick();
		Intent enlace = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, enlace.getAction());
		assertEquals("http://www.barneysvideoresume.com/", enlace.getDataString());

		pantalla.findViewById(R.id.navidad).performClick();
		// The most recently created player is the one the Christmas tap made, since the screens
		// built before it create no players in this test.
		MediaPlayer villancicos = sonidos.get(sonidos.size() - 1);
		assertEquals(R.raw.navidad, Ayudas.recurso(villancicos));
		assertTrue(villancicos.isPlaying());
		controlador.destroy();
		// Destroying the screen takes the player to END, the state Robolectric's MediaPlayer
		// reaches after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(villancicos).getState());
	}
}
