package trivial.ccavm.trivialccavm;

// Clase para almacenar la información de una pregunta.
public class Pregunta {
	/**
	 * Fields are package-private, so other classes in the package can read or change them without
	 * the setters.
	 */
	String titulo;
	String imagen;
	String respuesta1;
	String respuesta2;
	String respuesta3;
	String respuesta4;
	/**
	 * Stored as a String, separate from the four answers; nothing here checks that it matches one
	 * of them.
	 */
	String correcta;

	// Constructor de la pregunta.
	public Pregunta(String tit, String ima, String res1, String res2,
			String res3, String res4, String cor) {
		// Values are stored as given, with no validation; any of them may be null or empty.
		titulo = tit;
		imagen = ima;
		respuesta1 = res1;
		respuesta2 = res2;
		respuesta3 = res3;
		respuesta4 = res4;
		correcta = cor;
	}

	// Para mostrar el titulo de la pregunta.
	public String getTitulo() {
		return titulo;
	}

	// Para mostrar el nombre de la imagen que tiene la pregunta.
	public String getImagen() {
		return imagen;
	}

	// Respuestas de la pregunta.
	public String getRespuesta1() {
		return respuesta1;
	}

	public String getRespuesta2() {
		return respuesta2;
	}

	public String getRespuesta3() {
		return respuesta3;
	}

	public String getRespuesta4() {
		return respuesta4;
	}

	// Indica la respuesta correcta.
	public String getCorrecta() {
		return correcta;
	}

	// Para cambiar el valor del titulo.
	public void setTitulo(String tit) {
		titulo = tit;
	}

	// Para cambiar el valor de la imagen.
	public void setImagen(String ima) {
		imagen = ima;
	}

	// Para cambiar el valor de las respuestas.
	public void setRespuesta1(String res1) {
		respuesta1 = res1;
	}

	public void setRespuesta2(String res2) {
		respuesta2 = res2;
	}

	public void setRespuesta3(String res3) {
		respuesta3 = res3;
	}

	public void setRespuesta4(String res4) {
		respuesta4 = res4;
	}

	// Para cambiar el valor de la correcta.
	public void setCorrecta(String cor) {
		correcta = cor;
	}
}
