<%@ include file="cabecera.jspf" %><c:set var="tipo" value="Desconocido"/><%@ include file="item.jspf" %>
