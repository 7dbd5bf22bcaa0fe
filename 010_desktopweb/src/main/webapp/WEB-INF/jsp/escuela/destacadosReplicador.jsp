<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<h1>Destacados de la escuela</h1>
<c:if test="${empty listaDestacados}"><p>No hay destacados.</p></c:if>
<ul><c:forEach var="d" items="${listaDestacados}"><li><a href="getDetalleRecursoEscuela.do?id=${d.recursoId}">${d.titulo}</a> ${d.descripcion}</li></c:forEach></ul>
</body></html>
