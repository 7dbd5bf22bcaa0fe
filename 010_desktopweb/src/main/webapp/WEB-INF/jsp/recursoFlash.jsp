<%@ include file="cabecera.jspf" %><c:set var="tipo" value="Flash"/><%@ include file="recurso.jspf" %>
