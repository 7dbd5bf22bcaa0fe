<%@ include file="cabecera.jspf" %><c:set var="tipo" value="GaleriaImagenes"/><%@ include file="recurso.jspf" %>
