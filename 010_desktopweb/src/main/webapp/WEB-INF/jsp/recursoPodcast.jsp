<%@ include file="cabecera.jspf" %><c:set var="tipo" value="Podcast"/><%@ include file="recurso.jspf" %>
