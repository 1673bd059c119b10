<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Activity type</title></head><body>
<h1>Activity type</h1>
<table border="1">
  <tr><th>Code</th><td><c:out value="${m.acTypeCode}"/></td></tr>
  <tr><th>Name</th><td><c:out value="${m.acTypeName}"/></td></tr>
  <tr><th>Status</th><td><c:out value="${m.status}"/></td></tr>
  <tr><th>Release date</th><td><fmt:formatDate value="${m.releaseDate}" pattern="yyyy-MM-dd"/></td></tr>
</table>
<a href="queryYxActivityType.do">Back</a>
</body></html>
