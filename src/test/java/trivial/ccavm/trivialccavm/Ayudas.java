package trivial.ccavm.trivialccavm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** What the tests share: the app's sounds, the back key, the screen it opens, and playing on Principal. */
final class Ayudas {
	private Ayudas() {
	}

	/** Lets Robolectric play the app's sounds and returns every player made from now on. */
	static List<MediaPlayer> sonidos() {
		final List<MediaPlayer> sonidos = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> sonidos.add(mp));
		return sonidos;
	}

	/** The sound resource a player was made from. */
	static int recurso(MediaPlayer mp) {
		return shadowOf(mp).getSourceResId();
	}

	/** Presses and releases the back key, as the device sends it. */
	static void atras(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The class name of the next activity started from activity, or null. */
	static String siguiente(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** Taps "Jugar" and the chooser's row. */
	static AlertDialog jugar(Principal p, int fila) {
		p.findViewById(R.id.btnjugar).performClick();
		AlertDialog selector = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(selector).clickOnItem(fila);
		return selector;
	}

	/** Taps the right or a wrong row of the answer list. */
	static void responder(Principal p, boolean bien) {
		int correcta = Integer.parseInt(p.preguntas.get(p.aleatorio).getCorrecta());
		int fila = bien ? correcta - 1 : correcta % 4;
		ListView lista = (ListView) p.findViewById(R.id.listapreguntas);
		lista.performItemClick(null, fila, fila);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers the terms of the score service. */
	static void terminos(int boton) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
