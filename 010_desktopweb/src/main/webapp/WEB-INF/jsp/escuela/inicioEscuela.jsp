<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<h1>Recursos de la escuela</h1>

<h2>Novedades</h2>
<ul><c:forEach var="r" items="${novedades.recursos}"><li><a href="getDetalleRecursoEscuela.do?id=${r.id}">${r.titulo}</a> (${r.tipoEducativo.descripcion})</li></c:forEach></ul>

<h2>Áreas</h2>
<ul><c:forEach var="n" items="${jerarquiaTemas}"><c:url var="u" value="busquedaAvanzadaEscuela.do"><c:param name="temaId" value="${n.tema.id}"/><c:param name="tituloResultado" value="${n.tema.descripcion}"/></c:url>
 <li><a href="${u}">${n.tema.descripcion}</a><ul><c:forEach var="h" items="${n.temasHijos}"><c:url var="u" value="busquedaAvanzadaEscuela.do"><c:param name="temaId" value="${h.tema.id}"/><c:param name="tituloResultado" value="${h.tema.descripcion}"/></c:url>
  <li><a href="${u}">${h.tema.descripcion}</a></li></c:forEach></ul></li></c:forEach></ul>

<h2>Tipos de recurso</h2>
<ul><c:forEach var="t" items="${tipoEducativo}"><c:url var="u" value="busquedaAvanzadaEscuela.do"><c:param name="tipoEducativoId" value="${t.id}"/><c:param name="tituloResultado" value="${t.descripcion}"/></c:url>
 <li><a href="${u}">${t.descripcion}</a></li></c:forEach></ul>

<h2>Búsqueda avanzada</h2>
<form action="busquedaAvanzadaEscuela.do">Palabra <input name="palabra">
 Área <select name="temaId"><option value="">Todas</option><c:forEach var="n" items="${jerarquiaTemas}"><option value="${n.tema.id}">${n.tema.descripcion}</option><c:forEach var="h" items="${n.temasHijos}"><option value="${h.tema.id}">- ${h.tema.descripcion}</option></c:forEach></c:forEach></select>
 Tipo <select name="tipoEducativoId"><option value="">Todos</option><c:forEach var="t" items="${tipoEducativo}"><option value="${t.id}">${t.descripcion}</option></c:forEach></select>
 <button>Buscar</button></form>

<h2>Pedir un recurso</h2>
<%-- Responde el JSON del resultado (codigo 0: pedido anotado). --%>
<form action="solicitarRecursoAEscuela.do" method="post">Pedir a la escuela un recurso del portal que no tiene: id <input name="id" required> <button>Pedir</button></form>
</body></html>
