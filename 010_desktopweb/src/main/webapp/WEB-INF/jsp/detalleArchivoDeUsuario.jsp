<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<h1>${archivo.titulo}</h1>
<div>${archivo.descripcion}</div>
<p>${archivo.nombre} (${archivo.tipo}, ${archivo.peso} bytes), importado el <fmt:formatDate value="${archivo.fecha}" pattern="dd/MM/yyyy"/>.</p>
<c:url var="abrir" value="abrirArchivoDeUsuario.do"><c:param name="indexFile" value="${archivo.direccion}"/></c:url>
<p><a href="${abrir}" target="accion">Abrir con el programa del sistema</a> | <a href="borrarArchivoDeUsuario.do?idArchivo=${archivo.id}">Borrar</a> | <a href="archivosDeUsuario.do">Mis archivos</a></p>
</body></html>
