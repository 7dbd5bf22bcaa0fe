package com.sylatix.educar.desktop.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.apidomain.domain.Comentario;
import com.sylatix.educar.desktop.online.support.LocalHelper;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Entrar y salir con un usuario del portal; comentar y "me gusta". */
public class OnlineUsuarioTest extends OnlineTestBase {

	@Test
	public void conClaveIncorrectaRespondeElCodigoDelPortal() throws Exception {
		pedir("login.do", "usuario", "docente", "clave", "otra");
		// Code 4 is the portal's answer to a wrong password, and no user is stored in the session.
		assertEquals(4, json().getInt("codigo"));
		assertNull(sesion.getAttribute("usuario"));
	}

	@Test
	public void recuerdaAlUsuarioEnLaBaseHastaQueSale() throws Exception {
		// recordarme=true stores the user in the local database, which entrar() does not do.
		pedir("login.do", "usuario", "docente", "clave", "docente123", "recordarme", "true");
		assertEquals(0, json().getInt("codigo"));
		LocalHelper helper = raiz.getBean(LocalHelper.class);
		assertEquals("docente", helper.obtenerUsuarioRecordado().getNombreUsuario());
		sesion = new MockHttpSession(online.getServletContext());
		// The session is new and has no login, so a true answer here comes from the user
		// remembered in the database.
		pedir("puedeComentar.do");
		assertTrue(json().getBoolean("puedeComentar"));

		pedir("logout.do");
		// Logout also deletes the remembered user, so the next fresh session is anonymous.
		assertNull(helper.obtenerUsuarioRecordado());
		// sin usuario, el portal no acepta el comentario
		sesion = new MockHttpSession(online.getServletContext());
		pedir("comentar.do", "recursoId", "103", "comentario", "Sin usuario");
		assertFalse(json().getBoolean("comentarioExitoso"));
		assertEquals("Usuario no autenticado", json().getString("mensaje"));
	}

	@Test
	public void comentaYListaLosComentarios() throws Exception {
		entrar();
		pedir("puedeComentar.do");
		assertTrue(json().getBoolean("puedeComentar"));
		pedir("comentar.do", "recursoId", "102", "comentario", "Lo usé en sexto grado");
		assertTrue(json().getBoolean("comentarioExitoso"));
		pedir("comentarios.do", "recursoId", "102");
		assertEquals("/WEB-INF/jsp/online/comentarios.jsp", vista());
		List<Comentario> comentarios = modelo("comentarios");
		// Three comments: the one just posted, which comes first in the list, plus two the portal
		// already had for resource 102.
		assertEquals(3, comentarios.size());
		assertEquals("Lo usé en sexto grado", comentarios.get(0).getCuerpo());
	}

	@Test
	public void meGustaUnaSolaVez() throws Exception {
		entrar();
		pedir("puedeVotar.do", "recursoId", "106");
		assertTrue(json().getBoolean("puedeVotar"));
		pedir("meGusta.do", "recursoId", "106");
		assertTrue(json().getBoolean("exito"));
		// The second like on the same resource is refused, and puedeVotar then reports false.
		pedir("meGusta.do", "recursoId", "106");
		assertFalse(json().getBoolean("exito"));
		pedir("puedeVotar.do", "recursoId", "106");
		assertFalse(json().getBoolean("puedeVotar"));
	}
}
