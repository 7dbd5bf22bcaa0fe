package com.sylatix.educar.desktop.busquedalocal.utils;

import com.sylatix.educar.apidomain.api.TipoRecursoEducativoAmountCounter;
import com.sylatix.educar.apidomain.domain.TipoEducativo;

import java.util.Comparator;

/**
 * Ordena la facetacion de tipos educativos por su descripcion; los contadores
 * sin tipo conocido van al final.
 */
public class TipoEducativoAmountCounterComparator implements
		Comparator<TipoRecursoEducativoAmountCounter> {

	@Override
	public int compare(TipoRecursoEducativoAmountCounter o1, TipoRecursoEducativoAmountCounter o2) {
		TipoEducativo tipo1 = o1.getTipoEducativo();
		TipoEducativo tipo2 = o2.getTipoEducativo();
		if (tipo1 == null || tipo2 == null) {
			return (tipo1 == null ? 1 : 0) - (tipo2 == null ? 1 : 0);
		}
		return tipo1.getDescripcion().compareToIgnoreCase(tipo2.getDescripcion());
	}
}
