<%@ include file="cabecera.jspf" %><c:set var="tipo" value="Externamente"/><%@ include file="item.jspf" %>
