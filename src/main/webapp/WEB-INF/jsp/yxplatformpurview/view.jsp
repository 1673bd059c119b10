<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Platform activity type</title></head><body>
<h1>Platform activity type</h1>
<table border="1">
  <tr><th>Id</th><td>${m.id}</td></tr>
  <tr><th>Platform id</th><td><c:out value="${m.platformId}"/></td></tr>
  <tr><th>Activity type code</th><td><c:out value="${m.acTypeCode}"/></td></tr>
  <tr><th>Purview</th><td><c:out value="${m.purview}"/></td></tr>
</table>
<c:url var="b" value="queryYxPlatformPurview.do"><c:param name="platformId" value="${m.platformId}"/></c:url><a href="${b}">Back</a>
</body></html>
