<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Custom display area</title></head><body>
<h1>Custom display area</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Data id</th><td><c:out value="${m.dataId}"/></td></tr>
  <tr><th>Template type</th><td><c:out value="${m.templateType}"/></td></tr>
  <tr><th>Tag id</th><td><c:out value="${m.tagId}"/></td></tr>
  <tr><th>Data type</th><td><c:out value="${m.dataType}"/></td></tr>
  <tr><th>Content</th><td><c:out value="${m.dataContent}"/></td></tr>
  <tr><th>HTML block id</th><td><c:out value="${m.clobId}"/></td></tr>
  <tr><th>Link</th><td><c:out value="${m.url}"/></td></tr>
</table>
<a href="queryYxAcCustomDisplay.do">Back</a>
</body></html>
