/*
 * Checks Navegacion's static helpers by running real Principal activities under Robolectric. Ids
 * sent by navegarPublicar and navegarPuntosCategoria are read back with getId1 and getId2 on the
 * activity opened next. A result set by returnValueActivityResult is read back only for the
 * request code it answers. Robolectric does not launch a started Intent by itself, so each one is
 * taken from the caller's shadow and used to build a fresh Principal.
 */
package trivial.ccavm.trivialccavm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Navegacion's helpers for callers: Principal opened with ids, and the activity-result round trip. */
@RunWith(RobolectricTestRunner.class)
public class NavegacionTest {

	/**
	 * setup() takes the activity through create, start and resume. A null intent gets
	 * Robolectric's default intent, which carries no ids, so getId1 and getId2 read 0 on it.
	 */
	private static Principal abrir(Intent intent) {
		return Robolectric.buildActivity(Principal.class, intent).setup().get();
	}

	@Test
	public void idsReachPrincipalAndAScoreGameThere() {
		// Registers sound playback before any activity exists, so the sound played when the game
		// ends can play under Robolectric. The returned list is not needed here.
		Ayudas.sonidos();
		Principal llamante = abrir(null);
		Navegacion.navegarPublicar(llamante, 4, 9);
		Intent intent = shadowOf(llamante).getNextStartedActivity();
		assertTrue(llamante.isFinishing());
		Principal p = abrir(intent);
		assertEquals(4, Navegacion.getId1(p));
		assertEquals(9, Navegacion.getId2(p));

		Navegacion.navegarPuntosCategoria(p, 3);
		Principal q = abrir(shadowOf(p).getNextStartedActivity());
		assertEquals(3, Navegacion.getId1(q));
		assertEquals(0, Navegacion.getId2(q));
		// The first activity still reads 0, because ids travel only in the intent that starts the
		// next activity.
		assertEquals(0, Navegacion.getId1(llamante));

		// Row 0 starts a level and a wrong answer ends it. Because q was opened with ids, the test
		// expects the game end to ask for the score terms, and accepting them opens the result
		// screen.
		Ayudas.jugar(q, 0);
		Ayudas.responder(q, false);
		Ayudas.terminos(DialogInterface.BUTTON_POSITIVE);
		assertEquals(ShowResultOverlayActivity.class.getName(), Ayudas.siguiente(q));
	}

	@Test
	public void activityResultGivesBackTheIdForItsOwnRequest() {
		Principal llamante = abrir(null);
		Navegacion.navegarAActivityResult(llamante);
		ShadowActivity.IntentForResult pedido = shadowOf(llamante).getNextStartedActivityForResult();
		assertEquals(Principal.class.getName(), pedido.intent.getComponent().getClassName());

		Activity llamado = abrir(pedido.intent);
		Navegacion.returnValueActivityResult(llamado, 7);
		assertTrue(llamado.isFinishing());
		int codigo = shadowOf(llamado).getResultCode();
		Intent datos = shadowOf(llamado).getResultIntent();
		// Example: the matching request code returns 7, while the code plus one returns 0, the
		// default value.
		assertEquals(7, Navegacion.getValueActivityResult(pedido.requestCode, codigo, datos));
		assertEquals(0, Navegacion.getValueActivityResult(pedido.requestCode + 1, codigo, datos));
	}
}
