<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<%-- El portal publica otra version del programa: hay que actualizarlo antes de usar el portal. --%>
<h1>Hay una versión nueva del programa</h1>
<p>Versión instalada: ${actualizacionDisponible.versionLocal}. Versión del portal: ${actualizacionDisponible.versionRemota}.</p>
<p><a href="verActualizar.do" target="respuesta">Descargarla (se abre en el navegador)</a>: ${fn:escapeXml(actualizacionDisponible.urlDescarga)}</p>
</body></html>
