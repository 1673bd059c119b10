<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8">
<c:if test="${empty mping.script}"><c:url var="next" value="${mping.url}"/><meta http-equiv="refresh" content="2;url=${next}"></c:if>
</head><body>
<c:choose>
  <c:when test="${not empty mping.script}"><script>${mping.script}</script></c:when>
  <c:otherwise><p id="message"><c:out value="${mping.message}"/></p><a href="${next}">OK</a></c:otherwise>
</c:choose>
</body></html>
