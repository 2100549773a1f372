/*
 * Full-screen reward screen that shows text in a font loaded from assets. Its on-screen back
 * button and the hardware back key both close it and open Recompensas through Navegacion.
 */
package trivial.ccavm.trivialccavm;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Carta extends Activity {

	private Typeface fuente;
	private Button btnvolver = null;
	private TextView texto = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.carta);

		// The font file is read again each time the screen is created, and it must exist under
		// assets/fonts before the text view can be styled with it.
		fuente = Typeface.createFromAsset(getAssets(), "fonts/dali.ttf");

		btnvolver = (Button) findViewById(R.id.volver);

		texto = (TextView) findViewById(R.id.textocarta);
		texto.setTypeface(fuente);

		btnvolver.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Navegacion.navegarRecompensas(Carta.this);
			}
		});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only a tracked, uncancelled back release navigates, so a cancelled gesture does nothing.
		// Returning true replaces the default back handling, which would only finish this screen,
		// with an explicit jump to Recompensas.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled()) {
			Navegacion.navegarRecompensas(this);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
