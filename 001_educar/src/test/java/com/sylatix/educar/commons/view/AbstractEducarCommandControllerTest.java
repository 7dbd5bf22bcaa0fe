/*
 * Drives an anonymous AbstractEducarCommandController whose handle puts the bound command in the
 * model. That lets texto send one request parameter through binding and read back what reached
 * Comando. The flags are switched on one after another on the same controller, so each assertion
 * shows the effect of the flags set so far.
 */
package com.sylatix.educar.commons.view;

import static org.junit.Assert.assertEquals;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;

/**
 * El texto que llega de un pedido se limpia y se escapa segun las banderas del
 * controlador antes de llegar al comando.
 */
public class AbstractEducarCommandControllerTest {

	/**
	 * Binding creates this class from setCommandClass, so it must be public and static, with a
	 * setter for texto.
	 */
	public static class Comando {
		private String texto;

		public String getTexto() {
			return texto;
		}

		public void setTexto(String texto) {
			this.texto = texto;
		}
	}

	private final AbstractEducarCommandController controlador = new AbstractEducarCommandController() {
		@Override
		protected ModelAndView handle(HttpServletRequest request, HttpServletResponse response, Object command,
				BindException errors) {
			return new ModelAndView("vista", "comando", command);
		}
	};

	private String texto(String valor) throws Exception {
		MockHttpServletRequest pedido = new MockHttpServletRequest("GET", "/prueba.do");
		pedido.addParameter("texto", valor);
		return ((Comando) controlador.handleRequest(pedido, new MockHttpServletResponse()).getModel().get("comando"))
				.getTexto();
	}

	@Test
	public void escapaYQuitaElHtmlDelTextoQueSeVincula() throws Exception {
		controlador.setCommandClass(Comando.class);
		controlador.setEscapeHTML(true);
		// With only escapeHTML, the tags are kept but escaped.
		assertEquals("&lt;b&gt;hola&lt;/b&gt;", texto("<b>hola</b>"));
		controlador.setRemoveHTML(true);
		// With removeHTML also on, tags are stripped before escaping, so only the ampersand
		// becomes &amp;; escaping first would leave escaped tags in the text.
		assertEquals("hola &amp; chau", texto("<b>hola</b> & chau"));
	}
}
