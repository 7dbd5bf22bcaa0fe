<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p>${borroRecurso ? "Se borró el recurso." : asignadoAClase ? "No se puede borrar el recurso: está asignado a una clase." : "No se pudo borrar el recurso."}</p>
<c:if test="${not borroRecurso}"><p><a href="verDetalleRecurso.do?id=${idRecurso}">Volver al recurso</a></p></c:if>
</body></html>
