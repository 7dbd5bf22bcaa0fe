<%@ page pageEncoding="UTF-8" %><%@ include file="cabecera.jspf" %>
<h1>Descargas</h1>
<c:if test="${empty descargas}"><p>No hay descargas.</p></c:if>
<table><tr><th>Recurso</th><th>Estado</th><th>Avance</th></tr>
<c:forEach var="d" items="${descargas}"><tr><td>${d.recurso.titulo}</td><td>${d.estadoDescarga}</td><td id="d${d.idDescarga}">${d.transferidos} KB</td></tr></c:forEach></table>
<p><a href="importar.do">Importar los zips descargados</a> | <a href="refresh.do">Actualizar la biblioteca</a></p>
<script>
// El avance de las descargas activas, cada 3 segundos.
setInterval(function () {
  fetch('listarDescargas.do').then(function (r) { return r.json(); }).then(function (l) {
    l.forEach(function (d) { var c = document.getElementById('d' + d.idDescarga); if (c) c.textContent = d.transferidos + ' KB'; });
  });
}, 3000);
</script>
</body></html>
