<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Condition zone</title></head><body>
<h1>Condition zone</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Zone code</th><td><c:out value="${m.areaCode}"/></td></tr>
  <tr><th>Zone name</th><td><c:out value="${m.areaName}"/></td></tr>
  <tr><th>Serial number</th><td><c:out value="${m.serialnum}"/></td></tr>
</table>
<a href="queryYxPreconditionArea.do">Back</a>
</body></html>
