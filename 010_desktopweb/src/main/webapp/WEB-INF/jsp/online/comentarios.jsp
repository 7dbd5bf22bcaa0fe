<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<p><a href="verDetalleRecursoAjax.do?id=${recursoId}">Volver al recurso</a></p>
<h1>Comentarios</h1>
<c:if test="${empty comentarios}"><p>Todavía no hay comentarios.</p></c:if>
<ul><c:forEach var="c" items="${comentarios}"><li>${fn:escapeXml(c.usuario)}, <fmt:formatDate value="${c.fecha}" pattern="dd/MM/yyyy HH:mm"/>: ${fn:escapeXml(c.cuerpo)}</li></c:forEach></ul>
<h2>Comentar</h2>
<p><a href="puedeComentar.do" target="respuesta">¿Puedo comentar?</a> (hay que entrar con un usuario del portal)</p>
<form action="comentar.do" method="post" target="respuesta"><input type="hidden" name="recursoId" value="${recursoId}">
 <textarea name="comentario" rows="3" cols="60"></textarea><br><button>Comentar</button></form>
</body></html>
