/*
 * Runs each plain screen (letter, two books, theories, instructions, about) and checks where its
 * volver button and the back key lead. Each check builds its own activity, because a pressed
 * screen is finishing and its started intent has already been read. It also checks the letter's
 * font and the Play Store page the about screen opens.
 */
package trivial.ccavm.trivialccavm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The content, instructions and about screens: where their button and back key lead. */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

	@Test
	public void buttonAndBackLeadWhereTheCodeSays() {
		// Each row holds the screen, then the target of volver, then the target of back. Reward
		// content returns to Recompensas. Instructions and about go to Principal by button but to
		// Preferencias by back.
		Class<?>[][] destinos = { { Carta.class, Recompensas.class, Recompensas.class },
				{ Libro.class, Recompensas.class, Recompensas.class },
				{ Libroplay.class, Recompensas.class, Recompensas.class },
				{ Teorias.class, Recompensas.class, Recompensas.class },
				{ Instrucciones.class, Principal.class, Preferencias.class },
				{ Sobre.class, Principal.class, Preferencias.class } };
		for (Class<?>[] destino : destinos) {
			// The cast is unchecked because the array element type is Class<?>.
			@SuppressWarnings("unchecked")
			Class<? extends Activity> clase = (Class<? extends Activity>) destino[0];
			Activity pantalla = Robolectric.buildActivity(clase).setup().get();
			pantalla.findViewById(R.id.volver).performClick();
			assertEquals(destino[1].getName(), Ayudas.siguiente(pantalla));
			assertTrue(pantalla.isFinishing());
			// A second instance is built because getNextStartedActivity consumes the intent, and
			// the first instance is already finishing.
			pantalla = Robolectric.buildActivity(clase).setup().get();
			Ayudas.atras(pantalla);
			assertEquals(destino[2].getName(), Ayudas.siguiente(pantalla));
		}
	}

	@Test
	public void letterUsesItsFontAndAboutOpensTheStoreListing() {
		Carta carta = Robolectric.buildActivity(Carta.class).setup().get();
		// Expects a Typeface built from the same asset to equal the one set on the letter's text.
		assertEquals(Typeface.createFromAsset(carta.getAssets(), "fonts/dali.ttf"),
				((TextView) carta.findViewById(R.id.textocarta)).getTypeface());

		Sobre sobre = Robolectric.buildActivity(Sobre.class).setup().get();
		sobre.findViewById(R.id.puntuar).performClick();
		Intent enlace = shadowOf(sobre).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, enlace.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=trivial.ccavm.trivialccavm", enlace.getDataString());
	}
}
