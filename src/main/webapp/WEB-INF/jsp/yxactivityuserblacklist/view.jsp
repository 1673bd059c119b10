<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Blacklist user</title></head><body>
<h1>Blacklist user</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Activity id</th><td><c:out value="${m.acId}"/></td></tr>
  <tr><th>User id</th><td><c:out value="${m.userId}"/></td></tr>
  <tr><th>Extra column</th><td><c:out value="${m.strExtend1}"/></td></tr>
  <tr><th>In common</th><td><c:out value="${m.isInCommon}"/></td></tr>
  <tr><th>Activity types</th><td><c:out value="${m.acType}"/></td></tr>
  <tr><th>Begin time</th><td><fmt:formatDate value="${m.beginTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td></tr>
  <tr><th>End time</th><td><fmt:formatDate value="${m.endTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td></tr>
</table>
<a href="queryYxActivityUserBlacklist.do">Back</a>
</body></html>
