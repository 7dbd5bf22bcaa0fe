<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<h1>Destacados del portal</h1>
<c:if test="${not resultadoDestacados.hayDestacados}"><p>No hay destacados (${fn:escapeXml(resultadoDestacados.mensaje)}).</p></c:if>
<ul><c:forEach var="d" items="${listaDestacados}"><li><img src="${d.imageId}" alt="" width="60"> <a href="verDetalleRecursoAjax.do?id=${d.recursoId}">${d.titulo}</a> ${d.descripcion}</li></c:forEach></ul>
<c:if test="${not empty listaRecomendados}"><h2>Recomendados</h2>
<ul><c:forEach var="d" items="${listaRecomendados}"><li><a href="verDetalleRecursoAjax.do?id=${d.recursoId}">${d.titulo}</a> ${d.descripcion}</li></c:forEach></ul></c:if>
</body></html>
