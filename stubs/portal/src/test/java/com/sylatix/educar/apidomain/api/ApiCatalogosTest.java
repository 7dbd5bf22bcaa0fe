package com.sylatix.educar.apidomain.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.Extracurricular;
import com.sylatix.educar.apidomain.domain.Formato;
import com.sylatix.educar.apidomain.domain.Idioma;
import com.sylatix.educar.apidomain.domain.Modalidad;
import com.sylatix.educar.apidomain.domain.TipoEducativo;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;

/** Los catalogos que se guardan en el GlobalContext: el primer pedido va al portal, los siguientes no. */
public class ApiCatalogosTest extends PortalStubTestBase {

	private static final String[] CLAVES = { "extracurriculares", "formatos", "idiomas", "modalidades", "tiposEducativos" };

	@After
	public void olvidarCatalogos() {
		for (String clave : CLAVES) {
			GlobalContext.getInstance().put(clave, null);
		}
	}

	@Test
	public void catalogosDelPortalGuardadosEnElContexto() {
		// Also called at the start, because an earlier test may already have filled the shared
		// singleton.
		olvidarCatalogos();
		List<Extracurricular> extracurriculares = repositorio.getListaExtracurricularesRequest().ejecutar()
				.getListaExtracurriculares();
		assertEquals("Efemérides", extracurriculares.get(0).getDescripcion());
		List<Formato> formatos = repositorio.getListaFormatosRequest().ejecutar().getListaFormatos();
		assertEquals(asList("HTML", "Video", "PDF", "Audio", "Imagen"),
				formatos.stream().map(Formato::getDescripcion).collect(Collectors.toList()));
		List<Idioma> idiomas = repositorio.getListaIdiomasRequest().ejecutar().getListaIdiomas();
		assertEquals(asList("Español", "Inglés", "Portugués"),
				idiomas.stream().map(Idioma::getDescripcion).collect(Collectors.toList()));
		List<Modalidad> modalidades = repositorio.getListaModalidadesRequest().ejecutar().getListaModalidades();
		assertEquals(Long.valueOf(2), modalidades.get(1).getId());
		List<TipoEducativo> tipos = repositorio.getListaTiposRecursosEducativos().ejecutar().getListaTiposEducativos();
		assertEquals(6, tipos.size());

		// los siguientes pedidos dan las mismas listas, las del contexto
		assertSame(idiomas, GlobalContext.getInstance().get("idiomas"));
		assertSame(idiomas, repositorio.getListaIdiomasRequest().ejecutar().getListaIdiomas());
		assertSame(formatos, repositorio.getListaFormatosRequest().ejecutar().getListaFormatos());
		assertSame(tipos, repositorio.getListaTiposRecursosEducativos().ejecutar().getListaTiposEducativos());
	}
}
