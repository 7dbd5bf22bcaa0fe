<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<h1>Portal educ.ar</h1>

<h2>${resultado.tituloResultado}</h2>
<ul><c:forEach var="r" items="${resultado.recursos}"><li><img src="${configuracion.urlImagenesOnlineCompleta}${r.iconoChico}" alt="" width="40">
 <a href="verDetalleRecursoAjax.do?id=${r.id}">${r.titulo}</a> ${r.descripcion}</li></c:forEach></ul>

<h2>Áreas</h2>
<ul><c:forEach var="a" items="${resultado.areas}"><li><a href="busquedaAvanzada.do?temaId=${a.id}&amp;pagina=1">${a.descripcion}</a></li></c:forEach></ul>

<h2>Tipos de recurso</h2>
<ul><c:forEach var="t" items="${resultadosTiposEducativos}"><c:url var="u" value="busquedaPorTipoEducativo.do"><c:param name="tipoEducativoId" value="${t.id}"/><c:param name="tipoEducativoDescripcion" value="${t.descripcion}"/><c:param name="pagina" value="1"/></c:url>
 <li><a href="${u}">${t.descripcion}</a></li></c:forEach></ul>

<h2>Búsqueda avanzada</h2>
<form action="busquedaAvanzada.do"><input type="hidden" name="pagina" value="1">Palabra <input name="palabra">
 Área <select name="temaId"><option value="">Todas</option><c:forEach var="a" items="${resultado.areas}"><option value="${a.id}">${a.descripcion}</option></c:forEach></select>
 Tipo <select name="tipoEducativoId"><option value="">Todos</option><c:forEach var="t" items="${resultadosTiposEducativos}"><option value="${t.id}">${t.descripcion}</option></c:forEach></select>
 Por página <input name="cantidadResultados" value="20" size="3">
 <button>Buscar</button></form>
</body></html>
