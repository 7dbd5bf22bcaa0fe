<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<h1>Búsqueda en la escuela<c:if test="${not empty palabra}">: "${fn:escapeXml(palabra)}"</c:if></h1>
<%-- El titulo del controlador dice "null" si el pedido no trajo tituloResultado (la busqueda por palabra o con el formulario). --%>
<c:if test="${not fn:contains(tituloBusqueda, 'null')}"><p>${tituloBusqueda}</p></c:if>
<p>${totalRegistros} recursos en la escuela.</p>
<c:if test="${empty recursos}"><p>No se encontraron recursos.</p></c:if>
<ul><c:forEach var="r" items="${recursos}"><li><a href="getDetalleRecursoEscuela.do?id=${r.id}">${r.titulo}</a> (${r.tipoEducativo.descripcion}) ${r.descripcion}
 <c:choose><c:when test="${r.actualizable}"><a href="descargarRecursoEscuela.do?id=${r.id}">Actualizar en mi biblioteca</a></c:when><c:when test="${r.descargado}"><a href="../verDetalleRecurso.do?id=${r.id}">En mi biblioteca</a></c:when><c:otherwise><a href="descargarRecursoEscuela.do?id=${r.id}">Descargar</a></c:otherwise></c:choose></li></c:forEach></ul>

<h2>Tipos de recurso</h2>
<ul><c:forEach var="t" items="${tipoEducativo}"><c:url var="u" value="busquedaAvanzadaEscuela.do"><c:param name="palabra" value="${palabra}"/><c:param name="temaId" value="${temaId}"/><c:param name="tipoEducativoId" value="${t.id}"/><c:param name="tituloResultado" value="${t.descripcion}"/></c:url>
 <li><a href="${u}">${t.descripcion}</a></li></c:forEach></ul>
<h2>Áreas</h2>
<ul><c:forEach var="n" items="${jerarquiaTemas}"><c:url var="u" value="busquedaAvanzadaEscuela.do"><c:param name="temaId" value="${n.tema.id}"/><c:param name="tituloResultado" value="${n.tema.descripcion}"/></c:url>
 <li><a href="${u}">${n.tema.descripcion}</a><ul><c:forEach var="h" items="${n.temasHijos}"><c:url var="u" value="busquedaAvanzadaEscuela.do"><c:param name="temaId" value="${h.tema.id}"/><c:param name="tituloResultado" value="${h.tema.descripcion}"/></c:url>
  <li><a href="${u}">${h.tema.descripcion}</a></li></c:forEach></ul></li></c:forEach></ul>
</body></html>
