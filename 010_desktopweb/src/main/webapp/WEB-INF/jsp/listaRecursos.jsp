<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<c:if test="${not empty tituloBreadcrumb}"><p><a href="inicio.do">Inicio</a> &gt; ${tituloBreadcrumb}</p></c:if>
<h1>${tituloResultado}</h1>
<c:if test="${not empty filtroTemasAplicados or not empty tipoEducativoAplicado}"><p>Filtros: <c:forEach var="t" items="${filtroTemasAplicados}">${t.descripcion} </c:forEach>${tipoEducativoAplicado.descripcion}</p></c:if>
<c:if test="${not empty urlBusqueda}"><p>Ver como <a href="${urlBusqueda}tipoDeVista=lista">lista</a> | <a href="${urlBusqueda}tipoDeVista=grilla">grilla</a></p></c:if>
<c:if test="${archivosEncontrados > 0}"><c:url var="u" value="archivosDeUsuario.do"><c:param name="palabraBuscada" value="${palabraBuscada}"/></c:url><p><a href="${u}">${archivosEncontrados} archivos míos</a> también coinciden.</p></c:if>
<c:if test="${empty recursos}"><p>No se encontraron recursos.</p></c:if>
<ul><c:forEach var="r" items="${recursos}"><li><a href="verDetalleRecurso.do?id=${r.id}">${r.titulo}</a><c:if test="${tipoDeVista != 'grilla'}"> (${r.tipoEducativo.descripcion}) ${r.descripcion}</c:if></li></c:forEach></ul>

<c:if test="${not empty facetacionTemas or not empty facetacionTipoEducativo}"><h2>Filtrar</h2><ul>
<c:forEach var="f" items="${facetacionTemas}"><c:url var="u" value="busquedaAvanzada.do"><c:param name="palabra" value="${palabraBuscada}"/><c:param name="temaId" value="${f.id}"/><c:param name="tipoEducativoId" value="${tipoEducativoAplicado.id}"/></c:url>
 <li><a href="${u}">${empty f.tema ? f.id : f.tema.descripcion}</a> (${f.count})</li></c:forEach>
<c:forEach var="f" items="${facetacionTipoEducativo}"><c:url var="u" value="busquedaAvanzada.do"><c:param name="palabra" value="${palabraBuscada}"/><c:param name="temaId" value="${temaId}"/><c:param name="tipoEducativoId" value="${f.id}"/></c:url>
 <li><a href="${u}">${empty f.tipoEducativo ? f.id : f.tipoEducativo.descripcion}</a> (${f.count})</li></c:forEach></ul></c:if>
<c:if test="${not empty areas}"><h2>Áreas</h2><ul><c:forEach var="a" items="${areas}"><li><a href="buscarRecursosPorArea.do?areaId=${a.id}">${a.descripcion}</a></li></c:forEach></ul></c:if>
</body></html>
