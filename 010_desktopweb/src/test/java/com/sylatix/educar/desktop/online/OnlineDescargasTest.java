/*
 * Covers downloads from the portal into the local base: in the background and followed through
 * avanceDescarga.do, cancelled while running, done within the request, and updated when the local
 * version is older. Each test calls entrar first. The fields freno and cortar change how the
 * portal side behaves and are set inside try and cleared in finally, so later tests see the
 * default again. Background results are read through esperarElFin.
 */
package com.sylatix.educar.desktop.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;

/** Descargar recursos del portal a la biblioteca local: en segundo plano, cancelando, en el pedido y actualizando. */
public class OnlineDescargasTest extends OnlineTestBase {

	@Test
	public void descargaEnSegundoPlanoEImportaElRecurso() throws Exception {
		entrar();
		pedir("descargarRecurso.do", "recursoId", "101", "recursoTitulo", "Fracciones equivalentes");
		// descargaId from the response names the download to poll.
		JSONObject avance = esperarElFin(json().getLong("descargaId"));
		assertEquals("importada", avance.getString("estadoDescarga"));
		assertEquals("Fracciones equivalentes", local(101).getTitulo());
		pedir("verDetalleRecursoAjax.do", "id", "101");
		assertTrue(this.<Recurso>modelo("recurso").isDescargado());
	}

	@Test
	public void cancelaUnaDescargaEnCurso() throws Exception {
		entrar();
		// The latch holds the transfer so it is still active when cancelled; countDown in finally
		// releases it even if an assertion fails.
		freno = new CountDownLatch(1);
		long descarga;
		try {
			pedir("descargarRecurso.do", "recursoId", "105");
			descarga = json().getLong("descargaId");
			pedir("avanceDescarga.do", "descargaId", String.valueOf(descarga));
			assertTrue(json().getBoolean("activa"));
			pedir("cancelarDescargaRecurso.do", "descargaId", String.valueOf(descarga));
			assertTrue(json().getBoolean("descargaCancelada"));
		} finally {
			freno.countDown();
			freno = null;
		}
		// Once released, the download ends as "cancelada" and nothing is imported.
		assertEquals("cancelada", esperarElFin(descarga).getString("estadoDescarga"));
		assertNull(local(105));
	}

	@Test
	public void descargaOfflineEnElPedido() throws Exception {
		entrar();
		pedir("descargarRecursoOffline.do", "recursoId", "104");
		// codigo [0] means success; the offline download finishes within the request.
		assertEquals(0, json().getJSONArray("codigo").getInt(0));
		assertEquals("Guía de ecuaciones de primer grado", local(104).getTitulo());
	}

	@Test
	public void actualizaUnRecursoYaDescargado() throws Exception {
		entrar();
		pedir("descargarRecursoOffline.do", "recursoId", "103");
		// Setting the stored version to 0 makes the local copy older, so the detail must mark it
		// as actualizable.
		sql("update RECURSOS set VERSIONRECURSO = 0 where ID = 103");
		pedir("verDetalleRecursoAjax.do", "id", "103");
		assertTrue(this.<Recurso>modelo("recurso").isActualizable());
		pedir("actualizarRecurso.do", "recursoId", "103");
		assertEquals(0, json().getJSONArray("codigo").getInt(0));
		// A successful update answers with JSON, not a redirect, and the local version becomes 1.
		assertNull(respuesta.getRedirectedUrl());
		assertEquals(Long.valueOf(1), local(103).getVersion());
		pedir("verDetalleRecursoAjax.do", "id", "103");
		assertFalse(this.<Recurso>modelo("recurso").isActualizable());
	}

	@Test
	public void unaDescargaQueFallaSeInformaConSoloSuCodigoDeError() throws Exception {
		entrar();
		try {
			cortar = "/descargas/";
			pedir("descargarRecurso.do", "recursoId", "108");
			// With either path cut, both endpoints report only error code 3.
			assertEquals("[3]", json().getJSONArray("codigo").toString());
			pedir("descargarRecursoOffline.do", "recursoId", "109");
			assertEquals("[3]", json().getJSONArray("codigo").toString());
			// el portal no responde
			cortar = "/recursos/offline";
			pedir("descargarRecurso.do", "recursoId", "108");
			assertEquals("[3]", json().getJSONArray("codigo").toString());
			pedir("descargarRecursoOffline.do", "recursoId", "109");
			assertEquals("[3]", json().getJSONArray("codigo").toString());
		} finally {
			cortar = null;
		}
		// A failed download imports nothing.
		assertNull(local(109));
	}

	/** Sigue el avance de la descarga (cada 100 ms, hasta 10 s) hasta que deja de estar activa. */
	private JSONObject esperarElFin(long descarga) throws Exception {
		// 100 polls 100 ms apart give the 10 s limit; the first inactive answer is returned.
		for (int i = 0; i < 100; i++) {
			pedir("avanceDescarga.do", "descargaId", String.valueOf(descarga));
			if (!json().getBoolean("activa")) {
				return json();
			}
			Thread.sleep(100);
		}
		throw new AssertionError("La descarga " + descarga + " sigue activa");
	}
}
