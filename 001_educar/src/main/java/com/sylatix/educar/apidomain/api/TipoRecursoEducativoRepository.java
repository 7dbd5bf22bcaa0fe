package com.sylatix.educar.apidomain.api;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.TipoEducativo;

import java.util.List;

/**
 * Utilidad para obtener los tipos de recursos educativos.
 * 
 */
public class TipoRecursoEducativoRepository {

	/**
	 * Recupera tipos de recursos educativos que se encuentran cargados en memoria.
	 * 
	 * @return List<TipoEducativo>
	 */
	public static List<TipoEducativo> getTiposEducativos() {
		// Unchecked cast. The list must already be stored under GLOBAL_TIPO_RECURSOS, or the loop
		// in getTipoEducativo gets null.
		return (List<TipoEducativo>) GlobalContext.getInstance().get(Constants.GLOBAL_TIPO_RECURSOS);
	}

	/**
	 * Recupera un tipo de recurso educativo a partir de un ID.
	 * 
	 * @param idTipoEducativo
	 */
	public static TipoEducativo getTipoEducativo(Long idTipoEducativo) {
		if (idTipoEducativo == null)
			return null;
		// Linear search, and the first type with an equal id wins.
		List<TipoEducativo> tiposEducativos = getTiposEducativos();
		for (TipoEducativo tipoEducativo : tiposEducativos) {
			if (tipoEducativo.getId().equals(idTipoEducativo))
				return tipoEducativo;
		}

		return null;
	}

}
