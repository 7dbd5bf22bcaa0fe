package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.domain.Destacado;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splits the valid resources of a response into the first cantidadRecursosMostrar destacados and
 * up to cantidadRecursosRecomendados further recomendados.
 */
public class DestacadosResult extends AbstractGeneralResult {
	
	
	// constante para determinar recursos nulos
	private static final String NULL = "null";
	
	private List<Destacado> listaDestacado;
	
	private List<Destacado> listaRecursosRecomendados;

	private Long codigo;
	
	private String mensaje;

	private JSONObject jsonResponse;

	private boolean hayDestacados;
	
     private String urlBase;
	  
	  /**
	    * path donde están ubicados los servicios de Educar
	   */
	private String urlServicio;
	  
	 /**
	   * path donde están las imagenes
	  */
	  private String urlImagenes;

	  /**
	   * Cantidad de recursos a mostrar en el home
	  */
	  private int cantidadRecursosMostrar;
	  
	  /**
	   * Cantidad maxima de recursos recomendados a mostrar en el home
	  */
	  private int cantidadRecursosRecomendados;
	  
	   public DestacadosResult()
	   {
		   
	   }
	   /**
	    * Builds an error result. jsonResponse is rebuilt from codigo and mensaje, and both lists
	    * stay null.
	    */
	   public DestacadosResult(Long codigo, String mensaje)
	   {
		   setDatosError(codigo, mensaje);
	   }
	   
	   public void inicializar(JSONObject jsonResponse, String urlBase, String urlImagenes, int cantidadRecursosMostrar, int cantidadRecursosRecomendados)
	   {
		   
		   // The lists are replaced on every call, so anything loaded by an earlier call is
		   // discarded.
		   this.listaDestacado = new ArrayList<Destacado>();
		   this.listaRecursosRecomendados = new ArrayList<Destacado>();
		   this.jsonResponse = jsonResponse;
		   this.urlBase = urlBase;
		   this.urlImagenes = urlImagenes;
		   this.cantidadRecursosMostrar = cantidadRecursosMostrar;
		   this.cantidadRecursosRecomendados = cantidadRecursosRecomendados;
		   this.hayDestacados = false;
		   
		   try {
				
				setCodigo(jsonResponse.getLong("codigo"));				
				setMensaje(jsonResponse.getString("mensaje"));
				
				// Only codigo 0 counts as success. Any other code leaves both lists empty and
				// hayDestacados false.
				if (getCodigo().longValue() == 0) {
										
					JSONArray array = jsonResponse.getJSONArray("recursos");			
					
					this.procesarRecursos(array, urlBase);
					
					// This is reached only if every resource parsed. A JSONException partway
					// through leaves the lists partly filled and hayDestacados false.
					this.hayDestacados =  true;
					
										
				}

				
			} catch (JSONException e) {
				e.printStackTrace();
				
				// This uses the codigo parsed so far. It is null if codigo itself was missing, and
				// the server's value if only mensaje failed.
				setDatosError(codigo, "Error en la respuesta");
			}
			
	   }

	private void procesarRecursos(JSONArray array, String urlBase)
			throws JSONException {
		// Only valid resources are counted, and invalid ones use no slot. With 4 and 4, valid
		// items 1 to 4 become destacados, items 5 to 8 become recomendados, and the ninth stops
		// the loop.
		int cantidadCargados = 0;
		
		if(array != null)
		{	
			for (int i = 0; i < array.length(); i++) {
				
				JSONObject json = array.getJSONObject(i);
				
				Destacado destacado = createDestacado(json);
				
				if (isValidRecurso(destacado)) {
					if (this.cantidadRecursosMostrar > cantidadCargados) {
						listaDestacado.add(destacado);
					} else if (isCargarRecomendados(cantidadCargados)) {
						
						listaRecursosRecomendados.add(destacado);
					} else {
						break;
					}
					cantidadCargados++;
				}
			}
		}
	}

	private boolean isCargarRecomendados(int cantidadCargados) {
		return cantidadCargados < this.cantidadRecursosMostrar
				+ this.cantidadRecursosRecomendados;
	}

