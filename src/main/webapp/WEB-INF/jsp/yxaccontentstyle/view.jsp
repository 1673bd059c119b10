<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Content style</title></head><body>
<h1>Content style</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Activity id</th><td><c:out value="${m.acId}"/></td></tr>
  <tr><th>Data id</th><td><c:out value="${m.dataId}"/></td></tr>
  <tr><th>Data type</th><td><c:out value="${m.dataType}"/></td></tr>
  <tr><th>Content type</th><td><c:out value="${m.contentType}"/></td></tr>
  <tr><th>Content code</th><td><c:out value="${m.contentCode}"/></td></tr>
  <tr><th>Style value</th><td><c:out value="${m.styleValue}"/></td></tr>
  <tr><th>HTML head</th><td><c:out value="${m.htmlHead}"/></td></tr>
  <tr><th>HTML end</th><td><c:out value="${m.htmlEnd}"/></td></tr>
</table>
<a href="queryYxAcContentStyle.do">Back</a>
</body></html>
