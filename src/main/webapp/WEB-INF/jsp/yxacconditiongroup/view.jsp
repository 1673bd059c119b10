<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Condition group</title></head><body>
<h1>Condition group</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Activity</th><td><c:out value="${m.acId}"/></td></tr>
  <tr><th>Level</th><td><c:out value="${m.groupLevel}"/></td></tr>
  <tr><th>Relation</th><td><c:out value="${m.relation}"/></td></tr>
</table>
<a href="queryYxAcConditionGroup.do">Back</a>
</body></html>
