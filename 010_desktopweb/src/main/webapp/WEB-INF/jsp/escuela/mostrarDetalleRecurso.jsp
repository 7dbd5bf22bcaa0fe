<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<c:set var="id" value="${recurso.id}"/>
<h1>${recurso.titulo}</h1>
<p><c:choose>
 <c:when test="${recurso.actualizable}"><a href="../verDetalleRecurso.do?id=${id}">Ver en mi biblioteca</a> | <a href="descargarRecursoEscuela.do?id=${id}">Actualizar (hay una versión nueva)</a></c:when>
 <c:when test="${recurso.descargado}"><a href="../verDetalleRecurso.do?id=${id}">Ver en mi biblioteca</a></c:when>
 <c:otherwise><a href="descargarRecursoEscuela.do?id=${id}">Descargar a mi biblioteca</a></c:otherwise>
</c:choose><c:if test="${recurso.solicitado}"> (pedido a la escuela)</c:if></p>
<div>${recurso.descripcion}</div>
<c:url var="u" value="busquedaAvanzadaEscuela.do"><c:param name="tipoEducativoId" value="${recurso.tipoEducativo.id}"/><c:param name="tituloResultado" value="${recurso.tipoEducativo.descripcion}"/></c:url>
<p>Tipo: <a href="${u}">${recurso.tipoEducativo.descripcion}</a>. Fecha: <fmt:formatDate value="${recurso.fecha}" pattern="dd/MM/yyyy"/>. Versión: ${recurso.version}.</p>
<p>Áreas: <c:forEach var="t" items="${recurso.temas}"><c:url var="u" value="busquedaAvanzadaEscuela.do"><c:param name="temaId" value="${t.id}"/><c:param name="tituloResultado" value="${t.descripcion}"/></c:url><a href="${u}">${t.descripcion}</a> </c:forEach></p>
<p>Etiquetas: <c:forEach var="e" items="${recurso.etiquetas}"><c:url var="u" value="busquedaAvanzadaEscuela.do"><c:param name="etiquetaId" value="${e.id}"/><c:param name="tituloResultado" value="${e.descripcion}"/></c:url><a href="${u}">${e.descripcion}</a> </c:forEach></p>
</body></html>
