<%@ include file="cabecera.jspf" %><c:set var="tipo" value="Simple"/><%@ include file="recurso.jspf" %>
