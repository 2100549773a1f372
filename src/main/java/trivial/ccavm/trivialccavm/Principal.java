/*
 * Runs a four-answer quiz: a level dialog loads questions from an XML resource into preguntas, a
 * random one is shown, and a tap or a timeout is scored by corrector. A background timer thread
 * and the UI thread share the comprobante flag, which opens a question (0), closes it once
 * answered (1) or marks a timeout (11). respuesta_incorrecta either moves to the next random
 * question or ends the game. In level mode the end of a game records games played, best scores and
 * unlock flags in the "Preferencias1" preferences; in score mode it submits the score to
 * Scoreloop. Either way an interstitial ad is requested.
 */
package trivial.ccavm.trivialccavm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;
import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements AdListener so the interstitial created in generar_admob reports back here, and
 * OnScoreSubmitObserver so Scoreloop calls onScoreSubmit after the score is sent.
 */
public class Principal extends Activity implements AdListener, OnScoreSubmitObserver {
	
	
	//Import preguntas
	List<Pregunta> preguntas = new ArrayList<Pregunta>();
	/**
	 * Index into preguntas of the question on screen; corrector removes exactly this index after a
	 * right answer, so it must always match the question last passed to mostrar_datos.
	 */
	int aleatorio;
	my_tools my = new my_tools();
	/**
	 * Holds the last toast shown, including unlock toasts; onKeyUp checks whether it is still on
	 * screen to decide whether a back press exits.
	 */
	private Toast backtoast;
	
	
	//TextViews e ImageView
	private TextView titulo, respuesta, puntuacion;
	private ImageView imagen_vida, image_view;
	private ProgressBar progreso;
	private Bitmap loadedImage;
	
	
	//Botones y variables
	private Button btnjugar = null, btnpuntuaciones = null, btnrespuesta1 = null, 
			btnrespuesta2 = null, btnrespuesta3 = null, btnrespuesta4 = null, 
			btnpublicar = null, btnvolver = null, btnscore = null;
	
	
	
