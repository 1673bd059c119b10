<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Opportunity condition</title></head><body>
<h1>Opportunity condition</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Activity id</th><td><c:out value="${m.acId}"/></td></tr>
  <tr><th>Related activity id</th><td><c:out value="${m.actAcId}"/></td></tr>
  <tr><th>Type</th><td><c:out value="${m.oppTypeId}"/> <c:out value="${m.tbTYxAcPrecondOpptypeDTO.oppTypeName}"/></td></tr>
  <tr><th>Exchange rate</th><td><c:out value="${m.exchangeRate}"/></td></tr>
  <tr><th>Provider</th><td><c:out value="${m.provider}"/></td></tr>
  <tr><th>Begin</th><td><fmt:formatDate value="${m.beginTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td></tr>
  <tr><th>End</th><td><fmt:formatDate value="${m.endTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td></tr>
</table>
<a href="queryYxAcPrecondOpp.do">Back</a>
</body></html>
