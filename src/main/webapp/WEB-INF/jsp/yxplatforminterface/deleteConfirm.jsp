<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete platform interfaces</title></head><body>
<h1>Delete these platform interfaces?</h1>
<ul><c:forEach items="${list}" var="m"><li>${m.id} <c:out value="${m.platformId}"/> <c:out value="${m.webserviceUrl}"/></li></c:forEach></ul>
<form action="deleteYxPlatformInterface.do" method="post">
  <input type="hidden" name="platformId" value="<c:out value='${param.platformId}'/>">
  <input type="submit" value="Delete"> <a href="queryYxPlatformInterface.do">Back</a>
</form>
</body></html>
