package com.sylatix.educar.desktop.busquedalocal.utils;

import com.sylatix.educar.apidomain.api.TemaAmountCounter;
import com.sylatix.educar.apidomain.domain.Tema;

import java.util.Comparator;

/**
 * Ordena la facetacion de temas por la descripcion del tema; los contadores
 * sin tema conocido van al final.
 */
public class TemaAmountCounterComparator implements Comparator<TemaAmountCounter> {

	@Override
	public int compare(TemaAmountCounter o1, TemaAmountCounter o2) {
		Tema tema1 = o1.getTema();
		Tema tema2 = o2.getTema();
		if (tema1 == null || tema2 == null) {
			return (tema1 == null ? 1 : 0) - (tema2 == null ? 1 : 0);
		}
		return tema1.getDescripcion().compareToIgnoreCase(tema2.getDescripcion());
	}
}
