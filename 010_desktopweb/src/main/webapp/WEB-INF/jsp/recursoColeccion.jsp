<%@ include file="cabecera.jspf" %><c:set var="tipo" value="Coleccion"/><%@ include file="recurso.jspf" %>
