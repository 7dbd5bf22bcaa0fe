<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><c:set var="tipo" value="Desconocido"/><%@ include file="contenido.jspf" %>
