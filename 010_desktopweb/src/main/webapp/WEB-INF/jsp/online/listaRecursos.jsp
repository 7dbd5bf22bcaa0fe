<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<%-- La misma busqueda, en otra pagina o con otro filtro: por etiqueta o por palabra, area y tipo. --%>
<c:choose>
 <c:when test="${not empty etiquetaId}"><c:url var="busqueda" value="busquedaPorEtiqueta.do"><c:param name="etiquetaId" value="${etiquetaId}"/><c:param name="etiquetaDescripcion" value="${zonaTitulo}"/><c:param name="cantidadResultados" value="${cantidadResultados}"/></c:url></c:when>
 <c:otherwise><c:url var="busqueda" value="busquedaAvanzada.do"><c:param name="palabra" value="${palabraBuscada}"/><c:param name="cantidadResultados" value="${cantidadResultados}"/></c:url></c:otherwise>
</c:choose>
<h1>${tituloResultado}</h1>
<c:if test="${not empty filtroTemasAplicados or not empty tipoEducativo}"><p>Filtros: <c:forEach var="t" items="${filtroTemasAplicados}">${t.descripcion} </c:forEach>${tipoEducativo.descripcion}</p></c:if>
<p>${resultadosDesde} a ${resultadosHasta} de ${totalRegistros} recursos.
 <c:if test="${pagina > 1}"><a href="${busqueda}&amp;temaId=${temaFacetadoId}&amp;tipoEducativoId=${tipoEducativoId}&amp;pagina=${pagina - 1}">Anteriores</a></c:if>
 <c:if test="${resultadosHasta < totalRegistros}"><a href="${busqueda}&amp;temaId=${temaFacetadoId}&amp;tipoEducativoId=${tipoEducativoId}&amp;pagina=${pagina + 1}">Siguientes</a></c:if></p>
<c:if test="${empty recursos}"><p>No se encontraron recursos.</p></c:if>
<ul><c:forEach var="r" items="${recursos}"><li><img src="${configuracion.urlImagenesOnlineCompleta}${r.iconoChico}" alt="" width="40">
 <a href="verDetalleRecursoAjax.do?id=${r.id}">${r.titulo}</a><c:if test="${r.descargado}"> (en mi biblioteca)</c:if>
 <c:if test="${tipoDeVista != 'grilla'}">${r.descripcion} (${r.cantidadVotos} me gusta, ${r.cantidadComentarios} comentarios, ${r.cantidadDescargas} descargas)</c:if></li></c:forEach></ul>
<p>Ver como <a href="${busqueda}&amp;temaId=${temaFacetadoId}&amp;tipoEducativoId=${tipoEducativoId}&amp;pagina=${pagina}&amp;tipoDeVista=lista">lista</a> | <a href="${busqueda}&amp;temaId=${temaFacetadoId}&amp;tipoEducativoId=${tipoEducativoId}&amp;pagina=${pagina}&amp;tipoDeVista=grilla">grilla</a></p>

<c:if test="${not empty facetacionTemas or not empty facetacionTiposEducativos}"><h2>Filtrar</h2><ul>
<c:forEach var="f" items="${facetacionTemas}"><li><a href="${busqueda}&amp;temaId=${f.id}&amp;tipoEducativoId=${tipoEducativoId}&amp;pagina=1">${f.tema.descripcion}</a> (${f.count})</li></c:forEach>
<c:forEach var="f" items="${facetacionTiposEducativos}"><li><a href="${busqueda}&amp;temaId=${temaFacetadoId}&amp;tipoEducativoId=${f.id}&amp;pagina=1">${f.tipoEducativo.descripcion}</a> (${f.count})</li></c:forEach></ul></c:if>
</body></html>
