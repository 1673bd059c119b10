<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Opportunity data row</title></head><body>
<h1>Opportunity data row</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Data id</th><td><c:out value="${m.dataId}"/></td></tr>
  <tr><th>Condition id</th><td><c:out value="${m.oppCondId}"/></td></tr>
</table>
<a href="queryYxAcPrecondData.do">Back</a>
</body></html>
