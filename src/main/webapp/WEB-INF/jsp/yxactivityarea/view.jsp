<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Activity area</title></head><body>
<h1>Activity area</h1>
<table border="1">
  <tr><th>Id</th><td>${m.id}</td></tr>
  <tr><th>Activity id</th><td><c:out value="${m.acId}"/></td></tr>
  <tr><th>Area code</th><td><c:out value="${m.areaCode}"/></td></tr>
</table>
<a href="queryYxActivityArea.do">Back</a>
</body></html>
