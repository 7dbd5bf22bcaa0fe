<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<h1>${item.titulo}</h1>
<p>De la colección <a href="visualizarRecurso.do?idRecurso=${recurso.id}">${recurso.titulo}</a> | <a href="navegarColeccionRecursos.do?recursoId=${recurso.id}&amp;categoriaId=${categoriaSeleccionadaId}">Su categoría</a></p>
<div>${item.descripcion}</div>
<p><a href="visualizarItemColeccion.do?idRecurso=${recurso.id}&amp;idItem=${item.id}">Ver el ítem</a> | <a href="visualizarItemFullscreen.do?idRecurso=${recurso.id}&amp;idItem=${item.id}">Pantalla completa</a></p>
</body></html>
