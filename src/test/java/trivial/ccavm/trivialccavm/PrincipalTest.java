/*
 * Drives the game screen Principal through its menu, its level chooser, its answer list and the
 * end of a game. Ayudas opens the chooser and taps right or wrong rows using the current
 * question's correct index. All progress lives in the "Preferencias1" file, which the tests seed
 * before building the activity and read afterwards. The clock and picture cases need real sleeps
 * followed by idling the main looper. The picture case also runs AsyncTasks inline and serves a
 * picture from a local HTTP server. The score cases answer the terms dialog with Ayudas.terminos.
 */
package trivial.ccavm.trivialccavm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/** Principal as the app joins it: the menu, the level chooser, the answer list and the game end. */
@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {
	private List<MediaPlayer> sonidos;
	private SharedPreferences preferencias;

	@Before
	public void setUp() {
		// Registers sound playback before each activity is created, so the list catches every
		// player in creation order.
		sonidos = Ayudas.sonidos();
		preferencias = RuntimeEnvironment.getApplication().getSharedPreferences("Preferencias1", 0);
	}

	private static Principal abrir() {
		return Robolectric.buildActivity(Principal.class).setup().get();
	}

	private static String texto(Principal p, int id) {
		return ((TextView) p.findViewById(id)).getText().toString();
	}

	@Test
	public void levelScoresRightAnswerEndsOnWrongOneAndReturnsToMenu() {
		// A stored best of 7 for level 2 is expected to show in the chooser as "Nivel 2 [7/40]".
		preferencias.edit().putInt("niv2", 7).commit();
		Principal p = abrir();
		AlertDialog selector = Ayudas.jugar(p, 0);
		CharSequence[] niveles = shadowOf(selector).getItems();
		// Eight rows: the levels first, and the score level last at index 7.
		assertEquals(8, niveles.length);
		assertEquals("Nivel 2 [7/40]", niveles[1].toString());
		assertEquals("Nivel puntuaciones", niveles[7].toString());
		assertEquals(View.VISIBLE, p.findViewById(R.id.listapreguntas).getVisibility());
		// Kept to show that a right answer moves on to another question.
		String primera = texto(p, R.id.titulo);

		Ayudas.responder(p, true);
		assertEquals("1", texto(p, R.id.puntuacion));
		assertTrue(ShadowToast.showedCustomToast("¡LEGEN...DARIO", R.id.textotoast));
		assertEquals(R.raw.correcto, Ayudas.recurso(sonidos.get(0)));
		assertNotEquals(primera, texto(p, R.id.titulo));

		// The wrong answer ends the game with 1 right answer. The test expects niv1 to store 1,
		// and partidas and errores to each go from 0 to 1.
		Ayudas.responder(p, false);
		assertTrue(ShadowToast.showedCustomToast("Incorrecta", R.id.textotoast));
		assertEquals(R.raw.incorrecto, Ayudas.recurso(sonidos.get(1)));
		assertTrue(texto(p, R.id.titulo).contains("Nivel 1: 1 de 40"));
		assertEquals(1, preferencias.getInt("niv1", 0));
		assertEquals(1, preferencias.getInt("partidas", 0));
		assertEquals(1, preferencias.getInt("errores", 0));
		// The game end is expected to show an interstitial ad whose presentation the app logs
		// under MY_TEST_LOG.
		assertTrue(ShadowLog.getLogsForTag("MY_TEST_LOG").stream().anyMatch(l -> l.msg.equals("onPresentScreen")));

		p.findViewById(R.id.volver).performClick();
		assertEquals(Principal.class.getName(), Ayudas.siguiente(p));
		assertTrue(p.isFinishing());
	}

	@Test
	public void gameEndUnlocksRewardsAndSilenceIsObeyed() {
		// One more game and one more error raise partidas to 10 and errores to 50, with niv2 at
		// 50. The test expects three rewards to unlock, but not puzzle.
		preferencias.edit().putInt("sonido", 0).putInt("partidas", 9).putInt("errores", 49).putInt("niv2", 50).commit();
		Principal p = abrir();
		Ayudas.jugar(p, 0);
		Ayudas.responder(p, false);
		assertEquals(1, preferencias.getInt("tedjerkactivo", 0));
		assertEquals(1, preferencias.getInt("videoactivo", 0));
		assertEquals(1, preferencias.getInt("sparklesactivo", 0));
		assertEquals(0, preferencias.getInt("puzzleactivo", 0));
		assertTrue(ShadowToast.showedToast("Has desbloqueado 'Ted Mosby is a jerk'"));
		assertTrue(ShadowToast.showedToast("Has desbloqueado 'Video curriculum Barney'"));
		assertTrue(ShadowToast.showedToast("Has desbloqueado 'Página web Robin Sparkles'"));

		// This game brings partidas from 99 to 100. The sonido value of 0 stored earlier still
		// holds.
		preferencias.edit().putInt("partidas", 99).putInt("niv2", 200).commit();
		p = abrir();
		Ayudas.jugar(p, 0);
		// Answers right until volver appears, which means the level has run out of questions and
		// ended with the congratulations title.
		while (p.findViewById(R.id.volver).getVisibility() != View.VISIBLE) {
			Ayudas.responder(p, true);
		}
		assertTrue(texto(p, R.id.titulo).startsWith("ENHORABUENA!!"));
		assertEquals(1, preferencias.getInt("anfitrionaactivo", 0));
		assertTrue(ShadowToast.showedToast("Has desbloqueado 'Anfitriona'"));
		assertEquals(100, preferencias.getInt("partidas", 0));
		assertTrue(ShadowToast.showedToast("Has desbloqueado 'Página web Lorenzo Von Matterhorn'"));
		assertTrue(ShadowToast.showedToast("Has desbloqueado 'Página web Puzzle'"));
		assertTrue(ShadowToast.showedToast("Has desbloqueado 'Villancicos Barney'"));
		// Sound is off, so no game in this test creates a player.
		assertTrue(sonidos.isEmpty());
	}

	@Test
	public void unansweredQuestionTimesOutAndEndsTheGame() throws Exception {
		Principal p = abrir();
		Ayudas.jugar(p, 0);
		// The question clock runs on real time, so the loop sleeps for real and then idles the
		// looper to run what was posted. It stops when volver shows, or after at most 100 × 200
		// ms, which is 20 s.
		for (int i = 0; i < 100 && p.findViewById(R.id.volver).getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(ShadowToast.showedCustomToast("Tiempo agotado", R.id.textotoast));
		assertTrue(texto(p, R.id.titulo).contains("Nivel 1: 0 de 40"));
		// The test expects the progress bar to read 150 once time runs out.
		assertEquals(150, ((ProgressBar) p.findViewById(R.id.progressBar)).getProgress());
	}

	@Test
	public void questionPictureIsDownloadedBeforeItsClockStarts() throws Exception {
		// Runs AsyncTasks on the calling thread, so the picture download completes inside
		// Ayudas.responder.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ted.png"));
		// Port 0 lets the system choose a free loopback port for the server.
		HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		servidor.createContext("/ted.png", intercambio -> {
			intercambio.sendResponseHeaders(200, png.length);
			try (OutputStream out = intercambio.getResponseBody()) {
				out.write(png);
			}
		});
		servidor.start();
		int cerrado;
		// Opening and closing a socket yields a port that nothing listens on, so a download from
		// it fails.
		try (ServerSocket libre = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			cerrado = libre.getLocalPort();
		}
		try {
			Principal p = abrir();
			Ayudas.jugar(p, 0);
			Pregunta actual = p.preguntas.get(p.aleatorio);
			// Leaves only the current question and one with a picture URL. Setting aleatorio to 0
			// keeps the answered question current, so the next question shown is the one to
			// download.
			p.preguntas.clear();
			p.preguntas.add(actual);
			p.preguntas.add(new Pregunta("¿Quién es?", "http://127.0.0.1:" + servidor.getAddress().getPort() + "/ted.png",
					"Ted", "Barney", "Lily", "Robin", "1"));
			p.aleatorio = 0;
			Ayudas.responder(p, true);

			ImageView imagen = (ImageView) p.findViewById(R.id.image_view);
			assertEquals(48, ((BitmapDrawable) imagen.getDrawable()).getBitmap().getWidth());
			// The download dialog must already be closed when the picture shows.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			Thread.sleep(1000);
			shadowOf(Looper.getMainLooper()).idle();
			// After one second the bar has moved, so the clock started once the picture arrived.
			assertTrue(((ProgressBar) p.findViewById(R.id.progressBar)).getProgress() > 0);

			p.preguntas.add(new Pregunta("¿Y ahora?", "http://127.0.0.1:" + cerrado + "/", "Sí", "No", "Quizá", "Nunca", "1"));
			Ayudas.responder(p, true);
			assertEquals("Error al descargar la imágen", ShadowToast.getTextOfLatestToast());
			// A failed download shows an error toast and leaves the ImageView with an empty
			// bitmap.
			assertNull(((BitmapDrawable) imagen.getDrawable()).getBitmap());
			Ayudas.responder(p, false);
		} finally {
			servidor.stop(0);
		}
	}

	@Test
	public void scoreLevelSubmitsTheScoreOnlyWithTermsAccepted() {
		List<String> todo = Arrays.asList("¿Cuántos amigos forman el grupo?", "¿Qué bebe el grupo en el bar?",
				"¿Dónde trabaja Barney?");
		Principal p = abrir();
		// Row 7 is the score level, whose question titles are among those listed above.
		Ayudas.jugar(p, 7);
		assertTrue(todo.contains(texto(p, R.id.titulo)));
		Ayudas.responder(p, false);
		assertTrue(texto(p, R.id.titulo).contains("Has conseguido 0 puntos."));
		Ayudas.terminos(DialogInterface.BUTTON_NEGATIVE);
		// Declining the terms starts nothing.
		assertNull(Ayudas.siguiente(p));

		p = abrir();
		Ayudas.jugar(p, 7);
		Ayudas.responder(p, true);
		Ayudas.responder(p, false);
		assertTrue(texto(p, R.id.titulo).contains("Has conseguido 1 puntos."));
		Ayudas.terminos(DialogInterface.BUTTON_POSITIVE);
		assertEquals(ShowResultOverlayActivity.class.getName(), Ayudas.siguiente(p));
		// The score level does not count toward partidas.
		assertEquals(0, preferencias.getInt("partidas", 0));
	}

	@Test
	public void scoresButtonOpensLeaderboardOnceTermsAreAccepted() {
		Principal p = abrir();
		p.findViewById(R.id.scores).performClick();
		// The first answer is a decline, so the second tap asks again. Only an accepted answer is
		// remembered by the score manager.
		Ayudas.terminos(DialogInterface.BUTTON_NEGATIVE);
		assertNull(Ayudas.siguiente(p));
		p.findViewById(R.id.scores).performClick();
		Ayudas.terminos(DialogInterface.BUTTON_POSITIVE);
		assertEquals(LeaderboardsScreenActivity.class.getName(), Ayudas.siguiente(p));
	}

	@Test
	public void backOnMenuAsksForASecondPress() {
		Principal p = abrir();
		Ayudas.atras(p);
		assertEquals("Pulsa otra vez para salir", ShadowToast.getTextOfLatestToast());
		// A single back press only warns with a toast; the activity stays open.
		assertFalse(p.isFinishing());
	}
}
