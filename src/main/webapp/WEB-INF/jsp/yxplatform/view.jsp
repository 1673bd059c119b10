<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Platform</title></head><body>
<h1>Platform</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Code</th><td><c:out value="${m.code}"/></td></tr>
  <tr><th>Name</th><td><c:out value="${m.name}"/></td></tr>
  <tr><th>State</th><td><c:out value="${m.state}"/></td></tr>
  <tr><th>Release date</th><td><fmt:formatDate value="${m.releaseDate}" pattern="yyyy-MM-dd"/></td></tr>
</table>
<a href="queryYxPlatform.do">Back</a>
</body></html>
