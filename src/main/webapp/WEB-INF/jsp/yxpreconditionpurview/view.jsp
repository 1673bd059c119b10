<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Condition area permission</title></head><body>
<h1>Condition area permission</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Area code</th><td><c:out value="${m.areaCode}"/></td></tr>
  <tr><th>Rule id</th><td><c:out value="${m.configId}"/></td></tr>
  <tr><th>Platform id</th><td><c:out value="${m.platformId}"/></td></tr>
</table>
<c:url var="b" value="queryYxPlatformPurview.do"><c:param name="platformId" value="${m.platformId}"/></c:url><a href="${b}">Back</a>
</body></html>
