/*
 * Holds a parsed advanced-search response. parsear reads the error code from the stored JSON and
 * converts the "result" array into Recurso objects. When amounts were requested, it also reads the
 * totals and the amounts block. The request sets baseUrl, calculateAmounts and the filter fields
 * before parsing, and parsear uses calculateAmounts and filtroTemaId, so those must be set first.
 * Any exception during parsing is caught and turned into the error flag plus a message.
 */
package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.converters.JSONConverter;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TipoEducativo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusquedaAvanzadaResult extends AbstractGeneralResult {

	private List<Recurso> recurso;
	
	private String baseUrl;
	private Amount amounts;
	/**
	 * Defaults to false so parsear can unbox it when the request never set it.
	 */
	private Boolean calculateAmounts = false;
	private List<Tema> filtrosTema;
	private String palabraBuscada;
	private String tituloResultado;
	/**
	 * Filled from the JSON only when calculateAmounts is true; otherwise it stays null.
	 */
	private Long totalRecordsPagination;
	private TipoEducativo filtroTipoEducativo;
	private Long totalFound;
	private Long filtroTipoEducativoId;
	private Long filtroEtiquetaId;
	private Long filtroTemaId;
	
	

	private static Logger log = LoggerFactory.getLogger(BusquedaAvanzadaResult.class);

    public BusquedaAvanzadaResult() {
    	setChequearPorCodigoDeError(false);
    }
   
	 
     @Override
     public void parsear() {
    	 
        try {
     	 
       	 // Comparing with 0 unboxes the Long, so a null code throws and ends in the catch as an
       	 // error.
       	 Long codigo = getCodigoError();
      	 
          if (codigo == 0) {
            	 
            // Code 0 means success. The "result" array is required, and if it is missing the
            // exception goes to the catch.
            List<Recurso> lista = JSONConverter.getInstance().convert(this.getJsonResult().getJSONArray("result"),Recurso.class);
            setRecurso(lista);
            if(getCalculateAmounts()) {
          	  /*Se necesita cuando se busca por tema, para contar en caso de no existir la raiz del arbol no se conviertan las entidades*/
                if(this.getJsonResult().getJSONObject("amounts").length()!=0){
                	JSONConverter.getInstance().convert(this.getJsonResult(),this);
                }
                // getLong throws if either total is missing. That flags the whole result as error
                // even though recurso was already set.
                totalFound = this.getJsonResult().getLong("totalFound");
                totalRecordsPagination = this.getJsonResult().getLong("totalRecordsPagination");
                if (getAmounts() != null) {
                	// Tags the amounts with the theme the search was filtered by, taken from the
                	// field the request set.
                	getAmounts().setIdTemaFiltroAplicado(getFiltroTemaId());
                }
            }
            log.debug(this.getMessage());
          }
          else if (codigo == 1) {
        	// Code 1 is not treated as an error, and recurso stays null.
        	log.debug(this.getMessage());
          }
          else {
            // Any other code marks the result as error and keeps the server's message.
            setError(true);
            log.debug(this.getMessage());
          }
       	 
        }catch(Exception e) {
       	 setError(true);
    	 setMessage(e.getMessage());
       	 log.error("Error al parsear JSON:" +e.getMessage());
        }
     }

	 public void setRecurso(List<Recurso> recurso) {
		this.recurso = recurso;
	}
	 
	 public List<Recurso> getRecurso() {
		return recurso;
	}
	 
	 public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	 
	 public String getBaseUrl() {
		return baseUrl;
	}
	 
	 public void setAmounts(Amount amounts) {
		this.amounts = amounts;
	}
	 
	 public Amount getAmounts() {
		return amounts;
	}
	 
	 public void setCalculateAmounts(Boolean calculateAmounts) {
		this.calculateAmounts = calculateAmounts;
	}
	 
	 public Boolean getCalculateAmounts() {
		return calculateAmounts;
	}
	 
	 public void setFiltrosTema(List<Tema> filtrosTema) {
		this.filtrosTema = filtrosTema;
	}
	 
	 public List<Tema> getFiltrosTema() {
		return filtrosTema;
	}

	 public void setPalabraBuscada(String palabraBuscada) {
		this.palabraBuscada = palabraBuscada;
	}

	 public String getPalabraBuscada() {
		return palabraBuscada;
	}

	 public String getTituloResultado() {
		return tituloResultado;
	}

	 public void setTituloResultado(String tituloResultado) {
		this.tituloResultado = tituloResultado;
	}

	 public void setTotalRecordsPagination(Long totalRecordsPagination) {
		this.totalRecordsPagination = totalRecordsPagination;
	}

	 public Long getTotalRecordsPagination() {
		return totalRecordsPagination;
	}

	 public Long getFiltroEtiquetaId() {
		return filtroEtiquetaId;
	}

	 public void setFiltroEtiquetaId(Long filtroEtiquetaId) {
		this.filtroEtiquetaId = filtroEtiquetaId;
	}

	 public Long getTotalFound() {
		return totalFound;
	}

	 public void setTotalFound(Long totalFound) {
		this.totalFound = totalFound;
	}

	 public void setFiltroTemaId(Long filtroTemaId) {
		this.filtroTemaId = filtroTemaId;
	}
 
	 public Long getFiltroTemaId() {
		return filtroTemaId;
	}

     public void setFiltroTipoEducativo(TipoEducativo filtroTipoEducativo) {
		this.filtroTipoEducativo = filtroTipoEducativo;
	}

	 public TipoEducativo getFiltroTipoEducativo() {
		return filtroTipoEducativo;
	}

	 public Long getFiltroTipoEducativoId() {
		return filtroTipoEducativoId;
	}

	 public void setFiltroTipoEducativoId(Long filtroTipoEducativoId) {
		this.filtroTipoEducativoId = filtroTipoEducativoId;
	}

	
}
