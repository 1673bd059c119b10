<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Custom HTML block</title></head><body>
<h1>Custom HTML block</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>HTML</th><td><c:out value="${m.clobValue}"/></td></tr>
</table>
<a href="queryYxAcCustomClob.do">Back</a>
</body></html>
