<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<c:if test="${not empty param.mensajeDeClase}"><p>${fn:replace(fn:escapeXml(param.mensajeDeClase), "&lt;br /&gt;", " ")}</p></c:if>
<c:if test="${param.archivosNoImportados}"><p>Algunos archivos de la clase no se importaron.</p></c:if>
<c:if test="${param.recursosNoImportados}"><p>Algunos recursos de la clase no están en la biblioteca.</p></c:if>
<h1>${miClase.titulo}<c:if test="${miClase.borrador}"> (borrador)</c:if></h1>
<p>${miClase.descripcion} (<fmt:formatDate value="${miClase.fecha}" pattern="dd/MM/yyyy"/>)</p>
<p><a href="visualizarMiClase.do?id=${miClase.id}">Ver la clase</a> | <a href="editarMiClase.do?id=${miClase.id}">Editar</a> | <a href="exportarMiClase.do?miClaseId=${miClase.id}">Exportar</a> | <a href="borrarMiClase.do?id=${miClase.id}">Borrar</a></p>
<h2>Recursos</h2>
<ul><c:forEach var="r" items="${miClase.recursos}"><li><a href="verDetalleRecurso.do?id=${r.id}">${r.titulo}</a></li></c:forEach></ul>
<h2>Archivos</h2>
<ul><c:forEach var="a" items="${miClase.archivos}"><li><a href="detalleDeArchivo.do?id=${a.id}">${a.titulo}</a></li></c:forEach></ul>
</body></html>
