<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete condition area permissions</title></head><body>
<h1>Delete these condition area permissions?</h1>
<ul><c:forEach items="${list}" var="m"><li><c:out value="${m.areaCode}"/> <c:out value="${m.configId}"/> <c:out value="${m.platformId}"/></li></c:forEach></ul>
<form action="deleteYxPlatformPurview.do" method="post">
  <input type="hidden" name="ids" value="<c:out value='${param.ids}'/>"><input type="hidden" name="platformId" value="<c:out value='${param.platformId}'/>">
  <input type="submit" value="Delete"> <a href="queryYxPlatformPurview.do">Back</a>
</form>
</body></html>
