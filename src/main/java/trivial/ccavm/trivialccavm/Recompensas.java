/*
 * Shows the rewards screen. It has thirteen images, and each one is tied to an integer flag in the
 * private "Preferencias1" preferences. onCreate reads every flag once, dims all the images,
 * brightens those whose flag equals 1, and attaches a click handler to each. A handler either
 * opens the reward or shows a toast naming the unlock requirement. A reward is another screen
 * reached through Navegacion, an external web page opened with a view intent, or a bundled sound
 * clip. The on-screen back button and the system back key both return to the main screen. The
 * shared MediaPlayer lives from onCreate to onDestroy.
 */
package trivial.ccavm.trivialccavm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class Recompensas extends Activity {
	private Button btnvolver = null;
	/**
	 * All start null and are assigned in onCreate before any handler or alpha call uses them.
	 */
	private ImageView brocode= null,playbook= null,brogo= null,anfitriona= null,teorias= null,bride= null,tedjerk= null,puzzle= null,sparkles= null,lorenzo= null,video= null,bank= null,navidad= null;
	/**
	 * Holds only the most recent toast from mostrar and is overwritten on each call.
	 */
	private Toast backtoast;
	private MediaPlayer mp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The no-title feature must be requested before setContentView, or the framework throws.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.recompensas);
        
        // These ids come from the recompensas layout; an id missing from it would leave a null
        // view and fail on the calls below.
        btnvolver=(Button)findViewById(R.id.volver);
        brocode=(ImageView)findViewById(R.id.brocode);
        playbook=(ImageView)findViewById(R.id.playbook);
        brogo=(ImageView)findViewById(R.id.brogo);
        anfitriona=(ImageView)findViewById(R.id.anfitriona);
        teorias=(ImageView)findViewById(R.id.teorias);
        bride=(ImageView)findViewById(R.id.bride);
        tedjerk=(ImageView)findViewById(R.id.tedjerk);
        puzzle=(ImageView)findViewById(R.id.puzzle);
        sparkles=(ImageView)findViewById(R.id.sparkles);
        lorenzo=(ImageView)findViewById(R.id.lorenzo);
        video=(ImageView)findViewById(R.id.video);
        bank=(ImageView)findViewById(R.id.bank);
        navidad=(ImageView)findViewById(R.id.navidad);
        // The player is created once per screen, shared with the navidad click handler below and
        // released when the screen is destroyed.
        mp=MediaPlayer.create(this, R.raw.navidad);
        
        // A key that was never stored reads as the default 0, which every check below treats as
        // locked.
        SharedPreferences preferencias=getSharedPreferences("Preferencias1",Context.MODE_PRIVATE);
      //recuperar prefs de recompensas para saber si estan desbloqueadas y si se deben mostrar con ese alpha
			final int brocodeactivo=preferencias.getInt("brocodeactivo", 0);
			// The flags are final locals so the anonymous handlers can capture them. Because they
			// are read only here, an unlock saved while this screen stays open takes effect only
			// when the activity is created again.
			final int playbookactivo=preferencias.getInt("playbookactivo", 0);
			final int brogoactivo=preferencias.getInt("brogoactivo", 0);
			final int anfitrionaactivo=preferencias.getInt("anfitrionaactivo", 0);
			final int teoriasactivo=preferencias.getInt("teoriasactivo", 0);
			final int brideactivo=preferencias.getInt("brideactivo", 0);
			final int tedjerkactivo=preferencias.getInt("tedjerkactivo", 0);
			final int puzzleactivo=preferencias.getInt("puzzleactivo", 0);
			final int sparklesactivo=preferencias.getInt("sparklesactivo", 0);
			final int lorenzoactivo=preferencias.getInt("lorenzoactivo", 0);
			final int videoactivo=preferencias.getInt("videoactivo", 0);
			final int bankactivo=preferencias.getInt("bankactivo", 0);
			final int navidadactivo=preferencias.getInt("navidadactivo", 0);
			
			// Every image starts dimmed at alpha 50. Only a flag of exactly 1 changes that below,
			// so a stored 2 or -1 leaves the image dimmed and locked.
			brocode.setAlpha(50);
			playbook.setAlpha(50);
			brogo.setAlpha(50);
			anfitriona.setAlpha(50);
			teorias.setAlpha(50);
			bride.setAlpha(50);
			tedjerk.setAlpha(50);
			puzzle.setAlpha(50);
			sparkles.setAlpha(50);
			lorenzo.setAlpha(50);
			video.setAlpha(50);
			bank.setAlpha(50);
			navidad.setAlpha(50);
			// This must run after the dimming above, since it overrides it. Unlocked images get a
			// larger alpha than the 50 used for locked ones.
			if (brocodeactivo==1) brocode.setAlpha(500);
			if (playbookactivo==1) playbook.setAlpha(500);
			if (brogoactivo==1) brogo.setAlpha(500);
			if (anfitrionaactivo==1) anfitriona.setAlpha(500);
			if (teoriasactivo==1) teorias.setAlpha(500);
			if (brideactivo==1) bride.setAlpha(500);
			if (tedjerkactivo==1) tedjerk.setAlpha(500);
			if (puzzleactivo==1) puzzle.setAlpha(500);
			if (sparklesactivo==1) sparkles.setAlpha(500);
			if (lorenzoactivo==1) lorenzo.setAlpha(500);
			if (videoactivo==1) video.setAlpha(500);
			if (bankactivo==1) bank.setAlpha(500);
			if (navidadactivo==1) navidad.setAlpha(500);
			
        // Same destination as the system back key in onKeyUp.
        btnvolver.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				Navegacion.navegarPrincipal(Recompensas.this);
			}
		});
        
        // Every handler below follows one pattern: locked images stay clickable, and the captured
        // flag picks between opening the reward and a toast stating the requirement. For example,
        // brocode with a flag of 0 only shows the level 3 message.
        brocode.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				if (brocodeactivo==1){
            		Navegacion.navegarLibro(Recompensas.this);
            	}else{
            		mostrar("Elemento bloqueado, es necesario completar 100% el nivel 3");
            	}
			}
		});
        
        playbook.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				if (playbookactivo==1){
            		Navegacion.navegarLibroplay(Recompensas.this);
            	}else{
            		mostrar("Elemento bloqueado, es necesario completar 100% el nivel 4");
            	}
			}
		});
        
        brogo.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				if (brogoactivo==1){
            		String link = "http://www.barneystinsonblog.com/";
            		// ACTION_VIEW lets the system choose the app that opens the address; this
            		// activity stays underneath it.
            		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            		startActivity(webIntent);
            	}else{
            		mostrar("Elemento bloqueado, es necesario completar 100% el nivel 6");
            	}
			}
		});
        
        anfitriona.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				if (anfitrionaactivo==1){
            		Navegacion.navegarCarta(Recompensas.this);
            	}else{
            		mostrar("Elemento bloqueado, es necesario completar 100% el nivel 1");
            	}
			}
		});
        
        teorias.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				if (teoriasactivo==1){
            		Navegacion.navegarTeorias(Recompensas.this);
            	}else{
            		mostrar("Elemento bloqueado, es necesario completar 100% el nivel 2");
            	}
			}
		});
        
        bride.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				if (brideactivo==1){
            		String link = "http://www.weddingbridemovie.com/";
            		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            		startActivity(webIntent);
            	}else{
            		mostrar("Elemento bloqueado, es necesario completar 100% el nivel 7");
            	}
			}
		});
        
        tedjerk.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				if (tedjerkactivo==1){
            		String link = "http://tedmosbyisajerk.com/";
            		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            		startActivity(webIntent);
            	}else{
            		mostrar("Elemento bloqueado, es necesario realizar 50 fallos");
            	}
			}
		});
        
        puzzle.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				if (puzzleactivo==1){
            		String link = "http://www.puzzlesthebar.com/";
            		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            		startActivity(webIntent);
            	}else{
            		mostrar("Elemento bloqueado, es necesario responder 80 preguntas correctas");
            	}
			}
		});
        
        lorenzo.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				if (lorenzoactivo==1){
            		String link = "http://www.lorenzovonmatterhorn.com/";
            		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            		startActivity(webIntent);
            	}else{
            		mostrar("Elemento bloqueado, es necesario realizar 100 partidas");
            	}
			}
		});
        
        sparkles.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				if (sparklesactivo==1){
            		String link = "http://www.myspace.com/robinsparkles";
            		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            		startActivity(webIntent);
            	}else{
            		mostrar("Elemento bloqueado, es necesario responder 50 preguntas correctas");
            	}
			}
		});
        
        video.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				if (videoactivo==1){
            		String link = "http://www.barneysvideoresume.com/";
            		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            		startActivity(webIntent);
            	}else{
            		mostrar("Elemento bloqueado, es necesario realizar 10 partidas");
            	}
			}
		});
        
        bank.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				if (bankactivo==1){
            		String link = "http://goliathbank.com/";
            		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            		startActivity(webIntent);
            	}else{
            		mostrar("Elemento bloqueado, es necesario completar 100% el nivel 5");
            	}
			}
		});
        
        navidad.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				// Uses the single player created in onCreate rather than a new one per click, so
				// repeated taps share its state.
				if (navidadactivo==1){
					if (mp.isPlaying()) mp.pause();
            		mp.start();
            	}else{
            		mostrar("Elemento bloqueado, es necesario responder 200 preguntas correctas");
            	}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Releasing frees the player's native resources; after this, mp must not be used again.
		// The null check matters because MediaPlayer.create returns null when it cannot prepare
		// the resource.
		super.onDestroy();
		if (mp != null) {
			mp.release();
		}
	}
	
	 public void mostrar(String mensaje) {
 	    // LENGTH_SHORT toast on this activity's context; earlier toasts are not cancelled, so
 	    // rapid taps queue several messages.
 	    backtoast = Toast.makeText(this, mensaje, Toast.LENGTH_SHORT);
 	    backtoast.show();
     }
	
//funcion para detectar el boton back del telefono
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
	        // Only a back key whose press was tracked and not cancelled, meaning a full press and
	        // release, is handled here. It navigates to the main screen and returns true, which
	        // keeps the default back handling from running. Any other key gets the Activity
	        // default result.
	        boolean salida = true;
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
	        	Navegacion.navegarPrincipal(Recompensas.this);
	        } else {
	            salida = super.onKeyUp(keyCode, event);
	        }
	        return (salida);
	    }
}
