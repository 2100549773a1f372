package trivial.ccavm.trivialccavm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** What the tests share: the sounds the app makes, the back key, and the screen it opens. */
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
}
