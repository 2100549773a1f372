/*
 * Static helpers that move between screens by finishing the calling activity and then starting the
 * target, so the caller is not left in the back stack. Several variants carry int values in a
 * nested Bundle stored under the Intent.EXTRA_INTENT key; getId1 and getId2 read these on the
 * receiving side and return 0 when nothing was passed. A separate trio works with
 * startActivityForResult under a fixed request code. The child returns id1 through
 * returnValueActivityResult, and the parent decodes it in onActivityResult with
 * getValueActivityResult.
 */
package trivial.ccavm.trivialccavm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Clase que contiene los metodos para navegar desde una Activity a otra lo
 * mismo que <code>startActivity(Activity a).finish()</code>, a parte de
 * funcionar como un Shortcut, contiene ciertos comportamientos para pasar
 * valores de una Activity a otra
 * 
 */
public class Navegacion {

	/**
	 * Request code that links navegarAActivityResult to getValueActivityResult. A result that
	 * arrives with any other request code is ignored and read as 0.
	 */
	private static final int KEY_RESULT = 89865;

	public static void navegarLibro(Activity activity) {
		// finish only marks the activity for removal, so the next lines can still start the target
		// from it. Once finished, the caller is not shown again when the user presses back.
		activity.finish();
		Intent itemintent = new Intent(activity, Libro.class);
		activity.startActivity(itemintent);
	}

	public static void navegarRecompensas(Activity activity) {
		activity.finish();
		Intent itemintent = new Intent(activity, Recompensas.class);
		activity.startActivity(itemintent);
	}

	public static void navegarCarta(Activity activity) {
		activity.finish();
		Intent itemintent = new Intent(activity, Carta.class);
		activity.startActivity(itemintent);
	}

	public static void navegarLibroplay(Activity activity) {
		activity.finish();
		Intent itemintent = new Intent(activity, Libroplay.class);
		activity.startActivity(itemintent);
	}

	public static void navegarTeorias(Activity activity) {
		activity.finish();
		Intent itemintent = new Intent(activity, Teorias.class);
		activity.startActivity(itemintent);
	}

	public static void navegarPreferencias(Activity activity) {
		activity.finish();
		Intent itemintent = new Intent(activity, Preferencias.class);
		activity.startActivity(itemintent);
	}

	public static void navegarPrincipal(Activity activity) {
		activity.finish();
		Intent itemintent = new Intent(activity, Principal.class);
		activity.startActivity(itemintent);
	}

	public static void navegarInstrucciones(Activity activity) {
		activity.finish();
		Intent itemintent = new Intent(activity, Instrucciones.class);
		activity.startActivity(itemintent);
	}

	public static void navegarSobre(Activity activity) {
		activity.finish();
		Intent itemintent = new Intent(activity, Sobre.class);
		activity.startActivity(itemintent);
	}

	/**
	 * Both values travel inside one nested Bundle rather than as top-level extras. They therefore
	 * have to be read with getId1 and getId2, not with getIntExtra.
	 */
	public static void navegarPublicar(Activity activity, int id1, int id2) {
		activity.finish();
		Intent itemintent = new Intent(activity, Principal.class);
		Bundle b = new Bundle();
		b.putInt("id1", id1);
		b.putInt("id2", id2);
		itemintent.putExtra(Intent.EXTRA_INTENT, b);
		activity.startActivity(itemintent);
	}

	public static void navegarPuntosCategoria(Activity activity, int id1) {
		activity.finish();
		Intent itemintent = new Intent(activity, Principal.class);
		Bundle b = new Bundle();
		b.putInt("id1", id1);
		itemintent.putExtra(Intent.EXTRA_INTENT, b);
		activity.startActivity(itemintent);
	}

	public static void navegarJuegoDuelo(Activity activity, int id1) {
		activity.finish();
		Intent itemintent = new Intent(activity, Principal.class);
		Bundle b = new Bundle();
		b.putInt("id1", id1);
		itemintent.putExtra(Intent.EXTRA_INTENT, b);
		activity.startActivity(itemintent);
	}

	public static void navegarDueloMostrar(Activity activity, int id1) {
		activity.finish();
		Intent itemintent = new Intent(activity, Principal.class);
		Bundle b = new Bundle();
		b.putInt("id1", id1);
		itemintent.putExtra(Intent.EXTRA_INTENT, b);
		activity.startActivity(itemintent);
	}

	public static void navegarUsuarioModificar(Activity activity, int id1) {
		activity.finish();
		Intent itemintent = new Intent(activity, Principal.class);
		Bundle b = new Bundle();
		b.putInt("id1", id1);
		itemintent.putExtra(Intent.EXTRA_INTENT, b);
		activity.startActivity(itemintent);
	}

	/**
	 * Returns 0 when there is no starting intent, no nested bundle, or no id1 key, because
	 * Bundle.getInt defaults to 0. A caller cannot tell a passed 0 apart from a missing value.
	 */
	public static int getId1(Activity activity) {
		int id1 = 0;

		Intent startingIntent = activity.getIntent();
		if (startingIntent != null) {
			Bundle b = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);

			if (b != null) {
				id1 = b.getInt("id1");
			}
		}

		return id1;
	}

	public static int getId2(Activity activity) {
		int id2 = 0;

		Intent startingIntent = activity.getIntent();
		if (startingIntent != null) {
			Bundle b = startingIntent.getBundleExtra(Intent.EXTRA_INTENT);

			if (b != null) {
				id2 = b.getInt("id2");
			}
		}

		return id2;
	}

	/**
	 * Unlike the other helpers, this one does not finish the caller, which must stay alive to
	 * receive the result in onActivityResult.
	 */
	public static void navegarAActivityResult(Activity activity) {
		Intent itemintent = new Intent(activity, Principal.class);
		activity.startActivityForResult(itemintent, KEY_RESULT);
	}

	public static void returnValueActivityResult(Activity activity, int id1) {
		Bundle bundle = new Bundle();
		bundle.putInt("id1", id1);
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		// The result is set before finish so that it is delivered to the activity that called
		// startActivityForResult.
		activity.setResult(Activity.RESULT_OK, mIntent);
		activity.finish();
	}

	public static int getValueActivityResult(int requestCode, int resultCode, Intent data) {
		int id1 = 0;
		// Yields 0 for a null intent, a different request code, or a result that is not RESULT_OK.
		// For example, requestCode KEY_RESULT with RESULT_OK and id1 set to 7 returns 7.
		if (data != null && requestCode == KEY_RESULT) {
			if (Activity.RESULT_OK == resultCode) {
				id1 = data.getExtras().getInt("id1");
			}
		}
		return id1;
	}

}
