<%@ include file="cabecera.jspf" %><c:set var="tipo" value="Video"/><%@ include file="item.jspf" %>
