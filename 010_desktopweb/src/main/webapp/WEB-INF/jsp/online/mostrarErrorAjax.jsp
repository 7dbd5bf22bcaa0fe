<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<%-- El portal no respondio (o respondio un error). --%>
<p>${mensajeEstilizado}</p>
<p><small>${fn:escapeXml(mensajeError)}</small></p>
<p><a href="inicio.do">Reintentar</a></p>
</body></html>
