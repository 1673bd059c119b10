<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Limited user</title></head><body>
<h1>Limited user</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Activity id</th><td><c:out value="${m.acId}"/></td></tr>
  <tr><th>User id</th><td><c:out value="${m.userId}"/></td></tr>
  <tr><th>Extra column</th><td><c:out value="${m.strExtend1}"/></td></tr>
  <tr><th>In common</th><td><c:out value="${m.isInCommon}"/></td></tr>
</table>
<a href="queryYxActivityUserLimited.do">Back</a>
</body></html>