	/**
	 * getUrlImagen turns an image_id of "null" in any letter case into exactly "null", so such
	 * resources are rejected here.
	 */
	private boolean isValidRecurso(Destacado destacado) {
		return destacado != null && destacado.getDescripcion() != null
				&& destacado.getTitulo() != null
				&& destacado.getImageId() != null
				&& !NULL.equals(destacado.getImageId());
	}

	private Destacado createDestacado(JSONObject json) throws JSONException {
		Destacado destacado = new  Destacado();		
	
		destacado.setDescripcion(json.getString("descripcion"));
		destacado.setTitulo(json.getString("titulo"));			
		destacado.setImageId(getUrlImagen(json.getString("image_id")));		
		destacado.setUrl(json.getString("url"));		
		// rec_id is optional. A missing descripcion, titulo, image_id or url throws and aborts
		// processing of the whole array.
		try {
			destacado.setRecursoId(json.getLong("rec_id"));
		} catch (JSONException je) {
			destacado.setRecurso(null);
		}
		return destacado;
	}

	/**
	 * This is plain concatenation with no separator added. For example, "a/" + "b/" + "7" gives
	 * "a/b/7".
	 */
	private String getUrlImagen(String idImagen) {
		StringBuilder urlImagen = new StringBuilder(NULL);
		if(!NULL.equalsIgnoreCase(idImagen))
		{
			urlImagen = new StringBuilder();
			urlImagen.append(this.urlBase);
			urlImagen.append(this.urlImagenes);
			urlImagen.append(idImagen);
		}
		return urlImagen.toString();
	}
	
	private void setDatosError(Long codigo, String mensaje)
	{
		setCodigo(codigo);
		setMensaje(mensaje);
		
		try {
			// For example, codigo 1 and mensaje "x" give {"codigo":1,"mensaje":"x"}. A null codigo
			// is written as JSON null.
			String json =	"{\"codigo\":"+codigo+",\"mensaje\":\""+mensaje+"\"}";
			jsonResponse = new JSONObject(json);
		} catch (JSONException e) {			
			e.printStackTrace();
		}		
		
	}
	
	public Long getCodigo() {
		return codigo;
	}


	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}


	public String getMensaje() {
		return mensaje;
	}


	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}


	public JSONObject getJsonResponse() {
		return jsonResponse;
	}


	public void setJsonResponse(JSONObject jsonObject) {
		this.jsonResponse = jsonObject;
	}
	
	public List<Destacado> getListaDestacado() {
		return listaDestacado;
	}


	public void setListaDestacado(List<Destacado> listaDestacado) {
		this.listaDestacado = listaDestacado;
	}

	public List<Destacado> getListaRecursosRecomendados() {
		return listaRecursosRecomendados;
	}


	public void setListaRecursosRecomendados(
			List<Destacado> listaRecursosRecomendados) {
		this.listaRecursosRecomendados = listaRecursosRecomendados;
	}


		public String getUrlBase() {
		return urlBase;
	}


	public void setUrlBase(String urlBase) {
		this.urlBase = urlBase;
	}


	public String getUrlServicio() {
		return urlServicio;
	}


	public void setUrlServicio(String urlServicio) {
		this.urlServicio = urlServicio;
	}


	public String getUrlImagenes() {
		return urlImagenes;
	}


	public void setUrlImagenes(String urlImagenes) {
		this.urlImagenes = urlImagenes;
	}


	public int getCantidadRecursosMostrar() {
		return cantidadRecursosMostrar;
	}


	public void setCantidadRecursosMostrar(int cantidadRecursosMostrar) {
		this.cantidadRecursosMostrar = cantidadRecursosMostrar;
	}


	public int getCantidadRecursosRecomendados() {
		return cantidadRecursosRecomendados;
	}


	public void setCantidadRecursosRecomendados(int cantidadRecursosRecomendados) {
		this.cantidadRecursosRecomendados = cantidadRecursosRecomendados;
	}


	public boolean isHayDestacados() {
		return hayDestacados;
	}


	public void setHayDestacados(boolean hayDestacados) {
		this.hayDestacados = hayDestacados;
	}
	/**
	 * This is empty because all parsing happens in inicializar.
	 */
	@Override
	public void parsear() {
	}

}
