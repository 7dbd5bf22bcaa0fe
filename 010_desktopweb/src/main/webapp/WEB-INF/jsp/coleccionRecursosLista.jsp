<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<c:set var="rec" value="${resultado.recurso}"/>
<h1><a href="visualizarRecurso.do?idRecurso=${rec.id}">${rec.titulo}</a>: ${resultado.categoriaSeleccionada.descripcion}</h1>
<ul><c:forEach var="i" items="${resultado.items}"><li><a href="visualizarItemColeccion.do?idRecurso=${rec.id}&amp;idItem=${i.id}">${i.titulo}</a> (<a href="verDetalleItemColeccion.do?idRecurso=${rec.id}&amp;idItem=${i.id}">detalle</a>) ${i.descripcion}</li></c:forEach></ul>
<h2>Categorías</h2>
<ul><c:forEach var="cat" items="${rec.contenido.categorias}"><li><a href="navegarColeccionRecursos.do?recursoId=${rec.id}&amp;categoriaId=${cat.id}">${cat.descripcion}</a></li></c:forEach></ul>
</body></html>
