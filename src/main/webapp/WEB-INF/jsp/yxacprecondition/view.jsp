<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Condition row</title></head><body>
<h1>Condition row</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Activity</th><td><c:out value="${m.group.acId}"/></td></tr>
  <tr><th>Type</th><td><c:out value="${m.condType}"/></td></tr>
  <tr><th>Rule code</th><td><c:out value="${m.condCode}"/></td></tr>
  <tr><th>Compare</th><td><c:out value="${m.compareType}"/></td></tr>
  <tr><th>Value</th><td><c:out value="${m.compareValue}"/></td></tr>
</table>
<a href="queryYxAcPrecondition.do">Back</a>
</body></html>
