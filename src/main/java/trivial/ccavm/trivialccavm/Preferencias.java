/*
 * Settings menu built from a fixed table of title and subtitle pairs, shown in a ListView through
 * a static adapter. Taps are dispatched by row position: rows open other screens, toggle the sound
 * setting, or open an external store page. The sound state is kept in a static field so that the
 * static adapter can read it. A toggle writes the preference, updates that field and rebuilds the
 * adapter, so row 1 shows the new state. The back button and the back key both return to
 * Principal.
 */
package trivial.ccavm.trivialccavm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class Preferencias extends Activity {
	static int comprobante = 0;
	final Context context = this;
	/**
	 * Mirrors the sonido preference, with 1 for on and 0 for off. It is loaded in onCreate,
	 * flipped by a tap on row 1, and read by miAdapter to label that row.
	 */
	private static int sonido = 1;
	private Button btnvolver;
	private Toast backtoast;
	private String pas;
	private static String log = "";
	/**
	 * Row order here must match the switch in empezar and the position checks in getView. Adding
	 * or moving a row means updating all three.
	 */
	private static final String[][] data = new String[][] {
			new String[] { "Logros", "Logros desbloqueados" },
			new String[] { "Sonido", "Configurar sonido" },
			new String[] { "Instrucciones", "¿Cómo se juega?" },
			new String[] { "Acerca de...", "" },
			new String[] { "Otros juegos", "" }, };
	private ListView l;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.preferencias);

		btnvolver = (Button) findViewById(R.id.volver);

		// Comprobamos las preferencias existentes
		SharedPreferences preferencias = getSharedPreferences("Preferencias1",
				MODE_PRIVATE);

		// Defaults to 1 when the key is absent, the same default Pantallainicio uses, so sound
		// counts as on before it is ever toggled.
		sonido = preferencias.getInt("sonido", 1);
		log = preferencias.getString("login", "");

		// Colocamos la lista de opciones
		empezar();

		btnvolver.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Navegacion.navegarPrincipal(Preferencias.this);
			}
		});
	}

	public void empezar() {
		ListView l = (ListView) findViewById(R.id.listapreguntas);

		// A new adapter is created and set on every call. Calling empezar again therefore redraws
		// every row with the current sonido value.
		miAdapter nuevo = new miAdapter(this);
		l.setAdapter(nuevo);
		nuevo.notifyDataSetChanged();

		l.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int i, long l) {

				// Comprobamos las preferencias existentes
				SharedPreferences preferencias = getSharedPreferences(
						"Preferencias1", MODE_PRIVATE);
				// Creamos objeto SharedPreferences.Editor para poder modificar
				// las preferencias.
				SharedPreferences.Editor editar = preferencias.edit();

				// i is the row position, which is also the index into data because the adapter
				// maps positions directly to rows.
				switch (i) {
				case 0:
					Navegacion.navegarRecompensas(Preferencias.this);
					break;
				case 1:
					// Flips between 1 and 0 in both the stored preference and the static field,
					// keeping the two in step. For example, sonido 1 becomes 0, and after the
					// rebuild row 1 reads Desactivado.
					if (sonido == 1) {
						editar.putInt("sonido", 0);
						sonido = 0;
					} else {
						editar.putInt("sonido", 1);
						sonido = 1;
					}
					editar.commit();
					// Volvemos a colocar la lista de opciones
					empezar();
					break;
				case 2:
					Navegacion.navegarInstrucciones(Preferencias.this);
					break;
				case 3:
					Navegacion.navegarSobre(Preferencias.this);
					break;
				case 4:
					// Opens the store page through whichever app handles ACTION_VIEW for this URI.
					// This screen is not finished, so returning from that app comes back here.
					String link = "https://play.google.com/store/apps/developer?id=ejemplo";
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(link));
					startActivity(intent);
					break;
				default:
				}
			}
		});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same tracked, uncancelled check as the other screens. Here the back key leads to
		// Principal, matching the on-screen back button.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled()) {
			Navegacion.navegarPrincipal(this);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Static nested adapter, so it reads data and sonido directly and holds only the inflater.
	 */
	private static class miAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public miAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return data.length;
		}

		/**
		 * Returns the boxed position itself rather than a row from data.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when the list passes one back and inflates the row layout only for
		 * new rows. Every position below resets both texts and the image, so a recycled row never
		 * shows stale content.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// Comprobamos si el objeto viene null,
			// si es así se infla con el layout.
			if (convertView == null)
				convertView = mInflater.inflate(R.layout.listview_fila3, null);

			ImageView img1 = (ImageView) convertView
					.findViewById(R.id.ImageView01);
			TextView text = (TextView) convertView
					.findViewById(R.id.nombrePuntuaciones);
			TextView text2 = (TextView) convertView
					.findViewById(R.id.puntosPuntuaciones);
			TextView view = (TextView) convertView
					.findViewById(R.id.dificultad);

			// Colocamos los textos al usuario
			text.setText(data[position][0]);
			text2.setText(data[position][1]);

			// The image is chosen by position. Row 1 also replaces its subtitle from data with
			// Activado or Desactivado, based on sonido.
			if (position == 0) {
				img1.setImageResource(R.drawable.marshall);
			} else if (position == 1) {
				img1.setImageResource(R.drawable.lily);
				if (sonido == 1) {
					text2.setText("Activado");
				} else {
					text2.setText("Desactivado");
				}
			} else if (position == 2) {
				img1.setImageResource(R.drawable.ted);
			} else if (position == 3) {
				img1.setImageResource(R.drawable.robin);
			} else if (position == 4) {
				img1.setImageResource(R.drawable.barney);
			}
			return convertView;
		}
	}
}