	ArrayAdapter<String> adaptador;
	private int dificultad = 1;
	final Context context = this;
	private int puntos = 0;
	/**
	 * Question state shared with the timer thread: 0 while a question is open and the timer may
	 * run, 1 once it has been answered or the game has ended (this stops the timer loop), and 11
	 * when the timer ran out.
	 */
	private int comprobante = 0;
	private boolean juego= false;
	/**
	 * Releases each answer sound's player once it has played.
	 */
	private final MediaPlayer.OnCompletionListener liberar = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};
	private Typeface simpsonsfont, porcupine;
	
	//Publicidad
	private static final String MY_INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_UNIT_ID";
	/**
	 * Replaced on each generar_admob call; onReceiveAd shows whichever instance was created last.
	 */
	protected InterstitialAd interstitial;
	
	/**
	 * sonido 1 plays answer sounds; novisual is 1 while the activity is paused and suppresses
	 * toasts and sounds in corrector; nivel (1 to 7) picks the preference keys used at the end of
	 * a game.
	 */
	private int sonido = 1, novisual = 0, nivel = 0;
	/**
	 * duelo 0 means level mode (local stats and unlocks) and any other value means score mode
	 * (Scoreloop). vidas is decremented on each miss or on an empty pool. When libre is 1 the
	 * timer never starts and Back goes straight to navegarPrincipal.
	 */
	private int duelo = 0, vidas = 3,libre = 0;
	
	
	//Variables usuario
	private String login="";
	private String log, pas;
	private static String email_comprobante = "";
	
	private String comprobante_usuario="", comprobante_duelo="";
	
	//Variable error imagen
	private int error_imagen = 0;
	
    @Override
    protected void onPause() {
    	super.onPause();
    	// Lets a timeout that fires while the activity is hidden be scored without toasts or
    	// sounds.
    	novisual = 1;
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
    
    @Override
    protected void onResume() {	
    	super.onResume();
    	novisual = 0;
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Builds the full-screen layout, binds the views, registers for Scoreloop submit
		// callbacks, reads the mode and sound settings, and wires the list and buttons.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, 
        		LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_principal);
		
		titulo = (TextView) findViewById(R.id.titulo);
		respuesta = (TextView) findViewById(R.id.respuesta);
		puntuacion = (TextView) findViewById(R.id.puntuacion);
		btnjugar = (Button) findViewById(R.id.btnjugar);
		btnpuntuaciones =  (Button) findViewById(R.id.btnpuntuaciones);
		btnpublicar = (Button) findViewById(R.id.publicar);
		btnvolver = (Button) findViewById(R.id.volver);
		btnscore = (Button) findViewById(R.id.scores);
		progreso = (ProgressBar) findViewById(R.id.progressBar);
		image_view = (ImageView) findViewById(R.id.image_view);
		puntuacion.setTextColor(Color.RED);
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
		
		ListView l = (ListView) findViewById(R.id.listapreguntas);
		
		// This value decides whether the end of a game records level stats (0) or submits the
		// score to Scoreloop.
		duelo = Navegacion.getId1(Principal.this);
		
		//**********************************************************
		//*******************SHAREDPREFERENCES**********************
		//**********************************************************
		
		SharedPreferences preferencias = getSharedPreferences("Preferencias1", MODE_PRIVATE);
		sonido = preferencias.getInt("sonido", 1);
		login = preferencias.getString("login", "");
		
		
		//**********************************************************
		//*******************LISTENERS******************************
		//**********************************************************
		
		l.setOnItemClickListener(new OnItemClickListener() {
    		public void onItemClick(AdapterView<?> a, View v, int i, long l) {
    			// Row positions 0 to 3 become the strings "1" to "4", which corrector compares
    			// with the question's correcta text; for example, tapping the third row sends "3".
    			corrector(""+(i+1));
    			}
		});
		
		btnjugar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Managed dialogs are created once per id by onCreateDialog and then reused, so
				// the best scores in the labels are those read when the dialog was first built.
				showDialog(1);
			}
		});
		
		btnpublicar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Navegacion.navegarPreferencias(Principal.this);
			}
		});
		
		
		btnpuntuaciones.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Navegacion.navegarRecompensas(Principal.this);
			}
		});
		
		btnscore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				cargar_puntuaciones();
			}
		});
		
		btnvolver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Navegacion.navegarPrincipal(Principal.this);
			}
		});
	}
	
	//IMPORTAR DATOS XML
	public void importar_datos(int s) {
		// Walks the pull-parser events. Each <pregunta> start tag saves the fields gathered so far
		// as a question, then clears them. The text of the titulo, imagen, respuesta1 to
		// respuesta4 and correcta tags fills those fields. i counts pregunta tags, so the first
		// tag saves nothing. New questions are appended to preguntas; the list is not cleared
		// here.
		int i = 0;
		String tit="", ima="", res1="", res2="", res3="", res4="", cor = "";
		XmlResourceParser xrp = null;
		
		try {
			
			// Any s other than 1 to 7 or 100 leaves xrp null, so getEventType throws; the catch
			// logs the error and only the empty question added after the finally remains.
			switch(s){
			case 1:
				xrp = getResources().getXml(R.xml.nivel1);
				break;
			case 2:
				xrp = getResources().getXml(R.xml.nivel2);
				break;
			case 3:
				xrp = getResources().getXml(R.xml.nivel3);
				break;
			case 4:
				xrp = getResources().getXml(R.xml.nivel4);
				break;
			case 5:
				xrp = getResources().getXml(R.xml.nivel5);
				break;
			case 6:
				xrp = getResources().getXml(R.xml.nivel6);
				break;
			case 7:
				xrp = getResources().getXml(R.xml.nivel7);
				break;
			case 100:
				xrp = getResources().getXml(R.xml.niveltodo);
				break;
			}
                int evento = xrp.getEventType();
                

                if (evento == XmlPullParser.START_DOCUMENT) {
                    Log.i("XmlTips","Inicio del documento");
                }
                
                evento = xrp.next();
                                
                // Mientras no final del documento.    
                while(evento != XmlPullParser.END_DOCUMENT)   {
                	
                	if(evento == XmlPullParser.START_TAG){
                		if (evento == XmlPullParser.START_TAG && xrp.getName().equals("pregunta")) {
                			
                			// Al empezar una nueva pregunta se guarda la anterior
                			if(i != 0){
                				preguntas.add(new Pregunta(tit, ima, res1, res2, res3, res4, cor));
                			}
                				
                			tit = "";
                			ima = "";
                			res1= "";
                			res2 = "";
                			res3 = "";
                			res4 = "";
                			cor = "";
                			i++;
                		}
                		
                		if (evento == XmlPullParser.START_TAG && xrp.getName().equals("titulo")) {
                			// Steps into the tag's content; a blank or missing text leaves the
                			// field as the empty string it was reset to.
                			evento = xrp.next();
                			
                			if(evento == XmlPullParser.TEXT && xrp.getText().trim().length() != 0){
                				tit = xrp.getText();
                			}
                		}
                		
                		if (evento == XmlPullParser.START_TAG && xrp.getName().equals("imagen")) {
                			evento = xrp.next();
                			
                			if(evento == XmlPullParser.TEXT && xrp.getText().trim().length() != 0){
                				ima = xrp.getText();
                			}
                		}
                		
                		if (evento == XmlPullParser.START_TAG && xrp.getName().equals("respuesta1")) {
                			evento = xrp.next();
                			
                			if(evento == XmlPullParser.TEXT && xrp.getText().trim().length() != 0){
                				res1 = xrp.getText();
                			}
                		}
                		
                		if (evento == XmlPullParser.START_TAG && xrp.getName().equals("respuesta2")) {
                			evento = xrp.next();
                			
                			if(evento == XmlPullParser.TEXT && xrp.getText().trim().length() != 0){
                				res2 = xrp.getText();
                			}
                		}
                		
                		if (evento == XmlPullParser.START_TAG && xrp.getName().equals("respuesta3")) {
                			evento = xrp.next();
                			
                			if(evento == XmlPullParser.TEXT && xrp.getText().trim().length() != 0){
                				res3 = xrp.getText();
                			}
                		}
                		
                		if (evento == XmlPullParser.START_TAG && xrp.getName().equals("respuesta4")) {
                			evento = xrp.next();
                			
                			if(evento == XmlPullParser.TEXT && xrp.getText().trim().length() != 0){
                				res4 = xrp.getText();
                			}
                		}
                		
                		// The short-circuit && calls xrp.next() only once the tag name has
                		// matched, so other tags are not advanced past here.
                		if (evento == XmlPullParser.START_TAG && xrp.getName().equals("correcta")
                				&& xrp.next() == XmlPullParser.TEXT && xrp.getText().trim().length() != 0) {
                			cor = xrp.getText();
                		}    
                	}
                	
                	// After a child tag's text was consumed, this moves on to its end tag; for
                	// other events it is the normal step of the loop.
                	evento = xrp.next();
                }
                Log.i("XmlTips", "Fichero XML leido correctamente.");
            }catch (Exception e) {
                Log.e("XmlTips", "Error al leer fichero XML.");
            }finally {
                if (xrp != null) {
                    xrp.close();
                }
            }
		// No later pregunta tag saves the last question, so it is added here. This runs even after
		// an exception, adding whatever fields were read.
		preguntas.add(new Pregunta(tit, ima, res1, res2, res3, res4, cor));
	}
	
	public void mostrar_datos(int i){
		// Fills the shared data array, installs a new adapter and stores the correct answer
		// number. Questions without an image start the timer at once. Questions with an image
		// start it in CargaImagenes.onPostExecute, so download time is not counted.
		juego = true;
		respuesta.setText("");
		// Sleeps on the UI thread while comprobante may still be 1. This gives a previous timer
		// thread, which checks the flag every 100 ms, time to see it and exit before the flag is
		// reset below.
		esperar(300);
		// Must be 0 before temporizador runs, because its loop only continues while the question
		// is open.
		comprobante = 0;
		puntuacion.setTextColor(Color.GREEN);
		
		System.out.println("numero de preguntas "+preguntas.size());
		
		ListView l = (ListView) findViewById(R.id.listapreguntas);
		// data is filled before setAdapter because miAdapter reads this static array directly for
		// its four rows.
		data[0] = preguntas.get(i).getRespuesta1();
		data[1] = preguntas.get(i).getRespuesta2();
		data[2] = preguntas.get(i).getRespuesta3();
		data[3] = preguntas.get(i).getRespuesta4();
		
		miAdapter nuevo = new miAdapter(this);
		l.setAdapter(nuevo);
		titulo.setText(preguntas.get(i).getTitulo());
		correcta = preguntas.get(i).getCorrecta();
		
		image_view.setImageBitmap(null);
		if(preguntas.get(i).getImagen().equals("") && libre == 0){
			temporizador();
		}
		if(!preguntas.get(i).getImagen().equals("")){
			new CargaImagenes().execute(preguntas.get(i).getImagen());
		}
		
		titulo.setTextColor(Color.RED);
		
	}
	
	//Metodo aleatorio
	public static int aleatorio(int min, int max){
		// Returns a value in [min, max), for example 0 to 4 for aleatorio(0, 5). If max equals
		// min, nextInt throws IllegalArgumentException, so callers need a non-empty preguntas.
		Random aleatorio = new Random();
		int valor = aleatorio.nextInt(max - min) + min;
		return valor;
	}
	
	//Metodo Corrector
	
	public void corrector(String i){
		
		// i is "1" to "4" from a tap or "z" from a timeout. Either branch first closes the
		// question under the same lock the timer thread uses, so a timeout in the last tick cannot
		// be scored as well.
		if(correcta.equals(i)){
			synchronized (this) {
				comprobante = 1;
			}
			puntos++;
			puntuacion.setText(""+puntos);
			// A correctly answered question is removed so it cannot come up again; a missed one
			// stays in the pool.
			preguntas.remove(aleatorio);
			
			if(preguntas.size() != 0){
				if(novisual == 0){
					my.customToast(Principal.this, "¡LEGEN...DARIO");
					if(sonido ==1){
						MediaPlayer mp = MediaPlayer.create(Principal.this, R.raw.correcto);
						mp.setOnCompletionListener(liberar);
						mp.start();
					}
				}
				// Drawn from the shrunk list: with 5 questions left the index is 0 to 4.
				aleatorio = aleatorio(0, preguntas.size());
				mostrar_datos(aleatorio);
			}else{
				// With the pool empty, respuesta_incorrecta takes its end-of-game path because
				// preguntas.size() is 0, even though it also decrements vidas.
				respuesta_incorrecta();
			}
			
		}else{
			
			synchronized (this) {
				comprobante = 1;
			}
			if(novisual == 0){
				
				if(i.equals("z")){
					my.customToastError(Principal.this, "Tiempo agotado");
				}else{
					my.customToastError(Principal.this, "Incorrecta");
				}
				
				if(sonido == 1){
					MediaPlayer mp = MediaPlayer.create(Principal.this, R.raw.incorrecto);
					mp.setOnCompletionListener(liberar);
					mp.start();
				}
			}
			
			SharedPreferences preferencias = getSharedPreferences("Preferencias1", MODE_PRIVATE);
			Editor editar = preferencias.edit();
			
			// Running count of misses over all games, including timeouts.
			int errores = preferencias.getInt("errores", 0);
			errores++;
			editar.putInt("errores", errores);
			
			// The flag check makes the unlock toast appear only once, when the 50th miss is
			// reached, and not on later misses.
			if(preferencias.getInt("tedjerkactivo", 0) == 0 && errores >= 50){
				editar.putInt("tedjerkactivo", 1);
				
				backtoast = Toast.makeText(this, "Has desbloqueado 'Ted Mosby is a jerk'", Toast.LENGTH_LONG);
				backtoast.show(); 
			}
			
			editar.commit();
			
			respuesta_incorrecta();
			
		}
	}
	
	
	//METODOS ANTES DE EMPEZAR EL JUEGO
	
	public void empezar_juego(int i){
		// Switches the screen into game mode and then shows the first question at index i.
		ocultar_menu();
		mostrar_datos(i);
		cambio_vidas(vidas);
	}
	
	public void mostrar_menu(){
		// Clears the game flags and restores the menu layout.
		juego = false;
		libre = 0;
		btnjugar.setVisibility(View.VISIBLE);
        btnpuntuaciones.setVisibility(View.VISIBLE);
        btnpublicar.setVisibility(View.INVISIBLE);
        btnvolver.setVisibility(View.INVISIBLE);
        puntuacion.setText("");
        titulo.setText("");
        respuesta.setText("");
        progreso.setVisibility(View.INVISIBLE);
        ListView l = (ListView) findViewById(R.id.listapreguntas);
        l.setVisibility(View.INVISIBLE);
	}
	
	public void ocultar_menu(){
		
		btnjugar.setVisibility(View.INVISIBLE);
		btnpuntuaciones.setVisibility(View.INVISIBLE);
		btnpublicar.setVisibility(View.INVISIBLE);
		btnscore.setVisibility(View.INVISIBLE);
		ListView l = (ListView) findViewById(R.id.listapreguntas);
        l.setVisibility(View.VISIBLE);
        progreso.setVisibility(View.VISIBLE);
        puntuacion.setText(""+puntos);
        juego = true;
	}
	
	//METODOS DESPUES DE RECIBIR UNA RESPUESTA
	
	public void respuesta_incorrecta(){
		
		// Ends the game when no lives are left or every question has been answered; otherwise
		// draws another question. With vidas set to 1 by the level dialog, the first miss ends the
		// game.
		vidas--;
		if(vidas == 0 || preguntas.size() == 0){
			cambio_vidas(vidas);
			// Closes the question so a timer loop still running stops on its next check.
			comprobante = 1;
			titulo.setText("");
			ListView l = (ListView) findViewById(R.id.listapreguntas);
			l.setVisibility(View.INVISIBLE);
			btnvolver.setVisibility(View.VISIBLE);
			puntuacion.setText("");
			
			//DUELO
			if(duelo == 0){
			
			SharedPreferences preferencias2 = getSharedPreferences("Preferencias1", MODE_PRIVATE);
			Editor editar = preferencias2.edit();
			
			int partidas = preferencias2.getInt("partidas", 0);
			
			// These totals are read before this game's best score is stored, so the unlock checks
			// below only see a new best from the next finished game. For example, with a total of
			// 48, raising niv1 by 5 unlocks sparkles only after another game.
			int niv1 = preferencias2.getInt("niv1", 0), niv2 = preferencias2.getInt("niv2", 0); 
			int niv3 = preferencias2.getInt("niv3", 0), niv4 = preferencias2.getInt("niv4", 0);
			int niv5 = preferencias2.getInt("niv5", 0);
			
			partidas++;
			
			editar.putInt("partidas", partidas);
			
			switch(nivel){
			
			//Nivel 1
			case 1:
				if(preguntas.size() == 0){
					// setText replaces the title, and the line after the best-score check appends
					// the score line, giving for example "ENHORABUENA!!… nivel 1\nNivel 1: 40 de
					// 40".
					titulo.setText("ENHORABUENA!!\n Has terminado todas las preguntas del nivel 1\n");
					editar.putInt("anfitrionaactivo", 1);
					backtoast = Toast.makeText(this, "Has desbloqueado 'Anfitriona'", Toast.LENGTH_LONG);
					backtoast.show();
				}
				
				// The stored best is only replaced when this game's score is higher.
				if(preferencias2.getInt("niv1", 0)<puntos){
					editar.putInt("niv1", puntos);
					System.out.println("Nivel 1 "+puntos);
				}
				titulo.setText(titulo.getText() + "Nivel 1: "+puntos+" de 40\n");
				break;
				
			//Nivel 2
			case 2:
				if(preguntas.size() == 0){
					titulo.setText("ENHORABUENA!!\n Has terminado todas las preguntas del nivel 2\n");
					editar.putInt("teoriasactivo", 1);
					backtoast = Toast.makeText(this, "Has desbloqueado 'Teorias de Barney'", Toast.LENGTH_LONG);
					backtoast.show();
				}
				
				if(preferencias2.getInt("niv2", 0)<puntos){
					editar.putInt("niv2", puntos);
					System.out.println("Nivel 1 "+puntos);
				}
				titulo.setText(titulo.getText() + "Nivel 2: "+puntos+" de 40\n");
				break;
				
			//Nivel 3
			case 3:
				if(preguntas.size() == 0){
					titulo.setText("ENHORABUENA!!\n Has terminado todas las preguntas del nivel 3\n");
					editar.putInt("brocodeactivo", 1);
					backtoast = Toast.makeText(this, "Has desbloqueado 'Codigo de colegas'", Toast.LENGTH_LONG);
					backtoast.show();
				}
				
				if(preferencias2.getInt("niv3", 0)<puntos){
					editar.putInt("niv3", puntos);
					System.out.println("Nivel 3 "+puntos);
				}
				titulo.setText(titulo.getText() + "Nivel 3: "+puntos+" de 40\n");
				break;
				
			//Nivel 4
			case 4:
				if(preguntas.size() == 0){
					titulo.setText("ENHORABUENA!!\n Has terminado todas las preguntas del nivel 4\n");
					editar.putInt("playbookactivo", 1);
					backtoast = Toast.makeText(this, "Has desbloqueado 'Playbook'", Toast.LENGTH_LONG);
					backtoast.show();
				}
				
				if(preferencias2.getInt("niv4", 0)<puntos){
					editar.putInt("niv4", puntos);
					System.out.println("Nivel 4: "+puntos);
				}
				titulo.setText(titulo.getText() + "Nivel 4: "+puntos+" de 40\n");
				break;
				
			//Nivel 5
			case 5:
				if(preguntas.size() == 0){
					titulo.setText("ENHORABUENA!!\n Has terminado todas las preguntas del nivel 5\n");
					editar.putInt("bankactivo", 1);
					backtoast = Toast.makeText(this, "Has desbloqueado 'Goliath National Bank'", Toast.LENGTH_LONG);
					backtoast.show();
				}
				
				if(preferencias2.getInt("niv5", 0)<puntos){
					editar.putInt("niv5", puntos);
					System.out.println("Nivel 5: "+puntos);
				}
				titulo.setText(titulo.getText() + "Nivel 5: "+puntos+" de 40\n");
				break;
				
			//Nivel 6
			case 6:
				if(preguntas.size() == 0){
					titulo.setText("ENHORABUENA!!\n Has terminado todas las preguntas del nivel 6\n");
					editar.putInt("brogoactivo", 1);
					backtoast = Toast.makeText(this, "Has desbloqueado 'Blog de Barney Stinson'", Toast.LENGTH_LONG);
					backtoast.show();
				}
				
				if(preferencias2.getInt("niv6", 0)<puntos){
					editar.putInt("niv6", puntos);
					System.out.println("Nivel 6: "+puntos);
				}
				titulo.setText(titulo.getText() + "Nivel 6: "+puntos+" de 40\n");
				break;
				
			//Nivel 7
			case 7:
				if(preguntas.size() == 0){
					titulo.setText("ENHORABUENA!!\n Has terminado todas las preguntas del nivel 7\n");
					editar.putInt("brideactivo", 1);
					backtoast = Toast.makeText(this, "Has desbloqueado 'The wedding bride'", Toast.LENGTH_LONG);
					backtoast.show();
				}
				
				if(preferencias2.getInt("niv7", 0)<puntos){
					editar.putInt("niv7", puntos);
					System.out.println("Nivel 7: "+puntos);
				}
				titulo.setText(titulo.getText() + "Nivel 7: "+puntos+" de 40\n");
				break;
			}
			
			//Bloqueo video
			if(preferencias2.getInt("videoactivo", 0) == 0 && partidas >= 10){
				editar.putInt("videoactivo", 1);
				backtoast = Toast.makeText(this, "Has desbloqueado 'Video curriculum Barney'", Toast.LENGTH_LONG);
    			backtoast.show();
			}
			
			//Bloqueo sparkles
			if(preferencias2.getInt("sparklesactivo", 0) == 0 && (niv1+niv2+niv3+niv4+niv5) >= 50){
				editar.putInt("sparklesactivo", 1);
				backtoast = Toast.makeText(this, "Has desbloqueado 'Página web Robin Sparkles'", Toast.LENGTH_LONG);
    			backtoast.show();
			}
			
			//Bloqueo puzzle
			if(preferencias2.getInt("puzzleactivo", 0) == 0 && (niv1+niv2+niv3+niv4+niv5) >= 80){
				editar.putInt("puzzleactivo", 1);
				backtoast = Toast.makeText(this, "Has desbloqueado 'Página web Puzzle'", Toast.LENGTH_LONG);
    			backtoast.show();
			}
			
			//Bloqueo lorenzo
			if(preferencias2.getInt("lorenzoactivo", 0) == 0 && partidas >= 100){
				editar.putInt("lorenzoactivo", 1);
				backtoast = Toast.makeText(this, "Has desbloqueado 'Página web Lorenzo Von Matterhorn'", Toast.LENGTH_LONG);
    			backtoast.show();
			}
			
			//Bloqueo video navidad
			if(preferencias2.getInt("navidadactivo", 0) == 0 && (niv1+niv2+niv3+niv4+niv5) >= 200){
				editar.putInt("navidadactivo", 1);
				backtoast = Toast.makeText(this, "Has desbloqueado 'Villancicos Barney'", Toast.LENGTH_LONG);
    			backtoast.show();
			}
			
			
			// A single commit writes the games-played count, best score and unlock flags together.
			editar.commit();
			generar_admob();
			}else{
				// In score mode the score is published only when libre is 0; otherwise nothing is
				// submitted and no ad is requested.
				if(libre == 0){
					titulo.setText(titulo.getText() + "Has conseguido "+puntos+" puntos.\n"
							+"Tu puntuación ha sido subida automaticamente.\n");
					publicarPuntuacion();
					generar_admob();
				}
			}
			respuesta.setText("");
		}else{
			cambio_vidas(vidas);
			if(comprobante == 11){
				comprobante = 0;
				temporizador();
			}
			
			// A life remains, so the game continues with a new random question from the current
			// pool.
			aleatorio = aleatorio(0, preguntas.size());
			mostrar_datos(aleatorio);
			
		}
		
	}
	
	//METODO ESPERAR
	
	public void esperar(int i){
		
		// Blocks the calling thread for i milliseconds; mostrar_datos calls it on the UI thread.
		try {
			Thread.sleep(i);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	//METODO TEMPORIZADOR
	
	public void temporizador() {
		// A background thread runs up to 150 ticks of 100 ms (about 15 s), advancing the progress
		// bar by one per tick. It stops early once comprobante is no longer 0. If it reaches tick
		// 150 with the question still open, it marks a timeout and hands corrector("z") to the UI
		// thread.
		new Thread(new Runnable() {
			public void run() {
				// Views may only be changed on the UI thread, so every progress update is posted
				// to it.
				progreso.post(new Runnable() {
					public void run() {
						progreso.setProgress(0);
					}
				});

				int i = 0;
				while (i <= 150 && comprobante == 0) {
					tareaLarga();
					i++;
					progreso.post(new Runnable() {
						public void run() {
							progreso.incrementProgressBy(1);
						}
					});
					
					// Setting 11 ends the loop on the next check, and the UI-thread block below
					// then scores the timeout as answer "z". It is set only while the question is
					// still open, under the lock corrector takes, so an answer in the last tick
					// is not scored again as a timeout.
					synchronized (Principal.this) {
						if(i == 150 && comprobante == 0){
							comprobante = 11;
						}
					}
					
				}

				runOnUiThread(new Runnable() {
					public void run() {
						// If the question was answered first, comprobante is 1 here and the
						// timeout is not scored.
						if (comprobante == 11) {
							corrector("z");
						
						}
					}
				});
			}
		}).start();
	}
	
	private void tareaLarga() {
		// One timer tick; an interrupt only shortens the tick, which still counts.
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}
	}
	
	//METODOS DESCARGAR IMAGEN
	
	private Bitmap descargarImagen(String imageHttpAddress) {
		// Uses the question's imagen text as an HTTP URL and decodes the response into a bitmap.
		// An IOException, including a malformed URL, returns null and sets error_imagen to 1. Data
		// that does not decode also returns null but leaves error_imagen at 0.
		URL imageUrl = null;
		Bitmap imagen = null;
		try {
			imageUrl = new URL(imageHttpAddress);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			conn.connect();
			imagen = BitmapFactory.decodeStream(conn.getInputStream());
			error_imagen = 0;
		} catch (IOException e) {
			error_imagen = 1;
			e.printStackTrace();
		}

		return imagen;
	}
	
	//METODO BOTON ATRAS
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Handles Back only on a tracked, uncancelled key-up and consumes it. The first press
		// shows a toast; a second press while that toast is still attached to a window finishes
		// the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.isTracking()
				&& !event.isCanceled()) {

			if(libre == 1){
				Navegacion.navegarPrincipal(Principal.this);
			}else{
				if (backtoast != null && backtoast.getView().getWindowToken() != null)
	           		{
	               		finish();
	           		}
	           		else
	           		{
	           			backtoast = Toast.makeText(this, "Pulsa otra vez para salir", Toast.LENGTH_SHORT);
	               		backtoast.show();
	               
	           		}
			}
			
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
	
	//METODO PARA CAMBIAR BARRA VIDAS
	
	public void cambio_vidas(int i){
	}
	
	//CreateDialog
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// The id is ignored; every dialog request gets the level chooser.
		return crearDialogoSeleccion();
	}
	
	private Dialog crearDialogoSeleccion() {
		// Offers seven levels labelled with their stored best score out of 40, plus a score-mode
		// entry that loads the combined question file (100).
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		SharedPreferences preferencias = getSharedPreferences("Preferencias1", MODE_PRIVATE);
		final int niv1 = preferencias.getInt("niv1", 0),niv2 = preferencias.getInt("niv2", 0),niv3 = preferencias.getInt("niv3", 0),
			niv4 = preferencias.getInt("niv4", 0),niv5 = preferencias.getInt("niv5", 0),niv6 = preferencias.getInt("niv6", 0),
			niv7 = preferencias.getInt("niv7", 0);
		
		final String[] items = 
		    new String[] {
				"Nivel 1 ["+niv1+"/40]",
				"Nivel 2 ["+niv2+"/40]",
				"Nivel 3 ["+niv3+"/40]",
				"Nivel 4 ["+niv4+"/40]",
				"Nivel 5 ["+niv5+"/40]", 
				"Nivel 6 ["+niv6+"/40]",
				"Nivel 7 ["+niv7+"/40]",
				"Nivel puntuaciones"};

		builder.setTitle("Elige el nivel:");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// Each game from this dialog starts with one life.
				vidas = 1;
				
				// The clicked label is matched against labels rebuilt from the same captured niv
				// values, so each level's label matches only its own branch. The last entry falls
				// through to score mode.
				if (items[item].equals("Nivel 1 ["+niv1+"/40]")) {
					nivel = 1;
					importar_datos(1);
					System.out.println(preguntas.size());
					aleatorio = aleatorio(0, preguntas.size());
					puntos = 0;
					empezar_juego(aleatorio);
				} else if (items[item].equals("Nivel 2 ["+niv2+"/40]")) {
					nivel = 2;
					importar_datos(2);
					System.out.println(preguntas.size());
					aleatorio = aleatorio(0, preguntas.size());
					puntos = 0;
					empezar_juego(aleatorio);
				} else if (items[item].equals("Nivel 3 ["+niv3+"/40]")) {
					nivel = 3;
					importar_datos(3);
					System.out.println(preguntas.size());
					aleatorio = aleatorio(0, preguntas.size());
					puntos = 0;
					empezar_juego(aleatorio);
				} else if (items[item].equals("Nivel 4 ["+niv4+"/40]")) {
					nivel = 4;
					importar_datos(4);
					System.out.println(preguntas.size());
					aleatorio = aleatorio(0, preguntas.size());
					puntos = 0;
					empezar_juego(aleatorio);
				} else if (items[item].equals("Nivel 5 ["+niv5+"/40]")) {
					nivel = 5;
					importar_datos(5);
					System.out.println(preguntas.size());
					aleatorio = aleatorio(0, preguntas.size());
					puntos = 0;
					empezar_juego(aleatorio);
				} else if (items[item].equals("Nivel 6 ["+niv6+"/40]")) {
					nivel = 6;
					importar_datos(6);
					System.out.println(preguntas.size());
					aleatorio = aleatorio(0, preguntas.size());
					puntos = 0;
					empezar_juego(aleatorio);
				} else if (items[item].equals("Nivel 7 ["+niv7+"/40]")) {
					nivel = 7;
					importar_datos(7);
					System.out.println(preguntas.size());
					aleatorio = aleatorio(0, preguntas.size());
					puntos = 0;
					empezar_juego(aleatorio);
				} else {
					// duelo only changes here and in onCreate, so it stays 1 for the rest of this
					// activity's life.
					duelo = 1;
					libre = 0;
					importar_datos(100);
					System.out.println(preguntas.size());
					aleatorio = aleatorio(0, preguntas.size());
					puntos = 0;
					empezar_juego(aleatorio);
				}
			}
		});
		return builder.create();
	}
	
	//LISTVIEW FORAITO
	private static class miAdapter extends BaseAdapter {
		
		private LayoutInflater mInflater;
			

	        public miAdapter(Context context){
	            mInflater = LayoutInflater.from(context);
	        }

	        @Override
	        public int getCount() {
	            // Always four rows, one per answer, taken from the static data array.
	            return data.length;
	        }

	        @Override
	        public Object getItem(int position) {
	            return position;
	        }

	        @Override
	        public long getItemId(int position) {
	            return position;
	        }

	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	 
	            if (convertView == null) {
	                // Recycled rows are reused, and a row layout is only inflated when none is
	                // offered.
	                convertView = mInflater.inflate(R.layout.listview_fila2, null);
	            }
	            
	            TextView text = (TextView)convertView.findViewById(R.id.nombrePuntuaciones);
	            text.setText(data[position]);

	           
	            
	            return convertView;
	        }

	    }
	
	/**
	 * Static because the static miAdapter has no reference to the activity and can only reach
	 * static fields. mostrar_datos overwrites it for each question.
	 */
	private static final String[] data = new String[]{"", "", "", ""};
	/**
	 * Compared with the tapped row number as a string, so an answer counts as right only when the
	 * XML correcta text equals, for example, "2".
	 */
	private String correcta;
	
	//ASYNCTASKS_IMAGENES
		private class CargaImagenes extends AsyncTask<String, Void, Bitmap>{
			/**
			 * Non-cancelable spinner shown while the image downloads, which blocks answering
			 * before the picture appears.
			 */
			ProgressDialog pDialog;
			
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
				pDialog = new ProgressDialog(Principal.this);
				pDialog.setMessage("Cargando Imagen");
				pDialog.setCancelable(false);
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pDialog.show();
				
			}

			@Override
			protected Bitmap doInBackground(String... params) {
				Log.i("doInBackground", "Entra en doInBackground");
				String url= params[0];
				Bitmap imagen = descargarImagen(url);
				return imagen;
			}
			
			@Override
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				
				// error_imagen was set by doInBackground, which has completed by the time
				// onPostExecute runs.
				if(error_imagen == 1){
					Toast.makeText(Principal.this, "Error al descargar la imágen", Toast.LENGTH_SHORT).show();
				}
				
				// The timer starts after the download even when it failed and result is null.
				if(libre == 0){
					temporizador();
				}
				image_view.setImageBitmap(result);
				pDialog.dismiss();
			}
			
			
			
			
		}
		
		//ADMOB
		@Override
		public void onDismissScreen(Ad arg0) {
			Log.d("MY_TEST_LOG", "onDismissScreen");
		}

		@Override
		public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
		}

		@Override
		public void onLeaveApplication(Ad arg0) {
			Log.d("MY_TEST_LOG", "onLeaveApplication");
		}

		@Override
		public void onPresentScreen(Ad arg0) {
			Log.d("MY_TEST_LOG", "onPresentScreen");
		}

		@Override
		public void onReceiveAd(Ad ad) {
			Log.d("MY_TEST_LOG", "Did Receive Ad");
			// Shows the interstitial as soon as it has loaded, that is, right after the
			// end-of-game screen appears.
			interstitial.show();
		}
		
		public void generar_admob(){
			// A new interstitial is built and requested at each game end, with this activity as
			// its listener.
			interstitial = new InterstitialAd(this, MY_INTERSTITIAL_UNIT_ID); 
			AdRequest adRequest = new AdRequest();
		    interstitial.setAdListener(this);
		    interstitial.loadAd(adRequest); 
		}
		
		
	
		//SCORELOOP
		
		 //*********MUESTRA LA LISTA
				public void cargar_puntuaciones() {
					// The leaderboard opens only if the user accepts Scoreloop's terms; a refusal
					// or an error does nothing.
					ScoreloopManagerSingleton.get().askUserToAcceptTermsOfService(this,
							new Continuation<Boolean>() {
								@Override
								public void withValue(Boolean value, Exception error) {
									if (value != null && value) {
										mostrarPuntuaciones();
									}
								}
					});
				}
				

				public void mostrarPuntuaciones() {
					startActivity(new Intent(this, LeaderboardsScreenActivity.class));
				}
				
				//PIDE ACEPTAR LOS TERMINOS DE SCORELOOP
				public void comprobanteScoreloop(){
					ScoreloopManagerSingleton.get().askUserToAcceptTermsOfService(this,
						new Continuation<Boolean>() {
							@Override
							public void withValue(Boolean value, Exception error) {
								if (value != null) {
									value.booleanValue();	
								}
							}
				});
				}
						
				//PUBLICA LA PUNTUACION
				
				public void publicarPuntuacion(){
					ScoreloopManagerSingleton.get().askUserToAcceptTermsOfService(this,
							new Continuation<Boolean>() {
								@Override
								public void withValue(Boolean value, Exception error) {
									if (value != null && value) {
										// puntos is read when the terms callback runs, after the
										// game has ended, and converted to the double Scoreloop
										// expects.
										Double scoreResult = 0.0 + puntos;
										System.out.println("puntuacion "+scoreResult);
										ScoreloopManagerSingleton.get().onGamePlayEnded(scoreResult,0);
									}
								}
					});
				}
		
				
				@Override
				public void onScoreSubmit(int status, Exception error) {
					// The result overlay opens on every callback, whatever status or error is
					// reported.
					startActivity(new Intent(this, ShowResultOverlayActivity.class));
				}
				
				
				
}
