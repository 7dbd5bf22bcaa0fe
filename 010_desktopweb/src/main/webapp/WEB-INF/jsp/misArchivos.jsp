<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<h1>Mis archivos</h1>
<form action="archivosDeUsuario.do">Buscar <input name="palabraBuscada" value="${fn:escapeXml(palabraBuscada)}"> <button>Buscar</button></form>
<c:if test="${empty archivos}"><p>No hay archivos.</p></c:if>
<ul><c:forEach var="a" items="${archivos}"><li><a href="detalleDeArchivo.do?id=${a.id}">${a.titulo}</a> (${a.tipo}, <fmt:formatDate value="${a.fecha}" pattern="dd/MM/yyyy"/>) ${a.descripcion}</li></c:forEach></ul>
<h2>Importar un archivo</h2>
<form action="importarArchivoDeUsuario.do" method="post" enctype="multipart/form-data"><input type="file" name="archivo" required>
 Título <input name="tituloArchivo"> Descripción <input name="descripcionArchivo"> <button>Importar</button></form>
</body></html>
