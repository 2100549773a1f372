/*
 * Full-screen instructions screen. Its on-screen back button opens Principal, while the hardware
 * back key opens Preferencias; both finish this screen first through Navegacion.
 */
package trivial.ccavm.trivialccavm;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class Instrucciones extends Activity {

	private Button btnvolver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.instrucciones);

		btnvolver = (Button) findViewById(R.id.volver);

		btnvolver.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Navegacion.navegarPrincipal(Instrucciones.this);
			}
		});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The action runs on key up, only for a tracked press that was not cancelled. Returning
		// true consumes the event, so the key opens Preferencias instead of finishing back to
		// whatever came before.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled()) {
			Navegacion.navegarPreferencias(this);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
