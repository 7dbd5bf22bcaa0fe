<%@ include file="cabecera.jspf" %><c:set var="tipo" value="Descargable"/><%@ include file="recurso.jspf" %>
