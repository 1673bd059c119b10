<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Activity platform</title></head><body>
<h1>Activity platform</h1>
<table border="1">
  <tr><th>Id</th><td>${m.id}</td></tr>
  <tr><th>Activity id</th><td><c:out value="${m.acId}"/></td></tr>
  <tr><th>Activity code</th><td><c:out value="${m.acCode}"/></td></tr>
  <tr><th>Activity name</th><td><c:out value="${m.acName}"/></td></tr>
  <tr><th>Platform id</th><td><c:out value="${m.platformId}"/></td></tr>
  <tr><th>Platform code</th><td><c:out value="${m.platformCode}"/></td></tr>
</table>
<a href="queryYxAcPlatform.do">Back</a>
</body></html>
