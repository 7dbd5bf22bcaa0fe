/*
 * Builds an advanced resource search. Each setter records its filter in an ordered parameter map,
 * and most also store it in a field. ejecutar adds the site id, sends the map through the client
 * and wraps the JSON in a BusquedaAvanzadaResult. After the call, the result receives the filter
 * values and, when amounts are requested with a theme filter, the theme's parent chain. Setters
 * can run in any order before ejecutar, and a later setter that writes the same key replaces the
 * earlier value.
 */
package com.sylatix.educar.apidomain.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusquedaAvanzadaRequest extends AbstractGeneralRequest {
	

	/**Tipos de orden*/
	
	public static final int ORDEN_FECHA=1;
	public static final int ORDEN_RANKING=2;
	/**
	 * ordenarPor has no case for this value. It falls into the default branch, which also selects
	 * alphabetical order.
	 */
	public static final int ORDEN_ALFABETICO=3;
	public static final boolean ASCENDENTE=true;
	public static final boolean DESCENDENTE=false;
	
	
	private static String url= UrlRepository.getUrl("busquedaAvanzada");
	private static Logger log = LoggerFactory.getLogger(BusquedaAvanzadaRequest.class);
	
	private String baseUrl;
	private Long limiteResultados;
	/**
	 * The LinkedHashMap keeps parameters in the order they were set. Its values mix Strings, Longs
	 * and a List, depending on the setter.
	 */
	private Map data;
	/**
	 * Defaults to false, so ejecutar can unbox it even if setCalculateAmounts is never called.
	 */
	private Boolean calculateAmounts = false;
	private String palabraABuscar;
	private Long filtroTemaId;
	private Long filtroTipoEducativoId;
	private Long filtroEtiquetaId;
	private Long filtroTipoFuncionalId;

	
	
	public BusquedaAvanzadaRequest(String baseUrl,IClienteHttp clientConfigurator,String sitioId, String appName, String privateKey) {
		super(baseUrl+url,clientConfigurator, sitioId, appName, privateKey);
        this.baseUrl = baseUrl;
 		this.data = new LinkedHashMap();
 		
    }
    

    @Deprecated 
    public void setParametro(String key, String value) {
    	// Writes straight into the map without touching any field, so ejecutar's later steps do
    	// not see these values.
    	data.put(key, value);
    }
    
	/**Ejecuta el Request y devuelve el result con los objeto 
	 * de acuerdo a los parametros seteados,
	 * La lista de recursos(SearchResult) no está paginada,
	 * tanto en resultados como en fields, ver setters correspondientes.
	 * */ 
	@Override
	public BusquedaAvanzadaResult ejecutar() {
		
        Client httpClient = getCliente();
        
        /*Parametrizacion de la request*/
        data.put("sitio_id", getSitioId());
       
        BusquedaAvanzadaResult resultado = new BusquedaAvanzadaResult();
        resultado.setBaseUrl(getBaseUrl());
        /*Realizar la llamada al servicio*/
        try{
        	// A failed call returns early with the error flag, so no parsing or filter data is
        	// added to that result.
        	resultado.setJsonResult(httpClient.callRestService(data));
        	resultado.setCalculateAmounts(getCalculateAmounts());
        }catch(Exception e){
        	log.error("El servidor no responde a la consulta de busqueda avanzada");
        	resultado.setError(true);
        	resultado.setMessage(e.getMessage());
        	return resultado;
        	
        }
        /*Seteando información preliminar*/
        
        try {
			// The repository lookup swaps the id for the full type. On any failure only the raw id
			// is kept, so callers should check both getters.
			resultado.setFiltroTipoEducativo(TipoRecursoEducativoRepository.getTipoEducativo(getFiltroTipoEducativoId()));
        
        } catch(Exception e) {
           log.info("No se pudo cargar el TipoEducativo, se carga solo el filtro por TipoEducativoId");
           resultado.setFiltroTipoEducativoId(getFiltroTipoEducativoId());
        }
        resultado.setFiltroEtiquetaId(getFiltroEtiquetaId());
        resultado.setFiltroTemaId(getFiltroTemaId());
        
        
        // Runs after calculateAmounts and the filter ids are already on the result; the result's
        // parsear reads getCalculateAmounts and getFiltroTemaId.
        resultado.parsearResultado();
        /*Recuperar informacion sobre el arbol*/
        if(getCalculateAmounts() && getFiltroTemaId() != null){
        	resultado.setFiltrosTema(TemaRepository.getListaDePadres(getFiltroTemaId()));
        }
        // Skips a null or empty word. The field holds whatever the last word setter stored.
        if(palabraABuscar!=null && !getPalabraABuscar().isEmpty()){
        	resultado.setPalabraBuscada(getPalabraABuscar());
        }
          
        return resultado;
	}
	
	
	/** Setea Fields con campos reducidos.*/
	public void agregarCamposLite() {
		List<String> parametrosRequeridos=new ArrayList<String>();
		parametrosRequeridos.add("rec_titulo");
		parametrosRequeridos.add("rec_descripcion");
		parametrosRequeridos.add("rec_small_icon_image_id");
		parametrosRequeridos.add("rec_medium_icon_image_id");
		parametrosRequeridos.add("etiquetas");
		parametrosRequeridos.add("rec_tipo_funcional_id");
		parametrosRequeridos.add("rec_fecha");
		parametrosRequeridos.add("rec_cant_votos");
		parametrosRequeridos.add("rec_cant_portafolios");
		parametrosRequeridos.add("rec_cant_descargas_offline");
		parametrosRequeridos.add("rec_cant_comentarios");
		parametrosRequeridos.add("rec_version");
		// Replaces any earlier fields entry. The field names are sent as a List, not as a joined
		// string.
		data.put("fields", parametrosRequeridos);
	}

	/** Setea el límite de resultados*/
	public void setLimiteResultados(Long limite) {
		this.limiteResultados = limite;
		// Stored as a String in the map but kept as a Long for calcularOffset. A null limit throws
		// NullPointerException at toString.
		data.put("limit", limite.toString());
	}

	/** Calcula y setea el offset para paginar*/
	public void calcularOffset(Long pagina) {
		// Pages start at 1: page 3 with limit 20 gives offset (3-1)*20 = 40, and page 1 gives 0. A
		// missing or zero limit throws before any offset is written. The offset is stored as a
		// Long, not a String.
		if( getLimiteResultados()==null || getLimiteResultados().equals(0L)) {
			throw new NullPointerException("No esta definido el limite de resultados");
		}
		data.put("offset", (pagina-1) * getLimiteResultados());
	}

	
	private Long getLimiteResultados() {
		return this.limiteResultados;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setCalculateAmounts(Boolean calcularCantidades) {
		this.calculateAmounts = calcularCantidades;
		// Sent as "true" or "false". The field also controls the parent-theme lookup in ejecutar.
		data.put("calculateAmounts", calcularCantidades.toString());
	}

	public Boolean getCalculateAmounts() {
		return calculateAmounts;
	}

	
	
	public void setFiltroTemaId(Long temaId) {
		filtroTemaId = temaId;
		data.put("tema_id", temaId);
	}

	public Long getFiltroTemaId() {
		return filtroTemaId;
	}
	
	public void setPalabraABuscar(String palabraABuscar) {
		this.palabraABuscar = palabraABuscar;
		// The same word is sent as the filter for title, description and author at once.
		data.put("rec_titulo", this.palabraABuscar);
		data.put("rec_descripcion", this.palabraABuscar);
		data.put("autor_descripcion", this.palabraABuscar);
	}


	public String getPalabraABuscar() {
		return palabraABuscar;
	}

	public void setFiltroTipoEducativoId(Long filtroTipoEducativo) {
		this.filtroTipoEducativoId = filtroTipoEducativo;
		data.put("tip_rec_educativo_id", filtroTipoEducativo);
	}

	public Long getFiltroTipoEducativoId() {
		return filtroTipoEducativoId;
	}
	
	/**
	 * Writes the raw column and mode. ordenarPor writes the same keys, so whichever runs last
	 * wins.
	 */
	public void setOrden( String campoOrden, String modoOrden){
		data.put("sort_column", campoOrden);
		data.put("sort_mode", modoOrden);	
	}
	
	public void setEtiquetaId(Long etiquetaId) {
		
		// Delegates so that both the field read by ejecutar and the map key are set.
		this.setFiltroEtiquetaId(etiquetaId);	
	}
	
	public void setIdiomaId(Long idiomaId) {
		
		data.put("idioma_id", idiomaId);		
	}
	
	
	public void setModalidadId(Long modalidadId) {
		
		data.put("modalidad_id", modalidadId);		
	}
	
	
	public void setExtracurricularId(Long extracurricularId) {
		data.put("extracurricular_id", extracurricularId);	
	}

	/** 
	 * @deprecated use setFiltroTipoEducativoId instead
	 * */
	@Deprecated
	public void setTipoRecursoEducativo(Long tipoId) {
		// Writes only the map key, so ejecutar gets null from getFiltroTipoEducativoId.
		data.put("tip_rec_educativo_id", tipoId);
	}
	
	public void setFormatoRecursoId(Long formatoId) {
		data.put("rec_formato_id", formatoId);	
	}
	
	public void setRecursoTituloABuscar(String palabraABuscar) {
		// Each of these three setters overwrites palabraABuscar, so the word reported back is the
		// last one set. Map keys written by earlier calls stay in place.
		this.palabraABuscar = palabraABuscar;
		data.put("rec_titulo", this.palabraABuscar);
	}
	
	public void setRecursoDescripcionABuscar(String palabraABuscar) {
		this.palabraABuscar = palabraABuscar;
		data.put("rec_descripcion", this.palabraABuscar);
	}
	
	
	public void setRecursoAutorABuscar(String palabraABuscar) {
		this.palabraABuscar = palabraABuscar;
		data.put("autor_descripcion", this.palabraABuscar);
	}
	
	public Long getFiltroEtiquetaId() {
		return filtroEtiquetaId;
	}
	
	public void setFiltroEtiquetaId(Long filtroEtiquetaId) {
		this.filtroEtiquetaId = filtroEtiquetaId;
		data.put("etiqueta_id", filtroEtiquetaId);
	}
	
	public void setFechaInicio(String fechaInicio) {
		
		data.put("fecha_desde", fechaInicio);		
	}
	
	public void setFechafin(String fechaFin) {
		
		data.put("fecha_hasta", fechaFin);		
	}
	
	
	public Map getData() {
		// Returns the live map, so changes made through it are sent by the next ejecutar.
		return data;
	}
	
	public Long getFiltroTipoFuncionalId() {
		return filtroTipoFuncionalId;
	}
	
	public void setFiltroTipoFuncionalId(Long filtroTipoFuncionalId) {
		this.filtroTipoFuncionalId = filtroTipoFuncionalId;
		data.put("rec_tipo_funcional_id", filtroTipoFuncionalId);
	}
	
	
	public void ordenarPor(int campo, boolean sentido){
		
	    // Example: ordenarPor(ORDEN_FECHA, DESCENDENTE) sends sort_column "rec_fecha" and
	    // sort_mode "DESC". Any value other than 1 or 2 sends "alfabetico".
	    switch(campo){
		   case ORDEN_FECHA:
		       data.put("sort_column","rec_fecha");
		       break;
		   case ORDEN_RANKING:
		       data.put("sort_column","ranking");
		       break;
		   default:
		       data.put("sort_column","alfabetico");
		}
	
		data.put("sort_mode",sentido?"ASC":"DESC");
	}
	
	 
}
