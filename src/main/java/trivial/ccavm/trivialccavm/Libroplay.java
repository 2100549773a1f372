/*
 * Full-screen static screen built from the libroplay layout. Its on-screen back button and the
 * hardware back key both finish it and open Recompensas through Navegacion.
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

public class Libroplay extends Activity {

	private Button btnvolver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.libroplay);

		btnvolver = (Button) findViewById(R.id.volver);

		btnvolver.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Navegacion.navegarRecompensas(Libroplay.this);
			}
		});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A tracked, uncancelled back release opens Recompensas instead of the default finish. Any
		// other key, or a cancelled back press, falls through to the normal Activity handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled()) {
			Navegacion.navegarRecompensas(this);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
