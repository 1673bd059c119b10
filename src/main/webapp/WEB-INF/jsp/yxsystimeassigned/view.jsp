<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Assigned time range</title></head><body>
<h1>Assigned time range</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Time limit id</th><td><c:out value="${m.timelimitId}"/></td></tr>
  <tr><th>Begin</th><td><fmt:formatDate value="${m.assignedBegin}" pattern="yyyy-MM-dd HH:mm:ss"/></td></tr>
  <tr><th>End</th><td><fmt:formatDate value="${m.assignedEnd}" pattern="yyyy-MM-dd HH:mm:ss"/></td></tr>
</table>
<a href="queryYxSysTimeassigned.do">Back</a>
</body></html>
