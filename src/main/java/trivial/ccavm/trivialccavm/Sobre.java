/*
 * Shows the about screen with two actions: the back button goes to the main screen, and tapping
 * the rating text opens the app's store page through a view intent. The system back key instead
 * goes to the preferences screen, so the two exits lead to different places.
 */
package trivial.ccavm.trivialccavm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Sobre extends Activity {
	private Button btnvolver=null;
	private TextView puntuar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.sobre);
        
        btnvolver=(Button)findViewById(R.id.volver);
        puntuar=(TextView)findViewById(R.id.puntuar);
        
        btnvolver.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				Navegacion.navegarPrincipal(Sobre.this);
			}
		});
        
        puntuar.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				// The address carries this app's package name as its id, so it must change if the
				// package name does.
				String link = "https://play.google.com/store/apps/details?id=trivial.ccavm.trivialccavm";
        		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        		startActivity(webIntent);
			}
		});
	}
	
	//funcion para detectar el boton back del telefono
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean salida = true;
        // Only a completed back press, tracked and not cancelled, is consumed here; any other key
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
        	Navegacion.navegarPreferencias(Sobre.this);
        } else {
            salida = super.onKeyUp(keyCode, event);
        }
        return (salida);
    }
}
