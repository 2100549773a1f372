/*
 * Shows a static screen whose only control, like the system back key, returns to the rewards
 * screen; it keeps no state.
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

public class Teorias extends Activity {
	private Button btnvolver=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The no-title request has to come before setContentView, which the framework requires.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.teorias);
        
        btnvolver=(Button)findViewById(R.id.volver);
        //al volver ir a recompensas
        btnvolver.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				Navegacion.navegarRecompensas(Teorias.this);
			}
		});
	}
	
	
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean salida = true;
        // Returning true after navigating skips the activity's default back handling; any other
        // key, or a cancelled back press, uses the default.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
        	Navegacion.navegarRecompensas(Teorias.this);
        } else {
            salida = super.onKeyUp(keyCode, event);
        }
        return (salida);
    }
}
