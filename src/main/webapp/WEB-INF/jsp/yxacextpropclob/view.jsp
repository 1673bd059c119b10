<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Extended property text</title></head><body>
<h1>Extended property text</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Property type</th><td><c:out value="${m.propType}"/></td></tr>
  <tr><th>Text</th><td><c:out value="${m.clobValue}"/></td></tr>
</table>
<a href="queryYxAcExtpropClob.do">Back</a>
</body></html>
