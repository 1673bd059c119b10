<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Platform interface</title></head><body>
<h1>Platform interface</h1>
<table border="1">
  <tr><th>Id</th><td>${m.id}</td></tr>
  <tr><th>Platform id</th><td><c:out value="${m.platformId}"/></td></tr>
  <tr><th>Interface id</th><td><c:out value="${m.interfaceId}"/></td></tr>
  <tr><th>Web service URL</th><td><c:out value="${m.webserviceUrl}"/></td></tr>
  <tr><th>Status</th><td><c:out value="${m.status}"/></td></tr>
</table>
<a href="queryYxPlatformInterface.do">Back</a>
</body></html>
