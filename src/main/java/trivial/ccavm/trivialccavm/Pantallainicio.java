/*
 * Splash screen that plays a start sound, seeds default preferences when no games have been
 * played, and opens Principal after a fixed delay. The actual flag links the lifecycle callbacks
 * to the delayed task. Leaving the screen sets the flag to 1, so when the task runs it only
 * finishes the splash instead of launching Principal.
 */
package trivial.ccavm.trivialccavm;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class Pantallainicio extends Activity {

	/**
	 * Delay in milliseconds before the pending task decides what to do; 5500 means 5.5 seconds.
	 */
	private final int SPLASH_DISPLAY_LENGTH = 5500;

	private int actual = 0;

	@Override
	protected void onPause() {
		super.onPause();
		// Setting the flag before finish stops the Runnable, which is still pending, from starting
		// Principal after the user has left the splash.
		this.actual = 1;
		finish();

	}

	@Override
	protected void onStop() {
		super.onStop();
		this.actual = 1;
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pantalla_inicio);

		reinicio();

		// The Handler is built on the main thread in onCreate, so the Runnable runs on the same
		// thread that writes actual in onPause and onStop.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (Pantallainicio.this.actual == 0) {
					Intent mainIntent = new Intent(Pantallainicio.this,
							Principal.class);
					mainIntent.putExtra("MAIN", true);
					Pantallainicio.this.startActivity(mainIntent);
					Pantallainicio.this.finish();
				} else {
					Pantallainicio.this.finish();
				}
			}
		}, SPLASH_DISPLAY_LENGTH);
	}

	// Reproduce el sonido de inicio y pone a 0 las preferencias si no hay
	// partidas
	public void reinicio() {
		MediaPlayer mp;
		// Comprobamos las preferencias existentes
		SharedPreferences preferencias = getSharedPreferences("Preferencias1",
				MODE_PRIVATE);
		// Creamos objeto SharedPreferences.Editor para poder modificar las
		// preferencias.
		SharedPreferences.Editor editar = preferencias.edit();

		int partidas = preferencias.getInt("partidas", 0);
		int sonido = preferencias.getInt("sonido", 1);
		String login = preferencias.getString("login", "");

		// The sound plays only when the sonido preference is 1. The player releases itself when
		// playback completes, so no reference to it has to be kept.
		if (sonido == 1) {
			mp = MediaPlayer.create(this, R.raw.inicio);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mp.start();
		}

		// No hay partidas jugadas: se inicializan las preferencias
		if (partidas == 0) {
			// The listed keys are all rewritten on every launch while partidas is still 0, so any
			// login, avatar or score stored without a game played is cleared. commit writes the
			// changes synchronously.
			editar.putString("login", "");
			editar.putString("pass", "");
			editar.putString("avatar", "");
			editar.putInt("partidas", 0);
			editar.putInt("partidas_facil", 0);
			editar.putInt("partidas_medio", 0);
			editar.putInt("partidas_dificil", 0);
			editar.putInt("puntuacion_facil", 0);
			editar.putInt("puntuacion_medio", 0);
			editar.putInt("puntuacion_dificil", 0);
			editar.putInt("sonido", 1);
			editar.commit();
		}
	}
}
