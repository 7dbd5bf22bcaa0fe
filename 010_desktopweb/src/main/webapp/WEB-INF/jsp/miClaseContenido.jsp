<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<h1>${miClase.titulo}</h1>
<p>${miClase.descripcion}</p>
<div>${miClase.cuerpo}</div>
<h2>Recursos</h2>
<ul><c:forEach var="r" items="${miClase.recursos}"><li><a href="visualizarRecurso.do?idRecurso=${r.id}">${r.titulo}</a></li></c:forEach></ul>
<h2>Archivos</h2>
<ul><c:forEach var="a" items="${miClase.archivos}"><c:url var="abrir" value="abrirArchivoDeUsuario.do"><c:param name="indexFile" value="${a.direccion}"/></c:url><li><a href="${abrir}" target="accion">${a.titulo}</a> (${a.nombre})</li></c:forEach></ul>
<p><a href="detalleDeMiClase.do?id=${miClase.id}">Detalle de la clase</a></p>
</body></html>
