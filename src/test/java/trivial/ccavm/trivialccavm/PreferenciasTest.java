/*
 * Checks the options screen Preferencias. It has five list rows, each with a picture, and row 1
 * toggles the stored sonido value and shows it as its subtitle. Rows 0, 2 and 3 open other screens
 * and finish, row 4 opens the developer's store page, and the button and back key both return to
 * Principal.
 */
package trivial.ccavm.trivialccavm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Options: its five rows, the sound switch, and where its rows, button and back key lead. */
@RunWith(RobolectricTestRunner.class)
public class PreferenciasTest {

	private static Preferencias abrir() {
		return Robolectric.buildActivity(Preferencias.class).setup().get();
	}

	/**
	 * Asks the adapter for a fresh row view, with no view to recycle, and reads the subtitle
	 * TextView, so it shows what the list would draw after a change.
	 */
	private static String subtitulo(ListView lista, int fila) {
		return ((TextView) lista.getAdapter().getView(fila, null, lista).findViewById(R.id.puntosPuntuaciones)).getText().toString();
	}

	@Test
	public void soundRowTogglesTheStoredSettingAndShowsIt() {
		SharedPreferences preferencias = RuntimeEnvironment.getApplication().getSharedPreferences("Preferencias1", 0);
		Preferencias pantalla = abrir();
		ListView lista = (ListView) pantalla.findViewById(R.id.listapreguntas);
		// The options reuse the list id listapreguntas from the question screen.
		assertEquals(5, lista.getAdapter().getCount());
		for (int fila = 0; fila < 5; fila++) {
			assertNotNull(((ImageView) lista.getAdapter().getView(fila, null, lista).findViewById(R.id.ImageView01)).getDrawable());
		}
		// With no stored sonido, the row starts as "Activado".
		assertEquals("Activado", subtitulo(lista, 1));

		// performItemClick with a null view works because the test expects the listener to act on
		// the position alone. One tap stores 0, a second stores 1 again.
		lista.performItemClick(null, 1, 1);
		assertEquals(0, preferencias.getInt("sonido", -1));
		assertEquals("Desactivado", subtitulo(lista, 1));

		lista.performItemClick(null, 1, 1);
		assertEquals(1, preferencias.getInt("sonido", -1));
		assertEquals("Activado", subtitulo(lista, 1));
	}

	@Test
	public void rowsButtonAndBackLeadWhereTheCodeSays() {
		Object[][] destinos = { { 0, Recompensas.class }, { 2, Instrucciones.class }, { 3, Sobre.class } };
		for (Object[] destino : destinos) {
			Preferencias pantalla = abrir();
			((ListView) pantalla.findViewById(R.id.listapreguntas)).performItemClick(null, (Integer) destino[0], 0);
			assertEquals(((Class<?>) destino[1]).getName(), Ayudas.siguiente(pantalla));
			assertTrue(pantalla.isFinishing());
		}
		Preferencias pantalla = abrir();
		((ListView) pantalla.findViewById(R.id.listapreguntas)).performItemClick(null, 4, 4);
		Intent enlace = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, enlace.getAction());
		// Only the prefix of the developer page link is checked.
		assertTrue(enlace.getDataString().startsWith("https://play.google.com/store/apps/developer"));

		// The same instance is reused after row 4, so the test does not need that row to finish
		// the screen.
		pantalla.findViewById(R.id.volver).performClick();
		assertEquals(Principal.class.getName(), Ayudas.siguiente(pantalla));
		pantalla = abrir();
		Ayudas.atras(pantalla);
		assertEquals(Principal.class.getName(), Ayudas.siguiente(pantalla));
	}
}
