<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<h1>Mis clases</h1>
<p><a href="miClase.do">Nueva clase</a></p>
<form action="clasesDeUsuario.do">Buscar <input name="palabraABuscar" value="${fn:escapeXml(palabraBuscada)}"> <button>Buscar</button></form>
<c:if test="${empty misClases}"><p>No hay clases.</p></c:if>
<ul><c:forEach var="cl" items="${misClases}"><li><a href="detalleDeMiClase.do?id=${cl.id}">${cl.titulo}</a><c:if test="${cl.borrador}"> (borrador)</c:if>
 <a href="visualizarMiClase.do?id=${cl.id}">Ver</a> <a href="editarMiClase.do?id=${cl.id}">Editar</a> <a href="exportarMiClase.do?miClaseId=${cl.id}">Exportar</a> <a href="borrarMiClase.do?id=${cl.id}">Borrar</a>
 <button type="button" onclick="fetch('borrarMiClaseAjax.do?id=${cl.id}').then(() => this.parentNode.remove())">Borrar sin recargar</button></li></c:forEach></ul>
<h2>Importar una clase</h2>
<form action="importarMiClase.do" method="post" enctype="multipart/form-data"><input type="file" name="clase" accept=".zip" required> <button>Importar</button></form>
</body></html>
